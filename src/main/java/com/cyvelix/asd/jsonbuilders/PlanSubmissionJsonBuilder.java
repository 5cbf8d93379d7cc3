/*
 * Builds the JSON request bodies for submitting a plan card and a channel card from a
 * HistoryCardsDto. Each builder copies the card's fields into a "data" object and Base64-encodes
 * the card's images. Each then adds an "offline" object when pending cards, per-program offline
 * cards, start/stop records or offline favourites exist, so queued work goes out with the current
 * submission. Errors are caught and printed, so callers get a partial object, or null from the
 * plan builder, rather than an exception.
 */
package com.cyvelix.asd.jsonbuilders;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanSubmissionJsonBuilder {


    /**
     * Returns {"data": card fields, "images": Base64 strings, optional "offline": queued data};
     * programName is only used to pick the activity's offline cards.
     */
    public static JSONObject planSubmissionJsonBuilder(HistoryCardsDto historyCardsDto,AppCompatActivity activity,String programName) {
        // Stays null if anything throws before the request object is created, for example a null
        // image list at the loop below, so callers must handle a null result.
        JSONObject request = null;
        try {
            JSONObject jsonData = new JSONObject();

            // The inner catch keeps a failed put from skipping the images and offline steps;
            // fields put before the failure are still sent.
            try {
                jsonData.put("purpose", historyCardsDto.getPurpose());
                jsonData.put("purpose1", historyCardsDto.getPurpose1());
                jsonData.put("purpose2", historyCardsDto.getPurpose2());
                jsonData.put("purpose3", historyCardsDto.getPurpose3());
                jsonData.put("purpose4", historyCardsDto.getPurpose4());

                jsonData.put("sub_activity_id", historyCardsDto.getSubActivityID());
                jsonData.put("contacted_person_name", historyCardsDto.getContactedPersonName());
                jsonData.put("contacted_person_phone", historyCardsDto.getContactedPersonPhone());
                jsonData.put("no_of_farmers", historyCardsDto.getNoOfFarmers());

                jsonData.put("no_of_female_farmers", historyCardsDto.getNoOfFemaleFarmers());
                jsonData.put("no_of_dealers", historyCardsDto.getNoOfDealers());


                jsonData.put("no_of_retailers", historyCardsDto.getNoOfRetailers());
                jsonData.put("no_of_villages", historyCardsDto.getNoOfVillages());

                jsonData.put("step3_FHV_value6", historyCardsDto.getStep3_FHV_value6());

                jsonData.put("step3_FHV_value7", historyCardsDto.getStep3_FHV_value7());

                jsonData.put("step3_FGM_value8", historyCardsDto.getStep3_FGM_value8());

                jsonData.put("step3_MC_value9", historyCardsDto.getStep3_MC_value9());

                jsonData.put("step3_DE_value10", historyCardsDto.getStep3_DE_value10());




                jsonData.put("feedback", historyCardsDto.getFeedback());

                jsonData.put("feedback1", historyCardsDto.getFeedback1());
                jsonData.put("feedback2", historyCardsDto.getFeedback2());
                jsonData.put("feedback3", historyCardsDto.getFeedback3());
                jsonData.put("feedback4", historyCardsDto.getFeedback4());
                jsonData.put("plan_card_id", historyCardsDto.getPlanCardIdD());
                jsonData.put("activity", historyCardsDto.getActivity());

                jsonData.put("lat_position", historyCardsDto.getLatPosition());
                jsonData.put("long_position", historyCardsDto.getLongPosition());

                jsonData.put("prev_lat_position", historyCardsDto.getPreviousLatPosition());
                jsonData.put("prev_long_position", historyCardsDto.getPreviousLongPosition());

                jsonData.put("mobile_timestamp", historyCardsDto.getMobileTimeStamp());
                jsonData.put("order_number", historyCardsDto.getOrderId());

                jsonData.put("mode", historyCardsDto.getMode());
                try {
                    // Sends "0" for "0", empty or the text "null", and the value itself otherwise.
                    // If the value is null, the first call throws, the catch below prints it and
                    // "activity_coins" is left out of the data.
                    if (historyCardsDto.getActivity_coins().equalsIgnoreCase("0")) {
                        jsonData.put("activity_coins", "0");
                    } else if (!historyCardsDto.getActivity_coins().equalsIgnoreCase("")&&
                            !historyCardsDto.getActivity_coins().equalsIgnoreCase("null")) {
                        jsonData.put("activity_coins", historyCardsDto.getActivity_coins());
                    } else {
                        jsonData.put("activity_coins", "0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException js) {
                js.printStackTrace();
            }
            // Each image path is converted to Base64, and only results that pass stringValidation
            // are added, so the array can be shorter than the image list or empty.
            JSONArray jsArray = new JSONArray();
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                if (CommonMethods.stringValidation(CommonMethods.imagePathTOBase64(historyCardsDto.getImages().get(i))))
                    jsArray.put(CommonMethods.imagePathTOBase64(historyCardsDto.getImages().get(i)));
            }

            // From here on the request is returned even if a later step fails
            request = new JSONObject();

            // Data and images are placed before the offline lookups, so a failure while gathering
            // offline data still returns a request with both keys.
            request.put("data", jsonData);

            request.put("images", jsArray);

            //offline data
            ArrayList<CardDto> offlineData = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));

            // Stays null when no activity is passed, so the per-program offline cards then never
            // trigger the offline block.
            ArrayList<HistoryCardsDto> blockOfflineData = null;
            ArrayList<StartStopDto> startStopDtos;
            boolean favLength;
            if (activity != null) {
                // The activity is cast to BaseActivity; any other activity type throws here and
                // the request is returned without an "offline" key.
                blockOfflineData = ((BaseActivity) activity).getOfflineData(programName);
            }
            startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));

            favLength = FavouritesManager.isHavingOfflineFev(activity);

            // A non-null block list triggers the offline object even when it is empty, while the
            // other two lists count only when they have entries.
            if (offlineData.size() != 0 || blockOfflineData != null || startStopDtos.size() != 0 || favLength) {
                JSONObject offlineJSONObject;

                offlineJSONObject = OfflineJsonBuilder.serviceDataJsonBuilder(activity,
                        offlineData, blockOfflineData, startStopDtos);

                request.put("offline", offlineJSONObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Returns {"data": {products, card fields, images}, "products_favourites": ..., optional
     * "offline": ...}. Unlike the plan builder, images sit inside "data", and the result is an
     * object even on failure, since it is created first.
     */
    public static JSONObject channelSubmissionJsonBuilder(HistoryCardsDto historyCardsDto,AppCompatActivity activity,String programName) {
        JSONObject dataJson = null;

        try {
            dataJson = new JSONObject();
            JSONObject data = new JSONObject();

            JSONArray productsArray = new JSONArray();

            // Each product becomes one object, and the card's mode is repeated in every product
            // entry.
            for (ProductDto details : historyCardsDto.getProductsList()) {
                JSONObject products = new JSONObject();
                products.put("product_id", details.getProductId());
                products.put("mode", historyCardsDto.getMode());
                products.put("product_unit", getProductsValue(activity, details.getProductUnits()));
                products.put("liquidation_status", getProductsValue(activity, details.getLiquidationVolume()));
                products.put("demand_volume", getProductsValue(activity, details.getDemandVolume()));
                products.put("season_progress", getProductsValue(activity, details.getSeasonProgress()));
                products.put("collection_value_four", getProductsValue(activity, details.getTargetValue()));
                products.put("collection_value_five", getProductsValue(activity, details.getActualValue()));

                // Null, empty or "null" (any case) is turned into "" and written back into the
                // caller's ProductDto. The null check comes after the "null".equalsIgnoreCase
                // call, which accepts null, so no exception is thrown; fields six to ten all
                // follow this pattern.
                String collection_value_six = details.getField6_value();
                if ("null".equalsIgnoreCase(collection_value_six)||collection_value_six == null||collection_value_six.isEmpty()){
                    collection_value_six = "";
                    details.setField6_value(collection_value_six);
                }
                products.put("collection_value_six", getProductsValue(activity, collection_value_six));

                String collection_value_seven = details.getField7_value();
                if ("null".equalsIgnoreCase(collection_value_seven)||collection_value_seven == null||collection_value_seven.isEmpty()){
                    collection_value_seven = "";
                    details.setField7_value(collection_value_seven);
                }
                products.put("collection_value_seven", getProductsValue(activity, collection_value_seven));

                String collection_value_eight = details.getField8_value();
                if ("null".equalsIgnoreCase(collection_value_eight)||collection_value_eight == null||collection_value_eight.isEmpty()){
                    collection_value_eight = "";
                    details.setField8_value(collection_value_eight);
                }
                // Reads the field back from the DTO, which now holds the value normalized just
                // above.
                products.put("collection_value_eight", getProductsValue(activity, details.getField8_value()));

                String collection_value_nine = details.getField9_value();
                if ("null".equalsIgnoreCase(collection_value_nine)||collection_value_nine == null||collection_value_nine.isEmpty()){
                    collection_value_nine = "";
                    details.setField9_value(collection_value_nine);
                }
                products.put("collection_value_nine", getProductsValue(activity, details.getField9_value()));

                String collection_value_ten = details.getField10_value();
                if ("null".equalsIgnoreCase(collection_value_ten)||collection_value_ten == null||collection_value_ten.isEmpty()){
                    collection_value_ten = "";
                    details.setField10_value(collection_value_ten);
                }
                products.put("collection_value_ten", getProductsValue(activity, details.getField10_value()));


                productsArray.put(products);
            }
            data.put("products", productsArray);
            data.put("feedback", historyCardsDto.getCfeedback());
            data.put("plan_card_id", historyCardsDto.getPlanCardIdD());

            data.put("lat_position", historyCardsDto.getLatPosition());
            data.put("long_position", historyCardsDto.getLongPosition());
            // The card's profiling module value is sent under "profiling".
            data.put("profiling", historyCardsDto.getProfile_module());

            data.put("prev_lat_position", historyCardsDto.getPreviousLatPosition());
            data.put("prev_long_position", historyCardsDto.getPreviousLongPosition());

            data.put("mobile_timestamp", historyCardsDto.getMobileTimeStamp());
            data.put("order_number", historyCardsDto.getOrderId());

            // Same rule as the plan builder: "0", "" or "null" becomes "0", and a null value
            // throws, is printed, and leaves the key out.
            try {
                if (historyCardsDto.getActivity_coins().equalsIgnoreCase("0")) {
                    data.put("activity_coins", "0");
                } else if (!historyCardsDto.getActivity_coins().equalsIgnoreCase("")&& !historyCardsDto.getActivity_coins().equalsIgnoreCase("null")) {
                    data.put("activity_coins", historyCardsDto.getActivity_coins());
                } else {
                    data.put("activity_coins", "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            JSONArray jsArray = new JSONArray();
            for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
                if (CommonMethods.stringValidation(CommonMethods.imagePathTOBase64(historyCardsDto.getImages().get(i))))
                    jsArray.put(CommonMethods.imagePathTOBase64(historyCardsDto.getImages().get(i)));
            }

            data.put("images", jsArray);

            dataJson.put("data", data);

            FavouritesJsonBuilder favouritesJsonBuilder = new FavouritesJsonBuilder();

            // User id from preferences under "id"; 0 when none is stored.
            int userId = PreferenceConnector.readInteger(activity, "id", 0);

            // Favourite products for this user are attached on every channel submission,
            // separately from the offline block.
            dataJson.put("products_favourites", favouritesJsonBuilder.getProductsJsonObject(CropProductEnum.PRODUCTS, userId));

            //Add offline Data

            ArrayList<CardDto> offlineData = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));

            ArrayList<HistoryCardsDto> blockOfflineData = null;
            ArrayList<StartStopDto> startStopDtos;
            boolean favLength;
            if (activity != null) {
                blockOfflineData = ((BaseActivity) activity).getOfflineData(programName);
            }
            startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));

            favLength = FavouritesManager.isHavingOfflineFev(activity);

            // Same offline rule as the plan builder: any non-null block list, or any non-empty
            // pending or start/stop list, or offline favourites.
            if (offlineData.size() != 0 || blockOfflineData != null || startStopDtos.size() != 0 || favLength) {
                JSONObject offlineJSONObject;

                offlineJSONObject = OfflineJsonBuilder.serviceDataJsonBuilder(activity,
                        offlineData, blockOfflineData, startStopDtos);

                dataJson.put("offline", offlineJSONObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("************dataJson**************** : " + dataJson);
        return dataJson;
    }


    /**
     * Maps null, empty, "null" or the notMandatoryValue resource text (compared ignoring case) to
     * "" and returns anything else unchanged, e.g. "12" stays "12" and "NULL" becomes "". A null
     * string returns before the activity is used; any other value needs a non-null activity to
     * read the resource.
     */
    private static String getProductsValue(AppCompatActivity activity, String string){

        System.out.println("****string*** : " + string);

        if (string == null || string.equalsIgnoreCase(activity.getResources().getString(R.string.notMandatoryValue))||
                string.equalsIgnoreCase("null")||string.isEmpty()) {
            return "";
        }else {
            return string;
        }

    }
}
