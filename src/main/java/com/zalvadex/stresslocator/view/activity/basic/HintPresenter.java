/*
 * Shows intro overlays, a status prompt and rotating quick tips on the charts screen, advancing a
 * step counter on each refresh() call. The constructor reads the skip preference and the measure
 * mode, then either opens the camera hint or calls refresh(). Intro steps run only when skip is
 * set and no hint is visible. Each overlay's close listener removes the overlay, clears
 * hintVisible and calls refresh() again. HintHandler receives codes from setStage() and calls
 * start() and hide() to run and stop a blink on the status text.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.common.HintController;

/**
 * Controlls display of hints, quick tips etc.
 * Advancing is done via refresh() call.
 */
public class HintPresenter implements HintController {
	
	/**
	 * Copied once from AppState.measureMode; value 2 together with the skip preference makes the
	 * camera hint appear first.
	 */
	private int mode;
	private boolean skipIntro;
	private LayoutInflater inflater;
	private Activity activity;
	private TextView quickTipText;
	private ImageView quickTipImage;
	FrameLayout chartsLayout;
	private TextView statusInfoText;
	private int hintStep  = 0;

	
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds this presenter and runs start() and hide() on that thread.
	 */
	Handler handler = new HintHandler(this);

	/**
	 * Shared with both close listeners, which clear it; while it is true, refresh() skips the
	 * intro steps.
	 */
	boolean hintVisible = false;
	/**
	 * Set by start() and cleared by hide(), so the blink is stopped and the detected text is set
	 * only once per start.
	 */
	private boolean pulseAnimating = false;

	public HintPresenter(Activity activity){
		this.activity = activity;
		mode = AppState.measureMode;

		// With readAgain false, the XML defaults are written only if they have never been applied,
		// so values the user has chosen are kept.
		PreferenceManager.setDefaultValues(this.activity, XmlRes.preferences, false);
		SharedPreferences sp_pref = PreferenceManager.getDefaultSharedPreferences(this.activity);
		boolean skip = sp_pref.getBoolean("skip", false);
		if(skip){
			skipIntro = true;
		} else{
			skipIntro = false;
		}


		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		quickTipText = (TextView) this.activity.findViewById(ViewIds.quickTip);
		quickTipImage = (ImageView) this.activity.findViewById(ViewIds.quickTipImage);
		chartsLayout = (FrameLayout) this.activity.findViewById(ViewIds.charts_layout_root);


		// In mode 2 with skip set, the camera hint appears first and hintStep stays 0. Closing it
		// calls refresh(), which then shows the time hint at step 0.
		if(mode == 2 && skipIntro){
			showCameraHint();
		} else{
			refresh();
		}

		// Looking this view up after refresh() is enough, because step 0 never touches
		// statusInfoText.
		statusInfoText = (TextView) this.activity.findViewById(ViewIds.staus_info_text);	

	}
	

	/**
	 * Shows helping text and image
	 */
	private void showQuickTip(int textId, int startxIndicatorId) {
		quickTipText.setText(textId);
		quickTipImage.setImageResource(startxIndicatorId);
	}
	
	/* (non-Javadoc)
	 * @see com.zalvadex.stresslocator.view.activity.common.HintController#refresh()
	 */
	@Override
	public void refresh() {
		if (!hintVisible && skipIntro) {
			switch (hintStep) {
			case 0:
				showTimeHint();
				break;
			case 1:
				statusInfoText.setText(StringRes.hint_if_you_are_ready);
				break;
			default:
				break;
			}
		}

		// Runs outside the intro guard, so quick tips change even while an overlay is open.
		switch (hintStep) {
		case 5:
			showQuickTip(StringRes.quick_tip_10_45, Drawables.senzor);
			break;
		case 40:
			showQuickTip(StringRes.quick_tip_45_60, Drawables.ic_menu_share);
			break;
		case 60:
			showQuickTip(StringRes.quick_tip_60_80, Drawables.senzor);
			break;
		case 80:
			showQuickTip(StringRes.quick_tip_80_100, Drawables.ic_menu_mylocation);
			break;
		case 100:
			showQuickTip(StringRes.quick_tip_100_126, Drawables.excersise_big);
			break;
		default:
			break;
		}
		hintStep++;
		// Example: at step 120 the increment gives 121, which resets to 2, so steps 0 and 1 never
		// repeat and each tip comes back every 119 calls.
		if(hintStep > 120){
			hintStep = 2;
		}
	}

	private void showCameraHint() {
		// Set before the overlay is added, so refresh() calls made while it is open skip the intro
		// steps until its close listener runs.
		hintVisible = true;
		final View cameraHintView = inflater.inflate(LayoutRes.charts_hint_camera_info,
				(ViewGroup)activity.findViewById(LayoutRes.charts_hint_camera_info));
		chartsLayout.addView(cameraHintView);
		ImageButton cameraHintCloseButton = (ImageButton) activity
				.findViewById(ViewIds.hint_camera_close_button);
		cameraHintCloseButton.setOnClickListener( new CameraHintCloseListener(this, cameraHintView));
	}
	
	private void showTimeHint() {
		hintVisible = true;
		final View timeHintView = inflater.inflate(LayoutRes.charts_hint_time_info,
				(ViewGroup)activity.findViewById(LayoutRes.charts_hint_time_info));
		chartsLayout.addView(timeHintView);
		ImageButton timeHintCloseButton = (ImageButton) activity
				.findViewById(ViewIds.hint_time_close_button);
		timeHintCloseButton.setOnClickListener(new TimeHintCloseListener(this, timeHintView));
	}
	
	
	/* (non-Javadoc)
	 * @see com.zalvadex.stresslocator.view.activity.common.HintController#start()
	 */
	@Override
	public void start() {
		// hintVisible is set after refresh(), so this call can still show an intro hint but later
		// calls cannot until the pulse stops.
		refresh();
		hintVisible = true;
		statusInfoText.setText(StringRes.detecting_your_pulse_signal_);
		
		// Fades 0 to 1 in 400 ms, reverses, and repeats until hide clears it.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(400); 
		anim.setStartOffset(20);    
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		statusInfoText.startAnimation(anim);
		pulseAnimating  = true;
	}
	
	/* (non-Javadoc)
	 * @see com.zalvadex.stresslocator.view.activity.common.HintController#hide()
	 */
	@Override
	public void hide() {
		// HintHandler calls hide() on every tick from the fourth on, so this guard limits the
		// reset to the first call after start().
		if(pulseAnimating){
			hintVisible = false;
			statusInfoText.setAnimation(null);
			statusInfoText.setText(StringRes.your_pulse_vawes_detected);
		}
		pulseAnimating = false;
	}

	/* (non-Javadoc)
	 * @see com.zalvadex.stresslocator.view.activity.common.HintController#setStage(int)
	 */
	@Override
	public void setStage(int i) {
		// Posts code i to HintHandler for later handling: 0 counts a pulse tick, 1 calls start(),
		// 3 resets the tick count, and other codes are ignored.
		handler.sendEmptyMessage(i);
	}

	

}
