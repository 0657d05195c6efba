/*
 * A click handler that dismisses its dialog and then opens the shop through OximeterHelper, using
 * the clicked view's context, so it needs no activity of its own.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Dialog;
import android.view.View;

/**
 * The info dialogs' e-shop button: closes the dialog and opens the shop page.
 */
class EshopListener implements View.OnClickListener {
    final InfoDialogs owner;
    private final Dialog dialog;

    EshopListener(final InfoDialogs dialogs, final Dialog dialog) {
        owner = dialogs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        OximeterHelper.openShop(v.getContext());
    }
}
