/*
 * Turns a performance JSON response into chart data stored on a MonthSingleton or a YearSingleton,
 * choosing the branch by the runtime type of the second argument; any other type, or null, changes
 * nothing. Both branches walk the same 'Total records' object in the same order: float series for
 * distance and campaigns, crop and product DTO lists with zero-value rows dropped, village lists,
 * and finally four PlanDTO rows scaled by one maximum taken from getMax. Each section goes to the
 * singleton through its setter as soon as it is built, so a failure partway leaves earlier
 * sections updated and later ones holding their old values.
 */
package com.cyvelix.asd.jsonparsers;

import com.cyvelix.asd.dto.ActivityVillageDTO;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.PlanDTO;
import com.cyvelix.asd.dto.VillageDTO;
import com.cyvelix.asd.utils.MonthSingleton;
import com.cyvelix.asd.utils.YearSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and static methods, so callers use it without creating an instance.
 */
public class PerformanceJsonParser {

    public static String RESACT_NAME1;
    public static String ActName_Short1;
    public static String ActName_Shor2;
    public static String ActName_Short3;
    public static String ActName_Short4;
    public static String ActName_Short5;
    public static String Company_Id;
    /**
     * Emptied at the start of each month-branch parse; the year branch leaves these two lists as
     * they are.
     */
    public static ArrayList<String> activityResultShowDTOs = new ArrayList<>();
    public static ArrayList<String> activityResultNamesDTOs = new ArrayList<>();
    public static ArrayList<String> resact_nameList1 = new ArrayList<>();
    public static ArrayList<String> resact_nameList2 = new ArrayList<>();
    public static ArrayList<String> resact_nameList3 = new ArrayList<>();
    public static ArrayList<String> resact_nameList4 = new ArrayList<>();
    public static ArrayList<String> resact_nameList5 = new ArrayList<>();

    /**
     * Fills the given singleton in place and returns nothing. Every read of response sits inside a
     * try, so a missing key or malformed number is printed through printStackTrace and swallowed;
     * the caller gets no signal of success or failure.
     */
    public static void performanceJsonParser(JSONObject response,Object singleton){
        if(singleton instanceof MonthSingleton){
            // Cleared before the try, so these lists end up empty even when parsing fails on the
            // very first read.
            activityResultNamesDTOs.clear();
            activityResultShowDTOs.clear();
            try {
                MonthSingleton me = (MonthSingleton) singleton;
                // optJSONObject returns null when the key is absent or not an object; the next
                // dereference then throws NullPointerException, which the generic catch absorbs,
                // so no setter runs at all for this call.
                JSONObject totalrecords = response.optJSONObject("Total records");
                JSONObject all =totalrecords.optJSONObject("all");
                JSONArray disarray = all.optJSONArray("distance");
                int disrr = disarray.length();
                // The float array matches the JSON length exactly; an empty JSON array yields a
                // zero-length array that is still passed to the setter.
                float[] disarr = new float[disrr];
                for (int i =0;i<disrr; i++){
                    // String.valueOf accepts both JSON numbers and numeric strings: an element 12
                    // becomes "12" and then 12.0f, an element "3.5" becomes 3.5f. A JSON null
                    // element turns into the text "null", fails parsing and ends the whole parse.
                    disarr[i]= Float.parseFloat(String.valueOf(disarray.opt(i)));
                }
                // Distance is the first value stored, so it is refreshed even when a later section
                // fails.
                me.setDistanceArray(disarr);

                JSONArray totalCampArray = all.optJSONArray("total_campaigns");
                int tcamparrleng = totalCampArray.length();
                float[] tcamparr = new float[tcamparrleng];
                for (int i =0;i<tcamparrleng; i++){
                    // Same conversion as distance; zeros are kept, so index i matches position i
                    // in the JSON array.
                    tcamparr[i]= Float.parseFloat(String.valueOf(totalCampArray.opt(i)));
                }
                me.setTotalCampaigns(tcamparr);

                JSONArray crops = all.optJSONArray("crops");
                int cropsleng = crops.length();
                // One list carries crops, then a null marker, then products: with 3 crops and 2
                // products it has size 6, the null sits at index 3 (equal to the crop count) and
                // products occupy indexes 4 and 5. Readers must null-check every element.
                ArrayList<CropDTO> cropsarray = new ArrayList<CropDTO>();
                for (int i =0; i<cropsleng;i++){
                    JSONObject cropelement = crops.optJSONObject(i);
                    CropDTO cd = new CropDTO(cropelement);
                    cropsarray.add(cd);
                }
                // null entry separates crops from products
                cropsarray.add(null);
                // The marker is added even when either array is empty; with no crops and no
                // products the list is just [null], and it always holds exactly one null when it
                // reaches the setter.
                JSONArray products = all.optJSONArray("products");
                int productsleng = products.length();
                for (int i = 0; i <productsleng;i++){
                    JSONObject productobg = products.optJSONObject(i);
                    CropDTO cd = new CropDTO(productobg);
                    cropsarray.add(cd);
                }
                me.setAllCrops(cropsarray);

                // activity_wise_total holds two objects, crops and products, each keyed by the
                // same four activity keys fgm, fhv, demo and mc; the eight loops below share one
                // pattern and differ only in key and setter.
                JSONObject awt = totalrecords.optJSONObject("activity_wise_total");
                JSONObject crops_prod = awt.optJSONObject("crops");

                JSONArray fgmcrops = crops_prod.optJSONArray("fgm");
                int fgm_crops_length = fgmcrops.length();
                ArrayList<CropProductDTO> fgmCropsList = new ArrayList<>();
                for (int i =0 ;i<fgm_crops_length; i++){
                    JSONObject fgmprodobj = fgmcrops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fgmprodobj);
                    // Rows whose value is zero are dropped: with values 3, 0, 7 the list keeps two
                    // entries, so list positions no longer match positions in the JSON array.
                    if(cpd.getValue()!=0){
                        fgmCropsList.add(cpd);
                    }
                }
                // Stored even when empty, replacing whatever list the previous call left on the
                // singleton.
                me.setFgmCropsList(fgmCropsList);
                JSONArray fhvcrops = crops_prod.optJSONArray("fhv");
                int fhv_crops_length = fhvcrops.length();
                ArrayList<CropProductDTO> fhvCropsList = new ArrayList<>();
                for (int i =0 ;i<fhv_crops_length; i++){
                    JSONObject fhvprodobj = fhvcrops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fhvprodobj);
                    if(cpd.getValue()!=0){
                        fhvCropsList.add(cpd);
                    }
                }
                me.setFhvCropsList(fhvCropsList);
                // Same zero filter as fgm and fhv; an absent key gives a null array and the length
                // call throws, skipping every later section.
                JSONArray demo_crops = crops_prod.optJSONArray("demo");
                int demo_crops_length = demo_crops.length();
                ArrayList<CropProductDTO> demoCropsList = new ArrayList<>();
                for (int i =0 ;i<demo_crops_length; i++){
                    JSONObject demoprodobj = demo_crops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(demoprodobj);
                    if(cpd.getValue()!=0){
                        demoCropsList.add(cpd);
                    }
                }
                me.setDemoCropsList(demoCropsList);
                JSONArray mc_crops = crops_prod.optJSONArray("mc");
                int mc_crops_length = mc_crops.length();
                ArrayList<CropProductDTO> mcCropsList = new ArrayList<>();
                for (int i =0 ;i<mc_crops_length; i++){
                    JSONObject mcprodobj = mc_crops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(mcprodobj);
                    if(cpd.getValue()!=0){
                        mcCropsList.add(cpd);
                    }
                }
                me.setMcCropsList(mcCropsList);
                // The products side mirrors the crops side, with setters ending in ProductsList
                // instead of CropsList.
                JSONObject products_prod = awt.optJSONObject("products");
                JSONArray fgmprods = products_prod.optJSONArray("fgm");
                int fgm_prod_length = fgmprods.length();
                ArrayList<CropProductDTO> fgmProdsList = new ArrayList<>();
                for (int i =0 ;i<fgm_prod_length; i++){
                    JSONObject fgmprodobj = fgmprods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fgmprodobj);
                    if(cpd.getValue()!=0){
                        fgmProdsList.add(cpd);
                    }
                }
                me.setFgmProductsList(fgmProdsList);
                JSONArray fhvprods = products_prod.optJSONArray("fhv");
                int fhv_prod_length = fhvprods.length();
                ArrayList<CropProductDTO> fhvProdsList = new ArrayList<>();
                for (int i =0 ;i<fhv_prod_length; i++){
                    JSONObject fhvprodobj = fhvprods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fhvprodobj);
                    if(cpd.getValue()!=0){
                        fhvProdsList.add(cpd);
                    }
                }
                me.setFhvProductsList(fhvProdsList);
                JSONArray demo_prods = products_prod.optJSONArray("demo");
                int demo_prod_length = demo_prods.length();
                ArrayList<CropProductDTO> demoProdsList = new ArrayList<>();
                for (int i =0 ;i<demo_prod_length; i++){
                    JSONObject demoprodobj = demo_prods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(demoprodobj);
                    if(cpd.getValue()!=0){
                        demoProdsList.add(cpd);
                    }
                }
                me.setDemoProductsList(demoProdsList);
                JSONArray mc_prods = products_prod.optJSONArray("mc");
                int mc_prod_length = mc_prods.length();
                ArrayList<CropProductDTO> mcProdsList = new ArrayList<>();
                for (int i =0 ;i<mc_prod_length; i++){
                    JSONObject mcprodobj = mc_prods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(mcprodobj);
                    if(cpd.getValue()!=0){
                        mcProdsList.add(cpd);
                    }
                }
                me.setMcProductsList(mcProdsList);

                // Unlike the sections above, these arrays are read with getJSONArray, which throws
                // JSONException when a key is absent or not an array instead of returning null;
                // the first catch handles that case.
                JSONObject actCamp = totalrecords.optJSONObject("activity_wise_campaigns");
                JSONArray camp_fgm = actCamp.getJSONArray("fgm");
                int fgmcamlen = camp_fgm.length();
                float[] fgmcamparr= new float[fgmcamlen];
                for (int i = 0 ; i < fgmcamlen;i++){
                    // optString returns an empty string for a null or missing element, and
                    // Float.parseFloat of an empty string throws NumberFormatException, so every
                    // element must hold a number or numeric text.
                    fgmcamparr[i] = Float.parseFloat(camp_fgm.optString(i));
                }
                // Campaign series are not filtered: zeros are kept so each index lines up with its
                // JSON position.
                me.setFgmCampaigns(fgmcamparr);
                JSONArray camp_fhv = actCamp.getJSONArray("fhv");
                int fhvcamlen = camp_fhv.length();
                float[] fhvcamparr= new float[fhvcamlen];
                for (int i = 0 ; i < fhvcamlen;i++){
                    fhvcamparr[i] = Float.parseFloat(camp_fhv.optString(i));
                }
                me.setFhvCampaigns(fhvcamparr);
                JSONArray camp_demo = actCamp.getJSONArray("demo");
                int democamlen = camp_demo.length();
                float[] democamparr= new float[democamlen];
                for (int i = 0 ; i < democamlen;i++){
                    democamparr[i] = Float.parseFloat(camp_demo.optString(i));
                }
                me.setDemoCampaigns(democamparr);
                JSONArray camp_mc = actCamp.getJSONArray("mc");
                int mccamlen = camp_mc.length();
                float[] mccamparr= new float[mccamlen];
                for (int i = 0 ; i < mccamlen;i++){
                    mccamparr[i] = Float.parseFloat(camp_mc.optString(i));
                }
                me.setMcCampaigns(mccamparr);

                // Every village entry is kept, with no zero filter, in JSON array order.
                JSONArray actVillage = totalrecords.optJSONArray("activity_wise_village");
                int actVillArrLen = actVillage.length();
                ArrayList<ActivityVillageDTO> actVillArray = new ArrayList<>();
                for (int i = 0 ; i <actVillArrLen; i++){
                    JSONObject actViladObj = actVillage.optJSONObject(i);
                    ActivityVillageDTO avDTO =new ActivityVillageDTO(actViladObj);
                    actVillArray.add(avDTO);
                }
                me.setActivityVillages(actVillArray);

                // The crop log and the product log both build VillageDTO objects but go to
                // separate setters.
                JSONArray villCropLog = totalrecords.optJSONArray("village_crop_log");
                int vcl = villCropLog.length();
                ArrayList<VillageDTO> villageList = new ArrayList<>();
                for (int i = 0; i<vcl; i++){
                    JSONObject villagesobj = villCropLog.optJSONObject(i);
                    VillageDTO villageDTO = new VillageDTO(villagesobj);
                    villageList.add(villageDTO);
                }
                me.setVillageCropList(villageList);

                JSONArray villProdLog = totalrecords.optJSONArray("village_product_log");
                int vpl = villProdLog.length();
                ArrayList<VillageDTO> villageProdList = new ArrayList<>();
                for (int i =0 ; i<vpl;i++){
                    JSONObject villProdObj=villProdLog.optJSONObject(i);
                    VillageDTO vd = new VillageDTO(villProdObj);
                    villageProdList.add(vd);
                }
                me.setVillageProductList(villageProdList);

                // The list reaches the singleton only inside the if below, so a response without
                // plan_summary leaves the previous plan list in place rather than clearing it.
                ArrayList<PlanDTO> planList = new ArrayList<>();
                JSONObject planJson = totalrecords.optJSONObject("plan_summary");
                if (planJson != null) {
                    // Each key is read as text and parsed; a missing key yields an empty string
                    // and throws, which skips setPlanList and keeps the old plan list.
                    float bc = Float.parseFloat(planJson.optString("bc"));
                    float bnc = Float.parseFloat(planJson.optString("bnc"));
                    float anc = Float.parseFloat(planJson.optString("anc"));
                    float ac = Float.parseFloat(planJson.optString("ac"));
                    float[] maxArray = new float[4];
                    maxArray[0] = bc;
                    maxArray[1] = bnc;
                    maxArray[2] = anc;
                    maxArray[3] = ac;
                    // The largest of the four sizes is shared by every row: bc=10, bnc=25, anc=5,
                    // ac=15 gives max 25, so all four rows carry 25 and only the bnc row has a
                    // size equal to it.
                    float max = getMax(maxArray);
                    float bc_planned = Float.parseFloat(planJson.optString("bc_planned"));
                    float bc_adhoc = Float.parseFloat(planJson.optString("bc_adhoc"));
                    // Integer.parseInt rejects decimal text, so a total of "5.5" throws and aborts
                    // the plan section, while "5" parses to 5.
                    int total = Integer.parseInt(planJson.optString("total"));
                    int rejected = Integer.parseInt(planJson.optString("rejected"));
                    // Row order is fixed as bc, bnc, anc, ac, and each row gets a two-element
                    // values array holding planned first and adhoc second.
                    PlanDTO cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{bc_planned, bc_adhoc});
                    cropPlan.setSize(bc);
                    cropPlan.setMax(max);
                    // total and rejected are summary-wide numbers copied unchanged into all four
                    // rows.
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    float bnc_planned = Float.parseFloat(planJson.optString("bnc_planned"));
                    float bnc_adhoc = Float.parseFloat(planJson.optString("bnc_adhoc"));
                    // A fresh PlanDTO for each row; reusing the first object would make all four
                    // list entries the same instance with the last row's values.
                    cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{bnc_planned, bnc_adhoc});
                    cropPlan.setSize(bnc);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    float anc_planned = Float.parseFloat(planJson.optString("anc_planned"));
                    float anc_adhoc = Float.parseFloat(planJson.optString("anc_adhoc"));
                    cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{anc_planned, anc_adhoc});
                    cropPlan.setSize(anc);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    float ac_planned = Float.parseFloat(planJson.optString("ac_planned"));
                    float ac_adhoc = Float.parseFloat(planJson.optString("ac_adhoc"));
                    cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{ac_planned, ac_adhoc});
                    cropPlan.setSize(ac);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    // Reached only after all four rows parse, so the singleton never receives a
                    // partial plan list from this call.
                    me.setPlanList(planList);
                }

            } catch (JSONException e) {
                // Only printed; the singleton keeps whichever sections were set before the failure
                // and old values for the rest.
                e.printStackTrace();
            } catch (Exception e){
                // Catches runtime failures such as NullPointerException from a missing object and
                // NumberFormatException from non-numeric text.
                e.printStackTrace();
            }
        }else if(singleton instanceof YearSingleton){
            // The cast cannot fail because instanceof has just checked the type; the parse below
            // repeats the month branch step for step against setters of the same names.
            YearSingleton me = (YearSingleton) singleton;
            try {
                // A null response throws NullPointerException here, inside the try, so it is
                // caught and printed like any other failure.
                JSONObject totalrecords = response.optJSONObject("Total records");
                JSONObject all =totalrecords.optJSONObject("all");
                JSONArray disarray = all.optJSONArray("distance");
                int disrr = disarray.length();
                float[] disarr = new float[disrr];
                for (int i =0;i<disrr; i++){
                    disarr[i]= Float.parseFloat(String.valueOf(disarray.opt(i)));
                }
                me.setDistanceArray(disarr);

                // Same conversion as the month branch; an element 7 becomes 7.0f and zeros are
                // kept.
                JSONArray totalCampArray = all.optJSONArray("total_campaigns");
                int tcamparrleng = totalCampArray.length();
                float[] tcamparr = new float[tcamparrleng];
                for (int i =0;i<tcamparrleng; i++){
                    tcamparr[i]= Float.parseFloat(String.valueOf(totalCampArray.opt(i)));
                }
                me.setTotalCampaigns(tcamparr);

                JSONArray crops = all.optJSONArray("crops");
                int cropsleng = crops.length();
                ArrayList<CropDTO> cropsarray = new ArrayList<CropDTO>();
                for (int i =0; i<cropsleng;i++){
                    JSONObject cropelement = crops.optJSONObject(i);
                    CropDTO cd = new CropDTO(cropelement);
                    cropsarray.add(cd);
                }
                // null entry separates crops from products
                cropsarray.add(null);
                JSONArray products = all.optJSONArray("products");
                int productsleng = products.length();
                for (int i = 0; i <productsleng;i++){
                    JSONObject productobg = products.optJSONObject(i);
                    CropDTO cd = new CropDTO(productobg);
                    cropsarray.add(cd);
                }
                me.setAllCrops(cropsarray);


                // A missing activity_wise_total or crops object fails on the first length call,
                // leaving distance, campaigns and allCrops updated but everything after untouched.
                JSONObject awt = totalrecords.optJSONObject("activity_wise_total");
                JSONObject crops_prod = awt.optJSONObject("crops");

                JSONArray fgmcrops = crops_prod.optJSONArray("fgm");
                int fgm_crops_length = fgmcrops.length();
                ArrayList<CropProductDTO> fgmCropsList = new ArrayList<>();
                for (int i =0 ;i<fgm_crops_length; i++){
                    JSONObject fgmprodobj = fgmcrops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fgmprodobj);
                    // Zero-value rows are dropped here too, so list positions may differ from JSON
                    // positions.
                    if(cpd.getValue()!=0){
                        fgmCropsList.add(cpd);
                    }
                }
                me.setFgmCropsList(fgmCropsList);
                JSONArray fhvcrops = crops_prod.optJSONArray("fhv");
                int fhv_crops_length = fhvcrops.length();
                ArrayList<CropProductDTO> fhvCropsList = new ArrayList<>();
                for (int i =0 ;i<fhv_crops_length; i++){
                    JSONObject fhvprodobj = fhvcrops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fhvprodobj);
                    if(cpd.getValue()!=0){
                        fhvCropsList.add(cpd);
                    }
                }
                me.setFhvCropsList(fhvCropsList);
                JSONArray demo_crops = crops_prod.optJSONArray("demo");
                int demo_crops_length = demo_crops.length();
                ArrayList<CropProductDTO> demoCropsList = new ArrayList<>();
                for (int i =0 ;i<demo_crops_length; i++){
                    JSONObject demoprodobj = demo_crops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(demoprodobj);
                    if(cpd.getValue()!=0){
                        demoCropsList.add(cpd);
                    }
                }
                me.setDemoCropsList(demoCropsList);
                JSONArray mc_crops = crops_prod.optJSONArray("mc");
                int mc_crops_length = mc_crops.length();
                ArrayList<CropProductDTO> mcCropsList = new ArrayList<>();
                for (int i =0 ;i<mc_crops_length; i++){
                    JSONObject mcprodobj = mc_crops.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(mcprodobj);
                    if(cpd.getValue()!=0){
                        mcCropsList.add(cpd);
                    }
                }
                me.setMcCropsList(mcCropsList);

                // Products side with the same four keys and the same zero filter.
                JSONObject products_prod = awt.optJSONObject("products");
                JSONArray fgmprods = products_prod.optJSONArray("fgm");
                int fgm_prod_length = fgmprods.length();
                ArrayList<CropProductDTO> fgmProdsList = new ArrayList<>();
                for (int i =0 ;i<fgm_prod_length; i++){
                    JSONObject fgmprodobj = fgmprods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fgmprodobj);
                    if(cpd.getValue()!=0){
                        fgmProdsList.add(cpd);
                    }
                }
                me.setFgmProductsList(fgmProdsList);
                JSONArray fhvprods = products_prod.optJSONArray("fhv");
                int fhv_prod_length = fhvprods.length();
                ArrayList<CropProductDTO> fhvProdsList = new ArrayList<>();
                for (int i =0 ;i<fhv_prod_length; i++){
                    JSONObject fhvprodobj = fhvprods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(fhvprodobj);
                    if(cpd.getValue()!=0){
                        fhvProdsList.add(cpd);
                    }
                }
                me.setFhvProductsList(fhvProdsList);
                JSONArray demo_prods = products_prod.optJSONArray("demo");
                int demo_prod_length = demo_prods.length();
                ArrayList<CropProductDTO> demoProdsList = new ArrayList<>();
                for (int i =0 ;i<demo_prod_length; i++){
                    JSONObject demoprodobj = demo_prods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(demoprodobj);
                    if(cpd.getValue()!=0){
                        demoProdsList.add(cpd);
                    }
                }
                me.setDemoProductsList(demoProdsList);
                JSONArray mc_prods = products_prod.optJSONArray("mc");
                int mc_prod_length = mc_prods.length();
                ArrayList<CropProductDTO> mcProdsList = new ArrayList<>();
                for (int i =0 ;i<mc_prod_length; i++){
                    JSONObject mcprodobj = mc_prods.optJSONObject(i);
                    CropProductDTO cpd = new CropProductDTO(mcprodobj);
                    if(cpd.getValue()!=0){
                        mcProdsList.add(cpd);
                    }
                }
                me.setMcProductsList(mcProdsList);

                JSONObject actCamp = totalrecords.optJSONObject("activity_wise_campaigns");
                // getJSONArray again: a missing fgm, fhv, demo or mc key under
                // activity_wise_campaigns ends the parse before the village and plan sections,
                // which keep their previous values.
                JSONArray camp_fgm = actCamp.getJSONArray("fgm");
                int fgmcamlen = camp_fgm.length();
                float[] fgmcamparr= new float[fgmcamlen];
                for (int i = 0 ; i < fgmcamlen;i++){
                    // An empty or non-numeric element throws NumberFormatException, the same
                    // failure mode as the month branch.
                    fgmcamparr[i] = Float.parseFloat(camp_fgm.optString(i));
                }
                me.setFgmCampaigns(fgmcamparr);
                JSONArray camp_fhv = actCamp.getJSONArray("fhv");
                int fhvcamlen = camp_fhv.length();
                float[] fhvcamparr= new float[fhvcamlen];
                for (int i = 0 ; i < fhvcamlen;i++){
                    fhvcamparr[i] = Float.parseFloat(camp_fhv.optString(i));
                }
                me.setFhvCampaigns(fhvcamparr);
                JSONArray camp_demo = actCamp.getJSONArray("demo");
                int democamlen = camp_demo.length();
                float[] democamparr= new float[democamlen];
                for (int i = 0 ; i < democamlen;i++){
                    democamparr[i] = Float.parseFloat(camp_demo.optString(i));
                }
                me.setDemoCampaigns(democamparr);
                JSONArray camp_mc = actCamp.getJSONArray("mc");
                int mccamlen = camp_mc.length();
                float[] mccamparr= new float[mccamlen];
                for (int i = 0 ; i < mccamlen;i++){
                    mccamparr[i] = Float.parseFloat(camp_mc.optString(i));
                }
                me.setMcCampaigns(mccamparr);

                // Every village entry is kept without filtering, in JSON order.
                JSONArray actVillage = totalrecords.optJSONArray("activity_wise_village");
                int actVillArrLen = actVillage.length();
                ArrayList<ActivityVillageDTO> actVillArray = new ArrayList<>();
                for (int i = 0 ; i <actVillArrLen; i++){
                    JSONObject actViladObj = actVillage.optJSONObject(i);
                    ActivityVillageDTO avDTO =new ActivityVillageDTO(actViladObj);
                    actVillArray.add(avDTO);
                }
                me.setActivityVillages(actVillArray);

                JSONArray villCropLog = totalrecords.optJSONArray("village_crop_log");
                int vcl = villCropLog.length();
                ArrayList<VillageDTO> villageList = new ArrayList<>();
                for (int i = 0; i<vcl; i++){
                    JSONObject villagesobj = villCropLog.optJSONObject(i);
                    VillageDTO villageDTO = new VillageDTO(villagesobj);
                    villageList.add(villageDTO);
                }
                me.setVillageCropList(villageList);

                // Product log entries use VillageDTO like the crop log but are stored through a
                // separate setter.
                JSONArray villProdLog = totalrecords.optJSONArray("village_product_log");
                int vpl = villProdLog.length();
                ArrayList<VillageDTO> villageProdList = new ArrayList<>();
                for (int i =0 ; i<vpl;i++){
                    JSONObject villProdObj=villProdLog.optJSONObject(i);
                    VillageDTO vd = new VillageDTO(villProdObj);
                    villageProdList.add(vd);
                }
                me.setVillageProductList(villageProdList);

                ArrayList<PlanDTO> planList = new ArrayList<>();
                JSONObject planJson = totalrecords.optJSONObject("plan_summary");
                // Skipped without clearing when plan_summary is absent, so the year singleton
                // keeps its earlier plan list.
                if (planJson != null) {
                    float bc = Float.parseFloat(planJson.optString("bc"));
                    float bnc = Float.parseFloat(planJson.optString("bnc"));
                    float anc = Float.parseFloat(planJson.optString("anc"));
                    float ac = Float.parseFloat(planJson.optString("ac"));
                    float[] maxArray = new float[4];
                    maxArray[0] = bc;
                    maxArray[1] = bnc;
                    maxArray[2] = anc;
                    maxArray[3] = ac;
                    // Ties are fine: bc=8, bnc=8, anc=3, ac=0 gives max 8, since only a strictly
                    // greater value replaces the running maximum.
                    float max = getMax(maxArray);
                    float bc_planned = Float.parseFloat(planJson.optString("bc_planned"));
                    float bc_adhoc = Float.parseFloat(planJson.optString("bc_adhoc"));
                    int total = Integer.parseInt(planJson.optString("total"));
                    int rejected = Integer.parseInt(planJson.optString("rejected"));
                    PlanDTO cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{bc_planned, bc_adhoc});
                    cropPlan.setSize(bc);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    float bnc_planned = Float.parseFloat(planJson.optString("bnc_planned"));
                    float bnc_adhoc = Float.parseFloat(planJson.optString("bnc_adhoc"));
                    cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{bnc_planned, bnc_adhoc});
                    cropPlan.setSize(bnc);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    float anc_planned = Float.parseFloat(planJson.optString("anc_planned"));
                    float anc_adhoc = Float.parseFloat(planJson.optString("anc_adhoc"));
                    cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{anc_planned, anc_adhoc});
                    cropPlan.setSize(anc);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    float ac_planned = Float.parseFloat(planJson.optString("ac_planned"));
                    float ac_adhoc = Float.parseFloat(planJson.optString("ac_adhoc"));
                    cropPlan = new PlanDTO();
                    cropPlan.setValues(new float[]{ac_planned, ac_adhoc});
                    cropPlan.setSize(ac);
                    cropPlan.setMax(max);
                    cropPlan.setSelected(total);
                    cropPlan.setRejected(rejected);
                    planList.add(cropPlan);
                    // Called only after all four rows are built, so a parse failure mid-plan
                    // leaves the previous list in place.
                    me.setPlanList(planList);
                }

            } catch (JSONException e) {
                // Printed and swallowed, as in the month branch.
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }

        }


    }

    /**
     * Linear scan that starts from the first element and replaces the running maximum only on a
     * strictly greater value: for {4, 9, 2, 9} it returns 9. An empty array throws
     * ArrayIndexOutOfBoundsException on the first read; both callers pass exactly four values. A
     * NaN in position 0 stays the result because every comparison with NaN is false, while a NaN
     * elsewhere is passed over.
     */
    private static float getMax(float[] floats) {
        float max = floats[0];
        // Starting at 1 skips comparing the first element with itself.
        for (int i = 1; i < floats.length; i++) {
            if(floats[i] > max){
                max = floats[i];
            }
        }
        return max;
    }
}
