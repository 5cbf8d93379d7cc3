/*
 * Shows the pending seed production plans for one selection, either a channel partner with a
 * hybrid or a village, fetched from the server. onCreate reads the "condition" extra and copies
 * the chosen values from static fields of SeedprodhybridAdapter or SeedprodVillageAdapter. It
 * builds a JSON body with DashBoardJsonBuilder and calls seedprodPendingList, which posts that
 * body through Volley. The reply comes back in jsonObjectResponse or errorResponse, and each one
 * switches between the list and a no-records layout. Tapping a row copies that row's fields into
 * static fields of this class and starts DirectPlanCeationSummaryActivity.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.SeedProdPendingAdapter;
import com.cyvelix.asd.adapters.SeedprodVillageAdapter;
import com.cyvelix.asd.adapters.SeedprodhybridAdapter;
import com.cyvelix.asd.dto.SeedprodPendingResponseDTO;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.SeedProd_pending_Parser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class SeedProdPendingPlansActivity extends BaseActivity implements AdapterView.OnItemClickListener, JsonResponse {
    LinearLayout main_LL, no_records_LL;
    ListView listview_pending;
    /**
     * Backs the list adapter and is replaced on every successful response; onItemClick looks up
     * the tapped row in it by position.
     */
    ArrayList<SeedprodPendingResponseDTO> seedprodPendingResponseDTOArrayList = new ArrayList<>();
    SeedprodPendingResponseDTO seedprodPendingResponseDTO = new SeedprodPendingResponseDTO();
    String user_id, village_id, hybrid_ref, village_ref, channel_partner_name, hybrid_label,condition="";
    JSONObject jsonObject;
    ImageView back_arrow, view_history_IV;
    TextView name_text_TV;
    /**
     * Set in onItemClick from the tapped row. Because they are static, they hold the last
     * selection for the whole class, even after this activity is gone.
     */
    static String activity_id1, activity_name1, card_type1, key_value1, user_id1, first_name1, village_id1, village_name1, hybrid_id1, hybrid_name1, channel_partner_id1, channel_partner_name1,
            fqr_id1, fqr1, village_name2, channel_partner_name2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seedprod_pending_planes);

        listview_pending = (ListView) findViewById(R.id.listview_pending);
        main_LL = (LinearLayout) findViewById(R.id.main_LL);
        no_records_LL = (LinearLayout) findViewById(R.id.no_records_LL);

        listview_pending.setOnItemClickListener(this);

        back_arrow = (ImageView) findViewById(R.id.back_arrow);
        name_text_TV = (TextView) findViewById(R.id.name_text_TV);

        // Opens FFMainActivityNew as a new activity instead of finishing this one, so this screen
        // stays on the back stack.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SeedProdPendingPlansActivity.this, FFMainActivityNew.class);
                startActivity(i);
            }
        });
        // getExtras() must not be null, so launching this activity with no extras at all throws
        // here. A missing "condition" key gives "", which falls into the village branch below.
        condition=getIntent().getExtras().getString("condition","");

        hybrid_ref = SeedprodhybridAdapter.hybrid;
        village_ref = SeedprodVillageAdapter.village__village;

        try {
            // The match ignores case, so "hybrid" or "Hybrid" picks the channel partner path. Any
            // other value, such as "village" or "", picks the village path.
            if (condition.equalsIgnoreCase("hybrid")) {
                user_id = SeedprodhybridAdapter.user_id;
                channel_partner_name = SeedprodhybridAdapter.channel_partner_name;
                hybrid_label = SeedprodhybridAdapter.label;
                name_text_TV.setText(SeedprodhybridAdapter.channel_partner_name);
                System.out.println(SeedprodhybridAdapter.channel_partner_name);
                if (CommonMethods.isNetworkAvailable(SeedProdPendingPlansActivity.this)) {
                    // jsonObject must be assigned before seedprodPendingList runs, because that
                    // method sends the field as the request body.
                    jsonObject = DashBoardJsonBuilder.seedproPendinglist(user_id, channel_partner_name,hybrid_label);
                    seedprodPendingList();
                } else {
                    CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_internt_connection));
                }

            } else {
                user_id = SeedprodVillageAdapter.user_id__village;
                village_id = SeedprodVillageAdapter.village_id__village;
                hybrid_label = SeedprodVillageAdapter.label_village;
                village_name2 = SeedprodVillageAdapter.village_name;
                name_text_TV.setText(SeedprodVillageAdapter.village_name);
                System.out.println(SeedprodVillageAdapter.village_name);
                if (CommonMethods.isNetworkAvailable(SeedProdPendingPlansActivity.this)) {
                    // The village request sends the village id where the hybrid request sends the
                    // channel partner name; the user id and label are passed in both cases.
                    jsonObject = DashBoardJsonBuilder.seedpro_Village_Pendinglist(user_id, village_id,hybrid_label);
                    seedprodPendingList();
                } else {
                    CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_internt_connection));
                }

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the network again even though onCreate already did, so it shows the same snackbar if
     * called when offline.
     */
    private void seedprodPendingList() {
        if (CommonMethods.isNetworkAvailable(SeedProdPendingPlansActivity.this)) {
            String user_id = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));
            // Read with "" as the default, so when no token is stored the URL ends with the
            // endpoint path alone.
            String access_token = PreferenceConnector.readString(SeedProdPendingPlansActivity.this, getResources().getString(R.string.access_token), "");

            System.out.println("_____jsonObject______ : " + jsonObject);

            // The URL joins the base URL, the pending-plans path and the access token with no
            // separator. The callbacks go to this activity, and loading_text is passed on as the
            // progress text.
            VolleyInstance.getInstance(SeedProdPendingPlansActivity.this).addToRequestQueue(JsonRequest.getInstance().
                    initiateRequest(Request.Method.POST, SeedProdPendingPlansActivity.this, jsonObject, SeedProdPendingPlansActivity.this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.seedproductionpending) + access_token,
                            getResources().getString(R.string.loading_text)));

        } else {
            CommonMethods.getSnackMessage(main_LL, getResources().getString(R.string.no_internt_connection));
        }
    }


    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {

        // A reply with a "message" key counts as no records whatever the message says, and it is
        // never parsed.
        if (response.has("message")) {
            no_records_LL.setVisibility(View.VISIBLE);
            listview_pending.setVisibility(View.GONE);
        } else {
            no_records_LL.setVisibility(View.GONE);
            listview_pending.setVisibility(View.VISIBLE);
            seedprodPendingResponseDTOArrayList.clear();
            // Replaces the list object instead of refilling it, so the adapter created next holds
            // the new list.
            seedprodPendingResponseDTOArrayList = SeedProd_pending_Parser.SeedProd_pending_Parser(response);
            SeedProdPendingAdapter seedprodPendingAdapter = new SeedProdPendingAdapter(seedprodPendingResponseDTOArrayList, this);
            listview_pending.setAdapter(seedprodPendingAdapter);
            // The parser can return an empty list. In that case the empty adapter is still set,
            // but the no-records layout hides the list.
            if (seedprodPendingResponseDTOArrayList.size() == 0) {
                no_records_LL.setVisibility(View.VISIBLE);
                listview_pending.setVisibility(View.GONE);
            } else {
                no_records_LL.setVisibility(View.GONE);
                listview_pending.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        // The dialog can be null, so it is dismissed only when present. The no-records layout is
        // then shown with a snackbar.
        if (dialog != null) {
            dialog.dismiss();
        }
        no_records_LL.setVisibility(View.VISIBLE);
        listview_pending.setVisibility(View.GONE);
        CommonMethods.getSnackMessage(main_LL, "Unable to load pending plans. Please try again.");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos matches this list only because this same list was given to the adapter in
        // jsonObjectResponse.
        seedprodPendingResponseDTO = seedprodPendingResponseDTOArrayList.get(pos);

        String.valueOf(PreferenceConnector.readInteger(this, "id", 0));
        // The intent carries no extras, so the row's values reach the next screen only through the
        // static fields set below.
        Intent intent = new Intent(this, DirectPlanCeationSummaryActivity.class);

        user_id1 = seedprodPendingResponseDTO.getUser_id();
        first_name1 = seedprodPendingResponseDTO.getFirst_name();
        village_id1 = seedprodPendingResponseDTO.getVillage_id();
        village_name1 = seedprodPendingResponseDTO.getVillage_name();
        hybrid_id1 = seedprodPendingResponseDTO.getHybrid_id();
        hybrid_name1 = seedprodPendingResponseDTO.getHybrid_name();
        channel_partner_id1 = seedprodPendingResponseDTO.getChannel_partner_id();
        channel_partner_name1 = seedprodPendingResponseDTO.getChannel_partner_name();
        fqr_id1 = seedprodPendingResponseDTO.getFqr_id();
        fqr1 = seedprodPendingResponseDTO.getFqr();
        activity_id1 = seedprodPendingResponseDTO.getActivity_id();
        activity_name1 = seedprodPendingResponseDTO.getActivity_name();
        card_type1 = seedprodPendingResponseDTO.getCard_type();
        key_value1 = seedprodPendingResponseDTO.getKey_value();

        // The static fields are all filled before the activity starts, so they hold this row's
        // values when the target opens.
        startActivity(intent);


    }
}
