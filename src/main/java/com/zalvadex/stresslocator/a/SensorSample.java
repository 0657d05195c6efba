package com.zalvadex.stresslocator.a;

/**
 * Data pushed to SensorObserver, which uses value as its progress value.
 */
public class SensorSample {

    public int value;
  
    public long counter;
    public int statusBits;
    public double distance;
    public int dataBits;
    public int heartRate;
    public int spo2;
    public int lowBound;
    public int highBound;

    public double speed;
    public int quality; 
    public long timestamp;
    public SensorSample() {
    	
    }
    
}
