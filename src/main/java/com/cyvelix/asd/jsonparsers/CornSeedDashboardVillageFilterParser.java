/*
 * Turns a JSON dashboard payload into one CornSeedDashboardMainVillageFillterDTO by copying each
 * optional top-level array into a list of small per-record DTOs, with every field read as a
 * string. The single static method checks each known key in a fixed order, builds that key's list
 * record by record, and hands the list to the matching setter, so a key that is absent leaves its
 * DTO field untouched. Failures are caught and printed at three levels: per record, per section
 * and for the whole payload. The method therefore returns whatever it managed to fill rather than
 * throwing. The Field_Emergence section also calls CornSeedFieldEmergenceDAO to delete stored
 * field emergence data after setting its list.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dao.CornSeedDAO.CornSeedFieldEmergenceDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedActivityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropHealthDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropUniformityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDashboardMainVillageFillterDTO;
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
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO.CornSeedCountInfoDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only the static parse method and no fields, so separate calls share no state.
 */
public class CornSeedDashboardVillageFilterParser {
	
	/**
	 * Fills and returns a new DTO from data. Every section follows the same steps: has(key),
	 * getJSONArray, a loop over indices, getString for each field, add the record, then one call
	 * to the list setter after the loop. If data is null, the first has call throws, the outermost
	 * catch prints the error, and an empty DTO is returned.
	 */
	public static CornSeedDashboardMainVillageFillterDTO cornSeedDashboardMainVillageFillterDTO(JSONObject data){
		CornSeedDashboardMainVillageFillterDTO dashboardDTO=new CornSeedDashboardMainVillageFillterDTO();
		try {
			// Unlike the later sections, countinfo has no try of its own around the array. A
			// non-array value or a non-object element here throws to the outermost catch, and
			// every section after this one is skipped.
			if (data.has("countinfo")) {
				JSONArray countinfodata = data.getJSONArray("countinfo");
				ArrayList<CornSeedCountInfoDTO> corseed_countinfo = new ArrayList<>();
				// An empty countinfo array runs no iterations and still sets an empty list below.
				for (int i = 0; i < countinfodata.length(); i++) {
					JSONObject coreseed_countinfodata = countinfodata.getJSONObject(i);
					CornSeedCountInfoDTO cscountinfo = new CornSeedCountInfoDTO();
					// A missing key makes getString throw; setters that already ran keep their
					// values, later ones are skipped, and the record is still added. Example: a
					// record lacking HybridCount keeps VillageCount and GrowerCount, while
					// FQRCount, AreaUnit and WeightUnit stay at the DTO's defaults.
					try{
					cscountinfo.setVillageCount(coreseed_countinfodata
							.getString("VillageCount"));
					// Prints each VillageCount to standard output as it is read.
					System.out.println("__________VillageCount__________ :  "+cscountinfo.getVillageCount());
					cscountinfo.setGrowerCount(coreseed_countinfodata
							.getString("GrowerCount"));
					cscountinfo.setHybridCount(coreseed_countinfodata
							.getString("HybridCount"));
					cscountinfo.setFQRCount(coreseed_countinfodata
							.getString("FQRCount"));
					cscountinfo.setAreaUnit(coreseed_countinfodata
							.getString("AreaUnit"));
					cscountinfo.setWeightUnit(coreseed_countinfodata
							.getString("WeightUnit"));
					}catch (Exception e) {
						// The error is printed and swallowed, and control continues to the add
						// below with the partly filled record.
						e.printStackTrace();
					}
					
					// The add sits outside the record try, so the list holds one entry per array
					// element even when fields failed.
					corseed_countinfo.add(cscountinfo);

				}
				// An empty array still sets an empty list, which differs from an absent key, where
				// this setter is never called.
				dashboardDTO.setCornseed_countinfo(corseed_countinfo);

			}
			if (data.has("activity")) {
				// With this section-level try, a non-array value or a non-object element drops the
				// whole activity list because the setter below is skipped, but the following
				// sections still run.
				try{
				JSONArray activitydata = data.getJSONArray("activity");
				ArrayList<CornSeedActivityDTO> corseed_activity = new ArrayList<>();
				for (int i = 0; i < activitydata.length(); i++) {
					JSONObject corseed_activitydata = activitydata.getJSONObject(i);
					CornSeedActivityDTO csactivity = new CornSeedActivityDTO();
					try{
					csactivity.setLabel(corseed_activitydata
							.getString("label"));
					csactivity.setMainValue(corseed_activitydata
							.getString("MainValue"));
					csactivity.setProgressbar(corseed_activitydata
							.getString("Progressbar"));
					csactivity.setLeftbottom(corseed_activitydata
							.getString("leftbottom"));
					csactivity.setRightBottom(corseed_activitydata
							.getString("RightBottom"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					// Partly filled activity records are kept, as in countinfo.
					corseed_activity.add(csactivity);

				}
				dashboardDTO.setCornseed_activity(corseed_activity);
			   }catch(Exception e){
					// After this catch the activity field is left as it was, even if some records
					// had already been parsed.
					e.printStackTrace();
				}
			}
			if (data.has("Field_Emergence")) {
				try{
				// Each record carries GerminationPercentage, sownarea and area, all copied as
				// strings without conversion.
				JSONArray field_Emergencedata = data.getJSONArray("Field_Emergence");
				ArrayList<CornSeedFieldEmergenceDTO> corseed_field_emergence = new ArrayList<>();
				for (int i = 0; i <field_Emergencedata.length(); i++) {
					JSONObject corseed_field_emergencedata = field_Emergencedata.getJSONObject(i);
					CornSeedFieldEmergenceDTO cscornseed_field_emergence = new CornSeedFieldEmergenceDTO();
					try{
					cscornseed_field_emergence.setGerminationPercentage(corseed_field_emergencedata
							.getString("GerminationPercentage"));
					cscornseed_field_emergence.setSownarea(corseed_field_emergencedata
							.getString("sownarea"));
					cscornseed_field_emergence.setArea(corseed_field_emergencedata
							.getString("area"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_field_emergence.add(cscornseed_field_emergence);

				}
				// The list is set before the delete below, so the parsed list stays on the DTO
				// even if the delete throws.
				dashboardDTO.setCornseed_field_emergence(corseed_field_emergence);
				// Deletes stored field emergence data through the DAO singleton, using the
				// database object that DatabaseContext returns for 1. It runs only when the key is
				// present and the array and every element were read without throwing. A failure
				// earlier in this try skips the delete, and each call that reaches this line
				// performs one delete.
				CornSeedFieldEmergenceDAO.getInstance().deleteCornSeedFieldEmergence(DatabaseContext.getDBObject(1));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// This extra try wraps every section from Crop_Health to yieldfqr. Each of those
			// sections also has its own try, so this catch only sees what escapes them, such as an
			// exception from a has check.
			try{
			// Crop_Health and Crop_Uniformity records each pair one measure with sownarea and area
			// strings.
			if (data.has("Crop_Health")) {
				try{
				JSONArray crophealthdata = data.getJSONArray("Crop_Health");
				ArrayList<CornSeedCropHealthDTO> corseed_crop_health = new ArrayList<>();
				for (int i = 0; i <crophealthdata.length(); i++) {
					JSONObject corseed_crop_healthdata = crophealthdata.getJSONObject(i);
					CornSeedCropHealthDTO cscrosseed_crop_health = new CornSeedCropHealthDTO();
					try{
					cscrosseed_crop_health.setCrophealth(corseed_crop_healthdata
							.getString("Crophealth"));
					cscrosseed_crop_health.setSownarea(corseed_crop_healthdata
							.getString("sownarea"));
					cscrosseed_crop_health.setArea(corseed_crop_healthdata
							.getString("area"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					// A crop health record is kept even when only some of its fields were set.
					corseed_crop_health.add(cscrosseed_crop_health);

				}
				dashboardDTO.setCornseed_crop_health(corseed_crop_health);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Same shape as Crop_Health, with Cropuniformity in place of Crophealth.
			if (data.has("Crop_Uniformity")) {
				try{
				JSONArray cropUniformitydata = data.getJSONArray("Crop_Uniformity");
				ArrayList<CornSeedCropUniformityDTO> corseed_crop_uniformity = new ArrayList<>();
				for (int i = 0; i <cropUniformitydata.length(); i++) {
					JSONObject corseed_crop_uniformitydata = cropUniformitydata.getJSONObject(i);
					CornSeedCropUniformityDTO cscorseed_crop_uniformity = new CornSeedCropUniformityDTO();
					try{
					cscorseed_crop_uniformity.setCropuniformity(corseed_crop_uniformitydata
							.getString("Cropuniformity"));
					cscorseed_crop_uniformity.setSownarea(corseed_crop_uniformitydata
							.getString("sownarea"));
					cscorseed_crop_uniformity.setArea(corseed_crop_uniformitydata
							.getString("area"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_crop_uniformity.add(cscorseed_crop_uniformity);

				}
				dashboardDTO.setCornseed_crop_uniformity(corseed_crop_uniformity);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Earthing_Up records hold only a label and a Percentage, both strings.
			if (data.has("Earthing_Up")) {
				try{
				JSONArray earthing_Updata = data.getJSONArray("Earthing_Up");
				ArrayList<CornSeedEarthingupDTO> corseed_earthingup = new ArrayList<>();
				for (int i = 0; i <earthing_Updata.length(); i++) {
					JSONObject corseed_earthingupdata = earthing_Updata.getJSONObject(i);
					CornSeedEarthingupDTO cscorseed_earthingup = new CornSeedEarthingupDTO();
					try{
					cscorseed_earthingup.setLabel(corseed_earthingupdata
							.getString("label"));
					cscorseed_earthingup.setPercentage(corseed_earthingupdata
							.getString("Percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_earthingup.add(cscorseed_earthingup);

				}
				dashboardDTO.setCornseed_earthingup(corseed_earthingup);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// travel records keep PurposeValuesSubmittedDate as the raw payload string; no date
			// parsing happens here.
			if (data.has("travel")) {
				try{
				JSONArray traveldata = data.getJSONArray("travel");
				ArrayList<CornSeedTravelDTO> corseed_travel = new ArrayList<>();
				for (int i = 0; i <traveldata.length(); i++) {
					JSONObject corseed_traveldata = traveldata.getJSONObject(i);
					CornSeedTravelDTO cscorseed_travel = new CornSeedTravelDTO();
					try{
					// area is read after the date, so a record missing the date loses area too.
					cscorseed_travel.setPurposeValuesSubmittedDate
					(corseed_traveldata.getString("PurposeValuesSubmittedDate"));
					cscorseed_travel.setArea(corseed_traveldata
							.getString("area"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_travel.add(cscorseed_travel);

				}
				dashboardDTO.setCornseed_travel(corseed_travel);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// The sown, detasseled, harvested and yield groups each come in three views: by
			// village (VillageId, VillageName), by hybrid (HybridName) and by FQR (fqrid,
			// fqrname). Each view also has an amount and a percentage. Keys match case exactly:
			// Acres and VillageId are capitalised and percentage is lowercase, so a payload using
			// other casing makes getString throw and leaves that field unset.
			if (data.has("sownvillage")) {
				try{
				JSONArray sownvillagedata = data.getJSONArray("sownvillage");
				ArrayList<CornSeedSownVillageDTO> corseed_sown_village = new ArrayList<>();
				for (int i = 0; i <sownvillagedata.length(); i++) {
					JSONObject corseed_sown_villagedata = sownvillagedata.getJSONObject(i);
					CornSeedSownVillageDTO cscorseed_sown_village = new CornSeedSownVillageDTO();
					try{
					cscorseed_sown_village.setVillageId(corseed_sown_villagedata
							.getString("VillageId"));
					cscorseed_sown_village.setVillageName(corseed_sown_villagedata
							.getString("VillageName"));
					cscorseed_sown_village.setAcres(corseed_sown_villagedata
							.getString("Acres"));
					// percentage is read last, so a record missing only percentage keeps its id,
					// name and Acres.
					cscorseed_sown_village.setPercentage(corseed_sown_villagedata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_sown_village.add(cscorseed_sown_village);

				}
				dashboardDTO.setCornseed_sown_village(corseed_sown_village);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Hybrid views copy no id field; HybridName is the only identifier.
			if (data.has("sownhybrid")) {
				try{
				JSONArray sownHybriddata = data.getJSONArray("sownhybrid");
				ArrayList<CornSeedSownHybridDTO> corseed_sown_hybrid = new ArrayList<>();
				for (int i = 0; i <sownHybriddata.length(); i++) {
					JSONObject corseed_sown_hybriddata = sownHybriddata.getJSONObject(i);
					CornSeedSownHybridDTO cscorseed_sown_hybrid = new CornSeedSownHybridDTO();
					try{
					cscorseed_sown_hybrid.setHybridName(corseed_sown_hybriddata
							.getString("HybridName"));
					cscorseed_sown_hybrid.setAcres(corseed_sown_hybriddata
							.getString("Acres"));
					cscorseed_sown_hybrid.setPercentage(corseed_sown_hybriddata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_sown_hybrid.add(cscorseed_sown_hybrid);
				}
				dashboardDTO.setCornseed_sown_hybrid(corseed_sown_hybrid);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// FQR records keep fqrid and fqrname as strings, in the same order as the village
			// view's id and name.
			if (data.has("sownfqr")) {
				try{
				JSONArray sownFQRdata = data.getJSONArray("sownfqr");
				ArrayList<CornSeedSownFQRDTO> corseed_sown_fqr = new ArrayList<>();
				for (int i = 0; i <sownFQRdata.length(); i++) {
					JSONObject corseed_sown_fqrdata = sownFQRdata.getJSONObject(i);
					CornSeedSownFQRDTO cscorseed_sown_fqr = new CornSeedSownFQRDTO();
					try{
					cscorseed_sown_fqr.setFqrid(corseed_sown_fqrdata
							.getString("fqrid"));
					cscorseed_sown_fqr.setFqrname(corseed_sown_fqrdata
							.getString("fqrname"));
					cscorseed_sown_fqr.setAcres(corseed_sown_fqrdata
							.getString("Acres"));
					cscorseed_sown_fqr.setPercentage(corseed_sown_fqrdata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_sown_fqr.add(cscorseed_sown_fqr);
				}
				dashboardDTO.setCornseed_sown_fqr(corseed_sown_fqr);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Keys are matched exactly as written: detasseldvillage here, and detasseldhybrid and
			// detasseldfqr below.
			if (data.has("detasseldvillage")) {
				try{
				JSONArray detasseldVillagedata = data.getJSONArray("detasseldvillage");
				ArrayList<CornSeedDetasseledVillageDTO> corseed_detasseled_village = new ArrayList<>();
				for (int i = 0; i <detasseldVillagedata.length(); i++) {
					JSONObject corseed_detasseled_villagedata = detasseldVillagedata.getJSONObject(i);
					CornSeedDetasseledVillageDTO cscorseed_detasseled_village = new CornSeedDetasseledVillageDTO();
					try{
					cscorseed_detasseled_village.setVillageId(corseed_detasseled_villagedata
							.getString("VillageId"));
					cscorseed_detasseled_village.setVillageName(corseed_detasseled_villagedata
							.getString("VillageName"));
					cscorseed_detasseled_village.setAcres(corseed_detasseled_villagedata
							.getString("Acres"));
					cscorseed_detasseled_village.setPercentage(corseed_detasseled_villagedata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_detasseled_village.add(cscorseed_detasseled_village);

				}
				dashboardDTO.setCornseed_detasseled_village(corseed_detasseled_village);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			if (data.has("detasseldhybrid")) {
				try{
				JSONArray detasseldHybriddata = data.getJSONArray("detasseldhybrid");
				ArrayList<CornSeedDetasseledHybridDTO> corseed_detasseled_hybrid = new ArrayList<>();
				for (int i = 0; i <detasseldHybriddata.length(); i++) {
					JSONObject corseed_detasseled_hybriddata = detasseldHybriddata.getJSONObject(i);
					CornSeedDetasseledHybridDTO cscorseed_detasseled_hybrid = new CornSeedDetasseledHybridDTO();
					try{
					cscorseed_detasseled_hybrid.setHybridName(corseed_detasseled_hybriddata
							.getString("HybridName"));
					cscorseed_detasseled_hybrid.setAcres(corseed_detasseled_hybriddata
							.getString("Acres"));
					cscorseed_detasseled_hybrid.setPercentage(corseed_detasseled_hybriddata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_detasseled_hybrid.add(cscorseed_detasseled_hybrid);

				}
				dashboardDTO.setCornseed_detasseled_hybrid(corseed_detasseled_hybrid);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// This is the only FQR view that reads an extra color field. Because color is read
			// last, a record without color still keeps fqrid, fqrname, Acres and percentage.
			if (data.has("detasseldfqr")) {
				try{
				JSONArray detasseldFQRdata = data.getJSONArray("detasseldfqr");
				ArrayList<CornSeedDetasseledFQRDTO> corseed_detasseled_fqr = new ArrayList<>();
				for (int i = 0; i <detasseldFQRdata.length(); i++) {
					JSONObject corseed_detasseled_fqrdata = detasseldFQRdata.getJSONObject(i);
					CornSeedDetasseledFQRDTO cscorseed_detasseled_fqr = new CornSeedDetasseledFQRDTO();
					try{
					cscorseed_detasseled_fqr.setFqrid(corseed_detasseled_fqrdata
							.getString("fqrid"));
					cscorseed_detasseled_fqr.setFqrname(corseed_detasseled_fqrdata
							.getString("fqrname"));
					cscorseed_detasseled_fqr.setAcres(corseed_detasseled_fqrdata
							.getString("Acres"));
					cscorseed_detasseled_fqr.setPercentage(corseed_detasseled_fqrdata
							.getString("percentage"));
					cscorseed_detasseled_fqr.setColor(corseed_detasseled_fqrdata
							.getString("color"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_detasseled_fqr.add(cscorseed_detasseled_fqr);

				}
				dashboardDTO.setCornseed_detasseled_fqr(corseed_detasseled_fqr);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Harvested village records use the same four keys as sown village: VillageId,
			// VillageName, Acres, percentage.
			if (data.has("harvestedvillage")) {
				try{
				JSONArray harvestedVillagedata = data.getJSONArray("harvestedvillage");
                ArrayList<CornSeedHarvestedVillageDTO> corseed_harvested_village = new ArrayList<>();
				for (int i = 0; i <harvestedVillagedata.length(); i++) {
					JSONObject corseed_harvested_villagedata = harvestedVillagedata.getJSONObject(i);
					CornSeedHarvestedVillageDTO cscorseed_harvested_village = new CornSeedHarvestedVillageDTO();
					try{
					cscorseed_harvested_village.setVillageId(corseed_harvested_villagedata
							.getString("VillageId"));
					cscorseed_harvested_village.setVillageName(corseed_harvested_villagedata
							.getString("VillageName"));
					cscorseed_harvested_village.setAcres(corseed_harvested_villagedata
							.getString("Acres"));
					cscorseed_harvested_village.setPercentage(corseed_harvested_villagedata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_harvested_village.add(cscorseed_harvested_village);
				}
				dashboardDTO.setCornseed_harvested_village(corseed_harvested_village);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Harvested hybrid records mirror sown hybrid: HybridName, Acres, percentage.
			if (data.has("harvestedhybrid")) {
				try{
				JSONArray harvestedhybridHybriddata = data.getJSONArray("harvestedhybrid");
				ArrayList<CornSeedHarvestedHybridDTO> corseed_harvested_hybrid = new ArrayList<>();
				for (int i = 0; i <harvestedhybridHybriddata.length(); i++) {
					JSONObject corseed_harvested_hybriddata = harvestedhybridHybriddata.getJSONObject(i);
					CornSeedHarvestedHybridDTO cscorseed_harvested_hybrid = new CornSeedHarvestedHybridDTO();
					try{
					cscorseed_harvested_hybrid.setHybridName(corseed_harvested_hybriddata
							.getString("HybridName"));
					cscorseed_harvested_hybrid.setAcres(corseed_harvested_hybriddata
							.getString("Acres"));
					cscorseed_harvested_hybrid.setPercentage(corseed_harvested_hybriddata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_harvested_hybrid.add(cscorseed_harvested_hybrid);
				}
				dashboardDTO.setCornseed_harvested_hybrid(corseed_harvested_hybrid);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Harvested FQR has no color field, unlike detasseled FQR.
			if (data.has("harvestedfqr")) {
				try{
				JSONArray harvestedfqr = data.getJSONArray("harvestedfqr");
				ArrayList<CornSeedHarvestedFQRDTO> corseed_harvested_fqr = new ArrayList<>();
				for (int i = 0; i <harvestedfqr.length(); i++) {
					JSONObject csharvested_fqr = harvestedfqr.getJSONObject(i);
					CornSeedHarvestedFQRDTO cscorseed_harvested_fqr = new CornSeedHarvestedFQRDTO();
					try{
					cscorseed_harvested_fqr.setFqrid(csharvested_fqr
							.getString("fqrid"));
					cscorseed_harvested_fqr.setFqrname(csharvested_fqr
							.getString("fqrname"));
					cscorseed_harvested_fqr.setAcres(csharvested_fqr
							.getString("Acres"));
					cscorseed_harvested_fqr.setPercentage(csharvested_fqr
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_harvested_fqr.add(cscorseed_harvested_fqr);
				}
				dashboardDTO.setCornseed_harvested_fqr(corseed_harvested_fqr);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Yield by village reads Tons as its amount instead of Acres.
			if (data.has("yieldvillage")) {
				try{
				JSONArray harvestedVillagedata = data.getJSONArray("yieldvillage");
				ArrayList<CornSeedYieldVillageDTO> corseed_yield_village = new ArrayList<>();
				for (int i = 0; i <harvestedVillagedata.length(); i++) {
					JSONObject corseed_yield_villagedata = harvestedVillagedata.getJSONObject(i);
					CornSeedYieldVillageDTO cscorseed_yield_village = new CornSeedYieldVillageDTO();
					try{
					cscorseed_yield_village.setVillageId(corseed_yield_villagedata
							.getString("VillageId"));
					cscorseed_yield_village.setVillageName(corseed_yield_villagedata
							.getString("VillageName"));
					// A village record carrying Acres instead of Tons keeps VillageId and
					// VillageName, but Tons and percentage stay unset.
					cscorseed_yield_village.setTons(corseed_yield_villagedata
							.getString("Tons"));
					cscorseed_yield_village.setPercentage(corseed_yield_villagedata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_yield_village.add(cscorseed_yield_village);
				}
				dashboardDTO.setCornseed_yield_village(corseed_yield_village);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Unlike the village and FQR yield views, this view reads Acres, not Tons. A hybrid
			// record carrying only Tons keeps HybridName but loses Acres and percentage.
			if (data.has("yieldhybrid")) {
				try{
				JSONArray harvestedhybridHybriddata = data.getJSONArray("yieldhybrid");
				ArrayList<CornSeedYieldHybridDTO> corseed_yield_hybrid = new ArrayList<>();
				for (int i = 0; i <harvestedhybridHybriddata.length(); i++) {
					JSONObject corseed_yield_hybriddata = harvestedhybridHybriddata.getJSONObject(i);
					CornSeedYieldHybridDTO cscorseed_yield_hybrid = new CornSeedYieldHybridDTO();
					try{
					cscorseed_yield_hybrid.setHybridName(corseed_yield_hybriddata
							.getString("HybridName"));
					cscorseed_yield_hybrid.setAcres(corseed_yield_hybriddata
							.getString("Acres"));
					cscorseed_yield_hybrid.setPercentage(corseed_yield_hybriddata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_yield_hybrid.add(cscorseed_yield_hybrid);
				}
				dashboardDTO.setCornseed_yield_hybrid(corseed_yield_hybrid);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// Yield by FQR reads Tons, matching yield by village.
			if (data.has("yieldfqr")) {
				try{
				JSONArray yieldfqr = data.getJSONArray("yieldfqr");
				ArrayList<CornSeedYieldFQRDTO> corseed_yield_fqr = new ArrayList<>();
				for (int i = 0; i <yieldfqr.length(); i++) {
					JSONObject corseed_yield_fqrdata = yieldfqr.getJSONObject(i);
					CornSeedYieldFQRDTO cscorseed_yield_fqr = new CornSeedYieldFQRDTO();
					try{
					cscorseed_yield_fqr.setFqrid(corseed_yield_fqrdata
							.getString("fqrid"));
					cscorseed_yield_fqr.setFqrname(corseed_yield_fqrdata
							.getString("fqrname"));
					cscorseed_yield_fqr.setTons(corseed_yield_fqrdata
							.getString("Tons"));
					cscorseed_yield_fqr.setPercentage(corseed_yield_fqrdata
							.getString("percentage"));
					}catch (Exception e) {
						e.printStackTrace();
					}
					corseed_yield_fqr.add(cscorseed_yield_fqr);
				}
				dashboardDTO.setCornseed_yield_fqr(corseed_yield_fqr);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			
			}catch(Exception e){
				// Reached only by exceptions that escape the per-section tries above; every
				// section already set before the throw stays on the DTO.
				e.printStackTrace();
			}

		} catch (Exception e) {
			// Reached for null data or a failure while reading countinfo; any field set before
			// that point stays set, and all later sections are skipped.
			e.printStackTrace();
		}
		
		
		// Always returns the DTO created at the start, never null. Callers must treat every list
		// field as possibly unset or as holding partly filled records, because errors only appear
		// as printed stack traces.
		return dashboardDTO;
	}

}
