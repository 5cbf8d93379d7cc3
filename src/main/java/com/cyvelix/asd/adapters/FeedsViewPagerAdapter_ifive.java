/*
 * Supplies one FeedDetailsFragment_iFive page per feed item, built from the item at the requested
 * position. The page count is the size of the list passed in, with a null list counting as zero
 * pages.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvelix.asd.dao.iFive.FeedsModel.FeedsDetails;
import com.cyvelix.asd.fragments.FeedDetailsFragment_iFive;

import java.util.ArrayList;

public class FeedsViewPagerAdapter_ifive extends FragmentPagerAdapter {

    private Context context;
    /**
     * The empty initial list is always replaced by the constructor argument, which may itself be
     * null.
     */
    private ArrayList<FeedsDetails> feedsDetailsArrayList=new ArrayList<>();

    public FeedsViewPagerAdapter_ifive(Context context, FragmentManager fm, ArrayList<FeedsDetails> feedsDetailsArrayList) {
        super(fm);
        this.context=context;
        this.feedsDetailsArrayList=feedsDetailsArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return FeedDetailsFragment_iFive.newInstance(feedsDetailsArrayList.get(position));
    }

    @Override
    public int getCount() {
        return feedsDetailsArrayList == null ? 0 : feedsDetailsArrayList.size();
    }

}
