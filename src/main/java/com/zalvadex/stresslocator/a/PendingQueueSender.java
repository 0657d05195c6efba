/*
 * Retries stored measurement posts that the server had not accepted. On a background thread it
 * loads the saved list from ResultStore and posts each entry to the same endpoint sendMeasurement
 * uses. Entries answered with 200 are dropped, and what remains is saved in a single write at the
 * end.
 */
package com.zalvadex.stresslocator.a;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class PendingQueueSender extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            HttpPost httppost = new HttpPost(AppState.websiteUrl + "/maps/putdata/?");
            Vector<List<BasicNameValuePair>> queries = ResultStore.loadQueries();
            if(queries != null){
                int queryCount = queries.size();
                Log.d("STLOC-QUERY", "Unaccepted Querie count is currently:"+queries.size());
                // Walking from the last index down keeps removal in step: removing index k only
                // shifts entries above k, which were already visited. Example: with three entries
                // where indexes 2 and 0 are accepted and 1 is refused, the saved list holds only
                // the old index 1. Since storeUnaccepted appends, the newest entries are tried
                // first.
                for(int i=0; i<queryCount; i++){
                    List<BasicNameValuePair> dataQuery = queries.get(queryCount - 1 - i);
                    Log.d("STLOC-QUERY", "Trying connect to server..");
                    try {
                        HttpClient client = new DefaultHttpClient();
                        // One HttpPost is reused, and its entity is replaced before each execute.
                        httppost.setEntity(new UrlEncodedFormEntity(dataQuery));
                        HttpResponse response = client.execute(httppost);
                        final int code = response.getStatusLine()
                                .getStatusCode();
                        if (code == 200) {
                            Log.d("STLOC-SERVER RESPONSE", "OK "+code);
                            queries.remove(queryCount - 1 - i);
                        }else{
                            Log.d("STLOC-SERVER RESPONSE", "NOK"+code);
                        }
                    } catch (Exception e) {
                        // A failure on one entry is logged and the loop moves on, leaving that
                        // entry in the list.
                        e.printStackTrace();
                    }
                }
                ResultStore.saveQueries(queries);
                Log.d("STLOC-QUERY", "Unaccepted Querie count is currently:" + queries.size());
            } else {
                Log.d("STLOC-QUERY", "Unaccepted Queries not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
