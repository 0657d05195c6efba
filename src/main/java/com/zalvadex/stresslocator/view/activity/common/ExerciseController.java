/*
 * Switches the coach text between in and out on the main thread's Handler and reschedules itself
 * after 4 s or 6 s. Each setter changes one condition and calls update, which cancels any pending
 * step and, if every condition holds, restarts from breathing in. close stops it for good.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zalvadex.stresslocator.ViewIds;

/**
 * The breathing guide on the exercise panel: while that panel shows and the run is not paused, the
 * breath coach text paces six breaths a minute (4 s in, 6 s out).
 */
public class ExerciseController implements Runnable {
    /**
     * Bound to the main looper, so every scheduled step runs on the UI thread, whichever thread
     * calls the setters.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView coach;
    private boolean exerciseActive = false;
    /**
     * Starts paused, so nothing runs until setPaused(false) and setExerciseActive(true) have both
     * been called.
     */
    private boolean paused = true;
    private boolean closed = false;
    private boolean breathingIn = false;

    public ExerciseController(MeasureActivity activity, MeasurementDisplay display) {
        coach = (TextView) activity.findViewById(ViewIds.hint_breath_coach);
    }

    public void setExerciseActive(boolean active) {
        exerciseActive = active;
        update();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        update();
    }

    public void close() {
        closed = true;
        update();
    }

    private boolean running() {
        return exerciseActive && !paused && !closed && coach != null;
    }

    private void update() {
        // Removing first keeps at most one pending step, so repeated setter calls never double the
        // pace.
        handler.removeCallbacks(this);
        if (running()) {
            // Set to false so the toggle in run shows "Breathe in" first.
            breathingIn = false;
            run();
        }
    }

    @Override
    public void run() {
        if (running()) {
            breathingIn = !breathingIn;
            coach.setText(breathingIn ? "Breathe in" : "Breathe out");
            handler.postDelayed(this, breathingIn ? 4000 : 6000);
        }
    }
}
