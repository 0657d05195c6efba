/*
 * Shows a short toast through the application context and sends nothing itself; begin must run on
 * a thread with a looper, as Toast needs one.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.widget.Toast;

/**
 * Tells the user that the run's result is on its way to the server.
 */
class ResultSending {

    static void begin(MeasureActivity activity) {
        Toast.makeText(activity.getApplicationContext(), "Sending result...",
                Toast.LENGTH_SHORT).show();
    }
}
