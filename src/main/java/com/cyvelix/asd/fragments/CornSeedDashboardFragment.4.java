package com.cyvelix.asd.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedActivityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropHealthDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropUniformityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDefaultTitlesDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedEarthingUpDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedFieldEmergenceDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedActivityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropHealthDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropUniformityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDefaultTitlesDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedEarthingupDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFieldEmergenceDTO;
import com.cyvelix.asd.utils.TextUtils;

import interfaces.JsonResponse;

import java.util.ArrayList;

/**
 * Dashboard fragment for corn seed data. getAndLoadData fills fixed card slots from the locally
 * stored lists, mapping each row to a card by its position in the list.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener {


    //Corn Seed
    TextView leftbottom_standing_TV, righttop_standing_TV, ac_standing_text_TV;
    TextView village_value_TV, grower_value_TV, hybrid_value_TV, plots_value_TV;

    TextView field_emergence_p1_value_TV,field_emergence_p1_textname, field_emergence_p2_value_TV, field_emergence_p3_value_TV, field_emergence_p2_textname,field_emergence_p3_textname;

    //standing
    TextView standing_text_TV, standing_value_TV;
    TextView detasseled_value_TV, leftbottom_datasseled_TV, ac_datasseled_text_TV, datasseled_text_TV;
    TextView harvested_value_TV, leftbottom_harvested_TV, ac_harvested_text_TV, harvested_text_TV;
    TextView yield_value_TV, leftbottom_yield_TV, ac_yield_text_TV, yield_text_TV;


    //crop health
    TextView crop_health_p1_value_TV, crop_health_p2_value_TV, crop_health_p3_value_TV;
    TextView crop_health_p1_textname, crop_health_p2_textname,crop_health_p3_textname;
    TextView crop_uniformity_p1_value_TV, crop_uniformity_p2_value_TV, crop_uniformity_p3_value_TV;
    TextView crop_uniformity_p1_textname, crop_uniformity_p2_textname, crop_uniformity_p3_textname;

    //Earthing Up
    TextView earthingup_percentage_value_TV, earthingup_text_TV;
    TextView weeding_percentage_value_TV, weeding_text_TV;

    /**
     * All six lists are replaced on every call to getAndLoadData.
     */
    ArrayList<CornSeedDefaultTitlesDTO> cornSeedDefaultTitlesDTOS;
    ArrayList<CornSeedActivityDTO> cornSeedActivityDTOS;
    ArrayList<CornSeedFieldEmergenceDTO> cornSeedFieldEmergenceDTOS;
    ArrayList<CornSeedCropHealthDTO> cornSeedCropHealthDTOS;
    ArrayList<CornSeedCropUniformityDTO> cornSeedCropUniformityDTOS;
    ArrayList<CornSeedEarthingupDTO> cornSeedEarthingupDTOS;

    /**
     * These fields start as fresh instances, so they are never null when a list is empty. Each
     * loop overwrites them with the rows it reads, so after a call they hold the last row read by
     * this call or an earlier one.
     */
    CornSeedDefaultTitlesDTO cornSeedDefaultTitlesDTO = new CornSeedDefaultTitlesDTO();
    CornSeedActivityDTO cornSeedActivityDTO = new CornSeedActivityDTO();
    CornSeedFieldEmergenceDTO cornSeedFieldEmergenceDTO = new CornSeedFieldEmergenceDTO();
    CornSeedCropHealthDTO cornSeedCropHealthDTO = new CornSeedCropHealthDTO();
    CornSeedCropUniformityDTO cornSeedCropUniformityDTO = new CornSeedCropUniformityDTO();
    CornSeedEarthingupDTO cornSeedEarthingupDTO = new CornSeedEarthingupDTO();


    /**
     * Reads six lists through the DAOs from DatabaseContext.getDBObject(1) and fills the dashboard
     * views. All view fields must be bound before this runs. Failures are caught and printed per
     * card, so a bad row leaves only that card partly filled. The sownVillageData call below is
     * the one step not guarded this way.
     */
    public void getAndLoadData() {
        cornSeedDefaultTitlesDTOS = CornSeedDefaultTitlesDAO.getInstance().getCornSeedDefaultTitles(DatabaseContext.getDBObject(1));
        cornSeedActivityDTOS = CornSeedActivityDAO.getInstance().getCornSeedActivityList(DatabaseContext.getDBObject(1));
        cornSeedFieldEmergenceDTOS = CornSeedFieldEmergenceDAO.getInstance().getCornSeedFieldEmergenceList(DatabaseContext.getDBObject(1));
        cornSeedCropHealthDTOS = CornSeedCropHealthDAO.getInstance().getCornSeedCropHealthList(DatabaseContext.getDBObject(1));
        cornSeedCropUniformityDTOS = CornSeedCropUniformityDAO.getInstance().getCornSeedCropUniformityList(DatabaseContext.getDBObject(1));
        cornSeedEarthingupDTOS = CornSeedEarthingUpDAO.getInstance().getCornSeedCropEarthingUpList(DatabaseContext.getDBObject(1));

        // only the first row holds the default titles
        for (int i = 0; i < 1; i++) {
            try {
                // If the titles list is empty or null, this line throws and the catch swallows it.
                // cornSeedDefaultTitlesDTO then keeps its earlier instance, so the area and weight
                // unit lookups below still have an object to call. A null view here stops the
                // remaining counts from being set.
                cornSeedDefaultTitlesDTO = cornSeedDefaultTitlesDTOS.get(i);
                village_value_TV.setText(cornSeedDefaultTitlesDTO.getVillageCount());
                grower_value_TV.setText(cornSeedDefaultTitlesDTO.getGrowerCount());
                hybrid_value_TV.setText(cornSeedDefaultTitlesDTO.getHybridCount());
                // The plots view shows the FQR count from the titles row.
                plots_value_TV.setText(cornSeedDefaultTitlesDTO.getFQRCount());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each section has its own outer try. A null list (size() throws) or another failure in
        // one section does not stop the sections after it.
        try {
            for (int i = 0; i < cornSeedActivityDTOS.size(); i++) {
                cornSeedActivityDTO = cornSeedActivityDTOS.get(i);

                // Rows map to cards by position, not by label: 0 is standing, 1 detasseled, 2
                // harvested, 3 yield. Reordering the rows from the DAO moves data between cards,
                // and rows past index 3 are ignored.
                switch (i) {
                    case 0:
                        try {
                            standing_text_TV.setText(cornSeedActivityDTO.getLabel());
                            ac_standing_text_TV.setText(cornSeedDefaultTitlesDTO.getAreaUnit());

                            // An empty string, the literal text "null" and "0" all display as "0".
                            // If a getter returns an actual null, equalsIgnoreCase throws and the
                            // catch below skips the rest of this card.
                            if (cornSeedActivityDTO.getRightBottom().equalsIgnoreCase("") || cornSeedActivityDTO.getRightBottom().equalsIgnoreCase("null") || cornSeedActivityDTO.getRightBottom().equalsIgnoreCase("0"))
                                righttop_standing_TV.setText("0");
                            else
                                righttop_standing_TV.setText(cornSeedActivityDTO.getRightBottom());

                            if (cornSeedActivityDTO.getMainValue().equalsIgnoreCase("") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("null") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("0"))
                                standing_value_TV.setText("0");
                            else
                                standing_value_TV.setText(cornSeedActivityDTO.getMainValue());

                            if (cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("null") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("0"))
                                leftbottom_standing_TV.setText("0");
                            else
                                leftbottom_standing_TV.setText(cornSeedActivityDTO.getLeftbottom());

                            // Blank, "null" and "0" give 0 without calling TextUtils.paseInt. The
                            // result is rounded to an int before it reaches the bar.
                            float standingp = 0;
                            if (cornSeedActivityDTO.getProgressbar().equalsIgnoreCase("") || cornSeedActivityDTO.getProgressbar().equalsIgnoreCase("null") || cornSeedActivityDTO.getProgressbar().equalsIgnoreCase("0"))
                                standingp = 0;
                            else
                                standingp = TextUtils.paseInt(cornSeedActivityDTO.getProgressbar());
                            try {
                                loadStandingProgressbars(Math.round(standingp));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            datasseled_text_TV.setText(cornSeedActivityDTO.getLabel());
                            ac_datasseled_text_TV.setText(cornSeedDefaultTitlesDTO.getAreaUnit());

                            String mainValue;
                            // This uses the same substitution as the standing card, held in locals
                            // until both views are set.
                            if (cornSeedActivityDTO.getMainValue().equalsIgnoreCase("") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("null") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("0"))
                                mainValue = "0";
                            else
                                mainValue = cornSeedActivityDTO.getMainValue();

                            String leftBottom;
                            if (cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("null") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("0"))
                                leftBottom = "0";
                            else
                                leftBottom = cornSeedActivityDTO.getLeftbottom();

                            detasseled_value_TV.setText(mainValue);
                            leftbottom_datasseled_TV.setText(leftBottom);

                            // Example: "42.6,10" splits to "42.6", which rounds to 43. A null
                            // progress string throws here, so only the bar is skipped, because the
                            // texts above are already set.
                            try {
                                // only the first of the comma separated values drives the progress bar
                                loadDetasseledProgressbars(Math.round(Float.parseFloat(cornSeedActivityDTO.getProgressbar().split(",")[0])));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        try {
                            harvested_text_TV.setText(cornSeedActivityDTO.getLabel());
                            ac_harvested_text_TV.setText(cornSeedDefaultTitlesDTO.getAreaUnit());

                            String mainValue;
                            if (cornSeedActivityDTO.getMainValue().equalsIgnoreCase("") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("null") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("0"))
                                mainValue = "0";
                            else
                                mainValue = cornSeedActivityDTO.getMainValue();

                            String leftBottom;
                            if (cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("null") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("0"))
                                leftBottom = "0";
                            else
                                leftBottom = cornSeedActivityDTO.getLeftbottom();

                            harvested_value_TV.setText(mainValue);
                            leftbottom_harvested_TV.setText(leftBottom);

                            try {
                                // Unlike the detasseled card, the whole progress string is parsed
                                // here. A comma separated value fails to parse, and the bar is not
                                // loaded while the texts stay set. "12.5" rounds to 13.
                                loadHarvestedProgressbars(Math.round(Float.parseFloat(cornSeedActivityDTO.getProgressbar())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3:
                        try {
                            yield_text_TV.setText(cornSeedActivityDTO.getLabel());
                            // Yield shows the weight unit. The other three cards show the area
                            // unit.
                            ac_yield_text_TV.setText(cornSeedDefaultTitlesDTO.getWeightUnit());


                            String mainValue;
                            if (cornSeedActivityDTO.getMainValue().equalsIgnoreCase("") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("null") || cornSeedActivityDTO.getMainValue().equalsIgnoreCase("0"))
                                mainValue = "0";
                            else
                                mainValue = cornSeedActivityDTO.getMainValue();

                            String leftBottom;
                            if (cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("null") || cornSeedActivityDTO.getLeftbottom().equalsIgnoreCase("0"))
                                leftBottom = "0";
                            else
                                leftBottom = cornSeedActivityDTO.getLeftbottom();

                            yield_value_TV.setText(mainValue);
                            leftbottom_yield_TV.setText(leftBottom);

                            try {
                                loadYieldProgressbars(Math.round(Float.parseFloat(cornSeedActivityDTO.getProgressbar())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < cornSeedFieldEmergenceDTOS.size(); i++) {
                cornSeedFieldEmergenceDTO = cornSeedFieldEmergenceDTOS.get(i);
                // Three slots only; rows past index 2 are ignored.
                switch (i) {
                    case 0:
                        try {
                            field_emergence_p1_value_TV.setText(cornSeedFieldEmergenceDTO.getArea());
                            // The text view shows the germination percentage, while the value view
                            // shows the area string unchanged.
                            field_emergence_p1_textname.setText(cornSeedFieldEmergenceDTO.getGerminationPercentage());
                            String perce = cornSeedFieldEmergenceDTO.getArea();
                            try {
                                // Casting to int truncates toward zero instead of rounding: "12.9"
                                // becomes "12" and "-3.7" becomes "-3". Values beyond int range
                                // clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block runs whether or not parsing succeeded, so the
                                // bar is always updated. On a parse failure, for example a null or
                                // non-numeric area, it receives the raw area string instead of the
                                // truncated one. An exception from this call goes to the outer
                                // catch.
                                field_Emergence_Progressbar_One(calculatePercentage(perce, cornSeedFieldEmergenceDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            field_emergence_p2_value_TV.setText(cornSeedFieldEmergenceDTO.getArea());
                            field_emergence_p2_textname.setText(cornSeedFieldEmergenceDTO.getGerminationPercentage());
                            String perce = cornSeedFieldEmergenceDTO.getArea();
                            try {
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                field_Emergence_Progressbar_Two(calculatePercentage(perce, cornSeedFieldEmergenceDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            field_emergence_p3_value_TV.setText(cornSeedFieldEmergenceDTO.getArea());
                            field_emergence_p3_textname.setText(cornSeedFieldEmergenceDTO.getGerminationPercentage());
                            String perce = cornSeedFieldEmergenceDTO.getArea();
                            try {
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                field_Emergence_Progressbar_Three(calculatePercentage(perce, cornSeedFieldEmergenceDTO.getSownarea()));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            for (int i = 0; i < cornSeedCropHealthDTOS.size(); i++) {
                cornSeedCropHealthDTO = cornSeedCropHealthDTOS.get(i);
                // Same pattern as field emergence: three position-based slots, with the area
                // truncated to an int before the percentage.
                switch (i) {
                    case 0:
                        try {
                            crop_health_p1_value_TV.setText(cornSeedCropHealthDTO.getArea());
                            crop_health_p1_textname.setText(cornSeedCropHealthDTO.getCrophealth());
                            String perce = cornSeedCropHealthDTO.getArea();
                            try {
                                // Truncates like field emergence: "7.8" becomes "7". The finally
                                // below still passes the raw string when parsing fails.
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                crop_health_Progressbar_One(calculatePercentage(perce, cornSeedCropHealthDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            crop_health_p2_value_TV.setText(cornSeedCropHealthDTO.getArea());
                            crop_health_p2_textname.setText(cornSeedCropHealthDTO.getCrophealth());
                            String perce = cornSeedCropHealthDTO.getArea();
                            try {
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                crop_health_Progressbar_Two(calculatePercentage(perce, cornSeedCropHealthDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            crop_health_p3_value_TV.setText(cornSeedCropHealthDTO.getArea());
                            crop_health_p3_textname.setText(cornSeedCropHealthDTO.getCrophealth());
                            String perce = cornSeedCropHealthDTO.getArea();
                            try {
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                crop_health_Progressbar_Three(calculatePercentage(perce, cornSeedCropHealthDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < cornSeedCropUniformityDTOS.size(); i++) {
                cornSeedCropUniformityDTO = cornSeedCropUniformityDTOS.get(i);
                // Same three-slot pattern for crop uniformity. Rows past index 2 are ignored.
                switch (i) {
                    case 0:
                        try {
                            crop_uniformity_p1_value_TV.setText(cornSeedCropUniformityDTO.getArea());
                            crop_uniformity_p1_textname.setText(cornSeedCropUniformityDTO.getCropuniformity());
                            String perce = cornSeedCropUniformityDTO.getArea();
                            try {
                                // Truncates toward zero as in the other sections. On a parse
                                // failure, the finally below passes the unparsed area.
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                crop_Uniformity_Progressbar_One(calculatePercentage(perce, cornSeedCropUniformityDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            crop_uniformity_p2_value_TV.setText(cornSeedCropUniformityDTO.getArea());
                            crop_uniformity_p2_textname.setText(cornSeedCropUniformityDTO.getCropuniformity());
                            String perce = cornSeedCropUniformityDTO.getArea();
                            try {
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                crop_Uniformity_Progressbar_Two(calculatePercentage(perce, cornSeedCropUniformityDTO.getSownarea()));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            crop_uniformity_p3_value_TV.setText(cornSeedCropUniformityDTO.getArea());
                            crop_uniformity_p3_textname.setText(cornSeedCropUniformityDTO.getCropuniformity());
                            String perce = cornSeedCropUniformityDTO.getArea();
                            try {
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                crop_Uniformity_Progressbar_Three(calculatePercentage(perce, cornSeedCropUniformityDTO.getSownarea()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sownVillageData is called outside any try. An exception from it leaves getAndLoadData,
        // and the earthing-up and weeding cards are not filled.
        sownVillageData();
        //Earthing Up

        try {
            for (int i = 0; i < cornSeedEarthingupDTOS.size(); i++) {
                cornSeedEarthingupDTO = cornSeedEarthingupDTOS.get(i);
                // Row 0 fills the earthing-up card and row 1 the weeding card. Further rows are
                // ignored.
                switch (i) {
                    case 0:
                        try {
                            // The percentage is passed as is, without the "", "null" and "0"
                            // substitution used for the activity cards.
                            earthingup_percentage_value_TV.setText(cornSeedEarthingupDTO.getPercentage());
                            earthingup_text_TV.setText(cornSeedEarthingupDTO.getLabel());
                            getEarthingUpProgress(cornSeedEarthingupDTO.getPercentage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            weeding_percentage_value_TV.setText(cornSeedEarthingupDTO.getPercentage());
                            weeding_text_TV.setText(cornSeedEarthingupDTO.getLabel());
                            getWeedingProgress(cornSeedEarthingupDTO.getPercentage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



}
