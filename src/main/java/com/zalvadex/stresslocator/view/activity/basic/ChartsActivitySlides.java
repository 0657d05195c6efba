/*
 * Sets up the slides screen. After the layout is set, one PanelFlipperController is created and
 * passed to both a SlideController and a StartSlideButtonController, and slide 0 is shown only
 * once all three exist. The physical layout and the contest button are looked up, but nothing else
 * is done with them here.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;

public class ChartsActivitySlides extends Activity {

    private LinearLayout physicalLayout;
    private Button contestButton;
    private PanelFlipperController slidesController = null;
    private StateSmileyView basicController = null;
    private SlideController slideHandler = null;
    private StartSlideButtonController pulseController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

       setContentView(LayoutRes.activity_slides);
        super.onCreate(savedInstanceState);

        physicalLayout = (LinearLayout) findViewById(ViewIds.physical_layout);
        contestButton = (Button) findViewById(ViewIds.contest_button);

        if (slidesController == null) {
            slidesController = new PanelFlipperController(this);
        }
        if (slideHandler == null) {
            slideHandler = new SlideController(this, slidesController);
        } else {
            slideHandler.setPanelController(slidesController);
            slideHandler.setActivity(this);
        }
        if (pulseController == null) {
            pulseController = new StartSlideButtonController(this, slidesController);
        }

        slidesController.showSlide0();

    }


}
