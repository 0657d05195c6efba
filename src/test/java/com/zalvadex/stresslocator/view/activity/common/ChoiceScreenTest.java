/*
 * Clicks ChoiceActivity's buttons and radio groups and checks what the screen leaves in AppState
 * and the default shared preferences, and which screen or link it starts next. The free-build test
 * changes the static AppState.packageName and restores it in finally, since that field outlives a
 * single test.
 */
package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChoiceScreenTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * getNextStartedActivity takes the oldest unread start, so tests that click several buttons
     * read the starts in order. Explicit intents name a class; links have no component, so their
     * data string is returned instead. If nothing started, next is null and this throws.
     */
    private static String started(ChoiceActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void generalStoresTheChoiceAndOpensTheDeviceScreen() {
        ChoiceActivity activity = Robolectric.setupActivity(ChoiceActivity.class);
        ((RadioGroup) activity.findViewById(ViewIds.radio_group_time)).check(ViewIds.radio300);
        ((RadioGroup) activity.findViewById(ViewIds.radio_program_group)).check(ViewIds.sleep);
        // The general button reads both groups: radio300 becomes 300 seconds in AppState and "300"
        // in the preferences, and sleep becomes the measure type.
        activity.findViewById(ViewIds.btn_general_meas).performClick();
        assertEquals(300, AppState.timeWindow);
        assertEquals("sleep", AppState.measureType);
        assertEquals("300", prefs.getString("time_window", null));
        assertFalse(prefs.getBoolean("contest", true));
        assertEquals("0", prefs.getString("view_details", null));
        assertEquals(DeviceActivity.class.getName(), started(activity));
    }

    @Test
    public void contestTakesTwoMinutesAndExpertAndBreathingNeedThePro() {
        ChoiceActivity activity = Robolectric.setupActivity(ChoiceActivity.class);
        activity.findViewById(ViewIds.btn_contest).performClick();
        assertEquals("120", prefs.getString("time_window", null));
        assertTrue(prefs.getBoolean("contest", false));
        // Expert and breathing switch view_details to "1" and back to "0" but leave the contest
        // flag set.
        activity.findViewById(ViewIds.btn_expert).performClick();
        assertEquals("1", prefs.getString("view_details", null));
        activity.findViewById(ViewIds.btn_breathing).performClick();
        assertTrue(prefs.getBoolean("contest", false));
        assertEquals("0", prefs.getString("view_details", null));

        // Drops the starts from the clicks above so that started sees the one from the next click.
        shadowOf(activity).clearNextStartedActivities();
        // With multiusers set, the general button opens MultiUsersActivity instead of
        // DeviceActivity.
        prefs.edit().putBoolean("multiusers", true).commit();
        activity.findViewById(ViewIds.btn_general_meas).performClick();
        assertEquals(MultiUsersActivity.class.getName(), started(activity));
    }

    @Test
    public void theFreeBuildShowsTheBuyProDialogWithStoreAndShopLinks() {
        AppState.packageName = "com.zalvadex.stresslocatorfree";
        try {
            ChoiceActivity activity = Robolectric.setupActivity(ChoiceActivity.class);
            activity.findViewById(ViewIds.btn_expert).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(ViewIds.proImageButton1).performClick();
            // The pro button's link ends with the pro package as its id parameter.
            assertTrue(started(activity).endsWith("id=com.zalvadex.stresslocatorpro"));
            activity.findViewById(ViewIds.btn_breathing).performClick();
            ShadowDialog.getLatestDialog().findViewById(ViewIds.DialogButtonEshop).performClick();
            assertEquals(activity.getString(StringRes.shop_url), started(activity));
            // Nothing else is queued: the expert and breathing clicks started no screen in the
            // free build, only the dialogs' links.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            AppState.packageName = "com.zalvadex.stresslocator";
        }
    }

    @Test
    public void theLinkButtonsOpenTheShopStoreAndCloudPages() {
        ChoiceActivity activity = Robolectric.setupActivity(ChoiceActivity.class);
        activity.findViewById(ViewIds.buttonOxi).performClick();
        assertEquals(activity.getString(StringRes.shop_url), started(activity));
        activity.findViewById(ViewIds.buttonPro).performClick();
        assertTrue(started(activity).contains("stresslocatorpro"));
        activity.findViewById(ViewIds.buttonCloud).performClick();
        // Cloud goes to a registration page; the shop and store links behave as in the free build.
        assertTrue(started(activity).contains("registration"));
        // onOnlyPro puts the time group back on radio120 and shows a dialog.
        activity.onOnlyPro(null);
        assertEquals(ViewIds.radio120, activity.timeGroup.getCheckedRadioButtonId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
