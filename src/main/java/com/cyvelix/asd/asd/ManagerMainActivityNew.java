/*
 * Runs the manager's home screen, where a bottom navigation bar either puts a timeline fragment
 * into a container or opens other activities. A handler polls the "noti" preference once a second
 * and puts a badge on the feeds item. On creation it starts the SMS Retriever listener and posts
 * the user id to a verification endpoint. The JSON reply reaches jsonObjectResponse, which opens a
 * non-cancelable dialog when the number is "not-verified". In that dialog, a submitted number is
 * sent as requestOtp, and a true status switches to an OTP view with a 91-second countdown. A
 * typed or SMS-delivered code is sent as existinguser, and a true status shows the success view.
 * Every request passes this activity as its listener, so replies are told apart only by their
 * "function" field.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hbb20.CountryCodePicker;
import com.cyvelix.asd.R;
import com.cyvelix.asd.fragments.ManagerTimelineFragment;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SMSReceiver;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import org.json.JSONObject;

/**
 * Volley replies arrive through JsonResponse and retrieved SMS codes through OTPReceiveListener.
 * The GoogleApiClient callbacks below have empty bodies.
 */
public class ManagerMainActivityNew extends AppCompatActivity implements JsonResponse, SMSReceiver.OTPReceiveListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    public RelativeLayout activity_main;
    private BottomNavigationView bottomNavigation;
    /**
     * Holds the time of the last back press that did not exit. Because it is static, it is shared
     * by every instance in the process, and it starts at 0.
     */
    private static long back_pressed;
    /**
     * The navigation listener commits whatever this holds after every selection. Items that start
     * activities therefore re-commit the fragment that was last assigned here.
     */
    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    public static final String TAG = FFMainActivityNew.class.getSimpleName();
    /**
     * Request code that onActivityResult compares against before it reads a returned Credential.
     */
    private int RESOLVE_HINT = 2;
    GoogleApiClient apiClient;
    private SMSReceiver smsReceiver;
    /**
     * Points at the most recently created instance. onDestroy clears it only when it still points
     * at that instance, so a newer instance keeps its reference.
     */
    private static ManagerMainActivityNew otpInstance;
    /**
     * These strings are shared across the dialog flow. Country_Code is set when the dialog opens.
     * mobi_str is set on submit and reused by resend, by the SMS path and by the success text.
     * mn_with_countrycode is what the OTP submit button sends.
     */
    String hashkey,Country_Code,mn_with_countrycode,otpSTR,currentView_otp,mobi_str;
    /**
     * companyid is re-read from preferences each time the dashboard item is selected.
     */
    int companyid,counter;
    AlertDialog alertDialog_validate_mobi;
    /**
     * Holds the countdown started by reverseTimer so that onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Kept so onDestroy can remove the self-reposting badge runnable. Without that, the runnable
     * keeps rescheduling after the activity is gone.
     */
    private Handler badgeHandler;

    /**
     * These views belong to the verification dialog and stay null until showCustomDialog inflates
     * it. That is why onOTPReceived checks otp_ET before touching it.
     */
    TextView mn_submitBTN,timer_TV,header_text_TV,mn_error_msg_TV,submit_otp_BTN,success_msg_TV,resend_otp_BTN,invalid_otp_TV,okBTN;
    EditText mobile_number_ET,otp_ET;
    LinearLayout mn_layout_LL,otp_layout_LL,success_layout_LL;
    ImageView mobile_number_IV;
    CountryCodePicker ccp;
    ProgressBar progBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_main_activity);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        BottomNavigationViewHelper.removeShiftMode(bottomNavigation);

        try {
            // The runnable posts itself again 1000 ms after each run, so the "noti" check repeats
            // every second until onDestroy clears the handler's queue.
            final Handler handler = new Handler();
            badgeHandler = handler;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PreferenceConnector.readBoolean(ManagerMainActivityNew.this, "noti", false)){
                        FFMainActivityNew.showBadge(ManagerMainActivityNew.this, bottomNavigation, R.id.feeds_icon, "");
                    }
                    handler.postDelayed(this, 1000);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorded after the badge poll is scheduled. onDestroy releases it only if no later
        // instance has replaced it.
        otpInstance = this;
        activity_main = findViewById(R.id.activity_main);

        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            // The "noti" flag is cleared before the badge is removed. Otherwise
                            // the next one-second poll would add the badge straight back.
                            case R.id.feeds_icon:
                                if (CommonMethods.isNetworkAvailable(ManagerMainActivityNew.this)) {
                                    PreferenceConnector.writeBoolean(ManagerMainActivityNew.this, "noti", false);
                                    removeBadge(bottomNavigation, R.id.feeds_icon);
                                    Intent feeds_intent = new Intent(ManagerMainActivityNew.this, ManagerFeedsActivity.class);
                                    startActivity(feeds_intent);
                                } else {
                                    CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
                                }
                                break;
                            case R.id.timeline_icon:
                                // Each selection of the timeline item builds a fresh
                                // ManagerTimelineFragment, which the transaction after the switch
                                // puts into main_container.
                                fragment = new ManagerTimelineFragment();
                                break;
                            case R.id.dashboard_icon:
                                // Read with a default of 0. When the id is 217, the user gets a
                                // snack message instead of the dashboard activity. The network
                                // check comes first either way.
                                companyid = PreferenceConnector.readInteger(ManagerMainActivityNew.this, "company_id", 0);
                                if (CommonMethods.isNetworkAvailable(ManagerMainActivityNew.this)) {
                                if (companyid == 217) {
                                    CommonMethods.getSnackMessage(activity_main, "Yet to be activated");
                                } else {
                                    Intent mactivity_dasboard_intent = new Intent(ManagerMainActivityNew.this, MActivityDashboardNewActivity.class);
                                    startActivity(mactivity_dasboard_intent);
                                }
                                } else {
                                    CommonMethods.getSnackMessage(activity_main, getString(R.string.no_internt_connection));
                                }
                                break;
                            case R.id.profile_icon:
                                Intent profile_intent = new Intent(ManagerMainActivityNew.this, Manager_ProfileDetailsActivity.class);
                                startActivity(profile_intent);
                                break;
                        }
                        // Runs for every item, including those that only launch an activity, and
                        // returning true marks the tapped item as selected.
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_container, fragment);
                        fragmentTransaction.commit();
                        return true;
                    }
                });
        // Commits the initial timeline fragment so the container has content before any navigation
        // item is tapped.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new ManagerTimelineFragment();
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.commit();

        // The "id" preference defaults to 0, so a missing id is sent as the string "0".
        String userID = String.valueOf(PreferenceConnector.readInteger(ManagerMainActivityNew.this, "id", 0));
        try {
            // This fixed value is passed as the hashkey field on every requestOtp call, whether
            // from submit or resend.
            hashkey="zsxLEHfmu41";

            System.out.println("****************HashKey***************: " + hashkey);
            // The listener starts before the verification check, so a code that arrives after a
            // later requestOtp can still be caught. On success, requestOtp also restarts the
            // listener.
            startSMSListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is handled in jsonObjectResponse. If there is no network, nothing is sent and
        // the dialog never appears.
        check_MN_verifictaion(userID);
    }

    ////////////////////// OTP verification starts here /////////////////////////////////////////////////////////

    /**
     * Starting SMSReceiver
     */

    private void startSMSListener() {
        try {
            // Any previous receiver is unregistered before it is replaced, so repeated calls from
            // onCreate and from each successful requestOtp leave only one registered.
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);
            SmsRetrieverClient client = SmsRetriever.getClient(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The receiver is registered before startSmsRetriever is called, so a
            // retrieved-message broadcast cannot arrive while nothing is listening for it.
            registerReceiver(smsReceiver, intentFilter);
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // API successfully started
                    System.out.println("^^^^^^^^^^^^ API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Fail to start API
                    System.out.println("^^^^^^^^^^^^ FAILED TO API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onOTPReceived(String otpcode) {
        // Acts only while a receiver exists and the dialog has been inflated. Setting smsReceiver
        // to null afterwards stops onDestroy and startSMSListener from unregistering the same
        // receiver a second time.
        if (smsReceiver != null && otp_ET != null) {
            otp_ET.setText(otpcode);
            unregisterReceiver(smsReceiver);

            String userID = String.valueOf(PreferenceConnector.readInteger(ManagerMainActivityNew.this, "id", 0));
            // An empty code or the literal text "null" shows the invalid-OTP message and sends no
            // request.
            if (!otp_ET.getText().toString().equalsIgnoreCase("") && !otp_ET.getText().toString().equalsIgnoreCase("null")){
                // This path sends mobi_str, the bare number entered on submit, as mobile_number,
                // with the country code in its own field.
                call_checkOTP_API(otp_ET.getText().toString(),mobi_str,userID,Country_Code);
            } else {
                invalid_otp_TV.setVisibility(View.VISIBLE);
            }
            smsReceiver = null;

        }
    }

    @Override
    public void onOTPTimeOut() {
    }
    @Override
    public void onOTPReceivedError(String error) {
    }

    @Override
    public void onDestroy() {
        // Each registered resource is released only if it was actually created, because the dialog
        // flow may never have run.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
        if (badgeHandler != null) {
            badgeHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (otpInstance == this) {
            otpInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the RESOLVE_HINT request code together with RESULT_OK reads the Credential
        // parcelable from the returned intent.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {}
    @Override
    public void onConnectionSuspended(int i) {}
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}


    // To fetch device country code starts here /////////////////////////////////////////////////////////
    public String GetCountryZipCode(){
        // Uppercases the SIM country ISO and scans DialingCountryCode, whose entries split on a
        // comma into a dialing code and an ISO code. The first entry whose trimmed ISO equals the
        // SIM's gives the result. For example, "91,IN" with SIM "in" returns "91". When nothing
        // matches, the result is "".
        String countryID = "";
        String CountryZipCode = "";

        TelephonyManager manager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        countryID= manager.getSimCountryIso().toUpperCase();

        System.out.println("***********CountryID********** : " + countryID);
        String[] rl=this.getResources().getStringArray(R.array.DialingCountryCode);
        for(int i=0;i<rl.length;i++){
            // An entry without a comma would make g[1] throw. showCustomDialog catches that, and
            // Country_Code then keeps its previous value.
            String[] g=rl[i].split(",");

            System.out.println("***********g[1].trim()********** : " + g[1].trim());
            if(g[1].trim().equals(countryID.trim())){
                CountryZipCode=g[0];
                System.out.println("***********g[0].trim()********** : " + g[0].trim());
                break;
            }else {
                // The result is reset on each mismatch, so only a match that breaks out of the
                // loop leaves a non-empty code.
                CountryZipCode = "";
            }
        }
        return CountryZipCode;
    }

    public void check_MN_verifictaion(String userID) {
        // The access token is appended to the URL rather than placed in the JSON body, which
        // carries only userid.
        if (CommonMethods.isNetworkAvailable(this)) {
            JSONObject jsonObject = new JSONObject();
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            try {
                jsonObject.put("userid", userID);
                System.out.println("=====jsonObject checkmnVerification in Manager====== :  " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyInstance.getInstance(this).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                            this, jsonObject, this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.manager_mn_verification) + accessToken,
                            getResources().getString(R.string.loading_text)));
        }
    }

    /**
     * To verify the mobile number
     * Popup
     */
    public void showCustomDialog() {
        // The content view is passed only so the inflated layout gets proper layout params. With
        // attachToRoot false, the view belongs to the dialog.
        ViewGroup viewGroup = findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.mobile_number_validation, viewGroup, false);

        mobile_number_ET = dialogView.findViewById(R.id.mobile_number_ET);

        mn_submitBTN = dialogView.findViewById(R.id.mn_submitBTN);
        timer_TV = dialogView.findViewById(R.id.timer_TV);
        header_text_TV = dialogView.findViewById(R.id.header_text_TV);
        mn_error_msg_TV = dialogView.findViewById(R.id.mn_error_msg_TV);

        submit_otp_BTN = dialogView.findViewById(R.id.submit_otp_BTN);
        mobile_number_IV = dialogView.findViewById(R.id.mobile_number_IV);
        mn_layout_LL = dialogView.findViewById(R.id.mn_layout_LL);
        otp_layout_LL = dialogView.findViewById(R.id.otp_layout_LL);
        success_layout_LL = dialogView.findViewById(R.id.success_layout_LL);
        resend_otp_BTN = dialogView.findViewById(R.id.resend_otp_BTN);
        okBTN= dialogView.findViewById(R.id.okBTN);
        invalid_otp_TV= dialogView.findViewById(R.id.invalid_otp_TV);
        otp_ET= dialogView.findViewById(R.id.otp_ET);
        success_msg_TV= dialogView.findViewById(R.id.success_msg_TV);
        ccp = dialogView.findViewById(R.id.ccp);

        // Linking the number field lets getFullNumberWithPlus combine the picker's selected code
        // with the typed digits.
        ccp.registerCarrierNumberEditText(mobile_number_ET);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        //finally creating the alert dialog and displaying it
        alertDialog.setView(dialogView);
        alertDialog_validate_mobi = alertDialog.create();
        // A non-cancelable dialog ignores back presses and outside touches. Only the okBTN
        // listener dismisses it.
        alertDialog_validate_mobi.setCancelable(false);
        alertDialog_validate_mobi.show();

        // auto assignment for country code starts here  /////////////////////////////////////////////////////////////////////////////////////
        try {
            // If GetCountryZipCode throws, both assignments are skipped. On the first opening
            // Country_Code stays null, parseInt(null) then throws NumberFormatException, and the
            // picker's code is used instead.
            Country_Code = GetCountryZipCode();
            Country_Code ="+"+Country_Code;

            System.out.println("***********+Country_Code in ManagerMainActivityNew********** : " + Country_Code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer.parseInt accepts a leading plus sign, so "+91" parses to 91 and the picker
        // selects that dialing code. Without a SIM country the code is a lone "+", and the
        // picker's own code is sent instead.
        try {
            ccp.setCountryForPhoneCode(Integer.parseInt(Country_Code));
        } catch (NumberFormatException e) {
            Country_Code = ccp.getSelectedCountryCodeWithPlus();
        }
        System.out.println("***********ccp.getSelectedCountryCode() ManagerMainActivityNew********** : " + ccp.getSelectedCountryCode());
        System.out.println("***********ccp.getSelectedCountryCodeWithPlus() ManagerMainActivityNew********** : " + ccp.getSelectedCountryCodeWithPlus());

        // Locked after the code is chosen, so the user cannot change the country that was derived
        // from the SIM or picker.
        ccp.setCcpClickable(false);

        //On button click event
        mn_submitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mobi_str = mobile_number_ET.getText().toString();
                // Strips all whitespace, so "98765 43210" becomes "9876543210" with length 10.
                mobi_str = mobi_str.replaceAll("\\s+", "");
                System.out.println("***********mobi_str.length()********** : " + mobi_str.length());

                String userID = String.valueOf(PreferenceConnector.readInteger(ManagerMainActivityNew.this, "id", 0));

                // For +91 the number must be exactly 10 characters after stripping. Any other
                // country accepts 5 or more characters, with no upper limit.
                if (ccp.getSelectedCountryCodeWithPlus().equalsIgnoreCase("+91")) {
                    // mn_with_countrycode is assigned on both paths. The submit button
                    // sends it, while the SMS path in onOTPReceived sends mobi_str.
                    mn_with_countrycode = ccp.getFullNumberWithPlus();
                    System.out.println("***********Mobile number with country code ManagerMainActivityNew********** : " + mn_with_countrycode);

                    if (mobi_str.length() == 10) {
                        // The parameter named mnWithCountryCode receives the bare number here, and
                        // the dialing code travels separately as country_code.
                        call_MobileNumber_API(mobi_str, userID, hashkey ,Country_Code);
                    } else {
                        mn_error_msg_TV.setVisibility(View.VISIBLE);
                        mn_error_msg_TV.setText(getResources().getString(R.string.enter_valid_mobile_number));
                    }
                } else {
                    mn_with_countrycode = ccp.getFullNumberWithPlus();
                    if( mobi_str.length() >= 5 ){
                        call_MobileNumber_API(mobi_str,userID,hashkey,Country_Code);
                    } else {
                        mn_error_msg_TV.setVisibility(View.VISIBLE);
                        mn_error_msg_TV.setText(getResources().getString(R.string.enter_valid_mobile_number));
                    }
                }
            }
        });

        submit_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userID = String.valueOf(PreferenceConnector.readInteger(ManagerMainActivityNew.this, "id", 0));
                if (!otp_ET.getText().toString().equalsIgnoreCase("") && !otp_ET.getText().toString().equalsIgnoreCase("null")){
                    call_checkOTP_API(otp_ET.getText().toString(),mn_with_countrycode,userID,Country_Code);
                } else {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                }
            }
        });

        okBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_validate_mobi.dismiss();
            }
        });

        resend_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userID = String.valueOf(PreferenceConnector.readInteger(ManagerMainActivityNew.this, "id", 0));
                // Resend reuses mobi_str from the last submit press, so it sends the number as it
                // was then, whatever the field shows now.
                call_MobileNumber_API(mobi_str,userID,hashkey,Country_Code);
            }
        });
    }

    /**
     * Once your phone number sent successfully function will navigating to OTP page
     */
    public void call_OTP(){
        // Switches the dialog from the number view to the OTP view. The resend button stays hidden
        // until the countdown finishes.
        header_text_TV.setText(getResources().getString(R.string.verify_your_OTP));
        timer_TV.setVisibility(View.VISIBLE);
        mobile_number_IV.setImageResource(R.drawable.vector_mobile_otp_icon);
        mn_layout_LL.setVisibility(View.GONE);
        otp_layout_LL.setVisibility(View.VISIBLE);
        resend_otp_BTN.setVisibility(View.GONE);
        submit_otp_BTN.setVisibility(View.VISIBLE);
        currentView_otp = getString(R.string.verification_txt);
        reverseTimer();
    }

    /**
     * Starts the OTP countdown; when it ends, the resend button replaces the submit button
     */
    public void reverseTimer() {
        // Runs 91000 ms with one-second ticks. A first tick near 90999 ms gives 90 s, which
        // formats as " 01:30". At 75000 ms it shows " 01:15". The leading space matches the "
        // 00:00" that onFinish writes.
        timer = new CountDownTimer(91000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                timer_TV.setText(String.format(" %02d",minutes) + ":" + String.format("%02d",seconds));
            }
            public void onFinish() {
                timer_TV.setText(" 00:00");
                // When time runs out, resend replaces submit, so the user must request a new code
                // before submitting again.
                resend_otp_BTN.setVisibility(View.VISIBLE);
                submit_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setAllCaps(true);
            }
        }.start();
    }

    /**
     * Once OTP and mobile number are successfully validated success alert will send
     */
    public void show_Success_Popup(){
        header_text_TV.setText("Verified");
        timer_TV.setVisibility(View.GONE);
        // The message uses mobi_str, the bare number, not the number with its country code.
        success_msg_TV.setText(mobi_str+" "+getResources().getString(R.string.has_been_successfully_validated));
        success_layout_LL.setVisibility(View.VISIBLE);
        otp_layout_LL.setVisibility(View.GONE);
        mn_layout_LL.setVisibility(View.GONE);
    }

    public void call_checkOTP_API(String obtVal,String mnWithCountryCode,String userID, String country_code){
        // This posts to the same usermanagement endpoint as requestOtp, with function set to
        // existinguser. jsonObjectResponse routes on the "function" field of the reply itself.
        if (CommonMethods.isNetworkAvailable(this)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userID);
                jsonObject.put("otp", obtVal);
                jsonObject.put("country_code", country_code);
                jsonObject.put("mobile_number", mnWithCountryCode);
                jsonObject.put("function", "existinguser");
                jsonObject.put("device_identifier", "abcd");
                System.out.println("=====jsonObject checkOTP====== :  " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VolleyInstance.getInstance(this).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                            this, jsonObject, this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.usermanagement_api),
                            getResources().getString(R.string.loading_text)));
            // The READ_SMS request runs after the call is queued, and only when the network check
            // passed.
            requestingReadSmsPermission();
        }
    }

    public void call_MobileNumber_API(String mnWithCountryCode,String userID, String hashCodeSend, String country_code){
        // Without a network, this method sends nothing and shows no message, so the dialog stays
        // on its current view.
        if (CommonMethods.isNetworkAvailable(this)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", userID);
                jsonObject.put("mobile_number", mnWithCountryCode);
                jsonObject.put("country_code", country_code);
                jsonObject.put("function", "requestOtp");
                jsonObject.put("hashkey", hashCodeSend);

                System.out.println("=====jsonObject requestOtp====== :  " + jsonObject);
                System.out.println("=====jsonObject requestOtp====== :  " + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            VolleyInstance.getInstance(this).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                            this, jsonObject, this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.usermanagement_api),
                            getResources().getString(R.string.loading_text)));
            requestingReadSmsPermission();
        }
    }

    /**
     * Request for reading the device SMS
     */

    private void requestingReadSmsPermission() {
        try {
            // The permission is requested only while READ_SMS is not granted. Both branches issue
            // the same request with code 4000.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 4000);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 4000);
                }
            }
        } catch ( Exception e ){
            e.printStackTrace();
        }
    }

    public static void showBadge(Context context,BottomNavigationView
            bottomNavigationView, int itemId, String value) {
        // Any existing badge is removed first, so repeated calls leave at most one badge on the
        // item.
        removeBadge(bottomNavigationView, itemId);
        BottomNavigationItemView itemView =
                bottomNavigationView.findViewById(itemId);
        View badge = LayoutInflater.from(context)
                .inflate(R.layout.badge_layout, bottomNavigationView, false);
        TextView text =
                badge.findViewById(R.id.badge_text_view);
        text.setText(value);
        itemView.addView(badge);
    }

    public static void removeBadge(BottomNavigationView
                                           bottomNavigationView, int itemId) {
        BottomNavigationItemView itemView =
                bottomNavigationView.findViewById(itemId);
        // A child count of exactly 3 is taken to mean a badge sits at index 2. Any other count
        // leaves the item untouched.
        if (itemView.getChildCount() == 3) {
            itemView.removeViewAt(2);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 stores that time. A
        // second press at 11500 exits, because 12000 > 11500, while a press at 12500 only shows
        // the message again and restarts the window.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
        } else {
            CommonMethods.getSnackMessage(activity_main, getString(R.string.press_once_again_to_exit));
            back_pressed = System.currentTimeMillis();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        try {
            System.out.println("===mobilevalidation_status=== : " + jsonObject);
            // optString returns "" for a missing key, so this check runs harmlessly on every
            // reply. Only a reply carrying "not-verified" opens the dialog.
            String mobilevalidation_status =  jsonObject.optString("mobilevalidation_status");

            if (mobilevalidation_status.equalsIgnoreCase("not-verified")) {
                showCustomDialog();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Verification replies have no function field and fall through to default. Only
            // requestOtp and existinguser replies change the dialog.
            String functionStr = jsonObject.optString("function");
            switch (functionStr) {
                case "requestOtp":
                    if (jsonObject.optString("status").equalsIgnoreCase("true")) {
                        try {
                            // Restarts the SMS listener, because onOTPReceived unregisters and
                            // drops the receiver after each delivered code.
                            startSMSListener();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        call_OTP();
                        // Safe to touch here because requestOtp is only sent from inside the
                        // dialog, which has already inflated mn_error_msg_TV.
                        mn_error_msg_TV.setVisibility(View.GONE);
                    } else {
                        mn_error_msg_TV.setVisibility(View.VISIBLE);
                        mn_error_msg_TV.setText(jsonObject.optString("message"));
                        CommonMethods.getSnackMessage(activity_main, jsonObject.optString("message"));
                    }
                    break;

                case "existinguser":
                    if (jsonObject.optString("status").equalsIgnoreCase("true")) {
                        show_Success_Popup();
                    } else {
                        // A false status only shows the invalid message, and the OTP view and
                        // countdown keep running.
                        invalid_otp_TV.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } catch ( Exception e ){
            e.printStackTrace();
        }
    }
    /**
     * Volley errors show nothing and leave the dialog in whatever view it was in.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

    }
}
