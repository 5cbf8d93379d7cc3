/*
 * Shared constants for the app: file names for cached data, request and permission codes checked
 * in activity and permission callbacks, timing values, notification channel strings and period
 * labels. It also builds navigation drawer titles: navTitleList reads stored language labels from
 * the database and falls back to a bundled string array for each empty label, and
 * prepareNavMenuList turns those titles into menu models in the same order.
 */
package com.cyvelix.asd.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.LanguageLabelsDAO;
import com.cyvelix.asd.dao.NavigationMenuModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.LanguageLabelsDTO;

import java.util.ArrayList;
import java.util.List;

public class Constants
{
    /**
     * Names of files that hold offline data, a temporary image and cached history and builder
     * responses.
     */
    public static final String OFFLINE_DATA_FILE = "offLineData_asd.dat";
    public static final String TEMPORARY_FILE = "temp_image_asd.JPEG";
    public static final String HISTORY_FILE = "HistoryResponse_asd.txt";
    public static final String BUILDER_FILE_NAME = "BuilderResponse_asd.txt";

    public static final String HISTORY_FILE1 = "HistoryResponse_asd_seed.txt";
    public static final String Purpose_HISTORY_FILE1 = "purpose_HistoryResponse_asd_seed.txt";


    /**
     * Request codes are compared against requestCode in results, so codes handled by the same
     * screen must stay distinct. REQUEST_CAMERA and PERMISSIONS_REQUEST_LOCATION both equal 1, and
     * can be told apart only by which callback receives them.
     */
    public static final int REQUEST_CODE_CAMERA = 111;
    public static final int REQUEST_CODE_LIBRARY = 222;
    public static final int REQUEST_CODE_VIDEO = 333;
    public static final int REQUEST_CODE_CAPTURE_VIDEO = 444;
    public static final int REQUEST_CODE_AUDIO = 666;
    public static final int REQUEST_CODE_THREE_D = 121;

    public static final int REQUEST_CODE_VIDEO_LIBRARY = 555;
    public static final int REQUEST_CODE_AUDIO_LIBRARY = 777;

    public static final int REQUEST_CODE_CATEGORIES_SEARCH = 1111;
    public static final int REQUEST_CODE_PRODUCTS_SEARCH = 2222;
    public static final int REQUEST_CODE_CART_LIST = 3333;

    public static final int PERMISSIONS_REQUEST_WRITE_STORAGE = 888;
    public static final int PERMISSIONS_REQUEST_READ_STORAGE = 999;
    public static final int PERMISSIONS_REQUEST_LOCATION = 1;


    public static final int STATUS_CODE = 0x000000C9;

    public static final int PULL_TO_REFRESH_TIME = 1;

    /**
     * Not final, so any code can change this value at runtime and every later reader sees the
     * change.
     */
    public static long PULL_TO_REFRESH_TIME_OUT = 100;
    public static final int REQUEST_CAMERA = 1;
    public static final int SELECT_FILE = 0;
    public static final int RESULT_PICK_CONTACT = 101;
    public static final int SMS_CODE = 0x000003E8;
    public static final int TELEGRAM_CODE = 0x00000BB8;
    public static final int WHATSAPP_CODE = 0x000007D0;
    public static final int bannerAutoScrollTimer = 5000;

    public static final int SPLASH_TIME_OUT = 500;
    public static final int READ_SMS = 0x00000FA0;

    public static final int READ_SMSRECEIVE_SMS = 0x00001E14;
    public static final int PERMISSIONS_FINE_LOCATION = 22;
    public static final int READ_EXTERNAL_STORAGE = 0x00000021;
    public static final int WRITE_EXTERNAL_STORAGE = 0x0000002C;


    /**
     * Android ties a notification channel's user settings to its ID, so changing this value
     * creates a separate channel.
     */
    public static final String CHANNEL_ID = "my_channel_01";


    public static final String CHANNEL_NAME = "Simplified Coding Notification";
    public static final String CHANNEL_DESCRIPTION = "www.simplifiedcoding.net";
    public static final String CHANNEL_ID_start_day = "Notification Channel";

    /**
     * Labels for the time ranges a user can choose.
     */
    public final static String WEEK = "Week";
    public final static String MONTH = "Month";
    public final static String YEAR = "Year";
    public final static String THREE_YEARS = "3 Years";
    public final static String ONE_MONTH = "1 Month";
    public final static String THREE_MONTHS = "3 Months";


    public static final String CROPS_DATA = "Crops data";


    /**
     * Rebuilt from scratch on each navTitleList call; the list returned by an earlier call keeps
     * its old contents.
     */
    private static List<String> navMenuTitleList;




    public static List<String> navTitleList(Context context)
    {
        navMenuTitleList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Labels are read from database object 1 and only the first row is used, so that table
        // must hold at least one row or get(0) throws.
        ArrayList<LanguageLabelsDTO> langaugeLabelsList = LanguageLabelsDAO.getInstance().getLanguageLabelsList(DatabaseContext.getDBObject(1));

        // Each of the five titles uses the stored label when it is non-empty and otherwise the
        // entry at the same index of navigation_titles_with_cornseed_dashboard. The order is
        // profile, history, travel, settings, dashboard, so the array needs at least five entries.
        if(!TextUtils.isEmpty(langaugeLabelsList.get(0).getProfile())) {

            navMenuTitleList.add(langaugeLabelsList.get(0).getProfile());

        }
        else
        {

            navMenuTitleList.add(context.getResources().getStringArray(R.array.navigation_titles_with_cornseed_dashboard)[0]);


        }
        if(!TextUtils.isEmpty(langaugeLabelsList.get(0).getHistory())) {

            navMenuTitleList.add(langaugeLabelsList.get(0).getHistory());

        }
        else
        {

            navMenuTitleList.add(context.getResources().getStringArray(R.array.navigation_titles_with_cornseed_dashboard)[1]);


        }
        if(!TextUtils.isEmpty(langaugeLabelsList.get(0).getTravel())) {

            navMenuTitleList.add(langaugeLabelsList.get(0).getTravel());

        }
        else
        {

            navMenuTitleList.add(context.getResources().getStringArray(R.array.navigation_titles_with_cornseed_dashboard)[2]);


        }
        if(!TextUtils.isEmpty(langaugeLabelsList.get(0).getSettings())) {

            navMenuTitleList.add(langaugeLabelsList.get(0).getSettings());

        }
        else
        {

            navMenuTitleList.add(context.getResources().getStringArray(R.array.navigation_titles_with_cornseed_dashboard)[3]);


        } if(!TextUtils.isEmpty(langaugeLabelsList.get(0).getDashboard())) {

            navMenuTitleList.add(langaugeLabelsList.get(0).getDashboard());

        }
        else
        {

            navMenuTitleList.add(context.getResources().getStringArray(R.array.navigation_titles_with_cornseed_dashboard)[4]);


        }
        return navMenuTitleList;

    }

    /**
     * One model is created per title, keeping the input order; an empty list gives an empty
     * result.
     */
    public static List<NavigationMenuModel> prepareNavMenuList(List<String> mNavTitleList) {
        /*
         * Preparing the list data.
         */
        List<NavigationMenuModel> menuModelist = new ArrayList<>();
        for(int listCount = 0; listCount< mNavTitleList.size(); listCount++){
            NavigationMenuModel menuModel = new NavigationMenuModel();
            menuModel.setItemName(mNavTitleList.get(listCount));
            menuModelist.add(menuModel);
        }
        return menuModelist;
    }

}
