/*
 * Click handler for the third rank button of the rating overlay; it passes rank 3 to
 * RatingOverlay.submitRank.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;

class RankThreeListener implements View.OnClickListener{

    final RatingOverlay overlay;

    RankThreeListener(RatingOverlay ratingOverlay){
        super();
        this.overlay = ratingOverlay;
    }

    @Override
    public void onClick(View v) {
        overlay.submitRank(3);
    }
}
