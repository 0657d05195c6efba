/*
 * Carries out one half-second game tick on the UI thread. It advances the tick clock, and while a
 * pulse is detected it adds a time bonus and raises the altitude limit. It copies the pulse state
 * from the latest result and, once time runs out or phase 2 has lasted long enough, ends the game:
 * it computes AppState.totalScore, may unlock the next level, stops the measurement and cancels
 * the timer. A change of pulse state becomes overlay text on the drawing thread.
 */
package com.zalvadex.stresslocator.view.activity.game;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.SignalState;

class GameTickTask implements Runnable {
    final GameTimerTask timerTask;

    GameTickTask(GameTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.elapsedTime += 0.5;
        if (timerTask.activity.currentState == SignalState.DETECTED) {

            // For the first 30 tick seconds the bonus grows 0.5 per tick. After that, the level
            // sets a smaller rate, for example level 0 gives 0.5 × 0.41 = 0.205 per tick, and
            // levels outside 0 to 5 leave dt at 0.
            double dt = 0;
            // time bonus
            if (timerTask.activity.elapsedTime > 30) {
                switch (timerTask.activity.level) {
                    case 0:
                        dt = 0.41;
                        break;
                    case 1:
                        dt = 0.24;
                        break;
                    case 2:
                        dt = 0.16;
                        break;
                    case 3:
                        dt = 0.14;
                        break;
                    case 4:
                        dt = 0.08;
                        break;
                    case 5:
                        dt = 0.05;
                        break;
                }
            } else dt = 1.0;
            timerTask.activity.bonus += 0.5* dt;
            timerTask.activity.lunarView.getThread().setAltitudeLimit((int) (timerTask.activity.bonus + timerTask.activity.score));
        }
        timerTask.activity.lunarView.getThread().setThrust(timerTask.activity.secondsShown);
        if (timerTask.activity.stressData != null && timerTask.activity.timerView != null) {
            timerTask.activity.timerView.setElapsed((int) timerTask.activity.stressData.getElapsed());
        }
        // The state falls back to WAITING when no result has arrived yet.
        timerTask.activity.currentState = SignalState.WAITING;
        if (timerTask.activity.reading != null) {
            timerTask.activity.currentState = timerTask.activity.reading.getState();
        }

        // && binds tighter than ||, so state != 0 guards only the phase-2 case; running past
        // timeWindow + 4 ends the game in any state.
        if (timerTask.activity.elapsedTime > AppState.timeWindow + 4||
                (timerTask.activity.phase == 2 && (timerTask.activity.elapsedTime > timerTask.activity.stableSince + 5))
                && timerTask.activity.state != 0) {
            // end of game
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(timerTask.activity);
            int maxLevel = Integer.parseInt(prefs.getString("max_level", "0"));
            Log.d("STLOC-game", "game = " + maxLevel + ", curr = " + timerTask.activity.level+" end time="+timerTask.activity.elapsedTime);
            AppState.totalScore = (int) timerTask.activity.displayScore+AppState.currentLevel*60;
            if (timerTask.activity.elapsedTime < AppState.timeWindow + 2) {
                // An early finish adds the unused seconds. With displayScore 100, a timeWindow of
                // 120, an end at 90 and level 2, the total is 100 + 30 + 120 = 250.
                AppState.totalScore = (int) (timerTask.activity.displayScore+AppState.timeWindow-timerTask.activity.elapsedTime)+AppState.currentLevel*60;
                // The next level is unlocked only when playing the highest unlocked level and
                // fewer than six levels would result.
                if (maxLevel + 1< 6 && timerTask.activity.level == maxLevel ) {
                    SharedPreferences.Editor edit=prefs.edit();
                    edit.putString("max_level", "" + (timerTask.activity.level +1));
                    edit.commit();
                }
                timerTask.activity.phase = 3;
            }
            timerTask.activity.showButtons();
            timerTask.activity.stopMeasure();
            timerTask.activity.timer.cancel();
            // Stops onResume from scheduling new ticks after the game has ended.
            timerTask.activity.gameOver = true;
        }
        if (timerTask.activity.previousState != timerTask.activity.currentState) {
            timerTask.activity.previousState = timerTask.activity.currentState;
            switch (timerTask.activity.currentState) {
                case DETECTED:
                    timerTask.activity.lunarView.getThread().setOverlayText("PULSE DETECTED!");
                    break;
                case WAITING:
                    timerTask.activity.lunarView.getThread().setOverlayText("WAITING FOR PULSE!");
                    break;
                case LOST_SIGNAL:
                    timerTask.activity.lunarView.getThread().setOverlayText("LOST PULSE!");
                    break;
            }
        }
    }
}
