/*
 * addSample appends each reader value with a running index as x, keeps a sliding window of 300
 * points, and tracks the min and max since the last resetPeak. resetPeak fixes the y axis to that
 * range and starts a new one.
 */
package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;

import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.ViewIds;

/**
 * Draws the latest plethysmogram (or camera brightness) values on the plethChart plot. Each beat
 * fits the value axis to the wave seen since the beat before and redraws.
 */
public class PlethChartView {
	/** Values shown at a time. */
	private static final int WIDTH = 300;

	private final XYPlot plot;
	private final SimpleXYSeries series = new SimpleXYSeries("Pleth");
	private int count = 0;
	private int min = Integer.MAX_VALUE;
	private int max = Integer.MIN_VALUE;

	public PlethChartView(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.plethChart);
		// The plot may be missing from the layout; the series still collects values.
		if (plot != null) {
			plot.addSeries(series, new LineAndPointFormatter(Color.GREEN, null, null, null));
		}
	}

	public synchronized void addSample(int value) {
		series.addLast(count++, value);
		if (series.size() > WIDTH) {
			series.removeFirst();
		}
		min = Math.min(min, value);
		max = Math.max(max, value);
	}

	public synchronized void resetPeak() {
		// A flat or empty range keeps the old axis; min and max are reset either way.
		if (plot != null && max > min) {
			plot.setRangeBoundaries(min, max, BoundaryMode.FIXED);
			plot.redraw();
		}
		min = Integer.MAX_VALUE;
		max = Integer.MIN_VALUE;
	}
}
