package com.cyvelix.asd.asd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Manager twin of AboutActivity: the same version screen, whose back arrow restarts the task at
 * ManagerMainActivityNew instead.
 */
public class ManagerAboutActivity extends AboutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    }
}
