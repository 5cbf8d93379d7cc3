/*
 * Gives dashboard fragments a base like BaseFragment but without a session timer. onCreate caches
 * the host activity, the application object and the display metrics. onStart and onStop report to
 * Google Analytics, and the location, camera and gallery checks route their results through
 * onRequestPermissionsResult under codes 22, 44 and 33. Its static location listener is separate
 * from BaseFragment's; checkLocationPermissions sets it and callLocation reads it, so the latest
 * caller among this class's instances gets updates.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.cyvelix.asd.asd.MyFileContentProvider;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.MonthSingleton;
import com.cyvelix.asd.utils.YearSingleton;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationResponder;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract so each dashboard screen supplies getLayoutView; the cached fields stay null until
 * onCreate runs.
 */
public abstract class BaseFragment_Dashboard extends Fragment {
    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    public AppCompatActivity activity;
    public TextView titleTV;
    public Location location;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Created for every instance, while historyCardsDto stays null until a subclass sets it.
     */
    public CardDto cardDto = new CardDto();
    public HistoryCardsDto historyCardsDto;
    public DisplayMetrics displaymetrics;
    public ApplicationLevelStorage appStorage;
    /**
     * Static and shared by all instances of this class, overwritten by checkLocationPermissions
     * and cleared in onDestroy only by the fragment it refers to.
     */
    private static IOnLocationChangeListener iOnLocationChangeListener;
    /**
     * Created empty in onCreate; nothing in this class adds to it.
     */
    public ArrayList<Object> offlineData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        // Throws ClassCastException unless the app's Application class is ApplicationLevelStorage.
        appStorage = (ApplicationLevelStorage) activity.getApplication();
        offlineData = new ArrayList<>();
        displaymetrics = new DisplayMetrics();
        // Fills displaymetrics from the default display so subclasses can size views from onCreate
        // onward.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // yearSingleton and monthSingleton stay null until this runs, after the activity is
        // created.
        yearSingleton = YearSingleton.getInstance();
        monthSingleton = MonthSingleton.getInstance();

    }

    /**
     * Swaps frame_container's content for a new DashboardViewPagerFragment that gets cardTitle
     * under the key fragment; cardTitle is also the tag and title names the back stack entry.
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
            // A failure, such as a null getActivity() on a detached fragment, is printed and no
            // navigation happens.
            e.printStackTrace();
        }
    }

    public YearSingleton yearSingleton;
    public MonthSingleton monthSingleton;

    public void normalFooter(){
        try {
            RelativeLayout buildLayout = (RelativeLayout) activity.findViewById(R.id.buildRL);
            RelativeLayout pendingLayout = (RelativeLayout) activity.findViewById(R.id.pendingRL);
            // If buildRL is absent, neither background changes; if only pendingRL is absent,
            // buildRL is already changed when the exception is caught.
            buildLayout.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));
            pendingLayout.setBackground(getResources().getDrawable(R.drawable.gradient_bg_new));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Nothing in this class assigns these two views, so they stay null unless a subclass sets
     * them.
     */
    RelativeLayout header;
    RelativeLayout header_RL;
    @Override
    public void onStop() {
        // Pairs with reportActivityStart in onStart.
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    @Override
    public void onDestroy() {
        // Clears the shared listener only if it is this very fragment, so another screen's
        // registration survives.
        if (iOnLocationChangeListener == this) {
            iOnLocationChangeListener = null;
        }
        super.onDestroy();
    }

    /**
     * Sends a screen view hit for screenName on APP_TRACKER; any failure is logged at SEVERE and
     * otherwise ignored.
     */
    protected void initialzeAnalytics(String screenName) {
        try {
            ApplicationLevelStorage applicationLevelStorage = (ApplicationLevelStorage) activity.getApplication();
            Tracker mTracker = applicationLevelStorage.getTracker(ApplicationLevelStorage.TrackerName.APP_TRACKER);
            mTracker.setScreenName(screenName);
            mTracker.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception e) {
            Logger.getLogger(BaseFragment_Dashboard.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    // Request codes: 22 location, 33 gallery, 44 camera
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes other than 22, 33 and 44 reach only the superclass call.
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
        // Each request asks for one permission, so only the first result is read; an empty array
        // counts as a denial and shows the toast.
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
        // Requires a DashboardActivity host, whose location handler is started first; the static
        // listener means the last caller of checkLocationPermissions receives the updates.
        LocationResponder mActionListener = new LocationResponder(activity, BaseFragment_Dashboard.iOnLocationChangeListener);
        mActionListener.post(mActionListener.getLocationRunnable());
    }

    /*Start Camera Permission*/
    protected void checkCameraPermissions() {
        try {
            // Requests WRITE_EXTERNAL_STORAGE under code 44 when it is missing, and opens the
            // camera directly when it is held; below API 23 nothing is requested.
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
     * Request code 200 identifies the capture result, and the image is written to
     * MyFileContentProvider.CONTENT_URI rather than returned inline.
     */
    private void callDirectCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
        startActivityForResult(cameraIntent, 200);
    }
    /*End Camera Permission*/

    /*Start Gallery Permission*/
    protected void checkGalleryPermission() {
        try {
            // Requests READ_EXTERNAL_STORAGE under code 33 when it is missing, otherwise opens the
            // picker at once; below API 23 nothing is requested.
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

    private void callDirectGallery() {
        // Picks from external images with request code 0, limited by EXTRA_LOCAL_ONLY to items on
        // the device.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, 0);
    }
    /*End Gallery Permission*/

    // Stores the listener and requests the location permission if it is not granted yet;
    // the listener gets location updates once the permission is granted
    protected void checkLocationPermissions(IOnLocationChangeListener iOnLocationChangeListener) {
        try {
            // Stored before the check so that callLocation reads this listener whether it runs now
            // or after a granted result.
            BaseFragment_Dashboard.iOnLocationChangeListener = iOnLocationChangeListener;
            // When the permission is already held, callLocation runs at once; otherwise it runs
            // from a granted result.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Below API 23 no request is made, so the listener is stored but location does not
                // start.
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
