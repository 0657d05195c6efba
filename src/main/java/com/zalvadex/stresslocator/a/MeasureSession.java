/*
 * Chooses and drives the reader for one measurement. open builds an HxmReader when
 * AppState.measureMode is 4, and otherwise an OxiStreamReader over the DataSource's stream. The
 * other start methods build an OxiStreamReader from a given stream or a CameraPulseReader. Each
 * new reader is given the shared analyzer and observer. release stops the reader and closes the
 * connector only after a start method has set running.
 */
package com.zalvadex.stresslocator.a;

import android.util.Log;

import com.zalvadex.stresslocator.c.ProcessedSignal;
import com.zalvadex.stresslocator.view.MeasureControl;
import com.zalvadex.stresslocator.view.MeasureListener;

import java.io.InputStream;

/**
 * Owns the active reader. In the overridden methods, open creates a reader, reset pauses it, and
 * startMeasure starts it.
 */
public class MeasureSession implements MeasureControl {
	private InputStream stream = null;
	private ProcessedSignal source;
	private MeasurementFilter analyzer;
	private SensorObserver observer;
	private MeasureResult controller; 
	/**
	 * Set by every successful start; release does nothing while it is false.
	 */
	private boolean running=false;
	private DataSource connector;

	
	public MeasureSession(
			ProcessedSignal source,
			MeasurementFilter analyzer,
			SensorObserver observer,
			DataSource connector
	) 
	{	
	  this.source=source;
	  this.analyzer=analyzer;
	  this.observer=observer;
	  this.connector=connector;
      // The observer calls analyzer.analyze when the source finishes, so the two are linked here
      // before any reader exists.
      observer.setAnalyzer(analyzer);
	}
	
	@Override
	public MeasureResult getResult() {
		return controller;
	}

	@Override
	public void open() {
        	if (AppState.measureMode ==4) {
        	startHxmMeasure();
        	
        	} else {
        	startFromConnector();  
        	}
         }
	
 public void startHxmMeasure() 
    { 
	
	  // Any earlier controller is replaced without stop; only startCameraMeasure stops the old one.
	  controller = new HxmReader(connector, 4);
      controller.attachAnalyzer(analyzer);
      controller.attachObserver(observer);
      running=true;
        
    }

 private void startFromConnector() 
    {
       if (connector !=null) {
         // stream keeps its previous value when connector is null; a DataSource that never
         // connected returns null, and the else branch only logs.
         stream=connector.getInputStream();

       }
	   if (stream!=null) {
		   controller =  new OxiStreamReader(stream, 1);
	       controller.attachAnalyzer(analyzer);
		   controller.attachObserver(observer);
		   running=true;

	   } else {
		   Log.d("STLOC-","Nenalezeno");
	   }
    }
	
public void startFromStream(InputStream stream) 
    {
	if (stream!=null) {
	    controller = new OxiStreamReader(stream, 0);
		   controller.attachAnalyzer(analyzer);
		   controller.attachObserver(observer);
		   running=true;
	   } else {
		   Log.d("STLOC-","Nenalezeno");
	   }
     }


    public void startCameraMeasure(String measureType) 
 {

	 	if (controller!=null) {
	 		controller.stop();
	 		controller=null;
	 	}
		controller = new CameraPulseReader();
        controller.attachAnalyzer(analyzer);
        controller.attachObserver(observer);
        running=true;
 }


	@Override
	public void setCallback(MeasureListener listener) {
		observer.setView(listener);
		analyzer.setView(listener);
	}


	@Override
	public void reset() {
		if (controller!=null){
			  // controller is kept, so a later startMeasure calls start on the same reader.
			  controller.pause();
		}
	}

	@Override
	public void startMeasure() {
		if (controller!=null)  {
			controller.start();
		}
	}


	@Override
	public void release() {
		// Because running is cleared below, repeated release calls stop the reader and close the
		// connector only once.
		if (running) {
	    if (controller!=null) {  
	      controller.stop();
	      controller=null;
	    }
		running=false;
		if (connector!=null) {
			
			connector.closeConnection();
		}
		}
	}

}
