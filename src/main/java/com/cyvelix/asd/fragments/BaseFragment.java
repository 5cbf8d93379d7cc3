/*
 * Supplies shared behaviour for screen fragments. In onCreate it caches the host activity, the
 * application object and the display metrics. onStart and onStop report to Google Analytics, and
 * runtime permission results are routed to location, camera or gallery actions. A session timer is
 * armed in onCreate and onResume and cancelled in onStop; if it runs for DISCONNECT_TIMEOUT, a
 * chained runnable sets the Session_timedOut preference to true. Location goes through a static
 * listener that checkLocationPermissions sets and callLocation reads, so the latest caller among
 * all instances gets the updates.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.LoginActivity;
import com.cyvelix.asd.asd.MyFileContentProvider;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.MonthSingleton;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.YearSingleton;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationResponder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract so each screen must supply getLayoutView; activity, appStorage, offlineData and
 * displaymetrics stay null until onCreate runs.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Each concrete subclass must implement this; nothing in this class calls it, so when it runs
     * is up to the subclass.
     */
    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    /**
     * Set from getActivity() in onCreate and cast to AppCompatActivity; most methods here
     * dereference it, so they must not run before onCreate.
     */
    public AppCompatActivity activity;
    public TextView titleTV;
    public Location location;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Created eagerly for every fragment, unlike historyCardsDto, which stays null until a
     * subclass assigns it.
     */
    public CardDto cardDto = new CardDto();
    public HistoryCardsDto historyCardsDto;
    public DisplayMetrics displaymetrics;
    /**
     * time1, time2 and the five long fields below are written only by the flag runnable inside
     * disconnectCallback and keep the last computed gap; until it runs they are null and zero.
     */
    Date time1 = null;
    Date time2 = null;
    long milliSeconds;
    long seconds;
    long minutes;
    long hours;
    long days;
    public ApplicationLevelStorage appStorage;
    /**
     * Static, so one listener is shared by every instance of this class; checkLocationPermissions
     * overwrites it and onDestroy clears it only when it still refers to the fragment being
     * destroyed.
     */
    private static IOnLocationChangeListener iOnLocationChangeListener;
    /**
     * Created empty in onCreate; nothing in this class adds to it.
     */
    public ArrayList<Object> offlineData;

    // Session Timeout logic
    public static final long DISCONNECT_TIMEOUT = 60000;// 1 min = 1 * 60 * 1000 ms
    /**
     * Created without a looper argument, so callbacks run on the thread that constructs the
     * fragment. Messages are ignored; it is only used to post and cancel the session timer
     * runnables.
     */
    private Handler disconnectHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Runs DISCONNECT_TIMEOUT after the last reset. It does not set the flag itself; it posts a
     * second runnable on disconnectHandler, which the timer methods also cancel.
     */
    private Runnable disconnectCallback = new Runnable() {
        // The flag runnable is posted without a further delay; milliSeconds is only logged.
        @Override
        public void run() {
            // Marks the session as timed out
            disconnectHandler.post(
                    new Runnable() {
                        public void run() {
                            try {
                                //Getting the current time and the time 60 seconds later
                                Calendar c = Calendar.getInstance();
                                // The HH:mm:ss pattern drops the date, so both strings and the
                                // Dates parsed from them carry only a time of day.
                                SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                                String currentDate = df.format(c.getTime());
                                // Adds exactly 60 seconds, the same span as DISCONNECT_TIMEOUT's
                                // 60000 ms.
                                c.add(Calendar.SECOND, 60);
                                String output = df.format(c.getTime());
                                try {

                                    // Example: 10:15:00 and 10:16:00 parse to Dates 60000 ms
                                    // apart.
                                    time1 = df.parse(currentDate);
                                    time2 = df.parse(output);

                                    //Calculating the difference in milliseconds
                                    milliSeconds = time2.getTime() - time1.getTime();
                                    //Converting the difference to seconds, minutes, hours and days
                                    seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
                                    // TimeUnit truncates, so 60000 ms gives seconds 60, minutes 1,
                                    // hours 0 and days 0.
                                    minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
                                    hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
                                    days = TimeUnit.MILLISECONDS.toDays(milliSeconds);

                                    System.out.println("*********--MilliSeconds for Session Timeout--********** : " + milliSeconds);
                                    System.out.println("**********--Seconds for Session Timeout--************** : " + seconds);

                                } catch (Exception e) {
                                    // A parse failure is only printed and leaves the timing fields
                                    // with their earlier values; the flag below is still written.
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Placed outside both try blocks, so the flag is set even when
                            // formatting or parsing throws; activity is the one cached in
                            // onCreate.
                            PreferenceConnector.writeBoolean(activity, "Session_timedOut", true);
                        }
                    });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        // Arms the session timer as soon as the fragment is created; onResume arms it again, which
        // restarts the 60-second count from that point.
        onUserInteraction();
        // Requires the app's Application class to be ApplicationLevelStorage, otherwise the cast
        // throws.
        appStorage = (ApplicationLevelStorage) activity.getApplication();
        offlineData = new ArrayList<>();
        displaymetrics = new DisplayMetrics();
        // Fills displaymetrics with the default display's size and density, which subclasses can
        // read from onCreate onward.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The singletons are fetched here rather than in onCreate, so yearSingleton and
        // monthSingleton stay null until the activity has been created.
        yearSingleton = YearSingleton.getInstance();
        monthSingleton = MonthSingleton.getInstance();

    }

    /**
     * Replaces whatever is in frame_container with a new DashboardViewPagerFragment. The new
     * fragment receives cardTitle under the key fragment, cardTitle also serves as its tag, and
     * title names the back stack entry, so Back returns to the previous screen.
     */
    public void setViewPagerFragment(String cardTitle, String title) {
        try {
            Fragment mFragment = new DashboardViewPagerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fragment", cardTitle);
            mFragment.setArguments(bundle);
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, mFragment, cardTitle).addToBackStack(title).commit();
        } catch (Exception e) {
            // Any failure, such as getActivity() returning null on a detached fragment, is only
            // printed, and no navigation happens.
            e.printStackTrace();
        }
    }

    public YearSingleton yearSingleton;
    public MonthSingleton monthSingleton;

    /**
     * Resets the buildRL and pendingRL backgrounds to gradient_bg_new. If buildRL is missing,
     * neither changes; if only pendingRL is missing, buildRL has already changed before the caught
     * exception.
     */
    public void normalFooter() {
        try {
            RelativeLayout buildLayout = (RelativeLayout) activity.findViewById(R.id.buildRL);
            RelativeLayout pendingLayout = (RelativeLayout) activity.findViewById(R.id.pendingRL);
            buildLayout.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));
            pendingLayout.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog from session_expired_diaog whose ok_btn starts LoginActivity with CLEAR_TOP
     * and CLEAR_TASK, so the existing task is cleared and Back cannot return here.
     */
    private void showCustomDialog() {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        // Passing the content view as parent with attachToRoot false gives the layout proper
        // LayoutParams without adding it to the activity.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.session_expired_diaog, viewGroup, false);
        Button ok_btn = dialogView.findViewById(R.id.ok_btn);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent logoutToLogin = new Intent(activity, LoginActivity.class);
                logoutToLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutToLogin);
            }
        });
        final AlertDialog alertDialog = builder.create();
        // Back presses and outside taps do not dismiss it, so the button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Clears every pending callback on disconnectHandler, including a flag runnable that is
     * already posted, then restarts the full DISCONNECT_TIMEOUT delay from this call.
     */
    public void resetDisconnectTimer() {
        disconnectHandler.removeCallbacksAndMessages(null);
        disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
    }

    /**
     * Cancels a pending disconnectCallback and any flag runnable that it already posted.
     */
    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called only from onCreate; it delegates to resetDisconnectTimer.
     */
    private void onUserInteraction() {
        resetDisconnectTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the count each time the fragment returns to the foreground, since onStop
        // cancelled it.
        resetDisconnectTimer();
    }

    @Override
    public void onStop() {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
        // Cancelling here means time spent in the background never counts toward the timeout.
        stopDisconnectTimer();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the reportActivityStop call in onStop, both made with the cached activity.
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    @Override
    public void onDestroy() {
        // A reference comparison: the shared listener is cleared only if this fragment registered
        // itself, so another screen's listener stays in place.
        if (iOnLocationChangeListener == this) {
            iOnLocationChangeListener = null;
        }
        super.onDestroy();
    }

    /**
     * Sends a screen view hit for screenName through the app's APP_TRACKER; any failure, including
     * a null tracker, is logged at SEVERE and otherwise ignored.
     */
    protected void initialzeAnalytics(String screenName) {
        try {
            ApplicationLevelStorage applicationLevelStorage = (ApplicationLevelStorage) activity.getApplication();
            Tracker mTracker = applicationLevelStorage.getTracker(ApplicationLevelStorage.TrackerName.APP_TRACKER);
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
            Logger.getLogger(BaseFragment.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    // Request codes: 22 location, 33 gallery, 44 camera
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes other than 22, 33 and 44 reach only the superclass call above.
        switch (requestCode) {
            case 22:
                requestedPermissionResult(grantResults, 22);
                break;
            case 44:
                requestedPermissionResult(grantResults, 44);
                break;
            case 33:
                requestedPermissionResult(grantResults, 33);
                break;
            default:
                break;
        }
    }

    private void requestedPermissionResult(int[] grantResults, int from) {
        // Only the first entry is checked, since each request here asks for one permission; an
        // empty array, as with an interrupted request, counts as a denial and shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (from) {
                case 22:
                    callLocation();
                    break;
                case 44:
                    callDirectCamera();
                    break;
                case 33:
                    callDirectGallery();
                    break;
                default:
                    break;
            }
        } else {
            CommonMethods.getToastMessage(activity, activity.getString(R.string.marshmallow_permission));
        }
    }

    private void callLocation() {
        ((DashboardActivity) activity).locationHandler.startLocationRequest();
        ((DashboardActivity) activity).locationHandler.onStart();
        // The host must be DashboardActivity, whose location handler is started first; the static
        // listener means updates go to whoever last called checkLocationPermissions, not
        // necessarily this fragment.
        LocationResponder mActionListener = new LocationResponder(activity, BaseFragment.iOnLocationChangeListener);
        mActionListener.post(mActionListener.getLocationRunnable());
    }

    /*Start Camera Permission*/
    protected void checkCameraPermissions() {
        // Without WRITE_EXTERNAL_STORAGE it requests code 44, and the camera opens only from a
        // granted result; with the permission it opens at once. Below API 23 nothing is requested
        // here.
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
                    }
                }
            } else {
                callDirectCamera();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches image capture with request code 200, asking the camera app to write the picture to
     * MyFileContentProvider.CONTENT_URI; the outcome arrives in onActivityResult with that code.
     */
    private void callDirectCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
        startActivityForResult(cameraIntent, 200);
    }
    /*End Camera Permission*/

    /*Start Gallery Permission*/
    protected void checkGalleryPermission() {
        // Same flow as the camera check but for READ_EXTERNAL_STORAGE with code 33; below API 23
        // nothing is requested.
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 33);
                    }
                }
            } else {
                callDirectGallery();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a picker over external images with request code 0; EXTRA_LOCAL_ONLY asks for items
     * already on the device.
     */
    private void callDirectGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, 0);
    }
    /*End Gallery Permission*/

    // Stores the listener and requests the location permission if it is not granted yet;
    // the listener gets location updates once the permission is granted
    protected void checkLocationPermissions(IOnLocationChangeListener iOnLocationChangeListener) {
        try {
            // Stored before the permission check so that callLocation, whether it runs now or from
            // a later granted result, reads this listener.
            BaseFragment.iOnLocationChangeListener = iOnLocationChangeListener;
            // When the permission is already held, callLocation runs right away.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Below API 23 nothing is requested; the listener stays stored, but location is
                // not started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    }
                }
            } else {
                callLocation();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
