package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.DataSource;
import com.zalvadex.stresslocator.view.activity.basic.ChartsActivityBasic;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OximeterRunTest {

    private static Activity next(Activity from) {
        Intent intent = null;
        for (int i = 0; i < 400 && intent == null; i++) {
            Signals.settle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void oximeterFramesGiveHeartRateAndSpo2OnTheBasicScreen() throws Exception {
        Signals.bondedDevice(AppState.appName, "00:11:22:33:44:55");
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        AppState.viewDetails = 0;
        device.useBTOxi(null);
        Signals.settle();
        Activity slides = next(device);
        slides.findViewById(ViewIds.start_from_slide).performClick();
        ChartsActivityBasic basic = (ChartsActivityBasic) next(slides);
        Button play = (Button) basic.findViewById(ViewIds.play_stop_btn);
        play.performClick();
        assertEquals("Stop", play.getText().toString());

        OutputStream feeder = Signals.feeder(device.oximeter, DataSource.class, "socket");
        Signals.feed(feeder, Signals.oximeter(40, 60000.0 / 72, 0, 97));

        int heartRate = Integer.parseInt(((TextView) basic.findViewById(ViewIds.progress_HR)).getText().toString());
        assertTrue("heart rate " + heartRate, Math.abs(heartRate - 72) <= 2);
        assertEquals("97", ((TextView) basic.findViewById(ViewIds.progress_SpO2)).getText().toString());
    }
}
