/*
 * The Bluetooth buttons set AppState.measureMode, show the progress views and run
 * DeviceOximeterConnectTask. That task either asks the user to enable Bluetooth or calls
 * openService to create a DataSource and connect, and afterwards calls startOximeterMeasure. The
 * camera button skips Bluetooth and goes straight to MeasureLauncher. Each failure path writes a
 * message to infoStatus and brings statusMenu back. onResume reloads AppState from preferences and
 * binds the skip checkbox to its preference.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvadex.stresslocator.MenuRes;
import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.DataSource;
import com.zalvadex.stresslocator.view.MeasureLauncher;
import com.zalvadex.stresslocator.view.activity.basic.ChartsActivitySlides;

/**
 * Picks a measurement source (Bluetooth oximeter, type 4 device or camera), connects it, and opens
 * the charts once AppState.activeMeasure is set.
 */
public class DeviceActivity extends Activity {
    /**
     * progressBar and physicalInfoText are shown during Bluetooth setup. DeviceOximeterConnectTask
     * hides both when it finishes.
     */
    ProgressBar progressBar;
    TextView physicalInfoText;
    /**
     * Every access in this class checks it for null before changing its visibility.
     */
    protected LinearLayout statusMenu;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Built in startBluetoothSetup. The connect task launches it with request code 0 when the
     * adapter is off.
     */
    Intent enableBtIntent;
    private TextView infoStatus;
    private SharedPreferences prefs;

    /**
     * Reset to null at each Bluetooth setup. It stays null if the adapter was off, which makes the
     * connect task skip the measurement.
     */
    DataSource oximeter;


    @Override
    protected void onResume() {

        super.onResume();
        infoStatus.setVisibility(View.GONE);
        if(statusMenu != null){
        	statusMenu.setVisibility(View.VISIBLE);
        }
        // Called on every resume, including after returning from SettingsActivity.
        AppState.loadPreferences(prefs);
        SharedPreferences.Editor editor = prefs.edit();
        CheckBox wizardCheck = (CheckBox) findViewById(ViewIds.wizard);
        // The saved "skip" flag is shown before the listener is attached, so setting it here
        // writes nothing back.
        wizardCheck.setChecked(prefs.getBoolean("skip", false));
        wizardCheck.setOnCheckedChangeListener(new DeviceSkipCheckListener(this, editor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies XML defaults only on the first run, so prefs already holds values when onResume
        // reads them.
        PreferenceManager.setDefaultValues(this, XmlRes.preferences, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(LayoutRes.device_activity);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        infoStatus = (TextView) findViewById(ViewIds.info_status);
        statusMenu = (LinearLayout) findViewById(ViewIds.status_menu);
        physicalInfoText = (TextView) findViewById(ViewIds.physical_info_text);
        progressBar.setVisibility(View.INVISIBLE);
        physicalInfoText.setVisibility(View.INVISIBLE);
        infoStatus.setVisibility(View.GONE);
        if(statusMenu != null){
        	statusMenu.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.device, menu);
        return true;
    }

    public void openService() {
        Log.d("STLOC-DeviceActivity", "openService");
        oximeter = new DataSource(this, bluetoothAdapter);
        // Mode 4 calls connectToHxm without checking pairing. Other modes connect to a paired
        // device or start discovery.
        if (AppState.measureMode == 4) {
            // HXM
            oximeter.connectToHxm();
        } else if (oximeter.isDevicePaired()) {
            oximeter.connect();
        } else {
            oximeter.startDiscovery();
        }
    }

    public void useBTOxi(View view) {
        AppState.measureMode = 1;
        startBluetoothSetup();
    }

    /**
     * Same as useBTOxi, but also sets AppState.appName before setup.
     */
    public void useBerryOxi(View view) {
        AppState.appName = "BerryMed";
        AppState.measureMode = 1;
        startBluetoothSetup();
    }

    private void startBluetoothSetup() {
        // Clearing the old source means the connect task sees null unless openService creates a
        // new one.
        oximeter = null;
        infoStatus.setVisibility(View.GONE);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if(statusMenu != null){
        	statusMenu.setVisibility(View.INVISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
        physicalInfoText.setVisibility(View.VISIBLE);

        // The task reads bluetoothAdapter and enableBtIntent, so both must be set before execute.
        new DeviceOximeterConnectTask(this).execute();
    }

    public void useHXM(View view) {
        AppState.measureMode = 4;
        startBluetoothSetup();
    }


    public void useCAMOxi(View view) {
        AppState.measureMode = 2;
        infoStatus.setVisibility(View.GONE);
        // Camera measurement needs no adapter, so it bypasses the connect task.
        startCameraMeasure();
    }


    private void openChartsActivity() {
        Intent intent = new Intent(this, ChartsActivitySlides.class);
        startActivity(intent);
    }


    /**
     * startCameraMeasure should set AppState.activeMeasure. If it is null, no measurement
     * started, and the menu comes back with an error.
     */
    public void startCameraMeasure() {
        // Set here too, so a direct call that skips useCAMOxi still runs in mode 2.
        AppState.measureMode = 2;
        MeasureLauncher.startCameraMeasure();
        if (AppState.activeMeasure == null) {
            infoStatus.setText("Camera unavailable");
            infoStatus.setVisibility(View.VISIBLE);
            if(statusMenu != null){
            	statusMenu.setVisibility(View.VISIBLE);
            }
        } else {
            openChartsActivity();
        }
    }

    public void startOximeterMeasure() {
        Log.d("STLOC-", "startMeasureWithOxiBT, is=" + oximeter.getInputStream());
        // A null input stream means the connection gave nothing to read, so no measurement is
        // attempted.
        if (oximeter.getInputStream() != null) {
            infoStatus.setText("Bluetooth oximeter connected");
            infoStatus.setVisibility(View.VISIBLE);
            // If activeMeasure is still null after startLiveMeasure, the attempt is treated as
            // failed, the same as on the camera path.
            MeasureLauncher.startLiveMeasure(oximeter);
            if (AppState.activeMeasure == null) {
                infoStatus.setText("Oximeter unavailable");
                infoStatus.setVisibility(View.VISIBLE);
                if(statusMenu != null){
                	statusMenu.setVisibility(View.VISIBLE);
                }
            } else {
                openChartsActivity();
            }
        } else {
            infoStatus.setText("Oximeter unavailable");
            infoStatus.setVisibility(View.VISIBLE);
            if(statusMenu != null){
            	statusMenu.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * On RESULT_OK for the enable-Bluetooth request, a background thread polls once a second
     * until the adapter reports enabled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("STLOC-", "result" + resultCode);
        // Only a RESULT_OK reply starts the wait; RESULT_CANCELED is only logged.
        if (resultCode == RESULT_OK) {
            Log.d("STLOC-", "OK");
            if(bluetoothAdapter!=null){                 // wait until bluetooth is enabled
                // The thread only waits. Once the adapter reports enabled it ends without calling
                // openService.
                new Thread(new Runnable() { public void run() {
                while (!bluetoothAdapter.isEnabled()){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                }}).start();
            }

        }
        if (resultCode == RESULT_CANCELED)
            Log.d("STLOC-", "NO");
    }

    public void preferences(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void buyOximeter(View view) {
        OximeterHelper.openShop(this);
    }

    public void howToPair(View view) {
        OximeterHelper.openPairingGuide(this);
    }
}
