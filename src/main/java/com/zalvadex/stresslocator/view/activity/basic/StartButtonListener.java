/*
 * Handles clicks on the slide start button. It reads the "contest" and "time_window" preferences
 * through the handler's activity, then on ChartsActivityBasic either starts an exercise or toggles
 * a plain measurement with that window.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.zalvadex.stresslocator.a.AppState;

class StartButtonListener implements View.OnClickListener {
	final StartFromSlideHandler handler;
	private final ChartsActivityBasic basic;

	StartButtonListener(StartFromSlideHandler handler, ChartsActivityBasic  basic) {
		this.handler = handler;
		this.basic = basic;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(handler.activity);
		boolean isContest = prefs.getBoolean("contest", true);
		Log.d("STLOC-", prefs.getString("time_window", "xxxx") + ", isContest=" + isContest);
		// An unset window becomes 120. A stored string that is not an integer makes parseInt throw
		// NumberFormatException.
		int timeWindow = Integer.parseInt(prefs.getString("time_window", "120"));

		AppState.measureType = "prevention";
		if (isContest) {
			basic.startExcersise(null, timeWindow);
		} else {
			basic.playOrStopMeasure(null, timeWindow);
		}

	}
}
