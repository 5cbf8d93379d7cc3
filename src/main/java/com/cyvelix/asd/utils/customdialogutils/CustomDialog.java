/*
 * Builds and shows the app's modal dialogs: a yes/no prompt, a forced-update prompt that logs the
 * user out and restarts at the login screen, a day-changed notice, and list pickers that fill a
 * CardDto and a TextView from the row the user taps. The static helpers stand alone. The list
 * pickers are instance methods that load parallel activity lists from ActivityDAO into fields, and
 * their click handlers read those fields later at the tapped position. A pick in the activity page
 * also writes the chosen channel value and one of five per-type activity ids into public static
 * fields, which stay readable after the dialog closes. The pickers cast the context to
 * AppCompatActivity when a row is picked, so they need an activity context.
 */
package com.cyvelix.asd.utils.customdialogutils;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.DropdownAdapter;
import com.cyvelix.asd.asd.LoginActivity_New;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.History_FFnames_DTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds the lists that the picker methods load and that their click handlers read later; the three
 * static dialog helpers use none of this instance state.
 */
public class CustomDialog {
    /**
     * Rows shown by customDialogList and customChannelDialogList. The click handlers read this
     * field at tap time, so a tapped position maps to this list, not to the argument passed in.
     */
    ArrayList<String> arrayList;
    /**
     * Activity key per row as loaded from ActivityDAO; after a pick it is compared against five
     * known keys to choose which static activity id to set.
     */
    ArrayList<String> activitykeyvalue;
    ArrayList<String> activitycardtype;
    /**
     * Parallel to the activity rows in customDialogList and customDialogList_FF: position i holds
     * the id (as text) and the channel value of the same activity.
     */
    ArrayList<String> activityId, activity_channelValue;
    /**
     * Same role as activityId and activity_channelValue, but loaded from the channel and timeline
     * DAO queries and read only by customChannelDialogList.
     */
    ArrayList<String> activityId_history, activity_channelValue_history;
    /**
     * Also indexed by row position; shared by all three pickers and reloaded at the start of each
     * one.
     */
    ArrayList<String> activity_channelKEY, activity_coins, coins_name, activity_icon_urls;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Channel value of the last activity picked in any picker; static, so it outlives both the
     * dialog and this instance.
     */
    public static String Profile_channel_value;
    /**
     * Id of the last picked activity for each activity key. A pick sets at most one of these and
     * leaves the others with their earlier value, or null if never set.
     */
    public static String FHV_Activity_id, FGM_Activity_id, MC_Activity_id, DEMO_Activity_id, PV_Activity_id;
    /**
     * Set to true when the user accepts the update prompt; nothing in this class sets it back.
     */
    public static boolean autoupdate_redirect_tologin;
    /**
     * Names shown by customDialogList_FF, kept parallel with FF_access_token and FF_userid; all
     * three are cleared and refilled together on each call.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> FF_access_token = new ArrayList<>();
    ArrayList<String> FF_userid = new ArrayList<>();

    /**
     * Both buttons share one listener, so it has to tell Yes from No by the clicked view. This
     * method does not dismiss the dialog, so the caller keeps the returned Dialog to close it.
     */
    public static Dialog showCommonDialog(Context ctx, View.OnClickListener listener, String message) {
        final Dialog dialog = new Dialog(ctx);
        // The title feature is requested before setContentView, since Android requires window
        // features to be set before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_product_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        textView.setText(message);

        Button yesButton = (Button) dialog.findViewById(R.id.yesBT);
        Button noButton = (Button) dialog.findViewById(R.id.NoBT);
        yesButton.setOnClickListener(listener);
        noButton.setOnClickListener(listener);
        dialog.show();
        return dialog;
    }
    /**
     * Non-cancelable prompt with a single "Update" button, so back presses and outside taps can't
     * close it, and the user's only way out is the logout path in the button handler.
     */
    public static Dialog showUpdateDialog(final Context ctx, View.OnClickListener listener, String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setMessage(ctx.getString(R.string.update_your_app)).setCancelable(
                false);

        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // Set before the preferences are cleared and the login screen starts, so
                        // it is already true when the login activity opens.
                        autoupdate_redirect_tologin = true;

                        // Clear stored login data so the user must log in again after updating
                        PreferenceConnector.writeString(ctx, ctx.getResources().getString(R.string.device_identifier), "");
                        PreferenceConnector.writeString(ctx, ctx.getResources().getString(R.string.login_user_name), "");
                        PreferenceConnector.writeString(ctx, ctx.getResources().getString(R.string.login_password), "");
                        // Both status flags go to false, so the stored startup and login state
                        // read as logged out.
                        PreferenceConnector.writeBoolean(ctx, ctx.getString(R.string.start_status), false);
                        PreferenceConnector.writeBoolean(ctx, ctx.getString(R.string.login_status), false);

                        // Cancelling notifications is wrapped so that a failure there still lets
                        // the redirect to login go ahead.
                        try {

                            NotificationManager notificationmanager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationmanager != null)
                                notificationmanager.cancelAll();

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        Intent intent = new Intent(ctx, LoginActivity_New.class);
                        // NEW_TASK lets startActivity work from a context that is not an activity,
                        // and CLEAR_TASK removes the existing back stack, so back from the login
                        // screen does not return to the old screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ctx.startActivity(intent);

                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Update!");
        alertDialog.show();

        // The animation style is set on the window's attributes after show; getWindow is not null
        // here because the dialog has already been created.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        return alertDialog;
    }

    /**
     * Non-cancelable notice with one OK button that only dismisses it; it changes no stored state.
     */
    public static Dialog dateChangeDialog(final Context ctx, View.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setMessage(ctx.getString(R.string.autoStopMsg)).setCancelable(
                false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Day changed");
        alertDialog.show();

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        return alertDialog;
    }

    public void dropDownCustomDialogList(final Context context, final ArrayList<String> arrayList, final TextView textView, final String pageName, final CardDto cardDto) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_list);
    }

    /**
     * Picker for a village, crop, product, partner or activity, chosen by matching pageName
     * case-insensitively against string resources. On every page except choose_activity, the rows
     * are the sorted input plus pageName as an add-new last row. On choose_activity the caller's
     * list is shown as is, and each position must line up with the ActivityDAO lists. A pick sets
     * textView and the matching CardDto fields, then closes the dialog.
     */
    public void customDialogList(final Context context, final ArrayList<String> arrayList, final TextView textView, final String pageName, final CardDto cardDto) {

        // Passed to every DatabaseContext.getDBObject call below.
        int RELOAD = 0;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_list);

        this.arrayList = new ArrayList<>();

        activitykeyvalue = new ArrayList<>();
        activityId = new ArrayList<>();
        activity_channelKEY = new ArrayList<>();
        activity_channelValue = new ArrayList<>();
        activity_coins = new ArrayList<>();
        coins_name = new ArrayList<>();
        activity_icon_urls = new ArrayList<>();

        // Each DAO list replaces the instance field, and the tap handler reads the fields at tap
        // time. A later call on the same instance therefore also changes what an earlier open
        // dialog reads.
        activity_coins = ActivityDAO.getInstance().getActivitycoins(DatabaseContext.getDBObject(RELOAD));
        coins_name = ActivityDAO.getInstance().getActivitycoins_NAME(DatabaseContext.getDBObject(RELOAD));
        activity_icon_urls = ActivityDAO.getInstance().getActivityIconURL(DatabaseContext.getDBObject(RELOAD));
        activitykeyvalue = ActivityDAO.getInstance().getActivitiesKeyValuesList(DatabaseContext.getDBObject(RELOAD));
        activitycardtype = ActivityDAO.getInstance().getActivitiesCardTypeList(DatabaseContext.getDBObject(RELOAD));
        activityId = ActivityDAO.getInstance().getActivitiesID(DatabaseContext.getDBObject(RELOAD));
        activity_channelValue = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(RELOAD));
        activity_channelKEY = ActivityDAO.getInstance().getActivitiesChannelKEYList(DatabaseContext.getDBObject(RELOAD));

        if (!pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
            // Other pages drop duplicates, then sort ignoring case. For example, "banana" lands
            // between "Apple" and "Cherry", not after them as plain compareTo would put it. The
            // add-new entry (the page name) goes after the sort, so it is the last row.
            this.arrayList = CommonMethods.removeDuplicate(arrayList);
            Collections.sort(this.arrayList, new Comparator<String>() {
                @Override
                public int compare(final String object1, final String object2) {
                    return object1.compareToIgnoreCase(object2);
                }
            });
            this.arrayList.add(pageName);
        } else {
            // Same list object as the argument, not a copy, so its order is the order the DAO
            // lists are indexed by.
            this.arrayList = arrayList;
        }

        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        // Tapping the add-new row hides the list and shows this area; its submit button is wired
        // just below.
        final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.addItemRL);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_test);

        editText.setHint(pageName);
        Button button = (Button) dialog.findViewById(R.id.submitBT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or spaces-only field is rejected.
                if (!editText.getText().toString().trim().equalsIgnoreCase("")) {

                    // Typed text goes into both the main field and the matching New* field, so the
                    // card records it as a newly entered value. A page name that matches none of
                    // the four only updates textView.
                    if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_village))) {
                        cardDto.setVillage(editText.getText().toString().trim());
                        cardDto.setNewVillage(editText.getText().toString().trim());
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_crop))) {
                        cardDto.setCrop(editText.getText().toString().trim());
                        cardDto.setNewCrop(editText.getText().toString().trim());
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_product))) {
                        cardDto.setProduct(editText.getText().toString().trim());
                        cardDto.setNewProduct(editText.getText().toString().trim());
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_partner))) {
                        cardDto.setChannelPartnerName(editText.getText().toString().trim());
                        cardDto.setNewPartner(editText.getText().toString().trim());
                    }

                    // textView shows the same trimmed value that was stored in cardDto.
                    textView.setText(editText.getText().toString().trim());
                    dialog.dismiss();
                } else {
                    CommonMethods.getToastMessage(context, "please_enter_the_field");
                }
            }
        });

        //  custom  dialog for listviews for dropdown
        if (this.arrayList != null) {
            // Null reaches here only through the choose_activity branch, where the caller's list
            // is used as is; on other pages the sort has already run on the list. With null, no
            // dialog is shown and the toast below appears instead.
            DropdownAdapter dropdownAdapter = new DropdownAdapter(context, R.layout.dropdown_list_item, this.arrayList, pageName);
            listView.setAdapter(dropdownAdapter);
            dialog.show();

            listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    System.out.println("=====FFname in Activity step==== : " + cardDto.getDate());
                    // The last entry opens the field for adding a new item
                    if (i == CustomDialog.this.arrayList.size() - 1 && !pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
                        listView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Both the text and the tag get the picked string, so callers can read the
                        // selection back from the tag.
                        textView.setText(CustomDialog.this.arrayList.get(i));
                        textView.setTag(CustomDialog.this.arrayList.get(i));

                        if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_village))) {
                            cardDto.setVillage(CustomDialog.this.arrayList.get(i));
                            // Clearing New* marks the value as picked from the list, replacing any
                            // earlier typed entry on this card.
                            cardDto.setNewVillage("");
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_crop))) {
                            cardDto.setCrop(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewCrop("");
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_product))) {
                            cardDto.setProduct(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewProduct("");
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
                            cardDto.setActivityType(CustomDialog.this.arrayList.get(i));

                            // These lookups use the same i as the shown row. Every DAO list must
                            // be at least as long as the shown list and in the same order;
                            // otherwise get throws IndexOutOfBoundsException or the card gets
                            // another row's data.
                            cardDto.setActivityCardtype(activitycardtype.get(i));
                            cardDto.setActivitykeyvalue(activitykeyvalue.get(i));

                            // Non-numeric id text makes parseInt throw NumberFormatException
                            // inside the click handler.
                            cardDto.setActivity_id(Integer.parseInt(activityId.get(i)));

                            cardDto.setChannel_value(activity_channelValue.get(i));

                            cardDto.setActivity_coins(activity_coins.get(i));

                            cardDto.setIcon_url(activity_icon_urls.get(i));

                            cardDto.setChannel_key_Profile(activity_channelKEY.get(i));
                            System.out.println("***********cardDto.getIcon_url in Custom Dialog***** : " + cardDto.getIcon_url());

                            // Static, so the chosen channel value stays readable by other screens
                            // after the dialog closes.
                            Profile_channel_value = activity_channelValue.get(i);

                            // Keys are compared ignoring case. Any key other than these five sets
                            // none of the static ids, and a null key value throws here.
                            if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARM_AND_HOME_VISIT"))
                                FHV_Activity_id = activityId.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARMER_GROUP_MEETING"))
                                FGM_Activity_id = activityId.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("MASS_CAMPAIGN"))
                                MC_Activity_id = activityId.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("DEMONSTRATIONS"))
                                DEMO_Activity_id = activityId.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT"))
                                PV_Activity_id = activityId.get(i);
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_partner))) {
                            cardDto.setChannelPartnerName(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewPartner("");
                        }
                        dialog.dismiss();
                        // The cast needs the context to be an AppCompatActivity; any other context
                        // throws ClassCastException after the dialog has already been dismissed.
                        CommonMethods.hideSoftKeyboard((AppCompatActivity) context);

                    }

                }
            });
        } else {
            // This message comes from a string resource, unlike the submit toast, which passes the
            // literal text "please_enter_the_field".
            CommonMethods.getToastMessage(context, context.getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Same flow as customDialogList, but the activity id and channel value come from
     * getChannelActivitiesID and getActivities_timelineChannelValueList into the _history fields,
     * leaving activityId and activity_channelValue as they were. The other activity lists, the
     * sort, the add-new row and the static fields it sets work the same.
     */
    public void customChannelDialogList(final Context context, final ArrayList<String> arrayList, final TextView textView, final String pageName, final CardDto cardDto) {

        int RELOAD = 0;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_list);

        this.arrayList = new ArrayList<>();

        activitykeyvalue = new ArrayList<>();
        activityId_history = new ArrayList<>();
        activity_channelKEY = new ArrayList<>();
        activity_channelValue_history = new ArrayList<>();
        activity_coins = new ArrayList<>();
        coins_name = new ArrayList<>();
        activity_icon_urls = new ArrayList<>();

        activity_coins = ActivityDAO.getInstance().getActivitycoins(DatabaseContext.getDBObject(RELOAD));
        coins_name = ActivityDAO.getInstance().getActivitycoins_NAME(DatabaseContext.getDBObject(RELOAD));
        activity_icon_urls = ActivityDAO.getInstance().getActivityIconURL(DatabaseContext.getDBObject(RELOAD));
        activitykeyvalue = ActivityDAO.getInstance().getActivitiesKeyValuesList(DatabaseContext.getDBObject(RELOAD));
        activitycardtype = ActivityDAO.getInstance().getActivitiesCardTypeList(DatabaseContext.getDBObject(RELOAD));
        // These two lists drive setActivity_id, setChannel_value, Profile_channel_value and the
        // per-key static ids in this picker, so they must follow the same row order as the other
        // DAO lists loaded here.
        activityId_history = ActivityDAO.getInstance().getChannelActivitiesID(DatabaseContext.getDBObject(RELOAD));
        activity_channelValue_history = ActivityDAO.getInstance().getActivities_timelineChannelValueList(DatabaseContext.getDBObject(RELOAD));
        activity_channelKEY = ActivityDAO.getInstance().getActivitiesChannelKEYList(DatabaseContext.getDBObject(RELOAD));

        // Same ordering as customDialogList: duplicates removed, sorted ignoring case, then
        // pageName appended as the add-new last row.
        if (!pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
            this.arrayList = CommonMethods.removeDuplicate(arrayList);
            Collections.sort(this.arrayList, new Comparator<String>() {
                @Override
                public int compare(final String object1, final String object2) {
                    return object1.compareToIgnoreCase(object2);
                }
            });
            this.arrayList.add(pageName);
        } else {
            this.arrayList = arrayList;
        }

        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.addItemRL);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_test);

        editText.setHint(pageName);
        Button button = (Button) dialog.findViewById(R.id.submitBT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text must be non-empty: "  " is rejected with the toast, while "
                // Rice " is stored and shown as "Rice".
                if (!editText.getText().toString().trim().equalsIgnoreCase("")) {

                    if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_village))) {
                        cardDto.setVillage(editText.getText().toString().trim());
                        cardDto.setNewVillage(editText.getText().toString().trim());
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_crop))) {
                        cardDto.setCrop(editText.getText().toString().trim());
                        cardDto.setNewCrop(editText.getText().toString().trim());
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_product))) {
                        cardDto.setProduct(editText.getText().toString().trim());
                        cardDto.setNewProduct(editText.getText().toString().trim());
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_partner))) {
                        cardDto.setChannelPartnerName(editText.getText().toString().trim());
                        cardDto.setNewPartner(editText.getText().toString().trim());
                    }

                    textView.setText(editText.getText().toString().trim());
                    dialog.dismiss();
                } else {
                    CommonMethods.getToastMessage(context, "please_enter_the_field");
                }
            }
        });

        //  custom  dialog for listviews for dropdown
        if (this.arrayList != null) {
            DropdownAdapter dropdownAdapter = new DropdownAdapter(context, R.layout.dropdown_list_item, this.arrayList, pageName);
            listView.setAdapter(dropdownAdapter);
            dialog.show();

            listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    System.out.println("=====FFname in Activity step==== : " + cardDto.getDate());
                    // The last entry opens the field for adding a new item
                    if (i == CustomDialog.this.arrayList.size() - 1 && !pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
                        listView.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        textView.setText(CustomDialog.this.arrayList.get(i));
                        textView.setTag(CustomDialog.this.arrayList.get(i));

                        if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_village))) {
                            cardDto.setVillage(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewVillage("");
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_crop))) {
                            cardDto.setCrop(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewCrop("");
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_product))) {
                            cardDto.setProduct(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewProduct("");
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
                            cardDto.setActivityType(CustomDialog.this.arrayList.get(i));

                            cardDto.setActivityCardtype(activitycardtype.get(i));
                            cardDto.setActivitykeyvalue(activitykeyvalue.get(i));

                            // The id comes from the history id list at the shown row's position;
                            // non-numeric text throws NumberFormatException.
                            cardDto.setActivity_id(Integer.parseInt(activityId_history.get(i)));

                            cardDto.setChannel_value(activity_channelValue_history.get(i));

                            cardDto.setActivity_coins(activity_coins.get(i));

                            cardDto.setIcon_url(activity_icon_urls.get(i));

                            cardDto.setChannel_key_Profile(activity_channelKEY.get(i));
                            System.out.println("***********cardDto.getIcon_url in Custom Dialog***** : " + cardDto.getIcon_url());

                            // The static is written from the history channel values, not from
                            // activity_channelValue as in customDialogList.
                            Profile_channel_value = activity_channelValue_history.get(i);
                            if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARM_AND_HOME_VISIT"))
                                FHV_Activity_id = activityId_history.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARMER_GROUP_MEETING"))
                                FGM_Activity_id = activityId_history.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("MASS_CAMPAIGN"))
                                MC_Activity_id = activityId_history.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("DEMONSTRATIONS"))
                                DEMO_Activity_id = activityId_history.get(i);
                            else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT"))
                                PV_Activity_id = activityId_history.get(i);
                        } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_partner))) {
                            cardDto.setChannelPartnerName(CustomDialog.this.arrayList.get(i));
                            cardDto.setNewPartner("");
                        }
                        dialog.dismiss();
                        // Like the other pickers, this needs an AppCompatActivity context for the
                        // cast.
                        CommonMethods.hideSoftKeyboard((AppCompatActivity) context);
                    }
                }
            });
        } else {
            CommonMethods.getToastMessage(context, context.getResources().getString(R.string.something_wrong));
        }
    }

    /**
     * Shows the names from historyFFnamesDtos rather than the arrayList argument. Position i
     * indexes list, FF_access_token and FF_userid together; the page-specific fields take the
     * tapped name, and the activity fields also the activity lists at i, which must then be at
     * least as long as the name list.
     */
    public void customDialogList_FF(final Context context, final ArrayList<String> arrayList, final TextView textView, final String pageName, final CardDto cardDto, ArrayList<History_FFnames_DTO> historyFFnamesDtos) {

        // Loads the same activity lists as customDialogList, with activityId and
        // activity_channelValue taken from the non-history queries.
        int RELOAD = 0;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_list);

        this.arrayList = new ArrayList<>();

        activitykeyvalue = new ArrayList<>();
        activityId = new ArrayList<>();
        activity_channelKEY = new ArrayList<>();
        activity_channelValue = new ArrayList<>();
        activity_coins = new ArrayList<>();
        coins_name = new ArrayList<>();
        activity_icon_urls = new ArrayList<>();

        activity_coins = ActivityDAO.getInstance().getActivitycoins(DatabaseContext.getDBObject(RELOAD));
        coins_name = ActivityDAO.getInstance().getActivitycoins_NAME(DatabaseContext.getDBObject(RELOAD));
        activity_icon_urls = ActivityDAO.getInstance().getActivityIconURL(DatabaseContext.getDBObject(RELOAD));
        activitykeyvalue = ActivityDAO.getInstance().getActivitiesKeyValuesList(DatabaseContext.getDBObject(RELOAD));
        activitycardtype = ActivityDAO.getInstance().getActivitiesCardTypeList(DatabaseContext.getDBObject(RELOAD));
        activityId = ActivityDAO.getInstance().getActivitiesID(DatabaseContext.getDBObject(RELOAD));
        activity_channelValue = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(RELOAD));
        activity_channelKEY = ActivityDAO.getInstance().getActivitiesChannelKEYList(DatabaseContext.getDBObject(RELOAD));

        History_FFnames_DTO historyFFnamesDto = new History_FFnames_DTO();
        // The three lists are instance fields, so they are emptied first. Without this, a second
        // call on the same instance would append after the previous names and shift every
        // position.
        list.clear();
        FF_access_token.clear();
        FF_userid.clear();
        // historyFFnamesDtos must not be null, since size() is called on it here.
        System.out.println("======*****=====historyFFnamesDtos.size () :" + historyFFnamesDtos.size());
        // Each DTO appends its name, access token and user id in input order. When no getter
        // throws, position i of all three lists describes the same DTO; an exception is printed
        // and the loop goes on to the next DTO.
        for (int i = 0; i < historyFFnamesDtos.size(); i++) {
            try {
                historyFFnamesDto = historyFFnamesDtos.get(i);
                list.add(historyFFnamesDto.getFirst_name());
                FF_access_token.add(historyFFnamesDto.getAccess_token());
                FF_userid.add(historyFFnamesDto.getUser_id());
                System.out.println("======*****=====historyFFnamesDto.getFirst_name() in DateTV:" + historyFFnamesDto.getFirst_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the other two pickers, no pageName row is appended, so there is no add-new last
        // row and every tap is a pick.
        if (!pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
            // A sorted copy without duplicates; the taps below read the shown name list, not
            // this copy.
            this.arrayList = CommonMethods.removeDuplicate(arrayList);
            Collections.sort(this.arrayList, new Comparator<String>() {
                @Override
                public int compare(final String object1, final String object2) {
                    return object1.compareToIgnoreCase(object2);
                }
            });
        } else {
            this.arrayList = arrayList;
        }

        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.addItemRL);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_test);

        editText.setHint(pageName);
        Button button = (Button) dialog.findViewById(R.id.submitBT);

        //  custom  dialog for listviews for dropdown
        if (list != null) {
            // The rows are the DTO names in list, in input order, with no sorting or duplicate
            // removal.
            DropdownAdapter dropdownAdapter = new DropdownAdapter(context, R.layout.dropdown_list_item, list, pageName);
            listView.setAdapter(dropdownAdapter);
            dialog.show();

            listView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    System.out.println(i);
                    System.out.println("=====position==== : " + i);
                    System.out.println("=====FFname==== : " + list.get(i));


                    // Every tap, whatever the page, sets the name, access token and user id from
                    // the same position. For example, tapping row 2 takes all three from the DTO
                    // at index 2.
                    textView.setText(list.get(i));
                    textView.setTag(list.get(i));
                    cardDto.setFf_name(list.get(i));
                    cardDto.setFf_access_token(FF_access_token.get(i));
                    cardDto.setUserid(FF_userid.get(i));

                    if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_village))) {
                        cardDto.setVillage(list.get(i));
                        cardDto.setNewVillage("");
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_crop))) {
                        cardDto.setCrop(list.get(i));
                        cardDto.setNewCrop("");
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_product))) {
                        cardDto.setProduct(list.get(i));
                        cardDto.setNewProduct("");
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.choose_activity))) {
                        // Activity fields are taken from the tapped name and the DAO lists at the
                        // name list's position.
                        cardDto.setActivityType(list.get(i));

                        cardDto.setActivityCardtype(activitycardtype.get(i));
                        cardDto.setActivitykeyvalue(activitykeyvalue.get(i));

                        // Non-numeric id text throws NumberFormatException here.
                        cardDto.setActivity_id(Integer.parseInt(activityId.get(i)));

                        cardDto.setChannel_value(activity_channelValue.get(i));

                        cardDto.setActivity_coins(activity_coins.get(i));

                        cardDto.setIcon_url(activity_icon_urls.get(i));

                        cardDto.setChannel_key_Profile(activity_channelKEY.get(i));
                        System.out.println("***********cardDto.getIcon_url in Custom Dialog***** : " + cardDto.getIcon_url());

                        Profile_channel_value = activity_channelValue.get(i);

                        // Only the matching key's static id is replaced; the other four keep their
                        // earlier values.
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARM_AND_HOME_VISIT"))
                            FHV_Activity_id = activityId.get(i);
                        else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARMER_GROUP_MEETING"))
                            FGM_Activity_id = activityId.get(i);
                        else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("MASS_CAMPAIGN"))
                            MC_Activity_id = activityId.get(i);
                        else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("DEMONSTRATIONS"))
                            DEMO_Activity_id = activityId.get(i);
                        else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT"))
                            PV_Activity_id = activityId.get(i);
                    } else if (pageName.equalsIgnoreCase(context.getResources().getString(R.string.add_new_partner))) {
                        cardDto.setChannelPartnerName(list.get(i));
                        cardDto.setNewPartner("");
                    }

                    dialog.dismiss();
                    // The cast needs an AppCompatActivity context; the dialog has already been
                    // dismissed when it runs.
                    CommonMethods.hideSoftKeyboard((AppCompatActivity) context);

                }
            });
        } else {
            CommonMethods.getToastMessage(context, context.getResources().getString(R.string.something_wrong));
        }
    }
}
