/*
 * Closes the time hint overlay: removes it from the charts layout, clears hintVisible and calls
 * refresh() to advance the hint step.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.view.View;

class TimeHintCloseListener implements View.OnClickListener
{

	private final View timeHintView;
	final HintPresenter owner;

	TimeHintCloseListener(HintPresenter caller, View v){
		owner = caller;
		timeHintView = v;
	}

	@Override
	public void onClick(View v) {

		owner.chartsLayout.removeView(timeHintView);
		owner.hintVisible = false;
		owner.refresh();

	}
}
