/*
 * Shows a seed-crop dashboard for one FQR id, taken from whichever of four serializable arguments
 * is present, checked in the order sown, detasseled, harvested, yield. With a network, it posts
 * the id and passes the reply to CornSeedFQRDashboardParser. It then saves the id and reads both a
 * title list and a details list back through two DAOs. The title rows feed the RecyclerView
 * adapter, and the first details row fills the header texts. The fragment also sets the host
 * activity's toolbar title, shows its back arrow, hides the menu button and unlocks the drawer.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FQRDashboardRecyclerViewAdapter;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDashboardFQRDETAILSDAO;
import com.cyvelix.asd.dao.CornSeedDAO.CornSeedSownFQRDashboardTITLELISTDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFQRDashboardTITLELISTDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;
import com.cyvelix.asd.jsonbuilders.ActivityDashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.CornSeedFQRDashboardParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FQRDashboardFragment extends BaseFragment implements View.OnClickListener,
		JsonResponse {
	private Button submitBT;
	private TextView changePwd, titleTV;
	private LinearLayout changePwdLL;
	private ImageButton menuIB, backArrowIB;
	private ImageView forwardBT, loadingImage;
	private EditText oldPwdET, newPwdET, confirmPwdET;
	private TextView validOldPwd, validNewPwd, validConfirmPwd;
	private TextView signOut, syncBT, versionId;
	private Footer footer;
	private Pattern patternPassword;


	private RecyclerView mRecyclerView;
	private FQRDashboardRecyclerViewAdapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Each DTO starts as an empty instance, and only the one whose argument key is present is
	 * replaced.
	 */
	CornSeedSownFQRDTO cornSeedSownFQRDTO = new CornSeedSownFQRDTO();
	CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
	CornSeedDetasseledFQRDTO cornSeedDetasseledFQRDTO = new CornSeedDetasseledFQRDTO();
	CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO = new CornSeedHarvestedFQRDTO();
	CornSeedYieldFQRDTO cornSeedYieldFQRDTO = new CornSeedYieldFQRDTO();
	/**
	 * Shared by getDataSet and fqrDetails, each of which overwrites it with its own DAO query
	 * result. It therefore holds whichever list was read last.
	 */
	ArrayList<CornSeedFQRDashboardTITLELISTDTO> cornSeedFQRDashboardTITLELISTDTOS;
	/**
	 * Stays 0 when none of the four argument keys is present, and that 0 is then sent in the
	 * request.
	 */
	int FQR_id=0;
	TextView village_name_text_TV,hybrid_name_text_TV,user_name_text_TV, fqr_value_TV;

	TextView hybrid_text_TV, village_text_TV;
	LinearLayout hided_layout;
	ImageView  down_arrow, up_arrow;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		initialzeAnalytics(getString(R.string.fqr_dashboard_screen));
	}

	@Override
	public View getLayoutView(LayoutInflater inflater, ViewGroup container) {

		return inflater.inflate(
				R.layout.fqr_dashboard, container,
				false);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = getLayoutView(inflater, container);


		// The toolbar views belong to the host activity's layout, not to this fragment's inflated
		// view.
		titleTV = (TextView) activity.findViewById(R.id.titleTV);
		titleTV.setText(getResources().getString(R.string.corn_seed_dashboard));
		backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
		backArrowIB.setVisibility(View.VISIBLE);
		backArrowIB.setOnClickListener(this);
		menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
		menuIB.setVisibility(View.GONE);
		DrawerLayout mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		village_name_text_TV= (TextView) view.findViewById(R.id.village_name_text_TV);
		hybrid_name_text_TV= (TextView) view.findViewById(R.id.hybrid_name_text_TV);
		user_name_text_TV= (TextView) view.findViewById(R.id.user_name_text_TV);
		fqr_value_TV= (TextView) view.findViewById(R.id.fqr_value_TV);
		village_text_TV= (TextView) view.findViewById(R.id.village_text_TV);
		hybrid_text_TV= (TextView) view.findViewById(R.id.hybrid_text_TV);

		// getArguments must be non-null, since the first lookup calls a method on it.
		Bundle bundle = getArguments();
		if (bundle.getSerializable("sown_fqr_details")!=null) {
			cornSeedSownFQRDTO = (CornSeedSownFQRDTO) bundle.getSerializable("sown_fqr_details");
			// fqrid must be a decimal integer string, because Integer.parseInt throws
			// NumberFormatException otherwise and the view is never returned.
			FQR_id= Integer.parseInt(cornSeedSownFQRDTO.getFqrid());
		} else if (bundle.getSerializable("detasseled_fqr_details")!=null) {
			cornSeedDetasseledFQRDTO = (CornSeedDetasseledFQRDTO) bundle.getSerializable("detasseled_fqr_details");
			FQR_id= Integer.parseInt(cornSeedDetasseledFQRDTO.getFqrid());
		} else if (bundle.getSerializable("harvested_fqr_details")!=null) {
			cornSeedHarvestedFQRDTO = (CornSeedHarvestedFQRDTO) bundle.getSerializable("harvested_fqr_details");
			FQR_id= Integer.parseInt(cornSeedHarvestedFQRDTO.getFqrid());
		} else if (bundle.getSerializable("yield_fqr_details")!=null) {
			cornSeedYieldFQRDTO= (CornSeedYieldFQRDTO) bundle.getSerializable("yield_fqr_details");
			FQR_id= Integer.parseInt(cornSeedYieldFQRDTO.getFqrid());
		}
		mRecyclerView = (RecyclerView) view.findViewById(R.id.fqr_recyclerview);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(activity);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Without a network, no request is made and the screen is filled from the local tables,
		// but only when they hold this id's dashboard (the last one fetched); else it stays empty.
		if (CommonMethods.isNetworkAvailable(getActivity())) {
			webServiceCall();
		} else if (PreferenceConnector.readInteger(activity, "fqr_dashboard_id", -1) == FQR_id) {
			getData();
			fqrDetails();
		}

		return view;


	}

	/**
	 * The body holds only the FQR id. The access token is appended to the URL, and the loading
	 * text supplies the dialog that both callbacks dismiss.
	 */
	public void webServiceCall() {

		String accessToken = PreferenceConnector.readString(activity,
				getResources().getString(R.string.access_token), "");


		System.out.println("________FQR_ID Volley _____: " + FQR_id);
		VolleyInstance.getInstance(activity).addToRequestQueue(
				JsonRequest.getInstance().initiateRequest(Request.Method.POST,
						activity,
						ActivityDashBoardJsonBuilder.cornseedFQRDashboardJsonBuilder(FQR_id),

						
						FQRDashboardFragment.this,
						getResources().getString(
								R.string.common_url)
								+ getResources()
								.getString(
										R.string.cornseed_fqr_dashboard_url) + accessToken,
						getResources().getString(
								R.string.loading_text)));
	}
	/**
	 * Copies every row of the title table into a new list in table order. The getter calls discard
	 * their values, so no row is filtered or changed.
	 */
	public ArrayList<CornSeedFQRDashboardTITLELISTDTO> getDataSet() {
		ArrayList<CornSeedFQRDashboardTITLELISTDTO> results = new ArrayList<CornSeedFQRDashboardTITLELISTDTO>();
		CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardTITLELISTDTO = new CornSeedFQRDashboardTITLELISTDTO();

		cornSeedFQRDashboardTITLELISTDTOS = CornSeedSownFQRDashboardTITLELISTDAO.getInstance().getCornSeedFQRTITLELIST
				(DatabaseContext.getDBObject(1));

		for (int index = 0; index < cornSeedFQRDashboardTITLELISTDTOS.size(); index++) {
			 cornSeedFQRDashboardTITLELISTDTO = cornSeedFQRDashboardTITLELISTDTOS.get(index);
				cornSeedFQRDashboardTITLELISTDTO.getTitle();
				cornSeedFQRDashboardTITLELISTDTO.getNo_of_Days();
				cornSeedFQRDashboardTITLELISTDTO.getColourcode();
				cornSeedFQRDashboardTITLELISTDTO.getList_of_values();

				results.add(cornSeedFQRDashboardTITLELISTDTO);

				System.out.println("*******kjhgkjhvhjjhv**cornSeedFQRDashboardTITLELISTDTO.getTitle()*** : "+cornSeedFQRDashboardTITLELISTDTO.getTitle());



			}

		return results;
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


	}
	@Override
	public void onClick(View v) {
			// The back arrow restores the title and navigates back.
			if (v.getId() == R.id.back_arrow) {
				titleTV.setText(getResources().getString(R.string.corn_seed_dashboard));
				getActivity().onBackPressed();
			}
	}
	/**
	 * A new adapter is built on each call, so calling it again after a fresh reply replaces the
	 * previous rows.
	 */
	public  void getData(){
		mAdapter = new FQRDashboardRecyclerViewAdapter(getDataSet());
		mRecyclerView.setAdapter(mAdapter);
	}
	@Override
	public void jsonObjectResponse(JSONObject result, Dialog dialog) {
		if (dialog != null)
			dialog.dismiss();
		// The parser runs before the tables are read, so getData and fqrDetails see this reply's
		// data.
		CornSeedFQRDashboardParser.cornSeedFQRDTO(result);
		// Records which id the tables now hold. Offline, onCreateView compares against it before
		// reusing them.
		PreferenceConnector.writeInteger(activity, "fqr_dashboard_id", FQR_id);
		getData();
		fqrDetails();
	}
	public void fqrDetails(){
		new ArrayList<CornSeedFQRDashboardTITLELISTDTO>();
		CornSeedFQRDashboardTITLELISTDTO cornSeedFQRDashboardTITLELISTDTO = new CornSeedFQRDashboardTITLELISTDTO();
		// Replaces the shared list with the details rows. The title rows stay in the adapter
		// created by getData.
		cornSeedFQRDashboardTITLELISTDTOS = CornSeedSownFQRDashboardFQRDETAILSDAO.getInstance().getCornSeedFQRDETAILS
				(DatabaseContext.getDBObject(1));

		// Only the first details row is used. An empty table leaves the details unset.
		for (int index = 0; index < 1 && index < cornSeedFQRDashboardTITLELISTDTOS.size(); index++) {
			cornSeedFQRDashboardTITLELISTDTO = cornSeedFQRDashboardTITLELISTDTOS.get(index);

			cornSeedFQRDashboardTITLELISTDTO.getSeasonProgressPercentage();
			cornSeedFQRDashboardTITLELISTDTO.getVillageName();

			cornSeedFQRDashboardTITLELISTDTO.getHybridName();
			cornSeedFQRDashboardTITLELISTDTO.getFQRName();
			cornSeedFQRDashboardTITLELISTDTO.getPartnerName();

			cornSeedFQRDashboardTITLELISTDTO.getArea();

			System.out.println("*******kkkkkkkkk**cornSeedFQRDashboardTITLELISTDTO.getVillageName()*** : "+FQR_id);

			String all_village= cornSeedFQRDashboardTITLELISTDTO.getVillageName();


			// Village, hybrid and FQR name come from the first details row. The FQR value shows
			// the id taken from the arguments, not a value from the row.
			village_name_text_TV.setText(all_village);
			hybrid_name_text_TV.setText(cornSeedFQRDashboardTITLELISTDTO.getHybridName());
			user_name_text_TV.setText(cornSeedFQRDashboardTITLELISTDTO.getFQRName());
			fqr_value_TV.setText(String.valueOf(FQR_id));
			village_text_TV.setText("Village");
			hybrid_text_TV.setText("Hybrid");

		}

	}

	/**
	 * Only dismisses the dialog and shows a toast. Unlike the offline path in onCreateView, it
	 * does not fall back to the local tables, so the list stays empty after a failed request.
	 */
	@Override
	public void errorResponse(VolleyError error, Dialog dialog) {

		if (dialog != null)
			dialog.dismiss();
		CommonMethods.displayErrorToast(error, activity);
	}

}
