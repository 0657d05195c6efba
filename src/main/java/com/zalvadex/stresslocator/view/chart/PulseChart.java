/*
 * Plots heart rate against time in seconds on one XYPlot and keeps at most
 * Constants.pulseTimeWindow seconds of points. updateSeries reads time from row 3 and heart rate
 * from row 2 of the given array and appends only rows newer than the last plotted point. It then
 * drops points that fall out of the window, scrolls the time axis once the newest time passes the
 * window, and fits the heart-rate axis to the scanned values. clear empties the series.
 */
package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.androidplot.Plot;
import com.androidplot.ui.AnchorPosition;
import com.androidplot.ui.TextOrientationType;
import com.androidplot.ui.XLayoutStyle;
import com.androidplot.ui.YLayoutStyle;
import com.androidplot.util.PixelUtils;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.config.Constants;

import java.text.DecimalFormat;

public class PulseChart {
	private final XYPlot plot;
	private final SimpleXYSeries series;
	private int maxHr;
	private int minHr;
	/**
	 * Width of the visible time window in seconds, and also the initial upper end of the time
	 * axis.
	 */
	private final int upperBound = Constants.pulseTimeWindow;

	public PulseChart(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.pulseChart);
		series = new SimpleXYSeries("Pulse");

		LineAndPointFormatter seriesFormatter = new LineAndPointFormatter(Color.RED, null, null, null);

		Paint paint = new Paint();
		paint.setAlpha(200);
		paint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR));

		// Initial axes are 50 to 150 per minute and 0 to upperBound seconds, until updateSeries
		// moves them.
		plot.setRangeBoundaries(50, 150, BoundaryMode.FIXED);
		plot.setDomainBoundaries(0, upperBound, BoundaryMode.FIXED);

		plot.setRangeStepValue(3);
		plot.setDomainStepValue(5);

		plot.addSeries(series, seriesFormatter);

		plot.setBorderStyle(Plot.BorderStyle.NONE, null, null);
		plot.setBorderPaint(null);
		plot.getGraphWidget().setBorderPaint(null);
		plot.setRangeValueFormat(new DecimalFormat("0.#"));
		plot.setDomainValueFormat(new DecimalFormat("#"));
		plot.getGraphWidget().setMarginRight(10);
		plot.getGraphWidget().setMarginTop(10);

		plot.setBackgroundPaint(new Paint(Color.BLACK));

		plot.setTitle("Actual heart rate in time");
		plot.getTitleWidget().getLabelPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getTitleWidget().getLabelPaint().setColor(Color.WHITE);
		plot.getTitleWidget().pack();

		plot.getBackgroundPaint().setColor(Color.BLACK);
		plot.getGraphWidget().getBackgroundPaint().setColor(Color.BLACK);
		plot.getGraphWidget().getGridBackgroundPaint().setColor(Color.BLACK);
		plot.getGraphWidget().getDomainGridLinePaint().setColor(Color.TRANSPARENT);
		plot.getGraphWidget().getRangeGridLinePaint().setColor(Color.TRANSPARENT);

		plot.getGraphWidget().getDomainLabelPaint().setColor(Color.WHITE);
		plot.getGraphWidget().getRangeLabelPaint().setColor(Color.WHITE);

		plot.getGraphWidget().getDomainOriginLinePaint().setColor(Color.WHITE);
		plot.getGraphWidget().getRangeOriginLinePaint().setColor(Color.WHITE);
		plot.getGraphWidget().getDomainOriginLabelPaint().setColor(Color.WHITE);
		plot.getGraphWidget().getRangeOriginLabelPaint().setColor(Color.WHITE);


		plot.getRangeLabelWidget().setText("Heart Rate (1/min)");
		plot.getTitleWidget().getLabelPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getRangeLabelWidget().setOrientation(TextOrientationType.VERTICAL_ASCENDING);
		plot.getRangeLabelWidget().getLabelPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getDomainLabelWidget().getLabelPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getDomainLabelWidget().setText("Time (s)");
		plot.getDomainLabelWidget().position(0.90f, XLayoutStyle.RELATIVE_TO_LEFT, 0, YLayoutStyle.RELATIVE_TO_BOTTOM, AnchorPosition.CENTER);

		plot.getRangeLabelWidget().getLabelPaint().setColor(Color.WHITE);
		plot.getRangeLabelWidget().pack();

		// The legend is taken out of the layout, so the single series is drawn without one.
		plot.getLayoutManager().remove(plot.getLegendWidget());


	}

	public SimpleXYSeries getSeries() {
		return series;
	}

	/**
	 * Returns the time of the newest point, or -1.0 when the series is empty. An empty series
	 * therefore accepts any time above -1 as new, for example a first row at 0 s.
	 */
	public double getLastValue() {
		return series.size() == 0 ? -1.0 : series.getX(series.size() - 1).doubleValue();
	}


	/**
	 * upTo is an exclusive time limit: scanning stops at the first row whose time reaches it, and
	 * no later row is read even if its time is smaller.
	 */
	public void updateSeries(double[][] data, double upTo) {
		try {
			maxHr = Integer.MIN_VALUE;
			minHr = Integer.MAX_VALUE;
			for (int i = 0; i < data[0].length; i++) {
				if (data[3][i] >= upTo) {
					break;
				}
				// A row at or before the newest plotted time is skipped, so passing overlapping
				// arrays again adds no duplicates.
				if (data[3][i] > getLastValue()) {
					getSeries().addLast(data[3][i], data[2][i]);
				}

				// The heart-rate range covers every scanned row, not only newly added ones,
				// truncated to int. If no row is scanned, nothing below changes.
				if (data[2][i] > maxHr) {
					maxHr = (int) data[2][i];
				}
				if (data[2][i] < minHr) {
					minHr = (int) data[2][i];
				}
			}
			// This only happens when no row was scanned, for example with an empty array or a
			// first time already at upTo; then nothing is trimmed or redrawn.
			if (minHr > maxHr) {
				return;
			}
			// The upper end is taken before the span test below and the lower end after it. Old
			// points are dropped until the series spans no more than upperBound.
			double domain_UpperBound = getLastValue();
			// Example: with upperBound 60 and points from 0 to 75 s, points are removed from the
			// front while 75 minus the first time exceeds 60, which leaves the points from 15 s
			// on.
			while ((domain_UpperBound - getSeries().getX(0).doubleValue()) > upperBound) {
				getSeries().removeFirst();
			}
			double domainLowerBound = getSeries().getX(0).doubleValue();
			// Until the newest time passes upperBound, the axis keeps its initial span of 0 to
			// upperBound.
			if (domain_UpperBound > upperBound) {
				plot.setDomainBoundaries(domainLowerBound, domain_UpperBound, BoundaryMode.FIXED);
			}
			setRangeBounds(maxHr, minHr);
			plot.redraw();
		} catch (IllegalMonitorStateException mse) {
			System.out.println(mse);
		}
	}

	/**
	 * Sets the bounds of the heart rate axis.
	 */
	private void setRangeBounds(double maxY, double minY) {
		plot.setRangeBoundaries(minY, maxY, BoundaryMode.FIXED);
	}

	public void clear() {
		int size = series.size();
		// size is read once, so exactly that many removals are tried. An exception from any
		// removal is ignored and the loop goes on.
		for (int i = 0; i < size; i++) {
			try {
				series.removeFirst();
			} catch (Exception e) {
			}
		}
		plot.redraw();

	}


}
