/*
 * Forwards every touch on the result flipper to the controller's result detector and consumes it;
 * it returns false only while no detector exists.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.view.MotionEvent;
import android.view.View;

class ResultTouchListener implements android.view.View.OnTouchListener {
	
	final ChartFlipperController controller;
	
	ResultTouchListener(ChartFlipperController chartFlipperController){
		controller = chartFlipperController;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		if (controller.resultDetector != null) {
			controller.resultDetector.onTouchEvent(event);
			result = true;
		}
        return result;
	}
}
