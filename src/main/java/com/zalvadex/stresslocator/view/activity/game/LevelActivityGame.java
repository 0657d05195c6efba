/*
 * Lets the player choose one of six levels. It builds a radio button for each level, disabling
 * those above the unlocked max_level and, in the lite build, every level but the first. onNext
 * stores the choice and opens DeviceActivity, and unlock opens a store page.
 */
package com.zalvadex.stresslocator.view.activity.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.view.activity.common.DeviceActivity;

public class LevelActivityGame extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.game_level);

	      // Get MaxLevel from preferences

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int level = Integer.parseInt(prefs.getString("current_level", "0"));
		final int maxLevel = Integer.parseInt(prefs.getString("max_level", "0"));
		Log.d("STLOC-level", "max = "+maxLevel+", curr = "+level);

        // Is Full Version?
		TextView hiddenText = (TextView) findViewById(ViewIds.hiddenText);
		// The build counts as full only when a hiddenText view exists and its text equals "pro".
		final boolean isLite = hiddenText==null || !hiddenText.getText().equals("pro");
	      
	      // Create Level Group
	      ViewGroup group = (ViewGroup) findViewById(ViewIds.radioGroupLevel);
		
		for (int i = 0; i<6; i++) {
			RadioButton rb = new RadioButton(this);
			// Each button's id equals its level index, so onNext can store the checked id directly
			// as the level.
			rb.setId(i);
			rb.setText("Level "+Integer.toString(i+1));
			rb.setTextSize(12);
			rb.setChecked(i==level);
			// Enable only available levels
			if (i>maxLevel || (i>0 && isLite)) {
				rb.setEnabled(false);
				// setAlpha exists only from API 11, so older devices show disabled levels without
				// dimming.
				if (Build.VERSION.SDK_INT>10)
					rb.setAlpha(0.5f);
			}
	         group.addView(rb);
	      }	
	}
	
	public void onNext(View view) {
		RadioGroup group = (RadioGroup) findViewById(ViewIds.radioGroupLevel);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit=prefs.edit();
		// If no button is checked this is −1, and that value is stored as current_level.
		int checkedLevel = group.getCheckedRadioButtonId();
		Log.d("STLOC-level", "checked = "+checkedLevel);
	    
	    edit.putString("current_level", ""+checkedLevel);
	    // the game view, so the slides open the game
	    edit.putString("view_details", "2");
	    edit.commit();
		      
	    Intent i = new Intent(this, DeviceActivity.class);
	    startActivity(i);
	}

	public void unlock(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.unlockedgame"));
		startActivity(i);
	}
}
