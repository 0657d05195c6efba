/*
 * Fills the measurement screen's widgets from the latest reading. The constructor looks up each
 * widget and tolerates any that the current layout lacks. It sets the bar maxima and marks SpO2
 * unavailable for measure modes 2 and 4. It shows the user name and stored age, and builds a
 * StressModel from that age. updateSample stores a Measurement and pulse-oximetry value and feeds
 * the model, and updateViews then writes those stored values to the widgets. The getters read the
 * same stored state, so they return zeros until the first updateSample call.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.analysis.Measurement;
import com.zalvadex.stresslocator.analysis.StressModel;

/**
 * Displays result
 */
@SuppressLint("NewApi")
public class MeasurementDisplay {

	private TextView relaxationText;
	private TextView relaxationValueText;
	private TextView concentrationText;
	private TextView concentrationValueText;
	private ProgressBar concentrationBar;
	private ProgressBar concentrationBar1;
	private ProgressBar relaxationBar;
	private TextView heartRateText;
	private ProgressBar heartRateBar;
	private TextView spo2Text;
	private TextView percentText;
	private ProgressBar spo2Bar;
	private ProgressBar relaxationBar1;
	private ProgressBar progressBarPercent;
	private TextView percentValueText;
	/**
	 * Copies of the last sample's fields, taken in updateSample; spo2 arrives as a separate
	 * argument rather than from the sample.
	 */
	private int heartRate;
	private int eValue;
	private int sdnn;
	private int dValue;
	private int spo2;
	private Activity activity;
	private Measurement sample = null;
	/**
	 * Built once from the stored age; updateSample feeds it and the percent views read from it.
	 */
	private StressModel model;

	public MeasurementDisplay(Activity activity) {
		this.activity = activity;

		relaxationText = (TextView) this.activity
				.findViewById(ViewIds.relaxationText);
		relaxationValueText = (TextView) this.activity
				.findViewById(ViewIds.relaxationText1);
		concentrationText = (TextView) this.activity
				.findViewById(ViewIds.concentrationText);
		concentrationValueText = (TextView) this.activity
				.findViewById(ViewIds.concentrationText1);
		concentrationBar = (ProgressBar) this.activity
				.findViewById(ViewIds.concentrationBar);
		concentrationBar1= (ProgressBar) this.activity
				.findViewById(ViewIds.concentrationBar1);
		relaxationBar = (ProgressBar) this.activity
				.findViewById(ViewIds.relaxationBar);
		relaxationBar1 = (ProgressBar) this.activity
				.findViewById(ViewIds.relaxationBar1);
		progressBarPercent = (ProgressBar) this.activity
				.findViewById(ViewIds.progressBar1);
		heartRateText = (TextView) this.activity
				.findViewById(ViewIds.progress_HR);
		heartRateBar = (ProgressBar) this.activity
				.findViewById(ViewIds.progressBarHR);
		
		// updateViews sets the raw heart rate as progress, and ProgressBar clamps to its max, so
		// any rate of 150 or more shows a full bar.
		if (heartRateBar != null)
			heartRateBar.setMax(150);
		
		spo2Bar = (ProgressBar) this.activity
				.findViewById(ViewIds.progressBarSpO2);
		
		// Paired with spo2-50 in updateViews, so the bar spans readings 50 to 100; for example, 97
		// gives progress 47 of 50, and readings below 50 clamp to empty.
		if (spo2Bar != null)
			spo2Bar.setMax(50);
		

		spo2Text = (TextView) this.activity
				.findViewById(ViewIds.progress_SpO2);
		
		percentText = (TextView) this.activity.findViewById(ViewIds.perc);
		
		// Sensor types 2 and 4 give no SpO2: it reads unavailable here and in updateViews.
		if ((AppState.measureMode == 2 || AppState.measureMode == 4)
				&& spo2Text != null) {
			spo2Text.setText("unavailable");
			percentText.setText("");
		}
		
		// Mode 4 also retitles the plethysmogram chart and repeats the SpO2 lookup and text.
		if (AppState.measureMode == 4) {
			XYPlot chartView = (XYPlot) this.activity
					.findViewById(ViewIds.plethChart);
			
			if (chartView != null) {
				chartView.setTitle("Plethysmogram unavailable");
			}
			
			spo2Text = (TextView) this.activity
					.findViewById(ViewIds.progress_SpO2);
			
			if (spo2Text != null) {
				spo2Text.setText("unavailable");
				percentText.setText("");
			}
		}	
			
		percentValueText = (TextView) this.activity
				.findViewById(ViewIds.progress_percent1);
		
		TextView nameInfo = (TextView) this.activity
				.findViewById(ViewIds.name_info);
		TextView ageInfo = (TextView) this.activity
				.findViewById(ViewIds.age_info);

		// With readAgain false, the XML defaults are written only if they have not been applied
		// before, so existing user values are kept.
		PreferenceManager.setDefaultValues(
				this.activity,
				XmlRes.preferences, false);

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this.activity);
		
		if (nameInfo != null)
			nameInfo.setText(AppState.userName);
		
		if (ageInfo != null)
			ageInfo.setText(settings.getString("Age", "0"));
		
		// The age is stored as a string, so it is parsed here; a missing value reads as "0", and a
		// non-numeric one throws NumberFormatException.
		int myAge = Integer.valueOf(settings.getString("Age", "0"));
		model = new StressModel(myAge);
	}
	
	/**
	 * sample must be non-null, since its fields are read straight away; each call also advances
	 * the model with the new values.
	 */
	public void updateSample(int pulseOxi, Measurement sample) {
		this.sample = sample;
		this.spo2 = pulseOxi;
		this.heartRate = this.sample.heartRate;
		this.dValue = this.sample.dValue;
		this.eValue = this.sample.eValue;
		this.sdnn = this.sample.sdnn;
		model.update(heartRate, dValue, eValue, sdnn);
	}

	/**
	 * Updates widgets
	 */
	public void updateViews(int type) {
		// Before the first updateSample, nothing is written, so the widgets keep their layout
		// text.
		if (this.sample != null) {
			if (heartRateText != null) {
				heartRateText.setText(Integer.toString(heartRate));
			}

			if (AppState.measureMode == 2 || AppState.measureMode == 4) {
				if (spo2Text != null) {
					spo2Text
							.setText("unavailable");
				}
			} else {
				
				if (spo2Text != null) {
					spo2Text.setText(Integer.toString(this.spo2));
				}
					
				if (spo2Bar != null) {
					spo2Bar.setProgress(spo2-50);
				}
					
				
			}

			// Concentration is scaled logarithmically as floor(ln(x) * 15), capped at 100; values
			// of 0 or below become 1 and so give 0. For example, 100 gives 69, and about 787 or
			// more gives 100.
			int focus = sample.concentration > 0 ? sample.concentration : 1;
			
			int concent = (int) (Math.log(focus) * 15.0);
			concent = (concent > 100) ? 100 : concent;
			if (concentrationBar != null) {
				concentrationBar.setProgress(concent);
				}
			if (concentrationBar1 != null) {
				concentrationBar1.setProgress(concent);
				}
			
			// Same log scale and cap as concentration; for example, a relaxation of 20 gives
			// floor(2.996 * 15) = 44.
			int relaxed = sample.relaxation > 0 ? sample.relaxation : 1;
			relaxed = (int) (Math.log(relaxed) * 15.0);
			relaxed = (relaxed <= 100) ?  relaxed : 100;
			if (relaxationBar != null) {
				relaxationBar.setProgress(relaxed);
				}
			if (relaxationBar1 != null) {
				relaxationBar1.setProgress(relaxed);
				}
			//Unit
			String unit = (type == 2) ? "" : " %";
			
			// For type 2 the numbers are shown bare; any other type appends " %".
			if (concentrationText != null) {
				concentrationText.setText(Integer.toString(concent) + unit);
			}
			if (concentrationValueText != null) {
				concentrationValueText.setText(Integer.toString(concent) + unit);
			}
			if (relaxationText != null) {
				relaxationText.setText(Integer.toString(relaxed) + unit);
			}
			if (relaxationValueText != null) {
				relaxationValueText.setText(Integer.toString(relaxed)+ unit);
			}
			
			if (percentValueText != null) {
				// The model percent always carries " %", whatever the type.
				percentValueText.setText(Integer.toString(model.getPercent()) + " %");
			}
			if (progressBarPercent != null) {
				progressBarPercent.setProgress(model.getPercent());
			}

			if (heartRateBar != null) {
				heartRateBar.setProgress(heartRate);
			}
		}
	}
	
	/**
	 * Gets heart rate
	 */
	public int getHeartRate() {
		// All of these getters return 0 until updateSample has run, because the fields keep their
		// int defaults.
		return heartRate;
	}

	/**
	 * Gets D-value
	 */
	public int getDValue() {
		return this.dValue;
	}

	/**
	 * Gets E-value
	 */
	public int getEValue() {
		return this.eValue;
	}

	/**
	 * Gets StressModel progress percent
	 */
	public int getProgressPercent() {
		return model.getPercent();
	}

	public int getSecondaryScore() {
		return model.getSecondaryScore();
	}
	
	/**
	 * Gets concentration
	 */
	public int getConcentration() {
		// Returns the raw sample value, not the log-scaled number shown on screen.
		return (sample != null) ? sample.concentration : 0;
	}

	/**
	 * Gets relaxation
	 */
	public int getRelaxation() {
		return (sample != null) ? sample.relaxation : 0;
	}
}
