/*
 * Stand-in for the HxM strap maker's Bluetooth library: a received-packet event.
 */
package b.a.a;

import java.util.EventObject;

public class n extends EventObject {
    private final m message;

    public n(p source, m message) {
        super(source);
        this.message = message;
    }

    /** The packet. */
    public m a() {
        return message;
    }
}
