package com.zalvadex.stresslocator.a;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Opens either an SPP RFCOMM socket to the bonded device named AppState.appName or a library
 * connection to an HXM device.
 */
public class DataSource {
    HxmMessageHandler handler;
    private BluetoothSocket socket=null;
	Activity activity;
	private BroadcastReceiver discoveryReceiver;
	private BluetoothAdapter adapter;
	private InputStream inputStream;
    b.a.a.a_2 connection;
    
    private final int msgTypeRequest = 0x100;
    private final int msgTypeResponse = 0x101;

	   public DataSource(Activity activity, BluetoothAdapter adapter) {
	    	this.activity=activity;
	    	this.adapter=adapter;
	    }
	    
	   public boolean isAvailable() {
		   return true;
	   }
	   
	public boolean isDevicePaired() {
		 Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
		 boolean result=false;
		 Log.d("STLOC-BT",  "Checking if BT device paired");
			 if (pairedDevices.size() > 0) {
			        for (BluetoothDevice device : pairedDevices) {
			            if (device.getName().equals(AppState.appName)) {
			            	result=true;
			            	Log.d("STLOC-BT","Device MAC adress: " + device.getAddress());
			            	break;
			            }
			        }
			    }
		 return result;
	}
	   
	/**
	 * Returns the socket's input stream. It returns null when no matching device is bonded, in
	 * which case discovery starts instead, or when the connection fails.
	 */
	public InputStream connect() 
		{
	        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
	        InputStream result=null;
	        BluetoothDevice device=null;
	        
		    if (pairedDevices.size() > 0) {
		        for (BluetoothDevice deviceSingle : pairedDevices) {
		            if (deviceSingle.getName().equals(AppState.appName)) {
		            	device = deviceSingle;
		            	Log.d("STLOC-BT","found device");
		    	        break;
		            }
		        }
		    }
	              
	        if (device!=null) {
	    	   Log.d("STLOC-BT", "Device name:"+device.getName()+
	        		   ",cc = " + adapter.isDiscovering());

	        // Two things are needed to make a connection:
	        //   A MAC address, which we already have, and an RFCOMM channel.
	        //   Because RFCOMM channels (aka ports) are limited in number, Android doesn't allow
	        //   you to use them directly; instead you request a RFCOMM mapping based on a service 
	        //   ID.  In our case, we will use the well-known SPP Service ID.  This ID is in the
	        //   form of a Universally Unique ID (UUID).  
	        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	        
	        try {
	        	
	        
	        // Discovery is cancelled both before and after creating the socket, because an ongoing
	        // discovery interferes with RFCOMM connect.
	        adapter.cancelDiscovery();
	        this.socket= device.createInsecureRfcommSocketToServiceRecord(uuid);
	        adapter.cancelDiscovery();
	        this.socket.connect();
	        
 	        Log.d("STLOC-BT", "XConnected to "+device.getName());
 	        setInputStream(this.socket.getInputStream());
	      
  
	        } catch (IOException e) 
	        {
	        	 // Prevent uncaught IOExceptions in activities.
	        	Log.d("STLOC-BT",  e.getMessage());
	        	// The stream is cleared on failure so that the null return below reflects it.
	        	setInputStream(null);
	        	closeConnection();
	        }
	        
	       
	        if (adapter.isDiscovering()) {
	            adapter.cancelDiscovery();
	        }
	        if (getInputStream()!=null) {
	        	result=getInputStream(); 
	        }
	      } else 
	      {
	    	  startDiscovery();
	      }   
		return result;
    }
	
	/**
	 * Takes the first bonded device whose name starts with "HXM". If there is none, it falls back
	 * to the fixed address.
	 */
	public void connectToHxm() {
		Log.d("STLOC-BT", "searchHxm");
    	// Set up a pointer to the remote node using it's address.
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        String address="00:07:80:9D:8A:E8";
        Log.d("STLOC-BT", "i - "+pairedDevices);
        if (pairedDevices.size() > 0) {
	        for (BluetoothDevice device : pairedDevices) {
	            if (device.getName().startsWith("HXM")) {
	            	address =device.getAddress();
	            	break;
	            }
	        }
        }
        BluetoothDevice strap = adapter.getRemoteDevice(address);
         Log.d("STLOC-BT", "ii - "+strap);
         String name =strap.getName();
        try {connection = new b.a.a.a_2(adapter, address);
        
        } catch (Exception e) {

             Log.d("STLOC-BT", "exc - "+e.getMessage());
        }
 // Set the handler for received messages
         Log.d("STLOC-BT", "iii - "+connection);
        // Both Android handlers are null, so no messages are posted. Data reaches the sink through
        // packet callbacks.
        handler = new HxmMessageHandler(null, null);
        Log.d("STLOC-BT", "iiii - "+handler);
        connection.a(handler);
        Log.d("STLOC-BT", "V - ");
        //Try to Connect
        if(connection.c())
        {
                // Got it, so start connected thread
        	    connection.start();

                 
                String message="Connected to HxM "+name;
    	        // Makes getInputStream non-null so that MeasureSession sees a connection. Real
    	        // data does not flow through this stream.
    	        setInputStream(new PlaceholderInputStream(this));
                Log.d("STLOC-BT", message);
        } else {
                Log.d("STLOC-BT", "Unable to Connect !");
        }
		
	}
	
	/**
	 * Acts only when an RFCOMM socket exists. The HXM path leaves socket null, so that connection
	 * is not closed here.
	 */
	public void closeConnection() {
		if (socket!=null) {
		  try {			
			if (this.getInputStream() != null) {
				this.getInputStream().close();
			}
		   socket.close();
		  } catch (IOException e) {
			e.printStackTrace();  
		 }  
		}
	}

	public InputStream getInputStream() {
		return inputStream;
	}



	/**
	 * A receiver is registered only while none is, so stopDiscovery unregisters the one receiver.
	 */
	public void startDiscovery()
	{
	if (discoveryReceiver == null) {
	discoveryReceiver=new DeviceFoundReceiver(this);
	IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
	// Register the BroadcastReceiver
	activity.registerReceiver(discoveryReceiver, filter);
	}
	adapter.startDiscovery();

  
		
}
	
	
/**
 * Called by DeviceFoundReceiver once the target device has been seen.
 */
final void stopDiscovery() {

	 adapter.cancelDiscovery();
	 activity.unregisterReceiver(discoveryReceiver);
	 discoveryReceiver = null;
}

public void setInputStream(InputStream inputStream) {
	this.inputStream = inputStream;
}


}
