package com.zalvadex.stresslocator.view.activity.game;

import android.view.View;

class OkClickListener implements View.OnClickListener{
	final GameResultPanel panel;
	// reports rank 1 and closes the result overlay
	OkClickListener( GameResultPanel panelp ){
    	this.panel = panelp;
    }
	
	@Override
	public void onClick( View v ){
        // Always reports rank 1, whatever the result was.
        this.panel.showRank(1);
    }

}
