/*
 * A mutable record of one analysis that SignalFrame's evaluate steps fill field by field and
 * AnswerPieView reads; fields not yet set stay 0.
 */
package com.zalvadex.stresslocator.analysis;

/**
 * Values of one analysis: heart rate (1/min), SDNN and RMSSD (dValue) in ms, pNN50 in percent
 * (eValue), and the concentration (LF) and relaxation (HF) indexes.
 */
public class Measurement {
	public int heartRate;
	public int sdnn;
	public int dValue;
	public int eValue;
	public int concentration;
	public int relaxation;
}
