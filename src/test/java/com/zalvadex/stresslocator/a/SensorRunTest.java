/*
 * Drives complete measurements as a user would: DeviceActivity, then the slides, then the basic
 * screen, each reached through Signals.next. The strap run writes HxM packets into the
 * connection's socket. The camera run hands uniform frames to the preview callback. Both runs then
 * read the heart rate and other fields off the screen, and each checks that the link or the camera
 * is let go at the end.
 */
package com.zalvadex.stresslocator.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.view.activity.common.ChoiceActivity;
import com.zalvadex.stresslocator.view.activity.common.DeviceActivity;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * Runs on the HxM strap and the camera, from the device screen through the slides to the basic
 * screen, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorRunTest {

    private static int heartRate(Activity screen) {
        // Throws NumberFormatException if the field does not hold a plain number.
        return Integer.parseInt(((TextView) screen.findViewById(ViewIds.progress_HR)).getText().toString());
    }

    @Test
    public void hxmPacketsGiveHeartRateAndTheLinkClosesWithTheScreen() throws Exception {
        // Bonded before the screen is built, so the adapter already lists it.
        Signals.bondedDevice("HXM012345", "00:07:80:11:22:33");
        // A 30-second window and view_details 0 select the basic screen rather than the expert
        // one.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("time_window", "30").putString("view_details", "0").commit();
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.useHXM(null);
        Activity slides = Signals.next(device);
        slides.findViewById(ViewIds.start_from_slide).performClick();
        Activity basic = Signals.next(slides);
        // The strap sends no pleth wave, so the chart carries only this title.
        assertEquals("Plethysmogram unavailable", ((XYPlot) basic.findViewById(ViewIds.plethChart)).getTitle());
        basic.findViewById(ViewIds.play_stop_btn).performClick();

        // 20 s of the strap at 75/min (one or two new beats a packet); its clock passes 32768 ms
        Object link = Signals.field(Signals.field(device, "oximeter"), "connection");
        OutputStream feeder = Signals.feeder(link, "socket");
        // Twenty packets of 60 bytes, fed in pieces of 500, 500 and 200.
        Signals.feed(feeder, Signals.hxm(0, 20, 800));
        // The extra rounds let the reader finish the last piece and the screen update.
        for (int i = 0; i < 100; i++) {
            Signals.settle();
        }
        assertTrue("heart rate " + heartRate(basic), Math.abs(heartRate(basic) - 75) <= 2);
        assertEquals("unavailable", ((TextView) basic.findViewById(ViewIds.progress_SpO2)).getText().toString());
        // every beat reaches the signal, across the beat number's byte wrap at 7 s: four from the
        // first packet (its own history) and the 23 new ones
        assertEquals(27, ((ProcessedSignal) Signals.field(basic, "stressData")).getSamples().size());
        String time = ((TextView) basic.findViewById(ViewIds.TotalTime)).getText().toString();
        // The timer reads like "20 / 30 s"; the suffix is stripped and about 20 seconds is
        // expected.
        assertTrue(time, Math.abs(Integer.parseInt(time.replace(" / 30 s", "")) - 20) <= 2);
        assertEquals(android.view.View.GONE, basic.findViewById(ViewIds.share_btn).getVisibility());

        // 20 s more, past 65535 ms and the window: the run ends
        Signals.feed(feeder, Signals.hxm(20, 40, 800));
        for (int i = 0; i < 100; i++) {
            Signals.settle();
        }
        assertEquals(android.view.View.VISIBLE, basic.findViewById(ViewIds.share_btn).getVisibility());

        ((com.zalvadex.stresslocator.view.activity.common.MeasureActivity) basic).exit(null);
        assertFalse(((BluetoothSocket) Signals.field(link, "socket")).isConnected());
        assertEquals(ChoiceActivity.class.getName(),
                shadowOf(basic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraFramesPulsingAt72PerMinuteGiveThatHeartRate() throws Exception {
        // Registers one camera with the shadow so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        AppState.viewDetails = 0;
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.useCAMOxi(null);
        Activity slides = Signals.next(device);
        // The camera path shows a second slide before its start button.
        slides.findViewById(ViewIds.next_slide).performClick();
        slides.findViewById(ViewIds.start_from_slide1).performClick();
        Activity basic = Signals.next(slides);
        assertEquals(android.view.View.VISIBLE, basic.findViewById(ViewIds.surfaceView1).getVisibility());
        basic.findViewById(ViewIds.play_stop_btn).performClick();

        Object preview = Signals.field(basic, "cameraPreview");
        Camera camera = null;
        // The camera field is set some time after start, so it is polled for up to 400 rounds.
        for (int i = 0; i < 400 && camera == null; i++) {
            Signals.settle();
            camera = (Camera) Signals.field(preview, "camera");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // 12 bits per pixel: width × height luma bytes plus half as many chroma bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 750 frames at 30 per second make 25 seconds.
        for (int i = 0; i < 30 * 25; i++) {
            // Every byte of a frame holds one brightness, 128 ± 60, varying at 1.2 Hz, which is 72
            // per minute.
            java.util.Arrays.fill(frame, (byte) (128 + 60 * Math.sin(2 * Math.PI * 1.2 * i / 30)));
            shadowOf(camera).invokePreviewCallback(frame);
            // Waits until the reader has taken this frame before the next one is offered.
            while (CameraPulseReader.frameReady) {
                Thread.sleep(1);
            }
            Thread.sleep(3);
            // Advances the main looper's clock by 33 ms, one frame period in whole milliseconds,
            // and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 30));
        }
        assertTrue("heart rate " + heartRate(basic), Math.abs(heartRate(basic) - 72) <= 3);
        assertEquals("unavailable", ((TextView) basic.findViewById(ViewIds.progress_SpO2)).getText().toString());

        // the surface goes away at once after it comes back: the camera opened for it is let go
        android.view.SurfaceHolder.Callback surface = (android.view.SurfaceHolder.Callback) Signals.field(preview, "callback");
        android.view.SurfaceHolder holder = (android.view.SurfaceHolder) Signals.field(preview, "holder");
        surface.surfaceDestroyed(holder);
        surface.surfaceCreated(holder);
        surface.surfaceDestroyed(holder);
        for (int i = 0; i < 100; i++) {
            Signals.settle();
        }
        assertEquals(null, Signals.field(preview, "camera"));
    }
}
