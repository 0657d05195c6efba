/*
 * Shows the history page for the current guid, fetched in the background and rendered as HTML into
 * html_text_history. Unlike the contest page, the URL carries only the guid and not the package
 * name. Sharing goes through ResultHelper.shareHistory.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zalvadex.stresslocator.MenuRes;
import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;

/**
 * Like ContestActivity, but for the history page. Placeholder HTML shows until ContestFetchTask
 * delivers the content.
 */
public class HistoryActivity extends Activity {
    /**
     * Fixed at class load from AppState.websiteUrl; the guid is appended on each visit in
     * onCreate.
     */
    static final String historyUrl = AppState.websiteUrl+"/maps/history?guid=";
    String contentHtml;
    TextView htmlText;
    Handler handler = new ContestHandler(this, ViewIds.html_text_history);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_history);

        htmlText = (TextView) findViewById(ViewIds.html_text_history);
        htmlText.setText(Html.fromHtml(getString(StringRes.html)));
        new ContestFetchTask(handler, historyUrl + AppState.guid).execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the contest menu resource.
        getMenuInflater().inflate(MenuRes.contest, menu);
        return true;
    }

    public void shareResult(View view) {
        ResultHelper.shareHistory(this, view);
    }
}
