package com.cyvelix.asd.asd;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;

/**
 * Manager twin of AboutActivity: shows the app version and a back arrow that restarts the task at
 * ManagerMainActivityNew.
 */
public class ManagerAboutActivity extends AppCompatActivity {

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
            version_TV.setText("Version " + version);

            back_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ManagerAboutActivity.this, ManagerMainActivityNew.class);
                    // NEW_TASK with CLEAR_TASK leaves ManagerMainActivityNew as the task's only
                    // activity.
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
