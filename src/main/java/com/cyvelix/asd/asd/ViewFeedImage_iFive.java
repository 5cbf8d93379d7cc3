package com.cyvelix.asd.asd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.squareup.picasso.Picasso;

/**
 * Shows a feed's image full screen (extra "imageUrl") with the feed title (extra "title") above
 * it. The back arrow closes the screen.
 */
public class ViewFeedImage_iFive extends BaseActivity {

    public ImageView headerBackIV, feedImageIV;
    public TextView feedTitleTV;
    private String imageUrl, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_feed_image_ifive);
        headerBackIV = (ImageView) findViewById(R.id.headerBackIV);
        feedImageIV = (ImageView) findViewById(R.id.feedImageIV);
        feedTitleTV = (TextView) findViewById(R.id.feedTitleTV);

        imageUrl = getIntent().getStringExtra("imageUrl");
        title = getIntent().getStringExtra("title");

        feedTitleTV.setText(title);
        try {
            // Spaces become %20, as the feed details screen does before loading the same image.
            Picasso.with(ViewFeedImage_iFive.this).load(imageUrl.replaceAll(" ", "%20")).into(feedImageIV);
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
