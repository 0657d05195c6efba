/*
 * Click handler for the second rank button of the rating overlay; it passes rank 2 to
 * RatingOverlay.submitRank.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

class RankTwoListener implements View.OnClickListener{

    final RatingOverlay overlay;

    RankTwoListener(RatingOverlay ratingOverlay){
        super();
        this.overlay = ratingOverlay;
    }

    @Override
    public void onClick(View v) {
        overlay.submitRank(2);
    }
}
