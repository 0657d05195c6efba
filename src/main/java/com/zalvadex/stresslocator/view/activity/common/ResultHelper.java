/*
 * Static helpers shared by the app's activities for sharing results and for managing stored
 * settings. snapAndShare draws a view into a PNG under the current user's folder on external
 * storage, publishes it through MediaStore and opens a share chooser; shareResult and shareHistory
 * share the text of an on-screen view instead. Other helpers raise the stored measure counter,
 * read an authorization code from a file the activity was opened with, build the buy-pro and
 * contest result dialogs, and check email syntax. Several of them use the static AppState fields.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.StyleRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.a.AppState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultHelper {

    public static boolean snapAndShare(Activity activ, View view) {
        // Passes a null root, so the capture falls back to the charts layout found in activ.
        return snapAndShare(activ, view, null);
    }

    public static boolean snapAndShare(Activity activ, View view,
            View rootViewArg) {

        boolean ok = true;
        // A null root selects the charts layout, which is how the one-argument overload captures
        // the main chart.
        View rootView = rootViewArg != null ? rootViewArg : activ
                .findViewById(ViewIds.charts_layout);
        // The drawing cache must be enabled before getDrawingCache, or no bitmap is built; it is
        // disabled again once the share intent is ready.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = rootView.getDrawingCache();

        File directory = new File(Environment.getExternalStorageDirectory()
                + File.separator + "/StressLocator/" + AppState.userName + "/Screen");
        // mkdirs creates the whole per-user folder chain; if the folder still does not exist,
        // opening the stream below throws FileNotFoundException and the call returns false.
        directory.mkdirs();

        String path = Environment.getExternalStorageDirectory().toString();
        // The timestamp makes each capture a new file, StressLocatorResult_<timestamp>.png in the
        // same Screen folder that was created above.
        File imageFile = new File(path, "/StressLocator/" + AppState.userName
                + "/Screen/StressLocatorResult_" + TimeStamps.timestamp()
                + ".png");
        FileOutputStream fout;

        try {
            fout = new FileOutputStream(imageFile);
            // The quality argument 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();

            // Android 10 and later refuse a MediaStore row that names a file path, so the image is
            // also written through the new row's content URI, which the share target reads.
            ContentValues values = new ContentValues(2);
            values.put(android.provider.MediaStore.Images.Media.MIME_TYPE,
                    "image/png");
            values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME,
                    imageFile.getName());
            Uri uri = activ
                    .getContentResolver()
                    .insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
            OutputStream shared = activ.getContentResolver().openOutputStream(uri);
            // The same bitmap is written a second time, this copy into the new MediaStore row.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, shared);
            shared.close();

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/png");

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            rootView.setDrawingCacheEnabled(false);
            activ.startActivity(Intent.createChooser(shareIntent,
                    "Send options"));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ok = false;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }

        return ok;
    }

    /**
     * Shares the text of the html_text view with a fixed contest subject and a store footer
     * appended; activ must contain that view, because with no such view getText throws.
     */
    public static boolean shareResult(Activity activ, View view) {
        View viewHTML = activ.findViewById(ViewIds.html_text);
        TextView htmlText = (TextView) activ.findViewById(ViewIds.html_text);

        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/html");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                "StressLocator Biofeedback Contest Result");
        sendIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        htmlText.getText()
                                + "\n\nGet it on Google Play - https://play.google.com/store/apps/details?id=com.zalvadex.stresslocatorfree");
        activ.startActivity(Intent.createChooser(sendIntent, "Share using"));

        return true;
    }

    /**
     * Works like shareResult, but reads html_text_history and uses the history subject and a
     * different store footer.
     */
    public static boolean shareHistory(Activity activ, View view) {
        View viewHTML = activ.findViewById(ViewIds.html_text_history);
        TextView htmlText = (TextView) activ
                .findViewById(ViewIds.html_text_history);

        Intent sendIntentT = new Intent(android.content.Intent.ACTION_SEND);
        sendIntentT.setType("text/html");
        sendIntentT.putExtra(Intent.EXTRA_SUBJECT, "StressLocator History");
        sendIntentT
                .putExtra(
                        Intent.EXTRA_TEXT,
                        htmlText.getText()
                                + "\n\nGet it on Google Play - https://play.google.com/store/apps/details?id=com.zalvadex.stresslocatorpro");
        activ.startActivity(Intent.createChooser(sendIntentT, "Share using"));

        return true;
    }

    public static void incrementMeasureIndex(Activity activ) {
        // With readAgain false, the defaults from the preferences resource are applied only to
        // keys that have not been set, so existing values are kept.
        PreferenceManager
                .setDefaultValues(activ, XmlRes.preferences, false);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activ);
        SharedPreferences.Editor editor = prefs.edit();
        // The new index is one above the in-memory AppState.measureIndex and is stored as a
        // string, e.g. index 4 is saved as "5"; AppState.loadPreferences is then called with the
        // updated preferences.
        int idx = AppState.measureIndex + 1;
        editor.putString("measure_index", Integer.toString(idx));
        editor.commit();
        AppState.loadPreferences(prefs);
        Log.d("STLOC-INFO", "index of measure = " + idx);
    }

    /**
     * Returns "-" unless the activity was opened with a data URI whose content has the form
     * key=value with a key containing sl9; in that case the part after = is returned and a toast
     * confirms it.
     */
    public static String readAuthorizationCode(Activity activ) {

        Intent intent = activ.getIntent();
        String id = "-";
        try {
            if (intent.getData() != null) {

                intent.getData();
                Uri data = intent.getData();
                ContentResolver c = activ.getContentResolver();
                InputStream is = null;
                try {
                    is = c.openInputStream(data);
                } catch (java.io.FileNotFoundException e2) {
                    Toast toast = Toast.makeText(activ.getApplicationContext(),
                            "This file is not supported", Toast.LENGTH_LONG);
                    toast.show();
                    return id;
                }
                StringBuilder sb = new StringBuilder();
                int data1 = -1;
                int i = 0;
                try {
                    // At most 400 bytes are read, each turned into one char without decoding; e.g.
                    // "sl9=ABC" splits into ["sl9", "ABC"] and returns "ABC", a second = gives
                    // three parts and is rejected, and a trailing newline stays part of the
                    // returned value.
                    while ((data1 = is.read()) != -1 && i < 400) {
                        ++i;
                        sb.append((char) data1);
                    }
                    String file = sb.toString();
                    String[] split = file.split("=");
                    if (split.length == 2 && split[0].contains("sl9")) {
                        id = split[1];
                        Toast toast = Toast.makeText(
                                activ.getApplicationContext(),
                                "Authorization code (" + id
                                        + ") has been added",
                                Toast.LENGTH_LONG);
                        toast.show();
                        return id;
                    } else {
                        Toast toast = Toast.makeText(
                                activ.getApplicationContext(),
                                "This file is not supported " + split[0]
                                        + " - " + i + " ," + split.length,
                                Toast.LENGTH_LONG);
                        toast.show();
                        return "-";
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
            // Any other failure, including one thrown by close(), is logged and mapped to "-".
            Log.d("STLOC-ERROR", "error reading key");
            return "-";
        }

        return id;
    }

    /**
     * A messageId of 0 means no body text: the text view is hidden but keeps its space, because
     * INVISIBLE is used rather than GONE.
     */
    public static void showBuyProDialog(int titleId, int messageId,
            Activity activity) {
        final Dialog dialog = new Dialog(activity, StyleRes.popup_theme);
        dialog.setContentView(LayoutRes.charts_dialog_buypro);
        dialog.setTitle(titleId);

        TextView text = (TextView) dialog.findViewById(ViewIds.text);
        if (messageId != 0) {
            text.setText(messageId);
        } else {
            text.setVisibility(View.INVISIBLE);
        }
        text.setTextColor(Color.WHITE);
        Button dialogButton = (Button) dialog
                .findViewById(ViewIds.DialogButtonOK);
        dialogButton.setOnClickListener(new BuyProDismissListener(dialog));
        // The pro image button and the shop button share this one BuyProListener, while the OK
        // button only dismisses the dialog.
        View.OnClickListener listener = new BuyProListener(activity, dialog);
        ImageButton btnPro = (ImageButton) dialog
                .findViewById(ViewIds.proImageButton1);
        btnPro.setVisibility(View.VISIBLE);
        btnPro.setOnClickListener(listener);
        Button btnEshop = (Button) dialog.findViewById(ViewIds.DialogButtonEshop);
        btnEshop.setVisibility(View.VISIBLE);
        btnEshop.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * content holds a rank number on its first line and the message after it; e.g. "2\nYou placed
     * second" shows the second-place medal, while a first line of 4, text, or content with no
     * newline hides the medal.
     */
    public static void showContestResultDialog(String content, Activity activity) {
        int rank = -1;
        final Dialog dialog = new Dialog(activity, StyleRes.popup_theme);
        dialog.setContentView(LayoutRes.charts_dialog_contest_result);

        try {
            rank = Integer.parseInt(content
                    .substring(0, content.indexOf('\n')));
        } catch (Exception e) {
            // no numeric rank on the first line: no medal is shown
        }

        TextView t = (TextView) dialog.findViewById(ViewIds.texttimestamp);
        // Shows the time the dialog was opened rather than a time carried in content; hh is the
        // 12-hour clock, and no AM/PM marker is printed.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/M/yyyy hh:mm");
        t.setText(sdf.format(new Date()));

        TextView text = (TextView) dialog.findViewById(ViewIds.text);
        // The substring starts at the newline itself, so the shown text begins with a line break;
        // content without one is shown whole.
        text.setText(content.substring(Math.max(0, content.indexOf('\n'))));
        ImageView image = (ImageView) dialog.findViewById(ViewIds.medal);

        switch (rank) {
        case 1:
            image.setImageResource(Drawables.position1);
            break;
        case 2:
            image.setImageResource(Drawables.position2);
            break;
        case 3:
            image.setImageResource(Drawables.position3);
            break;
        default:
            image.setVisibility(View.INVISIBLE);
            break;
        }

        Button dialogButton = (Button) dialog
                .findViewById(ViewIds.DialogButtonOK);
        dialogButton.setOnClickListener(new ContestDismissListener(dialog));

        Button dialogShare = (Button) dialog
                .findViewById(ViewIds.DialogButtonShare);
        // The share handler captures the dialog's own graph layout, not the activity's charts
        // layout.
        dialogShare.setOnClickListener(new ShareContestResultListener(activity,
                dialog));
        dialog.show();
    }

    public static boolean isValidEmail(String email) {
        Pattern p = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

}
