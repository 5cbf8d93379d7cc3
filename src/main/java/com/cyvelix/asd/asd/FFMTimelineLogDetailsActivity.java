/*
 * Shows one day of travel-log records for the signed-in user. When online it shows a list of
 * visits with map markers; when offline it shows cached history cards. onCreate asks the server
 * for today's records, wires up the calendar, map and score button, and renders whatever is
 * already stored. jsonObjectResponse later hands the server reply to a parser and renders again
 * through displayList, and choosing an earlier day in the calendar repeats the request for that
 * date. The list, the map and the two record lists are shared fields that displayList refills, and
 * markers can appear only after onMapReady has supplied the map.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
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
import com.cyvelix.asd.adapters.TimelineTravelLogDetailsAdapter;
import com.cyvelix.asd.adapters.TodaysTimelineAdapter;
import com.cyvelix.asd.dao.RecordsTravelLogDetailsDAO;
import com.cyvelix.asd.dao.RecordsTravelLogDetails_Today_DAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.fragments.TimelineFragment;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.TravelJsonBuilder;
import com.cyvelix.asd.jsonparsers.RecordsTravelDetailsJsonParser;
import com.cyvelix.asd.scorelibrary.AllAngleExpandableButton;
import com.cyvelix.asd.scorelibrary.ButtonData;
import com.cyvelix.asd.scorelibrary.ButtonEventListener;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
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

/**
 * Serves as its own Volley callback, map-ready callback, click handler and, in offline mode, list
 * item click listener.
 */
public class FFMTimelineLogDetailsActivity extends BaseActivity implements View.OnClickListener, JsonResponse,
                                                                           OnMapReadyCallback, AdapterView.OnItemClickListener
{
    private ListView travelLogListViewDetails;
    private RecordsLogDTO travelLogDto;
    private RecordsLogDTO recordsLogDto = new RecordsLogDTO();
    /**
     * Filled by displayList from the DAO and null until then; the online item click listener
     * indexes into it by position.
     */
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList = null;
    /**
     * History cards shown offline. displayList clears and refills it from the offline file and the
     * saved history response, and onItemClick reads from it by position.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    private ArrayList<RecordsTravelLogDetailsDto> recordstravelLogDetailsArrayList1 = null;
    private Toolbar toolbar;
    private ArrayList<RecordsLogDTO> recordsLogDTOArrayList = null;
    public ArrayList<String> recordsStringArray = new ArrayList<>();
    private ArrayList<RecordsTravelLogDetailsDto> recordsTravelLogDetailsDtos = new ArrayList<>();
    private View noRecordsTV;
    private SupportMapFragment mapFragment;
    private boolean isFromDashboard;
    /**
     * Null until onMapReady runs; while it is null, displayList skips clearing the map and adding
     * markers.
     */
    private GoogleMap map;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    String currentDate_today;
    private CompactCalendarView compactCalendarView;
    TextView date_picker_text_view;
    ImageView date_picker_arrow;
    private AppBarLayout appBarLayout;
    AllAngleExpandableButton button;
    private  MapView mapView;
    LinearLayout compactcalendar_view_container;
    String SelectedDate = null;
    /**
     * Subtitle format of day number, full English month name and year. setSubtitle compares
     * strings built in this same pattern, so the two must stay in step.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
    /**
     * Tracks whether the app bar holding the calendar is expanded. The day click and the date
     * button both flip it and rotate the arrow to match.
     */
    private boolean isExpanded = false;
    String UserId;
    LinearLayout layout;
    RelativeLayout main_RL;
    TodaysTimelineAdapter completedCardListAdapter;
    TimelineTravelLogDetailsAdapter travelLogDetailsAdapter;
    TextView titleTV;
    RelativeLayout header;
    private static RelativeLayout bottomLayout;
    public static String start_count = "0";
    String UpdatedDate;

    /**
     * The large try block covers the first request and the calendar setup. An exception there is
     * printed, and setup resumes with the list, map and button below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff_timeline_details_activity);
        try
        {
            // The user id is stored as an integer in preferences, with 0 when absent, and is
            // turned into a string because webServiceCall takes strings.
            UserId = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));
            System.out.println("_________UserID_________ : " + UserId);
            try
            {
                Calendar calendar = Calendar.getInstance();
                // This slash-separated local format exists only inside this block; the request
                // date uses it, not the subtitle field.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                currentDate_today = dateFormat.format(calendar.getTime());
                // Requests today's records, with the user id passed as the third argument.
                webServiceCall(currentDate_today, "0", UserId);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            ImageView arrow = (ImageView) findViewById(R.id.date_picker_arrow);
            appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
            // The app bar, toolbar and calendar all start hidden.
            appBarLayout.setVisibility(View.GONE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // The margin works out to a sixth of the screen width. For 1080 pixels, 1080 / 1.5 =
            // 720, leaving 360, which is halved to 180 and becomes the minimum width of the arrow
            // and the date text.
            double widthMultiplier = width / 1.5;
            int widthToSet = width - (int) widthMultiplier;
            int marginToSet = widthToSet / 2;
            toolbar.setVisibility(View.GONE);
            compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
            compactCalendarView.setVisibility(View.GONE);
            date_picker_arrow = (ImageView) findViewById(R.id.date_picker_arrow);
            compactcalendar_view_container = (LinearLayout) findViewById(R.id.compactcalendar_view_container);
            date_picker_text_view = (TextView) findViewById(R.id.date_picker_text_view);
            compactCalendarView.setLocale(TimeZone.getDefault(), Locale.ENGLISH);
            compactCalendarView.setShouldDrawDaysHeader(true);
            date_picker_arrow.setMinimumWidth(marginToSet);
            date_picker_text_view.setMinimumWidth(marginToSet);
            layout = (LinearLayout) findViewById(R.id.layout);
            main_RL = (RelativeLayout) findViewById(R.id.main_RL);
            // Day selection and the date button are wired only when online. Offline, only a
            // snackbar appears and the date button gets no listener.
            if (CommonMethods.isNetworkAvailable(this))
            {
                compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener()
                {
                    @Override
                    public void onDayClick(Date dateClicked)
                    {
                        try
                        {
                            // dateFormat here is the subtitle field, because the yyyy/MM/dd local
                            // above is out of scope inside this listener.
                            setSubtitle(dateFormat.format(dateClicked));
                            String currentDateTimeString = new SimpleDateFormat("yyyy/MM/dd").format(dateClicked);
                            System.out.println("=============== : " + new SimpleDateFormat("yyyy/MM/dd").format(dateClicked));
                            String string = currentDateTimeString;
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                            String dateTimeString = formatter.format(new Date());
                            System.out.println("_______Current Date in SubTitle________ :   " + dateTimeString);
                            String target = string;
                            // Formatting then parsing drops the time of day, so d is midnight of
                            // the chosen day. today.after(d) is therefore true for today itself
                            // and for earlier days, and false for any later day.
                            Date d = formatter.parse(target);
                            System.out.println("_______Selected_date________ :   " + string);
                            Date today = new Date();
                            // only today or earlier dates are requested
                            if (today.after(d))
                            {
                                // Resets the fragment's shared start counter before loading the
                                // new day.
                                TimelineFragment.start_count = "0";
                                webServiceCall(string, "0", UserId);
                            } else
                            {
                                // Future days send no request; only this message appears.
                                CommonMethods.getSnackMessage(main_RL, "Select current or previous date");
                            }
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                        // Runs even when the date was rejected or parsing failed, so a tap always
                        // toggles the calendar panel.
                        ViewCompat.animate(arrow).rotation(isExpanded ? 0F : 180F).start();
                        appBarLayout.setExpanded(isExpanded = !isExpanded, true);
                    }

                    // Scrolling months only changes the header text; no request is made until a
                    // day is tapped.
                    @Override
                    public void onMonthScroll(Date firstDayOfNewMonth)
                    {
                        try
                        {
                            setSubtitle(dateFormat.format(firstDayOfNewMonth));
                            System.out.println("=======> firstDayOfNewMonth <====== : " + firstDayOfNewMonth);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                RelativeLayout date_picker_button = (RelativeLayout) findViewById(R.id.date_picker_button);
                date_picker_button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The rotation follows the state before the toggle: a closed panel turns
                        // the arrow to 180 degrees as it opens, and an open one returns it to 0.
                        float deg = isExpanded ? 0F : 180F;
                        ViewCompat.animate(arrow).rotation(deg).start();
                        appBarLayout.setExpanded(isExpanded = !isExpanded, true);
                    }
                });
            } else
                {
                CommonMethods.getSnackMessage(main_RL, getResources().getString(R.string.no_internt_connection));
            }
            try
            {
                // Shows today's label in the header and moves the calendar to today.
                setCurrentDate(new Date());
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        travelLogListViewDetails = (ListView) findViewById(R.id.travelLogListViewDetails);
        button = (AllAngleExpandableButton) findViewById(R.id.button_expandable_90_90);
        // Reuses a map fragment already in the layout or held by the fragment manager; otherwise a
        // new one is committed into the map container.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.map, mapFragment).commit();
        }
        // The map arrives later through onMapReady, so displayList calls made before then draw no
        // markers.
        mapFragment.getMapAsync(this);
        noRecordsTV = findViewById(R.id.noTravelLogTV);
        travelLogListViewDetails.setVisibility(View.GONE);
        noRecordsTV.setVisibility(View.GONE);
        // Builds the expandable score button with four icons, all on the same background colour.
        // The first icon is built with 10 instead of 0 as its third argument.
        final List<ButtonData> buttonDatas = new ArrayList<>();
        int[] drawable = {R.drawable.score_star_vector, R.drawable.two_filled_final, R.drawable.four_filled_final, R.drawable.six_filled_final};
        int[] colors = {R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue, R.color.ikea_blue};


        for (int i = 0; i < drawable.length; i++)
        {
            ButtonData buttonData;
            if (i == 0)
            {
                buttonData = ButtonData.buildIconButton(this, drawable[i], 10);
            } else
                {
                buttonData = ButtonData.buildIconButton(this, drawable[i], 0);
            }
            buttonData.setBackgroundColorId(this, colors[i]);
            buttonDatas.add(buttonData);
        }

        button.setButtonDatas(buttonDatas);
        setListener(button);
        // Click handler for the online record list. displayList replaces it with this activity's
        // onItemClick when it shows offline cards.
        travelLogListViewDetails.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int arg2, long arg3)
            {
                RecordsTravelLogDetailsDto arrayList = new RecordsTravelLogDetailsDto();
                // Reads the online record list, using the clicked position as a direct index.
                arrayList = recordstravelLogDetailsArrayList.get(arg2);
                try
                {
                    if (CommonMethods.isNetworkAvailable(FFMTimelineLogDetailsActivity.this))
                    {
                        // Records whose activity name is empty or the text "null" open nothing.
                        if (((!arrayList.getActivity_name().equalsIgnoreCase("null")) && (!arrayList.getActivity_name().equalsIgnoreCase(""))))
                        {
                            Fragment fragment = new Fragment();
                            final Bundle bundle = new Bundle();
                            bundle.putString("user_id", (arrayList.getFf_user_id()));
                            bundle.putString("plancard_id", arrayList.getPlan_card_id());
                            System.out.println("_________userId in onitemclick in details page_____ : " + arrayList.getFf_user_id());
                            System.out.println("_________plancard_id in onitemclick in details page_____ : " + arrayList.getPlan_card_id());
                            try
                            {
                                // Partner visits open the channel detail screen and all other
                                // activity keys open the campaign detail screen, both with user_id
                                // and plancard_id extras.
                                if (arrayList.getActivitykey_value().equalsIgnoreCase("PARTNER_VISIT"))
                                {
                                    Intent i1 = new Intent(FFMTimelineLogDetailsActivity.this, FFTimelineChannelDetailsActivity.class);
                                    i1.putExtras(bundle);
                                    startActivity(i1);
                                } else
                                    {
                                    Intent i1 = new Intent(FFMTimelineLogDetailsActivity.this, FFTimelineCampaignDetailsActivity.class);
                                    i1.putExtras(bundle);
                                    startActivity(i1);
                                }
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    } else
                        {
                        // Without a connection, a tap only shows this toast.
                        CommonMethods.getToastMessage(FFMTimelineLogDetailsActivity.this, getResources().getString(R.string.connect_your_internet));
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Renders stored data at once; the server response triggers displayList again after it has
        // been parsed.
        if (!isFromDashboard || !CommonMethods.isNetworkAvailable(this))
        {
            displayList();
        }
    }

    /**
     * ParseException can come only from setSubtitle. The null check covers a calendar that was
     * never found because setup failed earlier.
     */
    private void setCurrentDate(Date date) throws ParseException
    {
        System.out.println("_____current date _____ : " + date);
        setSubtitle(dateFormat.format(date));
        if (compactCalendarView != null)
        {
            compactCalendarView.setCurrentDate(date);
        }
    }

    /**
     * Does nothing offline. Otherwise it posts the date and id built by TravelJsonBuilder to the
     * endpoint URL with the access token appended, and the reply comes back through
     * jsonObjectResponse or errorResponse.
     */
    public void webServiceCall(String currentDate_today, String sstart_count, String issue_id)
    {
        if (CommonMethods.isNetworkAvailable(this))
        {
            // An empty string is used when no token is stored.
            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            JSONObject postObject = TravelJsonBuilder.recordstraveldetailsJsonBuilder(this, currentDate_today, issue_id);
            System.out.println("______Json Request postObject______: " + postObject);
            // The body sent comes from a fresh call to the builder with the same arguments;
            // postObject above only feeds the log line.
            VolleyInstance.getInstance(this).
                    addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                                                                                this, TravelJsonBuilder.recordstraveldetailsJsonBuilder(this, currentDate_today, issue_id), FFMTimelineLogDetailsActivity.this,
                                                                                getResources().getString(R.string.common_url) + getResources().getString(R.string.records_log_details) + accessToken,
                                                                                getResources().getString(R.string.loading_text)));
        }
    }

    /**
     * Back always returns to the main screen as a fresh task, rather than to whatever lies below
     * this activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Clear-task together with new-task removes every existing activity in the task before the
        // main screen starts.
        Intent i = new Intent(FFMTimelineLogDetailsActivity.this, FFMainActivityNew.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(i);
        finish();
    }

    /**
     * Expects a date string in the field's format. It shows "Today" or "Yesterday" when the string
     * matches the current or previous day, ignoring case, and shows any other string as given.
     */
    private void setSubtitle(String subtitle) throws ParseException
    {
        if (date_picker_text_view != null) {
            String date = subtitle;
            System.out.println("_______Selected Date________ :   " + date);
            SimpleDateFormat formatter = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
            String dateString1 = formatter.format(new Date());
            System.out.println("_______Current Date in SubTitle________ :   " + dateString1);
            // Formatting then parsing today strips the time, so yesterday becomes midnight of the
            // previous day. Calendar.add rolls across month and year ends, so the first of a month
            // maps to the last day of the previous month.
            Date currentDate = formatter.parse(dateString1);
            Calendar yesterday = Calendar.getInstance();
            yesterday.setTime(currentDate);
            yesterday.add(Calendar.DATE, -1);
            String yesterdayDate = dateFormat.format(yesterday.getTime());
            System.out.println("_______yesterdayAsString________ :   " + yesterdayDate);
            if (date.equalsIgnoreCase(dateString1)) {
                date_picker_text_view.setText("Today");
            } else if (date.equalsIgnoreCase(yesterdayDate)) {
                date_picker_text_view.setText("Yesterday");
            } else {
                date_picker_text_view.setText(subtitle);
            }
        }
    }

    /**
     * Index 1 reports a score of 2, index 2 a score of 4, and every other index a score of 6.
     * Expand and collapse events are ignored.
     */
    private void setListener(AllAngleExpandableButton button)
    {
        button.setButtonEventListener(new ButtonEventListener()
        {
            @Override
            public void onButtonClicked(int index)
            {
                if (index == 1)
                {
                    CommonMethods.getToastMessage(FFMTimelineLogDetailsActivity.this, "Today score is 2");
                } else if (index == 2)
                {
                    CommonMethods.getToastMessage(FFMTimelineLogDetailsActivity.this, "Today score is 4");
                } else
                    {
                    CommonMethods.getToastMessage(FFMTimelineLogDetailsActivity.this, "Today score is 6");
                }
            }

            @Override
            public void onExpand()
            {

            }

            @Override
            public void onCollapse()
            {

            }

        });
    }

    /**
     * Chooses what to show by connectivity. Online, it renders database travel-log records and map
     * markers; offline, it merges cached history cards from two files. Each call rereads its
     * sources, so it can safely run again after every response.
     */
    private void displayList()
    {
        // Read before the connectivity check, so the online branch sees the latest rows the parser
        // stored.
        recordstravelLogDetailsArrayList = RecordsTravelLogDetailsDAO.getInstance().getRecordsTravelLogDetails(DatabaseContext.getDBObject(1));
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);

        if (CommonMethods.isNetworkAvailable(FFMTimelineLogDetailsActivity.this))
        {
            // Clears old markers so a new day's markers do not stack on the previous day's.
            if (map != null)
            {
                map.clear();
            }
            if ((recordstravelLogDetailsArrayList != null && recordstravelLogDetailsArrayList.size() != 0))
            {
                try
                {
                    layout.setVisibility(View.VISIBLE);
                    // Every pass writes the same three header views, so after the loop they show
                    // the name and plan count of the last record.
                    for (int i = 0; i < recordstravelLogDetailsArrayList.size(); i++)
                    {
                        RecordsTravelLogDetailsDto travelLogDetailsDto = recordstravelLogDetailsArrayList.get(i);
                        TextView activitydateTV = (TextView) findViewById(R.id.distanceTV);
                        activitydateTV.setText(travelLogDetailsDto.getFf_name());
                        TextView plansTV = (TextView) findViewById(R.id.plansTV);
                        TextView activity_TV = (TextView) findViewById(R.id.activity_TV);
                        // A plan count of exactly "1" takes the singular label; any other value,
                        // including "0", takes the plural.
                        if (travelLogDetailsDto.getPlancount().equalsIgnoreCase("1"))
                        {
                            plansTV.setText(travelLogDetailsDto.getPlancount());
                            activity_TV.setText(" Activity");
                        } else
                            {
                            plansTV.setText(travelLogDetailsDto.getPlancount());
                            activity_TV.setText(" Activities");
                        }

                        // Start and stop entries get no marker. Each other record adds one, and
                        // the camera moves to each in turn, ending on the last marker at zoom 15.
                        if ((!travelLogDetailsDto.getActivity().equalsIgnoreCase("start")) && (!travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")))
                        {
                            LatLng latLng = new LatLng(travelLogDetailsDto.getLatposition(), travelLogDetailsDto.getLongposition());
                            if (map != null)
                            {
                                map.addMarker(new MarkerOptions().position(latLng).title(travelLogDetailsDto.getLocationName()));
                                map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                map.animateCamera(CameraUpdateFactory.zoomTo(15));
                            }
                        }
                    }
                    noRecordsTV.setVisibility(View.GONE);
                    // The adapter gets the same list object that the click listener reads, so
                    // positions line up.
                    travelLogDetailsAdapter = new TimelineTravelLogDetailsAdapter(FFMTimelineLogDetailsActivity.this, R.id.travelLogListViewDetails, recordstravelLogDetailsArrayList);
                    travelLogListViewDetails.setVisibility(View.VISIBLE);
                    travelLogListViewDetails.setAdapter(travelLogDetailsAdapter);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else
                {
                // With no records for the day, the list field is reloaded from the today table but
                // stays hidden, and only the empty message shows.
                recordstravelLogDetailsArrayList = RecordsTravelLogDetails_Today_DAO.getInstance().getRecordsTravelLogDetails_TODAY(DatabaseContext.getDBObject(1));
                travelLogListViewDetails.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                noRecordsTV.setVisibility(View.VISIBLE);

            }
        } else
            {
            // Cleared first so repeated calls do not duplicate cards. The offline file's cards
            // come first, followed by those from the saved history response.
            if (completedCardsDtoDBArrayList != null)
            {
                completedCardsDtoDBArrayList.clear();
            }
            ArrayList<HistoryCardsDto> historyList = getOfflineData("offLineData_asd.dat");
            if (historyList != null && historyList.size() != 0)
            {
                completedCardsDtoDBArrayList.addAll(historyList);
            }
            // A null file result or a null parse result adds nothing to the cards.
            JSONObject historyData = FileUtils.getInstance().readFromFile(this, "HistoryResponse_asd.txt");
            System.out.println("*******Offline json History Response : " + historyData);
            if (historyData != null)
            {
                HistoryDto historyDto = JsonHelper.parseJson(historyData, HistoryDto.class);

                if (historyDto != null)
                {
                    System.out.println("*******historyDto json History Response : " + historyDto);
                    completedCardsDtoDBArrayList.addAll(historyDto.data);
                }
            }
            try
            {
                // The list is shown only when at least one card was gathered; otherwise the empty
                // message appears.
                if (completedCardsDtoDBArrayList != null && completedCardsDtoDBArrayList.size() != 0)
                {
                    travelLogListViewDetails.setVisibility(View.VISIBLE);
                    noRecordsTV.setVisibility(View.GONE);
                    if (completedCardListAdapter != null)
                    {
                        completedCardListAdapter = null;
                    }
                    completedCardListAdapter = new TodaysTimelineAdapter(FFMTimelineLogDetailsActivity.this, R.id.completedListView, completedCardsDtoDBArrayList);
                    if (completedCardListAdapter != null)
                    {
                        travelLogListViewDetails.setAdapter(completedCardListAdapter);
                        // Replaces the online click listener, so taps now read from
                        // completedCardsDtoDBArrayList.
                        travelLogListViewDetails.setOnItemClickListener(this);
                    }
                } else
                    {
                    noRecordsTV.setVisibility(View.VISIBLE);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles taps on the offline list. It hides the keyboard, then opens the channel history
     * screen for partner visits or the campaign history screen otherwise, passing the whole card
     * as the serializable extra "details".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        CommonMethods.hideSoftKeyboard(FFMTimelineLogDetailsActivity.this);
        try
        {
            if (completedCardsDtoDBArrayList.get(position).getActivity_keyvalue().equalsIgnoreCase("PARTNER_VISIT"))
            {
                Intent updatedPlanCards = new Intent(FFMTimelineLogDetailsActivity.this, FFChannelHistoryDetailsCards.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                updatedPlanCards.putExtras(bundle);
                startActivity(updatedPlanCards);
            } else
                {
                Intent updatedPlanCards = new Intent(FFMTimelineLogDetailsActivity.this, FFCampaignHistoryDeatilsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", completedCardsDtoDBArrayList.get(position));
                updatedPlanCards.putExtras(bundle);
                startActivity(updatedPlanCards);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        try
        {
            super.onResume();
            // The map fragment follows the activity lifecycle through the fragment manager.
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            super.onDestroy();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the low-memory signal to the map fragment when one exists.
     */
    @Override
    public void onLowMemory()
    {
        try
        {
            super.onLowMemory();
            if (mapFragment != null)
            {
                mapFragment.onLowMemory();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Any view that uses this activity as its click listener acts as a back press.
     */
    @Override
    public void onClick(View v)
    {
     onBackPressed();
    }

    /**
     * Order matters: the parser runs before displayList so the list reads the stored response, and
     * the progress dialog is dismissed last.
     */
    @Override
    public void jsonObjectResponse(JSONObject responseObj, Dialog progress)
    {
        System.out.println("______Response_______ : " + responseObj);
        RecordsTravelDetailsJsonParser.insertrecordstraveldetailsJsonParser(responseObj, FFMTimelineLogDetailsActivity.this);
        displayList();
        if (progress != null)
        {
            progress.dismiss();
        }
    }

    /**
     * Dismisses the dialog before showing the error, so the loading indicator does not remain
     * after a failed request; the list keeps whatever it already showed.
     */
    @Override
    public void errorResponse(VolleyError errorObj, Dialog progress)
    {
        if (progress != null)
        {
            progress.dismiss();
        }
        CommonMethods.displayErrorToast(errorObj, this);
    }

    /**
     * Stores the map for later displayList calls; markers from a render that ran before this point
     * are not redrawn here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;
        MapsInitializer.initialize(this);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // the my-location layer needs at least one location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // Reached only when fine or coarse location permission is granted; otherwise the map works
        // without the location layer.
        map.setMyLocationEnabled(true);
    }
}
