/*
 * Streams the audio URL passed in the intent extra "audioUrl" through MediaPlayer, showing a
 * loading dialog until the source is prepared and closing the screen when the track ends.
 * Whitespace in the URL is encoded as %20 before use. A failure during setup or a player error
 * dismisses the dialog and shows a toast. The back arrow, the back button and onDestroy each
 * release the player.
 */
package com.cyvelix.asd.asd;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.LoadingIndicator;

public class AudioPlayActivity_iFive extends BaseActivity {
	Dialog dialog;
    public ImageView headerBackIV, audioViewIV;
    String fixedUrl;

    private String playAudioUrl;
    private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_audio_play_ifive);
        audioViewIV=(ImageView)findViewById(R.id.audioViewIV);
        headerBackIV=(ImageView)findViewById(R.id.headerBackIV);

        // getExtras() is read without a check, so this screen must be started with extras.
        playAudioUrl=getIntent().getExtras().getString("audioUrl");
        try{
            // replaceAll on \s swaps every whitespace character, so "my song.mp3" becomes
            // "my%20song.mp3"; a null URL throws here, the exception is printed and fixedUrl stays
            // null.
            fixedUrl = playAudioUrl.replaceAll("\\s", "%20");
        }catch(Exception e){
            e.printStackTrace();
        }
        System.out.println("_____AudioURL_____ : "+fixedUrl);
        // The dialog stays up until onPrepared or showPlaybackError dismisses it.
        dialog= LoadingIndicator.getLoadingInstance().getLoadingDialog(AudioPlayActivity_iFive.this);
        dialog.show();
        try{
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fixedUrl);
            // prepareAsync() loads in the background, so start() follows only once the source is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dialog.dismiss();
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showPlaybackError();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener and close the screen.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
            // Set after prepareAsync, but completion can only follow playback, which starts in
            // onPrepared.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    finish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            showPlaybackError();
        }

        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.release();
                finish();
            }
        });
	}

    @Override
    public void onBackPressed() {
        // A dialog is fetched from LoadingIndicator and handed back to its dismissDialog 100 ms
        // later on a Handler, after the screen has gone back and the player is released.
        final Dialog dialog= LoadingIndicator.getLoadingInstance().getLoadingDialog(AudioPlayActivity_iFive.this);
        super.onBackPressed();
        mediaPlayer.release();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the player was never constructed because setup
        // threw first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Shared by the setup catch and the player's error listener, so both paths close the loading
     * dialog before the toast.
     */
    private void showPlaybackError() {
        dialog.dismiss();
        Toast.makeText(AudioPlayActivity_iFive.this, "Unable to play audio", Toast.LENGTH_SHORT).show();
    }
}
