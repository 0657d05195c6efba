/*
 * addSamples rebuilds the scatter from scratch on every call; the formatter sets only a point
 * colour, so points are drawn without a line.
 */
package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;

import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.ViewIds;

/**
 * The Poincare plot on poincareChart: each beat interval (x) against the next one (y), in ms.
 */
public class PoincareChartView {
	private final XYPlot plot;
	private final SimpleXYSeries series = new SimpleXYSeries("Poincare");

	public PoincareChartView(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.poincareChart);
		plot.addSeries(series, new LineAndPointFormatter(null, Color.CYAN, null, null));
	}

	/**
	 * Plots the pairs of the filtered beats (row 0 interval, row 3 time in s) before upTo.
	 */
	public synchronized void addSamples(double[][] filtered, double upTo) {
		clearSeries();
		// Starts at i = 1 to pair each interval with the one before, and the later beat's time
		// decides the cut; intervals 800, 850, 790 give the points (800, 850) and (850, 790).
		for (int i = 1; i < filtered[0].length && filtered[3][i] < upTo; i++) {
			series.addLast(filtered[0][i - 1], filtered[0][i]);
		}
		plot.redraw();
	}

	private void clearSeries() {
		while (series.size() > 0) {
			series.removeLast();
		}
	}

	public synchronized void reset() {
		clearSeries();
		plot.redraw();
	}
}
