/*
 * setTotal also sets the bar's maximum and redraws, while setElapsed only stores a value until
 * updateText or reset shows it.
 */
package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvadex.stresslocator.ViewIds;

/**
 * Shows the elapsed seconds of a run against its total, as text and bar. setElapsed may come from
 * any thread; updateText shows it on the screen's thread.
 */
public class TimerView {
	private final TextView text;
	private final ProgressBar bar;
	private int total = 0;
	/**
	 * volatile so a value set on another thread is seen by updateText.
	 */
	private volatile int elapsed = 0;

	public TimerView(Activity activity) {
		text = (TextView) activity.findViewById(ViewIds.TotalTime);
		bar = (ProgressBar) activity.findViewById(ViewIds.progress_Time);
	}

	public void setTotal(int seconds) {
		total = seconds;
		if (bar != null) {
			bar.setMax(seconds);
		}
		updateText();
	}

	public void setElapsed(int seconds) {
		elapsed = seconds;
	}

	public void updateText() {
		// Capped at total: elapsed 75 with total 60 shows "60 / 60 s" and a full bar.
		int shown = Math.min(elapsed, total);
		if (text != null) {
			text.setText(shown + " / " + total + " s");
		}
		if (bar != null) {
			bar.setProgress(shown);
		}
	}

	public void reset() {
		elapsed = 0;
		updateText();
	}
}
