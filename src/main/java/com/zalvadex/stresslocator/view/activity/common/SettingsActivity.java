/*
 * Shows the app's preference screen from XmlRes.preferences with three entries removed. It watches
 * the "Email" preference with EmailPreferenceChangeListener. On each resume it enables or disables
 * three options according to one stored flag.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.Menu;

import com.zalvadex.stresslocator.MenuRes;
import com.zalvadex.stresslocator.XmlRes;

public class SettingsActivity extends PreferenceActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlRes.preferences);
        PreferenceScreen prefScr = (PreferenceScreen) this.findPreference("screen");
        Preference personalCategory = this.findPreference("invisible_category");
        Preference paidServices = this.findPreference("invisible_paid_services");
        Preference programScreen = this.findPreference("program_values");

        // Removing these entries only hides them from the screen; their stored values in
        // preferences stay as they are.
        prefScr.removePreference(personalCategory);
        prefScr.removePreference(paidServices);
        prefScr.removePreference(programScreen);


        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        EmailPreferenceChangeListener emlevelListener = new EmailPreferenceChangeListener(this, sharedPref);
        Preference emailPreference = findPreference("Email");
        // Changes to the Email entry go through this listener, which is given the same shared
        // preferences.
        emailPreference.setOnPreferenceChangeListener(emlevelListener);
        Log.d("STLOC-settings", "size = " + sharedPref.getInt("list_size", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.settings, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Checked in onResume rather than onCreate, so a flag changed while this screen was paused
        // is picked up when it returns.
        Preference multiPreference = getPreferenceScreen().findPreference("multiusers");
        // multiusers, RRlog and sl9 all follow the one "time_window_enabled" flag. It defaults to
        // false, so all three stay disabled until it is set.
        multiPreference.setEnabled(sharedPref.getBoolean("time_window_enabled", false));
        Preference rrPreference = getPreferenceScreen().findPreference("RRlog");
        rrPreference.setEnabled(sharedPref.getBoolean("time_window_enabled", false));
        Preference daysPreference = getPreferenceScreen().findPreference("sl9");
        daysPreference.setEnabled(sharedPref.getBoolean("time_window_enabled", false));




    }
}
