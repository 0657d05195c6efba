/*
 * Stand-in for the HxM strap maker's Bluetooth library: the protocol on a client's link, which
 * hands each packet to its listeners.
 */
package b.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class p {
    private final List<o> listeners = new CopyOnWriteArrayList<o>();

    public p(a_2 link) {
        link.protocols.add(this);
    }

    /** Adds a packet listener. */
    public void a(o listener) {
        listeners.add(listener);
    }

    void dispatch(m message) {
        n packet = new n(this, message);
        for (o listener : listeners) {
            listener.a(packet);
        }
    }
}
