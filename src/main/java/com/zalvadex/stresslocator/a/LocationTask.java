/*
 * Sends one measurement from a background thread, with the current coordinates when the location
 * provider has them. Afterwards, on the UI thread, it shows the server reply when the send was a
 * contest entry.
 */
package com.zalvadex.stresslocator.a;

import android.os.AsyncTask;
import android.util.Log;

import com.zalvadex.stresslocator.c.MeasurementData;
import com.zalvadex.stresslocator.view.activity.common.MeasureActivity;

class LocationTask extends AsyncTask<Void, Void, Void> {
    private final LocationProvider gps;
    private final MeasurementData measurement;
    private final MeasureActivity listener;

    LocationTask(final LocationProvider p, final MeasurementData m, final MeasureActivity l) {
        gps = p;
        measurement = m;
        listener = l;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            // Preset reply that stays in place when a send throws before it assigns lastResponse.
            ResultSender.lastResponse = "-1\nYour result has been saved. It is not possible to send your result to the server.\n\nTimeout";
            if(gps.isProviderAvailable()){
                double latitude = gps.getLatitude();
                double longitude = gps.getLongitude();
                
                Log.d("STLOC-RESULT", latitude+" "+longitude);
                ResultSender.sendMeasurement(measurement, longitude, latitude);
            } else {
                Log.d("STLOC-RESULT", "no GPS available");
                ResultSender.sendMeasurement(measurement, 0.0d, 0.0d);
            }
        } catch (Exception e) {
            // Any exception, from the provider or from the first send, leads to one more send with
            // 0.0 for both coordinates, the same values used when no provider is available.
            ResultSender.sendMeasurement(measurement, 0.0d, 0.0d);
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(Void v) {
        // Runs on the UI thread after doInBackground; only contest sends show the reply, and other
        // sends end silently.
        showResult(v);
    }

    protected void showResult(Void v) {
        if(ResultSender.contested){
            listener.showMessage(ResultSender.lastResponse);
            // the contest send is done: a later general send posts no nick and shows no dialog
            ResultSender.contested = false;
        } 
    }
}
