/*
 * Walks the user through a paged form that fills one shared cardDto, then saves it as a pending
 * card in the local database or posts it to the server. Navigation skips pages by card type:
 * "Channel" cards pass pages 0, 1, 2, 5, 6, 7, 9 and others pass 0, 1, 2, 3, 4, 8, which
 * onPageSelected folds onto six progress dots. Submitting before the day has started offers to
 * start it, which gets a location, records a start event and posts a notification. Network replies
 * return through jsonObjectResponse or errorResponse, and the build_plan and build_plan_submit
 * flags choose what follows.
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
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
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
import com.cyvelix.asd.adapters.BuildPlanPagerAdapter;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.enums.CropProductEnum;
import com.cyvelix.asd.jsonbuilders.BuildPlanJsonBuilder;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.BuildPlanJsonParser;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.jsonparsers.PendingJsonParser;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/// Activity that contains a viewPager to Build a Activity Plan
public class FFBuildPlanActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        IOnLocationChangeListener, BuildPlanInterface, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        JsonResponse, ICropProductSelectedListener {
    /**
     * Main-thread handler used to poll for a location. runHandler replaces it with a new instance,
     * and onDestroy or a finished poll sets it to null, so any code that touches it checks for
     * null first.
     */
    Handler handler = new Handler();
    /**
     * JSON sections that onCreate reads from the cached builder file: label_names goes here and
     * pv_1 to pv_4 go into the four fields below. All of them stay null when the file cannot be
     * read. The village dialog on page 2 picks one of them by the card's channel value.
     */
    private JSONObject dynamicBuilder = null;
    private JSONObject profile_dynamicBuilder = null;
    private JSONObject pv2_dynamicBuilder = null;
    private JSONObject pv3_dynamicBuilder = null;
    private JSONObject pv4_dynamicBuilder = null;
    /**
     * Set by the submit button. After the card is stored or sent, it sends the user back to the
     * dashboard with the "Activity Planned" message.
     */
    boolean build_plan = false;
    /**
     * Set by the build-and-submit button and by a "start" reply from the server. After the card is
     * stored or created, it sends the user on to a submission screen instead of the dashboard.
     * Neither flag is cleared in this class, so both outcomes can run for the same card.
     */
    boolean build_plan_submit = false;
    /**
     * Polling task built by runHandler. It is kept in a field so that onDestroy can remove it from
     * the handler.
     */
    private Runnable checkLocationRunnable;
    /**
     * Static, so the listener passed to checkLocationPermissions stays reachable after that call.
     * onDestroy sets it to null so the static field does not keep referring to a destroyed
     * activity.
     */
    private static IOnLocationChangeListener iOnLocationChangeListener;
    /**
     * Id of the channel registered in createNotificationChannel and used by
     * showNotification_All_devices. The two must match, because on Android O and later a
     * notification posted to an unregistered channel is not shown.
     */
    public static final String CHANNEL_ID_start_day = "Notification Channel";
    RelativeLayout dotRL;
    LinearLayout sixth_layout;
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    ImageView back_arrow;
    RelativeLayout build_plan_submit_RL;
    public CardView date_cardview;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    private Intent intent;
    private Dialog dialog;
    /**
     * Step indicator images in dot order. Index i here pairs with activeImages[i] and
     * inactiveImages[i], so the three sequences must keep the same length and order.
     */
    private List<ImageView> imagesList = new ArrayList<>();
    /**
     * Filled drawable for the current step, one per dot. The outlined drawables below are used for
     * every other dot.
     */
    private Integer[] activeImages = {R.drawable.one_filled_final, R.drawable.two_filled_final,
            R.drawable.three_filled_final, R.drawable.four_filled_final, R.drawable.five_filled_final,
            R.drawable.six_filled_final};
    private Integer[] inactiveImages = {R.drawable.one_border_final, R.drawable.two_border_final,
            R.drawable.three_border_final, R.drawable.four_border_final, R.drawable.five_border_final,
            R.drawable.six_border_final};
    /**
     * Filled from ActivityDAO when the activity-type dialog opens on page 1, alongside the names
     * list that is shown there.
     */
    ArrayList<String> chanelValueList = new ArrayList<>();
    ArrayList<String> activitylist = new ArrayList<>();
    ArrayList<String> activityChannelKEYlist = new ArrayList<>();
    ArrayList<String> activityIDlist = new ArrayList<>();
    ActivityDTO activityDTO = new ActivityDTO();
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    public FloatingActionButton nextBT;
    private ViewPager viewPager;
    private BuildPlanPagerAdapter buildPlanPagerAdapter;
    /**
     * sixIV, together with viewFive and sixth_layout, is shown only for Channel cards, which pass
     * through six steps. Other cards use five.
     */
    private ImageView oneIV, twoIV, threeIV, fourIV, fiveIV, sixIV;
    private View viewFour, viewFive;
    private RelativeLayout buildRL;
    /**
     * Input text of the page last handled by viewCallBack or a back press. onDateSet, onSelected
     * and onUnFavourited all write into it, so a dialog result lands in whichever page refreshed
     * this field last.
     */
    private TextView buildTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the cached builder response from BuilderResponse_asd.txt before the views are
        // built, because populateViews creates the pager adapter only when label_names was found.
        // optJSONObject yields null for an absent key instead of throwing, so a partial file
        // leaves just the missing sections null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_plan);
        initialzeAnalytics(getString(R.string.build_screen));
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(this, "BuilderResponse_asd.txt");
        System.out.println("========jsonObject  : " + jsonObject);
        if (jsonObject != null) {
            try {
                dynamicBuilder = jsonObject.optJSONObject("label_names");
                profile_dynamicBuilder = jsonObject.optJSONObject("pv_1");
                pv2_dynamicBuilder = jsonObject.optJSONObject("pv_2");
                pv3_dynamicBuilder = jsonObject.optJSONObject("pv_3");
                pv4_dynamicBuilder = jsonObject.optJSONObject("pv_4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Must run after the builder sections are loaded, since the adapter receives them when it
        // is constructed.
        populateViews();
    }

    /// method to initialize views and its related actions
    private void populateViews() {
        dotRL = findViewById(R.id.dotRL);
        try {
            dotRL.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        buildRL = (RelativeLayout) findViewById(R.id.buildRL);
        buildRL.setOnClickListener(this);

        buildRL = (RelativeLayout) findViewById(R.id.buildRL);
        oneIV = (ImageView) findViewById(R.id.oneIV);
        twoIV = (ImageView) findViewById(R.id.twoIV);
        threeIV = (ImageView) findViewById(R.id.threeIV);
        fourIV = (ImageView) findViewById(R.id.fourIV);
        fiveIV = (ImageView) findViewById(R.id.fiveIV);
        sixIV = (ImageView) findViewById(R.id.sixIV);
        back_arrow = (ImageView) findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(this);
        sixth_layout = (LinearLayout) findViewById(R.id.sixth_layout);


        // The images are added in dot order because onPageSelected uses the list index as the dot
        // number.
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
            // The adapter receives cardDto itself, so values the dialogs write into the card are
            // visible to the pages it builds. Without label_names no adapter is set and no page
            // listener is attached.
            if (dynamicBuilder != null) {
                buildPlanPagerAdapter = new BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder,
                        pv2_dynamicBuilder,pv3_dynamicBuilder,pv4_dynamicBuilder);
                viewPager.setAdapter(buildPlanPagerAdapter);
                viewPager.addOnPageChangeListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Converts a page index into a dot index and highlights that dot. The last pages, 9 for
     * Channel cards and 8 for others, are first folded onto 7 and 4. Pages 5 to 7 then move down
     * by two, because Channel cards skip pages 3 and 4. Example: Channel page 6 becomes dot 4, the
     * fifth image. Channel page 9 becomes 7 and then 5, so the sixth dot stays lit. Page 8 of a
     * non-Channel card lights dot 4.
     */
    @Override
    public void onPageSelected(int postion) {

        int size = imagesList.size();
        System.out.println("==========position========== : " + postion);

        // On a final page, the sixth step's views are set to match the card type: shown for
        // Channel cards and hidden for others.
        if (postion == 9 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
            viewFive.setVisibility(View.VISIBLE);
            sixIV.setVisibility(View.VISIBLE);
            sixth_layout.setVisibility(View.VISIBLE);
            postion = 7;
        } else if (postion == 8 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
            viewFive.setVisibility(View.GONE);
            sixIV.setVisibility(View.GONE);
            sixth_layout.setVisibility(View.GONE);
            postion = 4;
        }

        if (postion >= 5 && postion <= 7) {
            postion = postion - 2;
        }

        // After the mapping only dot index 5, or an unmapped page of 8 or more, passes this test.
        // So the connector viewFour appears once the sixth step is reached, which is on Channel
        // pages 7 and 9.
        if (postion > 4) {
            viewFour.setVisibility(View.VISIBLE);
        }
        // fiveIV is made visible on every page change, whatever the card type.
        fiveIV.setVisibility(View.VISIBLE);
        // Exactly one dot gets the filled image when the mapped index is between 0 and 5. Any
        // other index leaves all dots outlined. An exception stops the loop and leaves the
        // remaining dots as they were.
        for (int i = 0; i < size; i++) {
            try {
                ImageView imageView = imagesList.get(i);
                if (postion == i) {
                    imageView.setImageResource(activeImages[i]);
                } else {
                    imageView.setImageResource(inactiveImages[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Handles clicks coming from the pager pages through BuildPlanInterface. It first finds the
     * visible page by the tag equal to the current item index, so each page must carry its
     * position as its tag. It then looks up that page's error text, input, card and next button
     * again before acting on the clicked id.
     */
    @Override
    public void viewCallBack(View view) {
        View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
        TextView errorTV = (TextView) page.findViewById(R.id.errorTV);
        buildTV = (TextView) page.findViewById(R.id.dateTV);
        date_cardview = (CardView) page.findViewById(R.id.date_cardview);
        nextBT = (FloatingActionButton) page.findViewById(R.id.nextBT);
        switch (view.getId()) {
            // Tapping the input opens the picker for the current page: 0 date, 1 activity type, 2
            // village, 3 crop, 4 product, 5 hybrid, 6 partner, 7 FQR. Results come back through
            // onDateSet, CustomDialog or onSelected.
            case R.id.dateTV:
                System.out.println("======*****===== viewPager.getCurrentItem() in DateTV:" + viewPager.getCurrentItem());
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        // The picker opens at today's date on the device calendar, but its minimum
                        // date comes from CommonMethods.networkTime, so earlier days cannot be
                        // picked. onDateSet checks the chosen day against the network date again.
                        Long nTime = CommonMethods.networkTime(this);
                        Calendar calendar = Calendar.getInstance();
                        DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.getDatePicker().setMinDate(nTime);
                        datePickerDialog.show();
                        break;

                    case 1:
                        // The four ActivityDAO lists are read from DatabaseContext.getDBObject(0).
                        // Only the names list is shown to the user; the other lists are kept in
                        // fields. activitylist is reset to an empty list here.
                        ArrayList<String> activitiesNamesList = ActivityDAO.getInstance()
                                .getActivitiesNamesList(DatabaseContext.getDBObject(0));
                        chanelValueList = ActivityDAO.getInstance()
                                .getActivities_ChannelValueList(DatabaseContext.getDBObject(0));
                        activitylist = new ArrayList<>();
                        activityIDlist = ActivityDAO.getInstance().getActivitiesID(DatabaseContext.getDBObject(0));
                        activityChannelKEYlist = ActivityDAO.getInstance()
                                .getActivitiesChannelKEYList(DatabaseContext.getDBObject(0));
                        displayCustomDialog(activitiesNamesList, buildTV,
                                getResources().getString(R.string.choose_activity));
                        break;

                    case 2:
                        System.out.println(cardDto.getChannel_value());
                        // The card's channel value picks which builder section configures the
                        // village dialog. "" or "null" use label_names with id 0. "PV_1" or
                        // "Profile" use pv_1, and "PV_2" to "PV_4" use their matching sections,
                        // each passing the card's activity id. Any other value opens no dialog.
                        switch (cardDto.getChannel_value()) {
                            case "":
                            case "null":
                            DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, dynamicBuilder,0);
                                break;
                            case "PV_1":
                            case "Profile":
                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, profile_dynamicBuilder,cardDto.getActivity_id());
                                break;

                            case "PV_2":
                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, pv2_dynamicBuilder,cardDto.getActivity_id());
                                break;
                            case "PV_3":
                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, pv3_dynamicBuilder,cardDto.getActivity_id());
                                break;
                            case "PV_4":
                                DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.VILLAGES, this, pv4_dynamicBuilder,cardDto.getActivity_id());
                                break;
                        }
                        break;

                    // Pages 3 to 7 open the favourites dialog for their list with label_names.
                    // Each passes an id chosen earlier: the crop id for crops and products, the
                    // village id for hybrids, the hybrid id for partners and the partner id for
                    // FQR.
                    case 3:
                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.CROPS, this, dynamicBuilder,cardDto.getCropId());
                        break;
                    case 4:
                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.PRODUCTS, this, dynamicBuilder,cardDto.getCropId());
                        break;
                    case 5:
                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.HYBRID, this, dynamicBuilder,cardDto.getVillageId());
                        break;

                    case 6:
                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.PARTNERS, this, dynamicBuilder,cardDto.getHybridId());
                        break;
                    case 7:
                        DialogUtils.getInstance().getFavouritesItemsDialog(this, CropProductEnum.FQR, this, dynamicBuilder,cardDto.getChannelPartnerId());
                        break;
                }
                break;

            // Forward button. It acts only on pages 0 to 7, and only when checkIfFieldisEmpty
            // reports that the page's value is filled. Otherwise the page stays and shows its
            // error text with the highlighted background.
            case R.id.nextBT:
                if (viewPager.getCurrentItem() <= 7) {
                    System.out.println("======*****===== viewPager.getCurrentItem() :" + viewPager.getCurrentItem());
                    System.out.println("======*****=====cardDto.getActivityType() :" + cardDto.getActivityType());
                    if (!checkIfFieldisEmpty(viewPager.getCurrentItem())) {
                        // Page jumps work as follows. Page 4 goes to 8 and page 7 goes to 9, the
                        // last page for each card type, and the step dots are hidden there. From
                        // page 1 both card types rebuild the adapter with the now-filled cardDto
                        // and go to page 2; they differ only in whether the sixth step is shown.
                        // From page 2 a Channel card rebuilds the adapter and jumps to 5, skipping
                        // crop and product. Every other case moves forward by one.
                        if (viewPager.getCurrentItem() == 4) {
                            viewPager.setCurrentItem(8, false);
                            dotRL.setVisibility(View.GONE);
                        } else if (viewPager.getCurrentItem() == 7) {
                            viewPager.setCurrentItem(9, false);
                            dotRL.setVisibility(View.GONE);
                        } else if (viewPager.getCurrentItem() == 1 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                            try {
                                // The adapter is replaced before the jump. If building it throws,
                                // the trace is printed and the step views below are still updated.
                                buildPlanPagerAdapter = new BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder,
                                        pv2_dynamicBuilder,pv3_dynamicBuilder,pv4_dynamicBuilder);
                                viewPager.setAdapter(buildPlanPagerAdapter);
                                viewPager.setCurrentItem(2, false);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            viewFive.setVisibility(View.VISIBLE);
                            sixIV.setVisibility(View.VISIBLE);
                            sixth_layout.setVisibility(View.VISIBLE);
                        } else if (viewPager.getCurrentItem() == 1 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                            try {
                                buildPlanPagerAdapter = new BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder,
                                        pv2_dynamicBuilder,pv3_dynamicBuilder,pv4_dynamicBuilder);
                                viewPager.setAdapter(buildPlanPagerAdapter);
                                viewPager.setCurrentItem(2, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            viewFive.setVisibility(View.GONE);
                            sixIV.setVisibility(View.GONE);
                            sixth_layout.setVisibility(View.GONE);
                        } else if (viewPager.getCurrentItem() == 2 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                            try {
                                buildPlanPagerAdapter = new BuildPlanPagerAdapter(this, this, cardDto, dynamicBuilder, profile_dynamicBuilder,
                                        pv2_dynamicBuilder,pv3_dynamicBuilder,pv4_dynamicBuilder);
                                viewPager.setAdapter(buildPlanPagerAdapter);
                                viewPager.setCurrentItem(5, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            viewFive.setVisibility(View.VISIBLE);
                            sixIV.setVisibility(View.VISIBLE);
                            sixth_layout.setVisibility(View.VISIBLE);
                        } else {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
                            if (viewPager.getCurrentItem() == 2 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                                viewFive.setVisibility(View.GONE);
                                sixIV.setVisibility(View.GONE);
                                sixth_layout.setVisibility(View.GONE);
                            }
                        }
                        // A successful move clears the error styling on the page just left, since
                        // errorTV and buildTV were looked up before the jump.
                        errorTV.setVisibility(View.GONE);
                        buildTV.setBackgroundResource(R.drawable.input_text_bg);
                    } else {
                        errorTV.setVisibility(View.VISIBLE);
                        buildTV.setBackgroundResource(R.drawable.submission_empty_highlight);
                    }
                }
                break;
            case R.id.submitBT:
                // Both submit buttons proceed only when CommonMethods.dateErrorDialog returns
                // null. Otherwise nothing is stored or sent and only a log line is printed.
                if (CommonMethods.dateErrorDialog(this) == null) {
                    build_plan = true;
                    hittingWebService();
                } else {
                    System.out.println("====date and time not correct");
                }
                break;
            case R.id.build_plan_submit_BT:
                if (CommonMethods.dateErrorDialog(this) == null) {
                    try {
                        // The start_status preference, which startTheDay writes as true, records
                        // whether the working day has begun. If it has, the card goes straight to
                        // submission. If not, the user chooses between starting the day now and
                        // keeping the card as a plan.
                        if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), false)) {
                            try {
                                build_plan_submit = true;
                                hittingWebService();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // prepare the alert box
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

                            // set the message to display
                            alertbox.setMessage(getString(R.string.field_activity_not_started)).setCancelable(false);
                            // Start leads through the location request to startTheDay. Later saves
                            // the card as a plan without starting the day and closes the dialog.
                            // The dialog cannot be cancelled, so one of the two buttons must be
                            // pressed.
                            alertbox.setPositiveButton("Start", new DialogInterface.OnClickListener() {
                                // set the positive button
                                public void onClick(DialogInterface arg0, int arg1) {

                                    startTheDay_Submit();
                                }
                            });
                            alertbox.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                // set the Negative button
                                public void onClick(DialogInterface arg0, int arg1) {

                                    laterPlanSubmit();
                                    arg0.dismiss();
                                }
                            });
                            AlertDialog alert = alertbox.create();
                            alert.setTitle("Start your day!");
                            alert.show();
                            alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    System.out.println("====date and time not correct");

                }

                break;
        }
    }

    /// method to Start the day when it has not started yet
    public void startTheDay_Submit() {
        // Without fine location permission this only requests it and does not fetch a location.
        // With permission, getLocation starts a location fix whose result can reach
        // onLocationReceived and then startTheDay.
        try {
            if (ContextCompat.checkSelfPermission(FFBuildPlanActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                checkLocationPermissions(this);
            } else {
                getLocation(this);
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /// method to store the planned card locally without starting the day
    public void laterPlanSubmit() {
        // Stores the card as a pending, unsynced, self-created card in database 1. It returns to
        // the dashboard with the activity_planned message only when the insert reports success;
        // otherwise the user stays on this screen.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The timestamp comes from CommonMethods.networkTime rather than straight from the
            // device clock, and is formatted with simple_date_time_format.
            Long sysTimeinLong = CommonMethods.networkTime(this);
            cardDto.setTimeStamp(CommonMethods.getDate(sysTimeinLong, getResources()
                    .getString(R.string.simple_date_time_format)));
            // Convert Date Format which need to stored in SQLite////
            try {
                // While the user edits the card, its date is held in simple_date_format; here it
                // is rewritten in reverse_date_format for storage. If parsing fails, the date
                // keeps its earlier text and the save still goes ahead.
                Date resultdate = new SimpleDateFormat(getString(R.string.simple_date_format)).parse(cardDto.getDate());
                String dateString = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format)).format(resultdate);
                System.out.println("====dateString in BuildPlanActivity : " + dateString);
                cardDto.setDate(dateString);


            } catch (ParseException e) {
                e.printStackTrace();
            }
            // End of format convert///
            if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                // Rewrites the card type in a fixed case: "channel" or "CHANNEL" becomes
                // "Channel", and any other value is left alone.
                cardDto.setActivityCardtype("Channel");
            }
            ArrayList cardsList = new ArrayList<>();
            // The card id is the current time in units of 10 seconds. For example,
            // 1,700,000,012,345 ms gives 170,000,001.
            long cardId = System.currentTimeMillis() / 10000;
            cardDto.setCard_id(cardId);
            // These four values mark the card as locally created and not yet synced or submitted.
            // laterPlanSubmit, NoBT, offline startTheDay and offline hittingWebService all write
            // the same four values.
            cardDto.setStatus("pending");
            cardDto.setSyncStatus("false");
            cardDto.setCreated_by("self");
            cardDto.setCardStatus("not_submitted");
            // The location timestamp is the device clock in milliseconds as a string, unlike the
            // network-based timestamp above.
            cardDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
            cardsList.add(cardDto);
            System.out.println("====cardsList :  " + cardsList);
            // The raw-typed list holds just this card. getDBObject(1) is also the database that
            // startTheDay writes start/stop records to.
            boolean isInserted = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);
            if (isInserted) {
                callDashboard(getResources().getString(R.string.activity_planned), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for the page-1 activity-type list. Unlike the favourites dialogs opened through
     * DialogUtils, CustomDialog is handed the target text view and cardDto directly.
     */
    public void displayCustomDialog(ArrayList<String> options, TextView textView, String title) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.customDialogList(this, options, textView, title, cardDto);
    }

    /**
     * Handles views and dialog buttons that use this activity as their click listener. The soft
     * keyboard is hidden first for every id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        CommonMethods.hideSoftKeyboard(this);
        switch (id) {
            // Back arrow. It reverses the forward jumps so each card type retraces its own path:
            // Channel cards go 9 to 7 and 5 to 2, and other cards go 8 to 4. Otherwise it steps
            // back by one page. On page 0 it returns to the dashboard.
            case R.id.back_arrow:
                int position = viewPager.getCurrentItem();
                if (viewPager.getCurrentItem() > 0) {
                    if (viewPager.getCurrentItem() == 9 && cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                        viewPager.setCurrentItem(7, false);
                        viewFive.setVisibility(View.VISIBLE);
                        sixIV.setVisibility(View.VISIBLE);
                        sixth_layout.setVisibility(View.VISIBLE);
                    } else if (viewPager.getCurrentItem() == 8 && !cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                        viewPager.setCurrentItem(4, false);
                        viewFive.setVisibility(View.GONE);
                        sixIV.setVisibility(View.GONE);
                        sixth_layout.setVisibility(View.GONE);
                    } else if (viewPager.getCurrentItem() == 5) {
                        viewPager.setCurrentItem(2, false);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
                    }
                    // The page now shown gets its input padding restored, its cardDto value
                    // cleared by keepFielsAsEmpty and its text emptied, so that step must be
                    // entered again. Values of later steps that were already passed are not
                    // cleared here.
                    View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
                    if (page != null) {
                        buildTV = (TextView) page.findViewById(R.id.dateTV);
                        date_cardview = (CardView) page.findViewById(R.id.date_cardview);

                        // 15 dp is converted to pixels with rounding. At density 2.0 this is 15 ×
                        // 2 + 0.5 = 30.5, truncated to 30 px; at density 1.5 it is 23 px.
                        int paddingDp = 15;
                        float density = this.getResources().getDisplayMetrics().density;
                        int paddingPixel = (int) (paddingDp * density + 0.5f);
                        buildTV.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
                        keepFielsAsEmpty(viewPager.getCurrentItem());
                        buildTV.setText("");
                    }
                } else {
                    callDashboard("", false);
                }
                break;
            // mapIB leaves for the dashboard without a message.
            case R.id.mapIB:
                callDashboard("", false);
                break;
            // NoBT stores the card locally in the same way as laterPlanSubmit, but uses the
            // literal "Activity Planned" message instead of the string resource.
            case R.id.NoBT:
                try {
                    dialog.dismiss();
                    Long sysTimeinLong = CommonMethods.networkTime(this);
                    cardDto.setTimeStamp(CommonMethods.getDate(sysTimeinLong, getResources()
                            .getString(R.string.simple_date_time_format)));
                    // Convert Date Format which need to stored in SQLite////
                    try {
                        Date resultdate = new SimpleDateFormat(getString(R.string.simple_date_format)).parse(cardDto.getDate());
                        String dateString = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format)).format(resultdate);
                        System.out.println("====dateString in BuildPlanActivity : " + dateString);
                        cardDto.setDate(dateString);


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // End of format convert///
                    if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                        cardDto.setActivityCardtype("Channel");
                    }
                    ArrayList cardsList = new ArrayList<>();
                    long cardId = System.currentTimeMillis() / 10000;
                    cardDto.setCard_id(cardId);
                    cardDto.setStatus("pending");
                    cardDto.setSyncStatus("false");
                    cardDto.setCreated_by("self");
                    cardDto.setCardStatus("not_submitted");
                    cardDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                    System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : " + cardDto.getChannel_key());
                    cardsList.add(cardDto);
                    System.out.println("====cardsList :  " + cardsList);
                    boolean isInserted = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);
                    if (isInserted) {
                        callDashboard("Activity Planned", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // yesBT follows the same path as startTheDay_Submit: it requests the permission if
            // needed, otherwise it starts getting a location.
            case R.id.yesBT:
                try {
                    if (ContextCompat.checkSelfPermission(FFBuildPlanActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        checkLocationPermissions(this);
                    } else {
                        getLocation(this);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Polling starts only when the inherited location field is already set. runHandler then reads
     * appStorage again and keeps retrying every 400 ms while that returns null.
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

    @Override
    public void onDestroy() {
        try {
            // Pending polls are removed while the handler is still referenced; once the field is
            // null, removeCallbacks can no longer be reached.
            if (handler != null) {
                handler.removeCallbacks(checkLocationRunnable);
                handler = null;
            }
            iOnLocationChangeListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * A delivered location fix is used directly to start the working day at that position.
     */
    @Override
    public void onLocationReceived(Location location) {
        startTheDay(location);

    }

    /**
     * A failed fix is ignored: the day is not started and no message is shown.
     */
    @Override
    public void onLocationRetrievalFailed() {

    }

    /**
     * Both branches start the inherited locationHandler. When CommonMethods.getLocationMode
     * reports 0, the cached location in appStorage is cleared first and nothing else is posted.
     * For any other mode, a LocationResponder with this activity as its listener is created and
     * its location runnable is posted.
     */
    public void getLocation(Context context) {

        if (CommonMethods.getLocationMode(context) == 0) {
            try {
                appStorage.setLocation(null);
                locationHandler.startLocationRequest();
                locationHandler.onStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            locationHandler.startLocationRequest();
            locationHandler.onStart();
            LocationResponder locationResponder = new LocationResponder(this, this);
            locationResponder.post(locationResponder.getLocationRunnable());
            System.out.println("**********Calling LocationResponser in getLocation**********");
        }

    }

    /**
     * Records the start of the working day at the given location. Online it then posts the start
     * event to the server; offline it saves the event together with the card and opens a
     * submission screen. build_plan_submit_BT and startStopStatus read the start_status preference
     * written here.
     */
    public void startTheDay(Location location) {
        try {
            StartStopDto startStopDto = new StartStopDto();
            StartStopDto startStopDTO = new StartStopDto();
            startStopDTO.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
            try {
                startStopDTO.setActionType(getString(R.string.start));

                System.out.println("****************Location Timestamp in Start************** : " + location.getLatitude());
                startStopDTO.setLatPosition(location.getLatitude() + "");
                startStopDTO.setLongPosition(location.getLongitude() + "");
                // The previous position is sent as "0". The start position itself is then stored
                // in the previousLatPosition and previousLongPosition preferences.
                startStopDTO.setPreviousLatPosition("0");
                startStopDTO.setPreviousLongPosition("0");
                startStopDTO.setLocationTimeStamp((Calendar.getInstance().getTimeInMillis()) + "");
                // Each start event takes the next value of the orderId counter. A stored 4 gives
                // uniqueId "5", and 5 is written back; with no stored value the counter starts
                // from 0, so the first id is "1".
                int loginID = PreferenceConnector.readInteger(FFBuildPlanActivity.this, "orderId", 0);
                loginID += 1;
                startStopDTO.setUniqueId(loginID + "");
                PreferenceConnector.writeInteger(FFBuildPlanActivity.this, "orderId", loginID);
                startStopDTO.setSyncStatus(getString(R.string.false_status));
                startStopDTO.setStartTime("");
                // start_status is written before any network call, so the day counts as started
                // even if the request below fails.
                PreferenceConnector.writeBoolean(FFBuildPlanActivity.this, getString(R.string.start_status), true);
                // The channel is created before the notification is posted, because on Android O
                // and later a notification needs an existing channel.
                createNotificationChannel();
                showNotification_All_devices();
                PreferenceConnector.writeString(FFBuildPlanActivity.this, getString
                        (R.string.previousLatPosition), startStopDTO.getLatPosition());
                PreferenceConnector.writeString(FFBuildPlanActivity.this, getString
                        (R.string.previousLongPosition), startStopDTO.getLongPosition());
                PreferenceConnector.writeString(FFBuildPlanActivity.this,
                        getString(R.string.previousStartTime)
                        , startStopDTO.getLocationTimeStamp());
                PreferenceConnector.writeString(FFBuildPlanActivity.this,
                        getString(R.string.startTime)
                        , startStopDTO.getLocationTimeStamp());


                LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

                // Measures the gap between now and one minute later through HH:mm:ss strings,
                // storing the results in inherited time fields. Normally this gives 60,000 ms, 60
                // s, 1 min, 0 h and 0 days.
                try {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    String startTime = simpleDateFormat.format(calendar.getTime());
                    calendar.add(Calendar.MINUTE, 1);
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
            // Both calls use the static floating buttons of FFMainActivityNew, and each catches
            // its own failures.
            enableButtons();
            startStopStatus();
            // Online, only the start event is posted, to start_stop_url. The card is not sent
            // here. The server reply reaches jsonObjectResponse, whose "start" branch then calls
            // hittingWebService with build_plan_submit set.
            if (CommonMethods.isNetworkAvailable(this)) {
                String accessToken = PreferenceConnector.readString(FFBuildPlanActivity.this,
                        getResources().getString(R.string.access_token), "");
                VolleyInstance.getInstance(FFBuildPlanActivity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method
                                .POST, this, DashBoardJsonBuilder.geoLocationJsonBuilder(startStopDTO, this), this,
                        getResources().getString(R.string.common_url) + getResources()
                                .getString(R.string.start_stop_url)
                                + accessToken, getResources().getString(R.string.loading_text)));

            } else {
                if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                    cardDto.setActivityCardtype("Channel");
                }

                // Offline, the start event is saved first and then the card, both to database 1.
                // The timestamp, date conversion and pending fields match laterPlanSubmit.
                StartStopDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), startStopDTO);

                Long sysTimeinLong = CommonMethods.networkTime(this);
                cardDto.setTimeStamp(CommonMethods.getDate(sysTimeinLong, getResources()
                        .getString(R.string.simple_date_time_format)));
                // Convert Date Format which need to stored in SQLite////
                try {
                    Date resultdate = new SimpleDateFormat(getString(R.string.simple_date_format)).parse(cardDto.getDate());
                    String dateString = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format)).format(resultdate);
                    System.out.println("====dateString in BuildPlanActivity : " + dateString);
                    cardDto.setDate(dateString);


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // End of format convert///

                ArrayList cardsList = new ArrayList<>();
                long cardId = System.currentTimeMillis() / 10000;
                cardDto.setCard_id(cardId);
                cardDto.setStatus("pending");
                cardDto.setSyncStatus("false");
                cardDto.setCreated_by("self");
                cardDto.setCardStatus("not_submitted");
                cardDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : " + cardDto.getChannel_key());
                cardsList.add(cardDto);
                System.out.println("====cardsList :  " + cardsList);
                PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);
                // start_status was set to true earlier in this method, so normally a submission
                // screen opens here. A card whose status is "rejected" is not forwarded.
                if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), false)) {
                    CommonMethods.hideSoftKeyboard(FFBuildPlanActivity.this);
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle args = new Bundle();
                    args.putSerializable("details", cardDto);

                    if (!cardDto.getCardStatus().equalsIgnoreCase("rejected")) {
                        // PARTNER_VISIT activities go to ChannelSubmissionActivity and all others
                        // to CampaignSubmissionActivity. The card travels in a Bundle under
                        // "details", wrapped in the extra "SubmissionDetails".
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            System.out.println("Channel_keValue: " + cardDto.getChannel_key_Profile());
                            Intent i = new Intent(this, ChannelSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", args);
                            // NEW_TASK combined with CLEAR_TASK clears the existing task, so the
                            // submission screen starts as the task's root and Back does not return
                            // here.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else {

                            Intent i = new Intent(this, CampaignSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", args);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///*************** Method to identify status of the current activity based on result *************///
    private void startStopStatus() {
        // The default here is true, so when start_status has never been written the stop button is
        // shown.
        if (PreferenceConnector.readBoolean(this, getString(R.string.start_status), true)) {

            try {
                // These buttons are static fields of FFMainActivityNew. If they are null, the
                // exception is caught and printed, and the buttons are left unchanged.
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

    ///*************** Custom Method to handle buttons*************///
    public void enableButtons() {
        try {

            // Re-enables both the start and stop buttons, whichever one is visible.
            FFMainActivityNew.start_fab.setClickable(true);
            FFMainActivityNew.stop_fab.setClickable(true);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
        Creating Notification Channel And Show Notification In Mobile
         */
    private void createNotificationChannel() {
        // Only Android O and later have notification channels; older versions skip registration
        // and use the builder's own settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence start_day = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_start_day, start_day, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the ongoing "day started" notification under id 1 on CHANNEL_ID_start_day. Tapping it
     * opens FFMainActivityNew in a fresh task. Because it is ongoing and not auto-cancelled, it
     * stays until it is cancelled in code.
     */
    public void showNotification_All_devices() {

        NotificationCompat.Builder mBuilder;

        Intent intent = new Intent(this, FFMainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no flags: if a matching PendingIntent already exists, that one is
        // returned unchanged.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mBuilder = new NotificationCompat
                .Builder(this, CHANNEL_ID_start_day)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentTitle("New notification")
                .setContentText("Your day activity started")
                .setContentIntent(contentIntent)
                .setAutoCancel(false).setOngoing(true);
        // Both branches set the same small icon; Lollipop and later also get the accent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.pando_noti_small);
            mBuilder.setColor(getResources().getColor(R.color.ikea_blue));
        } else {
            mBuilder.setSmallIcon(R.drawable.pando_noti_small);
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(1, mBuilder.build());
    }

    /**
     * Builds a similar ongoing notification with the channel-less builder and posts it under the
     * same id 1, so it replaces one posted by showNotification_All_devices. It also stores 1 under
     * "noti_id" and the notification's text form under "data".
     */
    public void showNotifications() {
        try {

            BitmapFactory.decodeResource(getResources(), R.drawable.pando_noti_small);
            intent = new Intent(this, FFMainActivityNew.class);
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            int noti_id = 1;
            PreferenceConnector.writeInteger(this, "noti_id", noti_id);
            notificationBuilder = new NotificationCompat.Builder(this);

            notificationBuilder.setOngoing(true);
            // setDefaults is called twice and the later call wins, so only the sound and vibration
            // defaults apply. The small icon set here is likewise replaced by the version check
            // below.
            notificationBuilder.setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.slide_filled_new)
                    .setTicker("Pando")
                    .setContentTitle("New Notification")
                    .setContentText("Your day activity started")
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(contentIntent)
                    .setContentInfo("Info").setLargeIcon
                    (BitmapFactory.decodeResource(getResources(), R.drawable.pando_noti_small)).setOngoing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
                notificationBuilder.setColor(getResources().getColor(R.color.ikea_blue));
            } else {
                notificationBuilder.setSmallIcon(R.drawable.pando_noti_small);
            }
            // pass the Notification object to the system
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1, notificationBuilder.build());
            // build() is called a second time only to store the notification's toString text in
            // preferences.
            PreferenceConnector.writeString(this, "data", notificationBuilder.build().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Polls appStorage every 400 ms until it returns a location, then removes itself and drops the
     * handler. If a location is found but neither fine nor coarse location permission is granted,
     * the runnable returns early. That also ends the polling, because nothing posts it again, but
     * the handler stays set.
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
                // Rescheduling needs a live handler. Once onDestroy or a finished poll has set the
                // field to null, the runnable stops here.
                if (location == null && handler != null) {
                    handler.postDelayed(this, 400);
                } else {
                    try {
                        location = appStorage.getLocation();

                        if (location != null) {
                            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            if (ActivityCompat.checkSelfPermission(FFBuildPlanActivity.this,
                                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ActivityCompat.checkSelfPermission(FFBuildPlanActivity.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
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

                }
            }
        };
        handler = new Handler();
        handler.post(checkLocationRunnable);

    }

    ///*************** Method to identify the location permission is allowed or not *************///
    protected void checkLocationPermissions(IOnLocationChangeListener listener) {
        // Stores the listener in the static field, then requests fine location with request code
        // 22 on Android M and later. Both rationale branches make the same request. Below M
        // nothing is requested, because permissions there are granted at install time.
        try {
            iOnLocationChangeListener = listener;
            String permissons = Manifest.permission.ACCESS_FINE_LOCATION;
            if (ContextCompat.checkSelfPermission(this, permissons) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (shouldShowRequestPermissionRationale(permissons)) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);

                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 22);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same back path as the back arrow. In addition, landing on page 7 or 4 from a
     * final page shows the step dots again, which the forward jump to 9 or 8 had hidden.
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
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
            }
            View page = viewPager.findViewWithTag(viewPager.getCurrentItem());
            if (page != null) {
                buildTV = (TextView) page.findViewById(R.id.dateTV);
                date_cardview = (CardView) page.findViewById(R.id.date_cardview);
                int paddingDp = 15;
                float density = this.getResources().getDisplayMetrics().density;
                int paddingPixel = (int) (paddingDp * density + 0.5f);
                buildTV.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
                keepFielsAsEmpty(viewPager.getCurrentItem());
                buildTV.setText("");
            }
        } else {
            callDashboard("", false);

        }

    }

    /**
     * The network date and the picked date both go through simple_date_format and are parsed back,
     * so they are compared at that format's precision rather than to the millisecond. A day on or
     * after the network date is shown and stored in cardDto. An earlier day shows a toast and
     * displays the network date, while cardDto keeps whatever date it already had.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SimpleDateFormat sdf;
        try {
            // Set network date
            String setStringNetDate = CommonMethods.getDate(
                    CommonMethods.networkTime(this),
                    getResources().getString(R.string.simple_date_format));

            sdf = new SimpleDateFormat(getResources().getString(R.string.simple_date_format));
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, dayOfMonth);

            // get current selected date
            String setStringCurSelDate = sdf.format(cal.getTime());
            //Validation for low date (Network date) and selected date
            if (sdf.parse(setStringCurSelDate).compareTo(sdf.parse(setStringNetDate)) >= 0) {
                // CommonMethods.getDateForBuild splits the date into three parts, shown as "part0,
                // part1  part2" with two spaces before the last part.
                String dateString[] = CommonMethods.getDateForBuild(setStringCurSelDate);
                buildTV.setText(dateString[0] + ", " + dateString[1] + "  " + dateString[2]);
                System.out.println("__________________date on Dateset in IF_________________ : "
                        + dateString[0] + ", " + dateString[1] + "  " + dateString[2]);
                cardDto.setDate(setStringCurSelDate);
            } else {
                CommonMethods.getToastMessage(this, getResources().getString(R.string.previousdate));
                String dateString[] = CommonMethods.getDateForBuild(setStringNetDate);
                buildTV.setText(dateString[0] + ", " + dateString[1] + "  " + dateString[2]);
                System.out.println("__________________date on Dateset in ELSE_________________ : "
                        + dateString[0] + ", " + dateString[1] + "  " + dateString[2]);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports whether the card value collected on a page is still the empty string. Page indexes
     * outside 0 to 7 count as filled, so the forward button does not block on them.
     */
    private boolean checkIfFieldisEmpty(int position) {
        switch (position) {
            case 0:
                return cardDto.getDate().equalsIgnoreCase("");
            case 1:
                return cardDto.getActivityType().equalsIgnoreCase("");
            case 2:
                return cardDto.getVillage().equalsIgnoreCase("");
            case 3:
                return cardDto.getCrop().equalsIgnoreCase("");
            case 4:
                return cardDto.getProduct().equalsIgnoreCase("");
            case 5:
                return cardDto.getHybridName().equalsIgnoreCase("");
            case 6:
                return cardDto.getChannelPartnerName().equalsIgnoreCase("");
            case 7:
                return cardDto.getFaqName().equalsIgnoreCase("");
        }

        return false;
    }

    /**
     * Clears the card value for a page, using the same indexes as checkIfFieldisEmpty, so a page
     * reached by going back must be filled again before moving on. For other indexes it returns
     * false and clears nothing. The ids that onSelected stored alongside the names are not
     * cleared.
     */
    private boolean keepFielsAsEmpty(int position) {
        switch (position) {
            case 0:
                cardDto.setDate("");
                return true;
            case 1:
                cardDto.setActivityType("");
                return true;
            case 2:
                cardDto.setVillage("");
                return true;
            case 3:
                cardDto.setCrop("");
                return true;
            case 4:
                cardDto.setProduct("");
                return true;
            case 5:
                cardDto.setHybridName("");
                return true;
            case 6:
                cardDto.setChannelPartnerName("");
                return true;
            case 7:
                cardDto.setFaqName("");
                return true;
        }

        return false;
    }

    /**
     * When a network is available, posts the JSON built from offLineData_asd.dat to
     * map_locations_url with the access token appended; the reply also comes back through
     * jsonObjectResponse. With no network it does nothing.
     */
    public void Syncdb_Offline() {
        ///Sync Offline database/////
        if (CommonMethods.isNetworkAvailable(this)) {
            try {
                JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");
                String accessToken = PreferenceConnector.readString(this,
                        getResources().getString(R.string.access_token), "");
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String strDate = sdf.format(new Date());
                System.out.println("_____Service hiiting TIme______ : " + strDate);
                long currentDateTime = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + currentDateTime);
                VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance()
                        .initiateRequest(Request.Method.POST, this, jsonObject, this,
                                getResources().getString(R.string.common_url) + getResources()
                                        .getString(R.string.map_locations_url) + accessToken
                                , getResources().getString(R.string.loading_text)));

            } catch (Exception exception) {
                exception.printStackTrace();

            }
        }
    }

    /**
     * Sends or stores the finished card. The network timestamp and the storage date format are
     * applied first in both cases. Online, the card JSON is posted to build_creation_url and
     * jsonObjectResponse handles the outcome. Offline, the card is saved as pending, and
     * build_plan and build_plan_submit decide between the dashboard and a submission screen.
     */
    private void hittingWebService() {
        try {
            Long sysTimeinLong = CommonMethods.networkTime(this);

            cardDto.setTimeStamp(CommonMethods.getDate(sysTimeinLong, getResources()
                    .getString(R.string.simple_date_time_format)));

            // Convert Date Format which need to stored in SQLite////
            try {
                Date resultdate = new SimpleDateFormat(getString(R.string.simple_date_format))
                        .parse(cardDto.getDate());
                String dateString = new SimpleDateFormat(getResources().getString(R.string.reverse_date_format)).format(resultdate);
                System.out.println("====dateString in BuildPlanActivity : " + dateString);
                cardDto.setDate(dateString);


            } catch (ParseException e) {
                e.printStackTrace();
            }
            // End of format convert///
            if (CommonMethods.isNetworkAvailable(this)) {
                String accessToken = PreferenceConnector.readString(this,
                        getResources().getString(R.string.access_token), "");
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String strDate = sdf.format(new Date());
                System.out.println("_____Service response TIme in BuildPlan Activity______ : " + strDate);
                long currentDateTime = System.currentTimeMillis();
                System.out.println("_____Service hiiting TIme in MS______ : " + currentDateTime);
                System.out.println("_____BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this)______ : " + BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this));
                // BuildPlanJsonBuilder builds the card JSON a second time here for the request
                // body, after the log line above.
                VolleyInstance.getInstance(FFBuildPlanActivity.this).
                        addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                                this, BuildPlanJsonBuilder.buildPlanJsonBuilder(cardDto, this)
                                , this, getResources().getString(R.string.common_url) + getResources()
                                        .getString(R.string.build_creation_url) + accessToken, getResources()
                                        .getString(R.string.loading_text)));
            } else {
                // Uses the same case normalisation and pending-card fields as laterPlanSubmit.
                if (cardDto.getActivityCardtype().equalsIgnoreCase("Channel")) {
                    cardDto.setActivityCardtype("Channel");
                }
                ArrayList cardsList = new ArrayList<>();
                long cardId = System.currentTimeMillis() / 10000;
                cardDto.setCard_id(cardId);
                cardDto.setStatus("pending");
                cardDto.setSyncStatus("false");
                cardDto.setCreated_by("self");
                cardDto.setCardStatus("not_submitted");
                cardDto.setLocationTimeStamp(Calendar.getInstance().getTimeInMillis() + "");
                System.out.println("***********cardDto.getChannelKEY in Custom Dialog in Build***** : " + cardDto.getChannel_key());
                cardsList.add(cardDto);
                System.out.println("====cardsList :  " + cardsList);
                boolean isInserted = PendingCardDAO.getInstance().insertRecords(DatabaseContext.getDBObject(1), cardsList);
                // With build_plan, the dashboard opens only after a successful insert. With
                // build_plan_submit, the submission screen opens whatever the insert returned, and
                // this activity finishes.
                if (build_plan) {
                    if (isInserted) {
                        callDashboard("Activity Planned", true);
                    }

                }
                if (build_plan_submit) {
                    try {


                        Bundle args = new Bundle();
                        args.putSerializable("details", cardDto);
                        if (cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {
                            Intent i = new Intent(this, ChannelSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", args);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        } else {

                            Intent i = new Intent(this, CampaignSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", args);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared success callback for every request in this class: the start/stop post, the card post
     * and the offline-data sync. A reply whose start_stop field is "start" causes the card to be
     * sent next with build_plan_submit set. Any reply then passes through BuildPlanJsonParser, and
     * the dashboard or submission steps run only when the parser accepts it.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonResponse, Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            // optString returns "" for a missing key, so replies without start_stop skip this
            // branch.
            if (jsonResponse.optString("start_stop").equalsIgnoreCase("start")) {
                try {
                    build_plan_submit = true;
                    hittingWebService();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (BuildPlanJsonParser.buildPlanJsonParser(jsonResponse, this)) {
            System.out.println("============================================>>>>>>>>>>>>  response  :" + jsonResponse);
            if (build_plan) {
                callDashboard("Activity Planned", true);
            }
            if (build_plan_submit) {
                try {
                    // When the server's details text is "card created successfully", the offline
                    // data file is synced as well, and its reply returns to this same method.
                    if (jsonResponse.optString("details").equalsIgnoreCase("card created successfully")) {
                        Syncdb_Offline();
                    }
                    ArrayList<ServiceDetailsDTO> servicesList = null;
                    try {
                        // The dashboard parser also reads offLineData_asd.dat. A non-empty result
                        // first starts the image sync. A null result or an exception ends handling
                        // here, so no submission screen opens.
                        servicesList = DashBoardJsonParser.dashboardResponseParser(jsonResponse, this, "offLineData_asd.dat");
                        if (servicesList != null && servicesList.size() > 0) {
                            new ImagesSyncServiceRequestUtil().imageServiceRequest(servicesList, this);
                        }
                        if (servicesList == null) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    Bundle args = new Bundle();

                    // The server-side card id replaces the local one, parsed as a long from the
                    // first entry of PendingJsonParser.cardsList. If that entry is missing or not
                    // numeric, the exception is caught by the outer catch and no screen opens.
                    cardDto.setCard_id(Long.parseLong(PendingJsonParser.cardsList.get(0)));
                    args.putSerializable("details", cardDto);
                    System.out.println("*************cardDto.getChannel_value() online********** : " + cardDto.getChannel_key_Profile());

                    try {
                        // Applies the same PARTNER_VISIT test as the offline path to pick the
                        // submission screen, and this activity finishes after starting it.
                        if (!cardDto.getActivitykeyvalue().equalsIgnoreCase("PARTNER_VISIT")) {

                            Intent i = new Intent(this, CampaignSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", args);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        } else {

                            Intent i = new Intent(this, ChannelSubmissionActivity.class);
                            i.putExtra("SubmissionDetails", args);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A failed request only closes its progress dialog and shows an error toast. The flags and the
     * card stay as they were.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(error, this);

    }

    /**
     * Called by the favourites dialogs. It stores the chosen name and id in the card fields for
     * that list and shows the name in buildTV, the input of the page that opened the dialog. Any
     * enum value not listed only updates the text.
     */
    @Override
    public void onSelected(CropProductEnum cropProductEnum, CropProductDTO cropProductDto) {
        switch (cropProductEnum) {
            case CROPS:
                cardDto.setCrop(cropProductDto.getName());
                cardDto.setCropId(cropProductDto.getId());
                break;

            case PRODUCTS:
                cardDto.setProduct(cropProductDto.getName());
                cardDto.setProductId(cropProductDto.getId());
                break;
            case VILLAGES:
                cardDto.setVillage(cropProductDto.getName());
                cardDto.setVillageId(cropProductDto.getId());
                break;
            case PARTNERS:
                cardDto.setChannelPartnerName(cropProductDto.getName());
                cardDto.setChannelPartnerId(cropProductDto.getId());
                break;
            case HYBRID:
                cardDto.setHybridName(cropProductDto.getName());
                cardDto.setHybridId(cropProductDto.getId());
                break;
            case FQR:
                cardDto.setFaqName(cropProductDto.getName());
                cardDto.setFaqId(cropProductDto.getId());
                break;
        }
        buildTV.setText(cropProductDto.getName());
    }

    /**
     * Clears the shown value when an item is removed from favourites. The module name picks which
     * card field to compare. If items remain (count > 0), the text is cleared only when the
     * removed name matches the current choice, ignoring case; if none remain, it is cleared
     * regardless. Unrecognised module names leave the text alone. Only the displayed text changes;
     * the card's stored name and id stay set.
     */
    @Override
    public void onUnFavourited(CropProductDTO cropProductDTO, int count) {
        int selectedIndex = -1;
        // These indexes are local to this method and do not match pager pages: 0 crop, 1 product,
        // 2 villages, 3 partner, 4 "hydrid", 5 fqr.
        switch (cropProductDTO.getModuleName()) {
            case "crop":
                selectedIndex = 0;
                break;
            case "villages":
                selectedIndex = 2;
                break;
            case "product":
                selectedIndex = 1;
                break;
            case "partner":
                selectedIndex = 3;
                break;
            case "hydrid":
                selectedIndex = 4;
                break;
            case "fqr":
                selectedIndex = 5;
                break;

        }

        switch (selectedIndex) {
            case 0:
                if (count > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getCrop())) {
                            buildTV.setText("");

                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case 1:
                if (count > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getProduct())) {
                        buildTV.setText("");

                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case 2:
                if (count > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getVillage())) {
                        buildTV.setText("");

                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case 3:
                if (count > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getChannelPartnerName())) {
                        buildTV.setText("");

                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case 4:
                if (count > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getHybridName())) {
                        buildTV.setText("");

                    }
                } else {
                    buildTV.setText("");
                }
                break;
            case 5:
                if (count > 0) {
                    if (cropProductDTO.getName().equalsIgnoreCase(cardDto.getFaqName())) {
                        buildTV.setText("");

                    }
                } else {
                    buildTV.setText("");
                }
                break;
        }
    }
}
