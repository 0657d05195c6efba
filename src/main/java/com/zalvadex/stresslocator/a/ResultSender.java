/*
 * Sends a finished measurement to the server and keeps failed ones for later. locateStress starts
 * a LocationTask, which calls sendMeasurement on a background thread with coordinates.
 * sendMeasurement builds form fields from the measurement and AppState, posts them, and leaves the
 * reply or an error text in lastResponse for LocationTask to show. Refused or failed posts are
 * appended to the ResultStore queue, and each accepted post starts PendingQueueSender on that
 * queue. contest sets the shared contested flag, which adds the nick field and makes LocationTask
 * show the reply.
 */
package com.zalvadex.stresslocator.a;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.zalvadex.stresslocator.c.MeasurementData;
import com.zalvadex.stresslocator.view.activity.common.MeasureActivity;

@SuppressLint("DefaultLocale")
public class ResultSender {
    /**
     * Written by sendMeasurement and LocationTask on the background thread, then read in
     * onPostExecute.
     */
    static String lastResponse;
    /**
     * Stays true from contest until LocationTask has shown the reply, so every send started in
     * between also carries the nick.
     */
    static boolean contested = false;

    /**
     * The flag must be set before locateStress, because sendMeasurement reads it later on the
     * task's thread.
     */
    public static void contest(MeasurementData md, MeasureActivity listener){
        contested = true;
        locateStress(md, listener);
    }

    public static void locateStress(MeasurementData measurement, MeasureActivity listener) {
        Log.d("STLOC-GUID", "GUID: " + AppState.guid);

        // prepare for sending data -> request coordinates
        LocationProvider getLocation = new LocationProvider(listener);
        new LocationTask(getLocation, measurement, listener).execute();
    }

    @SuppressLint({ "NewApi", "DefaultLocale" })
	public static void sendMeasurement(MeasurementData measurement, double longitude, double latitude) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(AppState.websiteUrl + "/maps/putdata/?");
        final long time = System.currentTimeMillis();
        final TimeZone tz = Calendar.getInstance().getTimeZone();
        
        // The capacity of 2 is only an initial size; the list grows as the fields below are added.
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(2);
        try{
	        if(contested) {
	            nameValuePairs.add(new BasicNameValuePair("nick", AppState.userName));
	        }
        } catch(Exception e){
        	nameValuePairs.add(new BasicNameValuePair("nick", "wrong_nick"));	
        }
        nameValuePairs.add(new BasicNameValuePair("guid", AppState.guid));
        nameValuePairs.add(new BasicNameValuePair("pulse", measurement.pulse));
        nameValuePairs.add(new BasicNameValuePair("con", measurement.connection));
        nameValuePairs.add(new BasicNameValuePair("app", AppState.packageName));
        nameValuePairs.add(new BasicNameValuePair("rel", measurement.release));
        nameValuePairs.add(new BasicNameValuePair("smi", measurement.smi));
        nameValuePairs.add(new BasicNameValuePair("spi", measurement.spi));
        nameValuePairs.add(new BasicNameValuePair("pns", measurement.pns));
        nameValuePairs.add(new BasicNameValuePair("sns", measurement.sns));
        nameValuePairs.add(new BasicNameValuePair("duration", AppState.duration));
        // hrvArray is left out when the user name is exactly DEBUG, and nick, sensor, sl9 and
        // program are also conditional, so the server receives a varying set of fields.
        if(!AppState.userName.equals("DEBUG")) {
            nameValuePairs.add(new BasicNameValuePair("hrvaray", measurement.hrvArray));
        }
        nameValuePairs.add(new BasicNameValuePair("reliability", measurement.reliability));
        nameValuePairs.add(new BasicNameValuePair("lon", Double.toString(longitude)));
        nameValuePairs.add(new BasicNameValuePair("lat", Double.toString(latitude)));
        nameValuePairs.add(new BasicNameValuePair("ver", AppState.versionName));
        nameValuePairs.add(new BasicNameValuePair("length", measurement.length));
        nameValuePairs.add(new BasicNameValuePair("time", Long.toString(time)));
        // Offset in whole hours, truncated toward zero by integer division: +5:30 gives 19800000 /
        // 3600000 = 5, and -3:30 gives -3. It is computed for the current time, so daylight saving
        // is included.
        nameValuePairs.add(new BasicNameValuePair("tz", Integer.toString(tz.getOffset(time) / (1000 * 60 * 60))));
        nameValuePairs.add(new BasicNameValuePair("age", Integer.toString(AppState.age)));
        nameValuePairs.add(new BasicNameValuePair("measnum", Integer.toString(AppState.measureIndex)));
        nameValuePairs.add(new BasicNameValuePair("strpackage", AppState.packageName));
        nameValuePairs.add(new BasicNameValuePair("level", Integer.toString(AppState.currentLevel)));
        nameValuePairs.add(new BasicNameValuePair("score", Integer.toString(AppState.totalScore)));
        // Mode values other than 0, 1, 2 and 4 add no sensor field.
        switch(AppState.measureMode){
        	case 1: nameValuePairs.add(new BasicNameValuePair("sensor", "OXI")); break;
        	case 4: nameValuePairs.add(new BasicNameValuePair("sensor", "HXM")); break;
        	case 2: nameValuePairs.add(new BasicNameValuePair("sensor", "CAM")); break;
        	case 0: nameValuePairs.add(new BasicNameValuePair("sensor", "DEM")); break;
        }
        
        if(!AppState.sensorId.equals("-")) {
	        nameValuePairs.add(new BasicNameValuePair("sl9", AppState.sensorId));
        }
        
        if(AppState.programEnabled) {
            nameValuePairs.add(new BasicNameValuePair("program", measurement.program));
        }
        
        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            // The body is read before the status check; a non-200 reply then overwrites it with
            // the saved-result message below.
            lastResponse = EntityUtils.toString(response.getEntity());
            Log.d("STLOC-RESP", lastResponse.replace('\n',','));
            final int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                Log.d("STLOC-SERVERRESPONSE", "OK "+ code);
                // Each accepted post starts a retry of the stored queue, so the backlog drains
                // only after some new post succeeds.
                ResultSender.resendPending();
            } else {
                lastResponse = "-1\nYour result has been saved. It is not possible to send your result to the server.";
                Log.d("STLOC-SERVERRESPONSE", "Not accepted" + code);
                storeUnaccepted(nameValuePairs);
            }
        } catch (UnsupportedEncodingException e) {
        	// An encoding failure sets the error text but, unlike the two failures below, does not
        	// queue the fields.
        	lastResponse = "10\nClick to Share and please send me it to info@mail.example\n\n"+ e.getLocalizedMessage();
        } catch (ClientProtocolException e) {
        	lastResponse = "10\nClick to Share and please send me it to info@mail.example\n\n"+ e.getLocalizedMessage();
        	storeUnaccepted(nameValuePairs);
		} catch (IOException e) {
        	lastResponse = "10\nClick to Share and please send me it to info@mail.example\n\n"+ e.getLocalizedMessage();
        	storeUnaccepted(nameValuePairs);
		}
    }
    
    /**
     * Loads the whole queue, appends to its end and writes it all back; when no queue exists yet,
     * the first failure creates it.
     */
    private static void storeUnaccepted(List<BasicNameValuePair> dataQuery){
    	Vector<List<BasicNameValuePair>> queries = ResultStore.loadQueries();
    	if (queries == null) {
    		queries = new Vector<List<BasicNameValuePair>>();
    	}
    	queries.add(dataQuery);
    	ResultStore.saveQueries(queries);
    	Log.d("STLOC-QUERY", "Unaccepted Query has been stored on SDCARD");
    }

    /**
     * Runs PendingQueueSender as its own AsyncTask and does not wait for the retry to finish.
     */
    public static void resendPending() {
		new PendingQueueSender().execute();
	}
}
