/*
 * Opens the HRV chart info dialog with one text and an image; the 0 more-text id leaves the
 * expandable text unset. Attached only when AppState.viewDetails is 1.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;

class HrvInfoListener implements View.OnClickListener {
    
    final InfoDialogs owner;

    HrvInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }
    
    @Override
    public void onClick(final View v) {
        owner.showInfoDialog("Hrv chart",
                StringRes.hrv_chart_info, 0,
                Drawables.hrvchart);
    }
}
