/*
 * Shows a searchable list of completed cards and refreshes it from the server. On the first view
 * creation with a network, it posts either a plain history request or a body that carries pending
 * offline work. Both the reply and the error handler end in offlineData, which rebuilds the list
 * from two stored files and then rebuilds the adapter. Typing in the search box filters the
 * adapter. Tapping a card opens a details screen, and pull-to-refresh repeats the request after a
 * delay without a progress dialog.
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

public class FFCompletedCardsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher, View.OnTouchListener,
		JsonResponse,SwipeRefreshLayout.OnRefreshListener {

	private ListView completedCardsListView;
	private CompletedCardListAdapter completedCardListAdapter;
	private Footer bottomLL;
	private TextView noRecordsTV, no_records_found_TV;
	private EditText searchET;
	/**
	 * Set true in onCreate and cleared just before the first request. A view recreated on return
	 * from the back stack reuses this instance without rerunning onCreate, so it shows stored data
	 * instead of refetching.
	 */
	private boolean serviceHitStatus;
	/**
	 * Backing list for the adapter. offlineData refills it with pending offline cards first, then
	 * the cards from the stored history response.
	 */
	private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
	private ArrayList<HistoryCardsDto> tempList = new ArrayList<>();
	ArrayList<String> searcheArrayList = new ArrayList<>();
	ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
	private RelativeLayout pendingRL, searchRL;
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialzeAnalytics(getString(R.string.history_screen));
		// Only onActivityCreated reads this flag, so one fragment instance makes at most one
		// automatic request.
		serviceHitStatus = true;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return getLayoutView(inflater, container);

	}

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container) {

		return inflater.inflate(R.layout.ff_fragment_completed_cards, container,
				false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		completedCardsListView = (ListView) activity
				.findViewById(R.id.completedListView);
		completedCardsListView.setOnTouchListener(this);
		noRecordsTV = (TextView) activity.findViewById(R.id.noRecordsTV);
		no_records_found_TV = (TextView) activity
				.findViewById(R.id.no_records_found_TV);
		noRecordsTV.setVisibility(View.GONE);
		searchET = (EditText) activity.findViewById(R.id.search_listview);
		searchET.addTextChangedListener(this);
		pendingRL = (RelativeLayout) activity.findViewById(R.id.pendingRL);
		pendingRL.setOnClickListener(this);
		searchRL = (RelativeLayout) activity.findViewById(R.id.searchRL);

		swipeRefreshLayout=(SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.divider_color);


		// The flag is cleared before the request goes out, so a failed request is not retried on
		// recreation. errorResponse falls back to the stored data instead.
		if (serviceHitStatus) {
			if (CommonMethods.isNetworkAvailable(activity)) {

				serviceHitStatus = false;
				hitService(true);
			} else
				offlineData();
		} else
			offlineData();

		normalFooter();
	}

	private void offlineData() {

		// Cleared first because offlineData runs after every response and every error; without
		// this, each run would append a duplicate copy of both sources.
		if (completedCardsDtoDBArrayList !=null){
			completedCardsDtoDBArrayList.clear();
		}
		
		ArrayList<HistoryCardsDto> tobeSyncedCardDtoList = null;
		// With no host activity the pending-file list stays null, and only the stored history
		// response can fill the list.
		if (activity != null)
			tobeSyncedCardDtoList = ((BaseActivity) activity)
					.getOfflineData("offLineData_asd.dat");

		// Pending records are added before server history, so unsynced cards appear at the top.
		if (tobeSyncedCardDtoList != null && tobeSyncedCardDtoList.size() != 0)
			completedCardsDtoDBArrayList.addAll(tobeSyncedCardDtoList);

		JSONObject historyDto = FileUtils.getInstance().readFromFile(activity,
				"HistoryResponse_asd.txt");

		System.out.println("*******Offline json History Response : "
				+ historyDto);
		// When the history file yields no object or fails to parse, only the pending records are
		// shown. If both sources are empty, setAdapter switches to the no-records state.
		if (historyDto != null) {
			HistoryDto getCards = JsonHelper.parseJson(historyDto,
					HistoryDto.class);
			if (getCards != null) {
				System.out.println("*******historyDto json History Response : "
						+ getCards);
				completedCardsDtoDBArrayList.addAll(getCards.data);
			}
		}

		setAdapter();
	}

	@Override
	public void onStart() {

		super.onStart();
		// Clearing the text fires onTextChanged with an empty query, so an existing adapter is
		// re-filtered back to the full list each time the fragment starts.
		searchET.setText("");

	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * Builds a fresh adapter over the shared backing list on every call, so a refresh replaces any
	 * filter state the old adapter held. Any exception here is printed and the views keep their
	 * previous state.
	 */
	private void setAdapter() {

		try {
			if (completedCardsDtoDBArrayList != null
					&& completedCardsDtoDBArrayList.size() != 0) {

				completedCardsListView.setVisibility(View.VISIBLE);
				noRecordsTV.setVisibility(View.GONE);
				searchRL.setVisibility(View.VISIBLE);

				if (completedCardListAdapter != null)
					completedCardListAdapter = null;

				completedCardListAdapter = new CompletedCardListAdapter(
						getActivity(), R.id.completedListView,
						completedCardsDtoDBArrayList);

				if (completedCardListAdapter != null) {
					completedCardsListView.setAdapter(completedCardListAdapter);
					completedCardsListView.setOnItemClickListener(this);
				}
			} else {
				// An empty list hides the search bar and drops the adapter, so typing afterwards
				// does nothing until data returns.
				noRecords();
				noRecordsTV
						.setText(getString(R.string.no_records_avialble_in_history));

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The clicked card is taken from the view as shown, before the filter is reset.
		HistoryCardsDto clickedCard = (HistoryCardsDto) parent.getItemAtPosition(position);
		searchET.setText("");
		CommonMethods.hideSoftKeyboard(activity);
		view.setBackground(getResources().getDrawable(
				R.drawable.pending_card_reject_bg));
		try {

			Fragment completedCardsDetailsFragment=null;
			// Only the PARTNER_VISIT activity key, compared case-insensitively, opens the channel
			// details screen; every other key opens the general one. A null key throws inside the
			// try, so the error is printed and no screen opens.
			if(clickedCard.getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")){
				completedCardsDetailsFragment = new ChannelCompletedCardsDetailsFragment();
			}else {
				completedCardsDetailsFragment = new CompletedCardsDetailsFragmenttt();
			}


			Bundle bundle = new Bundle();
			// The whole card travels to the details screen as a serializable argument under
			// "details".
			bundle.putSerializable("details",
					clickedCard);
			completedCardsDetailsFragment.setArguments(bundle);
			fragmentManager = getActivity().getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			// Adding the transaction to the back stack lets Back return here. This instance is
			// kept, so serviceHitStatus stays false and onActivityCreated redisplays the stored
			// data.
			fragmentTransaction
					.replace(R.id.frame_container,
							completedCardsDetailsFragment,
							getString(R.string.details_fragment))
					.addToBackStack(getString(R.string.details_fragment))
					.commit();

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {


	}

	/**
	 * Releasing the adapter makes onTextChanged skip filtering while the no-records message is
	 * shown.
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

		CommonMethods.hideSoftKeyboard(activity);
	}

	/**
	 * The query is lowercased before filtering. The no-match text view is handed over so the
	 * adapter can show or hide its own message.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (completedCardListAdapter != null) {
			String text = s.toString().toLowerCase();
			completedCardListAdapter.getFilter(text, no_records_found_TV);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		CommonMethods.hideSoftKeyboard(activity);
		// Returning false leaves the touch unconsumed, so the list still scrolls and receives item
		// clicks after the keyboard is hidden.
		return false;
	}

	String ss;

	/**
	 * isShowProgress is true for the first load and false for pull-to-refresh, where the swipe
	 * spinner is the only indicator.
	 */
	private void hitService(boolean isShowProgress) {

		if (CommonMethods.isNetworkAvailable(activity)) {
			try {
				ArrayList<CardDto> cardsDtosList = PendingCardDAO.getInstance()
						.getOffLineList(DatabaseContext.getDBObject(1));

				ArrayList<HistoryCardsDto> offLineDataList = null;
				if (activity != null)
					offLineDataList = ((BaseActivity) activity)
							.getOfflineData("offLineData_asd.dat");

				ArrayList<StartStopDto> startStopDtosList = StartStopDAO
						.getInstance().startStopDtoList(
								DatabaseContext.getDBObject(1));

				boolean isHavingOfflineFev = FavouritesManager
						.isHavingOfflineFev(activity);

				JSONObject jsonObject = new JSONObject();

				// A plain history request is sent only when nothing is pending: no offline cards
				// in the local database, no offline file list (null, not merely empty), no
				// start/stop rows and no offline favourites. Anything pending switches the body to
				// an "offline" object plus an empty date_time.
				if (cardsDtosList.size() == 0 && offLineDataList == null
						&& startStopDtosList.size() == 0 && !isHavingOfflineFev) {

					jsonObject = HistoryJsonBuilder.historyJsonBuilder(activity);
				} else {
					JSONObject offlineJsonObject = OfflineJsonBuilder
							.serviceDataJsonBuilder(activity, cardsDtosList,
									offLineDataList, startStopDtosList);
					jsonObject.put("offline", offlineJsonObject);

					jsonObject.put("date_time", "");
				}

				// The access token is appended directly to the endpoint URL. A missing token reads
				// as an empty string, and the request is still sent.
				String accessToken = PreferenceConnector.readString(activity,
						getResources().getString(R.string.access_token), "");

				String completedCardsUrl = getResources().getString(
						R.string.common_url)
						+ getResources().getString(R.string.completed_cards_url)
						+ accessToken;


				// The first load goes through JsonRequest with the loading text, which supplies
				// the dialog later dismissed in the callbacks. A refresh goes through
				// VolleyServiceRequest without it.
				if (isShowProgress) {
				/*
				Moving Service hitting time
				 */
					String servicehittingTimeStamp = new SimpleDateFormat(
							"HH:mm:ss").format(new Date());

					System.out.println("_____Service hitting time in Mobile______ : "
							+ servicehittingTimeStamp);

					long servicehittingMillisTimeStamp = System.currentTimeMillis();

					System.out
							.println("_____Service hiiting TIme in MS______ : " + servicehittingMillisTimeStamp);

					VolleyInstance
							.getInstance(activity)
							.addToRequestQueue(
									JsonRequest.getInstance()
											.initiateRequest(
													Request.Method.POST,
													activity,
													jsonObject,
													this,
													completedCardsUrl,
													getResources()
															.getString(
																	R.string.loading_text)));
				} else {

				/*
				Moving Service hitting time
				 */
					String servicehittingTimeStamp = new SimpleDateFormat(
							"HH:mm:ss").format(new Date());

					System.out.println("_____Service hitting time in Mobile______ : "
							+ servicehittingTimeStamp);

					long servicehittingMillisTimeStamp = System.currentTimeMillis();

					System.out
							.println("_____Service hiiting TIme in MS______ : " + servicehittingMillisTimeStamp);

					VolleyInstance
							.getInstance(activity)
							.addToRequestQueue(
									VolleyServiceRequest.getInstance()
											.initiateRequest(
													activity,
													Request.Method.POST,
													jsonObject, this,
													completedCardsUrl));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			// With no network, nothing is sent and the refresh spinner is stopped here. No other
			// callback will arrive to stop it.
			swipeRefreshLayout.setRefreshing(false);
		}

	}
	@Override
	public void jsonObjectResponse(JSONObject result, Dialog dialog) {

		// The reply can arrive after the fragment has left its activity, so views and the activity
		// are touched only while it is attached.
		if (isAdded()) {
			swipeRefreshLayout.setRefreshing(false);
			// The parser is given the same two file names that offlineData reads back. It returns
			// the records that still need syncing.
			ArrayList<ServiceDetailsDTO> tobeSynCardsList = HistoryJsonParser
					.historyJsonParser(result, activity,
							"HistoryResponse_asd.txt",
							"offLineData_asd.dat");

			// A non-empty result starts the image sync service for those records before the list
			// is rebuilt.
			if (tobeSynCardsList != null && tobeSynCardsList.size() > 0) {

				// Calling Service for Saving Cards
				ImagesSyncServiceRequestUtil imageSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
				imageSyncServiceRequestUtil.imageServiceRequest(
						tobeSynCardsList, activity);

			}
			offlineData();
			if (dialog != null)
				dialog.dismiss();
		}
	}

	@Override
	public void errorResponse(VolleyError error, Dialog dialog) {
		// When detached, only the dialog is dismissed through LoadingIndicator, and the views are
		// left alone. When attached, the spinner stops, an error toast is shown and the stored
		// data is displayed.
		if (!isAdded()) {
			LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
		}
		if (isAdded()){
			swipeRefreshLayout.setRefreshing(false);
			if (dialog != null)
				dialog.dismiss();
			CommonMethods.displayErrorToast(error, activity);
			offlineData();
		}

	}

	@Override
	public void onRefresh() {

		// The request is delayed by Constants.PULL_TO_REFRESH_TIME_OUT. isAdded is checked when
		// the delay ends, because the fragment may have been removed in the meantime.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isAdded()){
					hitService(false);
				}
			}
		}, Constants.PULL_TO_REFRESH_TIME_OUT);
	}
}
