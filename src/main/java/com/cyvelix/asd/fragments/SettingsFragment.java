/*
 * Drives a settings screen that swaps two views inside one layout: a main view with the app
 * version and the change-password, data-sync and sign-out entries, and a change-password form.
 * Most taps, from the host activity's back arrow to the sign-out confirmation buttons, go through
 * the single onClick switch. That switch either toggles visibility between the two views or posts
 * a JSON request through the shared Volley queue, with this fragment as the callback. Password
 * change, offline sync and sign-out replies all arrive at the same jsonObjectResponse, which tells
 * them apart by the fields each reply carries. onCreateView must run first, because it binds the
 * widgets that the click and response handlers touch.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.asd.LoginActivity_New;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.jsonbuilders.OfflineJsonBuilder;
import com.cyvelix.asd.jsonbuilders.SettingsJsonBuilder;
import com.cyvelix.asd.jsonbuilders.UserJsonBuilder;
import com.cyvelix.asd.jsonparsers.SettingsJsonParser;
import com.cyvelix.asd.servicerequests.ServiceJsonRequest;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/*
 * Its used to display settings where user can change his current password and log out from the application.
 * */

public class SettingsFragment extends BaseFragment implements View.OnClickListener,
        JsonResponse, ServiceJsonResponse {

    ListView list;
    Dialog listDialog;
    /**
     * Role id read from the "roleid" preference. It is read again each time the main view is
     * restored, so the sync rule follows the latest stored value rather than the one present at
     * creation.
     */
    String Role_id;
    /**
     * Rows of the language dialog. They are rebound each time the language_change_TV branch
     * inflates a new dialog, so they always point at the most recent one.
     */
    TextView english_TV, hindi_TV, telugu_TV, tamil_TV,kannada_TV;
    private ImageButton backArrowIB, menuIB;
    /**
     * titleTV lives in the host activity's toolbar and is shared with other screens. changePwd,
     * versionId, signOut and syncBT belong to the main view, and validOldPwd, validNewPwd and
     * validConfirmPwd are the inline error labels of the password form.
     */
    private TextView changePwd, versionId, titleTV, signOut, syncBT, dialogText, validOldPwd, validNewPwd,
            validConfirmPwd, language_change_TV;
    private ImageView forwardBT;
    /**
     * Request and body built by i5LanguagehitService; no other method in this class reads or
     * writes them.
     */
    private JsonObjectRequest jsonObjectRequest;
    private JSONObject postObject;
    private EditText oldPwdET, newPwdET, confirmPwdET;
    private LinearLayout changePwdLL;
    private Button submitBT, yesButton, noButton;
    /**
     * Sign-out confirmation dialog built by getDialog. Each call replaces it, and it stays null
     * until the user first reaches that dialog; jsonObjectResponse dismisses it when a sign-out
     * reply arrives.
     */
    private Dialog dialog1;
    private Footer footer;
    private ImageView loadingImage;
    /**
     * New password captured on submit and kept in a field because jsonObjectResponse stores it
     * only after the server accepts the change.
     */
    String confirmPwd;
    PackageInfo pInfo;
    /**
     * Compiled once in onCreateView and matched against the new password in the submit branch.
     */
    private Pattern patternPassword;
    /**
     * Separator that the changepwd branch hides when the password form opens and the back arrow
     * branch shows again.
     */
    View view6;
    /**
     * Device identifier read from preferences just before the sign-out request is built.
     */
    String device_identifier;
    String[] val = {"English", "Hindi", "Telugu", "Tamil", "Kannada"};

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
    /**
     * Registers this screen with analytics under the settings_screen name before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.settings_screen));
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view to the
     * container itself; inflating with true would attach it twice.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Getting veiw object of required layout file.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Its is used to create  view
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Toolbar widgets (title, date button, footer, back arrow, menu button, drawer) come from
        // the host activity, while the list and the password form come from the inflated layout.
        // Hiding the back arrow and showing the menu button here sets the main-view state that the
        // back arrow branch and settingsScreen later restore.
        final View view = getLayoutView(inflater, container);
        titleTV = (TextView) activity.findViewById(R.id.titleTV);

        // Setting Title of the Fragment.
        titleTV.setText(getResources().getString(R.string.settings));
        // Hiding date ImageButton.
        ((ImageButton) activity.findViewById(R.id.date_IB))
                .setVisibility(View.GONE);
        // initialising footer view.
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        // initialising back arrow.
        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        // The listener is attached while the arrow is still hidden so it works once the changepwd
        // branch shows it. The submit branch and jsonObjectResponse also trigger it with
        // performClick to close the form.
        backArrowIB.setOnClickListener(this);
        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Unlocked so the navigation drawer can open from this screen; the hidden back arrow
        // leaves the menu button as the way into navigation.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        versionId = (TextView) view.findViewById(R.id.versionid);
        changePwd = (TextView) view.findViewById(R.id.changepwd);
        signOut = (TextView) view.findViewById(R.id.signOut);
        forwardBT = (ImageView) view.findViewById(R.id.forwardBT);
        loadingImage = (ImageView) view.findViewById(R.id.loadingImage);

        changePwd.setOnClickListener(this);

        signOut.setOnClickListener(this);

        // Getting id of Layout Change Password LinearLayout.
        changePwdLL = (LinearLayout) view.findViewById(R.id.changepwdLL);
        changePwdLL.setOnClickListener(this);
        view6 = view.findViewById(R.id.view6);

        // Getting id of Submit Button.
        submitBT = (Button) view.findViewById(R.id.submitBT);
        submitBT.setOnClickListener(this);

        syncBT = (TextView) view.findViewById(R.id.syncBT);
        syncBT.setOnClickListener(this);

        // Visible by default. The role check below hides it only for role 3, so any other role,
        // including an empty or "null" one, keeps this default.
        syncBT.setVisibility(View.VISIBLE);


        // pattern to match password.
        patternPassword = Pattern
                .compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*\\W).{0,50})");

        // Getting id of Edit text Old Password.
        oldPwdET = (EditText) view.findViewById(R.id.oldPwdET);
        // Getting id of Edit text New Password.
        newPwdET = (EditText) view.findViewById(R.id.newPwdET);
        // Getting id of Edit text Confirm Password.
        confirmPwdET = (EditText) view.findViewById(R.id.confirmPwdET);

        // Getting id of TextView valid old Password.
        validOldPwd = (TextView) view.findViewById(R.id.valid_old_password);
        // Getting id of TextView valid New Password.
        validNewPwd = (TextView) view.findViewById(R.id.valid_new_password);
        // Getting id of TextView valid Confirm Password.
        validConfirmPwd = (TextView) view
                .findViewById(R.id.valid_confirm_password);

        // Showing or hiding the sync option based on the user role.
        try {

            // An empty or literal "null" role skips every check. Role 3 hides the sync entry and
            // its icon, and roles 4 and 5 show both. The same block is repeated in the back arrow
            // branch and in settingsScreen, so a change to the role rules must be made in all
            // three places.
            Role_id = PreferenceConnector.readString(activity, "roleid", "");

            if (!("".equalsIgnoreCase(Role_id))
                    && !("null").equalsIgnoreCase(Role_id)) {
                if (Role_id.equalsIgnoreCase("3")) {
                    syncBT.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.GONE);
                } else if (Role_id.equalsIgnoreCase("4")) {
                    syncBT.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.VISIBLE);
                } else if (Role_id.equalsIgnoreCase("5")) {
                    syncBT.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Flags 0 asks the package manager for no extra data. Any exception here is caught,
            // and it also skips the label texts set below, leaving them at their layout values.
            pInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0);
            System.out.println("______pInfo.versionName _____ : "
                    + pInfo.versionName);
            System.out.println("______Version.packageName _____ : "
                    + pInfo.packageName);
            // Built as the app_version text, a space, then the installed versionName.
            String versionName = getResources().getString(R.string.app_version)
                    + " " + pInfo.versionName;
            versionId.setText(versionName);
            changePwd.setText(getResources().getString(R.string.change_password));
            syncBT.setText(getResources().getString(R.string.synch_data));
            signOut.setText(getResources().getString(R.string.sign_out));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    /**
     * Posts the chosen language to two endpoints in turn: language_change_url under common_url,
     * then i5_language_change under common_url_ifive. Both requests append the access token to the
     * URL and name this fragment as the callback. The token comes from the access_token
     * preference, which defaults to empty. Network availability is checked again before the second
     * request, and if it fails a toast is shown instead of queueing that request.
     */
    public void hitService(final String language){
        if (CommonMethods.isNetworkAvailable(activity)) {
            String accessToken = PreferenceConnector.readString(activity,
                    getResources().getString(R.string.access_token), "");
            VolleyInstance
                    .getInstance(activity)
                    .addToRequestQueue(
                            JsonRequest.getInstance().initiateRequest(
                                    Request.Method.POST,
                                    activity,
                                    SettingsJsonBuilder.languageChangeJsonBuilder(language),
                                    this,
                                    getResources().getString(
                                            R.string.common_url)
                                            + getResources().getString(
                                            R.string.language_change_url)
                                            + accessToken, getResources()
                                            .getString(R.string.loading_text)));
            if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance
                    .getInstance(activity)
                    .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                            SettingsJsonBuilder.i5languageChangeJsonBuilder(language),
                            this, getResources().getString(R.string.common_url_ifive) +getResources().getString(R.string.i5_language_change) +accessToken, getResources().getString(R.string.loading_text)));
            }else {
                CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
            }
        } else {
            CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
        }
    }

    /**
     * Builds the i5 language body and queues it twice, first through ServiceJsonRequest with the
     * bare URL and then through JsonRequest with the access token appended. The fragment is passed
     * to both: it implements ServiceJsonResponse, whose single-argument callback is empty, as well
     * as JsonResponse.
     */
    public void i5LanguagehitService(final String language){
        if (CommonMethods.isNetworkAvailable(activity)) {
            String access_token = PreferenceConnector.readString(activity,
                    getResources().getString(R.string.access_token), "");
            postObject = SettingsJsonBuilder.i5languageChangeJsonBuilder(language);
            jsonObjectRequest = ServiceJsonRequest.getInstance().initiateRequest(activity, this,
                    getString(R.string.common_url_ifive)+getString(R.string.i5_language_change),postObject, Request.Method.POST, true);

            VolleyInstance.getInstance(activity)
                    .addToRequestQueue(jsonObjectRequest);

            VolleyInstance
                    .getInstance(activity)
                    .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                            SettingsJsonBuilder.i5languageChangeJsonBuilder(language),
                            this, getResources().getString(R.string.common_url_ifive) +getResources().getString(R.string.i5_language_change) +access_token, getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
        }
    }

    /**
     * Dispatches on view id. Ids from the host activity (back_arrow), the main view, the password
     * form and the sign-out dialog (yesBT, NoBT) all share this listener, so they must stay
     * distinct across those layouts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Returns from the password form to the main view. It restores the main widgets,
            // reapplies the role rule for the sync entry, clears all three password fields and
            // hides their error labels so the form opens empty next time.
            case R.id.back_arrow:
                CommonMethods
                        .hideSoftKeyboard(activity);
                // Hiding Change Password Layout.
                versionId.setVisibility(View.VISIBLE);
                changePwd.setVisibility(View.VISIBLE);
                forwardBT.setVisibility(View.VISIBLE);
                changePwdLL.setVisibility(View.GONE);
                view6.setVisibility(View.VISIBLE);
                // Hiding back arrow.
                backArrowIB.setVisibility(View.GONE);
                menuIB.setVisibility(View.VISIBLE);
                try {
                    Role_id = PreferenceConnector.readString(activity, "roleid", "");

                    if (!("".equalsIgnoreCase(Role_id))
                            && !("null").equalsIgnoreCase(Role_id)) {
                        if (Role_id.equalsIgnoreCase("3")) {
                            syncBT.setVisibility(View.GONE);
                            loadingImage.setVisibility(View.GONE);
                        } else if (Role_id.equalsIgnoreCase("4")) {
                            syncBT.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.VISIBLE);
                        } else if (Role_id.equalsIgnoreCase("5")) {
                            syncBT.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Displaying Title of the Fragment.
                titleTV.setText(getResources().getString(R.string.settings));
                footer.setVisibility(View.GONE);

                oldPwdET.setText("");
                newPwdET.setText("");
                confirmPwdET.setText("");

                validOldPwd.setVisibility(View.GONE);
                validNewPwd.setVisibility(View.GONE);
                validConfirmPwd.setVisibility(View.GONE);
                break;

            // Switches to the password form. The back arrow replaces the menu button, so the way
            // back is the back_arrow branch, and the sync entry and its icon are hidden whatever
            // the role.
            case R.id.changepwd:
                // Displaying back arrow.
                menuIB.setVisibility(View.GONE);
                backArrowIB.setVisibility(View.VISIBLE);
                // Hiding Settings Layout.
                versionId.setVisibility(View.GONE);
                changePwd.setVisibility(View.GONE);
                forwardBT.setVisibility(View.GONE);
                loadingImage.setVisibility(View.GONE);
                syncBT.setVisibility(View.GONE);
                changePwdLL.setVisibility(View.VISIBLE);
                view6.setVisibility(View.GONE);
                // Displaying Title of the fragment.
                titleTV.setText(getResources().getString(R.string.change_password));
                footer.setVisibility(View.GONE);
                break;

            // Builds a new dialog on each tap. Listeners are set on the English, Hindi, Telugu and
            // Tamil rows. Each of those rows passes its language name to hitService, highlights
            // itself and dismisses the dialog.
            case R.id.language_change_TV:
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.language_dialog);
                dialog.setTitle("Choose Language");
                english_TV = (TextView) dialog.findViewById(R.id.english_TV);
                hindi_TV = (TextView) dialog.findViewById(R.id.hindi_TV);
                telugu_TV = (TextView) dialog.findViewById(R.id.telugu_TV);
                tamil_TV = (TextView) dialog.findViewById(R.id.tamil_TV);

                english_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      hitService("English");
                        english_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        dialog.dismiss();
                    }
                });
                telugu_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hitService("Telugu");
                        telugu_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        dialog.dismiss();
                    }
                });
                hindi_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       hitService("Hindi");
                        hindi_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        dialog.dismiss();
                    }
                });
                tamil_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                       hitService("Tamil");
                        tamil_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            // The form layout has this listener so that tapping empty space in it closes the
            // keyboard.
            case R.id.changepwdLL:
                // Hiding the keyboard.
                CommonMethods
                        .hideSoftKeyboard(activity);
                break;

            // showing dialog while loggingout .
            case R.id.signOut:
                // A true start_status means a day activity is running, and sign-out is refused
                // with a toast until it is stopped. Otherwise, with a network, the confirmation
                // dialog opens; the sign-out request itself is sent only from its Yes button.
                boolean start_status_value = PreferenceConnector.readBoolean(getContext(),getString(R.string.start_status), false);
                if(start_status_value) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    CommonMethods.getToastMessage(getContext(), getString(R.string.please_stop_day_activity));
                }
                else {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        getDialog();
                    } else
                        CommonMethods.getToastMessage(getActivity(),  getResources().getString(R.string.no_network_available_signout));
                }
                break;
            // Validating the entered passwords and submitting the password change.
            case R.id.submitBT:
                // Hiding the keyboard.
                CommonMethods
                        .hideSoftKeyboard(activity);

                // Validation runs in a fixed order and stops at the first failure: old password
                // not empty, new password matches the pattern, length from 6 to 25, new equals
                // confirm, new differs from old, network available. Only when all pass is the
                // change request posted.
                String oldPassword = oldPwdET.getText().toString();
                String newPassword = newPwdET.getText().toString();
                confirmPwd = confirmPwdET.getText().toString();

                // The lookaheads require at least one digit, one uppercase letter, one lowercase
                // letter and one non-word character, and .{0,50} caps the length at 50. matches()
                // must cover the whole string. For example "Abc1!x" matches, while "abc1!x" fails
                // for lack of an uppercase letter.
                Matcher m = patternPassword.matcher(newPassword);

                // The only check on the old password is that it is not empty; whether it is
                // correct is decided by the server reply.
                if (!oldPassword.equalsIgnoreCase("")) {
                    if (m.matches()) {
                        validNewPwd.setVisibility(View.GONE);
                        // Narrows the pattern's 0 to 50 length limit. "Abc1!" has 5 characters, so
                        // it passes the pattern but fails here and shows password_clue; "Abc1!xyz"
                        // has 8 and goes on.
                        if (newPassword.length() < 6
                                || newPassword.length() > 25) {
                            validNewPwd.setText(getResources().getString(R.string.password_clue));

                            validNewPwd.setVisibility(View.VISIBLE);
                            validConfirmPwd.setVisibility(View.GONE);
                            validOldPwd.setVisibility(View.GONE);
                        } else {
                            validNewPwd.setVisibility(View.GONE);
                            // Validating password field and comparing new and
                            // confirm passwords.
                            if (newPassword.equals(confirmPwd)) {
                                // Also case-sensitive; a new password identical to the old one
                                // shows the old_new_password toast and sends nothing.
                                if (!oldPassword.equals(newPassword)) {

                                    // Making service call for Settings.

                                    if (CommonMethods
                                            .isNetworkAvailable(activity)) {

                                        String access_token = PreferenceConnector
                                                .readString(
                                                        activity,
                                                        getResources()
                                                                .getString(
                                                                        R.string.access_token),
                                                        "");

                                    // settingJsonBuilder puts the old and new passwords in the
                                    // body, and the token goes on the URL. A reply with non-empty
                                    // data then stores confirmPwd in jsonObjectResponse.
                                    VolleyInstance
                                            .getInstance(activity)
                                            .addToRequestQueue(
                                                    JsonRequest
                                                            .getInstance()
                                                            .initiateRequest(
                                                                    Request.Method.POST,
                                                                    activity,
                                                                    SettingsJsonBuilder
                                                                            .settingJsonBuilder(
                                                                                    oldPassword,
                                                                                    newPassword),
                                                                    this,
                                                                    getResources()
                                                                            .getString(
                                                                                    R.string.common_url)
                                                                            + getResources()
                                                                            .getString(
                                                                                    R.string.change_password_url)
                                                                            + access_token,
                                                                    getResources()
                                                                            .getString(
                                                                                    R.string.loading_text)));
                                    } else {
                                        // Without a network the form is closed through the back
                                        // arrow branch before the toast, and that branch also
                                        // clears the typed passwords.
                                        backArrowIB
                                                .performClick();
                                        // Displaying no Internet.
                                        CommonMethods
                                                .getToastMessage(
                                                        activity, getResources()
                                                                .getString(
                                                                        R.string.no_network_available));
                                    }
                                } else {
                                    // The new password fields are kept so the user only has to
                                    // change one of them.
                                    validOldPwd
                                            .setVisibility(View.GONE);
                                    CommonMethods
                                            .getToastMessage(
                                                    activity, getResources()
                                                            .getString(
                                                                    R.string.old_new_password));
                                }
                            } else {
                                validOldPwd
                                        .setVisibility(View.GONE);
                                CommonMethods
                                        .getToastMessage(
                                                activity, getResources()
                                                        .getString(
                                                                R.string.new_confirm_password));
                            }
                        }
                    } else {
                        // The label keeps whatever text it last had: its layout text at first, or
                        // password_clue after a length failure has replaced it.
                        validNewPwd.setVisibility(View.VISIBLE);
                        validConfirmPwd.setVisibility(View.GONE);
                        validOldPwd.setVisibility(View.GONE);
                    }
                } else {
                    // An empty old password only reveals its label; the new password is not
                    // checked yet.
                    validOldPwd.setVisibility(View.VISIBLE);

                    validNewPwd.setVisibility(View.GONE);
                    validConfirmPwd.setVisibility(View.GONE);
                }
                break;


            // Gathers four offline sources: pending cards from the database, history held in the
            // offLineData_asd.dat file through the host activity, start-stop records, and offline
            // favourites.
            case R.id.syncBT:
                if (CommonMethods.isNetworkAvailable(activity)) {

                    ArrayList<CardDto> offLineList = PendingCardDAO.getInstance()
                            .getOffLineList(DatabaseContext.getDBObject(1));

                    // Stays null when activity is null. The check below treats null as no
                    // in-memory data, but a non-null list counts as data even when it is empty.
                    ArrayList<HistoryCardsDto> offLineServiceDatainMemory = null;
                    if (activity != null)
                        offLineServiceDatainMemory = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");

                   ArrayList<StartStopDto> startStopDtosList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
                    boolean offlineFavrt = FavouritesManager.isHavingOfflineFev(activity);

                    // The request is skipped only when all four sources are empty. For example, a
                    // single offline favourite is enough to send the sync.
                    if (offLineList.size() == 0 && offLineServiceDatainMemory == null && startStopDtosList.size() == 0 && !offlineFavrt ) {
                        CommonMethods.getToastMessage(activity, activity.getResources().getString(R.string.no_data_for_syncing));
                        break;
                    }

                    String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                    // jsonObjectResponse hands replies without a true status to
                    // SettingsJsonParser, along with the same offline file name used here.
                    JSONObject syncObject = OfflineJsonBuilder.serviceDataJsonBuilder(activity, offLineList, offLineServiceDatainMemory, startStopDtosList);
                    VolleyInstance.getInstance(activity).addToRequestQueue(
                            JsonRequest.getInstance().initiateRequest(
                                    Request.Method.POST, activity,
                                    syncObject,
                                    this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.offline_url) + accessToken, getResources().getString(R.string.offlineDataSync)));
                } else {
                    CommonMethods.getToastMessage(activity, activity.getResources().getString(R.string.no_network_available));
                }
                break;

            // Sends the sign-out through singin_url with a body from loginJsonBuilder, built from
            // the stored user name, the stored password, the device identifier and "0". The dialog
            // stays open until a reply carrying details dismisses it in jsonObjectResponse.
            case R.id.yesBT:
                if (CommonMethods.isNetworkAvailable(getActivity())) {
                    device_identifier=PreferenceConnector.readString(activity, getString(R.string.device_identifier), "");
                    JSONObject json = UserJsonBuilder.loginJsonBuilder(PreferenceConnector.readString(activity, activity.getResources().getString(R.string.login_user_name), ""),
                            PreferenceConnector.readString(activity, activity.getResources().getString(R.string.login_password), ""), device_identifier,"0");
                  VolleyInstance.getInstance(activity).addToRequestQueue(
                            JsonRequest.getInstance().initiateRequest(
                                    Request.Method.POST,
                                    getActivity(),
                                      json, this,
                                    getResources().getString(
                                            R.string.common_url)
                                            + getResources().getString(
                                            R.string.singin_url), getResources()
                                            .getString(R.string.loading_text)));
                } else {
                    CommonMethods.getToastMessage(
                            activity,
                            "Please connect Internet");
                }
                break;

            // Closes the confirmation without sending anything, so the session and stored
            // preferences are unchanged.
            case R.id.NoBT:
                dialog1.dismiss();
                break;

            default:
                break;
        }

    }

    // Getting dialog.
    private void getDialog() {
        // The dialog is not cancelable, so back presses and outside taps do not close it and Yes
        // or No is the only exit. Both buttons route to onClick, which tells them apart by id. The
        // dialog is shown before its text is set; the texts still appear because setting them
        // updates the visible views.
        try {
            dialog1 = new Dialog(activity);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.custom_product_dialog);
            dialog1.setCancelable(false);

            // Getting id of TextView dialog.
            dialogText = (TextView) dialog1.findViewById(R.id.text);

            // Getting id of Button buttonYes.
            yesButton = (Button) dialog1.findViewById(R.id.yesBT);

            // Getting id of Button buttonNo.
            noButton = (Button) dialog1.findViewById(R.id.NoBT);

            dialog1.show();

            dialogText.setText(getResources().getString(
                    R.string.signout_alert_text));
            yesButton.setText("Yes");
            noButton.setText("No");
            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Restores the settings screen from the change password view.
    public void settingsScreen() {

        // Hiding the keyboard.
        CommonMethods
                .hideSoftKeyboard(activity);
        // Hiding Change Password Layout.
        versionId.setVisibility(View.VISIBLE);
        // Restores the main view the same way the back arrow branch does: it reapplies the role
        // rule and clears the password form, but unlike that branch it leaves view6 as it is.
        changePwd.setVisibility(View.VISIBLE);
        forwardBT.setVisibility(View.VISIBLE);
        changePwdLL.setVisibility(View.GONE);
        // Hiding back arrow.
        backArrowIB.setVisibility(View.GONE);
        menuIB.setVisibility(View.VISIBLE);
        // Showing or hiding the sync option based on the user role.
        try {

            Role_id = PreferenceConnector.readString(activity,
                    "roleid", "");

            if (!("".equalsIgnoreCase(Role_id))
                    && !("null").equalsIgnoreCase(Role_id)) {
                if (Role_id.equalsIgnoreCase("3")) {
                    syncBT.setVisibility(View.GONE);
                    loadingImage.setVisibility(View.GONE);
                } else if (Role_id.equalsIgnoreCase("4")) {
                    syncBT.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.VISIBLE);
                } else if (Role_id.equalsIgnoreCase("5")) {
                    syncBT.setVisibility(View.VISIBLE);
                    loadingImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Displaying Title of the Fragment.
        titleTV.setText(getResources().getString(R.string.settings));
        footer.setVisibility(View.GONE);

        oldPwdET.setText("");
        newPwdET.setText("");
        confirmPwdET.setText("");

        validOldPwd.setVisibility(View.GONE);
        validNewPwd.setVisibility(View.GONE);
        validConfirmPwd.setVisibility(View.GONE);
    }

    /**
     * Its is used for jsonObjectResponse
     * @param result,dialog
     */
    @Override
    public void jsonObjectResponse(JSONObject result, Dialog dialog) {

        // Receives replies from the JsonRequest calls this fragment starts and routes them by
        // content. With a true status, the first non-empty field decides the case: data means the
        // password change succeeded, message means the old password was wrong, and details means
        // sign-out completed. A true status with none of these does nothing. Exceptions thrown in
        // any branch are caught and printed.
        try {
            // optBoolean returns false when status is missing or not a boolean, so such replies
            // take the offline sync branch.
            if (result.optBoolean("status")) {
                if (!result.optString("data").equalsIgnoreCase("")) {

                      /*
                         * Password change succeeded if data is not empty.
                         */

                    CommonMethods
                            .getToastMessage(
                                    activity, activity.getResources()
                                            .getString(
                                                    R.string.password_changed));
                    // Restores the label's default text, which the incorrect-password branch
                    // replaces.
                    validOldPwd.setText(activity.getResources()
                            .getString(R.string.valid_old_password));

                    PreferenceConnector
                            .writeString(
                                    activity, activity.getResources()
                                            .getString(
                                                    R.string.login_password),
                                    "");
                    // Leaves confirmPwd as the stored login password, which the yesBT branch later
                    // sends with sign-out. The back arrow click that follows closes the form and
                    // clears the fields.
                    PreferenceConnector
                            .writeString(
                                    activity, activity.getResources()
                                            .getString(
                                                    R.string.login_password),
                                    confirmPwd);
                    // Handling Settings back.
                    backArrowIB.performClick();
                } else if (!result.optString("message").equalsIgnoreCase("")) {
                      /*
                         * If Old Password entered is incorrect.
                         */

                    oldPwdET.setText("");
                    // Only the old password field is cleared; the new and confirm entries stay for
                    // a retry.
                    validOldPwd.setText(activity.getResources()
                            .getString(R.string.incorrect_password));
                    validOldPwd.setVisibility(View.VISIBLE);



                } else if (!result.optString("details").equalsIgnoreCase("")) {
                    try {
                        // NEW_TASK together with CLEAR_TASK starts the login screen on an empty
                        // task, so back cannot return to this screen. login_status is then written
                        // false, clearData is called, and the current activity finishes.
                        dialog1.dismiss();
                        Intent intent = new Intent(activity, LoginActivity_New.class);
                        // Starting login in a new task and clearing the activity stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        PreferenceConnector
                                .writeBoolean(
                                        activity, activity.getResources()
                                                .getString(
                                                        R.string.login_status),
                                        false);
                        PreferenceConnector.clearData(activity);
                        activity.finish();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            } else {
                // The loading dialog passed in is dismissed before parsing, so it closes even if
                // the parser throws.
                if (dialog != null) {
                    dialog.dismiss();
                }

                // The parser is given the old-password widgets, the back arrow and the offline
                // file name as well as the reply. Its result decides the steps below.
                ArrayList<ServiceDetailsDTO> serviceDetailsDTOList = SettingsJsonParser.settingsJsonParser(result, activity, validOldPwd, backArrowIB, oldPwdET, "offLineData_asd.dat");

                // A non-empty list starts the image upload for those services before the toast. An
                // empty list shows only the toast, and a null list shows nothing.
                if (serviceDetailsDTOList != null && serviceDetailsDTOList.size() > 0) {
                    ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                    imagesSyncServiceRequestUtil.imageServiceRequest(serviceDetailsDTOList, activity);

                    CommonMethods.getToastMessage(activity,
                            getResources().getString(R.string.offline_data_successfully_synced_please_wait_few_seconds));
                } else if (serviceDetailsDTOList != null) {
                    CommonMethods.getToastMessage(activity,
                            getResources().getString(R.string.offline_data_successfully_synced_please_wait_few_seconds));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its used to display the volley error
     * @param error,dialog
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // Closes the loading dialog if one was passed and shows a toast built from the Volley
        // error; no widget state is reset.
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
    }

    /**
     * Its used for Json Object Response of i5 services.
     * @param response
     */

    @Override
    public void jsonObjectResponse(JSONObject response) {

    }
}
