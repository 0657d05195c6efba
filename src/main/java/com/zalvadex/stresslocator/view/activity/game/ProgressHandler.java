package com.zalvadex.stresslocator.view.activity.game;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the capped display score that onResult sends in arg1, both as text and as progress-bar
 * position.
 */
class ProgressHandler extends Handler {
    final ChartsActivityGame activity;

    ProgressHandler(ChartsActivityGame activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int index = msg.arg1;
        activity.progressText.setText(""+index);
        activity.progressBar.setProgress(index);
    }
}
