/*
 * Drives a whole measuring run through Robolectric. A bonded oximeter is picked on the device
 * screen, the slides lead to the charts screen, and bytes written into the oximeter's socket
 * stream act as the device's signal. Each step asserts on the screen's views. Results are checked
 * in the dialogs and also by reading the user's history back from the server that StandIn.start
 * provides. Preferences are written before any activity is created, because the screens read them
 * on setup. A second test checks the intro hint on a charts screen created directly.
 */
package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.StandIn;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.basic.ChartsActivityBasic;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OximeterRunTest {

    @Test
    public void contestRunOnTheOximeterShowsValuesRanksAndPostsTheResult() throws Exception {
        // StandIn.start returns the base URL that the history requests below are built on.
        String server = StandIn.start();
        // The bonded device has to exist before the device screen is created, since useBTOxi below
        // connects to the oximeter from that screen.
        Signals.bondedDevice(AppState.appName, "00:11:22:33:44:55");
        // commit() writes synchronously, so these values are in place when the activities read
        // them. The 30 s window is what shows in the " / 30 s" total later.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("time_window", "30").putString("view_details", "0")
                .putString("Name", "Ann").putString("GUID", "guid-ann").commit();
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.useBTOxi(null);
        // Settle lets the work queued by useBTOxi run, so the slides activity has been started
        // before Signals.next reads it.
        Signals.settle();
        Activity slides = Signals.next(device);
        slides.findViewById(ViewIds.start_from_slide).performClick();
        ChartsActivityBasic basic = (ChartsActivityBasic) Signals.next(slides);
        Button play = (Button) basic.findViewById(ViewIds.play_stop_btn);
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        TextView hint = (TextView) basic.findViewById(ViewIds.staus_info_text);
        assertEquals(basic.getString(StringRes.detecting_your_pulse_signal_), hint.getText().toString());
        assertEquals("Breathe in", ((TextView) basic.findViewById(ViewIds.hint_breath_coach)).getText().toString());

        // The feeder writes into the stream held by the oximeter's "socket" field, so everything
        // fed below reaches the screen as device data.
        OutputStream feeder = Signals.feeder(device.oximeter, "socket");
        // 60000.0 / 72 is the beat interval in milliseconds for 72 beats per minute, about 833 ms.
        // 97 is the value checked on the SpO2 view below.
        Signals.feed(feeder, Signals.oximeter(25, 60000.0 / 72, 0, 97));

        int heartRate = Integer.parseInt(((TextView) basic.findViewById(ViewIds.progress_HR)).getText().toString());
        // A tolerance of 2 is allowed around 72, so any shown rate from 70 to 74 passes.
        assertTrue("heart rate " + heartRate, Math.abs(heartRate - 72) <= 2);
        assertEquals("97", ((TextView) basic.findViewById(ViewIds.progress_SpO2)).getText().toString());
        assertEquals(basic.getString(StringRes.your_pulse_vawes_detected), hint.getText().toString());
        assertTrue(((TextView) basic.findViewById(ViewIds.TotalTime)).getText().toString().endsWith(" / 30 s"));
        // While the run is still going the share button stays hidden.
        assertEquals(View.GONE, basic.findViewById(ViewIds.share_btn).getVisibility());

        // past the time window (30 s) and 3 s more the run ends and the results show
        Signals.feed(feeder, Signals.oximeter(10, 60000.0 / 72, 0, 97));
        // With the extra 10 the fed signal covers 35 s in all, past the 33 s given in the comment
        // above.
        assertEquals(View.VISIBLE, basic.findViewById(ViewIds.share_btn).getVisibility());
        assertEquals(View.VISIBLE, basic.findViewById(ViewIds.contest_button).getVisibility());
        assertEquals("Start", play.getText().toString());
        String physical = ((TextView) basic.findViewById(ViewIds.progress_percent1)).getText().toString();
        assertTrue(physical, physical.endsWith(" %"));

        // the rating overlay sends the rank; the contest dialog shows the returned place
        basic.findViewById(ViewIds.RankButton1).performClick();
        // The rank is posted to the server and the dialog appears only after the reply, so the
        // loop settles up to 400 times. A dialog still null after the loop fails at the next line.
        Dialog dialog = null;
        for (int i = 0; i < 400 && dialog == null; i++) {
            Signals.settle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.medal).getVisibility());
        String message = ((TextView) dialog.findViewById(ViewIds.text)).getText().toString();
        // The prefix "heart rate 7" matches every rate from 70 to 79, which covers the 70 to 74
        // allowed above.
        assertTrue(message, message.contains("Ann result: heart rate 7"));
        // The same result must be stored on the server under Ann's guid.
        assertTrue(StandIn.post(server + "/maps/history?guid=guid-ann").contains("heart rate 7"));

        // a general send after it posts the same way and shows no dialog
        basic.locateStress(null);
        basic.findViewById(ViewIds.RankButton2).performClick();
        // Splitting on "<p>" gives one part more than the number of tags, so a length of 3 means
        // the history holds two tags: the contest post and this one.
        for (int i = 0; i < 400 && StandIn.post(server + "/maps/history?guid=guid-ann").split("<p>").length < 3; i++) {
            Signals.settle();
        }
        // One more settle gives any dialog triggered by the reply the chance to be created before
        // the next check.
        Signals.settle();
        assertEquals(3, StandIn.post(server + "/maps/history?guid=guid-ann").split("<p>").length);
        // The latest dialog is still the contest one, which shows the general send opened none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // the oximeter switches off during the next run: its reader ends
        play.performClick();
        // The test has no direct handle on the reader thread, so it reaches it by reflection
        // through the fields device, controller and me.
        Thread reader = (Thread) Signals.field(Signals.field(Signals.field(basic, "device"), "controller"), "me");
        // Closing the feeder ends the stream the reader reads from. This is how the device
        // switching off is reproduced.
        feeder.close();
        // join waits at most 2 s, so a reader that keeps running fails the assertion instead of
        // hanging the test.
        reader.join(2000);
        assertFalse(reader.isAlive());

        basic.findViewById(ViewIds.contest_button).performClick();
        // getNextStartedActivity only returns the intent that the click started; the contest
        // activity itself is not run.
        assertEquals(ContestActivity.class.getName(),
                shadowOf(basic).getNextStartedActivity().getComponent().getClassName());

        // the panels' info buttons open their dialogs here too; More shows the extra text
        basic.findViewById(ViewIds.ButtonInfoPhysicalStress).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Physical Index", shadowOf(info).getTitle().toString());
        info.findViewById(ViewIds.DialogButtonMore).performClick();
        assertTrue(((TextView) info.findViewById(ViewIds.more_text)).getText().length() > 0);
    }

    @Test
    public void theIntroHintsFollowTheSkipPreference() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("skip", true).commit();
        AppState.measureMode = 1;
        AppState.viewDetails = 0; // the slides open this screen at this view
        // viewDetails and measureMode are static state set before setup, because the screen reads
        // them when it is created.
        ChartsActivityBasic basic = Robolectric.setupActivity(ChartsActivityBasic.class);
        basic.findViewById(ViewIds.hint_time_close_button).performClick();
        // Once clicked, the close button is removed from the layout, so findViewById finds
        // nothing.
        assertNull(basic.findViewById(ViewIds.hint_time_close_button));
        assertEquals(basic.getString(StringRes.hint_if_you_are_ready),
                ((TextView) basic.findViewById(ViewIds.staus_info_text)).getText().toString());
    }
}
