/*
 * Shows one feed item passed in as serialized arguments and lets the user play its media or share
 * it. onCreate reads the feed, onCreateView finds the views and sets activity, and
 * onActivityCreated sizes the media area and calls dataBinding, which needs both the views and
 * activity. dataBinding fills the title, an HTML description in a WebView, the upload time and one
 * media area, checking video, then image, then audio, then none. Play taps go through a network
 * check and a storage-permission check before a player activity starts. Share taps open a channel
 * dialog, then either render the details layout to an image file or download the audio or video,
 * and hand the result to shareFile. The fields downloadOrShare, shareType and type carry state
 * between these steps, callbacks and the permission result.
 */
package com.cyvelix.asd.fragments;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.AudioPlayActivity_iFive;
import com.cyvelix.asd.asd.DashboardActivity;
import com.cyvelix.asd.asd.VideoPlayActivity_iFive;
import com.cyvelix.asd.asd.ViewFeedImage_iFive;
import com.cyvelix.asd.dao.LoggedinMobileNumberDAO;
import com.cyvelix.asd.dao.iFive.FeedLabelRequestModel;
import com.cyvelix.asd.dao.iFive.FeedLabelResponseModel;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedLabelDAO;
import com.cyvelix.asd.db_iFive.dao.FeedShareDAO;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.db_iFive.dto.FeedShareDTO;
import com.cyvelix.asd.dto.LanguageLabelsDTO;
import com.cyvelix.asd.helpers.JsonHelper;
import com.cyvelix.asd.jsonbuilders.HistoryJsonBuilder;
import com.cyvelix.asd.servicerequests.ServiceJsonRequest;
import com.cyvelix.asd.utils.CallBackListener;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.CommonMethods_ifive;
import com.cyvelix.asd.utils.DialogBuilder_iFive;
import com.cyvelix.asd.utils.FeedsUtils;
import com.cyvelix.asd.utils.FileDownloadTask_IFive;
import com.cyvelix.asd.utils.FileUtils;
import com.cyvelix.asd.utils.LoadingIndicator;
import com.cyvelix.asd.utils.PreferenceConnector;
import com.cyvelix.asd.volleyrequests.JsonRequest;
import com.cyvelix.asd.volleyrequests.VolleyInstance;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import interfaces.IFileDownloadTaskResponse;
import interfaces.IOnImageOptionsSelectedListener;
import interfaces.IShareClickServiceCall;
import interfaces.JsonResponse;
import interfaces.ServiceJsonResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * The fragment is its own listener for share-dialog choices, both Volley response interfaces,
 * download-task completion and the share-service callback; its own onTouch returns false and
 * shareApiCall does nothing.
 */
public class FeedDetailsFragment_iFive extends Fragment implements IOnImageOptionsSelectedListener, ServiceJsonResponse, JsonResponse, IFileDownloadTaskResponse, View.OnTouchListener,IShareClickServiceCall {
    public ImageView feedIconIV, audioOrVideoIV, headerBackIV, homeIV;
    public TextView feedTitleTV, uploadedTimeTV, fdSavedTV, fdSharedTV;
    public WebView feedDescriptionTV;
    public LinearLayout feedDetailsLL;
    public ImageView videoPlayIV;
    public VideoView feed_video_view;
    public RelativeLayout feedImageRL, feedDescriptionTV_RL, feedTitleTV_RL, saveShareRL, googlePlayLogoRL;
    public TextView fdInterestTV;
    public ImageView imageIV;
    /**
     * Bundle key shared by newInstance, onCreate and setUserVisibleHint to store and read the
     * serialized feed.
     */
    private static String FEED_DETAILS = "fee_details";
    private FeedsModel.FeedsDetails feedsDetails;
    /**
     * Copied from the feed in dataBinding; it prefixes local media file names and is sent in the
     * share request.
     */
    private int companyFeedShareId;
    /**
     * Copied from the feed in dataBinding; which of these is non-empty decides the media branch,
     * the play target and the share path.
     */
    private String audioUrl, videoUrl, imageUrl;
    /**
     * Set to the feed_share string by shareActionType and cleared in onResume; errorResponse
     * switches on it to decide what to store offline.
     */
    private String type = "";
    /**
     * share_feed must be "Yes" (any case) for the bottom sheet listeners to open a sheet;
     * offlineShareType is the channel saved with an offline share record.
     */
    private String share_feed, offlineShareType = "";
    private int userId;
    public AVLoadingIndicatorView avLoadingIndicatorView;
    private Typeface robotoMediumFont, robotoLightFont;
    LinearLayout feed_layout_LL;
    private boolean likeStatus;
    public ScrollView scrollview;
    private static long back_pressed;
    private AppCompatActivity activity;
    /**
     * Video URL with spaces encoded as %20; this is the value passed to the video player, not
     * videoUrl.
     */
    String final_videoUrl;
    ImageView feedImageIV;
    ScrollView scrollView;
    LinearLayout imageIV_LL;
    LinearLayout share_LL;
    RelativeLayout share_layout_RL;
    /**
     * Content type ("audio" or "video") of the last download started by downloadingMediaContent;
     * the onComplete receiver switches on it.
     */
    private String media = "";
    /**
     * Records whether the pending action is playback or sharing, so a granted storage permission
     * resumes the right path in requestedPermissionResult.
     */
    private String downloadOrShare = "";
    /**
     * Channel picked in the share dialog; shareFile compares it with the channel strings to pick
     * the share helper.
     */
    private String shareType = "";
    private Intent mediaIntent;
    /**
     * Shown while DownloadManager fetches media and dismissed by onComplete when any completion
     * broadcast arrives.
     */
    private Dialog loadingDialog = null;
    private String originalImageUrl, feed_logo_thumbnail;
    private String authKey;
    /**
     * downloadMediaUrl is the URL last sent to DownloadManager and visibleMediaUrl the media of
     * the page on screen; onComplete opens a file only when they match, so a download that ends
     * after a swipe does not open on another page.
     */
    private String downloadMediaUrl = "";
    private String visibleMediaUrl = "";
    /**
     * Written to the local label table by errorResponse when a label request fails.
     */
    private  FeedLabelRequestModel feedLabelRequestModel;
    private JSONObject feedsPostObject;
    Dialog dialog;
    ArrayList<LanguageLabelsDTO> languageLabelsDTOS = new ArrayList<>();

    /**
     * Toggled by the image tap and description move listeners so a bottom sheet opens on one
     * gesture and the next one only resets the flag.
     */
    boolean share_status = true;

    /**
     * Puts the feed in the arguments bundle so it survives fragment recreation; onCreate and
     * setUserVisibleHint read it back under FEED_DETAILS.
     */
    public static FeedDetailsFragment_iFive newInstance(FeedsModel.FeedsDetails feedsDetails) {

        FeedDetailsFragment_iFive fragTwo = new FeedDetailsFragment_iFive();
        Bundle args = new Bundle();
        args.putSerializable(FEED_DETAILS, feedsDetails);
        fragTwo.setArguments(args);
        return fragTwo;
    }

    /**
     * Hears every DownloadManager completion while registered. The loading dialog is dismissed
     * first, whichever download ended. Then validDownload checks the id (0 when the extra is
     * missing), and the file opens only if the download URL still equals the visible page's media
     * URL.
     */
    private BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loadingDialog != null) {
                LoadingIndicator.getLoadingInstance().dismissDialog(loadingDialog);
            }
            // Checking if the received broadcast is for our enqueued download by matching download id
            if (CommonMethods_ifive.validDownload(context, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0))) {
                // media holds the contentType given to downloadingMediaContent, so only the
                // literal values "audio" and "video" lead to playback.
                switch (media) {
                    case "audio":
                        if (downloadMediaUrl.contentEquals(visibleMediaUrl))
                            mediaPlaying(media, mediaFile(audioUrl));
                        break;
                    case "video":
                        if (downloadMediaUrl.contentEquals(visibleMediaUrl))
                            mediaPlaying(media, mediaFile(videoUrl));
                        break;
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            feedsDetails = (FeedsModel.FeedsDetails) getArguments().getSerializable(FEED_DETAILS);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_details_ifive, container, false);
        feedTitleTV = (TextView) view.findViewById(R.id.feedTitleTV);
        feedIconIV = (ImageView) view.findViewById(R.id.feedIconIV);
        feedDescriptionTV = (WebView) view.findViewById(R.id.feedDescriptionTV);
        audioOrVideoIV = (ImageView) view.findViewById(R.id.audioOrVideoIV);
        feed_video_view = (VideoView) view.findViewById(R.id.feed_video_view);
        feedImageRL = (RelativeLayout) view.findViewById(R.id.feedImageRL);
        saveShareRL = (RelativeLayout) view.findViewById(R.id.saveShareRL);
        uploadedTimeTV = (TextView) view.findViewById(R.id.uploadedTimeTV);
        fdSavedTV = (TextView) view.findViewById(R.id.fdSavedTV);
        fdSharedTV = (TextView) view.findViewById(R.id.fdSharedTV);
        feedTitleTV_RL = (RelativeLayout) view.findViewById(R.id.feedTitleTV_RL);
        feedDescriptionTV_RL = (RelativeLayout) view.findViewById(R.id.feedDescriptionTV_RL);
        feed_layout_LL = (LinearLayout) view.findViewById(R.id.feed_layout_LL);
        scrollView = (ScrollView)view.findViewById(R.id.scrollview);
        // Typefaces are loaded from the asset folder each time a view is created; the title gets
        // the medium weight and the share label the light one.
        robotoLightFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        robotoMediumFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");

        feedTitleTV.setTypeface(robotoMediumFont);
        fdSharedTV.setTypeface(robotoLightFont);
        fdSharedTV.setText(getResources().getString(R.string.share));
        share_layout_RL  = (RelativeLayout) view.findViewById(R.id.share_layout_RL);
        videoPlayIV = (ImageView) view.findViewById(R.id.videoPlayIV);
        googlePlayLogoRL = (RelativeLayout) view.findViewById(R.id.googlePlayLogoRL);
        headerBackIV = (ImageView) view.findViewById(R.id.headerBackIV);
        homeIV = (ImageView) view.findViewById(R.id.homeIV);
        feedDetailsLL = (LinearLayout) view.findViewById(R.id.feedDetailsLL);
        avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        fdInterestTV = (TextView) view.findViewById(R.id.fdInterestTV);
        imageIV = (ImageView) view.findViewById(R.id.imageIV);
        imageIV_LL = (LinearLayout) view.findViewById(R.id.imageIV_LL);
        feedImageIV =  (ImageView)view.findViewById(R.id.feedImageIV);
        headerBackIV = (ImageView) view.findViewById(R.id.headerBackIV);
        homeIV = (ImageView) view.findViewById(R.id.homeIV);
        // Tapping the share area opens the channel dialog through shareAction.
        share_layout_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction();
            }
        });
        // A long press opens the full-screen image viewer; returning true stops the click listener
        // from also running.
        imageIV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                feedImageRL();
                return true;
            }
        });



        // With share_status true and share_feed "Yes", a tap shows a bottom sheet whose share row
        // calls shareAction, and clears the flag; the next tap only sets it back, so the sheet
        // opens on every second tap. If share_feed is not "Yes" the flag stays true.
        imageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(share_status)
               {
                   if(share_feed.equalsIgnoreCase("Yes"))
                   {
                       View bottom = getLayoutInflater().inflate(R.layout.feed_share_layout,null);
                       BottomSheetDialog dialog = new BottomSheetDialog(activity);
                       dialog.setContentView(bottom);
                       share_status = false;
                       dialog.show();
                       share_LL =(LinearLayout)bottom.findViewById(R.id.share_LL);
                       share_LL.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View view) {
                               shareAction();
                           }
                       });
                   }

               }
               else
               {
                   share_status = true;
               }
            }
        });

        // Opens the same kind of sheet (from the sampleee layout) on a drag over the description.
        // A non-"Yes" share_feed resets the flag here, but with "Yes" only the image tap sets it
        // back, so one sheet opens per reset. Returning true consumes every touch on this
        // container.
        feedDescriptionTV_RL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    if(share_feed.equalsIgnoreCase("Yes"))
                    {
                        if(share_status)
                        {
                            View bottom = getLayoutInflater().inflate(R.layout.sampleee,null);
                            BottomSheetDialog dialog = new BottomSheetDialog(activity);
                            dialog.setContentView(bottom);
                            share_status = false;
                            dialog.show();
                            share_LL =(LinearLayout)bottom.findViewById(R.id.share_LL);
                            share_LL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    shareAction();
                                }
                            });
                        }

                    }else{

                        share_status = true;
                    }
                }


                return true;
            }
        });
        // The thumbnail and its play overlay both start the same playback path.
        audioOrVideoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playingAudioOrVideo();
            }
        });
        videoPlayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playingAudioOrVideo();
            }
        });

        // Back closes the host activity through headerBackImageAction.
        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerBackImageAction();
            }
        });
        // Home opens the dashboard with no toast and serviceHitStatus false.
        homeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDashboard("",false);
            }
        });

        // The host activity is kept for all later calls; it must be an AppCompatActivity or this
        // cast throws.
        activity = (AppCompatActivity) getActivity();
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        audioOrVideoIV.getLayoutParams().height = (height / 5) * 2;
        dataBinding();
    }

    /**
     * Scales the view's bitmap to fit a square bounding box and resizes the view to match. A
     * missing drawable becomes NoSuchElementException; a drawable that is not a BitmapDrawable
     * leaves bitmap null, so the width read also ends in NoSuchElementException.
     */
    private void scaleImage(ImageView view) throws NoSuchElementException {
        // Get bitmap from the the ImageView.
        Bitmap bitmap = null;
        try {
            Drawable drawing = view.getDrawable();
            bitmap = ((BitmapDrawable) drawing).getBitmap();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("No drawable on given view");
        } catch (ClassCastException e) {
        }
// Get current dimensions AND the desired bounding box
        int width = 0;
        try {
            width = bitmap.getWidth();
        } catch (NullPointerException e) {
            throw new NoSuchElementException("Can't find bitmap on given view/drawable");
        }
        int height = bitmap.getHeight();
        // The parent's pixel width goes through dpToPx, so it is multiplied by density: a
        // 360-pixel parent at density 2 gives a bounding of 720.
        int bounding = dpToPx(((View) view.getParent()).getWidth());
        Log.i("Test", "original width = " + Integer.toString(width));
        Log.i("Test", "original height = " + Integer.toString(height));
        Log.i("Test", "bounding = " + Integer.toString(bounding));
// Determine how much to scale: the dimension requiring less scaling is
// closer to the its side. This way the image always stays inside your
// bounding box AND either x/y axis touches it.
        float xScale = ((float) bounding) / width;
        float yScale = ((float) bounding) / height;
        // Taking the smaller factor keeps both sides inside the box: a 400x200 bitmap in an 800
        // box gives xScale 2 and yScale 4, so scale 2 yields 800x400.
        float scale = (xScale <= yScale) ? xScale : yScale;
        Log.i("Test", "xScale = " + Float.toString(xScale));
        Log.i("Test", "yScale = " + Float.toString(yScale));
        Log.i("Test", "scale = " + Float.toString(scale));
// Create a matrix for the scaling and add the scaling data
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
// Create a new bitmap and convert it to a format understood by the ImageView
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = scaledBitmap.getWidth(); // re-use
        height = scaledBitmap.getHeight(); // re-use
        BitmapDrawable result = new BitmapDrawable(scaledBitmap);
        Log.i("Test", "scaled width = " + Integer.toString(width));
        Log.i("Test", "scaled height = " + Integer.toString(height));
// Apply the scaled bitmap
        view.setImageDrawable(result);
// Now change ImageView's dimensions to match the scaled image
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        Log.i("Test", "done");
    }

    /**
     * Multiplies by screen density and rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
     * and 3 dp gives 4.5, which rounds to 5.
     */
    private int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            feedsDetails = (FeedsModel.FeedsDetails) getArguments().getSerializable(FEED_DETAILS);
            if (feedsDetails != null) {
                try {
                    FeedsDAO.getInstance().insertReadFeeds_new_swipe(activity, "feedReadStatus", "", String.valueOf(feedsDetails.feedId), "True", DatabaseContext.getDBObject(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FeedsDAO.getInstance().insertReadFeeds(feedsDetails.companyFeedShareId, DatabaseContext.getDBObject(1));

                if (!TextUtils.isEmpty(feedsDetails.audioUrl)) {
                    visibleMediaUrl = feedsDetails.audioUrl;
                } else if (!TextUtils.isEmpty(feedsDetails.videoUrl)) {
                    visibleMediaUrl = feedsDetails.videoUrl;
                } else {
                    visibleMediaUrl = "";
                }
            }
        } else {
            visibleMediaUrl = "";
        }
    }

    /**
     * Posts the read or unread status for the stored user id (0 if none) to the feed details
     * endpoint, with the access token appended to the URL. Nothing is sent when no network is
     * reported. The body is built once for logging and again for the request.
     */
    public void readUnreadStatus(String status) {
        String idValue = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int id = Integer.parseInt(idValue);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JSONObject object = HistoryJsonBuilder.readUnreadFeedStatusBuilder(idValue, status);
        System.out.println("____readUnreadStatus request____ : " + object);
        if (CommonMethods.isNetworkAvailable(activity)) {
            VolleyInstance.getInstance(activity).addToRequestQueue(JsonRequest.getInstance().initiateRequest(Request.Method.POST, activity, HistoryJsonBuilder.readUnreadFeedStatusBuilder(idValue, status), this, getResources().getString(R.string.common_url) + getResources().getString(R.string.feed_details_api) + accessToken, getResources().getString(R.string.loading_text)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        type = "";

    }

    /**
     * Copies the feed's URLs and flags into fields, then shows or hides each view from what the
     * feed contains. The media branches run in order video, image, audio and none, so a feed with
     * both video and image shows only the video.
     */
    private void dataBinding() {
        companyFeedShareId = (feedsDetails.companyFeedShareId);
        audioUrl = feedsDetails.audioUrl;
        videoUrl = feedsDetails.videoUrl;
        imageUrl = feedsDetails.imageUrl;
        originalImageUrl = feedsDetails.originalImage;
        feed_logo_thumbnail = feedsDetails.feedLogoThumbnailUrl;
        share_feed = feedsDetails.share_feed;

        // A null title_required throws from equalsIgnoreCase; the catch keeps the rest of the
        // binding running and leaves the title view as inflated.
        try
        {
            if (feedsDetails.title_required.equalsIgnoreCase("Yes")) {
                if (!TextUtils.isEmpty(feedsDetails.feedTitleName)) {
                    feedTitleTV.setVisibility(View.VISIBLE);
                    feedTitleTV.setText(feedsDetails.feedTitleName);
                }
            } else {
                feedTitleTV.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The description is HTML, so it goes into the WebView wrapped in html and body tags, with
        // JavaScript on and an empty base URL; scrollbars are off so the outer ScrollView does the
        // scrolling.
        if (!TextUtils.isEmpty(feedsDetails.feedDescription)) {

            feedDescriptionTV.setVisibility(View.VISIBLE);
            feedDescriptionTV.setFocusable(false);
            feedDescriptionTV.getSettings().setJavaScriptEnabled(true);
            String webViewData= "<html><body>"+feedsDetails.feedDescription+" </body></html>";
            feedDescriptionTV.loadDataWithBaseURL("", webViewData, "text/html", "UTF-8", "");
            feedDescriptionTV.setVerticalScrollBarEnabled(false);
            feedDescriptionTV.setHorizontalScrollBarEnabled(false);
        } else {
            feedDescriptionTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(feedsDetails.uploadedTime)) {
            uploadedTimeTV.setVisibility(View.VISIBLE);
            uploadedTimeTV.setText(feedsDetails.uploadedTime);
        } else {
            uploadedTimeTV.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(feedsDetails.feedIconUrl)) {
            Picasso.with(activity).load(feedsDetails.feedIconUrl).into(feedIconIV);
            feedIconIV.setVisibility(View.GONE);

        } else {
            feedIconIV.setVisibility(View.GONE);
        }

        // Its callback goes to Picasso for the video thumbnail; the other branches hide the
        // loading indicator directly instead.
        CallBackListener listener = new CallBackListener(avLoadingIndicatorView);
        // The media container is hidden only when video, audio and image URLs are all empty.
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(imageUrl))
        {
            feedImageRL.setVisibility(View.GONE);
        } else
        {
            feedImageRL.setVisibility(View.VISIBLE);
        }

        // Video branch: spaces become %20 (a clip named "my clip.mp4" becomes "my%20clip.mp4"),
        // the thumbnail loads from feedLogoThumbnailUrl with a default placeholder, and the play
        // overlay is shown over it.
        if (!TextUtils.isEmpty(videoUrl)) {
            feedImageRL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final_videoUrl = feedsDetails.videoUrl.replaceAll(" ","%20");
            System.out.println("___VideoURL _____ : " + videoUrl);
            try {
                if (!TextUtils.isEmpty(feedsDetails.feedLogoThumbnailUrl)) {
                    Picasso.with(activity).load(feedsDetails.feedLogoThumbnailUrl).placeholder(R.drawable.pando_default_image_new).into(audioOrVideoIV,listener.callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            audioOrVideoIV.setVisibility(View.VISIBLE);
            videoPlayIV.setVisibility(View.VISIBLE);
            imageIV.setVisibility(View.GONE);
            imageIV_LL.setVisibility(View.GONE);
            if (feed_layout_LL.getVisibility() == View.GONE) {

                feed_layout_LL.setVisibility(View.VISIBLE);
               }
           scrollView.setFillViewport(false);
           feedImageIV.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageUrl)) {

            // Image branch: spaces in the URL are encoded the same way before Glide loads it with
            // center crop.
            String image_url = feedsDetails.imageUrl.replaceAll(" ","%20");

            avLoadingIndicatorView.setVisibility(View.GONE);
            videoPlayIV.setVisibility(View.GONE);
            audioOrVideoIV.setVisibility(View.GONE);
            imageIV_LL.setVisibility(View.VISIBLE);
            imageIV.setVisibility(View.VISIBLE);

            // An image with no description and title_required "No" fills the screen: both views
            // get MATCH_PARENT, fillViewport is on and the text block is hidden. Writing "No"
            // first keeps a null title_required from throwing.
            if (TextUtils.isEmpty(feedsDetails.feedDescription) && "No".equalsIgnoreCase(feedsDetails.title_required)) {
                System.out.println("===.image_url in FeedDetailsFragment=== : " + image_url);
                Glide.with(activity).load(image_url).centerCrop().placeholder(R.drawable.pando_default_image_new).into(imageIV);
                imageIV.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                feedImageRL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                scrollView.setFillViewport(true);

                if (feed_layout_LL.getVisibility() == View.VISIBLE) {
                    feed_layout_LL.setVisibility(View.GONE);
                } else {
                    feed_layout_LL.setVisibility(View.GONE);
                }
            } else {

                // With text present the image wraps its content and the text block is made visible
                // again.
                Glide.with(activity).load(image_url).centerCrop().placeholder(R.drawable.pando_default_image_new).into(imageIV);
                feedImageRL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                imageIV.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                scrollView.setFillViewport(false);
                if (feed_layout_LL.getVisibility() == View.GONE) {
                    feed_layout_LL.setVisibility(View.VISIBLE);


                }
            }
            feedImageIV.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(audioUrl)) {
            avLoadingIndicatorView.setVisibility(View.GONE);
            audioOrVideoIV.setImageResource(R.drawable.audio_mic_new);
            audioOrVideoIV.setVisibility(View.VISIBLE);
            videoPlayIV.setVisibility(View.VISIBLE);
            imageIV.setVisibility(View.GONE);
            imageIV_LL.setVisibility(View.GONE);
            scrollView.setFillViewport(false);
            feedImageIV.setVisibility(View.GONE);
            audioOrVideoIV.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        } else {
            avLoadingIndicatorView.setVisibility(View.GONE);
            videoPlayIV.setVisibility(View.GONE);
            audioOrVideoIV.setVisibility(View.GONE);
            imageIV.setVisibility(View.GONE);
            imageIV_LL.setVisibility(View.GONE);
            scrollView.setFillViewport(false);
            feedImageIV.setVisibility(View.VISIBLE);
        }
        likeStatus = feedsDetails.isLiked;
        boolean isLiked = feedsDetails.isLiked;
        if (feedsDetails.isShared) {
            fdSharedTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.share_border_new), null, null, null);
        } else {
            fdSharedTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.share_border_new), null, null, null);
        }
        // The label is shown with its first letter upper-cased ("sports" becomes "Sports"); from
        // API 16 its background and text color follow labelSelected.
        if (!TextUtils.isEmpty(feedsDetails.labelName)) {
            fdInterestTV.setVisibility(View.GONE);
            fdInterestTV.setText(feedsDetails.labelName.substring(0, 1).toUpperCase() + feedsDetails.labelName.substring(1));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (feedsDetails.labelSelected) {
                    fdInterestTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.feed_label_select_drawable));
                    fdInterestTV.setTextColor(ContextCompat.getColor(activity,R.color.pure_white));
                } else {
                    fdInterestTV.setBackground(ContextCompat.getDrawable(activity, R.drawable.feed_label_drawable));
                    fdInterestTV.setTextColor(ContextCompat.getColor(activity,R.color.ikea_light_blue));
                }

            }
        } else {

            fdInterestTV.setVisibility(View.GONE);

        }


    }

    /**
     * Returns the display width divided by 26 and multiplied by 100, truncated: a 1080-pixel width
     * gives 41.538… × 100, which becomes 4153.
     */
    private int getScale() {
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(26);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Opens the image viewer with the image URL and the feed title only when a network connection
     * is up; otherwise a network error toast is shown.
     */
    public void feedImageRL() {
        if (isInternetConnection()) {
            feedTitle = feedsDetails.feedTitleName;
            final Intent feedImageViewIntent = new Intent(getActivity(), ViewFeedImage_iFive.class);
            feedImageViewIntent.putExtra("imageUrl", imageUrl);
            feedImageViewIntent.putExtra("title", feedTitle);
            startActivity(feedImageViewIntent);
        } else {
            CommonMethods.getToast(getContext(), getString(R.string.network_error));
        }
    }
    public void feedImageIV() {
        CommonMethods.getToast(activity, getString(R.string.no_image_available_to_display));
    }

    private String feedTitle;

    /**
     * Hides the keyboard, shows a loading dialog, finishes the host activity and dismisses the
     * dialog 100 ms later on the main thread.
     */
    public void headerBackImageAction() {
        CommonMethods_ifive.hideSoftKeyboard(activity, feedTitleTV);
        final Dialog dialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(activity);
        activity.finish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.getLoadingInstance().dismissDialog(dialog);
            }
        }, 100);
    }
    /**
     * The toast text is added only when stringValidation accepts it; serviceHitStatus is always
     * passed, and the current activity is finished after the dashboard starts.
     */
    public void callDashboard(String toastMessage,boolean hitServiceStatus) {
        Intent dashIntent = new Intent(activity, DashboardActivity.class);
        if (CommonMethods.stringValidation(toastMessage)) {
            dashIntent.putExtra("toastSting", toastMessage);
        }
        dashIntent.putExtra("serviceHitStatus",hitServiceStatus);
        startActivity(dashIntent);
        activity.finish();
    }
    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    @Override
    public void onStop() {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            try {
                activity.unregisterReceiver(onComplete);
            } catch (IllegalArgumentException e) {
                // receiver was not registered or already unregistered
            }
        }
        super.onDestroy();
    }

    /**
     * With a network, registers the download receiver and marks the pending action as download so
     * a granted permission reruns this method. Without write-storage permission it requests it
     * with code 888 and returns. Otherwise it starts the audio player for audioUrl or the video
     * player for the encoded video URL, audio first, or shows a status error toast.
     */
    public void playingAudioOrVideo() {

        if (isInternetConnection()) {
            (activity).registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadOrShare = getString(R.string.download_key);
            try {

                if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                    }
                } else {


                    if (!TextUtils.isEmpty(audioUrl)) {
                        System.out.println("_____audioUrl____ :" + audioUrl);
                        Intent audioPlayActivity = new Intent(activity, AudioPlayActivity_iFive.class);
                        audioPlayActivity.putExtra("audioUrl", audioUrl);

                        startActivity(audioPlayActivity);
                    } else if (!TextUtils.isEmpty(videoUrl)) {
                        Intent audioPlayActivity = new Intent(activity, VideoPlayActivity_iFive.class);
                        audioPlayActivity.putExtra("videoUrl", final_videoUrl);
                        startActivity(audioPlayActivity);
                    } else {
                        CommonMethods.getToast(activity, getString(R.string.status_error));
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(FeedDetailsFragment_iFive.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            CommonMethods_ifive.getToast(getContext(), getString(R.string.network_error));
        }
    }


    /**
     * Checks the active network of the current activity; no active network counts as offline.
     */
    public boolean isInternetConnection() {
        Context context = getActivity();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Unregisters the download receiver, then opens the file with ACTION_VIEW and the MIME type
     * from resources. media is compared with the audio and video string resources; if neither
     * matches, the intent has no data. Any exception, such as a receiver that is not registered,
     * is printed and no viewer opens.
     */
    public void mediaPlaying(String media, File file) {
        try {
            (activity).unregisterReceiver(onComplete);
            mediaIntent = new Intent();
            mediaIntent.setAction(Intent.ACTION_VIEW);
            if (media.equalsIgnoreCase(getString(R.string.audio))) {
                mediaIntent.setDataAndType(Uri.fromFile(file), getString(R.string.audio_type));
            } else if (media.equalsIgnoreCase(getString(R.string.video))) {
                mediaIntent.setDataAndType(Uri.fromFile(file), getString(R.string.video_type));
            }
            startActivity(mediaIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the path <external storage>/<app name>/<companyFeedShareId>_<last URL segment>, so id
     * 42 with ".../clips/song.mp3" gives 42_song.mp3. The folder is created on each call, and null
     * is returned when the file does not exist yet.
     */
    private File mediaFile(String mediaUrl) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        folder.mkdirs();
        File f = new File(folder.getAbsolutePath() + "/" + companyFeedShareId + "_" + mediaUrl.substring(mediaUrl.lastIndexOf('/') + 1));
        if (f.exists()) {
            return f;
        } else {
            return null;
        }
    }

    /**
     * Plays a local copy if mediaFile finds one. Otherwise, when online, it records the URL for
     * the onComplete match, enqueues the download and shows a cancelable loading dialog until the
     * completion broadcast. An empty URL or a missing folder does nothing.
     */
    private void downloadingMediaContent(String mediaUrl, String contentType) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        folder.mkdirs();
        if (folder.isDirectory() && folder.exists()) {
            if (!TextUtils.isEmpty(mediaUrl)) {
                media = contentType;
                File file = mediaFile(mediaUrl);
                if (file != null && file.exists()) {
                    mediaPlaying(contentType, file);
                } else {
                    if (CommonMethods_ifive.isOnline(activity)) {
                        downloadMediaUrl = mediaUrl;
                        CommonMethods_ifive.downloadFile(activity, mediaUrl, companyFeedShareId);
                        loadingDialog = LoadingIndicator.getLoadingInstance().getLoadingDialog(activity);
                        loadingDialog.setCancelable(true);
                    } else {
                        CommonMethods.getToast(activity, getString(R.string.network_error));
                    }

                }
            }

        }
    }

    /**
     * The share label is disabled so repeated taps cannot stack dialogs; onImageOptionSelected and
     * the feedShare response enable it again.
     */
    public void shareAction() {
        downloadOrShare = getString(R.string.share_key);
        fdSharedTV.setEnabled(false);
        DialogBuilder_iFive.getDialogBuilderInstance().imageSelectAlertDialog(activity, this, getString(R.string.content_share));
    }

    @Override
    public void jsonObjectResponse(JSONObject jsonObject) {
        FeedsModel feedsModel = null;
        FeedLabelResponseModel feedLabelResponseModel;
        String function = jsonObject.optString(getString(R.string.function));

        feedsModel = JsonHelper.parseJson(jsonObject, FeedsModel.class);

        switch (function) {
            case  "feedLike":
                fdSavedTV.setEnabled(true);

                if (feedsModel.status) {
                    if (feedsModel.feedsDetails.size() > 0) {
                        if (feedsModel.feedsDetails.get(0).isLiked) {
                            likeStatus = true;
                            fdSavedTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.filled_blue), null, null, null);
                            CommonMethods.getToast(activity, getString(R.string.feed_saved));
                            feedsDetails.isLiked = true;
                            feedsDetails.save++;
                        } else {
                            likeStatus = false;
                            fdSavedTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.fd_unsaved_heart), null, null, null);
                            CommonMethods.getToast(activity, getString(R.string.feed_unsaved));
                            feedsDetails.isLiked = false;
                            if(feedsDetails.save > 0)
                                feedsDetails.save--;
                        }
                    } else {
                        CommonMethods.getToast(activity, getString(R.string.status_error));
                    }

                } else {
                    CommonMethods.getToast(activity, feedsModel.message);
                }
                break;
            case "feedLabelResponse":
                feedLabelResponseModel = JsonHelper.parseJson(jsonObject, FeedLabelResponseModel.class);
                if (feedLabelResponseModel.status) {
                    CommonMethods.getToast(activity, feedLabelResponseModel.message);
                    feedsDetails.labelSelected = true;

                } else {
                    CommonMethods.getToast(activity, feedLabelResponseModel.message);

                }
                break;
            case "feedShare":
                headerBackIV.setVisibility(View.VISIBLE);
                homeIV.setVisibility(View.VISIBLE);
                fdSharedTV.setEnabled(true);

                fdSharedTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.share_white_border_new), null, null, null);
                feedsDetails.share++;
                feedsDetails.isShared = true;
                FeedsDAO.getInstance().updateFeedShareCount(DatabaseContext.getDBObject(1), feedsDetails);
                fdSharedTV.setText(getString(R.string.share) + "(" + feedsDetails.share + ")");
                break;

        }
    }

    @Override
    public void onImageOptionSelected(Dialog alertDialog, View targetView) {
        fdSharedTV.setEnabled(true);
        int id = targetView.getId();
        alertDialog.dismiss();
        switch (id) {


            case R.id.dialogFirstRow:
                shareType = getString(R.string.whats_app_share);
                requestPermissions(shareType);
                break;
            case R.id.dialogSecondRow:
                shareType = getString(R.string.telegram_share);
                requestPermissions(shareType);
                break;
            case R.id.dialogThirdRow:
                String contentText = "<html>"+"<body>"+feedsDetails.feedDescription+" "+"</body>"+"</html>";
                try {
                    Spanned htmlAsSpanned = Html.fromHtml(contentText);
                    System.out.println("__________String.valueOf(htmlAsSpanned)________ :  " + String.valueOf(htmlAsSpanned));

                    CommonMethods_ifive.smsShare(activity, feedsDetails.feedTitleName, String.valueOf(htmlAsSpanned));
                    System.out.println(contentText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.cancelTV:
                alertDialog.dismiss();
                break;
            default:

                break;
        }
    }

    @Override
    public void shareApiCall(FeedsModel.FeedsDetails feedsDetails, String cardType) {

    }

    /**
     * Marks the pending request as a share so errorResponse can store it offline, then posts the
     * share request with the stored user id (0 if none), the logged-in number and the feed's ids
     * and shared date, adding the access token to the URL.
     */
    public void shareActionType(String shareType, boolean progressBar) {
        type = getString(R.string.feed_share);
        this.offlineShareType = shareType;


        String mobileNumber = LoggedinMobileNumberDAO.getInstance().getLoggedinMobileNumber(DatabaseContext.getDBObject(1));
        System.out.println("_____________Loggedin_mobijjle_number______ : " + mobileNumber);
        String dbIdValue = String.valueOf(PreferenceConnector.readInteger(activity, "id", 0));
        int id = Integer.parseInt(dbIdValue);
        feedsPostObject =  JsonHelper.buildJson(FeedsUtils.feedsShareRequestModel(activity, id, mobileNumber, companyFeedShareId, authKey, feedsDetails.feedId, shareType, feedsDetails.sharedDate));
        System.out.println("____________ feedsPostObject ______ : " + feedsPostObject);
        String accessToken = PreferenceConnector.readString(activity, getResources().getString(R.string.access_token), "");
        JsonObjectRequest userJsonRequest = ServiceJsonRequest.getInstance().initiateRequest(activity, this, getString(R.string.common_url) + getString(R.string.feeds_url) + accessToken, feedsPostObject, 1, progressBar);
        VolleyInstance.getInstance(activity).addToRequestQueue(userJsonRequest);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Overloads Fragment.requestPermissions. A feed with no original image, audio or video shares
     * text only. Otherwise the write-storage permission is requested on API 23 and later, where
     * runtime permissions exist, or the media is prepared for sharing if already granted. The
     * parameter hides the field, which the caller has already set.
     */
    private void requestPermissions(String shareType) {

        downloadOrShare = getString(R.string.share_feeddetails);

        if (TextUtils.isEmpty(originalImageUrl) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(videoUrl)) {

            shareFile("", false);
        } else {
            try {

                if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
                        }
                    }
                } else {
                    downloadingMediaToShare();
                }
            } catch (Exception ex) {
                Logger.getLogger(FeedDetailsFragment_iFive.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 888:
                requestedPermissionResult(grantResults);
        }
    }


    /**
     * On a grant, resumes the action that asked: the download key reruns playback, any other value
     * prepares media to share. Denied or empty results do nothing, and null is always returned.
     */
    public Dialog requestedPermissionResult(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (downloadOrShare.equals(getString(R.string.download_key))) {
                playingAudioOrVideo();
            } else {
                downloadingMediaToShare();
            }
        }
        return null;
    }

    @Override
    public void errorResponse(VolleyError error, Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonMethods_ifive.networkError(activity, error);
        if (feedsDetails != null) {
            switch (type) {

                case "feedShare":
                    fdSharedTV.setEnabled(true);
                    feedsDetails.share = feedsDetails.share + 1;
                    FeedsDAO.getInstance().updateFeedShareCount(DatabaseContext.getDBObject(1), feedsDetails);
                    FeedShareDTO feedShareDTO = new FeedShareDTO();
                    feedShareDTO.companyFeedShareId = companyFeedShareId;
                    feedShareDTO.feedId = feedsDetails.feedId;
                    feedShareDTO.userId = userId;
                    feedShareDTO.sharedBy = offlineShareType;
                    feedShareDTO.timeStamp = FileUtils.getCurrentTimeStamp();
                    feedShareDTO.function = getString(R.string.feed_share);
                    feedShareDTO.sharedDate = feedsDetails.sharedDate;
                    FeedShareDAO.getInstance().insertFeedShareDetails(feedShareDTO, DatabaseContext.getDBObject(1));
                    break;
                case "feedLabelResponse":
                    boolean status = FeedLabelDAO.getInstance().insertFeedLabelDetails(feedLabelRequestModel, DatabaseContext.getDBObject(1));
                    if (status) {
                        CommonMethods.getToast(activity, getString(R.string.response_submitted));
                        feedsDetails.labelSelected = true;
                        FeedsDAO.getInstance().updateFeedLabelStatus(DatabaseContext.getDBObject(1),feedsDetails);
                    }
                    fdInterestTV.setEnabled(true);
                    break;

            }
        }
    }

    @Override
    public void jsonObjectResponse(JSONObject response, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void downloadedFileResponse(String filePath) {
        shareFile(filePath, false);
    }


    /**
     * For an image feed, the header icons, logo and label are hidden, and a 1 ms post lets that
     * state apply before the layout is rendered to a file and shared; the header icons come back
     * only with the feedShare response. Audio or video is downloaded under companyFeedShareId plus
     * the file name with no separator (42song.mp3), and downloadedFileResponse continues.
     */
    private void downloadingMediaToShare() {
        if (!TextUtils.isEmpty(originalImageUrl)) {
            headerBackIV.setVisibility(View.INVISIBLE);
            homeIV.setVisibility(View.INVISIBLE);
            googlePlayLogoRL.setVisibility(View.GONE);
            fdInterestTV.setVisibility(View.GONE);
            try {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                File file = CommonMethods_ifive.loadBitmapFromView(activity, feedDetailsLL, originalImageUrl);
                                // Concatenating with an empty string turns the File into its path;
                                // a null file becomes the text "null".
                                shareFile(file + "", true);
                                googlePlayLogoRL.setVisibility(View.GONE);
                                if(!TextUtils.isEmpty(feedsDetails.labelName))
                                fdInterestTV.setVisibility(View.GONE);
                            }
                        },
                        1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(audioUrl)) {
                String title = audioUrl.substring(audioUrl.lastIndexOf('/') + 1);
                FileDownloadTask_IFive fileDownloadTask = new FileDownloadTask_IFive(activity, companyFeedShareId + title, this);
                fileDownloadTask.execute(audioUrl);
            } else if (!TextUtils.isEmpty(videoUrl)) {
                String title = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);
                FileDownloadTask_IFive fileDownloadTask = new FileDownloadTask_IFive(activity, companyFeedShareId + title, this);
                fileDownloadTask.execute(videoUrl);
            }
        }
    }

    /**
     * Passes the path, title and description to the helper for the chosen channel; any other
     * shareType value shares nothing.
     */
    private void shareFile(String fileUrl, boolean isFile) {
        if (shareType.equalsIgnoreCase(getString(R.string.whats_app_share))) {
            CommonMethods_ifive.whatsAppShare(activity, fileUrl, feedsDetails.feedTitleName, feedsDetails.feedDescription, isFile, "");
        } else if (shareType.equalsIgnoreCase(getString(R.string.telegram_share))) {
            CommonMethods_ifive.telegramShare(activity, fileUrl, feedsDetails.feedTitleName, feedsDetails.feedDescription, isFile, "");
        }
    }


}
