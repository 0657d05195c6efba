/*
 * Handles the expert button. In the pro build it starts a non-contest measurement with details
 * level 1; in the free build it shows the buy-pro dialog.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.StringRes;

class ExpertClickListener implements View.OnClickListener {
    final ChoiceActivity activity;

    ExpertClickListener(ChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPro) {
            activity.startMeasurement(false, 1, "btn_expert");

        } else {
            ResultHelper.showBuyProDialog(StringRes.special_program, 0, activity);
        }
    }
}
