/*
 * Runs a paged form in which one card is filled step by step: a sub-user, an activity and a
 * village, then either crop and product or hybrid, partner and FQR, then an end page that differs
 * for Channel cards and other cards. Each page's field tap and next tap arrive in viewCallBack,
 * which opens the page's picker, checks the page's field on cardDto and moves the ViewPager, at
 * times skipping pages or rebuilding the adapter. Picks come back through onSelected and are
 * written into the shared cardDto. The submit paths then stamp and reformat that card and either
 * post it or save it as a pending card when offline. Every request made here replies into
 * jsonObjectResponse, which tells the replies apart by their keys; starting the day runs
 * permission, location fix, start_stop post and, on a start reply, the card post.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.History_BuildPlanPagerAdapter;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.History_FFnames_DTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.BuildPlanJsonBuilder;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.BuildPlanJsonParser;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.History_FF_names_list_parser;
import com.cyvelix.asd.jsonparsers.PendingJsonParser;
import com.cyvelix.asd.jsonparsers.SettingsJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.DialogUtils;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.utils.customdialogutils.CustomDialog;
import com.cyvelix.asd.utils.locationutils.IOnLocationChangeListener;
import com.cyvelix.asd.utils.locationutils.LocationResponder;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.BuildPlanInterface;
import interfaces.ICropProductSelectedListener;
import interfaces.JsonResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements the pager, location, picker, click, date and JSON reply callbacks, so every dialog
 * and request started here reports back into this one instance and its card state.
 */
public class Manager_History_Steps_Activity extends BaseActivity implements ViewPager.OnPageChangeListener, IOnLocationChangeListener, BuildPlanInterface, View.OnClickListener, DatePickerDialog.OnDateSetListener, JsonResponse, ICropProductSelectedListener {


    /**
     * Back arrow in the header; onClick handles its taps like onBackPressed.
     */
    ImageView back_arrow;

    /**
     * Drives the location poll in runHandler. It is set to null when polling ends and in
     * onDestroy, and the runnable tests for null so that a late run stops instead of reposting.
     */
    Handler handler = new Handler();
    private ViewPager viewPager;
    private Runnable checkLocationRunnable;
    /**
     * Recreated on some next steps so that its pages are built again from cardDto as it stands at
     * that moment.
     */
    private History_BuildPlanPagerAdapter buildPlanPagerAdapter;
    /**
     * The six step dots; imagesList keeps them in this order, so the dot at index i pairs with
     * activeImages[i] and inactiveImages[i].
     */
    private ImageView oneIV, twoIV, threeIV, fourIV, fiveIV, sixIV;
    /**
     * Like buildTV, these are looked up again from the shown page in viewCallBack, and
     * date_cardview also on back navigation, so they refer to the page that was current when that
     * happened.
     */
    public CardView date_cardview;
    public FloatingActionButton nextBT;
    private RelativeLayout buildRL;
    /**
     * Field of the current page. onSelected, onUnFavourited and onDateSet write into whichever
     * page last assigned it.
     */
    private TextView buildTV;

    /**
     * notificationManager is assigned in both notification methods; the other three fields are
     * used only by showNotifications.
     */
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private NotificationCompat.Builder notificationBuilder;
    private Intent intent;

    /**
     * Set in checkLocationPermissions; cleared in onDestroy when it still holds this instance.
     */
    private static IOnLocationChangeListener iOnLocationChangeListener;
    /**
     * Sections of BuilderResponse_asd.txt read in onCreate: label_names here and pv_1 to pv_4
     * below. The village picker on page 2 picks one of them by the card's channel value, and the
     * other pickers use dynamicBuilder. When label_names is missing, no adapter is set and the
     * pager has no pages.
     */
    private JSONObject dynamicBuilder = null;
    private JSONObject profile_dynamicBuilder = null;
    private JSONObject pv2_dynamicBuilder = null;
    private JSONObject pv3_dynamicBuilder = null;
    private JSONObject pv4_dynamicBuilder = null;


    /**
     * build_plan is set by the submit button and makes a successful card reply or an offline save
     * go to the dashboard. build_plan_submit is set by a start reply and makes the same paths open
     * a submission screen. Both can be true together.
     */
    boolean build_plan = false;
    boolean build_plan_submit = false;
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * Filled from the sub-user reply in jsonObjectResponse, and page 0 lists their first names.
     * Until that reply arrives the list is empty, and so is the page 0 dialog.
     */
    ArrayList<History_FFnames_DTO> historyFFnamesDtos = new ArrayList<>();

    private List<ImageView> imagesList = new ArrayList<>();
    /**
     * Dot images by step index. Both arrays need six entries to match imagesList, because
     * onPageSelected indexes them with the same loop counter.
     */
    private Integer[] activeImages = {R.drawable.one_filled_final, R.drawable.two_filled_final, R.drawable.three_filled_final, R.drawable.four_filled_final, R.drawable.five_filled_final, R.drawable.six_filled_final};
    private Integer[] inactiveImages = {R.drawable.one_border_final, R.drawable.two_border_final, R.drawable.three_border_final, R.drawable.four_border_final, R.drawable.five_border_final, R.drawable.six_border_final};

    /**
     * Connectors before the fifth and sixth dots. viewFive is hidden together with sixIV for
     * non-Channel cards, which use five dots.
     */
    private View viewFour, viewFive;
    /**
     * Channel id shared by createNotificationChannel and showNotification_All_devices. On API 26
     * and up a notification posted to a channel id that was never created is not shown, so the
     * channel is created first.
     */
    public static final String CHANNEL_ID_start_day = "Notification Channel";
    /**
     * Filled from the activity table when page 1's field is tapped. chanelValueList,
     * activityIDlist and activityChannelKEYlist are replaced there, while activitylist is reset to
     * an empty list.
     */
    ArrayList<String> chanelValueList = new ArrayList<>();
    ArrayList<String> activitylist = new ArrayList<>();
    ArrayList<String> activityChannelKEYlist = new ArrayList<>();
    ArrayList<String> activityIDlist = new ArrayList<>();

    /**
     * dotRL holds the step dots. Next hides it on the end pages 8 and 9, and back navigation shows
     * it again.
     */
    RelativeLayout dotRL, build_plan_submit_RL;
    ActivityDTO activityDTO = new ActivityDTO();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    LinearLayout sixth_layout;

    /**
     * Cleared and rebuilt on each offlineData call from the offline file and the saved history
     * file.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();
    LinearLayout activity_build_plan;
    private Dialog dialog;
    /**
     * Public statics filled from the card just before Purpose_list_Activity is started, in place
     * of intent extras. Each start overwrites the previous values.
     */
    public static String Userid, fqrId;


    /**
     * Loads the label sections and builds the views. ffNames only queues its request, so the
     * sub-user list reaches jsonObjectResponse after populateViews has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_history_steps);

        initialzeAnalytics(getString(R.string.build_screen));
        ffNames();
        // If the file gives back null, all five sections stay null and populateViews sets no
        // adapter.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(this, "BuilderResponse_asd.txt");
        System.out.println("========jsonObject  : " + jsonObject);
        if (jsonObject != null) {
            try {
                // optJSONObject returns null for a missing key or a non-object value rather than
                // throwing, so each section can be absent on its own.
                dynamicBuilder = jsonObject.optJSONObject("label_names");
                profile_dynamicBuilder = jsonObject.optJSONObject("pv_1");
                pv2_dynamicBuilder = jsonObject.optJSONObject("pv_2");
                pv3_dynamicBuilder = jsonObject.optJSONObject("pv_3");
                pv4_dynamicBuilder = jsonObject.optJSONObject("pv_4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        populateViews();


    }

    /**
     * Queues a POST with an empty JSON body to the sub-user details URL, with this device's access
     * token appended. The reply is recognised in jsonObjectResponse by subuserdetails_status.
     * Offline, only a toast is shown and the page 0 list stays empty.
     */
    public void ffNames() {
        boolean networkAvailable = CommonMethods.isNetworkAvailable(this);
        if (networkAvailable) {


            String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.manager_subuserdetails) + accessToken;

            JSONObject jsonObject = new JSONObject();
            System.out.println("___FFName__" + jsonObject);

            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, url, getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(this, getResources().getString(R.string.connect_your_internet));
        }
    }

    /**
     * Binds the header, the six dots and the pager. An adapter is created only when dynamicBuilder
     * is present, and this activity listens for page changes so the dots follow the pager.
     */
    private void populateViews() {

        dotRL = findViewById(R.id.dotRL);
        try {
            dotRL.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity_build_plan = findViewById(R.id.activity_build_plan);

        buildRL = findViewById(R.id.buildRL);
        buildRL.setOnClickListener(this);
        buildRL = findViewById(R.id.buildRL);
        oneIV = findViewById(R.id.oneIV);
        twoIV = findViewById(R.id.twoIV);
        threeIV = findViewById(R.id.threeIV);
        fourIV = findViewById(R.id.fourIV);
         fiveIV = findViewById(R.id.fiveIV);
         sixIV = findViewById(R.id.sixIV);
        back_arrow = findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(this);
        sixth_layout = findViewById(R.id.sixth_layout);

        // The add order fixes each dot's index, which onPageSelected compares with the mapped
        // page.
        imagesList.add(oneIV);
        imagesList.add(twoIV);
        imagesList.add(threeIV);
        imagesList.add(fourIV);
        imagesList.add(fiveIV);
        imagesList.add(sixIV);

        viewFour = findViewById(R.id.view4);
        viewFive = findViewById(R.id.view5);

        viewPager = findViewById(R.id.viewPagerBuildPlan);
        try {
            // A failure while building the adapter is only logged, which leaves the pager empty.
            if (dynamicBuilder != null) {
                buildPlanPagerAdapter = new History_BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder, pv2_dynamicBuilder, pv3_dynamicBuilder, pv4_dynamicBuilder);
                viewPager.setAdapter(buildPlanPagerAdapter);
                viewPager.addOnPageChangeListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Maps the page to a dot. The Channel path runs through pages 0,1,2,5,6,7,9 and lights dots
     * 0,1,2,3,4,5,5: page 9 is set to 7 and then lowered by 2. Other cards run through pages
     * 0,1,2,3,4,8 and light dots 0,1,2,3,4,4. A page 8 on a Channel card, or a page 9 on another
     * card, keeps its number, so no dot lights.
     */
    @Override
    public void onPageSelected(int position) {
        int activeImagePosition = position, n = imagesList.size();
        System.out.println("==========position========== : " + position);
        // The card type must be non-null here, or equalsIgnoreCase throws. The end page also sets
        // the sixth dot's visibility for the card type.
        if (position == 9 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
            viewFive.setVisibility(View.VISIBLE);
            sixIV.setVisibility(View.VISIBLE);
            sixth_layout.setVisibility(View.VISIBLE);
            activeImagePosition = 7;
        } else if (position == 8 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
            viewFive.setVisibility(View.GONE);
            sixIV.setVisibility(View.GONE);
            sixth_layout.setVisibility(View.GONE);
            activeImagePosition = 4;
        }
        // pages 5 to 7 are shown on the step dots 3 to 5
        if(activeImagePosition>=5 && activeImagePosition<=7){
            // Example: page 6 becomes 4, so a Channel card on its partner page lights the fifth
            // dot.
            activeImagePosition = activeImagePosition - 2;
        }
        // After the shift, only index 5 passes this test, so viewFour appears once the sixth dot
        // lights. Nothing in this method hides it again.
        if (activeImagePosition > 4) {
            viewFour.setVisibility(View.VISIBLE);
        }
            fiveIV.setVisibility(View.VISIBLE);

        ImageView curPin;
        // Lights only the dot equal to activeImagePosition and resets all the others. An exception
        // ends the loop and leaves the later dots as they were.
        for (int i = 0; i < n; i++) {
            try {
                curPin = imagesList.get(i);
                if(activeImagePosition == i) {
                    curPin.setImageResource(activeImages[i]);
                } else {
                    curPin.setImageResource(inactiveImages[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * Posts the offline data file to the syncdb_offline_two URL with the chosen sub-user's token
     * appended, not this device's token. Page 0's next step calls it, and the reply goes to
     * jsonObjectResponse. Offline, nothing is sent and no message is shown.
     */
    public void syncdb_offline_for_FF(String Fqraccesstoken) {
        boolean networkAvailable = CommonMethods.isNetworkAvailable(this);
        if (networkAvailable) {
            try {
                // dateJsonBuilder builds the body from offLineData_asd.dat. The access token read
                // just below is not part of this request's URL.
                JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");

                String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                String timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hiiting TIme______ : " + timeStamp);
                long timeInMillis = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + timeInMillis);

                System.out.println("_____SYNDB_____ : " + jsonObject);
                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline_two) + Fqraccesstoken, getResources().getString(R.string.loading_text)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * The field and next buttons of every page call here. The current page is found by its tag,
     * which must equal its position as an Integer. Its error text, field, card and button are
     * looked up again on each call, so later callbacks write into the page now shown.
     */
    @Override
    public void viewCallBack(View v) {
        int id = v.getId();
        View viewFromViewPager = viewPager.findViewWithTag(viewPager.getCurrentItem());

        TextView errorTV = viewFromViewPager.findViewById(R.id.errorTV);
        buildTV = viewFromViewPager.findViewById(R.id.dateTV);
        date_cardview = (CardView) viewFromViewPager.findViewById(R.id.date_cardview);
        nextBT = viewFromViewPager.findViewById(R.id.nextBT);

        switch (id) {

            case R.id.dateTV:

                System.out.println("======*****===== viewPager.getCurrentItem() in DateTV:" + viewPager.getCurrentItem());
                // Each page opens its own picker, and most pickers get an id picked on an earlier
                // page. Products get cropId from page 3. Hybrids get villageId from page 2,
                // because Channel cards skip pages 3 and 4. Partners get hybridId and FQR gets
                // channelPartnerId. The pick comes back in onSelected.
                switch (viewPager.getCurrentItem()) {

                    case 5:

                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.HYBRID, this, dynamicBuilder, cardDto.getVillageId());

                        break;


                    case 0:
                        // Lists the first names in reply order. The DTO list is passed along in
                        // the same order.
                        ArrayList<String> historyffnamesNamesList = new ArrayList<>();
                        History_FFnames_DTO historyFFnamesDto = new History_FFnames_DTO();
                        for (int i=0; i<historyFFnamesDtos.size();i++){
                            historyFFnamesDto = historyFFnamesDtos.get(i);
                            historyffnamesNamesList.add(historyFFnamesDto.getFirst_name());

                            System.out.println("======*****=====historyFFnamesDto.getFirst_name() in DateTV:" + historyFFnamesDto.getFirst_name());
                        }
                        displayCustomDialog_FF(historyffnamesNamesList, buildTV, "FF Names",historyFFnamesDtos);

                        break;


                    case 1:
                        // Four queries on the same table fill the name list and the parallel
                        // channel value, id and key lists. Only the names are shown, and the
                        // dialog also receives cardDto.
                        ArrayList<String> activitiesNamesList = ActivityDAO.getInstance().getActivitiesNamesList(DatabaseContext.getDBObject(0));
                        chanelValueList = ActivityDAO.getInstance().getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
                        activitylist = new ArrayList<>();
                        activityIDlist = ActivityDAO.getInstance().getActivitiesID(DatabaseContext.getDBObject(0));
                        activityChannelKEYlist = ActivityDAO.getInstance().getActivitiesChannelKEYList(DatabaseContext.getDBObject(0));
                        for (int i = 0; i < activitiesNamesList.size(); i++) {
                            String list = activitiesNamesList.get(i);
                            System.out.println("88888888list.size88888 : " + list);
                        }

                        displayCustomDialog(activitiesNamesList, buildTV, getResources().getString(R.string.choose_activity));
                        break;

                    case 2:
                        System.out.println("765766565655 : " + cardDto.getChannel_value());
                        System.out.println("765766565655 id  : " + cardDto.getActivity_id());

                        // Picks the label section by the card's channel value. An empty value or
                        // the text null uses dynamicBuilder with id 0. Profile and PV_1 use pv_1,
                        // and PV_2 to PV_4 use their own sections, each with the activity id. Any
                        // other value opens no dialog, and a null value makes the String switch
                        // throw NullPointerException.
                        switch (cardDto.getChannel_value()) {

                            case "":

                            case "null":

                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, dynamicBuilder, 0);

                                break;

                            case "Profile":

                            case "PV_1":

                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, profile_dynamicBuilder, cardDto.getActivity_id());

                                break;

                            case "PV_2":

                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, pv2_dynamicBuilder, cardDto.getActivity_id());

                                break;

                            case "PV_3":

                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, pv3_dynamicBuilder, cardDto.getActivity_id());

                                break;
                            case "PV_4":

                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, pv4_dynamicBuilder, cardDto.getActivity_id());

                                break;

                        }


                        break;
                    case 3:

                        // Crops and products are both given cropId. For products this is the crop
                        // just picked on page 3.
                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.CROPS, this, dynamicBuilder, cardDto.getCropId());

                        break;
                    case 4:

                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.PRODUCTS, this, dynamicBuilder, cardDto.getCropId());

                        break;
                    case 6:

                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.PARTNERS, this, dynamicBuilder, cardDto.getHybridId());

                        break;
                    case 7:

                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.FQR, this, dynamicBuilder, cardDto.getChannelPartnerId());

                        break;

                }


                break;


            case R.id.nextBT:

                // Only pages 0 to 7 have a field to check, so a next tap on page 8 or 9 does
                // nothing.
                if (viewPager.getCurrentItem() <= 7) {
                    System.out.println("======*****===== viewPager.getCurrentItem() :" + viewPager.getCurrentItem());
                    System.out.println("======*****=====cardDto.getActivityType() :" + cardDto.getDate());
                    // Page moves: page 4 jumps to 8 and page 7 to 9, and both hide the dots. Page
                    // 1 goes to 2, and a Channel card on page 2 goes to 5, after the adapter is
                    // rebuilt. Any other page steps forward by one. Example: a Channel card on
                    // page 2 goes to 5 and skips crop and product.
                    if (!checkIfFieldisEmpty(viewPager.getCurrentItem())) {
                        // Page 0's sync runs with the sub-user just picked, before the pager moves
                        // on.
                        if (viewPager.getCurrentItem() == 0) {
                            syncdb_offline_for_FF(cardDto.getFf_access_token());
                        }
                        if (viewPager.getCurrentItem() == 4) {

                            viewPager.setCurrentItem(8, false);
                            dotRL.setVisibility(View.GONE);
                        } else if (viewPager.getCurrentItem() == 7) {

                            viewPager.setCurrentItem(9, false);
                            dotRL.setVisibility(View.GONE);
                        } else if (viewPager.getCurrentItem() == 1 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {

                            // The adapter is rebuilt so the pages are created again from cardDto
                            // as it now stands. Setting a new adapter returns the pager to its
                            // first page, so the target page is set again explicitly.
                            try {
                                buildPlanPagerAdapter = new History_BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder, pv2_dynamicBuilder, pv3_dynamicBuilder, pv4_dynamicBuilder);
                                viewPager.setAdapter(buildPlanPagerAdapter);
                                viewPager.setCurrentItem(2, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Channel cards use six dots, so the sixth is shown. The branch for
                            // other cards below hides it.
                            viewFive.setVisibility(View.VISIBLE);
                            sixIV.setVisibility(View.VISIBLE);
                            sixth_layout.setVisibility(View.VISIBLE);
                        } else if (viewPager.getCurrentItem() == 1 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {

                            try {
                                buildPlanPagerAdapter = new History_BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder, pv2_dynamicBuilder, pv3_dynamicBuilder, pv4_dynamicBuilder);
                                viewPager.setAdapter(buildPlanPagerAdapter);
                                viewPager.setCurrentItem(2, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            viewFive.setVisibility(View.GONE);
                            sixIV.setVisibility(View.GONE);
                            sixth_layout.setVisibility(View.GONE);
                        } else if (viewPager.getCurrentItem() == 2 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel"))
                        {

                            try {
                                buildPlanPagerAdapter = new History_BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder, pv2_dynamicBuilder, pv3_dynamicBuilder, pv4_dynamicBuilder);
                                viewPager.setAdapter(buildPlanPagerAdapter);
                                viewPager.setCurrentItem(5, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            viewFive.setVisibility(View.VISIBLE);
                            sixIV.setVisibility(View.VISIBLE);
                            sixth_layout.setVisibility(View.VISIBLE);
                        }else {
                            // Reached from pages 0, 3, 5 and 6, and from page 2 on non-Channel
                            // cards, each of which steps forward by one.
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
                            if(viewPager.getCurrentItem()==2 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")){
                                viewFive.setVisibility(View.GONE);
                                sixIV.setVisibility(View.GONE);
                                sixth_layout.setVisibility(View.GONE);
                            }
                        }
                        // The error look is cleared only after a valid step, so an empty field
                        // keeps its highlight until it is filled.
                        errorTV.setVisibility(View.GONE);
                        date_cardview.setBackgroundResource(R.drawable.input_text_bg);


                    } else {
                        // The pager stays on this page, and the empty field shows as error text on
                        // a highlighted card.
                        errorTV.setVisibility(View.VISIBLE);
                        date_cardview.setBackgroundResource(R.drawable.submission_empty_highlight);

                    }

                }
                break;

            case R.id.build_plan_submit_BT:
                try{
                    System.out.println("*****Fqr Id****** : " + cardDto.getFaqId());
                    System.out.println("*****User Id****** : " + cardDto.getUserid());
                    // The statics are set before startActivity, while this card still holds the
                    // picked user and FQR.
                    Intent intent = new Intent(this, Purpose_list_Activity.class);
                    Userid = cardDto.getUserid();
                    fqrId = String.valueOf(cardDto.getFaqId());
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;


            case R.id.submitBT:

                // A null result from dateErrorDialog is taken as no date or time error. Any
                // non-null result stops the submit here.
                Dialog errorMessage = CommonMethods.dateErrorDialog(this);
                if (errorMessage == null) {
                    // build_plan makes the later success path, online or offline, open the
                    // dashboard.
                    build_plan = true;
                    hittingWebService();
                } else {
                    System.out.println("====date and time not correct");
                }


                break;


            default:
                break;
        }
    }


    /**
     * Same steps as the yes button. Without fine location permission it only asks for it. With the
     * permission it starts the location request and closes dialog, and the flow continues in
     * onLocationReceived.
     */
    public void startTheDay_Submit() {
        try {
            int hasFineLocationPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);

            if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
                checkLocationPermissions(this);

            } else {

                getLocation(this);
                dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the card for later instead of starting the day. It stamps network time, rewrites the
     * date from simple to reverse format, and marks the card pending, unsynced, self-created and
     * not submitted before inserting it into the pending table. Only a successful insert goes on
     * to the dashboard.
     */
    public void laterPlanSubmit() {
        try {
            dialog.dismiss();
            // The timestamp comes from CommonMethods.networkTime, formatted with
            // simple_date_time_format.
            Long timeStamp = CommonMethods.networkTime(this);
            cardDto.setTimeStamp(CommonMethods.getDate(timeStamp, getResources().getString(R.string.simple_date_time_format)));

            try {
                // Parses with simple_date_format and writes back in reverse_date_format. If
                // parsing fails, the date keeps its old text and the save goes on.
                DateFormat df = new SimpleDateFormat(getString(R.string.simple_date_format));
                Date date = df.parse(cardDto.getDate());
                df = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format));
                String dateString = df.format(date);
                System.out.println("====dateString in BuildPlanActivity : " + dateString);
                cardDto.setDate(dateString);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Writes the same word back, which only changes other case forms such as CHANNEL to
            // Channel.
            if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                cardDto.setActivityCardtype("Channel");

            }

            ArrayList cardsList = new ArrayList<>();
            // The card id is the current time in ten-second steps, so 1,234,567 ms gives 123.
            // Cards made within the same ten seconds get the same id.
            long numericCardId = System.currentTimeMillis() / 10000;
            cardDto.setCard_id(numericCardId);

            // These four status values mark the card as a local, not yet sent card. The same
            // values are used in every offline save in this class.
            cardDto.setStatus("pending");
            cardDto.setSyncStatus("false");
            cardDto.setCreated_by("self");
            cardDto.setCardStatus("not_submitted");
            cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
            cardsList.add(cardDto);
            System.out.println("====cardsList :  " + cardsList);
            // The card goes into the same database handle that startTheDay uses for start records.
            boolean isAdded = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);

            if (isAdded) {
                String label = getResources().getString(R.string.activity_planned);
                callDashboard(label, true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The three dialog wrappers differ only in which CustomDialog method they call. Each passes
     * the names, the page field and cardDto, and the FF one also passes the DTO list.
     */
    public void displayCustomDialog(ArrayList<String> activitylist, TextView button, String titileTV) {

        new CustomDialog().customDialogList(this, activitylist, button, titileTV, cardDto);
    }

    public void displayChannelCustomDialog(ArrayList<String> activitylist, TextView button, String titileTV) {

        new CustomDialog().customChannelDialogList(this, activitylist, button, titileTV, cardDto);
    }

    public void displayCustomDialog_FF(ArrayList<String> historyffnamesNamesList, TextView button, String titileTV, ArrayList<History_FFnames_DTO> historyFFnamesDtos) {

        new CustomDialog().customDialogList_FF(this, historyffnamesNamesList, button, titileTV, cardDto,historyFFnamesDtos);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden before any tap is handled, whichever button it came from.
        CommonMethods.hideSoftKeyboard(this);
        switch (id) {
            // Same permission and location steps as startTheDay_Submit.
            case R.id.yesBT:
                try {
                    int hasFineLocationPermission = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);

                    if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
                        checkLocationPermissions(this);

                    } else {

                        getLocation(this);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Same save as laterPlanSubmit, except that dialog is checked for null first and the
            // dashboard label is fixed text instead of the string resource.
            case R.id.NoBT:
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Long timeStamp = CommonMethods.networkTime(this);
                    cardDto.setTimeStamp(CommonMethods.getDate(timeStamp, getResources().getString(R.string.simple_date_time_format)));

                    try {
                        DateFormat df = new SimpleDateFormat(getString(R.string.simple_date_format));
                        Date date = df.parse(cardDto.getDate());
                        df = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format));
                        String dateString = df.format(date);
                        System.out.println("====dateString in BuildPlanActivity : " + dateString);
                        cardDto.setDate(dateString);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                        cardDto.setActivityCardtype("Channel");

                    }

                    ArrayList cardsList = new ArrayList<>();
                    long numericCardId = System.currentTimeMillis() / 10000;
                    cardDto.setCard_id(numericCardId);

                    cardDto.setStatus("pending");
                    cardDto.setSyncStatus("false");
                    cardDto.setCreated_by("self");
                    cardDto.setCardStatus("not_submitted");
                    cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
                    System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : " + cardDto.getChannel_key());
                    cardsList.add(cardDto);
                    System.out.println("====cardsList :  " + cardsList);
                    boolean isAdded = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);

                    if (isAdded) {
                        String label = "Activity Planned";
                        callDashboard(label, true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case R.id.back_arrow:

                // Back mirrors the forward jumps. On Channel cards page 9 returns to 7; on other
                // cards page 8 returns to 4; page 5 returns to 2 because the Channel flow skipped
                // 3 and 4. Like onBackPressed, this shows again the step dots hidden on
                // pages 8 and 9.
                int currentItem = viewPager.getCurrentItem();
                if (viewPager.getCurrentItem() > 0) {
                    if (viewPager.getCurrentItem() == 9 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                        viewPager.setCurrentItem(7, false);
                        viewFive.setVisibility(View.VISIBLE);
                        sixIV.setVisibility(View.VISIBLE);
                        sixth_layout.setVisibility(View.VISIBLE);
                        dotRL.setVisibility(View.VISIBLE);
                    } else if (viewPager.getCurrentItem() == 8 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                        viewPager.setCurrentItem(4, false);
                        viewFive.setVisibility(View.GONE);
                        sixIV.setVisibility(View.GONE);
                        sixth_layout.setVisibility(View.GONE);
                        dotRL.setVisibility(View.VISIBLE);
                    } else if (viewPager.getCurrentItem() == 5) {
                        viewPager.setCurrentItem(2, false);
                    }
                    else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
                    }
                    // The page landed on is found by its tag. If its view has not been created
                    // yet, nothing is padded or cleared.
                    View currentview = viewPager.findViewWithTag(viewPager.getCurrentItem());

                    if (currentview != null) {
                        buildTV = currentview.findViewById(R.id.dateTV);
                        date_cardview = (CardView) currentview.findViewById(R.id.date_cardview);

                        // Converts 15 dp to pixels with rounding: a density of 2.0 gives 15*2+0.5
                        // = 30.5, cast to 30.
                        float densityMultiplier = getResources().getDisplayMetrics().density;
                        int padding = (int) (15 * densityMultiplier + 0.5f);
                        buildTV.setPadding(padding, padding, padding, padding);

                        // Going back clears both the card name and the shown text of the page
                        // landed on. Ids set by the pickers, such as cropId, keep their values.
                        boolean isEmpty = keepFielsAsEmpty(viewPager.getCurrentItem());
                        buildTV.setText("");
                    }
                } else {

                    // Back from page 0 leaves for the history dashboard with an empty label.
                    callDashboard_history("", false);

                }
                break;
            // The map button opens the dashboard with an empty label and a false flag, so the card
            // is not treated as planned.
            case R.id.mapIB:
                String label = "";
                callDashboard(label, false);
                break;


        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Every request here replies into this one method, so the reply's keys are checked in turn:
     * subuserdetails_status, cards, start_stop, and then the build-plan parser. One reply can
     * match more than one block. The first three are wrapped separately so a failure in one does
     * not stop the next, but the final parser call is not wrapped.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {

        // The progress dialog passed with the reply is closed before anything is parsed, whichever
        // request it belongs to.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        try {
            String subuserdetails_status = jsonObject.optString("subuserdetails_status");
            // The sub-user list is replaced as a whole, so a second reply overwrites the first.
            if (subuserdetails_status.equalsIgnoreCase("true")) {
                System.out.println("=========================>>>>>>>>>>>>  response  :" + jsonObject);
                historyFFnamesDtos = History_FF_names_list_parser.history_ffnames_parser(jsonObject);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // A cards key marks a sync reply. Its cards are parsed with offLineData_asd.dat as the
            // file name and their images are queued. The file is deleted only when the parse
            // returned at least one service.
            if (jsonObject.has("cards")){
                ArrayList<ServiceDetailsDTO> serviceDtoList = DashBoardJsonParser.dashboardResponseParser(jsonObject, this, "offLineData_asd.dat");
                // The chosen user's master lists (village, hybrid, partner, FQR) come with his sync.
                SettingsJsonParser.FFSyncdataJsonParser(jsonObject, this, "offLineData_asd.dat");
                System.out.println("============serviceDtoList======= : "+serviceDtoList.size());
                if (serviceDtoList != null && serviceDtoList.size() > 0) {
                    ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                    imagesSyncServiceRequestUtil.imageServiceRequest(serviceDtoList, this);
                    CommonMethods.deleteData(this, "offLineData_asd.dat");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try{
            String start_stop = jsonObject.optString("start_stop");
            // A start reply to startTheDay's post sets the submit flag and sends the card. The
            // card reply arrives back here later.
            if (start_stop.equalsIgnoreCase("start")) {

                try {
                    build_plan_submit = true;
                    hittingWebService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



        // buildPlanJsonParser runs on every reply, including sub-user and sync replies, and only
        // its success leads on.
        boolean success = BuildPlanJsonParser.buildPlanJsonParser(jsonObject, this);
        if (success) {
            System.out.println("============================================>>>>>>>>>>>>  response  :" + jsonObject);
            // This path runs for a successful reply once the submit button has set build_plan, and
            // it ends on the dashboard.
            if (build_plan) {
                String label = "Activity Planned";
                callDashboard(label, true);
            }
            // After a start, a details value of card created successfully triggers an offline map
            // sync, and the reply is then parsed as dashboard data. A null list, or an exception
            // while parsing, returns without any navigation.
            if (build_plan_submit) {
                try {
                    String details = jsonObject.optString("details");
                    if (details.equalsIgnoreCase("card created successfully")) {
                        Syncdb_Offline();
                    }
                    try {
                        ArrayList<ServiceDetailsDTO> serviceDtoList = DashBoardJsonParser.dashboardResponseParser(jsonObject, this, "offLineData_asd.dat");
                        if (serviceDtoList != null && serviceDtoList.size() > 0) {
                            ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                            imagesSyncServiceRequestUtil.imageServiceRequest(serviceDtoList, this);
                        }
                        if (serviceDtoList == null) {

                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }


                    Bundle bundle = new Bundle();
                    // The card id is replaced with the first id in PendingJsonParser.cardsList,
                    // parsed as a long. An empty list or non-numeric text throws, is caught below,
                    // and leaves this screen open.
                    cardDto.setCard_id(Long.parseLong(PendingJsonParser.cardsList.get(0)));
                    bundle.putSerializable("details", cardDto);


                    System.out.println("*************cardDto.getChannel_value() online********** : " + cardDto.getChannel_key_Profile());


                    // PARTNER_VISIT cards go to ChannelSubmissionActivity and all others go to
                    // CampaignSubmissionActivity. The flags start a new task and clear the old
                    // one, and this screen finishes.
                    if (!cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                        Intent i = new Intent(this, CampaignSubmissionActivity.class);
                        i.putExtra("SubmissionDetails", bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {


                        Intent channelSubmission = new Intent(this, ChannelSubmissionActivity.class);
                        channelSubmission.putExtra("SubmissionDetails", bundle);
                        channelSubmission.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(channelSubmission);
                        finish();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Any failed request lands here: the progress dialog closes and a toast shows the error. Flags
     * such as build_plan keep their values.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, this);
    }

    /**
     * A location fix goes straight into startTheDay. A failed fix does nothing, so the start flow
     * stops there.
     */
    @Override
    public void onLocationReceived(Location location) {
        startTheDay(location);
    }

    @Override
    public void onLocationRetrievalFailed() {

    }

    /**
     * getLocationMode returning 0 clears the stored location and restarts location updates only.
     * Any other mode also restarts updates and posts a LocationResponder's runnable, with this
     * activity given as its context and listener.
     */
    public void getLocation(Context context) {
        boolean fakeLocation = CommonMethods.getLocationMode(context) == 0 ? true : false;
        if (fakeLocation) {
            try {
                appStorage.setLocation(null);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On this branch the runnable is posted right away, through the responder itself.
            locationHandler.startLocationRequest();
            locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(this, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        }
    }

    /**
     * Records a start event at the given location, marks the day as started, shows the ongoing
     * notification and stores the position and time as the previous point. Online, it posts the
     * event and waits for the start reply. Offline, it saves the event and the card locally and
     * opens a submission screen at once. A null location throws inside the inner try, so only the
     * steps after it run.
     */
    public void startTheDay(Location location) {
        try {
            StartStopDto startStopDto = new StartStopDto();
            startStopDto = new StartStopDto();

            // The timestamp is set here and again inside the inner try, so the inner value wins
            // whenever that block gets that far.
            startStopDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
            try {
                startStopDto.setActionType(getString(R.string.start));
                System.out.println("****************Location Timestamp in Start************** : " + location.getLatitude());
                startStopDto.setLatPosition("" + location.getLatitude());
                startStopDto.setLongPosition("" + location.getLongitude());
                startStopDto.setPreviousLatPosition("0");
                startStopDto.setPreviousLongPosition("0");
                startStopDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
                // Start counter: a stored 4 becomes 5 and is written back before the request, so
                // each start gets the next number even if the post later fails.
                int orderId = PreferenceConnector.readInteger(this, "orderId", 0) + 1;
                startStopDto.setUniqueId("" + orderId);
                PreferenceConnector.writeInteger(this, "orderId", orderId);
                startStopDto.setSyncStatus(getString(R.string.false_status));
                startStopDto.setStartTime("");
                // start_status becomes true before any server answer. startStopStatus and the
                // offline branch below read it.
                PreferenceConnector.writeBoolean(this, getString(R.string.start_status), true);

                // The channel is created before the notification is posted, which API 26 and up
                // need for it to show.
                createNotificationChannel();
                showNotification_All_devices();


                // The start point is saved as the previous position and time, together with the
                // start time.
                PreferenceConnector.writeString(this, getString(R.string.previousLatPosition), startStopDto.getLatPosition());
                PreferenceConnector.writeString(this, getString(R.string.previousLongPosition), startStopDto.getLongPosition());
                PreferenceConnector.writeString(this, getString(R.string.previousStartTime), startStopDto.getLocationTimeStamp());
                PreferenceConnector.writeString(this, getString(R.string.startTime), startStopDto.getLocationTimeStamp());

                LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
                try {
                    // Computes a fixed one-minute gap through HH:mm:ss text. 10:00:00 and 10:01:00
                    // give 60000 ms, 60 s, 1 min, 0 h and 0 days, stored in time1, time2,
                    // milliSeconds and the unit fields. Across midnight, 23:59:30 and 00:00:30
                    // give a gap of -86,340,000 ms.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

                    String startTime = simpleDateFormat.format(calendar.getTime());
                    calendar.add(Calendar.SECOND, 60);
                    String endTime = simpleDateFormat.format(calendar.getTime());
                    time1 = simpleDateFormat.parse(startTime);
                    time2 = simpleDateFormat.parse(endTime);
                    milliSeconds = time2.getTime() - time1.getTime();

                    seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
                    minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
                    hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
                    days = TimeUnit.MILLISECONDS.toDays(milliSeconds);

                    System.out.println("*********--MilliSeconds--********** : " + milliSeconds);
                    System.out.println("**********--Seconds--************** : " + seconds);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Both FFMainActivityNew fabs become clickable. The stop fab shows because
            // start_status was just set.
            enableButtons();
            startStopStatus();

            // Online, the start event is posted and the card is sent only after the start reply.
            // Offline, the event and the card are stored side by side below.
            boolean networkAvailable = CommonMethods.isNetworkAvailable(this);
            if (networkAvailable) {
                String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

                JSONObject jsonObject = DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDto, this);

                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.start_stop_url) + accessToken, getResources().getString(R.string.loading_text)));

            } else {
                if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                    cardDto.setActivityCardtype("Channel");

                }

                // The start event is stored with sync status false, as set above.
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDto);

                // From here the offline card save matches laterPlanSubmit, except that the insert
                // result is not checked.
                Long timeStamp = CommonMethods.networkTime(this);
                cardDto.setTimeStamp(CommonMethods.getDate(timeStamp, getResources().getString(R.string.simple_date_time_format)));
                try {
                    DateFormat df = new SimpleDateFormat(getString(R.string.simple_date_format));
                    Date date = df.parse(cardDto.getDate());
                    df = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format));
                    String dateString = df.format(date);
                    System.out.println("====dateString in BuildPlanActivity : " + dateString);
                    cardDto.setDate(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ArrayList cardsList = new ArrayList<>();
                long numericCardId = System.currentTimeMillis() / 10000;
                cardDto.setCard_id(numericCardId);

                cardDto.setStatus("pending");
                cardDto.setSyncStatus("false");
                cardDto.setCreated_by("self");
                cardDto.setCardStatus("not_submitted");
                cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
                System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : " + cardDto.getChannel_key());
                cardsList.add(cardDto);
                System.out.println("====cardsList :  " + cardsList);
                PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);


                // start_status was written true earlier in this call, so this normally passes. The
                // card was just marked not_submitted, so the rejected check passes too. Unlike the
                // online path, this screen is not finished afterwards.
                if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), false)) {
                    CommonMethods.hideSoftKeyboard(this);
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("details", cardDto);

                    // The same PARTNER_VISIT split as the online path, with the branch order
                    // reversed.
                    if (!cardDto.getCardStatus().equalsIgnoreCase("rejected")) {
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            System.out.println("Channel_keValue: " + cardDto.getChannel_key_Profile());
                            Intent channelSubmission = new Intent(this, ChannelSubmissionActivity.class);
                            channelSubmission.putExtra("SubmissionDetails", bundle);
                            channelSubmission.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(channelSubmission);
                        } else {
                            Intent i = new Intent(this, CampaignSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);

                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Reads start_status with a default of true, so a missing key shows the stop fab. It changes
     * FFMainActivityNew's static fabs, and if those are null the exception is caught and nothing
     * changes.
     */
    private void startStopStatus() {

        if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), true)) {


            try {
                FFMainActivityNew.start_fab.setVisibility(View.GONE);
                FFMainActivityNew.stop_fab.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                FFMainActivityNew.start_fab.setVisibility(View.VISIBLE);
                FFMainActivityNew.stop_fab.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Makes both fabs clickable whatever the current state. startStopStatus then decides which one
     * is visible.
     */
    public void enableButtons() {
        try {
            FFMainActivityNew.start_fab.setClickable(true);
            FFMainActivityNew.stop_fab.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_start_day, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the ongoing start notification as id 1 on CHANNEL_ID_start_day. Tapping it opens
     * ManagerMainActivityNew in a fresh task. Because it is ongoing and not auto-cancelled, it
     * stays until id 1 is cancelled from code.
     */
    public void showNotification_All_devices() {
        Intent intent = new Intent(this, ManagerMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with flags 0, so a later call with an equal intent gets the same pending
        // intent back.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_start_day)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle("New notification")
                .setContentText("Your day activity started")
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setOngoing(true);

        // Both branches set the same small icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.pando_noti_small);
        } else {
            builder.setSmallIcon(R.drawable.pando_noti_small);
        }


        // showNotifications also posts as id 1, so each replaces the other.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(1, builder.build());


    }

    /**
     * Builds a similar ongoing notification that opens FFMainActivityNew, posts it as id 1, and
     * stores noti_id 1 and the notification's text form under data.
     */
    public void showNotifications() {
        try {
            BitmapFactory.decodeResource(getResources(), R.drawable.pando_noti_small);
            intent = new Intent(this, FFMainActivityNew.class);
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PreferenceConnector.writeInteger(this, "noti_id", 1);
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setOngoing(true);
            // Later builder calls win: the sound-and-lights defaults replace DEFAULT_ALL, and the
            // small icon set below replaces slide_filled_new.
            notificationBuilder.setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.slide_filled_new)
                    .setTicker("FieldTrack")
                    .setContentTitle("New Notification")
                    .setContentText("Your day activity started")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(contentIntent)
                    .setContentInfo("Info")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.pando_noti_small))
                    .setOngoing(true);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            } else {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            }

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1, notificationBuilder.build());
            // build() runs a second time only to store its toString text.
            PreferenceConnector.writeString(this, "data", notificationBuilder.build().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls appStorage every 400 ms until it returns a location, then removes the runnable and
     * drops the handler. The LatLng built from the fix is not passed on from here.
     */
    private void runHandler() {

        checkLocationRunnable = new Runnable() {
            @Override

            public void run() {
                try {
                    location = appStorage.getLocation();


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The null-handler test sends a run that fires after onDestroy into this branch,
                // where it ends without reposting.
                if (location != null || handler == null) {

                    try {
                        location = appStorage.getLocation();
                        if (location != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                            // Without fine or coarse permission it returns before the handler is
                            // cleared. No repost is made, so polling ends but the handler stays
                            // set.
                            if (ActivityCompat.checkSelfPermission(Manager_History_Steps_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Manager_History_Steps_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                                return;
                            }
                        }

                        if (handler != null) {
                            handler.removeCallbacks(this);
                            handler = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No location yet, so the runnable tries again in 400 ms.
                    handler.postDelayed(this, 400);
                }
            }
        };
        // A new Handler replaces any earlier one, and the first check runs on the next loop pass.
        handler = new Handler();
        handler.post(checkLocationRunnable);
    }

    /**
     * Polling starts only when location already holds a value, and the first run then reloads it
     * from appStorage.
     */
    @Override
    public void onResume() {
        try {

            if (location != null) {
                runHandler();
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending polls are removed so the runnable does not run on a destroyed screen.
     */
    @Override
    public void onDestroy() {
        try {
            if (handler != null) {

                handler.removeCallbacks(checkLocationRunnable);
                handler = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iOnLocationChangeListener == this) {
            iOnLocationChangeListener = null;
        }
        super.onDestroy();
    }

    /**
     * Stores the listener in the static field. On API 23 and up, without fine location, it asks
     * for that permission with request code 22. Both rationale branches make the same request.
     * Below API 23, or with the permission already granted, nothing is asked.
     */
    protected void checkLocationPermissions(IOnLocationChangeListener iOnLocationChangeListener) {
        try {
            Manager_History_Steps_Activity.iOnLocationChangeListener = iOnLocationChangeListener;
            int hasFineLocationPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasFineLocationPermission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same page moves and field clearing as the back arrow in onClick, so the two need to be
     * changed together.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() > 0) {
            if (viewPager.getCurrentItem() == 9 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                viewPager.setCurrentItem(7, false);
                viewFive.setVisibility(View.VISIBLE);
                sixIV.setVisibility(View.VISIBLE);
                sixth_layout.setVisibility(View.VISIBLE);
                dotRL.setVisibility(View.VISIBLE);
            } else if (viewPager.getCurrentItem() == 8 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                viewPager.setCurrentItem(4, false);
                viewFive.setVisibility(View.GONE);
                sixIV.setVisibility(View.GONE);
                sixth_layout.setVisibility(View.GONE);
                dotRL.setVisibility(View.VISIBLE);
            } else if (viewPager.getCurrentItem() == 5) {
                viewPager.setCurrentItem(2, false);
            }
            else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
            }
            View currentview = viewPager.findViewWithTag(viewPager.getCurrentItem());

            if (currentview != null) {
                buildTV = currentview.findViewById(R.id.dateTV);
                date_cardview = (CardView) currentview.findViewById(R.id.date_cardview);

                float densityMultiplier = getResources().getDisplayMetrics().density;
                int padding = (int) (15 * densityMultiplier + 0.5f);
                buildTV.setPadding(padding, padding, padding, padding);

                boolean isEmpty = keepFielsAsEmpty(viewPager.getCurrentItem());
                buildTV.setText("");
            }
        } else {

            callDashboard_history("", false);

        }
    }

    /**
     * Accepts today or a later day by comparing two dates that both went through
     * simple_date_format, which drops the time of day. Today comes from network time. A past pick
     * shows a toast and today's date in the field but leaves the card's date unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


        String systemTimestamp = CommonMethods.getDate(CommonMethods.networkTime(this), getResources().getString(R.string.simple_date_format));

        SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.simple_date_format));
        Calendar cal = Calendar.getInstance();
        // The month from DatePicker is zero-based, which matches Calendar.set.
        cal.set(year, monthOfYear, dayOfMonth);
        String selectedString = sdf.format(cal.getTime());

        try {
            Date selectedDate = sdf.parse(systemTimestamp);

            Date date1 = sdf.parse(selectedString);

            // Example: with today as day 10, a pick of day 9 gives a negative compareTo and the
            // else branch runs. A pick of day 10 gives 0 and is accepted.
            if (date1.compareTo(selectedDate) >= 0) {
                String date[] = CommonMethods.getDateForBuild(selectedString);
                buildTV.setText(date[0] + ", " + date[1] + "  " + date[2]);
                System.out.println("__________________date on Dateset in IF_________________ : " + date[0] + ", " + date[1] + "  " + date[2]);
                // The card keeps the date in simple_date_format. The submit paths later rewrite it
                // in reverse_date_format.
                cardDto.setDate(selectedString);

            } else {
                CommonMethods.getToastMessage(this, getResources().getString(R.string.previousdate));
                String date[] = CommonMethods.getDateForBuild(systemTimestamp);
                buildTV.setText(date[0] + ", " + date[1] + "  " + date[2]);
                System.out.println("__________________date on Dateset in ELSE_________________ : " + date[0] + ", " + date[1] + "  " + date[2]);
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the name picked for that page is the empty string. Page 0 checks the
     * sub-user, 1 the activity type, 2 the village, 3 the crop, 4 the product, 5 the hybrid, 6 the
     * partner and 7 the FQR. Pages 8 and up always pass. A null name throws, so each field must be
     * non-null before its page's next tap.
     */
    private boolean checkIfFieldisEmpty(int position) {
        System.out.println("cgetDate : " + cardDto.getFf_name());
        switch (position) {
            case 0:
                if (cardDto.getFf_name().equalsIgnoreCase("")) {
                    return true;
                }
                break;
            case 1:
                if (cardDto.getActivityType().equalsIgnoreCase("")) {
                    return true;
                }
                break;
            case 2:
                if (cardDto.getVillage().equalsIgnoreCase("")) {
                    return true;
                }
                break;
            case 3:
                if (cardDto.getCrop().equalsIgnoreCase("")) {
                    return true;
                }
                break;
            case 4:
                if (cardDto.getProduct().equalsIgnoreCase("")) {
                    return true;
                }
                break;

            case 5:
                if (cardDto.getHybridName().equalsIgnoreCase("")) {
                    return true;
                }

                break;
            case 6:
                if (cardDto.getChannelPartnerName().equalsIgnoreCase("")) {
                    return true;
                }
                break;

            case 7:
                if (cardDto.getFaqName().equalsIgnoreCase("")) {
                    return true;
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Resets the name for the given page to empty, with the same page mapping as
     * checkIfFieldisEmpty. Returns true for pages 0 to 7 and false for any other page, which
     * changes nothing.
     */
    private boolean keepFielsAsEmpty(int position) {

        boolean value = true;
        switch (position) {
            case 0:
                cardDto.setFf_name("");
                break;
            case 1:
                cardDto.setActivityType("");
                break;
            case 2:
                cardDto.setVillage("");
                break;
            case 3:
                cardDto.setCrop("");
                break;
            case 4:
                cardDto.setProduct("");
                break;

            case 5:
                cardDto.setHybridName("");
                break;
            case 6:
                cardDto.setChannelPartnerName("");
                break;

            case 7:
                cardDto.setFaqName("");
                break;


            default:
                value = false;
                break;
        }
        return value;
    }

    /**
     * Posts the card's user_id and FQR id, both as text, to the purpose_complete_history URL. The
     * reply goes to jsonObjectResponse like every other reply.
     */
    public void fqr_history_service_call() {

        Bundle bundle = new Bundle();
        bundle.putString("user_id", cardDto.getUserid());
        bundle.putString("fqr_id", String.valueOf(cardDto.getFaqId()));

        System.out.println("*******seedprodPendingResponseDTO.getUserId******* : " + cardDto.getUserid());
        System.out.println("*******seedprodPendingResponseDTO.channel_partner_name******* : " + cardDto.getFaqId());

        try {
            String access_token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.purpose_complete_history) + access_token;
            JSONObject jsonObject = new JSONObject();
            // getFaqId goes through String.valueOf, so a numeric id is sent as its decimal text.
            jsonObject.put("user_id", cardDto.getUserid());
            jsonObject.put("fqr_id", String.valueOf(cardDto.getFaqId()));
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, url, getResources().getString(R.string.loading_text)));
            System.out.println("====jsonObject fqr history==== :" + jsonObject);

        }  catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends offLineData_asd.dat to map_locations_url with this device's token. It runs after the
     * server confirms card creation, and offline nothing is sent.
     */
    public void Syncdb_Offline() {
        boolean networkAvailable = CommonMethods.isNetworkAvailable(this);
        if (networkAvailable) {
            try {

                JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");
                String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");

                String timeStamp = new SimpleDateFormat("HH:mm:ss").format(new Date());
                System.out.println("_____Service hiiting TIme______ : " + timeStamp);
                long timeInMillis = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + timeInMillis);
                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.map_locations_url) + accessToken, getResources().getString(R.string.loading_text)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Sends or stores cardDto after stamping network time and reformatting the date. Online, the
     * post to build_creation_url replies into jsonObjectResponse. Offline, the card is saved as
     * pending; build_plan then opens the dashboard and build_plan_submit opens a submission screen
     * by activity key.
     */
    private void hittingWebService() {

        try {
            Long timeStamp = CommonMethods.networkTime(this);
            cardDto.setTimeStamp(CommonMethods.getDate(timeStamp, getResources().getString(R.string.simple_date_time_format)));

            try {
                DateFormat df = new SimpleDateFormat(getString(R.string.simple_date_format));
                Date date = df.parse(cardDto.getDate());
                df = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format));
                String dateString = df.format(date);
                System.out.println("====dateString in BuildPlanActivity : " + dateString);
                cardDto.setDate(dateString);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Network is checked after the card is stamped, so both branches send or store the
            // reformatted date.
            boolean networkAvailable = CommonMethods.isNetworkAvailable(this);
            if (networkAvailable) {
                try {

                    String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                    String timeStamp1 = new SimpleDateFormat("HH:mm:ss").format(new Date());
                    System.out.println("_____Service response TIme in BuildPlan Activity______ : " + timeStamp1);
                    long timeInMillis1 = System.currentTimeMillis();
                    System.out.println("_____Service hiiting TIme in MS______ : " + timeInMillis1);

                    System.out.println("_____BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this)______ : " + BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this));

                    // The JSON is built once for the log and again for the request.
                    VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this), this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.build_creation_url) + accessToken, getResources().getString(R.string.loading_text)));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // From here the offline save matches laterPlanSubmit's card fields.
                if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                    cardDto.setActivityCardtype("Channel");

                }

                ArrayList cardsList = new ArrayList<>();

                long numericCardId = System.currentTimeMillis() / 10000;
                cardDto.setCard_id(numericCardId);

                cardDto.setStatus("pending");
                cardDto.setSyncStatus("false");
                cardDto.setCreated_by("self");
                cardDto.setCardStatus("not_submitted");
                cardDto.setLocationTimeStamp("" + Calendar.getInstance().getTimeInMillis());
                System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : " + cardDto.getChannel_key());
                cardsList.add(cardDto);
                System.out.println("====cardsList :  " + cardsList);
                boolean isAdded = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);

                // The dashboard opens only when the insert succeeded. The submit branch below runs
                // whether or not it did.
                if (build_plan && isAdded) {
                    String label = "Activity Planned";
                    callDashboard(label, true);

                }
                // The card keeps its local ten-second id here, since no server id exists offline.
                if (build_plan_submit){
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("details", cardDto);



                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            Intent channelSubmission = new Intent(this, ChannelSubmissionActivity.class);
                            channelSubmission.putExtra("SubmissionDetails", bundle);
                            channelSubmission.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(channelSubmission);
                            finish();

                        } else {
                            Intent i = new Intent(this, CampaignSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", bundle);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as Syncdb_Offline, but sent to the syncdb_offline URL.
     */
    public void syncDB_offline() {
        boolean networkAvailable = CommonMethods.isNetworkAvailable(this);
        if (networkAvailable) {
            try {

                JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");
                String accessToken = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
                System.out.println("_____jsonObject______ : " + jsonObject);
                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline) + accessToken, getResources().getString(R.string.loading_text)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Writes the picked item's name and id into the card fields for its kind, then shows the name
     * in buildTV, the field of the page that was current at the last callback. Any other enum
     * value only changes the text.
     */
    @Override
    public void onSelected(CropProductEnum cropProductEnum, CropProductDTO cropProductDTO) {
        switch (cropProductEnum) {
            case CROPS:
                cardDto.setCrop(cropProductDTO.getName());
                cardDto.setCropId(cropProductDTO.getId());
                break;
            case PRODUCTS:
                cardDto.setProduct(cropProductDTO.getName());
                cardDto.setProductId(cropProductDTO.getId());
                break;
            case VILLAGES:
                cardDto.setVillage(cropProductDTO.getName());
                cardDto.setVillageId(cropProductDTO.getId());
                break;
            case PARTNERS:
                cardDto.setChannelPartnerName(cropProductDTO.getName());
                cardDto.setChannelPartnerId(cropProductDTO.getId());
                break;
            case HYBRID:
                cardDto.setHybridName(cropProductDTO.getName());
                cardDto.setHybridId(cropProductDTO.getId());
                break;
            case FQR:
                cardDto.setFaqName(cropProductDTO.getName());
                cardDto.setFaqId(cropProductDTO.getId());
                System.out.println("===== FQR ID in Manager_histiry_steps_Activity ==== : "+cardDto.getFaqId());
                break;
        }
        buildTV.setText(cropProductDTO.getName());
    }

    /**
     * Clears the shown text when the removed favourite is the one chosen, or when no favourites
     * remain. cardDto keeps its value. Module names are matched as written, including hydrid, and
     * any other name does nothing.
     */
    @Override
    public void onUnFavourited(CropProductDTO cropProductDTO, int favouritesCount) {
        switch (cropProductDTO.getModuleName()) {
            case "crop":
                if (favouritesCount > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getCrop())) {
                        buildTV.setText("");
                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case "product":
                if (favouritesCount > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getProduct())) {
                        buildTV.setText("");
                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case "villages":
                if (favouritesCount > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getVillage())) {
                        buildTV.setText("");
                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case "partner":
                if (favouritesCount > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getChannelPartnerName())) {
                        buildTV.setText("");
                    }
                } else {
                    buildTV.setText("");
                }
                break;

            case "hydrid":
                if (favouritesCount > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getHybridName())) {
                        buildTV.setText("");
                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case "fqr":
                if (favouritesCount > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getFaqName())) {
                        buildTV.setText("");
                    }
                } else {
                    buildTV.setText("");
                }
                break;
        }
    }


    /**
     * Gathers cards from offLineData_asd.dat and from the saved history in
     * HistoryResponse_asd_seed.txt. With no cards it shows a snackbar. Otherwise it fills the
     * statics and opens Purpose_list_Activity, as the plan submit button does.
     */
    private void offlineData() {

        if (completedCardsDtoDBArrayList != null) {
            completedCardsDtoDBArrayList.clear();
        }

        // An offline list that is null or empty adds nothing.
        ArrayList<HistoryCardsDto> cardsOfflineList = getOfflineData("offLineData_asd.dat");

        if (cardsOfflineList != null && cardsOfflineList.size() != 0) {
            completedCardsDtoDBArrayList.addAll(cardsOfflineList);
        }

        JSONObject data = FileUtils.getInstance().readFromFile(this, "HistoryResponse_asd_seed.txt");

        // If parseJson returns null, only the offline cards count.
        HistoryDto historyDto = JsonHelper.parseJson(data, HistoryDto.class);
        if (historyDto != null) {
            System.out.println("*******historyDto json History Response : " + historyDto);

            completedCardsDtoDBArrayList.addAll(historyDto.data);
            ArrayList<HistoryCardsDto> filteredResultsList = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            System.out.println("++++++completedCardsDtoDBArrayList.size+++++++ : "+completedCardsDtoDBArrayList.size());

        }
        try {
            // An exception while showing the message or starting the screen is only logged.
            if (completedCardsDtoDBArrayList.size()==0){
                CommonMethods.getSnackMessage(activity_build_plan, "No history available");
            }else {
                Intent intent = new Intent(this, Purpose_list_Activity.class);
                Userid = cardDto.getUserid();
                fqrId = String.valueOf(cardDto.getFaqId());
                startActivity(intent);

            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }
    }

}
