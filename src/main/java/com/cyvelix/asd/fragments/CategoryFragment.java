/*
 * Shows the category (knowledge) screen. On view creation it sets up the host activity's toolbar,
 * footer and drawer. When online it requests category data from the server; when offline it reads
 * straight from the local database. A successful response that has a "module" key is handed to
 * FeedCategoryParser, and categoryMethod then reads the database again, so both successful paths
 * end in the same load. categoryMethod fills index-aligned category lists for a card ViewPager and
 * starts two animated score bars from the score board rows. Each bar animates on a worker thread
 * that posts steps to a main-thread Handler and is cancelled by advancing a volatile generation
 * counter.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Used to display the Category screen to the user
 */

public class CategoryFragment extends BaseFragment implements View.OnClickListener, JsonResponse {
  private FragmentManager fragmentManager;
  private FragmentTransaction fragmentTransaction;
  public FeedModuleAdapter adapter;
  public static FeedModuleListviewAdapter adapter1;
  private ImageButton menuIB, backArrowIB;
  private TextView titleTV;
  private Footer footer;
  public static GridView listview;
  public TextView modules_text_TV;
  Typeface font;
  ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
  ListView list;
  String[] val = new String[]{"English", "Hindi", "Telugu", "Tamil", "Kannada"};
  ArrayList<FeedCategoryDTO> feedCategoryDTOArrayList = new ArrayList<>();
  /**
   * Static, so this list is shared by every instance of the fragment and outlives any single view.
   */
  public static ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<>();
  SharedPreferences sharedpreferences;
  public static TextView noModuleTV;
  ViewPager viewPager;
  LinearLayout module_cards_LL, no_categories_modules_availble_LL, available_cat_mod_LL;
  private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;
  private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList, feedsDetailsArrayList_feeds_modulewise_unread;
  ArrayList<FeedCategoryDTO> feedCategoryDTOS = new ArrayList<>();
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
  public static int catid, Company_id;
  ImageView hint_icon;
  public Typeface robotoThinFont;
  public Typeface robotoLightFont;
  public Typeface robotoBoldFont;
  ArrayList<String> feedCompanyId = new ArrayList<>();
  ProgressBar timeline_score_progressbar, orientation_score_progressbar;
  TextView timeline_quiz_score_TV, orientation_quiz_score_TV;
  /**
   * Created without a Looper argument, so it binds to the thread that constructs the fragment;
   * posted steps run there, which is why they may touch views.
   */
  private Handler handler = new Handler();
  /**
   * Last progress value actually applied on the main thread for each bar.
   */
  int timeline_progressbar_pStatus = 0, orientation_progressbar_pStatus = 0;
  /**
   * Generation counters, one per bar; each new animation increments its counter, and older workers
   * and their queued steps stop once they see a different value. They are volatile because the
   * worker threads read them while the main thread writes them.
   */
  private volatile int timeline_anim_id = 0, orientation_anim_id = 0;

  LinearLayout Welcome_layout, Questions_layout, score_layout, radiobuttons_layout, add_ques_layout_summary, summary_layout;
  Button submit_BTN;
  boolean Submit_btn = false;
  TextView ques_number_TV, question_TV, hint_text_TV, score_TV, error_msg_TV, ok_BTN;
  RadioGroup rg;
  RadioButton rb, rb_selected;
  AlertDialog quizDialog;
  FloatingActionButton proceed_fab;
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
  ArrayList<String> indivitual_score_ArrayList = new ArrayList<>();
  boolean validation_bool = false;
  ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
  ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
  ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();
  int quesNumber = 0;
  String Question_id = "";
  int TotalScore = 0;
  QuestionsDTO questionsDTO = new QuestionsDTO();
  QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();

  TextView no_quiz_ok_BTN;
  LinearLayout no_quiz_LL;

  /*
   * @param getResources().getString(R.string.category_screen) - Constant used for application Analytics
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reports this screen to analytics under the screen name held in the category_screen string.
    initialzeAnalytics(getResources().getString(R.string.category_screen));
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
  }

  @Override
  public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false because the fragment framework attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.category_fragment, container, false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = getLayoutView(inflater, container);


    //setting font family to home screen
    robotoThinFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Thin.ttf");
    robotoLightFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
    robotoBoldFont =  Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-bold.ttf");

    // The title, date button, footer, back arrow, menu button and drawer belong to the host
    // activity's layout, not to this fragment's view, so they are looked up through activity; this
    // screen hides the date button, footer and back arrow, shows the menu and unlocks the drawer.
    titleTV = (TextView) activity.findViewById(R.id.titleTV);
    FilterFragment_iFive.loadBack = false;
    titleTV.setText(getResources().getString(R.string.knowledge));

    ImageButton DateIcon_ib=(ImageButton) activity.findViewById(R.id.date_IB);
    DateIcon_ib.setVisibility(View.GONE);
    footer = (Footer) activity.findViewById(R.id.footer);
    footer.setVisibility(View.GONE);
    backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
    backArrowIB.setVisibility(View.GONE);
    backArrowIB.setOnClickListener(this);
    menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
    menuIB.setVisibility(View.VISIBLE);
    DrawerLayout drawer = (DrawerLayout)activity. findViewById(R.id.drawer_layout);
    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    //banner
    viewPager = (ViewPager) v.findViewById(R.id.category_viewPager);

    timeline_score_progressbar = (ProgressBar) v.findViewById(R.id.timeline_score_progressbar);
    timeline_quiz_score_TV = (TextView) v.findViewById(R.id.timeline_quiz_score_TV);

    orientation_score_progressbar = (ProgressBar) v.findViewById(R.id.orientation_score_progressbar);
    orientation_quiz_score_TV = (TextView) v.findViewById(R.id.orientation_quiz_score_TV);


    //call service
    if (CommonMethods.isNetworkAvailable(activity)) {
      hitService();
    } else {
      categoryMethod();
    }
    return v;
  }


  /**
   * Animates the timeline bar from 0 up to the parsed score one step every 20 ms, so a score of 50
   * takes about one second. Calling it again while an animation runs starts a new generation, and
   * the old loop ends at its next check.
   */
  public void timeline_ProgressScore(final String progress_value) {
    timeline_score_progressbar.setProgress(0);  // Main Progress
    timeline_progressbar_pStatus = 0;
    // Pre-increment and capture: this animation owns generation anim_id, and any later call makes
    // it stale.
    final int anim_id = ++timeline_anim_id;
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          int pStatus = 0;
          // The limit is parsed on every pass; "null", "" or any other non-numeric text throws
          // NumberFormatException, caught below, so the thread ends with no steps, and "0" skips
          // the loop.
          while (pStatus < Integer.parseInt(progress_value) && anim_id == timeline_anim_id) {
            pStatus += 1;
            final int progress = pStatus;
            // Update the progress bar and display the
            //current value in the text view
            handler.post(new Runnable() {
              @Override
              public void run() {
                // Show the progress on TextView
                if (anim_id != timeline_anim_id) {
                  return;
                }
                timeline_progressbar_pStatus = progress;
                timeline_score_progressbar.setProgress(progress);
                timeline_quiz_score_TV.setText(progress + "");
              }
            });
            try {
              // Fixed 20 ms pause per step sets the animation speed.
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

    // Runs on the calling thread right after the worker starts. For values that produce no steps,
    // the bar is set to 0 here; the score text view is not changed on these paths.
    if (progress_value.equalsIgnoreCase("null") || progress_value.equalsIgnoreCase("") || progress_value.equalsIgnoreCase("0") ) {
      timeline_score_progressbar.setProgress(0);
    }
  }

  /**
   * Same animation as timeline_ProgressScore, but it uses the orientation bar, text view and its
   * own counter, so the two bars never cancel each other.
   */
  public void orientation_ProgressScore(final String progress_value) {
    orientation_score_progressbar.setProgress(0);
    orientation_progressbar_pStatus = 0;
    final int anim_id = ++orientation_anim_id;

    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          int pStatus = 0;
          while (pStatus < Integer.parseInt(progress_value) && anim_id == orientation_anim_id) {
            pStatus += 1;
            final int progress = pStatus;
            // Update the progress bar and display the
            //current value in the text view
            handler.post(new Runnable() {
              @Override
              public void run() {
                // Show the progress on TextView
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

    if (progress_value.equalsIgnoreCase("null") || progress_value.equalsIgnoreCase("") || progress_value.equalsIgnoreCase("0") ) {
      orientation_score_progressbar.setProgress(0);
    }
  }

  /**
   * Plain multiply by display density, returned as an unrounded float: 2 dp at density 3.0 gives
   * 6.0 px.
   */
  public static float dpToPixels(int dp, Context context) {
    return dp * (context.getResources().getDisplayMetrics().density);
  }

  /**
   * Loads the categories and scores from the database and populates the category pager
   */
  public void categoryMethod() {
    // The parallel lists below are appended to, and the fields survive view re-creation, so they
    // are emptied first; without this a second call would add duplicate cards.
    feedCategoryDTOS.clear();
    feedcategoryId.clear();
    feedCategoryName.clear();
    feedcategoryImage.clear();
    feedcategory_certificatePath.clear();
    feedcategory_totalScore.clear();
    scoreBoardDTOS.clear();
    // Replaces the just-cleared list with a fresh list read from the database.
    feedCategoryDTOS = FeedCategoryDAO.getInstance().getFeedCategory(DatabaseContext.getDBObject(1));

    scoreBoardDTOS = ScoreBoardDAO.getInstance().getScoreBoardAll(DatabaseContext.getDBObject(1));

    // With no score board rows both bars are reset to 0.
    if (scoreBoardDTOS.size() == 0) {
      timeline_ProgressScore("0");
      orientation_ProgressScore("0");
    } else {
      // Each row restarts both animations, and each restart cancels the previous one. With three
      // rows, only the third row's scores stay on screen.
      for (int j = 0; j < scoreBoardDTOS.size(); j++) {
        ScoreBoardDTO scoreBoardDTO = scoreBoardDTOS.get(j);
        scoreBoardDTO.getTimeline_score();
        timeline_ProgressScore(scoreBoardDTO.getTimeline_score());
        orientation_ProgressScore(scoreBoardDTO.getOrientation_score());
      }
    }

      try {
    // With no categories the user only gets a toast, and the pager keeps whatever adapter it had.
    if (feedCategoryDTOS.size() == 0) {
      CommonMethods.getToastMessage(activity, "Feeds will arrive shortly");

    }else {
        feedCategoryDTOArrayList.clear();

        // Builds five lists in the same order, so index i of each list describes the same
        // category.
        for (int i = 0; i < feedCategoryDTOS.size(); i++) {
          FeedCategoryDTO feedCategoryDTO = feedCategoryDTOS.get(i);
          feedCategoryDTO.getCategory_id();
          feedcategoryId.add(feedCategoryDTO.getCategory_id());

          feedCategoryDTO.getCategory_name();
          feedCategoryName.add(feedCategoryDTO.getCategory_name());

          feedCategoryDTO.getCategory_image();
          feedcategoryImage.add(feedCategoryDTO.getCategory_image());

          feedcategory_certificatePath.add(feedCategoryDTO.getCategory_cetificate_path());
          feedcategory_totalScore.add(feedCategoryDTO.getCategory_total_score());
          feedCategoryDTOArrayList.add(feedCategoryDTO);
        }

        // The page count is the number of category names, which equals the size of the other four
        // lists.
        CardFragmentPagerAdapter fragmentPagerAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(),
            dpToPixels(2, activity), feedCategoryName.size(), feedcategoryId, feedCategoryName, feedcategoryImage, feedcategory_certificatePath, feedcategory_totalScore);

        // The transformer is built from the same pager and adapter and has scaling enabled before
        // it is installed on the pager.
        ShadowTransformer fragmentCardShadowTransformer = new ShadowTransformer(viewPager, fragmentPagerAdapter);
        fragmentCardShadowTransformer.enableScaling(true);

        viewPager.setAdapter(fragmentPagerAdapter);
        // false keeps the normal child drawing order while the transformer runs.
        viewPager.setPageTransformer(false, fragmentCardShadowTransformer);
        // Keeps up to three pages on each side of the current card alive, so nearby cards are not
        // rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);

      }
    } catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Rounded integer conversion through TypedValue: 3 dp at density 2.625 gives 7.875, which rounds
   * to 8 px.
   */
  private int dpToPx(int dp) {

    Resources r = getResources();
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
  }

  /**
   * This method is used to hit the category service when the network is available
   */
  public void hitService() {

    // Checked again because this public method can be called without the check made in
    // onCreateView.
    if (CommonMethods.isNetworkAvailable(activity)) {
      // Missing preferences give an empty token and a user id of 0, which is sent as "0".
      String access_token = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
      int userID = PreferenceConnector.readInteger(activity, "id", 0);
      String user_id = String.valueOf(userID);
      // The device time is only formatted and logged; it is not sent.
      final String Servertime = new SimpleDateFormat("HH:mm:ss").format(new Date());
      System.out.println("_____Service hitting time in Mobile______ : " + Servertime);
      long Servertime_inMilliseconds = System.currentTimeMillis();
      System.out.println("_____Service hiiting TIme in MS______ : " + Servertime_inMilliseconds);
      // The body comes from categoryJsonBuilder with the user id, the token is appended to the end
      // of the URL, and this fragment receives the result in jsonObjectResponse or errorResponse,
      // which dismiss the Dialog handed back to them.
      VolleyInstance.getInstance(activity).
          addToRequestQueue(JsonRequest.getInstance().initiateRequest(1, activity, SettingsJsonBuilder.categoryJsonBuilder(user_id), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url) + access_token, getResources().getString(R.string.loading_text)));
      // The logged URL leaves out the access token.
      System.out.println("Category API Service  : " + getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url));
    } else {
      CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
    }
  }

  @Override
  public void onClick(View view) {

    // No view id has a case, so clicks do nothing, including the back arrow listener registered in
    // onCreateView.
    switch (view.getId()) {

      default:
        break;
    }

  }

  @Override
  public void jsonObjectResponse(JSONObject object, Dialog dialog) {
    // The dialog is dismissed before parsing, so it closes even if the response is not used.
    if (dialog != null) {
      dialog.dismiss();
    }
    System.out.println("Response : " + object);

    // Only a response with a "module" key causes a refresh; any other response leaves the screen
    // unchanged.
    if (object.has("module")) {
      FeedCategoryParser.categoryJsonParser(object);

      // The screen is rebuilt by reading the database again, not from the response object.
      categoryMethod();
    }
  }

  @Override
  public void errorResponse(VolleyError errorResponse, Dialog dialog) {
    System.out.println("Response error : " + errorResponse);
    if (dialog != null) {
      dialog.dismiss();
    }
    // On failure the screen keeps what it had, and the user only sees the error toast.
    CommonMethods.displayErrorToast(errorResponse, activity);
  }


  /**
   * RecyclerView decoration that splits spacing so every column of a spanCount grid loses the same
   * width. For spanCount 3 and spacing 30 with edges, left/right are 30/10, 20/20 and 10/30, a
   * loss of 40 per column; without edges they are 0/20, 10/10 and 20/0, a loss of 20 per column.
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
      // Columns are derived from the adapter position, which assumes items fill rows left to right
      // with one span each.
      int column = position % spanCount; // item column

      if (includeEdge) {
        outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
        outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

        // With edges, only the first row gets top space, and every row gets bottom space.
        if (position < spanCount) { // top edge
          outRect.top = spacing;
        }
        outRect.bottom = spacing; // item bottom
      } else {
        outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
        outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        // Without edges, every row except the first gets top space, and no row gets bottom space,
        // so the gap appears only between rows.
        if (position >= spanCount) {
          outRect.top = spacing; // item top
        }
      }
    }
  }
}
