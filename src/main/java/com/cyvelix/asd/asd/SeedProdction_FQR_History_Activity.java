/*
 * Lists a user's history cards for one FQR. onCreate reads user_id and fqr_id (empty by default)
 * and calls serviceCall, which POSTs them through Volley. The result comes back to
 * jsonObjectResponse or errorResponse. On success, HistoryJsonParser stores the response in two
 * files, image syncing starts, and offlineData rebuilds the list from those files. Tapping a row
 * opens FFChannelHistoryDetailsCards with that card in the "details" extra.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CompletedCardListAdapter;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.dto.responedto.HistoryDto;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonparsers.HistoryJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class SeedProdction_FQR_History_Activity extends BaseActivity implements AdapterView.OnItemClickListener, JsonResponse {

    String  user_id,fqr_id;

    ListView fqr_history_listview;
    LinearLayout no_records_LL;

    /**
     * Backs the list adapter in the same order, so a tapped row's position indexes this list
     * directly.
     */
    private ArrayList<HistoryCardsDto> completedCardsDtoDBArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seedprod_fqr_history_activity);

        Bundle bundle = getIntent().getExtras();

        user_id  = bundle.getString("user_id","");
        fqr_id = bundle.getString("fqr_id","");

        System.out.println("====usersid==== :"+user_id);
        System.out.println("====fqr_id==== :"+fqr_id);


       fqr_history_listview = (ListView)findViewById(R.id.fqr_history_listview) ;
       no_records_LL = (LinearLayout)findViewById(R.id.no_records_LL) ;
       fqr_history_listview.setOnItemClickListener(this);

        serviceCall(user_id,fqr_id);
    }

    public void serviceCall(String userId, String fqr_id_){
        try {
            // The access token is read from preferences, with "" if it is absent, and appended to
            // the end of the URL.
            final String token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String url = getResources().getString(R.string.common_url) + getResources().getString(R.string.seedprod_fqrbasedhistory)+ token;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("fqr_id",fqr_id_);

            // The loading text is passed with the request, and the dialog handed back to either
            // callback is dismissed there.
            VolleyInstance.getInstance(this)
                    .addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST,
                            this, jsonObject, SeedProdction_FQR_History_Activity.this, url,
                            getResources().getString(R.string.loading_text)));
            System.out.println("====jsonObject fqr history==== :" + jsonObject);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this,FFChannelHistoryDetailsCards.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("details",completedCardsDtoDBArrayList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        System.out.println("====response==== : "+response);

        if (dialog != null) {
            dialog.dismiss();
        }

        try{
            // Any response that has a "message" key is shown as no records, whatever its value.
            if (response.has("message")) {
                no_records_LL.setVisibility(View.VISIBLE);
                fqr_history_listview.setVisibility(View.GONE);
            } else {
                no_records_LL.setVisibility(View.GONE);
                fqr_history_listview.setVisibility(View.VISIBLE);
                // The parser is given the two file names that offlineData reads back right after.
                ArrayList<ServiceDetailsDTO> serviceDetailsDTOArrayList = HistoryJsonParser.historyJsonParser(response, this, "HistoryResponse_asd_seed.txt", "offLineData_asd.dat");
                if (serviceDetailsDTOArrayList != null && serviceDetailsDTOArrayList.size() > 0) {
                    // Image syncing starts only when the parser returned at least one service
                    // detail.
                    ImagesSyncServiceRequestUtil imagesSyncServiceRequestUtil = new ImagesSyncServiceRequestUtil();
                    imagesSyncServiceRequestUtil.imageServiceRequest(serviceDetailsDTOArrayList, this);
                }

                offlineData();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    private void offlineData() {

        // Cleared first, so repeated responses rebuild the list instead of adding duplicates.
        if (completedCardsDtoDBArrayList != null) {
            completedCardsDtoDBArrayList.clear();
        }

        // Offline entries come first in the list, then the server history read below.
        ArrayList<HistoryCardsDto> completedCardsDtoOfflineArrayList = getOfflineData("offLineData_asd.dat");
        if (completedCardsDtoOfflineArrayList != null && completedCardsDtoOfflineArrayList.size() != 0) {
            completedCardsDtoDBArrayList.addAll(completedCardsDtoOfflineArrayList);
        }
        // The saved response file is parsed into a HistoryDto. If that gives null, only the
        // offline entries are listed.
        HistoryDto historyDto = JsonHelper.parseJson(FileUtils.getInstance().readFromFile(SeedProdction_FQR_History_Activity.this, "HistoryResponse_asd_seed.txt"),
                HistoryDto.class);
        if (historyDto != null) {
            System.out.println("*******historyDto json History Response : " + historyDto);
            completedCardsDtoDBArrayList.addAll(historyDto.data);
            ArrayList<String> historyNameList = new ArrayList<>();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateOfVisiting = simpleDateFormat.format(cal.getTime());

            System.out.println("++++++completedCardsDtoDBArrayList.size+++++++ : " + completedCardsDtoDBArrayList.size());
        }
        // A new adapter is created on each rebuild over the same list instance.
        CompletedCardListAdapter adapter = new CompletedCardListAdapter(this, R.id.travelLogListViewDetails, completedCardsDtoDBArrayList);
        fqr_history_listview.setAdapter(adapter);
    }


    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {

        if(dialog!=null){
            dialog.dismiss();
        }
        // On failure the list keeps whatever it showed before, and a toast reports the error.
        CommonMethods.displayErrorToast(error,this);
    }
}
