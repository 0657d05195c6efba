/*
 * Keeps one series on the plot, and setRange rebuilds it from the filtered matrix on every call.
 * setSdnn may be called from any thread through the volatile field, and updateSdnnText shows the
 * value later.
 */
package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.ViewIds;

/**
 * The beat intervals of the run over time on the hrvChart plot, and the SDNN in SDNN_value.
 */
public class HrvChartView {
	private final XYPlot plot;
	private final TextView sdnnText;
	private final SimpleXYSeries series = new SimpleXYSeries("RR");
	/**
	 * -1 means there is no SDNN yet, so updateSdnnText leaves the text as it is.
	 */
	private volatile int sdnn = -1;

	public HrvChartView(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.hrvChart);
		sdnnText = (TextView) activity.findViewById(ViewIds.SDNN_value);
		plot.addSeries(series, new LineAndPointFormatter(Color.YELLOW, null, null, null));
	}

	public void setSdnn(int sdnn) {
		this.sdnn = sdnn;
	}

	public void updateSdnnText() {
		if (sdnnText != null && sdnn >= 0) {
			sdnnText.setText(sdnn + " ms");
		}
	}

	/**
	 * Shows the filtered beats (row 0 interval in ms, row 3 time in s) before upTo.
	 */
	public synchronized void setRange(double[][] filtered, double upTo) {
		clearSeries();
		// Stops at the first beat at or after upTo, relying on row 3 being in time order; with
		// upTo 30, only beats before 30 s are shown.
		for (int i = 0; i < filtered[0].length && filtered[3][i] < upTo; i++) {
			series.addLast(filtered[3][i], filtered[0][i]);
		}
		if (series.size() > 1) {
			// With two or more points the x axis is fixed to the first and last shown times; a
			// single point keeps the previous bounds.
			plot.setDomainBoundaries(series.getX(0), series.getX(series.size() - 1), BoundaryMode.FIXED);
		}
		plot.redraw();
	}

	private void clearSeries() {
		// Empties the series by removing from the end until nothing remains.
		while (series.size() > 0) {
			series.removeLast();
		}
	}

	public synchronized void clear() {
		clearSeries();
		plot.redraw();
	}
}
