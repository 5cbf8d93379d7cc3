/*
 * Assembles the single sync payload that uploads work recorded on the device: travel log points,
 * new plan cards, completed activity cards and the user's favourites. serviceDataJsonBuilder must
 * handle plan cards before history cards, because the card ids gathered from plan cards decide
 * whether each history card refers to its plan by mapping_id or by plan_card_id. History cards are
 * walked twice, once for campaign activities and once for partner visits, and product values are
 * cleaned by getProductsValue. imageJsonBuilder is separate and builds one card's image upload
 * body. Any exception in serviceDataJsonBuilder is printed, and the partly filled object is still
 * returned.
 */
package com.cyvelix.asd.jsonbuilders;

import android.content.Context;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineJsonBuilder {
    /**
     * Keys are added in sequence inside one try block. An exception midway, such as a
     * NullPointerException from a card with a null activity key, leaves only the sections built
     * before it in the returned object.
     */
    public static JSONObject serviceDataJsonBuilder(Context context,
                                                    ArrayList<CardDto> cardDtoArrayList,
                                                    ArrayList<HistoryCardsDto> historyCardsDtoArrayList,
                                                    ArrayList<StartStopDto> startStopDtoArrayList) {
        JSONObject offline_reqObj = null;
        try {
            offline_reqObj = new JSONObject();

            // The travel log section is left out when the list is null or empty. Each start/stop
            // record becomes one object with its current and previous coordinates, action type and
            // timestamps, and its unique id is sent as order_number.
            if ((startStopDtoArrayList != null) && (startStopDtoArrayList.size() != 0)) {
                JSONArray userTravellogJsonArray = new JSONArray();
                JSONObject userTravellog;
                for (StartStopDto startStopDto : startStopDtoArrayList) {
                    userTravellog = new JSONObject();
                    userTravellog.put("latitude_position", startStopDto.getLatPosition());
                    userTravellog.put("longitude_position", startStopDto.getLongPosition());
                    userTravellog.put("prev_longitude_position", startStopDto.getPreviousLongPosition());
                    userTravellog.put("prev_latitude_position", startStopDto.getPreviousLatPosition());
                    userTravellog.put("type", startStopDto.getActionType());
                    userTravellog.put("mobile_timestamp", startStopDto.getLocationTimeStamp());
                    userTravellog.put("order_number", startStopDto.getUniqueId());
                    userTravellog.put("start_time", startStopDto.getStartTime());
                    userTravellogJsonArray.put(userTravellog);
                }
                offline_reqObj.put("user_travellog", userTravellogJsonArray);
            }

            // Card ids of plan cards sent here; history cards referring to them are sent as mapping ids
            ArrayList<Long> mappingIdsList = new ArrayList<>();

            ActivityDAO.getInstance().getActivitiessList(DatabaseContext.getDBObject(0));
            ActivityDAO.getInstance().getActivitiesID(DatabaseContext.getDBObject(0));

            JSONArray jSONArr = null;
            // cardDtoArrayList must not be null, since it is used here without a check. An empty
            // list leaves out the plancards key and leaves mappingIdsList empty, so every history
            // card then uses plan_card_id.
            if (cardDtoArrayList.size() != 0) {
                jSONArr = new JSONArray();
                JSONObject sub = null;
                for (CardDto cardDto : cardDtoArrayList) {
                    sub = new JSONObject();
                    sub.put("planned_date", cardDto.getDate());
                    sub.put("village_name", cardDto.getVillage());
                    sub.put("village_id", cardDto.getVillageId());

                    // Partner visits carry channel partner, hybrid and fqr ids and send crop_name
                    // and product_name blank. Every other key value sends crop_id and product_id
                    // with a blank channel_partner instead.
                    if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                        sub.put("crop_name", "");

                        sub.put("product_name", "");

                        sub.put("channel_partner", cardDto.getChannelPartnerName());
                        sub.put("channel_partner_id", cardDto.getChannelPartnerId());

                        sub.put("hybrid", cardDto.getHybridName());
                        sub.put("hybrid_id", cardDto.getHybridId());

                        sub.put("fqr", cardDto.getFaqName());
                        sub.put("fqr_primary_id", cardDto.getFaqId());
                        sub.put("card_type", cardDto.getActivityCardtype());
                        sub.put("key_value", cardDto.getActivitykeyvalue());
                        System.out.println("***********KeyValuein Offline JSON Builder ****** : " + cardDto.getActivitykeyvalue());
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            //activity id
                            sub.put("activity", cardDto.getActivity_id());
                        }

                    } else {
                        sub.put("channel_partner", "");
                        sub.put("crop_id", cardDto.getCropId());
                        sub.put("product_id", cardDto.getProductId());
                        sub.put("card_type", cardDto.getActivityCardtype());
                        sub.put("key_value", cardDto.getActivitykeyvalue());
                        System.out.println("***********KeyValuein Offline JSON Builder ****** : " + cardDto.getActivitykeyvalue());
                        // The activity id is sent only for the four key values tested here; a
                        // non-partner card with any other key value is sent without an activity
                        // field.
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARM_AND_HOME_VISIT")) {
                            sub.put("activity", cardDto.getActivity_id());
                        } else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("FARMER_GROUP_MEETING")) {
                            sub.put("activity", cardDto.getActivity_id());

                        } else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("MASS_CAMPAIGN")) {
                            sub.put("activity", cardDto.getActivity_id());

                        } else if (cardDto.getActivitykeyvalue().equalsIgnoreCase("DEMONSTRATIONS")) {
                            sub.put("activity", cardDto.getActivity_id());
                            System.out.println("***********activityIds.get(3) Offline JSON Builder ****** : " + cardDto.getActivity_id());
                            System.out.println("***********activityIds.get(3) Offline JSON Builder ****** : " + cardDto.getActivityType());
                        }
                    }
                    sub.put("time_stamp", cardDto.getTimeStamp());
                    // Each plan card's own card id goes out as mapping_id and is remembered in
                    // mappingIdsList for both history passes. hit_timestamp is the same stored
                    // dashboardTimeStamp preference for every card.
                    sub.put("mapping_id", cardDto.getCard_id());
                    mappingIdsList.add(Long.valueOf(cardDto.getCard_id()));
                    sub.put("hit_timestamp", PreferenceConnector.readString(context, "dashboardTimeStamp", ""));
                    sub.put("mobile_timestamp", cardDto.getLocationTimeStamp());
                    jSONArr.put(sub);
                }
                offline_reqObj.put("plancards", jSONArr);

            }

            // Campaign activities: every history card except partner visits
            if (historyCardsDtoArrayList != null && historyCardsDtoArrayList.size() != 0) {
                // The history list is non-empty here, but if it holds only partner visits this
                // array stays empty, and campaian_activity is still sent as an empty array.
                jSONArr = new JSONArray();
                JSONObject jSONObject;
                for (HistoryCardsDto historyCardsDto : historyCardsDtoArrayList) {
                    if (!historyCardsDto.getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                        jSONObject = new JSONObject();
                        // Purposes, step-three values and feedback are copied as the DTO holds
                        // them, without the blanking that partner-visit product values get.
                        jSONObject.put("purpose", historyCardsDto.getPurpose());
                        jSONObject.put("purpose1", historyCardsDto.getPurpose1());
                        jSONObject.put("purpose2", historyCardsDto.getPurpose2());
                        jSONObject.put("purpose3", historyCardsDto.getPurpose3());
                        jSONObject.put("purpose4", historyCardsDto.getPurpose4());
                        jSONObject.put("sub_activity_id", historyCardsDto.getSubActivityID());
                        jSONObject.put("contacted_person_name", historyCardsDto.getContactedPersonName());
                        jSONObject.put("contacted_person_phone", historyCardsDto.getContactedPersonPhone());
                        jSONObject.put("no_of_farmers", historyCardsDto.getNoOfFarmers());
                        jSONObject.put("no_of_female_farmers", historyCardsDto.getNoOfFemaleFarmers());
                        jSONObject.put("no_of_dealers", historyCardsDto.getNoOfDealers());
                        jSONObject.put("no_of_retailers", historyCardsDto.getNoOfRetailers());
                        jSONObject.put("no_of_villages", historyCardsDto.getNoOfVillages());
                        jSONObject.put("step3_FHV_value6", historyCardsDto.getStep3_FHV_value6());
                        jSONObject.put("step3_FHV_value7", historyCardsDto.getStep3_FHV_value7());
                        jSONObject.put("step3_FGM_value8", historyCardsDto.getStep3_FGM_value8());
                        jSONObject.put("step3_MC_value9", historyCardsDto.getStep3_MC_value9());
                        jSONObject.put("step3_DE_value10", historyCardsDto.getStep3_DE_value10());
                        jSONObject.put("feedback", historyCardsDto.getFeedback());
                        jSONObject.put("feedback1", historyCardsDto.getFeedback1());
                        jSONObject.put("feedback2", historyCardsDto.getFeedback2());
                        jSONObject.put("feedback3", historyCardsDto.getFeedback3());
                        jSONObject.put("feedback4", historyCardsDto.getFeedback4());

                        // Example: a plan card with card id 42 is in this same request, and a
                        // history card's plan card id equals that Long 42. That history card is
                        // sent with plan_card_id blank and mapping_id 42, tying it to the plan
                        // uploaded alongside it. Otherwise plan_card_id carries the id and no
                        // mapping_id is put.
                        if (mappingIdsList.contains(historyCardsDto.getPlanCardIdD())) {
                            jSONObject.put("plan_card_id", "");
                            jSONObject.put("mapping_id", historyCardsDto.getPlanCardIdD());
                        } else {
                            jSONObject.put("plan_card_id", historyCardsDto.getPlanCardIdD());
                        }
                        jSONObject.put("activity", historyCardsDto.getActivity());
                        jSONObject.put("lat_position", historyCardsDto.getLatPosition());
                        jSONObject.put("long_position", historyCardsDto.getLongPosition());
                        jSONObject.put("prev_lat_position", historyCardsDto.getPreviousLatPosition());
                        jSONObject.put("prev_long_position", historyCardsDto.getPreviousLongPosition());
                        jSONObject.put("mobile_timestamp", historyCardsDto.getMobileTimeStamp());
                        jSONObject.put("order_number", historyCardsDto.getOrderId());
                        jSONObject.put("start_time", historyCardsDto.getStartTime());
                        jSONObject.put("activity_coins", historyCardsDto.getActivity_coins());
                        // Each campaign record is wrapped in its own object under a data key,
                        // whereas channel records are collected into one array under a single data
                        // key.
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("data", jSONObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jSONArr.put(jsonObject1);

                    }
                }
                offline_reqObj.put("campaian_activity", jSONArr);
            }
            // Channel activities: partner visits only
            if (historyCardsDtoArrayList != null && historyCardsDtoArrayList.size() != 0) {
                // Runs over the same history list again, keeping only partner visits, so the two
                // passes split the list without overlap. channel_activity is sent whenever the
                // list is non-empty, with an empty data array if none of the cards is a partner
                // visit.
                JSONObject channel_obj;
                channel_obj = new JSONObject();
                jSONArr = new JSONArray();
                JSONObject csub;
                for (HistoryCardsDto historyCardsDto : historyCardsDtoArrayList) {
                    if (historyCardsDto.getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                        csub = new JSONObject();
                        JSONArray productsArray = new JSONArray();
                        JSONObject subProducts;
                        ArrayList<ProductDto> productsList = historyCardsDto.getProductsList();
                        // getProductsList must not return null; an empty list sends an empty
                        // products array.
                        if (productsList.size() != 0) {
                            for (ProductDto productsDto : productsList) {
                                subProducts = new JSONObject();
                                subProducts.put("product_id", productsDto.getProductId());
                                // Every product value passes through getProductsValue, so
                                // placeholder text, the literal "null" and empty values all reach
                                // the server as an empty string.
                                subProducts.put("product_unit", getProductsValue(context, productsDto.getProductUnits()));
                                subProducts.put("liquidation_status", getProductsValue(context, productsDto.getLiquidationVolume()));
                                subProducts.put("demand_volume", getProductsValue(context, productsDto.getDemandVolume()));
                                subProducts.put("season_progress", getProductsValue(context, productsDto.getSeasonProgress()));
                                subProducts.put("collection_value_four", getProductsValue(context, productsDto.getTargetValue()));
                                subProducts.put("collection_value_five", getProductsValue(context, productsDto.getActualValue()));
                                String field6_value = productsDto.getField6_value();
                                // Fields six to ten are first normalised in the ProductDto itself,
                                // so this loop changes the caller's product objects: a null, empty
                                // or "null" value is replaced by an empty string before it is
                                // sent.
                                if ("null".equalsIgnoreCase(field6_value) || field6_value == null || field6_value.isEmpty()) {
                                    productsDto.setField6_value("");
                                    field6_value = "";
                                }
                                subProducts.put("collection_value_six", getProductsValue(context, field6_value));
                                String field7_value = productsDto.getField7_value();
                                if ("null".equalsIgnoreCase(field7_value) || field7_value == null || field7_value.isEmpty()) {
                                    productsDto.setField7_value("");
                                    field7_value = "";
                                }
                                subProducts.put("collection_value_seven", getProductsValue(context, field7_value));
                                String field8_value = productsDto.getField8_value();
                                if ("null".equalsIgnoreCase(field8_value) || field8_value == null || field8_value.isEmpty()) {
                                    productsDto.setField8_value("");
                                }
                                subProducts.put("collection_value_eight", getProductsValue(context, productsDto.getField8_value()));
                                String field9_value = productsDto.getField9_value();
                                if ("null".equalsIgnoreCase(field9_value) || field9_value == null || field9_value.isEmpty()) {
                                    productsDto.setField9_value("");
                                }
                                subProducts.put("collection_value_nine", getProductsValue(context, productsDto.getField9_value()));

                                String field10_value = productsDto.getField10_value();
                                if ("null".equalsIgnoreCase(field10_value) || field10_value == null || field10_value.isEmpty()) {
                                    productsDto.setField10_value("");
                                }
                                subProducts.put("collection_value_ten", getProductsValue(context, productsDto.getField10_value()));

                                productsArray.put(subProducts);
                            }
                        }
                        csub.put("products", productsArray);
                        csub.put("feedback", historyCardsDto.getCfeedback());

                        // Same choice between mapping_id and plan_card_id as in the campaign pass,
                        // using the ids collected from plan cards.
                        if (mappingIdsList.contains(historyCardsDto.getPlanCardIdD())) {
                            csub.put("plan_card_id", "");
                            csub.put("mapping_id", historyCardsDto.getPlanCardIdD());
                        } else {
                            csub.put("plan_card_id", historyCardsDto.getPlanCardIdD());
                        }

                        csub.put("lat_position", historyCardsDto.getLatPosition());
                        csub.put("long_position", historyCardsDto.getLongPosition());
                        csub.put("prev_lat_position", historyCardsDto.getPreviousLatPosition());
                        csub.put("prev_long_position", historyCardsDto.getPreviousLongPosition());
                        csub.put("profiling", historyCardsDto.getProfile_module());
                        csub.put("mobile_timestamp", historyCardsDto.getMobileTimeStamp());
                        csub.put("order_number", historyCardsDto.getOrderId());
                        csub.put("start_time", historyCardsDto.getStartTime());
                        csub.put("start_time", historyCardsDto.getStartTime());
                        csub.put("activity_coins", historyCardsDto.getActivity_coins());
                        jSONArr.put(csub);
                    }
                }
                channel_obj.put("data", jSONArr);
                offline_reqObj.put("channel_activity", channel_obj);
            }


            // The favourites sections are added even when every list above was empty. Each one is
            // fetched from FavouritesJsonBuilder for the user id stored under "id", with 0 as the
            // fallback.
            int user_id = PreferenceConnector.readInteger(context, "id", 0);

            FavouritesJsonBuilder favBuilder = new FavouritesJsonBuilder();

            offline_reqObj.put("crops_favourites", favBuilder.getFavouritesJsonArray(CropProductEnum.CROPS, user_id));

            offline_reqObj.put("products_favourites", favBuilder.getFavouritesJsonArray(CropProductEnum.PRODUCTS, user_id));

            offline_reqObj.put("villages_favourites", favBuilder.getFavouritesJsonArray(CropProductEnum.VILLAGES, user_id));

            offline_reqObj.put("channel_partners_favourites", favBuilder.getFavouritesJsonArray(CropProductEnum.PARTNERS, user_id));

            offline_reqObj.put("products_favourites", favBuilder.getProductsJsonObject(CropProductEnum.PRODUCTS, user_id));

            offline_reqObj.put("channel_products_favourites", favBuilder.getProductsJsonObject(CropProductEnum.CHANNEL_PRODUCTS, user_id));

            offline_reqObj.put("hybrid_favourites", favBuilder.getFavouritesJsonArray(CropProductEnum.HYBRID, user_id));

            offline_reqObj.put("fqr_favourites", favBuilder.getFavouritesJsonArray(CropProductEnum.FQR, user_id));

            // update_fev sends the integer stored under the key named by the
            // pref_update_favourites resource, with 0 as the fallback.
            offline_reqObj.put("update_fev", PreferenceConnector.readInteger(context,
                    context.getString(R.string.pref_update_favourites), 0));

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return offline_reqObj;
    }

    /**
     * Normalises one product field for upload. It returns an empty string for null, for a value
     * equal (ignoring case) to the notMandatoryValue string resource, for the literal text "null",
     * or for an empty string; any other value is returned unchanged. The null test comes first, so
     * the later calls never run on null.
     */
    private static String getProductsValue(Context context, String productsValue) {
        if (productsValue == null
                || productsValue.equalsIgnoreCase(context.getResources().getString(R.string.notMandatoryValue))
                || productsValue.equalsIgnoreCase("null")
                || productsValue.isEmpty()) {
            return "";
        }
        return productsValue;
    }

    /**
     * Builds one card's image upload body: plan_card_id plus an array of Base64 strings made from
     * the card's image paths by CommonMethods.imagePathTOBase64. A path whose result fails
     * CommonMethods.stringValidation is skipped, so the array can be shorter than the image list,
     * or empty. A null image list throws outside the JSONException catch.
     */
    public static JSONObject imageJsonBuilder(HistoryCardsDto cardsDTO) {
        JSONObject images_reqObj = new JSONObject();
        JSONArray imgArr = new JSONArray();

        try {
            images_reqObj.put("plan_card_id", cardsDTO.getPlanCardIdD());

            for (int i = 0; i < cardsDTO.getImages().size(); i++) {
                if (CommonMethods.stringValidation(CommonMethods.imagePathTOBase64(cardsDTO.getImages().get(i)))) {
                    imgArr.put(CommonMethods.imagePathTOBase64(cardsDTO.getImages().get(i)));
                }
            }

            images_reqObj.put("images", imgArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images_reqObj;
    }

}
