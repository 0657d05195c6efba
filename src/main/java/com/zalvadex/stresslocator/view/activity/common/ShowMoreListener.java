/*
 * Reveals the hidden extras of a showInfoDialog dialog when its more button is pressed: three
 * views become visible and hideMoreButton is hidden. showInfoDialog passes the eshop button as
 * moreButton and the more button itself as hideMoreButton, so the reveal works once per dialog.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ShowMoreListener implements View.OnClickListener {
    final InfoDialogs owner;
    private final Button moreButton;
    private final TextView moreText;
    private final TextView adText;
    private final Button hideMoreButton;

    ShowMoreListener(final InfoDialogs dialogs, final Button moreButton,
            final TextView moreText, final TextView adText,
            final Button hideMoreButton) {
        owner = dialogs;
        this.moreButton = moreButton;
        this.moreText = moreText;
        this.adText = adText;
        this.hideMoreButton = hideMoreButton;
    }

    @Override
    public void onClick(final View v) {
        moreButton.setVisibility(View.VISIBLE);
        moreText.setVisibility(View.VISIBLE);
        adText.setVisibility(View.VISIBLE);
        hideMoreButton.setVisibility(View.GONE);
    }
}
