/*
 * Lays a three-button rating panel over the measure screen's root frame layout and forwards the
 * chosen rank, 1 to 3, to the owning MeasureActivity. show() inflates the panel and wires each
 * button to its own rank listener; a click then calls submitRank, which reports the rank and
 * removes the panel.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;

class RatingOverlay {

    private boolean shown = false;
    private LayoutInflater inflater;
    private FrameLayout rootLayout;
    private View overlayView;
    private MeasureActivity owner;
    private Activity activity;

    public RatingOverlay(MeasureActivity activity) {
        this.owner = activity;
        this.activity = activity;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (FrameLayout) activity.findViewById(ViewIds.charts_layout_root);
    }

    public void show() {
        // On a repeated show(), the panel added earlier is removed first, so only one panel is
        // attached at a time.
        if (shown) {
            rootLayout.removeView(overlayView);
        }
        shown = true;

        overlayView = inflater.inflate(LayoutRes.charts_hint_rating_measure, (ViewGroup) activity
                .findViewById(LayoutRes.charts_hint_rating_measure));

        rootLayout.addView(overlayView);

        // The buttons are looked up through the activity after addView, because they exist in its
        // view hierarchy only once the inflated panel is attached.
        ImageButton b1 = (ImageButton) activity.findViewById(ViewIds.RankButton1);
        ImageButton b2 = (ImageButton) activity.findViewById(ViewIds.RankButton2);
        ImageButton b3 = (ImageButton) activity.findViewById(ViewIds.RankButton3);

        b1.setOnClickListener(new RankOneListener(this));
        b2.setOnClickListener(new RankTwoListener(this));
        b3.setOnClickListener(new RankThreeListener(this));
    }

    public void submitRank(int i) {
        owner.sendResult(i);
        rootLayout.removeView(overlayView);
        Log.d("STLOC-RANK","user rank: "+i);
    }
}
