/*
 * Draws an HRV power spectrum as three filled areas, VLF, LF and HF, on one XYPlot. The
 * constructor styles the plot and registers the three series. updateSpectrum then rebuilds all
 * series from each new spectrum and, on every sixth call, rescales the power axis from the peak it
 * has tracked. The plot field is static, so setRangeBounds and every instance act on the plot
 * found by the most recently constructed PsdChart.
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

import java.text.DecimalFormat;

public class PsdChart {
	private static XYPlot plot;

	private SimpleXYSeries vlfSeries = null;
	private SimpleXYSeries lfSeries = null;
	private SimpleXYSeries hfSeries = null;
	private final LineAndPointFormatter lfFormatter;
	private final LineAndPointFormatter hfFormatter;
	private final LineAndPointFormatter vlfFormatter;

	/**
	 * Set to the row count of the last spectrum array, not to its number of points.
	 */
	private int dataLength = 0;
	/**
	 * Counts calls since the last rescale of the power axis.
	 */
	private int updateCount = 0;
	/**
	 * Maximum power above 0.04 Hz seen since the last range update.
	 */
	private double maxPower = Integer.MIN_VALUE;

	public PsdChart(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.psdChart);

		lfFormatter = new LineAndPointFormatter(Color.RED, null, null, null);

		Paint lfPaint = new Paint();
		lfPaint.setAlpha(200);
		// The fill fades from black at the top to red 250 px down and mirrors beyond that. The HF
		// and VLF fills below do the same in blue and green.
		lfPaint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.RED, Shader.TileMode.MIRROR));
		lfFormatter.setFillPaint(lfPaint);

		hfFormatter = new LineAndPointFormatter(Color.BLUE, null, null, null);

		Paint paint = new Paint();
		paint.setAlpha(200);
		paint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.BLUE, Shader.TileMode.MIRROR));
		hfFormatter.setFillPaint(paint);

		vlfFormatter = new LineAndPointFormatter(Color.GREEN, null, null, null);

		Paint vlfPaint = new Paint();
		vlfPaint.setAlpha(200);
		vlfPaint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR));
		vlfFormatter.setFillPaint(vlfPaint);

		lfSeries = new SimpleXYSeries("LF");
		vlfSeries = new SimpleXYSeries("VLF");
		hfSeries = new SimpleXYSeries("HF");

		plot.addSeries(vlfSeries, vlfFormatter);
		plot.addSeries(lfSeries, lfFormatter);
		plot.addSeries(hfSeries, hfFormatter);

		// The power axis starts fixed at 0 to 0.15 until the first rescale in updateSpectrum. The
		// frequency axis stays at 0 to 0.4 Hz, which covers all three bands.
		plot.setRangeBoundaries(0, 0.15, BoundaryMode.FIXED);
		plot.setRangeStepValue(3);

		plot.setDomainBoundaries(0, 0.4, BoundaryMode.FIXED);
		plot.setDomainStepValue(6);

		plot.getDomainLabelWidget().pack();

		plot.setRangeLabel("Power (ms2/Hz)");
		plot.getRangeLabelWidget().getLabelPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getRangeLabelWidget().getLabelPaint().setColor(Color.WHITE);
		plot.getRangeLabelWidget().pack();

		plot.setDomainLabel("Frequency (Hz)");
		plot.getDomainLabelWidget().getLabelPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getDomainLabelWidget().position(0.90f, XLayoutStyle.RELATIVE_TO_LEFT, 0, YLayoutStyle.RELATIVE_TO_BOTTOM, AnchorPosition.CENTER);
		plot.getLegendWidget().position(0.3f, XLayoutStyle.RELATIVE_TO_LEFT, 0, YLayoutStyle.RELATIVE_TO_BOTTOM, AnchorPosition.CENTER);

		plot.getLegendWidget().getTextPaint().setTextSize(PixelUtils.dpToPix(10));
		plot.getDomainLabelWidget().getLabelPaint().setColor(Color.WHITE);
		plot.getDomainLabelWidget().pack();

		plot.getGraphWidget().setMarginLeft(5);
		plot.getGraphWidget().setMarginTop(10);
		plot.getLegendWidget().setMarginLeft(10);

		plot.getGraphWidget().setMarginRight(10);
		plot.setBorderStyle(Plot.BorderStyle.NONE, null, null);
		plot.setBorderPaint(null);
		plot.getGraphWidget().setBorderPaint(null);
		plot.getGraphWidget().setMarginTop(10);
		plot.setTitle("HRV power spectral density");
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


		plot.setDomainValueFormat(new DecimalFormat("0.##"));
		plot.setRangeValueFormat(new DecimalFormat("0.##"));
	}

	/**
	 * latestSpectrum holds powers in row 0 and frequencies in row 1, matched by index. Row 1 must
	 * be at least as long as row 0.
	 */
	public void updateSpectrum(double[][] latestSpectrum) {
		this.updateCount++;
		// The counter reaches 6 on the sixth call after a reset, and the axis is then set from the
		// peak collected before this spectrum is read. That peak covers five spectra the first
		// time and six after that. For example, a peak of 0.2 gives an upper bound of 0.22. If no
		// point above 0.04 Hz arrived, maxPower is still Integer.MIN_VALUE and the bound is 1.1
		// times that value.
		if (this.updateCount > 5) {
			setRangeBounds(1.1 * this.maxPower, 0);
			this.maxPower = Integer.MIN_VALUE;
			this.updateCount = 0; // reset
		}
		try {
			boolean firstLessThanTwo = false;
			boolean firstLessthanThree = false;
			// All three series are emptied, so each call plots only this spectrum.
			while (vlfSeries.size() != 0)
				vlfSeries.removeLast();
			while (lfSeries.size() != 0)
				lfSeries.removeLast();
			while (hfSeries.size() != 0)
				hfSeries.removeLast();

			// (0, 0) anchors the VLF area at the origin.
			vlfSeries.addLast(0, 0);
			// VLF: 0.0033-0.04 Hz, LF: 0.04-0.15 Hz, HF: 0.15-0.4 Hz; the first point of a band
			// is also added to the previous band so that the areas join
			for (int i = 0; i < latestSpectrum[0].length; i++) {
				// The peak used for rescaling counts every point above 0.04 Hz, including points
				// above 0.4 Hz that no band plots.
				if ((latestSpectrum[1][i] > 0.04)
						&& (latestSpectrum[0][i] > this.maxPower)) {
					this.maxPower = latestSpectrum[0][i];
				}
				if (latestSpectrum[1][i] > 0.0033
						&& latestSpectrum[1][i] <= 0.04) {
					vlfSeries.addLast(latestSpectrum[1][i], latestSpectrum[0][i]);
				}
				if (latestSpectrum[1][i] > 0.04
						&& latestSpectrum[1][i] <= 0.15) {
					// Example: with points at 0.039 and 0.041 Hz, 0.041 is the first LF point, so
					// it is also added to VLF and the gap between the two areas closes.
					if (!firstLessThanTwo) {
						vlfSeries.addLast(latestSpectrum[1][i], latestSpectrum[0][i]);
					}
					lfSeries.addLast(latestSpectrum[1][i], latestSpectrum[0][i]);
					firstLessThanTwo = true;
				}
				if (latestSpectrum[1][i] > 0.15
						&& latestSpectrum[1][i] <= 0.4) {
					if (!firstLessthanThree) {
						lfSeries.addLast(latestSpectrum[1][i], latestSpectrum[0][i]);
					}
					hfSeries.addLast(latestSpectrum[1][i], latestSpectrum[0][i]);
					firstLessthanThree = true;
				}
			}
			plot.redraw();
		} catch (IllegalMonitorStateException mse) {
			System.out.println(mse);
		}
		this.dataLength = latestSpectrum.length;
	}

	/**
	 * Keeps the maximum bound on the power axis updated for convenience.
	 */
	public static void setRangeBounds(double maxY, double minY) {
		// FIXED keeps the plot from autoscaling away from these bounds.
		plot.setRangeBoundaries(minY, maxY, BoundaryMode.FIXED);
	}
}
