package com.zalvadex.stresslocator.view.activity.common;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.zalvadex.stresslocator.a.AppState;

/**
 * POSTs to the contest URL with guid and package name in the query string, stores the body in
 * contentHtml, then signals ContestHandler.
 */
class ContestFetchTask extends
        AsyncTask<Void, Void, Void> {
    final ContestActivity activity;

    ContestFetchTask(ContestActivity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... params) {
        try {

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(ContestActivity.contestUrl + AppState.guid+
            "&strpackage="+AppState.packageName);
            HttpResponse response = client.execute(post);
            HttpEntity entity = response.getEntity();

            // If there is no body or an IO error occurs, no message is sent and the placeholder
            // stays. contentHtml is set before the message, so the handler reads the new text.
            if (entity != null) {
                activity.contentHtml = EntityUtils.toString(entity);

                // switches to the uithread
                activity.handler.sendEmptyMessage(0);

            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
