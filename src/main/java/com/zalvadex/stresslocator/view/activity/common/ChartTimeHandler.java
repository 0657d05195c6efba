/*
 * Updates the elapsed-seconds label: each message writes owner.secondsShown into timeText, e.g. 12
 * as "12 s", then calls refreshTimer. MeasureActivity.onProgress posts to it whenever elapsed time
 * moves ahead.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ChartTimeHandler extends Handler {
    
    final MeasureActivity owner;

    ChartTimeHandler(final MeasureActivity measureActivity) {
        owner = measureActivity;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        Log.d("STLOC-charts", "" + owner.secondsShown);
        owner.timeText.setText(Integer.toString(owner.secondsShown) + " s");
        owner.refreshTimer();
    }

}
