/*
 * Stand-in for the HxM strap maker's Bluetooth library: the connected event, whose source is the
 * client.
 */
package b.a.a;

import java.util.EventObject;

public class h extends EventObject {
    public h(a_2 source) {
        super(source);
    }
}
