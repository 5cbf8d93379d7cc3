package com.cyvelix.asd.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.FFMainActivityNew;
import com.cyvelix.asd.asd.ManagerMainActivityNew;
import com.cyvelix.asd.dao.iFive.NotificationData;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.Random;

/**
 * Handles incoming FCM messages. It records unread flags and a running count in preferences, then
 * posts a notification chosen by the stored role.
 */
public class Old_MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    int notification_count;
    Thread thread;
    NotificationChannel notificationChannel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        System.out.println("+++++++++ remoteMessage ++++++++ : " + remoteMessage.getData());


        // Preference failures are only logged, so message handling continues.
        try {

            // This static flag lives only in memory; the preference flags below keep the state
            // across restarts.
            FFMainActivityNew.feed_noti_boolean = true;
            PreferenceConnector.writeBoolean(Old_MyFirebaseMessagingService.this, "noti", true);

            PreferenceConnector.writeBoolean(Old_MyFirebaseMessagingService.this, "got_notification", true);
            // The default is the notification_count field, which starts at 0. A missing or zero
            // count is stored as 1; otherwise it is incremented, for example 4 becomes 5.
            int storedCount = PreferenceConnector.readInteger(Old_MyFirebaseMessagingService.this, "notification_count", notification_count);
            if (storedCount == 0) {
                notification_count = 1;
                PreferenceConnector.writeInteger(Old_MyFirebaseMessagingService.this, "notification_count", notification_count);

            } else {
                int newCount = storedCount + 1;
                System.out.println("________noticount__  :  " + newCount);
                PreferenceConnector.writeInteger(Old_MyFirebaseMessagingService.this, "notification_count", newCount);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String NOTIFICATION_CHANNEL_ID = remoteMessage.getData().get(1);

        System.out.println("+++++++++ FCM NOTI MSG ++++++++ : " + remoteMessage.getData().get(2));

        // Only data messages with at least one entry produce a notification.
        if (remoteMessage.getData().size() > 0) {


            NotificationData data = new NotificationData();
            // All four id keys must be present and numeric. Otherwise parseInt throws outside the
            // try block, and no notification is posted.
            data.setUserId(Integer.parseInt(remoteMessage.getData().get("user_id")));
            data.setFeedId(Integer.parseInt(remoteMessage.getData().get("feed_id")));
            data.setCompanyFeedShareId(Integer.parseInt(remoteMessage.getData().get("company_feed_share_id")));
            data.setTestimonialId(Integer.parseInt(remoteMessage.getData().get("testimonial_id")));
            data.setNotificationType(remoteMessage.getData().get("type"));
            data.setTitle(remoteMessage.getData().get("title"));
            data.setMessage(remoteMessage.getData().get("message"));

            sendNotification(data);
        }
    }



    /**
     * Posts fixed placeholder text on channel "channel_id".
     */
    public void notificationForNewVersions()
    {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("channel_id", "Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setVibrationPattern(new long[]{500, 500, 500, 500, 500});
            notificationChannel.setLockscreenVisibility(1);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id");
        notificationBuilder.setContentTitle("This is heading");
        notificationBuilder.setContentText("This is description");
        notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.pando_noti_small));
        Notification notification = notificationBuilder.build();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The fixed id 101 means each call replaces the previous one.
        notificationManagerCompat.notify(101, notification);

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
    }






    /**
     * Posts only when a role is stored and it is not the text "null". Role 3 opens
     * ManagerMainActivityNew, roles 4 and 5 open FFMainActivityNew, and any other role posts
     * nothing.
     */
    private void sendNotification(NotificationData data) {



        try {
            Bitmap bitmap;
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pando_ic_launcher);

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Defaults to "" when no role has been saved.
            String roleID = PreferenceConnector.readString(Old_MyFirebaseMessagingService.this, "roleid", "");
            if (!"".equalsIgnoreCase(roleID) && !"null".equalsIgnoreCase(roleID)) {


                if (roleID.equalsIgnoreCase("3")) {
                    Intent intent = new Intent(this, ManagerMainActivityNew.class);
                    intent.putExtra(this.getString(R.string.notification_data), data);
                    // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP
                    // reuses an existing instance and removes the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // A random request code, drawn from 0 to 999998, keeps each PendingIntent
                    // distinct. This stops FLAG_UPDATE_CURRENT from overwriting the extras of an
                    // earlier notification unless two codes happen to match.
                    int requestCode = new Random().nextInt(999999);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // The collapsed view shows fixed text, and only the expanded style shows the
                    // message.
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                            .setLargeIcon(bitmap)
                            .setSmallIcon(R.drawable.pando_noti_small)
                            .setContentTitle("Pando")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getMessage()))
                            .setAutoCancel(true)
                            .setContentText("You have new feed");
                    notificationBuilder.setContentIntent(pendingIntent);
                    // A fresh id each time lets notifications stack instead of replacing one
                    // another.
                    mNotificationManager.notify(NotificationID.getID(), notificationBuilder.build());

                } else if (roleID.equalsIgnoreCase("4")) {
                    // Roles 4 and 5 build identical notifications.
                    Intent intent = new Intent(this, FFMainActivityNew.class);
                    intent.putExtra(this.getString(R.string.notification_data), data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    int requestCode = new Random().nextInt(999999);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                            .setLargeIcon(bitmap)
                            .setSmallIcon(R.drawable.pando_noti_small)
                            .setContentTitle("Pando")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getMessage()))
                            .setAutoCancel(true)
                            .setContentText("You have new feed");
                    notificationBuilder.setContentIntent(pendingIntent);
                    mNotificationManager.notify(NotificationID.getID(), notificationBuilder.build());

                } else if (roleID.equalsIgnoreCase("5")) {
                    Intent intent = new Intent(this, FFMainActivityNew.class);
                    intent.putExtra(this.getString(R.string.notification_data), data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    int requestCode = new Random().nextInt(999999);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                            .setLargeIcon(bitmap)
                            .setSmallIcon(R.drawable.pando_noti_small)
                            .setContentTitle("Pando")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(data.getMessage()))
                            .setAutoCancel(true)
                            .setContentText("You have new feed");
                    notificationBuilder.setContentIntent(pendingIntent);
                    mNotificationManager.notify(NotificationID.getID(), notificationBuilder.build());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
