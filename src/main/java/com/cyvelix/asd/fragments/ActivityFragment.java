/*
 * Shows a performance dashboard: a line chart of campaign totals with per-crop bar rows, or, for a
 * chosen activity tab, a campaign line chart with a crop circle chart and a product pie chart. Two
 * pieces of state drive every redraw: rootSelected holds the period (year or month) and selected
 * holds the category tab (all or one of four activities). A period click keeps the current tab and
 * redraws it from the other data holder, while a tab click keeps the period and picks
 * yearSingleton or monthSingleton data from rootSelected. loadUI must run, from onActivityCreated,
 * before any click, because it looks up every view and attaches the listeners.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CropDTO;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.fonts.RobotoMediumButton;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.utils.CircleView;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.LineChart;
import com.cyvelix.asd.utils.PieChartView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the two period buttons and the five category tabs; each
 * button's id selects a case in onClick.
 */
public class ActivityFragment extends BaseFragment implements View.OnClickListener {
	private LineChart lineChart, campaignsLineChart;
	private CircleView circleView;
	private PieChartView pieChart;
	private TextView allCampaignsView, totalCampaignsView, allCropsView,
			cropsCategoryView, productsCategoryView;
	private View allView, categoryView;
	/**
	 * Background colors for bar segments by position, so loadChartView can draw at most four
	 * segments per bar.
	 */
	int colors[] = new int[] { R.color.bar_blue, R.color.bar_green,
			R.color.bar_yellow, R.color.bar_purple };
	/**
	 * Defaults match what loadUI draws first: the year period with the all tab.
	 */
	private int rootSelected = R.id.yearBT, selected = R.id.allBT;
	private TextView activityName;
	/**
	 * Four legend slots per chart; setCategoryData fills them in list order and invisibleLegends
	 * clears them.
	 */
	private LinearLayout[] cropLegends = new LinearLayout[4],
			productLegends = new LinearLayout[4];
	private TextView[] cropTextViews = new TextView[4],
			productTextViews = new TextView[4];
	LinearLayout Activitynames_Layout, activity_names_in_performnaceLayout;
	private ArrayList<CropDTO> cropsList;
	/**
	 * Label texts read from the saved response; both stay empty when the file or its label_names
	 * object is missing.
	 */
	private String crop = "";
	private String product = "";
	Dialog dialog;
	private TextView dialogText;
	private Button okButton, noButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns an inflated view that is not yet attached; the fragment framework attaches it,
		// which is why loadUI can later find the views through activity.
		View view = getLayoutView(inflater, container);
		return view;
	}

	/**
	 * Reads label names from the saved builder response before building the UI. If the file or its
	 * label_names object is missing, crop and product stay empty.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String source_fileName = "BuilderResponse_asd.txt";

		// The label keys come from string resources, so the JSON keys and the resource texts have
		// to match or optString yields an empty label.
		JSONObject responseJson = FileUtils.getInstance().readFromFile(
				activity, source_fileName);
		if (responseJson != null) {

			JSONObject labelJson = responseJson.optJSONObject("label_names");
			if (labelJson != null) {
				this.crop = labelJson.optString(activity.getResources()
						.getString(R.string.cropLabel));
				this.product = labelJson.optString(activity.getResources()
						.getString(R.string.productLabel));

			}
		}
		// Runs last so the header texts built in loadUI already include the crop and product
		// labels read above.
		loadUI();
	}

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container.
		View adapter = inflater.inflate(R.layout.fragment_activity, container,
				false);
		return adapter;
	}

	/**
	 * Looks up all views through activity, so it works only after the fragment view is attached to
	 * the activity window, and draws the year, all-tab state to match the initial rootSelected and
	 * selected.
	 */
	private void loadUI() {
		allCampaignsView = (TextView) activity
				.findViewById(R.id.allCampaignsView);
		totalCampaignsView = (TextView) activity
				.findViewById(R.id.totalCampaignsView);
		allCropsView = (TextView) activity.findViewById(R.id.allCropsView);
		activity_names_in_performnaceLayout = (LinearLayout) activity
				.findViewById(R.id.activity_names_in_performnacelayout);
		cropsCategoryView = (TextView) activity
				.findViewById(R.id.cropsCategoryView);
		productsCategoryView = (TextView) activity
				.findViewById(R.id.productsCategoryView);
		allView = activity.findViewById(R.id.allInclude);
		categoryView = activity.findViewById(R.id.categoryInclude);
		// The all panel and the category panel share one place; exactly one of them is visible at
		// a time, and hideAll and the allBT case switch them back and forth.
		allView.setVisibility(View.VISIBLE);
		categoryView.setVisibility(View.GONE);

		((TextView) activity.findViewById(R.id.cropsTv)).setText(crop);

		lineChart = (LineChart) activity.findViewById(R.id.activityLine);

		// A null or empty campaign array shows the placeholder text instead of the line chart; the
		// same check repeats in the allBT case and in both switch methods.
		if (yearSingleton.getTotalCampaigns() != null
				&& yearSingleton.getTotalCampaigns().length > 0) {
			allCampaignsView.setVisibility(View.GONE);
			lineChart.setVisibility(View.VISIBLE);
			lineChart.setDataValues(yearSingleton.getTotalCampaigns(),
					getResources().getColor(R.color.year_pointer), true, 5);// tip,color
		} else {
			lineChart.setVisibility(View.GONE);
			allCampaignsView.setVisibility(View.VISIBLE);
		}
		loadAdapter(yearSingleton.getAllCrops());

		// Listeners are attached only here, so no click can reach onClick before loadUI has filled
		// the view fields.
		yearBT = (RobotoMediumButton) activity.findViewById(R.id.yearBT);
		yearBT.setOnClickListener(this);
		monthBT = (RobotoMediumButton) activity.findViewById(R.id.monthBT);
		monthBT.setOnClickListener(this);
		allBT = (RobotoMediumButton) activity.findViewById(R.id.allBT);
		allBT.setOnClickListener(this);
		fgmBT = (RobotoMediumButton) activity.findViewById(R.id.fgmBT);
		fgmBT.setOnClickListener(this);
		fhvBT = (RobotoMediumButton) activity.findViewById(R.id.fhvBT);
		fhvBT.setOnClickListener(this);
		mcBT = (RobotoMediumButton) activity.findViewById(R.id.mcBT);
		mcBT.setOnClickListener(this);
		demoBT = (RobotoMediumButton) activity.findViewById(R.id.demoBT);
		demoBT.setOnClickListener(this);

		campaignsLineChart = (LineChart) activity.findViewById(R.id.categoryLine);
		circleView = (CircleView) activity.findViewById(R.id.circleView);
		pieChart = (PieChartView) activity.findViewById(R.id.pieChart);

		// Draws the pie chart with software rendering instead of hardware acceleration.
		pieChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		cropTextViews[0] = ((TextView) activity.findViewById(R.id.cropOne));
		cropTextViews[1] = ((TextView) activity.findViewById(R.id.cropTwo));
		cropTextViews[2] = ((TextView) activity.findViewById(R.id.cropThree));
		cropTextViews[3] = ((TextView) activity.findViewById(R.id.cropFour));
		productTextViews[0] = ((TextView) activity
				.findViewById(R.id.productOne));
		productTextViews[1] = ((TextView) activity
				.findViewById(R.id.productTwo));
		productTextViews[2] = ((TextView) activity
				.findViewById(R.id.productThree));
		productTextViews[3] = ((TextView) activity
				.findViewById(R.id.productFour));
		cropLegends[0] = ((LinearLayout) activity.findViewById(R.id.legendOne));
		cropLegends[1] = ((LinearLayout) activity.findViewById(R.id.legendTwo));
		cropLegends[2] = ((LinearLayout) activity
				.findViewById(R.id.legendThree));
		cropLegends[3] = ((LinearLayout) activity.findViewById(R.id.legendFour));
		productLegends[0] = ((LinearLayout) activity
				.findViewById(R.id.legendFive));
		productLegends[1] = ((LinearLayout) activity.findViewById(R.id.legendSix));
		productLegends[2] = ((LinearLayout) activity
				.findViewById(R.id.legendSeven));
		productLegends[3] = ((LinearLayout) activity
				.findViewById(R.id.legendEight));

		TextView cropTV = (TextView) activity.findViewById(R.id.cropTV);
		TextView productsTV = (TextView) activity.findViewById(R.id.productsTV);
		// If no labels were read, crop and product are empty, so only the suffix shows.
		cropTV.setText(crop + " " + getString(R.string.crops_cent));
		productsTV.setText(product + " " + getString(R.string.crops_cent));

	}

	/**
	 * Shows a title-less dialog with a fixed message; setCancelable(false) means back or an
	 * outside touch does not close it, and any failure while building it is only printed.
	 */
	private void getDialog() {
		try {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_dialog_performnace);
			dialog.setCancelable(false);
			this.dialogText = ((TextView) dialog.findViewById(R.id.text));
			dialogText
					.setText("No Data Found, Subscribe for Campaign activities to view campaign report");
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the list of crop rows from the given list, posted to a Handler bound to the calling
	 * thread's Looper so it runs after the current call returns.
	 */
	private void loadAdapter(final ArrayList<CropDTO> cropsList) {
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					LinearLayout viewLayout = (LinearLayout) activity
							.findViewById(R.id.cropsProductsList);
					// Clearing first keeps repeated calls, one per period or tab switch, from
					// stacking duplicate rows.
					viewLayout.removeAllViews();
					LayoutInflater inflater = (LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View view;

					// A null list throws here; the exception is printed and the list keeps
					// whatever state it had.
					if (cropsList.size() > 0) {
						allCropsView.setVisibility(View.GONE);
						viewLayout.setVisibility(View.VISIBLE);
	
						for (CropDTO crop : cropsList) {
							view = inflater.inflate(R.layout.chart_item, null);
							TextView place = (TextView) view
									.findViewById(R.id.placeView);
							TextView total = (TextView) view
									.findViewById(R.id.totalView);
							LinearLayout colorBar = (LinearLayout) view
									.findViewById(R.id.colorsBar);
	
							// A null entry is drawn as a product_item row showing the product
							// label instead of a crop row; the crop row inflated above for it is
							// discarded.
							if (crop != null) {
								place.setText(crop.getName());
								total.setText("" + crop.getTotal());
								// Each crop's array is split into colored segments by
								// loadChartView; more than four values run past colors, and the
								// exception stops the rest of the rows from being added.
								loadChartView(crop.getArray(), colorBar);
							} else {
								view = inflater.inflate(R.layout.product_item,
										null);
								TextView productItemTV = (TextView) view
										.findViewById(R.id.productItemTV);
								productItemTV.setText(product);
							}
							viewLayout.addView(view);
						}
					} else {
						viewLayout.setVisibility(View.GONE);
						allCropsView.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// Fills the bar with one segment per value, sized in proportion to two
	// thirds of the screen width.
	private void loadChartView(int[] array, LinearLayout colorBar) {
		// Reads the full display width, not the bar's own width, so segment sizes do not depend on
		// the layout of colorBar.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);

		// For example, a 1080-pixel wide screen gives width 720.
		int width = displaymetrics.widthPixels * 2 / 3;
		int total = getTotal(array);

		for (int i = 0; i < array.length; i++) {
			TextView view = new TextView(activity);
			// Integer math truncates each segment: with width 720 and values {1, 6} the total is
			// 7, giving 102 and 617, one pixel short of 720. A zero total gives every segment
			// width 0 instead of dividing by zero.
			int w = total == 0 ? 0 : array[i] * width / total;
			LayoutParams params = new LayoutParams(w,
					LayoutParams.MATCH_PARENT);
			view.setLayoutParams(params);
			// The raw value stays printed even in a zero-width segment, where it has no room to
			// show.
			view.setText("" + array[i]);
			view.setTextSize(12);
			view.setTextColor(Color.WHITE);
			view.setGravity(Gravity.CENTER);
			view.setBackgroundColor(activity.getResources().getColor(
					colors[i]));
			colorBar.addView(view);
		}
	}

	/**
	 * Sums the int values of one crop bar; an empty array gives 0, which loadChartView treats as
	 * no width.
	 */
	private int getTotal(int[] array) {
		int total = 0;
		for (int i : array) {
			total += i;
		}
		return total;
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		Resources resources = activity.getResources();
		switch (resId) {
		case R.id.yearBT:
			// Legends are cleared on every redraw because setCategoryData only turns on as many
			// slots as the new lists have, so slots from a longer earlier list would stay visible.
			invisibleLegends();
			rootSelected = resId;
			// Period buttons are not cleared by activityChangeBg, so each case here colors both of
			// them.
			monthBT.setBackgroundColor(getResources().getColor(
					R.color.perform_inactive_color));
			monthBT.setTextColor(getResources().getColor(
					R.color.perform_inactive_text_color));
			yearBT.setBackgroundColor(getResources().getColor(
					R.color.perform_active_color));
			yearBT.setTextColor(Color.WHITE);
			switchYearCategory(selected);
			break;
		case R.id.monthBT:
			invisibleLegends();
			rootSelected = resId;
			monthBT.setBackgroundColor(getResources().getColor(
					R.color.perform_active_color));
			monthBT.setTextColor(Color.WHITE);
			yearBT.setBackgroundColor(getResources().getColor(
					R.color.perform_inactive_color));
			yearBT.setTextColor(getResources().getColor(
					R.color.perform_inactive_text_color));
			switchMonthCategory(selected);
			break;
		case R.id.allBT:
			// Resets all five tabs to inactive colors before the chosen one is marked active.
			activityChangeBg();
			allBT.setBackgroundColor(resources
					.getColor(R.color.perform_active_color));
			allBT.setTextColor(Color.WHITE);
			// Year data is drawn with year_pointer and tip true, month data with month_pointer and
			// tip false; the category cases and both switch methods follow the same pairing.
			if (rootSelected == R.id.yearBT) {
				if (yearSingleton.getTotalCampaigns() != null
						&& yearSingleton.getTotalCampaigns().length > 0) {
					allCampaignsView.setVisibility(View.GONE);
					lineChart.setVisibility(View.VISIBLE);
					lineChart
							.setDataValues(
									yearSingleton.getTotalCampaigns(),
									getResources().getColor(
											R.color.year_pointer), true, 5);// tip,color
				} else {
					lineChart.setVisibility(View.GONE);
					allCampaignsView.setVisibility(View.VISIBLE);
				}
				loadAdapter(yearSingleton.getAllCrops());
			} else {
				if (monthSingleton.getTotalCampaigns() != null
						&& monthSingleton.getTotalCampaigns().length > 0) {
					allCampaignsView.setVisibility(View.GONE);
					lineChart.setVisibility(View.VISIBLE);
					lineChart
							.setDataValues(
									monthSingleton.getTotalCampaigns(),
									getResources().getColor(
											R.color.month_pointer), false, 5);// tip,color
				} else {
					lineChart.setVisibility(View.GONE);
					allCampaignsView.setVisibility(View.VISIBLE);
				}
				loadAdapter(monthSingleton.getAllCrops());
			}
			// Set after drawing; nothing above reads selected, so the order does not change the
			// result.
			selected = resId;
			categoryView.setVisibility(View.GONE);
			allView.setVisibility(View.VISIBLE);
			break;
		case R.id.fgmBT:
			invisibleLegends();
			activityChangeBg();
			fgmBT.setBackgroundColor(resources
					.getColor(R.color.perform_active_color));
			fgmBT.setTextColor(Color.WHITE);
			fgmBT.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.fgm_filled_new, 0, 0, 0);
			selected = resId;
			// Must come before activityName is used: hideAll is where activityName is looked up,
			// and it stays null until the first tab click.
			hideAll();
			// Prints every parsed activity name to standard output before the label is set.
			for (int i = 0; i < DashBoardJsonParser.ActivityNames.size(); i++) {
				System.out.println("*******activitynames ******* : "
						+ DashBoardJsonParser.ActivityNames.get(i));
			}
			// Tab-to-name mapping into DashBoardJsonParser.ActivityNames: fhv uses index 0, fgm 1,
			// mc 2 and demo 3, so the list must hold at least four names or get throws here.
			activityName.setText(DashBoardJsonParser.ActivityNames.get(1));
			if (rootSelected == R.id.yearBT) {
				setCategoryData(yearSingleton.getFgmCropsList(),
						yearSingleton.getFgmProductsList(),
						yearSingleton.getFgmCampaigns(),
						getResources().getColor(R.color.year_pointer), true);
			} else {
				setCategoryData(monthSingleton.getFgmCropsList(),
						monthSingleton.getFgmProductsList(),
						monthSingleton.getFgmCampaigns(),
						getResources().getColor(R.color.month_pointer), false);
			}
			break;
		case R.id.fhvBT:
			invisibleLegends();
			selected = resId;
			activityChangeBg();
			fhvBT.setBackgroundColor(resources
					.getColor(R.color.perform_active_color));
			fhvBT.setTextColor(Color.WHITE);
			hideAll();
			// This case sets no tab icon, unlike the fgm, mc and demo cases.
			activityName.setText(DashBoardJsonParser.ActivityNames.get(0));

			if (rootSelected == R.id.yearBT) {
				setCategoryData(yearSingleton.getFhvCropsList(),
						yearSingleton.getFhvProductsList(),
						yearSingleton.getFhvCampaigns(), getResources()
								.getColor(R.color.year_pointer), true);
			} else {
				setCategoryData(monthSingleton.getFhvCropsList(),
						monthSingleton.getFhvProductsList(),
						monthSingleton.getFhvCampaigns(), getResources()
								.getColor(R.color.month_pointer), false);
			}
			break;
		case R.id.mcBT:
			invisibleLegends();
			selected = resId;
			activityChangeBg();
			mcBT.setBackgroundColor(resources
					.getColor(R.color.perform_active_color));
			mcBT.setTextColor(Color.WHITE);
			mcBT.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.mc_filled_new, 0, 0, 0);
			hideAll();
			activityName.setText(DashBoardJsonParser.ActivityNames.get(2));

			if (rootSelected == R.id.yearBT) {
				setCategoryData(yearSingleton.getMcCropsList(),
						yearSingleton.getMcProductsList(),
						yearSingleton.getMcCampaigns(), getResources()
								.getColor(R.color.year_pointer), true);
			} else {
				setCategoryData(monthSingleton.getMcCropsList(),
						monthSingleton.getMcProductsList(),
						monthSingleton.getMcCampaigns(), getResources()
								.getColor(R.color.month_pointer), false);
			}
			break;
		case R.id.demoBT:
			invisibleLegends();
			selected = resId;
			activityChangeBg();
			demoBT.setBackgroundColor(resources
					.getColor(R.color.perform_active_color));
			demoBT.setTextColor(Color.WHITE);
			demoBT.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.demo_border_new, 0, 0, 0);
			hideAll();
			activityName.setText(DashBoardJsonParser.ActivityNames.get(3));

			if (rootSelected == R.id.yearBT) {
				setCategoryData(yearSingleton.getDemoCropsList(),
						yearSingleton.getDemoProductsList(),
						yearSingleton.getDemoCampaigns(), getResources()
								.getColor(R.color.year_pointer), true);
			} else {
				setCategoryData(monthSingleton.getDemoCropsList(),
						monthSingleton.getDemoProductsList(),
						monthSingleton.getDemoCampaigns(), getResources()
								.getColor(R.color.month_pointer), false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hides all four crop and all four product legend slots so that each redraw starts from none
	 * shown.
	 */
	private void invisibleLegends() {
		for (int j = 0; j < 4; j++) {
			cropLegends[j].setVisibility(View.GONE);
			productLegends[j].setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the legends and the three category charts from two name/value lists and a campaign
	 * series, posted to run after the current call like loadAdapter.
	 */
	private void setCategoryData(final ArrayList<CropProductDTO> cropsList,
			final ArrayList<CropProductDTO> productsList, final float[] array,
			final int color, final boolean tip) {
		Handler handler = new Handler();
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Each list must hold at most four entries to fit the legend slots; a fifth
					// throws inside the try and the charts below are not updated. A null list
					// throws the same way.
					int cropsSize = cropsList.size();
					int productsSize = productsList.size();
					float[] left = new float[cropsSize];
					float[] right = new float[productsSize];
					for (int i = 0; i < cropsSize; i++) {
						CropProductDTO s = cropsList.get(i);
						cropLegends[i].setVisibility(View.VISIBLE);
						cropTextViews[i].setText(s.getName());
						left[i] = s.getValue();
					}

					for (int i = 0; i < productsSize; i++) {
						CropProductDTO s = productsList.get(i);
						productLegends[i].setVisibility(View.VISIBLE);
						productTextViews[i].setText(s.getName());
						right[i] = s.getValue();
					}

					// Unlike the all tab, which tests only the array length, the line chart here
					// needs a positive sum: {0, 0, 0} shows the totalCampaignsView placeholder.
					if (getTotal(array) > 0) {
						totalCampaignsView.setVisibility(View.GONE);
						campaignsLineChart.setVisibility(View.VISIBLE);
						campaignsLineChart.setDataValues(array, color, tip, 5);// tip,color
					} else {
						campaignsLineChart.setVisibility(View.GONE);
						totalCampaignsView.setVisibility(View.VISIBLE);
					}

					// An empty crops list shows the cropsCategoryView placeholder instead of the
					// circle chart; products follow the same rule for the pie chart.
					if (left.length > 0) {
						cropsCategoryView.setVisibility(View.GONE);
						circleView.setVisibility(View.VISIBLE);
						circleView.setDataValues(left);
					} else {
						circleView.setVisibility(View.GONE);
						cropsCategoryView.setVisibility(View.VISIBLE);
					}

					if (right.length > 0) {
						productsCategoryView.setVisibility(View.GONE);
						pieChart.setVisibility(View.VISIBLE);
						pieChart.init(right);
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
	 * Returns 0 for a null array, so a missing campaign series falls through to the placeholder in
	 * setCategoryData.
	 */
	private float getTotal(float[] array) {
		float total = 0;
		if (array != null) {
			for (float l : array) {
				total += l;
			}
		}
		return total;
	}

	/**
	 * Switches from the all panel to the category panel and fetches activityName from inside it.
	 */
	private void hideAll() {
		allView.setVisibility(View.GONE);
		categoryView.setVisibility(View.VISIBLE);

		activityName = (TextView) categoryView
				.findViewById(R.id.totalCampaigns);
	}

	/**
	 * The parameter shadows the field of the same name; the caller passes the current tab so a
	 * period switch redraws that tab with month data.
	 */
	private void switchMonthCategory(int selected) {
		switch (selected) {
		case R.id.allBT:
			if (monthSingleton.getTotalCampaigns() != null
					&& monthSingleton.getTotalCampaigns().length > 0) {
				allCampaignsView.setVisibility(View.GONE);
				lineChart.setVisibility(View.VISIBLE);
				lineChart.setDataValues(monthSingleton.getTotalCampaigns(),
						getResources().getColor(R.color.month_pointer), false,
						5);// tip,color
			} else {
				lineChart.setVisibility(View.GONE);
				allCampaignsView.setVisibility(View.VISIBLE);
			}
			// Only the all tab rebuilds the crop rows; the other cases only call setCategoryData
			// and never touch activityName or the panels, since the visible panel is already the
			// right one.
			loadAdapter(monthSingleton.getAllCrops());
			break;
		case R.id.fgmBT:
			setCategoryData(monthSingleton.getFgmCropsList(),
					monthSingleton.getFgmProductsList(),
					monthSingleton.getFgmCampaigns(),
					getResources().getColor(R.color.month_pointer), false);
			break;
		case R.id.fhvBT:
			setCategoryData(monthSingleton.getFhvCropsList(),
					monthSingleton.getFhvProductsList(),
					monthSingleton.getFhvCampaigns(),
					getResources().getColor(R.color.month_pointer), false);
			break;
		case R.id.mcBT:
			setCategoryData(monthSingleton.getMcCropsList(),
					monthSingleton.getMcProductsList(),
					monthSingleton.getMcCampaigns(),
					getResources().getColor(R.color.month_pointer), false);
			break;
		case R.id.demoBT:
			setCategoryData(monthSingleton.getDemoCropsList(),
					monthSingleton.getDemoProductsList(),
					monthSingleton.getDemoCampaigns(),
					getResources().getColor(R.color.month_pointer), false);
			break;
		default:
			break;
		}
	}

	/**
	 * Same tab dispatch as switchMonthCategory, but with year data, year_pointer and tip true.
	 */
	private void switchYearCategory(int selected) {
		switch (selected) {
		case R.id.allBT:
			if (yearSingleton.getTotalCampaigns() != null
					&& yearSingleton.getTotalCampaigns().length > 0) {
				allCampaignsView.setVisibility(View.GONE);
				lineChart.setVisibility(View.VISIBLE);
				lineChart.setDataValues(yearSingleton.getTotalCampaigns(),
						getResources().getColor(R.color.year_pointer), true, 5);// tip,color
			} else {
				lineChart.setVisibility(View.GONE);
				allCampaignsView.setVisibility(View.VISIBLE);
			}
			loadAdapter(yearSingleton.getAllCrops());
			break;
		case R.id.fgmBT:
			setCategoryData(yearSingleton.getFgmCropsList(),
					yearSingleton.getFgmProductsList(),
					yearSingleton.getFgmCampaigns(),
					getResources().getColor(R.color.year_pointer), true);
			break;
		case R.id.fhvBT:
			setCategoryData(yearSingleton.getFhvCropsList(),
					yearSingleton.getFhvProductsList(),
					yearSingleton.getFhvCampaigns(), getResources().getColor(
							R.color.year_pointer), true);
			break;
		case R.id.mcBT:
			setCategoryData(yearSingleton.getMcCropsList(),
					yearSingleton.getMcProductsList(),
					yearSingleton.getMcCampaigns(), getResources().getColor(
							R.color.year_pointer), true);
			break;
		case R.id.demoBT:
			setCategoryData(yearSingleton.getDemoCropsList(),
					yearSingleton.getDemoProductsList(),
					yearSingleton.getDemoCampaigns(), getResources().getColor(
							R.color.year_pointer), true);
			break;
		default:
			break;
		}
	}

	/**
	 * Assigned in loadUI; onClick and activityChangeBg use them, so both depend on loadUI having
	 * run.
	 */
	private RobotoMediumButton yearBT, monthBT, allBT, fgmBT, fhvBT, mcBT,
			demoBT;

	/**
	 * Gives all five tabs a white background and tab_color text so that only the tab highlighted
	 * next by onClick shows as active; allBT's background is reset outside the try.
	 */
	private void activityChangeBg() {
		allBT.setBackgroundColor(Color.WHITE);
		Resources resources = activity.getResources();
		try {
			fgmBT.setBackgroundColor(Color.WHITE);
			fhvBT.setBackgroundColor(Color.WHITE);
			mcBT.setBackgroundColor(Color.WHITE);
			demoBT.setBackgroundColor(Color.WHITE);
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
