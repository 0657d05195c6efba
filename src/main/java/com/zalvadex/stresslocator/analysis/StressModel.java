/*
 * Turns one analysis's heart rate and variability into two scores from 0 to 100 and keeps them as
 * state: update computes both, and the getters return the latest values, which are 0 before the
 * first update.
 */
package com.zalvadex.stresslocator.analysis;

/**
 * Rates the physical state from heart rate and heart-rate variability against norms for the
 * user's age: the percent (100 rested, below 40 strained) and a secondary variability score.
 */
public class StressModel {
	/** Age used when none is known. */
	private static final int DEFAULT_AGE = 40;

	private final int age;
	private int percent = 0;
	private int secondaryScore = 0;

	public StressModel(int age) {
		// Ages outside 1 to 119, including 0 for an unknown age, fall back to 40, which keeps the
		// reserve denominator 160 - age positive.
		this.age = (age > 0 && age < 120) ? age : DEFAULT_AGE;
	}

	private static double clamp(double value) {
		return Math.max(0, Math.min(1, value));
	}

	/**
	 * @param heartRate beats per minute
	 * @param dValue    RMSSD in ms
	 * @param eValue    pNN50 in percent
	 * @param sdnn      SDNN in ms
	 */
	public void update(int heartRate, int dValue, int eValue, int sdnn) {
		// load: the share of the heart-rate reserve above a resting 60/min in use
		double load = clamp((heartRate - 60.0) / (220.0 - age - 60.0));
		// The norms shrink with age but never fall below 20 ms and 15 ms; at age 40 they are 50 ms
		// for SDNN and 35 ms for RMSSD.
		double sdnnNorm = Math.max(20.0, 70.0 - 0.5 * age);
		double rmssdNorm = Math.max(15.0, 55.0 - 0.5 * age);
		double variability = clamp((clamp(sdnn / sdnnNorm) + clamp(dValue / rmssdNorm)) / 2);
		// Example at age 40: heart rate 80 gives a load of 20/120 ≈ 0.17, and SDNN 40 with RMSSD
		// 28 give 0.8 each, so percent = round(100 · 0.8 · 0.9) = 72.
		percent = (int) Math.round(100 * variability * (1 - 0.6 * load));
		// Half comes from RMSSD against its norm and half from pNN50 against 50 %; each part is
		// capped at 1, so the score stays within 0 to 100.
		secondaryScore = (int) Math.round(50 * clamp(dValue / rmssdNorm) + 50 * clamp(eValue / 50.0));
	}

	public int getPercent() {
		return percent;
	}

	public int getSecondaryScore() {
		return secondaryScore;
	}
}
