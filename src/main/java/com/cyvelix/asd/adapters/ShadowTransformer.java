package com.cyvelix.asd.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import interfaces.CardAdapter;

/**
 * Lifts the card in front of a card ViewPager while the pages scroll: the card that is fully in
 * view has the highest elevation (base x CardAdapter.MAX_ELEVATION_FACTOR) and, with scaling on,
 * is drawn 10% larger. During a swipe both visible cards move between that and their resting state
 * in step with the scroll offset; every other card rests at the base elevation and size.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Extra size of the front card when scaling is on.
     */
    private static final float SCALE_EXTRA = 0.1f;

    private final ViewPager viewPager;
    private final CardAdapter adapter;
    private boolean scalingEnabled;

    /**
     * Registers itself as the pager's page change listener.
     */
    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Turns the enlarging of the front card on or off, applying it to the current card at once.
     */
    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        if (adapter.getCount() > 0) {
            CardView current = adapter.getCardViewAt(viewPager.getCurrentItem());
            if (current != null) {
                float scale = enable ? 1 + SCALE_EXTRA : 1;
                current.setScaleX(scale);
                current.setScaleY(scale);
            }
        }
    }

    /**
     * position is the page at the left edge and positionOffset how far it has moved out (0 to 1),
     * so the left card is (1 - offset) in front and the right card offset in front.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            float front;
            if (i == position) {
                front = 1 - positionOffset;
            } else if (i == position + 1) {
                front = positionOffset;
            } else {
                front = 0;
            }
            liftCard(adapter.getCardViewAt(i), front);
        }
    }

    /**
     * @param front - 1 for the card fully in front, 0 for a resting card
     */
    private void liftCard(CardView card, float front) {
        if (card == null) {
            return;
        }
        float baseElevation = adapter.getBaseElevation();
        card.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * front);
        if (scalingEnabled) {
            float scale = 1 + SCALE_EXTRA * front;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The cards are changed from onPageScrolled; pages themselves are not moved.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
    }
}
