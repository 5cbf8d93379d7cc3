/*
 * Turns server JSON lists of crops, products, villages, channel partners, hybrids and FQR entries
 * into CropProductDTO records and writes them to the database from DatabaseContext.getDBObject(1).
 * Each parse method follows the same path. It reads the array under its own key and maps each
 * element to a DTO tagged with its CropProductEnum module name. It then deletes the stored rows
 * for that kind and inserts the freshly parsed list. Last, it inserts the subset whose is_fav is 1
 * as favourites, each stamped with the logged-in user's id. The Context given at construction is
 * the shared state the methods read, used to look up that user id in preferences.
 */
package com.cyvelix.asd.jsonparsers;

import android.content.Context;

import com.cyvelix.asd.dao.CropProductDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouritesJsonParser {
    /**
     * Read by every parse method to look up the logged-in user's id in preferences.
     */
    private Context context;
 public static int CompanyId;
	public FavouritesJsonParser(Context context) {
		this.context = context;
	}
	public String Loggedin_mobileNumber;
	/**
	 * Replaces the stored crops with the "crops" array from the given object; if that key is
	 * missing or not an array, optJSONArray gives null and nothing is deleted or written. An
	 * element that is not a JSON object throws JSONException, which is printed, and that element
	 * is skipped so the rest are still saved.
	 */
	public void parseAndSaveCropFavourites(JSONObject crops) {
		CropProductDTO cropProductDTO;
		JSONArray jsonArray = crops.optJSONArray("crops");
		// The id is read once, before parsing; 0 is used when no id has been stored, and that 0 is
		// then written as the user id on every favourite.
		int loggedInUserId = PreferenceConnector.readInteger(context, "id", 0);
		if (jsonArray != null) {
			ArrayList<CropProductDTO> cropProductDTOs = new ArrayList<CropProductDTO>();
			for(int cropsCount=0; cropsCount< jsonArray.length(); cropsCount++){
				try {
					JSONObject crop = jsonArray.getJSONObject(cropsCount);
					cropProductDTO = new CropProductDTO();
					// Crops parse with TextUtils.paseInt, so an absent key, which gives "" from
					// optString, is handled the same way as for the other kinds.
					cropProductDTO.setId(TextUtils.paseInt(crop.optString("id")));
					cropProductDTO.setCompanyID(TextUtils.paseInt(crop.optString("comp_id")));
					cropProductDTO.setName(crop.optString("crop_name"));
					cropProductDTO.setModuleName(CropProductEnum.CROPS.getModuleName());
					cropProductDTO.setIsFavourite(TextUtils.paseInt(crop.optString("is_fav")));
					cropProductDTOs.add(cropProductDTO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The delete runs even when the parsed list is empty, for instance when the array is
			// [] or every element failed to parse.
			CropProductDAO.getInstance().deleteCropsOrProducts(DatabaseContext.getDBObject(1), CropProductEnum.CROPS);
			CropProductDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cropProductDTOs);
			ArrayList<CropProductDTO> favouriteCrops = new ArrayList<CropProductDTO>();
			for(CropProductDTO cropProductDTO2 : cropProductDTOs){
				// Only an is_fav that paseInt turns into exactly 1 counts; any other value leaves
				// the crop saved but not marked as a favourite.
				if(cropProductDTO2.getIsFavourite() == 1){
					// The user id is set on the same DTO object already passed to insertRecords,
					// so the favourite insert below sees it on that instance.
					cropProductDTO2.setUserId(loggedInUserId);
					favouriteCrops.add(cropProductDTO2);
				}
			}
			CropProductDAO.getInstance().insertFavourites(DatabaseContext.getDBObject(1), CropProductEnum.CROPS, favouriteCrops);
		}
	}
	
	/**
	 * Same flow as the crop method for the "products" array, with two extra fields per product: a
	 * channel-favourite flag and the crop id taken from "crop_id".
	 */
	public void parseAndSaveProductFavourites(JSONObject products) {
		CropProductDTO cropProductDTO;
		JSONArray jsonArray = products.optJSONArray("products");
		int loggedInUserId = PreferenceConnector.readInteger(context, "id", 0);
		if (jsonArray != null) {
			ArrayList<CropProductDTO> cropProductDTOs = new ArrayList<CropProductDTO>();
			for(int productCount=0; productCount< jsonArray.length(); productCount++){
				try {
					JSONObject product = jsonArray.getJSONObject(productCount);
					cropProductDTO = new CropProductDTO();
					cropProductDTO.setId(TextUtils.paseInt(product.optString("id")));
					cropProductDTO.setCompanyID(TextUtils.paseInt(product.optString("comp_id")));
					cropProductDTO.setName(product.optString("product_name"));
					cropProductDTO.setModuleName(CropProductEnum.PRODUCTS.getModuleName());
					cropProductDTO.setIsFavourite(TextUtils.paseInt(product.optString("is_fav")));
					cropProductDTO.setIsChannelFav(TextUtils.paseInt(product.optString("is_channel_fav")));
					cropProductDTO.setCropIdForProduct(TextUtils.paseInt(product.optString("crop_id")));
					cropProductDTOs.add(cropProductDTO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			CropProductDAO.getInstance().deleteCropsOrProducts(DatabaseContext.getDBObject(1), CropProductEnum.PRODUCTS);
			CropProductDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cropProductDTOs);
			ArrayList<CropProductDTO> favouriteProducts = new ArrayList<CropProductDTO>();
			ArrayList<CropProductDTO> favouriteChannelProducts = new ArrayList<CropProductDTO>();
			for(CropProductDTO cropProductDTO2 : cropProductDTOs){
				// The two checks are independent, so a product with both is_fav and is_channel_fav
				// equal to 1 goes into both lists as the same DTO instance.
				if(cropProductDTO2.getIsFavourite() == 1){
					cropProductDTO2.setUserId(loggedInUserId);
					favouriteProducts.add(cropProductDTO2);
				}
				if(cropProductDTO2.getIsChannelFav() == 1){
					cropProductDTO2.setUserId(loggedInUserId);
					favouriteChannelProducts.add(cropProductDTO2);
				}
			}
			CropProductDAO.getInstance().insertFavourites(DatabaseContext.getDBObject(1), CropProductEnum.PRODUCTS, favouriteProducts);
			// Channel favourites are written from the channel list only.
			CropProductDAO.getInstance().insertChannelFavourites(DatabaseContext.getDBObject(1), favouriteChannelProducts);
		}
	}


	/**
	 * Same flow for the "villages" array, but the old rows are removed and the new ones written
	 * through deleteCropsOrProducts1 and insertRecords1 rather than the methods the crop, product,
	 * hybrid and FQR parsers call.
	 */
	public void parseAndSaveVillagesFavourites(JSONObject villages) {
		CropProductDTO cropProductDTO;
		JSONArray jsonArray = villages.optJSONArray("villages");
		int loggedInUserId = PreferenceConnector.readInteger(context, "id", 0);
		if (jsonArray != null) {
			ArrayList<CropProductDTO> cropProductDTOs = new ArrayList<CropProductDTO>();
			for(int cropsCount=0; cropsCount< jsonArray.length(); cropsCount++){
				try {
					JSONObject crop = jsonArray.getJSONObject(cropsCount);
					cropProductDTO = new CropProductDTO();
					cropProductDTO.setId(TextUtils.paseInt(crop.optString("id")));
					cropProductDTO.setCompanyID(TextUtils.paseInt(crop.optString("comp_id")));
					cropProductDTO.setName(crop.optString("village_name"));
					// The activity_id value is kept in the villageIdForPartner field; the partner,
					// hybrid and FQR parsers put their own link ids (hybrid_id, village_id,
					// partner_id) into this same field.
					cropProductDTO.setVillageIdForPartner(TextUtils.paseInt(crop.optString("activity_id")));
					cropProductDTO.setModuleName(CropProductEnum.VILLAGES.getModuleName());
					cropProductDTO.setIsFavourite(TextUtils.paseInt(crop.optString("is_fav")));
					System.out.println("==========villages modulename in parsing=========== : "+ CropProductEnum.VILLAGES.getModuleName());
					System.out.println("==========activity_id inn parsing=========== : "+ cropProductDTO.getActivity_id());
					cropProductDTOs.add(cropProductDTO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			CropProductDAO.getInstance().deleteCropsOrProducts1(DatabaseContext.getDBObject(1), CropProductEnum.VILLAGES);
			CropProductDAO.getInstance().insertRecords1(DatabaseContext.getDBObject(1), cropProductDTOs);
			ArrayList<CropProductDTO> favouriteCrops = new ArrayList<CropProductDTO>();
			for(CropProductDTO cropProductDTO2 : cropProductDTOs){
				if(cropProductDTO2.getIsFavourite() == 1){
					cropProductDTO2.setUserId(loggedInUserId);
					// The size check keeps get(5) from throwing IndexOutOfBoundsException; with
					// five or fewer villages it prints null, with six it prints the sixth entry.
					System.out.println("==========getActivityId=========== : "+ (cropProductDTOs.size() > 5 ? cropProductDTOs.get(5) : null));
					System.out.println("==========cropProductDTO.getActivity_id()=========== : "+ cropProductDTO2.getActivity_id());
					favouriteCrops.add(cropProductDTO2);
				}
			}
			CropProductDAO.getInstance().insertFavourites(DatabaseContext.getDBObject(1), CropProductEnum.VILLAGES, favouriteCrops);
		}
	}

	/**
	 * Same flow for the "channel_partners" array, with the parsed list written through
	 * insertPartners instead of insertRecords.
	 */
	public void parseAndSavePartnersFavourites(JSONObject channel_partners) {
		CropProductDTO cropProductDTO;
		JSONArray jsonArray = channel_partners.optJSONArray("channel_partners");
		int loggedInUserId = PreferenceConnector.readInteger(context, "id", 0);
		if (jsonArray != null) {
			ArrayList<CropProductDTO> cropProductDTOs = new ArrayList<CropProductDTO>();
			for(int cropsCount=0; cropsCount< jsonArray.length(); cropsCount++){
				try {
					JSONObject partner = jsonArray.getJSONObject(cropsCount);
					cropProductDTO = new CropProductDTO();
					cropProductDTO.setId(TextUtils.paseInt(partner.optString("id")));
					cropProductDTO.setCompanyID(TextUtils.paseInt(partner.optString("comp_id")));
					cropProductDTO.setName(partner.optString("channel_partner_name"));
					cropProductDTO.setVillageIdForPartner(TextUtils.paseInt(partner.optString("hybrid_id")));
					cropProductDTO.setModuleName(CropProductEnum.PARTNERS.getModuleName());
					cropProductDTO.setIsFavourite(TextUtils.paseInt(partner.optString("is_fav")));
					cropProductDTOs.add(cropProductDTO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			CropProductDAO.getInstance().deleteCropsOrProducts(DatabaseContext.getDBObject(1), CropProductEnum.PARTNERS);
			CropProductDAO.getInstance().insertPartners(DatabaseContext.getDBObject(1), cropProductDTOs);
			ArrayList<CropProductDTO> favouriteCrops = new ArrayList<CropProductDTO>();
			for(CropProductDTO cropProductDTO2 : cropProductDTOs){
				if(cropProductDTO2.getIsFavourite() == 1){
					cropProductDTO2.setUserId(loggedInUserId);
					favouriteCrops.add(cropProductDTO2);
				}
			}
			CropProductDAO.getInstance().insertFavourites(DatabaseContext.getDBObject(1), CropProductEnum.PARTNERS, favouriteCrops);
		}
	}

	/**
	 * Same flow for the array under "hybrid"; unlike the other kinds, the company id comes from
	 * the key "company_id" rather than "comp_id".
	 */
	public void parseAndSaveHybridFavourites(JSONObject hybrids) {
		CropProductDTO cropProductDTO;
		JSONArray jsonArray = hybrids.optJSONArray("hybrid");
		int loggedInUserId = PreferenceConnector.readInteger(context, "id", 0);
		if (jsonArray != null) {
			ArrayList<CropProductDTO> cropProductDTOs = new ArrayList<CropProductDTO>();
			for(int hybridsCount=0; hybridsCount< jsonArray.length(); hybridsCount++){
				try {
					JSONObject hybrid = jsonArray.getJSONObject(hybridsCount);
					cropProductDTO = new CropProductDTO();
					cropProductDTO.setId(TextUtils.paseInt(hybrid.optString("id")));
					cropProductDTO.setCompanyID(TextUtils.paseInt(hybrid.optString("company_id")));
					cropProductDTO.setName(hybrid.optString("hybrid_name"));
					cropProductDTO.setVillageIdForPartner(TextUtils.paseInt(hybrid.optString("village_id")));
					cropProductDTO.setModuleName(CropProductEnum.HYBRID.getModuleName());
					cropProductDTO.setIsFavourite(TextUtils.paseInt(hybrid.optString("is_fav")));
					cropProductDTOs.add(cropProductDTO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			CropProductDAO.getInstance().deleteCropsOrProducts(DatabaseContext.getDBObject(1), CropProductEnum.HYBRID);
			CropProductDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cropProductDTOs);
			ArrayList<CropProductDTO> favouriteCrops = new ArrayList<CropProductDTO>();
			for(CropProductDTO cropProductDTO2 : cropProductDTOs){
				if(cropProductDTO2.getIsFavourite() == 1){
					cropProductDTO2.setUserId(loggedInUserId);
					favouriteCrops.add(cropProductDTO2);
				}
			}
			CropProductDAO.getInstance().insertFavourites(DatabaseContext.getDBObject(1), CropProductEnum.HYBRID, favouriteCrops);
		}
	}

	/**
	 * Same flow for the "fqr" array; each element's name is read from its own "fqr" key, the same
	 * word as the array key.
	 */
	public void parseAndSaveFQRFavourites(JSONObject fqrs) {
		CropProductDTO cropProductDTO;
		JSONArray jsonArray = fqrs.optJSONArray("fqr");
		int loggedInUserId = PreferenceConnector.readInteger(context, "id", 0);
		if (jsonArray != null) {
			ArrayList<CropProductDTO> cropProductDTOs = new ArrayList<CropProductDTO>();
			for(int fqrsCount=0; fqrsCount< jsonArray.length(); fqrsCount++){
				try {
					JSONObject fqr = jsonArray.getJSONObject(fqrsCount);
					cropProductDTO = new CropProductDTO();
					cropProductDTO.setId(TextUtils.paseInt(fqr.optString("id")));
					cropProductDTO.setCompanyID(TextUtils.paseInt(fqr.optString("comp_id")));
					cropProductDTO.setName(fqr.optString("fqr"));
					cropProductDTO.setVillageIdForPartner(TextUtils.paseInt(fqr.optString("partner_id")));
					cropProductDTO.setModuleName(CropProductEnum.FQR.getModuleName());
					cropProductDTO.setIsFavourite(TextUtils.paseInt(fqr.optString("is_fav")));
					cropProductDTOs.add(cropProductDTO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			CropProductDAO.getInstance().deleteCropsOrProducts(DatabaseContext.getDBObject(1), CropProductEnum.FQR);
			CropProductDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cropProductDTOs);
			ArrayList<CropProductDTO> favouriteCrops = new ArrayList<CropProductDTO>();
			for(CropProductDTO cropProductDTO2 : cropProductDTOs){
				if(cropProductDTO2.getIsFavourite() == 1){
					cropProductDTO2.setUserId(loggedInUserId);
					favouriteCrops.add(cropProductDTO2);
				}
			}
			CropProductDAO.getInstance().insertFavourites(DatabaseContext.getDBObject(1), CropProductEnum.FQR, favouriteCrops);
		}
	}
}
