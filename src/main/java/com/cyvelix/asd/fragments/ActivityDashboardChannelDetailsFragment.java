/*
 * Shows one product's per-partner channel figures in a list, with a message in place of the list
 * when no rows exist. onCreate takes the product id and name from the "channel_deatils" argument.
 * onCreateView sets up the host activity's toolbar and then either posts a request through
 * hitService or, offline, shows stored rows. The reply arrives in jsonObjectResponse, which parses
 * it, records which product the stored data belongs to and calls loadChannelData to rebuild the
 * list from the database. Failures go to errorResponse.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ActivityDashboardChannelDetailsAdapter;
import com.cyvelix.asd.dao.ActivityDashboardChannelDetailsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.ActivityDashboardChannelDTO;
import com.cyvelix.asd.dto.ActivityDashboardChannelDetailsDTO;
import com.cyvelix.asd.jsonbuilders.ADPartnerDetailsJsonBuilder;
import com.cyvelix.asd.jsonparsers.ActivityDashBoardJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ActivityDashboardChannelDetailsFragment extends BaseFragment implements View.OnClickListener,JsonResponse {
    private ImageButton backArrowIB;
    private ImageView forwardBT;
    private Button submitBT;
    private ImageButton menuIB;
    private EditText oldPwdET, newPwdET, confirmPwdET;
    private TextView titleTV, versionId, syncBT,no_data_found;
    private TextView validOldPwd, validNewPwd, validConfirmPwd, changePwd, signOut;

    private Footer footer;
    ListView product_liquidation_details_listview;

    private Pattern patternPassword;
    private ImageView loadingImage;

    private LinearLayout changePwdLL;
    /**
     * onCreate replaces this with the argument's object, so the empty default stays only when that
     * argument is absent.
     */
    ActivityDashboardChannelDTO activityDashboardChannelDTO = new ActivityDashboardChannelDTO();
    /**
     * Stays null without the argument, and a null id is passed into the request body as it is.
     */
    String Product_id =null;
    String product_name = null;
    private TextView channel_name_TV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.activity_dashboard_channel_details_screen));


        Bundle bundle = getArguments();
        // The key is read exactly as spelled, "channel_deatils", so an entry stored under any
        // other spelling is missed and both id and name stay null.
        if (bundle.getSerializable("channel_deatils") != null) {
            activityDashboardChannelDTO = (ActivityDashboardChannelDTO) bundle
                    .getSerializable("channel_deatils");

            Product_id =activityDashboardChannelDTO.getProductId();
            product_name = activityDashboardChannelDTO.getProductName();
            System.out.println("________activityDashboardChannelDTOgetProductId: "+activityDashboardChannelDTO.getProductId());
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_dashboard_channel_details_fragment, parent, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);

        // Title, footer, back arrow, menu and drawer belong to the host activity's layout, so they
        // are found through activity and the changes affect the whole screen, not only this
        // fragment.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.activity_dashboard));

        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.VISIBLE);
        // Back-arrow clicks reach onClick below, which pops back.
        backArrowIB.setOnClickListener(this);

        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.GONE);

        channel_name_TV = (TextView) view.findViewById(R.id.channel_name_TV);
        // A null product_name leaves the channel name label empty.
        channel_name_TV.setText(product_name);

        no_data_found = (TextView)view.findViewById(R.id.no_data_found);

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        product_liquidation_details_listview = (ListView)view.findViewById(R.id.product_liquidation_details_listview);

        normalFooter();

        // Both paths render through loadChannelData. Online, the list stays empty until the
        // response arrives and the handler reloads from the database. Offline, the stored rows
        // are shown only when they are this product's (the last one fetched).
        if (CommonMethods.isNetworkAvailable(getActivity())){

            hitService();
        }else if (String.valueOf(Product_id).equals(PreferenceConnector.readString(activity, "ad_channel_details_product_id", ""))){
            loadChannelData();
        }
        return view;
    }
    public void hitService() {
        String name = getResources().getString(R.string.access_token);
        String token = PreferenceConnector.readString(activity, name, "");
        // The token comes from preferences under the key named by the access_token string and is
        // appended to the endpoint URL. An unset token gives "", so the URL ends at the path.
        // Replies come back to this fragment through jsonObjectResponse or errorResponse, and the
        // loading text is passed for the dialog those callbacks later dismiss.
        VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest
                .getInstance()
                .initiateRequest(
                        Request.Method.POST,
                        activity,
                        ADPartnerDetailsJsonBuilder
                                .adPartnerDetailsJsonBuilder(
                                       Product_id),
                        this,
                        getResources().getString(R.string.common_url)
                                + getResources().getString(
                                R.string.activity_dashboard_partner_details)
                                + token,
                        getResources().getString(R.string.loading_text)));
    }
    public void loadChannelData(){
        ArrayList<ActivityDashboardChannelDetailsDTO> channelDetailsDTOS = new ArrayList<>();
        ArrayList<ActivityDashboardChannelDetailsDTO> channelDetailsDTOS1 = new ArrayList<>();
        // The DAO call takes no product id, so it returns every stored row, whichever product they
        // were fetched for.
        channelDetailsDTOS1= ActivityDashboardChannelDetailsDAO.getInstance().getADPartnerDeatilsData(DatabaseContext.getDBObject(1));
        // An empty result shows the message and hides the list; otherwise the reverse.
        if (channelDetailsDTOS1.size() <= 0) {
            no_data_found.setVisibility(View.VISIBLE);
            product_liquidation_details_listview.setVisibility(View.GONE);
        } else {
            no_data_found.setVisibility(View.GONE);
            product_liquidation_details_listview.setVisibility(View.VISIBLE);
            // Each row is copied, in order, into channelDetailsDTOS, which the new adapter
            // displays. A fresh adapter replaces the old one on every call.
            for (int i =0 ;i<channelDetailsDTOS1.size();i++){
                ActivityDashboardChannelDetailsDTO channelDetailsDTO = channelDetailsDTOS1.get(i);
                String sellingPartnerID=channelDetailsDTO.getPartner_value();

                String placementValue=channelDetailsDTO.getPlacement_value();
                String liquidationValue=channelDetailsDTO.getLiquidation_value();
                String stockinHand=channelDetailsDTO.getStockinhand_value();
                String addditionalValue =channelDetailsDTO.getAdditional_value();

                System.out.println("_______acksjfhdklfjvbjdfvbe _ : "+channelDetailsDTO.getPartner_value());
                channelDetailsDTOS.add(channelDetailsDTO);
            }
            ActivityDashboardChannelDetailsAdapter adapter = new ActivityDashboardChannelDetailsAdapter(activity,channelDetailsDTOS);
            product_liquidation_details_listview.setAdapter(adapter);
        }
    }
    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener in this class, so other ids do
        // nothing.
        if (v.getId() == R.id.back_arrow) {
            activity.onBackPressed();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject object, Dialog dialog) {
        String responseStr = String.valueOf(object);
        System.out.println("__________responseStr__________  : "+responseStr);
        // Steps run in this order: parse the reply, record the product id, close the dialog, then
        // rebuild the list from the database, so loadChannelData sees whatever the parser
        // produced.
        ActivityDashBoardJsonParser
                .activityDashBoardParser(object);
        // The offline check in onCreateView compares the current id against this stored value.
        PreferenceConnector.writeString(activity, "ad_channel_details_product_id", String.valueOf(Product_id));
        if (dialog != null){

            dialog.dismiss();
        }
        loadChannelData();
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // The message replaces the list only when a dialog came with the error, while the error
        // toast shows in every case.
        if (dialog != null) {

            dialog.dismiss();
            no_data_found.setVisibility(View.VISIBLE);
            product_liquidation_details_listview.setVisibility(View.GONE);
        }
        CommonMethods.displayErrorToast(error, activity);
    }
}
