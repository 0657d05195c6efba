/*
 * Stand-in for the HxM strap maker's Bluetooth library: one received packet.
 */
package b.a.a;

public class m {
    private final int id;
    private final int status;
    private final boolean crcValid;
    private final byte[] bytes;

    m(int id, int status, boolean crcValid, byte[] bytes) {
        this.id = id;
        this.status = status;
        this.crcValid = crcValid;
        this.bytes = bytes;
    }

    /** The packet without its start byte: id at 0, length at 1, payload from 2. */
    public byte[] a() {
        return bytes;
    }

    /** The message id (38 for a summary packet). */
    public int b() {
        return id;
    }

    /** The end byte: 0x03 ETX, 0x06 ACK or 0x15 NAK. */
    public int c() {
        return status;
    }

    /** Whether the CRC matched the payload. */
    public boolean d() {
        return crcValid;
    }
}
