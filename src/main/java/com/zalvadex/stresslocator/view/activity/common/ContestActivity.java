/*
 * Shows the contest page. The text view starts with the placeholder HTML from StringRes.html.
 * ContestFetchTask later replaces it with the server's HTML through ContestHandler. The request
 * URL carries AppState.guid and the package name as query parameters.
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

public class ContestActivity extends Activity {
    /**
     * Built once when the class loads, so a later change to AppState.websiteUrl does not reach
     * this URL.
     */
    static final String contestUrl = AppState.websiteUrl+"/maps/contest?guid=";
    String contentHtml;
    TextView htmlText;
    Handler handler = new ContestHandler(this, ViewIds.html_text);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_contest);

        htmlText = (TextView) findViewById(ViewIds.html_text);
        htmlText.setText(Html.fromHtml(getString(StringRes.html)));
        new ContestFetchTask(handler, contestUrl + AppState.guid + "&strpackage=" + AppState.packageName).execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.contest, menu);
        return true;
    }




    public void shareResult(View view) {
        ResultHelper.shareResult(this, view);
    }
}
