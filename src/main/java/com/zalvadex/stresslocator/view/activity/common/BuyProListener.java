/*
 * A click handler shared by the buy-pro dialog's views. It always dismisses the dialog first and
 * then branches on the clicked view's ID, so any view other than the e-shop button opens the pro
 * version's store page.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvadex.stresslocator.ViewIds;

/**
 * The buy-pro dialog's pro image opens the pro version's store page, its e-shop button the shop.
 */
class BuyProListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;

    BuyProListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (v.getId() == ViewIds.DialogButtonEshop) {
            OximeterHelper.openShop(activity);
        } else {
            // ACTION_VIEW on the store address lets the system choose the browser or store app
            // that shows it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.zalvadex.stresslocatorpro")));
        }
    }
}
