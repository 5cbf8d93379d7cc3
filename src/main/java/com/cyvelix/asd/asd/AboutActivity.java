/*
 * Shows the installed app's version name on the about screen and wires the back arrow to return to
 * FFMainActivityNew.
 */
package com.cyvelix.asd.asd;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

public class AboutActivity extends AppCompatActivity {

    TextView version_TV;
    ImageView back_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        version_TV = findViewById(R.id.version_TV);
        back_arrow = findViewById(R.id.back_arrow);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            version_TV.setText("Version " +version);

            // The listener is set inside the try, so if the package lookup throws, the back arrow
            // is left without a click handler.
            back_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AboutActivity.this, FFMainActivityNew.class);
                    // CLEAR_TASK together with NEW_TASK empties the whole task before the
                    // dashboard starts, so this screen and anything under it are gone; finish()
                    // closes this one either way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
