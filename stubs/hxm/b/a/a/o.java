/*
 * Stand-in for the HxM strap maker's Bluetooth library: a packet listener.
 */
package b.a.a;

public interface o {
    void a(n packet);
}
