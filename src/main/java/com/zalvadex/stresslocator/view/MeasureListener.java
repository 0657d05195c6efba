/*
 * The calls come from the reader thread, so an implementation must move any view work onto the
 * main thread.
 */
package com.zalvadex.stresslocator.view;

import com.zalvadex.stresslocator.a.MeasurementFilter;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.SignalFrame;

/**
 * Callbacks from the reader thread: each sample, each new beat, each analysis and its end, and a
 * lost sensor.
 */
public interface MeasureListener {

	void onProgress(int value);

	void onUpdate(ProcessedSignal signal, SignalFrame frame);

	void onResult(MeasurementFilter results);

	void onFinish();

	void onError();
}
