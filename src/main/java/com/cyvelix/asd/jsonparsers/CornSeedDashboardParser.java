/*
 * Turns the corn seed dashboard JSON response into one CornSeedDashboardMainDTO and mirrors each
 * section into local storage. The single static method checks the response for nineteen known
 * array keys in a fixed order. For each key present it builds a list of row DTOs from the array's
 * objects and stores that list on the main DTO. It then has the matching DAO singleton delete its
 * stored rows and insert the new list. A key that is absent leaves both its DTO field and its
 * stored rows untouched, and exceptions inside the method are printed rather than thrown, so the
 * caller gets back whatever sections parsed.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.CornSeedDAO.CornSeedActivityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropHealthDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropUniformityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDefaultTitlesDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedEarthingUpDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedFieldEmergenceDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedTravelDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldVillageDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedActivityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropHealthDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropUniformityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDashboardMainDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDefaultTitlesDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedEarthingupDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFieldEmergenceDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedTravelDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state and is used only through its static method, so callers need no instance. Every
 * delete and insert call below passes the same DatabaseContext.getDBObject(1) argument, so all
 * nineteen tables are written through one handle.
 */
public class CornSeedDashboardParser {

    /**
     * Takes the parsed response object and returns the main DTO after trying every section in
     * turn. Every field is read with getString, so each DTO carries text values exactly as the
     * response gave them, with no number or date conversion here. A null argument makes the first
     * has call throw, which the outer catch swallows, so the caller receives an empty DTO and no
     * table is touched.
     */
    public static CornSeedDashboardMainDTO cornSeedDashboardMainDTO (JSONObject jsonObject)
    {
        // Created before the try so it can still be returned when an exception cuts parsing short;
        // sections that never ran keep whatever defaults the DTO itself gives them.
        CornSeedDashboardMainDTO cornSeedDashboardMainDTO = new CornSeedDashboardMainDTO();
        // This outer try only matters for code with no try of its own, which is the default_tiles
        // block and the has checks on a null argument; an exception caught here skips every
        // section that comes after it.
        try
        {
            // Unlike the eighteen sections below, this block has no try around it. If
            // default_tiles is not an array, an element is not an object, or either DAO call
            // throws, control jumps straight to the outer catch and none of the later sections are
            // parsed or stored.
            if (jsonObject.has("default_tiles"))
            {
                // getJSONArray throws a JSONException when the value under the key is not an
                // array, which here ends the whole method's parsing.
                JSONArray jsonArray = jsonObject.getJSONArray("default_tiles");
                // Gets exactly one DTO per array element, including elements whose fields failed
                // to read, so once the loop finishes the list length equals the array length.
                ArrayList<CornSeedDefaultTitlesDTO> cornSeedDefaultTitlesArray = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws when the element is not a JSON object; in this block
                    // that escapes to the outer catch, while in the later sections it lands in the
                    // section's own catch.
                    JSONObject object = jsonArray.getJSONObject(i);

                    CornSeedDefaultTitlesDTO cornSeedDefaultTitlesDTO = new CornSeedDefaultTitlesDTO();
                    // Per-element try: getString throws when a key is missing, which stops the
                    // remaining setters for this element only. For example, an element with
                    // VillageCount "12" and GrowerCount "40" but no HybridCount keeps those two
                    // values, leaves HybridCount, FQRCount, AreaUnit and WeightUnit unset, and is
                    // still added to the list.
                    try
                    {
                        // Keys are case-sensitive and must match the response exactly; because the
                        // setters run in this order, a missing key also leaves every field after
                        // it unset.
                        cornSeedDefaultTitlesDTO.setVillageCount(object.getString("VillageCount"));
                        cornSeedDefaultTitlesDTO.setGrowerCount(object.getString("GrowerCount"));
                        cornSeedDefaultTitlesDTO.setHybridCount(object.getString("HybridCount"));
                        cornSeedDefaultTitlesDTO.setFQRCount(object.getString("FQRCount"));
                        cornSeedDefaultTitlesDTO.setAreaUnit(object.getString("AreaUnit"));
                        cornSeedDefaultTitlesDTO.setWeightUnit(object.getString("WeightUnit"));
                    }catch (Exception e)
                    {
                        // Printing the trace is the only report of a bad element; nothing marks
                        // the DTO as partial, so later code sees it like any other row.
                        e.printStackTrace();
                    }
                    // Added outside the inner try so a failed read never drops the row; the stored
                    // table can therefore hold rows with some columns still at the DTO's defaults.
                    cornSeedDefaultTitlesArray.add(cornSeedDefaultTitlesDTO);
                }

                // Must run before the insert, because the insert call reads the list back through
                // the getter; if this came after, the DAO would be handed a field that has not
                // been set from this response.
                cornSeedDashboardMainDTO.setCornseed_default_titles(cornSeedDefaultTitlesArray);
                // Delete comes before insert so the table ends up holding only this response's
                // rows rather than adding to earlier ones. An empty default_tiles array still runs
                // the delete, so it clears the stored tiles.
                CornSeedDefaultTitlesDAO.getInstance().deleteCornSeedDefaultTitles(DatabaseContext.getDBObject(1));
                // The list passed here is the same one just set on the main DTO, so the stored
                // rows and the returned DTO hold the same objects for this section.
                CornSeedDefaultTitlesDAO.getInstance().insertRecordsCornSeedDefaultTitles(DatabaseContext.getDBObject(1),
                        cornSeedDashboardMainDTO.getCornseed_default_titles());
            }

            // From here on each section sits inside its own try, so a failure affects only that
            // section: its catch prints the trace and the next has check still runs.
            if (jsonObject.has("activity"))
            {
                try
                {
                    // If activity is present but not an array, this throws before the DTO field is
                    // set or the delete runs, so the stored activity rows and the DTO's activity
                    // field stay as they were.
                    JSONArray jsonArray = jsonObject.getJSONArray("activity");
                    ArrayList<CornSeedActivityDTO> cornSeedActivityArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        CornSeedActivityDTO cornSeedActivityDTO = new CornSeedActivityDTO();
                        try
                        {
                            // Five text fields per element with mixed-case keys: label and
                            // leftbottom are lowercase, MainValue, Progressbar and RightBottom are
                            // capitalised, and each must appear exactly so for the read to
                            // succeed.
                            cornSeedActivityDTO.setLabel(object.getString("label"));
                            cornSeedActivityDTO.setMainValue(object.getString("MainValue"));
                            cornSeedActivityDTO.setProgressbar(object.getString("Progressbar"));
                            cornSeedActivityDTO.setLeftbottom(object.getString("leftbottom"));
                            cornSeedActivityDTO.setRightBottom(object.getString("RightBottom"));
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // The row is kept even when a key was missing, so the activity list has
                        // one entry per element of the array.
                        cornSeedActivityArray.add(cornSeedActivityDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_activity(cornSeedActivityArray);
                    // Same replace pattern as the default tiles, but an exception from this delete
                    // or the insert that follows lands in this section's catch and leaves the
                    // later sections free to run.
                    CornSeedActivityDAO.getInstance().deleteCornSeedActivity(DatabaseContext.getDBObject(1));
                    CornSeedActivityDAO.getInstance().insertRecordsCornSeedActivity(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_activity());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            if (jsonObject.has("Field_Emergence"))
            {
                try
                {
                    // The key is matched exactly, with its capitals and underscore, so
                    // Field_Emergence written any other way makes the has check above fail and the
                    // whole section is skipped.
                    JSONArray jsonArray = jsonObject.getJSONArray("Field_Emergence");
                    ArrayList<CornSeedFieldEmergenceDTO> cornSeedFieldEmergenceArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        CornSeedFieldEmergenceDTO fieldEmergenceDTO = new CornSeedFieldEmergenceDTO();
                        try
                        {
                            // GerminationPercentage is read first, so an element missing sownarea
                            // keeps only the germination value and leaves sownarea and area unset.
                            fieldEmergenceDTO.setGerminationPercentage(object.getString("GerminationPercentage"));
                            fieldEmergenceDTO.setSownarea(object.getString("sownarea"));
                            fieldEmergenceDTO.setArea(object.getString("area"));
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        cornSeedFieldEmergenceArray.add(fieldEmergenceDTO);
                    }
                    // Stored on the main DTO before the DAO calls, since the insert takes the list
                    // back through getCornseed_field_emergence.
                    cornSeedDashboardMainDTO.setCornseed_field_emergence(cornSeedFieldEmergenceArray);
                    // Replaces the stored field emergence rows; a present but empty array clears
                    // them.
                    CornSeedFieldEmergenceDAO.getInstance().deleteCornSeedFieldEmergence(DatabaseContext.getDBObject(1));
                    CornSeedFieldEmergenceDAO.getInstance().insertRecordsCornSeedFieldEmergence(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_field_emergence());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            // Same three-field shape as Field_Emergence with Crophealth first; the shared key
            // names sownarea and area still go into a separate DTO type and table.
            if (jsonObject.has("Crop_Health"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("Crop_Health");
                    ArrayList<CornSeedCropHealthDTO> cornSeedCropHealthArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        CornSeedCropHealthDTO cornSeedCropHealthDTO = new CornSeedCropHealthDTO();
                        try
                        {
                            // Crophealth with a capital C only at the start; a response using
                            // another casing throws here and leaves the whole row empty apart from
                            // defaults.
                            cornSeedCropHealthDTO.setCrophealth(object.getString("Crophealth"));
                            cornSeedCropHealthDTO.setSownarea(object.getString("sownarea"));
                            cornSeedCropHealthDTO.setArea(object.getString("area"));
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedCropHealthArray.add(cornSeedCropHealthDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_crop_health(cornSeedCropHealthArray);
                    // Deletes and re-inserts only the crop health table; the other sections'
                    // tables are not affected by this step.
                    CornSeedCropHealthDAO.getInstance().deleteCornSeedCropHealth(DatabaseContext.getDBObject(1));
                    CornSeedCropHealthDAO.getInstance().insertRecordsCornSeedCropHealth(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_crop_health());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Third section with the sownarea and area pair, here led by Cropuniformity; a failure
            // anywhere in it, including a non-object element, only skips this section.
            if (jsonObject.has("Crop_Uniformity"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("Crop_Uniformity");
                    ArrayList<CornSeedCropUniformityDTO> cornSeedCropUniformityArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        CornSeedCropUniformityDTO cornSeedCropUniformityDTO = new CornSeedCropUniformityDTO();
                        try
                        {
                            cornSeedCropUniformityDTO.setCropuniformity(object.getString("Cropuniformity"));
                            cornSeedCropUniformityDTO.setSownarea(object.getString("sownarea"));
                            cornSeedCropUniformityDTO.setArea(object.getString("area"));
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        cornSeedCropUniformityArray.add(cornSeedCropUniformityDTO);
                    }
                    // Set on the main DTO before the delete so the returned DTO carries the parsed
                    // list even if the storage calls then throw.
                    cornSeedDashboardMainDTO.setCornseed_crop_uniformity(cornSeedCropUniformityArray);
                    CornSeedCropUniformityDAO.getInstance().deleteCornSeedCropUniformity(DatabaseContext.getDBObject(1));
                    CornSeedCropUniformityDAO.getInstance().insertRecordsCornSeedCropUniformity(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_crop_uniformity());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Reads two fields per element; note Percentage with a capital P, unlike the lowercase
            // percentage read by the sown, detasseled, harvested and yield sections.
            if (jsonObject.has("Earthing_Up"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("Earthing_Up");
                    ArrayList<CornSeedEarthingupDTO> cornSeedEarthingupArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedEarthingupDTO cornSeedEarthingupDTO = new CornSeedEarthingupDTO();
                        try
                        {

                            cornSeedEarthingupDTO.setLabel(object.getString("label"));
                            // Missing Percentage still leaves the label set, since label is read
                            // first.
                            cornSeedEarthingupDTO.setPercentage(object.getString("Percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedEarthingupArray.add(cornSeedEarthingupDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_earthingup(cornSeedEarthingupArray);
                    CornSeedEarthingUpDAO.getInstance().deleteCornSeedEarthingUp(DatabaseContext.getDBObject(1));
                    CornSeedEarthingUpDAO.getInstance().insertRecordsCornSeedEarthingUp(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_earthingup());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Reads PurposeValuesSubmittedDate and area as plain strings with no date parsing, so
            // whatever format the response uses is passed on to the DTO and the table unchanged.
            if (jsonObject.has("travel"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("travel");
                    ArrayList<CornSeedTravelDTO> cornSeedTravelArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedTravelDTO cornSeedTravelDTO = new CornSeedTravelDTO();
                        try
                        {

                            cornSeedTravelDTO.setPurposeValuesSubmittedDate(object.getString("PurposeValuesSubmittedDate"));
                            cornSeedTravelDTO.setArea(object.getString("area"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedTravelArray.add(cornSeedTravelDTO);
                    }
                    // As in every section, the list goes on the main DTO before the DAO reads it
                    // back through the matching getter.
                    cornSeedDashboardMainDTO.setCornseed_travel(cornSeedTravelArray);
                    CornSeedTravelDAO.getInstance().deleteCornSeedTravel(DatabaseContext.getDBObject(1));
                    CornSeedTravelDAO.getInstance().insertRecordsCornSeedTravel(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_travel());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Starts the stage groups: sown, detasseled, harvested and yield each come as a
            // village, a hybrid and an fqr section, each with its own DTO, DAO and table.
            if (jsonObject.has("sownvillage"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("sownvillage");
                    ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedSownVillageDTO cornSeedSownVillageDTO = new CornSeedSownVillageDTO();
                        try
                        {
                            // Village rows read VillageId, VillageName, Acres and lowercase
                            // percentage; a missing VillageName leaves Acres and percentage unset
                            // as well.
                            cornSeedSownVillageDTO.setVillageId(object.getString("VillageId"));
                            cornSeedSownVillageDTO.setVillageName(object.getString("VillageName"));
                            cornSeedSownVillageDTO.setAcres(object.getString("Acres"));
                            cornSeedSownVillageDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedSownVillageArray.add(cornSeedSownVillageDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_sown_village(cornSeedSownVillageArray);
                    // Replaces only the sown village rows; the detasseled, harvested and yield
                    // village tables are handled by their own sections.
                    CornSeedSownVillageDAO.getInstance().deleteCornSeedSownVillage(DatabaseContext.getDBObject(1));
                    CornSeedSownVillageDAO.getInstance().insertRecordsCornSeedSownVillage(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_sown_village());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Hybrid rows carry no id key, only HybridName, Acres and percentage.
            if (jsonObject.has("sownhybrid"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("sownhybrid");
                    ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedSownHybridDTO cornSeedSownHybridDTO = new CornSeedSownHybridDTO();
                        try
                        {
                            cornSeedSownHybridDTO.setHybridName(object.getString("HybridName"));
                            cornSeedSownHybridDTO.setAcres(object.getString("Acres"));
                            cornSeedSownHybridDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedSownHybridArray.add(cornSeedSownHybridDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_sown_hybrid(cornSeedSownHybridArray);
                    // A present but empty sownhybrid array still runs this delete, leaving the
                    // sown hybrid table empty.
                    CornSeedSownHybridDAO.getInstance().deleteCornSeedSownHybrid(DatabaseContext.getDBObject(1));
                    CornSeedSownHybridDAO.getInstance().insertRecordsCornSeedSownHybrid(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_sown_hybrid());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // FQR rows read fqrid and fqrname in lowercase, then Acres and percentage.
            if (jsonObject.has("sownfqr"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("sownfqr");
                    ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedSownFQRDTO cornSeedSownFQRDTO = new CornSeedSownFQRDTO();
                        try
                        {
                            // fqrid is read first, so an element without it keeps none of the four
                            // fields.
                            cornSeedSownFQRDTO.setFqrid(object.getString("fqrid"));
                            cornSeedSownFQRDTO.setFqrname(object.getString("fqrname"));
                            cornSeedSownFQRDTO.setAcres(object.getString("Acres"));
                            cornSeedSownFQRDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedSownFQRArray.add(cornSeedSownFQRDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_sown_fqr(cornSeedSownFQRArray);
                    CornSeedSownFQRDAO.getInstance().deleteCornSeedSownFQR(DatabaseContext.getDBObject(1));
                    CornSeedSownFQRDAO.getInstance().insertRecordsCornSeedSownFQR(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_sown_fqr());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // The key is matched exactly as detasseldvillage; the rows have the same four fields
            // as the sown village section but go to their own DTO type and table.
            if (jsonObject.has("detasseldvillage"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("detasseldvillage");
                    ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO = new CornSeedDetasseledVillageDTO();
                        try
                        {
                            cornSeedDetasseledVillageDTO.setVillageId(object.getString("VillageId"));
                            cornSeedDetasseledVillageDTO.setVillageName(object.getString("VillageName"));
                            cornSeedDetasseledVillageDTO.setAcres(object.getString("Acres"));
                            cornSeedDetasseledVillageDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedDetasseledVillageArray.add(cornSeedDetasseledVillageDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_detasseled_village(cornSeedDetasseledVillageArray);
                    // Clears the detasseled village table before the insert below fills it again.
                    CornSeedDetasseledVillageDAO.getInstance().deleteCornSeeDetasseledVillage(DatabaseContext.getDBObject(1));
                    CornSeedDetasseledVillageDAO.getInstance().insertRecordsCornSeedDetasseledVillage(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_detasseled_village());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Same three fields as the sown hybrid section, read into the detasseled hybrid DTO
            // and table.
            if (jsonObject.has("detasseldhybrid"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("detasseldhybrid");
                    ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO = new CornSeedDetasseledHybridDTO();
                        try
                        {
                            cornSeedDetasseledHybridDTO.setHybridName(object.getString("HybridName"));
                            cornSeedDetasseledHybridDTO.setAcres(object.getString("Acres"));
                            cornSeedDetasseledHybridDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedDetasseledHybridArray.add(cornSeedDetasseledHybridDTO);
                    }
                    // Set first because the insert reads the list back through
                    // getCornseed_detasseled_hybrid.
                    cornSeedDashboardMainDTO.setCornseed_detasseled_hybrid(cornSeedDetasseledHybridArray);
                    CornSeedDetasseledHybridDAO.getInstance().deleteCornSeedDetasseledHybrid(DatabaseContext.getDBObject(1));
                    CornSeedDetasseledHybridDAO.getInstance().insertRecordsCornSeedDetasseledHybrid(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_detasseled_hybrid());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // The only fqr section that also reads a color key, taken last, so an element without
            // color still keeps its id, name, acres and percentage.
            if (jsonObject.has("detasseldfqr"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("detasseldfqr");
                    ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedDetasseledFQRDTO cornSeedDetasseledFQRDTO = new CornSeedDetasseledFQRDTO();
                        try
                        {
                            cornSeedDetasseledFQRDTO.setFqrid(object.getString("fqrid"));
                            cornSeedDetasseledFQRDTO.setFqrname(object.getString("fqrname"));
                            cornSeedDetasseledFQRDTO.setAcres(object.getString("Acres"));
                            cornSeedDetasseledFQRDTO.setPercentage(object.getString("percentage"));
                            // color is stored as the raw string from the response; nothing here
                            // checks its format.
                            cornSeedDetasseledFQRDTO.setColor(object.getString("color"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedDetasseledFQRArray.add(cornSeedDetasseledFQRDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_detasseled_fqr(cornSeedDetasseledFQRArray);
                    // Replaces the detasseled fqr table with this response's rows, including those
                    // left partial by a missing key.
                    CornSeedDetasseledFQRDAO.getInstance().deleteCornSeedDetasseledFQR(DatabaseContext.getDBObject(1));
                    CornSeedDetasseledFQRDAO.getInstance().insertRecordsCornSeedDetasseledFQR(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_detasseled_fqr());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Same village field set as the sown and detasseled village sections, written to the
            // harvested village table.
            if (jsonObject.has("harvestedvillage"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("harvestedvillage");
                    ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO = new CornSeedHarvestedVillageDTO();
                        try
                        {
                            cornSeedHarvestedVillageDTO.setVillageId(object.getString("VillageId"));
                            cornSeedHarvestedVillageDTO.setVillageName(object.getString("VillageName"));
                            cornSeedHarvestedVillageDTO.setAcres(object.getString("Acres"));
                            cornSeedHarvestedVillageDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedHarvestedVillageArray.add(cornSeedHarvestedVillageDTO);
                    }
                    // Stored on the main DTO before the storage calls, so the returned DTO has it
                    // even if the delete or insert then throws.
                    cornSeedDashboardMainDTO.setCornseed_harvested_village(cornSeedHarvestedVillageArray);
                    CornSeedHarvestedVillageDAO.getInstance().deleteCornSeeHarvestedVillage(DatabaseContext.getDBObject(1));
                    CornSeedHarvestedVillageDAO.getInstance().insertRecordsCornSeedHarvestedVillage(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_harvested_village());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // HybridName, Acres and percentage per element, as in the other hybrid sections.
            if (jsonObject.has("harvestedhybrid"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("harvestedhybrid");
                    ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedHarvestedHybridDTO cornSeedHarvestedHybridDTO = new CornSeedHarvestedHybridDTO();
                        try
                        {
                            cornSeedHarvestedHybridDTO.setHybridName(object.getString("HybridName"));
                            cornSeedHarvestedHybridDTO.setAcres(object.getString("Acres"));
                            cornSeedHarvestedHybridDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedHarvestedHybridArray.add(cornSeedHarvestedHybridDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_harvested_hybrid(cornSeedHarvestedHybridArray);
                    // Replaces only the harvested hybrid rows.
                    CornSeedHarvestedHybridDAO.getInstance().deleteCornSeedHarvestedHybrid(DatabaseContext.getDBObject(1));
                    CornSeedHarvestedHybridDAO.getInstance().insertRecordsCornSeedHarvestedHybrid(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_harvested_hybrid());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // fqrid, fqrname, Acres and percentage per element; no color key is read here.
            if (jsonObject.has("harvestedfqr"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("harvestedfqr");
                    ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO = new CornSeedHarvestedFQRDTO();
                        try
                        {
                            cornSeedHarvestedFQRDTO.setFqrid(object.getString("fqrid"));
                            cornSeedHarvestedFQRDTO.setFqrname(object.getString("fqrname"));
                            cornSeedHarvestedFQRDTO.setAcres(object.getString("Acres"));
                            cornSeedHarvestedFQRDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedHarvestedFQRArray.add(cornSeedHarvestedFQRDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_harvested_fqr(cornSeedHarvestedFQRArray);
                    // A present but empty harvestedfqr array clears the stored harvested fqr rows.
                    CornSeedHarvestedFQRDAO.getInstance().deleteCornSeedHarvestedFQR(DatabaseContext.getDBObject(1));
                    CornSeedHarvestedFQRDAO.getInstance().insertRecordsCornSeedHarvestedFQR(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_harvested_fqr());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Village yield rows read Tons where the other village sections read Acres; an element
            // holding Acres instead throws at Tons and leaves Tons and percentage unset.
            if (jsonObject.has("yieldvillage"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("yieldvillage");
                    ArrayList<CornSeedYieldVillageDTO> cornSeedYieldVillageArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedYieldVillageDTO cornSeedYieldVillageDTO = new CornSeedYieldVillageDTO();
                        try
                        {
                            cornSeedYieldVillageDTO.setVillageId(object.getString("VillageId"));
                            cornSeedYieldVillageDTO.setVillageName(object.getString("VillageName"));
                            cornSeedYieldVillageDTO.setTons(object.getString("Tons"));
                            cornSeedYieldVillageDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedYieldVillageArray.add(cornSeedYieldVillageDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_yield_village(cornSeedYieldVillageArray);
                    // Clears the yield village table before the insert that follows.
                    CornSeedYieldVillageDAO.getInstance().deleteCornSeeYieldVillage(DatabaseContext.getDBObject(1));
                    CornSeedYieldVillageDAO.getInstance().insertRecordsCornSeedYieldVillage(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_yield_village());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // This yield section reads Acres, not Tons, alongside HybridName and percentage.
            if (jsonObject.has("yieldhybrid"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("yieldhybrid");
                    ArrayList<CornSeedYieldHybridDTO> cornSeedYieldHybridArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedYieldHybridDTO cornSeedYieldHybridDTO = new CornSeedYieldHybridDTO();
                        try
                        {
                            cornSeedYieldHybridDTO.setHybridName(object.getString("HybridName"));
                            cornSeedYieldHybridDTO.setAcres(object.getString("Acres"));
                            cornSeedYieldHybridDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedYieldHybridArray.add(cornSeedYieldHybridDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_yield_hybrid(cornSeedYieldHybridArray);
                    // Replaces only the yield hybrid table.
                    CornSeedYieldHybridDAO.getInstance().deleteCornSeedYieldHybrid(DatabaseContext.getDBObject(1));
                    CornSeedYieldHybridDAO.getInstance().insertRecordsCornSeedYieldHybrid(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_yield_hybrid());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // The last section: fqr yield rows read Tons like the village yield section, after
            // fqrid and fqrname.
            if (jsonObject.has("yieldfqr"))
            {
                try
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("yieldfqr");
                    ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRArray = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        CornSeedYieldFQRDTO cornSeedYieldFQRDTO = new CornSeedYieldFQRDTO();
                        try
                        {
                            cornSeedYieldFQRDTO.setFqrid(object.getString("fqrid"));
                            cornSeedYieldFQRDTO.setFqrname(object.getString("fqrname"));
                            cornSeedYieldFQRDTO.setTons(object.getString("Tons"));
                            cornSeedYieldFQRDTO.setPercentage(object.getString("percentage"));

                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        cornSeedYieldFQRArray.add(cornSeedYieldFQRDTO);
                    }
                    cornSeedDashboardMainDTO.setCornseed_yield_fqr(cornSeedYieldFQRArray);
                    // Delete then insert, as in every section, leaving only this response's fqr
                    // yield rows stored.
                    CornSeedYieldFQRDAO.getInstance().deleteCornSeedYieldFQR(DatabaseContext.getDBObject(1));
                    CornSeedYieldFQRDAO.getInstance().insertRecordsCornSeedYieldFQR(DatabaseContext.getDBObject(1),
                            cornSeedDashboardMainDTO.getCornseed_yield_fqr());
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
        catch (Exception ex)
        {
            // Reached only from the default_tiles block or a null argument; it prints the trace
            // and falls through to return the DTO with whatever was set before the exception.
            ex.printStackTrace();
        }
        // Returned whether or not sections failed, since every exception above is printed and
        // never rethrown; sections that were absent or failed early leave their DTO fields unset.
        return cornSeedDashboardMainDTO;
    }
}
