/*
 * Copies the chosen user's stored age, GUID and sl9 value from that user's numbered keys into the
 * unnumbered current-user keys, shows the name as selected, and commits.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Makes the user picked from the list the current one.
 * 
 */
class UserSelectListener implements AdapterView.OnItemClickListener {

    final MultiUsersActivity activity;

    UserSelectListener(MultiUsersActivity multiUsersActivity) {
        this.activity = multiUsersActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        String item = (String) parent.getItemAtPosition(position);
        activity.selectedUser.setText(item);
        activity.editor.putString("Name", item);
        // The list position is used as the slot number, so the list order must match the numbered
        // keys; a value missing from the preferences defaults to "30" for the age and "-" for the
        // others.
        activity.editor.putString("Age", activity.prefs.getString("Age"
                + position, "30"));
        activity.editor.putString("GUID", activity.prefs.getString("GUID"
                + position, "-"));
        activity.editor.putString("sl9", activity.prefs.getString("sl9"
                + position, "-"));
        activity.editor.commit();
    }
}
