/*
 * An immutable pair that ProcessedSignal creates for each beat and SignalFrame windows and
 * filters; time and value are both in ms.
 */
package com.zalvadex.stresslocator.c;

/**
 * One heart beat: its time in ms from the start of the run and the interval to the beat before it
 * in ms.
 */
public class Sample {
	public final double time;
	public final double value;

	public Sample(double time, double value) {
		this.time = time;
		this.value = value;
	}
}
