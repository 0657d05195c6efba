package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.androidplot.b.a_2;
import com.androidplot.b.l;
import com.androidplot.b.v;
import com.androidplot.b.w;
import com.androidplot.b.z;
import com.androidplot.c.e;
import com.androidplot.c_2;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.b_2;
import com.androidplot.xy.j;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.config.Constants;

import java.text.DecimalFormat;

public class PulseChart {
	private final XYPlot plot;
	private final j series;
	private int maxHr;
	private int minHr;
	/**
	 * Used both as the initial end of the time axis and as the largest allowed gap between the
	 * first and last x value of the series.
	 */
	private final int upperBound = Constants.pulseTimeWindow;

	public PulseChart(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.pulseChart);
		series = new j("Pulse");

		com.androidplot.xy.d seriesFormatter = new com.androidplot.xy.d((int) Color.RED, null, null, null);

		Paint paint = new Paint();
		paint.setAlpha(200);
		paint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR));

		plot.b(50, 150, b_2.FIXED);
		plot.a(0, upperBound, b_2.FIXED);

		plot.setRangeStepValue(3);
		plot.setDomainStepValue(5);

		plot.a(series, seriesFormatter);

		plot.a(c_2.NONE, null, null);
		plot.setBorderPaint(null);
		plot.getGraphWidget().a((Paint) null);
		plot.setRangeValueFormat(new DecimalFormat("0.#"));
		plot.setDomainValueFormat(new DecimalFormat("#"));
		plot.getGraphWidget().d(10);
		plot.getGraphWidget().c(10);

		plot.setBackgroundPaint(new Paint(Color.BLACK));

		plot.setTitle("Actual heart rate in time");
		plot.getTitleWidget().d().setTextSize(e.a(10));
		plot.getTitleWidget().d().setColor(Color.WHITE);
		plot.getTitleWidget().c();

		plot.getBackgroundPaint().setColor(Color.BLACK);
		plot.getGraphWidget().h().setColor(Color.BLACK);
		plot.getGraphWidget().e().setColor(Color.BLACK);
		plot.getGraphWidget().n().setColor(Color.TRANSPARENT);
		plot.getGraphWidget().o().setColor(Color.TRANSPARENT);

		plot.getGraphWidget().l().setColor(Color.WHITE);
		plot.getGraphWidget().m().setColor(Color.WHITE);

		plot.getGraphWidget().v().setColor(Color.WHITE);
		plot.getGraphWidget().t().setColor(Color.WHITE);
		plot.getGraphWidget().u().setColor(Color.WHITE);
		plot.getGraphWidget().w().setColor(Color.WHITE);


		plot.getRangeLabelWidget().a("Heart Rate (1/min)");
		plot.getTitleWidget().d().setTextSize(e.a(10));
		plot.getRangeLabelWidget().a(v.VERTICAL_ASCENDING);
		plot.getRangeLabelWidget().d().setTextSize(e.a(10));
		plot.getDomainLabelWidget().d().setTextSize(e.a(10));
		plot.getDomainLabelWidget().a("Time (s)");
		plot.getDomainLabelWidget().a(new l(0.90f, w.RELATIVE_TO_LEFT,
				0, z.RELATIVE_TO_BOTTOM, a_2.CENTER));

		plot.getRangeLabelWidget().d().setColor(Color.WHITE);
		plot.getRangeLabelWidget().c();

		// With a single series a legend adds nothing, so its widget is taken out of the layout.
		plot.getLayoutManager().remove(plot.getLegendWidget());


	}

	public j getSeries() {
		return series;
	}

	/**
	 * -1.0 stands for an empty series, so in updateSeries any first sample with a time above -1 is
	 * accepted.
	 */
	public double getLastValue() {
		return series.e() == 0 ? -1.0 : series.a(series.e() - 1).doubleValue();
	}


	/**
	 * Row 3 of data holds time and row 2 heart rate. Scanning stops at the first time at or after
	 * upTo, so row 3 is expected to ascend. A point is appended only when its time is past the
	 * last one, so repeated calls with overlapping data add no duplicates.
	 */
	public void updateSeries(double[][] data, double upTo) {
		try {
			maxHr = Integer.MIN_VALUE;
			minHr = Integer.MAX_VALUE;
			for (int i = 0; i < data[0].length; i++) {
				if (data[3][i] >= upTo) {
					break;
				}
				if (data[3][i] > getLastValue()) {
					getSeries().a(data[3][i], data[2][i]);
				}

				// The heart-rate range covers every scanned row, not only newly added ones,
				// truncated to int. If no row is scanned, maxHr stays Integer.MIN_VALUE and minHr
				// stays Integer.MAX_VALUE when passed on.
				if (data[2][i] > maxHr) {
					maxHr = (int) data[2][i];
				}
				if (data[2][i] < minHr) {
					minHr = (int) data[2][i];
				}
			}
			// The upper end is taken before the span test below and the lower end after it. The
			// test runs once per call, not in a loop.
			double domain_UpperBound = getLastValue();
			if ((domain_UpperBound - getSeries().a(0).doubleValue()) > upperBound) {
				getSeries().c();
			}
			double domainLowerBound = getSeries().a(0).doubleValue();
			// The time axis only follows the data once the last time passes upperBound; until then
			// the initial window from 0 stays. With upperBound 60 and a last time of 75, the axis
			// spans from the first x to 75.
			if (domain_UpperBound > upperBound) {
				plot.a(domainLowerBound, domain_UpperBound, b_2.FIXED);
			}
			setRangeBounds(maxHr, minHr);
			plot.c();
		} catch (IllegalMonitorStateException mse) {
			System.out.println(mse);
		}
	}

	/**
	 * Sets the bounds of the heart rate axis.
	 */
	private void setRangeBounds(double maxY, double minY) {
		plot.b(minY, maxY, b_2.FIXED);
	}

	public void clear() {
		// The count is read once, so the number of calls is fixed before the loop starts. A
		// failure on one call is ignored and the loop carries on.
		int size = series.e();
		for (int i = 0; i < size; i++) {
			try {
				series.c();
			} catch (Exception e) {
			}
		}
		plot.c();

	}


}
