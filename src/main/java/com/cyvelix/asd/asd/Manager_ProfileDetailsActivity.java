/*
 * Lets a manager view their profile and change its phone number and photo, with the new number
 * confirmed by a one-time code. On start it registers an SMS Retriever receiver, then either
 * fetches profile details from the server or, when offline, fills the screen from the local
 * database through loadData. Saving a valid number sends an OTP request; the matching reply opens
 * a code dialog; the code is checked, and the reply to that triggers the profile edit POST. Every
 * server reply comes back to jsonObjectResponse, which tells the replies apart by the flags they
 * carry, so these calls must happen in that order.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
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
 * Every Volley request made here passes this activity as its JsonResponse, so a single
 * jsonObjectResponse/errorResponse pair serves the profile fetch, OTP send, OTP check and profile
 * edit alike.
 */
public class Manager_ProfileDetailsActivity extends AppCompatActivity implements View.OnClickListener,
        JsonResponse, OnImageSelectedListener ,SMSRrceiver_Profile.OTPReceiveListener {
    private ImageView backArrowIB,menuIB,cameraImage;
    /**
     * Shared profile state: loadData replaces it with the database copy, saveBT writes the new
     * phone number into it, and onImageSelected stores the chosen photo's base64 and path that
     * profileEdit later sends.
     */
    private ProfileDto profileDto;
    private TextView nameTV,idTV,headquartersTV,reportingmanagerTV,emailTV;
    private EditText phoneET;
    private RelativeLayout profileRL;
    private CircularView profilePhoto;
    private Button  saveBT;
    private ImageView editBT;
    private Pattern patternPhone;
    /**
     * Gate for the initial profile GET; it is cleared just before the request is queued.
     */
    private boolean serviceHitStatus;
    /**
     * Re-read from phoneET and trimmed at the start of every onClick, then used by callOTP, the
     * code check and profileEdit. The dialog buttons have their own listeners, so while the dialog
     * is open it keeps the value it had when Save was pressed.
     */
    String phoneNumber;
    ImageView settings_IV,back_arrow_IV,verified_IV;

    /*Otp*/
    private CountDownTimer timer;
    TextView okBTN,reading_otp_text_TV,timer_TV,resend_otp_BTN,success_msg_TV;
    TextView submit_otp_BTN;
    String currentView_otp,otpSTR,mobi_str;
    EditText otp_ET;
    TextView invalid_otp_TV;
    ImageView mobile_number_IV;
    LinearLayout main_LL,otp_layout_LL,success_layout_LL,mn_layout_LL;
    /**
     * Created by showCustomDialog and null until then; dismissed by the OK and resend buttons and
     * by a reply whose status flag is true.
     */
    AlertDialog alertDialog_validate_mobi;
    private Footer footer;
    /**
     * Sent with the phone number and user id in the OTP request built by callOTP.
     */
    String hashkey;
    TextView header_text_TV,mn_submitBTN,mn_error_msg_TV;
    EditText confirm_password_edittext;
    TextView terms_and_condi_TV,privacy_policy_TV;

    /*Sms Retriever*/
    private SMSRrceiver_Profile smsReceiver;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();




    /**
     * Binds the views with phone and photo editing disabled, starts the SMS listener, and then
     * loads the profile from the network or from the local database.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the database handler before loadData or the DAO can read from it.
        DBHandler.getInstance(this);
        serviceHitStatus = true;
        setContentView(R.layout.manager_fragment_profile);
        main_LL = (LinearLayout) findViewById(R.id.main_LL);
        settings_IV = (ImageView) findViewById(R.id.settings_IV);
        back_arrow_IV = (ImageView) findViewById(R.id.back_arrow_IV);
        nameTV = (TextView) findViewById(R.id.nameTV);
        idTV = (TextView) findViewById(R.id.idTV);
        headquartersTV = (TextView) findViewById(R.id.headquartersTV);
        reportingmanagerTV = (TextView) findViewById(R.id.reportingmanagerTV);
        emailTV = (TextView) findViewById(R.id.emailTV);
        phoneET = (EditText) findViewById(R.id.phoneET);
        verified_IV = (ImageView) findViewById(R.id.verified_IV);
        phoneET.setEnabled(false);
        editBT = (ImageView) findViewById(R.id.editBT);
        editBT.setOnClickListener(this);
        saveBT = (Button)findViewById(R.id.saveBT);
        saveBT.setOnClickListener(this);
        profilePhoto = (CircularView)findViewById(R.id.profilePhoto);
        profilePhoto.setClickable(false);
        cameraImage = (ImageView) findViewById(R.id.cameraImage);
        // Accepts exactly ten digits and nothing else: "9876543210" matches, while "+919876543210"
        // (extra characters) and "98765 43210" (inner space) do not.
        patternPhone = Pattern.compile("^[0-9]\\d{9}$");

        profileRL = (RelativeLayout) findViewById(R.id.profileRL);
        profileRL.setOnClickListener(this);
        settings_IV.setOnClickListener(this);
        back_arrow_IV.setOnClickListener(this);
        // A failure to start SMS retrieval is caught here, so the screen still loads and the code
        // can be typed by hand.
        try {
            hashkey = "zsxLEHfmu41";
            System.out.println("****************HashKey***************: " + hashkey);
            startSMSListener();
        } catch (Exception e) {
            e.printStackTrace();
        }




        // serviceHitStatus was set true a few lines above, so here only network availability
        // decides. The access token is appended to the profile-details URL, and the reply goes to
        // jsonObjectResponse, whose parser success path calls loadData.
        if (CommonMethods.isNetworkAvailable(this) && serviceHitStatus) {
                serviceHitStatus = false;
                String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.GET,
                        this, null, this,
                        getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_details_url) + accessToken
                        , getResources().getString(R.string.loading_text)));
                   } else {
            // Offline case: the screen shows whatever profile the local database holds.
            loadData();
        }
            // Only the exact preference value "not-verified" (ignoring case) hides the verified
            // badge; a missing preference reads as "" and leaves it visible.
            if(PreferenceConnector.readString(this,"mn_validation","").equalsIgnoreCase("not-verified")){
            verified_IV.setVisibility(View.GONE);
        }else {
            verified_IV.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Creates the receiver with this activity as its OTP listener, registers it for
     * SMS_RETRIEVED_ACTION and starts the retriever. The success and failure listeners only log,
     * so a failed start leaves the receiver registered but nothing fills the code.
     */
    private void startSMSListener() {
        try {
            smsReceiver = new SMSRrceiver_Profile();
            smsReceiver.setOTPListener(Manager_ProfileDetailsActivity.this);

            SmsRetrieverClient client = SmsRetriever.getClient(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    System.out.println("^^^^^^^^^^^^ API CONNECTED IN StartSMSListener^^^^^^^^^^^ : " );
                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    System.out.println("^^^^^^^^^^^^ FAILED TO API CONNECTED IN StartSMSListener^^^^^^^^^^^ : " );
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * One handler for every view that registered this activity. phoneNumber is refreshed from the
     * field before the switch, so each branch sees the current trimmed text.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        phoneNumber = phoneET.getText().toString();
        try {
            phoneNumber = phoneNumber.trim();
        }catch (Exception e){
            e.printStackTrace();
        }
        System.out.println("====phoneNumber==== :  "+ phoneNumber);
        switch (id){
            case R.id.back_arrow_IV:
                Intent intent_back = new Intent(this, ManagerMainActivityNew.class);
                intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent_back);
                break;
            // Restores the stored number and locks the editor again, but only when the current
            // text passes the ten-digit check; otherwise a toast is shown and the editor stays
            // open.
            case R.id.back_arrow:
                try{
                    if(patternPhone.matcher(phoneNumber).matches()){
                        phoneET.setText(profileDto.getPhone_number());
                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        profilePhoto.setClickable(false);
                        cameraImage.setVisibility(View.GONE);
                        footer.setVisibility(View.GONE);
                    }else {
                        CommonMethods.getToastMessage(this, getResources().getString(R.string.valid_phone));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.profileRL:
                CommonMethods.hideSoftKeyboard(this);
                break;
            default:break;
            // The photo listener is attached in the editBT branch, and this check ignores taps
            // once Save or the back branch has made the photo unclickable again.
            case R.id.profilePhoto:
                if (profilePhoto.isClickable()){
                    selectImage();
                }
                break;

            // Enters edit mode: unlocks the phone field with the cursor placed at the end, shows
            // Save and the camera icon, and makes the photo tappable.
            case R.id.editBT:
                try {
                    phoneET.setEnabled(true);
                    phoneET.setBackgroundResource(R.drawable.profile_et_rectangle);
                    saveBT.setVisibility(View.VISIBLE);
                    editBT.setBackgroundResource(R.drawable.vector_edit_enable_icon);
                    profilePhoto.setClickable(true);
                    profilePhoto.setOnClickListener(this);
                    cameraImage.setVisibility(View.VISIBLE);
                    phoneET.setSelection(phoneET.getText().length());
                    footer.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.saveBT:{
                try {
                    CommonMethods.hideSoftKeyboard(this);
                    // The trimmed input must match the ten-digit pattern before it goes on to the
                    // OTP request.
                    if (patternPhone.matcher(phoneNumber).matches()) {
                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        profilePhoto.setClickable(false);
                        // The new number goes into profileDto before verification, so the
                        // in-memory profile holds it even if the code is never confirmed.
                        profileDto.setPhone_number(phoneNumber);
                        cameraImage.setVisibility(View.GONE);
                        // Sends the OTP request; the dialog opens only when the reply carries
                        // forgot_status with the expected message.
                        callOTP();
                    } else {
                        CommonMethods.getToastMessage(this, getResources().getString(R.string.valid_phone));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            break;
            case  R.id.settings_IV:
                Intent intent_setting = new Intent(this,ManagerSettingsActivity.class);
                startActivity(intent_setting);
                break;

        }
    }
    /**
     * Called by the SMS receiver with the extracted code. It unregisters the receiver first, fills
     * the dialog field and checks the code just as the Submit button does. If the dialog has not
     * been created yet, the exception is caught and printed, and the receiver is still cleared.
     */
    @Override
    public void onOTPReceived(String otp) {
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
                otp_ET.setText(otp);
                int id = PreferenceConnector.readInteger(Manager_ProfileDetailsActivity.this, "id", 0);
                String id_str = String.valueOf(id);
                if (otp_ET.getText().toString().equalsIgnoreCase("") || (otp_ET.getText().toString().equalsIgnoreCase("null"))) {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                } else {
                    call_checkOTP_API(otp_ET.getText().toString(), phoneNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With the receiver now null, later codes (for instance after a resend) are not filled
            // in automatically unless startSMSListener runs again.
            smsReceiver = null;
        }
    }
    @Override
    public void onOTPReceivedError(String error) {

    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * Unregisters only a receiver that is still held, because onOTPReceived may have released it
     * already.
     */
    @Override
    protected void onDestroy() {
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
     * Only the first grant result is checked. Code 44 continues to the camera and 33 to the
     * gallery; code 4000 from the READ_SMS request falls through with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 44) {
                callDirectCamera();
            } else if (requestCode == 33) {
                callDirectGallery();
            }
        }
    }

    /**
     * Chooses the action by comparing the tapped label with the same string resources, so the
     * three branches depend on those labels being distinct.
     */
    private void selectImage() {
        final CharSequence[] items = {getResources().getString(R.string.take_photo),
                getResources().getString(R.string.choose_from_library),
                getResources().getString(R.string.cancel)};
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (items[which].equals(getResources().getString(R.string.take_photo))) {
                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[which].equals(getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[which].equals(getResources().getString(R.string.cancel))) {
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
     * Checks storage write access before the camera starts; the request uses code 44, which
     * onRequestPermissionsResult routes back to callDirectCamera. Both rationale branches issue
     * the same request, and below API 23 a missing grant leads to no action.
     */
    protected void checkCameraPermissions() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                44);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                44);
                    }
                }
            } else {
                callDirectCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 200 marks a camera result and 0 marks a gallery result. Both are handled by
     * ImageHandler, which reads the camera file on 200.
     */
    private void callDirectCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this content URI rather than returning it in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
        startActivityForResult(intent, 200);
    }

    /**
     * Mirrors checkCameraPermissions for read access, using code 33, which resumes at
     * callDirectGallery once granted.
     */
    protected void checkGalleryPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                33);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                33);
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
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Asks the picker to offer only images already on the device.
        pickPhoto.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(pickPhoto, 0);
    }

    /**
     * Cancelled or failed picks are dropped. On success a new ImageHandler receives this activity
     * both as context and as the listener that gets the selected image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                new ImageHandler(this, this).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the profile on a background thread and fills the views in onPostExecute on the UI
     * thread. It replaces profileDto with the database copy, and if that copy is null the views
     * are left unchanged.
     */
    private void loadData(){
        new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] objects) {
                profileDto = ProfileDAO.getInstance().getProfile(DatabaseContext.getDBObject(1));
                return profileDto;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (profileDto != null) {
                    nameTV.setText(profileDto.getFirst_name());
                    idTV.setText(profileDto.getEmployee_number());
                    headquartersTV.setText(profileDto.getHead_quarters());
                    emailTV.setText(profileDto.getEmail_address());
                    reportingmanagerTV.setText(profileDto.getReporting_manager());
                    phoneET.setText(profileDto.getPhone_number());
                    // A local photo path takes precedence; the remote photo URL is loaded through
                    // Picasso only when no path is stored.
                    if (CommonMethods.stringValidation(profileDto.getPhoto_path())) {
                        profilePhoto.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(profileDto.getPhoto_path()));
                    } else if (CommonMethods.stringValidation(profileDto.getPhoto())) {
                        Picasso.with(Manager_ProfileDetailsActivity.this).load(profileDto.getPhoto()).into(profilePhoto);
                    }
                }
            }
        }.execute(null,null,null);
    }
    /**
     * All replies arrive here, and the blocks run in sequence, each keyed on a different flag.
     * forgot_status plus the exact "OTP sent…" message (trailing space included, case ignored)
     * opens the code dialog. forgot_otp_status with function Forgot_checkOTP sends the profile
     * edit. status closes the dialog and shows data. Finally the profile parser decides whether to
     * refresh the screen.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try{
            if(response.optBoolean("forgot_status")){
                if(response.optString("message").equalsIgnoreCase("OTP sent to your mobile number ")){
                    showCustomDialog();
                    CommonMethods.getSnackMessage(main_LL,response.optString("message"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if(response.optBoolean("forgot_otp_status")){
                if( response.optString("function").equalsIgnoreCase("Forgot_checkOTP")){
                    profileEdit();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        System.out.println("========response profile === : " + response);
        try{
            // If no dialog has been created yet, dismiss throws, and the catch also skips the
            // snack message.
            if(response.optBoolean("status")){
                alertDialog_validate_mobi.dismiss();
                CommonMethods.getSnackMessage(main_LL,response.optString("data"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Run for every reply; when the parser reports success, the phone field is updated from
        // the parsed profile and loadData then reloads the full profile from the database.
        if (ProfileJsonParser.profileJsonParser(response, profileDto, this)) {
            try{
                phoneET.setText(profileDto.getPhone_number());
            }catch (Exception e){
                e.printStackTrace();
            }
                loadData();
        }
    }
    /**
     * Any failed request, including the OTP calls, shows the error and falls back to redrawing
     * from local data.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        CommonMethods.displayErrorToast(volleyError, this);
        loadData();
    }
    /**
     * The preview updates at once, and the base64 and path are kept in profileDto for profileEdit
     * and loadData; a null pair changes nothing.
     */
    @Override
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair) {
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
     * Builds the code-entry dialog and stores its views in fields, which onOTPReceived and the
     * countdown use. The dialog cannot be dismissed by back or outside taps, so it closes only
     * through its buttons or a status reply.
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

        AlertDialog.Builder alertDialogBuilder_validate_mobi = new AlertDialog.Builder(this);
        alertDialogBuilder_validate_mobi.setView(dialogView);
        alertDialog_validate_mobi = alertDialogBuilder_validate_mobi.create();
        alertDialog_validate_mobi.setCancelable(false);
        alertDialog_validate_mobi.show();
        reverseTimer();
        // An empty field, or the literal text "null", shows the invalid message instead of calling
        // the server.
        submit_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = PreferenceConnector.readInteger(Manager_ProfileDetailsActivity.this, "id", 0);
                String id_str = String.valueOf(id);
                if (otp_ET.getText().toString().equalsIgnoreCase("") || (otp_ET.getText().toString().equalsIgnoreCase("null"))) {
                    invalid_otp_TV.setVisibility(View.VISIBLE);
                } else {
                    call_checkOTP_API(otp_ET.getText().toString(), phoneNumber);
                }
            }
        });
        okBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_validate_mobi.dismiss();
            }
        });
        // Closes this dialog and stops its timer before requesting a new code; a new dialog and
        // timer appear only after the next forgot_status reply.
        resend_otp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = PreferenceConnector.readInteger(Manager_ProfileDetailsActivity.this, "id", 0);
                String id_str = String.valueOf(id);
                alertDialog_validate_mobi.dismiss();
                timer.cancel();
                resend_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setVisibility(View.VISIBLE);
                timer_TV.setVisibility(View.GONE);
                callOTP();

            }
        });
    }
    /**
     * Posts the verified phone number and the pending photo base64 to the edit URL with the access
     * token appended; its reply carries the status flag that closes the dialog. Offline, only a
     * snack message is shown.
     */
    public void profileEdit() {
        if (CommonMethods.isNetworkAvailable(this)) {
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            int id = PreferenceConnector.readInteger(this, "id", 0);
            String id_str = String.valueOf(id);
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(
                    Request.Method.POST, this, ProfileJsonBuilder.profileJsonBuilder(phoneNumber,
                            profileDto.getPhoto_base64()), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_edit_url) + accessToken
                    , getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_network_available));
        }
    }
    /**
     * Counts down 91 seconds in 1-second ticks. For example, a first tick near 90990 ms gives 90
     * s, so 1 minute and 30 s, shown as " 01:30". When it finishes, Submit is hidden and Resend is
     * shown.
     */
    public void reverseTimer() {
        timer = new CountDownTimer(91000, 1000) {
            public void onTick(long millisUntilFinished) {

                long seconds = millisUntilFinished / 1000;
                int minutes = (int) seconds / 60;
                seconds = seconds % 60;
                currentView_otp = Manager_ProfileDetailsActivity.this.getString(R.string.verification_txt);
                timer_TV.setText(String.format(" %02d", minutes) + ":" + String.format("%02d", seconds));
            }

            public void onFinish() {
                timer_TV.setText(" " + "00:00");
                resend_otp_BTN.setVisibility(View.VISIBLE);
                submit_otp_BTN.setVisibility(View.GONE);
                submit_otp_BTN.setAllCaps(true);
            }

        }.start();
    }
    /**
     * Posts the entered code with the phone number (sent as email_mobile) and the stored user id.
     * Its reply carries forgot_otp_status, which leads on to profileEdit. Nothing is sent when
     * there is no network.
     */
    public void call_checkOTP_API(String otp, String emailMobile) {
        if (CommonMethods.isNetworkAvailable(this)) {
            JSONObject json_checkOTP = new JSONObject();
            try {
                int id = PreferenceConnector.readInteger(this, "id", 0);
                String id_str = String.valueOf(id);
                json_checkOTP.put("email_mobile", emailMobile);
                json_checkOTP.put("otp", otp);
                json_checkOTP.put("user_id", id_str);
                System.out.println("=====jsonObject checkOTP====== :  " + json_checkOTP);
            } catch (Exception e) {
                e.printStackTrace();
            }

            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(
                    Request.Method.POST, this, json_checkOTP, this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.edit_mobile_number)
                    , getResources().getString(R.string.loading_text)));
            // READ_SMS is requested only after the check request has been queued; the result code
            // 4000 has no branch in onRequestPermissionsResult.
            requestingReadSmsPermission();
        }
    }
    /**
     * Both rationale branches send the same request, so it is made whenever the permission is
     * missing.
     */
    private void requestingReadSmsPermission() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_SMS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 4000);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 4000);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Sends phoneNumber, the stored user id and hashkey to the OTP endpoint with the access token
     * appended. The reply's forgot_status flag opens the code dialog.
     */
    public void callOTP() {
        if (CommonMethods.isNetworkAvailable(this)) {
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            int id = PreferenceConnector.readInteger(this, "id", 0);
            String id_str = String.valueOf(id);
            // The logged object is built separately from the one queued below; both come from the
            // same arguments.
            JSONObject jsonBuilder = ProfileJsonBuilder.otpinProfile(phoneNumber, id_str, hashkey);
            System.out.println("===otpinProfile jsonBuilder=== = : " + jsonBuilder);

            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(
                    Request.Method.POST, this, ProfileJsonBuilder.otpinProfile(phoneNumber, id_str, hashkey), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.login_otpinprofile)

                    , getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_network_available));
        }
    }

}
