/*
 * Saves a user entered in MultiUsersActivity's add-user dialog. On click it reads the name, email,
 * code and age fields, uses defaults where a read fails, cleans the name and limits the age, then
 * writes the values through the activity's shared editor as the current user and under the
 * numbered slot userIndex. The name is added to the list, a new GUID is stored, the edits are
 * committed and the dialog closes only when the email is empty or valid; otherwise an error is
 * shown and the dialog stays open.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvadex.stresslocator.StringRes;

import java.util.UUID;

/**
 * OnClickLister for user saving.
 * 
 */
class SaveUserClickListener implements View.OnClickListener {

    final MultiUsersActivity activity;

    private final EditText emailInput;
    private final EditText codeInput;
    private final EditText ageInput;
    private final EditText nameInput;
    private final int userIndex;
    private final TextView emailError;
    private final Dialog dialog;

    private String name = "", email = "", code = "";
    private Integer age = 0;

    SaveUserClickListener(MultiUsersActivity multiUsersActivity,
            EditText emailInput, EditText codeInput, EditText ageInput,
            EditText nameInput, int userIndex, TextView emailError, Dialog dialog) {
        super();
        this.activity = multiUsersActivity;
        this.emailInput = emailInput;
        this.codeInput = codeInput;
        this.ageInput = ageInput;
        this.nameInput = nameInput;
        this.userIndex = userIndex;
        this.emailError = emailError;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            email = this.emailInput.getText().toString();
        } catch (Exception e) {
            email = "XXXX";
        }
        try {
            code = this.codeInput.getText().toString();
        } catch (Exception e) {
            code = "-";
        }

        try {
            // A blank or non-numeric age makes valueOf throw and becomes 30.
            age = Integer.valueOf(this.ageInput.getText().toString());
        } catch (Exception e) {
            age = 30;
        }
        try {
            name = this.nameInput.getText().toString();
        } catch (Exception e) {
            name = "default" + userIndex;
        }

        Log.d("STLOC-" + name,
                (name.matches("[a-zA-Z]+")) + " a " + name.length());

        // Names of 2 to 29 letters are kept as typed; any other name is cut to 29 characters and
        // has slashes, backslashes, & and quotes replaced by -, e.g. "Ann/Lee" becomes "Ann-Lee".
        // An empty name becomes "X", and a one-letter name like "A" is kept unchanged.
        if (!(name.matches("[a-zA-Z]+"))
                || !(name.length()  < 30 && name.length() > 1 )) {
            if (name.length() <= 0){
                name = "X";
            }
            if (name.length() >= 30){
                name = name.substring(0,29);
            }
            name = name.replace("/", "-");
            name = name.replace("\\", "-");
            name = name.replace("&", "-");
            name = name.replace("'", "-");
            name = name.replace("\"", "-");
        }

        // An age outside 0 to 110 is reset to 30, the same default used when parsing fails.
        if (age < 0 || age > 110) {
            age = 30;
        }

        activity.editor.putString("Name", name);
        activity.editor.putString("Age", Integer.toString(age));
        activity.editor.putString("sl9", code);
        // list_size becomes userIndex + 1, so the saved slot counts as the last entry of the list.
        activity.editor.putInt("list_size", userIndex + 1);
        activity.editor.putString("Name" + userIndex, name);
        activity.editor.putString("Age" + userIndex, Integer.toString(age));
        activity.editor.putString("sl9" + userIndex, code);

        Log.d("STLOC-" + name, "Name" + userIndex + " - " + name);

        activity.selectedUser.setText(name);

        // An empty email is accepted. With an invalid one the method returns without commit, but
        // the puts above stay pending in the shared editor and are written by its next commit.
        if (email.length() > 0 && !ResultHelper.isValidEmail(email)) {
            this.emailError.setText(StringRes.emailNotValid);
            this.emailError.setVisibility(View.VISIBLE);
        } else {
            activity.users.add(name);
            // A new adapter is built on each save so that its id map includes the name just added.
            activity.adapter = new StableIdArrayAdapter(activity, activity,
                    android.R.layout.simple_list_item_1, activity.users);
            activity.userList.setAdapter(activity.adapter);

            // A random UUID is generated for each save, so saving the same slot again replaces its
            // GUID.
            String guid = UUID.randomUUID().toString();
            Log.d("STLOC-GUID" + userIndex, "GUID: " + guid);
            activity.editor.putString("GUID" + userIndex, guid);
            activity.editor.putString("GUID", guid);
            activity.editor.commit();

            this.dialog.dismiss();
            UserSavedHandler.onUserSaved(activity);
        }
    }

}
