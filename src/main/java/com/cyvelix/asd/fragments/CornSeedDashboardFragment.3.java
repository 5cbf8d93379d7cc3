package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedDetasseledVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedHarvestedVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedSownVillageAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldFQRAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldHybridAdapter;
import com.cyvelix.asd.adapters.CornSeedAdapters.CornSeedYieldVillageAdapter;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.CornSeedDashboardParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Dashboard screen with four tabs: sown, detasseled, harvested and yield. Each tab shows three
 * lists (village, hybrid, FQR) and a line chart. It sends its own Volley requests and receives the
 * replies through the JsonResponse callbacks below.
 */
public class CornSeedDashboardFragment extends BaseFragment implements View.OnClickListener, JsonResponse,
        OnChartValueSelectedListener,AdapterView.OnItemClickListener {

    LinearLayout sown_layout_text,detasseled_layout_text,harvested_layout_text,yield_layout_text;
    LinearLayout sown_layout,detasseled_layout,harvested_layout,yield_layout;
    TextView sown_button_TV,detasseled_button_TV,harvested_button_TV,yield_button_TV;
    ScrollView scrollview;
    /**
     * True only after a "countinfo" (filter) response and false after a "default_tiles" response.
     * onClick uses it to choose between rebuilding adapters from the filter lists here and calling
     * the default loaders.
     */
    public boolean checkFilter = false;
    /**
     * Set just before each request is queued, so when a reply arrives it tells which endpoint was
     * called last: true for the hybrid one, false for village or the full dashboard.
     */
    public boolean hybridFilter_api = false;

    ArrayList<CornSeedSownVillageDTO> cornSeedSownDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownHybridDTO> cornSeedSownHybridDTOArrayList = new ArrayList<>();
    ArrayList<CornSeedSownFQRDTO> cornSeedSownFQRDTOArrayList = new ArrayList<>();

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
     * Public and cleared on every response. The sown village adapter in onClick reads
     * cornSeedSownDTOArrayList, not this list.
     */
    public ArrayList<CornSeedSownVillageDTO> cornSeedSownVillageDTOArrayList = new ArrayList<>();

    CornSeedSownVillageAdapter cornSeedSownVillageAdapter;
    CornSeedSownHybridAdapter cornSeedSownHybridAdapter;
    CornSeedSownFQRAdapter cornSeedSownFQRAdapter;

    CornSeedDetasseledVillageAdapter cornSeedDetasseledVillageAdapter;
    CornSeedDetasseledHybridAdapter cornSeedDetasseledHybridAdapter;
    CornSeedDetasseledFQRAdapter cornSeedDetasseledFQRAdapter;

    CornSeedHarvestedVillageAdapter cornSeedHarvestedVillageAdapter;
    CornSeedHarvestedHybridAdapter cornSeedHarvestedHybridAdapter;
    CornSeedHarvestedFQRAdapter cornSeedHarvestedFQRAdapter;

    CornSeedYieldVillageAdapter cornSeedYieldVillageAdapter;
    CornSeedYieldHybridAdapter cornSeedYieldHybridAdapter;
    CornSeedYieldFQRAdapter cornSeedYieldFQRAdapter;

    private LineChart mChart;

    ListView listview_sown_village_layout,listview_sown_hybrid_layout,listview_sown_fqr_layout;
    ListView listview_detasseled_village_layout,listview_detasseled_hybrid_layout,listview_detasseled_fqr_layout;
    ListView listview_harvested_village_layout,listview_harvested_hybrid_layout,listview_harvested_fqr_layout;
    ListView listview_yield_village_layout,listview_yield_hybrid_layout,listview_yield_fqr_layout;

    /**
     * Applies chart styling once per call. Data is supplied separately, so calling this again only
     * re-applies settings and replays the animation.
     */
    public void graphData() {
        // Chart Style //
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        // apply styling
        mChart.getLegend().setForm(Legend.LegendForm.LINE);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Pins the axis floor at zero so negative space is never shown, whatever the data range.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is drawn, so every axis setting has to go on leftAxis.
        rightAxis.setEnabled(false);

        mChart.setDescription("");

        // The 2500 ms entry animation replays every time graphData runs.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        // don't forget to refresh the drawing
        mChart.invalidate();
    }

    /**
     * Requests village-level figures for the given tag. The token is read from preferences and
     * appended to the URL; if none is stored the default "" is appended. The reply arrives in
     * jsonObjectResponse, or in errorResponse on failure.
     */
    private void hitVillageService(int tag) {
        hybridFilter_api = false;
        String token = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token),"");
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                ActivityDashBoardJsonBuilder.cornseedVILLAGEDashboardJsonBuilder(tag), CornSeedDashboardFragment.this,
                getResources().getString(R.string.common_url) + getResources().getString(R.string.cornseed_village_dashboard_url) +
                        token, getResources().getString(R.string.loading_text)));
    }

    private void hitHybridService(String tag) {
        // Must be set before the request is queued, because the reply handler reads it.
        hybridFilter_api = true;
        String token = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token),"");
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                ActivityDashBoardJsonBuilder.cornseedHYBRIDDashboardJsonBuilder(tag), CornSeedDashboardFragment.this,
                getResources().getString(R.string.common_url) + getResources().getString(R.string.cornseed_hybrid_dashboard_url) +
                        token, getResources().getString(R.string.loading_text)));
    }

    // Sets the list view's height to the summed height of all its rows and dividers
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Only the rows the adapter holds right now are measured. If the adapter is changed later,
        // the ListView keeps the old fixed height until this is called again.
        int totalHeight = 0;
        // Width is taken from the list view's current size. If the view has not been laid out yet,
        // getWidth() is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as the convertView, so an adapter that recycles
            // views measures every row on one view instead of inflating one per row.
            listItem = listAdapter.getView(i, listItem, listView);

            // Only the first row gets explicit layout params. Later rows reuse the same view when
            // the adapter recycles it.
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider per row. For example, 3 rows of 40 px with a 1 px divider give 120 + 3
        // = 123 px. With an empty adapter the height becomes 0.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Requests the full dashboard with no filter. A successful reply carries "default_tiles" and
     * resets checkFilter to false.
     */
    private void hitService() {
        hybridFilter_api = false;
        String token = PreferenceConnector.readString(activity,getResources().getString(R.string.access_token),"");
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity,
                ActivityDashBoardJsonBuilder.cornseedDashboardJsonBuilder(), CornSeedDashboardFragment.this,
                getResources().getString(R.string.common_url) + getResources().getString(R.string.cornseed_dashboard_url) +
                        token, getResources().getString(R.string.loading_text)));
    }

    /**
     * Switches the visible tab. The tapped header gets the orange drawable and white text, and the
     * other three headers turn transparent with the menu colour.
     */
    @Override
    public void onClick(View v) {
        int sdk = Build.VERSION.SDK_INT;
        switch (v.getId()) {
            case R.id.sown_layout_text:
                detasseled_layout_text.setBackgroundColor(Color.TRANSPARENT);
                // setBackground only exists from API 16 (JELLY_BEAN). Older devices need the
                // deprecated setBackgroundDrawable to show the same drawable.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    sown_layout_text.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                } else {
                    sown_layout_text.setBackground(ContextCompat.getDrawable(activity, R.drawable.curved_orange_background_top));
                }
                harvested_layout_text.setBackgroundColor(Color.TRANSPARENT);
                yield_layout_text.setBackgroundColor(Color.TRANSPARENT);

                sown_button_TV.setTextColor(getResources().getColor(R.color.pure_white));
                detasseled_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                harvested_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));
                yield_button_TV.setTextColor(getResources().getColor(R.color.menu_active_colour));

                System.out.println("*******checkFilter********* : "+checkFilter);
                // After a filter response the lists already hold the filtered rows, so new
                // adapters are bound to them. Otherwise the default loader for this tab runs
                // instead.
                if (checkFilter) {
                    sown_layout.setVisibility(View.VISIBLE);
                    detasseled_layout.setVisibility(View.GONE);
                    harvested_layout.setVisibility(View.GONE);
                    yield_layout.setVisibility(View.GONE);
                    cornSeedSownVillageAdapter = new CornSeedSownVillageAdapter(activity, cornSeedSownDTOArrayList);
                    listview_sown_village_layout.setAdapter(cornSeedSownVillageAdapter);
                    cornSeedSownHybridAdapter = new CornSeedSownHybridAdapter(activity, cornSeedSownHybridDTOArrayList);
                    listview_sown_hybrid_layout.setAdapter(cornSeedSownHybridAdapter);
                    cornSeedSownFQRAdapter = new CornSeedSownFQRAdapter(activity, cornSeedSownFQRDTOArrayList);
                    listview_sown_fqr_layout.setAdapter(cornSeedSownFQRAdapter);
                } else {
                    sownVillageData();
                }

                break;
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
     * The branch is chosen by which key the reply holds. "default_tiles" means the full dashboard
     * and "countinfo" means a filter result. A reply with neither key only dismisses the dialog
     * and leaves the lists and checkFilter unchanged.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog progressDialog) {
        if (response.has("default_tiles")) {
            // Every list is cleared before parsing so that a repeated request does not append
            // duplicate rows to the previous results.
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
            CornSeedDashboardParser.cornSeedDashboardMainDTO(response);

            // Cleared here so the tab clicks that follow use the default loaders rather than stale
            // filter lists.
            checkFilter = false;

            // Posted rather than called directly so the scroll runs after the new content has been
            // laid out. Calling it now would scroll against the old content height.
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });

            getAndLoadData();
            setChartData();
        } else if (response.has("countinfo")) {
            // Set before the lists are refilled, so onClick binds the filter lists from now on.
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
            // Both branches scroll to the top and load the reply the same way, whichever endpoint
            // was called.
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
        // The dialog may be null, and it is dismissed only after parsing and loading have finished
        // for either reply type.
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The dialog is closed before the toast, so the error message is not left behind a loading
     * overlay.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, activity);
    }

}
