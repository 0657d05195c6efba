/*
 * Drives the hint tour. Each refresh that passes its guard runs the action for the current
 * hintStep and then increments it. Modal hints (time, camera) set hintShowing, and their close
 * listeners clear it and call refresh again, so the tour resumes. start shows the blinking
 * detecting overlay and holds the tour until hide removes it. setStage routes numeric codes
 * through HintHandler to start and hide. Step actions add and remove the shared mask view, toggle
 * the hint texts, and turn chart pages through a private ChartFlipperController.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.common.HintController;

/**
 * Runs a step-by-step hint tour over the charts layout, one step per refresh call, and shows
 * the blinking pulse-detection overlay.
 */
public class ChartsHintManager implements HintController {
	
	private Activity activity;
	private LayoutInflater inflater;
	FrameLayout rootLayout;
	private int measureState;
	private int appMode = AppState.measureMode;
	/**
	 * Taken from the "skip" preference, default false; while it is false, refresh returns at once
	 * and no tour step ever runs.
	 */
	private boolean skipEnabled;
	private TextView detectingText;
	private View detectingView;
	private boolean detectingActive;
	private ChartFlipperController flipperController;
	private final View maskView;
	
	public ChartsHintManager(Activity context) {
		
		activity = context;
		
		inflater = null;
        detectingText = null;
        detectingActive = false;
		flipperController = null;
		
		measureState = AppState.measureMode;
    	
		PreferenceManager.setDefaultValues(activity, XmlRes.preferences,
				false);// first run

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(activity);
		if (settings.getBoolean("skip", false))
			skipEnabled = true;
		else
			skipEnabled = false;

		
		// The flipper controller exists only when the tour can run; steps 31, 32, 42 and 45 do
		// nothing while it is null.
		if (skipEnabled)
			flipperController = new ChartFlipperController(activity, null);

        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflated once and then added to and removed from rootLayout across steps, so each add is
        // paired with a later remove.
        maskView =
            inflater.inflate(LayoutRes.charts_hint_mask_experts, 
        		(ViewGroup) activity.findViewById(ViewIds.universal_hint));
        rootLayout = (FrameLayout) activity.findViewById(ViewIds.charts_layout_root);
        

        
        detectingView =
       		inflater.inflate(LayoutRes.charts_hint_detecting_pulse_info,
       		(ViewGroup) activity.findViewById(ViewIds.universal_hint));
        // In mode 2 the camera hint comes first, and closing it calls refresh, which opens the
        // time hint at step 0. Otherwise refresh opens the time hint directly, or does nothing
        // when the tour is off.
        if (measureState == 2 && skipEnabled)
            showCameraHint();
        else
        	refresh();
	}
	
	/**
	 * Index of the next step. It increments on every refresh that passes the guard, including
	 * numbers with no case, so steps 6 to 17 are silent ticks during which the mask and time text
	 * stay up.
	 */
	private int hintStep = 0;
	private int hintCount = 0;
	private int hintTotal = 0;
	/**
	 * While true, refresh does nothing, so the tour waits for a hint to be closed or for the
	 * detecting overlay to be removed.
	 */
	boolean hintShowing = false;
	
	@Override
	public void refresh() {
		
		// hintShowing pauses the tour without losing its place, because hintStep is not
		// incremented here.
		if (hintShowing || !skipEnabled)
			return;
		
            Log.d("STLOC-INFO", "update hints");
		switch (hintStep) {
		case 0:
			// showTimeHint sets hintShowing, so the next steps wait until its close button is
			// pressed.
			showTimeHint();
			break; 
		case 1:
			// setupHintViews first runs here, so the hint text fields are null before step 1, and
			// every later step that touches them depends on it.
			rootLayout.addView(maskView);
			setupHintViews();
			menuHintText.setText("If you are ready, start your measure clicking on this button");
			menuHintText.setVisibility(View.VISIBLE);
			break;
		case 2:
			rootLayout.removeView(maskView);
			menuHintText.setVisibility(View.GONE);
			break;
			
		case 3:
			break;
			
		case 4:
			break;
		case 5: 
			rootLayout.addView(maskView);
			timeHintText.setVisibility(View.VISIBLE);
			break;
		case 18:
			timeHintText.setVisibility(View.GONE);
			rootLayout.removeView(maskView);
			break;
			
		/** 
		 * Info Icons
		 * */	
		case 19: //show info icons
			rootLayout.addView(maskView);
			iconsHintText.setVisibility(View.VISIBLE);
			break;
		case 23:
			iconsHintText.setVisibility(View.GONE);
			rootLayout.removeView(maskView);
			break;
			
		case 24: //show graphs hint
			rootLayout.addView(maskView);
			graphsHintText.setVisibility(View.VISIBLE);
			break;
		case 30:
			graphsHintText.setVisibility(View.GONE);
			rootLayout.removeView(maskView);
			break;
			
		case 31: 
			if (flipperController != null) 
				flipperController.showNextGraph();
			break;
			
		case 32:
			if (flipperController != null) 
				flipperController.showNextGraph();
			break;
		case 33:
			break;
		case 34:
			break;
			
		case 35: //Show Coach
			rootLayout.addView(maskView);
			coachHintText.setVisibility(View.VISIBLE);
			break;
		case 41:
			coachHintText.setVisibility(View.GONE);
			rootLayout.removeView(maskView);
			break;
			
		case 42: 
			if (flipperController != null) 
				flipperController.showNextResult();
			break;
			
		case 43:
			break;
		case 44:
			break;
			
		case 45: 
			if (flipperController != null) 
				flipperController.showNextResult();
			break;
			
		default: 
			break;  
		}
		// Placed after the switch, so any step number without a case still consumes one call.
		hintStep++;
	}
	
	private TextView timeHintText;
	private TextView graphsHintText;
	private TextView answersHintText;
	private TextView coachHintText;
	private TextView iconsHintText; 
	private TextView menuHintText; 
	
	/**
	 * find TextView instances  
	 */
	private void setupHintViews() {
		
		// All six hint texts are looked up and hidden, so each later step shows exactly the one it
		// needs.
		timeHintText = (TextView) activity.findViewById(ViewIds.hint_time);
		graphsHintText = (TextView) activity.findViewById(ViewIds.hint_graphs);
		answersHintText = (TextView) activity.findViewById(ViewIds.hint_ans);
		coachHintText = (TextView) activity.findViewById(ViewIds.hint_coach);
		iconsHintText = (TextView) activity.findViewById(ViewIds.hint_info_icons);
		menuHintText = (TextView) activity.findViewById(ViewIds.hint_menu);
		
		timeHintText.setVisibility(View.GONE);
		graphsHintText.setVisibility(View.GONE);
		answersHintText.setVisibility(View.GONE);
		coachHintText.setVisibility(View.GONE);
		iconsHintText.setVisibility(View.GONE);
		menuHintText.setVisibility(View.GONE);
	}

	private void showCameraHint() { 
		// Set before the view is added, so refresh calls arriving while the hint is open are
		// ignored.
		hintShowing = true;

		final View cameraInfo = inflater.inflate(LayoutRes.charts_hint_camera_info,
		(ViewGroup) activity.findViewById(LayoutRes.charts_hint_camera_info));
		rootLayout.addView(cameraInfo);

		ImageButton closeInfo = (ImageButton) activity.findViewById(ViewIds.hint_camera_close_button);
		// The close listener removes this view, clears hintShowing and calls refresh to resume the
		// tour.
		closeInfo.setOnClickListener(new CameraHintCloseListener(this, cameraInfo));
	}


	private void showTimeHint() { 
		hintShowing = true;
        
        
		final View timeInfo = inflater.inflate(LayoutRes.charts_hint_time_info,
            	(ViewGroup) activity.findViewById(LayoutRes.charts_hint_time_info));
		rootLayout.addView(timeInfo);

		ImageButton closeInfo = (ImageButton) activity.findViewById(ViewIds.hint_time_close_button);
		closeInfo.setOnClickListener(new TimeHintCloseListener(this, timeInfo));
	}
	
	@Override
	public void start() {
		// refresh runs before hintShowing is set, so one more tour step runs, and then the tour
		// pauses under the overlay.
		refresh();
		hintShowing = true;
		rootLayout.addView(detectingView);
        detectingText =
        		(TextView)activity.findViewById(ViewIds.hint_detecting);
        // Alpha goes from 0 to 1 over 400 ms and reverses forever, so the text fades in and out on
        // an 800 ms cycle.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        detectingText.startAnimation(anim);
        
        detectingActive = true;
	}
	
	@Override
	public void hide() {
		// The detectingActive check makes a second hide, or a hide without start, leave
		// hintShowing and the layout untouched, so a modal hint that set the flag stays in
		// control.
		if (detectingActive) { 
			hintShowing = false;
			rootLayout.removeView(detectingView);
		}
        detectingActive = false;
	}
	
	/**
	 * The Handler binds to the looper of the thread that builds the manager, so setStage
	 * can be called from any thread.
	 */
	Handler handler = new HintHandler(this);

	/**
	 * Sends a message to the {@link #handler}
	 */
	@Override
	public void setStage(int message) {
		// Codes are handled by HintHandler: 1 calls start, 0 is counted toward hide, and 3 resets
		// the count.
		handler.sendEmptyMessage(message);
	}
}
