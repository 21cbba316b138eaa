/*
 * Robolectric tests for the launcher's scan list, using Start to feed scan results and read each
 * row's name and icon. The tests cover ordering by signal strength, icon thresholds, quote
 * stripping, a comma-decimal locale, the intent a tap sends, and the ads on open and on back. The
 * interstitial helper checks the captured log for lines tagged InterstitialAd.
 */
package com.syderio.wifi.hacker.neww.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    static boolean interstitial(String what) {
        // The word at the start of each message, loaded or shown, marks which ad call happened.
        return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith(what));
    }

    @Test
    public void startListsNetworksNearestFirstWithAds() throws Exception {
        Activity scan = Start.launch("Far:-95:2412,Near:-40:2412,Mid:-76:2412");
        assertTrue(scan instanceof Scan);
        // The icons step down with signal strength: -40 gives four, -76 gives two and -95 gives
        // one.
        assertEquals(Arrays.asList("Near(four)", "Mid(two)", "Far(one)"), Start.rows(scan));
        assertTrue(((TextView) scan.findViewById(R.id.adView)).getText().toString().startsWith("Ad banner"));
        assertTrue(interstitial("loaded"));
    }

    @Test
    public void equalDistancesEachListedOnceQuotesStrippedIconThresholds() throws Exception {
        Activity scan = Start.launch("A:-60:2412,B:-60:2412,C:-90:2412,\"Quoted\":-30:2412,Mid:-74:2412,Edge:-80:2412");
        // Equal levels (A and B at -60) each appear once, in input order. The boundaries show -74
        // as three, -76 as two, -80 as two and -90 as one.
        assertEquals(Arrays.asList("Quoted(four)", "A(four)", "B(four)", "Mid(three)", "Edge(two)", "C(one)"), Start.rows(scan));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void startOnAPhoneWithCommaDecimalsListsNetworks() throws Exception {
        assertEquals(Arrays.asList("Near(four)", "Far(one)"), Start.rows(Start.launch("Far:-95:2412,Near:-40:2412")));
    }

    @Test
    public void tapOpensHackForTheRowsNetwork() throws Exception {
        Activity scan = Start.launch("Mid:-74:2412,A:-60:2412,C:-90:2412");
        ListView list = scan.findViewById(R.id.listView1_wifi);
        // Position 1 of the sorted list is Mid (A at -60 comes first). The extra therefore follows
        // display order, not input order, where position 1 would be A.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Hack.class.getName(), next.getComponent().getClassName());
        assertEquals("Mid", next.getStringExtra("wifiname"));
    }

    @Test
    public void backShowsInterstitialAndCloses() throws Exception {
        Activity scan = Start.launch("A:-60:2412");
        // Back must show the interstitial and then finish the activity.
        scan.onBackPressed();
        assertTrue(interstitial("shown"));
        assertTrue(scan.isFinishing());
    }
}
