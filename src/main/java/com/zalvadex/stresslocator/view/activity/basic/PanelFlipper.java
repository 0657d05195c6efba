/*
 * Switches the two ViewFlippers of the basic screen between three layouts and keeps
 * ExerciseController in step with them. The exercise panels mark the exercise active, while the
 * info and results panels mark it inactive. Each switch finds the child by looking its id up in
 * the activity and taking that view's index in the flipper. Both flippers also get fresh slide
 * animations on every switch.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.view.activity.common.ExerciseController;

public class PanelFlipper {
	private Activity activity;
	private ViewFlipper mainFlipper;
	private ViewFlipper secondaryFlipper;
	private ExerciseController exerciseController = null;

	public PanelFlipper(Activity activity, ExerciseController exerciseController) {
		this.exerciseController = exerciseController;
		this.activity = activity;
		mainFlipper = (ViewFlipper) activity.findViewById(ViewIds.panelFlipper);
		secondaryFlipper = (ViewFlipper) activity.findViewById(ViewIds.panelFlipper1);
	}

	public void showExercisePanels() {
		Log.d("STLOC-OK", "OK////////////////");
		mainFlipper.setInAnimation(createInAnimation());
		mainFlipper.setOutAnimation(createOutAnimation());
		// indexOfChild returns -1 when the view is not a direct child of this flipper, and
		// ViewAnimator wraps a negative index to the last child.
		mainFlipper.setDisplayedChild(mainFlipper.indexOfChild(activity.findViewById(ViewIds.panel_exercise)));

		secondaryFlipper.setInAnimation(createInAnimation());
		secondaryFlipper.setOutAnimation(createOutAnimation());
		secondaryFlipper.setDisplayedChild(secondaryFlipper.indexOfChild(activity.findViewById(ViewIds.hr_spo2)));
		exerciseController.setExerciseActive(true);

	}

	public void showInfoPanels() {
		mainFlipper.setInAnimation(createInAnimation());
		mainFlipper.setOutAnimation(createOutAnimation());
		mainFlipper.setDisplayedChild(mainFlipper.indexOfChild(activity.findViewById(ViewIds.panel_info)));

		secondaryFlipper.setInAnimation(createInAnimation());
		secondaryFlipper.setOutAnimation(createOutAnimation());
		secondaryFlipper.setDisplayedChild(secondaryFlipper.indexOfChild(activity.findViewById(ViewIds.hr_spo2)));
		exerciseController.setExerciseActive(false);

	}


	public void showResultsPanels() {

		mainFlipper.setInAnimation(createInAnimation());
		mainFlipper.setOutAnimation(createOutAnimation());
		mainFlipper.setDisplayedChild(mainFlipper.indexOfChild(activity.findViewById(ViewIds.panel_results)));

		secondaryFlipper.setInAnimation(createInAnimation());
		secondaryFlipper.setOutAnimation(createOutAnimation());
		// Results is the only layout in which the secondary flipper leaves hr_spo2 and shows
		// excersise_btn.
		secondaryFlipper.setDisplayedChild(secondaryFlipper.indexOfChild(activity.findViewById(ViewIds.excersise_btn)));
		exerciseController.setExerciseActive(false);
	}



	/**
	 * Slides a view in over 400 ms, speeding up as it goes, from one parent width to the right to
	 * its own place. A new Animation is built on each call, so the two flippers never share one
	 * object.
	 */
	public static Animation createInAnimation() {
		Animation inAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inAnimation.setDuration(400);
		inAnimation.setInterpolator(new AccelerateInterpolator());
		return inAnimation;
	}

	/**
	 * Mirror of the in animation: over 400 ms the old view moves from its place to one parent
	 * width to the left.
	 */
	public static Animation createOutAnimation() {
		Animation outAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outAnimation.setDuration(400);
		outAnimation.setInterpolator(new AccelerateInterpolator());
		return outAnimation;
	}
}
