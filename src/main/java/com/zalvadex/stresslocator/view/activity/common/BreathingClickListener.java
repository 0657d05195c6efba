/*
 * Handles the breathing button on ChoiceActivity. In the pro build it starts a contest-mode
 * measurement with details level 0; otherwise it shows the buy-pro dialog.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.StringRes;

class BreathingClickListener implements View.OnClickListener {
    final ChoiceActivity activity;

    BreathingClickListener(ChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPro) {
            activity.startMeasurement(true, 0, "btn_breathing");

        } else {
            ResultHelper.showBuyProDialog(StringRes.special_program, 0, activity);
        }

    }
}
