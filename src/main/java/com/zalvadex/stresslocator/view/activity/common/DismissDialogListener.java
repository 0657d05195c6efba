/*
 * Closes the Dialog captured at construction when clicked; showInfoDialog attaches a new instance
 * to the OK button of every dialog it builds.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final InfoDialogs owner;
    private final Dialog dialog;

    DismissDialogListener(final InfoDialogs dialogs, final Dialog dialog) {
        owner = dialogs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
