/*
 * Reads the reply's "Products" array into a list of Purposes_list_DTO, mapping product_id,
 * product_name and plan_card_id onto the purpose id, name and plan card id.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dto.Purposes_list_DTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Purpose_list_parser {


    private String icon_url;
    private  String activity_id;
    private  String activity_name;
    private  String hybrid_id;
    private  String hybrid_name;
    private  String grower_id;
    private  String grower_name;
    private  String village_id;
    private  String village_name;
    private  String fqr_id;
    private  String fqr_value;
    private  String plan_card_id_d;

    /**
     * Never returns null. If "Products" is missing, optJSONArray returns null and the length call
     * throws; the catch absorbs that and an empty list is returned. A non-object element stops the
     * loop, and the items read so far are returned.
     */
    public static ArrayList<Purposes_list_DTO> purpose_list_parser(JSONObject jsonObject) {
        ArrayList<Purposes_list_DTO> itemsList = new ArrayList<>();
        try {
            JSONArray itemsArray = jsonObject.optJSONArray("Products");
            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                Purposes_list_DTO itemsDTO = new Purposes_list_DTO();
                // optString gives "" for a missing key, so incomplete products are still added.
                itemsDTO.setPurpose_id(itemObject.optString("product_id"));
                System.out.println("======product_id.()++++++ : " + itemObject.optString("product_id"));
                itemsDTO.setPurpose_name(itemObject.optString("product_name"));
                itemsDTO.setPurpose_plan_card_id(itemObject.optString("plan_card_id"));

                itemsList.add(itemsDTO);
            }
        }catch( Exception e)
        {
            e.printStackTrace();
        }
        return itemsList;
    }

}
