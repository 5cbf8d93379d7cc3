/*
 * Shows the user's feed categories as swipeable cards and animates two quiz-score bars, timeline
 * and orientation. On creation it either posts a category request through hitService or, with no
 * network, calls categoryMethod straight away. A reply carrying a "module" key goes to
 * FeedCategoryParser, and then categoryMethod runs. In every case the cards and scores are read
 * from the local database through the DAOs, not from the reply object. categoryMethod refills
 * index-aligned lists for CardFragmentPagerAdapter and starts the score animations, which run on
 * worker threads and post each step back through the shared Handler.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * Implements JsonResponse so the Volley wrapper can hand the category reply or error back to this
 * activity, which passes itself both as context and as the callback in hitService.
 */
public class ManagerCategoryFeedsActivity extends BaseActivity implements View.OnClickListener, JsonResponse {

    Typeface font;
    public Typeface robotoLightFont, robotoThinFont, robotoBoldFont;


    String[] val = {"English", "Hindi", "Telugu", "Tamil", "Kannada"};
    public TextView modules_text_TV;

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();
    ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();
    ArrayList<String> feedCategoryName = new ArrayList<>();
    ArrayList<String> feedcategoryId = new ArrayList<>();
    ArrayList<String> feedcategoryImage = new ArrayList<>();
    ArrayList<String> feedcategory_certificatePath = new ArrayList<>();
    ArrayList<String> feedcategory_totalScore = new ArrayList<>();
    ArrayList<String> feedmoduleId = new ArrayList<>();
    ArrayList<String> feedModuleName = new ArrayList<>();
    ArrayList<String> feedModuleImage = new ArrayList<>();
    ArrayList<String> feedModuleTotalFeeds = new ArrayList<>();
    ArrayList<String> feedModuleUnreadFeeds = new ArrayList<>();
    ArrayList<String> feedModuleLastUpdated = new ArrayList<>();
    ArrayList<String> feedModuleTotalScore = new ArrayList<>();

    ArrayList<String> feedModuleQuesCount = new ArrayList<>();
    ArrayList<String> feedModuleQuesStatus = new ArrayList<>();
    ArrayList<ScoreBoardDTO> scoreBoardDTOS = new ArrayList<>();
    ArrayList<String> feedCompanyId = new ArrayList<>();


    ViewPager viewPager;

    private ImageButton backArrowIB, menuIB;

    Button submit_BTN;
    TextView ok_BTN, ques_number_TV, score_TV, question_TV, error_msg_TV, no_quiz_ok_BTN;
    ProgressBar orientation_score_progressbar;
    TextView orientation_quiz_score_TV;
    LinearLayout no_quiz_LL;
    ProgressBar timeline_score_progressbar;
    TextView timeline_quiz_score_TV;
    AlertDialog quizDialog;

    FloatingActionButton proceed_fab;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_feeds_modulewise_unread;


    private TextView titleTV;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private Footer footer;


    int TotalScore = 0;

    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();
    public static ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<>();
    LinearLayout module_cards_LL;
    public static int Company_id;
    public static GridView listview;
    public static FeedModuleListviewAdapter adapter1;
    public FeedModuleAdapter adapter;
    LinearLayout available_cat_mod_LL;
    LinearLayout no_categories_modules_availble_LL;
    public static int catid;

    public static TextView noModuleTV;
    LinearLayout score_layout;
    ListView list;
    LinearLayout summary_layout, add_ques_layout_summary;
    /**
     * Created on the main thread when the activity is constructed, so runnables the animation
     * threads post here run on the UI thread, the only thread allowed to touch the bars and
     * labels.
     */
    private Handler handler = new Handler();
    int timeline_progressbar_pStatus = 0;
    int orientation_progressbar_pStatus = 0;
    /**
     * Generation counters for the two score animations. Each start bumps its counter, and any
     * worker loop or queued update holding an older value stops or is dropped. volatile makes a
     * bump done on the main thread visible to the worker thread testing its loop condition.
     */
    private volatile int timeline_anim_id = 0, orientation_anim_id = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialzeAnalytics(getString(R.string.category_screen));
        setContentView(R.layout.category_fragment);

        viewPager = (ViewPager) findViewById(R.id.category_viewPager);
        timeline_score_progressbar = (ProgressBar) findViewById(R.id.timeline_score_progressbar);
        timeline_quiz_score_TV = (TextView) findViewById(R.id.timeline_quiz_score_TV);

        orientation_score_progressbar = (ProgressBar) findViewById(R.id.orientation_score_progressbar);
        orientation_quiz_score_TV = (TextView) findViewById(R.id.orientation_quiz_score_TV);
        // Offline, the cached categories and scores are drawn at once. Online, nothing is drawn
        // until jsonObjectResponse calls categoryMethod, and an error reply leaves the pager
        // without an adapter.
        if (CommonMethods.isNetworkAvailable(ManagerCategoryFeedsActivity.this)) {
            hitService();
        } else {
            categoryMethod();
        }
    }

    /**
     * Replaces the whole task with ManagerFeedsActivity: NEW_TASK together with CLEAR_TASK removes
     * the existing activities before the feeds screen starts, so back from here lands on that
     * screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(ManagerCategoryFeedsActivity.this, ManagerFeedsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Animates the timeline bar from 0 up to the integer in value, one unit every 20 ms on a new
     * worker thread. For example, "45" gives 45 posted steps over roughly 0.9 s, leaving bar and
     * label at 45. Calling again cancels the earlier run through timeline_anim_id, so two threads
     * never keep driving the bar together.
     */
    public void timeline_ProgressScore(String value) {
        timeline_score_progressbar.setProgress(0);   // Main Progress
        timeline_progressbar_pStatus = 0;
        // Claims a new generation; a thread started by an earlier call sees the mismatch and
        // leaves its loop.
        final int anim_id = ++timeline_anim_id;
        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int pStatus = 0;
                    // value is parsed on every pass. "null" or "" throws NumberFormatException
                    // here, which the outer catch only logs, so no steps are posted.
                    while (pStatus < Integer.parseInt(value) && anim_id == timeline_anim_id) {
                        pStatus += 1;
                        final int progress = pStatus;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A step queued before a newer call started is discarded, so a
                                // stale run cannot overwrite the new run's progress.
                                if (anim_id != timeline_anim_id) {
                                    return;
                                }
                                timeline_progressbar_pStatus = progress;
                                timeline_score_progressbar.setProgress(progress);
                                timeline_quiz_score_TV.setText(progress + "");
                            }
                        });
                        try {
                            // Sleep for 20 milliseconds.
                            //Just to display the progress slowly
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
        // Runs on the calling thread right after the worker starts; for zero, empty or "null" the
        // bar is set back to 0, while the label keeps its previous text.
        if (value.equalsIgnoreCase("null") || value.equalsIgnoreCase("") || value.equalsIgnoreCase("0")) {
            timeline_score_progressbar.setProgress(0);
        }
    }

    /**
     * Same animation as timeline_ProgressScore, but driving the orientation bar and label with its
     * own counter, so the two bars animate independently and at the same time.
     */
    public void orientation_ProgressScore(String value) {
        orientation_score_progressbar.setProgress(0);   // Main Progress
        orientation_progressbar_pStatus = 0;
        final int anim_id = ++orientation_anim_id;
        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int pStatus = 0;
                    while (pStatus < Integer.parseInt(value) && anim_id == orientation_anim_id) {
                        pStatus += 1;
                        final int progress = pStatus;
                        // Update the progress bar and display the
                        //current value in the text view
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
                            // Sleep for 20 milliseconds.
                            //Just to display the progress slowly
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
        if (value.equalsIgnoreCase("null") || value.equalsIgnoreCase("") || value.equalsIgnoreCase("0")) {
            orientation_score_progressbar.setProgress(0);
        }
    }


    LinearLayout Welcome_layout;
    LinearLayout Questions_layout;
    LinearLayout radiobuttons_layout;

    TextView hint_text_TV;
    ImageView hint_icon;

    RadioGroup rg;
    RadioButton rb, rb_selected;
    /**
     * Converts dp to raw pixels without rounding, e.g. 2 dp at density 3.0 gives 6.0f.
     * categoryMethod passes this value to CardFragmentPagerAdapter.
     */
    public static float dpToPixels(final int dp, final Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Splits spacing among the cells of a grid with spanCount columns so that every gap between
     * neighbouring columns totals spacing.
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

            // With edges included: for spanCount 3 and spacing 30, columns 0, 1 and 2 get
            // left/right of 30/10, 20/20 and 10/30. Each inner gap sums to 30 and both outer sides
            // are 30. The first row also gets a top margin and every row a bottom one.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the same example gives 0/20, 10/10 and 20/0, leaving the outer
                // sides flush, and only rows after the first get space above. Integer division can
                // shift a share by a pixel when spacing is not a multiple of spanCount.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Rebuilds the screen from the local database: it clears the lists, loads categories and
     * scoreboard rows through the DAOs, starts the score animations and installs a fresh pager
     * adapter. Because the lists are cleared first, a second call replaces the cards instead of
     * appending duplicates.
     */
    public void categoryMethod() {
        feedCategoryDTOS.clear();
        feedcategoryId.clear();
        feedCategoryName.clear();
        feedcategoryImage.clear();
        feedcategory_certificatePath.clear();
        feedcategory_totalScore.clear();
        scoreBoardDTOS.clear();
        feedCategoryDTOS = FeedCategoryDAO.getInstance().getFeedCategory(DatabaseContext.getDBObject(1));


        scoreBoardDTOS = ScoreBoardDAO.getInstance().getScoreBoardAll(DatabaseContext.getDBObject(1));

        // With no scoreboard row both bars are animated to 0, which also cancels any animation
        // still running.
        if (scoreBoardDTOS.size() == 0) {
            timeline_ProgressScore("0");
            orientation_ProgressScore("0");
     } else {
            // Each row restarts both animations and each restart cancels the one before, so with
            // several rows the last row's scores are what end up shown.
            for (int i = 0; i < scoreBoardDTOS.size(); i++) {

                ScoreBoardDTO scoreBoardDTO = scoreBoardDTOS.get(i);
                scoreBoardDTO.getTimeline_score();
                timeline_ProgressScore(scoreBoardDTO.getTimeline_score());
                orientation_ProgressScore(scoreBoardDTO.getOrientation_score());
            }
        }

        try {
            // An empty category table only shows a toast; the pager keeps whatever adapter an
            // earlier call set.
            if (feedCategoryDTOS.size() == 0) {
                CommonMethods.getToastMessage(ManagerCategoryFeedsActivity.this, "Feeds will arrive shortly");
            } else {
                feedCategoryDTOArrayList.clear();
                // Each category's id, name, image, certificate path and total score go into the
                // parallel lists at the same index. That shared index is how the adapter matches
                // the fields of one card, so the lists must stay equal in length.
                for (int i = 0; i < feedCategoryDTOS.size(); i++) {

                    FeedCategoryDTO feedCategoryDTO = feedCategoryDTOS.get(i);
                    String categ_id = feedCategoryDTO.getCategory_id();
                    feedcategoryId.add(categ_id);
                    String categ_name = feedCategoryDTO.getCategory_name();
                    feedCategoryName.add(categ_name);
                    String categ_image = feedCategoryDTO.getCategory_image();
                    feedcategoryImage.add(categ_image);
                    String categ_cerificate_path = feedCategoryDTO.getCategory_cetificate_path();
                    feedcategory_certificatePath.add(categ_cerificate_path);
                    String categ_total_score = feedCategoryDTO.getCategory_total_score();
                    feedcategory_totalScore.add(categ_total_score);

                    feedCategoryDTOArrayList.add(feedCategoryDTO);
                }


                // Page count is the number of names; the 2 dp value in pixels is passed along with
                // the parallel lists.
                CardFragmentPagerAdapter mCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this), feedCategoryName.size(), feedcategoryId, 
                feedCategoryName, feedcategoryImage, feedcategory_certificatePath, feedcategory_totalScore);
                // The transformer is tied to both pager and adapter, with scaling on; it is
                // installed below with normal drawing order (false).
                ShadowTransformer mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
                mCardShadowTransformer.enableScaling(true);

                viewPager.setAdapter(mCardAdapter);
                viewPager.setPageTransformer(false, mCardShadowTransformer);
                // Keeps three pages on each side of the current one alive, so swiping among nearby
                // cards does not rebuild their fragments.
                viewPager.setOffscreenPageLimit(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	
    /**
     * Rounds the converted size to whole pixels, e.g. 10 dp at density 2.625 gives 26.25, which
     * becomes 26.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    SharedPreferences sharedpreferences;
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

    ArrayList<String> indivitual_score_ArrayList = new ArrayList<>();

    /**
     * No view id is handled; every click reaches the empty default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * After closing the loading dialog, only a reply containing a "module" key is handed to
     * FeedCategoryParser and then redrawn through categoryMethod. Any other reply leaves the
     * screen as it was.
     */
    @Override
    public void jsonObjectResponse(JSONObject jsonObject, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("Response : " + jsonObject);

        if (jsonObject.has("module")) {
            FeedCategoryParser.categoryJsonParser(jsonObject);
            categoryMethod();
        }
    }

    /**
     * Shows the Volley error as a toast after closing the dialog. categoryMethod is not called on
     * this path, so no cached data is drawn.
     */
    @Override
    public void errorResponse(VolleyError volleyError, Dialog dialog) {
        System.out.println("Response error : " + volleyError);
        if (dialog != null) {
            dialog.dismiss();
        }
        CommonMethods.displayErrorToast(volleyError, ManagerCategoryFeedsActivity.this);
    }
    
	/**
	 * Posts the category request for the stored user. The access token is appended to the common
	 * and category URL resources, and the body comes from categoryJsonBuilder with the user id.
	 * The loading text is given for the dialog that the callbacks dismiss.
	 */
	public void hitService() {
        if (CommonMethods.isNetworkAvailable(ManagerCategoryFeedsActivity.this)) {
            String accessToken = PreferenceConnector.readString(ManagerCategoryFeedsActivity.this, getResources().getString(R.string.access_token), "");
            // The user id is read as an int under "id"; with none saved it defaults to 0 and is
            // sent as "0".
            String userid = String.valueOf(PreferenceConnector.readInteger(ManagerCategoryFeedsActivity.this, "id", 0));
            // The formatted time and the millisecond clock are only written to the log.
            final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentTimeStamp = sdf.format(new Date());
            System.out.println("_____Service hitting time in Mobile______ : " + currentTimeStamp);

            final long timeInMilliseconds = System.currentTimeMillis();
            System.out.println("_____Service hiiting TIme in MS______ : " + timeInMilliseconds);

            VolleyInstance.getInstance(ManagerCategoryFeedsActivity.this).addToRequestQueue(JsonRequest.getInstance()
                    .initiateRequest(1, ManagerCategoryFeedsActivity.this,
                            SettingsJsonBuilder.categoryJsonBuilder(userid), ManagerCategoryFeedsActivity.this,
                            getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url) + accessToken,
                            getResources().getString(R.string.loading_text)));

            System.out.println("Category API Service  : " + getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url));

        } else {
            CommonMethods.getToastMessage(ManagerCategoryFeedsActivity.this, getResources().getString(R.string.no_network_available));
        }
    }
}
