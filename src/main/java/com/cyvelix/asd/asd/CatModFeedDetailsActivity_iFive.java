/*
 * Shows one swipeable feed detail per page, loaded from the local database according to the "from"
 * extra (dashboard filter by category and module, saved list or shared list). Each source writes
 * its own preference marker. The pager then opens at the passed position, and a stored open
 * counter is raised. For the first three counted opens, and only when there is more than one page,
 * a delayed swipe hint toast is shown, with a tilt animation when the start page is the last one.
 */
package com.cyvelix.asd.asd;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FeedsViewPagerAdapter_ifive;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.utils.CommonMethods_ifive;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

public class CatModFeedDetailsActivity_iFive extends AppCompatActivity
{
    /**
     * Stays 0 unless the extras carry a non-empty coming_from value, so the pager opens on the
     * first page by default.
     */
    private int feedDetailsPosition;

    public ViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList,feedsDetailsArrayList_save,feedsDetailsArrayList_save_share;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details_ifive);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Clearing the translucent flag and adding the bar-background flag is what lets
        // setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = CatModFeedDetailsActivity_iFive.this.getWindow();
            window.getDecorView().setSystemUiVisibility(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(CatModFeedDetailsActivity_iFive.this, R.color.status_bar_color_feeds_details_page));
            }
        }

        // Runs after viewPager is found, because it sets the adapter and current item on it.
        settingViewPagerAdapter();

    }

    private void settingViewPagerAdapter() {




        Bundle bundle = getIntent().getExtras();
        // With no extras the method returns before the adapter is set or the open counter is
        // raised.
        if (bundle == null)
            return;
        if (bundle.getString(getString(R.string.from)) != null)
        {
            String fromList = bundle.getString(getString(R.string.from));
            String category_ID = bundle.getString("cat_id", null);
            // Both ids default to null, and Integer.parseInt(null) throws NumberFormatException,
            // so the dashboardList case needs both extras.
            String module_ID = bundle.getString("mod_id", null);

            // fromList is non-null here because of the check above; an unlisted value matches no
            // case and leaves the list unset.
            switch (fromList)
            {
                case "dashboardList":
                    feedsDetailsArrayList= FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0),
                            Integer.parseInt(category_ID), Integer.parseInt(module_ID));
                    // Each branch writes a preference whose key and value are the same string
                    // resource, marking which list was opened.
                    PreferenceConnector.writeString(CatModFeedDetailsActivity_iFive.this, getString(R.string.notification), getString(R.string.notification));
                    break;
                case "savedList":
                    feedsDetailsArrayList=FeedsDAO.getInstance().getSavedRecords(DatabaseContext.getDBObject(0));
                    PreferenceConnector.writeString(CatModFeedDetailsActivity_iFive.this, getString(R.string.saved_list), getString(R.string.saved_list));
                    break;
                case "sharedList":
                    feedsDetailsArrayList=FeedsDAO.getInstance().getSharedRecords(DatabaseContext.getDBObject(0));
                    PreferenceConnector.writeString(CatModFeedDetailsActivity_iFive.this,getString(R.string.shared_list),getString(R.string.shared_list));
                    break;
            }

            FeedsViewPagerAdapter_ifive adapter = new FeedsViewPagerAdapter_ifive(CatModFeedDetailsActivity_iFive.this,getSupportFragmentManager(),feedsDetailsArrayList);

                viewPager.setAdapter(adapter);

            if (!TextUtils.isEmpty(bundle.getString(getString(R.string.coming_from))))
            {
                // getInt returns 0 when the position key is absent.
                feedDetailsPosition = bundle.getInt(getString(R.string.position));
            }
        }
        viewPager.setCurrentItem(feedDetailsPosition);
        System.out.println("______feedDetailsPosition ______ : "+feedDetailsPosition);
        // The counter defaults to 0, so the first counted open stores 1.
        int swipe_count=PreferenceConnector.readInteger(CatModFeedDetailsActivity_iFive.this,this.getString(R.string.swipe_count),0);
        System.out.println("______swipecount before ++ ______ : "+swipe_count);
        swipe_count++;
        System.out.println("______swipecount++ ______ : "+swipe_count);

        PreferenceConnector.writeInteger(CatModFeedDetailsActivity_iFive.this,this.getString(R.string.swipe_count),swipe_count);

        // Re-reads the value just written. Opens 1 to 3 give sc 1 to 3 and can show the hint; the
        // fourth gives 4 and skips it.
        int sc =PreferenceConnector.readInteger(CatModFeedDetailsActivity_iFive.this,this.getString(R.string.swipe_count),0);
        // the list stays unset when no known source list was passed
        if(feedsDetailsArrayList != null && feedsDetailsArrayList.size()>1 && sc<=3)
        {
            try {
                // A Handler built with no looper uses the current thread's, here the main thread,
                // so the runnable runs on the UI thread 250 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With 5 feeds, a start position of 4 equals the last index 4 and takes
                        // this branch.
                        if(feedDetailsPosition==feedsDetailsArrayList.size()-1)
                        {
                            // Only on the last page the pager tilts by -30 degrees, then turns
                            // back flat; both branches show the same toast.
                            viewPager.setRotationY(-30);
                            viewPager.animate().rotationY(0);

                            try {
                                // Toast errors are caught and printed so they cannot stop the
                                // activity.
                                CommonMethods_ifive.getToast(CatModFeedDetailsActivity_iFive.this,getString(R.string.swipe_right));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            try {
                                CommonMethods_ifive.getToast(CatModFeedDetailsActivity_iFive.this,getString(R.string.swipe_right));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },250);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour, which finishes this activity.
        super.onBackPressed();


    }

}
