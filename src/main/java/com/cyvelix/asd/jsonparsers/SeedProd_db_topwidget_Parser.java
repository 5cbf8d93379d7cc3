/*
 * Parses a seed-production dashboard response and replaces three local tables with it: a
 * top-widget row of four names and four totals, per-village pass and fail counts, and
 * per-channel-partner counts. The steps run in a fixed order. The top-widget row is written first,
 * then the village list, then the channel-partner list. A village or partner table is cleared and
 * refilled only when its array is present. Nothing is returned. Any exception is printed and stops
 * the remaining steps, so tables written before the failure keep their new rows and later tables
 * keep their old ones.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.SeedProd_Hybrid_DAO;
import com.cyvelix.asd.dao.SeedProd_Village_DAO;
import com.cyvelix.asd.dao.Seedprod_db_topwidget_DAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.SeedproHybridResponseDTO;
import com.cyvelix.asd.dto.SeedprodVillageResponseDTO;
import com.cyvelix.asd.dto.Seedprod_db_topwidgetDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeedProd_db_topwidget_Parser {

    private ArrayList<Seedprod_db_topwidgetDTO> seedprod_db_topwidgetDTOS = new ArrayList<>();


    /**
     * Declared static and void, so this is a method and not a constructor, even though it shares
     * the class name. Its only output is what it writes through the DAOs.
     */
    public static void SeedProd_db_topwidget_Parser(JSONObject responseJsonObj) {

        ArrayList<SeedprodVillageResponseDTO> seedprodVillageResponseDTOS = new ArrayList<>();
        ArrayList<SeedproHybridResponseDTO> seedproHybridResponseDTOS = new ArrayList<>();

        try {

            // optString gives an empty string for an absent key, so a response missing any of
            // these eight fields still reaches the insert, with an empty string for that value.
            String sown_name = responseJsonObj.optString("sown_name");
            System.out.println(sown_name);
            String harvested_name = responseJsonObj.optString("harvest_name");
            String transplanting_name = responseJsonObj.optString("transplanting_name");
            String yield_literature_name = responseJsonObj.optString("yield_name");

            String total_sown_value = responseJsonObj.optString("total_sownvalue");
            String total_harvested_value = responseJsonObj.optString("total_Harvestedvalue");
            String total_transplanting_value = responseJsonObj.optString("total_Transvalue");
            String total_yield_value = responseJsonObj.optString("total_Yieldvalue");

            // The delete runs before the insert, so it cannot remove the row this response adds.
            Seedprod_db_topwidget_DAO.getInstance().deleteSeedprod_db_Topwidget(DatabaseContext.getDBObject(1));
            Seedprod_db_topwidget_DAO.getInstance().insertvalues_seedprod_topwidget(DatabaseContext.getDBObject(1),sown_name,harvested_name,transplanting_name,yield_literature_name,total_sown_value,total_harvested_value
                    ,total_transplanting_value,total_yield_value);

            // The village table is touched only when the key holds an array; otherwise its
            // existing rows stay. An empty array still runs the delete and then inserts an empty
            // list.
            if(responseJsonObj.has("village_unique_details")){

                JSONArray jsonArray = responseJsonObj.optJSONArray("village_unique_details");
                if (jsonArray != null) {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        SeedprodVillageResponseDTO seedprodVillageResponseDTO = new SeedprodVillageResponseDTO();
                        // getJSONObject throws if an element is not an object. The outer catch
                        // then ends the method before the village and partner tables change,
                        // though the top-widget row is already replaced.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        seedprodVillageResponseDTO.setVillage_name(jsonObject.optString("village_name"));
                        seedprodVillageResponseDTO.setVillage_id(jsonObject.optString("village_id"));

                        // A count that reads "null" in any letter case is stored as "0", but an
                        // absent key gives an empty string, which is kept. Example: "NULL" becomes
                        // "0", "5" stays "5".
                        if(jsonObject.optString("Fail_Count").equalsIgnoreCase("null")){
                            seedprodVillageResponseDTO.setFail_Count("0");
                        }else
                            seedprodVillageResponseDTO.setFail_Count(jsonObject.optString("Fail_Count"));

                        if(jsonObject.optString("pass_Count").equalsIgnoreCase("null")){
                            seedprodVillageResponseDTO.setPass_Count("0");
                        }else{
                            seedprodVillageResponseDTO.setPass_Count(jsonObject.optString("pass_Count"));
                        }

                        seedprodVillageResponseDTOS.add(seedprodVillageResponseDTO);
                    }

                    // Rows are built in memory first and written after the loop, so a bad element
                    // leaves the old village rows in place.
                    SeedProd_Village_DAO.getInstance().deleteseedproducVillageTable(DatabaseContext.getDBObject(1));
                    SeedProd_Village_DAO.getInstance().insert_seedprod_village(DatabaseContext.getDBObject(1), seedprodVillageResponseDTOS);

                }
            }

            // Channel-partner entries follow the village rules and add the partner name. They go
            // to the hybrid DAO only after the village table has been written.
            if(responseJsonObj.has("channelpartner_unique_details")) {

                JSONArray Channel_Partner_Array = responseJsonObj.optJSONArray("channelpartner_unique_details");
                if (Channel_Partner_Array != null){
                    for (int i = 0; i < Channel_Partner_Array.length(); i++) {

                        SeedproHybridResponseDTO seedproHybridResponseDTO = new SeedproHybridResponseDTO();
                        JSONObject jsonObject2 = Channel_Partner_Array.getJSONObject(i);

                        seedproHybridResponseDTO.setChannel_partner_name(jsonObject2.optString("channel_partner_name"));
                        seedproHybridResponseDTO.setVillage_name(jsonObject2.optString("village_name"));
                        seedproHybridResponseDTO.setVillage_id(jsonObject2.optString("village_id"));

                        if(jsonObject2.optString("Fail_Count").equalsIgnoreCase("null")){
                            seedproHybridResponseDTO.setFail_Count("0");
                        }else
                            seedproHybridResponseDTO.setFail_Count(jsonObject2.optString("Fail_Count"));

                        if(jsonObject2.optString("pass_Count").equalsIgnoreCase("null")){
                            seedproHybridResponseDTO.setPass_Count("0");
                        }else
                            seedproHybridResponseDTO.setPass_Count(jsonObject2.optString("pass_Count"));

                        seedproHybridResponseDTOS.add(seedproHybridResponseDTO);
                    }

                    SeedProd_Hybrid_DAO.getInstance().deleteseedproducHybridTable(DatabaseContext.getDBObject(1));
                    SeedProd_Hybrid_DAO.getInstance().insert_seedprod_hybrid(DatabaseContext.getDBObject(1), seedproHybridResponseDTOS);


                }



            }


        } catch (Exception e) {
            // Printing the trace is the only sign of failure; the caller receives nothing back.
            e.printStackTrace();
        }

    }
}
