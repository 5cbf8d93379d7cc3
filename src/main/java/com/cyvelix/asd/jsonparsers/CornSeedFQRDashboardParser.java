/*
 * Reads up to two arrays from a dashboard response, "tilelist" and "fqrdetails", and turns each
 * element into a CornSeedFQRDashboardTITLELISTDTO. Each array then replaces its own stored table
 * through a DAO singleton, with a delete followed by an insert. Both arrays fill the same list
 * slot on the returned CornSeedFQRDTO. Parse errors are printed and swallowed, so the method
 * always returns a DTO, which may have no list set.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDashboardFQRDETAILSDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDashboardTITLELISTDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFQRDashboardTITLELISTDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CornSeedFQRDashboardParser {

    /**
     * The result does not show whether any table was rewritten; a response with neither key
     * returns an empty CornSeedFQRDTO and touches no table.
     */
    public static CornSeedFQRDTO cornSeedFQRDTO(JSONObject response) {


        CornSeedFQRDTO cornSeedFQRDTO = new CornSeedFQRDTO();

        try {

            if(response.has("tilelist")) {


                JSONArray tilelistArray;
                tilelistArray = response.getJSONArray("tilelist");
                JSONObject tilelistObject;
                ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardTITLELISTDTOS = new ArrayList<>();
                for (int i = 0; i < tilelistArray.length(); i++) {
                    // getJSONObject sits outside the per-element try, so a non-object element ends
                    // the whole tile loop through the outer catch. That skips the tile table write
                    // and the "fqrdetails" section too.
                    tilelistObject = tilelistArray.getJSONObject(i);
                    CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardTITLELISTDTO = new CornSeedFQRDashboardTITLELISTDTO();
                    // Every element is added to the list even when a field read fails, because the
                    // catch only stops the remaining setters. For example, a missing "colourcode"
                    // leaves Title and No_of_Days set but colourcode and List_of_values unset.
                    try {
                        cornSeedFQRDashboardTITLELISTDTO.setTitle(tilelistObject.getString("Title"));
                        System.out.println("_________Title________ : " + cornSeedFQRDashboardTITLELISTDTO.getTitle());
                        cornSeedFQRDashboardTITLELISTDTO.setNo_of_Days(tilelistObject.getString("No_of_Days"));
                        cornSeedFQRDashboardTITLELISTDTO.setColourcode(tilelistObject.getString("colourcode"));
                        cornSeedFQRDashboardTITLELISTDTO.setList_of_values(tilelistObject.getString("List_of_values"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cornSeedFQRDashboardTITLELISTDTOS.add(cornSeedFQRDashboardTITLELISTDTO);
                }

                cornSeedFQRDTO.setCornSeedFQRDashboardTITLELISTDTOS(cornSeedFQRDashboardTITLELISTDTOS);
                // Deleting first means the table ends up with only this response's rows; an empty
                // "tilelist" array still clears it.
                CornSeedSownFQRDashboardTITLELISTDAO.getInstance().deleteCornSeedFQRTITLELIST(DatabaseContext.getDBObject(1));
                CornSeedSownFQRDashboardTITLELISTDAO.getInstance().insertRecordsFQRtilelist(DatabaseContext.getDBObject(1), cornSeedFQRDTO.getCornSeedFQRDashboardTITLELISTDTOS());

            }

            if(response.has("fqrdetails")) {


                // Failures in this section are caught here, after the tile rows have already been
                // written, so those rows stay in place.
                try {
                    JSONArray fqrArray;
                    fqrArray = response.getJSONArray("fqrdetails");
                    JSONObject tilelistObject;
                    ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardTITLELISTDTOS = new ArrayList<>();
                    for (int i = 0; i < fqrArray.length(); i++) {
                        tilelistObject = fqrArray.getJSONObject(i);
                        CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardTITLELISTDTO = new CornSeedFQRDashboardTITLELISTDTO();
                        try {
                            cornSeedFQRDashboardTITLELISTDTO.setSeasonProgressPercentage(tilelistObject.getString("SeasonProgressPercentage"));
                            System.out.println("_________SeasonProgressPercentage________ : " + cornSeedFQRDashboardTITLELISTDTO.getSeasonProgressPercentage());
                            cornSeedFQRDashboardTITLELISTDTO.setVillageName(tilelistObject.getString("VillageName"));
                            cornSeedFQRDashboardTITLELISTDTO.setHybridName(tilelistObject.getString("HybridName"));
                            cornSeedFQRDashboardTITLELISTDTO.setFQRName(tilelistObject.getString("FQRName"));
                            cornSeedFQRDashboardTITLELISTDTO.setPartnerName(tilelistObject.getString("PartnerName"));
                            // The key is lowercase "area" while the others are capitalised, and
                            // getString matches keys exactly.
                            cornSeedFQRDashboardTITLELISTDTO.setArea(tilelistObject.getString("area"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        cornSeedFQRDashboardTITLELISTDTOS.add(cornSeedFQRDashboardTITLELISTDTO);
                    }

                    // This overwrites the tile list set on the same DTO earlier, so when both keys
                    // are present the returned object carries only the details rows.
                    cornSeedFQRDTO.setCornSeedFQRDashboardTITLELISTDTOS(cornSeedFQRDashboardTITLELISTDTOS);
                    CornSeedSownFQRDashboardFQRDETAILSDAO.getInstance().deleteCornSeedFQRDETAILS(DatabaseContext.getDBObject(1));
                    CornSeedSownFQRDashboardFQRDETAILSDAO.getInstance().insertRecordsFQRDETAILS(DatabaseContext.getDBObject(1), cornSeedFQRDTO.getCornSeedFQRDashboardTITLELISTDTOS());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cornSeedFQRDTO;
    }

}
