/*
 * Stand-in for the HxM strap maker's Bluetooth library (not served by any registry), written from
 * the app's calls: the client that opens the strap's RFCOMM link and reads its packets.
 */
package b.a.a;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client: c() connects to the device, start() tells the connected listeners (an event h whose
 * source is this client) and then reads packets, handing each to the protocols built on b().
 * Packet layout: STX 0x02, message id, length n, n payload bytes, CRC-8 of the payload, end byte
 * (ETX 0x03, ACK 0x06 or NAK 0x15).
 */
public class a_2 extends Thread {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final String address;
    private final List<e> listeners = new CopyOnWriteArrayList<e>();
    final List<p> protocols = new CopyOnWriteArrayList<p>();
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private volatile boolean closed = false;

    public a_2(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
    }

    /** Adds a connected listener. */
    public void a(e listener) {
        listeners.add(listener);
    }

    /** Connects to the device; false when its socket can't be opened. */
    public boolean c() {
        try {
            device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP);
            socket.connect();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /** The connected device. */
    public BluetoothDevice a() {
        return device;
    }

    /** The link the protocols read from. */
    public a_2 b() {
        return this;
    }

    /** Closes the link and ends the reading thread. */
    public void close() {
        closed = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ex) {
            // already closed
        }
    }

    @Override
    public void run() {
        h event = new h(this);
        for (e listener : listeners) {
            listener.a(event);
        }
        try {
            InputStream in = socket.getInputStream();
            int start;
            while (!closed && (start = in.read()) >= 0) {
                if (start != 0x02) {
                    continue;
                }
                int id = in.read();
                int length = in.read();
                if (id < 0 || length < 0) {
                    break;
                }
                byte[] bytes = new byte[length + 2];
                bytes[0] = (byte) id;
                bytes[1] = (byte) length;
                for (int i = 0; i < length; i++) {
                    int b = in.read();
                    if (b < 0) {
                        return;
                    }
                    bytes[i + 2] = (byte) b;
                }
                int crc = in.read();
                int end = in.read();
                m message = new m(id, end, crc == crc8(bytes, 2, length), bytes);
                for (p protocol : protocols) {
                    protocol.dispatch(message);
                }
            }
        } catch (IOException ex) {
            // the link ended
        }
    }

    /** CRC-8 with the reflected polynomial 0x8C, over length bytes from offset. */
    static int crc8(byte[] bytes, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= bytes[i] & 0xff;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0x8C : crc >> 1;
            }
        }
        return crc;
    }
}
