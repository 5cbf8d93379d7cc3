/*
 * Runs the manager dashboard screen: a navigation drawer whose entries swap fragments into one
 * shared container, a header and footer, and a quiz dialog filled from a server request. onCreate
 * asks for timeline questions when online. registerViews then builds the drawer from the dashboard
 * visibility row stored in the local database and loads the dashboard fragment. Network replies
 * arrive in jsonObjectResponse, which either refreshes the stored dashboard status and rebuilds
 * the views, or stores the questions and opens QuestionsAlert. The quiz keeps its state in
 * parallel lists indexed by question position, plus quesNumber, validation_bool and rb_selected,
 * which the dialog's buttons read and advance in a fixed order: proceed, next for each question,
 * submit, then OK.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvelix.asd.R;
import com.cyvelix.asd.adapters.DrawerMenuItemAdapter;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.dao.LoggedinCompanyIdDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsAnswersDAO;
import com.cyvelix.asd.dao.QuestionsAlertDAO.TimelineQuestionsDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsAnswersDTO;
import com.cyvelix.asd.dto.QuestionsAlertDTO.QuestionsDTO;
import com.cyvelix.asd.fragments.ActivityDashboardNewFragment;
import com.cyvelix.asd.fragments.CornSeedDashboardFragment;
import com.cyvelix.asd.fragments.Manager_DashboardFragment_iFive;
import com.cyvelix.asd.fragments.MyBroadcastReceiver;
import com.cyvelix.asd.fragments.ProfileFragment;
import com.cyvelix.asd.fragments.SettingsFragment;
import com.cyvelix.asd.fragments.TimelineFragment;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.jsonbuilders.QuizJsonBuilder;
import com.cyvelix.asd.jsonparsers.TimelineQuestionsParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.Header;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own drawer item listener, its own click listener for the header and dialog
 * buttons, and the Volley callback target for both requests it sends. jsonObjectResponse tells the
 * two kinds of reply apart by their top-level keys.
 */
public class ManagerNDashboardActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener , JsonResponse {

	private TextView  headerTitle;

	private DrawerLayout drawerLayout;

	private ListView leftDrawerMenu;

	private RelativeLayout leftDrawerRL;

	private ActionBarDrawerToggle drawerToggle;

	private RelativeLayout pendingRL, buildRL;

	private Dialog dialog;

	private FrameLayout frameLayout, dummyFrame;
	
	private ImageButton mapIB, menuBT;

	/**
	 * Time in milliseconds of the last back press that showed the exit hint; a second press within
	 * 2000 ms of it finishes the activity. Being static, the value is shared by every instance of
	 * this activity.
	 */
	private static long back_pressed;

	/**
	 * onBackPressed reads its back stack. Each registerViews run assigns it through
	 * setViewPagerFragment, because both callers pass a null bundle.
	 */
	private FragmentManager fragmentManager;

	private DrawerMenuItemAdapter drawerMenuAdapter;

	TextView user_name_TV,score_TV,ok_BTN;
	
	public static final String MyPREFERENCES = "MyPrefs";

	/**
	 * Icon arrays are passed to DrawerMenuItemAdapter together with a title list; registerViews
	 * picks the pair from the two dashboard visibility flags.
	 */
	private final int[] menuIcons = new int[] {
			R.drawable.profile_slide_menu, R.drawable.settings_slide_menu,

			R.drawable.travel_slide_menu,
			R.drawable.catageory_slide_menu,  R.drawable.dashboard_icon_xml };
	
	private final int[] menuIcons1 = new int[] {
			R.drawable.profile_slide_menu, R.drawable.settings_slide_menu,

			R.drawable.travel_slide_menu,
			 R.drawable.dashboard_icon_xml };

	/**
	 * Three icons, used with the drawer variant that has no Dashboard entry.
	 */
	private final int[] menuIcons2 = new int[] {
			R.drawable.profile_slide_menu, R.drawable.settings_slide_menu,

			R.drawable.travel_slide_menu };

	private final int[] menuIcons3 = new int[] {
			R.drawable.profile_slide_menu, R.drawable.settings_slide_menu,

			R.drawable.travel_slide_menu,
			 R.drawable.catageory_slide_menu  };

	/**
	 * Index of the drawer row last tapped, -1 until a row is tapped. onItemClick stores it, and
	 * the drawer-closed handler switches on it to choose the fragment.
	 */
	private int position = -1;

	private FragmentTransaction fragmentTransaction;

	ArrayList<String> arrayList2 = new ArrayList<String>();
	ArrayList<String> arrayList3 = new ArrayList<String>();
	ArrayList<String> arrayList1 = new ArrayList<String>();

	/**
	 * Set by onItemClick and cleared after every drawer close, so a close that comes from the menu
	 * button or from back swaps no fragment.
	 */
	private boolean isOnItemClicked;
	
	/**
	 * Holds the last row read from the database in registerViews. jsonObjectResponse writes fresh
	 * server values into this same object before storing it, and both the drawer menu choice and
	 * the case 3 and case 4 fragment choice read it.
	 */
	DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
	ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<DashboardsStatusDTO>();

	ArrayList<String> arrayList = new ArrayList<String>();
	
	ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<LanguageLabelsDTO>();
	
	String Loggedin_company_id,Designation_id;

	String Knowledge_Module;
	
	int input_company_id;
	
	AlertDialog quizDialog;
	
	private final Handler handler = new Handler();

	public static int Company_id=0;
	ArrayList<String> menuTitles1 = new ArrayList<String>();
	ArrayList<String> menuTitles2 = new ArrayList<String>();
	ArrayList<String> menuTitles3 = new ArrayList<String>();
	ArrayList<String> menuTitles = new ArrayList<String>();
	LinearLayout LL_main;
	
	Button submit_BTN;
	LinearLayout radiobuttons_layout,summary_layout,score_layout,add_ques_layout_summary,Questions_layout,Welcome_layout, no_quiz_LL;
	TextView ques_number_TV,question_TV,error_msg_TV,no_quiz_ok_BTN,hint_text_TV;
	RadioGroup rg;
	RadioButton rb,rb_selected;
	boolean Submit_btn=false;
	Typeface font;
	ImageView hint_icon;
	
	/**
	 * Parallel lists filled in the proceed handler. Entry i of the question, id, quiz set,
	 * category, module, hint and correct-answer lists all describe question i, in the order the
	 * DAO returns the questions.
	 */
	ArrayList<String> quesArrList = new ArrayList<String>();
	ArrayList<String> ques_id_ArrList = new ArrayList<String>();
	ArrayList<String> quiz_set_id_ArrList = new ArrayList<String>();
	ArrayList<String> quiz_category_id_ArrList = new ArrayList<String>();
	ArrayList<String> quiz_module_id_ArrList = new ArrayList<String>();
	ArrayList<String> ques_hint_ArrList = new ArrayList<String>();
	ArrayList<String> ques_correct_answer_ArrList = new ArrayList<String>();
	/**
	 * Chosen answer text and chosen answer id for each question, appended in question order as
	 * next is pressed. The summary compares answers_ArrList.get(p) with
	 * ques_correct_answer_ArrList.get(p).
	 */
	ArrayList<String> answers_ArrList = new ArrayList<String>();
	ArrayList<String> selected_answers_id_ArrList = new ArrayList<String>();
	/**
	 * Answer texts and ids of the question on screen, reloaded for each question. The indivitual
	 * lists copy them to build the radio buttons.
	 */
	ArrayList<String> ques_answers_ArrList = new ArrayList<String>();
	ArrayList<String> ques_answers_id_ArrList = new ArrayList<String>();
	ArrayList<String> ques_answers_indivitual_ArrList = new ArrayList<String>();
	ArrayList<String> ques_answers_id_indivitual_ArrList = new ArrayList<String>();
	ArrayList <QuestionsDTO> questionsDTOS = new ArrayList <QuestionsDTO>();
	ArrayList<QuestionsAnswersDTO> questionsAnswersDTOS = new ArrayList <QuestionsAnswersDTO>();
	/**
	 * Zero-based index of the question on screen. next increments it until it equals the last
	 * index, and on that index the summary is built.
	 */
	int quesNumber=0;
	String Question_id="";
	QuestionsDTO questionsDTO = new QuestionsDTO();
	QuestionsAnswersDTO questionsAnswersDTO = new QuestionsAnswersDTO();
	ArrayList<QuestionsAnswersDTO> selected_answer_id_DTOS = new ArrayList<QuestionsAnswersDTO>();
	/**
	 * Becomes true once a radio button is checked for the current question. next shows the error
	 * text while it is false, and resets it when moving to the next question.
	 */
	boolean validation_bool = false;
	/**
	 * Set true only after a submit request has been queued, and reset by QuestionsAlert. The OK
	 * button reads it to avoid sending twice and to decide whether the stored quiz is cleared.
	 */
	boolean quizSent = false;
	/**
	 * Holds "1" or "0" for each question, appended while the summary is built, and TotalScore
	 * counts the ones. For three questions with the first and third answered right, the list is 1,
	 * 0, 1 and TotalScore is 2.
	 */
	ArrayList<String> indivitual_score_ArrayList = new ArrayList<>();
	int TotalScore = 0;
	
	SharedPreferences sharedpreferences,pref;
	
	/**
	 * Cleared by disableBroadcastReceiver.
	 */
	public static boolean quiz_popup = false;

	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	FloatingActionButton proceed_fab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manager_activity_dashboard);

		// Extras can come from the map button handler, which restarts this activity with
		// serviceHitStatus false, or from other callers that pass a message to show.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {

			if (bundle.containsKey("toastSting")) {

				String toastSting = bundle.getString("toastSting");

				// The toast appears only when CommonMethods.stringValidation accepts the text.
				if (CommonMethods.stringValidation(toastSting)) {
					CommonMethods.getToastMessage(ManagerNDashboardActivity.this,
							toastSting);
				}
			}

			if (bundle.containsKey("serviceHitStatus")) {
				bundle.getBoolean("serviceHitStatus");
			}
		}

		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

		// The questions request is queued before the views are built. Its reply is delivered later
		// on the main thread, in jsonObjectResponse, so QuestionsAlert opens over the finished
		// layout.
		if(CommonMethods.isNetworkAvailable(ManagerNDashboardActivity.this)){
			hitService_Questions();
		}

		// A null bundle makes registerViews always write the map-button preference and load the
		// dashboard fragment into the container.
		registerViews(null, true);
		
		headerTitle.setText(getString(R.string.dashboard));

	}

	/**
	 * Returns a new empty JSON object whatever activity is passed; the argument is not read.
	 */
	public static JSONObject dashboardStatus(AppCompatActivity activity) {

		return new JSONObject();
	}

	/**
	 * Looks up the views, rebuilds the drawer menu from the stored dashboard status and sets up
	 * the drawer toggle. It runs from onCreate and again from jsonObjectResponse when a new status
	 * arrives, so each run rebinds the listeners and first clears the title lists it fills.
	 */
	public void registerViews(Bundle savedInstanceState, boolean header_reset) {

		header = (Header) findViewById(R.id.header);
		header.initHeader();

		footer = (Footer) findViewById(R.id.footer);
		footer.setVisibility(View.VISIBLE);

		footer.initfooter();

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		leftDrawerMenu = (ListView) findViewById(R.id.lv_drawer_menu);
		leftDrawerRL = (RelativeLayout) findViewById(R.id.leftNavigationRL);
		user_name_TV=(TextView)findViewById(R.id.user_name_TV);

		LL_main = (LinearLayout)findViewById(R.id.LL_main);

		// The lists are cleared because jsonObjectResponse calls this method again; without this,
		// a second run would append a second set of titles to the same list.
		menuTitles.clear();
		arrayList.clear();
		menuTitles1.clear();
		arrayList1.clear();
		arrayList2.clear();

		// Only the last row returned is kept after the loop. With no rows, dashboardsStatusDTO
		// keeps its previous value, which on the first run is a fresh DTO.
		dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));

		for(int i = 0; i<dashboardsStatusDTOArrayList.size(); i++){
			dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
		}

		System.out.println("_____ dashboardsStatusDTO______ : "+dashboardsStatusDTO.getActivity_dahsboard_visibilty());

		String userFirstName = PreferenceConnector.readString(
				ManagerNDashboardActivity.this, "first_name", "");

		user_name_TV.setText(userFirstName);

		Loggedin_company_id = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));

		Designation_id = PreferenceConnector.readString(ManagerNDashboardActivity.this, "designationid", "");

		input_company_id = PreferenceConnector.readInteger(ManagerNDashboardActivity.this, "company_id", 0);

		// The drawer shows the dashboard entry only when at least one dashboard is enabled
		if("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) || "Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())){


			try {
				arrayList.add("My Profile");
				arrayList.add("Settings");
				arrayList.add("Timeline");
				arrayList.add("Dashboard");

				// menuTitles now refers to arrayList itself, not a copy. Clearing arrayList at the
				// top of this method therefore also empties the titles the adapter shows.
				menuTitles = arrayList;

				drawerMenuAdapter = new DrawerMenuItemAdapter(
						getApplicationContext(), menuTitles, menuIcons);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}else if("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) || "Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())){

			try {
				arrayList1.add("My Profile");
				arrayList1.add("Settings");
				arrayList1.add("Timeline");
				arrayList1.add("Dashboard");

				menuTitles1 = arrayList1;

				drawerMenuAdapter = new DrawerMenuItemAdapter(
						getApplicationContext(), menuTitles1, menuIcons1);

			}catch (Exception e){
				e.printStackTrace();
			}

		}else if("Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) || "Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {

			// Reached when neither flag is Enable and at least one is Disable. The drawer then
			// gets three entries and no Dashboard item.
			try {
				arrayList2.add("My Profile");
				arrayList2.add("Settings");
				arrayList2.add("Timeline");

				menuTitles2 = arrayList2;

				drawerMenuAdapter = new DrawerMenuItemAdapter(
						getApplicationContext(), menuTitles2, menuIcons2);

			}catch (Exception e){
				e.printStackTrace();
			}

		}else if("Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) || "Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())){

			try {
				arrayList3.add("My Profile");
				arrayList3.add("Settings");
				arrayList3.add("Timeline");

				menuTitles3 = arrayList3;

				drawerMenuAdapter = new DrawerMenuItemAdapter(
						getApplicationContext(), menuTitles3, menuIcons3);
			}catch (Exception e){
				e.printStackTrace();
			}

		}

		// When neither flag is Enable or Disable, no branch runs, and the adapter set here is the
		// one left from an earlier run, or null on the first run.
		leftDrawerMenu.setAdapter(drawerMenuAdapter);
		leftDrawerMenu.setOnItemClickListener(this);

		frameLayout = (FrameLayout) findViewById(R.id.frame_container);
		dummyFrame = (FrameLayout) findViewById(R.id.frame_container1);

		// The toggle's close callback is where drawer taps take effect. onItemClick only records
		// the position and closes the drawer, and the fragment is swapped once the drawer reports
		// that it has closed.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				null, R.string.app_name,
				R.string.app_name) {


			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();

				final Handler handler = new Handler();
				// Posting to the main looper runs the swap after the close callback has returned.
				handler.post(new Runnable() {
					public void run() {

						if (isOnItemClicked) {

							switch (position) {

								case 0:
									setFragment(0, ProfileFragment.class, getResources()
											.getString(R.string.profile));
									break;

								case 1:

									try {

										setFragment(1, SettingsFragment.class,
												getResources().getString(
														R.string.settings));

									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								case 2:
									try {

										setFragment(1, TimelineFragment.class,
												getResources().getString(R.string.record));

							    } catch (Exception e) {
										e.printStackTrace();
									}
									break;

								// Case 3 is the Dashboard entry of the four-item menu. With
								// activity Enable and corn seed Disable, tapping it loads
								// ActivityDashboardNewFragment. With both flags Enable, neither
								// inner branch matches and nothing is loaded.
								case 3:

									try {

										if ("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) &&

												"Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {

											setFragment(2, ActivityDashboardNewFragment.class,getResources().getString(R.string.activity_dashboard));

										}else if("Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty()) &&

												"Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty())) {

											setFragment(2, CornSeedDashboardFragment.class, getResources().getString(R.string.corn_seed_dashboard));

										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								// Makes the same choice as case 3, with a different first argument
								// to setFragment.
								case 4:

									try {

										if ("Enable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty()) &&

												"Disable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty())) {

											setFragment(3, ActivityDashboardNewFragment.class,getResources().getString(R.string.activity_dashboard));

										}else if("Enable".equalsIgnoreCase(dashboardsStatusDTO.getCornseed_dahsboard_visibilty()) &&

												"Disable".equalsIgnoreCase(dashboardsStatusDTO.getActivity_dahsboard_visibilty())) {

											setFragment(3, CornSeedDashboardFragment.class, getResources().getString(R.string.corn_seed_dashboard));

										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								default:
									break;
							}
							// The real container is shown again and the placeholder hidden, which
							// undoes what onItemClick did when the row was tapped.
							final Handler handler2 = new Handler();
							handler2.post(new Runnable() {

								@Override
								public void run() {
									frameLayout.setVisibility(View.VISIBLE);
									dummyFrame.setVisibility(View.GONE);
								}
							});
						}

						// Reset even when no row was tapped, so the next close without a tap swaps
						// nothing.
						isOnItemClicked = false;

					}
				});
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};

		drawerLayout.setDrawerListener(drawerToggle);

		menuBT = (ImageButton) findViewById(R.id.menuIB);
		leftDrawerRL = (RelativeLayout) findViewById(R.id.leftNavigationRL);
		Button pending_task_BT = (Button) findViewById(R.id.pendingBT);
		mapIB = (ImageButton) findViewById(R.id.mapIB);
		Button build_plan_BT = (Button) findViewById(R.id.buildplanBT);
		headerTitle = (TextView) findViewById(R.id.titleTV);
		pendingRL = (RelativeLayout) findViewById(R.id.pendingRL);
		buildRL = (RelativeLayout) findViewById(R.id.buildRL);

		// Both callers pass null, so every call pushes a new dashboard fragment onto the back
		// stack and sets the map-button preference to true.
		if (savedInstanceState == null) {

			PreferenceConnector.writeBoolean(ManagerNDashboardActivity.this,getResources().getString(R.string.map_button), true);
			headerTitle.setText("");
			setViewPagerFragment(getResources().getString(R.string.dashboard), header_reset);
		}

		leftDrawerRL.setOnClickListener(this);
		menuBT.setOnClickListener(this);
		pending_task_BT.setOnClickListener(this);
		mapIB.setOnClickListener(this);
		build_plan_BT.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Creates the fragment by reflection, passes it the title under the key "fragment", and
	 * replaces the container content. The fragment is tagged with the class's simple name, and the
	 * back stack entry is named with the title so onBackPressed can read it back. The class needs
	 * a public no-argument constructor; if newInstance or the transaction throws, the exception is
	 * printed and the screen stays as it was.
	 */
	public void setFragment(int position, Class<? extends Fragment> fragmentPosition, String title) {
		try {
			Fragment fragment = fragmentPosition.newInstance();
			Bundle args = new Bundle();
			args.putString("fragment", title);
			fragment.setArguments(args);

			fragmentManager = getSupportFragmentManager();

			fragmentTransaction = fragmentManager.beginTransaction();

			fragmentTransaction
					.replace(R.id.frame_container, fragment,
							fragmentPosition.getSimpleName())
					.addToBackStack(title).commit();

			drawerLayout.closeDrawer(leftDrawerRL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps the real container for the placeholder frame, records the position, highlights the
	 * row, then closes the drawer. The fragment change itself happens in the toggle's
	 * onDrawerClosed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		frameLayout.setVisibility(View.GONE);
		dummyFrame.setVisibility(View.VISIBLE);

		// Both header tab backgrounds go back to the gradient, which clears the highlight colour
		// that onClick gives the active tab.
		buildRL.setBackground(getResources().getDrawable(
				R.drawable.gradient_bg_new));
		pendingRL.setBackground(getResources().getDrawable(
				R.drawable.gradient_bg_new));
		isOnItemClicked = true;
		this.position = position;
		drawerMenuAdapter.selectedItem = position;
		drawerMenuAdapter.notifyDataSetChanged();
		leftDrawerMenu.invalidateViews();

		// Closing is posted so that it runs after this callback returns.
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				drawerLayout.closeDrawer(leftDrawerRL);
			}
		});

	}

	@Override
	public void onBackPressed() {
		try {
			// While the drawer is open, a back press only closes it.
			if (drawerLayout.isDrawerOpen(leftDrawerRL))
				drawerLayout.closeDrawer(leftDrawerRL);
			else {
			// With two or more entries, the entry below the top decides what happens. If it is the
			// dashboard or the pending cards screen, the whole stack is cleared and the dashboard
			// is restarted through the map button. For example, with entries Dashboard then
			// Profile, the entry below the top is Dashboard, so the stack empties and the activity
			// restarts.
			if (fragmentManager.getBackStackEntryCount() >= 2) {

					fragmentManager = getSupportFragmentManager();

					if (fragmentManager
							.getBackStackEntryAt(
									fragmentManager.getBackStackEntryCount() - 2)
							.getName()
							.equalsIgnoreCase(getString(R.string.dashboard))
							|| fragmentManager
							.getBackStackEntryAt(
									fragmentManager
											.getBackStackEntryCount() - 2)
							.getName()
							.equalsIgnoreCase(getString(R.string.pending_cards))) {

						fragmentManager.popBackStack(null,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
						mapIB.performClick();

					} else {

						// Otherwise the name of the entry that will be on top after the pop goes
						// into the header. Its drawer row is highlighted when getLeftNavPostion
						// knows that name.
						String title = fragmentManager
								.getBackStackEntryAt(
										fragmentManager
												.getBackStackEntryCount() - 2)
								.getName();

						headerTitle.setText(title);
						int positionLeftnav = getLeftNavPostion(title);
						if (positionLeftnav >= 0) {
							leftDrawerMenu.invalidateViews();
							drawerMenuAdapter.selectedItem = positionLeftnav;
							drawerMenuAdapter.notifyDataSetChanged();
						}

						// super pops the top fragment entry; the stack still holds two or more
						// entries at this point.
						super.onBackPressed();

					}
				} else {
					// With fewer than two entries, the pending screen goes back to the dashboard,
					// and any other screen needs two presses within 2000 ms to exit.
					if (headerTitle.getText().toString()
							.equalsIgnoreCase(getString(R.string.pending))) {

						fragmentManager.popBackStack(null,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
						mapIB.performClick();

					} else {

						// For example, a first press at 10,000 ms stores that time and shows the
						// hint. A second press at 11,500 ms passes because 10,000 + 2000 > 11,500,
						// and the activity finishes. A second press at 12,500 ms would instead
						// show the hint again.
						if (back_pressed + 2000 > System.currentTimeMillis()) {

							super.onBackPressed();
							finish();
						} else {
							CommonMethods.getSnackMessage(LL_main,
									getString(R.string.tab_back_again_to_exit));
							back_pressed = System.currentTimeMillis();
						}

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Maps a back stack entry name to the drawer item to highlight
	private int getLeftNavPostion(String title) {

		int position;

		// Matching is exact and case-sensitive, unlike the equalsIgnoreCase checks in
		// onBackPressed. "CompletedCards" and "Settings" both map to row 1, and unknown names give
		// -1, which the caller skips.
		switch (title) {
			case "Profile":
				position = 0;
				break;

			case "CompletedCards":
				position = 1;
				break;

			case "performance":
				position = 2;
				break;

			case "Travel":
				position = 3;
				break;

			case "Settings":
				position = 1;
				break;

			case "Area Calculator":
				position = 6;
				break;

			default:
				position = -1;
				break;
		}
		return position;

	}

	/**
	 * Handles the header tabs, the menu button, the map button and the yes and no dialog buttons.
	 * All of them run inside one try, so a failure in any case is printed and otherwise ignored.
	 */
	@Override
	public void onClick(View v) {

		try {

			CommonMethods.hideSoftKeyboard(ManagerNDashboardActivity.this);

			switch (v.getId()) {

				// Pending tab: clears the drawer highlight, loads the dashboard fragment under the
				// pending cards title, and gives this tab the highlight colour.
				case R.id.pendingBT:

					drawerMenuAdapter.selectedItem = -1;
					drawerMenuAdapter.notifyDataSetChanged();

					setViewPagerFragment(
							getResources().getString(R.string.pending_cards),
							false);

					pendingRL.setBackgroundColor(getResources().getColor(
							R.color.ikea_yellow));

					buildRL.setBackground(getResources().getDrawable(
							R.drawable.gradient_bg_new));
					break;
				case R.id.buildplanBT:

					drawerMenuAdapter.selectedItem = -1;
					drawerMenuAdapter.notifyDataSetChanged();

					try {

						drawerLayout.closeDrawer(leftDrawerRL);

						drawerLayout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

						// When dateErrorDialog returns a dialog, return leaves onClick at once.
						// The drawer stays locked closed, the build plan screen is not opened, and
						// the tab colours below are not changed.
						Dialog dateDialog = CommonMethods
								.dateErrorDialog(ManagerNDashboardActivity.this);
						if (dateDialog != null) {
							return;
						}

						Intent buildPlan = new Intent(
								ManagerNDashboardActivity.this,
								FFBuildPlanActivity.class);

						startActivity(buildPlan);

						// The activity finishes after starting the build plan screen, so this
						// instance is not kept under it.
						finish();

					} catch (Exception e) {
						e.printStackTrace();
					}

					buildRL.setBackgroundColor(getResources().getColor(
							R.color.ikea_yellow));

					pendingRL.setBackground(getResources().getDrawable(
							R.drawable.gradient_bg_new));
					break;

				// The no and yes ids belong to the confirmation dialog held in the dialog field;
				// yes also finishes the activity.
				case R.id.NoBT:

					dialog.dismiss();

					break;
				case R.id.yesBT:

					dialog.dismiss();
					finish();
					break;

				case R.id.menuIB:
				case R.id.leftNavigationRL:

					// The menu button and the drawer panel both toggle the drawer.
					if (drawerLayout.isDrawerVisible(leftDrawerRL)) {
						drawerLayout.closeDrawer(leftDrawerRL);

					} else {
						drawerLayout.openDrawer(leftDrawerRL);
					}

					break;

				// Map button: restarts this activity with serviceHitStatus false and finishes the
				// current instance, which rebuilds the whole screen on the dashboard.
				// onBackPressed also reaches this branch through performClick.
				case R.id.mapIB:
					drawerMenuAdapter.selectedItem = -1;
					drawerMenuAdapter.notifyDataSetChanged();

					try {

						drawerLayout.closeDrawer(leftDrawerRL);

						drawerLayout
								.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

						Intent dashboard = new Intent(
								ManagerNDashboardActivity.this,
								ManagerNDashboardActivity.class);

						if (CommonMethods.stringValidation("")) {
							dashboard.putExtra("toastSting", "");
						}

						dashboard.putExtra("serviceHitStatus", false);

						startActivity(dashboard);

						finish();

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts the timeline request body from HistoryJsonBuilder to the questions URL, with the
	 * access token appended to it. The reply goes to jsonObjectResponse and failures go to
	 * errorResponse. The loading text is passed to JsonRequest, and both callbacks dismiss the
	 * dialog they receive. When offline, nothing is sent.
	 */
	public void hitService_Questions() {

		if (CommonMethods
				.isNetworkAvailable(ManagerNDashboardActivity.this)) {

			String accessToken = PreferenceConnector.readString(ManagerNDashboardActivity.this, getResources()
					.getString(R.string.access_token), "");

			VolleyInstance.getInstance(ManagerNDashboardActivity.this)
					.addToRequestQueue(
							JsonRequest.getInstance().initiateRequest(
									Request.Method.POST,
									ManagerNDashboardActivity.this,
									HistoryJsonBuilder
											.timeLineRequestBuilder(ManagerNDashboardActivity.this),
									this, getResources().getString(R.string.common_url)
											+ getResources().getString(R.string.timeline_questions_url)
											+ accessToken,
									getResources().getString(R.string.loading_text)));

		}
	}

	/**
	 * Builds the non-cancellable quiz dialog from questions_dialog, wires its buttons and shows
	 * it. Questions are read from the database only when the proceed button is pressed.
	 * jsonObjectResponse calls this after a questions reply has been stored.
	 */
	public void QuestionsAlert(){
		// Each new dialog starts unsent, so its OK button will try to submit.
		quizSent = false;
		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");

		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.questions_dialog, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ManagerNDashboardActivity.this);

		Welcome_layout = (LinearLayout)dialogLayout.findViewById(R.id.Welcome_layout);
		Questions_layout = (LinearLayout)dialogLayout.findViewById(R.id.Questions_layout);
		no_quiz_LL = (LinearLayout)dialogLayout.findViewById(R.id.no_quiz_LL);
		radiobuttons_layout = (LinearLayout)dialogLayout.findViewById(R.id.radiobuttons_layout);
		summary_layout = (LinearLayout)dialogLayout.findViewById(R.id.summary_layout);
		score_layout = (LinearLayout)dialogLayout.findViewById(R.id.score_layout);
		add_ques_layout_summary = (LinearLayout)dialogLayout.findViewById(R.id.add_ques_layout_summary);
		proceed_fab = (FloatingActionButton)dialogLayout.findViewById(R.id.proceed_fab);
		question_TV = (TextView)dialogLayout.findViewById(R.id.question_TV);
		ques_number_TV = (TextView)dialogLayout.findViewById(R.id.ques_number_TV);
		submit_BTN = (Button)dialogLayout.findViewById(R.id.submit_BTN);
		hint_icon = (ImageView)dialogLayout.findViewById(R.id.hint_icon);
		error_msg_TV = (TextView)dialogLayout.findViewById(R.id.error_msg_TV);
		rg = (RadioGroup) dialogLayout.findViewById(R.id.radio_group_TV);
		Button next_BTN=(Button)dialogLayout.findViewById(R.id.next_BTN);
		score_TV = (TextView)dialogLayout.findViewById(R.id.score_TV);
		ok_BTN = (TextView)dialogLayout.findViewById(R.id.ok_BTN);
		no_quiz_ok_BTN = (TextView)dialogLayout.findViewById(R.id.no_quiz_ok_BTN);
		hint_text_TV = (TextView)dialogLayout.findViewById(R.id.hint_text_TV);

		dialogBuilder.setView(dialogLayout);
		// Not cancelable, so back or a tap outside cannot close it; in this class only the OK and
		// no-quiz buttons call dismiss.
		dialogBuilder.setCancelable(false);
		quizDialog = dialogBuilder.create();

		proceed_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Questions come from the local table that jsonObjectResponse filled just before
				// this dialog opened.
				questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));

				if(Questions_layout.getVisibility() == View.GONE){
					Questions_layout.setVisibility(View.VISIBLE);
					no_quiz_LL.setVisibility(View.GONE);
					Welcome_layout.setVisibility(View.GONE);
				}

				// These lists are rebuilt from questionsDTOS on each press of proceed.
				ques_id_ArrList.clear();
				quiz_set_id_ArrList.clear();
				quiz_category_id_ArrList.clear();
				quiz_module_id_ArrList.clear();
				quesArrList.clear();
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

					System.out.println("____________quesArrList in for____ : "+ques_id_ArrList.size());

				}

				try {
					// The first question is shown at once. With no stored questions, get(0)
					// throws, and the catch leaves the dialog without options.
					Question_id = ques_id_ArrList.get(0);

					questionsAnswersDTOS = TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1),
							Question_id);

					System.out.println("____________questionsAnswersDTOS.size____ : "+questionsAnswersDTOS.size());

					question_TV.setText(quesArrList.get(0));
					// Counter text such as 1/5 for five questions.
					ques_number_TV.setText("1"+"/"+quesArrList.size());

					ques_answers_ArrList.clear();
					ques_answers_id_ArrList.clear();

					for (int i = 0; i < questionsAnswersDTOS.size(); i++) {
						questionsAnswersDTO = questionsAnswersDTOS.get(i);
						ques_answers_ArrList.add(questionsAnswersDTO.getValue());
						ques_answers_id_ArrList.add(questionsAnswersDTO.getId());
					}

					System.out.println("____________ques_answers_ArrList.size____ : "+ques_answers_ArrList.size());

					List<String> row = new ArrayList<String>();
					ques_answers_indivitual_ArrList.clear();
					ques_answers_id_indivitual_ArrList.clear();

					// row mirrors the answer texts one to one, and each text becomes a RadioButton
					// in rg, so the group's children follow the DAO's answer order.
					for (int i=0;i<ques_answers_ArrList.size();i++) {
						try {
							ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));
							ques_answers_id_indivitual_ArrList.add(ques_answers_id_ArrList.get(i));

							row.add(ques_answers_indivitual_ArrList.get(i));

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					for (int j=0;j<row.size();j++) {
						rb = new RadioButton(getApplicationContext());
						rb.setText(row.get(j));
						rb.setTextColor(getResources().getColor(R.color.ikea_blue));
						rb.setTypeface(font);

						// The enabled and disabled states get the same colour, so the button tint
						// does not change when a button is disabled.
						int colors[] = {getResources().getColor(R.color.ikea_blue),getResources().getColor(R.color.ikea_blue)};

						ColorStateList myList=new ColorStateList(new int[][]{
								new int[]{-android.R.attr.state_enabled},
								new int[]{android.R.attr.state_enabled}
						},colors);

						rb.setButtonTintList(myList);
						rb.invalidate();

						rg.addView(rb);

					}

					// Checking a button stores it in rb_selected and sets validation_bool, which
					// is what lets next move on.
					rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {

							rb_selected = (RadioButton) group.findViewById(checkedId);

							if (rb_selected != null) {
								if (checkedId >= 0) {
									rg.getCheckedRadioButtonId();
									validation_bool = true;

								}
							}
						}
					});

				}catch(Exception e){
					e.printStackTrace();
				}

			}
		});

		// Shows the hint at quesNumber, the question now on screen.
		hint_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hint_text_TV.setVisibility(View.VISIBLE);
				hint_text_TV.setText(ques_hint_ArrList.get(quesNumber));
			}
		});


		// Switches the dialog to the score view, sends the answers, and shows TotalScore over the
		// number of questions. TotalScore is counted while the summary is built, so submit must
		// come after the last press of next. For example, 3 right answers out of 5 show 3/5.
		submit_BTN.setOnClickListener(new View.OnClickListener() {
										  @Override
										  public void onClick(View v) {

											  if(score_layout.getVisibility() == View.GONE){
												  score_layout.setVisibility(View.VISIBLE);
												  submit_BTN.setVisibility(View.GONE);
												  summary_layout.setVisibility(View.GONE);
											  }

											  quizSubmitAPIcall();

											  score_TV.setText("Your Total Score is : "+TotalScore+"/"+ques_id_ArrList.size());
										  }
									  }
		);

		no_quiz_ok_BTN.setOnClickListener(new View.OnClickListener() {
											  @Override
											  public void onClick(View v) {
												  quizDialog.dismiss();
											  }
										  }
		);

		// Submits again only if the earlier submit did not queue. If it still did not queue, the
		// stored quiz is kept so it can be retried. Otherwise the question and answer tables are
		// emptied and the submission date is stored.
		ok_BTN.setOnClickListener(new View.OnClickListener() {
									  @Override
									  public void onClick(View v) {
										  if (!quizSent) {
											  quizSubmitAPIcall();
										  }
										  quizDialog.dismiss();
										  if (!quizSent) {
											  CommonMethods.getToastMessage(ManagerNDashboardActivity.this, "Quiz not submitted, please check your network connection");
											  return;
										  }
										  CommonMethods.getToastMessage(ManagerNDashboardActivity.this, "Successfully Submitted");

										  TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
										  TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));

										  Calendar calendar = Calendar.getInstance();
										  // Day, month and four-digit year separated by slashes;
										  // the trailing space in the pattern is kept in the
										  // stored value.
										  SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy ");
										  String quiz_submitted_date = sdf.format(calendar.getTime());

										  PreferenceConnector.writeString(getApplicationContext(), "quiz_submitted_date", quiz_submitted_date);

										  System.out.println("_________Ok BTN Current Date______ : "+quiz_submitted_date);

										  PreferenceConnector.writeString(getApplicationContext(), "quiz_popup", "");

									  }
								  }
		);

		// Before the last question, next records the answer of the question being left and loads
		// the next one. On the last question it records the final answer and builds the summary.
		next_BTN.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											error_msg_TV.setVisibility(View.GONE);

											if(validation_bool){

												// The last question is reached when quesNumber
												// equals size - 1. For three questions that is index
												// 2, after two earlier presses of next.
												if(ques_id_ArrList.size()-1 == quesNumber){

													// The final answer is added here because the other
													// branch only records the answer of the question it
													// leaves.
													answers_ArrList.add(String.valueOf(rb_selected.getText()));

													System.out.println("___rb_selected.getText()in summary__ : "+rb_selected.getText());

													selected_answers_id_ArrList.add(selectedAnswerId(ques_id_ArrList.get(quesNumber), String.valueOf(rb_selected.getText())));

													for (String str : answers_ArrList) {
														System.out.println("_____ All theA Answers : "+str);
													}

													if(summary_layout.getVisibility() == View.GONE){
														summary_layout.setVisibility(View.VISIBLE);
														Questions_layout.setVisibility(View.GONE);
														Welcome_layout.setVisibility(View.GONE);
													}

													// Adds one block per question: a white divider 1
													// pixel high, the question, its correct answer, the
													// chosen answer and an icon. A case-insensitive
													// match between the chosen and correct text gives
													// the green mark and adds one to TotalScore.
													int questions_count = quesArrList.size();

													System.out.println("_______quesArrList.size() : "+quesArrList.size());


													LinearLayout ll = new LinearLayout(ManagerNDashboardActivity.this);

													ll.setOrientation(LinearLayout.VERTICAL);


													for (int p = 0; p< questions_count;p++){

														View view = new View(ManagerNDashboardActivity.this);
														view.setLayoutParams(new LinearLayout.LayoutParams(
																ViewGroup.LayoutParams.MATCH_PARENT, 1));
														view.setBackgroundColor(Color.parseColor("#FFFFFF"));
														ll.addView(view);

														LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
														params.setMargins(10, 10, 10, 10);

														TextView tv[] = new TextView[questions_count];

														TextView summary_ques = new TextView(ManagerNDashboardActivity.this);
														String ques = quesArrList.get(p);
														summary_ques.setText((p+1)+". "+ques);
														summary_ques.setTypeface(robotoLightFont);
														summary_ques.setTextColor(getResources().getColor(R.color.ikea_blue));
														summary_ques.setLayoutParams(params);

														ll.addView(summary_ques);

														TextView summary_ques_correct_answer = new TextView(ManagerNDashboardActivity.this);
														summary_ques_correct_answer.setText("Correct Answer : "+ques_correct_answer_ArrList.get(p));
														summary_ques_correct_answer.setTypeface(robotoLightFont);
														summary_ques_correct_answer.setTextColor(getResources().getColor(R.color.green_color));
														summary_ques_correct_answer.setLayoutParams(params);

														ll.addView(summary_ques_correct_answer);

														TextView summary_ques_selected_answer = new TextView(ManagerNDashboardActivity.this);
														summary_ques_selected_answer.setText("Selected Answer : "+answers_ArrList.get(p));
														summary_ques_selected_answer.setTypeface(robotoLightFont);
														summary_ques_selected_answer.setLayoutParams(params);

														ll.addView(summary_ques_selected_answer);

														final ImageView selected_answer_iv = new ImageView(ManagerNDashboardActivity.this);
														// The icon is fixed at 40 by 40 pixels.
														selected_answer_iv.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
														selected_answer_iv.setMaxHeight(10);
														selected_answer_iv.setMaxWidth(10);
														if(ques_correct_answer_ArrList.get(p).equalsIgnoreCase(answers_ArrList.get(p))){
															selected_answer_iv.setImageDrawable(getResources().getDrawable(R.drawable.correct_answer));
															summary_ques_selected_answer.setTextColor(getResources().getColor(R.color.green_color));
															TotalScore ++;

															indivitual_score_ArrayList.add("1");

														}else{
															selected_answer_iv.setImageDrawable(getResources().getDrawable(R.drawable.wrong_answer));
															summary_ques_selected_answer.setTextColor(getResources().getColor(R.color.red_color));
															TotalScore = TotalScore+0;

															indivitual_score_ArrayList.add("0");
														}

														ll.addView(selected_answer_iv);

														tv[p] = summary_ques;

													}

													// The new summary view is appended to summary_layout
													// each time this branch runs.
													summary_layout.addView(ll);

													if(submit_BTN.getVisibility() == View.GONE) {
														submit_BTN.setVisibility(View.VISIBLE);
													}

													String companyIdsIntegerList = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
													String user_id = String.valueOf(PreferenceConnector.readInteger(ManagerNDashboardActivity.this, "id", 0));

												}else {

													// Moving on: clears the flag and the old options,
													// then advances quesNumber before loading the next
													// question's answers.
													validation_bool = false;

													rg.removeAllViews();
													ques_answers_ArrList.clear();
													ques_answers_indivitual_ArrList.clear();
													quesNumber ++;
													System.out.println("____________quesNumber+1____ : "+quesNumber);
													try {

														hint_text_TV.setText("");
														hint_text_TV.setVisibility(View.GONE);

														questionsDTO = questionsDTOS.get(quesNumber);
														question_TV.setText(quesArrList.get(quesNumber));
														String question_id = String.valueOf(ques_id_ArrList.get(quesNumber));
														ques_number_TV.setText((quesNumber+1)+"/"+quesArrList.size());

														System.out.println("____________ques_id_ArrList.size____ : "+ques_id_ArrList.size());

														// Answers for the new question are read from the
														// local table by the question's id.
														questionsAnswersDTOS = TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1),
																question_id);

														for (int j = 0; j < questionsAnswersDTOS.size(); j++) {
															questionsAnswersDTO = questionsAnswersDTOS.get(j);
															ques_answers_ArrList.add(questionsAnswersDTO.getValue());
														}

														List<String> row = new ArrayList<String>();

														try {
															for (int i=0;i<ques_answers_ArrList.size();i++) {
																try {
																	ques_answers_indivitual_ArrList.add(ques_answers_ArrList.get(i));

																	row.add(ques_answers_indivitual_ArrList.get(i));

																} catch (Exception e) {
																	e.printStackTrace();
																}
															}

															for (int j=0;j<row.size();j++) {
																rb = new RadioButton(getApplicationContext());
																rb.setText(row.get(j));
																rb.setTextColor(getResources().getColor(R.color.ikea_blue));
																rb.setTypeface(font);

																if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
																	int colors[] = {getResources().getColor(R.color.ikea_blue),getResources().getColor(R.color.ikea_blue)};

																	ColorStateList myList=new ColorStateList(new int[][]{
																			new int[]{-android.R.attr.state_enabled},
																			new int[]{android.R.attr.state_enabled}
																	},colors);

																	rb.setButtonTintList(myList);
																	rb.invalidate();
																}
																rg.addView(rb);

															}

															// A new listener replaces the one set for the
															// earlier question and sets the same flag.
															rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
																@Override
																public void onCheckedChanged(RadioGroup group, int checkedId) {

																	rb_selected = (RadioButton) group.findViewById(checkedId);

																	if (rb_selected != null) {
																		if (checkedId >= 0) {
																			validation_bool = true;

																		}
																	}
																}
															});

															// rb_selected still holds the answer chosen for the previous question here
															System.out.println("___rb_selected.getText()_ in Next Button _ : "+rb_selected.getText());

															// Uses quesNumber - 1 because quesNumber has already
															// been advanced. For example, after answering the
															// first question, quesNumber is 1 and the id at
															// index 0 is used with the chosen text.
															selected_answers_id_ArrList.add(selectedAnswerId(ques_id_ArrList.get(quesNumber - 1), String.valueOf(rb_selected.getText())));

															answers_ArrList.add(String.valueOf(rb_selected.getText()));

															for (String str : selected_answers_id_ArrList) {
																System.out.println("_____ All theA Answers  id : "+str);
															}

														} catch (Exception e) {
															e.printStackTrace();
														}

													} catch (Exception e) {
														e.printStackTrace();
													}

												}
											}else{
												// With no option checked, the error is shown and the
												// same question stays on screen.
												error_msg_TV.setVisibility(View.VISIBLE);
											}

										}
									}
		);

		quizDialog.show();
	}

	/**
	 * Turns off MyBroadcastReceiver through PackageManager without killing the app, and clears the
	 * static quiz_popup flag. A component state set this way stays in force until it is changed
	 * again.
	 */
	public void disableBroadcastReceiver(){
		ComponentName receiver = new ComponentName(this, MyBroadcastReceiver.class);
		PackageManager pm = this.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);

		quiz_popup = false;

	}

	/**
	 * Loads a new Manager_DashboardFragment_iFive whatever the title is, uses the title as both
	 * the fragment tag and the back stack name, and shows it in the header. onBackPressed compares
	 * these names with the dashboard and pending cards strings.
	 */
	public void setViewPagerFragment(String title, boolean serverHit) {
		try {

			Manager_DashboardFragment_iFive dashboardFragment = new Manager_DashboardFragment_iFive();

			fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.frame_container, dashboardFragment, title)
					.addToBackStack(title)
					.commit();

			headerTitle.setText(title);
			drawerLayout.closeDrawer(leftDrawerRL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks among the chosen question's stored answers for one whose text equals the chosen text
	 * exactly, and returns that answer's id. Only when none matches does it fall back to the DAO
	 * lookup by text alone. When two answers under one question share a text, the first in DAO
	 * order wins.
	 */
	private String selectedAnswerId(String questionId, String answerText) {
		for (QuestionsAnswersDTO dto : TimelineQuestionsAnswersDAO.getInstance().getQuestonsAnswersList(DatabaseContext.getDBObject(1), questionId)) {
			if (answerText.equals(dto.getValue())) {
				return String.valueOf(dto.getId());
			}
		}
		return String.valueOf(TimelineQuestionsAnswersDAO.getInstance().geselected_answer_id(DatabaseContext.getDBObject(1), answerText));
	}

	/**
	 * Offline, the answers are not sent; the stored quiz stays for a later try. The parallel lists
	 * are sent in question order.
	 */
	public void quizSubmitAPIcall(){
		if (CommonMethods
				.isNetworkAvailable(ManagerNDashboardActivity.this)) {

			String accessToken = PreferenceConnector.readString(ManagerNDashboardActivity.this, getResources()
					.getString(R.string.access_token), "");

			String companyIdsIntegerList = LoggedinCompanyIdDAO.getInstance().getCompanyIdsListForLoggedin(DatabaseContext.getDBObject(1));
			String user_id = String.valueOf(PreferenceConnector.readInteger(ManagerNDashboardActivity.this, "id", 0));

			// The request body is built twice from the same lists, once for this log line and once
			// for the request.
			System.out.println("*********** Quiz Request ********* : "
					+ QuizJsonBuilder.quiz_ques_ans_JsonBuilder(companyIdsIntegerList, user_id, ques_id_ArrList,
					answers_ArrList, selected_answers_id_ArrList,TotalScore,indivitual_score_ArrayList, quiz_set_id_ArrList,
					quiz_category_id_ArrList,quiz_module_id_ArrList));

			VolleyInstance.getInstance(ManagerNDashboardActivity.this)
					.addToRequestQueue(
							JsonRequest.getInstance().initiateRequest(
									Request.Method.POST,
									ManagerNDashboardActivity.this,
									QuizJsonBuilder.quiz_ques_ans_JsonBuilder(companyIdsIntegerList, user_id, ques_id_ArrList,
											answers_ArrList, selected_answers_id_ArrList,TotalScore,indivitual_score_ArrayList, quiz_set_id_ArrList,
											quiz_category_id_ArrList,quiz_module_id_ArrList),
									this,
									getResources().getString(R.string.common_url)
											+ getResources().getString(R.string.timeline_questions_submit_url)
											+ accessToken,
									getResources().getString(R.string.loading_text)));
			// Means the request was queued, not that the server accepted it; errorResponse does
			// not reset it.
			quizSent = true;
		}
	}

	/**
	 * Serves both requests. A reply with dashboard_status replaces the stored status row and
	 * rebuilds the screen. Otherwise, a reply with questions replaces the stored quiz and opens
	 * the dialog when at least one question was read back. The loading dialog is dismissed after
	 * either path, and also after a parsing error.
	 */
	@Override
	public void jsonObjectResponse(final JSONObject responseJson, Dialog dialog) {

		try {

			ArrayList<DashboardsStatusDTO> dashboardsStatusDTOs = new ArrayList<DashboardsStatusDTO>();

			String responseString = String.valueOf(responseJson);

			JSONObject jsonObject = new JSONObject(responseString);

			if (responseJson.has("dashboard_status")) {

				JSONObject dashboardstatusbject = jsonObject.getJSONObject("dashboard_status");

				String companyid = dashboardstatusbject.getString("company_id");
				String activity_dashboard_status = dashboardstatusbject.getString("activity_dashboard_status");
				String cornseed_dashboard_status = dashboardstatusbject.getString("cornseed_dashboard_status");

				// The shared field is updated in place and stored as the only row once the old
				// rows are deleted, so registerViews reads these values back next.
				dashboardsStatusDTO.setLogin_company_id(companyid);
				dashboardsStatusDTO.setActivity_dahsboard_visibilty(activity_dashboard_status);
				dashboardsStatusDTO.setCornseed_dahsboard_visibilty(cornseed_dashboard_status);

				dashboardsStatusDTOs.add(dashboardsStatusDTO);

				DashboardsVisibilitiesDAO.getInstance().deleteDashboardStatusRecords(DatabaseContext.getDBObject(1));

				DashboardsVisibilitiesDAO.getInstance().insertRecordsDashboardStatus(DatabaseContext.getDBObject(1),dashboardsStatusDTOs);

				// Rebuilding pushes another dashboard fragment and rewires all the listeners.
				registerViews(null, true);
				headerTitle.setText(getString(R.string.dashboard));

			}else{
				try {
					if (responseJson.has("questions")) {

						// The old questions and answers are deleted before parsing, so the
						// questions read back afterwards belong to this reply alone.
						TimelineQuestionsDAO.getInstance().deleteQuestionsList(DatabaseContext.getDBObject(1));
						TimelineQuestionsAnswersDAO.getInstance().deleteQuestionsAnswersList(DatabaseContext.getDBObject(1));

						TimelineQuestionsParser.questionsDTO(responseJson);

						questionsDTOS = TimelineQuestionsDAO.getInstance().getQuestonsList(DatabaseContext.getDBObject(1));
						System.out.println("____TimelinequestionsDTOS Fragment_____ : " + questionsDTOS.size());

						// An empty question list opens no dialog.
						if (!(questionsDTOS.size() == 0) && questionsDTOS.size() >= 1) {

							QuestionsAlert();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if(dialog != null){
			dialog.dismiss();
		}
	}

	/**
	 * A failure of either request dismisses the loading dialog and shows an error toast built from
	 * the VolleyError. No stored data changes, and quizSent keeps its value.
	 */
	@Override
	public void errorResponse(VolleyError volleyError, Dialog dialog) {

		if(dialog != null){
			dialog.dismiss();
		}
		CommonMethods.displayErrorToast(volleyError, ManagerNDashboardActivity.this);

	}

}
