/*
 * Shows the signed-in user's profile and lets them edit the phone number and photo. On first
 * creation it sends a GET request, and the response is parsed into the shared profileDto. loadData
 * then rereads the profile from the local database and fills the views. When offline, or when the
 * view is created again, it loads straight from the database. The edit button unlocks the phone
 * field and the photo, the save button validates the number and POSTs it with any new photo, and
 * the back arrow leaves edit mode; both requests report to the same jsonObjectResponse and
 * errorResponse callbacks.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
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

public class ProfileFragment extends BaseFragment implements View.OnClickListener,JsonResponse,OnImageSelectedListener {

    private TextView nameTV,idTV,headquartersTV,emailTV,reportingmanagerTV;
    private TextView id,headquarters,reportingmanager,email,phone;
    private EditText phoneET;
    private ImageButton editBT;
    private Button saveBT;
    private RelativeLayout profileRL;
    /**
     * Profile currently shown. Each loadData run replaces it, and save and photo selection update
     * it in place, so it is null until the first database read finishes.
     */
    private ProfileDto profileDto;
    /**
     * True only until the first profile request is queued; onCreate sets it once per fragment
     * instance, so a later view creation reads the database instead of requesting again.
     */
    private boolean serviceHitStatus;
    /**
     * Matches exactly ten digits, one digit then nine more, anchored at both ends: "9876543210"
     * passes, while "98765 43210" or a nine-digit number fails.
     */
    private Pattern patternPhone;
    private Footer footer;
    private ImageButton menuIB;
    private ImageButton backArrowIB ;
    private ImageView cameraImage;
    private CircularView profilePhoto;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.my_profile_screen));
        // Calls DBHandler.getInstance with the activity before any database read happens in
        // loadData or in the request callbacks.
        DBHandler.getInstance(activity);
        serviceHitStatus = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView)activity.findViewById(R.id.titleTV)).setText(getResources().getString(R.string.title_profile));
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        ((ImageButton)activity.findViewById(R.id.date_IB)).setVisibility(View.GONE);
        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        nameTV = (TextView) activity.findViewById(R.id.nameTV);
        idTV = (TextView) activity.findViewById(R.id.idTV);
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
        headquartersTV = (TextView) activity.findViewById(R.id.headquartersTV);
        reportingmanagerTV = (TextView) activity.findViewById(R.id.reportingmanagerTV);
        emailTV = (TextView) activity.findViewById(R.id.emailTV);
        phoneET = (EditText) activity.findViewById(R.id.phoneET);
        // The phone field starts locked; only the edit button enables it.
        phoneET.setEnabled(false);
        editBT = (ImageButton) activity.findViewById(R.id.editBT);
        editBT.setOnClickListener(this);
        saveBT = (Button) activity.findViewById(R.id.saveBT);
        saveBT.setOnClickListener(this);
        profilePhoto = ((CircularView) activity.findViewById(R.id.profilePhoto));
        // Photo taps do nothing outside edit mode; onClick also checks isClickable before opening
        // the picker.
        profilePhoto.setClickable(false);
        backArrowIB.setOnClickListener(this);
        cameraImage = (ImageView) activity.findViewById(R.id.cameraImage);
        patternPhone = Pattern.compile("^[0-9]\\d{9}$");
        profileRL =(RelativeLayout) activity.findViewById(R.id.profileRL);
        profileRL.setOnClickListener(this);

        //Keep the soft keyboard hidden
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        normalFooter();
        // Goes to the server only when the network is up and this instance has not requested yet;
        // the flag is cleared before queuing so a second onActivityCreated cannot send the request
        // again.
        if(CommonMethods.isNetworkAvailable(activity) && serviceHitStatus) {
            serviceHitStatus =false;
            // The access token is appended to the URL, with an empty string used when none is
            // stored.
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.GET, activity, null, ProfileFragment.this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_details_url)+accessToken,
                    getResources().getString(R.string.loading_text)));
        }else{
            // When offline or on a repeat view creation, shows whatever profile the database
            // holds.
            loadData();
        }

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to getLayoutView so both entry points return the same fragment_profile layout,
        // inflated without attaching to the container.
        return getLayoutView(inflater,container);
    }


    @Override
    public void onClick(View view) {
        // Read once before the switch; the back-arrow and save cases validate it against
        // patternPhone.
        String phoneSTR= phoneET.getText().toString();
        switch (view.getId()){
            // Leaves edit mode only when the typed number is valid. It then restores the stored
            // number from profileDto, discarding the edit, locks the controls again and reloads
            // from the database. An invalid number keeps edit mode and shows a toast.
            case R.id.back_arrow:
                try {
                    if(patternPhone.matcher(phoneSTR).matches()) {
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
                        loadData();
                    }else{
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.valid_phone));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            break;
            // Enters edit mode: unlocks the phone field, shows save and the back arrow in place of
            // the menu button, and makes the photo tappable; setSelection puts the cursor after
            // the existing text.
            case R.id.editBT:
                try {
                    phoneET.setEnabled(true);
                    phoneET.setBackgroundResource(R.drawable.profile_et_rectangle);
                    saveBT.setVisibility(View.VISIBLE);
                    editBT.setBackgroundResource(R.drawable.vector_edit_enable_icon);
                    backArrowIB.setVisibility(View.VISIBLE);
                    menuIB.setVisibility(View.GONE);
                    profilePhoto.setClickable(true);
                    profilePhoto.setOnClickListener(this);
                    cameraImage.setVisibility(View.VISIBLE);
                    phoneET.setSelection(phoneET.getText().length());
                    footer.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            break;
            // With a valid number, locks the form again and writes the number into profileDto
            // before the JSON is built, so the POST carries the new phone and any base64 photo set
            // by onImageSelected. The form is locked even when the network is down; in that case
            // only a toast is shown and nothing is sent.
            case R.id.saveBT:
                try {
                    CommonMethods.hideSoftKeyboard(activity);
                    if(patternPhone.matcher(phoneSTR).matches()) {
                        phoneET.setEnabled(false);
                        phoneET.setBackgroundColor(getResources().getColor(R.color.approved_bg));
                        editBT.setBackgroundResource(R.drawable.vector_edit_icon);
                        saveBT.setVisibility(View.GONE);
                        profilePhoto.setClickable(false);
                        profileDto.setPhone_number(phoneSTR);
                        backArrowIB.setVisibility(View.GONE);
                        menuIB.setVisibility(View.VISIBLE);
                        cameraImage.setVisibility(View.GONE);
                        footer.setVisibility(View.GONE);
                        //Service Hit
                        if(CommonMethods.isNetworkAvailable(activity)) {
                            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                            //edit profile data here
                            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                                    ProfileJsonBuilder.profileJsonBuilder(profileDto.getPhone_number(),profileDto.getPhoto_base64()), ProfileFragment.this,
                                    getResources().getString(R.string.common_url) + getResources().getString(R.string.profile_edit_url)+accessToken,
                                    getResources().getString(R.string.loading_text)));
                        }else{
                                CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_network_available));
                        }
                    }else{
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.valid_phone));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Tapping the background layout dismisses the keyboard.
            case R.id.profileRL:
                CommonMethods.hideSoftKeyboard(activity);
                break;
            case R.id.profilePhoto:
                if(profilePhoto.isClickable()){
                    selectImage();
                }
                break;
        }
    }

    /**
     * Offers camera, library or cancel in a dialog. The tapped label is compared with the same
     * string resources, so the order of the items does not matter. Camera and library go through
     * checkCameraPermissions or checkGalleryPermission.
     */
    private void selectImage() {
      final CharSequence[] items = { activity.getResources().getString(R.string.take_photo),
                activity.getResources().getString(R.string.choose_from_library),
                activity.getResources().getString(R.string.cancel)

        };

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getResources().getString(R.string.add_photo));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (items[which].equals(activity.getResources().getString(R.string.take_photo))) {
                        checkCameraPermissions();
                        dialog.dismiss();
                    } else if (items[which].equals(activity.getResources().getString(R.string.choose_from_library))) {
                        checkGalleryPermission();
                        dialog.dismiss();
                    } else if (items[which].equals(activity.getResources().getString(R.string.cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, so a cancelled capture or pick is dropped. Each
        // result gets a fresh ImageHandler, built with this fragment as its
        // OnImageSelectedListener.
        if(resultCode == Activity.RESULT_OK){

            try {
                ImageHandler imageHandler = new ImageHandler(activity, this);
                imageHandler.onActivityResult(requestCode, resultCode, data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the stored profile on a background thread and fills the views on the UI thread in
     * onPostExecute. The name comes from UserJsonParser.FirstNameStr rather than from the profile
     * row.
     */
    private void loadData(){
        new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] params) {
                profileDto = ProfileDAO.getInstance().getProfile(DatabaseContext.getDBObject(1));
                return profileDto;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if(profileDto!=null){
                    nameTV.setText(UserJsonParser.FirstNameStr);
                    idTV.setText(profileDto.getEmployee_number());
                    headquartersTV.setText(profileDto.getHead_quarters());
                    emailTV.setText(profileDto.getEmail_address());
                    reportingmanagerTV.setText(profileDto.getReporting_manager());
                    phoneET.setText(profileDto.getPhone_number());
                    // A local photo path, set after picking an image, takes precedence over the
                    // remote photo URL that Picasso loads; with neither, the current image stays.
                    if(CommonMethods.stringValidation(profileDto.getPhoto_path())){
                        profilePhoto.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(profileDto.getPhoto_path()));
                    }else if(CommonMethods.stringValidation(profileDto.getPhoto())) {
                        Picasso.with(activity).load(profileDto.getPhoto()).into(profilePhoto);
                    }
                }
            }
        }.execute((Object)null,(Object)null,(Object)null);

    }


    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // Handles both the GET and the save POST responses. The parser fills profileDto, and the
        // view is refreshed from the database only when the parser returns true.
        if(ProfileJsonParser.profileJsonParser(response,profileDto,activity))
        loadData();
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // On failure the error is shown, and the cached database profile is still displayed.
        CommonMethods.displayErrorToast(error,activity);
        loadData();
    }


    @Override
    public void onImageSelected(ImagePathBase64Pair imagePathBase64Pair) {
        if(imagePathBase64Pair!=null){
            try {
                profilePhoto.setImageBitmap(imagePathBase64Pair.getImageBitmap());
                profileDto.setPhoto_base64(imagePathBase64Pair.getImageBase64());
                profileDto.setPhoto_path(imagePathBase64Pair.getImagePath());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
