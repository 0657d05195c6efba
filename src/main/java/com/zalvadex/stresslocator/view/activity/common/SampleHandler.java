/*
 * Handler that redraws the measurement views by calling updateCharts on every message;
 * MeasureActivity.onUpdate posts to it after each new signal.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.os.Handler;
import android.os.Message;

class SampleHandler extends Handler {
    
    final MeasureActivity owner;
    
    SampleHandler(final MeasureActivity measureActivity) {
        owner = measureActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        owner.updateCharts();
    }
    
}
