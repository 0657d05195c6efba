/*
 * Runs on the looper of the thread that creates the activity. It shows the tick clock in whole
 * seconds, then refreshes the game timer.
 */
package com.zalvadex.stresslocator.view.activity.game;

import android.os.Handler;
import android.os.Message;

class GameTimeHandler extends Handler {
    final ChartsActivityGame activity;

    GameTimeHandler(ChartsActivityGame activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.timeText.setText(Integer.toString((int) activity.elapsedTime) + " s");
        activity.refreshTimer();
    }
}
