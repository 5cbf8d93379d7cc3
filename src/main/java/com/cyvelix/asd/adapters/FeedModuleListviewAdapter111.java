package com.cyvelix.asd.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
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

/**
 * Adapter for feed category modules. Every row is inflated fresh and convertView is ignored, so no
 * view state carries over between positions.
 */
public class FeedModuleListviewAdapter111 extends BaseAdapter {

    private final AppCompatActivity context;
    ArrayList<String> feedCatName = new ArrayList<>();
    int score_percentage;
    float ii;
    ArrayList<FeedCategoryModuleDTO> data;
    ProgressBar score_progressbar;
    private ArrayList<FeedCategoryModuleDTO> list;

    /**
     * Stores the caller's list in list; the data field is left untouched.
     */
    public FeedModuleListviewAdapter111(AppCompatActivity context, ArrayList<FeedCategoryModuleDTO> data) {
        this.context = context;
        this.list = data;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged() for the ListView to
     * redraw.
     */
    public void setListData(ArrayList<FeedCategoryModuleDTO> list_R) {
        list = list_R;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position, not the DTO.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    int progressbar_score_pStatus = 0;

    private Handler handler = new Handler();

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.module_item, null, true);

        TextView module_nameTV = (TextView) rowView.findViewById(R.id.title);
        final TextView module_scoreTV = (TextView) rowView.findViewById(R.id.module_score_TV);
        TextView unreadFeedsTV = (TextView) rowView.findViewById(R.id.read_unread_TV);
        TextView lastUpdatedTV = (TextView) rowView.findViewById(R.id.last_updated_TV);
        TextView totalFeedsTV = (TextView) rowView.findViewById(R.id.total_feeds_TV);
        RelativeLayout pregressbar_score_RL = (RelativeLayout) rowView.findViewById(R.id.pregressbar_score_RL);
        // The field keeps the bar of the most recently bound row; progressScore() animates that
        // bar.
        score_progressbar = (ProgressBar) rowView.findViewById(R.id.score_progressbar);
        ImageView startQuizIV = (ImageView) rowView.findViewById(R.id.start_quiz_IV);
        LinearLayout ll = (LinearLayout) rowView.findViewById(R.id.read_unread_TV_LL);
        TextView unreadFeedsLabelTV = (TextView) rowView.findViewById(R.id.unread_text_TV);
        ImageView unreadFeedsImage = (ImageView) rowView.findViewById(R.id.unread_feeds_icon);
        ImageView thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);
        TextView quizScoreTV = (TextView) rowView.findViewById(R.id.quiz_score_TV);

        context.getResources();
        final ProgressBar score_progressbar = (ProgressBar) rowView.findViewById(R.id.score_progressbar);

        FeedCategoryModuleDTO feedCategoryModuleDTO = new FeedCategoryModuleDTO();
        feedCategoryModuleDTO = list.get(position);

        module_nameTV.setText(feedCategoryModuleDTO.getModule_name());
        lastUpdatedTV.setText(feedCategoryModuleDTO.getLast_updated_mod());
        unreadFeedsTV.setText(feedCategoryModuleDTO.getUnread_module_feeds());
        totalFeedsTV.setText(feedCategoryModuleDTO.getTotal_module_feeds());

        // A null status or score, or a non-numeric count, throws here and is caught. The row then
        // keeps whatever visibility was set before the failure.
        try {
            if (feedCategoryModuleDTO.getQuest_submit_status().equalsIgnoreCase("submitted")) {
                pregressbar_score_RL.setVisibility(View.VISIBLE);
                unreadFeedsLabelTV.setText("Score");
                unreadFeedsTV.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                unreadFeedsImage.setVisibility(View.GONE);
                score_progressbar.setVisibility(View.VISIBLE);
                // A score of "0" skips the percentage, so the bar and label keep their layout
                // defaults.
                if (!feedCategoryModuleDTO.getTotal_score().equalsIgnoreCase("0")) {
                    // This is integer division, done before the float assignment, so the result is
                    // truncated: 2 of 3 gives 200/3 = 66, not 67. A count of "0" throws
                    // ArithmeticException, which the catch below absorbs.
                    ii = ((Integer.parseInt(feedCategoryModuleDTO.getTotal_score()) * 100) / Integer.parseInt(feedCategoryModuleDTO.getTotal_ques_count()));
                    System.out.println("____feedCategoryModuleDTO.getTotal_score()_____ : " + feedCategoryModuleDTO.getTotal_score());
                    System.out.println("____feedCategoryModuleDTO.getTotal_ques_count_____ : " + feedCategoryModuleDTO.getTotal_ques_count());
                    score_percentage = Math.round(ii);
                    System.out.println("____ii_____ : " + score_percentage);
                    score_progressbar.setProgress(score_percentage);
                    quizScoreTV.setText(score_percentage + "%");
                }
            } else {
                // A quiz is offered only when every feed is read and questionstatus is not "0".
                if (feedCategoryModuleDTO.getUnread_module_feeds().equalsIgnoreCase("0")) {
                    if (feedCategoryModuleDTO.getQuestionstatus().equalsIgnoreCase("0")) {
                        startQuizIV.setVisibility(View.GONE);
                        pregressbar_score_RL.setVisibility(View.GONE);
                        ll.setVisibility(View.VISIBLE);
                        unreadFeedsTV.setVisibility(View.VISIBLE);
                        unreadFeedsImage.setVisibility(View.VISIBLE);
                        score_progressbar.setVisibility(View.GONE);
                        unreadFeedsLabelTV.setText("Unread");
                    } else {
                        startQuizIV.setVisibility(View.VISIBLE);
                        pregressbar_score_RL.setVisibility(View.GONE);
                        ll.setVisibility(View.GONE);
                        unreadFeedsImage.setVisibility(View.GONE);
                        unreadFeedsTV.setVisibility(View.GONE);
                        score_progressbar.setVisibility(View.GONE);
                        unreadFeedsLabelTV.setText("Start Quiz");
                    }
                } else {
                    score_progressbar.setVisibility(View.GONE);
                    pregressbar_score_RL.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                    unreadFeedsTV.setVisibility(View.VISIBLE);
                    unreadFeedsImage.setVisibility(View.VISIBLE);
                    unreadFeedsLabelTV.setText("Unread");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Picasso.with(context)
                .load("http://dev.feeds.example/uploads/feed_module/" + feedCategoryModuleDTO.getModule_image())
                .placeholder(R.drawable.pando_default_image_new).into(thumbnail);
        return rowView;
    }

    /**
     * Animates the shared bar up to value, one step every 20 ms, on a worker thread; 75 takes
     * about 1.5 s. The counter is never reset here, so a later call starts from the previous
     * value. A non-numeric value throws inside the thread and is caught there.
     */
    public void progressScore(final String value) {

        Thread progressThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    while (progressbar_score_pStatus < Integer.parseInt(value)) {
                        progressbar_score_pStatus++;

                        // Update the progress bar
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reads both fields when the post runs, so it may show a later
                                // count or a different row's bar.
                                score_progressbar.setProgress(progressbar_score_pStatus);
                            }
                        });
                        try {
                            // Sleep briefly to display the progress slowly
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
        progressThread.start();

        // Runs right after start() without waiting for the thread, so a running loop can override
        // this reset.
        if (value.equalsIgnoreCase("null") || value.equalsIgnoreCase("") || value.equalsIgnoreCase("0")) {
            score_progressbar.setProgress(0);
        }
    }


}
