/*
 * Turns a fling on one ViewFlipper into a page change with a sliding animation. GestureDetector
 * calls onFling, which checks distance and speed thresholds and then calls showNextPage or
 * showPreviousPage. It then tells the owning controller's panelListener whether the exercise panel
 * is now showing. The four slide factories build a fresh 350 ms translate animation on each call.
 * showNextPage and showPreviousPage are public so the hint tour can turn pages without a gesture.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.zalvadex.stresslocator.ViewIds;

public class FlipperGestureListener implements GestureDetector.OnGestureListener {

	/**
	 * Cast from the view passed in; a non-ViewFlipper view would throw ClassCastException at
	 * construction.
	 */
	private ViewFlipper flipper;
	final ChartFlipperController controller;

	public FlipperGestureListener(ChartFlipperController chartFlipperController,
			View flipperView) {
		controller = chartFlipperController;
		flipper = (ViewFlipper) flipperView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// The touch listeners return true on their own, so this return value does not decide
		// whether later events of the gesture arrive.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    		try {        
                // Horizontal travel must exceed vertical travel and 100 px, and the horizontal
                // speed must exceed 100 px/s. For example, dx=150, dy=40 at 500 px/s flips the
                // page, while dx=150, dy=200 does not.
                float diffAbs = Math.abs(e2.getY() - e1.getY());
                float diff = e2.getX() - e1.getX();
                
                // only a fast, mostly horizontal swipe flips the page
                if (Math.abs(diff) > diffAbs && Math.abs(diff) > 100 && Math.abs(velocityX) > 100) {
                        // A rightward swipe (positive dx) shows the next page; a leftward one
                        // shows the previous.
                        if (diff > 0) { 
                        	showNextPage();
                        } else {
                        	showPreviousPage();
                        }     
                        
                        // Runs after the page change, so it reads the newly displayed child.
                        updatePanelState();
                        
                        Log.d("STLOC-MOTION", "current :"+flipper.getDisplayedChild() );
                }
        } catch (Exception e) {
                // Any exception here, including one from updatePanelState, is printed and
                // swallowed, and the fling still returns false.
                e.printStackTrace();
        }

	
    return false;
	}
	
    private void updatePanelState() {
		// If experts_panel_exercise is not a child of this flipper, indexOfChild gives -1, which
		// never matches, so the exercise is reported inactive.
		if (flipper.getDisplayedChild() == flipper.indexOfChild(
				controller.activity.findViewById(ViewIds.experts_panel_exercise))) {
			controller.panelListener.setExerciseActive(true);
		} else {
			controller.panelListener.setExerciseActive(false);
		}
	}

	/**
	 * Displays next page
	 */
	public void showNextPage() {
        // The new page enters from the left and the old one leaves to the right, matching the
        // rightward swipe that triggers it; showPreviousPage mirrors this.
        flipper.setInAnimation(slideInFromLeft());
        flipper.setOutAnimation(slideOutToRight());
        flipper.showNext();
        flipper.setAnimateFirstView(true);
	}
	
	/**
	 * Displays previous page
	 */
	public void showPreviousPage() {
        flipper.setInAnimation(slideInFromRight());
        flipper.setOutAnimation(slideOutToLeft());
        flipper.showPrevious();
        flipper.setAnimateFirstView(true);
	}
	
    public Animation slideInFromRight() {
            // The RELATIVE_TO_PARENT values are fractions of the parent's size, so 1.0 is one full
            // parent width; only x moves, over 350 ms with acceleration.
            Animation inFromRight = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f);
            inFromRight.setDuration(350);
            inFromRight.setInterpolator(new AccelerateInterpolator());
            return inFromRight;
    }

    public Animation slideOutToLeft() {
            Animation outToLeft = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, -1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f);
            outToLeft.setDuration(350);
            outToLeft.setInterpolator(new AccelerateInterpolator());
            return outToLeft;
    }

    public Animation slideInFromLeft() {
            Animation inFromLeft = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, -1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f);
            inFromLeft.setDuration(350);
            inFromLeft.setInterpolator(new AccelerateInterpolator());
            return inFromLeft;
    }

    public Animation slideOutToRight() {
            Animation outtoRight = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 1.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f);
            outtoRight.setDuration(350);
            outtoRight.setInterpolator(new AccelerateInterpolator());
            return outtoRight;
    }
	
	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	
}
