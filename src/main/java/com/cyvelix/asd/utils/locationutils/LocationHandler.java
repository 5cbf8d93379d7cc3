/*
 * Gets fused location updates through a Google Play services client and stores each fix in the
 * application object, where LocationResponder reads it. startLocationRequest tears down any
 * earlier client, chooses an accuracy level, builds a new client and asynchronously checks the
 * device's location settings, possibly showing a dialog. The caller must then call onStart to
 * connect; onConnected requests updates when fine location permission is granted, and
 * onLocationChanged writes each fix to ApplicationLevelStorage. onDestroy unregisters the
 * listener, disconnects the client and drops the context.
 */
package com.cyvelix.asd.utils.locationutils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyvelix.asd.utils.ApplicationLevelStorage;

import java.util.List;

public class LocationHandler implements
        ConnectionCallbacks, OnConnectionFailedListener,
        LocationListener {

    /**
     * Passed to startResolutionForResult, so the activity receives the settings dialog's outcome
     * in onActivityResult under this code.
     */
    public static final int RESOLUTION_REQUEST_CODE = 1000;
    private static LocationHandler ourInstance;
    private LocationRequest locationRequest;
    private GoogleApiClient locationClient;
    /**
     * Each instance keeps its own context until onDestroy releases it.
     */
    private Context context;
    private ApplicationLevelStorage appStorage;
    /**
     * True until the first RESOLUTION_REQUIRED result shows the dialog; after that, later calls to
     * startLocationRequest show no dialog unless setDisplayLocationPopUp(true) re-arms it.
     */
    private boolean displayLocationPopUp = true;

    public void setDisplayLocationPopUp(boolean displayLocationPopUp) {
        this.displayLocationPopUp = displayLocationPopUp;
    }

    /**
     * Only stores the context; no client or request exists until startLocationRequest runs.
     */
    public LocationHandler(Context con) {
        context = con;


    }

    public void startLocationRequest() {

        try {
            // Removes the previous client first, so repeated calls do not leave an older connected
            // client still sending updates to this listener.
            reinitializeLocationObjects();
            locationRequest = LocationRequest.create();
            LocationManager lm = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            // getAllProviders lists providers present on the device, enabled or not, so a device
            // with a GPS provider switched off still gets high accuracy.
            List<String> providers = lm.getAllProviders();
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            } else {
                locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            }
            // Both intervals at 0 ask for updates as often as the fused provider can deliver them.
            locationRequest.setFastestInterval(0);
            locationRequest.setInterval(0);
            /*
             * Create a new location client, using the enclosing class to handle
			 * callbacks.
			 */

            locationClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // The settings check uses the same request, so its verdict matches the priority chosen
            // above.
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            // The outcome arrives later on the callback; this method returns before any dialog is
            // shown.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(locationClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult locationSettingsResult) {
                    final Status status = locationSettingsResult.getStatus();
                    final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();
                    // Only RESOLUTION_REQUIRED triggers any action; updates are requested in
                    // onConnected whatever this check reports.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be
                            // fixed by showing the user
                            // a dialog.
                            try {
                                // The context must be an Activity for the cast below; the dialog's
                                // result goes back to that activity.
                                if (displayLocationPopUp) {
                                    // Cleared before the dialog starts, so it is offered at most
                                    // once while the flag stays false.
                                    displayLocationPopUp = false;
                                    // Show the dialog by calling
                                    // startResolutionForResult().
                                    status.startResolutionForResult(
                                            (Activity) context, RESOLUTION_REQUEST_CODE);
                                }
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied and
                            // cannot be fixed here, so no dialog is shown.
                            break;
                    }
                }
            });


        } catch (Exception e) {
            // Any failure during setup is printed and swallowed; locationClient may then be null,
            // and onStart does nothing.
            e.printStackTrace();
        }
    }

    /**
     * Updates are removed only over a connected client, because they can only have been registered
     * through one.
     */
    private void reinitializeLocationObjects() {
        try {
            if (null != locationClient) {
                if (locationClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(
                            locationClient, this);
                }
                locationClient.disconnect();
                locationClient = null;
            }
            locationRequest = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must follow startLocationRequest, since only that creates the client; connect is
     * asynchronous, and success arrives in onConnected.
     */
    public void onStart() {
        try {
            if (null != locationClient)
                locationClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once context is null, this handler must not be reused: startLocationRequest, onConnected and
     * onLocationChanged all read it.
     */
    public void onDestroy() {
        try {
            if (null != locationClient) {
                if (locationClient.isConnected()) {
                    LocationServices.FusedLocationApi.removeLocationUpdates(
                            locationClient, this);
                }
                locationClient.disconnect();
                locationClient = null;
                locationRequest = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Without the fine location permission, the client stays connected but no updates are
            // requested, and nothing reports this to the caller.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (locationClient.isConnected()) {
                    LocationServices.FusedLocationApi
                            .getLastLocation(locationClient);
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            locationClient, locationRequest, this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The application object must be an ApplicationLevelStorage; each fix overwrites the one
        // stored before it.
        appStorage = (ApplicationLevelStorage) context.getApplicationContext();

        if (null != appStorage) {
            appStorage.setLocation(location);

        }
    }

    /**
     * Connection failure is ignored: no updates arrive and no listener is told.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Suspension is ignored as well; the client handles any reconnection itself.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

}
