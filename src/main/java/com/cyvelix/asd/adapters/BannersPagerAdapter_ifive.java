/*
 * A ViewPager adapter whose pages each show one banner image. instantiateItem wraps a
 * Picasso-loaded ImageView in a vertical LinearLayout, adds it to the container and returns that
 * layout as the page key. isViewFromObject matches a page by identity with that key, and
 * destroyItem removes the same layout when the pager drops the page.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class BannersPagerAdapter_ifive extends PagerAdapter {

    private Context context;
    private ArrayList<FeedsModel.BannerDetails> bannerDetailsArrayList;

    public BannersPagerAdapter_ifive(Context context, ArrayList<FeedsModel.BannerDetails> bannerDetailsArrayList) {
        this.context = context;
        this.bannerDetailsArrayList = bannerDetailsArrayList;
    }

    @Override
    public int getCount() {
        return bannerDetailsArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout imageLayout = null;

        try {
            ImageView imageView = new ImageView(context);
            // Lets the image view resize to keep the loaded bitmap's aspect ratio within its
            // bounds.
            imageView.setAdjustViewBounds(true);

            FeedsModel.BannerDetails bannerDetails = bannerDetailsArrayList.get(position);

            Transformation transformation = new RoundedTransformationBuilder()
                    .oval(false)
                    .build();

            // fit() waits until the image view is measured and resizes the bitmap to it. NO_CACHE
            // skips the memory cache both for lookup and storing, so a page recreated later loads
            // its image again.
            Picasso.with(context)
                    .load(bannerDetails.bannerUrl)
                    .fit()
                    .transform(transformation)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(imageView);

            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageLayout = new LinearLayout(context);
            imageLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageLayout.setLayoutParams(layoutParams);

            imageLayout.addView(imageView);

            container.addView(imageLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If anything throws before the layout is built, null is returned as the page key.
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The object is the layout returned by instantiateItem; a failed cast or removal is
            // logged rather than thrown.
            container.removeView((LinearLayout) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
