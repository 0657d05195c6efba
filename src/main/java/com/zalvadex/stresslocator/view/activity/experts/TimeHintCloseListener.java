package com.zalvadex.stresslocator.view.activity.experts;

import android.view.View;

class TimeHintCloseListener implements View.OnClickListener{
	private final View closeView;
	final ChartsHintManager hintController;

	TimeHintCloseListener(ChartsHintManager hints, View closeView) {
		this.hintController = hints;
		this.closeView = closeView;
	}

	@Override
	public void onClick(View v) {
		// The flag is cleared before advancing, because refresh returns early while
		// hintShowing is true.
		hintController.rootLayout.removeView(closeView);
		hintController.hintShowing = false;
		hintController.refresh();
	}

}
