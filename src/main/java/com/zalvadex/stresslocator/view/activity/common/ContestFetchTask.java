package com.zalvadex.stresslocator.view.activity.common;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * POSTs to a page URL (the contest or history page, with the guid in the query string) and hands
 * the body to the page's ContestHandler.
 */
class ContestFetchTask extends
        AsyncTask<Void, Void, Void> {
    final Handler handler;
    final String url;

    ContestFetchTask(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    protected Void doInBackground(Void... params) {
        try {

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();

            // If there is no body or an IO error occurs, no message is sent and the placeholder
            // stays.
            if (entity != null) {
                // switches to the uithread
                handler.obtainMessage(0, EntityUtils.toString(entity)).sendToTarget();

            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
