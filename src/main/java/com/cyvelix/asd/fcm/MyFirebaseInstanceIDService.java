/*
 * Receives new Firebase Cloud Messaging registration tokens and keeps each one in preferences
 * under the key named by R.string.device_identifier.
 */
package com.cyvelix.asd.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.PreferenceConnector;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Invoked by the messaging library when a token is issued or refreshed; each call overwrites
     * the previously stored value.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(token);
    }

    // Stores the FCM registration token locally as the device identifier.
    private void sendRegistrationToServer(String token) {

        PreferenceConnector.writeString(this, this.getString(R.string.device_identifier), token);
        System.out.println("_______Device Identifier in FirebaseIDService______ stored");

    }
}
