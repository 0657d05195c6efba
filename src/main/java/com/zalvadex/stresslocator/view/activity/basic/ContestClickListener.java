/*
 * Handles the contest button: the activity's measurement is closed first, then ContestActivity is
 * started from that activity with an intent built on the given context.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvadex.stresslocator.view.activity.common.ContestActivity;

class ContestClickListener implements View.OnClickListener {
    final ChartsActivityBasic activity;
    private final Context context;

    ContestClickListener(ChartsActivityBasic activity, Context context) {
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
