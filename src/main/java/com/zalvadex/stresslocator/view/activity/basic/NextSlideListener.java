/*
 * Click handler that calls showSlide1() on the controller's current panel controller, which it
 * reads at click time.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.view.View;

class NextSlideListener implements View.OnClickListener {
	final SlideController controller;

	NextSlideListener(SlideController c) {
		controller = c;

	}

	@Override
	public void onClick(View v) {

		controller.panelController.showSlide1();

	}
}
