/*
 * Receives readings from an Observable reader, feeds them into the ProcessedSignal and drives the
 * view. Null data reports an error. Otherwise each SensorSample is added, and the view gets
 * update, finish and progress callbacks. When the source reports it is finished, the analyzer set
 * by setAnalyzer runs before the view's onFinish.
 */
package com.zalvadex.stresslocator.a;

import android.util.Log;

import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.c.SignalFrame;
import com.zalvadex.stresslocator.view.MeasureListener;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class SensorObserver implements Serializable, Observer {
    private ProcessedSignal source=null;
    private MeasurementFilter analyzer=null;
    private SignalFrame processor=null;
	private MeasureListener view=null;
	/**
	 * Never reset, so only the first sample in this observer's lifetime skips onProgress, not the
	 * first sample of each measurement.
	 */
	private boolean firstUpdate=true;

    public SensorObserver(ProcessedSignal source, SignalFrame processor) {
    	this.source=source;
    	this.processor=processor;
    }

        @Override
    public void update(Observable obs, Object data) {  
        if (data==null) 
        {
            if (view != null) {
            view.onError();
            }
            Log.d("STLOC-","Disconnect");
        } else 
        {
        	 // Any non-null data must be a SensorSample, or the cast throws ClassCastException.
        	 SensorSample sample = (SensorSample)data;
        	 
        	 int size=sample.value;
        	 if (source!=null) {

                 source.addSample(sample);
                 
                 // Without a view, samples are still added, but nothing is analyzed or reported.
                 if (view != null) {
                     if (source.hasUpdate()) {
                  view.onUpdate(
                 		 source, 
                 		 processor);
                     }
                  if (source.isFinished()) {
                 	 analyzer.analyze();
                 	 view.onFinish();
                  }
                  // The first update is skipped.
                  if (this.firstUpdate) { 
                      this.firstUpdate=false;
                  } else {
                      view.onProgress(size);
                  }
              }
        }
        }
       
    }

	public void setAnalyzer(MeasurementFilter analyzer) {
		this.analyzer=analyzer;
	}

	public void setView (MeasureListener view) {
		this.view=view;
	}
	
}
