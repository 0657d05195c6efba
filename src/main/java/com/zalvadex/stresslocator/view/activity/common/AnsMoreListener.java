/*
 * Handles the more button of the ANS dialog: it shows two views that start hidden and hides a
 * third. There is no extra-text view here, unlike ShowMoreListener.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AnsMoreListener implements View.OnClickListener {
    
    final InfoDialogs owner;
    private final Button moreButton;
    private final TextView adText;
    private final Button hideMoreButton;

    AnsMoreListener(final InfoDialogs dialogs, final Button moreButton,
            final TextView adText,
            final Button hideMoreButton) {
        owner = dialogs;
        this.moreButton = moreButton;
        this.adText = adText;
        this.hideMoreButton = hideMoreButton;
    }

    @Override
    public void onClick(final View v) {
        moreButton.setVisibility(View.VISIBLE);
        adText.setVisibility(View.VISIBLE);
        // showAnsDialog passes the more button itself as hideMoreButton, so it disappears after
        // one press and the reveal happens once per dialog.
        hideMoreButton.setVisibility(View.GONE);
    }
}
