/*
 * Turns camera preview frames into brightness samples for observers. CameraPreviewCallback stores
 * each frame in the static previewData and raises frameReady. The worker thread that the
 * constructor starts polls that flag, reduces the frame to one int and passes it to
 * notifyObservers as a SensorSample. start, pause and stop switch the thread between idle, active
 * and exiting and forward to the attached MeasurementFilter, so attachAnalyzer must come before
 * start or stop.
 */
package com.zalvadex.stresslocator.a;

import android.hardware.Camera;

import java.util.Observable;

public class CameraPulseReader extends Observable implements MeasureResult, Runnable {
    public static byte[] previewData;
    public static Camera camera;
    
    /**
     * The worker clears this when it takes a frame, so each delivered frame is processed at most
     * once.
     */
    static volatile boolean frameReady = false;
    static volatile boolean sizeKnown = false;
    
    static Camera.Size previewSize = null;
    public static  Camera.PreviewCallback previewCallback = new CameraPreviewCallback();
    
    private static Thread me;
    private long lastFrameTime;

    private volatile boolean paused = true;
    private volatile boolean exited = false;
    private int minValue = Integer.MAX_VALUE;

    private MeasurementFilter waker;
    
    /**
     * The thread starts at once but stays in its one-second idle sleep until start clears paused.
     */
    public CameraPulseReader() {
        setExited(false);
        setPaused(true);
        me = new Thread(this);
        me.start();
    }

    @Override
    public void pause() {
        if(!isPaused()) {
            setPaused(true);
            waker.suspend();
        }
    }

    @Override
    public void start() {
        if(isPaused()) {
            setPaused(false);
            waker.resume();            
        }
    }
    
    @Override
    public void stop() {
        setExited(true);
        waker.pause();  
        try {
            // Waits at most 100 ms for the worker to see exited and leave its loop.
            me.join(100);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachObserver(SensorObserver listener) {
        addObserver(listener);
    }

    @Override
    public void attachAnalyzer(MeasurementFilter waker) {
        this.waker = waker;
    }

    @Override
    public void run() {
        while(!isExited()) {
            // While paused the loop only sleeps, so a start can take up to a second to take
            // effect.
            if(isPaused()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if(!isPaused()) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(frameReady && sizeKnown) {
                    lastFrameTime = System.currentTimeMillis();
                    frameReady = false;
                    int value = 0;
                    
                    long aggregator = 0;
                    int width = 0;
                    int height = 0;
                    int precision = 5;
                    
                    if (previewData != null) {
                        if(previewSize != null) {
                            width = previewSize.width;
                            height = previewSize.height;
                        } else throw new NullPointerException();
                    } else throw new NullPointerException();

                    // average of the negated gray ARGB values of sampled preview bytes
                    int count = 0;
                    // Every fifth row and column from index 1 is sampled, reading only the first
                    // width*height bytes, one per pixel. A 640x480 preview gives 96 rows by 128
                    // columns, or 12288 samples.
                    for(int i=1;i<height;i+=precision){
                        for(int j=1;j<width;j+=precision){
                          final int grayValue = previewData[i*width + j] & 0xff;
                          int color = 0xff000000 | (grayValue << 16) | (grayValue << 8) | grayValue;
                          // color is negative as an int, so subtracting it adds 16777216 minus
                          // 65793 times the gray level. A level of 0 adds 16777216, 100 adds
                          // 10197916 and 255 adds 1, so the average falls as the image brightens.
                          aggregator -= color;
                          count++;
                        }
                    }
                    value   = (int) (aggregator / count);
                    
                    SensorSample sensorSample = new SensorSample();
                    sensorSample.value = value;
                    
                    setChanged();
                    notifyObservers(sensorSample);
                }
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isExited() {
        return exited;
    }

    public void setExited(boolean exited) {
        this.exited = exited;
    }

}
