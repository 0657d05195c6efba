/*
 * Runs the basic measurement screen on top of MeasureActivity. onCreate builds a PanelFlipper, a
 * StateSmileyView, a HintPresenter and a StartFromSlideHandler, then shows the exercise panels or
 * the info panels according to the "contest" preference. Measurements start through startExcersise
 * or the two playOrStopMeasure methods. The base class calls hideButtons and showButtons around a
 * run; showButtons reads the inherited state field, which startExcersise sets to 2, and then moves
 * to the results panels. StartButtonListener and ContestClickListener call back into this
 * activity.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.common.InfoDialogs;

public class ChartsActivityBasic extends com.zalvadex.stresslocator.view.activity.common.MeasureActivity {

	private LinearLayout physicalLayout;
	private Button contestButton;
	private PanelFlipper flipper = null;
	private StateSmileyView smileyView = null;
	private StartFromSlideHandler slideHandler = null;
	private boolean buttonMeasuring = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist if the base class
		// looks any of them up there.
		setContentView(LayoutRes.charts_activity_basic);
		super.onCreate(savedInstanceState);
		new InfoDialogs(this);

		physicalLayout = (LinearLayout) findViewById(ViewIds.physical_layout);
		contestButton = (Button) findViewById(ViewIds.contest_button);

		if (flipper == null) {
			flipper = new PanelFlipper(this, exerciseController);
		}
		if (smileyView == null) {
			smileyView = new StateSmileyView(this, measurementDisplay);
		}
		if (hintController == null) {
			hintController = new HintPresenter(this);
		}
		if (slideHandler == null) {
			slideHandler = new StartFromSlideHandler(this, flipper);
		} else {
			slideHandler.setFlipper(flipper);
			slideHandler.setActivity(this);
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// An unset "contest" preference counts as true, so the exercise panels are the default.
		boolean isContest = prefs.getBoolean("contest", true);
		Log.d("STLOC-", prefs.getString("time_window", "xxxx") + ", isContest=" + isContest);
		AppState.measureType = "prevention";
		if(isContest){
			flipper.showExercisePanels();
		}
		else{
			flipper.showInfoPanels();
		}

	}


	@Override
	public void startExcersise(View view, int timeWindow) {
		// The current measurement is paused before a new one starts with the given window. State 2
		// then tells showButtons that this run was an exercise.
		playStopButton.setVisibility(View.VISIBLE);
		super.pauseMeasure();
		super.startMeasure(timeWindow);

		flipper.showExercisePanels();
		state = 2;
	}

	@Override
	public void playOrStopMeasure(View view) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isContest = prefs.getBoolean("contest", true);
		// buttonMeasuring tracks only presses routed here. Runs started from the slide button
		// through StartButtonListener don't change it.
		if (buttonMeasuring) {
			buttonMeasuring = false;
			playOrStopMeasure(null, AppState.timeWindow);
		} else {
			buttonMeasuring = true;
			// In contest mode a first press starts an exercise with the window kept in AppState;
			// otherwise the base toggle handles it.
			if(isContest) {
				startExcersise(null, AppState.timeWindow);
			}
			else{
				playOrStopMeasure(null, AppState.timeWindow);
			}

		}

	}

	@Override
	public void playOrStopMeasure(View view, int timeWindow) {
		super.playOrStopMeasure(view, timeWindow);
	}

	@Override
	protected void hideButtons() {
		// Info panels replace the current ones and the contest button is hidden before the base
		// class hides its own buttons.
		flipper.showInfoPanels();

		physicalLayout.setVisibility(View.VISIBLE);
		contestButton.setVisibility(View.GONE);
		super.hideButtons();

	}


	@Override
	protected void showButtons() {

		// The measurement is stopped first, and then state picks the contest handling. State 1
		// only turns contest mode off when auto-send is on. State 2 hides the physical layout,
		// then either turns contest mode on and shows the contest button, or turns contest mode
		// off when auto-send is on. Any other state skips both branches.
		super.stopMeasure();

		switch (state) {
			case 1:
				if (AppState.autoSendEnabled) {
					super.setContestMode(false);
				}
				break;
			case 2:
				physicalLayout.setVisibility(View.GONE);
				if (AppState.contestEnabled) {
					super.setContestMode(true);
					showUnavailableState();
				}
				if (!AppState.contestEnabled && AppState.autoSendEnabled) {
					super.setContestMode(false);
				}
				break;
		}
		flipper.showResultsPanels();
		smileyView.refresh();

		super.showButtons();

	}


	private void showUnavailableState() {
		// Each call attaches a new ContestClickListener, which replaces the previous one.
		contestButton.setVisibility(View.VISIBLE);
		contestButton.setOnClickListener(new ContestClickListener(this, this));
	}


}
