/*
 * Wires the start and next buttons of the first slide and shows one of them based on
 * AppState.measureMode. Mode 2 shows the next button, which leads to the second panel; any other
 * value shows the start button, which opens a charts activity. Both listeners read activity and
 * panelController from this object at click time, so the setters change what later clicks use.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;

class SlideController {

	Activity activity;
	PanelFlipperController panelController;

	public SlideController(ChartsActivitySlides activity,
			PanelFlipperController panelController) {
		this.activity = activity;
		this.panelController = panelController;

		Button startFromSlide = (Button) this.activity.findViewById(ViewIds.start_from_slide);
		startFromSlide.setOnClickListener(new StartFromSlideListener(this));

		Button nextSlide = (Button) this.activity.findViewById(ViewIds.next_slide);
		nextSlide.setOnClickListener(new NextSlideListener(this));
		
		if(AppState.measureMode == 2){
			nextSlide.setVisibility(View.VISIBLE);
			startFromSlide.setVisibility(View.INVISIBLE);
		} else{
			nextSlide.setVisibility(View.INVISIBLE);
			startFromSlide.setVisibility(View.VISIBLE);
		}

	}

	public void setPanelController(PanelFlipperController panelController) {
		this.panelController = panelController;
	}

	public void setActivity(ChartsActivitySlides activity) {
		this.activity = activity;
	}

}
