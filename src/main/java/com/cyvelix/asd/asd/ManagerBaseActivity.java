/*
 * Base activity that sets up shared screen state, redirects to FlightModeActivity while airplane
 * mode is on, and reacts to location and airplane broadcasts. onCreate loads fonts and display
 * metrics and builds the LocationHandler and both receivers. onStart registers the receivers and
 * onStop unregisters them, so they are active only while the screen is visible. Subclasses call
 * the permission helpers, which either open the camera or gallery right away or request a runtime
 * permission. When that permission is granted, onRequestPermissionsResult opens the camera or
 * gallery. getOfflineData restores cached card lists, and onDestroy releases the location handler
 * and this screen's pending network requests.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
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
import java.util.Timer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ManagerBaseActivity extends AppCompatActivity {

    private Timer timer;
    /**
     * Public and not assigned in this class; subclasses set and read it.
     */
    public AppCompatActivity activity;
    /**
     * Loaded from assets in onCreate; null until then, so views styled earlier get no custom font.
     */
    public Typeface robotoThinFont, robotoLightFont, robotoBoldFont;

    /**
     * Assigned from getApplication() only on a cancelled result for request code 1000; otherwise
     * it stays null unless a subclass sets it.
     */
    public ApplicationLevelStorage appStorage;
    public Location location;
    /**
     * Filled in onCreate with the default display's size and density, for subclasses to size
     * views.
     */
    public DisplayMetrics displaymetrics;

    /**
     * Same string as LocationManager.PROVIDERS_CHANGED_ACTION, sent when a location provider is
     * enabled or disabled.
     */
    private final String RECEIVER_ACTION = "android.location.PROVIDERS_CHANGED";
    /**
     * Same string as Intent.ACTION_AIRPLANE_MODE_CHANGED.
     */
    private final String AIRPLANE_RECEIVER_ACTION = "android.intent.action.AIRPLANE_MODE";
    private IntentFilter filter, airplaneFilter;
    private LocationReceiver locationReceiver;
    private AirplaneReceiver airplaneReceiver;
    public CardDto cardDto = new CardDto();

    public LocationHandler locationHandler = null;
    /**
     * Static, so its value is shared by every activity instance in the process.
     */
    public static boolean Session_timedOut;

    // Handler and callback that currently do nothing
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

    // 1) Timer
    public static final long DISCONNECT_TIMEOUT = 60 * 1000;


    public HistoryCardsDto historyCardsDto;

    /**
     * Not assigned here; subclasses set these before doing fragment transactions.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public Footer footer;
    public Header header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);
            // DBHandler.getInstance is called before any screen work, so later database calls from
            // this screen find the handler already created.
            DBHandler.getInstance(this);
            // finish() does not return from onCreate, so the setup below still runs even after the
            // redirect is started.
            if (isAirplaneModeOn(this)) {
                Intent intent = new Intent(this, FlightModeActivity.class);
                startActivity(intent);
                finish();
            }

            displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            robotoThinFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
            robotoLightFont = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-Light.ttf");
            robotoBoldFont = Typeface.createFromAsset(getAssets(),
                    "fonts/Roboto-bold.ttf");

            // Built before the receivers because LocationReceiver calls into it through
            // getLocationPopUp as soon as a broadcast arrives.
            locationHandler = new LocationHandler(this);

            // Location Receiver
            filter = new IntentFilter(RECEIVER_ACTION);
            // Filters and receivers are only built here; registration happens in onStart, so they
            // don't receive anything until the activity is started.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            locationReceiver = new LocationReceiver();

            //airplane mode receiver
            airplaneFilter = new IntentFilter(AIRPLANE_RECEIVER_ACTION);
            airplaneFilter.addCategory(Intent.CATEGORY_DEFAULT);
            airplaneReceiver = new AirplaneReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The log line holds the action plus the current minute and second; for example, a
            // broadcast at 10:05:07 logs "Cal ::5:7".
            CommonMethods.getLog("Received called::" + intent.getAction()
                    + " Cal ::" + Calendar.getInstance().get(Calendar.MINUTE) + ":" + Calendar.getInstance().get(Calendar.SECOND));
            // The action is checked again even though the filter matches only this action, so the
            // receiver reacts only to provider changes.
            if (intent.getAction().equalsIgnoreCase(RECEIVER_ACTION)) {
                getLocationPopUp();
            }
        }
    }


    public class AirplaneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast fires for both on and off, so the current setting is read again. Only
            // the "on" state leaves the screen.
            if (intent.getAction().equalsIgnoreCase(AIRPLANE_RECEIVER_ACTION)) {
                if (isAirplaneModeOn(context)) {
                    CommonMethods.getLog("if called");
                    Intent intent1 = new Intent(ManagerBaseActivity.this, FlightModeActivity.class);
                    startActivity(intent1);
                    finish();
                } else {
                    CommonMethods.getLog("else called");
                }
            }
        }
    }

    /**
     * Builds a dialog that can't be cancelled, so back and outside taps don't close it. Its OK
     * button is the only way out, and it starts LoginActivity with CLEAR_TOP and CLEAR_TASK flags.
     */
    private void showCustomDialog() {

        ViewGroup viewGroup = findViewById(android.R.id.content);

        //then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(this).inflate(R.layout.session_expired_diaog, viewGroup, false);

        Button dialogButton = dialogView.findViewById(R.id.ok_btn);
        TextView sessionTV = dialogView.findViewById(R.id.session_expired_text_TV);
        sessionTV.setTypeface(robotoLightFont);

        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ManagerBaseActivity.this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        //finally creating the alert dialog and displaying it
        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens DashboardActivity and finishes this screen. The message is added under the key
     * "toastSting" only when CommonMethods.stringValidation accepts it. serviceHitStatus is always
     * added.
     */
    public void callDashboard(String toastMessage, boolean serviceHitStatus) {
        Intent intent = new Intent(this, DashboardActivity.class);
        if (CommonMethods.stringValidation(toastMessage))
            intent.putExtra("toastSting", toastMessage);
        intent.putExtra("serviceHitStatus", serviceHitStatus);
        startActivity(intent);
        finish();
    }


    View.OnClickListener dashboardCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Stores false under the R.string.start_status preference key before leaving, so
                // the flag is already reset when the dashboard starts.
                PreferenceConnector.writeBoolean(ManagerBaseActivity.this, ManagerBaseActivity.this.getString(R.string.start_status), false);
                callDashboard("", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 is handled here; subclasses handle their own codes, such as 200
        // for the camera and 0 for the gallery, after calling super.
        if (requestCode == 1000) {
            // The pop-up flag is set back to true for every result code, before the switch.
            locationHandler.setDisplayLocationPopUp(true);
            switch (resultCode) {
                case Activity.RESULT_OK:
                    break;
                case Activity.RESULT_CANCELED:
                    // On a cancel, the stored location is cleared so no stale position is used,
                    // and the location request is started again.
                    appStorage = (ApplicationLevelStorage) getApplication();
                    appStorage.setLocation(null);
                    getLocationPopUp();
                    break;
                default:
                    break;

            }
        }
    }


    // Logout Implementation
    @Override
    protected void onPause() {
        super.onPause();

        // 2) Also reset the timer when onPause of the activity
        if (timer != null) {
            // A cancelled Timer can't be scheduled again, so the old one is cancelled and a fresh
            // instance replaces it on each pause.
            timer.cancel();
        }
        timer = new Timer();
        Log.i("Main", "Invoking logout timer");


    }


    Date time1 = null, time2 = null;
    long milliSeconds, seconds, minutes, hours, days;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The handler is released and nulled here. Any later receiver callback that reaches
        // getLocationPopUp would dereference null.
        locationHandler.onDestroy();
        locationHandler = null;
        // This screen's pending requests on the shared Volley queue are cancelled when the
        // activity is destroyed.
        JsonRequest.getInstance().cancelRequest(VolleyInstance.getInstance(this).getRequestQueue(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics start and stop are reported in onStart and onStop, so they pair with the
        // visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        registerReceiver(locationReceiver, filter);
        registerReceiver(airplaneReceiver, airplaneFilter);
    }

    @Override
    protected void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
        // Each unregister matches the register in onStart, which keeps the receivers from leaking
        // past onStop.
        unregisterReceiver(locationReceiver);
        unregisterReceiver(airplaneReceiver);
    }

    protected void initialzeAnalytics(String screenName) {
        try {
            Tracker tracker;
            // The tracker comes from the Application subclass; the cast assumes the app's
            // Application is ApplicationLevelStorage.
            tracker = ((ApplicationLevelStorage) getApplication()).getTracker(ApplicationLevelStorage.TrackerName.APP_TRACKER);
            // The screen name is set before send so the screen-view hit carries it. Failures are
            // logged at SEVERE and not rethrown.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
            Logger.getLogger(ManagerBaseActivity.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    public void getLocationPopUp() {
        // The location request is started first, then the handler's onStart runs to begin using
        // it.
        locationHandler.startLocationRequest();
        locationHandler.onStart();
    }

    private boolean isAirplaneModeOn(Context context) {
        // Reads the system setting with a default of 0. Any nonzero value counts as on, so a
        // missing setting reads as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }


    /**
     * Returns null, not an empty list, when the file is missing, its content is null or empty, or
     * it doesn't deserialize to an ArrayList; callers must check for null.
     */
    public ArrayList<HistoryCardsDto> getOfflineData(String fileName) {
        ArrayList<HistoryCardsDto> offlineCardsList = null;
        File dir = getFilesDir();
        File file = new File(dir, fileName);
        if (file.exists()) {
            String fileValues = SerializeObject.ReadSettings(this, fileName);
            if (fileValues != null && !fileValues.equalsIgnoreCase("")) {
                Object obj = SerializeObject.stringToObject(fileValues);
                if (obj instanceof ArrayList) {
                    // Only the outer ArrayList type is tested. Element types are not verified
                    // here, so a wrong element type would surface only when an item is read.
                    offlineCardsList = (ArrayList<HistoryCardsDto>) obj;
                }
            }
        }
        return offlineCardsList;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 22, 33 and 44 are the ones used by checkLocationPermissions,
        // checkGalleryPermission and checkCameraPermissions. Any other code is ignored.
        switch (requestCode) {
            case 22:
                requestedPermissionResult(grantResults, 22);
                break;
            case 33:
                requestedPermissionResult(grantResults, 33);
                break;
            case 44:
                requestedPermissionResult(grantResults, 44);
                break;
            default:

        }
    }

    private void requestedPermissionResult(int[] grantResults, int requestCode) {
        // Each request asks for exactly one permission, so only the first result is read. An empty
        // array, as when the request is interrupted, counts as a denial and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // A granted location permission needs no further action here.
                case 22:
                    break;
                case 33:
                    callDirectGallery();
                    break;
                case 44:
                    callDirectCamera();
                    break;
                default:
            }
        } else {
            CommonMethods.getToastMessage(this, getString(R.string.marshmallow_permission));
        }
    }

    protected void checkCameraPermissions() {
        try {
            // The storage write permission gates the camera because the capture is written to a
            // file location. If it is already granted, the camera opens at once.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Runtime requests exist only from API 23. On older versions nothing is requested
                // here and the camera is not opened by this call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                44);
                    } else {
                        // Storage permission has not been granted yet. Request it directly.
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

    private void callDirectCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT sends the captured image to MyFileContentProvider.CONTENT_URI instead
            // of returning a small thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
            // The result comes back to onActivityResult with request code 200.
            startActivityForResult(intent, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void checkGalleryPermission() {
        try {
            // Without read access the permission is requested with code 33. The picker opens later
            // from requestedPermissionResult once access is granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                33);
                    } else {
                        // Storage permission has not been granted yet. Request it directly.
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
        try {
            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // EXTRA_LOCAL_ONLY asks the picker to offer only images already on the device. The
            // pick returns with request code 0.
            gallery.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(gallery, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void checkLocationPermissions() {
        try {
            // If the permission is already granted, nothing happens. If it is granted later,
            // requestedPermissionResult does nothing further for code 22, so the location work
            // starts elsewhere.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                22);
                    } else {
                        // Location permission has not been granted yet. Request it directly.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                22);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
