/*
 * Hosts the performance screen, where three buttons swap distance, activity and village
 * sub-fragments into performanceContainer, and loads yearly and monthly figures from the server or
 * the database. With network, on the first onActivityCreated after onCreate, a yearly request is
 * sent. Its response fills yearSingleton and chains a monthly request, whose response fills
 * monthSingleton and starts a DataBaseTask insert. Without network, or on a later
 * onActivityCreated of the same instance, a DataBaseTask load runs instead. The onDataBase
 * listener callback adds the first distance tab, and the village button's caption comes from a
 * label in a saved builder response.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.backgroundthreads.DataBaseTask;
import com.cyvelix.asd.backgroundthreads.OnDataBaseListener;
import com.cyvelix.asd.dao.PerformanceDAO;
import com.cyvelix.asd.jsonbuilders.PerformanceJsonBuilder;
import com.cyvelix.asd.jsonparsers.PerformanceJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.cyvelix.asd.volleyrequests.VolleyServiceRequest;

import interfaces.JsonResponse;

import org.json.JSONObject;

public class PerformanceFragment extends BaseFragment implements
        View.OnClickListener, OnDataBaseListener, JsonResponse {
    private Button distanceBT, activityFooterBT, villagesBT;
    /**
     * Decides how the next response is parsed: true expects the yearly answer, false the monthly
     * one. jsonObjectResponse flips it after each, so the two requests must complete in that
     * order.
     */
    private boolean isYearService = true;
    private PerformanceDAO performanceDAO;
    private String yearType, monthType;
    /**
     * Keeps the dialog passed with the yearly response so it is dismissed only once the monthly
     * response arrives.
     */
    private Dialog pDialog;
    /**
     * Set in onCreate and cleared when the yearly request goes out, so a view recreated on the
     * same instance loads from the database instead of calling the server again.
     */
    private boolean serviceHitStatus;
    private String village;
    public PerformanceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.performance_screen));

        /**
         * Renaming "Village" param according to received labels.
         */
        JSONObject jsonObject = FileUtils.getInstance().readFromFile(
                activity, "BuilderResponse_asd.txt");
        if (jsonObject != null) {
            JSONObject jsonObject1 = jsonObject.optJSONObject("label_names");
            if (jsonObject1 != null)
                village = jsonObject1.optString(activity.getResources()
                        .getString(R.string.villageLabel));
        }
        serviceHitStatus=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);
        Footer footer = (Footer) activity.findViewById(R.id.footer);
        // This screen hides the activity's shared footer and uses its own three buttons instead.
        footer.setVisibility(View.GONE);
        distanceBT = (Button) view.findViewById(R.id.distanceBT);
        activityFooterBT = (Button) view.findViewById(R.id.activityBT);
        villagesBT = (Button) view.findViewById(R.id.villageBT);
        villagesBT.setText(village);
        distanceBT.setOnClickListener(this);
        activityFooterBT.setOnClickListener(this);
        villagesBT.setOnClickListener(this);
        return view;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_performance, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textView = (TextView) activity.findViewById(R.id.titleTV);
        textView.setText(getResources().getString(R.string.performance));
        yearType = getString(R.string.year_type);
        monthType = getString(R.string.month_type);
        performanceDAO = PerformanceDAO.getInstance();
        // At most one yearly request per onCreate, because the flag is cleared before sending.
        if (CommonMethods.isNetworkAvailable(activity) && serviceHitStatus) {
            serviceHitStatus=false;
            String access_token_name = PreferenceConnector
                    .readString(
                            activity,
                            getResources()
                                    .getString(R.string.access_token),
                            "");

            // The first request is built with JsonRequest and the loading text. The chained
            // monthly request uses VolleyServiceRequest instead.
            VolleyInstance.getInstance(activity).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(
                            Request.Method.POST, activity,
                            PerformanceJsonBuilder.performanceJsonBuilder(
                                    activity, R.string.yearly), this,
                            getResources().getString(R.string.common_url)
                                    + getResources().getString(
                                    R.string.performance_url)
                                    + access_token_name,
                            getResources().getString(R.string.loading_text)));

        } else {
            // Offline, or already fetched: the task is given the load action along with both
            // holders and both type strings.
            new DataBaseTask(activity, this, performanceDAO, yearSingleton,
                    monthSingleton, monthType, yearType)
                    .execute(new String[]{getString(R.string.load)});
        }

    }

    /**
     * Resets all three buttons to the inactive colour so onClick can then highlight only the
     * tapped one.
     */
    private void footerInactiveBg() {
        distanceBT.setBackgroundColor(getResources()
                .getColor(R.color.menu_colour));
        activityFooterBT.setBackgroundColor(getResources().getColor(
                R.color.menu_colour));
        villagesBT.setBackgroundColor(getResources()
                .getColor(R.color.menu_colour));
    }

    @Override
    public void onClick(View v) {
        // Each button replaces performanceContainer's content with a fresh sub-fragment instance
        // created on every tap.
        switch (v.getId()) {
            case R.id.distanceBT:
                footerInactiveBg();
                distanceBT.setBackgroundColor(getResources().getColor(
                        R.color.menu_active_colour));
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.performanceContainer, new DistanceFragment())
                        .commit();

                break;
            case R.id.activityBT:
                footerInactiveBg();
                activityFooterBT.setBackgroundColor(getResources().getColor(
                        R.color.menu_active_colour));
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.performanceContainer, new ActivityFragment())
                        .commit();
                break;
            case R.id.villageBT:
                footerInactiveBg();
                villagesBT.setBackgroundColor(getResources().getColor(
                        R.color.menu_active_colour));
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.performanceContainer, new VillageFragment())
                        .commit();
                break;
        }
    }

    /**
     * Adds, rather than replaces, the initial distance tab. A commit after the state is saved
     * throws IllegalStateException, which is caught and printed. Once the screen has been left
     * (its container is gone), nothing is added; coming back loads from the database again.
     */
    @Override
    public void onDataBase() {
        if (!isAdded()) {
            return;
        }
        try {
            FragmentTransaction fragmentTransaction;
            fragmentTransaction = getFragmentManager().beginTransaction();
            new DistanceFragment();
            DistanceFragment distanceFragment = new DistanceFragment();
            fragmentTransaction.add(R.id.performanceContainer,
                    distanceFragment);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        if (dialog != null) {
            this.pDialog = dialog;
        }
        // Yearly branch: parse into yearSingleton, then request the monthly figures with the same
        // URL and token. That response comes back here with isYearService false.
        if (isYearService) {
            PerformanceJsonParser.performanceJsonParser(response,
                    yearSingleton);
            isYearService = false;
            String access_token_name = PreferenceConnector
                    .readString(
                            activity,
                            activity.getResources()
                                    .getString(R.string.access_token),
                            "");
            VolleyInstance.getInstance(activity).addToRequestQueue(

                    VolleyServiceRequest
                            .getInstance()
                            .initiateRequest(
                                    activity,
                                    Request.Method.POST,
                                    PerformanceJsonBuilder
                                            .performanceJsonBuilder(activity,
                                                    R.string.monthly),
                                    this,
                                    activity.getResources().getString(
                                            R.string.common_url)
                                            + activity.getResources().getString(
                                            R.string.performance_url)
                                            + access_token_name));
        } else {
            // Monthly branch: parse into monthSingleton, start the insert task with both holders,
            // reset the toggle for the next cycle, then close the dialog kept from the yearly
            // response.
            PerformanceJsonParser.performanceJsonParser(response,
                    monthSingleton);
            new DataBaseTask(activity, this, performanceDAO, yearSingleton,
                    monthSingleton, monthType, yearType)
                    .execute(new String[]{activity.getString(R.string.insert)});
            isYearService = true;
            if (this.pDialog != null) {
                pDialog.dismiss();
            }

        }
    }

    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        // Closes the dialog that came with the failed request and shows the error as a toast.
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(volleyError, activity);

    }
}
