/*
 * Shows the knowledge screen: a swipeable pager of feed-category cards and two animated quiz-score
 * progress bars. On view creation it requests the category list from the server when a network is
 * available, and otherwise builds the screen straight from the local database. A server reply
 * containing a "module" key goes through FeedCategoryParser, then categoryMethod reads the
 * categories and the scoreboard back from the local database and rebuilds the pager. Score bars
 * animate on a background thread that posts each step to a Handler, and a per-bar animation id
 * stops older runs when a newer one starts.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.CardFragmentPagerAdapter;
import com.cyvelix.asd.adapters.FeedModuleAdapter;
import com.cyvelix.asd.adapters.FeedModuleListviewAdapter;
import com.cyvelix.asd.adapters.ShadowTransformer;
import com.cyvelix.asd.dao.FeedCategoryDAO;
import com.cyvelix.asd.dao.ScoreBoardDAO;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.FeedCategoryDTO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.dto.ScoreBoardDTO;
import com.cyvelix.asd.jsonbuilders.SettingsJsonBuilder;
import com.cyvelix.asd.jsonparsers.FeedCategoryParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryFragment111 extends BaseFragment implements View.OnClickListener, JsonResponse {

    ViewPager viewPager;
    private FragmentTransaction fragmentTransaction;
    private Footer footer;
    private ImageButton backArrowIB, menuIB;
    private FragmentManager fragmentManager;
    LinearLayout no_quiz_LL, score_layout, available_cat_mod_LL, add_ques_layout_summary, summary_layout, Questions_layout, Welcome_layout, no_categories_modules_availble_LL, radiobuttons_layout, module_cards_LL;
    TextView ok_BTN, score_TV, orientation_quiz_score_TV, timeline_quiz_score_TV, no_quiz_ok_BTN, question_TV, error_msg_TV, ques_number_TV, hint_text_TV;
    public static TextView noModuleTV;
    private TextView titleTV;
    SharedPreferences sharedpreferences;
    AlertDialog quizDialog;
    String[] val = {"English", "Hindi", "Telugu", "Tamil", "Kannada"};
    Typeface font;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
    ListView list;
    ImageView hint_icon;
    public static GridView listview;
    public static FeedModuleListviewAdapter adapter1;

    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<FeedCategoryDTO>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<FeedCategoryDTO>();
    ArrayList<String> feedCategoryName = new ArrayList<String>();
    ArrayList<String> feedcategoryId = new ArrayList<String>();
    ArrayList<String> feedcategoryImage = new ArrayList<String>();
    ArrayList<String> feedcategory_certificatePath = new ArrayList<String>();
    ArrayList<String> feedcategory_totalScore = new ArrayList<String>();
    ArrayList<String> feedmoduleId = new ArrayList<String>();
    ArrayList<String> feedModuleName = new ArrayList<String>();
    ArrayList<String> feedModuleImage = new ArrayList<String>();
    ArrayList<String> feedModuleTotalFeeds = new ArrayList<String>();
    ArrayList<String> feedModuleUnreadFeeds = new ArrayList<String>();
    ArrayList<String> feedModuleLastUpdated = new ArrayList<String>();
    ArrayList<String> feedModuleTotalScore = new ArrayList<String>();
    ArrayList<String> feedModuleQuesCount = new ArrayList<String>();
    ArrayList<String> feedModuleQuesStatus = new ArrayList<String>();
    ArrayList<ScoreBoardDTO> scoreBoardDTOS = new ArrayList<ScoreBoardDTO>();

    public Typeface robotoThinFont;
    public Typeface robotoLightFont;
    public Typeface robotoBoldFont;

    ArrayList<String> feedCompanyId = new ArrayList<String>();

    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_feeds_modulewise_unread;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;

    //***********/ Quiz Paramaters ***************//

    boolean Submit_btn = false;

    FloatingActionButton proceed_fab;
    ArrayList<String> quesArrList = new ArrayList<String>();
    ArrayList<String> ques_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_set_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_category_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_module_id_ArrList = new ArrayList<String>();
    ArrayList<String> ques_hint_ArrList = new ArrayList<String>();
    ArrayList<String> ques_correct_answer_ArrList = new ArrayList<String>();
    ArrayList<String> answers_ArrList = new ArrayList<String>();
    ArrayList<String> selected_answers_id_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_id_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<String>();

    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<QuestionsDTO>();
    ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<QuestionsAnswersDTO>();

    Button submit_BTN;
    RadioButton rb, rb_selected;
    int quesNumber = 0;
    RadioGroup rg;

    String Question_id = "";
    QuestionsDTO questionsDTO = new QuestionsDTO();
    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();

    boolean validation_bool = false;
    int TotalScore = 0;
    ArrayList<String> indivitual_score_ArrayList = new ArrayList<String>();
    public static int catid, Company_id;


    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<FeedCategoryModuleDTO>();
    public static ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<FeedCategoryModuleDTO>();
    public FeedModuleAdapter adapter;

    public TextView modules_text_TV;
    ProgressBar timeline_score_progressbar, orientation_score_progressbar;
    int timeline_progressbar_pStatus = 0;
    int orientation_progressbar_pStatus = 0;
    /**
     * Volatile because the worker threads read these ids while the UI thread increments them. Each
     * new animation run takes the next id, and a run keeps going only while its captured id still
     * matches.
     */
    private volatile int timeline_anim_id = 0, orientation_anim_id = 0;
    /**
     * Created when the fragment is constructed, so posts land on that thread's looper. The posted
     * steps touch views, so that thread has to be the UI thread.
     */
    private Handler handler = new Handler();

    public CategoryFragment111() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialzeAnalytics(getString(R.string.category_screen));
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.category_fragment, container, false);
    }


// Get views from inflated xml

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout comes from getLayoutView, so a subclass that overrides it changes the
        // inflated layout here as well.
        View view = getLayoutView(inflater, container);

        // The three typefaces are loaded from assets every time the view is created.
        robotoThinFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Thin.ttf");
        robotoLightFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        robotoBoldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-bold.ttf");

        // The title, footer, back arrow, menu button and drawer belong to the host activity's
        // layout, not to this fragment's view, so they are looked up through the activity. Each
        // one is reconfigured for this screen: footer and back arrow hidden, menu visible, drawer
        // unlocked.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        FilterFragment_iFive.loadBack = false;
        titleTV.setText(getResources().getString(R.string.knowledge));
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        backArrowIB.setOnClickListener(this);
        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        viewPager = (ViewPager) view.findViewById(R.id.category_viewPager);


        timeline_score_progressbar = (ProgressBar) view.findViewById(R.id.timeline_score_progressbar);
        timeline_quiz_score_TV = (TextView) view.findViewById(R.id.timeline_quiz_score_TV);
        orientation_score_progressbar = (ProgressBar) view.findViewById(R.id.orientation_score_progressbar);
        orientation_quiz_score_TV = (TextView) view.findViewById(R.id.orientation_quiz_score_TV);


        // When online, nothing is drawn from the database until the server replies. When offline,
        // categoryMethod renders whatever is already stored and no request is made.
        if((CommonMethods.isNetworkAvailable(activity))){
            hitService();
        }else{
            categoryMethod();
        }
        return view;

    }
    /**
     * Animates the timeline bar from 0 up to score, one percent every 20 ms, so a score of 75
     * takes about 1.5 seconds. Calling it again bumps timeline_anim_id, which ends the previous
     * run's loop and makes its already-queued posts return without drawing.
     */
    public void timeline_ProgressScore(final String score) {

            // The bar and its stored status are reset on the calling thread before the worker
            // starts, so a new run always begins from 0.
            timeline_score_progressbar.setProgress(0);
            timeline_progressbar_pStatus = 0;
            final int anim_id = ++timeline_anim_id;

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int pStatus = 0;
                        // The score is parsed on every pass. Text such as "null" or "" throws
                        // NumberFormatException here, and the outer catch ends the thread without
                        // drawing any step.
                        while (pStatus < Integer.parseInt(score) && anim_id == timeline_anim_id) {

                            pStatus += 1;
                            final int progress = pStatus;

                            handler.post(new Runnable() {
                                @Override
                                public void run() { //Do something with UI
                                    // Posts queued by an older run can still be waiting in the
                                    // handler queue after a newer run starts. This check drops
                                    // them so they cannot overwrite the newer progress.
                                    if (anim_id != timeline_anim_id) {
                                        return;
                                    }
                                    timeline_progressbar_pStatus = progress;
                                    timeline_score_progressbar.setProgress(progress);
                                    timeline_quiz_score_TV.setText(progress + "%");
                                }
                            });

                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            t.start();

        // Runs right after the thread starts and does not wait for it. For "null", empty or "0"
        // the bar is set to 0 directly, because the loop draws nothing in those cases.
        if(score.equalsIgnoreCase("null") || score.equalsIgnoreCase("") || score.equalsIgnoreCase("0")){
            timeline_score_progressbar.setProgress(Integer.parseInt("0"));
        }
    }

    /**
     * Same stepping as timeline_ProgressScore, but it uses its own id counter and views, so the
     * two bars animate independently and do not cancel each other.
     */
    public void orientation_ProgressScore(final String score) {

        orientation_score_progressbar.setProgress(0);
        orientation_progressbar_pStatus = 0;
        final int anim_id = ++orientation_anim_id;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int pStatus = 0;
                    while (pStatus < Integer.parseInt(score) && anim_id == orientation_anim_id) {

                        pStatus += 1;
                        final int progress = pStatus;
                        handler.post(new Runnable() {
                            @Override
                            public void run() { //Do something with UI
                                if (anim_id != orientation_anim_id) {
                                    return;
                                }
                                orientation_progressbar_pStatus = progress;
                                orientation_score_progressbar.setProgress(progress);
                                orientation_quiz_score_TV.setText(progress + "%");
                            }
                        });

                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        t.start();

        // Handles the same non-numeric and zero scores as the timeline bar and leaves this bar at
        // 0.
        if(score.equalsIgnoreCase("null") || score.equalsIgnoreCase("") || score.equalsIgnoreCase("0")){
            orientation_score_progressbar.setProgress(Integer.parseInt("0"));
        }
    }

    /**
     * Returns an unrounded float. For example, 2 dp at density 3.0 gives 6.0 px, which is used
     * below as the pager card elevation base.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Splits spacing between neighbouring grid items so every gap stays equal while each item's
     * own offsets differ by column. Integer division truncates the per-column shares.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes items fill rows left to right, so the column is the adapter position modulo
            // the span count.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Worked example with spanCount 3 and spacing 12: column 0 gets left 12 and right
                // 4, column 1 gets 8 and 8, column 2 gets 4 and 12. Adjacent shares add up to 12
                // and both outer edges also get 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing here; the bottom spacing on every item
                // separates the rows below it.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 12 give columns 0, 1, 2 left offsets of
                // 0, 4, 8 and right offsets of 8, 4, 0. The outer edges stay flush and inner gaps
                // are still 12.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing instead of bottom spacing, so there is no
                // gap above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Rebuilds the screen from the local database. It can run twice in one visit (offline path,
     * then a later server reply), so the parallel lists are cleared first to keep them from
     * growing with duplicates.
     */
    public void categoryMethod(){

            feedCategoryDTOS.clear();
            feedcategoryId.clear();
            feedCategoryName.clear();
            feedcategoryImage.clear();
            feedcategory_certificatePath.clear();
            feedcategory_totalScore.clear();
            scoreBoardDTOS.clear();

            // Both reads use the same DatabaseContext object; what 1 selects is defined there.
            feedCategoryDTOS = FeedCategoryDAO.getInstance().getFeedCategory(DatabaseContext.getDBObject(1));


        scoreBoardDTOS = ScoreBoardDAO.getInstance().getScoreBoardAll(DatabaseContext.getDBObject(1));

        // With no scoreboard rows, both bars are explicitly animated to 0, which resets them and
        // draws no steps.
        if(scoreBoardDTOS.size() == 0){
            timeline_ProgressScore("0");
            orientation_ProgressScore("0");
        }else{
            // Every row restarts both animations. Each restart bumps the animation id and cancels
            // the one before it, so only the last row's scores end up shown.
            for(int j = 0; j < scoreBoardDTOS.size(); j++){
                ScoreBoardDTO scoreBoardDTO = scoreBoardDTOS.get(j);

                scoreBoardDTO.getTimeline_score();

                timeline_ProgressScore(scoreBoardDTO.getTimeline_score());
                orientation_ProgressScore(scoreBoardDTO.getOrientation_score());


            }
        }

        try {

            // With no stored categories, only a toast is shown and the pager keeps whatever
            // adapter it already had.
            if(feedCategoryDTOS.size() == 0){
                CommonMethods.getToastMessage(activity, "Feeds will arrive shortly");
            }else{

                // The id, name, image, certificate-path and total-score lists are filled in the
                // same order, so index i in each refers to the same category. The pager adapter
                // relies on that alignment.
                feedCategoryDTOArrayList.clear();
                for (int zz = 0; zz < feedCategoryDTOS.size(); zz++) {
                    FeedCategoryDTO feedCategoryDTO = feedCategoryDTOS.get(zz);

                    feedCategoryDTO.getCategory_id();
                    feedcategoryId.add(feedCategoryDTO.getCategory_id());

                    feedCategoryDTO.getCategory_name();
                    feedCategoryName.add(feedCategoryDTO.getCategory_name());

                    System.out.println("_____ Category Name in Certificate Path____ : " + feedCategoryDTO.getCategory_cetificate_path());

                    feedCategoryDTO.getCategory_image();
                    feedcategoryImage.add(feedCategoryDTO.getCategory_image());

                    feedcategory_certificatePath.add(feedCategoryDTO.getCategory_cetificate_path());

                    feedcategory_totalScore.add(feedCategoryDTO.getCategory_total_score());


                    feedCategoryDTOArrayList.add(feedCategoryDTO);


                }

                // The page count is the number of names, which equals the length of each parallel
                // list because all of them are appended in the same loop.
                CardFragmentPagerAdapter cardFragmentPagerAdapter = new CardFragmentPagerAdapter(
                        getChildFragmentManager(), dpToPixels(2, activity), feedCategoryName.size(),
                        feedcategoryId, feedCategoryName, feedcategoryImage, feedcategory_certificatePath, feedcategory_totalScore);

                // The transformer receives both the pager and the adapter, and scaling is enabled
                // before it is installed.
                ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(viewPager, cardFragmentPagerAdapter);
                fragmentCardShadowTransformer.enableScaling(true);

                viewPager.setAdapter(cardFragmentPagerAdapter);
                viewPager.setPageTransformer(false, fragmentCardShadowTransformer);
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them while swiping.
                viewPager.setOffscreenPageLimit(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike dpToPixels, this goes through TypedValue and rounds to the nearest whole pixel.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    // Hit the category service methods
    public void hitService(){
        // Checks the network again because hitService is public and can be called from paths other
        // than onCreateView.
        if (CommonMethods.isNetworkAvailable(activity)) {
            // Missing preferences fall back to an empty token and user id 0, and the request is
            // sent anyway with those values.
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
            // The access token is appended directly to the end of the category URL, and the user
            // id goes into the JSON body built by SettingsJsonBuilder. This fragment is the
            // callback, so the result arrives in jsonObjectResponse or errorResponse.
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity, SettingsJsonBuilder.categoryJsonBuilder(userId), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url) + accessToken, getResources().getString(R.string.loading_text)));

            System.out.println("Category API Service  : " + getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url));

        } else {
            CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
        }
    }
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        // The dialog comes from the request layer and may be null, so it is dismissed only when
        // present.
        if (dialog != null)
            dialog.dismiss();
        System.out.println("Response : " + response);

            // Only a reply carrying a "module" key is parsed and rendered. Any other reply leaves
            // the screen unchanged, with an empty pager on a first load.
            if(response.has("module")) {
                FeedCategoryParser.categoryJsonParser(response);
                categoryMethod();
            }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        System.out.println("Response error : " + error);
        if (dialog != null)
            dialog.dismiss();
        CommonMethods.displayErrorToast(error, activity);
    }
}
