/*
 * Opens the plethysmogram info dialog with a main text, an extra text shown after more is pressed,
 * and an image; bindButtons attaches it to the pleth image button.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;

class PlethInfoListener implements View.OnClickListener {
    
    final InfoDialogs owner;

    PlethInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }

    @Override
    public void onClick(final View view) {
        owner.showInfoDialog("Plethysmogram",
                StringRes.plethysmogram,
                StringRes.plethysmogram_info, 
                Drawables.plethysmogram);
    }
}
