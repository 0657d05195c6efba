package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.androidplot.b.a_2;
import com.androidplot.b.l;
import com.androidplot.b.w;
import com.androidplot.b.z;
import com.androidplot.c.e;
import com.androidplot.c_2;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.b_2;
import com.androidplot.xy.j;
import com.zalvadex.stresslocator.ViewIds;

import java.text.DecimalFormat;

public class PsdChart {
	/**
	 * Static, so every PsdChart shares one plot. Constructing another PsdChart replaces it, and
	 * the static setRangeBounds acts on the plot of the latest instance. Calling setRangeBounds
	 * before any PsdChart exists throws NullPointerException.
	 */
	private static XYPlot plot;

	private j vlfSeries = null;
	private j lfSeries = null;
	private j hfSeries = null;
	private final com.androidplot.xy.d lfFormatter;
	private final com.androidplot.xy.d hfFormatter;
	private final com.androidplot.xy.d vlfFormatter;

	private int dataLength = 0;
	private int updateCount = 0;
	/**
	 * Maximum power above 0.04 Hz seen since the last range update.
	 */
	private double maxPower = Integer.MIN_VALUE;

	public PsdChart(Activity activity) {
		plot = (XYPlot) activity.findViewById(ViewIds.psdChart);

		// Each band gets its own formatter. Its fill is a vertical gradient from black at y 0 to
		// the band colour at y 250 px, mirrored beyond that, at alpha 200.
		lfFormatter = new com.androidplot.xy.d((int) Color.RED, null, null, null);

		Paint lfPaint = new Paint();
		lfPaint.setAlpha(200);
		lfPaint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.RED, Shader.TileMode.MIRROR));
		lfFormatter.a(lfPaint);

		hfFormatter = new com.androidplot.xy.d((int) Color.BLUE, null, null, null);

		Paint paint = new Paint();
		paint.setAlpha(200);
		paint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.BLUE, Shader.TileMode.MIRROR));
		hfFormatter.a(paint);

		vlfFormatter = new com.androidplot.xy.d((int) Color.GREEN, null, null, null);

		Paint vlfPaint = new Paint();
		vlfPaint.setAlpha(200);
		vlfPaint.setShader(new LinearGradient(0, 0, 0, 250, Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR));
		vlfFormatter.a(vlfPaint);

		lfSeries = new j("LF");
		vlfSeries = new j("VLF");
		hfSeries = new j("HF");

		plot.a(vlfSeries, vlfFormatter);
		plot.a(lfSeries, lfFormatter);
		plot.a(hfSeries, hfFormatter);

		// 0.15 is only the starting upper power bound. setRangeBounds makes the same call with the
		// measured maximum, first on the sixth update.
		plot.b(0, 0.15, b_2.FIXED);
		plot.setRangeStepValue(3);

		plot.a(0, 0.4, b_2.FIXED);
		plot.setDomainStepValue(6);

		plot.getDomainLabelWidget().c();

		plot.setRangeLabel("Power (ms2/Hz)");
		plot.getRangeLabelWidget().d().setTextSize(e.a(10));
		plot.getRangeLabelWidget().d().setColor(Color.WHITE);
		plot.getRangeLabelWidget().c();

		plot.setDomainLabel("Frequency (Hz)");
		plot.getDomainLabelWidget().d().setTextSize(e.a(10));
		plot.getDomainLabelWidget().a(new l(0.90f, w.RELATIVE_TO_LEFT, 0,
				z.RELATIVE_TO_BOTTOM, a_2.CENTER));
		plot.getLegendWidget().a(new l(0.3f, w.RELATIVE_TO_LEFT, 0, z.RELATIVE_TO_BOTTOM, a_2.CENTER));

		plot.getLegendWidget().c().setTextSize(e.a(10));
		plot.getDomainLabelWidget().d().setColor(Color.WHITE);
		plot.getDomainLabelWidget().c();

		plot.getGraphWidget().e(5);
		plot.getGraphWidget().c(10);
		plot.getLegendWidget().e(10);

		plot.getGraphWidget().d(10);
		plot.a(c_2.NONE, null, null);
		plot.setBorderPaint(null);
		plot.getGraphWidget().a((Paint) null);
		plot.getGraphWidget().c(10);
		plot.setTitle("HRV power spectral density");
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


		plot.setDomainValueFormat(new DecimalFormat("0.##"));
		plot.setRangeValueFormat(new DecimalFormat("0.##"));
	}

	/**
	 * Row 0 of latestSpectrum holds power and row 1 frequency in Hz, and row 1 must be at least as
	 * long as row 0. An empty outer array or a missing row throws, and the catch below does not
	 * cover that.
	 */
	public void updateSpectrum(double[][] latestSpectrum) {
		this.updateCount++;
		// The power axis is rescaled on every sixth call, using the largest power seen since the
		// last rescale plus 10%: a maximum of 2.0 gives an upper bound of 2.2. maxPower is reset
		// before this spectrum is scanned, so its values count toward the next rescale.
		if (this.updateCount > 5) {
			setRangeBounds(1.1 * this.maxPower, 0);
			this.maxPower = Integer.MIN_VALUE;
			this.updateCount = 0; // reset
		}
		try {
			boolean firstLessThanTwo = false;
			boolean firstLessthanThree = false;
			while (vlfSeries.e() != 0)
				vlfSeries.d();
			while (lfSeries.e() != 0)
				lfSeries.d();
			while (hfSeries.e() != 0)
				hfSeries.d();

			vlfSeries.a(0, 0);
			// VLF: 0.0033-0.04 Hz, LF: 0.04-0.15 Hz, HF: 0.15-0.4 Hz; the first point of a band
			// is also added to the previous band so that the areas join
			for (int i = 0; i < latestSpectrum[0].length; i++) {
				// The maximum counts every sample above 0.04 Hz, including those above 0.4 Hz that
				// no band draws. If there is none, maxPower stays Integer.MIN_VALUE.
				if ((latestSpectrum[1][i] > 0.04)
						&& (latestSpectrum[0][i] > this.maxPower)) {
					this.maxPower = latestSpectrum[0][i];
				}
				// Upper limits are inclusive: exactly 0.04 Hz goes to VLF, 0.15 Hz to LF and 0.4
				// Hz to HF. Samples at or below 0.0033 Hz fall in no band.
				if (latestSpectrum[1][i] > 0.0033
						&& latestSpectrum[1][i] <= 0.04) {
					vlfSeries.a(latestSpectrum[1][i], latestSpectrum[0][i]);
				}
				if (latestSpectrum[1][i] > 0.04
						&& latestSpectrum[1][i] <= 0.15) {
					// The flag lets only the first LF sample in array order reach VLF as well.
					// With row 1 ascending, that is the one nearest 0.04 Hz.
					if (!firstLessThanTwo) {
						vlfSeries.a(latestSpectrum[1][i], latestSpectrum[0][i]);
					}
					lfSeries.a(latestSpectrum[1][i], latestSpectrum[0][i]);
					firstLessThanTwo = true;
				}
				if (latestSpectrum[1][i] > 0.15
						&& latestSpectrum[1][i] <= 0.4) {
					if (!firstLessthanThree) {
						lfSeries.a(latestSpectrum[1][i], latestSpectrum[0][i]);
					}
					hfSeries.a(latestSpectrum[1][i], latestSpectrum[0][i]);
					firstLessthanThree = true;
				}
			}
			plot.c();
		} catch (IllegalMonitorStateException mse) {
			// The exception is only printed. The series stay as far as they were rebuilt, and
			// dataLength is still set.
			System.out.println(mse);
		}
		this.dataLength = latestSpectrum.length;
	}

	/**
	 * Keeps the maximum bound on the power axis updated for convenience.
	 */
	public static void setRangeBounds(double maxY, double minY) {
		// Arguments come max first, min second, the reverse of the order handed on.
		plot.b(minY, maxY, b_2.FIXED);
	}
}
