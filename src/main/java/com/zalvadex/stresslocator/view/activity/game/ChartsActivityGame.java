/*
 * Runs a timed game on top of the measuring screen. Each measurement result reaching onResult
 * turns concentration and relaxation into a score, and that score sets the altitude limit of the
 * LunarView drawing thread. A java.util.Timer posts half-second ticks (GameTickTask) that add a
 * time bonus, track the pulse state and end the game. onProgress and onUpdate feed the chart and
 * the clock, and the Handler fields carry score, time and debug text to the UI thread.
 * GameTickTask reads and writes these package-private fields directly, so both sides change them
 * only on the UI thread.
 */
package com.zalvadex.stresslocator.view.activity.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.MeasurementFilter;
import com.zalvadex.stresslocator.a.SignalState;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.SignalFrame;
import com.zalvadex.stresslocator.view.activity.common.InfoDialogs;
import com.zalvadex.stresslocator.view.activity.common.MeasureActivity;

import java.util.Timer;

public class ChartsActivityGame extends MeasureActivity {

    final Handler debugHandler = new DebugLogHandler(this);
    LunarView lunarView;
    TextView progressText;
    ProgressBar progressBar;
    Timer timer;
    GameTimerTask timerTask;
	private LinearLayout physicalLayout;
	private Button contestButton;
    /**
     * Score earned from rises in the measured level; GameTickTask adds bonus to it to form
     * displayScore.
     */
    float score;
    /**
     * Highest concentration-plus-relaxation level seen so far; only a rise above it earns score.
     */
    private int maxScore;
    int level;
    protected GameResultPanel chartUpdater = null;
    /**
     * Seconds counted by the ticks, 0.5 per tick, separate from the measured elapsed time in
     * stressData.
     */
    protected double elapsedTime = 0;
    Handler timeHandler = new GameTimeHandler(this);
    final Handler progressHandler = new ProgressHandler(this);
    /**
     * Game stage: 0 warm-up, 1 climbing, 2 score at 100. GameTickTask sets 3 when the game ends
     * before timeWindow + 2.
     */
    int phase = 0;
    /**
     * Last pulse state shown as overlay text; a tick shows new text only when currentState differs
     * from it.
     */
    SignalState previousState = SignalState.UNKNOWN;
    /**
     * Latest result from onResult; each tick reads its state into currentState.
     */
    MeasurementFilter reading = null;
    double bonus = 0;
    /**
     * Measured elapsed second at which phase 2 began, 0 until then; the game ends 5 s of tick time
     * after it.
     */
    int stableSince = 0;
    SignalState currentState = SignalState.UNKNOWN;
    /**
     * score + bonus capped at 100, shown in the progress bar and used for the final score.
     */
    float displayScore = 0;
    /** Set when the tick task ends the game, so its timer is not scheduled again. */
    boolean gameOver = false;


    @Override
    public void onProgress(int val) {
        if (plethChart != null) {
            if (stressData!=null)
                elapsedSeconds = stressData.getElapsed();
            // Updates the shown second only once elapsed passes it by more than one, so the time
            // handler runs about once a second. With secondsShown 10, an elapsed of 11.2 sets it
            // to 11, and 11.9 does not change it.
            if (elapsedSeconds > secondsShown+1) {
                secondsShown = (int) elapsedSeconds;
                timeHandler.sendEmptyMessage(0);
            }
            plethChart.addSample(val);
            if (val == Integer.MAX_VALUE) {
                Log.d("STLOC-INFO", "ad" + val);
            }
        }
    }


    @Override
    protected void setContestMode(boolean b) {
        contestMode = b;
        // The remaining seconds are timeWindow minus measured elapsed time; the result panel is
        // told whether phase 2 was reached.
        chartUpdater.showResult(phase >= 2, (int) (AppState.timeWindow - stressData.getElapsed()));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutRes.charts_activity_game1);
        super.onCreate(savedInstanceState);
        new InfoDialogs(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The level is kept as a string preference, so a value that is not a number throws
        // NumberFormatException here.
        level = Integer.parseInt(prefs.getString("current_level", "0"));
        AppState.currentLevel=level;
        if (level>2) {
        	LinearLayout layout = (LinearLayout)findViewById(ViewIds.panel_exercise2);
        	layout.setVisibility(View.INVISIBLE);
        }

    	playStopButton.setVisibility(View.INVISIBLE);
    	physicalLayout = (LinearLayout)findViewById(ViewIds.physical_layout);
    	contestButton = (Button) findViewById(ViewIds.contest_button);

        progressBar = (ProgressBar) findViewById(ViewIds.rocketBar1);
        progressText = (TextView) findViewById(ViewIds.rocketBarText1);

        lunarView = (LunarView) findViewById(ViewIds.lunar);

        TextView text = (TextView) findViewById(ViewIds.text);
        if (text!=null) {
            text.setText("ddddddddd");
            text.setVisibility(View.VISIBLE);
            lunarView.setTextView(text);
        }

        // The timer is cancelled in onPause and exit. A cancelled java.util.Timer cannot take new
        // tasks, so onResume schedules the ticks on a new one until the game is over.
        timer=new Timer();
        // onResume runs after onCreate, so this first timer is cancelled and replaced there before
        // it fires.
        timerTask = new GameTimerTask(this);
        elapsedTime=0;
        timer.schedule(timerTask, 2000, 500); // first tick after 2 s, then every 0.5 s


        if (chartUpdater == null) {
            chartUpdater = new GameResultPanel(this);
        }
        phase=0;

        // Starts the measurement at once with AppState.timeWindow as its length, so the game
        // begins without a button press.
        playOrStopMeasure(null);
        if (timerView != null) {
            timerView.setTotal(AppState.timeWindow);
        }

    }

    @Override
    public void onResume() {
        super.onResume();;
        // After the game ends the timer stays cancelled, so no ticks run on a finished game.
        if (!gameOver) {
            timer.cancel();
            timer = new Timer();
            timerTask = new GameTimerTask(this);
            timer.schedule(timerTask, 2000, 500);
        }
    }

    @Override
    public void exit(View view) {
        timer.cancel();
        super.exit(view);
    }

    @Override
    public void onPause() {
        timer.cancel();
        super.onPause();

    }


    @Override
    public void startExcersise(View view, int i) {
    	playStopButton.setVisibility(View.INVISIBLE);


        super.pauseMeasure();
        super.startMeasure(i);

        // State 2 makes showButtons take the game-finished branch.
        state = 2;
    }

    @Override
    public void playOrStopMeasure(View view) {
    	showUnavailableState();

    	startExcersise(view, AppState.timeWindow);
        new MeasureTask(this).execute();
    }

    private void showUnavailableState() {
        if (lunarView!=null)
            lunarView.getThread().launch();
	}

	@Override
    public void playOrStopMeasure(View view, int lg) {
        super.playOrStopMeasure(view, lg);
    }

	@Override
	protected void hideButtons() {
		if (physicalLayout != null) {
			physicalLayout.setVisibility(View.VISIBLE);
		}
		if (contestButton != null)
			contestButton.setVisibility(View.GONE);
		
		super.hideButtons();
	}

	@Override
	protected void showButtons() {
        // Stops the measurement before the buttons change. The switch then picks contest or
        // auto-send handling by state: 2 for a game started with startExcersise, 1 otherwise.
        super.stopMeasure();
        switch (state) {

		case 2:
			if (physicalLayout!=null) {
				physicalLayout.setVisibility(View.GONE);
			}
			if (AppState.contestEnabled) {
				setContestMode(true);
                showContestButton();
			}
			if (!AppState.contestEnabled && AppState.autoSendEnabled) {
				setContestMode(false);
			}
			break;
		case 1:
			if (AppState.autoSendEnabled) {
				setContestMode(false);
			}
			break;
		}
		super.showButtons();
	}

	private void showContestButton() {
		if (contestButton!=null) {
			contestButton.setVisibility(View.VISIBLE);
			contestButton.setOnClickListener(new ContestClickListener(this, this));
		}
	}


    @Override
    public synchronized void onResult(MeasurementFilter results) {
        // Values below 1, a null result or a null inner result all count as 1, and ln 1 = 0, so
        // the level is never negative. A concentration of 20 gives (int)(15 × 2.996) = 44.
        final int concentrationLevel = (int)(15*Math.log(results != null ? (results.getResult()!=null ? results.getResult().concentration<1?1:results.getResult().concentration:1) : 1));
        final int relaxationLevel = (int)(15*Math.log(results != null ? (results.getResult()!=null ? results.getResult().relaxation<1?1:results.getResult().relaxation:1) : 1));
        reading = results;

        int lPos = concentrationLevel+relaxationLevel;
        // Only rises above the previous peak score, and a jump of more than 20 in one result is
        // ignored. With maxScore 30 and lPos 44, delta is 14, and at level 3 the score grows by
        // 0.3 × (4.5 − 3/2) × 14 = 14.7, where 3/2 is integer division giving 1.
        float delta = lPos-maxScore;
        if (delta<0) delta=0;
        if (lPos-maxScore>20) delta=0;
        // Score grows only while the last tick saw a detected pulse.
        if(currentState == SignalState.DETECTED) {

            if (score + delta > 0)
                score += 0.3*(4.5 - level / 2) * delta;

        }
        if (lPos>maxScore) maxScore=lPos;
        double f=-1;
        if (stressData!=null)
            f = stressData.getElapsed();

        Message msg = progressHandler.obtainMessage();

        displayScore = (float) (score+bonus);
        if (displayScore>100) displayScore = 100;
        msg.arg1= (int) (displayScore);
        progressHandler.sendMessage(msg);

        msg = debugHandler.obtainMessage();
        msg.obj=("lPos = "+(score)+", con = "+concentrationLevel+", rel = "+relaxationLevel+ "ctime="+ bonus +", f="+f);
        debugHandler.sendMessage(msg);

        lunarView.getThread().setAltitudeLimit((int) (displayScore));
        final int warmupSeconds = 20;


        // A phase of 1 or more never goes back to 0, and phase 2 skips the middle branch, so this
        // path only moves forward from phase 0 to 2. The first time phase 2 is reached, the
        // measured elapsed second is stored in stableSince.
        if (secondsShown<warmupSeconds && phase < 1) {
            phase=0;
            lunarView.getThread().setControlMode(0);
        }
        else if (displayScore < 100 && phase<2) {
            phase=1;
            lunarView.getThread().setControlMode(1);
            }
        else {
            phase=2;
            if (stableSince == 0) stableSince = (int) stressData.getElapsed();
            lunarView.getThread().setControlMode(2);
        }

        super.onResult(results);

    }

    @Override
    protected void refreshTimer() {
        lunarView.getThread().setThrust(secondsShown);
        // The overlay text shows while the shown second is 41 to 43.
        if (secondsShown>40 && secondsShown <44) {
            lunarView.getThread().setOverlayText("Meteority se blizi!");
        }
        if (secondsShown>44 && secondsShown<46) {
            // Clearing previousState at second 45 makes the next tick rewrite the pulse-state
            // overlay over the earlier message.
            previousState = SignalState.UNKNOWN;
        }
        super.refreshTimer();

    }

    @Override
    public void onUpdate(ProcessedSignal signal, SignalFrame frame) {
        stressData = signal;
        if (plethChart != null) {
            plethChart.resetPeak();

            sampleHandler.sendEmptyMessage(0);
            // The clock is moved only when the last signal value is non-zero.
            if (stressData.getLastValue()!=0.0 && timerView != null) {
                timerView.setElapsed((int)stressData.getElapsed());
            }

        }
    }

}
