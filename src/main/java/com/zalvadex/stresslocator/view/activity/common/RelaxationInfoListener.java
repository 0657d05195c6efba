/*
 * Opens the relaxation index info dialog with main and extra text and an image; bindButtons shares
 * one instance between the relaxation info and relaxation exercise buttons.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;

class RelaxationInfoListener implements View.OnClickListener {
    final InfoDialogs owner;

    RelaxationInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }

    @Override
    public void onClick(final View view) {
        owner.showInfoDialog("Relaxation Index",
                StringRes.relaxation_index,
                StringRes.relaxation_index_info,
                Drawables.rel_index);
    }
}
