/*
 * Wires the start_from_slide button to a StartButtonListener and keeps the activity and the
 * PanelFlipper. ChartsActivityBasic.onCreate replaces both through the setters when a handler
 * already exists.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.zalvadex.stresslocator.ViewIds;

class StartFromSlideHandler {
	Activity activity;
	private PanelFlipper flipper;
	private boolean started;

	public StartFromSlideHandler(ChartsActivityBasic activity, PanelFlipper flipper) {
		this.activity = activity;
		this.flipper = flipper;
		Button startFromSlideButton = (Button) this.activity.findViewById(ViewIds.start_from_slide);
		started = true;
		// getCompoundDrawables has four slots (left, top, right, bottom). started ends false only
		// when exactly two of them hold a drawable, for example left and right.
		Drawable[] compoundDrawables = startFromSlideButton.getCompoundDrawables();
		int countPic = 0;
		for(int i =0;i<compoundDrawables.length;i++){
			if(compoundDrawables[i]!=null){
				countPic+=1;
			}
		}
		if(countPic==2){
			started = false;
		}
		startFromSlideButton.setOnClickListener(new StartButtonListener(this, activity));
	}

	public void setFlipper(PanelFlipper flipper) {
		this.flipper = flipper;
	}

	public void setActivity(ChartsActivityBasic activity) {
		this.activity = activity;
	}
}
