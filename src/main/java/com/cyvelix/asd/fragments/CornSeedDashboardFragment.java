package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownFQRVillageFilterAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldVillageAdapter;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedActivityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropHealthDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedCropUniformityDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDashboardMainVillageFillterDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDefaultTitlesDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedEarthingupDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFieldEmergenceDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO.CornSeedCountInfoDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedVillageFilterDTO.CornSeedSownFQRDTOVillageFilter;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.utils.Footer;

import interfaces.JsonResponse;

import java.util.ArrayList;

/**
 * Implements the click, JSON response, chart value selection and list item click callbacks, so
 * this fragment can be registered directly as the listener for all of those events.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener {
    /**
     * checkFilter and hybridFilter_api start false while villageFilter, hybridFilter and fqrFilter
     * start true; changing a default changes the state the fragment starts in.
     */
    public boolean checkFilter = false;
    public boolean villageFilter = true;
    public boolean hybridFilter = true;
    public boolean fqrFilter = true;
    public boolean hybridFilter_api = false;
    /**
     * Held as the string "0", not as a number.
     */
    String value = "0";
    /**
     * Every zero flag starts false.
     */
    public boolean donut_two_zero1 = false;
    public boolean donut_two_zero2 = false;
    public boolean donut_two_zero3 = false;
    public boolean donut_one_zero1 = false;
    public boolean donut_one_zero2 = false;
    public boolean donut_one_zero3 = false;
    public boolean donut_three_zero1 = false;
    public boolean donut_three_zero2 = false;
    public boolean donut_three_zero3 = false;
    public boolean earthingup_zero = false;
    public boolean weeding_zero = false;
    public boolean yield_zero = false;
    public boolean standing_zero = false;
    public boolean detasseled_zero = false;
    public boolean harvested_zero = false;
    /**
     * Every progress status starts at 0.
     */
    int StandingpStatus = 0;
    int DetasseledpStatus = 0;
    int HarvestedpStatus = 0;
    int YieldpStatus = 0;
    int Field_emergence_pStatus1 = 0;
    int Field_emergence_pStatus2 = 0;
    int Field_emergence_pStatus3 = 0;
    int crop_health_pStatus1 = 0;
    int crop_health_pStatus2 = 0;
    int crop_health_pStatus3 = 0;
    int crop_uniformity_pStatus1 = 0;
    int crop_uniformity_pStatus2 = 0;
    int crop_uniformity_pStatus3 = 0;
    int weeding_progressbarpStatus = 0;
    int earhing_up_progressbarpStatus = 0;
    /**
     * View fields from here on are null until assigned.
     */
    TextView titleTV;
    private ImageButton backArrowIB;
    private ImageButton menuIB;
    private Footer footer;
    private LineChart mChart;
    ProgressBar standing_progressBar, harvested_progressBar;
    TextView standing_text_TV, harvested_text_TV, detasseled_button_TV, datasseled_text_TV, ac_standing_text_TV, ac_datasseled_text_TV, ac_harvested_text_TV, ac_yield_text_TV, grower_value_TV, plots_value_TV, village_value_TV, yield_value_TV, leftbottom_standing_TV,
            leftbottom_datasseled_TV, leftbottom_harvested_TV, leftbottom_yield_TV, standing_value_TV, righttop_standing_TV, detasseled_value_TV, harvested_value_TV,
            field_emergence_p1_textname, field_emergence_p2_textname, field_emergence_p3_textname, field_emergence_p2_value_TV, field_emergence_p1_value_TV, field_emergence_p3_value_TV,
            crop_health_p1_textname, crop_health_p2_textname, crop_health_p3_textname, crop_health_p2_value_TV, crop_health_p1_value_TV, crop_health_p3_value_TV,
            crop_uniformity_p1_textname, crop_uniformity_p2_textname, crop_uniformity_p3_textname, crop_uniformity_p2_value_TV, crop_uniformity_p1_value_TV, crop_uniformity_p3_value_TV,
            weeding_text_TV, earthingup_text_TV, weeding_percentage_value_TV, earthingup_percentage_value_TV, sown_button_TV,yield_text_TV,
            harvested_button_TV, hybrid_value_TV;
    TextView yield_button_TV;

    ProgressBar crop_health_progressbar_one, crop_health_progressbar_two, crop_health_progressbar_three,
            crop_uniformity_progressbar_one, crop_uniformity_progressbar_two, crop_uniformity_progressbar_three,
            fieled_emergence_progressbar_one, fieled_emergence_progressbar_two, fieled_emergence_progressbar_three, detasseled_progressBar;

    ProgressBar weeding_progressbar, earhing_up_progressbar, yield_progressBar;
    LinearLayout sown_layout, sown_layout_text, detasseled_layout_text, harvested_layout_text, yield_layout_text,
            detasseled_layout, harvested_layout;

    LinearLayout layout_listviewFQR;

    LinearLayout crop_health_layout1, crop_health_layout2, crop_health_layout3,
            crop_uniformity_layout1, crop_uniformity_layout2, crop_uniformity_layout3,
            Field_emergence_layout1, Field_emergence_layout2, Field_emergence_layout3,
            weeding_layout1, earthing_up_layout1, yield_layout;
    ScrollView scrollview;
    SemiCircleProgressBarView weeding_semicircularprogressbar,earthingup_semicircularprogressbar;
    /**
     * Lists declared here without an initializer, and those like it below, stay null until
     * assigned. The ones ending in ArrayList further down start empty instead, so only read these
     * after they have been set.
     */
    ArrayList<CornSeedActivityDTO> cornSeedActivityDTOS;
    ArrayList<CornSeedFieldEmergenceDTO> cornSeedFieldEmergenceDTOS;
    ArrayList<CornSeedCropHealthDTO> cornSeedCropHealthDTOS;
    ArrayList<CornSeedCropUniformityDTO> cornSeedCropUniformityDTOS;
    ArrayList<CornSeedEarthingupDTO> cornSeedEarthingupDTOS;
    ArrayList<CornSeedDefaultTitlesDTO> cornSeedDefaultTitlesDTOS;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment.
     * That thread must have a Looper, normally the main thread, or this initializer throws when
     * the fragment is created.
     */
    private Handler handler = new Handler();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * One instance of each DTO is created along with the fragment. Every use of such a field
     * shares that single object until the field is reassigned.
     */
    CornSeedDefaultTitlesDTO cornSeedDefaultTitlesDTO = new CornSeedDefaultTitlesDTO();
    CornSeedActivityDTO cornSeedActivityDTO = new CornSeedActivityDTO();
    CornSeedFieldEmergenceDTO cornSeedFieldEmergenceDTO = new CornSeedFieldEmergenceDTO();
    CornSeedCropHealthDTO cornSeedCropHealthDTO = new CornSeedCropHealthDTO();
    CornSeedCropUniformityDTO cornSeedCropUniformityDTO = new CornSeedCropUniformityDTO();
    CornSeedEarthingupDTO cornSeedEarthingupDTO = new CornSeedEarthingupDTO();
    ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOS;
    ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOS;
    ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOS;
    CornSeedSownVillageDTO cornSeedSownVillageDTO = new CornSeedSownVillageDTO();
    CornSeedSownHybridDTO cornSeedSownHybridDTO = new CornSeedSownHybridDTO();
    CornSeedSownFQRDTO cornSeedSownFQRDTO = new CornSeedSownFQRDTO();
    CornSeedSownFQRDTOVillageFilter cornSeedSownFQRDTOVillageFilter = new CornSeedSownFQRDTOVillageFilter();

    ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRDTOS;
    ArrayList<CornSeedSownDTO> cornSeedSownDTOS;
    ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageDTOS;
    ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridDTOS;
    CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
    CornSeedDetasseledDTO cornSeedDetasseledDTO = new CornSeedDetasseledDTO();
    CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO = new CornSeedDetasseledVillageDTO();
    CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO = new CornSeedDetasseledHybridDTO();
    CornSeedDetasseledFQRDTO cornSeedDetasseledFQRDTO = new CornSeedDetasseledFQRDTO();
    ListView listview_sown_hybrid_layout, listview_sown_fqr_layout, listview_sown_village_layout;
    ListView listview_detasseled_village_layout, listview_detasseled_hybrid_layout, listview_detasseled_fqr_layout;
    ListView listview_harvested_hybrid_layout, listview_harvested_fqr_layout, listview_harvested_village_layout;
    ListView listview_yield_hybrid_layout, listview_yield_fqr_layout, listview_yield_village_layout;
    CornSeedSownHybridAdapter cornSeedSownHybridAdapter;
    CornSeedSownFQRAdapter cornSeedSownFQRAdapter;
    CornSeedSownVillageAdapter cornSeedSownVillageAdapter;
    CornSeedDetasseledVillageAdapter cornSeedDetasseledVillageAdapter;
    CornSeedDetasseledHybridAdapter cornSeedDetasseledHybridAdapter;
    CornSeedDetasseledFQRAdapter cornSeedDetasseledFQRAdapter;
    ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageDTOS;
    ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridDTOS;
    ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRDTOS;
    CornSeedHarvestedDTO cornSeedHarvestedDTO = new CornSeedHarvestedDTO();
    CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO = new CornSeedHarvestedVillageDTO();
    CornSeedHarvestedHybridDTO cornSeedHarvestedHybridDTO = new CornSeedHarvestedHybridDTO();
    CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO = new CornSeedHarvestedFQRDTO();
    CornSeedHarvestedVillageAdapter cornSeedHarvestedVillageAdapter;
    CornSeedHarvestedHybridAdapter cornSeedHarvestedHybridAdapter;
    CornSeedHarvestedFQRAdapter cornSeedHarvestedFQRAdapter;



    //yield

    ArrayList<CornSeedYieldVillageDTO> cornSeedYieldVillageDTOS;
    ArrayList<CornSeedYieldHybridDTO> cornSeedYieldHybridDTOS;
    ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOS;


    CornSeedYieldDTO cornSeedYieldDTO = new CornSeedYieldDTO();
    CornSeedYieldVillageDTO cornSeedYieldVillageDTO = new CornSeedYieldVillageDTO();
    CornSeedYieldHybridDTO cornSeedYieldHybridDTO = new CornSeedYieldHybridDTO();
    CornSeedYieldFQRDTO cornSeedYieldFQRDTO = new CornSeedYieldFQRDTO();

    CornSeedYieldVillageAdapter cornSeedYieldVillageAdapter;
    CornSeedYieldHybridAdapter cornSeedYieldHybridAdapter;
    CornSeedYieldFQRAdapter cornSeedYieldFQRAdapter;

    CornSeedDashboardMainVillageFillterDTO cornSeedDashboardMainVillageFillterDTO = new CornSeedDashboardMainVillageFillterDTO();

    CornSeedCountInfoDTO cornSeedCountInfoDTO = new CornSeedCountInfoDTO();
    /**
     * These lists start empty rather than null, so they can be iterated or added to before any
     * data is put in them.
     */
    ArrayList<CornSeedSownVillageDTO> cornSeedSownDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOArrayList1 = new ArrayList<>();
    ArrayList<CornSeedDetasseledVillageDTO> cornSeedDetasseledVillageDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedDetasseledHybridDTO> cornSeedDetasseledHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedDetasseledFQRDTO> cornSeedDetasseledFQRDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedHarvestedVillageDTO> cornSeedHarvestedVillageDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedHarvestedHybridDTO> cornSeedHarvestedHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedHarvestedFQRDTO> cornSeedHarvestedFQRDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedYieldVillageDTO> cornSeedYieldVillageDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedYieldHybridDTO> cornSeedYieldHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedYieldFQRDTO> cornSeedYieldFQRDTOArrayList = new ArrayList<>();

    ArrayList<CornSeedCountInfoDTO> seedCountInfoDTOArrayList = new ArrayList<>();
    CornSeedSownFQRVillageFilterAdapter cornSeedSownFQRVillageFilterAdapter;
    /**
     * Public, unlike the other lists, so code outside this class can read and change this same
     * list object.
     */
    public ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOArrayList = new ArrayList<>();

    /**
     * Start at 0 and null; code that reads HybridName has to handle null until a value is
     * assigned.
     */
    int VillageId = 0;
    String HybridName = null;

    @Override
    public void onCreate(Bundle bundle) {
        // The Fragment base call must run; Android throws if a fragment's onCreate skips it.
        super.onCreate(bundle);
        // The label is passed unchanged to initialzeAnalytics and is the only screen name this
        // class gives it.
        initialzeAnalytics("corn seed Screen");
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the new layout root is returned unattached and container only
        // supplies its layout parameters. Passing true would return container instead of the
        // inflated view.
        return inflater.inflate(R.layout.performance_cornseed_dashboard, container, false);
    }

}
