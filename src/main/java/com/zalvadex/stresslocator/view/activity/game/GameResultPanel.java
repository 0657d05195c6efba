/*
 * Shows a result overlay on top of the host activity's root frame and takes it down again. The
 * constructor caches the host, an inflater and the root frame. showResult inflates the overlay,
 * replaces any earlier one, sets the outcome text and gives the OK button an OkClickListener. That
 * listener calls showRank, which reports the rank to the host and removes the overlay.
 */
package com.zalvadex.stresslocator.view.activity.game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.view.activity.common.MeasureActivity;

public class GameResultPanel {
    private FrameLayout layoutRoot;
    private LayoutInflater inflater;
    private Activity activity;
    private boolean hintShown = false;
    // This is the view of the hint overlay.
    private View hintView;
    private MeasureActivity host;

	public GameResultPanel(MeasureActivity hostp) {
		this.host = hostp;
	    this.activity = hostp;
	    this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	    // Looked up once here, so the panel must be built after the host has set its content view.
	    this.layoutRoot = (FrameLayout)this.activity.findViewById( ViewIds.charts_layout_root );
	}
	
	/**
	 * show the game result overlay on top of everything
	 */
	public void showResult( boolean success, int score ){
	    // remove the temporary hint view if already present

	    if( this.hintShown ){
	    	// Only the latest overlay is referenced, so the earlier one must go before hintView is
	    	// overwritten, or it would stay stacked on the root.
	    	this.layoutRoot.removeView(this.hintView);
	    }
	    
	    this.hintShown = true;
	    
	    // the temporary hint view to inflate
	    this.hintView = this.inflater.inflate(
        		LayoutRes.charts_hint_game_score,
        		(ViewGroup)this.activity.findViewById(LayoutRes.charts_hint_game_score) );
	    
		// Hint view
	    this.layoutRoot.addView(this.hintView);

	    // Looked up after the overlay is added, so ids inside the inflated overlay can be found.
	    TextView tv = (TextView) this.activity.findViewById( ViewIds.selectedUser );
	    if( success ){
			tv.setText(StringRes.lunar_success);
	    }else{
			tv.setText(StringRes.lunar_crash);
	    }

        // 'OK' click listener
	    Button btnOK = (Button) this.activity.findViewById( ViewIds.buttonOK );
	    btnOK.setOnClickListener( new OkClickListener(this) );
	}
	
	public void showRank( int rank ){
		// report rank

	    this.host.sendResult(rank);
	    
	    // hide hint
	    this.layoutRoot.removeView( this.hintView );

	    Log.d( "STLOC-RANK", "user rank: " + rank );
	}	
}
