/*
 * Builds and shows the app's info popups and wires them to info buttons found in a host activity's
 * layout. The constructor loads default preferences and then calls bindButtons, which records the
 * host as the context for every dialog and attaches one small listener object per button; each
 * listener calls back into showInfoDialog or showAnsDialog. showInfoDialog fills a shared layout
 * from resource ids, where 0 means leave that view as the layout defines it, and gives the
 * dialog's buttons listeners that dismiss it or reveal its hidden extras. Each call creates a new
 * Dialog; nothing is cached between calls.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.StyleRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.XmlRes;
import com.zalvadex.stresslocator.a.AppState;

/**
 * The shown methods never use this object's own Activity context: views, preferences and dialogs
 * all go through the host activity passed to the constructor.
 */
public class InfoDialogs extends Activity {

    /**
     * Host whose layout bindButtons searches for the info buttons; it is replaced on each
     * bindButtons call.
     */
    Activity hostActivity;
    /**
     * Dialogs open on the host passed to bindButtons.
     */
    private Context appContext;
    
    // EXERCISE SELECTION INFO DIALOGS
    private Button infoPhysicalButton;
    private Button infoConcentrationButton;
    private Button infoRelaxationButton;
    private Button infoAnsButton;
    private ImageButton infoPulseButton;
    private ImageButton infoHrvButton;
    private ImageButton infoPsdButton;
    private ImageButton infoPlethButton;

    // EXERCISE DIALOGS
    private Button concentrationExerciseButton;
    private Button relaxationExerciseButton;

    /**
     * Default shared preferences of the host, assigned in the constructor before bindButtons reads
     * them.
     */
    private SharedPreferences preferences;
  
    public InfoDialogs(Activity activity) {
        /*
         * Preferences init
         */
        PreferenceManager.setDefaultValues(activity, XmlRes.preferences, false);
        // The setDefaultValues call above, with readAgain false, writes the XML defaults only the
        // first time, so values the user changed are kept; this reads that same default
        // preferences file.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit();        
        // Must come after preferences is assigned, because bindButtons calls
        // preferences.getBoolean and would throw a NullPointerException on a null field.
        bindButtons(activity);
    }

    /**
     * Show info dialog.
     * 
     * @param titleText
     *            Dialog title.
     * @param textId
     *            Dialog text to show.
     * @param moreTextId
     *            Additional text shown after pressing "more".
     * @param imageSourceId
     *            Image to show.
     */
    final void showInfoDialog(final String titleText, final int textId,
            final int moreTextId, final int imageSourceId) {
        // appContext is the host activity set by bindButtons, which the constructor always runs,
        // so the dialog is owned by that activity.
        final Dialog infoDialog = new Dialog(
                appContext, StyleRes.popup_theme);
        infoDialog.setContentView(LayoutRes.charts_dialog_universal);
        infoDialog.setTitle(titleText);

        final TextView textView = (TextView) infoDialog
                .findViewById(ViewIds.text);
        // An id of 0 skips setText and keeps whatever the layout defines; e.g.
        // PhysicalInfoListener passes 0 as moreTextId, so the extra text view keeps its layout
        // text.
        if (textId != 0) {
            textView.setText(textId);
        }
        final TextView moreTextView = (TextView) infoDialog
                .findViewById(ViewIds.more_text);
        if (moreTextId != 0) {
            moreTextView.setText(moreTextId);
        }
        // Hidden whether or not text was set; only ShowMoreListener makes it visible again.
        moreTextView.setVisibility(View.GONE);

        textView.setTextColor(Color.WHITE);
        final ImageView imageView = (ImageView) infoDialog
                .findViewById(ViewIds.image);
        if (imageSourceId != 0) {
            imageView.setImageResource(imageSourceId);
        }

        final Button downloadButton = (Button) infoDialog
                .findViewById(ViewIds.DialogButtonOK);
        // Each dialog gets its own DismissDialogListener bound to that dialog, so OK closes only
        // this popup.
        downloadButton.setOnClickListener(new DismissDialogListener(this,infoDialog));

        final Button eshopButton = (Button) infoDialog
                .findViewById(ViewIds.DialogButtonEshop);
        // Starts hidden but already has its listener, so it becomes clickable as soon as the more
        // button reveals it.
        eshopButton.setVisibility(View.GONE);
        eshopButton.setOnClickListener(new EshopListener(this,infoDialog));
        
        final TextView concentrationExTextView = (TextView) infoDialog
                .findViewById(ViewIds.text_advertisement);
        // The advertisement text is filled in now and stays hidden until the more button is
        // pressed.
        concentrationExTextView.setText(StringRes.advertisement);
        concentrationExTextView.setVisibility(View.GONE);
        
        final Button moreButton = (Button) infoDialog
                .findViewById(ViewIds.DialogButtonMore);

        // Note the argument order: ShowMoreListener's moreButton slot gets the eshop button and
        // its hideMoreButton slot gets this more button, so one press shows the eshop button,
        // extra text and advertisement and hides the more button.
        moreButton.setOnClickListener(new ShowMoreListener(this,
                eshopButton, moreTextView, concentrationExTextView, moreButton));
        
        infoDialog.show();

    }
    
    
    /**
     * Same pattern as showInfoDialog, but with a fixed title and a dedicated layout that supplies
     * its own body, so it takes no text or image ids.
     */
    final void showAnsDialog() {
        final Dialog infoDialog = new Dialog(appContext, StyleRes.popup_theme);
        infoDialog.setContentView(LayoutRes.charts_dialog_ans_info);
        
        infoDialog.setTitle("ANS balance");

        final Button downloadButton = (Button) infoDialog
                .findViewById(ViewIds.DialogButtonOK);
        downloadButton.setOnClickListener(new DismissAnsDialogListener(this,infoDialog));

        final Button eshopButton = (Button) infoDialog
                .findViewById(ViewIds.DialogButtonEshop);
        eshopButton.setVisibility(View.GONE);
        eshopButton.setOnClickListener(new EshopListener(this,infoDialog));

        final TextView concentrationExTextView = (TextView) infoDialog
                .findViewById(ViewIds.text_advertisement);
        concentrationExTextView.setText(StringRes.advertisement);
        concentrationExTextView.setVisibility(View.GONE);
        
        final Button moreButton = (Button) infoDialog
                .findViewById(ViewIds.DialogButtonMore);
        // AnsMoreListener has no extra-text slot; it gets the eshop button and advertisement to
        // show and this more button to hide.
        moreButton.setOnClickListener(new AnsMoreListener(this,
                eshopButton, concentrationExTextView, moreButton));
        
        infoDialog.show();
    }
    
        
    /**
     * Bind dialogs to info buttons.
     * 
     * @param activity
     *            Activity holding the info buttons.
     */
    public void bindButtons(Activity activity) {
        // Both fields point at the same activity: hostActivity for view lookups, appContext for
        // building dialogs.
        hostActivity = activity;
        appContext=activity;
        
        final int infoButtonResId = ViewIds.ButtonInfoPhysicalStress;
        infoPhysicalButton = (Button) hostActivity.findViewById(infoButtonResId);

        final int infoConcentrationButtonResId = ViewIds.ButtonInfoConcentrationIndex;
        infoConcentrationButton = (Button) hostActivity
                .findViewById(infoConcentrationButtonResId);

        final int infoRelaxationButtonResId = ViewIds.ButtonInfoRelaxationIndex;
        infoRelaxationButton = (Button) hostActivity
                .findViewById(infoRelaxationButtonResId);


        /*
         * Exercises
         */
        final int concentrationExerciseButtonResId = ViewIds.ButtonInfoConcentrationIndexExercise;
        concentrationExerciseButton = (Button) hostActivity
                .findViewById(concentrationExerciseButtonResId);

        final int relaxationExwerciseButtonResId = ViewIds.ButtonInfoRelaxationIndexExercise;
        relaxationExerciseButton = (Button) hostActivity
                .findViewById(relaxationExwerciseButtonResId);
        
        infoPlethButton = (ImageButton) hostActivity
                .findViewById(ViewIds.imageButtonInfoPleth);
        
        infoAnsButton = (Button) hostActivity
                .findViewById(ViewIds.ButtonInfoAns);
        
        /*
         * Preferences init
         */
        preferences.getBoolean("skip_first_info", false);

        // findViewById returns null when the host layout lacks a button, so listeners are attached
        // only to buttons that exist; one InfoDialogs can serve layouts with different subsets.
        if (infoPhysicalButton != null) {
            infoPhysicalButton.setOnClickListener(new PhysicalInfoListener(this));
        }
        // One listener instance serves both the relaxation info and the relaxation exercise
        // button, so both open the same dialog; the concentration pair below works the same way.
        final View.OnClickListener infoRelaxationListener = new RelaxationInfoListener(this);
        if (infoRelaxationButton != null) {
            infoRelaxationButton.setOnClickListener(infoRelaxationListener);
        }
        if (relaxationExerciseButton != null) {
            relaxationExerciseButton.setOnClickListener(infoRelaxationListener);
        }
        final View.OnClickListener infoConcentrationListener = new ConcentrationInfoListener(this);
        if (infoConcentrationButton != null) {
            infoConcentrationButton.setOnClickListener(infoConcentrationListener);
        }
        if (concentrationExerciseButton != null) {
            concentrationExerciseButton
                    .setOnClickListener(infoConcentrationListener);
        }
        if (infoPlethButton != null) {
            infoPlethButton.setOnClickListener(new PlethInfoListener(this));
        }
        if (infoAnsButton != null) {
            infoAnsButton.setOnClickListener(new AnsInfoListener(this));
        }
        
        // GRAPHS INFO DIALOGS
        if (AppState.viewDetails == 1) {
            // Unlike the buttons above, these three are used without null checks, so any layout
            // shown while viewDetails is 1 must contain all three image buttons or
            // setOnClickListener throws a NullPointerException.
            infoHrvButton = (ImageButton) hostActivity
                    .findViewById(ViewIds.ImageButtoninfoHrv);
            infoPsdButton = (ImageButton) hostActivity
                    .findViewById(ViewIds.ImageButtonInfoPsd);
            infoPulseButton = (ImageButton) hostActivity
                    .findViewById(ViewIds.ImageButtoninfoPulse);

            infoPulseButton.setOnClickListener(new PulseInfoListener(this));
            infoHrvButton.setOnClickListener(new HrvInfoListener(this));
            infoPsdButton.setOnClickListener(new PsdInfoListener(this));
        }
    }

    
}
