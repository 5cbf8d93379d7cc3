package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.ImagesDAO;
import com.cyvelix.asd.db.DatabaseContext;

import org.json.JSONObject;

/**
 * Deletes the locally stored images of a plan card once the server reports them as synced.
 */

public class ImagesSyncJsonParser {

    public static void imagesSyncJsonParser(JSONObject jsonObject){
        ImagesDAO imagesDAO;
        // optBoolean yields false when "image_status" is absent or not a boolean, so images are
        // deleted only on an explicit true.
        boolean image_status = Boolean.parseBoolean(""+jsonObject.optBoolean("image_status"));
        if(image_status){
            long plan_card_id = jsonObject.optLong("plan_card_id");
            imagesDAO = ImagesDAO.getInstance();
            imagesDAO.deleteImages(DatabaseContext.getDBObject(1), plan_card_id);
        }
    }

}
