/*
 * Moves a ViewFlipper between two panels with a horizontal slide. Each showSlide method installs
 * fresh in and out animations before it changes the displayed child, so the switch is animated. It
 * finds the child's index by looking the panel view up in the activity.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.zalvadex.stresslocator.ViewIds;

public class PanelFlipperController {

	private ViewFlipper flipper;
	private Activity activity;

	public PanelFlipperController(Activity activity) {
		this.activity = activity;
		flipper = (ViewFlipper) activity.findViewById(ViewIds.panelFlipper);
	}

	public void showSlide0() {
		flipper.setInAnimation(createInAnimation());
		flipper.setOutAnimation(createOutAnimation());
		flipper.setDisplayedChild(flipper
				.indexOfChild(activity.findViewById(ViewIds.panel_slide0)));
	}
	
	public void showSlide1() {
		flipper.setInAnimation(createInAnimation());
		flipper.setOutAnimation(createOutAnimation());
		flipper.setDisplayedChild(flipper
				.indexOfChild(activity.findViewById(ViewIds.panel_slide1)));
	}

	/**
	 * Enters from one parent width to the right and stops at its place in 400 ms, speeding up as
	 * it goes. The out animation mirrors it and leaves one width to the left, so both panels move
	 * left together.
	 */
	public static Animation createInAnimation() {
		Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideIn.setDuration(400);
		slideIn.setInterpolator(new AccelerateInterpolator());
		return slideIn;
	}

	public static Animation createOutAnimation() {
		Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		slideOut.setDuration(400);
		slideOut.setInterpolator(new AccelerateInterpolator());
		return slideOut;
	}

}
