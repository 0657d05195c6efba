/*
 * Closes the one Dialog captured at construction when clicked; showAnsDialog attaches a fresh
 * instance to each ANS dialog's OK button.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Dialog;
import android.view.View;

class DismissAnsDialogListener implements View.OnClickListener {
    final InfoDialogs owner;
    private final Dialog infoDialog;
    
    DismissAnsDialogListener(final InfoDialogs dialogs, final Dialog dialog) {
        owner = dialogs;
        infoDialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        infoDialog.dismiss();
    }
    
}
