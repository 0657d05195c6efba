/*
 * Saves the wizard checkbox state as the "skip" preference each time it changes, using the editor
 * that DeviceActivity creates on resume. commit writes synchronously, so the value is stored
 * before the handler returns.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class DeviceSkipCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DeviceActivity activity;
    private final SharedPreferences.Editor editor;

    DeviceSkipCheckListener(DeviceActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editor.putBoolean("skip", isChecked);
        editor.commit();

    }
}
