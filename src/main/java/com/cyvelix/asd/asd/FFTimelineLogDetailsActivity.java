/*
 * Shows one user's activity timeline for a chosen day, with a list of entries, a count of
 * activities and a marker per located entry on a Google map. At creation, setCurrentDate leads to
 * setSubtitle, which stores today as both Selected_date and currentDate_today and requests today's
 * completed cards. A later calendar tap on a past day requests that day's travel-log details
 * instead. Every response arrives in jsonObjectResponse, which compares Selected_date with
 * currentDate_today. On a match, offlineData and setAdapter rebuild from the saved history and
 * offline files; otherwise displayList reads back rows stored in the database. Markers are added
 * only once onMapReady has set map.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.OfflineTimelineTravelLogDetailsAdapter;
import com.cyvelix.asd.adapters.TimelineTravelLogDetailsAdapter;
import com.cyvelix.asd.adapters.TodaysTimelineAdapter;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.RecordsTravelLogDetailsDAO;
import com.cyvelix.asd.dao.RecordsTravelLogDetails_Today_DAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.fragments.TimelineFragment;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonbuilders.OfflineJsonBuilder;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.jsonparsers.RecordsTravelDetailsJsonParser;
import com.cyvelix.asd.scorelibrary.AllAngleExpandableButton;
import com.cyvelix.asd.scorelibrary.ButtonData;
import com.cyvelix.asd.scorelibrary.ButtonEventListener;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class FFTimelineLogDetailsActivity extends BaseActivity implements View.OnClickListener, JsonResponse, OnMapReadyCallback, AdapterView.OnItemClickListener {

    /**
     * Adapter for past-date rows; displayList replaces it on every refresh.
     */
    TimelineTravelLogDetailsAdapter travelLogDetailsAdapter;
    /**
     * Only cleared and nulled in setAdapter and noRecords. No code here assigns it, so those
     * blocks act only if something else sets it.
     */
    OfflineTimelineTravelLogDetailsAdapter completedCardListAdapter;

    ImageView sad_emoji_IV;

    TextView distanceTV;

    TextView plansTV;

    TextView activity_TV;

    RelativeLayout main_RL;

    TextView titleTV;

    RelativeLayout header;

    /**
     * UserId is the stored integer "id" as text; it is "0" when the preference is missing. It is
     * sent with every request.
     */
    String UserId, UpdatedDate;

    /**
     * Today in yyyy/MM/dd form, set only by setSubtitle when the shown date is today.
     * jsonObjectResponse, displayList and onItemClick compare it with Selected_date to choose
     * between the today path and the past-date path.
     */
    public static String currentDate_today;
    /**
     * This field is never read in this class; onDayClick resets TimelineFragment.start_count
     * instead.
     */
    public static String start_count = "0";
    /**
     * The day whose data was last requested, in yyyy/MM/dd form. It is static, so another instance
     * of this screen sees and overwrites the same value. It must be non-null before any response
     * arrives, because jsonObjectResponse calls equalsIgnoreCase on it outside any try block.
     */
    public static String Selected_date;

    private RelativeLayout noRecordsTV;

    private MapView mapView;

    LinearLayout layout;

    private RecordsLogDTO travelLogDto;

    /**
     * Rows for a past date: the database rows, plus converted cached cards when offline. The first
     * click listener and the past-date branch of onItemClick index into it by list position, so it
     * has to hold what the list is showing.
     */
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList = new ArrayList<RecordsTravelLogDetailsDto>();
    /**
     * Today's entries, or the cached entries when offline: pending offline cards first, then the
     * saved history cards. TodaysTimelineAdapter displays this list, and onItemClick uses list
     * positions as indexes into it, so its order must match the rows on screen.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<HistoryCardsDto>();

    /**
     * The subset of cards that offlineData placed on the map. These are the non-start, non-stop,
     * non-empty entries when online, and today's non-start entries when offline. setAdapter counts
     * from it when online.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList_Activities = new ArrayList<HistoryCardsDto>();
    /**
     * Rebuilt by setAdapter on each call; its size becomes the number shown in plansTV.
     */
    private ArrayList<HistoryCardsDto> countof_activities_arrayList = new ArrayList<HistoryCardsDto>();

    private ListView travelLogListViewDetails;
    private ListView completedListView;
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList1 = null;
    private ArrayList<RecordsLogDTO> recordsLogDTOArrayList = null;

    public ArrayList<String> recordsStringArray = new ArrayList<>();

    private static RelativeLayout bottomLayout;

    private ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsDtos = new ArrayList<>();

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
    String accessToken;
    private RecordsLogDTO recordsLogDto = new RecordsLogDTO();
    private boolean isFromDashboard;
    private String date;

    String SelectedDate = null;
    private GoogleMap map;

    private AppBarLayout appBarLayout;
    private CompactCalendarView compactCalendarView;
    /**
     * Same pattern as the one setSubtitle builds locally, so text made here can be compared with
     * its "today" and "yesterday" strings.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);

    ImageView date_picker_arrow;
    TextView date_picker_text_view;
    /**
     * Tracks whether the calendar app bar is open. Each toggle flips it and rotates the arrow to
     * 180 degrees when open and 0 when closed.
     */
    private boolean isExpanded = false;

    LinearLayout compactcalendar_view_container;
    AllAngleExpandableButton button;
    SupportMapFragment mapFragment;

    /**
     * Scratch fields used only by offlineData's offline branch to collect today's cards before
     * they replace completedCardsDtoDBArrayList.
     */
    HistoryCardsDto historyCardsDto_today = new HistoryCardsDto();
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayLis_todayt = new ArrayList<HistoryCardsDto>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_timeline_details_activity);

        try {
            // readInteger falls back to 0, so a missing id becomes the text "0" rather than null.
            UserId = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));
            System.out.println("_________UserID_________ : " + UserId);
            travelLogListViewDetails = (ListView) findViewById(R.id.travelLogListViewDetails);
            button = findViewById(R.id.button_expandable_90_90);
            // The layout may already contain the map fragment. If it does not, one is created and
            // committed into R.id.map. Either way getMapAsync later calls onMapReady, and until
            // then map stays null and all marker drawing is skipped.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            plansTV = (TextView) findViewById(R.id.plansTV);
            activity_TV = (TextView) findViewById(R.id.activity_TV);
            distanceTV = (TextView) findViewById(R.id.distanceTV);
            if (mapFragment == null) {

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                mapFragment = SupportMapFragment.newInstance();
                fragmentTransaction.replace(R.id.map, mapFragment).commit();
            }
            mapFragment.getMapAsync(this);
            noRecordsTV = (RelativeLayout) findViewById(R.id.noTravelLogTV);
            sad_emoji_IV = (ImageView) findViewById(R.id.sad_emoji_IV);
            // The list and the empty-state views start hidden; setAdapter, noRecords or
            // displayList reveal the right one once data is loaded.
            travelLogListViewDetails.setVisibility(View.GONE);
            noRecordsTV.setVisibility(View.GONE);
            sad_emoji_IV.setVisibility(View.GONE);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            final ImageView arrow = (ImageView) findViewById(R.id.date_picker_arrow);
            appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Worked example: a 1080 px wide screen gives 1080 / 1.5 = 720.0, so maxWidthDrawable
            // is 720 and minWidthDrawable is (1080 − 720) / 2 = 180 px. That 180 px becomes the
            // minimum width of both the arrow and the date text.
            int screenWidth = displayMetrics.widthPixels;
            double percents = (screenWidth / 1.5);
            int maxWidthDrawable = (int) percents;
            int minWidthDrawable = (screenWidth - maxWidthDrawable) / 2;

            compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
            date_picker_arrow = (ImageView) findViewById(R.id.date_picker_arrow);
            compactcalendar_view_container = (LinearLayout) findViewById(R.id.compactcalendar_view_container);
            date_picker_text_view = (TextView) findViewById(R.id.date_picker_text_view);

            compactCalendarView.setLocale(TimeZone.getDefault(), Locale.ENGLISH);
            compactCalendarView.setShouldDrawDaysHeader(true);
            date_picker_arrow.setMinimumWidth(minWidthDrawable);
            date_picker_text_view.setMinimumWidth(minWidthDrawable);
            layout = (LinearLayout) findViewById(R.id.layout);
            main_RL = (RelativeLayout) findViewById(R.id.main_RL);

            // The calendar listener and the date-picker toggle are attached only when a connection
            // exists at creation. Without one, the screen shows cached data from offlineData and
            // tapping the date picker does nothing.
            if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {
                compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                    @Override
                    public void onDayClick(Date dateClicked) {
                        try {
                            // This uses the "d MMMM yyyy" field; the local dateFormat declared
                            // next shadows it only from that line on. setSubtitle also has side
                            // effects for today: it resets Selected_date and currentDate_today and
                            // queues today's request.
                            setSubtitle(dateFormat.format(dateClicked));

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                            Selected_date = dateFormat.format(dateClicked);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                            String currentDate = sdf.format(new Date());
                            // Parsing the yyyy/MM/dd text back gives midnight of the tapped day.
                            // The current instant is after that midnight for today and for any
                            // earlier day, but not for a future day. Future days therefore reach
                            // the snackbar branch.
                            Date d1 = sdf.parse(Selected_date);   // pick Date

                            Date date = new Date();

                            if (date.after(d1)) {
                                TimelineFragment.start_count = "0";
                                String todaysDate = sdf.format(new Date());
                                // Both values come from the same yyyy/MM/dd formatter, so a text
                                // match means the tapped day is today. Today goes to the
                                // completed-cards endpoint; earlier days go to the travel-log
                                // endpoint.
                                if (Selected_date.equalsIgnoreCase(todaysDate)) {
                                    //Today's Date
                                    currentDateWebSevice(Selected_date, "0", UserId);
                                } else {
                                    //Previous Date
                                    webServiceCall(Selected_date, "0", UserId);
                                }

                            } else {
                                CommonMethods.getSnackMessage(main_RL, "Select current or previous date");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        // Runs after every tap, valid or not, so choosing a day also toggles the
                        // app bar and turns the arrow.
                        isExpanded = !isExpanded;
                        ViewCompat.animate(arrow).rotation(isExpanded ? 180F : 0F).start();
                        appBarLayout.setExpanded(isExpanded, true);
                    }

                    @Override
                    public void onMonthScroll(Date firstDayOfNewMonth) {
                        try {
                            // Only the label changes on a month scroll, but setSubtitle still
                            // queues today's request when the new text equals today's date.
                            setSubtitle(dateFormat.format(firstDayOfNewMonth));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                final RelativeLayout datePickerButton = (RelativeLayout) findViewById(R.id.date_picker_button);

                datePickerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The angle is chosen from the state before the flip: closed (false)
                        // rotates to 180, open (true) rotates back to 0.
                        float deg = isExpanded ? 0F : 180F;
                        ViewCompat.animate(arrow).rotation(deg).start();
                        isExpanded = !isExpanded;
                        appBarLayout.setExpanded(isExpanded, true);

                    }
                });
            } else {
                CommonMethods.getSnackMessage(main_RL,
                        getResources().getString(R.string.no_internt_connection));
                offlineData();

            }
            try {
                // On creation this sets the calendar to today and, through setSubtitle, sets
                // Selected_date and currentDate_today and requests today's cards when online.
                Date dateToday = new Date();
                setCurrentDate(dateToday);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Four icon buttons share one background colour. The first is built with 10 as its last
        // argument and the rest with 0; buttonDatas keeps that order, which onButtonClicked's
        // index refers to.
        final List<ButtonData> buttonDatas = new ArrayList<>();
        int[] drawable = {
                R.drawable.score_star_vector,
                R.drawable.two_filled_final,
                R.drawable.four_filled_final,
                R.drawable.six_filled_final
        };
        int[] colors = new int[4];
        colors[0] = R.color.ikea_blue;
        colors[1] = R.color.ikea_blue;
        colors[2] = R.color.ikea_blue;
        colors[3] = R.color.ikea_blue;

        ButtonData buttonData;
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                buttonData = ButtonData.buildIconButton(FFTimelineLogDetailsActivity.this, drawable[i], 10);
            } else {
                buttonData = ButtonData.buildIconButton(FFTimelineLogDetailsActivity.this, drawable[i], 0);
            }
            buttonData.setBackgroundColorId(FFTimelineLogDetailsActivity.this, colors[i]);
            buttonDatas.add(buttonData);
        }
        button.setButtonDatas(buttonDatas);

        setListener(button);

        // This listener applies only until a setAdapter call replaces it with the activity itself;
        // displayList leaves whichever listener is current in place.
        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
                try {

                    if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {

                        RecordsTravelLogDetailsDto recordstravelLogDetailsDTO = new RecordsTravelLogDetailsDto();
                        // The position indexes the past-date rows. If a different list is on
                        // screen, this can pick the wrong row or throw, and the outer catch
                        // swallows it.
                        recordstravelLogDetailsDTO = recordstravelLogDetailsArrayList.get(position);
                        // The server can send the literal text "null". Rows without an activity
                        // name open nothing; a real null name throws and is caught by the outer
                        // try.
                        if (recordstravelLogDetailsDTO.getActivity_name().equalsIgnoreCase("null") || recordstravelLogDetailsDTO.getActivity_name().equalsIgnoreCase("")) {

                        } else {
                            Fragment mFragment = new Fragment();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("user_id", recordstravelLogDetailsDTO.getFf_user_id());
                            mBundle.putString("plancard_id", recordstravelLogDetailsDTO.getPlan_card_id());

                            try {
                                // A PARTNER_VISIT key opens the channel details screen. Any other
                                // key opens the campaign details screen, and both receive only
                                // user_id and plancard_id.
                                if (recordstravelLogDetailsDTO.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT")) {
                                    Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFTimelineChannelDetailsActivity.class);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);

                                } else {

                                    Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFTimelineCampaignDetailsActivity.class);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();


                            }
                        }

                    } else {
                        try {
                            // When offline, rows come from completedCardsDtoDBArrayList. The whole
                            // card is passed as the serializable "details" extra because the
                            // details screens cannot fetch it.
                            if (completedCardsDtoDBArrayList.get(position).getActivity().equalsIgnoreCase("start") || completedCardsDtoDBArrayList.get(position).getActivity_keyvalue().equalsIgnoreCase("stop")) {

                            } else {
                                if (completedCardsDtoDBArrayList.get(position).getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                                    Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFChannelHistoryDetailsCards.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFCampaignHistoryDeatilsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // This snackbar follows the branch above in every offline click,
                            // including clicks that have just opened a details screen.
                            CommonMethods.getSnackMessage(main_RL, getString(R.string.no_internt_connection));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Rebuilds today's view from local files. It clears the map, loads pending offline cards from
     * offLineData_asd.dat, then appends history cards parsed from HistoryResponse_asd.txt and ends
     * in setAdapter. When online it maps every real activity; when offline it keeps only cards
     * updated today. A coordinate that Double.parseDouble cannot read throws out of this method
     * before setAdapter runs.
     */
    private void offlineData() {
        if (map != null) {
            map.clear();
        }
        // This list is a field initialised at declaration and is never reassigned, so the null
        // check always passes. Clearing it stops repeated refreshes from stacking duplicates.
        if (completedCardsDtoDBArrayList != null) {
            completedCardsDtoDBArrayList.clear();
        }

        //Offline data
        ArrayList<HistoryCardsDto> completedCardsOfflineDtoDBArrayList = new ArrayList<HistoryCardsDto>();
        completedCardsOfflineDtoDBArrayList = getOfflineData("offLineData_asd.dat");

        // A missing or empty offline file adds nothing; the history file is still read below.
        if (completedCardsOfflineDtoDBArrayList != null) {

            if (completedCardsOfflineDtoDBArrayList.size() != 0) {
                completedCardsDtoDBArrayList.addAll(completedCardsOfflineDtoDBArrayList);
            }
        }

        //complete card data
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(FFTimelineLogDetailsActivity.this, "HistoryResponse_asd.txt");
        HistoryDto historyDto = JsonHelper
                .parseJson(jsonObject,
                        HistoryDto.class);

        // When the history file cannot be parsed, only the offline cards remain, and
        // completedCardsDtoDBArrayList_Activities keeps whatever a previous call left in it.
        if (historyDto != null) {
            System.out.println("*******historyDto json History Response : " + historyDto);
            ArrayList<HistoryCardsDto> todaysHistory = new ArrayList<>();

            // completedCardsDtoDBArrayList: complete created card data + offline data
            completedCardsDtoDBArrayList.addAll(historyDto.data);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String todaysDate = dateFormat.format(cal.getTime());
            System.out.println("++++++completedCardsDtoDBArrayList.size+++++++ : " + completedCardsDtoDBArrayList.size());
            completedCardsDtoDBArrayList_Activities.clear();

            if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {
                HistoryCardsDto historyCardsDto = new HistoryCardsDto();

                for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {

                    historyCardsDto = completedCardsDtoDBArrayList.get(i);

                    // Start and stop markers and blank entries carry no location to show, so they
                    // are left off the map and out of the activity subset. They stay in
                    // completedCardsDtoDBArrayList, so the list still shows them.
                    if (historyCardsDto.getActivity().equalsIgnoreCase("start")
                            || historyCardsDto.getActivity().equalsIgnoreCase("stop")
                            || historyCardsDto.getActivity().equalsIgnoreCase("")) {
                        continue;
                    }

                    LatLng location = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()), Double.parseDouble(historyCardsDto.getLongPosition()));
                    if (map != null) {
                        map.addMarker(new MarkerOptions().position(location).title(historyCardsDto.getLocationName()));
                        // The camera moves to each marker in turn, so it ends on the last mappable
                        // card at zoom level 10.
                        map.moveCamera(CameraUpdateFactory.newLatLng(location));
                        map.animateCamera(CameraUpdateFactory.zoomTo(10f));
                    }

                    completedCardsDtoDBArrayList_Activities.add(historyCardsDto);

                }
                System.out.println("++++++completedCardsDtoDBArrayList_Activities.size in if online+++++++ : " + completedCardsDtoDBArrayList_Activities.size());

            } else {
                try {
                    completedCardsDtoDBArrayLis_todayt.clear();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // keep only today's cards
                for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {

                    historyCardsDto_today = completedCardsDtoDBArrayList.get(i);
                    // The updated-date text before the first space must equal todaysDate's
                    // yyyy-MM-dd form. A card updated on any other day is dropped from the offline
                    // view; a null updated date throws.
                    if (historyCardsDto_today.getUpdatedDate().split(" ")[0].equalsIgnoreCase(todaysDate)) {
                        todaysHistory.add(historyCardsDto_today);

                        // Both comparisons ignore case, so this skips only "start" in any case and
                        // blank entries. Stop entries are mapped here and added to the activity
                        // subset.
                        if (historyCardsDto_today.getActivity().equalsIgnoreCase("Start")
                                || historyCardsDto_today.getActivity().equalsIgnoreCase("start")
                                || historyCardsDto_today.getActivity().equalsIgnoreCase("")) {
                        } else {
                            LatLng location = new LatLng(Double.parseDouble(historyCardsDto_today.getLatPosition()), Double.parseDouble(historyCardsDto_today.getLongPosition()));
                            if (map != null) {
                                map.addMarker(new MarkerOptions().position(location).title(historyCardsDto_today.getLocationName()));
                                map.moveCamera(CameraUpdateFactory.newLatLng(location));
                                // The offline view zooms closer (15) than the online one (10), and
                                // the camera again ends on the last matching card.
                                map.animateCamera(CameraUpdateFactory.zoomTo(15f));
                            }
                            completedCardsDtoDBArrayList_Activities.add(historyCardsDto_today);
                        }


                        completedCardsDtoDBArrayLis_todayt.add(historyCardsDto_today);

                    }
                }
                // The full list is replaced by today's subset, so list positions and onItemClick
                // indexes refer only to today's cards.
                completedCardsDtoDBArrayList.clear();
                for (int i = 0; i < completedCardsDtoDBArrayLis_todayt.size(); i++) {
                    completedCardsDtoDBArrayList.add(completedCardsDtoDBArrayLis_todayt.get(i));
                }
            }
        }

        setAdapter();


    }

    /**
     * Fills the stats bar and list from completedCardsDtoDBArrayList, or falls back to noRecords
     * when it is empty. The shown count excludes start, stop and blank entries, while the list
     * itself keeps them. Example: cards start, visit, stop give a count of 1 and the label "
     * Activity".
     */
    private void setAdapter() {
        try {
            System.out.println("********completedCardsDtoDBArrayList.size() in setAdapter******* : " + completedCardsDtoDBArrayList.size());
            if (completedCardsDtoDBArrayList != null) {
                if (completedCardsDtoDBArrayList.size() != 0) {

                    if (completedCardListAdapter != null) {
                        completedCardListAdapter.clear();
                        completedCardListAdapter = null;
                    }
                    layout.setVisibility(View.VISIBLE);
                    noRecordsTV.setVisibility(View.GONE);
                    sad_emoji_IV.setVisibility(View.GONE);
                    travelLogListViewDetails.setVisibility(View.VISIBLE);

                    // The stats bar shows the user's first name from preferences, or an empty
                    // string when none is stored.
                    String UserName = PreferenceConnector.readString(this, "first_name", "");
                    distanceTV.setText(UserName);

                    if (completedCardListAdapter != null) {
                        completedCardListAdapter = null;
                    }
                    travelLogListViewDetails.setVisibility(View.VISIBLE);

                    countof_activities_arrayList.clear();
                    // Online, the count comes from the mappable subset that offlineData built;
                    // offline, it comes from the full today list. The two loops apply the same
                    // exclusion rules.
                    if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {


                        HistoryCardsDto historyCardsDto = new HistoryCardsDto();

                        for (int i = 0; i < completedCardsDtoDBArrayList_Activities.size(); i++) {

                            historyCardsDto = completedCardsDtoDBArrayList_Activities.get(i);


                            if (historyCardsDto.getActivity().equalsIgnoreCase("Start")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("start")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("stop")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("Stop")) {

                            } else {
                                countof_activities_arrayList.add(historyCardsDto);
                            }
                        }

                        System.out.println("++++++countof_activities_arrayList.size in if online+++++++ : " + countof_activities_arrayList.size());

                        // Here the singular label depends on the size of the subset list, not on
                        // the computed count. The two agree because offlineData already removed
                        // start, stop and blank entries from the subset when online.
                        if (completedCardsDtoDBArrayList_Activities.size() == 1) {
                            plansTV.setText(String.valueOf(countof_activities_arrayList.size()));
                            activity_TV.setText(" Activity");
                        } else {
                            plansTV.setText(String.valueOf(countof_activities_arrayList.size()));
                            activity_TV.setText(" Activities");
                        }
                        TodaysTimelineAdapter todaysTimelineAdapter = new TodaysTimelineAdapter(FFTimelineLogDetailsActivity.this, R.id.travelLogListViewDetails, completedCardsDtoDBArrayList);
                        travelLogListViewDetails.setAdapter(todaysTimelineAdapter);
                        // From here on, clicks go to the activity's onItemClick, which picks its
                        // data list by comparing Selected_date with currentDate_today.
                        travelLogListViewDetails.setOnItemClickListener(this);
                    } else {
                        countof_activities_arrayList.clear();

                        HistoryCardsDto historyCardsDto = new HistoryCardsDto();

                        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {

                            historyCardsDto = completedCardsDtoDBArrayList.get(i);

                            if (historyCardsDto.getActivity().equalsIgnoreCase("Start")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("start")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("stop")
                                    || historyCardsDto.getActivity().equalsIgnoreCase("Stop")) {

                            } else {
                                countof_activities_arrayList.add(historyCardsDto);
                            }
                        }


                        if (countof_activities_arrayList.size() == 1) {
                            plansTV.setText(String.valueOf(countof_activities_arrayList.size()));
                            activity_TV.setText(" Activity");
                        } else {
                            plansTV.setText(String.valueOf(countof_activities_arrayList.size()));
                            activity_TV.setText(" Activities");
                        }
                        TodaysTimelineAdapter todaysTimelineAdapter = new TodaysTimelineAdapter(FFTimelineLogDetailsActivity.this, R.id.travelLogListViewDetails, completedCardsDtoDBArrayList);
                        travelLogListViewDetails.setAdapter(todaysTimelineAdapter);
                        travelLogListViewDetails.setOnItemClickListener(this);
                    }

                } else {
                    noRecords();
                }
            } else {
                noRecords();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty-state view: hides the list and stats bar, shows the placeholder image scaled into
     * 600×500 by Glide, and resets the count to "0 Activities".
     */
    private void noRecords() {
        if (completedCardListAdapter != null) {
            completedCardListAdapter.clear();
            completedCardListAdapter = null;
        }
        travelLogListViewDetails.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.VISIBLE);
        sad_emoji_IV.setVisibility(View.VISIBLE);

        Glide.with(this).load(R.drawable.pending_plans_image).fitCenter().override(600, 500).into(sad_emoji_IV);

        plansTV.setText("0");
        activity_TV.setText(" Activities");
        layout.setVisibility(View.GONE);
    }

    /**
     * Requests today's completed cards, and does nothing without a connection. When nothing is
     * pending locally, it sends a plain history request for the date. When anything is pending —
     * database cards, the offline file, start/stop events or offline favourites — the body instead
     * carries that data under "offline" with an empty "date_time". Both go to the same URL, and
     * the reply is handled on jsonObjectResponse's today branch. The startCount argument is not
     * read.
     */
    public void currentDateWebSevice(String selectedDate, String startCount, String UserId) {
        if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {
            try {
                ArrayList<CardDto> offlineCardDtos = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
                ArrayList<HistoryCardsDto> offlineCardHistoryDtos = new ArrayList<HistoryCardsDto>();
                offlineCardHistoryDtos = getOfflineData("offLineData_asd.dat");
                ArrayList<StartStopDto> startStopDtos = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
                boolean isOfflineFev = FavouritesManager.isHavingOfflineFev(FFTimelineLogDetailsActivity.this);

                JSONObject postObject = new JSONObject();
                // The offline-file check needs null, not an empty list. An empty but non-null list
                // from getOfflineData still takes the upload branch.
                if (offlineCardDtos.size() == 0 && offlineCardHistoryDtos == null && startStopDtos.size() == 0 && !isOfflineFev) {
                    accessToken = PreferenceConnector.readString(FFTimelineLogDetailsActivity.this,
                            getResources().getString(R.string.access_token), "");
                    postObject = HistoryJsonBuilder.completehistoryJsonBuilder(FFTimelineLogDetailsActivity.this, selectedDate, accessToken, UserId);
                    System.out.println("+++++ history complete history requets : " + postObject);
                } else {
                    accessToken = PreferenceConnector.readString(FFTimelineLogDetailsActivity.this,
                            getResources().getString(R.string.access_token), "");
                    postObject.put("offline", OfflineJsonBuilder.serviceDataJsonBuilder(FFTimelineLogDetailsActivity.this,
                            offlineCardDtos, offlineCardHistoryDtos, startStopDtos));
                    postObject.put("date_time", "");
                }

                // The access token is appended directly to the end of the endpoint path; it is
                // also inside the plain request body.
                String finalURL = getResources().getString(R.string.common_url)
                        + getResources().getString(R.string.completed_cards_url) + accessToken;

                String timeStamepJSON = new SimpleDateFormat("HH:mm:ss").format(new Date());
                long time = System.currentTimeMillis();

                VolleyInstance.getInstance(FFTimelineLogDetailsActivity.this).addToRequestQueue(
                        JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFTimelineLogDetailsActivity.this,
                                postObject, FFTimelineLogDetailsActivity.this, finalURL, getResources().getString(R.string.loading_text)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Updates the label through setSubtitle, which may start today's request, and moves the
     * calendar to the given date if it exists.
     */
    private void setCurrentDate(Date date) throws ParseException {
        System.out.println("_____current date _____ : " + date);
        setSubtitle(dateFormat.format(date));
        if (compactCalendarView != null) {
            compactCalendarView.setCurrentDate(date);
        }
    }

    /**
     * Requests one past day's travel-log details for the user from the records_log_details
     * endpoint; nothing happens offline. The reply goes to jsonObjectResponse's else branch, so
     * Selected_date must already hold this date.
     */
    public void webServiceCall(String selectedDate, String StartCount, String UserId) {
        if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {
            String accessToken = PreferenceConnector.readString(FFTimelineLogDetailsActivity.this,
                    getResources().getString(R.string.access_token), "");
            // This body is only logged; the request below builds a second body from the same
            // arguments.
            JSONObject postObject = TravelJsonBuilder
                    .recordstraveldetailsJsonBuilder(FFTimelineLogDetailsActivity.this, selectedDate, UserId);

            System.out.println("______Json Request postObject______: " + postObject);
            VolleyInstance.getInstance(FFTimelineLogDetailsActivity.this).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(Request.Method.POST, FFTimelineLogDetailsActivity.this,
                            TravelJsonBuilder
                                    .recordstraveldetailsJsonBuilder(FFTimelineLogDetailsActivity.this, selectedDate, UserId),
                            FFTimelineLogDetailsActivity.this,
                            getResources().getString(R.string.common_url)
                                    + getResources().getString(R.string.records_log_details) + accessToken,
                            getResources().getString(R.string.loading_text)));

        }
    }

    /**
     * Labels the date picker "Today", "Yesterday" or the formatted date. Today's text is parsed
     * back to midnight and moved back one day with Calendar, which also handles month and year
     * boundaries. A match with today also sets both static date fields and queues today's request.
     * With no date text view, nothing happens.
     */
    private void setSubtitle(String subtitle) throws ParseException {
        if (date_picker_text_view != null) {
            System.out.println("_______Selected Date________ :   " + subtitle);
            SimpleDateFormat format = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
            String currentDate = format.format(new Date());
            System.out.println("_______Current Date in SubTitle________ :   " + currentDate);
            Date d = format.parse(currentDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            String yesterdayAsString = dateFormat.format(calendar.getTime());
            System.out.println("_______yesterdayAsString________ :   " + yesterdayAsString);

            // The subtitle must use the same "d MMMM yyyy" English pattern for this text
            // comparison to match.
            if (subtitle.equalsIgnoreCase(currentDate)) {
                try {

                    Calendar calendar1 = Calendar.getInstance();
                    SimpleDateFormat yourFormat = new SimpleDateFormat("yyyy/MM/dd");
                    currentDate_today = yourFormat.format(calendar1.getTime());

                    Selected_date = currentDate_today;
                    currentDateWebSevice(Selected_date, "0", UserId);
                } catch (Exception E) {
                    E.printStackTrace();
                }

                date_picker_text_view.setText("Today");
            } else if (subtitle.equalsIgnoreCase(yesterdayAsString)) {
                date_picker_text_view.setText("Yesterday");
            } else {
                date_picker_text_view.setText(subtitle);
            }
        }
    }

    /**
     * Only clicks do anything. Index 1 reports a score of 2 and index 2 a score of 4; any other
     * index, including 3, reports 6.
     */
    private void setListener(final AllAngleExpandableButton button) {
        button.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {
            }

            @Override
            public void onButtonClicked(int index) {
                if (index == 1) {
                    CommonMethods.getToastMessage(FFTimelineLogDetailsActivity.this, "Today score is 2");
                } else if (index == 2) {
                    CommonMethods.getToastMessage(FFTimelineLogDetailsActivity.this, "Today score is 4");
                } else {
                    CommonMethods.getToastMessage(FFTimelineLogDetailsActivity.this, "Today score is 6");
                }
            }

        });
    }

    /**
     * Shows a past date's travel-log rows. It clears the map and reloads
     * recordstravelLogDetailsArrayList from one of the two DAOs, chosen by whether Selected_date
     * equals currentDate_today. Online, it fills the stats bar from the rows and puts one marker
     * per row at zoom 9. Offline, it converts cached cards into rows marked "offline" and appends
     * them. Row order becomes list order and click positions.
     */
    private void displayList() {
        if (map != null) {
            map.clear();
        }
        //Todays date details
        if (currentDate_today.equalsIgnoreCase(Selected_date)) {
            try {
                this.recordstravelLogDetailsArrayList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recordstravelLogDetailsArrayList = RecordsTravelLogDetailsDAO.getInstance()
                    .getRecordsTravelLogDetails(DatabaseContext.getDBObject(1));
            System.out.println("=====todays date historyrecordstravelLogDetailsArrayList.size()===== : " + recordstravelLogDetailsArrayList.size());
        } else {

            try {
                this.recordstravelLogDetailsArrayList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recordstravelLogDetailsArrayList = RecordsTravelLogDetails_Today_DAO.getInstance()
                    .getRecordsTravelLogDetails_TODAY(DatabaseContext.getDBObject(1));
            System.out.println("===== date historyrecordstravelLogDetailsArrayList.size()===== : " + recordstravelLogDetailsArrayList.size());
        }
        // This is the same view as the layout field, looked up again into a local variable.
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {
            if (recordstravelLogDetailsArrayList != null && recordstravelLogDetailsArrayList.size() != 0) {
                try {
                    layout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < recordstravelLogDetailsArrayList.size(); i++) {

                        RecordsTravelLogDetailsDto recordsTravelLogDetailsDto = recordstravelLogDetailsArrayList.get(i);

                        distanceTV.setText(recordsTravelLogDetailsDto.getFf_name());
                        // Each row overwrites the name and count, so the last row's values are the
                        // ones left showing. A plancount of "1" gets the singular label; empty or
                        // literal "null" counts leave the previous text unchanged.
                        // equalsIgnoreCase(null) is always false.
                        if (recordsTravelLogDetailsDto.getPlancount().equalsIgnoreCase("1")) {
                            plansTV.setText(recordsTravelLogDetailsDto.getPlancount());
                            activity_TV.setText(" Activity");
                        } else if (recordsTravelLogDetailsDto
                                .getPlancount().equalsIgnoreCase("") ||
                                recordsTravelLogDetailsDto
                                        .getPlancount().equalsIgnoreCase("null") ||
                                recordsTravelLogDetailsDto
                                        .getPlancount().equalsIgnoreCase(null)) {

                        } else {
                            plansTV.setText(recordsTravelLogDetailsDto.getPlancount());
                            activity_TV.setText(" Activities");
                        }
                        System.out.println("=====recordsTravelLogDetailsDto.getLatposition()===== : " + recordsTravelLogDetailsDto.getLatposition());
                        System.out.println("=====recordsTravelLogDetailsDto.getLongposition()===== : " + recordsTravelLogDetailsDto.getLongposition());
                        LatLng location = new LatLng(recordsTravelLogDetailsDto.getLatposition(), recordsTravelLogDetailsDto.getLongposition());
                        if (map != null) {
                            map.addMarker(new MarkerOptions().position(location).title(recordsTravelLogDetailsDto.getLocationName()));
                            map.moveCamera(CameraUpdateFactory.newLatLng(location));
                            // The camera ends centred on the last row's location.
                            map.animateCamera(CameraUpdateFactory.zoomTo(9f));
                        }
                    }
                    noRecordsTV.setVisibility(View.GONE);
                    sad_emoji_IV.setVisibility(View.GONE);
                    travelLogDetailsAdapter = new TimelineTravelLogDetailsAdapter(
                            FFTimelineLogDetailsActivity.this,
                            R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                    travelLogListViewDetails.setVisibility(View.VISIBLE);
                    travelLogListViewDetails.setAdapter(travelLogDetailsAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                travelLogListViewDetails.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                noRecordsTV.setVisibility(View.VISIBLE);
                sad_emoji_IV.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.drawable.pending_plans_image).fitCenter().override(600, 500).into(sad_emoji_IV);
            }
        } else {
            // Offline rebuild: the same two files as offlineData, with pending cards first, then
            // history cards. Without a readable history file, only the DAO rows stay in the list.
            if (completedCardsDtoDBArrayList != null) {
                completedCardsDtoDBArrayList.clear();
            }
            //Offline data
            ArrayList<HistoryCardsDto> completedCardsOfflineDtoDBArrayList = new ArrayList<HistoryCardsDto>();
            completedCardsOfflineDtoDBArrayList = getOfflineData("offLineData_asd.dat");

            if (completedCardsOfflineDtoDBArrayList != null) {

                if (completedCardsOfflineDtoDBArrayList.size() != 0) {
                    completedCardsDtoDBArrayList.addAll(completedCardsOfflineDtoDBArrayList);
                }
            }

            //complete card data
            JSONObject jsonObject = FileUtils.getInstance().readFromFile(FFTimelineLogDetailsActivity.this,
                    "HistoryResponse_asd.txt");
            System.out.println("*******Offline json History Response : " + jsonObject);
            if (jsonObject != null) {
                HistoryDto historyDto = JsonHelper
                        .parseJson(jsonObject, HistoryDto.class);

                if (historyDto != null) {
                    System.out.println("*******historyDto json History Response : " + historyDto);

                    completedCardsDtoDBArrayList.addAll(historyDto.data);

                    try {
                        // Only name, icon, activity key and place name are copied, so converted
                        // rows carry no user or plan card id. The mode value "offline" marks them
                        // as cached.
                        for (int i = 0; i < completedCardsDtoDBArrayList.size(); i++) {
                            HistoryCardsDto historyCardsDto = completedCardsDtoDBArrayList.get(i);

                            RecordsTravelLogDetailsDto recordsTravelLogDetailsDto = new RecordsTravelLogDetailsDto();
                            recordsTravelLogDetailsDto.setActivity(historyCardsDto.getActivity());
                            recordsTravelLogDetailsDto.setActivity_icon_url(historyCardsDto.getIcon_url());
                            recordsTravelLogDetailsDto.setActivity_name(historyCardsDto.getActivity());
                            recordsTravelLogDetailsDto.setActivitykey_value(historyCardsDto.getActivity_keyvalue());
                            recordsTravelLogDetailsDto.setLocationName(historyCardsDto.getLocationName());
                            recordsTravelLogDetailsDto.setMode("offline");

                            recordstravelLogDetailsArrayList.add(recordsTravelLogDetailsDto);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                System.out.println("====completedCardsDtoDBArrayList.size= : " + completedCardsDtoDBArrayList.size());
                System.out.println("====recordstravelLogDetailsArrayList.size= : " + recordstravelLogDetailsArrayList.size());
                // The adapter is set even when the list is empty, and the empty-state views are
                // not switched here.
                travelLogDetailsAdapter = new TimelineTravelLogDetailsAdapter(
                        FFTimelineLogDetailsActivity.this,
                        R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                travelLogListViewDetails.setVisibility(View.VISIBLE);
                travelLogListViewDetails.setAdapter(travelLogDetailsAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(final View v) {
    }

    /**
     * Online with a past date selected, the row comes from recordstravelLogDetailsArrayList and
     * opens a details screen with user_id and plancard_id. Online with today selected, it comes
     * from completedCardsDtoDBArrayList, and the ids plus the serialized card are passed on.
     * Offline, only the serialized card is passed. PARTNER_VISIT keys open channel screens; all
     * other keys open campaign screens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (CommonMethods.isNetworkAvailable(FFTimelineLogDetailsActivity.this)) {
                if (!(Selected_date.equalsIgnoreCase(currentDate_today))) {
                    RecordsTravelLogDetailsDto recordstravelLogDetailsDTO = new RecordsTravelLogDetailsDto();

                    System.out.println("===== onItem click date recordstravelLogDetailsArrayList.size()===== : " + recordstravelLogDetailsArrayList.size());
                    System.out.println("===== onItem click date completedCardsDtoDBArrayList.size()===== : " + completedCardsDtoDBArrayList.size());
                    recordstravelLogDetailsDTO = recordstravelLogDetailsArrayList.get(position);

                    System.out.println("recordstravelLogDetailsArrayList_____ : " + recordstravelLogDetailsArrayList.get(position));

                    if (recordstravelLogDetailsDTO.getActivity_name().equalsIgnoreCase("null") || recordstravelLogDetailsDTO.getActivity_name().equalsIgnoreCase("")) {

                    } else {
                        Fragment mFragment = new Fragment();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("user_id", recordstravelLogDetailsDTO.getFf_user_id());
                        mBundle.putString("plancard_id", recordstravelLogDetailsDTO.getPlan_card_id());
                        System.out.println("_________userId in onitemclick in details page_____ : " + recordstravelLogDetailsDTO.getFf_user_id());
                        System.out.println("_________plancard_id in onitemclick in details page_____ : " + recordstravelLogDetailsDTO.getPlan_card_id());

                        try {
                            if (recordstravelLogDetailsDTO.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT")) {
                                Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFTimelineChannelDetailsActivity.class);
                                intent.putExtras(mBundle);
                                startActivity(intent);

                            } else {

                                Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFTimelineCampaignDetailsActivity.class);
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();


                        }

                    }

                } else {

                    // Start, stop and blank entries open nothing, because they have no card
                    // details to show.
                    if (completedCardsDtoDBArrayList.get(position).getActivity().equalsIgnoreCase("") || completedCardsDtoDBArrayList.get(position).getActivity().equalsIgnoreCase("") || completedCardsDtoDBArrayList.get(position).getActivity().equalsIgnoreCase("start") || completedCardsDtoDBArrayList.get(position).getActivity().equalsIgnoreCase("stop")) {

                    } else {
                        if (completedCardsDtoDBArrayList.get(position).getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFChannelHistoryDetailsCards.class);
                            Bundle bundle = new Bundle();
                            // Here user_id is the signed-in user's own id, not a value read from
                            // the card.
                            bundle.putString("user_id", UserId);
                            bundle.putString("plancard_id", completedCardsDtoDBArrayList.get(position).getPlanCardIdD());
                            bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFCampaignHistoryDeatilsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", UserId);
                            bundle.putString("plancard_id", completedCardsDtoDBArrayList.get(position).getPlanCardIdD());
                            bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    }
                }

            } else {
                try {
                    // Offline clicks follow the same routing as the first listener in onCreate and
                    // show the no-connection snackbar afterwards.
                    if (completedCardsDtoDBArrayList.get(position).getActivity().equalsIgnoreCase("start") || completedCardsDtoDBArrayList.get(position).getActivity_keyvalue().equalsIgnoreCase("stop")) {

                    } else {
                        if (completedCardsDtoDBArrayList.get(position).getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFChannelHistoryDetailsCards.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(FFTimelineLogDetailsActivity.this, FFCampaignHistoryDeatilsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    CommonMethods.getSnackMessage(main_RL, getString(R.string.no_internt_connection));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            // The map fragment follows the activity lifecycle through the fragment manager.
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The map fragment is told about low memory as well, so its map can release resources.
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
            if (mapFragment != null) {
                mapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Instead of returning to whatever screen came before, this clears the task and starts a fresh
     * main screen, then finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent refresh = new Intent(this, FFMainActivityNew.class);
        refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refresh);
        finish();
    }

    /**
     * Handles both request kinds, telling them apart only by whether Selected_date equals
     * currentDate_today. A today reply first empties both travel-log tables, then
     * HistoryJsonParser saves the reply into the history and offline files and returns card images
     * to sync. offlineData then rebuilds the view from those files. A past-date reply is inserted
     * into the database and read back by displayList.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog progressDialog) {
        System.out.println("______Response_______ : " + jsonObject);
        System.out.println("______Selected_date_______ : " + Selected_date);
        System.out.println("______currentDate_today_______ : " + currentDate_today);
        if (Selected_date.equalsIgnoreCase(currentDate_today)) {
            //Todays date details
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                RecordsTravelLogDetailsDAO.getInstance().deleteRecordRecordsTravelLogdetails(DatabaseContext.getDBObject(1));
                RecordsTravelLogDetails_Today_DAO.getInstance().deleteRecordRecordsTravelLogdetails_TODAY(DatabaseContext.getDBObject(1));
                // The two file names must match the ones offlineData and displayList read, or the
                // rebuilt view will not see this reply.
                ArrayList<ServiceDetailsDTO> cardImageDetailsDtos = HistoryJsonParser.historyJsonParser(jsonObject, FFTimelineLogDetailsActivity.this,
                        "HistoryResponse_asd.txt", "offLineData_asd.dat");

                if (cardImageDetailsDtos != null && cardImageDetailsDtos.size() > 0) {
                    ImagesSyncServiceRequestUtil imagesSyncService = new ImagesSyncServiceRequestUtil();
                    imagesSyncService.imageServiceRequest(cardImageDetailsDtos, FFTimelineLogDetailsActivity.this);
                }
                offlineData();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //previous dates
            RecordsTravelDetailsJsonParser.insertrecordstraveldetailsJsonParser(jsonObject, FFTimelineLogDetailsActivity.this);
            displayList();
        }
        // Dismisses the dialog on the past-date path, which has no earlier dismiss, and again on
        // the today path.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Failures only close the dialog and show a toast; the list, map and Selected_date keep their
     * previous state.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, FFTimelineLogDetailsActivity.this);
    }

    /**
     * Stores the map for later marker drawing. Markers skipped while map was null are not redrawn
     * here, so they appear only after the next refresh. The my-location layer is turned on only if
     * fine or coarse location permission is already granted; no permission request is made here.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }

}
