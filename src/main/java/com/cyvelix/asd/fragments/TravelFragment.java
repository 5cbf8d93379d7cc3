/*
 * Shows the user's travel log as a pull-to-refresh list. On the first view of a fragment instance
 * with network, it posts to the travel log URL with a loading dialog; later views, or no network,
 * show the rows stored in the local database. A reply or an error that arrives while the fragment
 * is added ends in offlineData, which reloads the database rows into a new adapter. Tapping a row
 * opens the travel log details screen with that row's record.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.TravelLogAdapter;
import com.cyvelix.asd.dao.TravelLogDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.TravelLogDto;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.TravelJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class TravelFragment extends BaseFragment implements AdapterView.OnItemClickListener, JsonResponse, SwipeRefreshLayout.OnRefreshListener {

    private ArrayList<TravelLogDto> travelLogDtoArrayList = null;
    private ListView travelLogListView;
    private TextView noTravelLogTV;
    private TravelLogAdapter travelLogAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onCreate and cleared before the first request, so the server is asked once per
     * fragment instance; when only the view is rebuilt, as on return from the details screen,
     * onActivityCreated shows the stored rows instead.
     */
    private boolean serviceHitStatus;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.travel_log_screen));
        serviceHitStatus = true;

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater
                .inflate(R.layout.fragment_travel, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        travelLogListView = (ListView) activity.findViewById(R.id.travelLogListView);
        noTravelLogTV = (TextView) activity.findViewById(R.id.noTravelLogTV);
        ((TextView) activity.findViewById(R.id.titleTV)).setText(getResources().getString(R.string.travel_log));
        ((ImageButton) activity.findViewById(R.id.date_IB)).setVisibility(View.GONE);
        ((ImageButton) activity.findViewById(R.id.menuIB)).setVisibility(View.VISIBLE);
        ((ImageButton) activity.findViewById(R.id.back_arrow)).setVisibility(View.GONE);
        ((Footer) activity.findViewById(R.id.footer)).setVisibility(View.VISIBLE);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Pulling the list down calls onRefresh on this fragment.
        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.divider_color);

        // The first view with network fetches from the server; otherwise the stored rows are shown
        // at once.
        if (serviceHitStatus && CommonMethods.isNetworkAvailable(activity)) {
            serviceHitStatus = false;
            webServiceCall(true);
        } else {
            offlineData();
        }

        normalFooter();
    }

    /**
     * isFromOnCreate picks the request helper: the first load goes through JsonRequest with a
     * loading text, and a pull-to-refresh goes through VolleyServiceRequest without one. Both post
     * the same body to the same URL with the access token appended.
     */
    private void webServiceCall(boolean isFromOnCreate) {
        if (CommonMethods.isNetworkAvailable(activity)) {
            String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");

            String url = getResources().getString(R.string.common_url) +
                    getResources().getString(R.string.travel_log_url) + access_token;

            if (isFromOnCreate) {
                System.out.println("____TRavel JSon ____ : " + TravelJsonBuilder.travelJsonBuilder());
                String currentDateTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : " + currentDateTimeString);
                long hitTime = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + hitTime);

                VolleyInstance.getInstance(activity).addToRequestQueue(
                        JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, TravelJsonBuilder.travelJsonBuilder(), this, url,
                                getResources().getString(R.string.loading_text)));
            } else {
                String currentDateTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : " + currentDateTimeString);
                long hitTime = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + hitTime);

                VolleyInstance.getInstance(activity).addToRequestQueue(
                        VolleyServiceRequest.getInstance().initiateRequest(activity, Request.Method.POST, TravelJsonBuilder.travelJsonBuilder(), this, url));
            }
        } else {
            // Offline, the refresh spinner is stopped and the list is left as it is.
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Shows the list with a fresh adapter when rows exist; otherwise clears and drops any old
     * adapter and shows the no-records text.
     */
    private void setAdapter() {
        if (travelLogDtoArrayList != null && travelLogDtoArrayList.size() != 0) {
            noTravelLogTV.setVisibility(View.GONE);
            travelLogListView.setVisibility(View.VISIBLE);

            // A new adapter is built on each load so it always holds the current list.
            if (travelLogAdapter == null) {
                travelLogAdapter = new TravelLogAdapter(activity, R.id.travelLogListView, travelLogDtoArrayList);
            } else {
                travelLogAdapter = new TravelLogAdapter(activity, R.id.travelLogListView, travelLogDtoArrayList);
            }
            travelLogListView.setAdapter(travelLogAdapter);
            travelLogListView.setOnItemClickListener(this);
        } else {
            // The old adapter is cleared and released, so the next non-empty load creates a new
            // one.
            if (travelLogAdapter != null) {
                travelLogAdapter.clear();
                travelLogAdapter = null;
            }
            noTravelLogTV.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Reads the stored travel log rows and redraws; used at start when no request is made, after
     * each reply while added, and after errors.
     */
    private void offlineData() {
        travelLogDtoArrayList = TravelLogDAO.getInstance().getTravelLogList(DatabaseContext.getDBObject(1));
        setAdapter();
    }


    /**
     * position indexes travelLogDtoArrayList, the list given to the current adapter, and that
     * row's record is passed as "details" to the details screen, which goes on the back stack so
     * going back returns here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
            Fragment travellogDeatailsFragment = new TravelLogDetailsFragment();
            Bundle data = new Bundle();
            data.putSerializable("details", travelLogDtoArrayList.get(position));
            travellogDeatailsFragment.setArguments(data);
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, travellogDeatailsFragment,
                    getString(R.string.travel_log_details))
                    .addToBackStack(getString(R.string.travel_log_details)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    ========================= RESPONSE =====================
    @Override
    public void jsonObjectResponse(JSONObject jsonObjectResponse, Dialog progressDialog) {
        // The reply can arrive after the fragment is removed. In that case only the dialog is
        // closed, because the views and resources are no longer usable.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(progressDialog);
        }
        if (isAdded()) {

            // The swipe spinner is stopped whether the request came from a refresh or from the
            // first load.
            swipeRefreshLayout.setRefreshing(false);
            // The reply is parsed first, then offlineData reloads the list from the database
            // rather than from the reply.
            TravelJsonParser.travelJsonParser(jsonObjectResponse);
            offlineData();
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog pDialog) {
        // The dialog is closed first, even when the fragment is no longer added.
        LoadingIndicator.getLoadingInstance().dismissDialog(pDialog);
        if (isAdded()) {

            swipeRefreshLayout.setRefreshing(false);

            CommonMethods.displayErrorToast(error, activity);
            // On failure the rows stored earlier are shown instead.
            offlineData();
        }
    }

    /**
     * Waits Constants.PULL_TO_REFRESH_TIME_OUT milliseconds on a handler for the current thread,
     * then stops the spinner and asks the server again only if the fragment is still added,
     * because webServiceCall reads resources.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                if (isAdded()) {
                    webServiceCall(false);
                }
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }

}
