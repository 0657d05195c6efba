package com.zalvadex.stresslocator;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;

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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        double phase = 0;
        for (int i = 0; i < seconds * 100; i++) {
            double t = i / 100.0;
            double interval = intervalMs + swingMs * Math.sin(2 * Math.PI * 0.25 * t);
            phase += 2 * Math.PI * 10.0 / interval;
            int pleth = (int) (60 + 50 * Math.sin(phase));
            out.write(0x80 | 4);
            out.write(pleth);
            out.write(8);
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

    /** The private socket field of the object that opened it. */
    public static OutputStream feeder(Object owner, Class<?> type, String field) throws Exception {
        Field socket = type.getDeclaredField(field);
        socket.setAccessible(true);
        return shadowOf((BluetoothSocket) socket.get(owner)).getInputStreamFeeder();
    }

    /** Writes the data in pieces, letting the main looper run the screen's messages between them. */
    public static void feed(OutputStream feeder, byte[] data) throws IOException {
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
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
