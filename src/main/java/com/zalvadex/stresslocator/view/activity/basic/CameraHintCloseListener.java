/*
 * Closes the camera hint overlay: removes it from the charts layout, clears hintVisible and calls
 * refresh() so the time hint can follow.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.view.View;

class CameraHintCloseListener implements View.OnClickListener{
	private final View cameraHintView;
	final HintPresenter owner;

	CameraHintCloseListener(HintPresenter caller, View v){
		owner = caller;
		cameraHintView = v;
	}

	@Override
	public void onClick(View v) {

		owner.chartsLayout.removeView(cameraHintView);
		owner.hintVisible = false;
		owner.refresh();

	}
}
