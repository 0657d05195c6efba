/*
 * Builds byte streams in the two sensor formats the app's readers parse, prepares a bonded
 * Bluetooth device on Robolectric's shadows, reaches private fields by reflection and drives the
 * main looper. A test bonds the device before the screen connects. Once the connection holds a
 * socket, it gets a feeder through field and feeder. It then calls feed, which runs settle after
 * each piece so the reader threads' posted work reaches the screen before more data arrives.
 */
package com.zalvadex.stresslocator;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Test helpers: synthetic sensor data and a bonded Bluetooth device whose socket the tests feed.
 */
public final class Signals {

    /**
     * Oximeter frames at 100 per second (5 bytes each, the first with its high bit set) of a pleth
     * wave whose beat intervals are intervalMs + swingMs * sin(2 pi 0.25 t), with the given SpO2.
     */
    public static byte[] oximeter(double seconds, double intervalMs, double swingMs, int spo2) {
        return oximeter(seconds, intervalMs, swingMs, 0, spo2);
    }

    /** The same with a swing that grows by rampMs each second. */
    public static byte[] oximeter(double seconds, double intervalMs, double swingMs, double rampMs, int spo2) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        double phase = 0;
        // One frame per 10 ms sample, so 40 seconds give 4000 frames or 20000 bytes.
        for (int i = 0; i < seconds * 100; i++) {
            double t = i / 100.0;
            double interval = intervalMs + (swingMs + rampMs * t) * Math.sin(2 * Math.PI * 0.25 * t);
            // The phase grows by 2π·10/interval per 10 ms step, one full cycle per interval: at
            // 800 ms that is 80 steps a beat, 75 per minute.
            phase += 2 * Math.PI * 10.0 / interval;
            // Stays within 10 to 110, below 128, so this byte never carries the high bit.
            int pleth = (int) (60 + 50 * Math.sin(phase));
            out.write(0x80 | 4);
            out.write(pleth);
            out.write(8);
            // Beats per minute masked to seven bits: 800 ms gives 75, but 400 ms would give 150 &
            // 0x7f = 22.
            out.write((int) (60000 / interval) & 0x7f);
            out.write(spo2);
        }
        return out.toByteArray();
    }

    /** A bonded device of that name, with Bluetooth on. */
    public static BluetoothDevice bondedDevice(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** The value of a field that the app keeps to itself, found in owner's class or above. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only one class, so the walk climbs through the superclasses; the
        // first match wins, so a subclass field hides a same-named one above it.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** What the test writes here, the socket field of owner reads. */
    public static OutputStream feeder(Object owner, String socketField) throws Exception {
        return shadowOf((BluetoothSocket) field(owner, socketField)).getInputStreamFeeder();
    }

    /** Waits until the activity started another one and starts that one as Android would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = null;
        // The start may come from a background thread, so this polls for up to 400 rounds of at
        // least 5 ms each; if nothing starts, intent stays null and the next line throws.
        for (int i = 0; i < 400 && intent == null; i++) {
            settle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * HxM summary packets (id 38) as the strap sends them: one a second for the strap's seconds from
     * to to - 1, each with the heart rate, the one-byte number of the latest beat and the 15 latest
     * beat timestamps (16-bit milliseconds, newest first). Beats come intervalMs apart; the strap's
     * clock starts at 30000 ms and the beat number at 120, so both wrap during a run.
     */
    public static byte[] hxm(int from, int to, int intervalMs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int second = from; second < to; second++) {
            byte[] payload = new byte[55];
            payload[8] = 90;
            payload[9] = (byte) (60000 / intervalMs);
            // Index of the latest beat at that second: at 800 ms, second 7 gives 8, and
            // payload[10] becomes (byte) 128.
            int beat = second * 1000 / intervalMs;
            payload[10] = (byte) (120 + beat);
            for (int k = 0; k < 15; k++) {
                // Each stamp counts back k beats from the latest and keeps 16 bits, low byte
                // first: at second 36, beat 45 gives 30000 + 36000 = 66000, stored as 464.
                int stamp = (30000 + (beat - k) * intervalMs) & 0xffff;
                payload[11 + 2 * k] = (byte) stamp;
                payload[12 + 2 * k] = (byte) (stamp >> 8);
            }
            int crc = 0;
            // Bitwise CRC-8 over the 55 payload bytes, shifting right and XORing 0x8C when the low
            // bit is set; the mask stops a negative byte from sign-extending into the higher bits.
            for (byte b : payload) {
                crc ^= b & 0xff;
                for (int bit = 0; bit < 8; bit++) {
                    crc = (crc & 1) != 0 ? (crc >> 1) ^ 0x8C : crc >> 1;
                }
            }
            // Each packet is 60 bytes: 0x02, the id, the length, the payload, the CRC and 0x03.
            out.write(0x02);
            out.write(38);
            out.write(55);
            out.write(payload, 0, 55);
            out.write(crc);
            out.write(0x03);
        }
        return out.toByteArray();
    }

    /** Writes the data in pieces, letting the main looper run the screen's messages between them. */
    public static void feed(OutputStream feeder, byte[] data) throws IOException {
        // In 500-byte pieces: 1200 bytes go as 500, 500 and 200, with the last one shortened by
        // Math.min.
        for (int i = 0; i < data.length; i += 500) {
            feeder.write(data, i, Math.min(500, data.length - i));
            feeder.flush();
            settle();
        }
    }

    /** Gives the reader threads a moment, then runs what they posted to the main looper. */
    public static void settle() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so a caller can still see it.
            Thread.currentThread().interrupt();
        }
        // Runs the tasks now due on the main looper, including those the reader threads posted
        // during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
