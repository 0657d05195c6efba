package com.zalvadex.stresslocator.a;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Stores the last-known position at construction and on each updateLocation call.
 * onLocationChanged is empty, so registered updates never change the stored fields.
 */
public final class LocationProvider implements LocationListener {
 
    private final Context context;
    public boolean isGPSEnabled=false;
    boolean isNetworkEnabled=false;
    boolean providerAvailable=false;
    Location location; // location
    double latitude; // latitude
    double longitude; // longitude

   
    // Location manager
    protected LocationManager locationManager;
    
 
    public LocationProvider(Context context) {
        this.context = context;
        updateLocation();
    }
 
    /**
     * The network provider is tried first. GPS is queried while location is still null, or on
     * every call when the network provider is disabled.
     * Exceptions are printed, and the fields keep their previous values.
     */
    public Location updateLocation() 
    {
        try {
            locationManager = (LocationManager) this.context
                    .getSystemService(this.context.LOCATION_SERVICE);
 
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            Log.v("isGPSEnabled", "=" + isGPSEnabled);
 
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.v("isNetworkEnabled", "=" + isNetworkEnabled);
 
            if (isGPSEnabled || isNetworkEnabled) {
                // Cleared again below when both providers are disabled later.
                this.providerAvailable = true;
 
                // Use  Network Services
                if (isNetworkEnabled) {
                    // Updates are requested at most once per 60000 ms (one minute) and only after
                    // 10 m of movement. Every call registers this listener again.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000*1,
                            10, this);
                    Log.d("STLOC-Network", "Network");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // location keeps its value across calls, so GPS is asked again whenever the
                    // network provider gave no fix.
                    if (location == null || !isNetworkEnabled) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60000*1,
                                10, this);
                        Log.d("STLOC-GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            } else {
                this.providerAvailable = false;
            }
 
        } catch (Exception e) {
            e.printStackTrace();
        }
 
        return location;
    }
     
    /**
     * Function to get latitude
     * */
    public double getLatitude(){
        // Without any fix this returns the stored value, which is 0.0 before the first fix.
        if(location != null){
            latitude = location.getLatitude();
        }
         
        // return latitude
        return latitude;
    }
     
    /**
     * Function to get longitude
     * */
    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }
         
        // return longitude
        return longitude;
    }
 
    
    public boolean isProviderAvailable() 
    {
    	
    return this.providerAvailable;
    
    }
    
   
	@Override
	public void onLocationChanged(Location location) {
		
	}
 
	@Override
	public void onProviderDisabled(String provider) {
		
	}
 
	@Override
	public void onProviderEnabled(String provider) {
		
	}
 
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
}
