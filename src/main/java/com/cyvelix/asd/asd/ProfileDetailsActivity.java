/*
 * Shows the signed-in user's profile and lets them change their mobile number and photo, saving
 * the change only after an SMS one-time code is confirmed. onCreate starts an SMS Retriever
 * listener and asks the server for the profile. Every server reply, whatever request it answers,
 * arrives in jsonObjectResponse, which tells replies apart by the keys they carry and moves the
 * flow on. The edit path runs Save, then callOTP, then the code dialog, then call_checkOTP_API,
 * then profileEdit, then recreate. profileDto is shared by all steps: the local database fills it,
 * and a picked photo is held in it until profileEdit sends it.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ProfileDAO;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ImagePathBase64Pair;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProfileDto;
import com.cyvelix.asd.jsonbuilders.ProfileJsonBuilder;
import com.cyvelix.asd.jsonparsers.ProfileJsonParser;
import com.cyvelix.asd.utils.CircularView;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.ImageHandler;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SMSRrceiver_Profile;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.squareup.picasso.Picasso;

import interfaces.JsonResponse;
import interfaces.OnImageSelectedListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as its own click handler, network callback, SMS code listener and image picker listener, so
 * replies from different requests all arrive in the same two callback methods.
 */
public class ProfileDetailsActivity extends AppCompatActivity implements
        SMSRrceiver_Profile.OTPReceiveListener, View.OnClickListener, JsonResponse,
        OnImageSelectedListener {
    private static final String TAG = ProfileDetailsActivity.class.getSimpleName();
    private RelativeLayout profileRL;
    private ImageButton backArrowIB, menuIB;
    private TextView id, idTV, nameTV;
    private TextView email, emailTV;
    private TextView phone;
    private EditText phoneET;
    private TextView headquarters, activedays_TV, activity_count_TV;
    TextView score_TV, score_name_TV;
    private Pattern patternPhone;
    private TextView headquartersTV;
    private TextView reportingmanagerTV;
    private TextView reportingmanager;
    private Button saveBT, cancelBT;
    private CircularView profilePhoto;

    private Footer footer;

    private int phonenoedit;
    private CountDownTimer timer;
    TextView timer_TV, submit_otp_BTN, cancel_otp_BTN, reading_otp_text_TV, resend_otp_BTN;
    TextView invalid_otp_TV, okBTN, success_msg_TV, mn_error_msg_TV, mn_submitBTN;
    TextView header_text_TV;
    EditText mobile_number_ET, confirm_password_edittext, otp_ET;
    String otpSTR, mobi_str, currentView_otp;
    /**
     * Guards the network profile fetch. onCreate sets it true and call_profileAPI clears it on its
     * first network request, so any later call on the same instance loads the local copy and shows
     * the no-network message instead.
     */
    private boolean serviceHitStatus;
    ProgressBar progBar;
    /**
     * Sent to the server with each OTP request through ProfileJsonBuilder.otpinProfile in callOTP.
     */
    String hashkey;
    /**
     * Registered once in onCreate and set to null once it is unregistered, in onOTPReceived or
     * onDestroy, so the null checks there prevent a second unregister.
     */
    private SMSRrceiver_Profile smsReceiver;
    LinearLayout otp_layout_LL, linear_mobile, success_layout_LL, mn_layout_LL;
   RelativeLayout main_LL;
    LinearLayout main_layout_LL;
    /**
     * Replaced by a fresh database read each time loadData or loadDataUpdate runs, so a photo held
     * here but not yet sent by profileEdit is dropped then.
     */
    private ProfileDto profileDto;
    private static LoginActivity_New otpInstance;
    /**
     * Holds the OTP dialog most recently built by showCustomDialog; it stays null until the first
     * reply saying a code was sent.
     */
    AlertDialog alertDialog_validate_mobi;
    TextView timeline_text_TV, timeline_value_TV, knowledge_name_TV, knowledge_value_TV,privacy_policy_TV,terms_and_condi_TV;
    int counter, firstIndex;
    /**
     * Rewritten from the phone field, trimmed, on every click routed through onClick. The dialog
     * buttons have their own listeners, so the value from the Save click is the one later sent by
     * callOTP, call_checkOTP_API and profileEdit.
     */
    String phoneNumber;
    FrameLayout password_FL;
    private ImageView cameraImage;
    ImageView editBT,mobile_number_IV,verified_IV;
    Button newpassword_BTN;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS =
            new ArrayList<>();
    CheckBox terms_and_condi_CB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DBHandler.getInstance(this);
        // Must be true before call_profileAPI runs, or the network fetch is skipped and only the
        // stored profile is shown.
        serviceHitStatus = true;
        setContentView(R.layout.new_profile_details);

        timeline_text_TV = findViewById(R.id.timeline_text_TV);
        timeline_value_TV = findViewById(R.id.timeline_value_TV);
        knowledge_name_TV = findViewById(R.id.knowledge_name_TV);
        knowledge_value_TV = findViewById(R.id.knowledge_value_TV);
        linear_mobile = findViewById(R.id.linear_mobile);
        nameTV = findViewById(R.id.nameTV);
        activedays_TV = findViewById(R.id.activedays_TV);
        score_TV = findViewById(R.id.score_TV);
        score_name_TV = findViewById(R.id.score_name_TV);
        activity_count_TV = findViewById(R.id.activity_count_TV);
        main_LL = findViewById(R.id.main_LL);
        headquartersTV = findViewById(R.id.headquartersTV);
        reportingmanagerTV = findViewById(R.id.reportingmanagerTV);
        emailTV = findViewById(R.id.emailTV);
        phoneET = findViewById(R.id.phoneET);
        cancelBT = findViewById(R.id.cancelBT);
        // The number stays read-only until the edit button enables it.
        phoneET.setEnabled(false);

        editBT = findViewById(R.id.editBT);
        editBT.setOnClickListener(this);

        saveBT = findViewById(R.id.saveBT);
        cancelBT = findViewById(R.id.cancelBT);
        cancelBT.setOnClickListener(this);
        saveBT.setOnClickListener(this);
        profilePhoto = (CircularView) findViewById(R.id.profilePhoto);
        // The photo opens the picker only after edit mode makes it clickable and attaches the
        // click listener.
        profilePhoto.setClickable(false);
        cameraImage = findViewById(R.id.cameraImage);

        // The regex needs exactly ten digits, one digit followed by nine more and anchored at both
        // ends. "1234567890" matches, while "+911234567890" or a nine-digit number does not.
        // Surrounding spaces are trimmed off in onClick before matching.
        patternPhone = Pattern.compile("^[0-9]\\d{9}$");
        verified_IV=findViewById(R.id.verified_IV);

        // A failure to start the listener is only logged; the code can still be typed into the
        // dialog by hand.
        try {

            hashkey = "zsxLEHfmu41";

            System.out.println("****************HashKey***************: " + hashkey);

            startSMSListener();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The reply goes to jsonObjectResponse, where the parser fills profileDto and loadData
        // draws it.
        call_profileAPI();
    }

    public void call_profileAPI() {



        // Goes to the server only while online and only once per instance. Otherwise it shows the
        // copy stored in the local database along with a no-network message. Request type 0 is
        // sent with no body, and the access token is appended to the URL.
        if (CommonMethods.isNetworkAvailable(this) && serviceHitStatus) {
            serviceHitStatus = false;
            String text_Token = PreferenceConnector.readString(ProfileDetailsActivity.this, getResources().getString(R.string.access_token), "");
            VolleyInstance.getInstance(ProfileDetailsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(0, ProfileDetailsActivity.this, null,
                    ProfileDetailsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_details_url) +
                            text_Token, getResources().getString(R.string.loading_text)));
        } else {
            loadDataUpdate();
            CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_network_available));
        }

        // The verified icon is hidden only when the stored mn_validation flag reads not-verified,
        // in any letter case; an empty or missing flag shows it. loadData may later set the icon
        // again from the stored number.
        if (PreferenceConnector.readString(this, "mn_validation", "").
                equalsIgnoreCase("not-verified")) {
            verified_IV.setVisibility(View.GONE);
        }else {
            verified_IV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opened from jsonObjectResponse when the server reports that a code was sent. The dialog
     * cannot be dismissed by back or an outside touch, so it closes only through its own buttons
     * or a server reply. Each call inflates fresh views and rebinds the view fields, so the timer
     * and buttons refer to the latest dialog.
     */
    public void showCustomDialog() {
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.forgotpassword_otp_activity, viewGroup, false);
        timer_TV = dialogView.findViewById(R.id.timer_TV);
        submit_otp_BTN = dialogView.findViewById(R.id.submit_otp_BTN);
        cancel_otp_BTN = dialogView.findViewById(R.id.cancel_otp_BTN);
        reading_otp_text_TV = dialogView.findViewById(R.id.reading_otp_text_TV);
        mobile_number_IV = dialogView.findViewById(R.id.mobile_number_IV);
        otp_layout_LL = dialogView.findViewById(R.id.otp_layout_LL);
        success_layout_LL = dialogView.findViewById(R.id.success_layout_LL);
        resend_otp_BTN = dialogView.findViewById(R.id.resend_otp_BTN);
        okBTN = dialogView.findViewById(R.id.okBTN);
        invalid_otp_TV = dialogView.findViewById(R.id.invalid_otp_TV);
        otp_ET = dialogView.findViewById(R.id.otp_ET);
        success_msg_TV = dialogView.findViewById(R.id.success_msg_TV);

        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);

        //finally creating the alert dialog and displaying it
        alertDialog_validate_mobi = builder.create();
        alertDialog_validate_mobi.setCancelable(false);
        alertDialog_validate_mobi.show();
        // Starts the countdown; when it ends, Submit is swapped for Resend.
        reverseTimer();
        submit_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String employee_id = String.valueOf(PreferenceConnector.readInteger(ProfileDetailsActivity.this, "id", 0));
                // An empty field, or the literal text null in any letter case, shows the invalid
                // label instead of sending a request.
                if (otp_ET.getText().toString().equalsIgnoreCase("")
                        || otp_ET.getText().toString().equalsIgnoreCase("null")) {

                    invalid_otp_TV.setVisibility(View.VISIBLE);
                } else {
                    // The number from the last Save click is sent with the code, since this
                    // listener does not reread the phone field.
                    call_checkOTP_API(otp_ET.getText().toString(), phoneNumber);
                }

            }
        });
        okBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_validate_mobi.dismiss();

            }
        });
        cancel_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_validate_mobi.dismiss();

            }
        });

        resend_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String employee_id = String.valueOf(PreferenceConnector.readInteger(ProfileDetailsActivity.this, "id", 0));

                            // Resending closes this dialog. When the server answers that a new
                            // code was sent, showCustomDialog builds a new dialog and restarts the
                            // timer once more, cancelling the timer started here.
                            alertDialog_validate_mobi.dismiss();
                            reverseTimer();
                            resend_otp_BTN.setVisibility(View.GONE);
                            submit_otp_BTN.setVisibility(View.VISIBLE);
                            timer_TV.setVisibility(View.GONE);

                            callOTP();
            }
        });
    }

    /**
     * Cancels any running countdown first, so two timers never write to the label. The timer runs
     * 91 s in 1 s ticks. A tick with 75400 ms left gives 75 s, which is 1 minute and 15 s, shown
     * as " 01:15".
     */
    public void reverseTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(91000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                currentView_otp = getString(R.string.verification_txt);
                timer_TV.setText(String.format(" %02d", minutes) + ":"
                        + String.format("%02d", seconds));

            }

            // At zero the code can no longer be submitted from this dialog; only Resend is
            // offered.
            public void onFinish() {

                timer_TV.setText(" 00:00");
                resend_otp_BTN.setVisibility(View.VISIBLE);
                submit_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setAllCaps(true);

            }
        }.start();
    }
    /**
     * Posts the code together with the number and the user id read from preferences, which is 0 if
     * none is stored. When offline nothing is sent and no message is shown. A successful check
     * comes back with forgot_otp_status true, and jsonObjectResponse then calls profileEdit.
     */
    public void call_checkOTP_API(String otp, String phoneNumber) {
        JSONObject jsonObject = new JSONObject();

        if (CommonMethods.isNetworkAvailable(ProfileDetailsActivity.this)) {

            try {
                String employee_id = String.valueOf(PreferenceConnector.readInteger(ProfileDetailsActivity.this, "id", 0));

                jsonObject.put("email_mobile", phoneNumber);
                jsonObject.put("otp", otp);
                jsonObject.put("user_id", employee_id);

            } catch (Exception e) {
                // If building the body fails, the error is only logged and the request still goes
                // out with whatever fields were already added.
                e.printStackTrace();
            }

            VolleyInstance.getInstance(ProfileDetailsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1,
                    ProfileDetailsActivity.this, jsonObject, ProfileDetailsActivity.this, getResources().getString(R.string.common_url)
                            + getResources().getString(R.string.edit_mobile_number), getResources().getString(R.string.loading_text)));
            // READ_SMS is requested after the check request is queued. Its request code, 4000, is
            // not acted on in onRequestPermissionsResult, so a grant starts nothing further.
            requestingReadSmsPermission();
        }
    }

    private void requestingReadSmsPermission() {
        try {
            if (ContextCompat.checkSelfPermission(ProfileDetailsActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                // Both branches make the same request, so the rationale check does not change the
                // outcome.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ProfileDetailsActivity.this, Manifest.permission.READ_SMS)) {
                    ActivityCompat.requestPermissions(ProfileDetailsActivity.this, new String[]{Manifest.permission.READ_SMS}, 4000);
                } else {
                    ActivityCompat.requestPermissions(ProfileDetailsActivity.this, new String[]{Manifest.permission.READ_SMS}, 4000);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only while the receiver is still registered: it unregisters the receiver, fills the
     * code field and submits as the Submit button would. The receiver is dropped afterward, so
     * only the first code per activity instance is filled in automatically; a code that arrives
     * after a resend has to be typed.
     */
    @Override
    public void onOTPReceived(String otp) {

        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
                otp_ET.setText(otp);
                String employee_id = String.valueOf(PreferenceConnector.readInteger(ProfileDetailsActivity.this, "id", 0));


                if (otp_ET.getText().toString().equalsIgnoreCase("") || otp_ET.getText().toString().equalsIgnoreCase("null")) {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                } else {
                    call_checkOTP_API(otp_ET.getText().toString(), phoneNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            smsReceiver = null;
        }

    }

    /**
     * Errors and timeouts from the receiver are ignored; the user can still type the code.
     */
    @Override
    public void onOTPReceivedError(String error) {

    }

    @Override
    public void onOTPTimeOut() {
    }

    /**
     * Start listening to new SMS Messages
     */
    private void startSMSListener() {
        // Registers the receiver for the SMS Retriever broadcast before starting the retriever, so
        // a message that arrives right after the start still reaches it. The success and failure
        // listeners only log the outcome.
        try {
            smsReceiver = new SMSRrceiver_Profile();
            smsReceiver.setOTPListener(ProfileDetailsActivity.this);

            SmsRetrieverClient client = SmsRetriever.getClient(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);
            Task<Void> task = client.startSmsRetriever();
            /* Successfully started retriever, expect broadcast intent */
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    System.out.println("^^^^^^^^^^^^ API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    System.out.println("^^^^^^^^^^^^ FAILED TO API CONNECTED IN StartSMSListener^^^^^^^^^^^ : ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server to send a code to phoneNumber, passing the user id and hashkey. The body is
     * built twice from the same inputs, once for the log line and once for the request. A reply
     * with forgot_status true and the OTP-sent message opens the code dialog.
     */
    public void callOTP() {

        if (CommonMethods.isNetworkAvailable(this)) {
            String text_Token = PreferenceConnector.readString(ProfileDetailsActivity.this, getResources().getString(R.string.access_token), "");
            String employee_id = String.valueOf(PreferenceConnector.readInteger(ProfileDetailsActivity.this, "id", 0));
            JSONObject jsonObject = ProfileJsonBuilder.otpinProfile(phoneNumber, employee_id, hashkey);
            System.out.println("===otpinProfile jeonBuilder=== = : " + jsonObject);
            VolleyInstance.getInstance(ProfileDetailsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1,
                    ProfileDetailsActivity.this, ProfileJsonBuilder.otpinProfile(phoneNumber, employee_id, hashkey),
                    ProfileDetailsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.login_otpinprofile), getResources().getString(R.string.loading_text)));


        } else {
            CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_network_available));
        }
    }

    /**
     * Handles the screen's own buttons; the dialog's buttons have separate listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        phoneNumber = phoneET.getText().toString();

        try {
            phoneNumber = phoneNumber.trim();

        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("====phoneNumber==== :  " + phoneNumber);

        switch (id) {

            // Leaves edit mode only when the field holds ten digits; otherwise a toast asks for a
            // valid number and editing goes on. With a stored number, the field is hidden behind
            // the verified icon. Without one, the field shows the stored value and the icon is
            // hidden.
            case R.id.back_arrow:

                try {
                    if (patternPhone.matcher(phoneNumber).matches()) {

                        if (CommonMethods.stringValidation(profileDto.getPhone_number())){

                            phoneET.setVisibility(View.GONE);
                            verified_IV.setVisibility(View.VISIBLE);

                        }else {
                            phoneET.setVisibility(View.VISIBLE);
                            verified_IV.setVisibility(View.GONE);
                            phoneET.setText(profileDto.getPhone_number());
                        }

                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        cancelBT.setVisibility(View.GONE);
                        profilePhoto.setClickable(false);
                        cameraImage.setVisibility(View.GONE);
                    } else {
                        CommonMethods.getToastMessage(ProfileDetailsActivity.this, getResources().getString(R.string.valid_phone));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Acts only when the field currently holds ten digits; with any other text the click
            // does nothing and the screen stays in edit mode. On a match it rereads the stored
            // profile through loadData, which also drops a picked photo held only in profileDto.
            case R.id.cancelBT:

                if (patternPhone.matcher(phoneNumber).matches()) {

                    if (profileDto != null && CommonMethods.stringValidation(profileDto.getPhone_number())){

                        phoneET.setVisibility(View.VISIBLE);
                        verified_IV.setVisibility(View.VISIBLE);
                        phoneET.setText(profileDto.getPhone_number());

                    }else {
                        phoneET.setVisibility(View.VISIBLE);
                        verified_IV.setVisibility(View.VISIBLE);
                        if (profileDto != null)
                            phoneET.setText(profileDto.getPhone_number());
                    }
                    phoneET.setEnabled(false);
                    phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                    editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                    saveBT.setVisibility(View.GONE);
                    cancelBT.setVisibility(View.GONE);
                    profilePhoto.setClickable(false);
                    cameraImage.setVisibility(View.GONE);
                    loadData();

                }

                break;
            // Enables the number field and the photo picker, and attaches the photo's click
            // listener, which is set only here. The cursor is moved to the end of the current
            // text.
            case R.id.editBT:
                try {

                    phoneET.setEnabled(true);
                    cancelBT.setVisibility(View.VISIBLE);

                    phoneET.setBackgroundResource(R.drawable.profile_et_rectangle);
                    saveBT.setVisibility(View.VISIBLE);
                    phoneET.setVisibility(View.VISIBLE);
                    editBT.setBackgroundResource(R.drawable.vector_edit_enable_icon);

                    profilePhoto.setClickable(true);
                    profilePhoto.setOnClickListener(this);
                    cameraImage.setVisibility(View.VISIBLE);
                    phoneET.setSelection(phoneET.getText().length());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Accepts exactly ten digits. The number is stored in profileDto and an
            // OTP is requested. The server-side profile update only happens in profileEdit, after
            // the OTP is confirmed.
            case R.id.saveBT:
                try {
                    CommonMethods.hideSoftKeyboard(ProfileDetailsActivity.this);
                    patternPhone.matcher(phoneNumber);
                    if (patternPhone.matcher(phoneNumber).matches()) {

                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        cancelBT.setVisibility(View.GONE);
                        profilePhoto.setClickable(false);
                        profileDto.setPhone_number(phoneNumber);
                        cameraImage.setVisibility(View.GONE);
                        // A new photo is saved only this way too, because profileEdit, which sends
                        // the photo, runs only after this code round succeeds.
                        callOTP();

                    } else {
                        CommonMethods.getToastMessage(ProfileDetailsActivity.this, getResources().getString(R.string.valid_phone));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // isClickable is checked again because the listener stays attached after edit mode
            // ends; only the flag turns the picker off.
            case R.id.profilePhoto:

                if (profilePhoto.isClickable())
                    selectImage();
                break;

        }
    }

    /**
     * Items are matched by their label text rather than by position, so the three labels must stay
     * distinct. Take Photo goes through the storage write check before the camera, and Choose from
     * Library goes through the read check before the gallery.
     */
    private void selectImage() {

        final CharSequence[] items = {getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_from_library),
                getResources().getString(R.string.cancel)};

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProfileDetailsActivity.this);
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {

                    if (items[item].equals(getResources().getString(R.string.take_photo))) {
                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[item].equals(getResources().getString(R.string.cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Checks storage write permission, with request code 44, before opening the camera; after a
     * grant, onRequestPermissionsResult opens the camera. If the check fails below API 23, nothing
     * is requested and the camera does not open.
     */
    protected void checkCameraPermissions() {

        try {
            if (ContextCompat.checkSelfPermission(ProfileDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
                    } else {
                        this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
                    }
                }
            } else {
                callDirectCamera();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callDirectCamera() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image to this content URI instead of returning a
        // thumbnail. Request code 200 here and 0 for the gallery are passed unchanged to
        // ImageHandler, which reads the camera file on 200.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
        startActivityForResult(cameraIntent, 200);


    }

    /**
     * Follows the same pattern as the camera check, using read permission and request code 33,
     * which leads to the gallery.
     */
    protected void checkGalleryPermission() {
        try {
            if (ContextCompat.checkSelfPermission(ProfileDetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
                    } else {
                        this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
                    }
                }
            } else {
                callDirectGallery();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callDirectGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // EXTRA_LOCAL_ONLY asks the picker for images already on the device.
        photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        startActivityForResult(photoPickerIntent, 0);
    }

    /**
     * Only successful results are handled, so a cancelled camera or picker leaves the current
     * photo. ImageHandler gets this activity as its OnImageSelectedListener, whose onImageSelected
     * shows the image and keeps it in profileDto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {

            try {

                new ImageHandler(this, (OnImageSelectedListener) this).onActivityResult(requestCode, resultCode, imageReturnedIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the number from the last Save click and the Base64 photo held in profileDto, with the
     * token appended to the URL. If no photo was picked, whatever photo_base64 value profileDto
     * holds is sent. A reply with status true closes the dialog and rebuilds the screen.
     */
    public void profileEdit() {
        if (CommonMethods.isNetworkAvailable(ProfileDetailsActivity.this)) {

            String text_Token = PreferenceConnector.readString(ProfileDetailsActivity.this, getResources().getString(R.string.access_token), "");
            String employee_id = String.valueOf(PreferenceConnector.readInteger(ProfileDetailsActivity.this, "id", 0));
            VolleyInstance.getInstance(ProfileDetailsActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1,
                    ProfileDetailsActivity.this, ProfileJsonBuilder.profileJsonBuilder(phoneNumber, profileDto.getPhoto_base64()),
                    this, getResources().getString(R.string.common_url)
                            + getResources().getString(R.string.profile_edit_url)
                            + text_Token,
                    getResources().getString(R.string.loading_text)));


        } else {
            //Display in snackbar if network not available
            CommonMethods.getSnackMessage(main_LL,
                    getResources().getString(R.string.no_network_available));
        }
    }

    /**
     * Reads the stored profile on a background thread and fills the screen in onPostExecute, on
     * the UI thread. The read result is also written to profileDto, replacing any unsaved edits.
     * Nothing is shown if the database has no profile.
     */
    private void loadData() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                profileDto = ProfileDAO.getInstance().getProfile(DatabaseContext.getDBObject(1));
                return profileDto;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (profileDto != null) {

                    nameTV.setText(PreferenceConnector.readString(getApplicationContext(),
                            "first_name", ""));
                    try {
                        activedays_TV.setText(profileDto.getActiviedays_count());
                        score_TV.setText(profileDto.getTotal_coins());
                        score_name_TV.setText(profileDto.getCoins_name());
                        // Shows average activities per active day and skips the division when the
                        // day count is the string 0. For example, 45 activities over 20 days gives
                        // 2.25, shown as "2.25". A count that does not parse throws; the
                        // surrounding catch logs it and the later fields are still filled.
                        if (!profileDto.getActiviedays_count().equals("0")) {
                            Float activity_count = Float.parseFloat(profileDto.getActivity_count()) / Float.parseFloat(profileDto.getActiviedays_count());

                            activity_count_TV.setText(String.format("%.2f", activity_count));
                        } else {
                            activity_count_TV.setText("0");
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    headquartersTV.setText(profileDto.getHead_quarters());
                    emailTV.setText(profileDto.getEmail_address());
                    reportingmanagerTV.setText(profileDto.getReporting_manager());
                    phoneET.setVisibility(View.VISIBLE);
                    phoneET.setText(profileDto.getPhone_number());

                    if (CommonMethods.isNetworkAvailable(ProfileDetailsActivity.this)) {
                        phoneET.setText(phoneET.getText().toString());
                    } else {
                        phoneET.setText(profileDto.getPhone_number());
                    }
                    // A number that passes stringValidation is shown with the verified icon;
                    // otherwise the field reads Verify Mobile and the icon is hidden.
                    if (CommonMethods.stringValidation(profileDto.getPhone_number())) {
                        phoneET.setVisibility(View.VISIBLE);
                        verified_IV.setVisibility(View.VISIBLE);
                        phoneET.setText(profileDto.getPhone_number());

                        System.out.println(profileDto.getPhone_number());
                    } else {
                        phoneET.setVisibility(View.VISIBLE);
                        phoneET.setText("Verify Mobile");
                        verified_IV.setVisibility(View.GONE);

                    }
                    try {
                        timeline_text_TV.setText(profileDto.getTimeline_text_TV());
                        timeline_value_TV.setText(profileDto.getTimeline_value_TV());
                        knowledge_name_TV.setText(profileDto.getKnowledge_name_TV());
                        knowledge_value_TV.setText(profileDto.getKnowledge_value_TV());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A locally stored photo path is used before the photo URL. If neither is set,
                    // the view keeps its current image.
                    if (CommonMethods.stringValidation(profileDto.getPhoto_path())) {
                        profilePhoto.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(profileDto.getPhoto_path()));

                    } else if (CommonMethods.stringValidation(profileDto.getPhoto())) {
                        Picasso.with(ProfileDetailsActivity.this)
                                .load(profileDto.getPhoto())
                                .into(profilePhoto);
                    }
                }
            }
        }.execute(null, null, null);

    }

    /**
     * Used when the profile does not come from the server: no network, a repeated call_profileAPI,
     * or a failed request. It matches loadData, except that one try wraps the whole UI update, so
     * an exception partway leaves the remaining fields unset. The activity average has its own
     * inner try.
     */
    private void loadDataUpdate() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                profileDto = ProfileDAO.getInstance().getProfile(DatabaseContext.getDBObject(1));
                return profileDto;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (profileDto != null) {
                    try {
                        nameTV.setText(PreferenceConnector.readString(getApplicationContext(),
                                "first_name", ""));
                        activedays_TV.setText(profileDto.getActiviedays_count());
                        score_TV.setText(profileDto.getTotal_coins());
                        score_name_TV.setText(profileDto.getCoins_name());
                        String employee_Activity = profileDto.getActiviedays_count();

                        try {

                            if (!employee_Activity.equals("0")) {
                                Float activity_count = Float.parseFloat(profileDto.getActivity_count()) / Float.parseFloat(profileDto.getActiviedays_count());
                                activity_count_TV.setText(String.format("%.2f", activity_count));
                            } else {
                                activity_count_TV.setText("0");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        headquartersTV.setText(profileDto.getHead_quarters());
                        emailTV.setText(profileDto.getEmail_address());
                        reportingmanagerTV.setText(profileDto.getReporting_manager());
                        phoneET.setText(profileDto.getPhone_number());

                        if (CommonMethods.stringValidation(profileDto.getPhone_number())) {
                            phoneET.setVisibility(View.VISIBLE);
                            verified_IV.setVisibility(View.VISIBLE);
                            if (CommonMethods.isNetworkAvailable(ProfileDetailsActivity.this)) {
                                phoneET.setText(phoneET.getText().toString());
                            } else {
                                phoneET.setText(profileDto.getPhone_number());
                            }

                            System.out.println(phoneNumber);

                        } else {
                            phoneET.setVisibility(View.VISIBLE);
                            phoneET.setText("Verify Mobile");
                            verified_IV.setVisibility(View.GONE);

                        }


                        if (CommonMethods.stringValidation(profileDto.getPhoto_path())) {
                            profilePhoto.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(profileDto.getPhoto_path()));
                        } else if (CommonMethods.stringValidation(profileDto.getPhoto())) {
                            Picasso.with(ProfileDetailsActivity.this)
                                    .load(profileDto.getPhoto())
                                    .into(profilePhoto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }.execute(null, null, null);

    }


    /**
     * Receives the reply to every request this screen makes: profile fetch, OTP send, OTP check
     * and profile edit. Each check below sits in its own try and none returns early, so one reply
     * can pass through several checks, and the parser step at the end runs for every reply.
     * Messages are matched ignoring case but otherwise exactly, including the trailing space in
     * the OTP-sent text.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog progressDialog) {

        if (progressDialog != null)
            progressDialog.dismiss();

        try {

            // A failed code check. An already used number closes the dialog, while a wrong code
            // keeps it open for a retry; either way the server's message is shown.
            if (jsonObject.optString("forgot_otp_status").equalsIgnoreCase("false")) {

                if (jsonObject.optString("message").equalsIgnoreCase("Mobile Number Existed")) {

                    alertDialog_validate_mobi.dismiss();

                    CommonMethods.getSnackMessage(main_LL, jsonObject.optString("message"));
                }
                if (jsonObject.optString("message").equalsIgnoreCase("Please enter correct OTP")) {

                    CommonMethods.getSnackMessage(main_LL, jsonObject.optString("message"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {

            // A code was sent, so this opens the code dialog and starts its timer.
            if (jsonObject.optBoolean("forgot_status")) {

                if (jsonObject.optString("message").equalsIgnoreCase("OTP sent to your mobile number ")) {
                    showCustomDialog();

                    CommonMethods.getSnackMessage(main_LL, jsonObject.optString("message"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {


            // The OTP was accepted. profileEdit sends the number and photo collected here; the
            // screen is rebuilt only once the edit has been answered (below).
            if (jsonObject.optBoolean("forgot_otp_status")
                    && jsonObject.optString("function").equalsIgnoreCase("Forgot_checkOTP")) {




                profileEdit();



            }

        }catch (Exception e){
            e.printStackTrace();
        }
        System.out.println("========response profile === : " + jsonObject);

        try {
            // Generic success: closes the OTP dialog and shows the server's "data" text. Only the
            // edit reply carries "status", so the screen is then rebuilt: recreate() schedules it,
            // and the new instance fetches the saved profile again from onCreate.
            if (jsonObject.optBoolean("status")) {
                alertDialog_validate_mobi.dismiss();
                CommonMethods.getSnackMessage(main_LL, jsonObject.optString("data"));
                recreate();
            }

        }catch (Exception e){
            e.printStackTrace();
        }


        // When the parser reports success for this reply, loadData redraws the screen from the
        // local database.
        if (ProfileJsonParser.profileJsonParser(jsonObject, profileDto, ProfileDetailsActivity.this)) {
            loadData();
        }
    }

    /**
     * Any failed request, whichever step it belonged to, ends with the stored profile being shown
     * again, so the screen does not stay empty after a failed first fetch.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog progressDialog) {
        if (progressDialog != null)
            progressDialog.dismiss();

        CommonMethods.displayErrorToast(volleyError, ProfileDetailsActivity.this);
        loadDataUpdate();
    }


    @Override
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair) {

        // A null pair leaves the photo unchanged. The Base64 text is kept in profileDto for
        // profileEdit and the path for local display; both are lost if the profile is reloaded
        // before the code step completes.
        if (imagePathBase64Pair != null) {
            try {
                profilePhoto.setImageBitmap(imagePathBase64Pair.getImageBitmap());
                profileDto.setPhoto_base64(imagePathBase64Pair.getImageBase64());
                profileDto.setPhoto_path(imagePathBase64Pair.getImagePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels the timer so its ticks stop writing to views of a destroyed screen. The receiver is
     * unregistered only if onOTPReceived has not already done so.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since each request asks for a single permission. Codes 44
        // and 33 reopen the camera or gallery, and any other code does nothing here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 44) {
                callDirectCamera();
            } else if (requestCode == 33) {
                callDirectGallery();
            }
        }
    }

}
