/*
 * Shows the history of completed cards, taken from a server response and from files kept on the
 * device. On the first creation with a network, hitService posts a request: either a plain history
 * request or, when local unsynced data exists, an offline sync payload. The response is handed to
 * HistoryJsonParser along with two file names, and then offlineData reads those same files back
 * and rebinds the list. Without a network, or on later view recreation, the list is built only
 * from those files. Search text filters the adapter, a tap opens a detail fragment, and
 * pull-to-refresh sends the request again after a delay.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CompletedCardListAdapter;
import com.cyvelix.asd.asd.BaseActivity;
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

/**
 * The fragment is its own listener for list taps, clicks, search text, touches, network responses
 * and pull-to-refresh, so each callback below is wired to `this` in onActivityCreated or
 * hitService.
 */
public class CompletedCardsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, TextWatcher, View.OnTouchListener, JsonResponse, SwipeRefreshLayout.OnRefreshListener {

    private EditText searchET;
    private ListView completedCardsListView;
    private CompletedCardListAdapter completedCardListAdapter;
    private RelativeLayout pendingRL, searchRL;
    private Footer bottomLL;
    private TextView noRecordsTV, no_records_found_TV;
    /**
     * Backing list handed to every new adapter; offlineData clears and refills it in place rather
     * than replacing it.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    private ArrayList<HistoryCardsDto> tempList = new ArrayList<>();
 ArrayList<String>  searcheArrayList = new ArrayList<>();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    String ss;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true only in onCreate and cleared as the first request is sent, so later
     * onActivityCreated calls on the same instance read local files instead of calling the server.
     */
    private boolean serviceHitStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.history_screen));
        serviceHitStatus = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_completed_cards, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up through the activity, not the inflated view, so this relies on
        // onCreateView's layout already being attached to the activity's hierarchy.
        completedCardsListView = (ListView) activity.findViewById(R.id.completedListView);
        completedCardsListView.setOnTouchListener(this);
        noRecordsTV = (TextView) activity.findViewById(R.id.noRecordsTV);
        no_records_found_TV = (TextView) activity.findViewById(R.id.no_records_found_TV);
        noRecordsTV.setVisibility(View.GONE);
        searchET = (EditText) activity.findViewById(R.id.search_listview);
        searchET.addTextChangedListener(this);
        pendingRL = (RelativeLayout) activity.findViewById(R.id.pendingRL);
        pendingRL.setOnClickListener(this);
        searchRL = (RelativeLayout) activity.findViewById(R.id.searchRL);
        swipeRefreshLayout = (SwipeRefreshLayout)activity.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.divider_color);

        // Both conditions must hold to call the server; a first load while offline falls to local
        // data and still clears nothing, so a later recreation with a network will request then.
        if (serviceHitStatus && (CommonMethods.isNetworkAvailable(activity))) {
            serviceHitStatus = false;
            hitService(true);
        } else {
            offlineData();
        }
        normalFooter();
    }

    /**
     * Rebuilds the list from two local sources in order: offline cards from the .dat file via
     * BaseActivity first, then the cached history response parsed into HistoryDto. If both give
     * nothing, setAdapter shows the no-records message.
     */
    private void offlineData() {

        if (completedCardsDtoDBArrayList != null)
            completedCardsDtoDBArrayList.clear();

        ArrayList<HistoryCardsDto> offLineCardList = null;
        if (activity != null)
            offLineCardList = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
        // A null or empty offline list adds nothing, leaving the cached history as the only
        // source.
        if (offLineCardList != null && offLineCardList.size() !=0 ) {
            completedCardsDtoDBArrayList.addAll(offLineCardList);
        }

        // A null result from the file read skips the cached history entirely.
        JSONObject historyResponseJson = FileUtils.getInstance().readFromFile(activity, "HistoryResponse_asd.txt");
        System.out.println("*******Offline json History Response : " + historyResponseJson);
        if(historyResponseJson != null) {
            // A response that fails to parse into HistoryDto is skipped, so only the offline
            // cards, if any, are shown.
            HistoryDto historyDto = JsonHelper.parseJson(historyResponseJson, HistoryDto.class);
            if(historyDto != null) {
                System.out.println("*******historyDto json History Response : " + historyDto);
                completedCardsDtoDBArrayList.addAll(historyDto.data);
            }
        }
        setAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the search box whenever the fragment starts fires the text watcher, so the
        // adapter filter is reset to show every card.
        searchET.setText("");
    }


    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Creates a fresh adapter over the same backing list on every call instead of notifying the
     * old one. Any exception is printed, and the views keep whatever state they had before.
     */
    private void setAdapter() {
        try {
            if (completedCardsDtoDBArrayList != null && (completedCardsDtoDBArrayList.size() != 0)) {

                completedCardsListView.setVisibility(View.VISIBLE);
                noRecordsTV.setVisibility(View.GONE);
                searchRL.setVisibility(View.VISIBLE);
                if (completedCardListAdapter != null) {
                    completedCardListAdapter = null;
                }
               completedCardListAdapter = new CompletedCardListAdapter(getActivity(), R.id.completedListView, completedCardsDtoDBArrayList);

                if (completedCardListAdapter != null) {
                    completedCardsListView.setAdapter(completedCardListAdapter);
                    completedCardsListView.setOnItemClickListener(this);
                }
            } else {
                // The message is set after noRecords has made the label visible and hidden the
                // search row.
                noRecords();
                noRecordsTV.setText(getString(R.string.no_records_avialble_in_history));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked card is taken from the list as shown, before clearing the search resets it.
        HistoryCardsDto clickedCard = (HistoryCardsDto) adapterView.getItemAtPosition(position);
        searchET.setText("");
        CommonMethods.hideSoftKeyboard(activity);
        view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));
        try {
            Fragment completedCardsDetailsFragment;
            // Only a PARTNER_VISIT key opens the channel detail screen; any other key opens the
            // general one. A null key throws inside the try, so the tap just prints the error and
            // does not navigate.
            if(clickedCard.getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")){
                completedCardsDetailsFragment = new ChannelCompletedCardsDetailsFragment();
            }else{
                completedCardsDetailsFragment = new CompletedCardsDetailsFragmenttt();
            }
            Bundle completedCardDetailsBundle = new Bundle();
            // The detail fragment receives the whole card as a Serializable under "details".
            completedCardDetailsBundle.putSerializable("details", clickedCard);
            completedCardsDetailsFragment.setArguments(completedCardDetailsBundle);
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // Added to the back stack so Back returns to this list; serviceHitStatus is already
            // false then, so that return rebuilds from local files.
            fragmentTransaction.replace(R.id.frame_container, completedCardsDetailsFragment, getString(R.string.details_fragment)).addToBackStack(getString(R.string.details_fragment)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void noRecords() {
            if (completedCardListAdapter != null) {
                completedCardListAdapter.clear();
                completedCardListAdapter = null;
            }
            noRecordsTV.setVisibility(View.VISIBLE);
            searchRL.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        CommonMethods.hideSoftKeyboard(activity);
    }

    /**
     * Each edit filters twice: here with lowercased, untrimmed text reporting into
     * no_records_found_TV, then again in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (completedCardListAdapter != null) {
            completedCardListAdapter.getFilter(s.toString().toLowerCase(),no_records_found_TV);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text is read from the field and trimmed but keeps its case, e.g. "  Visit " becomes
        // "Visit", and the result is reported into noRecordsTV.
        String text = searchET.getText().toString().trim();
        if (completedCardListAdapter != null) {
            completedCardListAdapter.getFilter(text,noRecordsTV);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommonMethods.hideSoftKeyboard(activity);
        // Returning false leaves the event unconsumed, so the list still scrolls and receives item
        // clicks after the keyboard is hidden.
        return false;
    }

    // showProgressDialog is true for the first load (request with loading text), false for pull-to-refresh
    private void hitService(boolean showProgressDialog) {

        // With no network, only the refresh spinner is stopped; the list keeps its current
        // contents.
        if (CommonMethods.isNetworkAvailable(activity)) {
            try {
                // Unsynced pending cards, offline cards and start/stop rows are all gathered to
                // decide which payload to send.
                ArrayList<CardDto> pendingCardsFfDtoArrayList = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
                ArrayList<HistoryCardsDto> offLineCardList = null;
                if (activity != null)
                    offLineCardList = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
                ArrayList<StartStopDto> arr_service = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));

                // Add favourites offline data if it has any
                boolean hasOfflineFev = FavouritesManager.isHavingOfflineFev(activity);

                JSONObject masterObject = new JSONObject();
                // The plain history request is sent only when there are no pending cards, no
                // offline card list (null, not merely empty), no start/stop rows and no offline
                // favourites. For example, one pending card sends the sync payload wrapped under
                // "offline" with an empty "date_time".
                if (pendingCardsFfDtoArrayList.size() == 0 && offLineCardList == null && arr_service.size() == 0 && !hasOfflineFev) {
                    masterObject = HistoryJsonBuilder.historyJsonBuilder(activity);
                } else {
                    JSONObject detailSyncJsonObjet = OfflineJsonBuilder.serviceDataJsonBuilder(activity, pendingCardsFfDtoArrayList, offLineCardList, arr_service);
                    masterObject.put("offline", detailSyncJsonObjet);
                    masterObject.put("date_time", "");
                }
                // The access token from preferences is appended directly to the end of the request
                // URL.
                String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
                String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.completed_cards_url) + accessToken;
                // The first load goes through JsonRequest with the loading text. Pull-to-refresh
                // goes through VolleyServiceRequest without it, since the swipe spinner already
                // shows progress. Both report back to this fragment's JsonResponse methods.
                if(showProgressDialog){
                    String formattedDateString = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    System.out.println("_____Service hitting time in Mobile______ : "+formattedDateString);
                    long timeInMilliseconds = System.currentTimeMillis();
                    System.out.println("_____Service hiiting TIme in MS______ : "+timeInMilliseconds);
                    VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, masterObject, CompletedCardsFragment.this, url, getResources().getString(R.string.loading_text)));
                }else {
                    String formattedDateString = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    System.out.println("_____Service hitting time in Mobile______ : "+formattedDateString);
                    long timeInMilliseconds = System.currentTimeMillis();
                    System.out.println("_____Service hiiting TIme in MS______ : "+timeInMilliseconds);
                    VolleyInstance.getInstance(activity).addToRequestQueue(VolleyServiceRequest.getInstance().initiateRequest(activity, Request.Method.POST, masterObject, CompletedCardsFragment.this, url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        // The response can arrive after the fragment is detached. Touching views or resources then
        // would fail, so everything but closing the dialog is guarded.
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
        }
        // Runs only while the fragment is attached; the refresh spinner is stopped first,
        // whichever request path was used.
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
           // Parsing happens before offlineData, which reads the same two file names that are
           // passed in here.
           ArrayList<ServiceDetailsDTO> imagesUrlDtoList = HistoryJsonParser.historyJsonParser(jsonObject, activity,"HistoryResponse_asd.txt","offLineData_asd.dat");
            // An image sync starts only when the parser returns at least one entry.
            if(imagesUrlDtoList!=null && imagesUrlDtoList.size()>0){
                ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                imagesSyncServiceRequestUtil.imageServiceRequest(imagesUrlDtoList,activity);
            }
            offlineData();
            // The dialog is closed only after the list has been rebuilt.
            if (dialog != null)
                dialog.dismiss();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (!isAdded()) {
            LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
        }
        // On failure, the error toast is shown and the list falls back to whatever is stored
        // locally.
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
            if (dialog != null)
                dialog.dismiss();
            CommonMethods.displayErrorToast(error, activity);
            offlineData();
        }
    }
    @Override
    public void onRefresh() {
        // The request is delayed by the pull-to-refresh timeout, and isAdded is checked at run
        // time because the fragment may have been detached during the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CompletedCardsFragment.this.isAdded()) {
                    hitService(false);
                }
            }
        }, Constants.PULL_TO_REFRESH_TIME_OUT);

    }
}
