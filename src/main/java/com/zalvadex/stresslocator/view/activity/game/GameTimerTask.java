package com.zalvadex.stresslocator.view.activity.game;

import java.util.TimerTask;

/**
 * Runs on the java.util.Timer thread and posts each tick to the UI thread, so the tick's view
 * calls and field updates happen there.
 */
class GameTimerTask extends TimerTask {
    final ChartsActivityGame activity;

    GameTimerTask(ChartsActivityGame activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GameTickTask(this));
    }
}
