/*
 * Click handler that only dismisses the dialog it was given; ResultHelper attaches it to the
 * buy-pro dialog's OK button.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Dialog;
import android.view.View;

class BuyProDismissListener implements View.OnClickListener{

    private final Dialog dialog;

    BuyProDismissListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
