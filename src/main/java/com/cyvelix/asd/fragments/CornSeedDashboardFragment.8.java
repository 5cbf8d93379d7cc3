package com.cyvelix.asd.fragments;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownFQRVillageFilterAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldVillageAdapter;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDashboardMainDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO.CornSeedCountInfoDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;
import com.cyvelix.asd.utils.TextUtils;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Corn seed dashboard. It fills summary counts, four activity cards with progress bars, three
 * donut groups, two half-circle bars, a date chart and twelve breakdown lists from one JSON
 * response.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener{
TextView ac_standing_text_TV,standing_text_TV,village_value_TV,grower_value_TV,hybrid_value_TV,plots_value_TV,
        standing_value_TV,righttop_standing_TV,leftbottom_standing_TV,datasseled_text_TV,detasseled_value_TV,
        leftbottom_datasseled_TV,harvested_text_TV,harvested_value_TV,leftbottom_harvested_TV,yield_text_TV, yield_value_TV,leftbottom_yield_TV,
        field_emergence_p1_value_TV, field_emergence_p2_value_TV, field_emergence_p3_value_TV, field_emergence_p1_textname,
        field_emergence_p2_textname, field_emergence_p3_textname,crop_health_p1_value_TV, crop_health_p2_value_TV, crop_health_p3_value_TV,
        crop_health_p1_textname,crop_health_p2_textname, crop_health_p3_textname,crop_uniformity_p1_value_TV, crop_uniformity_p2_value_TV, crop_uniformity_p3_value_TV,
        crop_uniformity_p1_textname,crop_uniformity_p2_textname, crop_uniformity_p3_textname,earthingup_percentage_value_TV,earthingup_text_TV,
        weeding_percentage_value_TV,weeding_text_TV;
SemiCircleProgressBarView earthingup_semicircularprogressbar,weeding_semicircularprogressbar;
/**
 * Each flag marks a widget filled with a zero placeholder. In donut_<slot>_zero<n>, the slot word
 * is the position p1, p2 or p3, and n selects the array: 1 for "donut", 2 for "donut_two", 3 for
 * "donut_three". This method only ever sets the donut flags to true.
 */
public boolean donut_two_zero1=false,donut_two_zero2=false,donut_two_zero3=false,donut_one_zero1=false,donut_one_zero2=false,
    donut_one_zero3=false,donut_three_zero1=false,donut_three_zero2=false,donut_three_zero3=false,earthingup_zero=false,weeding_zero=false,
    yield_zero=false,standing_zero=false,detasseled_zero=false,harvested_zero=false;
ListView listview_sown_village_layout,listview_sown_hybrid_layout,listview_sown_fqr_layout,listview_detasseled_village_layout,
        listview_detasseled_hybrid_layout,listview_detasseled_fqr_layout,listview_harvested_village_layout,listview_harvested_hybrid_layout,listview_harvested_fqr_layout,
        listview_yield_village_layout,listview_yield_hybrid_layout,listview_yield_fqr_layout;
/**
 * Backing lists for the dashboard ListViews. Each list is passed to its adapter after being filled
 * below.
 */
ArrayList<CornSeedSownVillageDTO> cornSeedSownDTOArrayList=new ArrayList<>();
ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOArrayList=new ArrayList<>();
ArrayList<CornSeedSownFQRDTO>  cornSeedSownFQRDTOArrayList=new ArrayList<>();
ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageDTOArrayList=new ArrayList<>();
ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridDTOArrayList=new ArrayList<>();
ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRDTOArrayList=new ArrayList<>();
ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageDTOArrayList=new ArrayList<>();
ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridDTOArrayList=new ArrayList<>();
ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRDTOArrayList=new ArrayList<>();
ArrayList<CornSeedYieldVillageDTO> cornSeedYieldVillageDTOArrayList=new ArrayList<>();
ArrayList<CornSeedYieldHybridDTO> cornSeedYieldHybridDTOArrayList=new ArrayList<>();
ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOArrayList=new ArrayList<>();
ArrayList<CornSeedCountInfoDTO> seedCountInfoDTOArrayList=new ArrayList<>();
     /**
      * Applies one JSON response to the dashboard. Each top-level key is optional, and a missing
      * key leaves its section as it was. Sections run in a fixed order: counts, the activity,
      * detasseled, harvested and yield cards, the donuts, the half circles, the chart, then the
      * breakdown lists.
      */
     public void getVillageFilterDataandLoad(JSONObject jsonObject) {
    // Any exception not caught by an inner try reaches the outer catch at the end of this method.
    // It is logged there and every section after the failing one is skipped, while sections
    // already applied stay on screen.
    try {

    CornSeedDashboardMainDTO cornSeedDashboardMainDTO=new CornSeedDashboardMainDTO();

         if (jsonObject.has("countinfo")){
             JSONArray countinfo_list = jsonObject.getJSONArray("countinfo");
             for (int i = 0; i < countinfo_list.length(); i++) {
                 JSONObject jsonObject_inner = countinfo_list.getJSONObject(i);
                 CornSeedCountInfoDTO cornSeedCountInfoDTO=new CornSeedCountInfoDTO();
                 try {
                     // A failing field is logged. The DTO is still stored with whatever fields
                     // were set before the failure.
                     cornSeedCountInfoDTO.setVillageCount(jsonObject_inner.getString("VillageCount"));
                     cornSeedCountInfoDTO.setGrowerCount(jsonObject_inner.getString("GrowerCount"));
                     cornSeedCountInfoDTO.setHybridCount(jsonObject_inner.getString("HybridCount"));
                     cornSeedCountInfoDTO.setFQRCount(jsonObject_inner.getString("FQRCount"));
                     cornSeedCountInfoDTO.setAreaUnit(jsonObject_inner.getString("AreaUnit"));
                     cornSeedCountInfoDTO.setWeightUnit(jsonObject_inner.getString("WeightUnit"));

                 } catch (Exception e) {
                     e.printStackTrace();
                 }

                 // Every countinfo entry writes to the same labels, so the last entry's counts are
                 // the ones on screen. All entries are kept in seedCountInfoDTOArrayList.
                 village_value_TV.setText(cornSeedCountInfoDTO.getVillageCount());
                 grower_value_TV.setText(cornSeedCountInfoDTO.getGrowerCount());
                 hybrid_value_TV.setText(cornSeedCountInfoDTO.getHybridCount());
                 plots_value_TV.setText(cornSeedCountInfoDTO.getFQRCount());
                 // AreaUnit is read a second time here, outside the inner try. A missing AreaUnit
                 // therefore throws to the outer catch and ends the whole method, even though the
                 // DTO setter's failure above was only logged.
                 ac_standing_text_TV.setText(jsonObject_inner.getString("AreaUnit"));
                 seedCountInfoDTOArrayList.add(cornSeedCountInfoDTO);


             }
         }

        if (jsonObject.has("avtivity_widget")){
         String avtivity_widget=jsonObject.getString("avtivity_widget");
         // The widget is read as text and parsed again. getString turns a nested object into its
         // JSON text, so this key may hold either a nested object or a string containing JSON.
         JSONObject activity_jsonobject=new JSONObject(avtivity_widget);
         String standing_label=activity_jsonobject.getString("label");
            System.out.println("__________label__________ :  "+standing_label);
         standing_text_TV.setText(activity_jsonobject.getString("label"));
            String rightbottom=activity_jsonobject.getString("RightBottom");
            // org.json's getString returns a JSON null as the text "null". Empty text and that
            // "null" text are both shown as "0".
            if (rightbottom.equalsIgnoreCase("")||rightbottom.equalsIgnoreCase("null")||rightbottom.equalsIgnoreCase("0")){
                rightbottom="0";
            }
         righttop_standing_TV.setText(rightbottom);
            String MainValue = activity_jsonobject.getString("MainValue");
            if (MainValue.equalsIgnoreCase("null")||MainValue.equalsIgnoreCase("")||MainValue.equalsIgnoreCase("0")){
                MainValue="0";
            }
         standing_value_TV.setText(MainValue);
            System.out.println("__________MainValue__________ :  "+activity_jsonobject.getString("MainValue"));
            String leftbottom=activity_jsonobject.getString("leftbottom");
            if (leftbottom.equalsIgnoreCase("")||leftbottom.equalsIgnoreCase("null")||leftbottom.equalsIgnoreCase("0")){
                leftbottom="0";
            }
         leftbottom_standing_TV.setText(leftbottom);
         String Progressbar=activity_jsonobject.getString("Progressbar");

            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                Progressbar="0";
                standing_zero=true;
                loadStandingProgressbars(0);
            }
                standing_zero=false;
                int i = TextUtils.paseInt(Progressbar);
                loadStandingProgressbars(i);


        }
     // Same placeholder rule as the activity card: empty text, "null" or "0" is shown as "0".
     if (jsonObject.has("detasseled_widget")){

         String detasseled_widget=jsonObject.getString("detasseled_widget");
         JSONObject detasseled_widget_json=new JSONObject(detasseled_widget);
         String standing_label=detasseled_widget_json.getString("label");
            System.out.println("__________label__________ :  "+standing_label);
         datasseled_text_TV.setText(detasseled_widget_json.getString("label"));

            String MainValue = detasseled_widget_json.getString("MainValue");
            if (MainValue.equalsIgnoreCase("")||MainValue.equalsIgnoreCase("null")||MainValue.equalsIgnoreCase("0")){
                MainValue="0";
            }
         detasseled_value_TV.setText(MainValue);
            String leftbottom=detasseled_widget_json.getString("leftbottom");
            if (leftbottom.equalsIgnoreCase("")||leftbottom.equalsIgnoreCase("null")||leftbottom.equalsIgnoreCase("0")){
                leftbottom="0";
            }
         leftbottom_datasseled_TV.setText(leftbottom);
         String Progressbar=detasseled_widget_json.getString("Progressbar");
            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                Progressbar="0";
                detasseled_zero=true;
                loadDetasseledProgressbars(0);
            }
            try {
                // Only the part before the first comma drives the bar, rounded to the nearest
                // whole number. For example, "45.6,12" gives 46. Text that does not parse as a
                // float is logged, and the labels set above stay.
                String[] split = Progressbar.split(",");
                detasseled_zero=false;
                int i = Math.round(Float.parseFloat(split[0]));
                loadDetasseledProgressbars(i);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
     // The value and leftbottom labels are both set before the progress bar, so a bad Progressbar
     // value leaves them in place.
     if (jsonObject.has("harvested_widget")){
           String harvested_widget= jsonObject.getString("harvested_widget");
            JSONObject harvestedve_widget_json=new JSONObject(harvested_widget);
            String harvested_label=harvestedve_widget_json.getString("label");
            harvested_text_TV.setText(harvestedve_widget_json.getString("label"));
            String MainValue = harvestedve_widget_json.getString("MainValue");
         if (MainValue.equalsIgnoreCase("")||MainValue.equalsIgnoreCase("null")||MainValue.equalsIgnoreCase("0")){
             MainValue="0";
         }
            String leftbottom=harvestedve_widget_json.getString("leftbottom");
         if (leftbottom.equalsIgnoreCase("")||leftbottom.equalsIgnoreCase("null")||leftbottom.equalsIgnoreCase("0")){
             leftbottom="0";
         }
            harvested_value_TV.setText(MainValue);
            leftbottom_harvested_TV.setText(leftbottom);
            String Progressbar=harvestedve_widget_json.getString("Progressbar");
            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                Progressbar="0";
                harvested_zero=true;
                loadHarvestedProgressbars(0);
            }

            try {
                harvested_zero=false;
                // The whole string must parse as a float here, with no comma splitting. For
                // example, "62.4" rounds to 62. A parse failure is logged, and the value and
                // leftbottom labels already set stay.
                int i = Math.round(Float.parseFloat(Progressbar));
                loadHarvestedProgressbars(i);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }



       }
       if (jsonObject.has("yield_widget")){
           String yield_widget= jsonObject.getString("yield_widget");
            JSONObject yield_widget_json=new JSONObject(yield_widget);
            String yield_label=yield_widget_json.getString("label");
            yield_text_TV.setText(yield_widget_json.getString("label"));
            String MainValue = yield_widget_json.getString("MainValue");
         if (MainValue.equalsIgnoreCase("")||MainValue.equalsIgnoreCase("null")||MainValue.equalsIgnoreCase("0")){
             MainValue="0";
         }
            String leftbottom=yield_widget_json.getString("leftbottom");
         if (leftbottom.equalsIgnoreCase("")||leftbottom.equalsIgnoreCase("null")||leftbottom.equalsIgnoreCase("0")){
             leftbottom="0";
         }
            yield_value_TV.setText(MainValue);
            leftbottom_yield_TV.setText(leftbottom);
            String Progressbar=yield_widget_json.getString("Progressbar");
            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                yield_zero=true;
                System.out.println("________pValue__  if in yield card : "+Progressbar);
                loadYieldProgressbars(0);

            }else {
                try {
                    int pValue = Math.round(Float.parseFloat(Progressbar));
                    System.out.println("________pValue__ in yield card : "+pValue);
                    yield_zero=false;
                    loadYieldProgressbars(pValue);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


       }
       if (jsonObject.has("donut")){
                JSONArray activity_list = jsonObject.getJSONArray("donut");
         // An empty array resets all three slots to a "0" value with an empty label. It also
         // raises the zero flag for each slot.
         if (activity_list.length()==0){
             field_emergence_p1_value_TV.setText("0");
             field_emergence_p1_textname.setText("");
             donut_one_zero1=true;
             field_Emergence_Progressbar_One(calculatePercentage("0","0"));

             field_emergence_p2_value_TV.setText("0");
             field_emergence_p2_textname.setText("");
             donut_two_zero1=true;
             field_Emergence_Progressbar_Two(calculatePercentage("0","0"));

             field_emergence_p3_value_TV.setText("0");
             field_emergence_p3_textname.setText("");
             donut_three_zero1=true;
             field_Emergence_Progressbar_Three(calculatePercentage("0","0"));
         }else {
         // Entries are mapped by index to slots p1, p2 and p3. Entries after the third are read
         // but not shown.
         for (int i = 0; i < activity_list.length(); i++) {
             JSONObject jsonObject_inner = activity_list.getJSONObject(i);

             // a failing entry is logged and the remaining entries are still shown
             try {
             if (i==0){
                 // sownarea stays null if the key is missing or getString fails. That null is then
                 // passed to calculatePercentage.
                 String sownarea = null;
                 try {
                     sownarea=jsonObject_inner.getString("sownarea");
                     if (sownarea.equalsIgnoreCase(null)){
                         sownarea="0";
                     }
                 }catch (Exception e){
                     e.printStackTrace();

                 }
                 // The value label shows the raw area text. Only the bar receives the truncated
                 // whole number computed below.
                 field_emergence_p1_value_TV.setText(jsonObject_inner.getString("area"));
                 field_emergence_p1_textname.setText(jsonObject_inner.getString("GerminationPercentage"));
                 String area = jsonObject_inner.getString("area");
                 try {
                     // The cast truncates toward zero, so "12.9" becomes "12" and "-3.7" becomes
                     // "-3". Text that does not parse is left unchanged and still reaches the bar
                     // through the finally block.
                     area = String.valueOf((int) Double.parseDouble(area));
                 }catch (Exception e){
                     e.printStackTrace();
                 }finally {
                     // This runs whether or not the area parse succeeded, so each entry that gets
                     // this far always updates its bar.
                     field_Emergence_Progressbar_One(calculatePercentage(area,sownarea));
                 }
 
             }else if (i==1){
                 String sownarea = null;
                 try {
                     sownarea=jsonObject_inner.getString("sownarea");
                     if (sownarea.equalsIgnoreCase(null)){
                         sownarea="0";
                     }
                 }catch (Exception e){
                     e.printStackTrace();

                 }
                 field_emergence_p2_value_TV.setText(jsonObject_inner.getString("area"));
                 field_emergence_p2_textname.setText(jsonObject_inner.getString("GerminationPercentage"));
                 String area = jsonObject_inner.getString("area");
                 try {
                     area = String.valueOf((int) Double.parseDouble(area));
                 }catch (Exception e){
                     e.printStackTrace();

                 }finally {
                     field_Emergence_Progressbar_Two(calculatePercentage(area,sownarea));
                 }

             }else if (i==2){
                 String sownarea = null;
                 try {
                     sownarea=jsonObject_inner.getString("sownarea");
                     if (sownarea.equalsIgnoreCase(null)){
                         sownarea="0";
                     }
                 }catch (Exception e){
                     e.printStackTrace();

                 }
                 field_emergence_p3_value_TV.setText(jsonObject_inner.getString("area"));
                 field_emergence_p3_textname.setText(jsonObject_inner.getString("GerminationPercentage"));
                 String area = jsonObject_inner.getString("area");
                 try {
                     area = String.valueOf((int) Double.parseDouble(area));
                 }catch (Exception e){
                     e.printStackTrace();
                 }finally {
                     field_Emergence_Progressbar_Three(calculatePercentage(area,sownarea));
                 }
             }
             }catch (Exception e){
                 e.printStackTrace();
             }

         }
       }
       }
       // The crop health donut follows the same slot rules as the field emergence donut. Its label
       // comes from Crophealth.
       if (jsonObject.has("donut_two")){
           JSONArray activity_list = jsonObject.getJSONArray("donut_two");
           if (activity_list.length()==0){
               crop_health_p1_value_TV.setText("0");
               crop_health_p1_textname.setText("");
               donut_one_zero2=true;
               crop_health_Progressbar_One(calculatePercentage("0","0"));

               crop_health_p2_value_TV.setText("0");
               crop_health_p2_textname.setText("");
               donut_two_zero2=true;
               crop_health_Progressbar_Two(calculatePercentage("0","0"));

               crop_health_p3_value_TV.setText("0");
               crop_health_p3_textname.setText("");
               donut_three_zero2=true;
               crop_health_Progressbar_Three(calculatePercentage("0","0"));
           }else {
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);

               // As with the first donut, a failing entry is logged and later entries are still
               // processed. Slots not reached keep their previous content.
               try {
               if (i==0){
                   String sownarea = null;
                   try {
                       sownarea=jsonObject_inner.getString("sownarea");
                       if (sownarea.equalsIgnoreCase(null)){
                           sownarea="0";
                       }
                   }catch (Exception e){
                       e.printStackTrace();

                   }
                   crop_health_p1_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_health_p1_textname.setText(jsonObject_inner.getString("Crophealth"));
                   String area = jsonObject_inner.getString("area");

                   try {

                       area = String.valueOf((int) Double.parseDouble(area));

                   } catch (Exception e) {
                       e.printStackTrace();
                   }finally {
                       crop_health_Progressbar_One(calculatePercentage(area,sownarea));
                   }
               }else if (i==1){
                   String sownarea = null;
                   try {
                       sownarea=jsonObject_inner.getString("sownarea");
                       if (sownarea.equalsIgnoreCase(null)){
                           sownarea="0";
                       }
                   }catch (Exception e){
                       e.printStackTrace();

                   }
                   crop_health_p2_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_health_p2_textname.setText(jsonObject_inner.getString("Crophealth"));
                   String area = jsonObject_inner.getString("area");

                   try {

                       area = String.valueOf((int) Double.parseDouble(area));

                   } catch (Exception e) {
                       e.printStackTrace();
                   }finally {
                       crop_health_Progressbar_Two(calculatePercentage(area,sownarea));
                   }
               }else if (i==2){
                   String sownarea = null;
                   try {
                       sownarea=jsonObject_inner.getString("sownarea");
                       if (sownarea.equalsIgnoreCase(null)){
                           sownarea="0";
                       }
                   }catch (Exception e){
                       e.printStackTrace();

                   }
                   crop_health_p3_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_health_p3_textname.setText(jsonObject_inner.getString("Crophealth"));
                   String area = jsonObject_inner.getString("area");

                   try {
                       area = String.valueOf((int) Double.parseDouble(area));
                   } catch (Exception e) {

                       e.printStackTrace();
                   }finally {
                       crop_health_Progressbar_Three(calculatePercentage(area,sownarea));
                   }
               }
               }catch (Exception e){
                   e.printStackTrace();
               }

           }
       }
      }
       // The crop uniformity donut follows the same slot rules. Its label comes from
       // Cropuniformity.
       if (jsonObject.has("donut_three")){
           JSONArray activity_list = jsonObject.getJSONArray("donut_three");
           System.out.println("__________defaultTitlesArray.length()____  : "+activity_list.length());
           if (activity_list.length()==0){
               crop_uniformity_p1_value_TV.setText("0");
               crop_uniformity_p1_textname.setText("");
               donut_one_zero3=true;
               crop_Uniformity_Progressbar_One(calculatePercentage("0","0"));

               crop_uniformity_p2_value_TV.setText("0");
               crop_uniformity_p2_textname.setText("");
               donut_two_zero3=true;
               crop_Uniformity_Progressbar_Two(calculatePercentage("0","0"));

               crop_uniformity_p3_value_TV.setText("0");
               crop_uniformity_p3_textname.setText("");
               donut_three_zero3=true;
               crop_Uniformity_Progressbar_Three(calculatePercentage("0","0"));
           }else {
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);

               // A failing entry is logged here too, and the remaining entries still fill their
               // slots.
               try {
               if (i==0){
                   String sownarea = null;
                   try {
                       sownarea=jsonObject_inner.getString("sownarea");
                       if (sownarea.equalsIgnoreCase(null)){
                           sownarea="0";
                       }
                   }catch (Exception e){
                       e.printStackTrace();

                   }
                   crop_uniformity_p1_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_uniformity_p1_textname.setText(jsonObject_inner.getString("Cropuniformity"));
                   String area = jsonObject_inner.getString("area");

                   try {
                       area = String.valueOf((int) Double.parseDouble(area));

                   } catch (Exception e) {
                       e.printStackTrace();
                   }finally {
                       crop_Uniformity_Progressbar_One(calculatePercentage(area,sownarea));
                   }
               }else if (i==1){
                   String sownarea = null;
                   try {
                       sownarea=jsonObject_inner.getString("sownarea");
                       if (sownarea.equalsIgnoreCase(null)){
                           sownarea="0";
                       }
                   }catch (Exception e){
                       e.printStackTrace();

                   }
                   crop_uniformity_p2_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_uniformity_p2_textname.setText(jsonObject_inner.getString("Cropuniformity"));
                   String area = jsonObject_inner.getString("area");

                   try {
                       area = String.valueOf((int) Double.parseDouble(area));
                   } catch (Exception e) {

                       e.printStackTrace();
                   }finally {
                       crop_Uniformity_Progressbar_Two(calculatePercentage(area,sownarea));
                   }
               }else if (i==2){
                   String sownarea = null;
                   try {
                       sownarea=jsonObject_inner.getString("sownarea");
                       if (sownarea.equalsIgnoreCase(null)){
                           sownarea="0";
                       }
                   }catch (Exception e){
                       e.printStackTrace();

                   }
                   crop_uniformity_p3_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_uniformity_p3_textname.setText(jsonObject_inner.getString("Cropuniformity"));
                   String area = jsonObject_inner.getString("area");

                   try {
                       area = String.valueOf((int) Double.parseDouble(area));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }finally {
                       crop_Uniformity_Progressbar_Three(calculatePercentage(area,sownarea));
                   }
               }
               }catch (Exception e){
                   e.printStackTrace();
               }

           }

       }
           }
       if (jsonObject.has("half_circle")){
           JSONArray activity_list = jsonObject.getJSONArray("half_circle");
           // An empty array sets both half-circle bars to 0 and their labels to "0". The text
           // labels are left as they were.
           if (activity_list.length()==0){
               earthingup_percentage_value_TV.setText("0");
               weeding_percentage_value_TV.setText("0");
               earthingup_zero=true;
               earthingup_semicircularprogressbar.setCurrentValues(0);
               weeding_zero=true;
               weeding_semicircularprogressbar.setCurrentValues(0);

           }else {
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);
               // Index 0 feeds the earthing-up bar and index 1 the weeding bar. Any further
               // entries are ignored.
               if (i==0){
               try {
                   String Percentage1=jsonObject_inner.getString("Percentage");
                   // Only empty text or "null" counts as missing here. Unlike the activity
                   // widgets, "0" goes through the normal branch and is shown as given.
                   if (Percentage1.equalsIgnoreCase("null")||Percentage1.equalsIgnoreCase("")){
                       earthingup_zero=true;
                       earthingup_semicircularprogressbar.setCurrentValues(0);
                       getEarthingUpProgress("0");
                       earthingup_percentage_value_TV.setText("0");
                   }else {
                   earthingup_zero=false;
                   earthingup_percentage_value_TV.setText(Percentage1);
                   String label1=jsonObject_inner.getString("label");
                   // The label is only updated when a percentage is present. With a missing
                   // percentage, the previous label text stays.
                   if (label1.equalsIgnoreCase("null")||label1.equalsIgnoreCase("")){
                       earthingup_text_TV.setText("");
                   }else {
                       earthingup_text_TV.setText(label1);
                   }
                    String percentage=jsonObject_inner.getString("Percentage");
                    getEarthingUpProgress(Percentage1);
               }

               } catch (Exception e) {
                   e.printStackTrace();
               }
           }else if (i==1){
               try {
                  String label=jsonObject_inner.getString("label");
                  String Percentage=jsonObject_inner.getString("Percentage");
                  String Percentage1=jsonObject_inner.getString("Percentage");
                  // Same rule as earthing-up: empty text or "null" zeroes the weeding bar and
                  // leaves its label untouched.
                  if (Percentage1.equalsIgnoreCase("null")||Percentage1.equalsIgnoreCase("")){
                      weeding_zero=true;
                      getWeedingProgress("0");
                      weeding_semicircularprogressbar.setCurrentValues(0);
                      weeding_percentage_value_TV.setText("0");
                  }else {
                  weeding_zero=false;
                  weeding_percentage_value_TV.setText(jsonObject_inner.getString("Percentage"));
                  String label1=jsonObject_inner.getString("label");
                  if (label1.equalsIgnoreCase("null")||label1.equalsIgnoreCase("")){
                      weeding_text_TV.setText("");
                  }else {
                      weeding_text_TV.setText(label1);
                  }
                   String percentage=jsonObject_inner.getString("Percentage");
                   getWeedingProgress(Percentage1);
               }

               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
           }
           }
       }

           if (jsonObject.has("travel")){
           JSONArray activity_list = jsonObject.getJSONArray("travel");

           // An empty travel array still gives the chart one point labelled "0" with value "0", so
           // the chart is always set.
           if (activity_list.length()==0){
               ArrayList<String> xVals = new ArrayList<>();
               ArrayList<String> areaValsList = new ArrayList<>();
               xVals.add("0");
               areaValsList.add("0");
               setChartData_VillageFilter(xVals,areaValsList);
           }else {

           ArrayList<String> xVals_jsonarray = new ArrayList<>();
           ArrayList<String> areaValsList_jsonarray = new ArrayList<>();
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);

               // The date and the area are added only after both reads succeed. This keeps the two
               // lists aligned by index: the x label at i always belongs to the area at i.
               try {
                   String PurposeValuesSubmittedDate = jsonObject_inner.getString("PurposeValuesSubmittedDate");
                   String area = jsonObject_inner.getString("area");
                   xVals_jsonarray.add(PurposeValuesSubmittedDate);
                   areaValsList_jsonarray.add(area);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // The chart is set again after every entry with the points gathered so far. The
               // last call carries every entry that parsed.
               setChartData_VillageFilter(xVals_jsonarray,areaValsList_jsonarray);
           }

           }
           }

           // Rows are appended to the field list, and this method does not clear it first. The
           // adapter is built over the whole list once the loop ends.
           if (jsonObject.has("sownvillage")){
               JSONArray sownvillage_list = jsonObject.getJSONArray("sownvillage");

           for (int i = 0; i < sownvillage_list.length(); i++) {
               JSONObject jsonObject_inner = sownvillage_list.getJSONObject(i);
               CornSeedSownVillageDTO cornSeedSownVillageDTO=new CornSeedSownVillageDTO();
               // A row whose fields fail partway is still added, with the fields read before the
               // failure set and the rest left unset.
               try {
                   cornSeedSownVillageDTO.setVillageId(jsonObject_inner.getString("VillageId"));
                   cornSeedSownVillageDTO.setVillageName(jsonObject_inner.getString("VillageName"));
                   cornSeedSownVillageDTO.setAcres(jsonObject_inner.getString("Acres"));
                   cornSeedSownVillageDTO.setPercentage(jsonObject_inner.getString("percentage"));
               } catch (Exception e) {
                   e.printStackTrace();
               }
               cornSeedSownDTOArrayList.add(cornSeedSownVillageDTO);

           }
           CornSeedSownVillageAdapter                           cornSeedSownVillageAdapter = new CornSeedSownVillageAdapter(activity, cornSeedSownDTOArrayList);
           listview_sown_village_layout.setAdapter(cornSeedSownVillageAdapter);
           }
           if (jsonObject.has("sownhybrid")){
               JSONArray sownhybrid_list = jsonObject.getJSONArray("sownhybrid");
               for (int i = 0; i < sownhybrid_list.length(); i++) {
                   JSONObject jsonObject_inner = sownhybrid_list.getJSONObject(i);
                   CornSeedSownHybridDTO cornSeedSownHybridDTO=new CornSeedSownHybridDTO();
                   try {
                       cornSeedSownHybridDTO.setHybridName(jsonObject_inner.getString("HybridName"));
                       cornSeedSownHybridDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedSownHybridDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedSownHybridDTOArrayList.add(cornSeedSownHybridDTO);

               }
               CornSeedSownHybridAdapter                           cornSeedSownHybridAdapter = new CornSeedSownHybridAdapter(activity, cornSeedSownHybridDTOArrayList);
               listview_sown_hybrid_layout.setAdapter(cornSeedSownHybridAdapter);
           }
           // From this section on, each list section has its own try. A failure here is logged and
           // the later sections still run, whereas a failure in the sown village or hybrid
           // sections reaches the outer catch.
           if (jsonObject.has("sownfqr")){
               try {
               JSONArray sownfqr_list = jsonObject.getJSONArray("sownfqr");
               for (int i = 0; i < sownfqr_list.length(); i++) {
                   JSONObject jsonObject_inner = sownfqr_list.getJSONObject(i);
                   CornSeedSownFQRDTO cornSeedSownFQRDTO=new CornSeedSownFQRDTO();
                   try {
                       cornSeedSownFQRDTO.setFqrid(jsonObject_inner.getString("fqrid"));
                       cornSeedSownFQRDTO.setFqrname(jsonObject_inner.getString("fqrname"));
                       cornSeedSownFQRDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedSownFQRDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedSownFQRDTOArrayList.add(cornSeedSownFQRDTO);

               }
                   System.out.println("_________listview_sown_fqr_layout___________ : "+cornSeedSownFQRDTOArrayList);
                   CornSeedSownFQRVillageFilterAdapter     cornSeedSownFQRAdapter = new CornSeedSownFQRVillageFilterAdapter(activity, cornSeedSownFQRDTOArrayList);
               listview_sown_fqr_layout.setAdapter(cornSeedSownFQRAdapter);
               }catch (Exception e){
                   e.printStackTrace();
               }

           }

           if (jsonObject.has("detasseldvillage")){
               try {
               JSONArray detasseldvillage_list = jsonObject.getJSONArray("detasseldvillage");
               for (int i = 0; i < detasseldvillage_list.length(); i++) {
                   JSONObject jsonObject_inner = detasseldvillage_list.getJSONObject(i);
                   CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO=new CornSeedDetasseledVillageDTO();
                   try {
                       cornSeedDetasseledVillageDTO.setVillageId(jsonObject_inner.getString("VillageId"));
                       cornSeedDetasseledVillageDTO.setVillageName(jsonObject_inner.getString("VillageName"));
                       cornSeedDetasseledVillageDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedDetasseledVillageDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedDetasseledVillageDTOArrayList.add(cornSeedDetasseledVillageDTO);

               }
               CornSeedDetasseledVillageAdapter                           cornSeedDetasseledVillageAdapter = new CornSeedDetasseledVillageAdapter(activity, cornSeedDetasseledVillageDTOArrayList);
               listview_detasseled_village_layout.setAdapter(cornSeedDetasseledVillageAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }
       }
           if (jsonObject.has("detasseldhybrid")){
               try {
               JSONArray detasseldhybrid_list = jsonObject.getJSONArray("detasseldhybrid");
               for (int i = 0; i < detasseldhybrid_list.length(); i++) {
                   JSONObject jsonObject_inner = detasseldhybrid_list.getJSONObject(i);
                    CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO=new CornSeedDetasseledHybridDTO();
                   try {
                       cornSeedDetasseledHybridDTO.setHybridName(jsonObject_inner.getString("HybridName"));
                       cornSeedDetasseledHybridDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedDetasseledHybridDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedDetasseledHybridDTOArrayList.add(cornSeedDetasseledHybridDTO);

               }
               CornSeedDetasseledHybridAdapter                           cornSeedDetasseledHybridAdapter = new CornSeedDetasseledHybridAdapter(activity, cornSeedDetasseledHybridDTOArrayList);
               listview_detasseled_hybrid_layout.setAdapter(cornSeedDetasseledHybridAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
       }

           if (jsonObject.has("detasseldfqr")){
               try {
               JSONArray detasseldfqr_list = jsonObject.getJSONArray("detasseldfqr");
               for (int i = 0; i < detasseldfqr_list.length(); i++) {
                   JSONObject jsonObject_inner = detasseldfqr_list.getJSONObject(i);
                   CornSeedDetasseledFQRDTO cornSeedDetasseledFQRDTO=new CornSeedDetasseledFQRDTO();
                   try {
                       cornSeedDetasseledFQRDTO.setFqrid(jsonObject_inner.getString("fqrid"));
                       cornSeedDetasseledFQRDTO.setFqrname(jsonObject_inner.getString("fqrname"));
                       cornSeedDetasseledFQRDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedDetasseledFQRDTO.setPercentage(jsonObject_inner.getString("percentage"));
                       // Of the row types here, only detasseled FQR rows also read a color field.
                       cornSeedDetasseledFQRDTO.setColor(jsonObject_inner.getString("color"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedDetasseledFQRDTOArrayList.add(cornSeedDetasseledFQRDTO);

               }
               CornSeedDetasseledFQRAdapter                           cornSeedDetasseledFQRAdapter = new CornSeedDetasseledFQRAdapter(activity, cornSeedDetasseledFQRDTOArrayList);
               listview_detasseled_fqr_layout.setAdapter(cornSeedDetasseledFQRAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }

           if (jsonObject.has("harvestedvillage")){
               try {
               JSONArray harvestedvillage_list = jsonObject.getJSONArray("harvestedvillage");
               for (int i = 0; i < harvestedvillage_list.length(); i++) {
                   JSONObject jsonObject_inner = harvestedvillage_list.getJSONObject(i);
                   CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO=new CornSeedHarvestedVillageDTO();
                   try {
                       cornSeedHarvestedVillageDTO.setVillageId(jsonObject_inner.getString("VillageId"));
                       cornSeedHarvestedVillageDTO.setVillageName(jsonObject_inner.getString("VillageName"));
                       cornSeedHarvestedVillageDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedHarvestedVillageDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedHarvestedVillageDTOArrayList.add(cornSeedHarvestedVillageDTO);

               }
               CornSeedHarvestedVillageAdapter                           cornSeedHarvestedVillageAdapter = new CornSeedHarvestedVillageAdapter(activity, cornSeedHarvestedVillageDTOArrayList);
               listview_harvested_village_layout.setAdapter(cornSeedHarvestedVillageAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }


           if (jsonObject.has("harvestedhybrid")){
               try {
               JSONArray harvestedhybrid_list = jsonObject.getJSONArray("harvestedhybrid");
               for (int i = 0; i < harvestedhybrid_list.length(); i++) {
                   JSONObject jsonObject_inner = harvestedhybrid_list.getJSONObject(i);
                   CornSeedHarvestedHybridDTO cornSeedHarvestedHybridDTO=new CornSeedHarvestedHybridDTO();
                   try {
                       cornSeedHarvestedHybridDTO.setHybridName(jsonObject_inner.getString("HybridName"));
                       cornSeedHarvestedHybridDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedHarvestedHybridDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedHarvestedHybridDTOArrayList.add(cornSeedHarvestedHybridDTO);

               }
               CornSeedHarvestedHybridAdapter                           cornSeedHarvestedHybridAdapter = new CornSeedHarvestedHybridAdapter(activity, cornSeedHarvestedHybridDTOArrayList);
               listview_harvested_hybrid_layout.setAdapter(cornSeedHarvestedHybridAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }

           if (jsonObject.has("harvestedfqr")){

               try {
               JSONArray harvestedfqr_list = jsonObject.getJSONArray("harvestedfqr");
               for (int i = 0; i < harvestedfqr_list.length(); i++) {
                   JSONObject jsonObject_inner = harvestedfqr_list.getJSONObject(i);
                   CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO=new CornSeedHarvestedFQRDTO();
                   try {
                       cornSeedHarvestedFQRDTO.setFqrid(jsonObject_inner.getString("fqrid"));
                       cornSeedHarvestedFQRDTO.setFqrname(jsonObject_inner.getString("fqrname"));
                       cornSeedHarvestedFQRDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedHarvestedFQRDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedHarvestedFQRDTOArrayList.add(cornSeedHarvestedFQRDTO);

               }
               CornSeedHarvestedFQRAdapter     cornSeedHarvestedFQRAdapter = new CornSeedHarvestedFQRAdapter(activity, cornSeedHarvestedFQRDTOArrayList);
               listview_harvested_fqr_layout.setAdapter(cornSeedHarvestedFQRAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }

           if (jsonObject.has("yieldvillage")){
               try {
               JSONArray yieldvillage_list = jsonObject.getJSONArray("yieldvillage");
               for (int i = 0; i < yieldvillage_list.length(); i++) {
                   JSONObject jsonObject_inner = yieldvillage_list.getJSONObject(i);
                   CornSeedYieldVillageDTO cornSeedYieldVillageDTO=new CornSeedYieldVillageDTO();
                   try {
                       cornSeedYieldVillageDTO.setVillageId(jsonObject_inner.getString("VillageId"));
                       cornSeedYieldVillageDTO.setVillageName(jsonObject_inner.getString("VillageName"));
                       // Yield village rows carry Tons in place of Acres.
                       cornSeedYieldVillageDTO.setTons(jsonObject_inner.getString("Tons"));
                       cornSeedYieldVillageDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedYieldVillageDTOArrayList.add(cornSeedYieldVillageDTO);

               }
               CornSeedYieldVillageAdapter                           cornSeedYieldVillageAdapter = new CornSeedYieldVillageAdapter(activity, cornSeedYieldVillageDTOArrayList);
               listview_yield_village_layout.setAdapter(cornSeedYieldVillageAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }

           if (jsonObject.has("yieldhybrid")){

               try {
               JSONArray yieldhybrid_list = jsonObject.getJSONArray("yieldhybrid");
               for (int i = 0; i < yieldhybrid_list.length(); i++) {
                   JSONObject jsonObject_inner = yieldhybrid_list.getJSONObject(i);
                   CornSeedYieldHybridDTO cornSeedYieldHybridDTO=new CornSeedYieldHybridDTO();
                   try {
                       cornSeedYieldHybridDTO.setHybridName(jsonObject_inner.getString("HybridName"));
                       cornSeedYieldHybridDTO.setAcres(jsonObject_inner.getString("Acres"));
                       cornSeedYieldHybridDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedYieldHybridDTOArrayList.add(cornSeedYieldHybridDTO);

               }
               CornSeedYieldHybridAdapter                           cornSeedYieldHybridAdapter = new CornSeedYieldHybridAdapter(activity, cornSeedYieldHybridDTOArrayList);
               listview_yield_hybrid_layout.setAdapter(cornSeedYieldHybridAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }

           if (jsonObject.has("yieldfqr")){

               try {
               JSONArray yieldfqr_list = jsonObject.getJSONArray("yieldfqr");
               for (int i = 0; i < yieldfqr_list.length(); i++) {
                   JSONObject jsonObject_inner = yieldfqr_list.getJSONObject(i);
                   CornSeedYieldFQRDTO cornSeedYieldFQRDTO=new CornSeedYieldFQRDTO();
                   try {
                       cornSeedYieldFQRDTO.setFqrid(jsonObject_inner.getString("fqrid"));
                       cornSeedYieldFQRDTO.setFqrname(jsonObject_inner.getString("fqrname"));
                       // Yield FQR rows also carry Tons in place of Acres.
                       cornSeedYieldFQRDTO.setTons(jsonObject_inner.getString("Tons"));
                       cornSeedYieldFQRDTO.setPercentage(jsonObject_inner.getString("percentage"));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   cornSeedYieldFQRDTOArrayList.add(cornSeedYieldFQRDTO);

               }
               CornSeedYieldFQRAdapter                           cornSeedYieldFQRAdapter = new CornSeedYieldFQRAdapter(activity, cornSeedYieldFQRDTOArrayList);
               listview_yield_fqr_layout.setAdapter(cornSeedYieldFQRAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }
    } catch (Exception e) {
        e.printStackTrace();
    }

    }

    /**
     * Item taps reaching this listener do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

}
