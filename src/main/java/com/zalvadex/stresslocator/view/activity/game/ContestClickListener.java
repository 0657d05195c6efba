/*
 * Click handler for the contest button. It closes the current measurement first, then opens
 * ContestActivity, building the intent from the given context and starting it from the game
 * activity.
 */
package com.zalvadex.stresslocator.view.activity.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvadex.stresslocator.view.activity.common.ContestActivity;

class ContestClickListener implements View.OnClickListener {
    final ChartsActivityGame activity;
    private final Context context;

    ContestClickListener(ChartsActivityGame activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        activity.closeMeasure(null);
        Intent intent = new Intent(context, ContestActivity.class);
        activity.startActivity(intent);
    }
}
