/*
 * Builds the plan request body from a CardDto. Both methods write the date and village fields. For
 * cards of type "Channel" they also write the channel partner, hybrid, FQR and activity fields.
 * They then add the card timestamp, the stored dashboard timestamp, the current user's favourites
 * for every category and the device time. They differ only for non-Channel cards:
 * buildPlanJsonBuilder adds crop, product and activity fields, and direct_build_plan_Builder adds
 * none.
 */
package com.cyvelix.asd.jsonbuilders;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildPlanJsonBuilder {

    /**
     * The card type must not be null; equalsIgnoreCase would throw, and only JSONException is
     * caught.
     */
    public static JSONObject buildPlanJsonBuilder(CardDto cardDto, AppCompatActivity activity) {
        JSONObject jsonBuilder = new JSONObject();
        try {
            jsonBuilder.put("planned_date", cardDto.getDate());
            jsonBuilder.put("village_name", cardDto.getVillage());
            jsonBuilder.put("village_id", cardDto.getVillageId());
            // The "Channel" match ignores case; for such cards the crop and product names are sent
            // as empty strings.
            if(cardDto.getActivityCardtype().equalsIgnoreCase("Channel")){
                jsonBuilder.put("crop_name", "");
                jsonBuilder.put("product_name", "");
                jsonBuilder.put("channel_partner", cardDto.getChannelPartnerName());
                jsonBuilder.put("channel_partner_id", cardDto.getChannelPartnerId());
                jsonBuilder.put("hybrid", cardDto.getHybridName());
                jsonBuilder.put("hybrid_id", cardDto.getHybridId());
                jsonBuilder.put("fqr", cardDto.getFaqName());
                jsonBuilder.put("fqr_primary_id", cardDto.getFaqId());
                jsonBuilder.put("activity", cardDto.getActivity_id());
                jsonBuilder.put("activity_cardtype",cardDto.getActivityCardtype());
                jsonBuilder.put("activity_keyvalue",cardDto.getActivitykeyvalue());
                System.out.println("**********activity_cardtype build plan json builder: "+cardDto.getActivityCardtype());


            }else {
                // For other cards the channel partner is sent empty, and the crop and product are
                // sent by id rather than by name.
                jsonBuilder.put("channel_partner", "");
                jsonBuilder.put("crop_id", cardDto.getCropId());
                jsonBuilder.put("product_id", cardDto.getProductId());

                jsonBuilder.put("activity", cardDto.getActivity_id());
                System.out.println("**********activity id build plan json builder: "+cardDto.getActivity_id());
            }

            jsonBuilder.put("time_stamp", cardDto.getTimeStamp());
            // Reads the saved dashboard timestamp under the key held in a string resource; it is
            // an empty string if nothing was saved.
            jsonBuilder.put("hit_timestamp",
                    PreferenceConnector.readString(activity, activity.getResources().getString(R.string.dashboard_timestamp), ""));
            // User id from the "id" preference, or 0 if it is absent; it filters every favourites
            // query below.
            int userId = PreferenceConnector.readInteger(activity, "id", 0);
            FavouritesJsonBuilder favouritesJsonBuilder = new FavouritesJsonBuilder();
            jsonBuilder.put("crops_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.CROPS, userId));
            jsonBuilder.put("villages_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.VILLAGES, userId));
            jsonBuilder.put("channel_partners_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.PARTNERS, userId));
            // Products favourites are an object holding campaign and channel lists, while every
            // other category is a plain id array.
            jsonBuilder.put("products_favourites", favouritesJsonBuilder.getProductsJsonObject(CropProductEnum.PRODUCTS, userId));
            jsonBuilder.put("hybrid_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.HYBRID, userId));
            jsonBuilder.put("fqr_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.FQR, userId));

            // Current device time in epoch milliseconds, sent as a string.
            jsonBuilder.put("mobile_timestamp", "" + Calendar.getInstance().getTimeInMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }

    /**
     * Same body as buildPlanJsonBuilder, except that cards of any type other than "Channel" get no
     * crop, product or activity fields.
     */
    public static JSONObject direct_build_plan_Builder(CardDto cardDto, AppCompatActivity activity) {
        JSONObject jsonBuilder = new JSONObject();
        try {
            jsonBuilder.put("planned_date", cardDto.getDate());
            jsonBuilder.put("village_name", cardDto.getVillage());
            jsonBuilder.put("village_id", cardDto.getVillageId());

            // This Channel branch writes the same fields as the one in buildPlanJsonBuilder.
            if(cardDto.getActivityCardtype().equalsIgnoreCase("Channel")){
                jsonBuilder.put("crop_name", "");
                jsonBuilder.put("product_name", "");
                jsonBuilder.put("channel_partner", cardDto.getChannelPartnerName());
                jsonBuilder.put("channel_partner_id", cardDto.getChannelPartnerId());
                jsonBuilder.put("hybrid", cardDto.getHybridName());
                jsonBuilder.put("hybrid_id", cardDto.getHybridId());
                jsonBuilder.put("fqr", cardDto.getFaqName());
                jsonBuilder.put("fqr_primary_id", cardDto.getFaqId());
                jsonBuilder.put("activity", cardDto.getActivity_id());
                jsonBuilder.put("activity_cardtype",cardDto.getActivityCardtype());
                jsonBuilder.put("activity_keyvalue",cardDto.getActivitykeyvalue());
                System.out.println("**********activity_cardtype build plan json builder: "+cardDto.getActivityCardtype());


            }

            jsonBuilder.put("time_stamp", cardDto.getTimeStamp());
            jsonBuilder.put("hit_timestamp",
                    PreferenceConnector.readString(activity, activity.getResources().getString(R.string.dashboard_timestamp), ""));
            int userId = PreferenceConnector.readInteger(activity, "id", 0);
            FavouritesJsonBuilder favouritesJsonBuilder = new FavouritesJsonBuilder();
            jsonBuilder.put("crops_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.CROPS, userId));
            jsonBuilder.put("villages_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.VILLAGES, userId));
            jsonBuilder.put("channel_partners_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.PARTNERS, userId));
            jsonBuilder.put("products_favourites", favouritesJsonBuilder.getProductsJsonObject(CropProductEnum.PRODUCTS, userId));
            jsonBuilder.put("hybrid_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.HYBRID, userId));
            jsonBuilder.put("fqr_favourites", favouritesJsonBuilder.getFavouritesJsonArray(CropProductEnum.FQR, userId));

            jsonBuilder.put("mobile_timestamp", "" + Calendar.getInstance().getTimeInMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuilder;
    }
}
