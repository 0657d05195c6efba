/*
 * Collects one run's sensor samples and turns them into beats, which the analysis and the screens
 * read through synchronized getters. addSample starts the run's clock on the first sample. It then
 * either takes the strap's interval directly or passes the wave value to findBeat, which keeps a
 * ring of recent values and detects rising crossings; every beat is stored through addBeat.
 * hasUpdate and isFinished are flags that clear when read and pace the redraws and analyses. stop
 * resets the run, so the next sample restarts the clock.
 */
package com.zalvadex.stresslocator.c;

import android.os.SystemClock;

import com.zalvadex.stresslocator.a.SensorSample;

import java.util.Vector;

/**
 * The signal of one run. It takes the readers' samples, finds the heart beats (upward crossings of
 * the middle of the recent pleth or brightness wave; the HxM strap sends the beat intervals
 * itself) and keeps them as Samples for the analysis.
 */
public class ProcessedSignal {
	/** Seconds of wave kept for the crossing level. */
	private static final double LEVEL_SPAN = 2.0;
	/** Shortest beat interval accepted, in seconds (200 beats/min). */
	private static final double REFRACTORY = 0.3;
	/** Seconds of new data between two analyses. */
	private static final double ANALYSIS_STEP = 2.0;

	private final int mode;
	private final Vector<Sample> beats = new Vector<Sample>();
	/**
	 * A ring buffer of recent wave samples: waveNext is the slot to write next, and waveCount is
	 * how many slots hold data, up to 512.
	 */
	private final double[] waveTime = new double[512];
	private final double[] waveValue = new double[512];
	private int waveCount = 0;
	private int waveNext = 0;
	private boolean armed = false;
	/**
	 * A negative value means the run has not started; the first sample sets it.
	 */
	private double startTime = -1;
	private double time = 0;
	private double lastBeat = -1;
	private double lastAnalysis = 0;
	private boolean updated = false;
	private int spo2 = 0;
	private double lastValue = 0;

	/**
	 * @param mode AppState.measureMode: 4 HxM (RR intervals), 2 camera (brightness), else an
	 *             oximeter (pleth wave and SpO2)
	 */
	public ProcessedSignal(int mode) {
		this.mode = mode;
	}

	public synchronized void addSample(SensorSample sample) {
		// The camera clock is the device uptime in seconds; every other mode takes the sample's
		// distance field as its time in seconds.
		double now = mode == 2 ? SystemClock.uptimeMillis() / 1000.0 : sample.distance;
		if (startTime < 0) {
			startTime = now;
			// Times are relative to the start, so resetting lastAnalysis to 0 makes isFinished
			// wait for 2 s of data after a restart.
			lastAnalysis = 0;
		}
		time = now - startTime;
		lastValue = sample.value;
		if (mode == 4) {
			// the strap's cumulative beat time and the interval that ends at it
			addBeat(time, sample.value / 1000.0);
			return;
		}
		if (mode != 2) {
			spo2 = sample.spo2;
		}
		findBeat(time, sample.value);
	}

	private void findBeat(double t, double value) {
		waveTime[waveNext] = t;
		waveValue[waveNext] = value;
		waveNext = (waveNext + 1) % waveTime.length;
		if (waveCount < waveTime.length) {
			waveCount++;
		}
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		// The ring is not in time order, so every filled slot is checked and only values from the
		// last 2 s count; this lets the level follow slow drift of the wave.
		for (int i = 0; i < waveCount; i++) {
			if (t - waveTime[i] <= LEVEL_SPAN) {
				min = Math.min(min, waveValue[i]);
				max = Math.max(max, waveValue[i]);
			}
		}
		double amplitude = max - min;
		// A flat wave has no level to cross, so no beat can be detected.
		if (amplitude <= 0) {
			return;
		}
		// Example: a recent range of 100 to 200 gives a middle of 150; a value under 125 arms the
		// detector, and the next value at or above 150 marks a crossing.
		double middle = min + amplitude / 2;
		// hysteresis: the wave must fall below the lower quarter before the next rise counts
		if (value < middle - amplitude / 4) {
			armed = true;
		} else if (armed && value >= middle) {
			armed = false;
			// The first crossing only sets the reference time, so an interval needs two crossings.
			if (lastBeat < 0) {
				lastBeat = t;
			} else if (t - lastBeat >= REFRACTORY) {
				addBeat(t, t - lastBeat);
			}
		}
	}

	private void addBeat(double t, double interval) {
		lastBeat = t;
		// Stored in ms: a beat at t = 12.5 s with an interval of 0.8 s becomes Sample(12500, 800).
		beats.add(new Sample(t * 1000.0, interval * 1000.0));
		updated = true;
	}

	/**
	 * True once for each new beat.
	 */
	public synchronized boolean hasUpdate() {
		boolean result = updated;
		updated = false;
		return result;
	}

	/**
	 * True when enough new data has come since the last analysis.
	 */
	public synchronized boolean isFinished() {
		// This needs more than three beats, and each true result moves lastAnalysis, so analyses
		// come at most once per 2 s of run time.
		if (beats.size() > 3 && time - lastAnalysis >= ANALYSIS_STEP) {
			lastAnalysis = time;
			return true;
		}
		return false;
	}

	/**
	 * A copy of the run's beats, so the analysis may clear what it gets.
	 */
	public synchronized Vector getSamples() {
		return new Vector<Sample>(beats);
	}

	/** Seconds from the start of the run to the latest data. */
	public synchronized double getTime() {
		return time;
	}

	/** Seconds from the start of the run to the latest beat. */
	public synchronized double getReferenceTime() {
		// Returns 0 until the first beat, while lastBeat is still negative.
		return Math.max(lastBeat, 0);
	}

	public synchronized double getElapsed() {
		return time;
	}

	/** Seconds of beats so far; 0 until the first beat. */
	public synchronized double getDuration() {
		return beats.isEmpty() ? 0 : beats.lastElement().time / 1000.0;
	}

	/** The latest SpO2 in percent (oximeter only). */
	public synchronized int getSpo2() {
		return spo2;
	}

	public synchronized double getLastValue() {
		return lastValue;
	}

	/**
	 * Ends the run: the next sample starts a new one.
	 */
	public synchronized void stop() {
		// spo2, lastValue and lastAnalysis keep their values here; lastAnalysis is set again by
		// the next first sample.
		beats.clear();
		waveCount = 0;
		waveNext = 0;
		armed = false;
		startTime = -1;
		time = 0;
		lastBeat = -1;
		updated = false;
	}
}
