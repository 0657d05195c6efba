/*
 * Lets the user keep a list of people and pick one before measuring. Each person is stored in the
 * default preferences under indexed keys such as Name0, Age0, GUID0 and sl90, with "list_size"
 * holding the count. The list view shows the names through StableIdArrayAdapter. On first open,
 * the single-user values Name, Age, GUID and sl9 are copied into slot 0. onAdd hands the dialog
 * fields to SaveUserClickListener, onRemove shifts later slots down over the selected name, and
 * onNext goes on to DeviceActivity.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;

import java.util.ArrayList;

public class MultiUsersActivity extends Activity {
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    ListView userList;
    /**
     * Plain list of name strings, rebuilt in onCreate and after each removal, in the same order as
     * the indexed slots.
     */
    ArrayList users;
    StableIdArrayAdapter adapter;
    /**
     * Its text is the name that onRemove matches against the stored slots. It starts as the "Name"
     * preference.
     */
    TextView selectedUser;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.multiusers_activity);
        PreferenceManager.setDefaultValues(this, XmlRes.preferences, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        selectedUser = (TextView) findViewById(ViewIds.selected_user);
        int listSize = prefs.getInt("list_size",0/*default*/);
        String userName = prefs.getString("Name", "default");
        selectedUser.setText(userName);
        userList = (ListView) findViewById(ViewIds.listView1);

        String []array;
        // A size of 0 means the list was never built. Slot 0 is then seeded from the single-user
        // keys, with "30" and "-" as fallbacks for age and code.
        if (listSize==0){
            array=new String[] {userName};
            editor.putString("Name0",userName);
            editor.putString("Age0",prefs.getString("Age", "30"));
            editor.putString("GUID0",prefs.getString("GUID", "-"));
            editor.putString("sl90",prefs.getString("sl9", "-"));
            editor.putInt("list_size",1);
            editor.commit();
            // Takes a new editor after the commit, so later edits start from a fresh batch.
            editor = prefs.edit();
        }else{
            // The loop below fills the names in; a slot with no saved name reads as "not exists".
            array = new String[listSize];

        }
        for(int i = 0;i < array.length; i++){
            Log.d("STLOC-", "Name" + i + " - "+ listSize +" = "+prefs.getString("Name"+i, "not exists"));
            array[i] = prefs.getString("Name" + i, "not exists");
        }
         users = new ArrayList();
        for(int i = 0;i < array.length; i++){
            users.add(array[i]);
        }

        adapter = new StableIdArrayAdapter(this,this, android.R.layout.simple_list_item_1, users );
        userList.setAdapter(adapter);
        userList.setOnItemClickListener(new UserSelectListener(this));
        Log.d("STLOC-settings", "size = " + prefs.getInt("list_size", 88));
    }


    public void onAdd(View v){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(LayoutRes.main_dialog_user_info);
        dialog.setTitle("Please insert");

        final TextView alert = (TextView) dialog.findViewById(ViewIds.alert);
        alert.setVisibility(View.GONE);
        final TextView alertSl9 = (TextView) dialog.findViewById(ViewIds.alertSl9);
        alertSl9.setVisibility(View.GONE);
        final EditText etName = (EditText) dialog.findViewById(ViewIds.editName);
        final EditText etAge = (EditText) dialog.findViewById(ViewIds.editAge);
        final EditText etGuid = (EditText) dialog.findViewById(ViewIds.editEmail);
        final EditText etSl9 = (EditText) dialog.findViewById(ViewIds.sl9);

        Button okBtn = (Button) dialog.findViewById(ViewIds.DialogButtonOK);
        // The count is read now, so the listener receives the size at the moment the dialog opens,
        // not when OK is pressed.
        int listSize = prefs.getInt("list_size",0/*default*/);
        okBtn.setOnClickListener(new SaveUserClickListener(this, etGuid, etSl9, etAge, etName, listSize, alert, dialog));
        dialog.show();
    }

    public void onRemove(View v){
        int listSize = prefs.getInt("list_size",0/*default*/);
       // At least two people are needed, so the last remaining person can never be removed.
       if( listSize >= 2){
        //main array with all names
        String array[] = new String[listSize];
        boolean isRemoved = false;

        for(int i = 0;i < array.length; i++){
            array[i] = prefs.getString("Name" + i, "not exists");
            // The first slot whose name equals the selected name starts the shift; every later
            // slot then copies from the next one.
            if (array[i].equals(selectedUser.getText()) )
                isRemoved = true;
            if(isRemoved){
                // Example with slots A, B, C and B selected: slot 1 takes C's four values, then
                // slot 2, the last, is removed. That leaves A, C with list_size 2.
                if(((array.length - 1) > i)){
                    array[i] = prefs.getString("Name" + (i+1), "not exists");
                    editor.putString("Name" + i, prefs.getString("Name" + (i+1), "def"+i));
                    editor.putString("Age" + i, prefs.getString("Age" + (i+1), ""+i));
                    editor.putString("GUID" + i, prefs.getString("GUID" + (i+1), ""+i));
                    editor.putString("sl9" + i, prefs.getString("sl9" + (i+1), ""+i));
                }else{
                    editor.remove("Name"+i);
                    editor.remove("Age"+i);
                    editor.remove("GUID"+i);
                    editor.remove("sl9" + i);
                }
            }
        }

        // a selected name that is stored nowhere removes no one
        if (!isRemoved)
            return;
        // The count drops by one only after a match. commit writes the shifted slots and the new
        // size together.
        editor.putInt("list_size", listSize-1);
        editor.commit();
        users = new ArrayList();

        // The last array entry is left out, because after the shift it still holds the old last
        // name.
        for(int i = 0;i < array.length - 1; i++){
            Log.d("STLOC-", "after remove Name" + i + " = "+array[i]);
            users.add(array[i]);
        }
        // A new adapter replaces the old one instead of updating it in place.
        adapter = new StableIdArrayAdapter(this,this, android.R.layout.simple_list_item_1, users );
        userList.setAdapter(adapter);
       }else{
           return;
       }

    }

    public void onNext(View v){
        openDeviceActivity();
    }

    private void openDeviceActivity() {
        Intent intent = new Intent(this, DeviceActivity.class);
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
