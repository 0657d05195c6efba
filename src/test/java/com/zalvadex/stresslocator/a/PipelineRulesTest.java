/*
 * Wires ProcessedSignal, SignalFrame, MeasurementFilter and SensorObserver together with a
 * listener that ignores every callback. It then pushes synthetic pleth samples through
 * observer.update one at a time. The filter's spectrum, result and state, the frame's interval
 * filter and StressModel are each checked against what a known rhythm must give.
 */
package com.zalvadex.stresslocator.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvadex.stresslocator.analysis.Measurement;
import com.zalvadex.stresslocator.analysis.StressModel;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.SignalFrame;
import com.zalvadex.stresslocator.view.MeasureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the measurements rest on: samples as the oximeter reader hands them to the observer,
 * analysed by the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class PipelineRulesTest {

    private final ProcessedSignal signal = new ProcessedSignal(1);
    private final SignalFrame frame = new SignalFrame();
    private final MeasurementFilter filter = new MeasurementFilter(signal, frame);
    private final SensorObserver observer = new SensorObserver(signal, frame);
    /**
     * time and phase carry over between pleth calls within one test, so a second burst continues
     * the same clock and wave without a jump.
     */
    private double time = 0;
    private double phase = 0;

    public PipelineRulesTest() {
        // The filter becomes the observer's analyzer, and both get the empty listener before any
        // sample arrives, so the pipeline runs with no screen.
        observer.setAnalyzer(filter);
        MeasureListener listener = new MeasureListener() {
            public void onProgress(int value) { }
            public void onUpdate(ProcessedSignal s, SignalFrame f) { }
            public void onResult(MeasurementFilter results) { }
            public void onFinish() { }
            public void onError() { }
        };
        observer.setView(listener);
        filter.setView(listener);
    }

    /** Pleth samples at 100 Hz whose beat intervals swing by swingMs at 0.25 Hz. */
    private void pleth(double seconds, double intervalMs, double swingMs, double amplitude) {
        for (int i = 0; i < seconds * 100; i++) {
            time += 0.01;
            // Same phase scheme as Signals.oximeter, one cycle per beat interval; an amplitude of
            // 0 gives a flat 60, a signal with no beats.
            phase += 2 * Math.PI * 10.0 / (intervalMs + swingMs * Math.sin(2 * Math.PI * 0.25 * time));
            SensorSample sample = new SensorSample();
            sample.value = (int) (60 + amplitude * Math.sin(phase));
            sample.distance = time;
            sample.spo2 = 97;
            observer.update(null, sample);
        }
    }

    @Test
    public void intervalsModulatedAtAQuarterHertzPeakInTheHfBand() {
        pleth(64, 800, 80, 50);
        double[][] spectrum = filter.getSpectrum();
        int peak = 1;
        // Starts at bin 1, so bin 0 never counts as the peak.
        for (int k = 1; k < spectrum[0].length; k++) {
            if (spectrum[0][k] > spectrum[0][peak]) {
                peak = k;
            }
        }
        // The 0.25 Hz modulation must fall in (0.15, 0.4]; 60000/800 gives the 75 per minute
        // checked below.
        assertTrue("peak at " + spectrum[1][peak], spectrum[1][peak] > 0.15 && spectrum[1][peak] <= 0.4);
        Measurement m = filter.getResult();
        assertTrue(m.relaxation > m.concentration);
        assertTrue(Math.abs(m.heartRate - 75) <= 2);
        assertEquals(97, signal.getSpo2());
    }

    @Test
    public void aSteadyRhythmHasALowerSdnnThanAVaryingOne() {
        pleth(40, 1000, 0, 50);
        int steady = filter.getResult().sdnn;
        assertTrue(Math.abs(filter.getResult().heartRate - 60) <= 2);
        // The second run goes to the same filter after signal.stop(), and its sdnn must exceed the
        // steady one by more than 20.
        signal.stop();
        pleth(40, 1000, 100, 50);
        assertTrue(steady + " vs " + filter.getResult().sdnn, steady + 20 < filter.getResult().sdnn);
    }

    @Test
    public void stateIsWaitingUntilTheFirstAnalysisAndLostAfterThreeSecondsWithoutBeats() {
        assertEquals(SignalState.WAITING, filter.getState());
        pleth(10, 800, 0, 50);
        assertEquals(SignalState.DETECTED, filter.getState());
        // 3.5 seconds of flat samples after 10 seconds of beats pass the three-second limit.
        pleth(3.5, 800, 0, 0);
        assertEquals(SignalState.LOST_SIGNAL, filter.getState());
    }

    @Test
    public void aMissedBeatIsFilteredOutOfTheIntervals() {
        // Intervals in ms, then their running times; 1600 is twice its neighbours, as when a beat
        // goes undetected, and one of the five values is dropped.
        double[][] windowed = {
                { 800, 810, 1600, 790, 800 }, { 800, 1610, 3210, 4000, 4800 }, {}, {} };
        double[][] filtered = frame.filter(windowed);
        assertEquals(4, filtered[0].length);
        assertEquals(75, 60000 / filtered[0][0], 0.1);
        assertEquals(4.0, filtered[3][2], 1e-9);
    }

    @Test
    public void theStressModelRatesLoadAndVariabilityAgainstTheAgeNorms() {
        StressModel young = new StressModel(25);
        young.update(65, 50, 30, 60);
        int rested = young.getPercent();
        // Both models end on the same second set of values, so only the age differs between them.
        young.update(120, 15, 2, 20);
        assertTrue(rested + " vs " + young.getPercent(), young.getPercent() < 40 && rested >= 90);
        StressModel older = new StressModel(70);
        older.update(120, 15, 2, 20);
        assertTrue(older.getPercent() > young.getPercent());
    }
}
