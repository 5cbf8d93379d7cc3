/*
 * Reads one user's favourites from the database at index 0 and turns them into JSON for request
 * bodies. getFavouritesJsonArray gives a flat array of ids for one category. getProductsJsonObject
 * joins campaign favourites as ids and channel favourites as id/fqr_id pairs into a single object.
 */
package com.cyvelix.asd.jsonbuilders;

import com.cyvelix.asd.dao.ChannelProductsDAO;
import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.enums.CropProductEnum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouritesJsonBuilder {

    /**
     * Returns an empty array when the user has no favourites; ids keep the order of the DAO list.
     */
    public JSONArray getFavouritesJsonArray(CropProductEnum key, int userId) {
        ArrayList<CropProductDTO> productDTOS = CropProductDAO.getInstance().getFavouritesList(DatabaseContext.getDBObject(0), key, userId);
        JSONArray favouritesArray = new JSONArray();
        for (CropProductDTO cropProductDTO : productDTOS) {
            favouritesArray.put(cropProductDTO.getId());
        }
        return favouritesArray;
    }

    /**
     * For example, campaign ids 3 and 7 and one channel favourite with id 5 and fqr 2 give
     * {"campaign_favourites":[3,7],"channel_favourites":[{"id":5,"fqr_id":2}]}.
     */
    public JSONObject getProductsJsonObject(CropProductEnum key, int userId) {
        ArrayList<CropProductDTO> campaignFavourites = CropProductDAO.getInstance().getFavouritesList(DatabaseContext.getDBObject(0), key, userId);
        ArrayList<CropProductDTO> channelFavourites = ChannelProductsDAO.getInstance().getAllChannelFavourites(DatabaseContext.getDBObject(0), key, userId);
        JSONObject favouritesObject = new JSONObject();
        JSONArray campaignArray = new JSONArray();
        for (CropProductDTO cropProductDTO : campaignFavourites) {
            campaignArray.put(cropProductDTO.getId());
        }
        JSONArray channelArray = new JSONArray();
        for (CropProductDTO cropProductDTO : channelFavourites) {
            // A failed put drops only that one channel entry; the loop goes on with the rest.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", cropProductDTO.getId());
                jsonObject.put("fqr_id", cropProductDTO.getFqr_value());
                channelArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            favouritesObject.put("campaign_favourites", campaignArray);
            favouritesObject.put("channel_favourites", channelArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favouritesObject;
    }
}
