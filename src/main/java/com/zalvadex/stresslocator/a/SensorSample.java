package com.zalvadex.stresslocator.a;

/**
 * Data pushed to SensorObserver, which uses rate as its progress value.
 */
public class SensorSample {

    public int rate;
  
    public int count;
    public int lowBound;
    public int highBound;

    public double speed;
    public int quality; 
    public long timestamp;
    public SensorSample() {
    	
    }
    
}
