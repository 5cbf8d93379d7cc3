/*
 * Shows a performance screen of campaign charts that switches between year and month data, and
 * between an all-activities view and four activity tabs. onActivityCreated reads crop and product
 * label names from a saved JSON file, and then loadUI binds the views and draws the year totals
 * line chart and the per-crop bar rows. onClick keeps two pieces of state: rootSelected for the
 * period and selected for the tab. Each click redraws from yearSingleton or monthSingleton
 * according to both. Building the crop rows and the category charts is posted to a Handler, and
 * any exception inside that work is caught and printed.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ActivityDTO;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.fonts.RobotoMediumButton;
import com.cyvelix.asd.utils.CircleView;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.LineChart;
import com.cyvelix.asd.utils.PieChartView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment registers itself in loadUI as the click listener for every period and tab button,
 * so all button handling goes through onClick.
 */
public class ActivityFragmentDynamic extends BaseFragment implements View.OnClickListener {
    LinearLayout Activitynames_Layout;
    LinearLayout activity_names_in_performnaceLayout;
    private TextView activityName;
    Dialog dialog;
    private TextView dialogText;
    private Button noButton, okButton;
    private String crop = "", product = "";
    /**
     * Color resources for the bar segments. loadChartView reads colors[i] for each value index i,
     * so four segment colors are available.
     */
    int[] colors = { R.color.bar_blue, R.color.bar_green, R.color.bar_yellow, R.color.bar_purple };
    /**
     * rootSelected holds the id of the active period button (year or month), and selected holds
     * the id of the active activity tab. onClick combines the two to choose the singleton and the
     * data set to draw. The defaults match what loadUI first shows: the all view with year data.
     */
    private int rootSelected = R.id.yearBT, selected = R.id.allBT;
    private TextView allCampaignsView, allCropsView, totalCampaignsView, cropsCategoryView, productsCategoryView;
    private RobotoMediumButton allBT, yearBT, monthBT, fgmBT, fhvBT, mcBT, demoBT;
    /**
     * Four legend rows per chart, filled by index in setCategoryData. invisibleLegends hides all
     * eight before a new tab is drawn, so rows left over from a longer earlier list do not stay
     * visible.
     */
    private LinearLayout cropLegends[] = new LinearLayout[4], productLegends[] = new LinearLayout[4];
    private TextView cropTextViews[] = new TextView[4], productTextViews[] = new TextView[4];
    private ArrayList<CropDTO> cropsList;
    private View allView, categoryView;
    private CircleView circleView;
    private LineChart lineChart, campaignsLineChart;
    private PieChartView pieChart;

    TextView btn;
    int position = 0;

    ActivityDTO activityDTO = new ActivityDTO();

    /**
     * Delegates to getLayoutView, so the layout choice lives in one overridable method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The file is read before loadUI because loadUI writes crop and product into header
        // labels. If the file or its label_names object is missing, both fields keep their initial
        // values.
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(activity, "BuilderResponse_asd.txt");
        if (jsonObject != null) {
            JSONObject labelNames = jsonObject.optJSONObject("label_names");
            if (labelNames != null) {
                // The keys into label_names come from string resources. optString returns an empty
                // string for an absent key, so a missing label gives blank text rather than an
                // exception.
                crop = labelNames.optString(activity.getResources().getString(R.string.cropLabel));
                product = labelNames.optString(activity.getResources().getString(R.string.productLabel));
            }
        }
        loadUI();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_activity, container, false);
    }

    /**
     * Binds every view the click handlers use, so it must run before any onClick. It also draws
     * the initial state: the all view with year totals and year crop rows.
     */
    private void loadUI() {
        allCampaignsView = (TextView) activity.findViewById(R.id.allCampaignsView);
        totalCampaignsView = (TextView) activity.findViewById(R.id.totalCampaignsView);
        allCropsView = (TextView) activity.findViewById(R.id.allCropsView);
        activity_names_in_performnaceLayout = (LinearLayout) activity.findViewById(R.id.activity_names_in_performnacelayout);
        cropsCategoryView = (TextView) activity.findViewById(R.id.cropsCategoryView);
        productsCategoryView = (TextView) activity.findViewById(R.id.productsCategoryView);
        allView = activity.findViewById(R.id.allInclude);
        categoryView = activity.findViewById(R.id.categoryInclude);
        // The all view and the category view are alternatives. Only one is shown at a time, and
        // hideAll or the allBT branch of onClick swaps them.
        allView.setVisibility(View.VISIBLE);
        categoryView.setVisibility(View.GONE);

        TextView cropsTv = (TextView) activity.findViewById(R.id.cropsTv);
        cropsTv.setText(crop);

        lineChart = (LineChart) activity.findViewById(R.id.activityLine);
        // A null or empty year totals array shows the allCampaignsView placeholder instead of the
        // chart. The same check reappears in onClick and in switchYearCategory.
        if (yearSingleton.getTotalCampaigns() != null && yearSingleton.getTotalCampaigns().length > 0) {
            allCampaignsView.setVisibility(View.GONE);
            lineChart.setVisibility(View.VISIBLE);
            // Passes the totals, the year point color and true as the period flag. The month
            // branches elsewhere pass month_pointer and false instead.
            lineChart.setDataValues(yearSingleton.getTotalCampaigns(), getResources().getColor(R.color.year_pointer), true, 5);
        } else {
            lineChart.setVisibility(View.GONE);
            allCampaignsView.setVisibility(View.VISIBLE);
        }

        // The crop rows are built in a posted Runnable, so they appear only after this method and
        // the lifecycle callback have returned.
        loadAdapter(yearSingleton.getAllCrops());

        yearBT = (RobotoMediumButton) activity.findViewById(R.id.yearBT);
        yearBT.setOnClickListener(this);

        monthBT = (RobotoMediumButton) activity.findViewById(R.id.monthBT);
        monthBT.setOnClickListener(this);

        allBT = (RobotoMediumButton) activity.findViewById(R.id.allBT);
        allBT.setOnClickListener(this);
        Activitynames_Layout = (LinearLayout) activity.findViewById(R.id.activity_names);
        Activitynames_Layout.setVisibility(View.VISIBLE);
        activity_names_in_performnaceLayout.setVisibility(View.INVISIBLE);
        fgmBT = (RobotoMediumButton) activity.findViewById(R.id.fgmBT);
        fgmBT.setOnClickListener(this);
        // The four activity tab buttons get listeners but start invisible, so they take no clicks
        // unless something else makes them visible.
        fgmBT.setVisibility(View.INVISIBLE);
        fhvBT = (RobotoMediumButton) activity.findViewById(R.id.fhvBT);
        fhvBT.setOnClickListener(this);
        fhvBT.setVisibility(View.INVISIBLE);
        mcBT = (RobotoMediumButton) activity.findViewById(R.id.mcBT);
        mcBT.setOnClickListener(this);
        mcBT.setVisibility(View.INVISIBLE);
        demoBT = (RobotoMediumButton) activity.findViewById(R.id.demoBT);
        demoBT.setOnClickListener(this);
        demoBT.setVisibility(View.INVISIBLE);

        campaignsLineChart = (LineChart) activity.findViewById(R.id.categoryLine);
        circleView = (CircleView) activity.findViewById(R.id.circleView);
        pieChart = (PieChartView) activity.findViewById(R.id.pieChart);
        pieChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The order of these assignments fixes the legend order: entry 0 of a crop or product list
        // in setCategoryData goes to the first row, and entry 3 goes to the last.
        cropTextViews[0] = (TextView) activity.findViewById(R.id.cropOne);
        cropTextViews[1] = (TextView) activity.findViewById(R.id.cropTwo);
        cropTextViews[2] = (TextView) activity.findViewById(R.id.cropThree);
        cropTextViews[3] = (TextView) activity.findViewById(R.id.cropFour);
        productTextViews[0] = (TextView) activity.findViewById(R.id.productOne);
        productTextViews[1] = (TextView) activity.findViewById(R.id.productTwo);
        productTextViews[2] = (TextView) activity.findViewById(R.id.productThree);
        productTextViews[3] = (TextView) activity.findViewById(R.id.productFour);
        cropLegends[0] = (LinearLayout) activity.findViewById(R.id.legendOne);
        cropLegends[1] = (LinearLayout) activity.findViewById(R.id.legendTwo);
        cropLegends[2] = (LinearLayout) activity.findViewById(R.id.legendThree);
        cropLegends[3] = (LinearLayout) activity.findViewById(R.id.legendFour);
        productLegends[0] = (LinearLayout) activity.findViewById(R.id.legendFive);
        productLegends[1] = (LinearLayout) activity.findViewById(R.id.legendSix);
        productLegends[2] = (LinearLayout) activity.findViewById(R.id.legendSeven);
        productLegends[3] = (LinearLayout) activity.findViewById(R.id.legendEight);

        TextView cropTV = (TextView) activity.findViewById(R.id.cropTV);
        TextView productsTV = (TextView) activity.findViewById(R.id.productsTV);
        // Each header combines the label name from the file with a shared string resource. Without
        // the file, only a space and the resource text remain.
        cropTV.setText(crop + " " + getString(R.string.crops_cent));
        productsTV.setText(product + " " + getString(R.string.crops_cent));
    }

    private void getDialog() {
        try {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog_performnace);
            dialog.setCancelable(false);
            dialogText = (TextView) dialog.findViewById(R.id.text);
            dialogText.setText("No Data Found, Subscribe for Campaign activities to view campaign report");
            okButton = (Button) dialog.findViewById(R.id.okBT);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the crop rows from scratch: removeAllViews runs first, so switching between year
     * and month does not stack rows. An empty list hides the container and shows the allCropsView
     * placeholder instead.
     */
    private void loadAdapter(final ArrayList<CropDTO> cropsList) {
        // new Handler() binds to the looper of the calling thread, here the UI thread, so run
        // executes on that thread after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout cropsProductsList = (LinearLayout) activity.findViewById(R.id.cropsProductsList);
                    cropsProductsList.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (cropsList.size() > 0) {
                        allCropsView.setVisibility(View.GONE);
                        cropsProductsList.setVisibility(View.VISIBLE);

                        for (CropDTO cropDTO : cropsList) {
                            View convertView = inflater.inflate(R.layout.chart_item, null);

                            TextView placeView = (TextView) convertView.findViewById(R.id.placeView);
                            TextView totalView = (TextView) convertView.findViewById(R.id.totalView);
                            LinearLayout colorsBar = (LinearLayout) convertView.findViewById(R.id.colorsBar);

                            // A null entry is drawn as a product_item row showing the product
                            // label, instead of a crop row with a name, total and bar.
                            if (cropDTO != null) {
                                placeView.setText(cropDTO.getName());
                                totalView.setText(cropDTO.getTotal() + "");
                                // Fills the row's colorsBar with one proportional segment for each
                                // value in the crop's array.
                                loadChartView(cropDTO.getArray(), colorsBar);
                            } else {
                                convertView = inflater.inflate(R.layout.product_item, null);
                                TextView productItemTV = (TextView) convertView.findViewById(R.id.productItemTV);
                                productItemTV.setText(product);
                            }

                            cropsProductsList.addView(convertView);
                        }
                    } else {
                        cropsProductsList.setVisibility(View.GONE);
                        allCropsView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splits two thirds of the screen width among the values in proportion to their share of the
     * sum. Example: widthPixels 1080 gives 720, and the array {2, 3, 5} sums to 10, so the
     * segments are 144, 216 and 360 pixels wide. Each segment is labelled with its raw value.
     */
    private void loadChartView(int[] array, LinearLayout colorsBar) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        int chartViewWidth = metrics.widthPixels * 2 / 3;

        int total = getTotal(array);

        for (int i = 0; i < array.length; i++) {
            TextView textView = new TextView(activity);
            // A zero sum gives every segment zero width instead of dividing by zero. Integer
            // division truncates: {1, 2} over 700 pixels gives 233 and 466, leaving one pixel
            // unused.
            int width = total == 0 ? 0 : chartViewWidth * array[i] / total;
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setText(array[i] + "");
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Segment i takes colors[i]. The index runs over the data array, so each value
            // position maps to one fixed color.
            textView.setBackgroundColor(activity.getResources().getColor(colors[i]));

            colorsBar.addView(textView);
        }
    }

    /**
     * A plain sum. An empty array gives 0, which loadChartView treats as no data and draws
     * zero-width segments.
     */
    private int getTotal(int[] array) {
        int total = 0;
        for (int val : array) {
            total += val;
        }
        return total;
    }

    /**
     * Year and month buttons set rootSelected and redraw the current tab for that period. Tab
     * buttons set selected and draw that tab for the current period. Each branch therefore reads
     * the state left by the other kind of click.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        Resources resources = activity.getResources();

        switch (id) {
            case R.id.yearBT:
                // Legends are hidden first because the redraw only turns on the rows for the
                // entries it has.
                invisibleLegends();
                rootSelected = id;
                monthBT.setBackgroundColor(getResources().getColor(R.color.perform_inactive_color));
                monthBT.setTextColor(getResources().getColor(R.color.perform_inactive_text_color));

                yearBT.setBackgroundColor(getResources().getColor(R.color.perform_active_color));
                yearBT.setTextColor(Color.WHITE);

                // Only the data is redrawn here. Which of the all view and the category view is
                // visible stays as the last tab click left it.
                switchYearCategory(selected);
                break;
            case R.id.monthBT:
                invisibleLegends();
                rootSelected = id;

                monthBT.setBackgroundColor(getResources().getColor(R.color.perform_active_color));
                monthBT.setTextColor(Color.WHITE);

                yearBT.setBackgroundColor(getResources().getColor(R.color.perform_inactive_color));
                yearBT.setTextColor(getResources().getColor(R.color.perform_inactive_text_color));

                switchMonthCategory(selected);
                break;
            case R.id.mcBT:
                invisibleLegends();
                // invisibleLegends, the button reset and hideAll all run before setCategoryData
                // posts its work, so the highlight and the visible category view are in place when
                // the charts are filled.
                selected = id;
                activityChangeBg();
                mcBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                mcBT.setTextColor(Color.WHITE);
                mcBT.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mc_filled_new, 0, 0, 0);
                // hideAll must run before activityName.setText, because hideAll assigns
                // activityName. Before the first tab click the field is still null.
                hideAll();
                // The heading is a fixed constant for each tab and is not read from the labels
                // file.
                activityName.setText("MASS_CAMPAIGN");
                // Year data is drawn with the year_pointer color and isYear true, and month data
                // with month_pointer and false. Every tab branch and both switch helpers use the
                // same pairing.
                if (rootSelected == R.id.yearBT) {
                    setCategoryData(yearSingleton.getMcCropsList(), yearSingleton.getMcProductsList(), yearSingleton.getMcCampaigns(), getResources().getColor(R.color.year_pointer), true);
                } else {
                    setCategoryData(monthSingleton.getMcCropsList(), monthSingleton.getMcProductsList(), monthSingleton.getMcCampaigns(), getResources().getColor(R.color.month_pointer), false);
                }
                break;
            case R.id.fgmBT:
                invisibleLegends();
                activityChangeBg();
                fgmBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                fgmBT.setTextColor(Color.WHITE);
                // Here selected is assigned after the button reset rather than before.
                // activityChangeBg does not read selected, so the order makes no difference.
                selected = id;
                hideAll();
                activityName.setText("FARMER_GROUP_MEETING");
                if (rootSelected == R.id.yearBT) {
                    setCategoryData(yearSingleton.getFgmCropsList(), yearSingleton.getFgmProductsList(), yearSingleton.getFgmCampaigns(), getResources().getColor(R.color.year_pointer), true);
                } else {
                    setCategoryData(monthSingleton.getFgmCropsList(), monthSingleton.getFgmProductsList(), monthSingleton.getFgmCampaigns(), getResources().getColor(R.color.month_pointer), false);
                }
                break;
            case R.id.fhvBT:
                invisibleLegends();
                selected = id;
                activityChangeBg();
                fhvBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                fhvBT.setTextColor(Color.WHITE);
                hideAll();
                activityName.setText("FARM_AND_HOME_VISIT");
                if (rootSelected == R.id.yearBT) {
                    setCategoryData(yearSingleton.getFhvCropsList(), yearSingleton.getFhvProductsList(), yearSingleton.getFhvCampaigns(), getResources().getColor(R.color.year_pointer), true);
                } else {
                    setCategoryData(monthSingleton.getFhvCropsList(), monthSingleton.getFhvProductsList(), monthSingleton.getFhvCampaigns(), getResources().getColor(R.color.month_pointer), false);
                }
                break;
            case R.id.demoBT:
                invisibleLegends();
                selected = id;
                activityChangeBg();
                demoBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                demoBT.setTextColor(Color.WHITE);
                demoBT.setCompoundDrawablesWithIntrinsicBounds(R.drawable.demo_border_new, 0, 0, 0);
                hideAll();
                activityName.setText("DEMONSTRATIONS");
                if (rootSelected == R.id.yearBT) {
                    setCategoryData(yearSingleton.getDemoCropsList(), yearSingleton.getDemoProductsList(), yearSingleton.getDemoCampaigns(), getResources().getColor(R.color.year_pointer), true);
                } else {
                    setCategoryData(monthSingleton.getDemoCropsList(), monthSingleton.getDemoProductsList(), monthSingleton.getDemoCampaigns(), getResources().getColor(R.color.month_pointer), false);
                }

                break;
            // The allBT branch does not clear legends, since the all view has none. It redraws the
            // totals line chart and the crop rows for the current period, then swaps back from the
            // category view.
            case R.id.allBT:
                activityChangeBg();
                allBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                allBT.setTextColor(Color.WHITE);
                if (rootSelected == R.id.yearBT) {
                    if (yearSingleton.getTotalCampaigns() != null && yearSingleton.getTotalCampaigns().length > 0) {
                        allCampaignsView.setVisibility(View.GONE);
                        lineChart.setVisibility(View.VISIBLE);
                        lineChart.setDataValues(yearSingleton.getTotalCampaigns(), getResources().getColor(R.color.year_pointer), true, 5);
                    } else {
                        lineChart.setVisibility(View.GONE);
                        allCampaignsView.setVisibility(View.VISIBLE);
                    }
                    // loadAdapter clears the rows before adding, so returning to the all tab
                    // replaces the earlier rows rather than adding to them.
                    loadAdapter(yearSingleton.getAllCrops());
                } else {
                    if (monthSingleton.getTotalCampaigns() != null && monthSingleton.getTotalCampaigns().length > 0) {
                        allCampaignsView.setVisibility(View.GONE);
                        lineChart.setVisibility(View.VISIBLE);
                        lineChart.setDataValues(monthSingleton.getTotalCampaigns(), getResources().getColor(R.color.month_pointer), false, 5);
                    } else {
                        lineChart.setVisibility(View.GONE);
                        allCampaignsView.setVisibility(View.VISIBLE);
                    }
                    loadAdapter(monthSingleton.getAllCrops());
                }
                selected = id;
                categoryView.setVisibility(View.GONE);
                allView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The loop count of four matches the size of the four legend arrays.
     */
    private void invisibleLegends() {
        for (int index = 0; index < 4; index++) {
            cropLegends[index].setVisibility(View.GONE);
            productLegends[index].setVisibility(View.GONE);
        }
    }

    /**
     * Fills the category view for one activity tab: crop legends and circle chart, product legends
     * and pie chart, and the campaigns line chart. The work is posted to a Handler and any
     * exception is caught, so a failure leaves the rest of the screen as it was. isYear is true
     * for year data and false for month data, and is passed on to the line chart.
     */
    private void setCategoryData(final ArrayList<CropProductDTO> cropsList, final ArrayList<CropProductDTO> productsList, final float[] array, final int color, final boolean isYear) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // cropsList, productsList and array are captured final and read only when the
                    // posted run executes, after onClick has returned.
                    int cropsSize = cropsList.size();
                    int productsSize = productsList.size();
                    float crops[] = new float[cropsSize];
                    float products[] = new float[productsSize];
                    int index = 0;

                    CropProductDTO cropProductDTO;
                    // Legend i shows the name of entry i, and its value goes into slot i of the
                    // chart array. The legend arrays have four slots, and an exception anywhere in
                    // run skips the remaining chart updates.
                    for (index = 0; index < cropsSize; index++) {
                        cropProductDTO = cropsList.get(index);
                        cropLegends[index].setVisibility(View.VISIBLE);
                        cropTextViews[index].setText(cropProductDTO.getName());
                        crops[index] = cropProductDTO.getValue();
                    }

                    for (index = 0; index < productsSize; index++) {
                        cropProductDTO = productsList.get(index);
                        productLegends[index].setVisibility(View.VISIBLE);
                        productTextViews[index].setText(cropProductDTO.getName());
                        products[index] = cropProductDTO.getValue();
                    }

                    // The line chart is shown only when the campaign values sum to more than zero.
                    // A null array, an empty array, or values summing to zero or less show the
                    // totalCampaignsView placeholder.
                    if (getTotal(array) > 0) {
                        totalCampaignsView.setVisibility(View.GONE);
                        campaignsLineChart.setVisibility(View.VISIBLE);
                        campaignsLineChart.setDataValues(array, color, isYear, 5);
                    } else {
                        campaignsLineChart.setVisibility(View.GONE);
                        totalCampaignsView.setVisibility(View.VISIBLE);
                    }

                    // The circle and pie charts are chosen by entry count, not by sum. For
                    // example, two crop entries give a crops array of length 2 and show the circle
                    // view, even if both values are zero.
                    if (crops.length > 0) {
                        cropsCategoryView.setVisibility(View.GONE);
                        circleView.setVisibility(View.VISIBLE);
                        circleView.setDataValues(crops);
                    } else {
                        circleView.setVisibility(View.GONE);
                        cropsCategoryView.setVisibility(View.VISIBLE);
                    }

                    if (products.length > 0) {
                        productsCategoryView.setVisibility(View.GONE);
                        pieChart.setVisibility(View.VISIBLE);
                        // The pie chart is given the product values through init, while the circle
                        // view takes the crop values through setDataValues.
                        pieChart.init(products);
                    } else {
                        pieChart.setVisibility(View.GONE);
                        productsCategoryView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The float overload is used for campaign arrays. Unlike the int version it accepts null and
     * returns 0.
     */
    private float getTotal(float[] array) {
        float total = 0;
        if (array != null) {
            for (float val : array) {
                total += val;
            }
        }
        return total;
    }

    /**
     * Switches to the category view and looks up its heading TextView there. The result is stored
     * in activityName for the tab branches of onClick.
     */
    private void hideAll() {
        allView.setVisibility(View.GONE);
        categoryView.setVisibility(View.VISIBLE);
        activityName = (TextView) categoryView.findViewById(R.id.totalCampaigns);
    }

    /**
     * Redraws the given tab with month data without touching buttons, legends or view visibility.
     * An id that matches no case draws nothing.
     */
    private void switchMonthCategory(int selected) {
        switch (selected) {
            case R.id.mcBT:
                setCategoryData(monthSingleton.getMcCropsList(), monthSingleton.getMcProductsList(), monthSingleton.getMcCampaigns(), getResources().getColor(R.color.month_pointer), false);
                break;
            case R.id.fgmBT:
                setCategoryData(monthSingleton.getFgmCropsList(), monthSingleton.getFgmProductsList(), monthSingleton.getFgmCampaigns(), getResources().getColor(R.color.month_pointer), false);
                break;
            case R.id.fhvBT:
                setCategoryData(monthSingleton.getFhvCropsList(), monthSingleton.getFhvProductsList(), monthSingleton.getFhvCampaigns(), getResources().getColor(R.color.month_pointer), false);
                break;
            case R.id.demoBT:
                setCategoryData(monthSingleton.getDemoCropsList(), monthSingleton.getDemoProductsList(), monthSingleton.getDemoCampaigns(), getResources().getColor(R.color.month_pointer), false);
                break;
            case R.id.allBT:
                if (monthSingleton.getTotalCampaigns() != null && monthSingleton.getTotalCampaigns().length > 0) {
                    allCampaignsView.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);
                    lineChart.setDataValues(monthSingleton.getTotalCampaigns(), getResources().getColor(R.color.month_pointer), false, 5);
                } else {
                    lineChart.setVisibility(View.GONE);
                    allCampaignsView.setVisibility(View.VISIBLE);
                }
                // As in onClick, the crop rows are rebuilt for month data after the totals chart
                // is set.
                loadAdapter(monthSingleton.getAllCrops());
                break;
        }
    }

    /**
     * The year counterpart of switchMonthCategory, using yearSingleton, year_pointer and isYear
     * true.
     */
    private void switchYearCategory(int selected) {
        switch (selected) {
            case R.id.mcBT:
                setCategoryData(yearSingleton.getMcCropsList(), yearSingleton.getMcProductsList(), yearSingleton.getMcCampaigns(), getResources().getColor(R.color.year_pointer), true);
                break;
            case R.id.fgmBT:
                setCategoryData(yearSingleton.getFgmCropsList(), yearSingleton.getFgmProductsList(), yearSingleton.getFgmCampaigns(), getResources().getColor(R.color.year_pointer), true);
                break;
            case R.id.fhvBT:
                setCategoryData(yearSingleton.getFhvCropsList(), yearSingleton.getFhvProductsList(), yearSingleton.getFhvCampaigns(), getResources().getColor(R.color.year_pointer), true);
                break;
            case R.id.demoBT:
                setCategoryData(yearSingleton.getDemoCropsList(), yearSingleton.getDemoProductsList(), yearSingleton.getDemoCampaigns(), getResources().getColor(R.color.year_pointer), true);
                break;
            case R.id.allBT:
                if (yearSingleton.getTotalCampaigns() != null && yearSingleton.getTotalCampaigns().length > 0) {
                    allCampaignsView.setVisibility(View.GONE);
                    lineChart.setVisibility(View.VISIBLE);
                    lineChart.setDataValues(yearSingleton.getTotalCampaigns(), getResources().getColor(R.color.year_pointer), true, 5);
                } else {
                    lineChart.setVisibility(View.GONE);
                    allCampaignsView.setVisibility(View.VISIBLE);
                }
                loadAdapter(yearSingleton.getAllCrops());
                break;
        }
    }

    /**
     * Resets the five tab buttons to the unselected look before the clicked one is highlighted. -1
     * is the ARGB int 0xFFFFFFFF, which is opaque white, and the text color becomes tab_color. The
     * compound drawables set on the mc and demo buttons are left as they are.
     */
    private void activityChangeBg() {
        allBT.setBackgroundColor(-1);
        Resources resources = activity.getResources();
        try {
            fgmBT.setBackgroundColor(-1);
            fhvBT.setBackgroundColor(-1);
            mcBT.setBackgroundColor(-1);
            demoBT.setBackgroundColor(-1);

            allBT.setTextColor(resources.getColor(R.color.tab_color));
            fgmBT.setTextColor(resources.getColor(R.color.tab_color));
            fhvBT.setTextColor(resources.getColor(R.color.tab_color));
            mcBT.setTextColor(resources.getColor(R.color.tab_color));
            demoBT.setTextColor(resources.getColor(R.color.tab_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
