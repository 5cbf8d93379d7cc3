/*
 * Shows the manager settings screen, with the app version, a change-password entry, offline data
 * sync, language change and sign-out, and routes every click through one onClick switch. Each
 * network call is queued on the shared Volley queue with this activity as its callback, so replies
 * to password change, sync, language change and sign-out all arrive in jsonObjectResponse. That
 * method tells them apart by the status flag and by which of the data, message or details keys is
 * non-empty. A stored role id decides whether the sync button and loading image are shown, and is
 * reapplied on create, on the back arrow and in settingsScreen. Sign-out asks for confirmation,
 * then posts a login request with status "0", and a reply carrying details clears preferences and
 * cached files and restarts at the login screen.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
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
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The activity is its own click listener and the response target for every request it queues, so
 * any new request added here must produce a reply that the key checks in jsonObjectResponse can
 * tell apart from the existing ones.
 */
public class ManagerSettingsActivity extends BaseActivity implements View.OnClickListener, JsonResponse, ServiceJsonResponse {

    private TextView versionId, changePwd, signOut, syncBT;
    private EditText oldPwdET, newPwdET, confirmPwdET;
    private ImageButton menuIB, backArrowIB;
    private LinearLayout changePwdLL;
    private TextView validOldPwd, validNewPwd, validConfirmPwd;
    private Button submitBT, yesButton, noButton;
    private TextView titleTV;
    private ImageView forwardBT;
    private Dialog dialog1;
    private TextView dialogText;
    /**
     * Kept as a field because the change-password reply arrives asynchronously, and the success
     * branch of jsonObjectResponse stores this value as the new saved login password; it holds
     * whatever was typed at the last submit.
     */
    String confirmPwd;
    /**
     * Compiled once in onCreate and used only by the submit case to judge new-password strength.
     */
    private Pattern patternPassword;
    /**
     * Re-read from preferences every time visibility is recomputed rather than trusted from
     * onCreate, so a changed stored role takes effect on the next refresh.
     */
    String Role_id;
    View view6;
    ImageView show_oldpassword_IV, hide_oldpassword_IV, show_newpassword_IV, hide_newpassword_IV, show_confirmpassword_IV, hide_confirmpassword_IV;
    PackageInfo pInfo;
    TextView english_TV, hindi_TV, tamil_TV, telugu_TV;
    Dialog listDialog;
    ListView list;
    private JSONObject postObject;
    private JsonObjectRequest jsonObjectRequest;
    /**
     * Refreshed from preferences just before each sign-out request and sent with the login
     * payload.
     */
    String device_identifier;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * Always toggled together with the sync button, so both follow the same role rule.
     */
    private ImageView loadingImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null
        // and the listener registrations throw.
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.settings_screen));
        setContentView(R.layout.manager_fragment_settings);

        versionId = (TextView) findViewById(R.id.versionid);
        changePwd = (TextView) findViewById(R.id.changepwd);
        signOut = (TextView) findViewById(R.id.signOut);
        forwardBT = (ImageView) findViewById(R.id.forwardBT);
        loadingImage = (ImageView) findViewById(R.id.loadingImage);
        changePwd.setOnClickListener(this);
        signOut.setOnClickListener(this);
        versionId.setOnClickListener(this);
        changePwdLL = (LinearLayout) findViewById(R.id.changepwdLL);
        changePwdLL.setOnClickListener(this);
        view6 = findViewById(R.id.view6);
        submitBT = (Button) findViewById(R.id.submitBT);
        submitBT.setOnClickListener(this);
        syncBT = (TextView) findViewById(R.id.syncBT);
        syncBT.setOnClickListener(this);
        // Made visible before the role check, so a role other than the three handled values, or an
        // empty or "null" role, leaves sync reachable and the loading image at its layout default.
        syncBT.setVisibility(View.VISIBLE);
        // Password pattern: at least one digit, one uppercase letter,
        // one lowercase letter and one special character
        patternPassword = Pattern.compile("((?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*\\W).{0,50})");
        oldPwdET = (EditText) findViewById(R.id.oldPwdET);
        newPwdET = (EditText) findViewById(R.id.newPwdET);
        confirmPwdET = (EditText) findViewById(R.id.confirmPwdET);

        validOldPwd = (TextView) findViewById(R.id.valid_old_password);
        validNewPwd = (TextView) findViewById(R.id.valid_new_password);
        validConfirmPwd = (TextView) findViewById(R.id.valid_confirm_password);

        hide_oldpassword_IV = (ImageView) findViewById(R.id.hide_oldpassword_IV);
        show_oldpassword_IV = (ImageView) findViewById(R.id.show_oldpassword_IV);
        show_newpassword_IV = (ImageView) findViewById(R.id.show_newpassword_IV);
        hide_newpassword_IV = (ImageView) findViewById(R.id.hide_newpassword_IV);
        show_confirmpassword_IV = (ImageView) findViewById(R.id.show_confirmpassword_IV);
        hide_confirmpassword_IV = (ImageView) findViewById(R.id.hide_confirmpassword_IV);

        show_oldpassword_IV.setOnClickListener(this);
        hide_oldpassword_IV.setOnClickListener(this);
        hide_newpassword_IV.setOnClickListener(this);
        show_newpassword_IV.setOnClickListener(this);
        show_confirmpassword_IV.setOnClickListener(this);
        hide_confirmpassword_IV.setOnClickListener(this);
        try {

            // An empty string is the fallback when no role was saved, and the guard below treats
            // it like the literal text "null" by skipping all role handling.
            Role_id = PreferenceConnector.readString(ManagerSettingsActivity.this, "roleid", "");

            if (!"".equalsIgnoreCase(Role_id) && !"null".equalsIgnoreCase(Role_id)) {
                // Role "3" hides sync and the loading image; "4" and "5" both show them. The three
                // branches are checked in order and other values change nothing.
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
        // Any failure here leaves the version row and the other labels at whatever text the layout
        // defines; the screen still works because the click listeners were registered earlier.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version label is the localized prefix, a space and the installed versionName,
            // e.g. prefix "Version" and versionName "2.1" give "Version 2.1".
            String msg = getResources().getString(R.string.app_version) + " " + pInfo.versionName;
            versionId.setText(msg);
            changePwd.setText(getResources().getString(R.string.change_password));
            syncBT.setText(getResources().getString(R.string.synch_data));
            signOut.setText(getResources().getString(R.string.sign_out));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the chosen language to two endpoints, common_url plus language_change_url and
     * common_url_ifive plus i5_language_change. Each URL ends with the stored access token and
     * carries its own payload builder, and both replies come back through jsonObjectResponse.
     */
    public void hitService(String selected_language) {


        if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {

            // The token is appended to the URL path instead of sent as a header, so an empty
            // stored token yields the bare endpoint URL.
            String accesstoken = PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.access_token), "");


            VolleyInstance.getInstance(ManagerSettingsActivity.this).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, ManagerSettingsActivity.this,
                            SettingsJsonBuilder.languageChangeJsonBuilder(selected_language), ManagerSettingsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.language_change_url) + accesstoken, getResources().getString(R.string.loading_text)));

            // Connectivity is checked again before the second request; if it drops in between,
            // only the first request is queued and the no-network toast is shown.
            if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {
                VolleyInstance.getInstance(ManagerSettingsActivity.this).
                        addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, ManagerSettingsActivity.this,
                                SettingsJsonBuilder.i5languageChangeJsonBuilder(selected_language), ManagerSettingsActivity.this, getResources().getString(R.string.common_url_ifive) + getResources().getString(R.string.i5_language_change) + accesstoken, getResources().getString(R.string.loading_text)));
            } else {
                CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.no_network_available));
            }

        } else {
            CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.no_network_available));
        }
    }


    /**
     * The branch order matters. optBoolean returns false when "status" is missing, so any reply
     * without status true goes to the offline-sync parser, and the data, message and details
     * branches are reached only for replies with status true, in that priority.
     */
    @Override
    public void jsonObjectResponse(JSONObject responseObject, Dialog pDialog) {
        try {
            // The progress dialog is dismissed only in this branch and in errorResponse; the other
            // branches leave dismissal to pDialog's owner, except the details branch.
            if (responseObject.optBoolean("status") == false) {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                // The parser receives the old-password views and the offline cache file name, so
                // it can update the screen and work with the cached offline data while building
                // the list of items whose images still need uploading.
                ArrayList<ServiceDetailsDTO> offLineDataList = SettingsJsonParser.managerSettingsJsonParser(responseObject,
                        ManagerSettingsActivity.this, validOldPwd, oldPwdET, "offLineData_asd.dat");
                // A non-empty list starts the image upload before the toast. An empty but non-null
                // list only shows the toast, and a null result shows nothing.
                if (offLineDataList != null && offLineDataList.size() > 0) {
                    new ImagesSyncServiceRequestUtil().imageServiceRequest(offLineDataList, ManagerSettingsActivity.this);
                    CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.offline_data_successfully_synced_please_wait_few_seconds));
                } else if (offLineDataList != null) {
                    CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.offline_data_successfully_synced_please_wait_few_seconds));
                }

            } else if (!responseObject.optString("data").equalsIgnoreCase("")) {
                CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.password_changed));
                validOldPwd.setText(getResources().getString(R.string.valid_old_password));
                // The value is blanked first and then overwritten with the confirmed password, so
                // the final stored value is always confirmPwd.
                PreferenceConnector.writeString(ManagerSettingsActivity.this, getResources().getString(R.string.login_password), "");
                PreferenceConnector.writeString(ManagerSettingsActivity.this, getResources().getString(R.string.login_password), confirmPwd);
                versionId.setVisibility(View.VISIBLE);
                changePwd.setVisibility(View.VISIBLE);
                forwardBT.setVisibility(View.VISIBLE);
                loadingImage.setVisibility(View.GONE);
                syncBT.setVisibility(View.GONE);
                changePwdLL.setVisibility(View.GONE);
                view6.setVisibility(View.VISIBLE);
            } else if (!responseObject.optString("message").equalsIgnoreCase("")) {
                oldPwdET.setText("");
                validOldPwd.setText(getResources().getString(R.string.incorrect_password));
                validOldPwd.setVisibility(View.VISIBLE);

            } else if (!responseObject.optString("details").equalsIgnoreCase("")) {
                // If anything in this block throws, including a null pDialog, the method returns
                // early and neither the cached files are deleted nor the activity finished.
                try {
                    pDialog.dismiss();
                    Intent launchNextActivity;
                    launchNextActivity = new Intent(ManagerSettingsActivity.this, LoginActivity_New.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from
                    // the login screen cannot return to a signed-in screen.
                    launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launchNextActivity);
                    PreferenceConnector.writeBoolean(ManagerSettingsActivity.this, getResources().getString(R.string.login_status), false);
                    // clearData runs after the login-status write, so that flag is wiped along
                    // with everything else rather than kept as false.
                    PreferenceConnector.clearData(ManagerSettingsActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Each file is deleted independently inside one try, so a failure on one skips
                    // the deletions after it, but finish still runs in its own try.
                    CommonMethods.deleteData(ManagerSettingsActivity.this, "HistoryResponse_asd.txt");
                    CommonMethods.deleteData(ManagerSettingsActivity.this, "offLineData_asd.dat");
                    CommonMethods.deleteData(ManagerSettingsActivity.this, "BuilderResponse_asd.txt");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network or server failures for every request from this screen end here: the progress dialog
     * is closed when present and the shared error toast helper chooses the message.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog pDialog) {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        CommonMethods.displayErrorToast(volleyError, ManagerSettingsActivity.this);
    }

    /**
     * Dispatches on the clicked view id. Ids with no listener registered in this activity, such as
     * back_arrow, NoBT, yesBT and language_change_TV, are handled here only if something else
     * routes those clicks to this listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.versionid:
                Intent launchNextActivity;
                launchNextActivity = new Intent(ManagerSettingsActivity.this, ManagerAboutActivity.class);
                // The clear-task flags make the About screen the only activity in the task, so
                // this settings screen is not kept underneath it.
                launchNextActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launchNextActivity);
                break;
            case R.id.changepwd:
                launchNextActivity = new Intent(ManagerSettingsActivity.this, ManagerChangePasswordActivity.class);
                startActivity(launchNextActivity);
                break;
            case R.id.changepwdLL:
                // Tapping the password panel background only dismisses the soft keyboard; the
                // fields keep their text.
                CommonMethods.hideSoftKeyboard(ManagerSettingsActivity.this);
                break;
            // Returns from the password panel to the main rows, reapplies the role rule with "4"
            // and "5" merged into one test, and clears all three fields and their error labels.
            case R.id.back_arrow:
                CommonMethods.hideSoftKeyboard(ManagerSettingsActivity.this);
                versionId.setVisibility(View.VISIBLE);
                changePwd.setVisibility(View.VISIBLE);
                forwardBT.setVisibility(View.VISIBLE);
                changePwdLL.setVisibility(View.GONE);
                try {
                    Role_id = PreferenceConnector.readString(ManagerSettingsActivity.this, "roleid", "");
                    if (!"".equalsIgnoreCase(Role_id) && !"null".equalsIgnoreCase(Role_id)) {
                        if (Role_id.equalsIgnoreCase("3")) {
                            syncBT.setVisibility(View.GONE);
                            loadingImage.setVisibility(View.GONE);
                        } else if (Role_id.equalsIgnoreCase("4") || Role_id.equalsIgnoreCase("5")) {
                            syncBT.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                oldPwdET.setText("");
                newPwdET.setText("");
                confirmPwdET.setText("");
                validOldPwd.setVisibility(View.GONE);
                validNewPwd.setVisibility(View.GONE);
                validConfirmPwd.setVisibility(View.GONE);
                break;
            // Sync is offered only online. It collects pending cards and start/stop records from
            // the database, the cached offline file and any offline favourites, and posts them in
            // a single payload.
            case R.id.syncBT:
                if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {
                    ArrayList<CardDto> offLineList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
                    ArrayList<HistoryCardsDto> listOfflineData = getOfflineData("offLineData_asd.dat");
                    ArrayList<StartStopDto> startStopDtoList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
                    boolean isHavingReports = FavouritesManager.isHavingOfflineFev(this);
                    // Syncing is skipped only when all four sources are empty. The cached file
                    // counts as empty only when getOfflineData returns null, so an empty non-null
                    // list still triggers a request.
                    if (offLineList.size() == 0 && listOfflineData == null && startStopDtoList.size() == 0 && isHavingReports == false) {
                        CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.no_data_for_syncing));
                    } else {
                        String access_token = PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.access_token), "");
                        JSONObject jsonpostObject = OfflineJsonBuilder.serviceDataJsonBuilder(this, offLineList, listOfflineData, startStopDtoList);
                        VolleyInstance.getInstance(ManagerSettingsActivity.this).
                                addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, ManagerSettingsActivity.this,
                                        jsonpostObject, ManagerSettingsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.offline_url) + access_token, getResources().getString(R.string.offlineDataSync)));
                    }
                } else {
                    CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.no_network_available));
                }
                break;
            // Validation runs in a fixed order: old password present, new password at least 4
            // characters and strong, new equals confirm, new differs from old. Only then, if
            // online, is the change request sent.
            case R.id.submitBT:
                CommonMethods.hideSoftKeyboard(ManagerSettingsActivity.this);
                String oldPwd = oldPwdET.getText().toString();
                String newPwd = newPwdET.getText().toString();
                confirmPwd = confirmPwdET.getText().toString();
                // find() with lookaheads succeeds when the text contains a digit, an uppercase
                // letter, a lowercase letter and a non-word character anywhere, e.g. "Abcd1!"
                // passes while "abcd1!" fails for lack of an uppercase letter.
                boolean strongPwd = patternPassword.matcher(newPwd).find();

                // equalsIgnoreCase with an empty string is just an emptiness test, so a single
                // space counts as an entered old password.
                if (!oldPwd.equalsIgnoreCase("")) {
                    validNewPwd.setVisibility(View.GONE);


                    // The 4-character minimum adds to the pattern check: "Ab1!" has length 4 and
                    // passes both, while a 3-character text fails here even though it could never
                    // satisfy four distinct classes anyway.
                    if (newPwd.length() < 4 || !strongPwd) {
                        validNewPwd.setText(getResources().getString(R.string.enter_valid_password));
                        validNewPwd.setVisibility(View.VISIBLE);
                        validConfirmPwd.setVisibility(View.GONE);
                        validOldPwd.setVisibility(View.GONE);
                    } else {
                        validNewPwd.setVisibility(View.GONE);
                        // This comparison is case-sensitive, so "Abc1!" and "abc1!" count as a
                        // mismatch.
                        if (newPwd.equals(confirmPwd)) {
                            if (!oldPwd.equals(newPwd)) {
                                if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {
                                    // Like the other calls, the change-password URL ends with the
                                    // stored access token; the reply is interpreted by the data
                                    // and message branches of jsonObjectResponse.
                                    String accesstoken = PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.access_token), "");
                                    VolleyInstance.getInstance(ManagerSettingsActivity.this).
                                            addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, ManagerSettingsActivity.this,
                                                    SettingsJsonBuilder.settingJsonBuilder(oldPwd, newPwd), ManagerSettingsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.change_password_url) + accesstoken, getResources().getString(R.string.loading_text)));
                                } else {
                                    CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.no_network_available));
                                }

                            } else {
                                validOldPwd.setVisibility(View.GONE);
                                CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.old_new_password));
                            }
                        } else {
                            validOldPwd.setVisibility(View.GONE);
                            CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.new_confirm_password));
                        }
                    }
                } else {
                    validOldPwd.setVisibility(View.VISIBLE);
                    validNewPwd.setVisibility(View.GONE);
                    validConfirmPwd.setVisibility(View.GONE);
                }


                break;
            // Each show/hide pair swaps visibility so that exactly one icon of the pair is
            // visible, and the input type decides masking: plain TYPE_CLASS_TEXT shows the
            // characters, adding TYPE_TEXT_VARIATION_PASSWORD masks them.
            case R.id.show_oldpassword_IV:
                try {
                    String temp = oldPwdET.getText().toString();
                    // The current text is read and written back to the same field around the
                    // input-type change, so the content is preserved across the switch.
                    oldPwdET.setText(temp);
                    oldPwdET.setInputType(InputType.TYPE_CLASS_TEXT);
                    show_oldpassword_IV.setVisibility(View.GONE);
                    hide_oldpassword_IV.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.hide_oldpassword_IV:
                try {
                    String temp = oldPwdET.getText().toString();
                    oldPwdET.setText(temp);
                    oldPwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    hide_oldpassword_IV.setVisibility(View.GONE);
                    show_oldpassword_IV.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.hide_newpassword_IV:
                try {
                    String temp = newPwdET.getText().toString();
                    newPwdET.setText(temp);
                    newPwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    show_newpassword_IV.setVisibility(View.VISIBLE);
                    hide_newpassword_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.show_newpassword_IV:
                try {
                    String temp = newPwdET.getText().toString();
                    newPwdET.setText(temp);
                    newPwdET.setInputType(InputType.TYPE_CLASS_TEXT);
                    hide_newpassword_IV.setVisibility(View.VISIBLE);
                    show_newpassword_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.show_confirmpassword_IV:
                try {
                    String temp = confirmPwdET.getText().toString();
                    confirmPwdET.setText(temp);
                    confirmPwdET.setInputType(InputType.TYPE_CLASS_TEXT);
                    hide_confirmpassword_IV.setVisibility(View.VISIBLE);
                    show_confirmpassword_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.hide_confirmpassword_IV:
                try {
                    String temp = confirmPwdET.getText().toString();
                    confirmPwdET.setText(temp);
                    confirmPwdET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    show_confirmpassword_IV.setVisibility(View.VISIBLE);
                    hide_confirmpassword_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Dismisses dialog1, which no code in this class assigns.
            case R.id.NoBT:
                dialog1.dismiss();
                break;
            // Sign-out is refused while the stored start_status flag is true; the user is told to
            // stop the day activity first.
            case R.id.signOut:
                if (PreferenceConnector.readBoolean(ManagerSettingsActivity.this, getResources().getString(R.string.start_status), false)) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.please_stop_day_activity));
                } else {
                    // Connectivity is checked here before the confirmation dialog opens, and
                    // signOut checks again when Yes is tapped, since the connection can change
                    // while the dialog is open.
                    if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {

                        getDialog();


                    } else {
                        CommonMethods.getToastMessage(ManagerSettingsActivity.this, getResources().getString(R.string.no_network_available_signout));
                    }

                }
                break;
            // A new dialog is built on every tap. Each option calls hitService with a fixed
            // language name, highlights its own row and closes the dialog, and the four row fields
            // are reassigned each time the dialog opens.
            case R.id.language_change_TV: {
                final Dialog languageDialog = new Dialog(ManagerSettingsActivity.this);
                languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                languageDialog.setContentView(R.layout.language_dialog);
                languageDialog.setTitle("Choose Language");
                english_TV = (TextView) languageDialog.findViewById(R.id.english_TV);
                hindi_TV = (TextView) languageDialog.findViewById(R.id.hindi_TV);
                telugu_TV = (TextView) languageDialog.findViewById(R.id.telugu_TV);
                tamil_TV = (TextView) languageDialog.findViewById(R.id.tamil_TV);
                english_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hitService("English");
                        english_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        languageDialog.dismiss();
                    }
                });
                telugu_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hitService("Telugu");
                        telugu_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        languageDialog.dismiss();
                    }
                });
                hindi_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hitService("Hindi");
                        hindi_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        languageDialog.dismiss();
                    }
                });
                tamil_TV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hitService("Tamil");
                        tamil_TV.setBackgroundColor(getResources().getColor(R.color.menu_active_colour));
                        languageDialog.dismiss();
                    }
                });
                languageDialog.show();
                break;
            }
            // Sends the same sign-out request as signOut(): the stored username and password with
            // login status "0" to the sign-in URL.
            case R.id.yesBT:
                if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {
                    device_identifier = PreferenceConnector.readString(ManagerSettingsActivity.this, getString(R.string.device_identifier), "");
                    JSONObject loginPostObject = UserJsonBuilder.loginJsonBuilder(
                            PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.login_user_name), ""),
                            PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.login_password), ""),
                            device_identifier, "0");
                    VolleyInstance.getInstance(ManagerSettingsActivity.this).
                            addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, ManagerSettingsActivity.this,
                                    loginPostObject, ManagerSettingsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url), getResources().getString(R.string.loading_text)));
                } else {
                    CommonMethods.getToastMessage(ManagerSettingsActivity.this, "Please connect Internet");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a non-cancelable confirmation, so touching outside or pressing Back does not close
     * it. Yes runs signOut and No only closes the dialog.
     */
    private void getDialog() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // set message of alert dialog
            dialogBuilder.setMessage("Do you want to sign out ?")
                    .setCancelable(false)
                    // positive button text and action
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            signOut();
                        }
                    })
                    // negative button text and action
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // create dialog box
            AlertDialog alert = dialogBuilder.create();
            alert.setTitle("Sign out");
            alert.show();
            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sign-out is performed as a login call with status "0", using the username and password kept
     * in preferences, which are replaced after a password change, and the stored device
     * identifier. The screen changes only if the reply reaches the details branch of
     * jsonObjectResponse.
     */
    public void signOut() {
        if (CommonMethods.isNetworkAvailable(ManagerSettingsActivity.this)) {
            device_identifier = PreferenceConnector.readString(ManagerSettingsActivity.this, getString(R.string.device_identifier), "");
            String username = PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.login_user_name), "");
            String password = PreferenceConnector.readString(ManagerSettingsActivity.this, getResources().getString(R.string.login_password), "");
            String login_status = "0";

            System.out.println("====login_status-==== : " + login_status);


            JSONObject jsonpostObject = UserJsonBuilder.loginJsonBuilder(username, password, device_identifier, login_status);
            VolleyInstance.getInstance(ManagerSettingsActivity.this).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, ManagerSettingsActivity.this,
                            jsonpostObject, ManagerSettingsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url), getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(ManagerSettingsActivity.this, "Please connect Internet");
        }
    }

    /**
     * Restores the main settings view: keyboard hidden, version and change-password rows shown,
     * password panel hidden, role rule reapplied, and all password fields and error labels
     * cleared. These are the same steps as the back_arrow click case.
     */
    public void settingsScreen() {
        CommonMethods.hideSoftKeyboard(ManagerSettingsActivity.this);
        versionId.setVisibility(View.VISIBLE);
        changePwd.setVisibility(View.VISIBLE);
        forwardBT.setVisibility(View.VISIBLE);
        changePwdLL.setVisibility(View.GONE);
        try {

            Role_id = PreferenceConnector.readString(ManagerSettingsActivity.this, "roleid", "");
            if (!"".equalsIgnoreCase(Role_id) && !"null".equalsIgnoreCase(Role_id)) {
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
        oldPwdET.setText("");
        newPwdET.setText("");
        confirmPwdET.setText("");
        validOldPwd.setVisibility(View.GONE);
        validNewPwd.setVisibility(View.GONE);
        validConfirmPwd.setVisibility(View.GONE);

    }

    /**
     * The one-argument callback from ServiceJsonResponse has an empty body, so any reply delivered
     * through it is ignored.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {

    }
}
