package com.zalvadex.stresslocator.config;

/**
 * Fixed display settings.
 */
public final class Constants {
	/** Seconds of heart rate the pulse chart shows. */
	public static final int pulseTimeWindow = 60;
}
