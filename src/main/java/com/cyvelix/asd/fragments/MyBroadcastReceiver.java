/*
 * Starts DashboardActivity for any broadcast it receives. FLAG_ACTIVITY_NEW_TASK is set because
 * startActivity is called from a receiver's context, which is not an activity and has no task of
 * its own.
 */
package com.cyvelix.asd.fragments;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.cyvelix.asd.asd.DashboardActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {
    MediaPlayer mp;
    SharedPreferences pref;
    Context contextC;
    Notification notification;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("********-onReceive() Broadcast Receiver class-************");

        Intent dashboardIntent = new Intent(context, DashboardActivity.class);
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dashboardIntent);
    }
}
