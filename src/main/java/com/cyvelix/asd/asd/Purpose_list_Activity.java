/*
 * Shows the purpose history for one FQR record and opens a review screen for a chosen purpose.
 * onCreate binds the views and posts the user id and FQR id taken from
 * Manager_History_Steps_Activity's static fields to a history endpoint. jsonObjectResponse turns
 * the reply's purpose_list array into Purpose_list_DTO header records and hands one element to
 * Purpose_list_parser for the purpose rows. populateView then fills the header text and the list.
 * Tapping a row stores the chosen ids in static fields and starts ManagerPurposeReviewActivity
 * when a network is available.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.Purpose_list_item_history;
import com.cyvelix.asd.dto.Purpose_list_DTO;
import com.cyvelix.asd.dto.Purposes_list_DTO;
import com.cyvelix.asd.jsonparsers.Purpose_list_parser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Purpose_list_Activity extends AppCompatActivity implements JsonResponse {
    TextView FQRTV;
    TextView images;
    ImageView activity_image;
    LinearLayout imagesContainer;
    LinearLayout imagesLL;
    LinearLayout feedbackLL;
    FrameLayout main_layout_FL;
    TextView dateTV, dayTV, monthTV;
    ListView purpose_listview;
    TextView activityTypeTV,villageTV, hybridTV, growerNameTV, feedbackTV, remarks;
    RelativeLayout topRL, profile_topRL;
    /**
     * Set by the row click handler just before ManagerPurposeReviewActivity starts; being static,
     * the values outlive this activity instance and are overwritten by the next click.
     */
    public static String purpose_id;
    public static String plancard_id;
    LinearLayout norecords_LL;
    /**
     * Purpose rows returned by Purpose_list_parser; replaced on each response.
     */
    ArrayList<Purposes_list_DTO> purposes_list_dtos = new ArrayList<>();
    /**
     * Header records built from every element of purpose_list; only the first is shown by
     * populateView.
     */
    ArrayList<Purpose_list_DTO> purpose_list_dtos = new ArrayList<>();
    Purpose_list_DTO purpose_list_dto = new Purpose_list_DTO();
    /**
     * Row data handed to the list adapter. purpose_id_arraylist and plancard_id_arraylist are
     * filled in the same loop, so the three lists share indexes and a click position picks
     * matching ids.
     */
    ArrayList<Purposes_list_DTO> purposes_list_dto_arraylist = new ArrayList<>();
    ArrayList<String> purpose_id_arraylist = new ArrayList<>();
    ArrayList<String> plancard_id_arraylist = new ArrayList<>();
    public static String fqr_id;
    public static String user_id;
    Purposes_list_DTO purposes_list_dto = new Purposes_list_DTO();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purpose_list_activity_history);
        topRL = (RelativeLayout) findViewById(R.id.topRL);
        profile_topRL = (RelativeLayout) findViewById(R.id.profile_topRL);
        activityTypeTV = (TextView) findViewById(R.id.activity_type);
        villageTV = (TextView) findViewById(R.id.village);
        hybridTV = (TextView) findViewById(R.id.growerName1);
        dateTV = (TextView) findViewById(R.id.date);
        dayTV = (TextView) findViewById(R.id.day);
        monthTV = (TextView) findViewById(R.id.month);
        FQRTV = (TextView) findViewById(R.id.FQRTV);
        growerNameTV = (TextView) findViewById(R.id.growerNameTV);
        activity_image = (ImageView) findViewById(R.id.image);
        feedbackTV = (TextView) findViewById(R.id.feedbackTV);
        remarks = (TextView) findViewById(R.id.feedback);
        feedbackLL = (LinearLayout) findViewById(R.id.feedbackLL);
        images = (TextView) findViewById(R.id.images);
        imagesLL = (LinearLayout) findViewById(R.id.imageViewLL);
        imagesContainer = (LinearLayout) findViewById(R.id.imagesContainer);
        main_layout_FL = (FrameLayout) findViewById(R.id.main_layout_FL);
        norecords_LL = (LinearLayout) findViewById(R.id.norecords_LL);
        purpose_listview = (ListView) findViewById(R.id.purpose_listview);

        // The request reads its ids from static fields of Manager_History_Steps_Activity, so they
        // must be set there before this screen opens.
        fqr_history_service_call(Manager_History_Steps_Activity.Userid, Manager_History_Steps_Activity.fqrId);
    }

    /**
     * Header fields come from the first record of the purpose_list_dtos field, not from the
     * parameter, so that field must already hold at least one element; jsonObjectResponse calls
     * this only after filling it from a non-empty array. The parameter's rows are appended to the
     * adapter list rather than replacing it.
     */
    public void populateView(ArrayList<Purposes_list_DTO> purposes_list_dtos) {

        purpose_list_dto = purpose_list_dtos.get(0);
        for (int i = 0; i < purposes_list_dtos.size(); i++) {
            purposes_list_dto = purposes_list_dtos.get(i);
            System.out.println("=====purposes_list_dto.getPurposeName= : " + purposes_list_dto.getPurpose_name());
            purposes_list_dto_arraylist.add(purposes_list_dto);
            purpose_id_arraylist.add(purposes_list_dto.purpose_id);
            plancard_id_arraylist.add(purposes_list_dto.getPurpose_plan_card_id());
        }
        activityTypeTV.setText(purpose_list_dto.getActivity_name());
        villageTV.setText(purpose_list_dto.getVillage_name());
        hybridTV.setText(purpose_list_dto.getHybrid_name());
        growerNameTV.setText(purpose_list_dto.getGrower_name());
        FQRTV.setText(purpose_list_dto.getFqr_value());
        final Purpose_list_item_history adapter = new Purpose_list_item_history(Purpose_list_Activity.this, R.id.purpose_listview, purposes_list_dto_arraylist);
        purpose_listview.setAdapter(adapter);
        // Runs after setAdapter because the height is computed from the adapter's rows.
        Purpose_list_Activity.justifyListViewHeightBasedOnChildren(purpose_listview);
        System.out.println("=====purposes_list_dto_arraylist.size= : " + purposes_list_dto_arraylist.size());
        purpose_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                purpose_id_arraylist.get(position);

                plancard_id_arraylist.get(position);
                // User and FQR ids come from the header record, so they are the same for every
                // row; plan card and purpose ids come from the clicked position.
                user_id = purpose_list_dto.getUser_id();
                fqr_id = purpose_list_dto.getFqr_id();
                plancard_id = plancard_id_arraylist.get(position);
                purpose_id = purpose_id_arraylist.get(position);
                System.out.println("=====user_id= : " + user_id);
                System.out.println("=====fqr_id= : " + fqr_id);
                System.out.println("=====plancard_id= : " + plancard_id);
                System.out.println("=====purpose_id= : " + purpose_id);
                // Without a network the review screen is not opened and a toast is shown, but the
                // static ids have already been updated.
                if (CommonMethods.isNetworkAvailable(Purpose_list_Activity.this)) {
                    Intent intent = new Intent(Purpose_list_Activity.this, ManagerPurposeReviewActivity.class);
                    Purpose_list_Activity.this.startActivity(intent);
                } else {
                    CommonMethods.getToastMessage(Purpose_list_Activity.this, getResources().getString(R.string.no_internt_connection));
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // NEW_TASK together with CLEAR_TASK clears the task before the history screen starts, so
        // it becomes the task's root and this screen is not left behind it.
        Intent goBack = new Intent(Purpose_list_Activity.this, Manager_History_Steps_Activity.class);

        // The later flags are added to the first, so the intent carries all three.
        goBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(goBack);
        finish();
    }

    /**
     * Sets a ListView's height to the sum of its rows so it shows every row without scrolling of
     * its own. Each row is built from the adapter with no recycled view and measured with zero
     * specs, which are UNSPECIFIED, giving its natural height; one divider is added between each
     * pair of rows. For three 100-pixel rows and a 2-pixel divider the height is 300 + 2 * 2 =
     * 304. With no adapter nothing changes.
     */
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        ViewGroup vg = listView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, vg);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        listView.requestLayout();
    }

    /**
     * Posts a JSON body with user_id and fqr_id to the purposes history URL, which ends with the
     * stored access token; the second parameter is sent as fqr_id. The activity is passed as the
     * JsonResponse listener, so the reply comes back in jsonObjectResponse or errorResponse. Any
     * exception while building the request is only printed.
     */
    public void fqr_history_service_call(String userId, String channel_partner_name) {

        System.out.println("**seedprodPendingResponseDTO.getUserId** : " + userId);
        System.out.println("**seedprodPendingResponseDTO.channel_partner_name** : " + channel_partner_name);

        JSONObject jsonObject;
        try {
            String accessToken = PreferenceConnector.readString(Purpose_list_Activity.this, getResources().getString(R.string.access_token), "");
            String serviceUrl = getResources().getString(R.string.common_url) + getResources().getString(R.string.purposes_list_history) + accessToken;
            jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("fqr_id", channel_partner_name);
            VolleyInstance.getInstance(Purpose_list_Activity.this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, Purpose_list_Activity.this, jsonObject, Purpose_list_Activity.this, serviceUrl, getResources().getString(R.string.loading_text)));
            System.out.println("====jsonObject fqr history==== :" + jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject responseObject, Dialog pd) {
        try {
            // A reply without the purpose_list key leaves every view as it is.
            if (responseObject.has("purpose_list")) {
                JSONObject jsonobject = new JSONObject();
                JSONArray cardsJsonArray = responseObject.optJSONArray("purpose_list");
                // optJSONArray returns null when the key is missing or is not an array. In that
                // case, or when the array is empty, the no-records view is shown.
                if (cardsJsonArray != null && cardsJsonArray.length() > 0) {
                    norecords_LL.setVisibility(View.GONE);
                    main_layout_FL.setVisibility(View.VISIBLE);
                    // Each element gives one header record; after the loop jsonobject still points
                    // at the last element.
                    for (int i = 0; i < cardsJsonArray.length(); i++) {
                        Purpose_list_DTO purpose_list_dto = new Purpose_list_DTO();
                        jsonobject = cardsJsonArray.getJSONObject(i);
                        purpose_list_dto.setUser_id(jsonobject.optString("userid"));
                        System.out.println("======cardsJsonArray++++++ : " + cardsJsonArray.length());
                        System.out.println("======userid++++++ : " + purpose_list_dto.getUser_id());
                        purpose_list_dto.setPlan_card_id_d(jsonobject.optString("plan_card_id_d"));
                        purpose_list_dto.setFqr_value(jsonobject.optString("fqr_value"));
                        purpose_list_dto.setFqr_id(jsonobject.optString("fqr_id"));
                        purpose_list_dto.setVillage_name(jsonobject.optString("village_name"));
                        purpose_list_dto.setVillage_id(jsonobject.optString("village_id"));
                        purpose_list_dto.setActivity_name(jsonobject.optString("activity_name"));
                        purpose_list_dto.setActivity_id(jsonobject.optString("activity_id"));
                        purpose_list_dto.setGrower_id(jsonobject.optString("grower_id"));
                        purpose_list_dto.setGrower_name(jsonobject.optString("grower_name"));
                        purpose_list_dto.setHybrid_name(jsonobject.optString("hybrid_name"));
                        purpose_list_dto.setHybrid_id(jsonobject.optString("hybrid_id"));
                        purpose_list_dto.setIcon_url(jsonobject.optString("icon_url"));
                        System.out.println("======purpose_list_dto.getIconUrl()++++++ : " + purpose_list_dto.getIcon_url());
                        purpose_list_dtos.add(purpose_list_dto);
                    }
                    // Only the last element of purpose_list is handed to the parser, which builds
                    // the purpose rows from it.
                    purposes_list_dtos = Purpose_list_parser.purpose_list_parser(jsonobject);
                    System.out.println("=====purposes_list_dtos.size in jsonresponse= : " + purposes_list_dtos.size());
                    populateView(purposes_list_dtos);
                } else {
                    norecords_LL.setVisibility(View.VISIBLE);
                    main_layout_FL.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog progressbar) {
        // The dialog is dismissed and the no-records view is shown.
        progressbar.dismiss();
        norecords_LL.setVisibility(View.VISIBLE);
        main_layout_FL.setVisibility(View.GONE);
    }
}
