/*
 * Reader lifecycle used by MeasureSession: attach the analyzer and observer, then start, pause or
 * stop.
 */
package com.zalvadex.stresslocator.a;

public interface MeasureResult {
	
	void start();
	
	void attachAnalyzer(MeasurementFilter analyzer);
	
	void attachObserver(SensorObserver observer);

	void stop();

    void pause();

}
