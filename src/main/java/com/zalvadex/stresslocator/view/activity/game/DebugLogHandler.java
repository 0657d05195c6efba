package com.zalvadex.stresslocator.view.activity.game;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the debug strings that onResult posts. handleMessage takes no action on them, so
 * nothing is shown.
 */
class DebugLogHandler extends Handler {
    final ChartsActivityGame activity;

    DebugLogHandler(ChartsActivityGame activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
