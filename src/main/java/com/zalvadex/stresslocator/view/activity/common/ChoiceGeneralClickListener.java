/*
 * Click handler that starts a measurement with flag false, value 0 and tag btn_general_meas,
 * leaving the time selection unchanged.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

class ChoiceGeneralClickListener implements View.OnClickListener {
    final ChoiceActivity choiceActivity;

    ChoiceGeneralClickListener(ChoiceActivity choice){
        choiceActivity = choice;
    }

    @Override
    public void onClick(View v) {
        choiceActivity.startMeasurement(false, 0, "btn_general_meas");
    }
}
