package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.LoadingIndicator;

/**
 * Plays a feed's video (extra "videoUrl") in a VideoView with a MediaController, the video twin of
 * AudioPlayActivity_iFive. The loading dialog stays until the video is prepared, and the screen
 * closes when playback ends.
 */
public class VideoPlayActivity_iFive extends BaseActivity {
    Dialog dialog;
    public ImageView headerBackIV;
    public VideoView videoView;
    String fixedUrl;

    private String playVideoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_ifive);
        videoView = (VideoView) findViewById(R.id.feed_video_view);
        headerBackIV = (ImageView) findViewById(R.id.headerBackIV);

        playVideoUrl = getIntent().getExtras().getString("videoUrl");
        try {
            // Whitespace becomes %20, as for the audio URL.
            fixedUrl = playVideoUrl.replaceAll("\\s", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("_____VideoURL_____ : " + fixedUrl);
        dialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(VideoPlayActivity_iFive.this);
        dialog.show();
        try {
            MediaController mediaController = new MediaController(VideoPlayActivity_iFive.this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(fixedUrl));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    dialog.dismiss();
                    videoView.start();
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning false lets VideoView show its own "Can't play this video" message.
                    dialog.dismiss();
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The screen closes by itself when playback ends.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.stopPlayback();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops playback so the video does not continue once back has closed the screen.
        videoView.stopPlayback();
    }
}
