/*
 * Click listener that opens the ANS balance dialog by calling showAnsDialog on the InfoDialogs
 * instance it was built with.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

class AnsInfoListener implements View.OnClickListener {
    
    final InfoDialogs owner;

    AnsInfoListener(final InfoDialogs dialogs) {
        owner = dialogs;
    }

    @Override
    public void onClick(final View view) {
        owner.showAnsDialog();

    }

}
