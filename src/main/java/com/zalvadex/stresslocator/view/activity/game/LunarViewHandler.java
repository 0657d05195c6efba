package com.zalvadex.stresslocator.view.activity.game;

import android.os.Handler;
import android.os.Message;

/**
 * Handler given to the drawing thread. Messages it receives are dropped.
 */
class LunarViewHandler extends Handler {
    final LunarView lunarView;

    LunarViewHandler(LunarView lunarView) {
        this.lunarView = lunarView;
    }

    @Override
    public void handleMessage(Message m) {
    }
}
