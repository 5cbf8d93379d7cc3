/*
 * Turns the hybrid_village_data array of a response into a list of pending-item DTOs, one per
 * element, copying fourteen string fields by key. Absent keys become empty strings. Nothing is
 * written to storage; the list is only returned.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dto.SeedprodPendingResponseDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeedProd_pending_Parser {

    /**
     * Never returns null; a null response, a missing key or a value that is not an array all give
     * an empty list.
     */
    public static ArrayList<SeedprodPendingResponseDTO> SeedProd_pending_Parser(JSONObject responseJsonObj) {

        ArrayList<SeedprodPendingResponseDTO> seedprodPendingResponseDTOS = new ArrayList<SeedprodPendingResponseDTO>();

        try {


            // A null responseJsonObj throws here and is caught below, which also yields the empty
            // list.
            JSONArray jsonArray = responseJsonObj.optJSONArray("hybrid_village_data");
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    SeedprodPendingResponseDTO seedprodPendingResponseDTO = new SeedprodPendingResponseDTO();
                    // If an element is not an object, getJSONObject throws and the catch ends the
                    // loop. The returned list then holds only the earlier elements, e.g. a failure
                    // at index 3 returns entries 0 to 2.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);



                    seedprodPendingResponseDTO.setUser_id(jsonObject.optString("user_id"));
                    seedprodPendingResponseDTO.setFirst_name(jsonObject.optString("first_name"));
                    seedprodPendingResponseDTO.setVillage_id(jsonObject.optString("village_id"));
                    seedprodPendingResponseDTO.setVillage_name(jsonObject.optString("village_name"));
                    seedprodPendingResponseDTO.setHybrid_id(jsonObject.optString("hybrid_id"));
                    seedprodPendingResponseDTO.setHybrid_name(jsonObject.optString("hybrid_name"));
                    seedprodPendingResponseDTO.setChannel_partner_id(jsonObject.optString("channel_partner_id"));
                    seedprodPendingResponseDTO.setChannel_partner_name(jsonObject.optString("channel_partner_name"));
                    seedprodPendingResponseDTO.setFqr_id(jsonObject.optString("fqr_id"));
                    seedprodPendingResponseDTO.setFqr(jsonObject.optString("fqr"));
                    seedprodPendingResponseDTO.setActivity_id(jsonObject.optString("activity_id"));
                    seedprodPendingResponseDTO.setActivity_name(jsonObject.optString("activity_name"));
                    seedprodPendingResponseDTO.setCard_type(jsonObject.optString("card_type"));
                    seedprodPendingResponseDTO.setKey_value(jsonObject.optString("key_value"));

                    seedprodPendingResponseDTOS.add(seedprodPendingResponseDTO);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return seedprodPendingResponseDTOS;

    }

}
