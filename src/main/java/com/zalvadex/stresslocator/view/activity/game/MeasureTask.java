package com.zalvadex.stresslocator.view.activity.game;

import android.os.AsyncTask;

/**
 * AsyncTask started each time playOrStopMeasure runs. Its background step returns at once, and
 * onPreExecute only resets count.
 */
public class MeasureTask extends AsyncTask<Void, Integer, Void> {

    int count;
    final ChartsActivityGame activity;

    public MeasureTask(ChartsActivityGame activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    protected void onProgressUpdate(Integer... progress) {

    }

    protected void onPreExecute() {
        count = 0;
    }

    protected void onPostExecute(Void aVoid) {
    }
}
