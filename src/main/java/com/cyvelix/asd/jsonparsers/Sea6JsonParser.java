/*
 * Maps the "stockdata" object of a response into a single Sea6DTO and returns it in a list. The
 * object holds three product groups with the same layout, keyed with the prefixes Ag/Agfort,
 * Agrograin and Agrograingr. Each group has a title plus name and value pairs for dealer, stock in
 * hand, cumulative billing, liquidation, target and achievement. Nothing is written to the
 * database; the caller gets the list.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dto.Sea6DTO;

import java.util.ArrayList;

import org.json.JSONObject;

public class Sea6JsonParser {
    /**
     * Returns an empty list when jobject is null or has no "stockdata" object, because the
     * exception is caught before the DTO is added; otherwise the list holds one DTO.
     */
    public static ArrayList<Sea6DTO> sea6JsonParser(JSONObject jobject) {
        ArrayList<Sea6DTO> sea6DTOArrayList=new ArrayList<>();
        try {
            JSONObject jwobject=new JSONObject();
            // getJSONObject throws when the key is missing or not an object, which skips straight
            // to the catch.
            jwobject=jobject.getJSONObject("stockdata");
            Sea6DTO sea6DTO=new Sea6DTO();
            // Keys are matched exactly, so their spellings must match the payload; optString turns
            // any missing key into "", leaving that field empty rather than null.
            sea6DTO.setAgfort(jwobject.optString("Agfort_name"));
            sea6DTO.setDealer_value(jwobject.optString("Ag_dealer_value"));
            sea6DTO.setDealer(jwobject.optString("Agfort_dealer_name"));
            sea6DTO.setStock_in_hands_value(jwobject.optString("Ag_stock_hand_value"));
            sea6DTO.setStock_in_hands(jwobject.optString("Agfort_stockinhand_name"));
            sea6DTO.setCumulative_billing_value(jwobject.optString("Ag_cummulating_value"));
            sea6DTO.setCumulative_billing(jwobject.optString("Ag_cummulating_name"));
            sea6DTO.setLiquidation_value(jwobject.optString("Ag_liquiedation_value"));
            sea6DTO.setLiquidation(jwobject.optString("Ag_liquiedation_name"));
            sea6DTO.setTarget_value(jwobject.optString("Ag_target_value"));
            sea6DTO.setTarget(jwobject.optString("Ag_target_name"));
            sea6DTO.setAchievement_value(jwobject.optString("Ag_achievement_value"));
            sea6DTO.setAchievement(jwobject.optString("Ag_achievement_name"));
            // The second group's title and pairs come from keys prefixed "Agrograin".
            sea6DTO.setAgro_gain(jwobject.optString("Agrograin_name"));
            sea6DTO.setAgrogain_dealer_value(jwobject.optString("Agrograin_dealer_value"));
            sea6DTO.setAgrogain_dealer(jwobject.optString("Agrograin_dealer_name"));
            sea6DTO.setAgrogain_stockinhands_value(jwobject.optString("Agrograin_stock_hand_value"));
            sea6DTO.setAgrogain_stockinhands(jwobject.optString("Agrograin_stockinhand_name"));
            sea6DTO.setAgrogain_cumulative_value(jwobject.optString("Agrograin_cummulating_value"));
            sea6DTO.setAgrogain_cumulative(jwobject.optString("Agrograin_cummulating_name"));
            sea6DTO.setAgrogain_liquidation_value(jwobject.optString("Agrograin_liquiedation_value"));
            sea6DTO.setAgrogain_liquidation(jwobject.optString("Agrograin_liquiedation_name"));
            sea6DTO.setAgrogain_target_value(jwobject.optString("Agrograin_target_value"));
            sea6DTO.setAgrogain_target(jwobject.optString("Agrograin_target_name"));
            sea6DTO.setAgrogain_achievement_value(jwobject.optString("Agrograin_achievement_value"));
            sea6DTO.setAgrogain_achievement(jwobject.optString("Agrograin_achievement_name"));
            // The third group uses "Agrograingr" keys; its dealer value is read from
            // "Agrograingr_value", whose name has no "dealer" in it.
            sea6DTO.setTxt_agrogaingr(jwobject.optString("Agrograingr_name"));
            sea6DTO.setAgrogaingr_dealer_value(jwobject.optString("Agrograingr_value"));
            sea6DTO.setAgrogaingr_dealer(jwobject.optString("Agrograingr_dealer_name"));
            sea6DTO.setAgrogaingr_stockinhands_value(jwobject.optString("Agrograingr_stock_hand_value"));
            sea6DTO.setAgrogaingr_stockinhands(jwobject.optString("Agrograingr_stockinhand_name"));
            sea6DTO.setAgrogaingr_cumulative_value(jwobject.optString("Agrograingr_cummulating_value"));
            sea6DTO.setAgrogaingr_cumulative(jwobject.optString("Agrograingr_cummulating_name"));
            sea6DTO.setAgrogaingr_liquidation_value(jwobject.optString("Agrograingr_liquiedation_value"));
            sea6DTO.setAgrogaingr_liquidation(jwobject.optString("Agrograingr_liquiedation_name"));
            sea6DTO.setAgrogaingr_target_value(jwobject.optString("Agrograingr_target_value"));
            sea6DTO.setAgrogaingr_target(jwobject.optString("Agrograingr_target_name"));
            sea6DTO.setAgrogaingr_achievement_value(jwobject.optString("Agrograingr_achievement_value"));
            sea6DTO.setAgrogaingr_achievement(jwobject.optString("Agrograingr_achievement_name"));
            // The DTO is added only after every field is set.
            sea6DTOArrayList.add(sea6DTO);
        }catch (Exception e){
            e.printStackTrace();
        }

        return sea6DTOArrayList;
    }
}
