/*
 * Supplies a pager with one category card per page. The constructor stores the category lists and
 * fills the fragment list with CardFragment objects so that getCount matches category_cards_size.
 * getItem builds each page's fragment from its position and those lists, and instantiateItem
 * replaces the stored entry at that position with the fragment actually attached, which
 * getCardViewAt then reads.
 */
package com.cyvelix.asd.adapters;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvelix.asd.dto.FeedCategoryDTO;

import interfaces.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {
    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();
    ArrayList<String> feedCategoryName = new ArrayList<>();
    ArrayList<String> feedcategoryId = new ArrayList<>();
    ArrayList<String> feedcategoryImage = new ArrayList<>();
    ArrayList<String> feedcategory_certificatepath = new ArrayList<>();
    ArrayList<String> feedcategory_totalscore = new ArrayList<>();

    /**
     * One entry per page; its size is the page count, and instantiateItem overwrites entries by
     * index, so it must be prefilled first.
     */
    private List<CardFragment> fragments;
    private float baseElevation;
    private int category_cards_size;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, int category_cards_size, ArrayList<String> feedcatid, ArrayList<String> feedcatname, ArrayList<String> feedcatimage, ArrayList<String> feedcat_certificatepath, ArrayList<String> feedcat_totalscore) {
        super(fm);
        fragments = new ArrayList<CardFragment>();
        this.baseElevation = baseElevation;
        this.category_cards_size = category_cards_size;
        System.out.println("_____category_cards_size____ : " + category_cards_size);
        this.feedcategoryId = feedcatid;
        this.feedCategoryName = feedcatname;
        this.feedcategoryImage = feedcatimage;
        this.feedcategory_certificatepath = feedcat_certificatepath;
        this.feedcategory_totalscore = feedcat_totalscore;
        for (int i = 0; i < category_cards_size; i++) {
            System.out.println("_____addCardFragemnt____ : " + i);
            addCardFragment(new CardFragment());
        }
    }


    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every page gets the same full lists; the position tells the fragment which entry to
        // show.
        return CardFragment.getInstance(position, feedcategoryId, feedCategoryName, feedcategoryImage, feedcategory_certificatepath, feedcategory_totalscore);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Uses set rather than add to keep indices aligned with pages; a position beyond the
        // prefilled size throws IndexOutOfBoundsException.
        fragments.set(position, (CardFragment) fragment);

        return fragment;
    }

    public void addCardFragment(CardFragment fragment) {
        fragments.add(fragment);
    }
}
