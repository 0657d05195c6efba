/*
 * Opens the physical index info dialog with one text and an image; the 0 more-text id leaves the
 * expandable text unset, yet the more button still reveals the eshop button and advertisement.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;

class PhysicalInfoListener implements View.OnClickListener {

    final InfoDialogs owner;

    PhysicalInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }

    @Override
    public void onClick(final View view) {
        owner.showInfoDialog("Physical Index",
                        StringRes.physical_stress_info,
                        0, 
                        Drawables.physical_stress);
    }
}
