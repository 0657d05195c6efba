/*
 * Covers the user list, the settings screen, and opening a key file with the app, all against the
 * default shared preferences. Stored users sit under numbered keys (Name1, Age1, GUID1, …) with a
 * list_size count. The plain keys Name, Age and GUID hold the selected user. The tests read these
 * keys directly to check what the screens saved. A last test only checks that every screen's
 * options menu inflates.
 */
package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UsersAndSettingsTest {
    /**
     * Each test instance reads these from the application that Robolectric sets up for that test.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Returns the dialog so the caller can tell from isShowing whether the entry was accepted:
     * valid input closes it, while an invalid e-mail leaves it open.
     */
    private static Dialog add(MultiUsersActivity users, String name, String age, String email) {
        users.findViewById(ViewIds.buttonAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.editName)).setText(name);
        ((EditText) dialog.findViewById(ViewIds.editAge)).setText(age);
        ((EditText) dialog.findViewById(ViewIds.editEmail)).setText(email);
        dialog.findViewById(ViewIds.DialogButtonOK).performClick();
        return dialog;
    }

    @Test
    public void usersAreAddedNormalisedSelectedAndRemoved() {
        // Bob is the selected user before the screen opens, and he shows as list item 0.
        prefs.edit().putString("Name", "Bob").putString("Age", "40").commit();
        MultiUsersActivity users = Robolectric.setupActivity(MultiUsersActivity.class);
        Dialog dialog = add(users, "Ann", "34", "ann@mail.example");
        assertFalse(dialog.isShowing());
        assertEquals("Ann", prefs.getString("Name1", null));
        assertEquals("Ann", AppState.userName);
        // The "-" default tells a missing GUID apart. Adding Ann generated one, which is stored
        // both as the current GUID and as GUID1.
        String guid = prefs.getString("GUID", "-");
        assertNotEquals("-", guid);
        assertEquals(guid, prefs.getString("GUID1", null));

        dialog = add(users, "Eve", "20", "not an e-mail");
        // An invalid e-mail keeps the dialog open with its alert shown, so the text can be
        // corrected in place.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.alert).getVisibility());
        // the unsaved name shows as selected; removing it removes no stored user
        users.findViewById(ViewIds.buttonRemove).performClick();
        // list_size is still 2, Bob and Ann, so the remove click deleted nothing.
        assertEquals(2, prefs.getInt("list_size", 0));
        ((EditText) dialog.findViewById(ViewIds.editEmail)).setText("eve@mail.example");
        dialog.findViewById(ViewIds.DialogButtonOK).performClick();
        ListView list = (ListView) users.findViewById(ViewIds.listView1);
        // Correcting the e-mail saves Eve, giving three items: Bob, Ann and Eve.
        assertEquals(3, list.getAdapter().getCount());

        // An empty e-mail is accepted. The slash in the name becomes a dash, and the age of 150 is
        // stored as 30.
        add(users, "a/b", "150", "");
        assertEquals("a-b", prefs.getString("Name3", null));
        assertEquals("30", prefs.getString("Age3", null));

        // Selecting item 0 puts Bob back into the plain Name and Age keys.
        shadowOf(list).performItemClick(0);
        assertEquals("Bob", prefs.getString("Name", null));
        assertEquals("40", prefs.getString("Age", null));

        // Removing Ann at item 1 takes list_size from 4 to 3. Eve moves down into Name1, and the
        // freed last slot, Name3, is cleared.
        shadowOf(list).performItemClick(1);
        users.findViewById(ViewIds.buttonRemove).performClick();
        assertEquals(3, prefs.getInt("list_size", 0));
        assertEquals("Eve", prefs.getString("Name1", null));
        assertNull(prefs.getString("Name3", null));

        users.findViewById(ViewIds.buttonNext).performClick();
        assertEquals(DeviceActivity.class.getName(),
                shadowOf(users).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsHideTheInvisibleGroupsAndFollowTheAdvancedSwitch() {
        // email_was_send starts true so that its reset by the e-mail listener below is visible.
        // time_window_enabled is set true here and false later for the RRlog check.
        prefs.edit().putBoolean("time_window_enabled", true).putBoolean("email_was_send", true).commit();
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.preferences(null);
        Intent intent = shadowOf(device).getNextStartedActivity();
        // Building the settings screen from the intent that preferences(null) started reproduces
        // opening it from the device screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The hidden groups are removed from the screen, so findPreference returns null for each.
        assertNull(settings.findPreference("invisible_category"));
        assertNull(settings.findPreference("invisible_paid_services"));
        assertNull(settings.findPreference("program_values"));
        assertTrue(settings.findPreference("multiusers").isEnabled());
        assertTrue(settings.findPreference("sl9").isEnabled());
        // The listener is called directly, as the preference would call it on a change. Afterwards
        // email_was_send is false.
        settings.findPreference("Email").getOnPreferenceChangeListener()
                .onPreferenceChange(settings.findPreference("Email"), "ann@mail.example");
        assertFalse(prefs.getBoolean("email_was_send", true));

        prefs.edit().putBoolean("time_window_enabled", false).commit();
        // A new settings screen is needed, because it reads the changed switch when it is created.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(settings.findPreference("RRlog").isEnabled());
    }

    /** Opens a text file of that content as Android does with a VIEW intent for text/plain. */
    private static void open(String content) throws Exception {
        File key = File.createTempFile("key", ".txt");
        try (FileWriter out = new FileWriter(key)) {
            out.write(content);
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(key), "text/plain");
        // resolveActivity confirms that the manifest routes a text/plain VIEW to ChoiceActivity
        // before the test launches that activity directly.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(ChoiceActivity.class.getName(), screen.activityInfo.name);
        Robolectric.buildActivity(ChoiceActivity.class, view).setup();
    }

    @Test
    public void aKeyFileOpenedWithTheAppSetsTheAuthorizationCode() throws Exception {
        // A file holding "sl9=KEY77" stores KEY77 under sl9 and shows a confirming toast.
        open("sl9=KEY77");
        assertEquals("Authorization code (KEY77) has been added", ShadowToast.getTextOfLatestToast());
        assertEquals("KEY77", prefs.getString("sl9", "-"));
        // Other content gets the unsupported toast and leaves the stored sl9 unchanged.
        open("x=1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This file is not supported"));
        assertEquals("KEY77", prefs.getString("sl9", "-"));
    }

    @Test
    public void everyScreenMenuInflates() throws Exception {
        // The server is started first because the contest and history screens load server pages
        // when they are created.
        com.zalvadex.stresslocator.StandIn.start();
        Activity[] screens = {
                Robolectric.setupActivity(ChoiceActivity.class),
                Robolectric.setupActivity(DeviceActivity.class),
                Robolectric.setupActivity(MultiUsersActivity.class),
                Robolectric.setupActivity(SettingsActivity.class),
                Robolectric.setupActivity(ContestActivity.class),
                Robolectric.setupActivity(HistoryActivity.class),
                Robolectric.setupActivity(com.zalvadex.stresslocator.view.activity.basic.ChartsActivityBasic.class) };
        for (Activity screen : screens) {
            // onCreateOptionsMenu returning true means each screen inflated its menu and asks for
            // it to be shown.
            assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));
        }
    }
}
