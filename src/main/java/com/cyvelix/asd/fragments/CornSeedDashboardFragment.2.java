package com.cyvelix.asd.fragments;
import android.os.Bundle;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;

import interfaces.JsonResponse;

/**
 * Corn seed dashboard screen. It shows four stage sections (sown, detasseled, harvested, yield),
 * each with a village list, a hybrid list and an fqr list, plus summary bars and a line chart.
 * Tapping a village or hybrid row asks the service again for that filter. Tapping an fqr row opens
 * FQRDashboardFragment. Every row tap needs a network connection; offline taps only show a toast.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, OnChartValueSelectedListener, AdapterView.OnItemClickListener {

    private Footer footer;
    private ImageButton backArrowIB, menuIB;
    private LineChart mChart;
    TextView earthingup_text_TV, weeding_text_TV, crop_uniformity_p1_textname, crop_uniformity_p2_textname, crop_uniformity_p3_textname, crop_health_p1_textname, crop_health_p2_textname, crop_health_p3_textname, earthingup_percentage_value_TV, weeding_percentage_value_TV;
    TextView village_value_TV, grower_value_TV, hybrid_value_TV, plots_value_TV, field_emergence_p1_value_TV, field_emergence_p2_value_TV, field_emergence_p3_value_TV,
            crop_health_p1_value_TV, crop_health_p2_value_TV, crop_health_p3_value_TV, crop_uniformity_p1_value_TV, crop_uniformity_p2_value_TV, crop_uniformity_p3_value_TV, field_emergence_p1_textname, field_emergence_p2_textname, field_emergence_p3_textname;
    TextView sown_button_TV, detasseled_button_TV, harvested_button_TV, yield_button_TV, standing_text_TV, ac_standing_text_TV, righttop_standing_TV, standing_value_TV,
            datasseled_text_TV, ac_datasseled_text_TV, detasseled_value_TV, harvested_text_TV, ac_harvested_text_TV, harvested_value_TV, yield_text_TV, ac_yield_text_TV,
            yield_value_TV, leftbottom_standing_TV, leftbottom_datasseled_TV, leftbottom_harvested_TV, leftbottom_yield_TV;
    ProgressBar standing_progressBar, detasseled_progressBar, harvested_progressBar, yield_progressBar, fieled_emergence_progressbar_one, fieled_emergence_progressbar_two, fieled_emergence_progressbar_three,
            crop_health_progressbar_one, crop_health_progressbar_two, crop_health_progressbar_three, crop_uniformity_progressbar_one, crop_uniformity_progressbar_two, crop_uniformity_progressbar_three;
    LinearLayout detasseled_layout, harvested_layout, yield_layout, earthing_up_layout1, weeding_layout1, Field_emergence_layout1, Field_emergence_layout2, Field_emergence_layout3,
            crop_health_layout1, crop_health_layout2, crop_health_layout3, detasseled_layout_text, harvested_layout_text, sown_layout_text,
            yield_layout_text, sown_layout;
    SemiCircleProgressBarView earthingup_semicircularprogressbar, weeding_semicircularprogressbar;
    ListView listview_sown_village_layout, listview_sown_hybrid_layout, listview_sown_fqr_layout, listview_detasseled_village_layout, listview_detasseled_hybrid_layout, listview_detasseled_fqr_layout,
            listview_harvested_village_layout, listview_harvested_hybrid_layout, listview_harvested_fqr_layout, listview_yield_village_layout, listview_yield_hybrid_layout, listview_yield_fqr_layout;
    TextView titleTV;
    ScrollView scrollview;
    /**
     * These flags gate row taps. While a flag is false, taps on every list of that kind are
     * ignored, even when online. They are public so code outside this class can switch them.
     */
    public boolean villageFilter = true, hybridFilter = true, fqrFilter = true;
    /**
     * These hold the row last tapped in each village or hybrid list. Each tap overwrites them, and
     * they start as empty instances rather than null.
     */
    CornSeedSownVillageDTO cornSeedSownVillageDTO = new CornSeedSownVillageDTO();
    CornSeedSownHybridDTO cornSeedSownHybridDTO = new CornSeedSownHybridDTO();
    CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO = new CornSeedDetasseledVillageDTO();
    CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO = new CornSeedDetasseledHybridDTO();
    CornSeedHarvestedVillageDTO cornSeedHarvestedVillageDTO = new CornSeedHarvestedVillageDTO();
    CornSeedYieldVillageDTO cornSeedYieldVillageDTO = new CornSeedYieldVillageDTO();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutView from the base class inflates the layout; every view.findViewById below
        // searches that view.
        View view = getLayoutView(inflater,container);
        // The title, date button, footer, back arrow, menu button and drawer belong to the host
        // activity, not to this fragment's layout. They are found through activity, and their
        // state is set again each time this view is created.
        titleTV = activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.corn_seed_dashboard));
        ImageButton dateIB = (ImageButton) activity.findViewById(R.id.date_IB);
        dateIB.setVisibility(View.GONE);
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        // The back arrow is hidden, yet it still gets this fragment as its click listener.
        backArrowIB.setVisibility(View.GONE);
        backArrowIB.setOnClickListener(this);

        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);

        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Unlocked so the user can open the drawer on this screen. A lock mode set on the
        // DrawerLayout stays in force until it is changed again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        village_value_TV = (TextView) view.findViewById(R.id.village_value_TV);
        grower_value_TV = (TextView) view.findViewById(R.id.grower_value_TV);
        hybrid_value_TV = (TextView) view.findViewById(R.id.hybrid_value_TV);
        plots_value_TV = (TextView) view.findViewById(R.id.plots_value_TV);

        sown_button_TV = (TextView) view.findViewById(R.id.sown_button_TV);
        detasseled_button_TV = (TextView) view.findViewById(R.id.detasseled_button_TV);
        harvested_button_TV = (TextView) view.findViewById(R.id.harvested_button_TV);
        yield_button_TV = (TextView) view.findViewById(R.id.yield_button_TV);

        scrollview = (ScrollView) view.findViewById(R.id.scrollview);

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

        earthingup_semicircularprogressbar = (SemiCircleProgressBarView) view.findViewById(R.id.earthingup_semicircularprogressbar);
        weeding_semicircularprogressbar = (SemiCircleProgressBarView) view.findViewById(R.id.weeding_semicircularprogressbar);
        earthingup_percentage_value_TV = (TextView) view.findViewById(R.id.earthingup_percentage_value_TV);
        weeding_percentage_value_TV = (TextView) view.findViewById(R.id.weeding_percentage_value_TV);
        earthingup_text_TV = (TextView) view.findViewById(R.id.earthingup_text_TV);
        weeding_text_TV = (TextView) view.findViewById(R.id.weeding_text_TV);
        earthing_up_layout1 = (LinearLayout) view.findViewById(R.id.earthing_up_layout1);
        weeding_layout1 = (LinearLayout) view.findViewById(R.id.weeding_layout1);

        sown_layout = (LinearLayout) view.findViewById(R.id.sown_layout);
        detasseled_layout = (LinearLayout) view.findViewById(R.id.detasseled_layout);
        harvested_layout = (LinearLayout) view.findViewById(R.id.harvested_layout);
        yield_layout = (LinearLayout) view.findViewById(R.id.yield_layout);
        sown_layout_text = (LinearLayout) view.findViewById(R.id.sown_layout_text);
        detasseled_layout_text = (LinearLayout) view.findViewById(R.id.detasseled_layout_text);
        harvested_layout_text = (LinearLayout) view.findViewById(R.id.harvested_layout_text);
        yield_layout_text = (LinearLayout) view.findViewById(R.id.yield_layout_text);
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
        mChart = (LineChart)view.findViewById(R.id.lineChart);

        // These lists sit inside a ScrollView. A focusable ListView can take focus during layout
        // and make the ScrollView jump down to it. Only the three sown lists are made
        // non-focusable here.
        listview_sown_village_layout.setFocusable(false);
        listview_sown_hybrid_layout.setFocusable(false);
        listview_sown_fqr_layout.setFocusable(false);
        // Posted so the scroll runs after the view is attached and laid out. Called directly here,
        // the ScrollView has no measured content yet, so the call has no visible effect. Together
        // with the non-focusable lists, this makes the screen open at the top.
        scrollview.post(new Runnable() {
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // When online, hitService requests the dashboard. When offline, getAndLoadData and then
        // setChartData fill the screen, in that order. setChartData is not called on the online
        // path here.
        if (CommonMethods.isNetworkAvailable(getActivity())) {
            hitService();
        }else{
            getAndLoadData();
            setChartData();
        }
            // Taps on the stage headers go to this fragment's onClick.
            sown_layout_text.setOnClickListener(this);
            detasseled_layout_text.setOnClickListener(this);
            harvested_layout_text.setOnClickListener(this);
            yield_layout_text.setOnClickListener(this);

            // Village row tap in the sown stage. The row is read from cornSeedSownDTOArrayList by
            // position, so that list must be in the same order as the rows shown. Any exception
            // (position out of range, bad id) is printed and the tap does nothing else.
            listview_sown_village_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (villageFilter) {
                                // Reset first, so that if parsing fails VillageId is left at 0
                                // instead of the previous tap's id.
                                VillageId = 0;
                                cornSeedSownVillageDTO = cornSeedSownDTOArrayList.get(position);
                                // parseInt throws on null, empty or non-numeric text, so
                                // hitVillageService runs only for a parsed id; for example "42"
                                // becomes 42.
                                VillageId = Integer.parseInt(cornSeedSownVillageDTO.getVillageId());
                                System.out.println("_________VillageId from Sown_______ : " + VillageId);
                                hitVillageService(VillageId);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });
            // Hybrid row tap in the sown stage. It has the same network and flag checks as the
            // village list, but the row's hybrid name goes to hitHybridService as text, with no
            // conversion.
            listview_sown_hybrid_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (hybridFilter) {
                                // Cleared first, so a failing get leaves HybridName null rather
                                // than the previous name.
                                HybridName = null;
                                cornSeedSownHybridDTO = cornSeedSownHybridDTOArrayList.get(position);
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
            // fqr row tap in the sown stage. The tapped row is marked with the
            // pending_card_reject_bg drawable. FQRDashboardFragment then replaces this fragment in
            // frame_container, with the row passed as a serializable argument. The transaction
            // goes on the back stack, so Back returns to this dashboard.
            listview_sown_fqr_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (fqrFilter) {
                                view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
                                Fragment fqrDashboardFragment = new FQRDashboardFragment();
                                Bundle bundle = new Bundle();
                                // The key records which stage the row came from. The other stages
                                // use detasseled_fqr_details, harvested_fqr_details and
                                // yield_fqr_details, and any reader of these arguments must use
                                // the same keys.
                                bundle.putSerializable("sown_fqr_details", cornSeedSownFQRDTOArrayList.get(position));
                                fqrDashboardFragment.setArguments(bundle);
                                // The activity's fragment manager is used because frame_container
                                // is in the activity's layout, not in this fragment's.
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
                        CommonMethods.getToastMessage(activity,getResources().getString(R.string.no_internet_dashboard_filter));
                    }
                }
            });

            // Village list in the detasseled stage. It follows the same flow as the sown village
            // list, reading from cornSeedDetasseledVillageDTOArrayList; a bad id leaves VillageId
            // at 0 and sends no request.
            listview_detasseled_village_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (CommonMethods.isNetworkAvailable(getActivity())) {
                        try {
                            if (villageFilter) {
                                VillageId = 0;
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
            // Hybrid list in the detasseled stage. It follows the same flow as the sown hybrid
            // list, reading from cornSeedDetasseledHybridDTOArrayList.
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
            // fqr list in the detasseled stage. It follows the same flow as the sown fqr list,
            // under its own argument key.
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

            // Village list in the harvested stage. It follows the same flow as the sown village
            // list, reading from cornSeedHarvestedVillageDTOArrayList.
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
            // Hybrid list in the harvested stage. It follows the same flow as the sown hybrid
            // list, reading from cornSeedHarvestedHybridDTOArrayList.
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
            // fqr list in the harvested stage. It follows the same flow as the sown fqr list,
            // under its own argument key.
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

            // Village list in the yield stage. It follows the same flow as the sown village list,
            // reading from cornSeedYieldVillageDTOArrayList.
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
            // Hybrid list in the yield stage. It follows the same flow as the sown hybrid list,
            // reading from cornSeedYieldHybridDTOArrayList.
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
            // fqr list in the yield stage. It follows the same flow as the sown fqr list, under
            // its own argument key.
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

        // This runs on both the online and offline paths, after every listener has been set.
        graphData();
        return view;
    }

}
