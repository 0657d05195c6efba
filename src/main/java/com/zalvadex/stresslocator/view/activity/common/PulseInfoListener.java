/*
 * Opens the pulse chart info dialog with one text and an image and no extra text; bindButtons
 * attaches it only when AppState.viewDetails is 1.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;

class PulseInfoListener implements View.OnClickListener {
    
    final InfoDialogs owner;

    PulseInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }

    @Override
    public void onClick(final View v) {
        owner.showInfoDialog("Pulse chart",
                StringRes.pulse_chart_info, 0, 
                Drawables.pulsechart);
    }
}
