/*
 * Click handler that selects radio120 in the activity's time group and then starts a measurement
 * with flag true, value 0 and tag btn_contest.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.ViewIds;

class ChoiceContestClickListener implements View.OnClickListener {
    final ChoiceActivity choiceActivity;

    ChoiceContestClickListener(ChoiceActivity choice)
    {
        choiceActivity = choice;
    }

    @Override
    public void onClick(View v) {
        choiceActivity.timeGroup.check(ViewIds.radio120);
        choiceActivity.startMeasurement(true, 0, "btn_contest");
    }
}
