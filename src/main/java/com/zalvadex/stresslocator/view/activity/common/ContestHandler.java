package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

/**
 * Created during the page activity's construction, so messages run on the main thread where the
 * view can be updated. Each message carries the page's HTML, shown in the text view textId.
 */
class ContestHandler extends Handler {
        final Activity activity;
        final int textId;

        ContestHandler(Activity activity, int textId) {
            this.activity = activity;
            this.textId = textId;
        }

        @Override
        public void handleMessage(Message msg) {
            ((TextView) activity.findViewById(textId)).setText(Html.fromHtml((String) msg.obj));
        }
    }
