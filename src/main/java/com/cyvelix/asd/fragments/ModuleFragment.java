/*
 * Shows the modules of one feed category in a grid and runs a short quiz for a module.
 * onCreateView reads category_id and category_name from the arguments, then either asks the server
 * for the category data (hitService) or, offline, fills the grid straight from the local database
 * (moduleMethodCatid). All three server requests name this fragment as their callback, so
 * jsonObjectResponse tells the replies apart by their keys: "module" refreshes the grid,
 * "questions" opens the quiz dialog, and anything else is read as the quiz-submit reply. The quiz
 * keeps its progress in fields shared by QuestionsAlert's listeners, selectedAnswerId and
 * quizSubmitAPIcall.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.FeedModuleListviewAdapter;
import com.cyvelix.asd.dao.FeedCategoryModuleDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.QuestionsDAO;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonbuilders.QuizJsonBuilder;
import com.cyvelix.asd.jsonbuilders.SettingsJsonBuilder;
import com.cyvelix.asd.jsonparsers.FeedCategoryParser;
import com.cyvelix.asd.jsonparsers.QuestionsParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Uses the inherited activity field for context, asset and preference access, and to reach the
 * host's toolbar, footer and drawer; it also acts as the Volley callback for every request it
 * sends.
 */
public class ModuleFragment extends BaseFragment implements View.OnClickListener, JsonResponse, ServiceJsonResponse {

    private ImageButton backArrowIB;
    private TextView titleTV;
    private Footer footer;
    private ImageButton menuIB;

    SharedPreferences sharedpreferences;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    Dialog listDialog;
    private ImageView loadingImage;
    private JsonObjectRequest jsonObjectRequest;
    private JSONObject postObject;
    String category_id, Role_id, category_name;
    TextView categoryname_text_TV;
    ListView list;
    public Typeface robotoThinFont, robotoLightFont, robotoBoldFont;

    /**
     * Static and public, so every instance shares it; onCreateView rebinds it to the newest view,
     * and moduleMethodCatid sets its adapter.
     */
    public static GridView listview;

    public static int Company_id;
    Typeface font;

    AlertDialog quizDialog;
    private TextView language_change_TV;
    TextView english_TV, hindi_TV, kannada_TV, telugu_TV, tamil_TV,
            ques_number_TV, score_TV, question_TV, orientation_quiz_score_TV, timeline_quiz_score_TV, ok_BTN, no_quiz_ok_BTN, error_msg_TV, hint_text_TV;
    ImageView hint_icon;
    Button submit_BTN;
    LinearLayout no_quiz_LL;
    FloatingActionButton proceed_fab;
    String[] val = {"English", "Hindi", "Telugu", "Tamil", "Kannada"};

    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();
    private Pattern patternPassword;
    int timeline_progressbar_pStatus = 0, orientation_progressbar_pStatus = 0;
    private Handler handler = new Handler();

    /**
     * Module rows that FeedCategoryModuleDAO returns for the current category; moduleMethodCatid
     * replaces the whole list on each call.
     */
    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();

    /**
     * Parallel lists that moduleMethodCatid fills with one entry per module in DAO order, so index
     * i in each list refers to the same module.
     */
    ArrayList<String> feedmoduleId = new ArrayList<>();
    ArrayList<String> feedModuleName = new ArrayList<>();
    ArrayList<String> feedModuleImage = new ArrayList<>();
    ArrayList<String> feedCategoryName = new ArrayList<>();
    ArrayList<String> feedcategoryId = new ArrayList<>();
    ArrayList<String> feedModuleTotalFeeds = new ArrayList<>();
    ArrayList<String> feedModuleUnreadFeeds = new ArrayList<>();
    ArrayList<String> feedModuleQuesStatus = new ArrayList<>();
    ArrayList<String> feedModuleTotalScore = new ArrayList<>();
    ArrayList<String> feedModuleQuesCount = new ArrayList<>();

    /**
     * Backing list for the grid adapter; the click listener reads it by position, so it must stay
     * in the order the adapter was given.
     */
    public ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<>();

    /**
     * Feed rows for one category/module pair, read from database handle 0; it has no initial value
     * and is reassigned by moduleMethodCatid and the grid click listener.
     */
    private ArrayList<FeedsModel.FeedsDetails>
            feedsDetailsArrayList, feedsDetailsArrayList_feeds_modulewise_unread, feedsDetailsArrayList_save_share;

    /**
     * Questions read back from the local table after QuestionsParser has handled a "questions"
     * reply; proceed_fab reloads the list when the user starts the quiz.
     */
    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<>();
    ArrayList<String> feedCompanyId = new ArrayList<>();
    RadioButton rb, rb_selected;
    RadioGroup rg;
    boolean Submit_btn = false;
    LinearLayout radiobuttons_layout, summary_layout, Welcome_layout, Questions_layout, add_ques_layout_summary, score_layout;
    ViewPager viewPager;
    View view5;

    LinearLayout module_cards_LL;
    PackageInfo pInfo;

    public ModuleFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the analytics screen under the R.string.settings_screen label.
        initialzeAnalytics(getString(R.string.settings_screen));
    }

    @Override
    public View getLayoutView(LayoutInflater mLayoutInflater, ViewGroup mViewGroup) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View view = mLayoutInflater.inflate(R.layout.module_fragment, mViewGroup, false);
        return view;
    }

    private TextView signOut;
    private TextView versionId;
    private EditText confirmPwdET;
    private TextView changePwd;
    private TextView dialogText;
    private LinearLayout changePwdLL;
    private Dialog dialog1;
    private ImageView forwardBT;
    private EditText newPwdET;
    private EditText oldPwdET;
    private Button noButton;
    private Button yesButton;
    private Button submitBT;
    private TextView syncBT;
    private TextView validConfirmPwd;
    private TextView validNewPwd;
    private TextView validOldPwd;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);

        // Fonts are loaded from assets each time a view is created; robotoLightFont styles the
        // quiz summary rows.
        robotoThinFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Thin.ttf");
        robotoLightFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        robotoBoldFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-bold.ttf");

        // the grid must be bound before the offline path fills it
        listview =  view.findViewById(R.id.listview);

        // Without arguments neither loader runs, so the grid stays empty and category_id stays
        // null.
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            category_id = bundle.getString("category_id");
            category_name = bundle.getString("category_name");

            System.out.println("_____Category_is in Module_____ : " + category_id);
            // Online, the grid is filled later, when the category reply reaches
            // jsonObjectResponse; offline it is filled at once from the local tables.
            if (CommonMethods.isNetworkAvailable(activity)) {
                hitService();

            } else {
                // Integer.parseInt throws NumberFormatException here if category_id is missing or
                // not numeric.
                moduleMethodCatid(Integer.parseInt(category_id));
            }
        }

        // The title, footer, back arrow, menu button and drawer belong to the host activity's
        // layout, not to this fragment's view.
        titleTV = (TextView) activity.findViewById(R.id.titleTV);
        titleTV.setText(getResources().getString(R.string.knowledge));

        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);

        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        backArrowIB.setOnClickListener(this);

        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);
        // Unlocks the drawer so it can be swiped open while this screen shows.
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        categoryname_text_TV = view.findViewById(R.id.categoryname_text_TV);

        // An empty name or the literal text "null" falls back to the generic category label.
        if (!"".equalsIgnoreCase(category_name) && !"null".equalsIgnoreCase(category_name)){
            categoryname_text_TV.setText(category_name);
        }else {
            categoryname_text_TV.setText(getResources().getString(R.string.category));
        }

        // Routes a tapped module by its state: a submitted quiz or unread feeds lead to the filter
        // screen, and a module with every feed read either opens the filter screen (question
        // status "0") or fetches its quiz.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                FeedCategoryModuleDTO dto = new FeedCategoryModuleDTO();
                System.out.println("+++=====feedCategorymoduleDTOArrayList.get(position)=== :  " + feedCategorymoduleDTOArrayList.get(position));
                dto = feedCategorymoduleDTOArrayList.get(position);
                // Reloads the tapped module's feed rows from database handle 0, using the ids
                // parsed from its DTO.
                feedsDetailsArrayList.clear();
                feedsDetailsArrayList = FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0),
                        Integer.parseInt(dto.getCategory_id()), Integer.parseInt(dto.getModule_id()));


                // A submitted quiz goes to the filter screen, whatever the unread count is.
                if (dto.getQuest_submit_status().equalsIgnoreCase("submitted")){
                    FilterFragment_iFive fragment = new FilterFragment_iFive();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("category_id", category_id);
                    bundle.putSerializable("category_name", category_name);
                    System.out.println("_____Category_is in Module_____ : " + category_name);
                    bundle.putSerializable("filtered_details", feedCategorymoduleDTOArrayList.get(position));
                    fragment.setArguments(bundle);
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // Replaces this fragment and adds the change to the back stack, so Back
                    // returns to the module grid.
                    fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.category_fragment))
                            .addToBackStack(getString(R.string.category_fragment))
                            .commit();
                }

                else if (dto.getUnread_module_feeds().equalsIgnoreCase("0") && dto.getQuestionstatus().equalsIgnoreCase("0")) {
                    // Reached when the module has no unread feeds and its question status is "0",
                    // so there is nothing to quiz and the filter screen opens.
                    FilterFragment_iFive fragment = new FilterFragment_iFive();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("category_id", category_id);
                    bundle.putSerializable("category_name", category_name);
                    System.out.println("_____Category_is in Module_____ : " + category_name);
                    bundle.putSerializable("filtered_details", feedCategorymoduleDTOArrayList.get(position));
                    fragment.setArguments(bundle);
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.category_fragment))
                            .addToBackStack(getString(R.string.category_fragment))
                            .commit();

                }

                else if (dto.getUnread_module_feeds().equalsIgnoreCase("0")) {
                    // Only the online case acts; offline, tapping such a module does nothing. The
                    // reply comes back to jsonObjectResponse under the "questions" key.
                    if (CommonMethods.isNetworkAvailable(activity)) {

                        hitService_Questions(dto.getCategory_id(), dto.getModule_id());

                    }
                } else {
                    // A module with unread feeds opens the filter screen with the same three
                    // arguments as the other branches.
                    FilterFragment_iFive fragment = new FilterFragment_iFive();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("filtered_details", feedCategorymoduleDTOArrayList.get(position));
                    bundle.putSerializable("category_id", category_id);
                    bundle.putSerializable("category_name", category_name);
                    System.out.println("_____Category_is in Module_____ : " + category_name);
                    fragment.setArguments(bundle);
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.category_fragment))
                            .addToBackStack(getString(R.string.category_fragment));
                    fragmentTransaction.commit();


                }

            }
        });


        return view;
    }

    /**
     * POSTs the category and module ids with the user id to the questions endpoint; the access
     * token is appended to the URL, and the user id defaults to 0 if it isn't stored.
     */
    public void hitService_Questions(final String Category_id, final String Module_id) {

        if (CommonMethods.isNetworkAvailable(activity)) {

            // The loading text goes to JsonRequest; the dialog handed back to the callbacks is
            // dismissed there.
            String tokenStr = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            String userIdStr = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));


            VolleyInstance.getInstance(activity).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(
                            Request.Method.POST,
                            activity, HistoryJsonBuilder.questionOriginOffline(Category_id, Module_id, userIdStr),
                            this, getResources().getString(R.string.common_url) +
                                    getResources().getString(R.string.questions_origin_offline_url) + tokenStr,
                            getResources().getString(R.string.loading_text)));
        }


    }

    /**
     * Requests the category/module data for the stored user id; the reply carries a "module" key,
     * which jsonObjectResponse uses to rebuild the grid.
     */
    public void hitService() {
        if (CommonMethods.isNetworkAvailable(activity)) {
            String tokenStr = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            String userIdStr = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));

            VolleyInstance.getInstance(activity).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(
                            Request.Method.POST,
                            activity, SettingsJsonBuilder.categoryJsonBuilder(userIdStr),
                            this, getResources().getString(R.string.common_url) +
                                    getResources().getString(R.string.category_url) + tokenStr,
                            getResources().getString(R.string.loading_text)));
            System.out.println("Category API Service  : " + getResources().getString(R.string.common_url) +
                    getResources().getString(R.string.category_url) + tokenStr);
        } else {
            // Offline, the user only gets a toast and the grid isn't filled.
            CommonMethods.getToastMessage(activity, getResources().getString(R.string.no_network_available));
        }
    }

    /**
     * The back arrow is registered with this listener but hidden, and clicks do nothing here.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Rebuilds the grid from the local module table for one category id, so the offline start and
     * a fresh server reply both end up showing the same grid.
     */
    public void moduleMethodCatid(int categoryId) {
        // feedsDetailsArrayList has no initial value, so its clear can throw on the first call; it
        // is the last clear, so the catch lets the load go on after the others have run.
        try {
            feedCategorymoduleDTOArrayList.clear();
            feedCategorymoduleDTOS.clear();
            feedcategoryId.clear();
            feedCategoryName.clear();
            feedmoduleId.clear();
            feedmoduleId.clear();
            feedModuleName.clear();
            feedModuleImage.clear();
            feedsDetailsArrayList.clear();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Modules come from database handle 1, while feed rows come from handle 0.
        feedCategorymoduleDTOS = FeedCategoryModuleDAO.getInstance().getFeedModuleWhereCategory(DatabaseContext.getDBObject(1), categoryId);
        try {
            // Copies each module's fields into the parallel lists in DAO order and appends the DTO
            // itself to the adapter's list.
            for (int j = 0; j < feedCategorymoduleDTOS.size(); j++) {

                FeedCategoryModuleDTO dto = feedCategorymoduleDTOS.get(j);
                String category_id = dto.getCategory_id();
                feedcategoryId.add(dto.getCategory_id());
                String category_name = dto.getCategory_name();
                feedCategoryName.add(dto.getCategory_name());
                String module_id = dto.getModule_id();
                feedmoduleId.add(dto.getModule_id());
                String module_name = dto.getModule_name();
                feedModuleName.add(dto.getModule_name());
                System.out.println("_____ Module Name in get Data____ : " + dto.getModule_name());
                String moduleimage = dto.getModule_image();
                feedModuleImage.add(dto.getModule_image());

                feedModuleTotalFeeds.add(dto.getTotal_module_feeds());
                feedModuleUnreadFeeds.add(dto.getUnread_module_feeds());

                feedModuleTotalScore.add(dto.getTotal_score());
                feedModuleQuesCount.add(dto.getTotal_ques_count());
                feedModuleQuesStatus.add(dto.getQuest_submit_status());

                // Each pass replaces feedsDetailsArrayList, so after the loop it holds only the
                // last module's feeds; parseInt throws on a non-numeric id and the catch ends the
                // loop.
                feedsDetailsArrayList = FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0),
                        Integer.parseInt(category_id), Integer.parseInt(module_id));
                System.out.println("____feedsDetailsArrayList.size()____ : " + feedsDetailsArrayList.size());

                feedCategorymoduleDTOArrayList.add(dto);

            }
            System.out.println("_______After Where feedCategorymoduleDTOArrayList_____: " + feedCategorymoduleDTOArrayList.size());
            // The adapter is stored in CategoryFragment's static field, so both fragments refer to
            // the same instance.
            CategoryFragment.adapter1 = new FeedModuleListviewAdapter((AppCompatActivity) getActivity(), feedCategorymoduleDTOArrayList);
            listview.setAdapter(CategoryFragment.adapter1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response) {

    }

    /**
     * Dismisses the loading dialog first, then picks the handling by the reply's keys, since
     * category, questions and quiz-submit replies all arrive here.
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        System.out.println("Response : " + response);

        // Category reply: the parser handles the JSON, then the grid is rebuilt from the local
        // tables for the current category_id.
        if (response.has("module")) {
            FeedCategoryParser.categoryJsonParser(response);
            moduleMethodCatid(Integer.parseInt(category_id));
        } else if (response.has("questions")) {

            // Questions reply: the parser handles the JSON and the questions are read back from
            // the local table rather than from the reply.
            QuestionsParser.questionsDTO(response);

            //retreive the records from the table.

            questionsDTOS = QuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
            System.out.println("_____questionsDTOS.size____ : " + questionsDTOS.size());
            // An empty question list opens no dialog, so tapping the module has no visible effect.
            if (questionsDTOS.size() != 0) {
                QuestionsAlert();
            }


        } else {
            // optBoolean gives false when "status" is missing or not a boolean, so such replies
            // leave quizSubmitted false and keep the stored questions.
            boolean status = response.optBoolean("status");
            if (status){
                quizSubmitted = true;
                // A confirmed submit deletes the stored questions and answers, so the next fetch
                // starts from an empty table.
                QuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
                QuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
            }
        }
    }

    /**
     * Handles a failure of any of the three requests: dismisses the loading dialog and shows a
     * toast built from the VolleyError.
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        System.out.println("Response error : " + error);
        if (dialog != null) {
            dialog.dismiss();
        }
        // the quiz layouts only exist once the questions dialog has been shown
        if (score_layout != null && score_layout.getVisibility() == View.VISIBLE) {
            // A visible score means Submit was pressed; the submit handler shows the score before
            // the reply arrives, so a failed submit returns the user to the summary with Submit
            // shown again for another try.
            score_layout.setVisibility(View.GONE);
            submit_BTN.setVisibility(View.VISIBLE);
            summary_layout.setVisibility(View.VISIBLE);
            Welcome_layout.setVisibility(View.GONE);
            Questions_layout.setVisibility(View.GONE);
        }
        CommonMethods.displayErrorToast(error, activity);
    }

    /**
     * Parallel quiz lists rebuilt by proceed_fab; index i in each refers to question i in
     * questionsDTOS order.
     */
    ArrayList<String> quesArrList = new ArrayList<>();
    ArrayList<String> ques_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_set_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_category_id_ArrList = new ArrayList<>();
    ArrayList<String> quiz_module_id_ArrList = new ArrayList<>();
    ArrayList<String> ques_hint_ArrList = new ArrayList<>();
    ArrayList<String> ques_correct_answer_ArrList = new ArrayList<>();


    /**
     * Answer texts and ids for the question on screen.
     */
    ArrayList<String> ques_answers_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_id_ArrList = new ArrayList<>();

    /**
     * Copies of the answer lists that the radio buttons are built from.
     */
    ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<>();
    ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<>();
    /**
     * Answer rows for the question on screen, in the order their radio buttons were added;
     * selectedAnswerId relies on that order.
     */
    ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<>();
    /**
     * Zero-based index of the question on screen; the hint and Next handlers read it.
     */
    int quesNumber = 0;
    String Question_id = "";
    QuestionsDTO questionsDTO = new QuestionsDTO();
    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
    /**
     * Set to true by the radio group listener once an answer is checked; Next refuses to move on
     * while it is false.
     */
    boolean validation_bool = false;
    /**
     * Counted only while the summary is built, one point per matching answer.
     */
    int TotalScore = 0;
    /**
     * Set only by a quiz-submit reply with status true; the OK handler reads it to decide on the
     * success toast.
     */
    boolean quizSubmitted = false;

    /**
     * Maps a checked button to its answer id by its position in the group: the third button gives
     * index 2, so questionsAnswersDTOS.get(2).getId(). indexOfChild returns -1 for a view that
     * isn't in the group, and then the id is looked up in the DAO by the button's text. The caller
     * must run this before the group is cleared and questionsAnswersDTOS is reloaded.
     */
    private String selectedAnswerId(RadioButton selected) {
        int index = rg.indexOfChild(selected);
        if (index >= 0 && index < questionsAnswersDTOS.size()) {
            return questionsAnswersDTOS.get(index).getId();
        }
        return String.valueOf(QuestionsAnswersDAO.getInstance().geselected_answer_id
                (DatabaseContext.getDBObject(1), String.valueOf(selected.getText())));
    }
    /**
     * Builds the quiz dialog. It moves from the welcome view to one question at a time, then to
     * the summary, then to the score. Its progress lives in fields (quesNumber, TotalScore, the
     * answer lists) that this method resets.
     */
    public void QuestionsAlert() {
        // Resets the quiz progress, because the dialog can be opened again for another module and
        // older answers would no longer line up with the new questions.
        quesNumber = 0;
        TotalScore = 0;
        quizSubmitted = false;
        answers_ArrList.clear();
        selected_answers_id_ArrList.clear();
        indivitual_score_ArrayList.clear();

        font = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        // Inflated with a null parent because the AlertDialog hosts the view.
        View view = getLayoutInflater().inflate(R.layout.questions_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        Welcome_layout = view.findViewById(R.id.Welcome_layout);
        Questions_layout = view.findViewById(R.id.Questions_layout);
        no_quiz_LL = view.findViewById(R.id.no_quiz_LL);
        radiobuttons_layout = view.findViewById(R.id.radiobuttons_layout);
        summary_layout = view.findViewById(R.id.summary_layout);
        score_layout = view.findViewById(R.id.score_layout);
        add_ques_layout_summary = view.findViewById(R.id.add_ques_layout_summary);

        proceed_fab = view.findViewById(R.id.proceed_fab);
        question_TV = view.findViewById(R.id.question_TV);
        ques_number_TV = view.findViewById(R.id.ques_number_TV);
        submit_BTN = view.findViewById(R.id.submit_BTN);
        hint_icon = view.findViewById(R.id.hint_icon);
        error_msg_TV = view.findViewById(R.id.error_msg_TV);

        rg = (RadioGroup) view.findViewById(R.id.radio_group_TV);
        Button next_BTN = (Button) view.findViewById(R.id.next_BTN);
        score_TV = view.findViewById(R.id.score_TV);
        ok_BTN = view.findViewById(R.id.ok_BTN);
        no_quiz_ok_BTN = view.findViewById(R.id.no_quiz_ok_BTN);
        hint_text_TV = view.findViewById(R.id.hint_text_TV);

        builder.setView(view);
        // Not cancelable, so only the two OK buttons close the dialog.
        builder.setCancelable(false);
        quizDialog = builder.create();

        // Starts the quiz: reloads the questions, switches from the welcome view to the question
        // view, fills the parallel lists and shows the first question with its answers.
        proceed_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload the questions and refill the question arrays
                questionsDTOS = QuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));

                // Only switches views when the question view is still hidden.
                if (Questions_layout.getVisibility() == View.GONE) {
                    Questions_layout.setVisibility(View.VISIBLE);
                    no_quiz_LL.setVisibility(View.GONE);
                    Welcome_layout.setVisibility(View.GONE);
                }

                // The lists are cleared before they are refilled, so pressing proceed again
                // doesn't duplicate entries.
                ques_id_ArrList.clear();
                quiz_set_id_ArrList.clear();
                quiz_category_id_ArrList.clear();
                quiz_module_id_ArrList.clear();
                quesArrList.clear();
                ques_hint_ArrList.clear();
                ques_correct_answer_ArrList.clear();

                for (int j = 0; j < questionsDTOS.size(); j++) {
                    questionsDTO = questionsDTOS.get(j);
                    quesArrList.add(questionsDTO.getQuestion());
                    ques_id_ArrList.add(questionsDTO.getId());
                    quiz_set_id_ArrList.add(questionsDTO.getQuiz_set_id());
                    quiz_category_id_ArrList.add(questionsDTO.getCategory_id());
                    quiz_module_id_ArrList.add(questionsDTO.getModule_id());
                    ques_hint_ArrList.add(questionsDTO.getHint());
                    ques_correct_answer_ArrList.add(questionsDTO.getCorrectanswer());
                }
                // With no stored questions, get(0) throws and the catch leaves the question view
                // empty.
                try {
                    Question_id = ques_id_ArrList.get(0);
                    System.out.println("____Question_id____ : " + Question_id);
                    questionsAnswersDTOS = QuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), Question_id);
                    System.out.println("____questionsAnswersDTOS.size()____ : " + questionsAnswersDTOS.size());
                    question_TV.setText(quesArrList.get(0));
                    int count = quesArrList.size();
                    // The counter shows the position out of the total; with 5 questions it reads
                    // "1/5".
                    ques_number_TV.setText("1/" + count);
                    ques_answers_ArrList.clear();
                    ques_answers_id_ArrList.clear();
                    // Collects the first question's answer texts and ids in DAO order.
                    for (int list = 0; list < questionsAnswersDTOS.size(); list++) {
                        questionsAnswersDTO = questionsAnswersDTOS.get(list);
                        ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                        ques_answers_id_ArrList.add(questionsAnswersDTO.getId());
                    }
                    List<String> multipe_answers = new ArrayList<>();
                    ques_answers_indivitual_ArrList.clear();
                    ques_answers_id_indivitual_ArrList.clear();
                    // Copies the same texts into the per-question lists and multipe_answers, so
                    // all three hold identical answer texts.
                    for (int p = 0; p < ques_answers_ArrList.size(); p++) {
                        try {
                            ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(p));
                            ques_answers_id_indivitual_ArrList.add(ques_answers_id_ArrList.get(p));
                            multipe_answers.add(ques_answers_indivitual_ArrList.get(p));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // One radio button per answer, added in DAO order; this order is what lets
                    // selectedAnswerId map a button position to an answer id.
                    for (int a = 0; a < multipe_answers.size(); a++) {

                        rb = new RadioButton(activity);
                        rb.setText(multipe_answers.get(a));
                        rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                        rb.setTypeface(font);
                        // setButtonTintList exists from API 21 on, so older versions keep the
                        // default button color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Both states get the same color, so a disabled button looks the same
                            // as an enabled one.
                            int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_enabled}, //disabled
                                    new int[]{android.R.attr.state_enabled} //enabled
                            };

                            int[] colors = new int[]{
                                    getResources().getColor(R.color.ikea_blue),
                                    getResources().getColor(R.color.ikea_blue)
                            };
                            ColorStateList myColorStateList = new ColorStateList(states, colors);
                            rb.setButtonTintList(myColorStateList);
                            rb.invalidate();
                        }
                        rg.addView(rb);
                    }

                    // Marks the question as answered once a button is checked; the Next handler
                    // depends on this flag.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // get selected radio button from radioGroup

                            rb_selected = (RadioButton) group.findViewById(checkedId);

                            if (rb_selected != null && checkedId >= 0) {
                                rg.getCheckedRadioButtonId();
                                validation_bool = true;
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Shows the hint of the question at quesNumber.
        hint_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hint_text_TV.setVisibility(View.VISIBLE);
                hint_text_TV.setText(ques_hint_ArrList.get(quesNumber));
            }
        });
        // Sends the answers, then shows the score view at once without waiting for the reply;
        // errorResponse switches back to the summary if the request fails.
        submit_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizSubmitAPIcall();
                if (score_layout.getVisibility() == View.GONE) {
                    score_layout.setVisibility(View.VISIBLE);
                    submit_BTN.setVisibility(View.GONE);
                    summary_layout.setVisibility(View.GONE);
                    Welcome_layout.setVisibility(View.GONE);
                    Questions_layout.setVisibility(View.GONE);
                }
                // For example, 2 matches out of 3 questions reads "2/3"; the total counts
                // questions, not points.
                score_TV.setText("Your Total Score is : " + TotalScore + "/" + ques_id_ArrList.size());

            }
        });
        // Closes the dialog and shows the submitted toast without any request.
        no_quiz_ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizDialog.dismiss();
                CommonMethods.getToastMessage(activity, getResources().getString(R.string.submitted_succssfully));
            }
        });
        // Closes the dialog, shows the success toast only after a confirmed submit, and replaces
        // this screen with CategoryFragment, passing an empty filtered_details argument.
        ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizDialog.dismiss();
                if (quizSubmitted) {
                    CommonMethods.getToastMessage(activity, "Successfully Submitted");
                }
                Fragment fragment = new CategoryFragment();
                Bundle bundle = new Bundle();

                bundle.putSerializable("filtered_details", "");

                fragment.setArguments(bundle);
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment, getString(R.string.feeds_filter_listview))
                        .addToBackStack(getString(R.string.feeds_filter_listview))
                        .commit();
            }
        });


        // Moves to the next question or, on the last one, builds the summary; each step needs a
        // checked answer first.
        next_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                error_msg_TV.setVisibility(View.GONE);
                if (validation_bool) {
                    // The index of the last question: with 3 questions it is 2, so quesNumber 0
                    // and 1 advance, and 2 opens the summary.
                    int ques_count = ques_id_ArrList.size() - 1;
                    if (ques_count != quesNumber) {
                        // Cleared so the user has to pick an answer again for the new question.
                        validation_bool = false;
                        // Read before removeAllViews and before questionsAnswersDTOS is reloaded,
                        // while the button's position still maps to the previous question's
                        // answers.
                        String previousAnswerId = selectedAnswerId(rb_selected);
                        rg.removeAllViews();
                        ques_answers_ArrList.clear();
                        ques_answers_indivitual_ArrList.clear();
                        // Advances the index that the hint handler and the counter read.
                        quesNumber = quesNumber + 1;
                        System.out.println("____________quesNumber+1____ : " + quesNumber);
                        try {
                            hint_text_TV.setText("");
                            hint_text_TV.setVisibility(View.GONE);
                            questionsDTO = questionsDTOS.get(quesNumber);
                            question_TV.setText(quesArrList.get(quesNumber));
                            String ques_id_vaL = String.valueOf(ques_id_ArrList.get(quesNumber));
                            int ques_number = quesNumber + 1;
                            ques_number_TV.setText(ques_number + "/" + quesArrList.size());
                            System.out.println("____________ques_id_ArrList.size____ : " + ques_id_ArrList.size());
                            // Loads the new question's answer rows; their ids aren't copied to a
                            // list here, since selectedAnswerId takes them from
                            // questionsAnswersDTOS.
                            questionsAnswersDTOS = QuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), ques_id_vaL);

                            for (int i = 0; i < questionsAnswersDTOS.size(); i++) {

                                questionsAnswersDTO = questionsAnswersDTOS.get(i);
                                ques_answers_ArrList.add(questionsAnswersDTO.getValue());

                            }
                            List<String> multiple_answers = new ArrayList<>();

                            try {
                                for (int p = 0; p < ques_answers_ArrList.size(); p++) {
                                    try {
                                        ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(p));
                                        multiple_answers.add(ques_answers_indivitual_ArrList.get(p));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                for (int a = 0; a < multiple_answers.size(); a++) {
                                    rb = new RadioButton(activity);
                                    rb.setText(multiple_answers.get(a));
                                    rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                                    rb.setTypeface(font);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        int[][] states = new int[][]{
                                                new int[]{-android.R.attr.state_enabled}, //disabled
                                                new int[]{android.R.attr.state_enabled} //enabled
                                        };

                                        int[] colors = new int[]{
                                                getResources().getColor(R.color.ikea_blue),
                                                getResources().getColor(R.color.ikea_blue)
                                        };
                                        ColorStateList myColorStateList = new ColorStateList(states, colors);
                                        rb.setButtonTintList(myColorStateList);
                                        rb.invalidate();
                                    }
                                    rg.addView(rb);

                                }

                                // Replaces the group's listener so it sets the flag for the new
                                // question.
                                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        // get selected radio button from radioGroup
                                        rb_selected = (RadioButton) group.findViewById(checkedId);

                                        if (rb_selected != null && checkedId >= 0) {
                                            validation_bool = true;
                                        }


                                    }
                                });
                                // rb_selected still holds the answer chosen for the previous question
                                System.out.println("___rb_selected.getText()_ in Next Button _ : " + rb_selected.getText());
                                // The answer id is taken from the selected button's position in
                                // the group.
                                selected_answers_id_ArrList.add(previousAnswerId);
                                // Answers are appended one step behind the display: with 3
                                // questions, Next at question 0 stores answer 0, Next at 1 stores
                                // answer 1, and the last press stores answer 2, so index i holds
                                // question i's answer.
                                answers_ArrList.add(String.valueOf(rb_selected.getText()));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Last question: its answer and answer id are appended here, completing
                        // one entry per question before the summary reads them by index.
                        answers_ArrList.add(String.valueOf(rb_selected.getText()));
                        System.out.println("___rb_selected.getText()in summary__ : " + rb_selected.getText());
                        selected_answers_id_ArrList.add(selectedAnswerId(rb_selected));

                        for (int i = 0; i < answers_ArrList.size(); i++) {
                            System.out.println("_____ All theA Answers : " + answers_ArrList.get(i));
                        }


                        // Switches to the summary and shows Submit.
                        if (summary_layout.getVisibility() == View.GONE) {
                            summary_layout.setVisibility(View.VISIBLE);
                            submit_BTN.setVisibility(View.VISIBLE);
                            Questions_layout.setVisibility(View.GONE);
                            Welcome_layout.setVisibility(View.GONE);
                        }
                        // Build the summary views dynamically.
                        int question_count = quesArrList.size();
                        System.out.println("_______quesArrList.size() : " + quesArrList.size());
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // Builds one row per question with a white divider, the question, the
                        // correct answer, the chosen answer and a right or wrong icon.
                        for (int i = 0; i < question_count; i++) {
                            try {
                                View divider = new View(activity);
                                divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                divider.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                layout.addView(divider);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                params.setMargins(10, 10, 10, 10);
                                final TextView[] myTextViews = new TextView[question_count]; // create an empty array;
                                final TextView ques_textview = new TextView(activity);
                                String ques = quesArrList.get(i);
                                int val = i + 1;
                                ques_textview.setText(String.valueOf(val) + ". " + ques);
                                ques_textview.setTypeface(robotoLightFont);
                                ques_textview.setTextColor(getResources().getColor(R.color.ikea_blue));
                                ques_textview.setLayoutParams(params);
                                // add the textview to the linearlayout
                                layout.addView(ques_textview);
                                final TextView correctAnswer = new TextView(activity);
                                correctAnswer.setText("Correct Answer : " + ques_correct_answer_ArrList.get(i));
                                correctAnswer.setTypeface(robotoLightFont);
                                correctAnswer.setTextColor(getResources().getColor(R.color.green_color));
                                correctAnswer.setLayoutParams(params);
                                layout.addView(correctAnswer);
                                final TextView selected_Ans = new TextView(activity);
                                selected_Ans.setText("Selected Answer : " + answers_ArrList.get(i));
                                selected_Ans.setTypeface(robotoLightFont);
                                selected_Ans.setLayoutParams(params);
                                layout.addView(selected_Ans);

                                final ImageView imageView_correct = new ImageView(activity);
                                imageView_correct.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                                imageView_correct.setMaxHeight(10);
                                imageView_correct.setMaxWidth(10);

                                // Scoring compares answer texts, ignoring case: "Paris" matches
                                // "paris" and adds 1 to TotalScore and "1" to the score list;
                                // anything else adds "0".
                                if (ques_correct_answer_ArrList.get(i).equalsIgnoreCase(answers_ArrList.get(i))) {
                                    imageView_correct.setImageDrawable(getResources().getDrawable(R.drawable.correct_answer));
                                    selected_Ans.setTextColor(getResources().getColor(R.color.green_color));
                                    TotalScore = TotalScore + 1;
                                    indivitual_score_ArrayList.add("1");
                                } else {
                                    imageView_correct.setImageDrawable(getResources().getDrawable(R.drawable.wrong_answer));
                                    selected_Ans.setTextColor(getResources().getColor(R.color.red_color));
                                    TotalScore = TotalScore + 0;
                                    indivitual_score_ArrayList.add("0");
                                }
                                layout.addView(imageView_correct);
                                myTextViews[i] = ques_textview;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The finished rows are added to the summary view in one step.
                        summary_layout.addView(layout);
                        if (submit_BTN.getVisibility() == View.GONE) {
                            submit_BTN.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Without a checked answer only the error message shows, and the question
                    // stays.
                    error_msg_TV.setVisibility(View.VISIBLE);
                }


            }
        });
        // Shows the welcome view; nothing from the quiz is loaded until proceed is pressed.
        quizDialog.show();
    }

    //Selected DAO Variables
    ArrayList<String> selected_answers_id_ArrList = new ArrayList<>();
    /**
     * Per-question scores, "1" or "0", in summary order, sent along with the total.
     */
    ArrayList<String> indivitual_score_ArrayList = new ArrayList<>();
    /**
     * Chosen answer texts, one per question in question order, filled by the Next handler.
     */
    ArrayList<String> answers_ArrList = new ArrayList<>();

    /**
     * POSTs the company ids, user id, question ids, chosen texts and ids, total and per-question
     * scores, and the set, category and module ids of each question; the reply has neither
     * "module" nor "questions", so jsonObjectResponse reads it as the submit reply.
     */
    public void quizSubmitAPIcall() {
        String tokenStr, busId;
        if (CommonMethods.isNetworkAvailable(activity)) {

            tokenStr = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            // Company ids come from the logged-in company table in database handle 1.
            String comp_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
            busId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
            // The request JSON is built twice from the same lists, once for the log line and once
            // for the request.
            System.out.println("*********** Quiz Request ********* : " + QuizJsonBuilder.quiz_ques_ans_JsonBuilder(comp_id, busId, ques_id_ArrList, answers_ArrList, selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList, quiz_set_id_ArrList, quiz_category_id_ArrList, quiz_module_id_ArrList));
            VolleyInstance.getInstance(activity).addToRequestQueue(
                    JsonRequest.getInstance().initiateRequest(
                            Request.Method.POST,
                            activity, QuizJsonBuilder.quiz_ques_ans_JsonBuilder(comp_id, busId, ques_id_ArrList, answers_ArrList,selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList, quiz_set_id_ArrList, quiz_category_id_ArrList, quiz_module_id_ArrList),
                            this, getResources().getString(R.string.common_url) +
                                    getResources().getString(R.string.questions_submit_url) + tokenStr,
                            getResources().getString(R.string.loading_text)));

        } else {
            // Offline, only a toast shows; the caller still switches to the score view.
            CommonMethods.getToastMessage(activity, "Please connect Internet to submit the quiz");
        }
    }

    ProgressBar timeline_score_progressbar, orientation_score_progressbar;
}
