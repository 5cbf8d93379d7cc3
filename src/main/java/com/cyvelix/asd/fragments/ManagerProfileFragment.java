/*
 * Shows a manager's profile and lets the phone number and photo be edited. When the activity is
 * created with a network connection and no request has yet been sent by this instance, it GETs the
 * profile with the stored access token appended to the URL; the JSON callback hands the reply to
 * ProfileJsonParser and, on success, loadData reads the profile from the local database on a
 * background thread and fills the views. Without a network, on later creations, or after a failed
 * request, it goes straight to loadData. The edit button unlocks the phone field and photo picker;
 * save checks the number, updates profileDto and POSTs the phone and base64 photo, with the reply
 * arriving through the same callback.
 */
package com.cyvelix.asd.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.ManagerSettingsActivity;
import com.cyvelix.asd.dao.ProfileDAO;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ImagePathBase64Pair;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProfileDto;
import com.cyvelix.asd.jsonbuilders.ProfileJsonBuilder;
import com.cyvelix.asd.jsonparsers.ProfileJsonParser;
import com.cyvelix.asd.jsonparsers.UserJsonParser;
import com.cyvelix.asd.utils.CircularView;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.ImageHandler;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.squareup.picasso.Picasso;

import interfaces.JsonResponse;
import interfaces.OnImageSelectedListener;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ManagerProfileFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnImageSelectedListener {
    private ImageButton menuIB;
    /**
     * Compiled in onActivityCreated; it accepts exactly ten digits, so 9876543210 passes while
     * 987654321 or +919876543210 fail.
     */
    private Pattern patternPhone;
    private Footer footer;
    private EditText phoneET;
    private ImageButton editBT;
    private Button saveBT;
    private ImageView cameraImage;
    private CircularView profilePhoto;
    private RelativeLayout profileRL;
    private TextView nameTV, idTV, headquartersTV, reportingmanagerTV, emailTV;
    private TextView id, headquarters, reportingmanager, email, phone;
    private ImageButton backArrowIB;
    /**
     * Written by loadData on a background thread and read on the main thread by the back, save and
     * image handlers; it starts null.
     */
    private ProfileDto profileDto;
    /**
     * Set true in onCreate and cleared before the first GET, so one fragment instance asks the
     * server at most once and later view creations only read the local database.
     */
    private boolean serviceHitStatus;
    private ImageView settings_IV, signout_IV;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS =new ArrayList<LanguageLabelsDTO>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.my_profile_screen));
        DBHandler.getInstance(activity);
        serviceHitStatus = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        nameTV = activity.findViewById(R.id.nameTV);
        idTV = activity.findViewById(R.id.idTV);
        id = (TextView) activity.findViewById(R.id.id);
        id.setText(getResources().getString(R.string.emp_id));
        headquarters = (TextView) activity.findViewById(R.id.headquarters);
        headquarters.setText(getResources().getString(R.string.headquarters));
        reportingmanager = (TextView) activity.findViewById(R.id.reportingmanager);
        reportingmanager.setText(getResources().getString(R.string.reporting_manager));
        email = (TextView) activity.findViewById(R.id.email);
        email.setText(getResources().getString(R.string.emailid));
        phone = (TextView) activity.findViewById(R.id.phone);
        phone.setText(getResources().getString(R.string.phone));
        headquartersTV = activity.findViewById(R.id.headquartersTV);
        settings_IV = (ImageView) activity.findViewById(R.id.settings_IV);
        reportingmanagerTV = activity.findViewById(R.id.reportingmanagerTV);
        emailTV = activity.findViewById(R.id.emailTV);
        phoneET = activity.findViewById(R.id.phoneET);
        phoneET.setEnabled(false);
        editBT = activity.findViewById(R.id.editBT);
        editBT.setOnClickListener(this);
        saveBT = activity.findViewById(R.id.saveBT);
        saveBT.setOnClickListener(this);
        profilePhoto = activity.findViewById(R.id.profilePhoto);
        profilePhoto.setClickable(false);
        cameraImage = activity.findViewById(R.id.cameraImage);
        patternPhone = Pattern.compile("^[0-9]\\d{9}$");
        profileRL = activity.findViewById(R.id.profileRL);
        profileRL.setOnClickListener(this);
        settings_IV.setOnClickListener(this);
        // Keeps the soft keyboard closed on entry, since the phone field starts disabled.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        normalFooter();
        // The flag is cleared before queuing, so a second onActivityCreated cannot send the
        // request again even while the first is still pending.
        if (CommonMethods.isNetworkAvailable(activity) && serviceHitStatus) {
            serviceHitStatus = false;
            String accessTokenStr = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            // JsonRequest receives the loading text and this fragment as listener; the callbacks
            // below dismiss the Dialog they are handed.
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.GET, activity, null, this, (getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_details_url) + accessTokenStr), getResources().getString(R.string.loading_text)));
        } else {
            // Offline, or once the request has already been made, the views are filled from
            // whatever the local database holds.
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.manager_fragment_profile, container, false);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Read on every click so the back and save cases validate the same text.
        String phoneStr = phoneET.getText().toString();
        switch (viewId) {
            case R.id.back_arrow:
                try {
                    // Leaving edit mode needs a valid current entry; the field is then reset to
                    // the number stored in profileDto, discarding the typed text, and the
                    // view-mode controls return.
                    if (patternPhone.matcher(phoneStr).matches()) {
                        phoneET.setText(profileDto.getPhone_number());
                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        backArrowIB.setVisibility(View.GONE);
                        menuIB.setVisibility(View.VISIBLE);
                        profilePhoto.setClickable(false);
                        cameraImage.setVisibility(View.GONE);
                        footer.setVisibility(View.GONE);
                    } else {
                        CommonMethods.getToastMessage(activity, getResources().getString(R.string.valid_phone));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.editBT:
                try {
                    // Edit mode makes the phone field and photo interactive and moves the cursor
                    // to the end of the number. The photo's listener is only attached here, so
                    // photo taps reach onClick only after edit has been pressed.
                    phoneET.setEnabled(true);
                      phoneET.setBackgroundResource(R.drawable.profile_et_rectangle);
                    saveBT.setVisibility(View.VISIBLE);
                    editBT.setBackgroundResource(R.drawable.vector_edit_enable_icon);
                    if (backArrowIB != null) backArrowIB.setVisibility(View.VISIBLE);
                    if (menuIB != null) menuIB.setVisibility(View.GONE);
                    profilePhoto.setClickable(true);
                    profilePhoto.setOnClickListener(this);
                    cameraImage.setVisibility(View.VISIBLE);
                    phoneET.setSelection(phoneET.getText().length());
                    if (footer != null) footer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.saveBT:
                try {
                    // The keyboard is hidden before validation, so it closes even when the number
                    // is rejected.
                    CommonMethods.hideSoftKeyboard(activity);
                    if (patternPhone.matcher(phoneStr).matches()) {
                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        profilePhoto.setClickable(false);
                        // The new number goes into profileDto before sending, and the POST body is
                        // built from profileDto, so it carries the phone together with any base64
                        // photo set by onImageSelected.
                        profileDto.setPhone_number(phoneStr);
                        if (backArrowIB != null) backArrowIB.setVisibility(View.GONE);
                        if (menuIB != null) menuIB.setVisibility(View.VISIBLE);
                        cameraImage.setVisibility(View.GONE);
                        if (footer != null) footer.setVisibility(View.GONE);
                        if (CommonMethods.isNetworkAvailable(activity)) {
                            String accessTokenStr = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, ProfileJsonBuilder.profileJsonBuilder(profileDto.getPhone_number(), profileDto.getPhoto_base64()), this, (getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_edit_url) + accessTokenStr), getResources().getString(R.string.loading_text)));
                        } else {
                            CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
                        }
                    } else {
                        CommonMethods.getToastMessage(activity, getResources().getString(R.string.valid_phone));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.profileRL:
                CommonMethods.hideSoftKeyboard(activity);
                break;
            case R.id.profilePhoto:
                // The listener stays attached after save or back, so the clickable flag, false
                // outside edit mode, decides whether the picker opens.
                if (profilePhoto.isClickable()) {
                    selectImage();
                }
                break;
            case R.id.settings_IV:
                Intent i = new Intent(activity, ManagerSettingsActivity.class);
                startActivity(i);
                break;

        }
    }

    /**
     * Offers camera, library or cancel in a list dialog. The tapped entry is matched by comparing
     * its text with the same string resources, and the first two hand off to the permission checks
     * before the dialog is dismissed.
     */
    private void selectImage() {
        final CharSequence[] items = {activity.getResources().getString(R.string.take_photo), activity.getResources().getString(R.string.choose_from_library), activity.getResources().getString(R.string.cancel)};

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (items[item].equals(activity.getResources().getString(R.string.take_photo))) {
                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[item].equals(activity.getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[item].equals(activity.getResources().getString(R.string.cancel))) {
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
     * Only successful results are passed on: a new ImageHandler gets the request code and data,
     * with this fragment as its image listener, and any exception is printed and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                ImageHandler imageHandler = new ImageHandler(activity, ManagerProfileFragment.this);
                imageHandler.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the profile through ProfileDAO on a worker thread into profileDto, then fills the
     * views on the main thread; the views are left unchanged when the read gives null.
     */
    private void loadData() {
        AsyncTask<Object, Void, Object> asyncTask = new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object[] params) {
                profileDto = ProfileDAO.getInstance().getProfile(DatabaseContext.getDBObject(1));
                return profileDto;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (profileDto != null) {
                    // The displayed name comes from the static FirstNameStr in UserJsonParser, not
                    // from the profile record.
                    nameTV.setText(UserJsonParser.FirstNameStr);
                    idTV.setText(profileDto.getEmployee_number());
                    headquartersTV.setText(profileDto.getHead_quarters());
                    emailTV.setText(profileDto.getEmail_address());
                    reportingmanagerTV.setText(profileDto.getReporting_manager());
                    phoneET.setText(profileDto.getPhone_number());
                    // A local photo path takes priority over the remote photo URL, which Picasso
                    // loads asynchronously into the circular view.
                    if (CommonMethods.stringValidation(profileDto.getPhoto_path())) {
                        profilePhoto.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(profileDto.getPhoto_path()));
                    } else if (CommonMethods.stringValidation(profileDto.getPhoto())) {
                        Picasso.with(activity).load(profileDto.getPhoto()).into(profilePhoto);
                    }
                }
            }
        };
        // The three null arguments are ignored, since doInBackground does not read params.
        asyncTask.execute(null, null, null);
    }

    /**
     * Handles replies to both the GET and the POST: the loading dialog is dismissed, and the views
     * reload from the database only when the parser returns true.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (ProfileJsonParser.profileJsonParser(jsonObject, profileDto, activity)) {
            loadData();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
        loadData();
    }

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
}
