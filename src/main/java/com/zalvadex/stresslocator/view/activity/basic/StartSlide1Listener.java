/*
 * Click handler for the start button wired by StartSlideButtonController. It launches the charts
 * activity that matches AppState.viewDetails, read at each click: 0 opens the basic view, 1 the
 * experts view and 2 the game view, while other values leave the screen unchanged. The launching
 * context is the controller's activity.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.content.Intent;
import android.view.View;

import com.zalvadex.stresslocator.view.activity.experts.ChartsActivityExperts;
import com.zalvadex.stresslocator.view.activity.game.ChartsActivityGame;
import com.zalvadex.stresslocator.a.AppState;

class StartSlide1Listener implements View.OnClickListener {
	final StartSlideButtonController controller;

	StartSlide1Listener(StartSlideButtonController c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {

		if (AppState.viewDetails == 2) {
			Intent intent = new Intent(controller.activity,
					ChartsActivityGame.class);
			controller.activity.startActivity(intent);
		} else if (AppState.viewDetails == 0) {
			Intent intent = new Intent(controller.activity,
					ChartsActivityBasic.class);
			controller.activity.startActivity(intent);

		} else if (AppState.viewDetails == 1) {
			Intent intent = new Intent(controller.activity,
					ChartsActivityExperts.class);
			controller.activity.startActivity(intent);

		}

	}
}
