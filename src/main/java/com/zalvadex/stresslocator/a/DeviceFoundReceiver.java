/*
 * Receives the Bluetooth discovery broadcasts registered by DataSource.startDiscovery. When a
 * found device's name equals AppState.appName, it opens the system Bluetooth settings, stops
 * discovery through its owner and shows pairing instructions. Devices with a null name are only
 * logged.
 */
package com.zalvadex.stresslocator.a;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class DeviceFoundReceiver extends BroadcastReceiver {
	
	final DataSource owner;
	
	DeviceFoundReceiver(DataSource owner) {
		super();
		this.owner=owner;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // When discovery finds a device
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Get the BluetoothDevice object from the Intent
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (device != null) {
            	Log.d("STLOC-BlueTooth Testing", device.getName() + "\n" + device.getAddress());

            	// Discovery can report devices without a name, so equals is never called on null.
            	if (device.getName() != null) {

                if (device.getName().equals(AppState.appName)) {
                try {
                  Intent setintent = new Intent(android.provider.Settings.
                		  ACTION_BLUETOOTH_SETTINGS);
                  setintent.putExtra("btcontroller", device.getAddress());
                  owner.activity.startActivityForResult(setintent, 1);
                  // stopDiscovery unregisters this receiver and clears the owner's reference, so a
                  // later startDiscovery registers a fresh one.
                  owner.stopDiscovery();
                  // The same long toast is shown three times in a row.
                  for(int i=0; i<3; i++){
                  Toast.makeText(
                		owner.activity.getApplicationContext(),
                         "Bluetooth oximeter was found. At First pair it with your mobile phone by click on device names 'Demo Sensors' and enter pin code:0000", Toast.LENGTH_LONG).
                         show();
                  }
				} catch (Exception e) {
					// If opening settings fails, stopDiscovery is skipped and discovery keeps
					// running.
					e.printStackTrace();
				}
            		
            }
            }}
        }
    }
	
}
