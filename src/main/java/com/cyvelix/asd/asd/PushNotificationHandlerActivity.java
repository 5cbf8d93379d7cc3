/*
 * Opens from a tapped push notification, clears this app's notifications and forwards to
 * DashboardActivity. onCreate reads a serializable NotificationData from the extras and cancels
 * every notification through clearNotification. It then starts the dashboard with a coming_from
 * marker and the same data and finishes, so this screen does not stay in the back stack.
 */
package com.cyvelix.asd.asd;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.iFive.NotificationData;
import com.cyvelix.asd.utils.PreferenceConnector;

public class PushNotificationHandlerActivity extends AppCompatActivity {

    private Intent intent;
    private NotificationManager notificationManager;
    private Bundle bundle;
    private NotificationData notificationData;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification_handler);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras notificationData stays null and the dashboard receives a null extra.
            notificationData = (NotificationData) bundle.getSerializable(getString(R.string.notification_data));
        }
        clearNotification();

        intent = new Intent(PushNotificationHandlerActivity.this, DashboardActivity.class);
        intent.putExtra(getString(R.string.coming_from), getString(R.string.notification));
        intent.putExtra(getString(R.string.notification_data), notificationData);
        startActivity(intent);
        finish();
    }

    /**
     * The manager field starts null, so on the first call the else branch fetches
     * NotificationManager from the system service and calls cancelAll, which removes every
     * notification this app has posted; any exception is printed and the screen goes on.
     */
    private void clearNotification() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        } else {
            try {
                PreferenceConnector.readInteger(PushNotificationHandlerActivity.this, "noti_id", 0);
                PreferenceConnector.readString(PushNotificationHandlerActivity.this, "data", "");
                String CHANNEL_ID = "";

                if (notificationBuilder == null) {
                    notificationBuilder = new NotificationCompat.Builder(PushNotificationHandlerActivity.this, CHANNEL_ID);
                }
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                if (notificationManager != null) {
                    notificationManager.cancelAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
