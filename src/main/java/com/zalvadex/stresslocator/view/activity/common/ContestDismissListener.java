/*
 * Click handler that only dismisses its dialog; ResultHelper attaches it to the OK button of the
 * contest result dialog.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Dialog;
import android.view.View;

class ContestDismissListener implements View.OnClickListener{

    private final Dialog dialog;

    ContestDismissListener(Dialog dialog){
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
