/*
 * Hosts a two-page dashboard pager and, when it starts, either syncs with the server or recounts
 * pending cards from the local database. A sync happens only when the network is up and either the
 * "serviceHitStatus" argument is set or checkOfflineData finds queued local changes; the reply or
 * error callback then builds the pager. Without a sync, today's and this week's pending counts are
 * saved to preferences and the pager is built at once. In every path, setupViewPager creates the
 * adapter and setAdapterTask attaches it, picking the page from fragmentName.
 */
package com.cyvelix.asd.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ViewPagerAdapter;
import com.cyvelix.asd.asd.BaseActivity;
import com.cyvelix.asd.dao.PendingCardDAO;
import com.cyvelix.asd.dao.StartStopDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ServiceDetailsDTO;
import com.cyvelix.asd.dto.StartStopDto;
import com.cyvelix.asd.enums.DashboardButtonEnum;
import com.cyvelix.asd.jsonbuilders.DashBoardJsonBuilder;
import com.cyvelix.asd.jsonparsers.DashBoardJsonParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.FavouritesManager;
import com.cyvelix.asd.utils.ImagesSyncServiceRequestUtil;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class DashboardViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, JsonResponse {

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private String fragmentName = "";
    /**
     * Page indicator dots: the one for the current page is drawn filled and the other outlined.
     */
    private ImageView dotDashboard, dotPending;
    private RelativeLayout pendingRL;
    private PendingCardsFragment pendingCardsFragment;
    /**
     * Read from the arguments; when true, the server request is sent even if checkOfflineData
     * finds nothing queued.
     */
    private boolean serviceHitStatus;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);
        viewPager = view.findViewById(R.id.viewPager);
        viewPager.setContentDescription("TOTAL");
        dotDashboard = view.findViewById(R.id.dotdashboard);
        dotPending = view.findViewById(R.id.dotpending);
        return view;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dashboard_viewpager, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleTV = activity.findViewById(R.id.titleTV);
        titleTV.setText(getString(R.string.dashboard));

        // Chooses the starting page. setAdapterTask opens page 0 when this equals the dashboard
        // string (ignoring case) and page 1 for any other value.
        fragmentName = getArguments().getString("fragment");
        serviceHitStatus = getArguments().getBoolean("serviceHitStatus");
        System.out.println("******serviceHitStatus : " + serviceHitStatus);
        pendingRL = activity.findViewById(R.id.pendingRL);

        // Sync with the server when online and there is something to send or a refresh was requested
        if (CommonMethods.isNetworkAvailable(activity) && (serviceHitStatus || checkOfflineData())) {
            // The request body is built from the "offLineData_asd.dat" file, the same name
            // checkOfflineData reads and the response parser receives.
            JSONObject jsonObject = DashBoardJsonBuilder.dateJsonBuilder(activity, "offLineData_asd.dat");
            // The access token is appended directly to the URL; it falls back to an empty string
            // when no token is stored.
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            String str_date = new SimpleDateFormat("HH:mm:ss").format(new java.util.Date());
            System.out.println("_____Service hiiting TIme______ : " + str_date);
            long value = System.currentTimeMillis();
            System.out.println("_____Service hiiting TIme in MS______ : " + value);
            // Results come back through jsonObjectResponse or errorResponse. Both receive the
            // dialog and dismiss it, and both build the pager, so the pager is not set up in this
            // branch.
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity, jsonObject, this, getResources().getString(R.string.common_url) + getResources().getString(R.string.map_locations_url) + accessToken, getResources().getString(R.string.loading_text)));

        } else {

            try {

                // The first ten characters of the current date string are used as the day to count
                // today's pending cards.
                String todayDate = CommonMethods.getCurrentDate(activity).substring(0, 10);
                int todayPendingCount = PendingCardDAO.getInstance().getCardsListCount(activity, DatabaseContext.getDBObject(1), todayDate, "", DashboardButtonEnum.TODAY);
                long dateLong = CommonMethods.networkTime(activity);
                Date date = new Date(dateLong);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // DAY_OF_WEEK counts Sunday as 1, so subtracting currentDay - 1 days moves back to
                // Sunday. For example, a Wednesday (4) goes back 3 days.
                int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, -(currentDay - 1));
                String fromdate = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));
                // Adds 7 to the day of the month; the lenient Calendar carries the overflow into
                // the next month. For example, Sunday the 28th of a 30-day month becomes the 5th
                // of the next month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
                String todate = CommonMethods.getDate(calendar.getTimeInMillis(), getString(R.string.reverse_date_format));
                int weekPendingCount = PendingCardDAO.getInstance().getCardsListCount(activity, DatabaseContext.getDBObject(1), fromdate, todate, DashboardButtonEnum.WEEK);

                // A count of -1 is not written, so the last stored "p_count" or "w_count" stays in
                // place.
                if (todayPendingCount != -1)
                    PreferenceConnector.writeString(activity, "p_count", todayPendingCount + "");
                if (weekPendingCount != -1)
                    PreferenceConnector.writeString(activity, "w_count", weekPendingCount + "");

                setupViewPager(viewPager);
                new setAdapterTask().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true if any local source has data waiting: offline cards, the offline file contents,
     * start/stop records, or changed favourites. The file is read only while the fragment is
     * attached to an activity; otherwise it counts as empty.
     */
    private boolean checkOfflineData() {
        ArrayList<CardDto> oflinearray = PendingCardDAO.getInstance().getOffLineList(DatabaseContext.getDBObject(1));
        ArrayList ofline = null;

        if (activity != null)
            ofline = ((BaseActivity) activity).getOfflineData("offLineData_asd.dat");
        ArrayList<StartStopDto> startStopDtoArrayList = StartStopDAO.getInstance().startStopDtoList(DatabaseContext.getDBObject(1));
        boolean favouritesChanged = FavouritesManager.isHavingOfflineFev(activity);

        return (oflinearray.size() != 0 || ofline != null || startStopDtoArrayList.size() != 0 || favouritesChanged);
    }

    /**
     * Does nothing unless the fragment is attached and added. Otherwise it builds a fresh adapter
     * on the child fragment manager. Index 0 is the dashboard and index 1 is pending cards, and
     * both onPageSelected and setAdapterTask depend on that order. Each child receives the pager
     * so it can use it.
     */
    private void setupViewPager(ViewPager viewPager) {
        AppCompatActivity act = ((AppCompatActivity) getActivity());
        if (act != null && isAdded()) {
            adapter = new ViewPagerAdapter(getChildFragmentManager());
            DashBoardFragment dashBoardFragment = new DashBoardFragment();
            dashBoardFragment.setViewPagerAdapter(viewPager);
            adapter.addFrag(dashBoardFragment, "Pando");

            pendingCardsFragment = new PendingCardsFragment();
            pendingCardsFragment.setViewPagerAdapter(viewPager);
            adapter.addFrag(pendingCardsFragment, "Plans");

            viewPager.addOnPageChangeListener(this);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The title stays the dashboard string on both pages; only the indicator dots change.
     */
    @Override
    public void onPageSelected(int position) {
        CommonMethods.hideSoftKeyboard(activity);
        if (position == 0) {
            titleTV.setText(getString(R.string.dashboard));
            pendingRL.setBackgroundColor(getResources().getColor(R.color.ikea_yellow));
            dotDashboard.setImageResource(R.drawable.slide_filled_new);
            dotPending.setImageResource(R.drawable.slider_border_new);
        } else {
            titleTV.setText(getString(R.string.dashboard));
            // Remembers the pending page, so a later run of setAdapterTask reopens page 1 instead
            // of the dashboard.
            fragmentName = getResources().getString(R.string.pending_cards);
            pendingRL.setBackgroundColor(getResources().getColor(R.color.ikea_yellow));
            dotDashboard.setImageResource(R.drawable.slider_border_new);
            dotPending.setImageResource(R.drawable.slider_filled_new);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog d) {
        // The parser also receives the offline file name used by the request.
        ArrayList<ServiceDetailsDTO> autoCompleteFarmerList = DashBoardJsonParser.dashboardResponseParser(jsonObject, activity, "offLineData_asd.dat");

        // Sync the images referenced by the received service details
        if (autoCompleteFarmerList != null && autoCompleteFarmerList.size() > 0)
            new ImagesSyncServiceRequestUtil().imageServiceRequest(autoCompleteFarmerList, activity);
        setupViewPager(viewPager);
        new setAdapterTask().execute();
        if (d != null)
            d.dismiss();
    }

    /**
     * Shows the error and then builds the pager the same way as a success, so the dashboard still
     * appears without fresh server data.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog d) {
        if (d != null)
            d.dismiss();
        CommonMethods.displayErrorToast(error, activity);
        setupViewPager(viewPager);
        System.out.println("====errorResponse : " + error);
        new setAdapterTask().execute();
        // getString needs the fragment to be attached, so the title is set only when isAdded is
        // true.
        if (isAdded())
            titleTV.setText(getString(R.string.dashboard));
    }

    /**
     * The background step does no work. The task exists to run onPostExecute on the main thread
     * after the current work finishes, which then attaches the adapter and picks the page.
     */
    private class setAdapterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                Activity act = getActivity();
                if (act != null && isAdded()) {
                    // A set map_button flag forces the dashboard page once; the flag is cleared
                    // right away, so later runs follow fragmentName again.
                    if (PreferenceConnector.readBoolean(act, act.getResources().getString(R.string.map_button), false)) {
                        fragmentName = getResources().getString(R.string.dashboard);
                        PreferenceConnector.writeBoolean(act, act.getResources().getString(R.string.map_button), false);
                    }
                    // adapter is null if setupViewPager returned without building it.
                    viewPager.setAdapter(adapter);
                    if (fragmentName.equalsIgnoreCase(getResources().getString(R.string.dashboard))) {
                        titleTV.setText(getString(R.string.dashboard));
                        viewPager.setCurrentItem(0);
                        adapter.getItem(0);
                    } else {
                        viewPager.setCurrentItem(1);
                        titleTV.setText(getString(R.string.dashboard));
                        adapter.getItem(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
