/*
 * Attaches StartSlide1Listener to the start button and counts the non-null entries among its
 * compound drawables, which are the left, top, right and bottom images. Exactly two of them clear
 * slideEnabled; any other count leaves it true.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.zalvadex.stresslocator.ViewIds;

class StartSlideButtonController {

	Activity activity;
	private PanelFlipperController panelController;
	private boolean slideEnabled;

	public StartSlideButtonController(ChartsActivitySlides activity,
			PanelFlipperController panelController) {
		this.activity = activity;
		this.panelController = panelController;
		Button startButton = (Button) this.activity.findViewById(ViewIds.start_from_slide1);
		slideEnabled = true;
		Drawable[] drawables = startButton.getCompoundDrawables();
		int drawableCount = 0;
		for(int j=0; j< drawables.length;j++){
			if(drawables[j] != null){
				drawableCount++;
			}
		}
		if(drawableCount == 2){
			slideEnabled = false;
		}
		startButton.setOnClickListener(new StartSlide1Listener(this));

	}

}
