/*
 * Reacts to a change of the email preference on the settings screen by setting the stored
 * email_was_send flag back to false, so the mail can be sent again.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.util.Log;

class EmailPreferenceChangeListener implements
        Preference.OnPreferenceChangeListener {

    final SettingsActivity activity;
    private final SharedPreferences preferences;

    EmailPreferenceChangeListener(SettingsActivity settingsActivity,
            SharedPreferences preferences) {
        activity = settingsActivity;
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is cast to String, so this listener suits only string-valued preferences such
        // as a text field.
        Log.d("STLOC-email", (String) newValue + "," + preference.toString());

        // enable mail send
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("email_was_send", false);
        editor.commit();

        // Returning true lets the preference store the new value; the flag is reset without
        // checking the value.
        return true;
    }

}
