/*
 * Turns a finished run into strings for a form post. It takes the shown analysis values from
 * MeasurementDisplay, the user's rating, the run's beat intervals as a comma-separated list and
 * the run's length in whole seconds. Every field is fixed at construction.
 */
package com.zalvadex.stresslocator.c;

import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.common.MeasurementDisplay;

/**
 * The form values that ResultSender posts for a finished run.
 */
public class MeasurementData {
	public final String pulse;
	public final String connection;
	public final String release;
	public final String smi;
	public final String spi;
	public final String pns;
	public final String sns;
	public final String hrvArray;
	public final String reliability;
	public final String length;
	public final String program;

	/**
	 * @param rank    the user's own rating of the run (1 to 3)
	 * @param display the shown values of the last analysis
	 * @param signal  the run's beats, or null when none came
	 */
	public MeasurementData(int rank, MeasurementDisplay display, ProcessedSignal signal) {
		pulse = Integer.toString(display.getHeartRate());
		connection = Integer.toString(display.getConcentration());
		release = Integer.toString(display.getRelaxation());
		smi = Integer.toString(display.getProgressPercent());
		spi = Integer.toString(display.getSecondaryScore());
		pns = Integer.toString(display.getDValue());
		sns = Integer.toString(display.getEValue());
		StringBuilder intervals = new StringBuilder();
		if (signal != null) {
			// getSamples returns a raw Vector that holds Sample objects, so each element is cast
			// here.
			for (Object beat : signal.getSamples()) {
				if (intervals.length() > 0) {
					intervals.append(',');
				}
				// Each interval is rounded to whole ms and joined without spaces; for example,
				// 812.6 and 790.2 become "813,790".
				intervals.append(Math.round(((Sample) beat).value));
			}
		}
		hrvArray = intervals.toString();
		reliability = Integer.toString(rank);
		// The time of the last beat, truncated to whole seconds, or 0 when no signal came.
		length = Integer.toString(signal != null ? (int) signal.getDuration() : 0);
		program = AppState.measureType;
	}
}
