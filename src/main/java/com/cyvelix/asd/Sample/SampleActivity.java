/*
 * Shows weather_crop_layout and can push data stored offline to the server through Volley.
 * syncDB_offlineSample builds the JSON body from the file offLineData_asd.dat, appends the stored
 * access token to the sync URL and queues a POST. The activity implements JsonResponse, so the
 * request's outcome comes back to jsonObjectResponse or errorResponse here. When no network is
 * available nothing is sent.
 */
package com.cyvelix.asd.Sample;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CardListAdapter;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class SampleActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        JsonResponse {
    /**
     * Static, so the list is shared by all instances and outlives any one activity.
     */
    public static ArrayList<String> cardsList;
    public AppCompatActivity activity;
    ListView samplelistview;
    ArrayList<CardDto> cardDtoArrayList;
    private ArrayList<CardDto> cardDtoDBArrayList = new ArrayList<>();
    private CardListAdapter cardListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_crop_layout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /*
     * This will sync the offline data to server*/
    public void syncDB_offlineSample() {
        // Without a network the method returns without queuing anything, and the data stays in the
        // file.
        if (CommonMethods.isNetworkAvailable(this)) {
            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(this, "offLineData_asd.dat");
            // Read from preferences under the access_token key, with an empty default, and placed
            // last in the URL: common_url + syncdb_offline + token.
            String homeUrl = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            System.out.println("_____jsonObject______ : " + jsonObject);
            // The activity is passed in two argument positions, as context and as the JsonResponse
            // listener; the final argument is the loading text string.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.syncdb_offline) + homeUrl, getResources().getString(R.string.loading_text)));
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject object, Dialog dialog) {
        try {
            // A fresh empty list is assigned on every response, so entries from an earlier
            // response are dropped for every instance.
            cardsList = new ArrayList<>();
            cardsList.clear();
            try {
                object.has("cards");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

    }

}
