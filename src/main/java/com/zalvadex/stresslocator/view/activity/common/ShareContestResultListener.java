/*
 * Share button handler for the contest result dialog: it passes the dialog's graph layout to
 * ResultHelper.snapAndShare, which captures it as an image and opens the share chooser.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalvadex.stresslocator.ViewIds;

class ShareContestResultListener implements View.OnClickListener {

    private final Dialog dialog;
    private final Activity activity;

    ShareContestResultListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ResultHelper.snapAndShare(activity, null, dialog.findViewById(ViewIds.graphlayout));
    }

}
