/*
 * Static entry points that share one ProcessedSignal and one SignalFrame between the
 * MeasurementFilter and the SensorObserver, so the analysis and the live display work on the same
 * run. Each then starts the session and stores it in AppState.activeMeasure for other screens.
 */
package com.zalvadex.stresslocator.view;

import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.DataSource;
import com.zalvadex.stresslocator.a.MeasureSession;
import com.zalvadex.stresslocator.a.MeasurementFilter;
import com.zalvadex.stresslocator.a.SensorObserver;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.SignalFrame;

/**
 * Builds the measurement pipeline (signal, frame, filter, observer and session), opens its reader
 * and publishes the session as AppState.activeMeasure; a reader that could not be opened leaves
 * it null.
 */
public class MeasureLauncher {

	private static MeasureSession build(DataSource connector) {
		// The signal reads AppState.measureMode here, so the mode must be set before either start
		// method runs.
		ProcessedSignal signal = new ProcessedSignal(AppState.measureMode);
		SignalFrame frame = new SignalFrame();
		MeasurementFilter analyzer = new MeasurementFilter(signal, frame);
		SensorObserver observer = new SensorObserver(signal, frame);
		return new MeasureSession(signal, analyzer, observer, connector);
	}

	/**
	 * Camera measurement: the camera reader, fed by the preview callback.
	 */
	public static void startCameraMeasure() {
		// The camera path passes no DataSource and always publishes the session.
		MeasureSession session = build(null);
		session.startCameraMeasure(AppState.measureType);
		AppState.activeMeasure = session;
	}

	/**
	 * Oximeter or HxM measurement through a connected DataSource.
	 */
	public static void startLiveMeasure(DataSource connector) {
		MeasureSession session = build(connector);
		session.open();
		AppState.activeMeasure = session.getResult() != null ? session : null;
	}
}
