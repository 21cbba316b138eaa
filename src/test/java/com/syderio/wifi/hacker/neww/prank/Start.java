package com.syderio.wifi.hacker.neww.prank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the host. The networks in range (-Dnetworks="name:dBm:MHz,...") go to
 * Robolectric's WifiManager, the manifest's launcher intent starts its activity, and each row of the
 * list is printed. Not a test: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the launcher activity with the given networks as the radio's scan results. */
    static Activity launch(String networks) throws Exception {
        List<ScanResult> results = new ArrayList<>();
        // Each entry is name:dBm:MHz with no escaping, so names cannot hold ',' or ':'. An empty
        // string fails on f[1].
        for (String network : networks.split(",")) {
            String[] f = network.split(":");
            ScanResult r = new ScanResult();
            r.SSID = f[0];
            // Spaces around the numbers are allowed; the name is kept as written, quotes included.
            r.level = Integer.parseInt(f[1].trim());
            r.frequency = Integer.parseInt(f[2].trim());
            results.add(r);
        }
        // The app under test reads these from WifiManager as the radio's scan results.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(results);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Starts whatever activity the manifest marks as launcher; with none, the intent is null
        // and this throws.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** What each row shows: its name and its icon's resource name. */
    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listView1_wifi);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time.
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Gives the id the drawable was inflated from, so rows name icons by resource name.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.image_wifi)).getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + "(" + activity.getResources().getResourceEntryName(icon) + ")");
        }
        return rows;
    }

    @Test
    public void run() throws Exception {
        for (String row : rows(launch(System.getProperty("networks", "")))) {
            System.out.println(row);
        }
    }
}
