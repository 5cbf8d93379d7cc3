package interfaces;

import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.enums.CropProductEnum;

/**
 * Called by DialogUtils from its crop, product, village, partner, hybrid and FQR pickers.
 */
public interface ICropProductSelectedListener {

    /**
     * Called when an item of a list is picked.
     *
     * @param cropProductEnum - which list the item comes from
     * @param cropProductDTO  - the picked item
     */
    public void onSelected(CropProductEnum cropProductEnum, CropProductDTO cropProductDTO);

    /**
     * Called when an item is removed from the favourites.
     *
     * @param cropProductDTO - the removed item
     * @param count          - the number of favourites left in the list
     */
    public void onUnFavourited(CropProductDTO cropProductDTO, int count);
}
