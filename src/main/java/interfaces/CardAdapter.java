package interfaces;

import androidx.cardview.widget.CardView;

/**
 * A pager adapter whose pages are cards; ShadowTransformer raises the elevation of the card in
 * front while the pages scroll.
 */
public interface CardAdapter {

    /**
     * The highest elevation of a card, as a multiple of the base elevation.
     */
    int MAX_ELEVATION_FACTOR = 8;

    /**
     * @return the elevation of a card at rest
     */
    float getBaseElevation();

    /**
     * @param position - the page
     * @return the card of that page, or null while its view is not created yet
     */
    CardView getCardViewAt(int position);

    /**
     * @return the number of pages
     */
    int getCount();
}
