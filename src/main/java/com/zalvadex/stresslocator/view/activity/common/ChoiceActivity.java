/*
 * Main menu where the user picks a program and a time window from two radio groups and then starts
 * a measurement. onCreate decides pro versus free from AppState.packageName and stores an
 * authorization code when the activity is opened with data. It then wires four buttons to listener
 * classes that call back into startMeasurement. startMeasurement turns the checked radio buttons'
 * resource names into AppState fields and saved preferences. It then opens either the multi-user
 * screen or the device screen, depending on the "multiusers" preference. The remaining handlers
 * open web pages through ACTION_VIEW intents.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.a.AppState;

public class ChoiceActivity extends Activity {
    /**
     * Read by the button listeners in this package and set once in onCreate. When it is false,
     * those listeners show the buy-pro dialog instead of measuring.
     */
    boolean isPro = false;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private RadioGroup programGroup;
    /**
     * Must be assigned in onCreate before startMeasurement runs, because that method reads its
     * checked id.
     */
    RadioGroup timeGroup;

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void onOnlyPro(View view) {
        // Checking radio120 unchecks whatever other time option was chosen, before the buy-pro
        // dialog appears.
        timeGroup.check(ViewIds.radio120);
        ResultHelper.showBuyProDialog(StringRes.special_program, 0, this);

    }

    public void onOxi(View view) {
        String url = getString(StringRes.shop_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

    }

    /**
     * Opens the pro package's store listing with ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app handles the link.
     */
    public void onPro(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalvadex.stresslocatorpro"));
        startActivity(i);

    }

    public void onCloud(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.vendor.example/registration-to-server/"));
        startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String packageName = AppState.packageName;

        // Any package name containing "free" counts as the free build, and every other name counts
        // as pro.
        boolean freeVersion = packageName.contains("free");
        isPro = !freeVersion;
        Log.d("STLOC-choice","isPro: "+isPro+",name:"+packageName);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.choice_activity);
        if (isPro) {
            Button btnPro = (Button) findViewById(ViewIds.buttonPro);
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            btnPro.setVisibility(View.INVISIBLE);
        }

        // With false, defaults from the preferences XML are applied only if they were never
        // applied before, so saved choices are kept.
        PreferenceManager.setDefaultValues(this, XmlRes.preferences, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        // a key file that the app is opened with gives the authorization code
        if (getIntent().getData() != null) {
            String code = ResultHelper.readAuthorizationCode(this);
            // A "-" result means no code was read, so any stored "sl9" value is left as it is.
            if (!code.equals("-")) {
                editor.putString("sl9", code);
            }
        }

        programGroup = (RadioGroup) findViewById(ViewIds.radio_program_group);
        timeGroup = (RadioGroup) findViewById(ViewIds.radio_group_time);
        // Commits the possible "sl9" write. With no intent data the editor holds no changes.
        editor.commit();

        Button startGeneralBtn = (Button) findViewById(ViewIds.btn_general_meas);

        startGeneralBtn.setOnClickListener(new ChoiceGeneralClickListener(this));

        Button startContestButton = (Button) findViewById(ViewIds.btn_contest);
        startContestButton.setOnClickListener(new ChoiceContestClickListener(this));

        Button startExpertButton = (Button) findViewById(ViewIds.btn_expert);
        startExpertButton.setOnClickListener(new ExpertClickListener(this));

        Button startBreathingButton = (Button) findViewById(ViewIds.btn_breathing);
        startBreathingButton.setOnClickListener(new BreathingClickListener(this));

    }

    /**
     * The calling listener chooses isContest and viewDetails; buttonName only appears in the log.
     * If either group has nothing checked, getCheckedRadioButtonId gives -1, no button is found
     * and the following line throws.
     */
    final void startMeasurement(boolean isContest, int viewDetails, String buttonName) {
        // the program is the entry name of the checked radio button's id
        RadioButton programRButton = (RadioButton) findViewById(programGroup.getCheckedRadioButtonId());
        String program = programRButton.getResources().getResourceName(programRButton.getId());
        // Example: a resource name such as "pkg:id/modeA" gives "modeA". When there is no slash,
        // lastIndexOf returns -1, so the index becomes 0 and the whole name is kept.
        String programMode = program.substring(program.lastIndexOf('/') + 1);
        AppState.measureType = programMode;

        // the time window is the number following "radio" in the checked button's id name
        RadioButton timeRButton = (RadioButton) findViewById(timeGroup.getCheckedRadioButtonId());
        String timeWindow = timeRButton.getResources().getResourceName(timeRButton.getId());
        // Adding 5 skips the five letters of "radio". For example, an id named radio120 gives
        // "120", which is parsed to 120 seconds. A name without digits after "radio" makes
        // parseInt throw NumberFormatException.
        String timeMode = timeWindow.substring(timeWindow.lastIndexOf("radio") + 5);
        int seconds = Integer.parseInt(timeMode);
        AppState.timeWindow = seconds;
        AppState.viewDetails = viewDetails;


        editor.putString("time_window", timeMode);
        editor.putBoolean("contest", isContest);
        // Saved as a string such as "0" or "1", because this preference is written with putString.
        editor.putString("view_details", ""+viewDetails);

        Log.d("STLOC-choice", buttonName + " - program:"+programMode+",time:"+timeMode+", isContest="+isContest);
        // The three values are written synchronously, before the next activity is launched.
        editor.commit();
        // The "multiusers" preference defaults to false when it was never set, so the device
        // screen then opens directly.
        Boolean isMultiUsersAndSelected = prefs.getBoolean("multiusers", false);
        if (isMultiUsersAndSelected) {
            openMultiUsersActivity();
        } else {
            openDeviceActivity();
        }
    }

    private void openDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
        startActivity(intent);
    }


    private void openMultiUsersActivity() {
        Intent intent = new Intent(this, MultiUsersActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        System.out.println("result" + resultCode);
        if (resultCode == RESULT_OK) System.out.println("OK");
        if (resultCode == RESULT_CANCELED) System.out.println("NO");
    }
}
