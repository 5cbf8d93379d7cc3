/*
 * Shows the locally stored pending plan cards in a searchable, pull-to-refresh list and sends a
 * tapped card to a submission screen. Each time the fragment's menu visibility changes, updateList
 * reads the host ViewPager's content description (TODAY, WEEK or TOTAL). That value picks which
 * database query fills the shared cardDtoDBArrayList, and the description is then reset to TOTAL.
 * A pull-to-refresh posts the dashboard request. Its response is parsed, may start an image sync,
 * and the list is then reloaded from the database through offlineData and setAdapter. Taps open a
 * card only when a start flag in preferences is set; otherwise a yes/no dialog offers to switch
 * the pager to page 0.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CardListAdapter;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.asd.CampaignSubmissionActivity;
import com.cyvelix.asd.asd.ChannelSubmissionActivity;
import com.cyvelix.asd.asd.ProfileSubmissionActivity;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Constants;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PendingCardsFragment extends BaseFragment implements TextWatcher,
		IOnLocationChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, View.OnClickListener, JsonResponse, SwipeRefreshLayout.OnRefreshListener {

	public boolean TEST = true;
	private ListView cardsList;
	private ViewPager viewPager;
	private Runnable checkLocationRunnable;
	private TextView noRecordsTV, no_records_found_TV;
	private Dialog dialog;
	private Footer footer;
	private RelativeLayout searchRL;
	private CardListAdapter cardListAdapter;
	private PendingIntent contentIntent;
	private Intent intent;
	private EditText searchET;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder notification;
	private boolean serviceHitStatus;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Backing list shared by every load path. setAdapter appends database rows to it and the
	 * adapters are built over it, so callers clear it before refilling to avoid duplicate rows.
	 */
	private ArrayList<CardDto> cardDtoDBArrayList = new ArrayList<CardDto>();
	private String fragmentName = "";
	ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
	private Handler handler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialzeAnalytics(getString(R.string.plans_screen));

		
	}

	public PendingCardsFragment() {

	}

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_pending_cards, container,
				false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = getLayoutView(inflater, container);
		cardsList = (ListView) view.findViewById(R.id.cardsListViewId);
		cardsList.setOnItemClickListener(PendingCardsFragment.this);
		noRecordsTV = (TextView) view.findViewById(R.id.noRecordsTVId);
		no_records_found_TV = (TextView) view
				.findViewById(R.id.no_records_found_TV);
		// The footer and drawer belong to the host activity, not this fragment's layout, so they
		// are looked up on activity. The footer is shown and the drawer unlocked whenever this
		// list view is created.
		footer = (Footer) activity.findViewById(R.id.footer);
		footer.setVisibility(View.VISIBLE);

		DrawerLayout drawer = (DrawerLayout) activity
				.findViewById(R.id.drawer_layout);
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		searchET = (EditText) view.findViewById(R.id.search_listview);
		searchET.setHint("Search");
		searchET.addTextChangedListener(PendingCardsFragment.this);
		// Touching the list hides the soft keyboard opened by the search box (see onTouch).
		cardsList.setOnTouchListener(this);
		searchRL = (RelativeLayout) view.findViewById(R.id.searchRL);
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.divider_color);

		// ADJUST_PAN pans the window instead of resizing the list layout when the keyboard opens
		// for search.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// Fills the list from the database straight away, without waiting for the network.
		offlineData();
		
		return view;
	}

	/**
	 * Posts the dashboard request, with a body built from offLineData_asd.dat, to common_url +
	 * map_locations_url + the stored access token; results return through jsonObjectResponse or
	 * errorResponse. With no network nothing is sent, so the refresh spinner is stopped here;
	 * otherwise it would keep spinning.
	 */
	private void webServiceCall(boolean flag) {
		if (CommonMethods.isNetworkAvailable(activity)) {

			JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(
					activity, "offLineData_asd.dat");

			String access_token_name = PreferenceConnector.readString(
					activity, getResources().getString(R.string.access_token),
					"");
			VolleyInstance.getInstance(activity).addToRequestQueue(
					VolleyServiceRequest
							.getInstance()
							.initiateRequest(
									activity,
									Request.Method.POST,
									jsonObject,
									this,
									getResources().getString(
											R.string.common_url)
											+ getResources().getString(
													R.string.map_locations_url)
											+ access_token_name));

		} else {
			swipeRefreshLayout.setRefreshing(false);
		}

	}

	/**
	 * Must be called by the owner before updateList runs, since updateList reads and writes this
	 * pager's content description.
	 */
	public void setViewPagerAdapter(ViewPager viewpager) {
		this.viewPager = viewpager;
	}

	/**
	 * Clearing first matters because setAdapter only appends; without it each reload would
	 * duplicate every card.
	 */
	private void offlineData() {

		cardDtoDBArrayList.clear();
		setAdapter();
		
	}

	/**
	 * Appends all PLANS cards from database 1 with empty date bounds. When any exist, it builds a
	 * new adapter over the shared list; when none exist, it shows the pending-plans empty message.
	 * The list is not cleared here, so reloads go through offlineData.
	 */
	public void setAdapter() {
		cardDtoDBArrayList.addAll(PendingCardDAO.getInstance().getCardsList(
				activity, DatabaseContext.getDBObject(1), "", "",
				DashboardButtonEnum.PLANS));
		if (cardDtoDBArrayList != null && cardDtoDBArrayList.size() != 0) {
			havingRecords();
			if (cardListAdapter != null) {
				cardListAdapter = null;
			}
			cardListAdapter = new CardListAdapter(getActivity(),
					R.id.cardsListViewId, cardDtoDBArrayList);

			if (cardListAdapter != null) {
				cardsList.setAdapter(cardListAdapter);
			}
		} else {
			noRecords();
			noRecordsTV.setText(getString(R.string.no_records_avialble_in_pending_plans));
		}
	}

	/**
	 * Runs as a ViewPager page gains or loses focus, so the list is re-queried on every page
	 * switch.
	 */
	@Override
	public void setMenuVisibility(boolean isVisibleToUser) {
		super.setMenuVisibility(isVisibleToUser);
		updateList();
	}

	/**
	 * Posts the work to a Handler on the calling thread, so it runs after the current message
	 * rather than inline. If viewPager was never set, or anything else inside throws, the catch
	 * prints the exception and the list stays as it was.
	 */
	public void updateList() {
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Only the first ten characters of the current date string are passed as the
					// TODAY bound.
					String cdate= CommonMethods.getCurrentDate(activity).substring(0,10);
					if (viewPager.getContentDescription() != null
							&& viewPager.getContentDescription().toString() != null
							&& !viewPager.getContentDescription().toString()
									.equalsIgnoreCase("")) {
						String str = viewPager.getContentDescription()
								.toString();
						// TODAY and WEEK turn off pull-to-refresh because a refresh reloads only
						// the full list through offlineData; TOTAL turns it back on.
						switch (str) {
						case "TODAY":
							swipeRefreshLayout.setEnabled(false);
							ArrayList<CardDto> list = PendingCardDAO
									.getInstance().getCardsList(
											activity,
											DatabaseContext.getDBObject(1),cdate,"",  DashboardButtonEnum.TODAY);
							getList(list);
							break;
						case "WEEK":
							swipeRefreshLayout.setEnabled(false);
							long networkDate=CommonMethods.networkTime(activity);
							Date date=new Date(networkDate);
							// Current time.
							final Calendar cal = Calendar.getInstance();
							cal.setTime(date);
							// Time of the current week's Sunday.
							cal.add(Calendar.DAY_OF_WEEK,
									-(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
							long weekStartDate = cal.getTimeInMillis();
							String startDate = CommonMethods.getDate(weekStartDate, getString(R.string.reverse_date_format));
							// The end bound is the following Sunday. A day past the month's end
							// rolls over in a lenient Calendar, so Sunday the 28th + 7 in a 31-day
							// month becomes the 4th of the next month.
							cal.set(Calendar.DAY_OF_MONTH,
									cal.get(Calendar.DAY_OF_MONTH) + 7);
							long weekEndDate = cal.getTimeInMillis();
							String endDate= CommonMethods.getDate(weekEndDate, getString(R.string.reverse_date_format));
							ArrayList<CardDto> weekFilterList = PendingCardDAO
									.getInstance().getCardsList(
											activity,
											DatabaseContext.getDBObject(1), startDate,
											endDate, DashboardButtonEnum.WEEK);
							getList(weekFilterList);
							break;
						case "TOTAL":
							swipeRefreshLayout.setEnabled(true);
							offlineData();
							break;
						}
					} else {
						offlineData();
					}
					// Resetting to TOTAL means a later visibility change shows the full list
					// unless the owner sets TODAY or WEEK again first.
					viewPager.setContentDescription("TOTAL");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * A null or empty result shows the empty state but keeps the previous message text. Otherwise
	 * the shared list is refilled in place. An existing adapter, built over that list, is only
	 * notified; a new one is built when noRecords has dropped it.
	 */
	private void getList(List<CardDto> list) {
		if (list == null || list.size() <= 0) {
			noRecords();
		} else {
			havingRecords();
			cardDtoDBArrayList.clear();
			cardDtoDBArrayList.addAll(list);
			if (cardListAdapter == null) {
				cardListAdapter = new CardListAdapter(getActivity(),
						R.id.cardsListViewId, cardDtoDBArrayList);
				cardsList.setAdapter(cardListAdapter);
			} else {
				cardListAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Drops the adapter so the next non-empty load builds a fresh one, and hides the search bar
	 * since there is nothing to filter.
	 */
	private void noRecords() {
		if (cardListAdapter != null) {
			cardListAdapter.clear();
			cardListAdapter = null;
		}

		noRecordsTV.setVisibility(View.VISIBLE);
		searchRL.setVisibility(View.GONE);
	}

	private void havingRecords() {
		cardsList.setVisibility(View.VISIBLE);
		noRecordsTV.setVisibility(View.GONE);
		searchRL.setVisibility(View.VISIBLE);
	}

	/**
	 * True if there are pending offline cards, a non-null list from the offline dashboard file
	 * (even an empty one), start/stop records or offline favourites.
	 */
	private boolean checkOfflineData() {
		ArrayList<CardDto> pendingOfflineDataList = PendingCardDAO
				.getInstance().getOffLineList(
						DatabaseContext.getDBObject(1));
		ArrayList offlineDataList = null;
		if (activity != null) {
			offlineDataList = ((BaseActivity) activity)
					.getOfflineData("offLineData_asd.dat");
		}
		ArrayList<StartStopDto> offlineStartStopDataList = StartStopDAO
				.getInstance().startStopDtoList(
						DatabaseContext.getDBObject(1));
		boolean havingOfflineFevs = FavouritesManager
				.isHavingOfflineFev(activity);

		return (pendingOfflineDataList.size() != 0) || offlineDataList != null
				|| offlineStartStopDataList.size() != 0 || havingOfflineFevs;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Cards open only after the start flag saved in preferences is set; without it the
			// dialog below is shown instead.
			boolean start_status = PreferenceConnector.readBoolean(activity,getString(R.string.start_status), false);
			if (start_status) {
				view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));	

				// The listener is removed while the search box is cleared so that setText does not
				// fire onTextChanged and refilter the list.
				searchET.removeTextChangedListener(this);
				searchET.setText("");
				searchET.addTextChangedListener(this);
				CommonMethods.hideSoftKeyboard(activity);
				fragmentManager = getActivity().getSupportFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				Bundle bundle = new Bundle();
				View history_detailView = view
						.findViewById(R.id.image);
				// The row's image view carries the card as its tag. The card goes into a bundle
				// under details, and the bundle goes into the intent as SubmissionDetails.
				CardDto cardDto = (CardDto) history_detailView.getTag();
				bundle.putSerializable("details", cardDto);
				// Rejected cards only show a toast. PARTNER_VISIT cards go to the profile screen
				// when their profile channel key is PROFILE, and to the channel screen otherwise.
				// Every other card goes to the campaign screen.
				if (cardDto.getCardStatus().equalsIgnoreCase(
						"rejected")) {
					CommonMethods.getToastMessage(activity,activity.getResources().getString(R.string.rejected));
				} else if (cardDto.getActivitykeyvalue().equalsIgnoreCase(
						"PARTNER_VISIT")) {
					System.out
							.println("=====PendingCardsFragment  cardDto.getChannel_key()==== : "
									+ cardDto.getChannel_key());
					System.out
							.println("=====PendingCardsFragment  cardDto.getChannel_key_Profile()==== : "
									+ cardDto.getChannel_key_Profile());
					if (cardDto.getChannel_key_Profile().equalsIgnoreCase("PROFILE")) {
						view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));	

						Intent intent = new Intent(activity,
								ProfileSubmissionActivity.class);
						intent.putExtra("SubmissionDetails", bundle);
						startActivity(intent);
						// The host activity is finished after launching, so back does not return
						// to this list.
						activity.finish();
					} else {
						view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));	

						Intent intent = new Intent(activity,
								ChannelSubmissionActivity.class);
						intent.putExtra("SubmissionDetails", bundle);
						startActivity(intent);
						activity.finish();
					}

				} else {
					view.setBackground(getResources().getDrawable(R.drawable.pending_card_reject_bg));	

					Intent intent = new Intent(activity,
							CampaignSubmissionActivity.class);
					intent.putExtra("SubmissionDetails", bundle);
					startActivity(intent);
					activity.finish();
				}

			} else {

				dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_product_dialog);
				TextView textView = (TextView) dialog.findViewById(R.id.text);
				textView.setText(getString(R.string.field_activity_not_started));
				Button yesBT = (Button) dialog.findViewById(R.id.yesBT);
				yesBT.setText(getString(R.string.yes));
				Button noBT = (Button) dialog.findViewById(R.id.NoBT);
				noBT.setText(getString(R.string.no));
				// Both buttons are handled in onClick: yes switches the pager to page 0 and
				// dismisses, no only dismisses.
				yesBT.setOnClickListener(this);
				noBT.setOnClickListener(this);
				dialog.show();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onLocationReceived(Location location) {

	}

	@Override
	public void onLocationRetrievalFailed() {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The typed text is lowercased before filtering, and the adapter is also given the
		// no-matches message view.
		if (cardListAdapter != null) {
			cardListAdapter.getFilter(s.toString().toLowerCase(),
					no_records_found_TV);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		// Returning false leaves the touch unconsumed, so the list still scrolls and handles item
		// clicks.
		CommonMethods.hideSoftKeyboard(activity);
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yesBT:
			if (viewPager != null) {
				viewPager.setCurrentItem(0);
			}
			dialog.dismiss();
			break;
		case R.id.NoBT:
			dialog.dismiss();
			break;
		}
	}

	@Override
	public void jsonObjectResponse(JSONObject response, Dialog dialog) {
		// Responses that arrive after the fragment is detached only close their dialog, since
		// resources and views are gone.
		if (!isAdded()) {
			LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
		}
		if (isAdded()) {
			// Stops the pull-to-refresh spinner started by onRefresh.
			swipeRefreshLayout.setRefreshing(false);
			if (dialog != null) {
				dialog.dismiss();
			}
			// The parser gets the response, activity and offLineData_asd.dat. If it returns
			// service details, an image sync request starts for them. The list is then rebuilt
			// from the database whatever was returned.
			ArrayList<ServiceDetailsDTO> serviceDetailsDTO = DashBoardJsonParser
					.dashboardResponseParser(response, activity,
							"offLineData_asd.dat");
			if (serviceDetailsDTO != null && serviceDetailsDTO.size() > 0) {
				/**
				 * Call image service request.
				 */
				ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
				imagesSyncServiceRequestUtil.imageServiceRequest(
						serviceDetailsDTO, activity);
			}
			offlineData();
		}
	}

	@Override
	public void errorResponse(VolleyError volleyError, Dialog dialog) {
		// Same pattern as jsonObjectResponse: a detached fragment only closes its dialog, while an
		// attached one stops the spinner, dismisses the dialog and shows the error as a toast.
		if (!isAdded()) {
			LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
		}
		if (isAdded()) {
			swipeRefreshLayout.setRefreshing(false);
			if (dialog != null) {
				dialog.dismiss();
			}
			CommonMethods.displayErrorToast(volleyError, activity);
		}

	}

	@Override
	public void onRefresh() {
		// The request is sent after PULL_TO_REFRESH_TIME_OUT. The fragment may be detached by
		// then, so isAdded is checked before its resources are used.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				if (isAdded()) {
					webServiceCall(false);
				}
			}
		}, Constants.PULL_TO_REFRESH_TIME_OUT);

	}

}
