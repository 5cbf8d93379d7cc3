/*
 * Runs a sign-in screen that also switches in place into a forgot-password flow with OTP
 * verification and a new-password form. onClick checks the email-or-mobile field against shared
 * patterns, puts the SIM's dialing code in front of mobile numbers, and queues Volley requests
 * whose replies all come back to jsonObjectResponse. That handler tells replies apart by flags
 * such as forgot_status, forgot_otp_status, forgot_save_status, dashboard_status and status. The
 * CurrentView string ("login" or "forgotpassword") decides which checks the login button runs.
 * emailEt carries the entered identifier from the click, through the OTP dialog, to the OTP check.
 * An OTP can be typed, delivered by the SMSReceiver callback, or delivered by the static
 * SmsReceiver_Login, which reaches the screen through otpInstance.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.jsonbuilders.UserJsonBuilder;
import com.cyvelix.asd.jsonparsers.UserJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SMSReceiver;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.patternutils.PatternMatchers;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as the click listener for every main-screen control, as the target for all request replies
 * and errors, and as the OTP listener for SMSReceiver. Because of this, one instance holds all of
 * the flow's state in the fields below.
 */
public class LoginActivity_New extends AppCompatActivity implements View.OnClickListener,JsonResponse, ServiceJsonResponse,SMSReceiver.OTPReceiveListener {

    /**
     * Created and registered in startSMSListener. onOTPReceived sets it to null after handling the
     * first code, so any later callback on that path is ignored. onDestroy unregisters it only
     * while it is still set.
     */
    private SMSReceiver smsReceiver;
    /**
     * counter is the seconds value shown by call_otp's ticks. firstIndex is the position of '@' in
     * emailEt and is set in showCustomDialog, where -1 selects the "Reading OTP" label.
     */
    int counter,firstIndex;
    /**
     * otpSTR keeps the last four-digit code pulled out by receivedSms. currentView_otp is set from
     * a string resource by both countdown methods.
     */
    String mobi_str,otpSTR,currentView_otp;
    /**
     * Filled from PatternMatchers in onCreate. onClick builds matchers from them on every click,
     * so they must be set before any click arrives.
     */
    private Pattern patternEmail,patternPassword,patternMobileNumber;

    private static final String TAG1 = LoginActivity_New.class.getSimpleName();
    /**
     * Set in onCreate so the static SmsReceiver_Login can reach the live screen. It refers to the
     * latest instance created and is cleared when that instance is destroyed.
     */
    private static LoginActivity_New otpInstance;

    String fontPath = "fonts/Roboto-Light.ttf";
    Typeface tf;
    CheckBox terms_and_condi_CB;
    /**
     * Holds the countdown most recently started by reverseTimer, which drives the OTP dialog's
     * timer label.
     */
    private CountDownTimer timer;
    Button newpassword_BTN,loginBT;
    LinearLayout login_main_LL;
    LinearLayout terms_LL;
    FrameLayout password_FL;
    /**
     * The OTP-dialog views (timer_TV, submit_otp_BTN, reading_otp_text_TV, resend_otp_BTN, okBTN,
     * invalid_otp_TV, success_msg_TV) are bound only in showCustomDialog. They stay null until the
     * first dialog is shown, and code that touches them earlier runs inside try blocks.
     */
    TextView header_text_TV,submit_otp_BTN,privacy_policy_TV,reading_otp_text_TV, app_version_TV, timer_TV, resend_otp_BTN, okBTN,email_invalid_textview, password_invalid_textview, terms_and_condi_error_TV, invalid_otp_TV, success_msg_TV, email_edittext, password_edittext, forgot_password_TV, sign_in_TV, pando_text_TV, terms_and_condi_TV, forgotpasswordTV, signupTV,signinTV,mn_error_msg_TV;
    /**
     * otp_ET belongs to the OTP dialog and is bound in showCustomDialog. Both onOTPReceived and
     * receivedSms write the received code into it.
     */
    EditText confirm_password_edittext, mobile_number_ET, otp_ET;
    Button forgotpassword_submit_BT;

    LinearLayout main_layout_LL, mn_layout_LL, otp_layout_LL, success_layout_LL;
    ImageView show_password_IV, hide_password_IV, mobile_number_IV;
    /**
     * The non-cancelable OTP dialog built in showCustomDialog. Only its OK and resend buttons
     * dismiss it, and each new dialog replaces the reference.
     */
    AlertDialog alertDialog_validate_mobi;

    TextView mn_submitBTN;

    /**
     * Country_Code becomes "+" plus the SIM dialing code each time a mobile number is sent.
     * mn_with_countrycode is not assigned anywhere in this class.
     */
    String Country_Code, mn_with_countrycode;

    /**
     * Either "login" or "forgotpassword". It is set by onCreate, by the forgot-password and
     * sign-in links, by call_loginPage, and after a successful login reply.
     */
    String CurrentView;
    /**
     * Assigned in onCreate and sent with every forgot-password request built through
     * UserJsonBuilder.forgotPasswordJsonBuilder.
     */
    String hashkey;
    /**
     * onClick reads this again from the field on every click. The mobile branches then replace it
     * with the prefixed form, and the OTP dialog, resend and OTP check all use that stored value.
     */
    String emailEt;
    /**
     * device_identifier is filled asynchronously by createToken. The mobile login branch
     * overwrites it with the value stored in preferences before sending.
     */
    String passwordEt, device_identifier;

    ProgressBar progBar;
    /**
     * onActivityResult compares against this code to recognise the result of the consent intent
     * that smsVerificationReceiver starts.
     */
    private static final int SMS_CONSENT_REQUEST = 2;  // Set to an unused request code


    /**
     * A single instance that is reused: every dashboard_status reply overwrites its three fields
     * before it is stored.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    private static IOnLocationChangeListener iOnLocationChangeListener;

    /**
     * Binds the main views and sends their clicks to onClick, loads the links and the version
     * label, and starts the token fetch and the SMS listener. It leaves the screen in login mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_2);
        // Called only for its side effect; the returned handler is not kept.
        DBHandler.getInstance(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If CustomDialog's redirect flag is set, opens this package's store listing once. The
        // flag is cleared on every path, so the next onCreate does not redirect again. A device
        // with no app for the view intent raises ActivityNotFoundException, which is caught here.
        if (CustomDialog.autoupdate_redirect_tologin) {

            String appPackageName = getApplicationContext().getPackageName();
            // getPackageName() from Context or Activity object
            try {
                CustomDialog.autoupdate_redirect_tologin = false;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                CustomDialog.autoupdate_redirect_tologin = false;
                anfe.printStackTrace();
            }

        } else {
            CustomDialog.autoupdate_redirect_tologin = false;
        }


        otpInstance = this;
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        email_edittext = (TextView) findViewById(R.id.email_edittext);
        newpassword_BTN = (Button) findViewById(R.id.newpassword_BTN);
        confirm_password_edittext = (EditText) findViewById(R.id.confirm_password_edittext);

        email_invalid_textview = (TextView) findViewById(R.id.email_invalid_textview);
        pando_text_TV = (TextView) findViewById(R.id.pando_text_TV);
        password_edittext = (TextView) findViewById(R.id.password_edittext);
        password_invalid_textview = (TextView) findViewById(R.id.password_invalid_textview);
        forgot_password_TV = (TextView) findViewById(R.id.forgot_password_TV);
        sign_in_TV = (TextView) findViewById(R.id.sign_in_TV);
        loginBT = (Button) findViewById(R.id.loginBT);
        forgotpassword_submit_BT = (Button) findViewById(R.id.forgotpassword_submit_BT);
        show_password_IV = (ImageView) findViewById(R.id.show_password_IV);
        hide_password_IV = (ImageView) findViewById(R.id.hide_password_IV);
        signinTV = (TextView) findViewById(R.id.signinTV);
        main_layout_LL = (LinearLayout) findViewById(R.id.main_layout_LL);
        forgotpasswordTV = (TextView) findViewById(R.id.forgotpasswordTV);
        signupTV = (TextView) findViewById(R.id.signupTV);
        login_main_LL = (LinearLayout) findViewById(R.id.login_main_LL);
        app_version_TV = (TextView) findViewById(R.id.app_version_TV);
        password_FL = (FrameLayout) findViewById(R.id.password_FL);
        terms_and_condi_TV = (TextView) findViewById(R.id.terms_and_condi_TV);
        privacy_policy_TV = (TextView) findViewById(R.id.privacy_policy_TV);
        terms_and_condi_CB = (CheckBox) findViewById(R.id.terms_and_condi_CB);
        terms_and_condi_error_TV = (TextView) findViewById(R.id.terms_and_condi_error_TV);
        terms_LL = (LinearLayout) findViewById(R.id.terms_LL);
        login_main_LL.setBackgroundColor(Color.WHITE);

        // Each listener is this activity, so onClick tells the controls apart by view id.
        loginBT.setOnClickListener(this);
        forgotpassword_submit_BT.setOnClickListener(this);
        forgot_password_TV.setOnClickListener(this);
        sign_in_TV.setOnClickListener(this);
        show_password_IV.setOnClickListener(this);
        hide_password_IV.setOnClickListener(this);
        newpassword_BTN.setOnClickListener(this);

        // The link text is parsed as an HTML anchor. LinkMovementMethod makes that anchor
        // tappable, so a tap opens its target instead of doing nothing.
        Spanned sp = Html.fromHtml("<a href='https://www.farmapp.example/terms.html'>Terms &amp; Conditions</a>");
        terms_and_condi_TV.setMovementMethod(LinkMovementMethod.getInstance());
        terms_and_condi_TV.setText(sp);
        terms_and_condi_TV.setTextColor(getResources().getColor(R.color.pure_white));

        Spanned sp1 = Html.fromHtml("<a href='https://www.farmapp.example/policies.html'>Privacy Policy</a>");
        privacy_policy_TV.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_policy_TV.setText(sp1);
        privacy_policy_TV.setPaintFlags(privacy_policy_TV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacy_policy_TV.setTextColor(getResources().getColor(R.color.pure_white));


        // The fetch is asynchronous, so device_identifier can still be null if the user taps login
        // before the token task completes.
        createToken();
        // This runs before startSMSListener creates smsReceiver, so nothing of this instance is
        // registered yet. Any exception from the call is caught and printed.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            // Stored for the forgot-password requests that onClick, forgot_password_mn_submit and
            // the resend button send.
            hashkey="zsxLEHfmu41";

            System.out.println("****************HashKey***************: " + hashkey);

            // Registers smsReceiver and starts the SMS Retriever client. Any exception is caught,
            // so the screen still works without automatic OTP reading.
            startSMSListener();

        } catch (Exception e) {
            e.printStackTrace();
        }


        patternEmail = PatternMatchers.checkEmailPattern();
        patternPassword = PatternMatchers.checkPasswordPattern();
        patternMobileNumber = PatternMatchers.checkMobileNumberPattern();
        // The screen always starts in login mode, so the first login-button press runs the login
        // checks.
        CurrentView = "login";


        try {

            // Reads this package's version name for the label. A lookup failure is caught and
            // leaves the label as it is in the layout.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            app_version_TV.setText("Version " + version);

            ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears the static only if it still points at this instance, so a newer instance that has
     * already set it keeps its reference. The receiver is unregistered only if onOTPReceived has
     * not already done so and set it to null.
     */
    @Override
    protected void onDestroy() {
        if (otpInstance == this) {
            otpInstance = null;
        }
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            smsReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * On API 23 and above, asks for WRITE_EXTERNAL_STORAGE with request code 44. Both branches
     * make the same request, so the rationale check does not change what is asked.
     */
    public void checkExternalStoragePermissions() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.M) {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        44);
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        44);
            }
        }
    }

    /**
     * Fetches the Firebase instance ID token and stores it in device_identifier when the task
     * completes. On failure it logs a warning and leaves the previous value in place.
     */
    public void createToken() {
        FirebaseInstanceId
                .getInstance()
                .getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("LoginActivity_New", "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        device_identifier = task.getResult().getToken();
                        Log.d("LoginActivity_New", device_identifier);
                    }
                });
    }

    /**
     * Checks fine location, read external storage and camera one after another. Each is requested
     * with its own code (22, 33 and 1), and only if it is not granted on API 23 or above. The
     * inner try lets a storage failure still reach the camera check.
     */
    protected void checkLocationPermissions() {
        try {

            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            22);
                } else {
                    requestPermissions(
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            22);
                }
            }

            try {
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                33);
                    } else {
                        requestPermissions(
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                33);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                    requestPermissions(
                            new String[]{android.Manifest.permission.CAMERA},
                            1);
                } else {
                    requestPermissions(
                            new String[]{android.Manifest.permission.CAMERA},
                            1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers the receiver for SMS_RETRIEVED_ACTION before starting the retriever, so a
     * broadcast that arrives right after the start is not missed. The success and failure
     * listeners only print.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            SmsRetrieverClient client = SmsRetriever.getClient(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);

            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                    System.out.println("^^^^^^^^^^^^ API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");

                    // API successfully started
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    System.out.println("^^^^^^^^^^^^ FAILED TO API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                    // Failed to start API
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used by the OTP dialog's resend button. It sends the forgot-password request again with
     * emailEt as onClick last left it, which may already carry the dialing code. If emailEt is
     * null, equalsIgnoreCase throws and the catch prints the error.
     */
    public void forgot_password_mn_submit() {
        try {
            if (!emailEt.equalsIgnoreCase("")) {
                email_invalid_textview.setVisibility(View.GONE);
                password_invalid_textview.setVisibility(View.GONE);
                if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                    // The reply comes back to jsonObjectResponse, where a true forgot_status opens
                    // a fresh OTP dialog.
                    VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.forgotPasswordJsonBuilder(emailEt, hashkey), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.forgot_password_url), getResources().getString(R.string.loading_text)));
                } else {
                    CommonMethods.hideSoftKeyboard(LoginActivity_New.this);
                    CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.no_network_available), "");
                }
            } else {
                email_invalid_textview.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only while smsReceiver is still set. It fills otp_ET, unregisters, sends the code for
     * checking, and then clears smsReceiver so that repeated callbacks do nothing. If the dialog
     * has never been shown, otp_ET is null and the catch leaves the receiver in place.
     */
    @Override
    public void onOTPReceived(String otp) {

        if (smsReceiver != null) {
            try {
                otp_ET.setText(otp);
                unregisterReceiver(smsReceiver);

                String user_id_str = String.valueOf(PreferenceConnector.readInteger(LoginActivity_New.this, "id", 0));

                // An empty code, or the literal text "null", is not sent and only shows the
                // invalid-OTP label.
                if (!otp_ET.getText().toString().equalsIgnoreCase("") && !otp_ET.getText().toString().equalsIgnoreCase("null")) {
                    call_checkOTP_API(otp_ET.getText().toString(), emailEt);
                } else {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                }

                smsReceiver = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOTPReceivedError(String error) {

    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * Uppercases the SIM country ISO code and scans the DialingCountryCode array, whose entries
     * are "code,ISO" pairs. It returns the code part of the first entry whose trimmed ISO part
     * matches. For example, an entry "91,IN" with SIM ISO "in" returns "91". It returns "" when no
     * entry matches, and an entry without a comma throws ArrayIndexOutOfBoundsException, which
     * callers catch.
     */
    public String GetCountryZipCode() {
        String CountryID = "";
        String CountryZipCode = "";

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        CountryID = manager.getSimCountryIso().toUpperCase();

        System.out.println("***********CountryID********** : "+ CountryID);

        String[] dialingCountryCodes = this.getResources().getStringArray(R.array.DialingCountryCode);
        for (int i = 0; i < dialingCountryCodes.length; i++) {
            String[] parts = dialingCountryCodes[i].split(",");
            System.out.println("***********g[1].trim()********** : "+ parts[1].trim());

            if (parts[1].trim().equals(CountryID.trim())) {
                CountryZipCode = parts[0];
                System.out.println("***********g[0].trim()********** : "+ parts[0].trim());
                break;
            }
        }
        return CountryZipCode;
    }

    /**
     * Every click first re-reads both fields and builds email and mobile matchers over the same
     * trimmed text. It then branches by view id, so even the password-visibility icons reset
     * emailEt to the raw field text.
     */
    @Override
    public void onClick(final View v) {
        emailEt = email_edittext.getText().toString().trim();
        passwordEt = password_edittext.getText().toString().trim();
        Matcher matcherE = patternEmail.matcher(emailEt);
        Matcher matcherPn = patternMobileNumber.matcher(emailEt);
        final String passwordET;
        final String conformPasswordEt;
        switch (v.getId()) {


            case R.id.loginBT:

                // This first pass only shows or hides the error labels. Whether a request is sent
                // is decided by the separate checks that follow it.
                switch (CurrentView) {
                    case "login":
                        // The literal text "null" counts as empty. In login mode, input that
                        // matches either the email or the mobile pattern clears the error.
                        if (emailEt.equalsIgnoreCase("") || emailEt.equalsIgnoreCase("null") || emailEt.equalsIgnoreCase(null)) {
                            email_invalid_textview.setVisibility(View.VISIBLE);
                        } else if (matcherE.matches()) {
                            email_invalid_textview.setVisibility(View.GONE);
                        } else if (matcherPn.matches()) {
                            email_invalid_textview.setVisibility(View.GONE);
                        } else {
                            email_invalid_textview.setVisibility(View.VISIBLE);
                        }

                        if (passwordEt.equalsIgnoreCase("") || passwordEt.equalsIgnoreCase("null") || passwordEt.equalsIgnoreCase(null)) {
                            password_invalid_textview.setVisibility(View.VISIBLE);
                            password_invalid_textview.setText(getResources().getString(R.string.please_enter_password));
                        } else if (passwordEt.length() < 4) {
                            password_invalid_textview.setVisibility(View.VISIBLE);
                            password_invalid_textview.setText(getResources().getString(R.string.enter_valid_password));
                        } else {
                            password_invalid_textview.setVisibility(View.GONE);
                        }
                        break;

                    // In forgot-password mode this label accepts only the email pattern.
                    case "forgotpassword":
                        if (emailEt.equalsIgnoreCase("") || emailEt.equalsIgnoreCase("null") || emailEt.equalsIgnoreCase(null)) {
                            email_invalid_textview.setVisibility(View.VISIBLE);
                        } else if (matcherE.matches()) {
                            email_invalid_textview.setVisibility(View.GONE);
                        } else {
                            email_invalid_textview.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Both fields must be filled here whatever CurrentView is, so a forgot-password
                // press from this button also needs text in the password field.
                if (emailEt.equalsIgnoreCase("") || emailEt.equalsIgnoreCase("null") || passwordEt.equalsIgnoreCase("") || passwordEt.equalsIgnoreCase("null")) {
                    CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.enter_valid_details), "");
                } else {
                    /* Validating Password Length*/
                    if (passwordEt.length() < 4) {
                        password_invalid_textview.setVisibility(View.VISIBLE);
                    } else {
                        switch (CurrentView) {
                            case "login":

                                /* Condition to check Email or MobileNumber entered and Password Entered */
                                if (!emailEt.equalsIgnoreCase("") && !passwordEt.equalsIgnoreCase("") || passwordEt.length() >= 4) {

                                    /* If Registered Details entered are valid, server will authenticate and give login Success Response */

                                    if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                                        // The email pattern is tested first, so text that matches
                                        // both patterns follows the email route. Text that matches
                                        // neither sends nothing and relies on the labels set
                                        // above.
                                        if (matcherE.matches()) {

                                            System.out.println("_______Device Identifier in login______ : "+device_identifier);

                                            if(terms_and_condi_CB.isChecked()) {
                                                // The reply reaches jsonObjectResponse, where a true
                                                // status hands it to UserJsonParser, or a
                                                // dashboard_status object leads to the role-based
                                                // start screen.
                                                VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.loginJsonBuilder(emailEt, passwordEt, device_identifier, "1"), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url), getResources().getString(R.string.loading_text)));
                                            }else{
                                                terms_and_condi_error_TV.setVisibility(View.VISIBLE);
                                                terms_and_condi_error_TV.setText(getResources().getString(R.string.select_terms_and_conditions));
                                            }
                                        } else if (matcherPn.matches()) {

                                            try {
                                                // Input matching the mobile pattern is treated as a
                                                // mobile number here. It gets a "+" and the SIM's
                                                // dialing code, e.g. code "91" and input
                                                // "9876543210" give "+919876543210". If no code
                                                // matches, only "+" is prepended.
                                                Country_Code = GetCountryZipCode();
                                                Country_Code = "+" + Country_Code;

                                                System.out.println("***********+Country_Code in LoginActivity********** : "+Country_Code);

                                                emailEt = Country_Code + emailEt;

                                                System.out.println("***********+emailET Login in LoginActivity********** : "+emailEt);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // The mobile route sends the identifier stored in
                                            // preferences, defaulting to "", rather than the token
                                            // that createToken fetched.
                                            device_identifier= PreferenceConnector.readString(LoginActivity_New.this,getString(R.string.device_identifier),"");

                                            System.out.println("_______Device Identifier in login______ : "+device_identifier);

                                            if(terms_and_condi_CB.isChecked()) {
                                                VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.loginJsonBuilder(emailEt, passwordEt, device_identifier, "1"), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url), getResources().getString(R.string.loading_text)));
                                            }else{
                                                CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.select_terms_and_conditions), "");
                                            }
                                        }
                                    } else {
                                        CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.no_network_available), "");
                                    }

                                } else {
                                    CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.enter_valid_details), "");
                                    password_invalid_textview.setBackgroundResource(R.drawable.submission_empty_highlight);
                                }
                                break;
                            // The same email-only forgot-password request as the
                            // forgotpassword_submit_BT email path. No dialing code is added here.
                            case "forgotpassword":
                                try {
                                    if (!emailEt.equalsIgnoreCase("")) {
                                        if (matcherE.matches()) {
                                            email_invalid_textview.setVisibility(View.GONE);
                                            password_invalid_textview.setVisibility(View.GONE);
                                            if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                                                VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.forgotPasswordJsonBuilder(emailEt, hashkey), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.forgot_password_url), getResources().getString(R.string.loading_text)));

                                                System.out.println("____Forgotemail____"+emailEt);
                                                System.out.println("____Forgothashkey____"+hashkey);
                                            } else {
                                                CommonMethods.hideSoftKeyboard(LoginActivity_New.this);
                                                CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.no_network_available), "");
                                            }

                                        } else {
                                            email_invalid_textview.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        password_invalid_textview.setVisibility(View.GONE);
                                        email_invalid_textview.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                break;
                        }
                    }
                }
                break;


            // Setting the same text again and switching to plain TYPE_CLASS_TEXT shows the
            // password's characters. The icons swap so that only the opposite action is offered.
            case R.id.show_password_IV:
                try {
                    String passwordString_show = password_edittext.getText().toString();
                    password_edittext.setText(passwordString_show);
                    password_edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                    hide_password_IV.setVisibility(View.VISIBLE);
                    show_password_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.hide_password_IV:
                try {
                    String passwordString_hide = password_edittext.getText().toString();
                    password_edittext.setText(passwordString_hide);
                    // Adding TYPE_TEXT_VARIATION_PASSWORD masks the characters again.
                    password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    show_password_IV.setVisibility(View.VISIBLE);
                    hide_password_IV.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Switches to forgot-password mode by hiding the password, terms and login controls.
            // If the field already holds a valid email, the request is sent at once without
            // pressing submit.
            case R.id.forgot_password_TV:
                try {
                    pando_text_TV.setVisibility(View.GONE);
                    forgotpasswordTV.setVisibility(View.VISIBLE);
                    signinTV.setVisibility(View.GONE);
                    forgotpassword_submit_BT.setVisibility(View.VISIBLE);
                    loginBT.setVisibility(View.GONE);
                    email_edittext.setHint(getResources().getString(R.string.email_mobilenumber));
                    email_invalid_textview.setVisibility(View.GONE);
                    password_invalid_textview.setVisibility(View.GONE);
                    password_edittext.setVisibility(View.GONE);
                    hide_password_IV.setVisibility(View.GONE);
                    show_password_IV.setVisibility(View.GONE);
                    terms_LL.setVisibility(View.GONE);

                    sign_in_TV.setVisibility(View.VISIBLE);
                    forgot_password_TV.setVisibility(View.GONE);
                    loginBT.setText(getResources().getString(R.string.log_in));
                    forgotpassword_submit_BT.setVisibility(View.VISIBLE);
                    password_edittext.setVisibility(View.GONE);
                    CurrentView = "forgotpassword";
                    if (matcherE.matches()) {
                        email_invalid_textview.setVisibility(View.GONE);
                        if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                            VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.forgotPasswordJsonBuilder(emailEt, hashkey), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.forgot_password_url), getResources().getString(R.string.loading_text)));
                        } else {
                            CommonMethods.hideSoftKeyboard(LoginActivity_New.this);
                            CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.no_network_available), "");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Email input is sent as it is. Any other non-empty text is treated as a mobile number
            // and prefixed without checking the mobile pattern. For example, "abc" with dialing
            // code "91" is sent as "+91abc".
            case R.id.forgotpassword_submit_BT:
                try {
                    boolean isnetwork = CommonMethods.isNetworkAvailable(LoginActivity_New.this);
                    if (!emailEt.equalsIgnoreCase("")) {
                        if (matcherE.matches()) {
                            email_invalid_textview.setVisibility(View.GONE);
                            password_invalid_textview.setVisibility(View.GONE);
                            if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                                VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.forgotPasswordJsonBuilder(emailEt, hashkey), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.forgot_password_url), getResources().getString(R.string.loading_text)));
                            } else {
                                CommonMethods.hideSoftKeyboard(LoginActivity_New.this);
                                CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.no_network_available), "");
                            }

                        } else {

                            try {
                                Country_Code = GetCountryZipCode();
                                Country_Code = "+" + Country_Code;

                                System.out.println("***********+Country_Code in LoginActivity********** : "+Country_Code);

                                // The prefixed value stays in emailEt, so the OTP dialog and the
                                // later OTP check send the same "+code" form.
                                emailEt = Country_Code + emailEt;

                                System.out.println("***********+emailET in LoginActivity********** : "+emailEt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            email_invalid_textview.setVisibility(View.GONE);
                            password_invalid_textview.setVisibility(View.GONE);
                            if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                                VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, UserJsonBuilder.forgotPasswordJsonBuilder(emailEt, hashkey), LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.forgot_password_url), getResources().getString(R.string.loading_text)));
                            } else {
                                CommonMethods.hideSoftKeyboard(LoginActivity_New.this);
                                CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.no_network_available), "");
                            }

                        }
                    } else {

                        CommonMethods.getSnackMessage_withRETRY(login_main_LL, getResources().getString(R.string.enter_valid_email), "");
                        password_invalid_textview.setVisibility(View.GONE);
                        email_invalid_textview.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Returns to login mode and clears the email, password and confirm fields and the
            // new-password controls. Any earlier input does not carry over.
            case R.id.sign_in_TV:
                try {
                    pando_text_TV.setVisibility(View.GONE);
                    forgotpasswordTV.setVisibility(View.GONE);
                    signinTV.setVisibility(View.GONE);
                    forgotpassword_submit_BT.setVisibility(View.GONE);
                    loginBT.setVisibility(View.VISIBLE);
                    email_edittext.setHint(getResources().getString(R.string.email_mobilenumber));
                    email_invalid_textview.setVisibility(View.GONE);
                    password_invalid_textview.setVisibility(View.GONE);
                    password_edittext.setVisibility(View.VISIBLE);
                    hide_password_IV.setVisibility(View.GONE);
                    show_password_IV.setVisibility(View.VISIBLE);
                    sign_in_TV.setVisibility(View.GONE);
                    terms_LL.setVisibility(View.VISIBLE);
                    forgot_password_TV.setVisibility(View.VISIBLE);
                    loginBT.setText(getResources().getString(R.string.log_in));
                    newpassword_BTN.setVisibility(View.GONE);
                    confirm_password_edittext.setText("");
                    confirm_password_edittext.setVisibility(View.GONE);
                    password_edittext.setText("");
                    password_edittext.setHint("Password");
                    email_edittext.setText("");
                    CurrentView = "login";

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Length is checked on the trimmed passwordEt, but the comparison and the request use
            // the untrimmed field text. The match is case-sensitive, so "Abcd" and "abcd" are not
            // accepted as the same.
            case R.id.newpassword_BTN:
                passwordET = password_edittext.getText().toString();
                conformPasswordEt = confirm_password_edittext.getText().toString();
                System.out.println("====passwordET.length()====== : " + passwordEt.length());
                if (passwordEt.length() < 4) {

                    password_invalid_textview.setText(getResources().getString(R.string.enter_valid_password));
                    password_invalid_textview.setVisibility(View.VISIBLE);
                } else {
                    if (passwordET.equals(conformPasswordEt)) {
                        if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {

                            // Unlike the login route, the mobile pattern is tested before the
                            // email pattern here, so text that matches both is prefixed.
                            if (matcherPn.matches()) {
                                try {
                                    Country_Code = GetCountryZipCode();
                                    Country_Code = "+" + Country_Code;

                                    System.out.println("***********+Country_Code in LoginActivity New Password********** : "+Country_Code);

                                    emailEt = Country_Code + emailEt;

                                    System.out.println("***********+emailET in LoginActivity New Password********** : "+emailEt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The untrimmed field texts are passed, and call_new_password
                                // checks the network again before sending.
                                call_new_password(emailEt, password_edittext.getText().toString(), confirm_password_edittext.getText().toString());
                            } else if (matcherE.matches()) {
                                call_new_password(emailEt, password_edittext.getText().toString(), confirm_password_edittext.getText().toString());
                            } else {
                                password_invalid_textview.setVisibility(View.GONE);
                                email_invalid_textview.setVisibility(View.VISIBLE);
                            }
                        } else {
                            CommonMethods.getSnackMessage(login_main_LL, getString(R.string.no_internt_connection));
                        }
                    } else {
                        password_invalid_textview.setText("Password and Confirm passwords are not same.");
                        password_invalid_textview.setVisibility(View.VISIBLE);
                    }
                }
                break;


        }
    }


    /**
     * Posts email_mobile, password and confirmpassword to the forgotpassword_save endpoint. The
     * reply's forgot_save_status returns the screen to login mode through call_loginPage. If a put
     * fails, the partly filled object is still sent.
     */
    public void call_new_password(String emailET, String passwordET, String confirmpasswordET) {


        if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("email_mobile", emailET);
                jsonObject.put("password", passwordET);
                jsonObject.put("confirmpassword", confirmpasswordET);
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, jsonObject, LoginActivity_New.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.forgotpassword_save), getResources().getString(R.string.loading_text)));
            // Asks for READ_SMS after queuing the request; this step only runs when the request
            // was queued.
            requestingReadSmsPermission();

        } else {
            CommonMethods.getSnackMessage(login_main_LL, getString(R.string.no_internt_connection));
        }
    }

    /**
     * Inflates the OTP layout into a non-cancelable dialog and binds its views into the activity
     * fields, which receivedSms, onOTPReceived and jsonObjectResponse later update. It then starts
     * reverseTimer and wires the submit, OK and resend buttons.
     */
    public void showCustomDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.forgotpassword_otp_activity, viewGroup, false);
        timer_TV = (TextView) dialogView.findViewById(R.id.timer_TV);
        submit_otp_BTN = (TextView) dialogView.findViewById(R.id.submit_otp_BTN);
        reading_otp_text_TV = (TextView) dialogView.findViewById(R.id.reading_otp_text_TV);
        mobile_number_IV = (ImageView) dialogView.findViewById(R.id.mobile_number_IV);
        otp_layout_LL = (LinearLayout) dialogView.findViewById(R.id.otp_layout_LL);
        success_layout_LL = (LinearLayout) dialogView.findViewById(R.id.success_layout_LL);
        resend_otp_BTN = (TextView) dialogView.findViewById(R.id.resend_otp_BTN);
        okBTN = (TextView) dialogView.findViewById(R.id.okBTN);
        invalid_otp_TV = (TextView) dialogView.findViewById(R.id.invalid_otp_TV);
        otp_ET = (EditText) dialogView.findViewById(R.id.otp_ET);
        success_msg_TV = (TextView) dialogView.findViewById(R.id.success_msg_TV);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        alertDialog_validate_mobi = dialogBuilder.create();
        alertDialog_validate_mobi.setCancelable(false);
        alertDialog_validate_mobi.show();


        try{
            firstIndex = 0;
            firstIndex= emailEt.indexOf('@');
        }catch (Exception e){
            e.printStackTrace();
        }


        if (firstIndex == -1) {

            reading_otp_text_TV.setText("Reading OTP");
        }else{
            reading_otp_text_TV.setText("Enter OTP");
        }



        System.out.println("First occurrence of char '@' is" + " found at : " + firstIndex);

        // Starts a new 91-second countdown on this dialog's timer label.
        reverseTimer();

        // Submits the typed code together with emailEt as it is now, which is the identifier that
        // started the flow, prefixed if it was a mobile number.
        submit_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id_str = String.valueOf(PreferenceConnector.readInteger(LoginActivity_New.this, "id", 0));

                if (!otp_ET.getText().toString().equalsIgnoreCase("") && !otp_ET.getText().toString().equalsIgnoreCase("null")) {

                    System.out.println("**********Email ET String in submit_otp_BTN********* : "+emailEt);

                    call_checkOTP_API(otp_ET.getText().toString(), emailEt);
                } else {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                }
            }
        });


        // After verification, turns the main form into new-password entry. It shows the password,
        // confirm field and newpassword_BTN, and hides the terms row and the submit button.
        // terms_LL is set visible and then gone, so it ends up hidden.
        okBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_validate_mobi.dismiss();
                password_FL.setVisibility(View.VISIBLE);
                email_edittext.setVisibility(View.VISIBLE);
                password_edittext.setVisibility(View.VISIBLE);
                password_edittext.setText("");
                password_edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirm_password_edittext.setText("");
                confirm_password_edittext.setVisibility(View.VISIBLE);
                newpassword_BTN.setVisibility(View.VISIBLE);
                terms_LL.setVisibility(View.VISIBLE);
                terms_LL.setVisibility(View.GONE);
                forgotpassword_submit_BT.setVisibility(View.GONE);
                show_password_IV.setVisibility(View.VISIBLE);
                password_edittext.setHint(getResources().getString(R.string.new_pass_word));
            }
        });

        // Sends the forgot-password request again and closes this dialog. A reply with a true
        // forgot_status then opens a new dialog through jsonObjectResponse.
        resend_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String user_id_str = String.valueOf(PreferenceConnector.readInteger(LoginActivity_New.this, "id", 0));
               forgot_password_mn_submit();
                alertDialog_validate_mobi.dismiss();
            }
        });


    }

    /**
     * Posts email_mobile and otp to the forgotpassword_checkotp endpoint. A reply with a true
     * forgot_otp_status and function "Forgot_checkOTP" switches the open dialog to its success
     * panel.
     */
    public void call_checkOTP_API(final String otp, String emailet) {

        if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("email_mobile", emailet);
                jsonObject.put("otp", otp);

                System.out.println("=====jsonObject checkOTP====== :  " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyInstance.getInstance(LoginActivity_New.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, LoginActivity_New.this, jsonObject, LoginActivity_New.this, getResources().getString(R.string.common_url) +
                            getResources().getString(R.string.forgotpassword_checkotp), getResources().getString(R.string.loading_text)));
            requestingReadSmsPermission();

        } else {
            CommonMethods.getSnackMessage(login_main_LL, getString(R.string.no_internt_connection));
        }
    }

    /**
     * Starts a 90-second countdown that shows counter and decreases it on each tick, then hides
     * the timer and swaps submit for resend. It needs timer_TV and the other dialog views to be
     * bound by showCustomDialog first.
     */
    public void call_otp() {
        counter = 90;
        timer_TV.setText("90");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Two seconds after the call, currentView_otp is set to the verification text.
                currentView_otp = getString(R.string.verification_txt);
            }
        }, 2000);

        // Counts down from 90 seconds, one tick per second
        new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timer_TV.setText(String.valueOf(counter));
                counter--;
            }

            @Override
            public void onFinish() {
                timer_TV.setVisibility(View.GONE);
                resend_otp_BTN.setVisibility(View.VISIBLE);
                submit_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setAllCaps(true);
            }
        }.start();
    }

    /**
     * Returns a new empty JSONObject; nothing is read from the activity passed in.
     */
    public static JSONObject dashboardStatus(final AppCompatActivity appCompatActivity) {
        JSONObject jsonObject_dashboardStatus = new JSONObject();

        return jsonObject_dashboardStatus;
    }

    /**
     * One handler for every request made here. It checks the forgot-password flags in three
     * separate try blocks, then either the dashboard_status path or the status path. A failure in
     * one block does not stop the blocks after it, and one reply can trigger more than one block.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        try {
            ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();

            // A copy made through the string form; only the dashboard branch reads from it,
            // through getJSONObject.
            String jsonStr=String.valueOf(response);
            JSONObject appJSONObject
                    = new JSONObject(jsonStr);

            try{

                // A true forgot_status means the server sent an OTP. READ_SMS is requested and the
                // OTP dialog opens.
                if(response.optBoolean("forgot_status")){

                    requestingReadSmsPermission();

                    showCustomDialog();

                }else if(response.optString("message").equalsIgnoreCase("Enter your email id for OTP")){


                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity_New.this);
                    builder.setMessage(getResources().getString(R.string.forgot_password_first_enters_mn))
                            .setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.setTitle("Login to verify");
                    alert.show();
                    // The animation style is set on the window after show().
                    alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                }

            }catch (Exception e){
                e.printStackTrace();
            }



            try{

                // A saved new password shows the server message and returns the form to login
                // mode.
                if(response.optBoolean("forgot_save_status")){


                    CommonMethods.getSnackMessage(login_main_LL, response.optString("message"));

                    call_loginPage();
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            try{

                // Any reply without a true forgot_otp_status, including login replies, reaches the
                // else branch and shows its message field as a snackbar. optString gives "" when
                // the key is absent.
                if(response.optBoolean("forgot_otp_status")){

                    if (response.optString("function").equalsIgnoreCase("Forgot_checkOTP")) {

                        otp_layout_LL.setVisibility(View.GONE);
                        reading_otp_text_TV.setText(getResources().getString(R.string.verified));
                        success_layout_LL.setVisibility(View.VISIBLE);
                        success_msg_TV.setText(getResources().getString(R.string.your_login_id_has_been_verified_you_can_reset_your_password));
                        timer_TV.setVisibility(View.GONE);
                    }
                }else{
                    CommonMethods.getSnackMessage(login_main_LL, response.optString("message"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // A dashboard_status object marks a completed login. Its three fields are read with
            // getString, so a missing key throws to the outer catch before anything is stored or
            // any screen is started.
            if (response.has("dashboard_status")) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                JSONObject dashboard_status_obj = appJSONObject.getJSONObject("dashboard_status");
                String login_company_id = dashboard_status_obj.getString("company_id");
                String activity_dashboard_status = dashboard_status_obj.getString("activity_dashboard_status");
                String cornseed_dashboard_status = dashboard_status_obj.getString("cornseed_dashboard_status");

                dashboardsStatusDTO.setLogin_company_id(login_company_id);
                dashboardsStatusDTO.setActivity_dahsboard_visibilty(activity_dashboard_status);
                dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cornseed_dashboard_status);

                dashboardsStatusDTOArrayList.add(dashboardsStatusDTO);

                // The stored dashboard status records are deleted before the list holding this one
                // entry is inserted.
                DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject(1));

                DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject(1), dashboardsStatusDTOArrayList);


                // The role stored in preferences picks the next screen: "3" opens
                // ManagerMainActivityNew, while "4" and "5" both open FFMainActivityNew. Any other
                // role, or an empty one, stays on this screen. NEW_TASK with CLEAR_TASK clears the
                // task, so Back does not return to login.
                String roleId = PreferenceConnector.readString(this, "roleid", "");

                if (!"".equalsIgnoreCase(roleId) && !"null".equalsIgnoreCase(roleId)) {

                    if (roleId.equalsIgnoreCase("3")) {
                        Intent managerInt = new Intent(this, ManagerMainActivityNew.class);
                        managerInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(managerInt);
                    } else if (roleId.equalsIgnoreCase("4")) {
                        Intent ffmInt = new Intent(this, FFMainActivityNew.class);
                        ffmInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(ffmInt);
                    } else if (roleId.equalsIgnoreCase("5")) {
                        Intent finfInt = new Intent(this, FFMainActivityNew.class);
                        finfInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(finfInt);
                    }
                }

            } else {

                // Login and status responses close the progress dialog here. The dashboard branch
                // above closes it itself.
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    // A true status is passed to UserJsonParser with the typed password, and the
                    // form is reset to login mode. The parsing only runs when the network is
                    // available.
                    if (response.has("status")) {

                        try {
                            if (response.optBoolean("status")) {
                                if (CommonMethods.isNetworkAvailable(LoginActivity_New.this)) {
                                    if (response.optBoolean("status")) {

                                        try {

                                            UserJsonParser.parseUserJsonResponse(response, LoginActivity_New.this, emailEt, password_edittext.getText().toString(), signinTV, forgotpasswordTV, signupTV, this);
                                            forgotpasswordTV.setVisibility(View.GONE);
                                            signinTV.setVisibility(View.GONE);
                                            forgotpassword_submit_BT.setVisibility(View.GONE);
                                            loginBT.setVisibility(View.VISIBLE);
                                            email_invalid_textview.setVisibility(View.GONE);
                                            password_invalid_textview.setVisibility(View.GONE);
                                            password_edittext.setVisibility(View.VISIBLE);
                                            hide_password_IV.setVisibility(View.GONE);
                                            show_password_IV.setVisibility(View.VISIBLE);
                                            sign_in_TV.setVisibility(View.GONE);
                                            forgot_password_TV.setVisibility(View.VISIBLE);
                                            loginBT.setText(getResources().getString(R.string.log_in));
                                            CurrentView = "login";

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        String accessToken = PreferenceConnector.readString(LoginActivity_New.this, getResources().getString(R.string.access_token), "");
                                    }
                                }
                            } else {

                                // A false status shows a dialog for the one "verify your Mobile
                                // Number" detail text. Any other detail text appears as a
                                // snackbar, and getString throws to the catch if details is
                                // missing.
                                if(response.optString("details").equalsIgnoreCase("Login with email id to verify your Mobile Number")){


                                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity_New.this);
                                    builder.setMessage(getResources().getString(R.string.login_to_verify))
                                            .setCancelable(false);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alert = builder.create();
                                    alert.setTitle("Login to verify");
                                    alert.show();
                                    alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                }else{
                                    CommonMethods.getSnackMessage(login_main_LL, response.getString("details"));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores login mode after a password reset. It clears both fields, hides the confirm and
     * new-password controls, and shows the terms row again.
     */
    public void call_loginPage(){
        email_edittext.setVisibility(View.VISIBLE);
        email_edittext.setText("");
        email_edittext.setHint(getResources().getString(R.string.email_mobilenumber));
        password_edittext.setHint(getResources().getString(R.string.password));
        password_edittext.setText("");
        forgotpasswordTV.setVisibility(View.GONE);
        pando_text_TV.setVisibility(View.GONE);
        confirm_password_edittext.setVisibility(View.GONE);
        confirm_password_edittext.setText("");
        loginBT.setVisibility(View.VISIBLE);
        forgotpassword_submit_BT.setVisibility(View.GONE);
        newpassword_BTN.setVisibility(View.GONE);
        forgot_password_TV.setVisibility(View.VISIBLE);
        sign_in_TV.setVisibility(View.GONE);
        password_invalid_textview.setVisibility(View.GONE);
        email_invalid_textview.setVisibility(View.GONE);
        CurrentView = "login";
        terms_LL.setVisibility(View.VISIBLE);
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {

    }

    /**
     * Every failed request lands here: the progress dialog, if any, is dismissed and CommonMethods
     * shows an error toast.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog progDialog) {
        if(progDialog!=null){
            progDialog.dismiss();
        }
        CommonMethods.displayErrorToast(volleyError, this);
    }

    /**
     * Takes the first run of four digits in the message as the OTP. For example, "Code 4821
     * expires" gives "4821", and "987654" gives "9876". Text without four consecutive digits does
     * nothing. otp_ET must already be bound by showCustomDialog; otherwise setText throws to the
     * caller.
     */
    public void receivedSms(String message) {
        Pattern gitPattern = Pattern.compile("(\\d{4})");
        final Matcher matcherotp = gitPattern.matcher(message);
        if (matcherotp.find()) {
            System.out.println("Matcher.group(0)====== : " + matcherotp.group(0));
            otp_ET.setText(matcherotp.group(0));
            otpSTR = matcherotp.group(0);

            String user_id_str = String.valueOf(PreferenceConnector.readInteger(LoginActivity_New.this, "id", 0));


            System.out.println("**********Email ET String in receivedSms********* : "+emailEt);

            // Checks the code together with emailEt, the same identifier the OTP dialog was opened
            // for.
            call_checkOTP_API(otpSTR, emailEt);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the consent request code is handled, and on RESULT_OK the message text is only
        // printed.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == RESULT_OK) {
            // Get SMS message contents
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                System.out.println("======message Rsult===== :" + message);

            }

        }

    }

    /**
     * Public and static, so the system can create it without an activity instance. It reaches the
     * live screen only through otpInstance.
     */
    public static class SmsReceiver_Login extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Retrieves the bundle it gets from the intent to read the message
            Bundle bundle = intent.getExtras();
            SmsMessage allMessages;
            String message = "";

            // Checks if there is actually a message to be read
            if (bundle != null) {
                // Each PDU becomes its own SmsMessage and is handled separately. Only messages
                // whose sender contains the configured OTP number are passed on, one part at a
                // time.
                try {
                    // Retrieves the message as an Object
                    Object[] pdus = (Object[]) bundle.get(context.getString(R.string.pdus));

                    for (int i = 0; i < pdus.length; i++) {

                        // Converts the byte passed in to an SmsMessage object
                        allMessages = SmsMessage.createFromPdu((byte[]) pdus[i]);

                        // Now that we have the readable SmsMessage object, we can
                        // use it to read different elements of the message
                        String sender = allMessages.getDisplayOriginatingAddress();

                        message = allMessages.getDisplayMessageBody();

                        try {

                            if (sender.contains(context.getString(R.string.otp_receiver_number))) {

                                System.out.println("++++++++++++OTP in login++++++++++++++:  " + message);
                                // If no live instance exists, otpInstance is null and the
                                // call throws; the exception is caught below.
                                otpInstance.receivedSms(message);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Reacts only to SMS_RETRIEVED_ACTION with a SUCCESS status. It reads the EXTRA_SMS_MESSAGE
     * extra as a parcelable Intent and starts it for SMS_CONSENT_REQUEST. Other status codes fall
     * through, and a missing handler activity is caught.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_SMS_MESSAGE);
                        try {
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    /**
     * Requests READ_SMS with code 4000 only when it is not granted. Both branches make the same
     * request, so the rationale result does not change what is asked.
     */
    private void requestingReadSmsPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 4000);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 4000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Counts down 91 seconds in one-second ticks and writes minutes and seconds as " mm:ss". For
     * example, 75400 ms left gives 75 seconds, shown as " 01:15", and the first tick near 90999 ms
     * shows " 01:30". When it finishes it shows " 00:00" and swaps the submit button for resend.
     */
    public void reverseTimer() {

        timer = new CountDownTimer(91000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                currentView_otp = getString(R.string.verification_txt);
                timer_TV.setText(String.format(" %02d", minutes) + ":" + String.format("%02d", seconds));

            }

            @Override
            public void onFinish() {
                timer_TV.setText(" 00:00");
                resend_otp_BTN.setVisibility(View.VISIBLE);
                submit_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setAllCaps(true);


            }
        }.start();
    }
}
