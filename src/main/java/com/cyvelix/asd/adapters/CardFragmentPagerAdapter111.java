/*
 * Shows a fixed number of card pages in a ViewPager, building each page from feed categories read
 * from the database. The constructor fills fragments with category_cards_size placeholder
 * CardFragment objects, so getCount has a size and each slot exists. instantiateItem later
 * overwrites a slot with the fragment the FragmentManager actually attached, so getCardViewAt
 * reaches that fragment's card. getItem reloads the categories on every call and hands the
 * collected lists, with the page position, to CardFragment.getInstance.
 */
package com.cyvelix.asd.adapters;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvelix.asd.dao.FeedCategoryDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.FeedCategoryDTO;

import interfaces.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardFragmentPagerAdapter111 extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Set once in the constructor and returned unchanged to CardAdapter callers.
     */
    private float mBaseElevation;

    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();
    ArrayList<String> feedCategoryName = new ArrayList<>();
    ArrayList<String> feedcategoryId = new ArrayList<>();
    ArrayList<String> feedcategoryImage = new ArrayList<>();
    ArrayList<String> feedcategory_certificatepath = new ArrayList<>();
    ArrayList<String> feedcategory_totalscore = new ArrayList<>();


    /**
     * getCount reads fragments.size() instead of this field; after the constructor the two are
     * equal.
     */
    private int category_cards_size;
    private List<CardFragment> fragments = new ArrayList<CardFragment>();

    public CardFragmentPagerAdapter111(FragmentManager fm,
                                       float baseElevation,int category_cards_size) {
        super(fm);
        mBaseElevation = baseElevation;
        this.category_cards_size=category_cards_size;
        System.out.println("_____category_cards_size____ : "+category_cards_size);
        // One placeholder per card, so instantiateItem can call fragments.set(position, ...)
        // without an IndexOutOfBoundsException; for a size of 3, slots 0 to 2 exist.
        for (int i = 0; i < category_cards_size; i++) {
            System.out.println("_____addCardFragemnt____ : "+i);
            addCardFragment(new CardFragment());
        }

    }


    @Override
    public float getBaseElevation() {
        return mBaseElevation;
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
        // Clears the DTO copy before it is refilled from the fresh query.
        feedCategoryDTOArrayList.clear();
        feedCategoryDTOS = FeedCategoryDAO.getInstance().getFeedCategory(DatabaseContext.getDBObject(1));
        System.out.println("_____ feedCategoryDTOS.size____ : "+feedCategoryDTOS.size());
        try {
            // Each category adds one entry to each of the five field lists in the order the DAO
            // returned them, so index i in every list refers to the same category.
            for (int i = 0; i < feedCategoryDTOS.size(); i++) {
                FeedCategoryDTO feedCategoryDTO = feedCategoryDTOS.get(i);
                feedcategoryId.add(feedCategoryDTO.getCategory_id());
                feedCategoryName.add(feedCategoryDTO.getCategory_name());
                System.out.println("_____ Category Name in get Data khjdsvbhd____ : " + feedCategoryDTO.getCategory_name());
                feedcategoryImage.add(feedCategoryDTO.getCategory_image());
                feedcategory_certificatepath.add(feedCategoryDTO.getCategory_cetificate_path());
                feedcategory_totalscore.add(feedCategoryDTO.getCategory_total_score());
                feedCategoryDTOArrayList.add(feedCategoryDTO);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return CardFragment.getInstance(position, feedcategoryId, feedCategoryName,feedcategoryImage,feedcategory_certificatepath,feedcategory_totalscore);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass either reuses a fragment it already holds, or calls getItem and applies
        // any saved state. Storing the result replaces the placeholder, so getCardViewAt returns
        // the card of the attached fragment.
        Object fragment = super.instantiateItem(container, position);
        fragments.set(position, (CardFragment) fragment);
        return fragment;
    }

    public void addCardFragment(CardFragment fragment) {
        fragments.add(fragment);
    }

}
