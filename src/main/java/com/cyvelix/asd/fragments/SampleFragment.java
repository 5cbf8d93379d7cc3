/*
 * Fragment holding a list of feed modules for one category. getInstance packs a position and three
 * category lists into the arguments, and onCreateView inflates the layout and keeps the ListView.
 * moduleMethodCatid then loads the modules for a category id from the database and binds them
 * through SampleAdapter. It must run after onCreateView, since it sets the adapter on listview.
 */
package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.SampleAdapter;
import com.cyvelix.asd.dao.FeedCategoryModuleDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;

import java.util.ArrayList;

public class SampleFragment extends Fragment {

    private CardView cardView;
    public ListView listview;

    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();

    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();

    ArrayList<String> category_id_arraylist;
    ArrayList<String> category_name_arraylist;
    /**
     * Parallel lists filled by moduleMethodCatid: index j in each holds one field of the j-th
     * module returned by the query.
     */
    ArrayList<String>  feedcategoryId = new ArrayList<>();
    ArrayList<String>  feedcategoryImage     = new ArrayList<>();

    ArrayList<String> feedmoduleId       = new ArrayList<>();
    ArrayList<String> feedModuleName     = new ArrayList<>();
    ArrayList<String> feedModuleImage    = new ArrayList<>();

    ArrayList<String>  feedCompanyId     = new ArrayList<>();
    ArrayList<String>  feedCategoryName     = new ArrayList<>();


    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();
    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<>();

    SampleAdapter sampleAdapter;



    /**
     * Builds a new fragment whose arguments hold the position and the category id, name and image
     * lists under the keys "position", "feedcatid", "feedcatname" and "feedcatimage".
     */
    public static Fragment getInstance(int position, ArrayList<String> feedCatid, ArrayList<String> feedCatname,ArrayList<String> feedCatimage) {
        SampleFragment fragment = new SampleFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putStringArrayList("feedcatid", feedCatid);
        args.putStringArrayList("feedcatname",feedCatname);
        args.putStringArrayList("feedcatimage", feedCatimage);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.sample, container, false);

        listview = (ListView)view.findViewById(R.id.listview);

        return view;
    }

    /**
     * Clears the previous results first, so repeated calls replace rather than append. For
     * example, a category with three module rows yields three entries in every list and a
     * three-item adapter.
     */
    public void moduleMethodCatid(int cat_id) {


        try {
            feedCategorymoduleDTOArrayList.clear();
            feedCategorymoduleDTOS.clear();

            feedcategoryId.clear();
            feedCategoryName.clear();

            feedmoduleId.clear();
            feedModuleName.clear();
            feedModuleImage.clear();
        }catch (Exception e){
            e.printStackTrace();
        }

        System.out.println("_______Before Where feedCategorymoduleDTOArrayList_____: "+feedCategorymoduleDTOArrayList.size());
        // The query result replaces the list cleared above; a null result skips the loop, and the
        // adapter is built on an empty list.
        feedCategorymoduleDTOS = FeedCategoryModuleDAO.getInstance().getFeedModuleWhereCategory(DatabaseContext.getDBObject(1), cat_id);

        try {
                FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
                feedCategoryModuleDTO = null;

                if(feedCategorymoduleDTOS != null) {
                    for(int j = 0; j < feedCategorymoduleDTOS.size(); j++) {

                        FeedCategoryModuleDTO feedCategoryModuleDTO1 = feedCategorymoduleDTOS.get(j);

                        String category_ID = feedCategoryModuleDTO1.getCategory_id();
                        feedcategoryId.add(category_ID);

                        String category_Name = feedCategoryModuleDTO1.getCategory_name();
                        feedCategoryName.add(category_Name);

                        String module_ID = feedCategoryModuleDTO1.getModule_id();
                        feedmoduleId.add(module_ID);

                        String module_Name = feedCategoryModuleDTO1.getModule_name();
                        feedModuleName.add(module_Name);
                        System.out.println("_____ Module Name in get Data____ : "+module_Name);

                        String module_image = feedCategoryModuleDTO1.getModule_image();
                        feedModuleImage.add(module_image);


                        feedCategorymoduleDTOArrayList.add(feedCategoryModuleDTO1);
                    }
                }
                System.out.println("_______After Where feedCategorymoduleDTOArrayList_____: "+feedCategorymoduleDTOArrayList.size());
                // Creates a new adapter on each call over feedCategorymoduleDTOArrayList, with
                // module_cardview_item as the row layout; if listview is still null, the exception
                // is caught and printed.
                sampleAdapter = new SampleAdapter(getActivity(), R.layout.module_cardview_item, feedCategorymoduleDTOArrayList);
                listview.setAdapter(sampleAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public CardView getCardView() {
        return cardView;
    }
}
