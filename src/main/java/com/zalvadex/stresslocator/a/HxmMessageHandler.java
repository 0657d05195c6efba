/*
 * When a(h) is called, it logs the name from the a_2 source's a() result, builds a b.a.a.p from
 * the source's b() and registers an HxmPacketListener on it. That listener reads decoder and
 * summaryMessageId from this object and sends RR intervals to sink. setSink must therefore be
 * called before interval data arrives.
 */
package com.zalvadex.stresslocator.a;

import android.os.Handler;
import android.util.Log;

public class HxmMessageHandler extends b.a.a.e {

    private final int msgTypeRequest = 0x100;
    private final int msgTypeResponse = 0x101;
    private int headerSize = 32;
    private int footerSize = 32;
    /**
     * HxmPacketListener decodes only messages whose b() equals this id.
     */
    int summaryMessageId = 38;
    HxmReader sink;
    b.a.a.g decoder;
    private Handler mainHandler;
    private Handler statusHandler;

    public HxmMessageHandler(Handler handler, Handler msgHandler) {

        super(handler, null);
        decoder = new b.a.a.g(this);
        mainHandler = handler;
        statusHandler = msgHandler;

    }

    @Override
    public void a(b.a.a.h evt) {
        
        Log.d("STLOC-BT", String.format("Connected to BioHarness %s.", 
            ((b.a.a.a_2)evt.getSource()).a().getName()));
        b.a.a.p ps = new b.a.a.p(((b.a.a.a_2) evt.getSource()).b());
        ps.a(new HxmPacketListener(this));
    }

    public void setSink(HxmReader sink) {
       this.sink=sink;
        
    }

}
