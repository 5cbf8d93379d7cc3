/*
 * Drives a single login screen that switches between sign-in, sign-up and forgot-password modes by
 * rewriting its header text and stepping through email, password and mobile fields. One click
 * handler reads the header text and a step string on every click, checks the current field against
 * regular expressions, and on the last step queues a JSON request through the shared Volley queue
 * with this activity as the callback. Replies come back to jsonObjectResponse, which tells them
 * apart by their keys. A user reply is parsed and, when its status is true, followed by a
 * dashboard-status request; that reply is stored in the database and used with the saved role id
 * to open a dashboard. A language dialog sends a language-change request through the same path,
 * and analytics start and stop are reported with the activity lifecycle.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.jsonbuilders.SettingsJsonBuilder;
import com.cyvelix.asd.jsonbuilders.UserJsonBuilder;
import com.cyvelix.asd.jsonparsers.LanguageLabelsParser;
import com.cyvelix.asd.jsonparsers.UserJsonParser;
import com.cyvelix.asd.servicerequests.ServiceJsonRequest;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.patternutils.PatternMatchers;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Registers itself as the click listener for every view and as the callback for every request it
 * queues, so all clicks and replies arrive at methods of this one instance.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, JsonResponse, ServiceJsonResponse {
    /**
     * Roboto Light typeface, loaded once in onCreate and applied to the password field again after
     * each input type change.
     */
    Typeface tf;
    String fontPath = "fonts/Roboto-Light.ttf";
    public String signin;
    /**
     * Static copy of the trimmed email text, refreshed on every click so other classes can read
     * the last value without an instance.
     */
    public static String emailEeT;
    /**
     * Trimmed snapshots of the three inputs, taken at the start of each click and used by
     * validation and request building.
     */
    public String mobileNumberEt, passwordEt, emailEt;
    private TextView sign_upTV, sign_in;
    private TextView signInTV;
    private TextView emailTV;
    private TextView forgotPassword;
    private TextView emailInvalidTV;
    private TextView passwordTV;
    private TextView passwordInvalidTV;
    private TextView mobNumInvalidTV;
    private Button submitBT;
    private ImageButton backBT;
    private TextView signUp;
    /**
     * Current sign-up step. The submit switch compares it against the literal case labels, so the
     * resource strings assigned to it must equal "email", "password" or "mobilenumber" for a step
     * to be recognised. It starts empty, which matches no step.
     */
    private String currentView = "";
    private View emailView, passwordView, mobileView;
    /**
     * Patterns from PatternMatchers, built once in registerViews and reused for every submit.
     */
    private Pattern patternEmail, patternMobileNumber, patternPassword;
    public EditText emailET, passwordET, mobile_numberET;
    ImageView show_password;
    ImageView show_password_white;
    String EnglishStr, HindiStr, TeluguStr, TamilStr;
    Context context;

    private TextInputLayout input_layout_email_id;
    /**
     * Read from preferences just before a login request and sent with it; it is empty when nothing
     * is stored under that key.
     */
    String device_identifier;

    private JsonObjectRequest jsonObjectRequest;
    private JSONObject postObject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // DBHandler is obtained here, before any database use later in this screen; the returned
        // instance is not kept.
        DBHandler.getInstance(this);
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        // Sends one screen-view hit. Any failure getting or using the tracker is only logged and
        // does not stop the views from being registered.
        try {
            Tracker t = ((ApplicationLevelStorage) getApplication()).getTracker(ApplicationLevelStorage.TrackerName.APP_TRACKER);
            t.setScreenName(getString(R.string.login_screen));
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception exp) {
            Logger.getLogger(BaseActivity.class.getName()).log(Level.SEVERE, null, exp);
        }
        registerViews();
        ((ApplicationLevelStorage) getApplication()).removeTracker();

    }

    /**
     * Binds every view once and routes all their clicks to onClick. The screen starts on the email
     * step. Clicks on the root layout are registered too, so a tap outside the fields hides the
     * keyboard.
     */
    private void registerViews() {
        show_password = (ImageView) findViewById(R.id.show_password);
        show_password_white = (ImageView) findViewById(R.id.show_password_white);

        emailET = (EditText) findViewById(R.id.email_edittext);
        emailInvalidTV = (TextView) findViewById(R.id.email_invalid_textview);
        emailTV = (TextView) findViewById(R.id.email_textview);
        passwordET = (EditText) findViewById(R.id.password_edittext);
        passwordInvalidTV = (TextView) findViewById(R.id.password_invalid_textview);
        passwordTV = (TextView) findViewById(R.id.password_textview);
        mobile_numberET = (EditText) findViewById(R.id.mobile_number_edittext);
        mobNumInvalidTV = (TextView) findViewById(R.id.mobile_number_invalid_textview);
        signInTV = (TextView) findViewById(R.id.signinTV);
        forgotPassword = (TextView) findViewById(R.id.forgot_password);
        signUp = (TextView) findViewById(R.id.sign_up);
        sign_upTV = (TextView) findViewById(R.id.sign_uptv);
        sign_in = (TextView) findViewById(R.id.sign_in);
        submitBT = (Button) findViewById(R.id.submitBT);
        backBT = (ImageButton) findViewById(R.id.back_arrow);
        emailView = findViewById(R.id.emailviewId);
        passwordView = findViewById(R.id.passwordviewId);
        mobileView = findViewById(R.id.mobileviewId);
        forgotPassword.setOnClickListener(this);
        backBT.setOnClickListener(this);
        signUp.setOnClickListener(this);
        sign_upTV.setOnClickListener(this);
        sign_in.setOnClickListener(this);
        submitBT.setOnClickListener(this);
        // The back arrow stays hidden until a later step is shown.
        backBT.setVisibility(View.GONE);
        //Patterns for email, password and mobile number.
        patternEmail = PatternMatchers.checkEmailPattern();
        patternPassword = PatternMatchers.checkPasswordPattern();
        patternMobileNumber = PatternMatchers.checkMobileNumberPattern();
        RelativeLayout mainLay = (RelativeLayout) findViewById(R.id.login);
        mainLay.setOnClickListener(this);
        show_password.setOnClickListener(this);
        show_password_white.setOnClickListener(this);


    }

    /**
     * In this method the onclick events are written.
     */

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // The mode is read from the header text on each click, so the header set by the mode
        // buttons is the only record of whether the screen is signing in, signing up or recovering
        // a password.
        int viewId = v.getId();
        signin = signInTV.getText().toString();

        Matcher mobileMatcher = null;
        Matcher emailmMatcher = null;
        Matcher pwdMatcher = null;

        final String email_str = "email";
        final String password_str = "password";
        final String mobile_str = "mobilenumber";

        // Every click snapshots all inputs, hidden ones included, so submit uses whatever the text
        // fields hold at that moment.
        emailEt = emailET.getText().toString().trim();
        emailEeT = emailET.getText().toString().trim();
        passwordEt = passwordET.getText().toString().trim();
        mobileNumberEt = mobile_numberET.getText().toString().trim();

        switch (viewId) {
            // Switches to sign-in mode at the email step. currentView is left unchanged because
            // sign-in decides its step by whether the password field is shown.
            case R.id.sign_in:
                signInTV.setText(getResources().getString(R.string.sign_in));
                submitBT.setText(getResources().getString(R.string.next));
                submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                sign_in.setVisibility(View.GONE);
                sign_upTV.setVisibility(View.GONE);
                show_password.setVisibility(View.GONE);
                show_password_white.setVisibility(View.GONE);
                forgotPassword.setVisibility(View.VISIBLE);
                signUp.setVisibility(View.GONE);
                commonMethod();
                break;
            // Enters sign-up mode at the email step; setting currentView is what lets the submit
            // switch below find the email case.
            case R.id.sign_up:
                currentView = getResources().getString(R.string.email);
                signInTV.setText(getResources().getString(R.string.sign_up));
                submitBT.setText(getResources().getString(R.string.next));
                submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                forgotPassword.setVisibility(View.VISIBLE);
                sign_in.setVisibility(View.VISIBLE);
                signUp.setVisibility(View.GONE);
                sign_upTV.setVisibility(View.GONE);
                show_password.setVisibility(View.GONE);
                show_password_white.setVisibility(View.GONE);
                commonMethod();
                break;
            // Same as the sign_up case, for the second sign-up link.
            case R.id.sign_uptv:
                currentView = getResources().getString(R.string.email);
                signInTV.setText(getResources().getString(R.string.sign_up));
                submitBT.setText(getResources().getString(R.string.next));
                submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                forgotPassword.setVisibility(View.VISIBLE);
                sign_in.setVisibility(View.VISIBLE);
                signUp.setVisibility(View.GONE);
                sign_upTV.setVisibility(View.GONE);
                show_password.setVisibility(View.GONE);
                show_password_white.setVisibility(View.GONE);
                commonMethod();
                break;
            // Reveals the password. The text is set again before the input type changes so the
            // content stays, and the typeface is applied again after the change.
            case R.id.show_password:
                String etakePswrd = passwordET.getText().toString();
                passwordET.setText(etakePswrd);
                passwordET.setInputType(InputType.TYPE_CLASS_TEXT);
                show_password.setVisibility(View.GONE);
                show_password_white.setVisibility(View.VISIBLE);
                passwordET.setTypeface(tf);
                break;
            // Masks the password and swaps the icons back. Android switches a password-variation
            // field to a monospace face, so tf is applied again.
            case R.id.show_password_white:
                String eTakePswrd = passwordET.getText().toString();
                passwordET.setText(eTakePswrd);
                passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                show_password.setVisibility(View.VISIBLE);
                show_password_white.setVisibility(View.GONE);
                passwordET.setHint("Password*");
                passwordET.setTypeface(tf);
                break;

            // Steps back one field. In sign-in mode the only earlier step is the email field. In
            // the other modes, the mobile step returns to the password step and sets currentView
            // to match. Any other step, including forgot-password mode, returns to the email step.
            case R.id.back_arrow:
                if (signin.equalsIgnoreCase(getResources().getString(R.string.sign_in))) {
                    emailET.setVisibility(View.VISIBLE);
                    emailET.setBackgroundColor(getResources().getColor(R.color.email_et_color));
                    emailTV.setVisibility(View.GONE);
                    passwordET.setVisibility(View.GONE);
                    submitBT.setText(getResources().getString(R.string.next));
                    submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                    backBT.setVisibility(View.GONE);
                    show_password.setVisibility(View.GONE);
                    show_password_white.setVisibility(View.GONE);

                } else {
                    if (currentView.equalsIgnoreCase(getResources().getString(R.string.mobilenumber))) {
                        emailTV.setVisibility(View.VISIBLE);
                        passwordET.setVisibility(View.VISIBLE);
                        passwordET.setBackgroundColor(getResources().getColor(R.color.email_et_color));
                        passwordTV.setVisibility(View.GONE);
                        mobile_numberET.setVisibility(View.GONE);
                        mobNumInvalidTV.setVisibility(View.GONE);
                        currentView = getResources().getString(R.string.pass_word);
                        backBT.setVisibility(View.VISIBLE);
                    } else {
                        emailET.setVisibility(View.VISIBLE);
                        emailET.setBackgroundColor(getResources().getColor(R.color.email_et_color));
                        emailTV.setVisibility(View.GONE);
                        passwordET.setVisibility(View.GONE);
                        passwordTV.setVisibility(View.GONE);
                        passwordInvalidTV.setVisibility(View.GONE);
                        submitBT.setText(getResources().getString(R.string.next));
                        submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                        currentView = getResources().getString(R.string.email);
                        backBT.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.submitBT:
                // In sign-in mode a hidden password field means the email step. A matching email
                // moves into a label and the password field takes its place; otherwise the email
                // field is highlighted and its error shown.
                if (signin.equalsIgnoreCase(getResources().getString(R.string.sign_in))) {
                    emailmMatcher = patternEmail.matcher(emailEt);
                    if (passwordET.getVisibility() == View.GONE) {
                        if (emailmMatcher.matches()) {
                            emailTV.setVisibility(View.VISIBLE);
                            emailTV.setText(emailEt);
                            emailET.setVisibility(View.GONE);
                            emailView.setVisibility(View.GONE);
                            passwordView.setVisibility(View.GONE);
                            emailInvalidTV.setVisibility(View.GONE);
                            passwordET.setVisibility(View.VISIBLE);
                            String emailText = emailTV.getText().toString();
                            if (!!!emailText.isEmpty()) {
                                if (!!!emailText.equals("")) {
                                    show_password.setVisibility(View.VISIBLE);
                                    passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    passwordET.setTypeface(tf);
                                }
                            }
                            submitBT.setText(getResources().getString(R.string.submit));
                            // Removing the arrow drawable marks the final step, where the button
                            // reads Submit.
                            submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            backBT.setVisibility(View.VISIBLE);
                            emailView.setVisibility(View.GONE);
                            passwordET.requestFocus();


                        } else {
                            emailET.setBackgroundResource(R.drawable.submission_empty_highlight);
                            emailInvalidTV.setVisibility(View.VISIBLE);
                            emailView.setVisibility(View.GONE);
                            passwordView.setVisibility(View.GONE);
                            mobileView.setVisibility(View.GONE);
                        }


                    } else {
                        // Both fields must be non-empty before any request is sent. Only the
                        // password field is highlighted because the email is shown as a label at
                        // this step.
                        if (emailEt.equalsIgnoreCase("") || passwordEt.equalsIgnoreCase("")) {

                            CommonMethods.getToastMessage(this, getResources().getString(R.string.enter_valid_details));
                            passwordET.setBackgroundResource(R.drawable.submission_empty_highlight);

                        } else {
                            // Without a network the request is skipped and only a toast is shown.
                            if (CommonMethods.isNetworkAvailable(this)) {
                                device_identifier = PreferenceConnector.readString(this, getString(R.string.device_identifier), "");
                                System.out.println("_______Device Identifier in login______ : " + device_identifier);

                                // Formats the current time as HH:mm:ss and parses it back. Parsing
                                // a time alone fills in the epoch day, so 10:00:00 gives 36000000
                                // when the zone is UTC; the value is only printed.
                                String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                                try {
                                    long millis = new SimpleDateFormat("HH:mm:ss").parse(currentTime).getTime();
                                    System.out.println("Date in milli hitting Time :: " + millis);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Queues the login request with the email, password, device
                                // identifier and a literal "1". Its reply arrives in
                                // jsonObjectResponse together with the loading dialog.
                                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, this, UserJsonBuilder.loginJsonBuilder(emailEt, passwordEt, device_identifier, "1"), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.singin_url), getResources().getString(R.string.loading_text)));
                            } else {
                                CommonMethods.getToastMessage(this, getResources().getString(R.string.no_network_available));
                            }

                        }
                    }
                } else if (signin.equalsIgnoreCase(getResources().getString(R.string.forgot_passwordtv))) {
                    emailmMatcher = patternEmail.matcher(emailEt);
                    show_password.setVisibility(View.GONE);
                    show_password_white.setVisibility(View.GONE);

                    if (emailmMatcher.matches()) {
                        emailInvalidTV.setVisibility(View.GONE);
                        if (!CommonMethods.isNetworkAvailable(this)) {
                            CommonMethods.hideSoftKeyboard(this);
                            CommonMethods.getToastMessage(this, getResources().getString(R.string.no_network_available));

                        }
                    } else {
                        emailET.setBackgroundResource(R.drawable.submission_empty_highlight);
                        emailInvalidTV.setVisibility(View.VISIBLE);
                        emailView.setVisibility(View.GONE);
                        passwordView.setVisibility(View.GONE);
                        mobileView.setVisibility(View.GONE);
                    }

                } else if (signin.equalsIgnoreCase(getResources().getString(R.string.sign_up))) {
                    // All three matchers are built from the current snapshots before the step is
                    // known; only the one for the current step is used.
                    mobileMatcher = patternMobileNumber.matcher(mobileNumberEt);
                    emailmMatcher = patternEmail.matcher(emailEt);
                    pwdMatcher = patternPassword.matcher(passwordEt);
                    show_password.setVisibility(View.GONE);
                    show_password_white.setVisibility(View.GONE);

                    // A String switch needs compile-time constant labels, hence the final local
                    // strings above; a value that matches none of them does nothing.
                    switch (currentView) {
                        case email_str:
                            // A valid email becomes a label, the password field opens, and
                            // currentView moves to the password step so the next submit checks the
                            // password.
                            if (emailmMatcher.matches()) {
                                emailInvalidTV.setVisibility(View.GONE);
                                emailET.setVisibility(View.GONE);
                                emailTV.setText(emailEt);
                                emailTV.setVisibility(View.VISIBLE);
                                passwordET.setVisibility(View.VISIBLE);
                                passwordView.setVisibility(View.GONE);
                                submitBT.setText(getResources().getString(R.string.next));
                                submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrows_right, 0);
                                currentView = getResources().getString(R.string.pass_word);
                                backBT.setVisibility(View.VISIBLE);
                                emailView.setVisibility(View.GONE);
                            } else {
                                emailET.setBackgroundResource(R.drawable.submission_empty_highlight);
                                emailInvalidTV.setVisibility(View.VISIBLE);
                                emailView.setVisibility(View.GONE);
                                passwordView.setVisibility(View.GONE);
                                mobileView.setVisibility(View.GONE);
                            }
                            break;

                        case password_str:
                            // A valid password is shown in passwordTV while the mobile field
                            // opens. The button becomes Submit for the last step, and currentView
                            // moves to the mobile step.
                            if (pwdMatcher.matches()) {
                                emailET.setVisibility(View.GONE);
                                emailInvalidTV.setVisibility(View.GONE);
                                passwordET.setVisibility(View.GONE);
                                passwordInvalidTV.setVisibility(View.GONE);
                                passwordTV.setText(passwordEt);
                                passwordTV.setVisibility(View.VISIBLE);
                                mobile_numberET.setVisibility(View.VISIBLE);
                                passwordView.setVisibility(View.GONE);
                                submitBT.setText(getResources().getString(R.string.submit));
                                submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                mobileView.setVisibility(View.GONE);
                                currentView = getResources().getString(R.string.mobilenumber);
                            } else {
                                passwordET.setBackgroundResource(R.drawable.submission_empty_highlight);
                                passwordInvalidTV.setVisibility(View.VISIBLE);
                                passwordView.setVisibility(View.GONE);
                                emailView.setVisibility(View.GONE);
                                mobileView.setVisibility(View.GONE);

                            }
                            break;
                        case mobile_str:
                            // The last step sends the sign-up request with email, mobile number
                            // and password; the reply goes to jsonObjectResponse.
                            if (mobileMatcher.matches()) {
                                mobNumInvalidTV.setVisibility(View.GONE);
                                if (CommonMethods.isNetworkAvailable(this)) {
                                    VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().
                                            initiateRequest(1, this, UserJsonBuilder.signupJsonBuilder(emailEt,
                                                            mobileNumberEt, passwordEt), this,
                                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.signup_url),
                                                    getResources().getString(R.string.loading_text)));
                                } else {
                                    CommonMethods.hideSoftKeyboard(this);
                                    CommonMethods.getToastMessage(this, getResources().getString(R.string.no_network_available));
                                }
                            } else {
                                mobile_numberET.setBackgroundResource(R.drawable.submission_empty_highlight);
                                mobNumInvalidTV.setVisibility(View.VISIBLE);
                                mobileView.setVisibility(View.GONE);
                                emailView.setVisibility(View.GONE);
                                passwordView.setVisibility(View.GONE);
                            }
                    }
                }
                break;
            // Enters forgot-password mode on the email step; sign_in stays visible as the way out
            // of this mode.
            case R.id.forgot_password:
                signInTV.setText(getResources().getString(R.string.forgot_passwordtv));
                submitBT.setText(getResources().getString(R.string.submit));
                submitBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                signUp.setVisibility(View.GONE);
                forgotPassword.setVisibility(View.GONE);
                sign_upTV.setVisibility(View.GONE);
                sign_in.setVisibility(View.VISIBLE);
                show_password.setVisibility(View.GONE);
                show_password_white.setVisibility(View.GONE);
                commonMethod();
                break;

            // Taps on the root layout only hide the soft keyboard.
            case R.id.login:
                CommonMethods.hideSoftKeyboard(this);
                break;
        }
    }

    /**
     * Resets the form to the email step for a new mode. It clears all three inputs and hides every
     * later field, error label and the back arrow. It also replaces any error highlight drawable
     * with the plain background colour.
     */
    private void commonMethod() {
        emailET.setText("");
        passwordET.setText("");
        mobile_numberET.setText("");
        emailET.setVisibility(View.VISIBLE);
        emailTV.setVisibility(View.GONE);
        emailInvalidTV.setVisibility(View.GONE);
        passwordET.setVisibility(View.GONE);
        passwordTV.setVisibility(View.GONE);
        passwordInvalidTV.setVisibility(View.GONE);
        mobile_numberET.setVisibility(View.GONE);
        mobNumInvalidTV.setVisibility(View.GONE);
        backBT.setVisibility(View.GONE);
        emailET.setBackgroundColor(getResources().getColor(R.color.email_et_color));
        passwordET.setBackgroundColor(getResources().getColor(R.color.email_et_color));
        mobile_numberET.setBackgroundColor(getResources().getColor(R.color.email_et_color));
    }

    /**
     * One DTO kept for the activity's lifetime; each dashboard-status reply overwrites its fields
     * before it is stored.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();

    /**
     * Method to make a service call based on the return response received actions will be done.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject,Dialog dialog) {
        // Replies are told apart by key in this order: dashboard_status first, then
        // language_labels. Anything else is treated as a sign-in or sign-up reply.
        try{
            ArrayList<DashboardsStatusDTO> dashboardsStatusDTOS=new ArrayList<>();
            String dashboardStatus = String.valueOf(jsonObject);
            // A separate object built by parsing the reply's text; the dashboard branch reads its
            // values from it.
            final JSONObject dashboard_statuses = new JSONObject(dashboardStatus);
            if (jsonObject.has("dashboard_status")) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // getString throws when a key is missing, which sends the reply to the catch block
                // and its error toast.
                final JSONObject dashboard_status = dashboard_statuses.getJSONObject("dashboard_status");

                String login_company_id = dashboard_status.getString("company_id");
                String activity_dashboard_status = dashboard_status.getString("activity_dashboard_status");
                String cornseed_dashboard_status = dashboard_status.getString("cornseed_dashboard_status");


                dashboardsStatusDTO.setLogin_company_id(login_company_id);
                dashboardsStatusDTO.setActivity_dahsboard_visibilty(activity_dashboard_status);
                dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cornseed_dashboard_status);
                dashboardsStatusDTOS.add(dashboardsStatusDTO);
                // Old rows are deleted before inserting, so after each reply the table holds only
                // the latest status.
                DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject(1));
                DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject(1), dashboardsStatusDTOS);

                // The role id comes from preferences, not from this reply. "3" opens the manager
                // dashboard on top of this screen. "4" and "5" open DashboardActivity in a cleared
                // task, so back does not return here. An empty value, "null" or any other id opens
                // nothing.
                String role_id = PreferenceConnector.readString(LoginActivity.this, "roleid", "");
                if (!"".equalsIgnoreCase(role_id) && !"null".equalsIgnoreCase(role_id) ) {
                    if (role_id.equalsIgnoreCase("3")) {
                        Intent loginSuccess = new Intent(LoginActivity.this, ManagerNDashboardActivity.class);
                        startActivity(loginSuccess);
                    } else if(role_id.equalsIgnoreCase("4")) {
                        Intent loginSuccess = new Intent(LoginActivity.this, DashboardActivity.class);
                        loginSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginSuccess);
                    }else if(role_id.equalsIgnoreCase("5")) {
                        Intent loginSuccess = new Intent(LoginActivity.this, DashboardActivity.class);
                        loginSuccess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginSuccess);
                    }
                }
            } else if (jsonObject.has("language_labels")) {
                // Stores the parsed labels and marks the user as logged in. The raw, untrimmed
                // field texts are saved as user name and password.
                LanguageLabelsParser.languageLabelsDTO(jsonObject, this);
                PreferenceConnector.writeBoolean(this, getResources().getString(R.string.login_status), true);
                PreferenceConnector.writeString(this, getResources().getString(R.string.login_user_name), emailET.getText().toString());
                PreferenceConnector.writeString(this, getResources().getString(R.string.login_password), passwordET.getText().toString());
                if(dialog!=null)
                    dialog.dismiss();

            } else {
                //Code for user login
                UserJsonParser.parseUserJsonResponse(jsonObject, this, emailET.getText().toString(),
                        passwordET.getText().toString(), sign_in, forgotPassword, signUp,this);

                if (dialog != null) {
                    dialog.dismiss();
                }
                // Replies without a status key stop here, once they have been parsed and the
                // dialog closed.
                if(!jsonObject.has("status"))
                    return;


                // optBoolean gives false for a non-boolean value, so only true or "true"
                // continues. The dashboard-status request then goes out with an empty body and the
                // access token appended to the URL. Without a network nothing is sent and no toast
                // is shown.
                if (jsonObject.optBoolean("status")) {


                    if (CommonMethods.isNetworkAvailable(this)) {
                        String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                        try {
                            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, this, dashboardStatus(this), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.dashboard_status) + accessToken, getResources().getString(R.string.loading_text)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
    } catch(Exception e1){
            // Any parse or database failure closes the dialog and shows a generic toast instead of
            // crashing the screen.
            e1.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
            CommonMethods.getToastMessage(this, "Unable to process the server response");
       }

    }

    /**
     * Method to make an error response occurred in service calling.
     */
    @Override
    public void errorResponse(VolleyError error,Dialog dialog) {
        // Closes the loading dialog first so it cannot stay open, then hands the Volley error to
        // the shared toast helper.
        if (dialog != null) {
            dialog.dismiss();
        }

        CommonMethods.displayErrorToast(error, this);
    }

    /**
     * Empty; the replies this class handles arrive through the overload that also receives the
     * dialog.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {

    }


    /**
     * Shows a language picker without a title. Each choice stores its name in EnglishStr, passes
     * it to hitService and closes the dialog; all four listeners write that same field.
     */
    public void languageAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_dialog);
        TextView english = (TextView) dialog.findViewById(R.id.english_TV);
        TextView hindi = (TextView) dialog.findViewById(R.id.hindi_TV);
        TextView telugu = (TextView) dialog.findViewById(R.id.telugu_TV);
        TextView tamil = (TextView) dialog.findViewById(R.id.tamil_TV);
        english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnglishStr = "English";

                hitService(EnglishStr);
                dialog.dismiss();
            }
        });
        telugu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnglishStr = "Telugu";

                hitService(EnglishStr);
                dialog.dismiss();
            }
        });
        hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnglishStr = "Hindi";

                hitService(EnglishStr);

                dialog.dismiss();
            }
        });
        tamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnglishStr = "Tamil";

                hitService(EnglishStr);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the language change only when a network is available. Without one it returns quietly,
     * so the toast in i5LanguagehitService is not reached from here. Exceptions from building or
     * queueing the request are printed and swallowed.
     */
    public void hitService(String inputStr) {
        if (CommonMethods.isNetworkAvailable(this)) {
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");


            try {
                i5LanguagehitService(inputStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Body for the dashboard-status request: a new empty object on every call, whatever activity
     * is passed.
     */
    public static JSONObject dashboardStatus(AppCompatActivity appCompatActivity) {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

    /**
     * Posts the language name to the language-change URL with the access token appended; the reply
     * is delivered to jsonObjectResponse like the others.
     */
    public void i5LanguagehitService(String inputStr) {
        if (CommonMethods.isNetworkAvailable(this)) {
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, this, SettingsJsonBuilder.i5languageChangeJsonBuilder(inputStr), this, getResources().getString(R.string.common_url_ifive) + getResources().getString(R.string.i5_language_change)
                    + accessToken, getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(this, "No Network Available");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop so Google Analytics records when this screen starts and stops.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop runs.
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

}
