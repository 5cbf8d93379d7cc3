/*
 * Shows feed categories as a swipeable card carousel, above two animated quiz-score bars. On
 * creation, if the network is up, it posts a category request through Volley. Otherwise it goes
 * straight to the local database. A reply containing "module" is handed to FeedCategoryParser, and
 * the screen is then rebuilt from the database by categoryMethod, so both paths end in the same
 * rendering code. The score bars are animated by worker threads that post each step to a
 * main-thread Handler. A per-bar generation counter lets a newer animation cancel an older one.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class CategoryFeedsActivity extends BaseActivity implements View.OnClickListener, JsonResponse {

    public static FeedModuleListviewAdapter adapter1;
    public static GridView listview;
    Typeface font;
    public TextView modules_text_TV;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    String[] val = {"English", "Hindi", "Telugu", "Tamil", "Kannada"};
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    SharedPreferences sharedpreferences;
    private ImageButton backArrowIB;
    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();
    ArrayList<String> feedCategoryName = new ArrayList<>();
    ArrayList<String> feedcategoryId = new ArrayList<>();
    ArrayList<String> feedcategoryImage = new ArrayList<>();
    ArrayList<String> feedcategory_certificatePath = new ArrayList<>();
    ArrayList<String> feedcategory_totalScore = new ArrayList<>();
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;
    ArrayList<String> feedmoduleId = new ArrayList<>();
    ArrayList<String> feedModuleName = new ArrayList<>();
    ArrayList<String> feedModuleImage = new ArrayList<>();
    ArrayList<String> feedModuleTotalFeeds = new ArrayList<>();
    ArrayList<String> feedModuleUnreadFeeds = new ArrayList<>();
    ArrayList<String> feedModuleLastUpdated = new ArrayList<>();
    ArrayList<String> feedModuleTotalScore = new ArrayList<>();
    ArrayList<String> feedModuleQuesCount = new ArrayList<>();
    ArrayList<String> feedModuleQuesStatus = new ArrayList<>();
    public static int catid, Company_id;
    public static ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<>();
    public static TextView noModuleTV;
    ArrayList<ScoreBoardDTO> scoreBoardDTOS = new ArrayList<>();
    ArrayList<String> feedCompanyId = new ArrayList<>();
    LinearLayout module_cards_LL, available_cat_mod_LL;
    private ImageButton menuIB;
    private TextView titleTV;
    TextView orientation_quiz_score_TV, score_TV, timeline_quiz_score_TV, error_msg_TV;
    ViewPager viewPager;
    ProgressBar timeline_score_progressbar, orientation_score_progressbar;
    private Footer footer;
    public Typeface robotoThinFont, robotoLightFont, robotoBoldFont;
    ListView list;
    LinearLayout Welcome_layout, Questions_layout, radiobuttons_layout, summary_layout,
            add_ques_layout_summary, no_quiz_LL, score_layout,no_categories_modules_availble_LL;
    RadioGroup rg;
    RadioButton rb, rb_selected;
    FloatingActionButton proceed_fab;
    TextView question_TV, ques_number_TV;
    AlertDialog quizDialog;
    TextView ok_BTN, no_quiz_ok_BTN;
    Button submit_BTN;
    ImageView hint_icon;
    TextView hint_text_TV;
    boolean Submit_btn = false;
    ArrayList<String> quesArrList = new ArrayList<>();
    ArrayList<String> ques_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_set_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_category_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_module_id_ArrList = new ArrayList<>();
    ArrayList<String> ques_hint_ArrList = new ArrayList<>();
    ArrayList<String> ques_correct_answer_ArrList = new ArrayList<>();
    ArrayList<String> answers_ArrList = new ArrayList<>();
    ArrayList<String> selected_answers_id_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_id_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<>();
    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
    ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
    int quesNumber = 0;
    String Question_id = "";

    QuestionsDTO questionsDTO = new QuestionsDTO();
    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
    boolean validation_bool = false;
    int TotalScore = 0;
    ArrayList<String> indivitual_score_ArrayList = new ArrayList<>();
    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();
    public FeedModuleAdapter adapter;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_feeds_modulewise_unread;
    int timeline_progressbar_pStatus = 0;
    int orientation_progressbar_pStatus = 0;
    /**
     * Generation counters for the two score animations. Each call increments one, and both the
     * worker loop and every posted update compare it with their captured copy, so only the latest
     * animation runs. volatile makes the main thread's increment visible to the worker's loop
     * check.
     */
    private volatile int timeline_anim_id = 0, orientation_anim_id = 0;
    /**
     * Built while the activity is constructed on the main thread, so this Handler binds to the
     * main Looper and posted runnables may touch views.
     */
    private Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialzeAnalytics(getString(R.string.category_screen));
        setContentView(R.layout.category_fragment);
        // Views must be bound before either branch below runs, because categoryMethod immediately
        // drives the pager and both progress bars.
        viewPager = (ViewPager)findViewById(R.id.category_viewPager);
        timeline_score_progressbar = (ProgressBar) findViewById(R.id.timeline_score_progressbar);
        timeline_quiz_score_TV = (TextView) findViewById(R.id.timeline_quiz_score_TV);
        orientation_score_progressbar = (ProgressBar) findViewById(R.id.orientation_score_progressbar);
        orientation_quiz_score_TV = (TextView) findViewById(R.id.orientation_quiz_score_TV);
        // Online, rendering waits for jsonObjectResponse, which calls categoryMethod. Offline,
        // cached rows are shown right away. After a failed request, errorResponse shows only a
        // toast and categoryMethod is not reached.
        if (CommonMethods.isNetworkAvailable(this)) {
            hitService();
        } else {
            categoryMethod();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. The intent flags NEW_TASK plus CLEAR_TASK then start
        // FFFeedsActivity as the only activity in a fresh task.
        super.onBackPressed();
        Intent downloadedModuleListing = new Intent(CategoryFeedsActivity.this, FFFeedsActivity.class);
        downloadedModuleListing.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        downloadedModuleListing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        downloadedModuleListing.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(downloadedModuleListing);
        finish();
    }

    /**
     * Counts the timeline bar up from 0 to the integer in s, one step every 20 ms. For example,
     * "75" posts 75 updates over about 1.5 s. Text that does not parse, such as "null" or "",
     * throws inside the worker. The exception is caught and printed, so the bar stays at the 0 set
     * below.
     */
    public void timeline_ProgressScore(String s){

        timeline_score_progressbar.setProgress(0);
        timeline_progressbar_pStatus = 0;
        // The increment happens before capture, so a thread started by an earlier call fails its
        // loop check on the next step and stops.
        final int anim_id = ++timeline_anim_id;
        // Counts the progress up to the score on a worker thread, updating the UI through the handler
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    int pStatus = 0;
                    // parseInt runs on every check, so invalid text throws on the very first one.
                    // A zero or negative score never enters the loop.
                    while (pStatus < Integer.parseInt(s) && anim_id == timeline_anim_id) {
                        pStatus += 1;
                        final int progress = pStatus;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops updates that an older animation queued before this call
                                // superseded it.
                                if (anim_id != timeline_anim_id) {
                                    return;
                                }
                                // The step is stored in timeline_progressbar_pStatus as well as
                                // shown on the bar and label.
                                timeline_progressbar_pStatus = progress;
                                timeline_score_progressbar.setProgress(progress);
                                timeline_quiz_score_TV.setText(progress + "");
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

        }).start();

        // This runs right after start() on the calling thread, not after the animation. For "0",
        // "" or "null" the worker posts nothing, so this only re-applies the zero set at the top.
        if(s.equalsIgnoreCase("null") || s.equalsIgnoreCase("") || s.equalsIgnoreCase("0")) {
            timeline_score_progressbar.setProgress(0);
        }
    }

    /**
     * Same scheme as timeline_ProgressScore, but with its own counter. The two bars therefore
     * animate together without cancelling each other.
     */
    public void orientation_ProgressScore(String s){

        orientation_score_progressbar.setProgress(0);
        orientation_progressbar_pStatus = 0;
        final int anim_id = ++orientation_anim_id;
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    int pStatus = 0;
                    while (pStatus < Integer.parseInt(s) && anim_id == orientation_anim_id) {
                        pStatus += 1;
                        final int progress = pStatus;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (anim_id != orientation_anim_id) {
                                    return;
                                }
                                orientation_progressbar_pStatus = progress;
                                orientation_score_progressbar.setProgress(progress);
                                orientation_quiz_score_TV.setText(progress + "");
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

        }).start();

        if(s.equalsIgnoreCase("null") || s.equalsIgnoreCase("") || s.equalsIgnoreCase("0")) {
            orientation_score_progressbar.setProgress(0);
        }
    }

    /**
     * Multiplies dp by the display density and does not round. For example, 2 dp at density 3.0
     * gives 6.0f. The result is passed as the pager adapter's second argument.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Rebuilds the carousel and score bars entirely from the local database. The category lists
     * are cleared first because this runs both on creation and after every successful response,
     * and leftover entries would duplicate cards.
     */
    public void categoryMethod(){
        feedCategoryDTOS.clear();
        feedcategoryId.clear();
        feedCategoryName.clear();
        feedcategoryImage.clear();
        feedcategory_certificatePath.clear();
        feedcategory_totalScore.clear();
        scoreBoardDTOS.clear();

        feedCategoryDTOS = FeedCategoryDAO.getInstance().getFeedCategory(DatabaseContext.getDBObject(1));
        scoreBoardDTOS = ScoreBoardDAO.getInstance().getScoreBoardAll(DatabaseContext.getDBObject(1));
        // With no score-board rows, both bars settle at 0.
        if(scoreBoardDTOS.size() ==0){
            timeline_ProgressScore("0");
            orientation_ProgressScore("0");
        }else {
            // Each row restarts both animations. Every restart cancels the previous one through
            // the generation counter, so only the last row's scores end up displayed.
            for (int i = 0; i < scoreBoardDTOS.size(); i++) {
                ScoreBoardDTO ms = scoreBoardDTOS.get(i);
                ms.getTimeline_score();
                timeline_ProgressScore(ms.getTimeline_score());
                orientation_ProgressScore(ms.getOrientation_score());
            }
        }
        try {
            // With no categories, the existing pager adapter is left untouched and only a toast
            // appears.
            if (feedCategoryDTOS.size() == 0) {
                CommonMethods.getToastMessage(CategoryFeedsActivity.this, "Feeds will arrive shortly");
            } else {
                feedCategoryDTOArrayList.clear();
                for (int i = 0; i < feedCategoryDTOS.size(); i++) {

                    FeedCategoryDTO ms = feedCategoryDTOS.get(i);
                    ms.getCategory_id();
                    feedcategoryId.add(ms.getCategory_id());
                    ms.getCategory_name();
                    feedCategoryName.add(ms.getCategory_name());
                    ms.getCategory_image();
                    feedcategoryImage.add(ms.getCategory_image());
                    feedcategory_certificatePath.add(ms.getCategory_cetificate_path());
                    System.out.println("***********certifcate path ********** : "+ms.getCategory_cetificate_path());
                    feedcategory_totalScore.add(ms.getCategory_total_score());
                    feedCategoryDTOArrayList.add(ms);
                }

                // The five string lists are parallel: index i in each describes the same category,
                // in database order. The count argument is their shared size.
                CardFragmentPagerAdapter pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                        dpToPixels(2, this),feedCategoryName.size(),feedcategoryId,feedCategoryName,feedcategoryImage,feedcategory_certificatePath,feedcategory_totalScore);

                // The transformer is built from this pager and adapter and installed on the same
                // pager below. Scaling is enabled before it is used.
                ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(viewPager, pagerAdapter);
                fragmentCardShadowTransformer.enableScaling(true);

                viewPager.setAdapter(pagerAdapter);
                 viewPager.setPageTransformer(false, fragmentCardShadowTransformer);
                // Keeps up to three pages on each side of the current card alive, so neighbouring
                // cards are not rebuilt while swiping.
                viewPager.setOffscreenPageLimit(3);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Converts dp to whole pixels, rounding to the nearest integer. For example, 10 dp at density
     * 2.625 gives 26.25, which becomes 26.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }



    /**
     * Posts the category request. The access token is appended to the URL and the user id goes in
     * the JSON body. Network availability is checked again here because the method is public and
     * may be called on its own.
     */
    public void hitService() {
        if (CommonMethods.isNetworkAvailable(this)) {
            String access_Token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            // The user id is stored as an int and sent as a string. It is "0" when no id has been
            // saved.
            String userId = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            // The wall-clock time and epoch milliseconds are only printed for logging and are not
            // sent.
            String front_end_ends_API_hit_Time = df.format(new Date());
            System.out.println("_____Service hitting time in Mobile______ : "+front_end_ends_API_hit_Time);
            long e = System.currentTimeMillis();
            System.out.println("_____Service hiiting TIme in MS______ : "+e);

            // The loading text is passed to JsonRequest. Both callbacks receive a Dialog, which
            // they dismiss when it is non-null.
            VolleyInstance.getInstance(CategoryFeedsActivity.this).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(Request.Method.POST, CategoryFeedsActivity.this, SettingsJsonBuilder.categoryJsonBuilder(userId),
                            CategoryFeedsActivity.this, getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url) + access_Token, getResources().getString(R.string.loading_text)));
            System.out.println("Category API Service  : " + getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url));
        } else {
            CommonMethods.getToastMessage(CategoryFeedsActivity.this, getResources().getString(R.string.no_network_available));
        }
    }


    /**
     * Splits a fixed spacing among grid columns so that the gaps between neighbours equal spacing.
     * Each item's left and right offsets depend only on its column.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                // The division is integer arithmetic, evaluated left to right. For example, with
                // includeEdge, spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right
                // offsets of 30/10, 20/20 and 10/30. That gives 30 px at both outer edges and 30
                // px between neighbours (10+20, 20+10).
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges included, only the first row gets top spacing, and every item gets
                // bottom spacing, so each vertical gap is exactly spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives 0/20, 10/10 and 20/0. The outer edges get
                // nothing and inner gaps are still 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Rows after the first get top spacing, so there is none above the first row or
                // below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        if (dialog != null)
            dialog.dismiss();
        System.out.println("Response : " + response);


        if (response.has("module")) {
            FeedCategoryParser.categoryJsonParser(response);
            categoryMethod();
        }
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        System.out.println("Response error : " + error);
        if (dialog != null)
            dialog.dismiss();
        CommonMethods.displayErrorToast(error, this);
    }
}
