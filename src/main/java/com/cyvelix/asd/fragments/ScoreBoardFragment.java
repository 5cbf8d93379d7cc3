/*
 * Shows the signed-in user's timeline and orientation quiz scores as animated progress bars.
 * onCreateView sets up the activity's shared title, footer, back arrow, menu and drawer, binds the
 * two bars and their labels, and queues a POST for the scores. When the reply arrives,
 * jsonObjectResponse parses it and starts one worker thread per score. Each thread raises its
 * counter by one every 20 ms and posts the new value to the UI thread through a shared Handler.
 * The two counters are fields, so they keep their values between replies.
 */
package com.cyvelix.asd.fragments;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.dto.ScoreBoardDTO;
import com.cyvelix.asd.jsonbuilders.SettingsJsonBuilder;
import com.cyvelix.asd.jsonparsers.ScoreBoardParser;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.Footer;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;

import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Registers itself as the click listener and as the JSON reply and error callback for the Volley
 * request it queues.
 */
public class ScoreBoardFragment extends BaseFragment implements View.OnClickListener, JsonResponse, ServiceJsonResponse {
    private ImageButton backArrowIB;
    private ImageButton menuIB;
    private TextView titleTV;
    private LinearLayout changePwdLL;
    private Button submitBT;
    View view5;
    private ImageView loadingImage;
    private ImageView forwardBT;

    ProgressBar timeline_score_progressbar,orientation_score_progressbar;

    TextView timeline_quiz_score_TV, orientation_quiz_score_TV;

    private Footer footer;
    private JSONObject postObject;
    private JsonObjectRequest jsonObjectRequest;
    private TextView syncBT;
    private TextView versionId;
    private TextView changePwd;
    private TextView language_change_TV;
    private Pattern patternPassword;
    private TextView signOut;
    private Dialog dialog1;
    private Button noButton;
    private Button yesButton;
    private TextView dialogText;
    private EditText oldPwdET, newPwdET, confirmPwdET;
    private TextView validOldPwd,validNewPwd,validConfirmPwd;
    TextView kannada_TV, hindi_TV, tamil_TV, telugu_TV, english_TV;
    String Role_id;
    PackageInfo pInfo;
    String[] val={"English","Hindi","Telugu","Tamil","Kannada"};
    ListView list;
    Dialog listDialog;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS=new ArrayList<>();

    /**
     * These counters are written by the worker threads and read by the runnables they post. They
     * are never reset, so a later animation continues from the last value instead of starting
     * again at zero.
     */
    int timeline_progressbar_pStatus = 0;
    int orientation_progressbar_pStatus = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted updates run on that thread.
     */
    private Handler handler = new Handler();


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initialzeAnalytics(getString(R.string.settings_screen));
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.leaderboard_fragment, container, false);
    }

    /**
     * Most views are looked up on the activity, not on the inflated layout, because the toolbar,
     * footer and drawer belong to the host screen.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = getLayoutView(inflater, container);
        titleTV = (TextView) activity.findViewById(R.id.titleTV);

        titleTV.setText(getResources().getString(R.string.score_board));
        footer = (Footer) activity.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        backArrowIB = (ImageButton) activity.findViewById(R.id.back_arrow);
        backArrowIB.setVisibility(View.GONE);
        backArrowIB.setOnClickListener(this);
        menuIB = (ImageButton) activity.findViewById(R.id.menuIB);
        menuIB.setVisibility(View.VISIBLE);
// Unlocking the drawer lets the visible menu button, or a swipe, open it from this screen.
DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);


        timeline_score_progressbar=convertView.findViewById(R.id.timeline_score_progressbar);
        timeline_quiz_score_TV=convertView.findViewById(R.id.timeline_quiz_score_TV);

        orientation_score_progressbar=convertView.findViewById(R.id.orientation_score_progressbar);
        orientation_quiz_score_TV=convertView.findViewById(R.id.orientation_quiz_score_TV);
        // The request is only queued here; the reply animates the scores.
        hitService_Scoreboard();


        return convertView;

    }

    //timeline scoreboard

    public void timeline_ProgressScore(String Scor_count){

        // The loop sleeps, so it runs off the UI thread, and every view change is sent back
        // through the handler.
        new Thread(new Runnable() {
            public void run() {
                try {


                        // Scor_count is parsed again on each pass. A non-numeric count such as
                        // "null" or "" makes parseInt throw, which the outer catch prints, and the
                        // bar is not animated.
                        while (timeline_progressbar_pStatus < Integer.parseInt(Scor_count)) {
                            // For a score of 60 starting from 0, this runs 60 times and posts 60
                            // updates.
                            timeline_progressbar_pStatus++;
                            // Update the progress bar and display the
                            //current value in the text view
                            handler.post(new Runnable() {
                                public void run() {
                                    // The runnable reads the field when it runs, not when it was
                                    // posted, so the label can skip ahead of the posted step.
                                    timeline_score_progressbar.setProgress(timeline_progressbar_pStatus);

                                    timeline_quiz_score_TV.setText(timeline_progressbar_pStatus + "%");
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



                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();




        // This runs right after the thread starts, not after the animation ends, and sets the bar
        // to zero when there is no usable score.
        if (Scor_count.equalsIgnoreCase("null") || Scor_count.equalsIgnoreCase("") || Scor_count.equalsIgnoreCase("0")){
            timeline_score_progressbar.setProgress(0);
        }
    }


    //Orientation Scoreboard

    public void orientation_ProgressScore(String Scor_count){
        // Works the same way as the timeline animation, but uses the orientation counter, bar and
        // label.
        new Thread(new Runnable() {
            public void run() {
                try {


                    while (orientation_progressbar_pStatus < Integer.parseInt(Scor_count)) {
                        orientation_progressbar_pStatus++;
                        // Update the progress bar and display the
                        //current value in the text view
                        handler.post(new Runnable() {
                            public void run() {
                                orientation_score_progressbar.setProgress(orientation_progressbar_pStatus);

                                orientation_quiz_score_TV.setText(orientation_progressbar_pStatus + "%");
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

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();

        // Same zero fallback as the timeline bar, applied at once while the thread may still be
        // running.
        if (Scor_count.equalsIgnoreCase("null") || Scor_count.equalsIgnoreCase("") || Scor_count.equalsIgnoreCase("0")){
            orientation_score_progressbar.setProgress(0);
        }
    }












    /**
     * The hidden back arrow sends its clicks here, and they are ignored.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Hitting Scoreboard Webservice for the user's scores
     */
    public void hitService_Scoreboard() {
        // With no network, no request is queued and no message is shown, so the bars stay at their
        // layout defaults.
        if (CommonMethods.isNetworkAvailable(activity)) {

            // The access token goes at the end of the URL. The user id comes from the "id"
            // preference and is sent as "0" when that preference is missing.
            String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
            String userId = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
            // Passing this makes jsonObjectResponse(JSONObject, Dialog) or errorResponse handle
            // the reply. The last argument is the loading text.
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(
                    Request.Method.POST
                    , activity
                    , SettingsJsonBuilder.scoreBoardJsonBuilder(userId)
                    , this,
                    getResources().getString(R.string.common_url) + getResources().getString(R.string.scoreboard) + accessToken
                    ,getResources().getString(R.string.loading_text)));
        }
    }
    /**
     * Request Success method for Scoreboard Response.
     *
     * @param response This response from the server for Scoreboard
     * @param dialog   This dialog box reference gets dismissed after the
     * response
     */
    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {

        // Only a reply with a "knowledgescore" key is parsed. Any other reply just closes the
        // dialog without touching the bars.
        if (response.has("knowledgescore")) {


            // The scores are converted to strings because both animation methods parse their
            // argument as an int.
            ScoreBoardDTO scores = ScoreBoardParser.scoreBoardJsonParser(response);
            // Animates one step per 20 ms, e.g. 60% in about 1.2 seconds.
            timeline_ProgressScore(String.valueOf(scores.getTimeline_score()));
            orientation_ProgressScore(String.valueOf(scores.getOrientation_score()));
            // The dialog may be null, so it is checked before being dismissed.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }


    }

    /**
     * Error Response from the server for Scoreboard
     *
     * @param error  This error from the server for Scoreboard
     * @param dialog It is to dismiss the dialog box
     */
    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The toast is shown after the dialog closes, so it is not hidden behind the dialog.
        CommonMethods.displayErrorToast(error, activity);
    }

    /**
     * The variant without a dialog is not used by the scoreboard request and does nothing.
     */
    @Override
    public void jsonObjectResponse(JSONObject response) {
    }
}
