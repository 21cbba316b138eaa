/*
 * Robolectric tests for the Hack screen. tapHome reaches Hack the way a user does, by tapping a
 * row in the launcher's scan list. It then cancels the screen's own timer t, so the run only moves
 * when tick calls mTimerTask by hand and drains the main looper. The tests tick until the password
 * dialog appears and then check the console lines, the dialog, its buttons, the clipboard and
 * toast, and that back and recreation stop the timer.
 */
package com.syderio.wifi.hacker.neww.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TimerTask;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HackTest {

    /** Taps the Home row as a user would and starts the Hack that the tap asks for; its ticks are driven by hand. */
    static Hack tapHome() throws Exception {
        // Home is row 0 because rows are ordered nearest first, and -45 dBm is stronger than
        // Cafe's -80.
        Activity scan = Start.launch("Cafe:-80:5180,Home:-45:2437");
        ((ListView) scan.findViewById(R.id.listView1_wifi)).performItemClick(null, 0, 0);
        Hack hack = Robolectric.buildActivity(Hack.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        // With the timer cancelled, only tick advances the run. Idling the looper flushes the work
        // that setup posted.
        hack.t.cancel();
        ShadowLooper.idleMainLooper();
        return hack;
    }

    static void tick(Hack hack) {
        // Runs the task body on the test thread. Idling afterwards lets anything it posted to the
        // main looper update the views before the next assertion.
        hack.mTimerTask.run();
        ShadowLooper.idleMainLooper();
    }

    static AlertDialog runToDialog(Hack hack) {
        // Relies on the run eventually showing a dialog.
        while (ShadowAlertDialog.getLatestAlertDialog() == null) {
            tick(hack);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static ClipboardManager clipboard(Hack hack) {
        return (ClipboardManager) hack.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void runShowsOneLineATickThenDialogWithPassword() throws Exception {
        Hack hack = tapHome();
        LinearLayout top = hack.findViewById(R.id.linear);
        assertTrue(top.getChildAt(0) instanceof AdView);
        TextView console = hack.findViewById(R.id.textView5_hackinginprogress);
        // The empty case needs its own branch because "".split("\n") returns one element, not
        // zero.
        int shown = console.getText().length() == 0 ? 0 : console.getText().toString().split("\n").length;
        while (shown < hack.hackingstr.length) {
            tick(hack);
            String[] lines = console.getText().toString().split("\n");
            // Each tick must add exactly one line, and that line must equal the next hackingstr
            // entry. No dialog may appear before every line is shown.
            assertEquals(++shown, lines.length);
            assertEquals(hack.hackingstr[shown - 1], lines[shown - 1]);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
        }
        // The first line carries the network name from the tapped row's extra.
        assertEquals("Processing Home", console.getText().toString().split("\n")[0]);
        AlertDialog dialog = runToDialog(hack);
        assertTrue(dialog.isShowing());
        assertEquals("WiFi Password", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // The password must be 5 to 11 letters or digits. The next assertion ties it to the
        // password field.
        assertTrue(message, message.matches("The password is: [0-9a-zA-Z]{5,11}"));
        assertTrue(message.endsWith(" " + hack.password));
    }

    @Test
    public void withoutExtrasFirstLineIsProcessing() {
        // The activity is built without the wifiname extra.
        Hack hack = Robolectric.buildActivity(Hack.class).setup().get();
        hack.t.cancel();
        ShadowLooper.idleMainLooper();
        // Resetting the counter makes the next tick print the first line, which is bare
        // "Processing" here.
        hack.nCounter = 0;
        tick(hack);
        assertEquals("Processing", ((TextView) hack.findViewById(R.id.textView5_hackinginprogress)).getText().toString());
    }

    @Test
    public void copyPutsPasswordOnClipboardShowsToastAndAd() throws Exception {
        Hack hack = tapHome();
        AlertDialog dialog = runToDialog(hack);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(hack.password, clipboard(hack).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Password copied", ShadowToast.getTextOfLatestToast());
        assertTrue(ScanTest.interstitial("shown"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesDialogAndLeavesClipboard() throws Exception {
        Hack hack = tapHome();
        // Seeding the clipboard lets the test detect whether Cancel overwrote it.
        clipboard(hack).setPrimaryClip(ClipData.newPlainText("old", "before"));
        AlertDialog dialog = runToDialog(hack);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("before", clipboard(hack).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backDuringRunClosesAndCancelsTask() throws Exception {
        Hack hack = tapHome();
        tick(hack);
        hack.onBackPressed();
        assertTrue(hack.isFinishing());
        // TimerTask.cancel returns true only if it stopped scheduled runs, so false means the task
        // was no longer scheduled when back was pressed.
        assertFalse("the task was still scheduled", hack.mTimerTask.cancel());
    }

    @Test
    public void rotationDuringRunStopsTheOldTimer() {
        ActivityController<Hack> run = Robolectric.buildActivity(Hack.class).setup();
        Hack old = run.get();
        // Recreating destroys the old instance and builds a new one. The new one's timer is
        // cancelled so it does not run.
        run.recreate();
        run.get().t.cancel();
        // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled. The
        // old screen must therefore have cancelled t when it was destroyed.
        assertThrows("the destroyed screen's timer still runs", IllegalStateException.class,
                () -> old.t.schedule(new TimerTask() { public void run() { } }, 60000));
    }
}
