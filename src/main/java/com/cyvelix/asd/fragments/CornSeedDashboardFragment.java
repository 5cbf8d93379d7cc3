/*
 * Builds the corn seed dashboard screen. It binds the toolbar and layout views, then either posts
 * a dashboard request when the network is up or fills every widget at once from lists read through
 * the DAO classes. Replies come back through jsonObjectResponse. A "default_tiles" reply is parsed
 * and then shown from the local lists, while a "countinfo" reply is drawn straight from its JSON
 * by getVillageFilterDataandLoad. The checkFilter flag records which of the two filled the stage
 * lists, and onClick uses it when a stage tab is tapped. Progress bars are animated by short-lived
 * threads that post each step back through handler.
 */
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.cyvelix.asd.utils.CommonMethods;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.widget.ListAdapter;
import androidx.core.content.ContextCompat;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.CornSeedDashboardParser;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import org.json.JSONObject;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedActivityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropHealthDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedCropUniformityDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDefaultTitlesDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedEarthingUpDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedFieldEmergenceDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.utils.TextUtils;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedDetasseledVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedHarvestedVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownVillageDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldFQRDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldHybridDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedYieldVillageDAO;
import android.util.Log;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedTravelDAO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedTravelDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDashboardMainDTO;
import org.json.JSONArray;

/**
 * Corn seed dashboard screen. It shows four stage sections (sown, detasseled, harvested, yield),
 * each with a village list, a hybrid list and an fqr list, plus summary bars and a line chart.
 * Tapping a village or hybrid row asks the service again for that filter. Tapping an fqr row opens
 * FQRDashboardFragment. Every row tap needs a network connection; offline taps only show a toast.
 * Dashboard screen with four tabs: sown, detasseled, harvested and yield. Each tab shows three
 * lists (village, hybrid, FQR) and a line chart. It sends its own Volley requests and receives the
 * replies through the JsonResponse callbacks below.
 * Dashboard fragment for corn seed data. getAndLoadData fills fixed card slots from the locally
 * stored lists, mapping each row to a card by its position in the list.
 * Dashboard for corn seed progress. Each load method fills one section (sown, detasseled or
 * harvested) with village, hybrid and FQR lists, then shows only that section and hides the other
 * three, including the yield section.
 * Corn seed dashboard fragment. It fills three yield list views from the local database and
 * animates progress bars one step at a time on background threads, posting each step back through
 * handler.
 * Dashboard fragment that animates two semicircle progress bars and plots area per date on a line
 * chart; each chart point's x index is its position in the list.
 * Corn seed dashboard. It fills summary counts, four activity cards with progress bars, three
 * donut groups, two half-circle bars, a date chart and twelve breakdown lists from one JSON
 * response.
 * Implements the click, JSON response, chart value selection and list item click callbacks, so
 * this fragment can be registered directly as the listener for all of those events.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener {
    /**
     * checkFilter and hybridFilter_api start false while villageFilter, hybridFilter and fqrFilter
     * start true; changing a default changes the state the fragment starts in.
     * True only after a "countinfo" (filter) response and false after a "default_tiles" response.
     * onClick uses it to choose between rebuilding adapters from the filter lists here and calling
     * the default loaders.
     */
    public boolean checkFilter = false;
    /**
     * Gates the four village row listeners: a tap sends a village request only while this is true.
     * This class assigns it only here, so it stays true unless code outside the class changes it
     * through the public field.
     */
    public boolean villageFilter = true;
    /**
     * Gates the four hybrid row listeners the same way villageFilter gates the village rows. A tap
     * with this false does nothing, not even the offline toast, because the network check passes
     * first and only then is the flag read.
     */
    public boolean hybridFilter = true;
    /**
     * Gates the four FQR row listeners, which open FQRDashboardFragment for the tapped row. Like
     * the other two filters, it is only assigned here.
     */
    public boolean fqrFilter = true;
    /**
     * Set true by hitHybridService and false by hitVillageService and hitService, just before each
     * request is queued. jsonObjectResponse reads it on a "countinfo" reply, but both of its
     * branches scroll to the top and call getVillageFilterDataandLoad, so the value does not
     * change what is shown.
     */
    public boolean hybridFilter_api = false;
    String value = "0";
    /**
     * Every zero flag starts false.
     * Each flag marks a widget filled with a zero placeholder. In donut_<slot>_zero<n>, the slot word
     * is the position p1, p2 or p3, and n selects the array: 1 for "donut", 2 for "donut_two", 3 for
     * "donut_three". This method only ever sets the donut flags to true.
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
    /**
     * earthingup_zero and weeding_zero are also cleared back to false by
     * getVillageFilterDataandLoad when a real percentage arrives. getEarthingUpProgress and
     * getWeedingProgress read them right after starting their thread and, if set, put the
     * half-circle bar back to 0 on the calling thread.
     */
    public boolean earthingup_zero = false;
    public boolean weeding_zero = false;
    public boolean yield_zero = false;
    public boolean standing_zero = false;
    public boolean detasseled_zero = false;
    public boolean harvested_zero = false;
    /**
     * Every progress status starts at 0.
     * Each counter holds the step last reached by its bar's animation. The four load methods and
     * the field emergence, crop health and crop uniformity bars reset theirs to 0 on each call.
     */
    int StandingpStatus = 0;
    /**
     * Generation counters, one per activity card bar. Each load call increments its counter and
     * keeps the new value, and both the worker loop and each posted step compare against it, so
     * only the newest call's animation keeps running. They are volatile so a worker thread sees an
     * increment made by the calling thread on its next check.
     */
    private volatile int standingRun = 0, detasseledRun = 0, harvestedRun = 0, yieldRun = 0;
    int DetasseledpStatus = 0;
    int HarvestedpStatus = 0;
    int YieldpStatus = 0;
    /**
     * The donut bar counters are written by the worker thread and read inside the posted runnable
     * when that runnable runs. The bar therefore shows the counter's value at that moment, which
     * can already be ahead of the step that posted it.
     */
    int Field_emergence_pStatus1 = 0;
    int Field_emergence_pStatus2 = 0;
    int Field_emergence_pStatus3 = 0;
    int crop_health_pStatus1 = 0;
    int crop_health_pStatus2 = 0;
    int crop_health_pStatus3 = 0;
    int crop_uniformity_pStatus1 = 0;
    int crop_uniformity_pStatus2 = 0;
    int crop_uniformity_pStatus3 = 0;
    /**
     * Unlike the other counters, these two are reset to 0 inside the worker thread, not by the
     * caller, so the reset happens only once that thread starts.
     */
    int weeding_progressbarpStatus = 0;
    int earhing_up_progressbarpStatus = 0;
    /**
     * Belongs to the host activity's layout, not to this fragment's view, so it is looked up
     * through activity in onCreateView and keeps the title text after this fragment is replaced.
     */
    TextView titleTV;
    private ImageButton backArrowIB;
    private ImageButton menuIB;
    private Footer footer;
    /**
     * Styled once by graphData. Its data is then replaced whole by setChartData, from the local
     * travel rows, or by setChartData_VillageFilter, from a filter reply.
     */
    private LineChart mChart;
    ProgressBar standing_progressBar, harvested_progressBar;
    //Corn Seed
    TextView standing_text_TV, harvested_text_TV, detasseled_button_TV, datasseled_text_TV, ac_standing_text_TV, ac_datasseled_text_TV, ac_harvested_text_TV, ac_yield_text_TV, grower_value_TV, plots_value_TV, village_value_TV, yield_value_TV, leftbottom_standing_TV,
            //standing
            leftbottom_datasseled_TV, leftbottom_harvested_TV, leftbottom_yield_TV, standing_value_TV, righttop_standing_TV, detasseled_value_TV, harvested_value_TV,
            field_emergence_p1_textname, field_emergence_p2_textname, field_emergence_p3_textname, field_emergence_p2_value_TV, field_emergence_p1_value_TV, field_emergence_p3_value_TV,
            //crop health
            crop_health_p1_textname, crop_health_p2_textname, crop_health_p3_textname, crop_health_p2_value_TV, crop_health_p1_value_TV, crop_health_p3_value_TV,
            crop_uniformity_p1_textname, crop_uniformity_p2_textname, crop_uniformity_p3_textname, crop_uniformity_p2_value_TV, crop_uniformity_p1_value_TV, crop_uniformity_p3_value_TV,
            //Earthing Up
            weeding_text_TV, earthingup_text_TV, weeding_percentage_value_TV, earthingup_percentage_value_TV, sown_button_TV,yield_text_TV,
            harvested_button_TV, hybrid_value_TV;
    TextView yield_button_TV;

    ProgressBar crop_health_progressbar_one, crop_health_progressbar_two, crop_health_progressbar_three,
            crop_uniformity_progressbar_one, crop_uniformity_progressbar_two, crop_uniformity_progressbar_three,
            fieled_emergence_progressbar_one, fieled_emergence_progressbar_two, fieled_emergence_progressbar_three, detasseled_progressBar;

    ProgressBar weeding_progressbar, earhing_up_progressbar, yield_progressBar;
    /**
     * The four stage sections. After a loader or a tab tap, exactly one of sown_layout,
     * detasseled_layout, harvested_layout and yield_layout is left VISIBLE and the other three are
     * GONE, unless the loader failed before reaching its visibility lines.
     */
    LinearLayout sown_layout, sown_layout_text, detasseled_layout_text, harvested_layout_text, yield_layout_text,
            detasseled_layout, harvested_layout;

    LinearLayout layout_listviewFQR;

    LinearLayout crop_health_layout1, crop_health_layout2, crop_health_layout3,
            crop_uniformity_layout1, crop_uniformity_layout2, crop_uniformity_layout3,
            Field_emergence_layout1, Field_emergence_layout2, Field_emergence_layout3,
            weeding_layout1, earthing_up_layout1, yield_layout;
    ScrollView scrollview;
    /**
     * Half-circle bars driven through setCurrentValues, one step per posted runnable, by
     * getEarthingUpProgress and getWeedingProgress.
     */
    SemiCircleProgressBarView weeding_semicircularprogressbar,earthingup_semicircularprogressbar;
    /**
     * Lists declared here without an initializer, and those like it below, stay null until
     * assigned. The ones ending in ArrayList further down start empty instead, so only read these
     * after they have been set.
     * All six lists are replaced on every call to getAndLoadData.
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
     * Built without a Looper argument, this Handler posts to the looper of the thread that
     * constructs the fragment. The animation threads therefore hand every setProgress call back to
     * that thread instead of touching the views themselves.
     */
    private Handler handler = new Handler();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    /**
     * One instance of each DTO is created along with the fragment. Every use of such a field
     * shares that single object until the field is reassigned.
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
     * Raw lists returned by the DAO getters. The loaders copy their elements into the long-lived
     * ArrayList fields further down, and those are what the adapters and row taps read.
     */
    ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOS;
    ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOS;
    ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOS;
    /**
     * These hold the row last tapped in each village or hybrid list. Each tap overwrites them, and
     * they start as empty instances rather than null.
     * Scratch objects that each loop reassigns or overwrites on every row. The ones without a list
     * suffix are never added to any list, so after a loop they hold only the last row's values.
     */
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
    /**
     * Twelve list views, three per stage section. Their row listeners are attached once in
     * onCreateView and read the matching ArrayList field by position at tap time.
     */
    ListView listview_sown_hybrid_layout, listview_sown_fqr_layout, listview_sown_village_layout;
    ListView listview_detasseled_village_layout, listview_detasseled_hybrid_layout, listview_detasseled_fqr_layout;
    ListView listview_harvested_hybrid_layout, listview_harvested_fqr_layout, listview_harvested_village_layout;
    ListView listview_yield_hybrid_layout, listview_yield_fqr_layout, listview_yield_village_layout;
    /**
     * These adapter fields are reassigned by onClick when checkFilter is true. The loaders and
     * getVillageFilterDataandLoad mostly build local adapters of the same types instead; only
     * sownVillageData writes its village adapter into the field.
     */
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
     * These lists live as long as the fragment and are passed to the adapters directly, so an
     * attached adapter reads whatever they hold. Each load method clears and refills them rather
     * than creating new ones.
     * Backing lists for the dashboard ListViews. Each list is passed to its adapter after being filled
     * below.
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

    /**
     * Receives one CornSeedCountInfoDTO per entry of a "countinfo" array in
     * getVillageFilterDataandLoad.
     */
    ArrayList<CornSeedCountInfoDTO> seedCountInfoDTOArrayList = new ArrayList<>();
    CornSeedSownFQRVillageFilterAdapter cornSeedSownFQRVillageFilterAdapter;
    /**
     * Public, unlike the other lists, so code outside this class can read and change this same
     * list object.
     * Public and cleared on every response. The sown village adapter in onClick reads
     * cornSeedSownDTOArrayList, not this list.
     */
    public ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOArrayList = new ArrayList<>();

    /**
     * Village id of the last tapped village row. Each tap first resets it to 0, so if parsing the
     * row's id throws, it stays 0 and no request is sent.
     */
    int VillageId = 0;
    /**
     * Hybrid name of the last tapped hybrid row, reset to null before each read and passed
     * unchanged to hitHybridService.
     */
    String HybridName = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passes a fixed screen name to the inherited initialzeAnalytics. No views exist yet at
        // this point, because the layout is only inflated in onCreateView.
        initialzeAnalytics("corn seed Screen");
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned unattached and the fragment
        // machinery adds it to the container itself. Attaching here as well would add it twice.
        return inflater.inflate(R.layout.performance_cornseed_dashboard, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through getLayoutView rather than calling inflate directly, so the layout
        // choice stays in one method.
        View view = getLayoutView(inflater,container);
        // The toolbar widgets are looked up on the host activity. Each must exist in its layout,
        // or the calls on them below throw a NullPointerException before the dashboard is built.
        titleTV = activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.corn_seed_dashboard));
        ImageButton dateIB = (ImageButton) activity.findViewById(R.id.date_IB);
        dateIB.setVisibility(View.GONE);
        // The footer, date button and back arrow are hidden while this screen shows, and the menu
        // button is shown instead.
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        // The listener is attached even though the arrow is hidden. onClick has no case for its
        // id, so a tap would fall through the switch without effect.
        backArrowIB.setOnClickListener(this);

        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);

        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Unlocks the navigation drawer so the visible menu button and swipe gestures can open it
        // on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // Summary counts at the top: villages, growers, hybrids and FQR plots. Both getAndLoadData
        // and the filter path overwrite them.
        village_value_TV = (TextView) view.findViewById(R.id.village_value_TV);
        grower_value_TV = (TextView) view.findViewById(R.id.grower_value_TV);
        hybrid_value_TV = (TextView) view.findViewById(R.id.hybrid_value_TV);
        plots_value_TV = (TextView) view.findViewById(R.id.plots_value_TV);

        // Tab labels. onClick turns the active one white and the other three menu_active_colour.
        sown_button_TV = (TextView) view.findViewById(R.id.sown_button_TV);
        detasseled_button_TV = (TextView) view.findViewById(R.id.detasseled_button_TV);
        harvested_button_TV = (TextView) view.findViewById(R.id.harvested_button_TV);
        yield_button_TV = (TextView) view.findViewById(R.id.yield_button_TV);

        // Wraps the whole dashboard. It is scrolled back to the top after each load, because
        // refilled lists can change its height.
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);

        // Views of the first activity card. Its values come from row 0 of the activity list or
        // from the "avtivity_widget" object of a filter reply.
        standing_text_TV = (TextView) view.findViewById(R.id.standing_text_TV);
        ac_standing_text_TV = (TextView) view.findViewById(R.id.ac_standing_text_TV);
        righttop_standing_TV = (TextView) view.findViewById(R.id.righttop_standing_TV);
        standing_value_TV = (TextView) view.findViewById(R.id.standing_value_TV);
        leftbottom_standing_TV = (TextView) view.findViewById(R.id.leftbottom_standing_TV);
        standing_progressBar = (ProgressBar) view.findViewById(R.id.standing_progressBar);

        datasseled_text_TV = (TextView) view.findViewById(R.id.datasseled_text_TV);
        ac_datasseled_text_TV = (TextView) view.findViewById(R.id.ac_datasseled_text_TV);
        detasseled_value_TV = (TextView) view.findViewById(R.id.detasseled_value_TV);
        leftbottom_datasseled_TV = (TextView) view.findViewById(R.id.leftbottom_datasseled_TV);
        detasseled_progressBar = (ProgressBar) view.findViewById(R.id.detasseled_progressBar);

        harvested_text_TV = (TextView) view.findViewById(R.id.harvested_text_TV);
        ac_harvested_text_TV = (TextView) view.findViewById(R.id.ac_harvested_text_TV);
        harvested_value_TV = (TextView) view.findViewById(R.id.harvested_value_TV);
        leftbottom_harvested_TV = (TextView) view.findViewById(R.id.leftbottom_harvested_TV);
        harvested_progressBar = (ProgressBar) view.findViewById(R.id.harvested_progressBar);

        yield_text_TV = (TextView) view.findViewById(R.id.yield_text_TV);
        ac_yield_text_TV = (TextView) view.findViewById(R.id.ac_yield_text_TV);
        yield_value_TV = (TextView) view.findViewById(R.id.yield_value_TV);
        leftbottom_yield_TV = (TextView) view.findViewById(R.id.leftbottom_yield_TV);
        yield_progressBar = (ProgressBar) view.findViewById(R.id.yield_progressBar);

        // Field emergence slots p1 to p3, filled from rows 0 to 2 of the field emergence list or
        // of the "donut" array.
        fieled_emergence_progressbar_one = (ProgressBar) view.findViewById(R.id.fieled_emergence_progressbar_one);
        fieled_emergence_progressbar_two = (ProgressBar) view.findViewById(R.id.fieled_emergence_progressbar_two);
        fieled_emergence_progressbar_three = (ProgressBar) view.findViewById(R.id.fieled_emergence_progressbar_three);
        field_emergence_p1_value_TV = (TextView) view.findViewById(R.id.field_emergence_p1_value_TV);
        field_emergence_p2_value_TV = (TextView) view.findViewById(R.id.field_emergence_p2_value_TV);
        field_emergence_p3_value_TV = (TextView) view.findViewById(R.id.field_emergence_p3_value_TV);
        field_emergence_p1_textname = (TextView) view.findViewById(R.id.field_emergence_p1_textname);
        field_emergence_p2_textname = (TextView) view.findViewById(R.id.field_emergence_p2_textname);
        field_emergence_p3_textname = (TextView) view.findViewById(R.id.field_emergence_p3_textname);
        Field_emergence_layout1 = (LinearLayout) view.findViewById(R.id.Field_emergence_layout1);
        Field_emergence_layout2 = (LinearLayout) view.findViewById(R.id.Field_emergence_layout2);
        Field_emergence_layout3 = (LinearLayout) view.findViewById(R.id.Field_emergence_layout3);

        crop_health_progressbar_one = (ProgressBar) view.findViewById(R.id.crop_health_progressbar_one);
        crop_health_progressbar_two = (ProgressBar) view.findViewById(R.id.crop_health_progressbar_two);
        crop_health_progressbar_three = (ProgressBar) view.findViewById(R.id.crop_health_progressbar_three);
        crop_health_p1_value_TV = (TextView) view.findViewById(R.id.crop_health_p1_value_TV);
        crop_health_p2_value_TV = (TextView) view.findViewById(R.id.crop_health_p2_value_TV);
        crop_health_p3_value_TV = (TextView) view.findViewById(R.id.crop_health_p3_value_TV);
        crop_health_p1_textname = (TextView) view.findViewById(R.id.crop_health_p1_textname);
        crop_health_p2_textname = (TextView) view.findViewById(R.id.crop_health_p2_textname);
        crop_health_p3_textname = (TextView) view.findViewById(R.id.crop_health_p3_textname);
        crop_health_layout1 = (LinearLayout) view.findViewById(R.id.crop_health_layout1);
        crop_health_layout2 = (LinearLayout) view.findViewById(R.id.crop_health_layout2);
        crop_health_layout3 = (LinearLayout) view.findViewById(R.id.crop_health_layout3);

        crop_uniformity_progressbar_one = (ProgressBar) view.findViewById(R.id.crop_uniformity_progressbar_one);
        crop_uniformity_progressbar_two = (ProgressBar) view.findViewById(R.id.crop_uniformity_progressbar_two);
        crop_uniformity_progressbar_three = (ProgressBar) view.findViewById(R.id.crop_uniformity_progressbar_three);
        crop_uniformity_p1_value_TV = (TextView) view.findViewById(R.id.crop_uniformity_p1_value_TV);
        crop_uniformity_p2_value_TV = (TextView) view.findViewById(R.id.crop_uniformity_p2_value_TV);
        crop_uniformity_p3_value_TV = (TextView) view.findViewById(R.id.crop_uniformity_p3_value_TV);
        crop_uniformity_p1_textname = (TextView) view.findViewById(R.id.crop_uniformity_p1_textname);
        crop_uniformity_p2_textname = (TextView) view.findViewById(R.id.crop_uniformity_p2_textname);
        crop_uniformity_p3_textname = (TextView) view.findViewById(R.id.crop_uniformity_p3_textname);

        // Half-circle slots: earthing up takes entry 0 and weeding takes entry 1, in
        // getAndLoadData and in the "half_circle" array alike.
        earthingup_semicircularprogressbar = (SemiCircleProgressBarView) view.findViewById(R.id.earthingup_semicircularprogressbar);
        weeding_semicircularprogressbar = (SemiCircleProgressBarView) view.findViewById(R.id.weeding_semicircularprogressbar);
        earthingup_percentage_value_TV = (TextView) view.findViewById(R.id.earthingup_percentage_value_TV);
        weeding_percentage_value_TV = (TextView) view.findViewById(R.id.weeding_percentage_value_TV);
        earthingup_text_TV = (TextView) view.findViewById(R.id.earthingup_text_TV);
        weeding_text_TV = (TextView) view.findViewById(R.id.weeding_text_TV);
        earthing_up_layout1 = (LinearLayout) view.findViewById(R.id.earthing_up_layout1);
        weeding_layout1 = (LinearLayout) view.findViewById(R.id.weeding_layout1);

        // The four stage sections and their tab headers. The headers are wired to onClick further
        // down.
        sown_layout = (LinearLayout) view.findViewById(R.id.sown_layout);
        detasseled_layout = (LinearLayout) view.findViewById(R.id.detasseled_layout);
        harvested_layout = (LinearLayout) view.findViewById(R.id.harvested_layout);
        yield_layout = (LinearLayout) view.findViewById(R.id.yield_layout);
        sown_layout_text = (LinearLayout) view.findViewById(R.id.sown_layout_text);
        detasseled_layout_text = (LinearLayout) view.findViewById(R.id.detasseled_layout_text);
        harvested_layout_text = (LinearLayout) view.findViewById(R.id.harvested_layout_text);
        yield_layout_text = (LinearLayout) view.findViewById(R.id.yield_layout_text);
        // Each list view gets a fresh adapter on every load instead of having its existing adapter
        // refreshed.
        listview_sown_village_layout = (ListView)view.findViewById(R.id.listview_sown_village_layout);
        listview_sown_hybrid_layout = (ListView)view.findViewById(R.id.listview_sown_hybrid_layout);
        listview_sown_fqr_layout = (ListView)view.findViewById(R.id.listview_sown_fqr_layout);
        listview_detasseled_village_layout = (ListView)view.findViewById(R.id.listview_detasseled_village_layout);
        listview_detasseled_hybrid_layout = (ListView)view.findViewById(R.id.listview_detasseled_hybrid_layout);
        listview_detasseled_fqr_layout = (ListView)view.findViewById(R.id.listview_detasseled_fqr_layout);
        listview_harvested_village_layout = (ListView)view.findViewById(R.id.listview_harvested_village_layout);
        listview_harvested_hybrid_layout = (ListView)view.findViewById(R.id.listview_harvested_hybrid_layout);
        listview_harvested_fqr_layout = (ListView)view.findViewById(R.id.listview_harvested_fqr_layout);
        listview_yield_village_layout = (ListView)view.findViewById(R.id.listview_yield_village_layout);
        listview_yield_hybrid_layout = (ListView)view.findViewById(R.id.listview_yield_hybrid_layout);
        listview_yield_fqr_layout = (ListView)view.findViewById(R.id.listview_yield_fqr_layout);
        // graphData styles this chart at the end of onCreateView, after the first load has been
        // started.
        mChart = (LineChart)view.findViewById(R.id.lineChart);

        // Keeps the sown lists from taking focus. A ScrollView scrolls toward a focused child,
        // which would otherwise move the dashboard away from the top.
        listview_sown_village_layout.setFocusable(false);
        listview_sown_hybrid_layout.setFocusable(false);
        listview_sown_fqr_layout.setFocusable(false);
        // Posted so the scroll runs after the current layout pass, when the content has been
        // measured and fullScroll has real bounds to move within.
        scrollview.post(new Runnable() {
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Online, the data arrives later in jsonObjectResponse and is drawn there. Offline, the
        // widgets and the chart are filled at once from what is stored locally.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            hitService();
        }else{
            // Reads every card, donut, half circle and the sown lists from the local store, then
            // shows the sown section.
            getAndLoadData();
            // Must come after the chart view is bound above. graphData, called later, only styles
            // the chart and does not clear this data.
            setChartData();
        }
            // Tab headers share this fragment as their listener. onClick tells them apart by view
            // id.
            sown_layout_text.setOnClickListener(this);
            detasseled_layout_text.setOnClickListener(this);
            harvested_layout_text.setOnClickListener(this);
            yield_layout_text.setOnClickListener(this);

            // Village taps in the sown section. Each tap needs the network, because it asks the
            // service for that village's dashboard instead of filtering the local lists.
            listview_sown_village_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Checked per tap. Offline, a toast explains that filters only work online and
                    // nothing else happens.
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            // With villageFilter false the tap is ignored silently, since the
                            // toast is shown only by the offline branch.
                            if (villageFilter) {
                                VillageId = 0;
                                // Reads the same list the sown village adapter displays, so the
                                // position maps to the row shown. An out-of-range position throws
                                // and is caught below.
                                cornSeedSownVillageDTO = cornSeedSownDTOArrayList.get(position);
                                // The id is stored as text. A value that is not a plain integer,
                                // such as "12a" or an empty string, throws NumberFormatException,
                                // and the catch below skips the request.
                                VillageId = Integer.parseInt(cornSeedSownVillageDTO.getVillageId());
                                System.out.println("_________VillageId from Sown_______ : " + VillageId);
                                // The reply arrives in jsonObjectResponse under "countinfo" and
                                // replaces all twelve stage lists.
                                hitVillageService(VillageId);
                            }
                        }catch (Exception e){
                            // Any failure in the tap, whether a bad index, a bad id or a request
                            // setup error, is only logged, and the dashboard stays as it was.
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });
            // Hybrid taps in the sown section. They work like village taps but send the hybrid
            // name through hitHybridService.
            listview_sown_hybrid_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (hybridFilter) {
                                HybridName = null;
                                // cornSeedSownHybridDTOArrayList backs the sown hybrid adapter in
                                // both the local and the filter path, so the position lines up
                                // with the row shown.
                                cornSeedSownHybridDTO = cornSeedSownHybridDTOArrayList.get(position);
                                // Passed on as is. A null name still reaches hitHybridService and
                                // the request builder.
                                HybridName = cornSeedSownHybridDTO.getHybridName();
                                System.out.println("_________ HybridName from Sown _______ : " + HybridName);
                                hitHybridService(HybridName);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });
            // FQR taps in the sown section open a detail screen for the tapped row instead of
            // filtering this dashboard.
            listview_sown_fqr_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (fqrFilter) {
                                // Gives the tapped row a highlight background before the screen is
                                // replaced. A recycled row view can keep this background when the
                                // list is shown again.
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment fqrDashboardFragment = new FQRDashboardFragment();
                                Bundle bundle = new Bundle();
                                // The row object travels to the next fragment as a Serializable
                                // argument, so the DTO type has to be Serializable for this call
                                // to compile. The key tells the receiver which stage the row came
                                // from.
                                bundle.putSerializable("sown_fqr_details", cornSeedSownFQRDTOArrayList.get(position));
                                fqrDashboardFragment.setArguments(bundle);
                                // Reads the activity's support fragment manager at tap time, so it
                                // is the current one even after configuration changes.
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                // Replacing frame_container and adding the transaction to the back
                                // stack lets the back button return to this dashboard, which then
                                // goes through onCreateView again.
                                fragmentTransaction.replace(R.id.frame_container, fqrDashboardFragment, getString(R.string.corn_seed_dashboard))
                                        .addToBackStack(getString(R.string.travel_log_details))
                                        .commit();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });

            // Detasseled village taps read cornSeedDetasseledVillageDTOArrayList, the list behind
            // the detasseled village adapter in every path that fills it.
            listview_detasseled_village_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (villageFilter) {
                                VillageId = 0;
                                // Overwrites the shared scratch field with the tapped row. Later
                                // code that reads cornSeedDetasseledVillageDTO sees this row.
                                cornSeedDetasseledVillageDTO = cornSeedDetasseledVillageDTOArrayList.get(position);
                                VillageId = Integer.parseInt(cornSeedDetasseledVillageDTO.getVillageId());
                                System.out.println("_________VillageId from Detasseled_______ : " + VillageId);
                                hitVillageService(VillageId);
                            }
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception i){
                                i.printStackTrace();
                            }
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });
            // Detasseled hybrid taps follow the same steps as the sown hybrid listener, using the
            // detasseled hybrid list.
            listview_detasseled_hybrid_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (hybridFilter) {
                                HybridName = null;
                                cornSeedDetasseledHybridDTO = cornSeedDetasseledHybridDTOArrayList.get(position);
                                HybridName = cornSeedDetasseledHybridDTO.getHybridName();
                                System.out.println("_________ HybridName from Detasseled _______ : " + HybridName);
                                hitHybridService(HybridName);
                            }
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception i){
                                i.printStackTrace();
                            }
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });
            // Detasseled FQR taps open FQRDashboardFragment with the row under the key
            // "detasseled_fqr_details".
            listview_detasseled_fqr_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (fqrFilter) {
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment fqrDashboardFragment = new FQRDashboardFragment();
                                Bundle fqr = new Bundle();
                                fqr.putSerializable("detasseled_fqr_details", cornSeedDetasseledFQRDTOArrayList.get(position));
                                fqrDashboardFragment.setArguments(fqr);
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.frame_container, fqrDashboardFragment, getString(R.string.corn_seed_dashboard))
                                        .addToBackStack(getString(R.string.travel_log_details))
                                        .commit();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet Connection, Filters doesn't work in offline");
                    }
                }
            });

            // Harvested village taps follow the same steps as the sown village listener, using the
            // harvested village list.
            listview_harvested_village_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (villageFilter) {
                                VillageId = 0;
                                cornSeedHarvestedVillageDTO = cornSeedHarvestedVillageDTOArrayList.get(position);
                                VillageId = Integer.parseInt(cornSeedHarvestedVillageDTO.getVillageId());
                                System.out.println("_________VillageId from harvested_______ : " + VillageId);
                                hitVillageService(VillageId);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet Connection, Filters doesn't work in offline");
                    }
                }
            });
            // Harvested hybrid taps send the tapped hybrid name through hitHybridService.
            listview_harvested_hybrid_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (hybridFilter) {
                                HybridName = null;
                                cornSeedHarvestedHybridDTO = cornSeedHarvestedHybridDTOArrayList.get(position);
                                HybridName = cornSeedHarvestedHybridDTO.getHybridName();
                                System.out.println("_________ HybridName from Harvested _______ : " + HybridName);
                                hitHybridService(HybridName);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet Connection, Filters doesn't work in offline");
                    }
                }
            });
            // Harvested FQR taps open FQRDashboardFragment with the row under
            // "harvested_fqr_details".
            listview_harvested_fqr_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (fqrFilter) {
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment fqrDashboardFragment = new FQRDashboardFragment();
                                Bundle fqr = new Bundle();
                                fqr.putSerializable("harvested_fqr_details", cornSeedHarvestedFQRDTOArrayList.get(position));
                                fqrDashboardFragment.setArguments(fqr);
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.frame_container, fqrDashboardFragment, getString(R.string.corn_seed_dashboard))
                                        .addToBackStack(getString(R.string.travel_log_details))
                                        .commit();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet Connection, Filters doesn't work in offline");
                    }
                }
            });

            // Yield village taps parse the village id of the yield row and request that village's
            // dashboard.
            listview_yield_village_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (villageFilter) {
                                VillageId = 0;
                                cornSeedYieldVillageDTO = cornSeedYieldVillageDTOArrayList.get(position);
                                VillageId = Integer.parseInt(cornSeedYieldVillageDTO.getVillageId());
                                System.out.println("_________VillageId from Yield_______ : " + VillageId);
                                hitVillageService(VillageId);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet Connection, Filters doesn't work in offline");
                    }
                }
            });
            // Yield hybrid taps send the name from the yield hybrid list.
            listview_yield_hybrid_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (hybridFilter) {
                                HybridName = null;
                                cornSeedYieldHybridDTO = cornSeedYieldHybridDTOArrayList.get(position);
                                HybridName = cornSeedYieldHybridDTO.getHybridName();
                                System.out.println("_________ HybridName from Yield_______ : " + HybridName);
                                hitHybridService(HybridName);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet Connection, Filters doesn't work in offline");
                    }
                }
            });
            // Yield FQR taps open FQRDashboardFragment with the row under "yield_fqr_details".
            listview_yield_fqr_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (fqrFilter) {
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment fqrDashboardFragment = new FQRDashboardFragment();
                                Bundle fqr = new Bundle();
                                fqr.putSerializable("yield_fqr_details", cornSeedYieldFQRDTOArrayList.get(position));
                                fqrDashboardFragment.setArguments(fqr);
                                fragmentManager = getActivity().getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.frame_container, fqrDashboardFragment, getString(R.string.corn_seed_dashboard))
                                        .addToBackStack(getString(R.string.travel_log_details))
                                        .commit();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,"No Internet, Filters doesn't work in offline");
                    }
                }
            });

        // Runs on every onCreateView, after the first load has been started, so returning from the
        // FQR screen restyles and re-animates the chart.
        graphData();
        return view;
    }

    /**
     * One-time chart styling: touch, drag and scale are enabled, the y axis starts at 0, the right
     * axis is hidden and the X animation starts. Data is set separately, by setChartData or
     * setChartData_VillageFilter.
     */
    public void graphData() {
        // Chart Style //
        mChart.setOnChartValueSelectedListener(this);
        // Also registers this fragment for value selection, so taps on points reach
        // onValueSelected and onNothingSelected.
        mChart.setDrawGridBackground(false);
        // apply styling
        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        // Scaling together with dragging lets the user zoom into long date ranges and then pan
        // across them.
        mChart.setScaleEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Fixes the bottom of the left axis at 0, so areas are always measured from zero rather
        // than from the smallest value.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is drawn, so the values are not labeled twice.
        rightAxis.setEnabled(false);

        // An empty description leaves no text in the chart corner.
        mChart.setDescription("");

        // Animates the x direction over 2500 ms. The animation plays on whatever data the chart
        // holds at that moment.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        // don't forget to refresh the drawing
        mChart.invalidate();
    }

    /**
     * Asks the service for one village's dashboard. The reply reaches jsonObjectResponse, or
     * errorResponse on failure, because this fragment is passed as the JsonResponse callback.
     */
    private void hitVillageService(int tag) {
        // Cleared before queuing, so a reply that arrives for this request finds the village
        // value.
        hybridFilter_api = false;
        // The stored access token is appended to the URL. A missing token reads as an empty string
        // and still builds a URL.
        String token = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token),"");
        // POST with a body from ActivityDashBoardJsonBuilder. The URL is common_url, then the
        // village dashboard path, then the token, and the loading text goes to initiateRequest for
        // the progress dialog that jsonObjectResponse and errorResponse dismiss.
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                ActivityDashBoardJsonBuilder.cornseedVILLAGEDashboardJsonBuilder(tag), CornSeedDashboardFragment.this,
                getResources().getString(R.string.common_url) + getResources().getString(R.string.cornseed_village_dashboard_url) +
                        token, getResources().getString(R.string.loading_text)));
    }

    /**
     * Same request flow as hitVillageService, but with the hybrid body builder and the hybrid
     * dashboard path.
     */
    private void hitHybridService(String tag) {
        // Set before the request, so jsonObjectResponse can tell the hybrid reply from a village
        // one.
        hybridFilter_api = true;
        String token = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token),"");
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                ActivityDashBoardJsonBuilder.cornseedHYBRIDDashboardJsonBuilder(tag), CornSeedDashboardFragment.this,
                getResources().getString(R.string.common_url) + getResources().getString(R.string.cornseed_hybrid_dashboard_url) +
                        token, getResources().getString(R.string.loading_text)));
    }

    // Sets the list view's height to the summed height of all its rows and dividers
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter there are no rows to measure, so the list keeps its current height.
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Sum of the measured row heights. Dividers are added after the loop.
        int totalHeight = 0;
        // Builds a width spec from the list's current width, but with UNSPECIFIED mode rather than
        // EXACTLY, so rows are measured as wide as they want to be.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;

        // Measures every adapter row, not only the visible ones, so the list can be laid out at
        // full height inside a scrolling parent.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row back as convertView, so one view is reused for all
            // measurements instead of one being inflated per row.
            listItem = listAdapter.getView(i, listItem, listView);

            // The first view is given layout params, because a view not yet attached to a parent
            // may have none, and measure would then lack width and height hints.
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Measures each row with unspecified height, so getMeasuredHeight is the row's natural
            // height.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider per row. For example, three rows of 40 px with 2 px dividers give 120 +
        // 2 × 3 = 126 px. An empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
        listView.setLayoutParams(params);
        // Asks for a new layout pass, so the new height is applied to the list and its parent.
        listView.requestLayout();
    }

    /**
     * Initial dashboard request with no village or hybrid filter. A successful reply is expected
     * to carry "default_tiles".
     */
    private void hitService() {
        // Cleared like the village request, since no hybrid filter is in effect.
        hybridFilter_api = false;
        String token = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token),"");
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                ActivityDashBoardJsonBuilder.cornseedDashboardJsonBuilder(), CornSeedDashboardFragment.this,
                getResources().getString(R.string.common_url) + getResources().getString(R.string.cornseed_dashboard_url) +
                        token, getResources().getString(R.string.loading_text)));
    }

    /**
     * Handles the four stage tab headers. Each case highlights its own tab, dims the others and
     * shows its section, then fills the lists from the filter lists already held or from the local
     * store.
     */
    @Override
    public void onClick(View v) {
        // Read once per tap. Only devices below Jelly Bean take the setBackgroundDrawable branch,
        // because setBackground does not exist before that API level.
        int sdk = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            case R.id.sown_layout_text:
                detasseled_layout_text.setBackgroundColor(Color.TRANSPARENT);
                // Both branches set the same curved orange drawable. Only the method differs by
                // API level.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    sown_layout_text.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                } else {
                    sown_layout_text.setBackground(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                }
                harvested_layout_text.setBackgroundColor(Color.TRANSPARENT);
                yield_layout_text.setBackgroundColor(Color.TRANSPARENT);

                // White text marks the active tab, and menu_active_colour marks the other three.
                sown_button_TV.setTextColor(getResources().getColor(R.color.pure_white));
                detasseled_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                harvested_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                yield_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));

                System.out.println("*******checkFilter********* : "+checkFilter);
                // After a filter reply the lists already hold that reply's rows, so only the
                // adapters are rebuilt from them. Otherwise the sown lists are reloaded from the
                // local store.
                if (checkFilter) {
                    sown_layout.setVisibility(View.VISIBLE);
                    detasseled_layout.setVisibility(View.GONE);
                    harvested_layout.setVisibility(View.GONE);
                    yield_layout.setVisibility(View.GONE);
                    // The sown FQR list is rebuilt below with CornSeedSownFQRAdapter, whereas the
                    // filter path first showed it with CornSeedSownFQRVillageFilterAdapter.
                    cornSeedSownVillageAdapter = new CornSeedSownVillageAdapter(activity, cornSeedSownDTOArrayList);
                    listview_sown_village_layout.setAdapter(cornSeedSownVillageAdapter);
                    cornSeedSownHybridAdapter = new CornSeedSownHybridAdapter(activity, cornSeedSownHybridDTOArrayList);
                    listview_sown_hybrid_layout.setAdapter(cornSeedSownHybridAdapter);
                    cornSeedSownFQRAdapter = new CornSeedSownFQRAdapter(activity, cornSeedSownFQRDTOArrayList);
                    listview_sown_fqr_layout.setAdapter(cornSeedSownFQRAdapter);
                } else {
                    // Clears and refills the three sown lists from the local store, which drops
                    // any filtered rows still held.
                    sownVillageData();
                }

                break;
            // The detasseled, harvested and yield cases set the section visibility before
            // branching, so their section shows even if loading fails.
            case R.id.detasseled_layout_text:
                sown_layout.setVisibility(View.GONE);
                detasseled_layout.setVisibility(View.VISIBLE);
                harvested_layout.setVisibility(View.GONE);
                yield_layout.setVisibility(View.GONE);

                sown_layout_text.setBackgroundColor(Color.TRANSPARENT);
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    detasseled_layout_text.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                } else {
                    detasseled_layout_text.setBackground(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                }

                harvested_layout_text.setBackgroundColor(Color.TRANSPARENT);
                yield_layout_text.setBackgroundColor(Color.TRANSPARENT);

                sown_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                detasseled_button_TV.setTextColor(getResources().getColor(R.color.pure_white));
                harvested_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                yield_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));

                // Same choice as the sown tab: on the filter path the adapters wrap the lists that
                // getVillageFilterDataandLoad filled.
                if (checkFilter) {
                    cornSeedDetasseledVillageAdapter = new CornSeedDetasseledVillageAdapter(activity, cornSeedDetasseledVillageDTOArrayList);
                    listview_detasseled_village_layout.setAdapter(cornSeedDetasseledVillageAdapter);
                    cornSeedDetasseledHybridAdapter = new CornSeedDetasseledHybridAdapter(activity, cornSeedDetasseledHybridDTOArrayList);
                    listview_detasseled_hybrid_layout.setAdapter(cornSeedDetasseledHybridAdapter);
                    cornSeedDetasseledFQRAdapter = new CornSeedDetasseledFQRAdapter(activity, cornSeedDetasseledFQRDTOArrayList);
                    listview_detasseled_fqr_layout.setAdapter(cornSeedDetasseledFQRAdapter);
                } else {
                    detasseledListviewData();
                }
                break;
            // Harvested tab: shows the harvested section, highlights its header and rebuilds or
            // reloads the harvested lists.
            case R.id.harvested_layout_text:
                sown_layout.setVisibility(View.GONE);
                detasseled_layout.setVisibility(View.GONE);
                harvested_layout.setVisibility(View.VISIBLE);
                yield_layout.setVisibility(View.GONE);

                sown_layout_text.setBackgroundColor(Color.TRANSPARENT);
                detasseled_layout_text.setBackgroundColor(Color.TRANSPARENT);
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    harvested_layout_text.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                } else {
                    harvested_layout_text.setBackground(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                }
                yield_layout_text.setBackgroundColor(Color.TRANSPARENT);

                sown_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                detasseled_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                harvested_button_TV.setTextColor(getResources().getColor(R.color.pure_white));
                yield_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));

                if (checkFilter) {
                    cornSeedHarvestedVillageAdapter = new CornSeedHarvestedVillageAdapter(activity, cornSeedHarvestedVillageDTOArrayList);
                    listview_harvested_village_layout.setAdapter(cornSeedHarvestedVillageAdapter);
                    cornSeedHarvestedHybridAdapter = new CornSeedHarvestedHybridAdapter(activity, cornSeedHarvestedHybridDTOArrayList);
                    listview_harvested_hybrid_layout.setAdapter(cornSeedHarvestedHybridAdapter);
                    cornSeedHarvestedFQRAdapter = new CornSeedHarvestedFQRAdapter(activity, cornSeedHarvestedFQRDTOArrayList);
                    listview_harvested_fqr_layout.setAdapter(cornSeedHarvestedFQRAdapter);
                } else {
                    harvestedListviewData();
                }
                break;
            // Yield tab: shows the yield section and loads the yield lists, which name tons rather
            // than acres for villages and FQRs.
            case R.id.yield_layout_text:
                sown_layout.setVisibility(View.GONE);
                detasseled_layout.setVisibility(View.GONE);
                harvested_layout.setVisibility(View.GONE);
                yield_layout.setVisibility(View.VISIBLE);

                sown_layout_text.setBackgroundColor(Color.TRANSPARENT);
                detasseled_layout_text.setBackgroundColor(Color.TRANSPARENT);
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    yield_layout_text.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                } else {
                    yield_layout_text.setBackground(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                }
                harvested_layout_text.setBackgroundColor(Color.TRANSPARENT);

                sown_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                detasseled_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                harvested_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                yield_button_TV.setTextColor(getResources().getColor(R.color.pure_white));

                // The yield village and FQR rows carry tons from the filter reply, so the adapters
                // here show what that reply held.
                if (checkFilter) {
                    cornSeedYieldVillageAdapter = new CornSeedYieldVillageAdapter(activity, cornSeedYieldVillageDTOArrayList);
                    listview_yield_village_layout.setAdapter(cornSeedYieldVillageAdapter);
                    cornSeedYieldHybridAdapter = new CornSeedYieldHybridAdapter(activity, cornSeedYieldHybridDTOArrayList);
                    listview_yield_hybrid_layout.setAdapter(cornSeedYieldHybridAdapter);
                    cornSeedYieldFQRAdapter = new CornSeedYieldFQRAdapter(activity, cornSeedYieldFQRDTOArrayList);
                    listview_yield_fqr_layout.setAdapter(cornSeedYieldFQRAdapter);
                } else {
                    yieldListviewData();
                }
                break;
        }
    }

    /**
     * Receives every successful reply from the requests above. The keys present decide the path:
     * "default_tiles" means an unfiltered dashboard and "countinfo" a village or hybrid filter. A
     * reply with both keys takes only the first path, and one with neither only dismisses the
     * dialog.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {
        // Checked before "countinfo", so a reply containing both keys is treated as a default
        // dashboard.
        if (response.has("default_tiles")) {
            // Clears every stage list first, so a list left out of the reload does not keep rows
            // from an earlier filter.
            cornSeedSownDTOArrayList.clear();
            cornSeedSownVillageDTOArrayList.clear();
            cornSeedSownHybridDTOArrayList.clear();
            cornSeedSownFQRDTOArrayList.clear();

            cornSeedDetasseledVillageDTOArrayList.clear();
            cornSeedDetasseledHybridDTOArrayList.clear();
            cornSeedDetasseledFQRDTOArrayList.clear();

            cornSeedHarvestedVillageDTOArrayList.clear();
            cornSeedHarvestedHybridDTOArrayList.clear();
            cornSeedHarvestedFQRDTOArrayList.clear();

            cornSeedYieldVillageDTOArrayList.clear();
            cornSeedYieldHybridDTOArrayList.clear();
            cornSeedYieldFQRDTOArrayList.clear();
            // Parses the reply before getAndLoadData and setChartData read the lists back through
            // the DAO classes. Keep this order.
            CornSeedDashboardParser.cornSeedDashboardMainDTO(response);

            // Later tab taps will reload from the local store instead of reusing the lists.
            checkFilter = false;

            // Scrolls to the top after the current layout pass, since the refilled lists change
            // the content height.
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });

            // Fills the counts, cards, donuts, half circles and sown lists from the local store,
            // then draws the chart from the local travel rows.
            getAndLoadData();
            setChartData();
        } else if (response.has("countinfo")) {
            // Set before the lists are refilled, so tab taps from now on rebuild adapters from the
            // filter lists.
            checkFilter = true;
            cornSeedSownDTOArrayList.clear();
            cornSeedSownVillageDTOArrayList.clear();
            cornSeedSownHybridDTOArrayList.clear();
            cornSeedSownFQRDTOArrayList.clear();

            cornSeedDetasseledVillageDTOArrayList.clear();
            cornSeedDetasseledHybridDTOArrayList.clear();
            cornSeedDetasseledFQRDTOArrayList.clear();

            cornSeedHarvestedVillageDTOArrayList.clear();
            cornSeedHarvestedHybridDTOArrayList.clear();
            cornSeedHarvestedFQRDTOArrayList.clear();

            cornSeedYieldVillageDTOArrayList.clear();
            cornSeedYieldHybridDTOArrayList.clear();
            cornSeedYieldFQRDTOArrayList.clear();
            // Both branches do the same thing: scroll to the top and hand the whole reply to
            // getVillageFilterDataandLoad.
            if(hybridFilter_api) {
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                getVillageFilterDataandLoad(response);
            } else {
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                getVillageFilterDataandLoad(response);
            }
        }
        // Dismissed on every path, including a reply with neither key. A null dialog is skipped.
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Failure callback for all three requests. It closes the dialog and shows an error toast, and
     * the widgets keep whatever they showed before.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
        // CommonMethods builds the message from the Volley error.
        CommonMethods.displayErrorToast(error, activity);
    }


    /**
     * Fills the whole dashboard from the local store. The six lists are read first, then each
     * group of widgets is filled by its row position: activity rows 0 to 3 go to the four cards,
     * field emergence, crop health and crop uniformity rows 0 to 2 go to slots p1 to p3, and
     * earthing-up rows 0 and 1 go to the two half circles. Rows past those positions are ignored,
     * and slots with no row keep their previous contents.
     */
    public void getAndLoadData() {
        // Every DAO call here receives the object returned by DatabaseContext.getDBObject(1).
        cornSeedDefaultTitlesDTOS = CornSeedDefaultTitlesDAO.getInstance().getCornSeedDefaultTitles(DatabaseContext.getDBObject(1));
        cornSeedActivityDTOS = CornSeedActivityDAO.getInstance().getCornSeedActivityList(DatabaseContext.getDBObject(1));
        cornSeedFieldEmergenceDTOS = CornSeedFieldEmergenceDAO.getInstance().getCornSeedFieldEmergenceList(DatabaseContext.getDBObject(1));
        cornSeedCropHealthDTOS = CornSeedCropHealthDAO.getInstance().getCornSeedCropHealthList(DatabaseContext.getDBObject(1));
        cornSeedCropUniformityDTOS = CornSeedCropUniformityDAO.getInstance().getCornSeedCropUniformityList(DatabaseContext.getDBObject(1));
        cornSeedEarthingupDTOS = CornSeedEarthingUpDAO.getInstance().getCornSeedCropEarthingUpList(DatabaseContext.getDBObject(1));

        // only the first row holds the default titles
        for (int i = 0; i < 1; i++) {
            try {
                // With an empty titles list, get(0) throws and the catch leaves the counts
                // unchanged. cornSeedDefaultTitlesDTO then keeps its earlier value, which supplies
                // the units used below.
                cornSeedDefaultTitlesDTO = cornSeedDefaultTitlesDTOS.get(i);
                // Counts are shown as stored, without the zero placeholder the cards use.
                village_value_TV.setText(cornSeedDefaultTitlesDTO.getVillageCount());
                grower_value_TV.setText(cornSeedDefaultTitlesDTO.getGrowerCount());
                hybrid_value_TV.setText(cornSeedDefaultTitlesDTO.getHybridCount());
                plots_value_TV.setText(cornSeedDefaultTitlesDTO.getFQRCount());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Wraps the whole loop, so a null activity list ends only this group and the groups below
        // still load.
        try {
            for (int i = 0; i < cornSeedActivityDTOS.size(); i++) {
                cornSeedActivityDTO = cornSeedActivityDTOS.get(i);

                // Card chosen by row position: 0 standing, 1 detasseled, 2 harvested, 3 yield.
                switch (i) {
                    case 0:
                        try {
                            standing_text_TV.setText(cornSeedActivityDTO.getLabel());
                            // The unit comes from the default titles row, not from the activity
                            // row.
                            ac_standing_text_TV.setText(cornSeedDefaultTitlesDTO.getAreaUnit());

                            // "", "null" and "0" in any letter case all show as "0". A null value
                            // from the getter throws here, and the catch for this card skips the
                            // rest of it.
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

                            // Stays 0 for the placeholder values. Otherwise it is parsed through
                            // TextUtils.paseInt.
                            float standingp = 0;
                            if (cornSeedActivityDTO.getProgressbar().equalsIgnoreCase("") || cornSeedActivityDTO.getProgressbar().equalsIgnoreCase("null") || cornSeedActivityDTO.getProgressbar().equalsIgnoreCase("0"))
                                standingp = 0;
                            else
                                standingp = TextUtils.paseInt(cornSeedActivityDTO.getProgressbar());
                            try {
                                // Math.round of a whole float returns the same int, so for example
                                // 42 animates the bar to step 42.
                                loadStandingProgressbars(Math.round(standingp));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Detasseled card. Its value and left-bottom text are normalized first and set
                    // together afterwards.
                    case 1:
                        try {
                            datasseled_text_TV.setText(cornSeedActivityDTO.getLabel());
                            ac_datasseled_text_TV.setText(cornSeedDefaultTitlesDTO.getAreaUnit());

                            // Same placeholder rule as the standing card, applied to a local
                            // before setText.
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

                            // Set only after both values are normalized, so a failure while
                            // normalizing leaves both texts unchanged.
                            detasseled_value_TV.setText(mainValue);
                            leftbottom_datasseled_TV.setText(leftBottom);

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
                    // Harvested card. Its progress value is a single number, so it is parsed
                    // without splitting.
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
                                // Rounds to the nearest step. For example, "42.6" gives 43. A
                                // non-numeric value throws, and the catch leaves the bar as it
                                // was.
                                loadHarvestedProgressbars(Math.round(Float.parseFloat(cornSeedActivityDTO.getProgressbar())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // Yield card. It differs from the others only in taking the weight unit.
                    case 3:
                        try {
                            yield_text_TV.setText(cornSeedActivityDTO.getLabel());
                            // Weight unit instead of area unit, because this card shows yield.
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
                                // For example, "67.5" rounds to 68 steps.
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
        // Field emergence group. Each row fills the area text, the germination label and the bar
        // for its slot.
        try {
            // Only rows 0, 1 and 2 have a case. Further rows are read and then ignored.
            for (int i = 0; i < cornSeedFieldEmergenceDTOS.size(); i++) {
                cornSeedFieldEmergenceDTO = cornSeedFieldEmergenceDTOS.get(i);
                // Slot chosen by row position, p1 to p3.
                switch (i) {
                    case 0:
                        try {
                            // The text shows the raw area string. The bar below uses its integer
                            // part as a share of the sown area.
                            field_emergence_p1_value_TV.setText(cornSeedFieldEmergenceDTO.getArea());
                            field_emergence_p1_textname.setText(cornSeedFieldEmergenceDTO.getGerminationPercentage());
                            // Truncated before calculatePercentage, which parses with
                            // Integer.parseInt and returns "0" for decimals. For example, area
                            // "12.7" becomes "12", and with sown area "40" that gives 1200 / 40 =
                            // "30".
                            String perce = cornSeedFieldEmergenceDTO.getArea();
                            try {
                                // The cast truncates toward zero, so "12.9" becomes 12, not 13.
                                perce = String.valueOf((int) Double.parseDouble(perce));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // In a finally block, so the bar is animated even when truncation
                                // failed. The raw string then goes to calculatePercentage, which
                                // yields "0" if it is not an integer.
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
        // Crop health group. Same steps as field emergence, with the crop health label and bars.
        try {
            for (int i = 0; i < cornSeedCropHealthDTOS.size(); i++) {
                cornSeedCropHealthDTO = cornSeedCropHealthDTOS.get(i);
                switch (i) {
                    case 0:
                        try {
                            // Shows the raw area. The bar's percentage is computed from the
                            // truncated area and the sown area, as in the group above.
                            crop_health_p1_value_TV.setText(cornSeedCropHealthDTO.getArea());
                            crop_health_p1_textname.setText(cornSeedCropHealthDTO.getCrophealth());
                            String perce = cornSeedCropHealthDTO.getArea();
                            try {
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

        // Crop uniformity group, following the same slot-by-position rule.
        try {
            for (int i = 0; i < cornSeedCropUniformityDTOS.size(); i++) {
                cornSeedCropUniformityDTO = cornSeedCropUniformityDTOS.get(i);
                switch (i) {
                    case 0:
                        try {
                            crop_uniformity_p1_value_TV.setText(cornSeedCropUniformityDTO.getArea());
                            crop_uniformity_p1_textname.setText(cornSeedCropUniformityDTO.getCropuniformity());
                            String perce = cornSeedCropUniformityDTO.getArea();
                            try {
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
        // Loads the sown lists and shows the sown section, so after a default load the sown tab's
        // section is on screen whichever tab was active before.
        sownVillageData();
        //Earthing Up

        try {
            // Earthing-up rows: row 0 feeds the earthing-up half circle and row 1 feeds weeding.
            for (int i = 0; i < cornSeedEarthingupDTOS.size(); i++) {
                cornSeedEarthingupDTO = cornSeedEarthingupDTOS.get(i);
                // Any rows after index 1 are ignored.
                switch (i) {
                    case 0:
                        try {
                            // The percentage text is shown as stored, so a value such as "45%"
                            // keeps its percent sign.
                            earthingup_percentage_value_TV.setText(cornSeedEarthingupDTO.getPercentage());
                            earthingup_text_TV.setText(cornSeedEarthingupDTO.getLabel());
                            // The percent sign is stripped inside getEarthingUpProgress before
                            // parsing.
                            getEarthingUpProgress(cornSeedEarthingupDTO.getPercentage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            // The weeding text is shown as stored, like the earthing-up text
                            // above.
                            weeding_percentage_value_TV.setText(cornSeedEarthingupDTO.getPercentage());
                            weeding_text_TV.setText(cornSeedEarthingupDTO.getLabel());
                            // getWeedingProgress also strips a trailing percent sign, but it has
                            // no special case for "null" or "", so those go through the parse
                            // failure path and end at 0.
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

    /**
     * Reloads the three sown lists from the local store, attaches fresh adapters and shows only
     * the sown section. It runs from getAndLoadData and from the sown tab when no filter is
     * active.
     */
    public void sownVillageData() {
        try {

            // Each call reads the local store again, so the lists reflect what was last stored.
            cornSeedSownVillageDTOS = CornSeedSownVillageDAO.getInstance().getCornSeedSownVillageList(DatabaseContext.getDBObject(1));
            cornSeedSownHybridDTOS = CornSeedSownHybridDAO.getInstance().getCornSeedSownHybridList(DatabaseContext.getDBObject(1));
            cornSeedSownFQRDTOS = CornSeedSownFQRDAO.getInstance().getCornSeedSownFQRList(DatabaseContext.getDBObject(1));

            // Cleared rather than replaced, because the row listeners read these same list objects
            // by position.
            cornSeedSownDTOArrayList.clear();
            cornSeedSownHybridDTOArrayList.clear();
            cornSeedSownFQRDTOArrayList.clear();

            // The DAO's own row objects are added, so cornSeedSownDTOArrayList holds the very
            // objects the DAO returned.
            for (int i = 0; i < cornSeedSownVillageDTOS.size(); i++) {
                cornSeedSownVillageDTO = cornSeedSownVillageDTOS.get(i);
                // cornSeedSownDTO only receives copies of each row's fields. It is not put into
                // any list.
                cornSeedSownDTO.setVillageId(cornSeedSownVillageDTO.getVillageId());
                cornSeedSownDTO.setVillageName(cornSeedSownVillageDTO.getVillageName());
                cornSeedSownDTO.setAcres(cornSeedSownVillageDTO.getAcres());
                cornSeedSownDTO.setPercentage(cornSeedSownVillageDTO.getPercentage());
                // Each village row goes into cornSeedSownDTOArrayList, which the sown village
                // adapter and the village tap listener both read.
                cornSeedSownDTOArrayList.add(cornSeedSownVillageDTO);
            }

            // Hybrid rows are added in DAO order, so list position equals the row shown.
            for (int i = 0; i < cornSeedSownHybridDTOS.size(); i++) {
                cornSeedSownHybridDTO = cornSeedSownHybridDTOS.get(i);
                cornSeedSownDTO.setHybridName(cornSeedSownHybridDTO.getHybridName());
                cornSeedSownDTO.setHybrid_Acres(cornSeedSownHybridDTO.getAcres());
                cornSeedSownDTO.setHybrid_percentage(cornSeedSownHybridDTO.getPercentage());
                cornSeedSownHybridDTOArrayList.add(cornSeedSownHybridDTO);
            }

            // FQR rows feed the list whose elements the FQR tap passes to FQRDashboardFragment.
            for (int i = 0; i < cornSeedSownFQRDTOS.size(); i++) {
                cornSeedSownFQRDTO = cornSeedSownFQRDTOS.get(i);
                cornSeedSownDTO.setFqrid(cornSeedSownFQRDTO.getFqrid());
                cornSeedSownDTO.setFqrname(cornSeedSownFQRDTO.getFqrname());
                cornSeedSownDTO.setFqr_Acres(cornSeedSownFQRDTO.getAcres());
                cornSeedSownDTO.setFqr_percentage(cornSeedSownFQRDTO.getPercentage());
                cornSeedSownFQRDTOArrayList.add(cornSeedSownFQRDTO);
            }

            // This adapter is kept in its field. The hybrid and FQR adapters below are locals with
            // the same names as the fields, so those fields are not updated here.
            cornSeedSownVillageAdapter = new CornSeedSownVillageAdapter(activity, cornSeedSownDTOArrayList);
            listview_sown_village_layout.setAdapter(cornSeedSownVillageAdapter);


            // The local adapter hides the field of the same name within this method.
            CornSeedSownHybridAdapter cornSeedSownHybridAdapter = new CornSeedSownHybridAdapter(activity, cornSeedSownHybridDTOArrayList);
            listview_sown_hybrid_layout.setAdapter(cornSeedSownHybridAdapter);

            CornSeedSownFQRAdapter cornSeedSownFQRAdapter = new CornSeedSownFQRAdapter(activity, cornSeedSownFQRDTOArrayList);
            listview_sown_fqr_layout.setAdapter(cornSeedSownFQRAdapter);

            // Reached only if the reads and loops above did not throw. Otherwise the sections keep
            // their earlier visibility.
            sown_layout.setVisibility(View.VISIBLE);
            detasseled_layout.setVisibility(View.GONE);
            harvested_layout.setVisibility(View.GONE);
            yield_layout.setVisibility(View.GONE);
        }catch (Exception e){
            // A null DAO list or any other failure stops the load here, and the lists keep
            // whatever was added before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Detasseled version of sownVillageData: it reloads the three detasseled lists from the local
     * store and shows only the detasseled section.
     */
    public void detasseledListviewData() {
        try {

            // Each list is read fresh on every tab tap taken without a filter.
            cornSeedDetasseledVillageDTOS = CornSeedDetasseledVillageDAO.getInstance().getCornSeedDetasseledVillageList(DatabaseContext.getDBObject(1));
            cornSeedDetasseledHybridDTOS = CornSeedDetasseledHybridDAO.getInstance().getCornSeedDetasseledHybridList(DatabaseContext.getDBObject(1));
            cornSeedDetasseledFQRDTOS = CornSeedDetasseledFQRDAO.getInstance().getCornSeedDetasseledFQRList(DatabaseContext.getDBObject(1));

            // Cleared in place, since the detasseled row listeners hold on to these lists.
            cornSeedDetasseledVillageDTOArrayList.clear();
            cornSeedDetasseledHybridDTOArrayList.clear();
            cornSeedDetasseledFQRDTOArrayList.clear();

            // Rows are added in DAO order, so a tap's position maps to the same row.
            for (int i = 0; i < cornSeedDetasseledVillageDTOS.size(); i++) {
                cornSeedDetasseledVillageDTO = cornSeedDetasseledVillageDTOS.get(i);
                cornSeedDetasseledDTO.setVillageId(cornSeedDetasseledVillageDTO.getVillageId());
                cornSeedDetasseledDTO.setVillageName(cornSeedDetasseledVillageDTO.getVillageName());
                cornSeedDetasseledDTO.setAcres(cornSeedDetasseledVillageDTO.getAcres());
                cornSeedDetasseledDTO.setPercentage(cornSeedDetasseledVillageDTO.getPercentage());
                // Prints each village name to standard output while loading.
                System.out.println("====cornSeedDetasseledVillageDTO.getVillageName() : " + cornSeedDetasseledVillageDTO.getVillageName());
                cornSeedDetasseledVillageDTOArrayList.add(cornSeedDetasseledVillageDTO);
            }

            for (int i = 0; i < cornSeedDetasseledHybridDTOS.size(); i++) {
                cornSeedDetasseledHybridDTO = cornSeedDetasseledHybridDTOS.get(i);
                cornSeedDetasseledDTO.setHybridName(cornSeedDetasseledHybridDTO.getHybridName());
                cornSeedDetasseledDTO.setHybrid_Acres(cornSeedDetasseledHybridDTO.getAcres());
                cornSeedDetasseledDTO.setHybrid_percentage(cornSeedDetasseledHybridDTO.getPercentage());
                cornSeedDetasseledHybridDTOArrayList.add(cornSeedDetasseledHybridDTO);
            }

            for (int i = 0; i < cornSeedDetasseledFQRDTOS.size(); i++) {
                cornSeedDetasseledFQRDTO = cornSeedDetasseledFQRDTOS.get(i);
                cornSeedDetasseledDTO.setFqrid(cornSeedDetasseledFQRDTO.getFqrid());
                cornSeedDetasseledDTO.setFqrname(cornSeedDetasseledFQRDTO.getFqrname());
                cornSeedDetasseledDTO.setFqr_Acres(cornSeedDetasseledFQRDTO.getAcres());
                cornSeedDetasseledDTO.setFqr_percentage(cornSeedDetasseledFQRDTO.getPercentage());
                cornSeedDetasseledFQRDTOArrayList.add(cornSeedDetasseledFQRDTO);
            }

            // A local adapter. The field cornSeedDetasseledVillageAdapter is left as onClick last
            // set it.
            CornSeedDetasseledVillageAdapter cornSeedDetasseledVillageAdapter = new CornSeedDetasseledVillageAdapter(activity, cornSeedDetasseledVillageDTOArrayList);
            listview_detasseled_village_layout.setAdapter(cornSeedDetasseledVillageAdapter);


            CornSeedDetasseledHybridAdapter cornSeedDetasseledHybridAdapter = new CornSeedDetasseledHybridAdapter(activity, cornSeedDetasseledHybridDTOArrayList);
            listview_detasseled_hybrid_layout.setAdapter(cornSeedDetasseledHybridAdapter);

            CornSeedDetasseledFQRAdapter cornSeedDetasseledFQRAdapter = new CornSeedDetasseledFQRAdapter(activity, cornSeedDetasseledFQRDTOArrayList);
            listview_detasseled_fqr_layout.setAdapter(cornSeedDetasseledFQRAdapter);

            // As with the sown loader, this runs only if everything above succeeded.
            sown_layout.setVisibility(View.GONE);
            detasseled_layout.setVisibility(View.VISIBLE);
            harvested_layout.setVisibility(View.GONE);
            yield_layout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Harvested version of the loader: it reloads the three harvested lists from the local store
     * and shows only the harvested section.
     */
    public void harvestedListviewData() {
        try {

            // Read fresh on each call, as in the other loaders.
            cornSeedHarvestedVillageDTOS = CornSeedHarvestedVillageDAO.getInstance().getCornSeedHarvestedVillageList(DatabaseContext.getDBObject(1));
            cornSeedHarvestedHybridDTOS = CornSeedHarvestedHybridDAO.getInstance().getCornSeedHarvestedHybridList(DatabaseContext.getDBObject(1));
            cornSeedHarvestedFQRDTOS = CornSeedHarvestedFQRDAO.getInstance().getCornSeedHarvestedFQRList(DatabaseContext.getDBObject(1));

            cornSeedHarvestedVillageDTOArrayList.clear();
            cornSeedHarvestedHybridDTOArrayList.clear();
            cornSeedHarvestedFQRDTOArrayList.clear();

            for (int i = 0; i < cornSeedHarvestedVillageDTOS.size(); i++) {
                cornSeedHarvestedVillageDTO = cornSeedHarvestedVillageDTOS.get(i);
                cornSeedHarvestedDTO.setVillageId(cornSeedHarvestedVillageDTO.getVillageId());
                cornSeedHarvestedDTO.setVillageName(cornSeedHarvestedVillageDTO.getVillageName());
                cornSeedHarvestedDTO.setAcres(cornSeedHarvestedVillageDTO.getAcres());
                cornSeedHarvestedDTO.setPercentage(cornSeedHarvestedVillageDTO.getPercentage());
                cornSeedHarvestedVillageDTOArrayList.add(cornSeedHarvestedVillageDTO);
            }

            for (int i = 0; i < cornSeedHarvestedHybridDTOS.size(); i++) {
                cornSeedHarvestedHybridDTO = cornSeedHarvestedHybridDTOS.get(i);
                cornSeedHarvestedDTO.setHybridName(cornSeedHarvestedHybridDTO.getHybridName());
                cornSeedHarvestedDTO.setHybrid_Acres(cornSeedHarvestedHybridDTO.getAcres());
                cornSeedHarvestedDTO.setHybrid_percentage(cornSeedHarvestedHybridDTO.getPercentage());
                cornSeedHarvestedHybridDTOArrayList.add(cornSeedHarvestedHybridDTO);
            }

            for (int i = 0; i < cornSeedHarvestedFQRDTOS.size(); i++) {
                cornSeedHarvestedFQRDTO = cornSeedHarvestedFQRDTOS.get(i);
                cornSeedHarvestedDTO.setHybridName(cornSeedHarvestedFQRDTO.getFqrname());
                cornSeedHarvestedDTO.setHybrid_Acres(cornSeedHarvestedFQRDTO.getAcres());
                cornSeedHarvestedDTO.setHybrid_percentage(cornSeedHarvestedFQRDTO.getPercentage());
                cornSeedHarvestedFQRDTOArrayList.add(cornSeedHarvestedFQRDTO);
            }

            // Local adapters again, each built on a list that was cleared and refilled above.
            CornSeedHarvestedVillageAdapter cornSeedHarvestedVillageAdapter = new CornSeedHarvestedVillageAdapter(activity, cornSeedHarvestedVillageDTOArrayList);
            listview_harvested_village_layout.setAdapter(cornSeedHarvestedVillageAdapter);


            CornSeedHarvestedHybridAdapter cornSeedHarvestedHybridAdapter = new CornSeedHarvestedHybridAdapter(activity, cornSeedHarvestedHybridDTOArrayList);
            listview_harvested_hybrid_layout.setAdapter(cornSeedHarvestedHybridAdapter);

            CornSeedHarvestedFQRAdapter cornSeedHarvestedFQRAdapter = new CornSeedHarvestedFQRAdapter(activity, cornSeedHarvestedFQRDTOArrayList);
            listview_harvested_fqr_layout.setAdapter(cornSeedHarvestedFQRAdapter);

            sown_layout.setVisibility(View.GONE);
            detasseled_layout.setVisibility(View.GONE);
            harvested_layout.setVisibility(View.VISIBLE);
            yield_layout.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Yield version of the loader: it reloads the three yield lists from the local store and shows
     * only the yield section.
     */
    public void yieldListviewData() {
        try {
            // The this prefixes make no difference, since no local has these names.
            this.cornSeedYieldVillageDTOS = CornSeedYieldVillageDAO.getInstance().getCornSeedYieldVillageList(DatabaseContext.getDBObject(1));
            this.cornSeedYieldHybridDTOS = CornSeedYieldHybridDAO.getInstance().getCornSeedYieldHybridList(DatabaseContext.getDBObject(1));
            this.cornSeedYieldFQRDTOS = CornSeedYieldFQRDAO.getInstance().getCornSeedYieldFQRList(DatabaseContext.getDBObject(1));
            this.cornSeedYieldVillageDTOArrayList.clear();
            this.cornSeedYieldHybridDTOArrayList.clear();
            this.cornSeedYieldFQRDTOArrayList.clear();
            for (int i = 0; i < this.cornSeedYieldVillageDTOS.size(); i++) {
                this.cornSeedYieldVillageDTO = this.cornSeedYieldVillageDTOS.get(i);
                this.cornSeedYieldDTO.setVillageId(this.cornSeedYieldVillageDTO.getVillageId());
                this.cornSeedYieldDTO.setVillageName(this.cornSeedYieldVillageDTO.getVillageName());
                // Yield village rows carry tons, and this copies them into the scratch object's
                // acres field.
                this.cornSeedYieldDTO.setAcres(this.cornSeedYieldVillageDTO.getTons());
                this.cornSeedYieldDTO.setPercentage(this.cornSeedYieldVillageDTO.getPercentage());
                this.cornSeedYieldVillageDTOArrayList.add(this.cornSeedYieldVillageDTO);
            }
            for (int i = 0; i < this.cornSeedYieldHybridDTOS.size(); i++) {
                this.cornSeedYieldHybridDTO = this.cornSeedYieldHybridDTOS.get(i);
                this.cornSeedYieldDTO.setHybridName(this.cornSeedYieldHybridDTO.getHybridName());
                this.cornSeedYieldDTO.setHybrid_Acres(this.cornSeedYieldHybridDTO.getAcres());
                this.cornSeedYieldDTO.setHybrid_percentage(this.cornSeedYieldHybridDTO.getPercentage());
                this.cornSeedYieldHybridDTOArrayList.add(this.cornSeedYieldHybridDTO);
            }
            for (int i = 0; i < this.cornSeedYieldFQRDTOS.size(); i++) {
                this.cornSeedYieldFQRDTO = this.cornSeedYieldFQRDTOS.get(i);
                this.cornSeedYieldDTO.setHybridName(this.cornSeedYieldFQRDTO.getFqrname());
                this.cornSeedYieldDTO.setHybrid_Acres(this.cornSeedYieldFQRDTO.getFqrid());
                this.cornSeedYieldDTO.setHybrid_percentage(this.cornSeedYieldFQRDTO.getPercentage());
                System.out.println("====ccornSeedHarvestedFQRDTO.getFqrname() : " + this.cornSeedYieldFQRDTO.getFqrname());
                this.cornSeedYieldFQRDTOArrayList.add(this.cornSeedYieldFQRDTO);
            }
            // Fresh adapters over the refilled yield lists.
            CornSeedYieldVillageAdapter cornSeedYieldVillageAdapter = new CornSeedYieldVillageAdapter(this.activity, this.cornSeedYieldVillageDTOArrayList);
            this.listview_yield_village_layout.setAdapter(cornSeedYieldVillageAdapter);
            CornSeedYieldHybridAdapter cornSeedYieldHybridAdapter = new CornSeedYieldHybridAdapter(this.activity, this.cornSeedYieldHybridDTOArrayList);
            this.listview_yield_hybrid_layout.setAdapter(cornSeedYieldHybridAdapter);
            CornSeedYieldFQRAdapter cornSeedYieldFQRAdapter = new CornSeedYieldFQRAdapter(this.activity, this.cornSeedYieldFQRDTOArrayList);
            this.listview_yield_fqr_layout.setAdapter(cornSeedYieldFQRAdapter);
            // Only the yield section stays shown. This is
            // reached only if every step above succeeded.
            this.sown_layout.setVisibility(View.GONE);
            this.detasseled_layout.setVisibility(View.GONE);
            this.harvested_layout.setVisibility(View.GONE);
            this.yield_layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns value as a whole percentage of total, as text, padded to two characters below 10.
     * Both arguments are parsed with Integer.parseInt, so decimals, null or an empty string make
     * it return "0".
     */
    public String calculatePercentage(String value, String total) {
        // The fallback result whenever parsing or division throws.
        String result = "0";
        try {
            // Integer arithmetic truncates. For example, "12" and "40" give 1200 / 40 = 30, and
            // "7" and "40" give 700 / 40 = 17. A total of "0" throws ArithmeticException, which
            // the catch turns into "0".
            int percentage = (Integer.parseInt(value) * 100) / Integer.parseInt(total);
            // Pads single digits. For example, "3" of "50" gives 6, returned as "06", which the
            // bar methods parse back to 6.
            if (percentage < 10) {
                result = "0" + percentage;
            } else {
                // Values of 10 or more, including results above 100 when value exceeds total, are
                // returned as they are.
                result = String.valueOf(percentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always a string. Callers pass it straight to a bar method, which parses it back to an
        // int.
        return result;
    }


    /**
     * Animates the standing card bar from 0 to pvalue, one step every 20 ms, on a new thread. Each
     * step is posted through handler, so setProgress runs on the handler's thread. A value of 0 or
     * less starts no steps and leaves the bar at 0.
     */
    public void loadStandingProgressbars(final int pvalue) {
        try {
            // Reset on the calling thread before the new thread starts.
            this.StandingpStatus = 0;
            // Claims a new generation. For example, if a call with 80 has shown 10 steps and a
            // call with 30 arrives, standingRun goes from 1 to 2, the older loop exits at its next
            // check, and its queued steps do nothing.
            final int generation = ++this.standingRun;
            // A plain thread per call, ending once the loop reaches pvalue or a newer call
            // supersedes it.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        int step = 0;
                        // Stops either at pvalue or as soon as a newer call changes standingRun,
                        // whichever comes first.
                        while (generation == CornSeedDashboardFragment.this.standingRun && step < pvalue) {
                            step++;
                            // Copied into a final local so each posted runnable shows its own step
                            // instead of a later value.
                            final int shown = step;
                            // Posting keeps all view access on the handler's looper thread, and
                            // posted steps run in the order they were posted.
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    // Steps from an older animation are dropped once a newer call
                                    // has started, so the bar ends at the latest value.
                                    if (generation == CornSeedDashboardFragment.this.standingRun) {
                                        CornSeedDashboardFragment.this.StandingpStatus = shown;
                                        CornSeedDashboardFragment.this.standing_progressBar.setProgress(shown);
                                    }
                                }
                            });
                            // An interrupt only cuts the current pause short. The loop goes on
                            // with the next step.
                            try {
                                // About 20 ms per step, so a bar going to 50 takes at least one
                                // second.
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            // standing_zero is set every time the bar starts, whatever pvalue is.
            this.standing_zero = true;
            // If the caller is on the handler's own thread, this reset runs before any posted
            // step, because posted runnables wait until the current work on that thread finishes.
            this.standing_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detasseled card bar. It works like loadStandingProgressbars, but with detasseledRun as its
     * generation counter.
     */
    public void loadDetasseledProgressbars(final int pvalue) {
        try {
            this.DetasseledpStatus = 0;
            // A new generation makes any earlier detasseled animation stop and drop its queued
            // steps.
            final int generation = ++this.detasseledRun;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        int step = 0;
                        while (generation == CornSeedDashboardFragment.this.detasseledRun && step < pvalue) {
                            step++;
                            final int shown = step;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    if (generation == CornSeedDashboardFragment.this.detasseledRun) {
                                        CornSeedDashboardFragment.this.DetasseledpStatus = shown;
                                        CornSeedDashboardFragment.this.detasseled_progressBar.setProgress(shown);
                                    }
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            this.detasseled_zero = true;
            this.detasseled_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Harvested card bar, animated with its own generation counter harvestedRun.
     */
    public void loadHarvestedProgressbars(final int pvalue) {
        try {
            this.HarvestedpStatus = 0;
            final int generation = ++this.harvestedRun;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        int step = 0;
                        while (generation == CornSeedDashboardFragment.this.harvestedRun && step < pvalue) {
                            step++;
                            final int shown = step;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    if (generation == CornSeedDashboardFragment.this.harvestedRun) {
                                        CornSeedDashboardFragment.this.HarvestedpStatus = shown;
                                        CornSeedDashboardFragment.this.harvested_progressBar.setProgress(shown);
                                    }
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            this.harvested_zero = true;
            this.harvested_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Yield card bar, animated with its own generation counter yieldRun.
     */
    public void loadYieldProgressbars(final int pvalue) {
        try {
            this.YieldpStatus = 0;
            final int generation = ++this.yieldRun;
            new Thread(new Runnable() {
                public void run() {
                    try {
                        int step = 0;
                        while (generation == CornSeedDashboardFragment.this.yieldRun && step < pvalue) {
                            step++;
                            final int shown = step;
                            CornSeedDashboardFragment.this.handler.post(new Runnable() {
                                public void run() {
                                    if (generation == CornSeedDashboardFragment.this.yieldRun) {
                                        CornSeedDashboardFragment.this.YieldpStatus = shown;
                                        CornSeedDashboardFragment.this.yield_progressBar.setProgress(shown);
                                    }
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();
            this.yield_zero = true;
            this.yield_progressBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the load methods, this resets its counter, so each call animates from 0 up to the
     * given value.
     */
    public void field_Emergence_Progressbar_One(final String value) {
        // Reset on the caller's thread. The worker then counts up to the parsed value.
        this.Field_emergence_pStatus1 = 0;
        // Clears the bar at once, so a smaller new value does not briefly show the old height.
        this.fieled_emergence_progressbar_one.setProgress(0);
        // A new thread per call. Unlike the card bars, it has no generation check.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // value is parsed again on every pass. A non-numeric value throws
                    // NumberFormatException on the first pass, the catch ends the thread, and the
                    // bar stays at 0.
                    while (CornSeedDashboardFragment.this.Field_emergence_pStatus1 < Integer.parseInt(value)) {
                        // Incremented on the worker thread. Posted runnables read the field later
                        // on the handler's thread.
                        CornSeedDashboardFragment.this.Field_emergence_pStatus1++;
                        // Each post carries no value of its own. It shows whatever the counter
                        // holds when it runs.
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                // Reads the shared counter at run time, so several queued posts
                                // can show the same value.
                                CornSeedDashboardFragment.this.fieled_emergence_progressbar_one.setProgress(CornSeedDashboardFragment.this.Field_emergence_pStatus1);
                            }
                        });
                        try {
                            // 20 ms per step. For example, "30" takes at least 600 ms to fill.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        // The counter and the displayed bar were already reset above.
        if (this.donut_one_zero1) {
            // Runs on the calling thread right after the worker starts. If the caller is the
            // handler's thread, this happens before the first posted step.
            this.fieled_emergence_progressbar_one.setProgress(0);
        }
    }

    /**
     * Second field emergence bar. Same pattern as the first, with its own counter and bar.
     */
    public void field_Emergence_Progressbar_Two(final String value) {
        this.Field_emergence_pStatus2 = 0;
        this.fieled_emergence_progressbar_two.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.Field_emergence_pStatus2 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.Field_emergence_pStatus2++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.fieled_emergence_progressbar_two.setProgress(CornSeedDashboardFragment.this.Field_emergence_pStatus2);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        // Uses donut_two_zero1, the flag the empty "donut" branch sets for slot p2.
        if (this.donut_two_zero1) {
            this.fieled_emergence_progressbar_two.setProgress(0);
        }
    }

    /**
     * Third field emergence bar, with its own counter and flag donut_three_zero1.
     */
    public void field_Emergence_Progressbar_Three(final String value) {
        this.Field_emergence_pStatus3 = 0;
        this.fieled_emergence_progressbar_three.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.Field_emergence_pStatus3 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.Field_emergence_pStatus3++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.fieled_emergence_progressbar_three.setProgress(CornSeedDashboardFragment.this.Field_emergence_pStatus3);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        // donut_three_zero1 is set only when the "donut" array is empty.
        if (this.donut_three_zero1) {
            this.fieled_emergence_progressbar_three.setProgress(0);
        }
    }

    /**
     * Same resetting pattern for the first crop health bar, zeroed on screen when
     * donut_one_zero2 is set.
     */
    public void crop_health_Progressbar_One(final String value) {
        // Counter reset on the calling thread, as in the field emergence bars.
        this.crop_health_pStatus1 = 0;
        this.crop_health_progressbar_one.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_health_pStatus1 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_health_pStatus1++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_health_progressbar_one.setProgress(CornSeedDashboardFragment.this.crop_health_pStatus1);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        // donut_one_zero2 is set by the empty "donut_two" branch for slot p1.
        if (this.donut_one_zero2) {
            this.crop_health_progressbar_one.setProgress(0);
        }
    }

    /**
     * Second crop health bar, with counter crop_health_pStatus2 and flag donut_two_zero2.
     */
    public void crop_health_Progressbar_Two(final String value) {
        this.crop_health_pStatus2 = 0;
        this.crop_health_progressbar_two.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_health_pStatus2 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_health_pStatus2++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_health_progressbar_two.setProgress(CornSeedDashboardFragment.this.crop_health_pStatus2);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_two_zero2) {
            this.crop_health_progressbar_two.setProgress(0);
        }
    }

    /**
     * Third crop health bar, with counter crop_health_pStatus3 and flag donut_three_zero2.
     */
    public void crop_health_Progressbar_Three(final String value) {
        this.crop_health_pStatus3 = 0;
        this.crop_health_progressbar_three.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_health_pStatus3 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_health_pStatus3++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_health_progressbar_three.setProgress(CornSeedDashboardFragment.this.crop_health_pStatus3);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_three_zero2) {
            this.crop_health_progressbar_three.setProgress(0);
        }
    }

    /**
     * Same resetting pattern for the first crop uniformity bar, with the loop bound noted
     * below.
     */
    public void crop_Uniformity_Progressbar_One(final String value) {
        this.crop_uniformity_pStatus1 = 0;
        this.crop_uniformity_progressbar_one.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A non-numeric value throws here before the loop, and the catch below ends
                    // the thread with the bar at 0.
                    int i = Integer.parseInt(value);
                    // This loop alone parses value once, and it stops at the value. For example,
                    // "40" leaves the counter at 40.
                    while (CornSeedDashboardFragment.this.crop_uniformity_pStatus1 < i) {
                        CornSeedDashboardFragment.this.crop_uniformity_pStatus1++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_uniformity_progressbar_one.setProgress(CornSeedDashboardFragment.this.crop_uniformity_pStatus1);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_one_zero3) {
            this.crop_uniformity_progressbar_one.setProgress(0);
        }
    }

    /**
     * Second crop uniformity bar. It parses value on every pass, like the field emergence bars.
     */
    public void crop_Uniformity_Progressbar_Two(final String value) {
        this.crop_uniformity_pStatus2 = 0;
        this.crop_uniformity_progressbar_two.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_uniformity_pStatus2 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_uniformity_pStatus2++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_uniformity_progressbar_two.setProgress(CornSeedDashboardFragment.this.crop_uniformity_pStatus2);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_two_zero3) {
            this.crop_uniformity_progressbar_two.setProgress(0);
        }
    }

    /**
     * Third crop uniformity bar, zeroed on screen when donut_three_zero3 is set.
     */
    public void crop_Uniformity_Progressbar_Three(final String value) {
        this.crop_uniformity_pStatus3 = 0;
        this.crop_uniformity_progressbar_three.setProgress(0);
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (CornSeedDashboardFragment.this.crop_uniformity_pStatus3 < Integer.parseInt(value)) {
                        CornSeedDashboardFragment.this.crop_uniformity_pStatus3++;
                        CornSeedDashboardFragment.this.handler.post(new Runnable() {
                            public void run() {
                                CornSeedDashboardFragment.this.crop_uniformity_progressbar_three.setProgress(CornSeedDashboardFragment.this.crop_uniformity_pStatus3);
                            }
                        });
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
        if (this.donut_three_zero3) {
            this.crop_uniformity_progressbar_three.setProgress(0);
        }
    }



    /**
     * Animates the earthing-up half circle up to the percentage in per, one step per 20 ms. The
     * text is parsed inside the worker, so a bad value is caught there and gives 0 instead of
     * reaching the caller.
     */
    public void getEarthingUpProgress(final  String per) {
        // Animate the progress bar up to the given percentage on a background thread
        new Thread(new Runnable() {

            // The counter is shared with any earlier run of this method that is still counting.
            public void run() {
                try {
                    // Reset inside the worker, so the bar keeps counting from its old value until
                    // this thread starts.
                    earhing_up_progressbarpStatus = 0;
                    // Stays 0 when parsing fails, so the loop below does nothing.
                    int per_val = 0;
                    try {
                        String p1 = per;
                        // "null" and empty text are treated as "0". A null per throws on this call
                        // and ends in the catch, which also gives 0.
                        if (p1.equalsIgnoreCase("null") || p1.equalsIgnoreCase("")) {
                            p1 = "0";
                        }
                        // Keeps the text before the first percent sign. For example, "45%" gives
                        // 45. Decimals such as "45.5%" fail Integer.parseInt and give 0.
                        per_val = Integer.parseInt(p1.split("%")[0]);
                    } catch (Exception e) {
                        // A parse failure leaves the bar at 0 instead of ending the thread.
                        per_val = 0;
                        e.printStackTrace();
                    }
                    // Counts up to per_val. Values above the bar's range are passed on unchanged
                    // to setCurrentValues.
                    while (earhing_up_progressbarpStatus < per_val) {
                        earhing_up_progressbarpStatus += 1;
                        // Update the progress bar on the UI thread
                        handler.post(new Runnable() {
                            public void run() {
                                // Reads the shared counter when the post runs, not the value
                                // current when it was posted.
                                earthingup_semicircularprogressbar.setCurrentValues(earhing_up_progressbarpStatus);
                            }
                        });
                        try {
                            // Sleep for 20 milliseconds.
                            //Just to display the progress slowly
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Runs on the caller's thread right after the worker starts.
        if (earthingup_zero) {
            earthingup_semicircularprogressbar.setCurrentValues(0);
        }
    }


    /**
     * Weeding half circle, animated like getEarthingUpProgress. It has no "null" or empty check,
     * so those values end at 0 through the parse failure path.
     */
    public void getWeedingProgress(final  String percentage){
        // Animate the progress bar up to the given percentage on a background thread
        new Thread(new Runnable() {
            public void run() {
              try {
                  // Reset on the worker thread when it starts, as in the earthing-up method.
                  weeding_progressbarpStatus = 0;
                  int percentage_value = 0;
                  try {
                      // For example, "62%" gives 62, while "null" throws NumberFormatException and
                      // gives 0.
                      percentage_value = Integer.parseInt(percentage.split("%")[0]);
                  } catch (Exception e) {
                      percentage_value = 0;
                      e.printStackTrace();
                  }
                  // One step per pass until the parsed value is reached.
                  while (weeding_progressbarpStatus < percentage_value) {
                      weeding_progressbarpStatus += 1;
                      // Update the progress bar on the UI thread
                      handler.post(new Runnable() {
                          public void run() {
                              // Applied on the handler's thread, with the counter as it stands
                              // when this runs.
                              weeding_semicircularprogressbar.setCurrentValues(weeding_progressbarpStatus);
                          }
                      });
                      try {
                          // Sleep for 20 milliseconds.
                          //Just to display the progress slowly
                          Thread.sleep(20);
                      } catch (InterruptedException e) {
                          e.printStackTrace();
                      }
                  }
              }catch (Exception e){
                  e.printStackTrace();
              }
            }
        }).start();
        // Runs right after the worker starts, on the calling thread.
        if (weeding_zero){
            weeding_semicircularprogressbar.setCurrentValues(0);
        }
    }


    /**
     * Builds the x labels, one submitted date per travel row in list order. A null list gives an
     * empty label list.
     */
    private ArrayList<String> setXAxisValues(ArrayList<CornSeedTravelDTO> dto) {
        ArrayList<String> xAxis = new ArrayList<>();
        if (dto != null) {
            for (int i = 0; i < dto.size(); i++) {
                // Dates are used as they are stored, so the label text and order follow the DAO.
                xAxis.add(dto.get(i).getPurposeValuesSubmittedDate());
            }
        }
        return xAxis;
    }

    /**
     * Builds one chart point per travel row, with the row's position as its x index, so point i
     * sits under label i from setXAxisValues.
     */
    private ArrayList<Entry> setYAxisValues(ArrayList<CornSeedTravelDTO> dto) {
        ArrayList<Entry> yAxis = new ArrayList<>();
        if (dto != null) {
            for (int i = 0; i < dto.size(); i++) {
                // A non-numeric area throws NumberFormatException out of this method and out of
                // setChartData, because neither catches it.
                float val =  Float.parseFloat(dto.get(i).getArea());
                // Entry(value, xIndex). For example, the third row with area "12.5" becomes
                // Entry(12.5f, 2).
                yAxis.add(new Entry(val, i));
            }
        }
        return yAxis;
    }

    /**
     * Rebuilds the chart from the local travel rows: one dataset labeled "Daily Sown", with filled
     * area, and the dates as x labels.
     */
    private void setChartData() {
        ArrayList<String> xAxis;
        ArrayList<Entry> yAxis;
        ArrayList<CornSeedTravelDTO> dto = new ArrayList<>();
        // The DAO result replaces the empty list created on the line above.
        dto = CornSeedTravelDAO.getInstance().getCornSeedTravelList(DatabaseContext.getDBObject(1));
        xAxis = setXAxisValues(dto);
        yAxis = setYAxisValues(dto);
        // Both chart builders use the same legend label and styling. Only the source of the values
        // differs.
        LineDataSet dataSet = new LineDataSet(yAxis, "Daily Sown");
        // Fill alpha runs from 0 to 255, so 110 makes the area under the line a little under half
        // opaque.
        dataSet.setFillAlpha(110);
        dataSet.setFillColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setCircleColor(getResources().getColor(R.color.colorPrimaryDark));
        // Replaces the single color set by setColor above, so the line is drawn with the
        // JOYFUL_COLORS template. Swapping these two calls would change the line color.
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(true);
        // Small value labels, since a point is drawn for every date.
        dataSet.setValueTextSize(5f);
        // Fills the area under the line with the fill color and alpha set above.
        dataSet.setDrawFilled(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the datasets

        // Pairs the label list with the datasets by index. Both come from the same travel rows, so
        // their lengths match.
        LineData data = new LineData(xAxis, dataSets);

        // set data
        mChart.setData(data);
    }

    /**
     * Builds the chart from the dates and areas of a filter reply. date is used as the x labels
     * directly, and each area string becomes a point at its index.
     */
    private void setChartData_VillageFilter(ArrayList<String> date,ArrayList<String> areaacres){
        ArrayList<String> xAxis;
        ArrayList<Entry> yAxis;
        ArrayList<Entry> yAxisList = new ArrayList<>();
        // The caller's list is used as it is, without a copy, so later changes to it reach the
        // chart data.
        xAxis = date;
        for (int i = 0; i < areaacres.size(); i++) {
            // A non-numeric area throws NumberFormatException to the caller, where the outer catch
            // of getVillageFilterDataandLoad skips all later sections.
            float val =  Float.parseFloat(areaacres.get(i));
            yAxisList.add(new Entry(val, i));
        }
        yAxis = yAxisList;
        // Same styling as setChartData, so filtered and default charts look alike.
        LineDataSet dataSet = new LineDataSet(yAxis, "Daily Sown");
        dataSet.setFillAlpha(110);
        dataSet.setFillColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setColor(getResources().getColor(R.color.menu_active_colour));
        dataSet.setCircleColor(getResources().getColor(R.color.colorPrimaryDark));
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(true);
        dataSet.setValueTextSize(5f);
        dataSet.setDrawFilled(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the datasets

        LineData data = new LineData(xAxis, dataSets);

        // set data
        mChart.setData(data);
    }


    /**
     * Only logs the selected entry and the chart's visible x range and value bounds. Selecting a
     * point changes nothing else on the dashboard.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {


        // Logs at info level under fixed tags, which makes the selections easy to filter in
        // logcat.
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + mChart.getLowestVisibleXIndex() + ", high: " + mChart.getHighestVisibleXIndex());
        Log.i("MIN MAX", "xmin: " + mChart.getXChartMin() + ", xmax: " + mChart.getXChartMax() + ", ymin: " + mChart.getYChartMin() + ", ymax: " + mChart.getYChartMax());
    }

    /**
     * Called when a tap selects no point. It only logs.
     */
    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");

    }
     /**
      * Draws a filter reply straight from its JSON: summary counts, the four cards, three donut
      * groups, the half circles, the chart and the twelve stage lists. Each section runs only when
      * its key is present. A failure in a section without its own try stops every later section
      * through the outer catch.
      */
     public void getVillageFilterDataandLoad(JSONObject jsonObject) {
    // The outer catch ends the whole method, so sections above the failure stay applied and those
    // below keep their earlier contents.
    try {

    CornSeedDashboardMainDTO cornSeedDashboardMainDTO=new CornSeedDashboardMainDTO();

         // Each entry overwrites the four summary counts, so with several entries the last one
         // wins.
         if (jsonObject.has("countinfo")){
             JSONArray countinfo_list = jsonObject.getJSONArray("countinfo");
             for (int i = 0; i < countinfo_list.length(); i++) {
                 JSONObject jsonObject_inner = countinfo_list.getJSONObject(i);
                 // A fresh object per entry, so each one added to the list below stays separate.
                 CornSeedCountInfoDTO cornSeedCountInfoDTO=new CornSeedCountInfoDTO();
                 // A missing key stops the setters here, but the partly filled object is still
                 // shown and added below.
                 try {
                     cornSeedCountInfoDTO.setVillageCount(jsonObject_inner.getString("VillageCount"));
                     cornSeedCountInfoDTO.setGrowerCount(jsonObject_inner.getString("GrowerCount"));
                     cornSeedCountInfoDTO.setHybridCount(jsonObject_inner.getString("HybridCount"));
                     cornSeedCountInfoDTO.setFQRCount(jsonObject_inner.getString("FQRCount"));
                     cornSeedCountInfoDTO.setAreaUnit(jsonObject_inner.getString("AreaUnit"));
                     cornSeedCountInfoDTO.setWeightUnit(jsonObject_inner.getString("WeightUnit"));

                 } catch (Exception e) {
                     e.printStackTrace();
                 }

                 // If the setters above stopped early, the getters return whatever the DTO holds
                 // by default.
                 village_value_TV.setText(cornSeedCountInfoDTO.getVillageCount());
                 grower_value_TV.setText(cornSeedCountInfoDTO.getGrowerCount());
                 hybrid_value_TV.setText(cornSeedCountInfoDTO.getHybridCount());
                 plots_value_TV.setText(cornSeedCountInfoDTO.getFQRCount());
                 // Read outside the inner try, so a missing "AreaUnit" throws here and the outer
                 // catch ends the whole method. Only the standing card's unit is set here.
                 ac_standing_text_TV.setText(jsonObject_inner.getString("AreaUnit"));
                 seedCountInfoDTOArrayList.add(cornSeedCountInfoDTO);


             }
         }

        // The key is read with the spelling "avtivity_widget", which must match the reply exactly.
        if (jsonObject.has("avtivity_widget")){
         // getString also accepts a nested object, turning it into JSON text, so this works
         // whether the service sends an object or a string holding one.
         String avtivity_widget=jsonObject.getString("avtivity_widget");
         // Parses that text back into an object to read the card fields.
         JSONObject activity_jsonobject=new JSONObject(avtivity_widget);
         String standing_label=activity_jsonobject.getString("label");
            System.out.println("__________label__________ :  "+standing_label);
         // A missing "label" throws JSONException, which the outer catch handles by skipping
         // everything after it.
         standing_text_TV.setText(activity_jsonobject.getString("label"));
            String rightbottom=activity_jsonobject.getString("RightBottom");
            // Same placeholder rule as getAndLoadData: "", "null" and "0" in any case show as "0".
            if (rightbottom.equalsIgnoreCase("")||rightbottom.equalsIgnoreCase("null")||rightbottom.equalsIgnoreCase("0")){
                rightbottom="0";
            }
         // Like the local path, the right-bottom value is shown in the right-top text view.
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
         // Parsed through TextUtils.paseInt, unlike the other three widgets, which round
         // Float.parseFloat.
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
     // Detasseled card from the filter reply, read with the same string-then-object step as the
     // activity widget.
     if (jsonObject.has("detasseled_widget")){

         String detasseled_widget=jsonObject.getString("detasseled_widget");
         // A malformed nested value throws JSONException here, which ends the method through the
         // outer catch.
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
         // May hold several comma-separated numbers. Only the first drives the bar.
         String Progressbar=detasseled_widget_json.getString("Progressbar");
            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                Progressbar="0";
                detasseled_zero=true;
                loadDetasseledProgressbars(0);
            }
            // Parsing has its own try, so a bad progress value logs and leaves the later sections
            // running.
            try {
                // For example, "42.6,10" splits into "42.6" and "10", and rounding the first gives
                // 43 steps.
                String[] split = Progressbar.split(",");
                detasseled_zero=false;
                int i = Math.round(Float.parseFloat(split[0]));
                loadDetasseledProgressbars(i);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
     // Harvested card from the filter reply. The value and left-bottom text are normalized first
     // and then set together.
     if (jsonObject.has("harvested_widget")){
           String harvested_widget= jsonObject.getString("harvested_widget");
            JSONObject harvestedve_widget_json=new JSONObject(harvested_widget);
            String harvested_label=harvestedve_widget_json.getString("label");
            // The label is shown as received, with no placeholder rule.
            harvested_text_TV.setText(harvestedve_widget_json.getString("label"));
            String MainValue = harvestedve_widget_json.getString("MainValue");
         if (MainValue.equalsIgnoreCase("")||MainValue.equalsIgnoreCase("null")||MainValue.equalsIgnoreCase("0")){
             MainValue="0";
         }
            String leftbottom=harvestedve_widget_json.getString("leftbottom");
         if (leftbottom.equalsIgnoreCase("")||leftbottom.equalsIgnoreCase("null")||leftbottom.equalsIgnoreCase("0")){
             leftbottom="0";
         }
            // Set only after both values are normalized.
            harvested_value_TV.setText(MainValue);
            leftbottom_harvested_TV.setText(leftbottom);
            // A single number, rounded like the local harvested card. Its parse is inside its own
            // try below.
            String Progressbar=harvestedve_widget_json.getString("Progressbar");
            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                Progressbar="0";
                harvested_zero=true;
                loadHarvestedProgressbars(0);
            }

            try {
                harvested_zero=false;
                int i = Math.round(Float.parseFloat(Progressbar));
                loadHarvestedProgressbars(i);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }



       }
       // Yield card. Unlike the widgets above, an if/else keeps the zero and numeric cases apart,
       // so only one animation starts.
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
            // No unit text is set for this card on the filter path. ac_yield_text_TV keeps its
            // earlier value.
            String Progressbar=yield_widget_json.getString("Progressbar");
            // "", "null" and "0" start a 0-step animation, which resets the bar to 0.
            if (Progressbar.equalsIgnoreCase("")||Progressbar.equalsIgnoreCase("null")||Progressbar.equalsIgnoreCase("0")){
                yield_zero=true;
                System.out.println("________pValue__  if in yield card : "+Progressbar);
                loadYieldProgressbars(0);

            }else {
                // A non-numeric value is logged, and the bar keeps its state.
                try {
                    // Math.round of a float rounds halves up. For example, "67.5" gives 68.
                    int pValue = Math.round(Float.parseFloat(Progressbar));
                    System.out.println("________pValue__ in yield card : "+pValue);
                    yield_zero=false;
                    loadYieldProgressbars(pValue);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


       }
       // Field emergence donut from the filter reply. An empty array zeroes all three slots, and
       // otherwise entries 0 to 2 fill slots p1 to p3.
       if (jsonObject.has("donut")){
                // Throws JSONException if "donut" is not an array, ending the method through the
                // outer catch.
                JSONArray activity_list = jsonObject.getJSONArray("donut");
         // An empty array puts zeros in every slot, because otherwise the slots would keep the
         // previous dashboard's values.
         if (activity_list.length()==0){
             field_emergence_p1_value_TV.setText("0");
             field_emergence_p1_textname.setText("");
             // Set before the bar call, so the call ends by putting the bar at 0 on the calling
             // thread.
             donut_one_zero1=true;
             // calculatePercentage("0","0") divides by zero, which it catches and turns into "0",
             // so the animation runs no steps.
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
         // Entries past index 2 are read but match no slot. With fewer than three entries, the
         // remaining slots keep their previous contents.
         for (int i = 0; i < activity_list.length(); i++) {
             // Read outside the per-entry try, so a non-object entry throws to the outer catch.
             JSONObject jsonObject_inner = activity_list.getJSONObject(i);

             // a failing entry is logged and the remaining entries are still shown
             try {
             // Slot chosen by entry position: 0 is p1, 1 is p2, 2 is p3.
             if (i==0){
                 // Stays null when the key is missing, and calculatePercentage turns a null total
                 // into "0".
                 String sownarea = null;
                 try {
                     // The share below uses this text as the total. A decimal such as "40.5" makes
                     // calculatePercentage return "0".
                     sownarea=jsonObject_inner.getString("sownarea");
                     if (sownarea.equalsIgnoreCase(null)){
                         sownarea="0";
                     }
                 }catch (Exception e){
                     e.printStackTrace();

                 }
                 // The text shows the raw area. The bar uses its truncated value.
                 field_emergence_p1_value_TV.setText(jsonObject_inner.getString("area"));
                 field_emergence_p1_textname.setText(jsonObject_inner.getString("GerminationPercentage"));
                 // Read a second time for the bar calculation.
                 String area = jsonObject_inner.getString("area");
                 try {
                     // For example, "12.7" with sown area "40" becomes "12", and 1200 / 40 gives
                     // "30".
                     area = String.valueOf((int) Double.parseDouble(area));
                 }catch (Exception e){
                     e.printStackTrace();
                 }finally {
                     // In a finally block, so the bar runs even if truncation failed. The raw text
                     // then usually yields "0".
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
       // Crop health donut, following the same empty-array and per-slot rules as "donut".
       if (jsonObject.has("donut_two")){
           JSONArray activity_list = jsonObject.getJSONArray("donut_two");
           // An empty array zeroes all three crop health slots and sets their zero flags.
           if (activity_list.length()==0){
               crop_health_p1_value_TV.setText("0");
               crop_health_p1_textname.setText("");
               // donut_one_zero2 is read by crop_health_Progressbar_One to put its bar back to 0.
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
           // Entries 0 to 2 fill the crop health slots p1 to p3, and later entries are ignored.
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);

               // A failure in one entry is logged and the next entry still runs.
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
                   // Shows the raw area text, with the label taken from "Crophealth".
                   crop_health_p1_value_TV.setText(jsonObject_inner.getString("area"));
                   crop_health_p1_textname.setText(jsonObject_inner.getString("Crophealth"));
                   // Truncated to an integer before the percentage, as in the other donuts.
                   String area = jsonObject_inner.getString("area");

                   try {

                       area = String.valueOf((int) Double.parseDouble(area));

                   } catch (Exception e) {
                       e.printStackTrace();
                   }finally {
                       // Runs in finally, whether or not truncation succeeded.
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
       // Crop uniformity donut, following the same rules as the other two.
       if (jsonObject.has("donut_three")){
           JSONArray activity_list = jsonObject.getJSONArray("donut_three");
           // Prints the array length to standard output.
           System.out.println("__________defaultTitlesArray.length()____  : "+activity_list.length());
           // An empty array zeroes all three crop uniformity slots.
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
           // Entries 0 to 2 fill crop uniformity slots p1 to p3.
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);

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
                   // The label is read from "Cropuniformity".
                   crop_uniformity_p1_textname.setText(jsonObject_inner.getString("Cropuniformity"));
                   String area = jsonObject_inner.getString("area");

                   try {
                       area = String.valueOf((int) Double.parseDouble(area));

                   } catch (Exception e) {
                       e.printStackTrace();
                   }finally {
                       // In finally, so the bar is animated even after a failed truncation.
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
       // Half-circle bars from the filter reply: entry 0 feeds earthing up and entry 1 feeds
       // weeding.
       if (jsonObject.has("half_circle")){
           JSONArray activity_list = jsonObject.getJSONArray("half_circle");
           // An empty array sets both texts and both bars to 0 and marks both as zero. The labels
           // are left as they were.
           if (activity_list.length()==0){
               earthingup_percentage_value_TV.setText("0");
               weeding_percentage_value_TV.setText("0");
               // Set so any animation started later by the two progress methods ends with the bar
               // put back to 0.
               earthingup_zero=true;
               earthingup_semicircularprogressbar.setCurrentValues(0);
               weeding_zero=true;
               weeding_semicircularprogressbar.setCurrentValues(0);

           }else {
           // Entries after index 1 are ignored.
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);
               // Each index has its own try, so a failure at index 0 does not stop index 1.
               if (i==0){
               try {
                   // Shown with any percent sign it carries. getEarthingUpProgress strips it
                   // before parsing.
                   String Percentage1=jsonObject_inner.getString("Percentage");
                   // Only "null" and empty text count as zero here. "0" goes down the normal path
                   // and animates no steps.
                   if (Percentage1.equalsIgnoreCase("null")||Percentage1.equalsIgnoreCase("")){
                       // Set before getEarthingUpProgress, so that call puts the bar back to 0 on
                       // the calling thread.
                       earthingup_zero=true;
                       earthingup_semicircularprogressbar.setCurrentValues(0);
                       // Starts a 0-step animation, which resets the shared counter once its
                       // thread runs.
                       getEarthingUpProgress("0");
                       earthingup_percentage_value_TV.setText("0");
                   }else {
                   // Cleared, so the numeric animation below is not put back to 0 by the zero
                   // check in getEarthingUpProgress.
                   earthingup_zero=false;
                   earthingup_percentage_value_TV.setText(Percentage1);
                   String label1=jsonObject_inner.getString("label");
                   // A "null" or empty label shows as an empty string.
                   if (label1.equalsIgnoreCase("null")||label1.equalsIgnoreCase("")){
                       earthingup_text_TV.setText("");
                   }else {
                       earthingup_text_TV.setText(label1);
                   }
                    String percentage=jsonObject_inner.getString("Percentage");
                    // Animates to the number before any percent sign. For example, "45%" gives 45.
                    getEarthingUpProgress(Percentage1);
               }

               } catch (Exception e) {
                   e.printStackTrace();
               }
           }else if (i==1){
               // Weeding entry, handled like the earthing-up entry but with the weeding views and
               // flag.
               try {
                  String label=jsonObject_inner.getString("label");
                  String Percentage=jsonObject_inner.getString("Percentage");
                  String Percentage1=jsonObject_inner.getString("Percentage");
                  // "null" or empty text zeroes the weeding bar and text. The label is left as it
                  // was.
                  if (Percentage1.equalsIgnoreCase("null")||Percentage1.equalsIgnoreCase("")){
                      weeding_zero=true;
                      getWeedingProgress("0");
                      weeding_semicircularprogressbar.setCurrentValues(0);
                      weeding_percentage_value_TV.setText("0");
                  }else {
                  weeding_zero=false;
                  // Shows the percentage text as received, with any percent sign.
                  weeding_percentage_value_TV.setText(jsonObject_inner.getString("Percentage"));
                  String label1=jsonObject_inner.getString("label");
                  if (label1.equalsIgnoreCase("null")||label1.equalsIgnoreCase("")){
                      weeding_text_TV.setText("");
                  }else {
                      weeding_text_TV.setText(label1);
                  }
                   String percentage=jsonObject_inner.getString("Percentage");
                   // getWeedingProgress parses only the part before the first percent sign.
                   getWeedingProgress(Percentage1);
               }

               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
           }
           }
       }

           // Chart data from the filter reply: one point per entry, with the submitted date as its
           // label and the area as its value.
           if (jsonObject.has("travel")){
           JSONArray activity_list = jsonObject.getJSONArray("travel");

           // An empty array still draws a chart, with a single point labeled "0" at value 0, so
           // the previous dashboard's line does not stay on screen.
           if (activity_list.length()==0){
               ArrayList<String> xVals = new ArrayList<>();
               ArrayList<String> areaValsList = new ArrayList<>();
               // The placeholder lists hold one label and one value, so their lengths match.
               xVals.add("0");
               areaValsList.add("0");
               setChartData_VillageFilter(xVals,areaValsList);
           }else {

           // Dates and areas are collected in parallel, at the same index.
           ArrayList<String> xVals_jsonarray = new ArrayList<>();
           ArrayList<String> areaValsList_jsonarray = new ArrayList<>();
           // One pass per travel entry, in array order.
           for (int i = 0; i < activity_list.length(); i++) {
               JSONObject jsonObject_inner = activity_list.getJSONObject(i);

               // A missing key is logged and the entry is skipped. If the date was read but the
               // area was not, only the date was added.
               try {
                   String PurposeValuesSubmittedDate = jsonObject_inner.getString("PurposeValuesSubmittedDate");
                   String area = jsonObject_inner.getString("area");
                   xVals_jsonarray.add(PurposeValuesSubmittedDate);
                   areaValsList_jsonarray.add(area);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // Called inside the loop, so the chart is rebuilt after every entry and the last
               // call holds every entry read.
               setChartData_VillageFilter(xVals_jsonarray,areaValsList_jsonarray);
           }

           }
           }

           // Unlike the later list sections, this one and "sownhybrid" have no try of their own,
           // so a failure here ends the method through the outer catch.
           if (jsonObject.has("sownvillage")){
               // Throws JSONException if the value is not an array.
               JSONArray sownvillage_list = jsonObject.getJSONArray("sownvillage");

           // Rows are appended to lists that jsonObjectResponse cleared before calling this
           // method.
           for (int i = 0; i < sownvillage_list.length(); i++) {
               JSONObject jsonObject_inner = sownvillage_list.getJSONObject(i);
               // A fresh object per row, so the rows do not share fields.
               CornSeedSownVillageDTO cornSeedSownVillageDTO=new CornSeedSownVillageDTO();
               try {
                   cornSeedSownVillageDTO.setVillageId(jsonObject_inner.getString("VillageId"));
                   cornSeedSownVillageDTO.setVillageName(jsonObject_inner.getString("VillageName"));
                   cornSeedSownVillageDTO.setAcres(jsonObject_inner.getString("Acres"));
                   cornSeedSownVillageDTO.setPercentage(jsonObject_inner.getString("percentage"));
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // Added even when the setters failed partway, so the row appears with whatever
               // fields were set.
               cornSeedSownDTOArrayList.add(cornSeedSownVillageDTO);

           }
           // Fresh local adapter over cornSeedSownDTOArrayList, the list the sown village tap
           // listener reads.
           CornSeedSownVillageAdapter                           cornSeedSownVillageAdapter = new CornSeedSownVillageAdapter(activity, cornSeedSownDTOArrayList);
           listview_sown_village_layout.setAdapter(cornSeedSownVillageAdapter);
           }
           // Sown hybrid rows, read the same way as the sown village rows.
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
                   // Rows go to the list the sown hybrid tap listener reads by position.
                   cornSeedSownHybridDTOArrayList.add(cornSeedSownHybridDTO);

               }
               // A local adapter. The field of the same name is not updated here.
               CornSeedSownHybridAdapter                           cornSeedSownHybridAdapter = new CornSeedSownHybridAdapter(activity, cornSeedSownHybridDTOArrayList);
               listview_sown_hybrid_layout.setAdapter(cornSeedSownHybridAdapter);
           }
           // Sown FQR rows. This section and all later ones have their own try, so a failure here
           // does not skip the rest.
           if (jsonObject.has("sownfqr")){
               // Covers the array read, the row loop and the adapter setup.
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
                   // These rows are the objects the sown FQR tap passes to FQRDashboardFragment.
                   cornSeedSownFQRDTOArrayList.add(cornSeedSownFQRDTO);

               }
                   System.out.println("_________listview_sown_fqr_layout___________ : "+cornSeedSownFQRDTOArrayList);
                   // The filter path shows this list with CornSeedSownFQRVillageFilterAdapter. A
                   // later sown tab tap with checkFilter true rebuilds it with
                   // CornSeedSownFQRAdapter.
                   CornSeedSownFQRVillageFilterAdapter     cornSeedSownFQRAdapter = new CornSeedSownFQRVillageFilterAdapter(activity, cornSeedSownFQRDTOArrayList);
               listview_sown_fqr_layout.setAdapter(cornSeedSownFQRAdapter);
               }catch (Exception e){
                   e.printStackTrace();
               }

           }

           // The key is read as "detasseldvillage" and must match the reply exactly.
           if (jsonObject.has("detasseldvillage")){
               // Its own try, so a failure here leaves the later list sections running.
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
                   // Rows go to the list the detasseled village tap listener reads.
                   cornSeedDetasseledVillageDTOArrayList.add(cornSeedDetasseledVillageDTO);

               }
               // Fresh adapter over the refilled list.
               CornSeedDetasseledVillageAdapter                           cornSeedDetasseledVillageAdapter = new CornSeedDetasseledVillageAdapter(activity, cornSeedDetasseledVillageDTOArrayList);
               listview_detasseled_village_layout.setAdapter(cornSeedDetasseledVillageAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }
       }
           // Detasseled hybrid rows from "detasseldhybrid".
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

           // Detasseled FQR rows. Only this list also reads a "color" field per row.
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
                       // A row without "color" throws here. Its earlier fields are kept and the
                       // row is still added.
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

           // Harvested village rows from "harvestedvillage", in their own try.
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


           // Harvested hybrid rows, read the same way as the other hybrid lists.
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

           // Harvested FQR rows. Taps on them pass these objects to FQRDashboardFragment.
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
               // A local adapter over the refilled harvested FQR list.
               CornSeedHarvestedFQRAdapter     cornSeedHarvestedFQRAdapter = new CornSeedHarvestedFQRAdapter(activity, cornSeedHarvestedFQRDTOArrayList);
               listview_harvested_fqr_layout.setAdapter(cornSeedHarvestedFQRAdapter);
           }catch (Exception e){
               e.printStackTrace();
           }

       }

           // Yield village rows. They carry "Tons" where the other stages carry "Acres".
           if (jsonObject.has("yieldvillage")){
               try {
               JSONArray yieldvillage_list = jsonObject.getJSONArray("yieldvillage");
               for (int i = 0; i < yieldvillage_list.length(); i++) {
                   JSONObject jsonObject_inner = yieldvillage_list.getJSONObject(i);
                   CornSeedYieldVillageDTO cornSeedYieldVillageDTO=new CornSeedYieldVillageDTO();
                   try {
                       cornSeedYieldVillageDTO.setVillageId(jsonObject_inner.getString("VillageId"));
                       cornSeedYieldVillageDTO.setVillageName(jsonObject_inner.getString("VillageName"));
                       // Yield is weight, so the value is read from "Tons".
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

           // Yield hybrid rows still read "Acres", unlike the yield village and FQR rows.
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

           // Yield FQR rows, read from "Tons" like the yield village rows.
           if (jsonObject.has("yieldfqr")){

               try {
               JSONArray yieldfqr_list = jsonObject.getJSONArray("yieldfqr");
               for (int i = 0; i < yieldfqr_list.length(); i++) {
                   JSONObject jsonObject_inner = yieldfqr_list.getJSONObject(i);
                   CornSeedYieldFQRDTO cornSeedYieldFQRDTO=new CornSeedYieldFQRDTO();
                   try {
                       cornSeedYieldFQRDTO.setFqrid(jsonObject_inner.getString("fqrid"));
                       cornSeedYieldFQRDTO.setFqrname(jsonObject_inner.getString("fqrname"));
                       // A missing "Tons" stops this row's setters here, and the row is still
                       // added with its id and name.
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
        // Only logs, so the sections already applied stay on screen, and the progress dialog is
        // still dismissed by jsonObjectResponse.
        e.printStackTrace();
    }

    }

    /**
     * Does nothing. Each list view registers its own anonymous listener in onCreateView, so taps
     * on those lists never reach this method.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
