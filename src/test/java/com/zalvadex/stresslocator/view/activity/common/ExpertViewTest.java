/*
 * Runs the expert screen end to end and checks its charts, dialogs and hint tour. The run bonds a
 * device and selects view_details 1 so the slides lead to ChartsActivityExperts. It then feeds 40
 * seconds of oximeter frames into the connection's socket and reads chart series, pie segments and
 * labels, partly through private fields by way of Signals.field. The other two tests build the
 * screen directly after setting AppState.viewDetails.
 */
package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidplot.pie.Segment;
import com.androidplot.xy.SimpleXYSeries;
import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.experts.ChartsActivityExperts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpertViewTest {

    /**
     * Number of points in the named SimpleXYSeries field of a chart object.
     */
    private static int points(Object chart, String series) throws Exception {
        return ((SimpleXYSeries) Signals.field(chart, series)).size();
    }

    /**
     * A horizontal drag from x 200 to 200 + dx at y 100, in three events 20 ms apart; dx 60 moves
     * through 230 and ends at 260.
     */
    private static void swipe(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + dx / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200 + dx, 100, 0));
    }

    @Test
    public void anOximeterRunFillsTheExpertCharts() throws Exception {
        // Named AppState.appName, the name the discovery test shows the screen takes for an
        // oximeter.
        Signals.bondedDevice(AppState.appName, "00:11:22:33:44:55");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("view_details", "1").commit();
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.useBTOxi(null);
        Activity slides = Signals.next(device);
        slides.findViewById(ViewIds.start_from_slide).performClick();
        ChartsActivityExperts experts = (ChartsActivityExperts) Signals.next(slides);
        experts.findViewById(ViewIds.play_stop_btn).performClick();
        // The detecting hint is in the layout until data arrives; afterwards findViewById finds
        // nothing.
        assertNotNull(experts.findViewById(ViewIds.hint_detecting));

        // 40 seconds at 800 ± 80 ms and SpO2 97 make 4000 frames, or 20000 bytes, fed in 40
        // pieces; device.oximeter is read directly because this package can see it.
        Signals.feed(Signals.feeder(device.oximeter, "socket"), Signals.oximeter(40, 800, 80, 97));
        assertNull(experts.findViewById(ViewIds.hint_detecting));
        assertTrue(points(Signals.field(experts, "pulseChart"), "series") > 20);
        assertTrue(points(Signals.field(experts, "hrvChart"), "series") > 20);
        // The 0.25 Hz swing should fill the HF series of the spectrum chart.
        assertTrue(points(Signals.field(experts, "psdChart"), "hfSeries") > 3);
        assertTrue(points(Signals.field(experts, "poincareChart"), "series") > 20);
        Object pie = Signals.field(experts, "answerPie");
        // A swing at breathing rate tips the balance toward the parasympathetic segment.
        assertTrue(((Segment) Signals.field(pie, "parasympathetic")).getValue().intValue()
                > ((Segment) Signals.field(pie, "sympathetic")).getValue().intValue());
        String sdnn = ((TextView) experts.findViewById(ViewIds.SDNN_value)).getText().toString();
        // The label reads like "N ms", and the swing must give more than 20 ms.
        assertTrue(sdnn, Integer.parseInt(sdnn.replace(" ms", "")) > 20);
        // the screen scrolls, so the buttons below the charts keep their height and text
        TextView play = (TextView) experts.findViewById(ViewIds.play_stop_btn);
        assertTrue("height " + play.getHeight(), play.getHeight() >= play.getMinimumHeight());
        // The run is still going, so the button offers Stop.
        assertEquals("Stop", play.getText().toString());

        ViewFlipper graphs = (ViewFlipper) experts.findViewById(ViewIds.graphFlipper);
        // A 60 px drag is too short to flip; a 300 px drag moves to child 1.
        swipe(graphs, 60);
        assertEquals(0, graphs.getDisplayedChild());
        swipe(graphs, 300);
        assertEquals(1, graphs.getDisplayedChild());
    }

    @Test
    public void infoButtonsOpenTheirDialogsAndMoreShowsTheShop() {
        AppState.viewDetails = 1;
        ChartsActivityExperts experts = Robolectric.setupActivity(ChartsActivityExperts.class);
        experts.findViewById(ViewIds.ButtonInfoRelaxationIndex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Relaxation Index", shadowOf(dialog).getTitle().toString());
        // Captured while still hidden; clicking More shows the extra text and the advertisement,
        // and this same button then opens the shop.
        View eshop = dialog.findViewById(ViewIds.DialogButtonEshop);
        assertEquals(View.GONE, eshop.getVisibility());
        dialog.findViewById(ViewIds.DialogButtonMore).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.more_text).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.text_advertisement).getVisibility());
        eshop.performClick();
        Intent shop = shadowOf(experts).getNextStartedActivity();
        assertEquals(experts.getString(com.zalvadex.stresslocator.StringRes.shop_url), shop.getDataString());

        // Each info button opens its own titled dialog.
        experts.findViewById(ViewIds.ButtonInfoAns).performClick();
        assertEquals("ANS balance", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void theHintTourStartsWithTheTimeHintWhenSkipIsSet() {
        AppState.viewDetails = 1;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("skip", true).commit();
        ChartsActivityExperts experts = Robolectric.setupActivity(ChartsActivityExperts.class);
        assertNull(experts.findViewById(ViewIds.hint_menu));
        experts.findViewById(ViewIds.hint_time_close_button).performClick();
        assertEquals(View.VISIBLE, experts.findViewById(ViewIds.hint_menu).getVisibility());
        // The graphs hint stays hidden at that step.
        assertEquals(View.GONE, experts.findViewById(ViewIds.hint_graphs).getVisibility());
    }
}
