/*
 * Opens a charts activity when the start button is clicked, chosen by AppState.viewDetails at
 * click time: 0 opens basic, 1 experts and 2 game, while any other value starts nothing. The
 * controller's current activity serves as the launching context.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.content.Intent;
import android.view.View;

import com.zalvadex.stresslocator.view.activity.experts.ChartsActivityExperts;
import com.zalvadex.stresslocator.view.activity.game.ChartsActivityGame;
import com.zalvadex.stresslocator.a.AppState;

class StartFromSlideListener implements View.OnClickListener {
	final SlideController controller;

	StartFromSlideListener(SlideController c) {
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
