/*
 * Shows the details of one history card: its header, feedback, photos, a row for each product and
 * a map marker. onCreate takes the HistoryCardsDto from the "details" intent extra, or from the
 * saved state if the extra is absent. It then attaches a map fragment that loads in the
 * background, calls populateViews for the header, feedback and images, and inflates one row per
 * product into the container. The shared historyCardsDto field is read by populateViews, the
 * product loop and onMapReady. onSaveInstanceState writes it back under the screen-name string key
 * so it survives recreation.
 */
package com.cyvelix.asd.asd;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyvelix.asd.R;
import com.cyvelix.asd.customviews.PdTextView;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.WidgetSubmissionHelper;
import com.cyvelix.asd.widgets.WidgetTypes;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SeedProd_ChannelHistoryDetails extends BaseActivity implements View.OnClickListener,
		OnMapReadyCallback {
	private ImageButton backArrowIB;
	private GoogleMap map;
	private MapView mapView;
	private LayoutInflater inflater;
	private LinearLayout container;
	/**
	 * Reassigned for every product row, so after onCreate it points at the last row's image view.
	 */
	ImageView imageView;
	/**
	 * Set to the last product row's view by the loop in onCreate, and then to the profile header's
	 * view when populateViews shows that header.
	 */
	TextView profile_name_TV;



	ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
	/**
	 * Filled from the database only when populateViews shows the profile header.
	 */
	ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
	/**
	 * Ends up holding the last entry of dashboardsStatusDTOArrayList; when that list is empty it
	 * keeps this default instance.
	 */
	DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();

	/**
	 * Either the fragment already in R.id.map or a new one that onCreate places there.
	 */
	SupportMapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen-name string passed here is also the key used to save and restore the card.
		initialzeAnalytics(getString(R.string.channel_history_details_screen));
		getIntent();
		Bundle bundle = getIntent().getExtras();
		// The card comes from the launching intent's "details" extra when that extra is present.
		if (bundle.getSerializable("details") != null) {
			historyCardsDto = (HistoryCardsDto) bundle.getSerializable("details");
		}
		// The layout must be set before any findViewById call below, or those calls find nothing.
		setContentView(R.layout.fragment_channel_completed_cards_details);

		// Fallback for recreation: read the card saved by onSaveInstanceState under the
		// screen-name key.
		if (historyCardsDto == null) {
			historyCardsDto = (HistoryCardsDto) savedInstanceState.getSerializable(getString(R.string.channel_history_details_screen));
		}

		container = (LinearLayout) findViewById(R.id.container);
		inflater = LayoutInflater.from(this);

		try {
			// Reuses a map fragment already in R.id.map; otherwise creates one and puts it there.
			// getMapAsync later calls onMapReady with the map.
			mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			if (mapFragment == null) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				mapFragment = SupportMapFragment.newInstance();
				fragmentTransaction.replace(R.id.map, mapFragment).commit();
			}
			mapFragment.getMapAsync(this);
		} catch (Exception e) {
			// A failure here is only printed, and the screen carries on without a map.
			e.printStackTrace();
		}

		// Fills the header, feedback and image sections before the product rows are added below
		// them.
		populateViews(savedInstanceState);


		// Product rows are built only when the card has a non-empty product list; otherwise the
		// container stays empty.
		if (historyCardsDto.getProductsList()!=null && historyCardsDto.getProductsList().size()>0) {
			for (ProductDto products : historyCardsDto.getProductsList()) {
				// Each product gets its own inflated row, so every findViewById below looks inside
				// that row and not in the activity.
				View productListView = inflater.inflate(R.layout.completed_product_list_item, null);
				container.addView(productListView);

				TextView liqudation_status_label_TV_ = (TextView) productListView.findViewById(R.id.liquidationVolume);
				TextView demandVolumeLabel = (TextView) productListView.findViewById(R.id.demandVolume);
				TextView seasonProgresslabel = (TextView) productListView.findViewById(R.id.seasonProgress);

				TextView productNameTV = (PdTextView) productListView.findViewById(R.id.productNameTV);
				TextView liquidationTV = (TextView) productListView.findViewById(R.id.liquidationVolumeTV);

				TextView demandVolumeTV = (TextView) productListView.findViewById(R.id.demandVolumeTV);
				TextView seasonProgressTV = (TextView) productListView.findViewById(R.id.seasonProgressTV);

				profile_name_TV = (TextView) productListView.findViewById(R.id.profile_name_TV);
				imageView  = (ImageView) productListView.findViewById(R.id.image);

				TextView tonnage_num_label_TV = (TextView) productListView.findViewById(R.id.field4);
				TextView tonnage_num_value_TV = (TextView) productListView.findViewById(R.id.field4TV);

				TextView liquidation_value_label_TV = (TextView) productListView.findViewById(R.id.field5);
				TextView liquidation_value_value_TV = (TextView) productListView.findViewById(R.id.field5TV);

				TextView demand_value_label_TV = (TextView) productListView.findViewById(R.id.field6);
				TextView demand_value_value_TV = (TextView) productListView.findViewById(R.id.field6TV);
				TextView indent_liquidation_value_label_TV = (TextView) productListView.findViewById(R.id.field7);
				TextView indent_liquidation_value_value_TV = (TextView) productListView.findViewById(R.id.field7TV);


				TextView indent_demand_value_label_TV = (TextView) productListView.findViewById(R.id.field8);
				TextView indent_demand_value_value_TV = (TextView) productListView.findViewById(R.id.field8TV);


				TextView stock_available_value_label_TV = (TextView) productListView.findViewById(R.id.field9);
				TextView stock_available_value_value_TV = (TextView) productListView.findViewById(R.id.field9TV);

				TextView grwoers_acreage_value_label_TV = (TextView) productListView.findViewById(R.id.field10);
				TextView grwoers_acreage_value_value_TV = (TextView) productListView.findViewById(R.id.field10TV);


				// Appended only to the liquidation and demand volumes. For example, volume "120"
				// with units "Kg" shows as "120  Kg", with two spaces before the unit.
				String volumeUnit = "  " + products.getProductUnits();

				// Each label and value pair follows the same rule. A valid label is shown, and its
				// value is shown when that is valid too. A missing label hides both views. If the
				// label is valid but the value is not, the value view keeps the text from the
				// layout.
				if(CommonMethods.stringValidation(products.getLiquidationStatusLabel())){
					liqudation_status_label_TV_.setText(products.getLiquidationStatusLabel());
					if(CommonMethods.stringValidation(products.getLiquidationVolume())){
						liquidationTV.setText(products.getLiquidationVolume() + volumeUnit);
					}
				}
				else{
					liqudation_status_label_TV_.setVisibility(View.GONE);
					liquidationTV.setVisibility(View.GONE);
				}

				if(CommonMethods.stringValidation(products.getDemandVolumeLabel())){
					demandVolumeLabel.setText(products.getDemandVolumeLabel());
					if(CommonMethods.stringValidation(products.getDemandVolume())) {
						demandVolumeTV.setText(products.getDemandVolume() + volumeUnit);
					}
				}
				else{
					demandVolumeLabel.setVisibility(View.GONE);
					demandVolumeTV.setVisibility(View.GONE);
				}


				try {
					// Loads the card-level icon (the common image URL plus historyCardsDto's
					// icon_url) into the row's image, so every product row shows the same icon.
					// The placeholder is shown until it loads.
					Glide.with(this)
							.load(this)
							.load(getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url())
							.centerCrop()
							.placeholder(R.drawable.vector_no_wifi_icon)
							.into(imageView);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Season progress is shown as given, with no unit added.
				if(CommonMethods.stringValidation(products.getSeasonProgressLabel())){
					seasonProgresslabel.setText(products.getSeasonProgressLabel());
					if (CommonMethods.stringValidation(products.getSeasonProgress())) {
						seasonProgressTV.setText(products.getSeasonProgress());
					}
				}
				else{
					seasonProgresslabel.setVisibility(View.GONE);
					seasonProgressTV.setVisibility(View.GONE);
				}



				// The target value goes into the field4 views, with no unit added, unlike the
				// volumes above.
				if(CommonMethods.stringValidation(products.getTargetValueLabel())){
					tonnage_num_label_TV.setText(products.getTargetValueLabel());
					if(CommonMethods.stringValidation(products.getTargetValue())){
						tonnage_num_value_TV.setText(products.getTargetValue());
					}
				}
				else{
					tonnage_num_label_TV.setVisibility(View.GONE);
					tonnage_num_value_TV.setVisibility(View.GONE);
				}

				//liquidation value here
				System.out.println("****_________products.getActualValueLabel() : "+products.getActualValueLabel());
				// The actual value pair fills the field5 views, under the same show or hide rule.
				if(CommonMethods.stringValidation(products.getActualValueLabel())){
					liquidation_value_label_TV.setText(products.getActualValueLabel());
					System.out.println("****_________products.getActualValue() : "+products.getActualValue());
					if(CommonMethods.stringValidation(products.getActualValue())){
						liquidation_value_value_TV.setText(products.getActualValue());
					}
				}
				else{
					liquidation_value_label_TV.setVisibility(View.GONE);
					liquidation_value_value_TV.setVisibility(View.GONE);
				}


				//Demand Volume value here
				System.out.println("****_________products.getField6_label() : "+products.getField6_label());
				// The field6 pair from the product fills the field6 views.
				if(CommonMethods.stringValidation(products.getField6_label())){
					demand_value_label_TV.setText(products.getField6_label());
					System.out.println("****_________products.getField6_value() : "+products.getField6_value());
					if(CommonMethods.stringValidation(products.getField6_value())){
						demand_value_value_TV.setText(products.getField6_value());
					}
				}
				else{
					demand_value_label_TV.setVisibility(View.GONE);
					demand_value_value_TV.setVisibility(View.GONE);
				}


				// Indent Liquidation Volume value here
				if(CommonMethods.stringValidation(products.getField7_label())){
					// The field7 pair fills the field7 views. Any later pair is hidden on its own,
					// without affecting the others.
					indent_liquidation_value_label_TV.setText(products.getField7_label());
					if(CommonMethods.stringValidation(products.getField7_value())) {
						indent_liquidation_value_value_TV.setText(products.getField7_value());
					}
				}
				else{
					indent_liquidation_value_label_TV.setVisibility(View.GONE);
					indent_liquidation_value_value_TV.setVisibility(View.GONE);
				}


				//Indent Demand Volume value here
				if(CommonMethods.stringValidation(products.getField8_label())){
					// The field8 pair fills the field8 views.
					indent_demand_value_label_TV.setText(products.getField8_label());
					if(CommonMethods.stringValidation(products.getField8_value())) {
						indent_demand_value_value_TV.setText(products.getField8_value());
					}
				}
				else{
					indent_demand_value_label_TV.setVisibility(View.GONE);
					indent_demand_value_value_TV.setVisibility(View.GONE);
				}


				//stock Available value here
				if(CommonMethods.stringValidation(products.getField9_label())){
					// The field9 pair fills the field9 views.
					stock_available_value_label_TV.setText(products.getField9_label());
					if(CommonMethods.stringValidation(products.getField9_value())) {
						stock_available_value_value_TV.setText(products.getField9_value());
					}
				}
				else{
					stock_available_value_label_TV.setVisibility(View.GONE);
					stock_available_value_value_TV.setVisibility(View.GONE);
				}


				//Grower's Acreage value here
				if(CommonMethods.stringValidation(products.getField10_label())){
					// The field10 pair fills the field10 views. This is the last optional pair in
					// the row.
					grwoers_acreage_value_label_TV.setText(products.getField10_label());
					if(CommonMethods.stringValidation(products.getField10_value())) {
						grwoers_acreage_value_value_TV.setText(products.getField10_value());
					}
				}
				else{
					grwoers_acreage_value_label_TV.setVisibility(View.GONE);
					grwoers_acreage_value_value_TV.setVisibility(View.GONE);
				}


				// The product name is set in every row, with no validation step.
				productNameTV.setText(products.getProductName());
				System.out.println("=====products.getProductName() in else : " + products.getProductName());
			}


		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads back when the intent has no card.
		outState.putSerializable(getString(R.string.channel_history_details_screen),historyCardsDto);
	}

	/**
	 * Fills the header, feedback and image views from historyCardsDto, which must already be set.
	 * onCreate guarantees this before calling it.
	 */
	public void populateViews(Bundle savedInstanceState)
	{
		RelativeLayout topRL = (RelativeLayout) findViewById(R.id.topRL);
		RelativeLayout profile_topRL = (RelativeLayout) findViewById(R.id.profile_topRL);
		TextView activity_type_T = (TextView) findViewById(R.id.activity_type);
		TextView village_T = (TextView) findViewById(R.id.village);
		TextView growerName1_T = (TextView) findViewById(R.id.growerName1);
		TextView date_T = (TextView) findViewById(R.id.date);
		TextView day_T = (TextView) findViewById(R.id.day);
		TextView month_T = (TextView) findViewById(R.id.month);
		TextView retailerTV_T = (TextView) findViewById(R.id.retailerTV);
		TextView growerNameTV_T = (TextView) findViewById(R.id.growerNameTV);
		ImageView imageView = (ImageView) findViewById(R.id.image);
		TextView feedbackTV_T = (TextView) findViewById(R.id.feedbackTV);
		TextView feedback_T = (TextView) findViewById(R.id.feedback);
		LinearLayout feedbackLL =  (LinearLayout) findViewById(R.id.feedbackLL);

				// Header texts are copied straight from the card, without the validation used for
				// the product fields.
				activity_type_T.setText(historyCardsDto.getActivity());
				village_T.setText(historyCardsDto.getVillageName());
				growerName1_T.setText(historyCardsDto.getHybrid_name());
				retailerTV_T.setText(historyCardsDto.getChannelPartner());
				growerNameTV_T.setText(historyCardsDto.getFqrName());
				day_T.setText(historyCardsDto.getDay());
				date_T.setText(historyCardsDto.getDate());
				month_T.setText(historyCardsDto.getMonth());

		TextView imagesTV = (TextView) findViewById(R.id.images);
		LinearLayout imageViewLL = (LinearLayout) findViewById(R.id.imageViewLL);
		LinearLayout imageViewContainerLL = (LinearLayout) findViewById(R.id.imagesContainer);

		try {
			System.out.println("________Village________ : "+historyCardsDto.getVillageName());
			// The detailed header topRL is shown only when neither village nor FQR name is empty
			// or the literal text "null" (case-insensitive). A Java null passes both checks,
			// because equalsIgnoreCase(null) returns false.
			if(!"null".equalsIgnoreCase(historyCardsDto.getVillageName()) && !"".equalsIgnoreCase(historyCardsDto.getVillageName())
					&& !"null".equalsIgnoreCase(historyCardsDto.getFqrName()) && !"".equalsIgnoreCase(historyCardsDto.getFqrName())) {
				profile_topRL.setVisibility(View.GONE);
				topRL.setVisibility(View.VISIBLE);
			}else{
				profile_topRL.setVisibility(View.VISIBLE);
				topRL.setVisibility(View.GONE);
					// The profile header's title depends on the login company id of the last
					// dashboard status row read from the database.
					dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
				    for(int i=0; i<dashboardsStatusDTOArrayList.size(); i++){
						dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
					}
					profile_name_TV = (TextView) profile_topRL.findViewById(R.id.profile_name_TV);
					// The title is picked by comparing that id with a fixed string.
					if(dashboardsStatusDTO.getLogin_company_id().equalsIgnoreCase("210")){
						profile_name_TV.setText("Krishak 2.0");
					}else{
						profile_name_TV.setText("Profile");
					}
			}
		}catch (Exception e){
			e.printStackTrace();
		}



		try {
			// The feedback block is shown only when step3 has at least one entry. Its first entry
			// fills feedback_T, and cfeedback fills feedbackTV_T when it is valid. Otherwise the
			// whole feedbackLL is hidden.
			if(historyCardsDto.getStep3()!=null && historyCardsDto.getStep3().size()>=1){

				feedback_T.setText(historyCardsDto.getStep3().get(0));

				if(CommonMethods.stringValidation(historyCardsDto.getCfeedback())) {
					feedbackTV_T.setText(historyCardsDto.getCfeedback());
				}
			}else{
				feedbackLL.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			// The images caption is the first step4 entry. It is shown only when that entry is
			// valid and the card has at least one image; otherwise the caption and its row are
			// hidden.
			if(CommonMethods.stringValidation((historyCardsDto.getStep4().get(0))) && historyCardsDto.getImages().size()>0)
				imagesTV.setText(historyCardsDto.getStep4().get(0));
			else{
				imageViewLL.setVisibility(View.GONE);
				imagesTV.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Builds one image widget per image string. Invalid strings are skipped and add no view.
		for (int i = 0; i < historyCardsDto.getImages().size(); i++) {
			ImageView imageView1 = (ImageView) WidgetSubmissionHelper.gettingWidjetView(this, WidgetTypes.image, null);

			String imageString = historyCardsDto.getImages().get(i);
			if (CommonMethods.stringValidation(imageString)) {
				// offline mode: status is not submitted, image is a local path
				if (!historyCardsDto.getStatus().equalsIgnoreCase(getString(R.string.submitted))) {
					// The string is a file path on the device and is converted to a bitmap
					// directly.
					imageView1.setImageBitmap(CommonMethods.imagePathTOBitmapConverstion(imageString));
				}

				else {
					// online mode: submitted status, image is loaded from the server
					String url = getResources().getString(R.string.common_image_url) + imageString;
					// A server URL is loaded only if it contains "http". Otherwise the view is
					// still added, but it stays empty.
					if (url.contains("http")) {
						Picasso.with(this).load(url).into(imageView1);
					}
				}
				// Added in both branches, so each valid image string gets one view, in list order.
				imageViewContainerLL.addView(imageView1);
			}
		}



	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			// Forwarded only when mapView has been set. The map here comes from the
			// SupportMapFragment, which follows the activity lifecycle on its own.
			if (mapView != null)
				mapView.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
			if (mapView != null)
				mapView.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLowMemory() {
		try {
			super.onLowMemory();
			if (mapView != null)
				mapView.onLowMemory();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// Any click goes back, whatever view was tapped.
			onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMapReady(GoogleMap map1) {
		// Kept in the field so the null check before the marker code refers to this map.
		map = map1;
		MapsInitializer.initialize(this);
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

		// The my-location layer is enabled only when fine or coarse location is granted. The
		// marker and camera move below need no permission.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			map.setMyLocationEnabled(true);
		}
		// Updates the location and zoom of the MapView

		try {
			MapsInitializer.initialize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The marker needs the card's latitude and longitude as numeric strings. A null or
		// non-numeric value makes parseDouble throw, which is caught, and the map is left without
		// a marker.
		try{
			System.out.println("=====historyCardsDto.getLatposition() in Channel Page===== : " + historyCardsDto.getLatPosition());
			System.out.println("=====historyCardsDto.getLongposition()===== : " + historyCardsDto.getLongPosition());
			LatLng mapCenter;
			try{
				mapCenter = new LatLng(Double.parseDouble(historyCardsDto.getLatPosition()),
						Double.parseDouble(historyCardsDto.getLongPosition()));

				if (map != null) {
					map.addMarker(new MarkerOptions()
							.position(mapCenter)
							.title(historyCardsDto.getLocationName()));
					// The camera moves to the marker first, then zoom 9 is animated, so the marker
					// ends up centred at that zoom.
					map.moveCamera(CameraUpdateFactory.newLatLng(mapCenter));
					map.animateCamera( CameraUpdateFactory.zoomTo( 9.0f ) );
				}

			}catch (Exception e){
				e.printStackTrace();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


}
