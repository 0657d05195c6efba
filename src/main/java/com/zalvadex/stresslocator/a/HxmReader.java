/*
 * Turns heart-beat intervals from a DataSource into SensorSamples for observers. The constructor
 * registers the reader with hxm.handler through setSink, and intervals enter through onRrInterval,
 * which corrects each value, adds it to a running time and notifies observers. run only logs, so
 * no worker thread reads data here. start and pause toggle paused, open or close the log file and
 * forward to the attached MeasurementFilter, which attachAnalyzer must set before start or stop.
 */
package com.zalvadex.stresslocator.a;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Observable;

import com.zalvadex.stresslocator.view.activity.common.TimeStamps;

public class HxmReader extends Observable implements MeasureResult, Runnable {
    private static boolean logEnabled = false;
    BufferedWriter dataWriter;
    
    private static double slowStep = 0.00242;
    private static double fastStep = 0.002;
    
    @SuppressWarnings("unused")
	private int count = 0;
    
    private long frameCount = 0;
    /**
     * Running sum of corrected intervals in seconds. start resets frameCount but not this, so
     * distance keeps growing across pause and start.
     */
    private double accumulatedRr = 0.0;

    private boolean paused;
    private boolean exited;

    private MeasurementFilter waker;

    private final int mode;
    private DataSource hxm;
    
    @Override
    public void start() {
        if(isPaused()) {
            Log.d("STLOC-WAKERHXM", "start");       
        	openFile();
            // Resetting the counter makes each started run number its samples from 0.
            frameCount = 0; 
            setPaused(false);
            waker.resume();
        }
    }
    
    @Override
    public void stop() {
        Log.d("STLOC-WAKERHXM", "exit");
        // Unlike pause, stop does not check paused, and it closes the device connection before
        // flipping any flag.
        hxm.connection.close();
        setExited(true);
        waker.pause();
        closeFile();
    }

    @Override
    public void attachObserver(SensorObserver listener) {
        addObserver(listener);
    }

    /**
     * Worked example: an intervalMsec of 65000 is above 10000, so value becomes 536 and 0.536 is
     * added to accumulatedRr; -800 becomes 800 and adds 0.8. The sample's counter is frameCount
     * before the increment, and its value carries the interval in milliseconds.
     */
    void onRrInterval(int intervalMsec, int heartRate)
    {
    	setChanged();
    	SensorSample sensorSample = new SensorSample();

    	sensorSample.statusBits = 0;               

        int value = 0;
        value = Math.abs(intervalMsec);
        // values above 10000 are treated as wrapped 16-bit intervals
        if ( value > 10000 )
        {
        	value = 65536-value;
        }
        value = Math.abs(value);

        // the run clock adds the corrected interval
        accumulatedRr += value / 1000.0;
        Log.d("STLOC-RR", "RR[" + accumulatedRr + "] = " + intervalMsec);
        sensorSample.distance =  accumulatedRr;

        sensorSample.value = value;
        sensorSample.dataBits = 0;
        sensorSample.heartRate = heartRate;
        sensorSample.spo2 = 0;
        sensorSample.counter = frameCount++;
        
        notifyObservers(sensorSample);
    }
    
    @Override
    public void pause() {
        if(!isPaused()) {
            Log.d("STLOC-WAKER", "stop");
            setPaused(true);
            waker.suspend();
            closeFile();
        }
    }

    @Override
    public void attachAnalyzer(MeasurementFilter waker) {
        this.waker = waker;
    }

    public HxmReader(DataSource hxm, int mode) {
    	this.hxm = hxm;
    	hxm.handler.setSink(this);
        setExited(false);
        setPaused(true);
        logEnabled = AppState.loggerEnabled;
        this.mode = mode;
    }
    
    @Override
    public void run() {
        Log.d("STLOC-WAKER","RUN");
    }

    /**
     * Opens a file only when logEnabled, which the constructor copies from AppState.loggerEnabled.
     * The user's folder is created first, and each open names a new file with the current
     * timestamp. An IOException leaves dataWriter as it was.
     */
    public void openFile() {
        if(logEnabled) {
            try {
				String file = Environment.getExternalStorageDirectory() + File.separator + "/StressLocator/" + AppState.userName;			
				File f = new File(file);
				f.mkdirs();

                dataWriter = new BufferedWriter(new FileWriter(Environment.getExternalStorageDirectory() + File.separator + "/StressLocator/"+AppState.userName+"/OxiData_" + TimeStamps.timestamp() + ".dat"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * flush and close have separate catches, so close is still tried when flush fails; dataWriter
     * keeps its reference afterwards.
     */
    public void closeFile() {
        if(dataWriter != null) {
            try {
                dataWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                dataWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setExited(boolean exited) {
        this.exited = exited;
    }
}
