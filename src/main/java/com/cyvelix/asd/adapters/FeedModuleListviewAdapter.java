package com.cyvelix.asd.adapters;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeedModuleListviewAdapter extends BaseAdapter {
    private final AppCompatActivity context;
    private ArrayList<FeedCategoryModuleDTO> list;
    ArrayList<FeedCategoryModuleDTO> data;
    ArrayList<String> feedCatName = new ArrayList<>();
    float ii;
    int score_percentage;
    int progressbar_score_pStatus = 0;
    /**
     * Bound to the looper of the thread that constructs the adapter, so posts from progressScore
     * run there.
     */
    private Handler handler = new Handler();
    ProgressBar score_progressbar;
    public FeedModuleListviewAdapter(AppCompatActivity context, ArrayList<FeedCategoryModuleDTO> list) {
        super();
        this.context = context;
        this.list = list;
    }

    public void setListData(ArrayList<FeedCategoryModuleDTO> list) {
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position, not the DTO. Callers must index the list themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so no state carries
        // between rows and nothing here needs resetting.
        convertView = context.getLayoutInflater().inflate(R.layout.module_item, null, true);

        TextView title= (TextView) convertView.findViewById(R.id.title);
        TextView moduleScoreTV = (TextView) convertView.findViewById(R.id.module_score_TV);
        TextView readUnreadTV =(TextView)convertView.findViewById(R.id.read_unread_TV);
        TextView lastUpdatedTV =(TextView)convertView.findViewById(R.id.last_updated_TV);
        TextView totalFeedsTV =(TextView)convertView.findViewById(R.id.total_feeds_TV);
        RelativeLayout progressLayout = (RelativeLayout)convertView.findViewById(R.id.pregressbar_score_RL);
        // The field ends up pointing at the bar of the most recently bound row, and progressScore
        // animates that bar.
        score_progressbar =(ProgressBar) convertView.findViewById(R.id.score_progressbar);
        ImageView startQuizIV =(ImageView)convertView.findViewById(R.id.start_quiz_IV);
        LinearLayout readUnreadLayout = (LinearLayout)convertView.findViewById(R.id.read_unread_TV_LL);
        TextView unreadTextTV =(TextView)convertView.findViewById(R.id.unread_text_TV);
        ImageView unreadFeedsIcon =(ImageView)convertView.findViewById(R.id.unread_feeds_icon);
        ImageView thumbnail =(ImageView)convertView.findViewById(R.id.thumbnail);
        TextView quizScoreTV = (TextView)convertView.findViewById(R.id.quiz_score_TV);
        context.getResources();
        ProgressBar scoreProgress = (ProgressBar)convertView.findViewById(R.id.score_progressbar);
        FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
        feedCategoryModuleDTO = list.get(position);

        title.setText(feedCategoryModuleDTO.getModule_name());
        lastUpdatedTV.setText(feedCategoryModuleDTO.getLast_updated_mod());
        readUnreadTV.setText(feedCategoryModuleDTO.getUnread_module_feeds());
        totalFeedsTV.setText(feedCategoryModuleDTO.getTotal_module_feeds());

        try {
            // There are three states. A submitted quiz shows its score. With no unread feeds, the
            // row shows either the quiz prompt or the unread block, depending on question status.
            // Otherwise the unread count shows. A null field throws and is caught partway through
            // the update.
            if (feedCategoryModuleDTO.getQuest_submit_status().equalsIgnoreCase("submitted")) {
                progressLayout.setVisibility(View.VISIBLE);
                unreadTextTV.setText("Score");
                readUnreadTV.setVisibility(View.GONE);
                readUnreadLayout.setVisibility(View.VISIBLE);
                unreadFeedsIcon.setVisibility(View.GONE);
                scoreProgress.setVisibility(View.VISIBLE);
                // A score of "0" leaves the bar and percentage at the layout's defaults.
                if (!feedCategoryModuleDTO.getTotal_score().equalsIgnoreCase("0")) {
                    // Integer division happens before the float is stored. A score of "7" out of
                    // "9" questions gives 700/9 = 77, so Math.round has no fraction to round. A
                    // count of "0" or a non-numeric value throws and is caught, leaving the bar
                    // and text unset.
                    ii = (Integer.parseInt(feedCategoryModuleDTO.getTotal_score())*100)/Integer.parseInt(feedCategoryModuleDTO.getTotal_ques_count());
                    System.out.println("____feedCategoryModuleDTO.getTotal_score()_____ : "+feedCategoryModuleDTO.getTotal_score());
                    System.out.println("____feedCategoryModuleDTO.getTotal_ques_count_____ : "+feedCategoryModuleDTO.getTotal_ques_count());

                    score_percentage= Math.round(ii);
                    System.out.println("____ii_____ : "+score_percentage);


                    scoreProgress.setProgress(score_percentage);
                    quizScoreTV.setText(score_percentage+"%");
                }
            }else if(feedCategoryModuleDTO.getUnread_module_feeds().equalsIgnoreCase("0")) {

                if(feedCategoryModuleDTO.getQuestionstatus().equalsIgnoreCase("0")){
                    startQuizIV.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    readUnreadLayout.setVisibility(View.VISIBLE);
                    readUnreadTV.setVisibility(View.VISIBLE);
                    unreadFeedsIcon.setVisibility(View.VISIBLE);
                    scoreProgress.setVisibility(View.GONE);
                    unreadTextTV.setText("Unread");
                }else {
                    startQuizIV.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    readUnreadLayout.setVisibility(View.GONE);
                    unreadFeedsIcon.setVisibility(View.GONE);
                    readUnreadTV.setVisibility(View.GONE);
                    scoreProgress.setVisibility(View.GONE);
                    unreadTextTV.setText("Start Quiz");
                }
            } else{
                scoreProgress.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                readUnreadLayout.setVisibility(View.VISIBLE);
                readUnreadTV.setVisibility(View.VISIBLE);
                unreadFeedsIcon.setVisibility(View.VISIBLE);
                unreadTextTV.setText("Unread");
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The image path is the module_image value appended to a fixed base address. The
        // placeholder shows until the load finishes or fails.
        Picasso.with(context).load("http://dev.app.example/uploads/feed_module/"+feedCategoryModuleDTO.getModule_image()).placeholder(R.drawable.pando_default_image_new).into(thumbnail);
        return convertView;
    }


    /**
     * Animates score_progressbar from the current counter up to pTotalScore, one step every 20 ms,
     * so "45" takes about 900 ms. The counter is a field that is never reset, so a later call
     * continues from where the last one stopped.
     */
    public void progressScore(final String pTotalScore) {

        // Start long running operation in a background thread
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (progressbar_score_pStatus < Integer.parseInt(pTotalScore)) {
                        progressbar_score_pStatus += 1;
                        // Update the progress bar on the UI thread
                        handler.post(new Runnable() {
                            public void run() {
                                // Reads the counter when the post runs, which may be ahead of its
                                // value at the time it was posted.
                                score_progressbar.setProgress(progressbar_score_pStatus);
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

        // Runs on the caller's thread right after the thread starts, not after it finishes. A null
        // pTotalScore throws here.
        if (pTotalScore.equalsIgnoreCase("null") || pTotalScore.equalsIgnoreCase("") || pTotalScore.equalsIgnoreCase("0")) {
            score_progressbar.setProgress(0);
        }
    }

}
