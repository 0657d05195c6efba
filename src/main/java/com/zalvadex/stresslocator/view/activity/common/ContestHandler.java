package com.zalvadex.stresslocator.view.activity.common;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

/**
 * Created during ContestActivity construction, so messages run on the main thread where the view
 * can be updated. The message contents are ignored.
 */
class ContestHandler extends Handler {
        final ContestActivity activity;

        ContestHandler(ContestActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.htmlText.setText(Html.fromHtml(activity.contentHtml));
        }
    }
