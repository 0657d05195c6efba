/*
 * Forwards every touch on the graph flipper to the controller's graph detector and consumes it; it
 * returns false only while no detector exists.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.view.MotionEvent;
import android.view.View;

class GraphTouchListener implements android.view.View.OnTouchListener {
	
	final ChartFlipperController controller;
	
	GraphTouchListener(ChartFlipperController chartFlipperController){
		controller = chartFlipperController;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		if (controller.graphDetector != null) {
			controller.graphDetector.onTouchEvent(event);
			result = true;
		}
        return result;
	}
}
