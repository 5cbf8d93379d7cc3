/*
 * Shows village results for a year or a month as either an activity list or a crop or product
 * list. onActivityCreated reads label names from the stored builder response file to caption the
 * crop and product buttons. It then binds the views in loadUI and shows the year activity list.
 * Year and month clicks set rootSelected and reload whichever category is current. Category clicks
 * restyle the tabs, swap the visible container and load data from the singleton that rootSelected
 * picks. The adapter loaders read views bound in loadUI, so loadUI must run before any load.
 */
package com.cyvelix.asd.fragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.ActivityVillageAdapter;
import com.cyvelix.asd.adapters.VillageAdapter;
import com.cyvelix.asd.dto.ActivityVillageDTO;
import com.cyvelix.asd.dto.VillageDTO;
import com.cyvelix.asd.fonts.RobotoMediumButton;
import com.cyvelix.asd.utils.FileUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class VillageFragment extends BaseFragment implements View.OnClickListener {

    private RobotoMediumButton yearBT, monthBT, activityBT, cropBT, productBT;
    /**
     * Id of the chosen period button; it starts at year to match the first load from
     * yearSingleton, and any other value is treated as month.
     */
    private int rootSelected = R.id.yearBT;
    /**
     * Id of the chosen category button; it starts at activity, so a period click before any
     * category click reloads the activity list.
     */
    private int selected = R.id.activityBT;
    private TextView villagesView;
    /**
     * Captions for the crop and product buttons; they stay null if the file or its "label_names"
     * object is missing, and they become an empty string when the key is absent.
     */
    private String crop, product;
    private ListView cropsListView;
    private LinearLayout activityLayout;
    private TextView villagesActivityView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Resources resources = activity.getResources();
        // If either the file or the nested object is missing, jsonObject stays null and the labels
        // are left unset.
        JSONObject activityJsonObject = FileUtils.getInstance().readFromFile(activity, "BuilderResponse_asd.txt");
        JSONObject jsonObject = null;
        if (activityJsonObject != null) {
            jsonObject = activityJsonObject.optJSONObject("label_names");
        }

        if (jsonObject != null) {
            crop = jsonObject.optString(resources.getString(R.string.cropLabel));
            product = jsonObject.optString(resources.getString(R.string.productLabel));
        }

        // loadUI must run after the labels are read, because it sets them as button text, and
        // before loadActivityAdapter, which uses the empty-message views it binds.
        loadUI();
        loadActivityAdapter(yearSingleton.getActivityVillages());
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_village, container, false);
    }

    /**
     * A non-empty list hides both empty-message views and fills the list. A null or empty list
     * hides the list and shows villagesActivityView. villagesView is hidden in both branches
     * because it is the crop and product empty message.
     */
    private void loadActivityAdapter(ArrayList<ActivityVillageDTO> activityVillages) {
        // The list is looked up again on each call rather than kept in a field.
        ListView activityList = (ListView) activity.findViewById(R.id.villageActivityList);
        if (activityVillages != null && activityVillages.size() > 0) {
            villagesView.setVisibility(View.GONE);
            villagesActivityView.setVisibility(View.GONE);
            activityList.setVisibility(View.VISIBLE);
            activityList.setAdapter(new ActivityVillageAdapter(activity, R.layout.chart_item, activityVillages));
        } else {
            activityList.setVisibility(View.GONE);
            villagesView.setVisibility(View.GONE);
            villagesActivityView.setVisibility(View.VISIBLE);
        }
    }

    private void loadUI() {
        villagesView = (TextView) activity.findViewById(R.id.villagesView);
        yearBT = (RobotoMediumButton) activity.findViewById(R.id.yearBT);
        yearBT.setOnClickListener(this);
        monthBT = (RobotoMediumButton) activity.findViewById(R.id.monthBT);
        monthBT.setOnClickListener(this);
        activityBT = (RobotoMediumButton) activity.findViewById(R.id.activityBT);
        activityBT.setOnClickListener(this);
        cropBT = (RobotoMediumButton) activity.findViewById(R.id.cropBT);
        cropBT.setText(crop);
        cropBT.setOnClickListener(this);
        productBT = (RobotoMediumButton) activity.findViewById(R.id.productBT);
        productBT.setText(product);
        productBT.setOnClickListener(this);
        activityLayout = (LinearLayout) activity.findViewById(R.id.villageActivityLayout);
        cropsListView = (ListView) activity.findViewById(R.id.villageCropList);
        villagesActivityView = (TextView) activity.findViewById(R.id.villagesActivityView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        Resources resources = activity.getResources();

        switch (id) {

            // Each category case first resets all three category tabs, then highlights its own, so
            // exactly one tab looks active.
            case R.id.activityBT:
                villageChangeBg();
                activityBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                activityBT.setTextColor(Color.WHITE);
                cropsListView.setVisibility(View.GONE);
                activityLayout.setVisibility(View.VISIBLE);
                // Any period other than year, which in practice is month, takes data from
                // monthSingleton.
                if (rootSelected == R.id.yearBT) {
                    loadActivityAdapter(yearSingleton.getActivityVillages());
                } else {
                    loadActivityAdapter(monthSingleton.getActivityVillages());
                }
                selected = id;
                break;

            case R.id.cropBT:
                villageChangeBg();
                cropBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                cropBT.setTextColor(Color.WHITE);
                activityLayout.setVisibility(View.GONE);
                cropsListView.setVisibility(View.VISIBLE);
                if (rootSelected == R.id.yearBT)
                    loadCropsAdapter(yearSingleton.getVillageCropList());
                else
                    loadCropsAdapter(monthSingleton.getVillageCropList());
                selected = id;
                break;

            // Switching period leaves the category tabs and the container visibility as they are
            // and only reloads data for the current category.
            case R.id.monthBT:
                rootSelected = id;
                monthBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                monthBT.setTextColor(Color.WHITE);
                yearBT.setBackgroundColor(resources.getColor(R.color.perform_inactive_color));
                yearBT.setTextColor(resources.getColor(R.color.perform_inactive_text_color));
                // For example, if crop was last chosen, this calls
                // loadCropsAdapter(monthSingleton.getVillageCropList()).
                switchMonthCategory(selected);
                break;

            // Products share cropsListView and loadCropsAdapter with crops; only the source list
            // differs.
            case R.id.productBT:
                villageChangeBg();
                productBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                productBT.setTextColor(Color.WHITE);
                activityLayout.setVisibility(View.GONE);
                cropsListView.setVisibility(View.VISIBLE);
                if (rootSelected == R.id.yearBT)
                    loadCropsAdapter(yearSingleton.getVillageProductList());
                else
                    loadCropsAdapter(monthSingleton.getVillageProductList());
                selected = id;
                break;

            case R.id.yearBT:
                rootSelected = id;
                monthBT.setBackgroundColor(resources.getColor(R.color.perform_inactive_color));
                monthBT.setTextColor(resources.getColor(R.color.perform_inactive_text_color));
                yearBT.setBackgroundColor(resources.getColor(R.color.perform_active_color));
                yearBT.setTextColor(Color.WHITE);
                switchYearCategory(selected);
                break;

        }

    }

    /**
     * A non-empty list hides villagesView and fills the crop list. A null or empty list hides the
     * list and shows villagesView. villagesActivityView is not touched here.
     */
    private void loadCropsAdapter(ArrayList<VillageDTO> villageDTOS) {
        ListView cropList = (ListView) activity.findViewById(R.id.villageCropList);
        if (villageDTOS != null && villageDTOS.size() > 0) {
            villagesView.setVisibility(View.GONE);
            cropList.setVisibility(View.VISIBLE);
            cropList.setAdapter(new VillageAdapter(activity, R.layout.village_item, villageDTOS));
        } else {
            cropList.setVisibility(View.GONE);
            villagesView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the category whose button id is given from yearSingleton; any other id does nothing.
     */
    private void switchYearCategory(int id) {
        switch (id) {
            case R.id.activityBT:
                loadActivityAdapter(yearSingleton.getActivityVillages());
                break;
            case R.id.cropBT:
                loadCropsAdapter(yearSingleton.getVillageCropList());
                break;
            case R.id.productBT:
                loadCropsAdapter(yearSingleton.getVillageProductList());
                break;
        }
    }

    /**
     * Month counterpart of switchYearCategory, reading from monthSingleton.
     */
    private void switchMonthCategory(int id) {
        switch (id) {
            case R.id.activityBT:
                loadActivityAdapter(monthSingleton.getActivityVillages());
                break;
            case R.id.cropBT:
                loadCropsAdapter(monthSingleton.getVillageCropList());
                break;
            case R.id.productBT:
                loadCropsAdapter(monthSingleton.getVillageProductList());
                break;
        }
    }

    /**
     * Resets only the three category tabs to white with the tab text colour; the year and month
     * buttons are styled in their own click cases.
     */
    private void villageChangeBg() {
        activityBT.setBackgroundColor(Color.WHITE);
        cropBT.setBackgroundColor(Color.WHITE);
        productBT.setBackgroundColor(Color.WHITE);
        Resources resources = activity.getResources();
        activityBT.setTextColor(resources.getColor(R.color.tab_color));
        cropBT.setTextColor(resources.getColor(R.color.tab_color));
        productBT.setTextColor(resources.getColor(R.color.tab_color));
    }
}
