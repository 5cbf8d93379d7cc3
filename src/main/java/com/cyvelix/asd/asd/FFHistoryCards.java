/*
 * Shows the list of completed history cards, fetching them from the server when a network is
 * available and otherwise building the list from two local files. onCreate wires the views and
 * then calls either hitService or offlineData. hitService posts a JSON body that either asks for
 * plain history or carries locally queued work. Both server callbacks end in offlineData, so the
 * shown list is always rebuilt from the two files whose names are passed to the response parser.
 * offlineData merges the cards and hands them to setAdapter, which shows either the list with its
 * search bar or the no-records message; typing filters through the adapter, and tapping a card
 * opens one of two detail screens.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CompletedCardListAdapter;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonbuilders.OfflineJsonBuilder;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class FFHistoryCards extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        TextWatcher, View.OnTouchListener, JsonResponse , SwipeRefreshLayout.OnRefreshListener {
    private ListView completedCardsListView;
    private EditText searchET;
    private TextView noRecordsTV, no_records_found_TV;
    private CompletedCardListAdapter completedCardListAdapter;
    private Footer bottomLL;
    private RelativeLayout pendingRL, searchRL;
    /**
     * Backing list shared with the adapter; offlineData clears and refills it in place each time.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<HistoryCardsDto>();
    private ArrayList<HistoryCardsDto> tempList = new ArrayList<HistoryCardsDto>();
    /**
     * Set to true and then immediately tested in onCreate, so only network availability decides
     * whether the first load goes to the server.
     */
    private boolean serviceHitStatus;
    /**
     * Swipe refresh of pulling data of this activity
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    String ss;
    ArrayList<String> searcheArrayList = new ArrayList<String>();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceHitStatus = true;
        setContentView(R.layout.ff_fragment_completed_cards);
        completedCardsListView = (ListView) findViewById(R.id.completedListView);
        completedCardsListView.setOnTouchListener(this);//added to close the soft keyboard on touch list items.
        noRecordsTV = (TextView) findViewById(R.id.noRecordsTV);
        no_records_found_TV = (TextView) findViewById(R.id.no_records_found_TV);
        noRecordsTV.setVisibility(View.GONE);
        searchET = (EditText) findViewById(R.id.search_listview);
        searchET.addTextChangedListener(this);
        pendingRL = (RelativeLayout) findViewById(R.id.pendingRL);
        pendingRL.setOnClickListener(this);
        searchRL = (RelativeLayout) findViewById(R.id.searchRL);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);


        if (serviceHitStatus && CommonMethods.isNetworkAvailable(this)) {
            serviceHitStatus = false;
            hitService(true);
        } else {
            offlineData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, passing an empty string and false to the base
        // class.
        this.callDashboard("", false);
    }

    private void offlineData() {

        // Clearing first matters because offlineData runs again after every server response or
        // error; without it the same cards would be appended twice.
        if (completedCardsDtoDBArrayList != null) {
            completedCardsDtoDBArrayList.clear();
        }

        // Cards from the offline data file come first, followed by cards from the saved history
        // response. For example, 2 offline cards and 5 saved history cards give 7 rows, with the
        // offline ones at positions 0 and 1.
        ArrayList<HistoryCardsDto> offlineHistoryCardsDTODB = getOfflineData("offLineData_asd.dat");
        if (offlineHistoryCardsDTODB != null && offlineHistoryCardsDTODB.size() != 0)
            completedCardsDtoDBArrayList.addAll(offlineHistoryCardsDTODB);

        JSONObject jsonObject = FileUtils.getInstance().readFromFile(FFHistoryCards.this, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + jsonObject);
        if (jsonObject != null) {
            // If the saved response does not parse into a HistoryDto, only the offline cards are
            // shown.
            HistoryDto historyDto = JsonHelper.parseJson(jsonObject, HistoryDto.class);
            if (historyDto != null) {
                System.out.println("*******historyDto json History Response : " + historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }
        setAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the text fires onTextChanged with an empty query, so the adapter filter is
        // re-run each time the screen becomes visible again, for example on return from a detail
        // screen.
        searchET.setText("");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * For displaying the completed history
     */
    private void setAdapter() {
        try {
            System.out.println("********completedCardsDtoDBArrayList.size()******* : " + completedCardsDtoDBArrayList.size());
            if (completedCardsDtoDBArrayList != null && completedCardsDtoDBArrayList.size() != 0) {
                completedCardsListView.setVisibility(View.VISIBLE);
                noRecordsTV.setVisibility(View.GONE);
                searchRL.setVisibility(View.VISIBLE);
                if (completedCardListAdapter != null) {
                    completedCardListAdapter = null;
                }
                // A fresh adapter is built on every call over the same shared list, replacing any
                // earlier one on the ListView.
                completedCardListAdapter = new CompletedCardListAdapter(this, R.id.completedListView, completedCardsDtoDBArrayList);
                if (completedCardListAdapter != null) {
                    completedCardsListView.setAdapter(completedCardListAdapter);
                    completedCardsListView.setOnItemClickListener(this);
                }
            } else {
                // noRecords drops the adapter, so onTextChanged and fileteredHistory do nothing
                // until data arrives again.
                noRecords();

                noRecordsTV.setText(getString(R.string.no_records_avialble_in_history));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked card is taken from the list as shown, before clearing the search resets it.
        HistoryCardsDto clickedCard = (HistoryCardsDto) parent.getItemAtPosition(position);
        // Clearing the search text triggers onTextChanged, which is why the card was read from the
        // parent before this line.
        searchET.setText("");
        CommonMethods.hideSoftKeyboard(this);
        try {
            // The key is compared case-insensitively; only "PARTNER_VISIT" opens the channel
            // details screen, and every other key opens the campaign details screen. Both screens
            // receive the card under the "details" key.
            if (clickedCard.getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                Intent i = new Intent(this, FFChannelHistoryDetailsCards.class);
                Bundle b = new Bundle();
                b.putSerializable("details", clickedCard);
                i.putExtras(b);
                startActivity(i);
            }else{
                Intent i = new Intent(this, FFCampaignHistoryDeatilsActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("details", clickedCard);
                i.putExtras(b);
                startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handling the No records layout
     */
    private void noRecords() {

        if (completedCardListAdapter != null) {
            completedCardListAdapter.clear();
            completedCardListAdapter = null;
        }
        noRecordsTV.setVisibility(View.VISIBLE);
        searchRL.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        CommonMethods.hideSoftKeyboard(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is lowercased before filtering. The adapter is also given no_records_found_TV,
        // which is separate from noRecordsTV, the view used when there is no data at all.
        if (completedCardListAdapter != null)
            completedCardListAdapter.getFilter(s.toString().toLowerCase(), no_records_found_TV);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Filters the records by the current day of the month
     */
    public void fileteredHistory() {
        Calendar calobj = Calendar.getInstance();
        // Formatting as yyyy/MM/dd and splitting on "/" gives three parts. Index 2 is the
        // zero-padded day of the month, for example "07" on the seventh, and that string is used
        // as the filter text.
        String str = new SimpleDateFormat("yyyy/MM/dd").format(calobj.getTime());
        String[] splitSTR = str.split("/");
        System.out.println("==splitSTR[2]= :  " + splitSTR[2]);
        if (completedCardListAdapter != null)
            completedCardListAdapter.getFilter(splitSTR[2], no_records_found_TV);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        CommonMethods.hideSoftKeyboard(this);
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives item
        // clicks.
        return false;
    }


    /**
     * Hitting history service to server
     *
     * @param showMsg Parameter is used to handle the loading dialog
     */

    private void hitService(boolean showMsg) {
        if (CommonMethods.isNetworkAvailable(this)) {
            try {
                // Four sources of locally pending work are gathered: offline cards from the
                // database, the offline data file, start/stop entries, and offline favourites.
                ArrayList<CardDto> dbOfflineCardsData = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
                ArrayList<HistoryCardsDto> historyCardsDTODB = getOfflineData("offLineData_asd.dat");
                ArrayList<StartStopDto> startStopDtoDb = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
                boolean isFevListPresent=  FavouritesManager.isHavingOfflineFev(this);

                JSONObject mainJsonObject = new JSONObject();
                // A plain history request is built only when all four sources are empty. An
                // offline data file that yields an empty but non-null list still takes the offline
                // branch, which sends the offline block with an empty date_time.
                if (dbOfflineCardsData.size() == 0 && historyCardsDTODB == null && startStopDtoDb.size() == 0 && !isFevListPresent) {
                    mainJsonObject = HistoryJsonBuilder.historyJsonBuilder(this);
                    System.out.println("+++++ history complete history requets : " + mainJsonObject);
                } else {
                    mainJsonObject.put("offline", OfflineJsonBuilder.serviceDataJsonBuilder(this, dbOfflineCardsData, historyCardsDTODB, startStopDtoDb));
                    mainJsonObject.put("date_time", "");
                }
                String token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                // The access token is appended directly to the end of the URL; an empty string is
                // used if no token is stored.
                String serviceUrl = getResources().getString(R.string.common_url) + getResources().getString(R.string.completed_cards_url) + token;
                // showMsg is true only on the first load from onCreate, which sends a request with
                // the loading text. Pull-to-refresh passes false and uses the other request
                // helper, so the swipe spinner is the only indicator then.
                if (showMsg) {
                    String currentDateTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    System.out.println("_____Service hitting time in Mobile______ : "  + currentDateTimeString);

                    long millis = System.currentTimeMillis();
                    System.out.println("_____Service hiiting TIme in MS______ : "  + millis);

                    VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, mainJsonObject, this, serviceUrl, getResources().getString(R.string.loading_text)));
                } else {
                    String currentDateTimeString = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    System.out.println("_____Service hitting time in Mobile______ : "  + currentDateTimeString);

                    long millis = System.currentTimeMillis();
                    System.out.println("_____Service hiiting TIme in MS______ : "  + millis);

                    VolleyInstance.getInstance(this).addToRequestQueue(VolleyServiceRequest.getInstance().initiateRequest(this, Request.Method.POST, mainJsonObject, this, serviceUrl));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a network the spinner is stopped and the current list is left unchanged. The
            // first load from onCreate never reaches this branch, because it already checked the
            // network.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        try {
            // The spinner is stopped first in both callbacks, whichever request type started it.
            swipeRefreshLayout.setRefreshing(false);
            ArrayList<ServiceDetailsDTO> imageList =  HistoryJsonParser.historyJsonParser(jsonObject, this, "HistoryResponse_asd.txt", "offLineData_asd.dat");
            // Image entries returned by the parser are handed to a separate image sync request; an
            // empty or null list skips it.
            if (imageList != null && imageList.size() > 0)
                new ImagesSyncServiceRequestUtil().imageServiceRequest(imageList, this);

            // The list is rebuilt from the files rather than from the response object, and the
            // loading dialog, if the request had one, is dismissed only after that.
            offlineData();
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (dialog != null) {
                dialog.dismiss();
            }
            CommonMethods.displayErrorToast(error, this);
            // On failure the screen still shows whatever cards are saved locally.
            offlineData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        // The request is delayed by PULL_TO_REFRESH_TIME_OUT milliseconds on a Handler bound to
        // the calling thread's looper, so hitService and its view updates run on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    hitService(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);
    }
}
