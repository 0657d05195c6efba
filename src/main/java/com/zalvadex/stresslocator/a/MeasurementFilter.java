/*
 * Turns the samples collected by a ProcessedSignal into a Measurement. analyze takes the sample
 * vector and has the SignalFrame compute a spectrum. It then builds a time window from the first
 * and last sample times, applies the window and filters the result. Finally it fills a new
 * Measurement from both the filtered and spectrum arrays and notifies the view. The arrays and the
 * result stay available through the getters until the next analyze. getState derives the signal
 * status from the last sample value and the source's timing.
 */
package com.zalvadex.stresslocator.a;

import com.zalvadex.stresslocator.analysis.Measurement;
import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.Sample;
import com.zalvadex.stresslocator.c.SignalFrame;
import com.zalvadex.stresslocator.view.MeasureListener;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementFilter {

    private ProcessedSignal source = null;
    private SignalFrame processor = null;
    private double[][] filtered;
    private double[][] spectrum;
    private Vector samples;

    private MeasureListener view;
    private boolean paused = false;
    private boolean active = true;
    private final AtomicBoolean busy = new AtomicBoolean(false);
    private double lastValue = -1.0;
    private Measurement result;

    public MeasurementFilter(ProcessedSignal source, SignalFrame processor) {

        this.processor = processor;
        this.source = source;
        this.setPaused(false);
        this.setActive(true);

    }

    public void setView(MeasureListener view) {

        this.view = view;

    }

    public void analyze() {
        samples = source.getSamples();
        // At least four samples are needed; with fewer, no result is computed, but the vector is
        // still cleared at the end.
        if (samples.size() > 3) {
            this.spectrum = processor.computeSpectrum(samples);
            lastValue = ((Sample) samples.lastElement()).value;
            // The sample time span is cast to int. For example, first time 1000 and last time 4000
            // give 3000, which is passed with start 1000 to createTimeWindow.
            int signalLength = (int) (((Sample) samples.lastElement()).time
                    - ((Sample) samples.firstElement()).time);

            double[][] windowTime = processor.createTimeWindow(signalLength,
                    (int) ((Sample) samples.firstElement()).time);
            double[][] windowed = processor.applyWindow(spectrum, windowTime);
            filtered = processor
                    .filter(windowed);

            result = new Measurement();
            processor.evaluateFiltered(
                    filtered, result);
            processor.evaluateSpectrum(spectrum,
                    result);
            // view must be set through setView before analyze runs, since it is used here without
            // a null check.
            view.onResult(this);
        }
        samples.clear();

}

    public void suspend() {
        synchronized (this) {
            setActive(false);
        }
    }

    public void resume() {
        synchronized (this) {
            setActive(true);
        }

    }

    public void pause() {
        setPaused(true);
    }

    public Measurement getResult() {
       return result;
    }

    public double getLastValue() {
        return lastValue;
    }

    public double[][] getFiltered() {
        return filtered;
    }

    public double[][] getSpectrum() {
        return spectrum;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;

    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;

    }

    public SignalState getState() {
        double time = source.getTime();
        double first = source.getReferenceTime();

        // lastValue starts at -1 and only analyze sets it. WAITING is therefore returned until a
        // run with at least four samples, or while the last sample value is negative.
        if (lastValue < 0) {
            return SignalState.WAITING;
        }

        // A gap over 3.0 between the source time and the reference time means LOST_SIGNAL; for
        // example 10.0 and 6.5 differ by 3.5.
        return (time - first > 3.0) ? SignalState.LOST_SIGNAL : SignalState.DETECTED;
    }

}
