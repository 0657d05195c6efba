/*
 * Stand-in for the HxM strap maker's Bluetooth library: a listener told once the client is
 * connected.
 */
package b.a.a;

import android.os.Handler;

public abstract class e {
    protected final Handler handler;
    protected final Handler messageHandler;

    public e(Handler handler, Handler messageHandler) {
        this.handler = handler;
        this.messageHandler = messageHandler;
    }

    /** The client connected; evt.getSource() is the client. */
    public abstract void a(h evt);
}
