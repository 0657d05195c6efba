/*
 * Click handler for the first rank button of the rating overlay; it passes rank 1 to
 * RatingOverlay.submitRank.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

class RankOneListener implements View.OnClickListener{

    final RatingOverlay overlay;

    RankOneListener(RatingOverlay ratingOverlay){
        super();
        this.overlay = ratingOverlay;
    }

    @Override
    public void onClick(View v) {
        overlay.submitRank(1);
    }
}
