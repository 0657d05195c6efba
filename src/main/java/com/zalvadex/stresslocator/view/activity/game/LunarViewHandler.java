package com.zalvadex.stresslocator.view.activity.game;

import android.os.Handler;
import android.os.Message;

/**
 * Handler given to the drawing thread. Each message sets the status text ("text") and its
 * visibility ("viz").
 */
class LunarViewHandler extends Handler {
    final LunarView lunarView;

    LunarViewHandler(LunarView lunarView) {
        this.lunarView = lunarView;
    }

    @Override
    public void handleMessage(Message m) {
        lunarView.statusText.setText(m.getData().getString("text"));
        lunarView.statusText.setVisibility(m.getData().getInt("viz"));
    }
}
