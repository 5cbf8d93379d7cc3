/*
 * Builds and posts one notification that opens DashboardActivity when tapped, through a lazily
 * created instance shared across the process.
 */
package com.cyvelix.asd.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.DashboardActivity;

public class MyNotificationManager {



    /**
     * Holds the context from the first getInstance call; contexts passed in later calls are
     * ignored.
     */
    private Context mCtx;
    private static MyNotificationManager mInstance;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so two threads cannot both see null and create separate instances.
     */
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body) {

        // Posted on channel "my_channel_01" with default sound and lights; auto-cancel removes it
        // once the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mCtx, "my_channel_01")
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.ic_launcher_icon_new))
                        .setSmallIcon(R.drawable.pando_noti_small)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setContentText(body);

        Intent resultIntent = new Intent(mCtx, DashboardActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and update the same
        // pending intent instead of creating new ones.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 1 means each new notification replaces the one already shown rather
            // than stacking beside it.
            notificationManager.notify(1, mBuilder.build());
        }

    }
}
