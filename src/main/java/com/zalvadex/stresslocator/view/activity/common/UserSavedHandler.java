/*
 * Reloads all of AppState from the activity's prefs, so every screen that reads AppState sees the
 * saved profile.
 */
package com.zalvadex.stresslocator.view.activity.common;

import com.zalvadex.stresslocator.a.AppState;

/**
 * Makes a newly saved profile the current user of the app.
 */
class UserSavedHandler {

    static void onUserSaved(MultiUsersActivity activity) {
        AppState.loadPreferences(activity.prefs);
    }
}
