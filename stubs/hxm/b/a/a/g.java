/*
 * Stand-in for the HxM strap maker's Bluetooth library: reads the values of a summary packet, whose
 * bytes hold the id at 0, the length at 1 and the payload from 2 (battery at payload 8, heart rate
 * at 9, beat number at 10, beat timestamps from 11, instant speed at 49 in 1/256 m/s).
 */
package b.a.a;

public class g {
    public g(e handler) {
    }

    /** Heart rate, beats per minute. */
    public byte f(byte[] bytes) {
        return bytes[11];
    }

    /** Battery charge, percent. */
    public byte e(byte[] bytes) {
        return bytes[10];
    }

    /** Instant speed, m/s. */
    public double h(byte[] bytes) {
        return ((bytes[51] & 0xff) | (bytes[52] & 0xff) << 8) / 256.0;
    }
}
