/*
 * Opens the generic info dialog for the concentration index with a main text, an extra text
 * revealed by the more button, and an image. bindButtons shares one instance between two buttons.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;

class ConcentrationInfoListener implements View.OnClickListener {
    
    final InfoDialogs owner;

    ConcentrationInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }

    @Override
    public void onClick(final View view) {
        owner.showInfoDialog("Concentration Index",
                StringRes.concentration_index,
                StringRes.concentration_index_info,
                Drawables.con_index);
    }
}
