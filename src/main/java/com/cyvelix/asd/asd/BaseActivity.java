/*
 * Base screen that other activities extend for shared setup. onCreate opens the DBHandler
 * instance, sends the user to FlightModeActivity when airplane mode is on, measures the display,
 * loads three Roboto fonts and creates a LocationHandler plus two broadcast receivers. The
 * receivers are registered in onStart and unregistered in onStop, so they listen only while the
 * screen is visible: one restarts the location prompt when providers change, the other leaves for
 * the flight-mode screen when airplane mode turns on. Helpers open dashboards with a toast string,
 * run permission checks that lead to the camera or gallery, and read serialized history cards from
 * app storage.
 */
package com.cyvelix.asd.asd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyvelix.asd.R;
import com.cyvelix.asd.db.DBHandler;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.Header;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.SerializeObject;
import com.cyvelix.asd.utils.locationutils.LocationHandler;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BaseActivity extends AppCompatActivity {

    /**
     * Action broadcast when location providers change; LocationReceiver compares incoming intents
     * against the same literal.
     */
    private final String RECEIVER_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Action broadcast when airplane mode is toggled; AirplaneReceiver checks intents against this
     * constant.
     */
    private final String AIRPLANE_RECEIVER_ACTION = "android.intent.action.AIRPLANE_MODE";
    public Header header;
    public Typeface robotoThinFont, robotoLightFont, robotoBoldFont;
    public Footer footer;
    public ApplicationLevelStorage appStorage;
    public Location location;
    public HistoryCardsDto historyCardsDto;
    public FragmentManager fragmentManager;
    public DisplayMetrics displaymetrics;
    public FragmentTransaction fragmentTransaction;
    public CardDto cardDto = new CardDto();
    /**
     * Stays null until onCreate builds it; onDestroy calls its onDestroy and sets it back to null.
     */
    public LocationHandler locationHandler = null;
    Date time1 = null, time2 = null;
    Geocoder geocoder;
    List<Address> addresses;
    long seconds, minutes, hours, days, milliSeconds;
    private Timer timer;
    public static boolean Session_timedOut = false;
    public static final long DISCONNECT_TIMEOUT = 60000;
    private LocationReceiver locationReceiver;
    private AirplaneReceiver airplaneReceiver;
    private IntentFilter filter, airplaneFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An exception anywhere in this block is only printed, so fields set after the failing
        // step, such as the fonts or the receivers, stay null.
        try {
            super.onCreate(savedInstanceState);
            DBHandler.getInstance(this);
            // finish() does not end onCreate, so the rest of the setup below still runs before the
            // screen closes.
            if (isAirplaneModeOn(this)) {
                Intent i = new Intent(BaseActivity.this, FlightModeActivity.class);
                startActivity(i);
                finish();
            }
            displaymetrics = new DisplayMetrics();
            // Fills displaymetrics with the default display's size and density for subclasses to
            // read.
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            robotoThinFont = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Thin.ttf");
            robotoLightFont = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Light.ttf");
            robotoBoldFont = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-bold.ttf");
            // Results of this handler's resolution request come back through onActivityResult
            // under LocationHandler.RESOLUTION_REQUEST_CODE.
            locationHandler = new LocationHandler(BaseActivity.this);
            // Location settings broadcast receiver
            filter = new IntentFilter(RECEIVER_ACTION);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            locationReceiver = new LocationReceiver();
            // Airplane mode broadcast receiver
            airplaneFilter = new IntentFilter(AIRPLANE_RECEIVER_ACTION);
            airplaneFilter.addCategory(Intent.CATEGORY_DEFAULT);
            airplaneReceiver = new AirplaneReceiver();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Inflates the session-expired layout against the content view without attaching it, so the
     * root's layout params resolve while the AlertDialog owns the view.
     */
    private void showCustomDialog() {

        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.session_expired_diaog, viewGroup, false);
        Button okBtn = (Button) dialogView.findViewById(R.id.ok_btn);
        TextView session_expired_text_TV = dialogView.findViewById(R.id.session_expired_text_TV);
        // Uses robotoLightFont, which onCreate must already have loaded.
        session_expired_text_TV.setTypeface(robotoLightFont);

        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);


        // OK starts LoginActivity with CLEAR_TOP and CLEAR_TASK set.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(BaseActivity.this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });


        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        // With cancelable off, back presses and outside touches do not close the dialog, so OK is
        // the only action offered.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Cancels and drops the Timer made in onPause, so at most one timer exists between a pause
        // and the next resume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Same as callDashboard, except it opens ManagerMainActivityNew.
     */
    public void callDashboard_history(String str, boolean init_service_hit) {
        Intent i1 = new Intent(BaseActivity.this, ManagerMainActivityNew.class);
        // The toastSting extra is added only when CommonMethods.stringValidation(str) passes;
        // serviceHitStatus is always sent.
        if (CommonMethods.stringValidation(str)) {
            i1.putExtra("toastSting", str);
        }
        System.out.println("*********string in callDashboard()********** :   "+str);
        i1.putExtra("serviceHitStatus", init_service_hit);
        startActivity(i1);
        // Finishing after the launch removes this screen, so going back from the dashboard does
        // not return here.
        finish();
    }

    public void callDashboard(String str, boolean init_service_hit) {
        Intent i1 = new Intent(BaseActivity.this, FFMainActivityNew.class);
        if (CommonMethods.stringValidation(str)) {
            i1.putExtra("toastSting", str);
        }
        System.out.println("*********string in callDashboard()********** :   "+str);
        i1.putExtra("serviceHitStatus", init_service_hit);
        startActivity(i1);
        finish();
    }

    public void callDashboard_Submitted(String str, boolean init_service_hit, String coins) {
        Intent i1 = new Intent(BaseActivity.this, FFMainActivityNew.class);
        if (CommonMethods.stringValidation(str)) {
            i1.putExtra("toastSting", str);
            // The coins value is sent only together with a passing toast string; with an empty str
            // it is dropped.
            i1.putExtra("coins_string", coins);
        }
        System.out.println("*********string in callDashboard()********** :   "+str);
        i1.putExtra("serviceHitStatus", init_service_hit);
        startActivity(i1);
        finish();
    }

    /**
     * Click handler for dashboard buttons: writes false to the start_status preference first, then
     * opens FFMainActivityNew with no toast and serviceHitStatus false.
     */
    View.OnClickListener dashboardCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                PreferenceConnector.writeBoolean(BaseActivity.this, getString(R.string.start_status), false);
                callDashboard("", false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Handler disconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the location resolution request the pop-up flag is set again; if the user
        // cancelled, the application-wide location is cleared and the prompt restarts, so a
        // declined request is asked again.
        if (requestCode == LocationHandler.RESOLUTION_REQUEST_CODE) {
            locationHandler.setDisplayLocationPopUp(true);
            if (resultCode == RESULT_CANCELED) {
                // The cast requires the app's Application class to be ApplicationLevelStorage.
                appStorage = (ApplicationLevelStorage) getApplication();
                appStorage.setLocation(null);
                getLocationPopUp();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A Timer is created on each pause and cancelled by onResume or onDestroy.
        timer = new Timer();
        Log.i("Main", "Invoking logout timer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Lets the handler release its own resources before the reference is dropped.
        locationHandler.onDestroy();
        locationHandler = null;
        // Cancels this screen's pending requests on the shared Volley queue through JsonRequest.
        JsonRequest.getInstance().cancelRequest(VolleyInstance.getInstance(this).getRequestQueue(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(BaseActivity.this).reportActivityStart(BaseActivity.this);
        // Register Location Receiver for listening Location settings
        registerReceiver(locationReceiver, filter);
        // Each receiver registered here is unregistered in onStop, so registrations stay paired
        // across start and stop.
        registerReceiver(airplaneReceiver, airplaneFilter);
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, matching the start report that follows
        // super.onStart.
        GoogleAnalytics.getInstance(BaseActivity.this).reportActivityStop(BaseActivity.this);
        super.onStop();
        unregisterReceiver(locationReceiver);
        unregisterReceiver(airplaneReceiver);
    }

    /**
     * Sends one screen-view hit under the given name through the app tracker held by
     * ApplicationLevelStorage; any failure is logged at SEVERE and otherwise ignored.
     */
    protected void initialzeAnalytics(String analytics) {
        try {
            ApplicationLevelStorage application = (ApplicationLevelStorage) getApplication();
            Tracker tracker = application.getTracker(
                    ApplicationLevelStorage.TrackerName.APP_TRACKER);
            tracker.setScreenName(analytics);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
            Logger.getLogger(BaseActivity.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Starts a location request and then the handler's onStart; called when providers change and
     * after a cancelled resolution.
     */
    public void getLocationPopUp() {
        locationHandler.startLocationRequest();
        locationHandler.onStart();
    }

    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the action with the current minute and second, read from two separate Calendar
            // instances.
            CommonMethods.getLog("Received called::" + intent.getAction() +
                    " Cal ::" + Calendar.getInstance().get(Calendar.MINUTE) +
                    ":" + Calendar.getInstance().get(Calendar.SECOND));
            if (intent.getAction()
                    .equalsIgnoreCase("android.location.PROVIDERS_CHANGED")) {
                getLocationPopUp();
            }
        }
    }

    /**
     * Reads the AIRPLANE_MODE_ON key through Settings.System with a default of 0, so an unset
     * value counts as off and any nonzero value as on.
     */
    private boolean isAirplaneModeOn(Context context) {

        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Only a change to airplane mode on leaves for FlightModeActivity and finishes this screen;
     * turning it off just logs.
     */
    public class AirplaneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction()
                    .equalsIgnoreCase(AIRPLANE_RECEIVER_ACTION)) {

                if (isAirplaneModeOn(context)) {
                    CommonMethods.getLog("if called");
                    Intent i = new Intent(BaseActivity.this, FlightModeActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    CommonMethods.getLog("else called");
                }
            }
        }
    }

    /**
     * Gates the camera on WRITE_EXTERNAL_STORAGE: if granted the camera opens at once; otherwise
     * on API 23 and up the permission is requested with code 44 and the camera opens from the
     * result. Below API 23 a denied permission leads to no action.
     */
    protected void checkCameraPermissions() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(BaseActivity.this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // PackageManager.PERMISSION_GRANTED is 0, so any other value means the permission is
            // not held.
            if (permissionCheck != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both branches make the same request, so the rationale answer does not change
                    // what happens.
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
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
     * Requests ACCESS_FINE_LOCATION with code 22 when it is missing; a grant leads to no further
     * action.
     */
    protected void checkLocationPermissions() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(BaseActivity.this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 22, 33 and 44 match the requests made by the location, gallery and camera checks;
        // any other code is ignored.
        switch (requestCode) {
            /**
             * For Location permission **/
            case 22:
                requestedPermissionResult(grantResults, 22);
                break;
            /**
             * For External Storage Gallery Permissions *
             */
            case 33:
                requestedPermissionResult(grantResults, 33);
                break;
            /**
             * For External Storage Camera Permissions *
             */
            case 44:
                requestedPermissionResult(grantResults, 44);
                break;
            default:
        }


    }

    /**
     * This method to handle after permission
     */
    private void requestedPermissionResult(int[] grantResults, int requestCode) {
        // Only the first result is checked, since each request asks for one permission; an empty
        // array, as from a cancelled request, counts as a denial and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                /* Location Permissions **/
                case 22:
                    break;

                /* Gallery Permissions **/
                case 33:
                    callDirectGallery();

                    break;

                /* Camera Permissions **/
                case 44:
                    callDirectCamera();
                    break;
                default:
            }

        } else {
            CommonMethods.getToastMessage(BaseActivity.this, getString(R.string.marshmallow_permission));
        }
    }

    private void callDirectCamera() {
        try {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT asks the camera app to write the full image to MyFileContentProvider's
            // URI; the result returns to onActivityResult with request code 200.
            i.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
            startActivityForResult(i, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as checkCameraPermissions but for READ_EXTERNAL_STORAGE with code 33, ending in
     * the gallery picker.
     */
    protected void checkGalleryPermission() {
        try {
            int permissionCheck = ContextCompat.checkSelfPermission(BaseActivity.this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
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
        try {
            Intent intent_multiple_images = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // EXTRA_LOCAL_ONLY asks the picker for images already on the device; the pick returns
            // to onActivityResult with request code 0.
            intent_multiple_images.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            System.out.println("=====Constants.SELECT_FILE==== : 0");
            startActivityForResult(intent_multiple_images, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the named file from the app's files directory through SerializeObject and deserializes
     * it; returns null when the file is missing, its text is null or empty, or the object is not
     * an ArrayList.
     */
    public ArrayList<HistoryCardsDto> getOfflineData(String fileName) {
        File file = getFilesDir();
        if (new File(file, fileName).exists()) {
            String history_day_list_string = "";
            history_day_list_string = SerializeObject.ReadSettings(this, fileName);

            if (history_day_list_string != null && !history_day_list_string.equalsIgnoreCase("")) {
                Object object = SerializeObject.stringToObject(history_day_list_string);
                if (object instanceof ArrayList) {
                    // The cast is unchecked, so elements are not verified to be HistoryCardsDto
                    // until a caller reads them.
                    return (ArrayList<HistoryCardsDto>) object;

                }

            }
        }
        return null;
    }
}
