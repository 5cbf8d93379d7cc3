/*
 * Shows the weather_crop_layout_copy layout and nothing else; it attaches no listeners and loads
 * no data.
 */
package com.cyvelix.asd.asd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

public class SampleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_crop_layout_copy);

    }
}
