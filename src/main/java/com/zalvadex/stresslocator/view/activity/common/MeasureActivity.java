/*
 * Screen that runs one timed measurement from the device held in AppState.activeMeasure and shows
 * its live signal, timer and results. The device reports through the MeasureListener methods;
 * those callbacks mostly store fields and post empty messages to three handlers (SampleHandler,
 * ChartTimeHandler, StateHandler), which then redraw charts, the seconds label and the button
 * state. playOrStopMeasure uses the measuring flag to choose between startMeasure and stopMeasure.
 * When a run passes its length, the result buttons appear so sendResult or snapAndShare can use
 * the collected data. Back and exit leave by relaunching the app's launch activity.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.MenuRes;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.MeasurementFilter;
import com.zalvadex.stresslocator.a.MeasureResult;
import com.zalvadex.stresslocator.a.ResultSender;
import com.zalvadex.stresslocator.analysis.Measurement;
import com.zalvadex.stresslocator.c.MeasurementData;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.SignalFrame;
import com.zalvadex.stresslocator.view.MeasureControl;
import com.zalvadex.stresslocator.view.MeasureListener;
import com.zalvadex.stresslocator.view.chart.PlethChartView;
import com.zalvadex.stresslocator.view.chart.TimerView;

public class MeasureActivity extends Activity implements MeasureListener {

    // *************************************************************** members
    protected Handler sampleHandler = new SampleHandler(this);

    /**
     * Handlers built with the no-argument constructor attach to the looper of the thread that
     * creates the activity, so their handleMessage runs there rather than on the thread that
     * posts.
     */
    Handler tickHandler = new ChartTimeHandler(this);
    protected Handler stateHandler = new StateHandler(this);
    protected PlethChartView plethChart = null;
    private MeasureControl device = null;
    private MeasureResult session = null;
    protected Button playStopButton; // start/stop measurement button
    private Button shareButton;
    private Button locateButton;
    private Button cloudButton;
    private CameraPreview cameraPreview;
    public MeasurementDisplay measurementDisplay = null;
    protected double elapsedSeconds = 0.0;
    public TextView timeText;
    /**
     * Starts as MEASURING; showButtons sets IDLE and the next MSG_MEASURING sets it back, see
     * StateHandler.
     */
    public int state = StateHandler.MEASURING;

    // handler method counters
    public int secondsShown = 0;

    // modules, dialogs
    public TimerView timerView = null;
    /**
     * Read by playOrStopMeasure to choose between stopping and starting.
     */
    private boolean measuring = false;
    protected boolean contestMode; // send results to the contest instead of
                                   // locating stress
    public ProcessedSignal stressData = null;
    protected HintController hintController = null;
    protected ExerciseController exerciseController = null;
    protected RatingOverlay ratingOverlay = null;

    // defaults
    protected int measureSeconds = 120;

    // **************************************************************** methods
    // measure, update charts
    protected void updateCharts() {
        // Runs from SampleHandler and needs measurementDisplay and timerView, which are created in
        // onCreate.
        measurementDisplay.updateViews(state);
        timerView.updateText();
    }

    /**
     * Called by ChartTimeHandler after each seconds-label update; does nothing while
     * hintController is null.
     */
    protected void refreshTimer() {
        if (hintController != null) {
            hintController.refresh();
        }
    }

    protected void showButtons() {
        // Setting IDLE here is what lets a later MSG_MEASURING from startMeasure switch the state
        // back to MEASURING.
        state = StateHandler.IDLE;
        if (shareButton != null)
            shareButton.setVisibility(View.VISIBLE);
        if (locateButton != null)
            locateButton.setVisibility(View.VISIBLE);
        if (cloudButton != null)
            cloudButton.setVisibility(View.VISIBLE);
    }

    protected void hideButtons() {
        if (shareButton != null)
            shareButton.setVisibility(View.GONE);
        if (locateButton != null)
            locateButton.setVisibility(View.GONE);
        if (cloudButton != null)
            cloudButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A null device is accepted here; startMeasure and stopMeasure then leave the screen
        // through onBackPressed.
        device = AppState.activeMeasure;
        if (device != null) {
            device.setCallback(this);

            // Only sensor type 2 gets the surface view and a CameraPreview over the device result.
            // Every other type leaves cameraPreview null.
            if (AppState.measureMode == 2) {

                this.findViewById(ViewIds.surfaceView1).setVisibility(
                        View.VISIBLE);
                session = device.getResult();
                cameraPreview = new CameraPreview(session, this);

            } else {
                cameraPreview = null;
            }
        }

        // Keeps the display on while this window is visible, so a run is not cut short by the
        // screen timeout.
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The null checks let a subclass create its own display, controller, chart, timer or
        // overlay before calling super.onCreate; only the missing ones are built here.
        if (measurementDisplay == null) {
            measurementDisplay = new MeasurementDisplay(this);
        }

        if (exerciseController == null) {
            exerciseController = new ExerciseController(this,
                    measurementDisplay);
        }

        if (plethChart == null) {
            plethChart = new PlethChartView(this);
        }

        // These lookups need a content view that already contains the ids; the share, locate and
        // cloud buttons are used below without null checks.
        timeText = (TextView) findViewById(ViewIds.total_time);

        if (timerView == null) {
            timerView = new TimerView(this);
        }

        playStopButton = (Button) findViewById(ViewIds.play_stop_btn);
        shareButton = (Button) findViewById(ViewIds.share_btn);
        locateButton = (Button) findViewById(ViewIds.locate_btn);
        cloudButton = (Button) findViewById(ViewIds.cloud_btn);

        if (ratingOverlay == null) {
            ratingOverlay = new RatingOverlay(this);
        }

        // hide buttons
        shareButton.setVisibility(View.GONE);
        locateButton.setVisibility(View.GONE);
        cloudButton.setVisibility(View.GONE);

        // Called at creation and again in onResume, so the sensor-4 placeholders are reapplied
        // after the screen returns.
        showUnavailableState();
    }

    // sensor type 4 provides no plethysmogram and no SpO2 value
    private void showUnavailableState() {
        // Any other mode returns without touching the views; each view is also null-checked
        // because a layout may lack it.
        if (AppState.measureMode == 4) {
            final Object chartObject = findViewById(ViewIds.plethChart);
            if (chartObject != null) {
                // The cast requires the ViewIds.plethChart view to be an XYPlot in the layout.
                XYPlot chart = (XYPlot) chartObject;
                chart.setTitle("Plethysmogram unavailable");
            }

            final Object valueObject = findViewById(ViewIds.progress_SpO2);
            if (valueObject != null) {
                TextView spO2Text = (TextView) valueObject;
                spO2Text.setText("unavailable");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuRes.main, menu);
        return true;
    }

    /**
     * Starts a given exercise
     * 
     */
    public void startExcersise(final View view, final int exerciseIndex) {

    }

    public void startExcersise(final View view) {
        // Forwards AppState.timeWindow as the index argument of the two-argument overload.
        startExcersise(view, AppState.timeWindow);
    }

    /**
     * Callback for "Start Measure" button.
     * 
     */
    public void playOrStopMeasure(final View view) {
        // AppState.timeWindow, last set by startMeasure, becomes the run length in seconds.
        playOrStopMeasure(view, AppState.timeWindow);
    }

    public void playOrStopMeasure(final View view, final int exerciseIndex) {
        // The button is made visible on every press, whichever branch runs.
        playStopButton.setVisibility(View.VISIBLE);

        if (measuring) {
            stopMeasure();
        } else {
            // pauseMeasure first stops the previous signal and resets the timer so a new run
            // starts from zero; the result buttons are then hidden again.
            pauseMeasure();
            startMeasure(exerciseIndex);
            hideButtons();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the device and closes the exercise controller before the activity is torn down.
        closeMeasure(null);
        super.onDestroy();
    }

    public void stopMeasure() {
        measuring = false;
        playStopButton.setCompoundDrawablesWithIntrinsicBounds(0,
                0, 0, Drawables.ic_menu_play_clip);
        playStopButton.setText(StringRes.start_measure);
        if (device != null) {
            // The device is reset rather than released, so a later start can reuse it.
            device.reset();
        }

        Log.d("STLOC-SYSTEM", "Stop Measure");

        // stop the camera recorder
        if ( (cameraPreview != null) && (AppState.measureMode == 2)) {
            cameraPreview.stop();
        }
        if (hintController != null) {
            hintController.setStage(3);
            hintController.hide();
        }

        // exerciseController is used without a null check, so onCreate must have run first.
        exerciseController.setPaused(true);
        // With no device the screen leaves at once through the relaunching onBackPressed.
        if (device == null) {
            onBackPressed();
        }
    }

    /**
     * Starts a measurement.
     * 
     * @param duration
     *            Measurement duration.
     */
    public void startMeasure(final int duration) {
        if (device == null) {
            onBackPressed();
        } else {

            // The same number serves as the run length in seconds and as AppState.timeWindow.
            measureSeconds = duration;
            // Stored globally so later playOrStopMeasure calls reuse it; e.g. startMeasure(120)
            // makes this run 120 s long and the next play press also 120 s.
            AppState.timeWindow = duration;

            // set total exercise time
            timerView.setTotal(measureSeconds);

            // measuring
            stateHandler.sendEmptyMessage(StateHandler.MSG_MEASURING);

            // on
            measuring = true;
            playStopButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, 0, Drawables.ic_menu_stop);
            playStopButton.setText(StringRes.stop_measure);

            // start reading procedure
            ResultHelper.incrementMeasureIndex(this);
            device.startMeasure();
            Log.d("STLOC-SYSTEM", "Start Measurement - " + cameraPreview);

            // start the camera recorder
            if ( (cameraPreview != null)
                    && (AppState.measureMode == 2)) {
                cameraPreview.start();
            }

            if (hintController != null) {
                hintController.start();
            }

            // Exercises resume only on the branch with a device; stopMeasure and onPause pause
            // them again.
            exerciseController.setPaused(false);
        }

    }

    public void onBackPressed(final View view) {
        onBackPressed();
    }
    
    public void showMessage(String message){
    	// Shows the message in ResultHelper's contest result dialog with this activity.
    	ResultHelper.showContestResultDialog(message, this);
    }

    
    // ***************************************************** callback functions
    // definition And interface implementation to catch events

    @Override
    public void onProgress(final int value) {
        // Nothing is recorded until plethChart exists. Elapsed time comes from the latest signal
        // given to onUpdate.
        if (plethChart != null) {
            if (stressData != null) {
                elapsedSeconds = stressData.getElapsed();
            }

            // The label ticks only when elapsed time exceeds the shown value by more than one
            // second: with secondsShown 4, elapsed 5.0 posts nothing and 5.2 sets secondsShown to
            // 5 and posts a tick, so the label can trail by just under two seconds.
            if (elapsedSeconds > secondsShown + 1) {
                secondsShown = (int) elapsedSeconds;
                tickHandler.sendEmptyMessage(0);
            }

            // Every sample reaches the chart whether or not the label ticked.
            plethChart.addSample(value);
            if (value == Integer.MAX_VALUE) {
                    Log.d("STLOC-INFO", "ad" + value );
            }
        }

    }

    @Override
    public void onUpdate(final ProcessedSignal signal,
            final SignalFrame frame) {

        // Stored before the chart check, so onProgress, onResult and sendResult see the newest
        // signal even when no chart exists.
        stressData = signal;
        if (plethChart != null) {
            plethChart.resetPeak();
            // Posting lets SampleHandler run updateCharts on the handler's looper instead of
            // inside this callback.
            sampleHandler.sendEmptyMessage(0);
            // A duration of 0 skips both the finish check and the timer update.
            if (stressData.getDuration() != 0) {
                if (timerView != null) {
                    // Finishes three seconds past the set length, e.g. with measureSeconds 120
                    // MSG_FINISHED is posted once duration reaches 123; later updates keep posting
                    // it, but StateHandler ignores them once state is IDLE.
                    if (stressData.getDuration() >= measureSeconds + 3) {
                        stateHandler.sendEmptyMessage(StateHandler.MSG_FINISHED);
                    }
                    // The duration is cast to int before it reaches the timer.
                    timerView.setElapsed((int) stressData.getDuration());
                }
            }
        }
    }

    @Override
    public synchronized void onResult(final MeasurementFilter results) {
        // Results that arrive before the first onUpdate are dropped, because no stressData SpO2
        // exists yet.
        Measurement sample = results.getResult();
        if (stressData != null) {
            // Pairs the latest signal's SpO2 with this result's Measurement.
            measurementDisplay.updateSample(stressData.getSpo2(), sample);

        }
    }

    @Override
    public void onError() {
    }

    protected void pauseMeasure() {
        // Stops the previous run's signal if there is one; timerView must already exist, since it
        // is reset without a check.
        if (stressData != null) {
            stressData.stop();
        }
        timerView.reset();

    }

    @Override
    public void onFinish() {
        if (hintController != null) {
            // A finished run moves the hint controller, if any, to stage 0.
            hintController.setStage(0);
        }
    }

    // ***************************************************** app menu functions
    // methods, callbacks for app menu buttons
    //
    // and other functions

    public void locateStress(final View view) {
        // Clears contest mode so sendResult goes to locateStress; setContestMode also shows the
        // rating overlay.
        setContestMode(false);
    }

    public void exit(final View view) {
        // Releases the device and stops the signal, then relaunches the app's launch activity;
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above it if it is already in the task.
        if (device != null) {
            device.release();
        }
        if (stressData != null) {
            stressData.stop();
        }
        Context context = getBaseContext();
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage( context.getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exercises pause whenever the screen goes to the background; the camera is stopped too,
        // and any exception from stopping it is ignored.
        exerciseController.setPaused(true);
        try {
            System.out.println("PAUSE");
            if (cameraPreview != null
                    && AppState.measureMode == 2)
                cameraPreview.stop();
        } catch (Exception e) {/* no need to handle RE */
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplies the sensor-4 placeholders each time the screen returns.
        if (AppState.measureMode == 4) {
            showUnavailableState();
        }
    }

    public void closeMeasure(final View view) {
        // Shared by onDestroy and onBackPressed; both members are null-checked, so it can run
        // before onCreate finishes.
        if (device != null) {
            device.release();
        }
        if (exerciseController != null) {
            exerciseController.close();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; instead the camera is stopped, the device released
        // and the launch activity restarted with CLEAR_TOP, the same relaunch as exit(View).
        exerciseController.close();

        try {
            if ( (cameraPreview != null)
                    && (AppState.measureMode == 2)) {
                // stop the camera recorder
                cameraPreview.stop();
            }

        } catch (Exception e) {/* lets not handle RE */
        }
        closeMeasure(null);
        Log.d("STLOC-SYSTEM", "Back Key");
        Context context = getBaseContext();
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage( context.getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(i);
    }

    public void snapAndShare(final View view) {
        // Passes this activity and the pressed view to ResultHelper.snapAndShare.
        ResultHelper.snapAndShare(this, view);
    }

    /**
     * Callback for the cloud button: the user's results stored on the server.
     */
    public void showHistory(final View view) {
        // Opens HistoryActivity on top of this screen without stopping a running measurement.
        startActivity(new Intent(this, HistoryActivity.class));
    }

    protected void setContestMode(final boolean contestMode) {
        this.contestMode = contestMode;
        // ratingOverlay is shown after the mode is stored.
        ratingOverlay.show();
    }

    public void sendResult(final int exerciseIndex) {

        // ResultSending.begin runs before either branch; both branches build the same
        // MeasurementData from the exercise index, current display and latest signal, and differ
        // only in the sender and the toast.
        ResultSending.begin(this);
        if (contestMode) {
            MeasurementData results = new MeasurementData(exerciseIndex,
                    measurementDisplay, stressData);
            ResultSender.contest(results, this);
            Toast.makeText(getApplicationContext(),
                    "Result sending to contest!", Toast.LENGTH_LONG).show();
        } else {
            MeasurementData results = new MeasurementData(exerciseIndex,
                    measurementDisplay, stressData);
            ResultSender.locateStress(results, this);
        }
    }

}
