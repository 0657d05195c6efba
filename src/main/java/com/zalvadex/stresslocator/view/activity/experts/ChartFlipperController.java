/*
 * Connects swipe gestures on two ViewFlippers, the graph flipper and resultFlipper1, to page
 * changes. Each flipper gets a FlipperGestureListener, wrapped in a GestureDetector. A touch
 * listener on the view forwards every event to that detector. showNextGraph and showNextResult let
 * code turn pages without a swipe.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.app.Activity;
import android.view.GestureDetector;

import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.view.activity.common.ExerciseController;

public class ChartFlipperController {

	GestureDetector graphDetector = null;
	GestureDetector resultDetector = null;
    private FlipperGestureListener graphFlipper = null;
    private FlipperGestureListener resultFlipper = null;
    /**
     * Passed in by the caller and read by FlipperGestureListener after each swipe to report
     * whether the exercise page is showing.
     */
    ExerciseController panelListener = null;
    Activity activity;
	
    public ChartFlipperController(Activity activity,
			ExerciseController listener){

    	this.panelListener = listener;
    	this.activity = activity;
    	
        graphFlipper =
        		new FlipperGestureListener(this, activity.findViewById(ViewIds.graphFlipper));
        resultFlipper =
        		new FlipperGestureListener(this, activity.findViewById(ViewIds.resultFlipper1));

        graphDetector = new GestureDetector(activity, graphFlipper);
        resultDetector = new GestureDetector(activity, resultFlipper);
        
        activity.findViewById(ViewIds.graphFlipper).setOnTouchListener(new GraphTouchListener(this));
        
        activity.findViewById(ViewIds.resultFlipper1).setOnTouchListener(new ResultTouchListener(this));

	}
    
    /**
	 * Displays next graph in the charts panel
	 */
    public void showNextGraph() {
		// The null checks guard calls made before construction finishes wiring the listeners.
		if (graphFlipper != null)
			graphFlipper.showNextPage();
	}
    
	/**
	 * Displays next page in the results panel
	 */
	public void showNextResult() {
		if (resultFlipper != null)
			resultFlipper.showNextPage();
	}
	
}
