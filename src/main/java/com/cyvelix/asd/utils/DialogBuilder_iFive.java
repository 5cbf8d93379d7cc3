/*
 * Builds and shows two custom dialogs from one lazily created shared instance. One is an alert
 * whose navigation area opens the system settings page for this app. The other is a two- or
 * three-row option picker that forwards every tap to an IOnImageOptionsSelectedListener. Both
 * builders store the new Dialog in the instance's dialog field, show it, and return it, so each
 * call replaces the reference left by the previous one. Build errors are caught, and whatever the
 * field holds at that moment is returned; dismissDialog closes a given dialog and ignores null.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.LanguageLabelsDTO;

import interfaces.IOnImageOptionsSelectedListener;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The constructor is private, so instances come only from getDialogBuilderInstance. Its null check
 * is unsynchronized, so a single instance is guaranteed only when all calls come from one thread.
 */
public final class DialogBuilder_iFive {

    /**
     * This field is shared by both builders. The settings listener in requestAlertDialog reads it
     * when clicked, so it cancels whichever dialog was built last, not necessarily its own.
     */
    private Dialog dialog = null;
    private static DialogBuilder_iFive dialogBuilderInstance = null;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Both typefaces are loaded again from assets on every imageSelectAlertDialog call and
     * overwrite these fields.
     */
    private Typeface robotoLightFont, robotoMediumFont;


    private DialogBuilder_iFive() {

    }

    public static DialogBuilder_iFive getDialogBuilderInstance() {
        if (dialogBuilderInstance == null) {
            dialogBuilderInstance = new DialogBuilder_iFive();
        }
        return dialogBuilderInstance;
    }


    /**
     * Creates an alert dialog which opens the app's details settings screen when tapped.
     */
    public Dialog requestAlertDialog(final Context context, String headerText, String bodyText) {

        try {

            dialog = new Dialog(context);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The title feature must be requested before setContentView. Android rejects this
            // request once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.view_marshmallow_dialog_ifive);
            // Back press and outside taps can close the dialog without going to settings.
            dialog.setCancelable(true);

            TextView titleTV = (TextView) dialog.findViewById(R.id.titleTV);
            TextView messageTV = (TextView) dialog.findViewById(R.id.messageTV);
            RelativeLayout navigationRL = (RelativeLayout) dialog.findViewById(R.id.navigationRL);

            titleTV.setText(headerText);
            messageTV.setText(bodyText);

            // Tapping the navigation area cancels the dialog, then opens the app-details settings
            // screen for a URI of the form package:<this app's package name>.
            navigationRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // NEW_TASK is needed when the context is not an Activity. Starting an activity
                    // from a non-activity context without it throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


            dialog.show();

        } catch (Exception ex) {
            // The exception is only printed. The caller still receives the field, which may hold a
            // half-configured dialog or one from an earlier call.
            ex.printStackTrace();
        }
        return dialog;
    }

    /**
     *  This method is used to create the options dialog (content share, camera, video or audio)
     *  named by finalJsonCommand.
     * @param context
     * @param iOnImageOptionsSelectedListener
     * @param finalJsonCommand
     * @return
     */
    public Dialog imageSelectAlertDialog(final Context context, IOnImageOptionsSelectedListener iOnImageOptionsSelectedListener, final String finalJsonCommand) {

        try {

            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // A null finalJsonCommand throws here and ends in the catch block. Both branches set
            // the same layout, so the command affects only the row texts chosen below.
            if (finalJsonCommand.equalsIgnoreCase(context.getString(R.string.content_share))) {
                dialog.setContentView(R.layout.share_dialog_ifive);
            } else {
                dialog.setContentView(R.layout.share_dialog_ifive);
            }

            final TextView dialogFirstRow = (TextView) dialog.findViewById(R.id.dialogFirstRow);
            final TextView dialogSecondRow = (TextView) dialog.findViewById(R.id.dialogSecondRow);
            final TextView dialogThirdRow = (TextView) dialog.findViewById(R.id.dialogThirdRow);

            final TextView cancelTV = (TextView) dialog.findViewById(R.id.cancelTV);

            robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            robotoMediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

            dialogFirstRow.setTypeface(robotoLightFont);
            dialogSecondRow.setTypeface(robotoLightFont);
            dialogThirdRow.setTypeface(robotoLightFont);
            cancelTV.setTypeface(robotoMediumFont);

            // The cancel label is fixed English text, unlike the row labels, which come from
            // string resources.
            cancelTV.setText("Cancel");

            // The match is exact and case-sensitive, unlike the ignore-case test above. For
            // example, "cameraDialog" gives take-photo and gallery rows with the third row hidden.
            // An unlisted command keeps the layout's default texts and third-row visibility.
            switch (finalJsonCommand) {

                case "contentShare":
                    dialogFirstRow.setText(context.getString(R.string.whats_app_dialog));
                    dialogSecondRow.setText(context.getString(R.string.telegram));
                    dialogThirdRow.setText(context.getString(R.string.sms));
                    dialogThirdRow.setVisibility(View.VISIBLE);
                    break;

                case "cameraDialog":
                    dialogFirstRow.setText(context.getString(R.string.take_photo));
                    dialogSecondRow.setText(context.getString(R.string.choose_from_gallery));
                    dialogThirdRow.setVisibility(View.GONE);
                    break;

                case "videoDialog":
                    dialogFirstRow.setText(context.getString(R.string.take_video));
                    dialogSecondRow.setText(context.getString(R.string.choose_from_vid_gallery));
                    dialogThirdRow.setVisibility(View.GONE);
                    break;

                case "audioDialog":
                    dialogFirstRow.setText(context.getString(R.string.record_audio));
                    dialogSecondRow.setText(context.getString(R.string.choose_from_library));
                    dialogThirdRow.setVisibility(View.GONE);
                    break;

            }

            // This looks up the same view as cancelTV, so the cancel label and its click handler
            // belong to one view.
            final TextView cancelDialog = (TextView) dialog.findViewById(R.id.cancelTV);
            // The captured reference keeps each listener tied to this dialog, even if a later call
            // replaces the shared field.
            final Dialog finalDialog = dialog;

            /**
             * This listener call the onImageOptionSelected() to manage the action when user selecta an option
             */

            dialogFirstRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here dismisses the dialog. The listener receives both the dialog and
                    // the tapped row and must close the dialog itself if needed.
                    iOnImageOptionsSelectedListener.onImageOptionSelected(finalDialog,dialogFirstRow);
                }
            });

            dialogSecondRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iOnImageOptionsSelectedListener.onImageOptionSelected(finalDialog,dialogSecondRow);
                }
            });

            dialogThirdRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iOnImageOptionsSelectedListener.onImageOptionSelected(finalDialog,dialogThirdRow);
                }
            });

            cancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel is also routed to the listener instead of dismissing directly, so the
                    // listener tells cancel apart by the view it receives.
                    iOnImageOptionsSelectedListener.onImageOptionSelected(finalDialog,cancelDialog);
                }
            });


            dialog.show();


        } catch (Exception ex) {
            // Unlike requestAlertDialog, failures are logged at SEVERE level through
            // java.util.logging.
            Logger.getLogger(DialogBuilder_iFive.class.getName()).log(Level.SEVERE, null, ex);
        }
        return dialog;
    }

    /**
     * This closes the dialog passed in, not the shared field, so callers must keep the returned
     * reference.
     */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
