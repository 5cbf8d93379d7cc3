/*
 * Reads the "subuserdetails" array of a response into DTOs holding each entry's user id, first
 * name and access token, in array order. A missing array gives an empty list, and optString leaves
 * absent fields as empty strings.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dto.History_FFnames_DTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Parser is used to parse the history FF names list
 */

public class History_FF_names_list_parser {

    public static ArrayList<History_FFnames_DTO> history_ffnames_parser(JSONObject jsonObject){
        ArrayList<History_FFnames_DTO> history_ffnames_list = new ArrayList<>();
        try {
            JSONArray arr = jsonObject.optJSONArray("subuserdetails");
            if (arr != null){
                for (int i = 0; i < arr.length(); i++) {
                    History_FFnames_DTO history_ffnames_dto = new History_FFnames_DTO();
                    // A non-object element throws here, and the catch prints it and returns only
                    // the entries added before it.
                    JSONObject obj = arr.getJSONObject(i);
                    history_ffnames_dto.setUser_id(obj.optString("user_id"));
                    history_ffnames_dto.setFirst_name(obj.optString("first_name"));
                    history_ffnames_dto.setAccess_token(obj.optString("access_token"));
                    history_ffnames_list.add(history_ffnames_dto);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return history_ffnames_list;
    }
}
