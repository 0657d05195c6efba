package com.zalvadex.stresslocator.a;

import android.os.Bundle;
import android.util.Log;

class HxmPacketListener implements b.a.a.o {
	
	final HxmMessageHandler owner;
	private byte previousSample;
	private byte currentSample;
	
	HxmPacketListener(HxmMessageHandler owner) {
		this.owner=owner;
	}
	
	@Override
	public void a(b.a.a.n packet) {
		b.a.a.m message = packet.a();
	    message.d();
	    message.c();
// Handle a summary packet.
	    if (owner.summaryMessageId == message.b()) {
	     byte[] messageBytes = message.a();
// Heart rate
	     byte hr = owner.decoder.f(messageBytes);
// Battery level
		     byte battery = owner.decoder.e(messageBytes);
// RR Data
	     if (messageBytes.length>13) {
		     // The last two values of byte 12 persist across packets. Their difference decides how
		     // many intervals are reported.
		     previousSample=currentSample;
		     currentSample=messageBytes[12];
		     int diff=Math.abs(currentSample-previousSample);
		     // Bytes are signed. A difference above 60 is taken as a wrap: 100 then -100 gives
		     // 200, and 256 - 200 = 56. If it is still above 60, it becomes 4.
		     if (diff>60) {
		        diff=0x100-diff;
		        if (diff>60) {
		        diff=4;
		        }
		     }
		     // Each new beat gives one interval; a packet holds at most 14.
		     int size = Math.min(diff, 14);
		      int shorts[] = new int[15];
		      int interval = 0;
		      for (int j = 0; j < shorts.length; j++) {
		    	  int offset = j * 2 + 14;
		    	  if (offset  < messageBytes.length) {
		    		// Reads a little-endian 16-bit value, with byte 13+2j as low and 14+2j as
		    		// high, sign-extended through short. For example, 0x10 and 0x27 give 10000.
		    		shorts[j] = (short) (((messageBytes[j * 2 + 14] & 0xff) << 8) + (messageBytes[j * 2 + 14 -1 ] & 0xff));
		    		if (j>0 && j<=size) {
			    		// Each interval is the difference between consecutive values and is sent
			    		// with the packet's heart rate.
			    		interval = shorts[j] - shorts[j - 1];
		    			owner.sink.onRrInterval(interval,  hr);
		    		}    		
		    	  }
		      }
	      
	    } 

	     Bundle message_bundle = new Bundle();
	     Log.d("STLOC-BT", "Heart Rate is " + (int)hr);

	     Log.d("STLOC-BT", "Battery is " + (int)battery);
	     
	 
	     double instantSpeed = owner.decoder.h(messageBytes);
	     message_bundle.putString("InstantSpeed", String.valueOf(instantSpeed));
	     Log.d("STLOC-BT", "Instant Speed is " + instantSpeed);

	    }
	}

}
