/*
 * Holds the beats of the latest analysis and processes them in steps. computeSpectrum stores the
 * beats and builds a spectrum from the plausible ones. createTimeWindow and applyWindow pick the
 * beats in the analysed span, filter drops artefacts, and the two evaluate methods write into a
 * Measurement. computeSpectrum must run first, because applyWindow reads the beats it stores.
 * Every beat matrix has the same four-row layout built by matrix.
 */
package com.zalvadex.stresslocator.c;

import com.zalvadex.stresslocator.analysis.Measurement;

import java.util.Arrays;
import java.util.Vector;

/**
 * The analysis steps of MeasurementFilter.analyze, in the order it calls them: the power spectral
 * density of the beat intervals, the time window, the windowed beat matrix, its artefact filter,
 * and the time-domain and band values of the Measurement.
 */
public class SignalFrame {
	/** Rate (Hz) at which the beat intervals are resampled for the spectrum. */
	private static final double RESAMPLE_RATE = 4.0;
	/** Longest span analysed, in ms. */
	private static final double WINDOW_SPAN = 300000;

	/**
	 * Set by computeSpectrum and read by applyWindow; it stays empty until the first spectrum.
	 */
	private Sample[] beats = new Sample[0];

	/**
	 * Intervals of 300 to 2000 ms, that is 200 down to 30 beats per minute.
	 */
	private static boolean plausible(double interval) {
		return interval >= 300 && interval <= 2000;
	}

	/**
	 * Keeps the beats and returns their spectrum: row 0 power (ms2/Hz), row 1 frequency (Hz, up to
	 * 0.5). The intervals are resampled evenly, their mean removed and a Hann window applied.
	 */
	public double[][] computeSpectrum(Vector samples) {
		// The raw vector must hold only Sample objects, or toArray throws ArrayStoreException.
		beats = (Sample[]) samples.toArray(new Sample[0]);
		Vector<Sample> good = new Vector<Sample>();
		for (Sample s : beats) {
			if (plausible(s.value)) {
				good.add(s);
			}
		}
		// Fewer than two plausible beats leave no pair to interpolate between, so both rows come
		// back empty.
		if (good.size() < 2) {
			return new double[][] { {}, {} };
		}
		double start = good.firstElement().time / 1000.0;
		double end = good.lastElement().time / 1000.0;
		// Points are taken every 0.25 s from the first beat to the last, both included; 30 s of
		// beats gives n = 121.
		int n = (int) ((end - start) * RESAMPLE_RATE) + 1;
		double[] series = new double[n];
		int j = 0;
		double mean = 0;
		for (int i = 0; i < n; i++) {
			double t = start + i / RESAMPLE_RATE;
			// j only moves forward and stops at the second-last beat, so each point uses the pair
			// of beats around t, or the last pair for points after it.
			while (j < good.size() - 2 && good.get(j + 1).time / 1000.0 < t) {
				j++;
			}
			Sample a = good.get(j);
			Sample b = good.get(j + 1);
			double span = (b.time - a.time) / 1000.0;
			double f = span > 0 ? (t - a.time / 1000.0) / span : 0;
			// Linear interpolation between the two intervals; f is clamped so no point is
			// extrapolated, and two beats at the same time give the earlier interval.
			series[i] = a.value + (b.value - a.value) * Math.max(0, Math.min(1, f));
			mean += series[i];
		}
		mean /= n;
		double windowPower = 0;
		for (int i = 0; i < n; i++) {
			// Hann weights run from 0 at both ends to 1 in the middle; windowPower later scales
			// the power back up for the energy the weights remove.
			double w = n > 1 ? 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (n - 1)) : 1;
			series[i] = (series[i] - mean) * w;
			windowPower += w * w;
		}
		// Only bins up to 0.5 Hz are kept: with n = 121, bins = 16, spaced 4/121 ≈ 0.033 Hz apart,
		// the last at about 0.496 Hz.
		int bins = (int) (0.5 * n / RESAMPLE_RATE) + 1;
		bins = Math.min(bins, n / 2 + 1);
		double[][] spectrum = new double[2][bins];
		for (int k = 0; k < bins; k++) {
			double re = 0;
			double im = 0;
			// Each kept bin is computed directly as a discrete Fourier sum over all n points.
			for (int i = 0; i < n; i++) {
				double phase = 2 * Math.PI * k * i / n;
				re += series[i] * Math.cos(phase);
				im -= series[i] * Math.sin(phase);
			}
			// One-sided power density: doubled to include the negative frequencies, then divided
			// by the sample rate and the window's energy.
			spectrum[0][k] = 2 * (re * re + im * im) / (RESAMPLE_RATE * windowPower);
			spectrum[1][k] = k * RESAMPLE_RATE / n;
		}
		return spectrum;
	}

	/**
	 * The span analysed, in ms: {from, to}, at most the last five minutes of the signal.
	 */
	public double[][] createTimeWindow(int signalLength, int start) {
		// Values are in ms: signalLength 400000 from start 0 gives {100000, 400000}, while a
		// shorter signal keeps its whole span from start.
		double to = (double) start + signalLength;
		return new double[][] { { Math.max(start, to - WINDOW_SPAN), to } };
	}

	/**
	 * The kept beats inside the window: row 0 interval (ms), row 1 beat time (ms), row 2 heart
	 * rate (1/min), row 3 time (s).
	 */
	public double[][] applyWindow(double[][] spectrum, double[][] windowTime) {
		Vector<Sample> inside = new Vector<Sample>();
		// Uses every beat stored by the last computeSpectrum, implausible intervals included; both
		// bounds are inclusive.
		for (Sample s : beats) {
			if (s.time >= windowTime[0][0] && s.time <= windowTime[0][1]) {
				inside.add(s);
			}
		}
		return matrix(inside);
	}

	private static double[][] matrix(Vector<Sample> list) {
		double[][] m = new double[4][list.size()];
		for (int i = 0; i < list.size(); i++) {
			Sample s = list.get(i);
			m[0][i] = s.value;
			m[1][i] = s.time;
			// A zero interval gives a rate of 0 rather than dividing by zero.
			m[2][i] = s.value > 0 ? 60000.0 / s.value : 0;
			m[3][i] = s.time / 1000.0;
		}
		return m;
	}

	/**
	 * Drops artefacts: intervals outside 300-2000 ms or more than 30 % away from the median.
	 */
	public double[][] filter(double[][] windowed) {
		double[] sorted = windowed[0].clone();
		Arrays.sort(sorted);
		// The upper median: for an even count the higher middle value is used, and empty input
		// gives 0 with nothing to keep.
		double median = sorted.length > 0 ? sorted[sorted.length / 2] : 0;
		Vector<Sample> kept = new Vector<Sample>();
		for (int i = 0; i < windowed[0].length; i++) {
			double interval = windowed[0][i];
			// Example: a median of 800 keeps intervals from 560 to 1040 ms.
			if (plausible(interval) && Math.abs(interval - median) <= 0.3 * median) {
				// Kept beats are rebuilt as Samples from the row 1 times, so matrix gives the same
				// four-row layout.
				kept.add(new Sample(windowed[1][i], interval));
			}
		}
		return matrix(kept);
	}

	/**
	 * Heart rate from the mean interval, SDNN, RMSSD (dValue) and pNN50 (eValue).
	 */
	public void evaluateFiltered(double[][] filtered, Measurement result) {
		double[] rr = filtered[0];
		// With no beats the Measurement stays unchanged and keeps its earlier values.
		if (rr.length == 0) {
			return;
		}
		double mean = 0;
		for (double v : rr) {
			mean += v;
		}
		mean /= rr.length;
		double variance = 0;
		double squares = 0;
		int over50 = 0;
		for (int i = 0; i < rr.length; i++) {
			variance += (rr[i] - mean) * (rr[i] - mean);
			if (i > 0) {
				double d = rr[i] - rr[i - 1];
				squares += d * d;
				if (Math.abs(d) > 50) {
					over50++;
				}
			}
		}
		result.heartRate = (int) Math.round(60000.0 / mean);
		// SDNN divides by n. Example: 800, 850, 800 have a mean of 816.7, giving heart rate 73 and
		// SDNN √555.6 ≈ 24.
		result.sdnn = (int) Math.round(Math.sqrt(variance / rr.length));
		if (rr.length > 1) {
			// Uses successive differences: 800, 850, 800 differ by 50 each time, so RMSSD is 50
			// and pNN50 is 0, because only differences above 50 count; with a single beat both
			// values stay as they were.
			result.dValue = (int) Math.round(Math.sqrt(squares / (rr.length - 1)));
			// Integer division truncates: 1 of 3 differences gives 33.
			result.eValue = 100 * over50 / (rr.length - 1);
		}
	}

	/**
	 * Band powers (ms2): LF (0.04-0.15 Hz) gives the concentration index, HF (0.15-0.4 Hz) the
	 * relaxation index.
	 */
	public void evaluateSpectrum(double[][] spectrum, Measurement result) {
		result.concentration = (int) Math.round(bandPower(spectrum, 0.04, 0.15));
		result.relaxation = (int) Math.round(bandPower(spectrum, 0.15, 0.4));
	}

	/**
	 * The power between low (exclusive) and high (inclusive), in ms2.
	 */
	private static double bandPower(double[][] spectrum, double low, double high) {
		double power = 0;
		// Starts at bin 1 so each bin's density is multiplied by the gap to the bin before, a
		// rectangle sum; bin 0 never counts.
		for (int k = 1; k < spectrum[0].length; k++) {
			if (spectrum[1][k] > low && spectrum[1][k] <= high) {
				power += spectrum[0][k] * (spectrum[1][k] - spectrum[1][k - 1]);
			}
		}
		return power;
	}
}
