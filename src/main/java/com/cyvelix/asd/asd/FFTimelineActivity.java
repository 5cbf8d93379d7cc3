/*
 * Shows the user's travel log as a tappable list, fetched from the server and read back from the
 * local database. onCreate wires up the list and pull-to-refresh, then sends a POST through
 * webServiceCall when a network is available. Both callbacks end in offlineData: a success hands
 * the JSON to the parser before reloading, and a failure shows an error toast and reloads whatever
 * the database already holds. setAdapter then binds the rows or shows the empty-state text.
 * Tapping a row opens the detail screen with that row's DTO.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class FFTimelineActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        JsonResponse, SwipeRefreshLayout.OnRefreshListener {


    //----PULL_TO_REFRESH----//
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shown in place of the list when the loaded travel log is null or empty.
     */
    private TextView noTravelLogTV;
    private ListView travelLogListView;

    private TravelLogAdapter travelLogAdapter;

    /**
     * Set true in onCreate and cleared just before the first request is sent.
     */
    private boolean serviceHitStatus;

    /**
     * Stays null until offlineData runs; onItemClick indexes into it by the tapped position.
     */
    private ArrayList<TravelLogDto> travelLogDtoArrayList = null;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.travel_log_screen));

        serviceHitStatus = true;

        setContentView(R.layout.fragment_travel);

        //----LISTVIEW----//
        travelLogListView = (ListView) findViewById(R.id.travelLogListView);

        noTravelLogTV = (TextView) findViewById(R.id.noTravelLogTV);
        //----PULL_TO_REFRESH----//
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        //----PULL_TO_REFRESH LISTENER----//
        swipeRefreshLayout.setOnRefreshListener(this);
        //----PULL_TO_REFRESH COLOR CHANGE----//
        swipeRefreshLayout.setColorSchemeResources(R.color.divider_color);
        // Service Call
        if (serviceHitStatus) {
            // If there is no network at creation, nothing is sent and nothing is read from the
            // database, so the list stays unfilled until a pull-to-refresh succeeds.
            if (CommonMethods.isNetworkAvailable(this)) {
                serviceHitStatus = false;
                webServiceCall(true);
            }
        }
    }

    /**
     * Builds the URL from the common base URL, the travel log path and the stored access token,
     * which is an empty string if none is saved. status true sends through JsonRequest with the
     * loading text, as onCreate does. status false sends through VolleyServiceRequest without that
     * text, as pull-to-refresh does. In both cases this activity receives the result in
     * jsonObjectResponse or errorResponse.
     */
    private void webServiceCall(boolean status) {
        if (CommonMethods.isNetworkAvailable(this)) {
            String TOKEN = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.travel_log_url) + TOKEN;
            if (status) {
                System.out.println("____TRavel JSon ____ : " + TravelJsonBuilder.travelJsonBuilder());
                String localTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : " + localTime);
                // TIME IN MILLIS
                long timeInMillis = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + timeInMillis);
                VolleyInstance.getInstance(FFTimelineActivity.this).addToRequestQueue(
                        JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                                TravelJsonBuilder.travelJsonBuilder(), FFTimelineActivity.this, url,
                                getResources().getString(R.string.loading_text)));
            } else {
                String localTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hitting time in Mobile______ : " + localTime);
                // TIME IN MILLIS
                long timeInMillis = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + timeInMillis);
                VolleyInstance.getInstance(this).addToRequestQueue(
                        VolleyServiceRequest.getInstance().initiateRequest(FFTimelineActivity.this, Request.Method.POST,
                                TravelJsonBuilder.travelJsonBuilder(), FFTimelineActivity.this,
                                url));
            }
        } else {
            // Without a network no callback will come, so the spinner is stopped here instead.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setAdapter() {
        // A null list and an empty list are handled alike and both show the empty-state text.
        if (travelLogDtoArrayList != null && travelLogDtoArrayList.size() != 0) {
            noTravelLogTV.setVisibility(View.GONE);
            travelLogListView.setVisibility(View.VISIBLE);
            // A new adapter is built on each load so it always holds the current list.
            if (travelLogAdapter == null) {
                travelLogAdapter = new TravelLogAdapter(this, R.id.travelLogListView, travelLogDtoArrayList);
            } else {
                travelLogAdapter = new TravelLogAdapter(this, R.id.travelLogListView, travelLogDtoArrayList);
            }
            travelLogListView.setAdapter(travelLogAdapter);
            travelLogListView.setOnItemClickListener(this);
        } else {
            // The adapter is emptied and dropped so the next non-empty load builds a fresh one.
            if (travelLogAdapter != null)
                travelLogAdapter.clear();
            travelLogAdapter = null;
            noTravelLogTV.setVisibility(View.VISIBLE);
        }

    }

    private void offlineData() {
        // Both server callbacks end here, so the list always shows what the database holds, not
        // the raw response.
        travelLogDtoArrayList = TravelLogDAO.getInstance().getTravelLogList(DatabaseContext.getDBObject(1));
        setAdapter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, FFMainActivityNew.class);
        // Clearing the task and starting the main screen as a new task means back from here always
        // returns to a fresh main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        try {
            // Marks the tapped row with the card background before the detail screen opens.
            view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
            Intent intent = new Intent(this, FFTimelineHistoryDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The detail screen reads the DTO under the "details" key; any failure here, such as a
            // stale position, is printed and the tap is ignored.
            bundle.putSerializable("details", travelLogDtoArrayList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog mDialog) {
        // The spinner is stopped first, then the response is parsed before offlineData reads the
        // database, so the reload sees the parsed data.
        swipeRefreshLayout.setRefreshing(false);
        TravelJsonParser.travelJsonParser(jsonObject);
        offlineData();
        // The dialog can be null, which is why it is checked before dismissing.
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog mDialog) {
        swipeRefreshLayout.setRefreshing(false);
        if (mDialog != null)
            mDialog.dismiss();
        CommonMethods.displayErrorToast(volleyError, this);
        // Load offline data
        offlineData();
    }

    //----PULL_TO_REFRESH LISTENER----//
    @Override
    public void onRefresh() {
        // Waits PULL_TO_REFRESH_TIME_OUT milliseconds before requesting. The spinner is hidden
        // before the request starts, which is why webServiceCall(false) never needs to stop it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                // Service call
                webServiceCall(false);
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }

}
