/*
 * Background step of DeviceActivity's Bluetooth setup. doInBackground either launches the
 * enable-Bluetooth request or calls openService. onPostExecute waits briefly for the data source,
 * starts the measurement and restores the menu views. It reads and writes the activity's
 * package-visible fields directly.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

class DeviceOximeterConnectTask extends AsyncTask<Void, Void, Void> {
    final DeviceActivity activity;

    DeviceOximeterConnectTask(DeviceActivity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... params) {
        return checkBluetoothEnabled(params);
    }

    protected Void checkBluetoothEnabled(Void... params) {
        if (!activity.bluetoothAdapter.isEnabled()) {
            activity.startActivityForResult(activity.enableBtIntent, 0);
        } else {
            activity.openService();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        finishOpen(result);
    }

    protected void finishOpen(Void result) {
        Log.d("STLOC-openPostExecute oxiBt = ", "" + String.valueOf(activity.oximeter));
        if (activity.oximeter != null) {
            int count = 0;
            // Stops after 200 sleeps of 10 ms. startOximeterMeasure runs either way and reports a
            // null stream itself.
            while (!activity.oximeter.isAvailable() && count++ < 200) { // 2000ms
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            activity.startOximeterMeasure();
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.statusMenu.setVisibility(View.VISIBLE);
        activity.physicalInfoText.setVisibility(View.GONE);
    }
}
