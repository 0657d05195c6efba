package com.zalvadex.stresslocator.a;

/**
 * MeasurementFilter.getState returns only WAITING, DETECTED or LOST_SIGNAL, never UNKNOWN.
 */
public enum SignalState {
	LOST_SIGNAL, UNKNOWN, WAITING, DETECTED
}
