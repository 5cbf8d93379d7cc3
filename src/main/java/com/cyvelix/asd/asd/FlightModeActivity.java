/*
 * Shows a screen while airplane mode is on and leaves it once the mode turns off. A receiver for
 * airplane-mode change broadcasts is built in onCreate, registered in onStart and unregistered in
 * onStop, so it listens only while the activity is visible. When a change arrives and the setting
 * reads off, it opens FFMainActivityNew and finishes this screen.
 */
package com.cyvelix.asd.asd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

public class FlightModeActivity extends AppCompatActivity {

    private final String AIRPLANE_RECEIVER_ACTION = Intent.ACTION_AIRPLANE_MODE_CHANGED;
    private AirplaneReceiver airplaneReceiver;
    private IntentFilter airplaneFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeroplane_mode_activity);

        airplaneReceiver = new AirplaneReceiver();
        airplaneFilter = new IntentFilter(AIRPLANE_RECEIVER_ACTION);
        airplaneFilter.addCategory(Intent.CATEGORY_DEFAULT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so each start registers the receiver once and each
        // stop removes it.
        registerReceiver(airplaneReceiver,airplaneFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(airplaneReceiver);
    }

    private class AirplaneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast only reports a change, so the setting is read to act only when the
            // mode turned off; turning it on keeps this screen.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_AIRPLANE_MODE_CHANGED) && !isAirplaneModeOn(context)){
                Intent intent1=new Intent(FlightModeActivity.this,FFMainActivityNew.class);
                startActivity(intent1);
                finish();
            }
        }

        // Returns whether AirplaneMode is currently ON
        private boolean isAirplaneModeOn(Context context){
            // A missing setting falls back to 0, which counts as off.
            return Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }
}
