/*
 * Shows the modules of one category in a grid and runs a module's quiz in a dialog. Online,
 * onCreate posts a category request and the reply reaches jsonObjectResponse, which calls
 * moduleMethodCatid. Offline, moduleMethodCatid runs directly and reads the modules from the local
 * database. Tapping a module either opens its feeds or requests its questions; the questions reply
 * opens QuestionsAlert, which keeps parallel lists indexed by question position. When the user
 * submits, quizSubmitAPIcall posts those lists, and a reply with "status" true deletes the stored
 * questions and answers. All three requests share the one pair of callbacks, jsonObjectResponse
 * and errorResponse.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.cyvelix.asd.fragments.CategoryFragment;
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
 * The activity is the listener for every request it sends, so jsonObjectResponse and errorResponse
 * must tell the replies apart by their contents. The View.OnClickListener method is empty, and
 * every button gets its own anonymous listener instead.
 */
public class ModuleActivity extends BaseActivity implements View.OnClickListener, JsonResponse, ServiceJsonResponse {

    /**
     * Static, so it points at the grid of the most recently created instance of this activity
     * until that instance is destroyed.
     */
    public static GridView listview;
    TextView categoryname_text_TV;
    /**
     * Read from the launching intent's extras. Both values stay null when the intent carries no
     * extras.
     */
    String category_name;
    String category_id;

    FloatingActionButton proceed_fab;

    TextView score_TV;
    ListView list;
    /**
     * Holds the feeds of one module, taken from database 0. It is null until moduleMethodCatid's
     * loop first assigns it.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_feeds_modulewise_unread;
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList_save_share;

    TextView hint_text_TV, question_TV, ques_number_TV, error_msg_TV;
    TextView english_TV, hindi_TV, telugu_TV, tamil_TV, kannada_TV, no_quiz_ok_BTN;
    private Button yesButton, noButton;
    Button submit_BTN;
    /**
     * The signed-in user's roleid. A manager ("3") goes back to ManagerCategoryFeedsActivity, the
     * others to CategoryFeedsActivity.
     */
    String Role_id;

    ImageView hint_icon;
    String[] val = {"English", "Hindi", "Telugu", "Tamil", "Kannada"};
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
    int timeline_progressbar_pStatus = 0, orientation_progressbar_pStatus = 0;
    private Handler handler = new Handler();
    ProgressBar timeline_score_progressbar, orientation_score_progressbar;
    TextView timeline_quiz_score_TV, orientation_quiz_score_TV;

    View view5;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private JsonObjectRequest jsonObjectRequest;
    private JSONObject postObject;
    private ImageView loadingImage, forwardBT;
    private TextView titleTV;
    private ImageButton menuIB;
    private Footer footer;
    private ImageButton backArrowIB;
    private TextView versionId;
    PackageInfo pInfo;
    private Pattern patternPassword;
    private TextView changePwd, signOut, syncBT, language_change_TV, dialogText;
    private LinearLayout changePwdLL;
    private EditText oldPwdET, newPwdET, confirmPwdET;
    private TextView validOldPwd, validNewPwd, validConfirmPwd;
    private Button submitBT;
    private Dialog dialog1;

    LinearLayout radiobuttons_layout;
    RadioButton rb, rb_selected;
    SharedPreferences sharedpreferences;
    public static int Company_id;
    RadioGroup rg;
    AlertDialog quizDialog;
    Dialog listDialog;
    public Typeface robotoLightFont, robotoBoldFont, robotoThinFont;
    Typeface font;
    LinearLayout score_layout, summary_layout, add_ques_layout_summary;
    ViewPager viewPager;

    LinearLayout module_cards_LL;

    /**
     * Filled in step by step in moduleMethodCatid, one entry per module.
     * feedCategorymoduleDTOArrayList is the list behind the grid adapter, so a grid position
     * indexes it directly.
     */
    ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOS = new ArrayList<>();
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
    public ArrayList<FeedCategoryModuleDTO> feedCategorymoduleDTOArrayList = new ArrayList<FeedCategoryModuleDTO>();

    /**
     * The quiz questions as read back from the local database after the questions reply has been
     * parsed, not as taken from the reply itself.
     */
    ArrayList<QuestionsDTO> questionsDTOS = new ArrayList<QuestionsDTO>();

    ArrayList<String> feedCompanyId = new ArrayList<>();

    boolean Submit_btn = false;

    /**
     * Parallel lists rebuilt each time the proceed button is pressed. Index i refers to the i-th
     * question in every list, and quizSubmitAPIcall sends them together.
     */
    ArrayList<String> quesArrList = new ArrayList<String>();
    ArrayList<String> ques_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_set_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_category_id_ArrList = new ArrayList<String>();
    ArrayList<String> quiz_module_id_ArrList = new ArrayList<String>();

    ArrayList<String> ques_hint_ArrList = new ArrayList<String>();
    ArrayList<String> ques_correct_answer_ArrList = new ArrayList<String>();
    /**
     * Filled one entry per answered question, in answer order, by the next button. The summary and
     * the submit request both read them by question index.
     */
    ArrayList<String> answers_ArrList = new ArrayList<String>();
    ArrayList<String> selected_answers_id_ArrList = new ArrayList<String>();

    /**
     * The option texts and ids of the question currently on screen. They are rebuilt each time the
     * question changes.
     */
    ArrayList<String> ques_answers_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_id_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<String>();
    ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<String>();

    /**
     * The options of the current question, in the same order in which their radio buttons are
     * added. selectedAnswerId depends on that match between list order and button order.
     */
    ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList<QuestionsAnswersDTO>();

    /**
     * Zero-based index of the question being shown. It also picks the hint that the hint icon
     * displays.
     */
    int quesNumber = 0;
    String Question_id = "";

    QuestionsDTO questionsDTO = new QuestionsDTO();
    QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();

    /**
     * Set when an option is checked and cleared on moving to the next question. The next button
     * refuses to move on while it is false.
     */
    boolean validation_bool = false;
    /**
     * Number of correct answers. It is counted while the summary is built for the last question
     * and sent in the submit request.
     */
    int TotalScore = 0;
    /**
     * Set only by a submit reply whose "status" is true. The ok button then confirms the
     * submission with a toast.
     */
    boolean quizSubmitted = false;
    /**
     * One "1" or "0" per question, in question order, added while the summary is built.
     */
    ArrayList<String> indivitual_score_ArrayList = new ArrayList<String>();

    /**
     * Views of the quiz dialog. They stay null until QuestionsAlert inflates it, which is why
     * errorResponse checks score_layout for null.
     */
    LinearLayout Welcome_layout, Questions_layout, no_quiz_LL;

    TextView ok_BTN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_fragment);
        // Assigned on every creation of the activity. onDestroy clears it only while it still
        // refers to this instance's grid.
        listview = (GridView) findViewById(R.id.listview);
        // The "" default keeps Role_id non-null, so the equals("3") calls during back navigation
        // cannot throw.
        Role_id = PreferenceConnector.readString(this, "roleid", "");

        robotoThinFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin.ttf");
        robotoLightFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        robotoBoldFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-bold.ttf");

        // Without extras neither load runs, and the grid stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            category_id = extras.getString("category_id");
            category_name = extras.getString("category_name");

            System.out.println("_____Category_is in Module_____ : " + category_id);
            // Online, the module list is fetched first and the grid is filled from the database
            // after the reply. Offline, the cached rows are shown straight away.
            if (CommonMethods.isNetworkAvailable(this)) {
                hitService();
            } else {
                // category_id must be a decimal integer string. Otherwise parseInt throws here,
                // outside any try.
                moduleMethodCatid(Integer.parseInt(category_id));
            }
        }

        categoryname_text_TV = (TextView) findViewById(R.id.categoryname_text_TV);
        // Both checks are called on the literal, so a null name passes them and setText receives
        // null. Only an empty string or the text "null" falls back to the default label.
        if (!"".equalsIgnoreCase(category_name) && !"null".equalsIgnoreCase(category_name)) {
            categoryname_text_TV.setText(category_name);
        } else {
            categoryname_text_TV.setText(getResources().getString(R.string.category));
        }

        //Feed Category Module onitem click Listener
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Tapping a module picks one of two outcomes: open its feeds, or fetch its quiz.
                // The DTO for the tapped position decides which.
                FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
                System.out.println("+++=====feedCategorymoduleDTOArrayList.get(position)=== :  " + String.valueOf(feedCategorymoduleDTOArrayList.get(position)));

                feedCategoryModuleDTO = feedCategorymoduleDTOArrayList.get(position);

                // By the time an item can be tapped, moduleMethodCatid's loop has run for it and
                // assigned the list, so clear() has a non-null target.
                feedsDetailsArrayList.clear();

                // Replaces the list with the tapped module's feeds from database 0, filtered by
                // the module's category id and module id, which must both parse as integers.
                feedsDetailsArrayList = FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0),
                        Integer.parseInt(feedCategoryModuleDTO.getCategory_id()), Integer.parseInt(feedCategoryModuleDTO.getModule_id()));

                // Routing by the DTO's strings. A status of "submitted" opens the feeds. So does
                // unread "0" with questionstatus "0". Unread "0" with any other questionstatus
                // requests the quiz. Any other unread count opens the feeds. Example: status
                // "pending", unread "0", questionstatus "2" leads to hitService_Questions.
                if (feedCategoryModuleDTO.getQuest_submit_status().equalsIgnoreCase("submitted")) {

                    Intent i = new Intent(ModuleActivity.this, KnowledgeFeedsActivity.class);
                    i.putExtra("category_id", category_id);
                    i.putExtra("category_name", category_name);
                    // The whole tapped DTO travels as an extra, so it must be Serializable or
                    // Parcelable for this putExtra call to compile.
                    i.putExtra("filtered_details", feedCategorymoduleDTOArrayList.get(position));
                    startActivity(i);
                    System.out.println("_____Category_is in Module_____ : " + category_name);
                } else if (feedCategoryModuleDTO.getUnread_module_feeds().equalsIgnoreCase("0") && feedCategoryModuleDTO.getQuestionstatus().equalsIgnoreCase("0")) {

                    Intent i = new Intent(ModuleActivity.this, KnowledgeFeedsActivity.class);
                    i.putExtra("category_id", category_id);
                    i.putExtra("category_name", category_name);
                    i.putExtra("filtered_details", feedCategorymoduleDTOArrayList.get(position));
                    startActivity(i);
                    System.out.println("_____Category_is in Module_____ : " + category_name);

                } else if (feedCategoryModuleDTO.getUnread_module_feeds().equalsIgnoreCase("0")) {
                    // Offline, this branch does nothing at all, with no toast and no screen
                    // change.
                    if (CommonMethods.isNetworkAvailable(ModuleActivity.this)) {
                        hitService_Questions(feedCategoryModuleDTO.getCategory_id(), feedCategoryModuleDTO.getModule_id());
                    }
                } else {
                    Intent i = new Intent(ModuleActivity.this, KnowledgeFeedsActivity.class);
                    i.putExtra("category_id", category_id);
                    i.putExtra("category_name", category_name);
                    i.putExtra("filtered_details", feedCategorymoduleDTOArrayList.get(position));
                    startActivity(i);
                    System.out.println("_____Category_is in Module_____ : " + category_name);

                }

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // The identity check stops a later instance, which has already put its own grid into the
        // static field, from losing it when this older instance is destroyed.
        if (listview != null && listview.getContext() == this) {
            listview = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes this activity. Then a fresh category screen is started for
        // the user's role.
        super.onBackPressed();
        Intent i = new Intent(this, Role_id.equals("3") ? ManagerCategoryFeedsActivity.class : CategoryFeedsActivity.class);
        // The flags are combined so that the new task replaces the current back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    //Service call fetching the quiz questions of a module
    public void hitService_Questions(String category_id, String module_id) {
        // The access token is appended to the URL, and the user id defaults to "0" when none is
        // stored. jsonObjectResponse treats any reply containing a "questions" key as the answer
        // to this call.
        if (CommonMethods.isNetworkAvailable(this)) {
            String token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String userId = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));

            // The loading text travels with the request. Whatever dialog is handed back to
            // jsonObjectResponse or errorResponse is dismissed there.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    HistoryJsonBuilder.questionOriginOffline(category_id, module_id, userId), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.questions_origin_offline_url) + token, getResources().getString(R.string.loading_text)));
        }
    }


    //Service call fetching the category wise module list
    public void hitService() {
        // Unlike hitService_Questions, this method tells the user with a toast when there is no
        // network.
        if (CommonMethods.isNetworkAvailable(this)) {
            String token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            String userId = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));

            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    SettingsJsonBuilder.categoryJsonBuilder(userId), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url) + token, getResources().getString(R.string.loading_text)));
            // The logged URL leaves out the token that the request URL carries.
            System.out.println("Category API Service  : " + getResources().getString(R.string.common_url) + getResources().getString(R.string.category_url));
        } else {
            CommonMethods.getToastMessage(this, getResources().getString(R.string.no_network_available));
        }
    }

    //Loads the modules of a category from the local database into the grid
    public void moduleMethodCatid(int catId) {

        // The clears run in order inside one try. On the first call feedsDetailsArrayList is still
        // null, so the last clear throws and the catch swallows it after the other lists are
        // already empty.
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

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        // Modules come from database 1, while the feeds queries below use database 0.
        feedCategorymoduleDTOS = FeedCategoryModuleDAO.getInstance().getFeedModuleWhereCategory(DatabaseContext.getDBObject(1), catId);

        try {
            // The whole loop and the adapter setup share one try. A row whose ids do not parse as
            // integers ends the loop there, and the grid adapter is not set.
            for (int i = 0; i < feedCategorymoduleDTOS.size(); i++) {

                FeedCategoryModuleDTO feedCategorylistModel = new FeedCategoryModuleDTO();

                feedCategorylistModel = feedCategorymoduleDTOS.get(i);
                feedCategorylistModel.getCategory_id();
                feedcategoryId.add(feedCategorylistModel.getCategory_id());

                feedCategorylistModel.getCategory_name();
                feedCategoryName.add(feedCategorylistModel.getCategory_name());

                feedCategorylistModel.getModule_id();
                feedmoduleId.add(feedCategorylistModel.getModule_id());

                feedCategorylistModel.getModule_name();
                feedModuleName.add(feedCategorylistModel.getModule_name());
                System.out.println("_____ Module Name in get Data____ : " + feedCategorylistModel.getModule_name());

                feedCategorylistModel.getModule_image();
                feedModuleImage.add(feedCategorylistModel.getModule_image());

                feedModuleTotalFeeds.add(feedCategorylistModel.getTotal_module_feeds());
                feedModuleUnreadFeeds.add(feedCategorylistModel.getUnread_module_feeds());

                feedModuleTotalScore.add(feedCategorylistModel.getTotal_score());
                feedModuleQuesCount.add(feedCategorylistModel.getTotal_ques_count());
                feedModuleQuesStatus.add(feedCategorylistModel.getQuest_submit_status());


                // Each pass overwrites the list, so after the loop it holds only the feeds of the
                // last module. Its size is only logged.
                feedsDetailsArrayList = FeedsDAO.getInstance().getRecordsFilteredFeeds(DatabaseContext.getDBObject(0), Integer.parseInt(feedCategorylistModel.getCategory_id()),
                        Integer.parseInt(feedCategorylistModel.getModule_id()));
                System.out.println("____feedsDetailsArrayList.size()____ : " + feedsDetailsArrayList.size());


                // The same DTO instance the DAO returned is added, and the grid position later
                // indexes this list.
                feedCategorymoduleDTOArrayList.add(feedCategorylistModel);

            }

            System.out.println("_______After Where feedCategorymoduleDTOArrayList_____: " + feedCategorymoduleDTOArrayList.size());

            // The adapter is stored in CategoryFragment's static field and set on the grid, so
            // both refer to the same adapter object.
            CategoryFragment.adapter1 = new FeedModuleListviewAdapter(this, feedCategorymoduleDTOArrayList);
            listview.setAdapter(CategoryFragment.adapter1);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void jsonObjectResponse(JSONObject object, Dialog dialog) {

        // Dismissed before parsing, so the loading dialog closes even if parsing throws below.
        if (dialog != null) {
            dialog.dismiss();
        }

        System.out.println("Response : " + object);

        // Keys are checked in order. A reply carrying both "module" and "questions" is handled as
        // a module reply. A reply with neither key and no true "status" is ignored, because
        // optBoolean returns false for a missing key.
        if (object.has("module")) {
            FeedCategoryParser.categoryJsonParser(object);
            // The parser's results are not used directly. The grid is rebuilt from the database,
            // again parsing category_id as an integer.
            moduleMethodCatid(Integer.parseInt(category_id));
        } else if (object.has("questions")) {
            QuestionsParser.questionsDTO(object);
            questionsDTOS = QuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
            System.out.println("_____questionsDTOS.size____ : " + questionsDTOS.size());

            // An empty question list shows no dialog and gives the user no message.
            if (questionsDTOS.size() != 0) {
                QuestionsAlert();
            }
        } else if (object.optBoolean("status")) {
            // Clears the stored quiz so that the next fetch starts from fresh rows. The score
            // screen is already showing by now, because the submit handler switches to it without
            // waiting for this reply.
            quizSubmitted = true;
            QuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
            QuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));
        }
    }

    /**
     * The single-argument callback does nothing here. Replies handled in this activity go through
     * the overload that takes a Dialog.
     */
    @Override
    public void jsonObjectResponse(JSONObject object) {

    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        System.out.println("Response error : " + error);

        if (dialog != null) {
            dialog.dismiss();
        }

        // Quiz dialog views exist only once the questions dialog was shown
        if (score_layout != null && score_layout.getVisibility() == View.VISIBLE) {
            score_layout.setVisibility(View.GONE);
            submit_BTN.setVisibility(View.VISIBLE);
            summary_layout.setVisibility(View.VISIBLE);
            Welcome_layout.setVisibility(View.GONE);
            Questions_layout.setVisibility(View.GONE);
        }
        CommonMethods.displayErrorToast(error, this);
    }


    private String selectedAnswerId(RadioButton selected) {
        // Maps the checked button to its answer id by its position in the group. Both were built
        // from questionsAnswersDTOS in the same order. Example: the third button has index 2 and
        // gets questionsAnswersDTOS.get(2).getId(). A button that is not in the group gives -1,
        // and the id is then looked up by the button's text through the DAO.
        int index = rg.indexOfChild(selected);
        if (index >= 0 && index < questionsAnswersDTOS.size()) {
            return questionsAnswersDTOS.get(index).getId();
        }
        return String.valueOf(QuestionsAnswersDAO.getInstance().geselected_answer_id
                (DatabaseContext.getDBObject(1), String.valueOf(selected.getText())));
    }

    //    QuestionsAlert
    public void QuestionsAlert() {

        // Counters and answer lists are reset, so a second quiz opened in the same activity does
        // not add to the first one's score or answers.
        quesNumber = 0;
        TotalScore = 0;
        quizSubmitted = false;
        answers_ArrList.clear();
        selected_answers_id_ArrList.clear();
        indivitual_score_ArrayList.clear();

        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

        View dialogLayout = getLayoutInflater().inflate(R.layout.questions_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        Welcome_layout = dialogLayout.findViewById(R.id.Welcome_layout);
        Questions_layout = dialogLayout.findViewById(R.id.Questions_layout);
        no_quiz_LL = dialogLayout.findViewById(R.id.no_quiz_LL);
        radiobuttons_layout = dialogLayout.findViewById(R.id.radiobuttons_layout);
        summary_layout = dialogLayout.findViewById(R.id.summary_layout);
        score_layout = dialogLayout.findViewById(R.id.score_layout);
        add_ques_layout_summary = dialogLayout.findViewById(R.id.add_ques_layout_summary);
        proceed_fab = dialogLayout.findViewById(R.id.proceed_fab);

        question_TV = dialogLayout.findViewById(R.id.question_TV);
        ques_number_TV = dialogLayout.findViewById(R.id.ques_number_TV);
        submit_BTN = dialogLayout.findViewById(R.id.submit_BTN);
        hint_icon = dialogLayout.findViewById(R.id.hint_icon);

        error_msg_TV = dialogLayout.findViewById(R.id.error_msg_TV);
        rg = dialogLayout.findViewById(R.id.radio_group_TV);
        Button next_BTN = dialogLayout.findViewById(R.id.next_BTN);
        score_TV = dialogLayout.findViewById(R.id.score_TV);
        ok_BTN = dialogLayout.findViewById(R.id.ok_BTN);

        no_quiz_ok_BTN = dialogLayout.findViewById(R.id.no_quiz_ok_BTN);
        hint_text_TV = dialogLayout.findViewById(R.id.hint_text_TV);

        // With setCancelable(false), neither the back key nor an outside touch closes the dialog.
        // It is dismissed only in the ok and no-quiz-ok handlers.
        builder.setView(dialogLayout);
        // create the alert dialog
        builder.setCancelable(false);
        quizDialog = builder.create();

        proceed_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Questions are read back from database 1 each time this button is pressed, and
                // the per-question lists are rebuilt from them.
                questionsDTOS = QuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));

                if (Questions_layout.getVisibility() == View.GONE) {
                    Questions_layout.setVisibility(View.VISIBLE);
                    no_quiz_LL.setVisibility(View.GONE);
                    Welcome_layout.setVisibility(View.GONE);
                }

                ques_id_ArrList.clear();
                quiz_set_id_ArrList.clear();
                quiz_category_id_ArrList.clear();
                quiz_module_id_ArrList.clear();

                quesArrList.clear();
                ques_hint_ArrList.clear();
                ques_correct_answer_ArrList.clear();

                for (int i = 0; i < questionsDTOS.size(); i++) {
                    questionsDTO = questionsDTOS.get(i);

                    quesArrList.add(questionsDTO.getQuestion());
                    ques_id_ArrList.add(questionsDTO.getId());
                    quiz_set_id_ArrList.add(questionsDTO.getQuiz_set_id());
                    quiz_category_id_ArrList.add(questionsDTO.getCategory_id());
                    quiz_module_id_ArrList.add(questionsDTO.getModule_id());

                    ques_hint_ArrList.add(questionsDTO.getHint());
                    ques_correct_answer_ArrList.add(questionsDTO.getCorrectanswer());

                }

                try {
                    // If the re-read list is empty, get(0) throws, and the catch leaves the
                    // question screen without text or options.
                    Question_id = ques_id_ArrList.get(0);
                    System.out.println("____Question_id____ : " + Question_id);

                    questionsAnswersDTOS = QuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), Question_id);
                    System.out.println("____questionsAnswersDTOS.size()____ : " + questionsAnswersDTOS.size());
                    question_TV.setText(quesArrList.get(0));
                    // The counter starts at "1/N", where N is the number of questions, for example
                    // "1/5".
                    ques_number_TV.setText("1/" + quesArrList.size());

                    //database value into String Array List
                    ques_answers_ArrList.clear();
                    ques_answers_id_ArrList.clear();

                    for (int i = 0; i < questionsAnswersDTOS.size(); i++) {
                        questionsAnswersDTO = questionsAnswersDTOS.get(i);

                        ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                        ques_answers_id_ArrList.add(questionsAnswersDTO.getId());

                    }

                    ArrayList<String> myArrList = new ArrayList<String>();

                    ques_answers_indivitual_ArrList.clear();
                    ques_answers_id_indivitual_ArrList.clear();

                    // Copies the option texts into myArrList in their original order. That order
                    // is what makes button index i match questionsAnswersDTOS index i.
                    for (int i = 0; i < ques_answers_ArrList.size(); i++) {
                        try {
                            ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));
                            ques_answers_id_indivitual_ArrList.add(ques_answers_id_ArrList.get(i));

                            myArrList.add(ques_answers_indivitual_ArrList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    for (int i = 0; i < myArrList.size(); i++) {

                        rb = new RadioButton(ModuleActivity.this);
                        rb.setText(myArrList.get(i));
                        rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                        rb.setTypeface(font);

                        // The second check is covered by the first. The tint runs from API 21, the
                        // level setButtonTintList needs, and both states share one colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, //disabled
                                    new int[]{android.R.attr.state_enabled} //enabled
                            }, new int[]{getResources().getColor(R.color.ikea_blue), getResources().getColor(R.color.ikea_blue)});
                            rb.setButtonTintList(colorStateList);//set the color tint list
                            rb.invalidate();
                        }
                        rg.addView(rb);
                    }

                    // Records the checked button and allows moving on. checkedId is -1 when the
                    // group is cleared, and that case is ignored.
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        public void onCheckedChanged(RadioGroup rg, int checkedId) {

                            rb_selected = (RadioButton) rg.findViewById(checkedId);

                            if (rb_selected != null && checkedId >= 0) {

                                int selectId = rg.getCheckedRadioButtonId();

                                validation_bool = true;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        hint_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hint_text_TV.setVisibility(View.VISIBLE);
                // Shows the hint of the current question. After the summary is built, quesNumber
                // stays on the last question.
                hint_text_TV.setText(ques_hint_ArrList.get(quesNumber));

            }
        });

        submit_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request goes out, and the score screen appears at once without waiting for
                // the reply. errorResponse switches back to the summary if the request fails.
                quizSubmitAPIcall();

                if (score_layout.getVisibility() == View.GONE) {
                    score_layout.setVisibility(View.VISIBLE);
                    submit_BTN.setVisibility(View.GONE);
                    summary_layout.setVisibility(View.GONE);
                    Welcome_layout.setVisibility(View.GONE);
                    Questions_layout.setVisibility(View.GONE);
                }

                // TotalScore was counted while the summary was built. Example: 3 correct out of 5
                // questions shows "3/5".
                score_TV.setText("Your Total Score is : " + TotalScore + "/" + ques_id_ArrList.size());
            }
        });

        no_quiz_ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                quizDialog.dismiss();
                CommonMethods.getToastMessage(ModuleActivity.this, getResources().getString(R.string.submitted_succssfully));
            }
        });


        // Leaves for the category screen with an empty "filtered_details". The flags are combined
        // as in onBackPressed.
        ok_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                quizDialog.dismiss();
                // The toast appears only after a submit reply with "status" true. The dialog
                // closes and the category screen opens either way.
                if (quizSubmitted) {
                    CommonMethods.getToastMessage(ModuleActivity.this, "Successfully Submitted");
                }
                Intent i = new Intent(ModuleActivity.this, Role_id.equals("3") ? ManagerCategoryFeedsActivity.class : CategoryFeedsActivity.class);
                i.putExtra("filtered_details", "");

                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });


        next_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                error_msg_TV.setVisibility(View.GONE);

                // Moving on is refused until an option has been checked for the current question.
                if (validation_bool) {
                    // quesNumber is zero-based. Example with 3 questions: the answers to questions
                    // 0 and 1 are recorded when moving on from them, and question 2 is recorded
                    // here, so answers_ArrList ends with 3 entries that line up with quesArrList.
                    if ((ques_id_ArrList.size() - 1) == quesNumber) {
                        //last questions

                        answers_ArrList.add(String.valueOf(rb_selected.getText()));

                        System.out.println("___rb_selected.getText()in summary__ : " + rb_selected.getText());
                        // The answer id is taken from the selected button's position in the group.
                        selected_answers_id_ArrList.add(selectedAnswerId(rb_selected));

                        for (int i = 0; i < answers_ArrList.size(); i++) {
                            System.out.println("_____ All theA Answers : " + answers_ArrList.get(i));
                        }

                        // Switches from the question screen to the summary, with the submit button
                        // showing.
                        if (summary_layout.getVisibility() == View.GONE) {
                            summary_layout.setVisibility(View.VISIBLE);
                            submit_BTN.setVisibility(View.VISIBLE);

                            Questions_layout.setVisibility(View.GONE);
                            Welcome_layout.setVisibility(View.GONE);
                        }

                        //write code for creating and adding a LinearLayout into it
                        int quanitity = quesArrList.size();

                        System.out.println("_______quesArrList.size() : " + quesArrList.size());

                        //create a LinearLayout listing every question with its correct and selected answer
                        LinearLayout linearLayout = new LinearLayout(ModuleActivity.this);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);

                        // Builds one block per question: a divider, the question text, the correct
                        // answer, the chosen answer and a right-or-wrong icon. The score is
                        // counted in the same pass.
                        for (int i = 0; i < quanitity; i++) {

                            try {

                                //horizontal line add below
                                View line = new View(ModuleActivity.this);
                                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                line.setBackgroundColor(Color.parseColor("#FFFFFF"));

                                linearLayout.addView(line);

                                //margins shared by the summary text views
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Margins are in pixels. The one params object is shared by the
                                // three text views of a block.
                                params.setMargins(10, 10, 10, 10);

                                TextView[] textViewArr = new TextView[quanitity];
                                TextView textView = new TextView(ModuleActivity.this);
                                String string = quesArrList.get(i);
                                textView.setText(String.valueOf(i + 1) + ". " + string);
                                textView.setTypeface(robotoLightFont);
                                textView.setTextColor(getResources().getColor(R.color.ikea_blue));
                                textView.setLayoutParams(params);
                                linearLayout.addView(textView);

                                TextView correctAnswer = new TextView(ModuleActivity.this);
                                correctAnswer.setText("Correct Answer : " + ques_correct_answer_ArrList.get(i));
                                correctAnswer.setTypeface(robotoLightFont);
                                correctAnswer.setTextColor(getResources().getColor(R.color.green_color));
                                correctAnswer.setLayoutParams(params);
                                linearLayout.addView(correctAnswer);

                                TextView selectedAnswer = new TextView(ModuleActivity.this);
                                selectedAnswer.setText("Selected Answer : " + answers_ArrList.get(i));
                                selectedAnswer.setTypeface(robotoLightFont);
                                selectedAnswer.setLayoutParams(params);
                                linearLayout.addView(selectedAnswer);

                                ImageView image = new ImageView(ModuleActivity.this);
                                image.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                                image.setMaxHeight(10);
                                image.setMaxWidth(10);


                                // Answers are compared by text, ignoring case. Example: a correct
                                // answer "Paris" and a chosen "paris" count as a point and a "1".
                                if (ques_correct_answer_ArrList.get(i).equalsIgnoreCase((answers_ArrList.get(i)))) {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.correct_answer));
                                    selectedAnswer.setTextColor(getResources().getColor(R.color.green_color));
                                    TotalScore = TotalScore + 1;
                                    indivitual_score_ArrayList.add("1");
                                } else {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.wrong_answer));
                                    selectedAnswer.setTextColor(getResources().getColor(R.color.red_color));
                                    TotalScore = TotalScore + 0;
                                    indivitual_score_ArrayList.add("0");
                                }

                                linearLayout.addView(image);

                                textViewArr[i] = textView;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The summary blocks are added to the summary layout in question order.
                        summary_layout.addView(linearLayout);

                        if (submit_BTN.getVisibility() == View.GONE) {
                            submit_BTN.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //questions Available in db
                        validation_bool = false;
                        // The id must be taken before removeAllViews empties the group and before
                        // questionsAnswersDTOS is replaced. After either step, the button's index
                        // would no longer point to its own option.
                        String previousAnswerId = selectedAnswerId(rb_selected);
                        rg.removeAllViews();

                        ques_answers_ArrList.clear();
                        ques_answers_indivitual_ArrList.clear();

                        // Advances to the next question. Every list indexed by question uses this
                        // new value below.
                        quesNumber++;
                        System.out.println("____________quesNumber+1____ : " + quesNumber);

                        try {
                            // Hides the previous question's hint, so it is not shown above the new
                            // question.
                            hint_text_TV.setText("");
                            hint_text_TV.setVisibility(View.GONE);
                            questionsDTO = questionsDTOS.get(quesNumber);
                            question_TV.setText(quesArrList.get(quesNumber));

                            String Question_id = String.valueOf(ques_id_ArrList.get(quesNumber));
                            // Shown one-based. Example: quesNumber 1 of 3 questions shows "2/3".
                            ques_number_TV.setText((quesNumber + 1) + "/" + quesArrList.size());

                            System.out.println("____________ques_id_ArrList.size____ : " + ques_id_ArrList.size());

                            // Loads the options of the new question. They replace the list that
                            // selectedAnswerId reads, which is why the previous answer's id was
                            // taken above.
                            questionsAnswersDTOS = QuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), Question_id);

                            //database value into String Array List
                            for (int i = 0; i < questionsAnswersDTOS.size(); i++) {
                                questionsAnswersDTO = questionsAnswersDTOS.get(i);

                                ques_answers_ArrList.add(questionsAnswersDTO.getValue());
                            }

                            ArrayList<String> myArrList = new ArrayList<String>();

                            try {
                                for (int i = 0; i < ques_answers_ArrList.size(); i++) {
                                    try {
                                        ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));

                                        myArrList.add(ques_answers_indivitual_ArrList.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                for (int i = 0; i < myArrList.size(); i++) {
                                    rb = new RadioButton(ModuleActivity.this);
                                    rb.setText(myArrList.get(i));
                                    rb.setTextColor(getResources().getColor(R.color.ikea_blue));
                                    rb.setTypeface(font);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, //disabled
                                                new int[]{android.R.attr.state_enabled} //enabled
                                        }, new int[]{getResources().getColor(R.color.ikea_blue), getResources().getColor(R.color.ikea_blue)});
                                        rb.setButtonTintList(colorStateList);//set the color tint list
                                        rb.invalidate();
                                    }
                                    rg.addView(rb);
                                }

                                // Replaces the listener, so that checking a new option sets
                                // rb_selected and validation_bool again.
                                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                    public void onCheckedChanged(RadioGroup rg, int checkedId) {

                                        rb_selected = (RadioButton) rg.findViewById(checkedId);

                                        if (rb_selected != null && checkedId >= 0) {

                                            validation_bool = true;
                                        }
                                    }
                                });

                                // rb_selected still holds the answer chosen for the previous question
                                System.out.println("___rb_selected.getText()_ in Next Button _ : " + rb_selected.getText());
                                // None of the new buttons is checked yet, so rb_selected still
                                // refers to the previous question's choice. Its id and text are
                                // recorded here in question order.
                                selected_answers_id_ArrList.add(previousAnswerId);
                                answers_ArrList.add(String.valueOf(rb_selected.getText()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Shown when next is pressed with no option checked. It is hidden again on the
                    // next press.
                    error_msg_TV.setVisibility(View.VISIBLE);
                }
            }
        });

        quizDialog.show();

    }

    public void quizSubmitAPIcall() {

        // Offline, only a toast appears, and no request is sent.
        if (CommonMethods.isNetworkAvailable(this)) {
            String token = PreferenceConnector.readString(this, getResources().getString(R.string.access_token), "");
            // The company ids come from the logged-in records in database 1 and go into the
            // request body.
            String company_login_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
            String userId = String.valueOf(PreferenceConnector.readInteger(this, "id", 0));

            // The request body is built twice, once for the log line and once for the request. All
            // the list arguments must be aligned by question index for the server to match answers
            // to questions.
            System.out.println("*********** Quiz Request ********* : " + QuizJsonBuilder.quiz_ques_ans_JsonBuilder(company_login_id, userId, ques_id_ArrList,
                    answers_ArrList, selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList, quiz_set_id_ArrList, quiz_category_id_ArrList, quiz_module_id_ArrList));
            // A reply with "status" true sets quizSubmitted and deletes the stored questions and
            // answers in jsonObjectResponse.
            VolleyInstance.getInstance(this).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, this,
                    QuizJsonBuilder.quiz_ques_ans_JsonBuilder(company_login_id, userId, ques_id_ArrList,
                            answers_ArrList, selected_answers_id_ArrList, TotalScore, indivitual_score_ArrayList, quiz_set_id_ArrList, quiz_category_id_ArrList, quiz_module_id_ArrList), this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.questions_submit_url) + token, getResources().getString(R.string.loading_text)));
        } else {
            CommonMethods.getToastMessage(this, "Please connect Internet to submit the quiz");
        }
    }


}
