/*
 * Shows a list of feed cards and keeps three lists in step: feedsDetailsArrayList is the list
 * object handed to ArrayAdapter, so clearing and refilling it changes the visible rows, while
 * allFeedsList holds every feed for searching and removal. getView inflates or recycles a row,
 * cleans up the feed's fields, then setListdata fills text, images, media icons and fonts. Tapping
 * the share counter stores that row's feed in feedsDetailsModel, disables the counter and opens an
 * option dialog. updateLikeStatus, updateShareCount and downloadFileToShare then act on that
 * stored feed, so onClick must run before them, and enableClick turns the counter back on.
 */
package com.cyvelix.asd.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.iFive.FeedsModel;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.DialogBuilder_iFive;

import interfaces.IFileDownloadTaskResponse;
import interfaces.IOnImageOptionsSelectedListener;
import interfaces.ISaveClickServiceCall;
import interfaces.IShareClickServiceCall;
import interfaces.StoragePermissionsResponse;

import java.net.URL;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FeedsListViewAdapter extends ArrayAdapter<FeedsModel.FeedsDetails> implements View.OnClickListener, IOnImageOptionsSelectedListener, IFileDownloadTaskResponse {
    /**
     * Set from the logo URL on each bind and only printed, so these hold whatever the most
     * recently bound row parsed.
     */
    URL url;
    Uri uri;
    Animation scaleUp;
    private StoragePermissionsResponse storagePermissionsResponse;
    private ISaveClickServiceCall iSaveClickServiceCall;
    private IShareClickServiceCall iShareClickServiceCall;
    private Context context;
    private TextView likeAndShareTV;
    /**
     * Same object the superclass displays; every edit here is an edit to the shown rows.
     */
    private ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList;
    /**
     * Feed of the share counter last tapped; null until the first onClick.
     */
    private FeedsModel.FeedsDetails feedsDetailsModel;
    private LayoutInflater inflater;
    private Typeface tfNormal, tfBold;

    /**
     * Scratch copy that getFilter reloads from allFeedsList on every call.
     */
    private ArrayList<FeedsModel.FeedsDetails> searchTempList = new ArrayList<>();

    /**
     * Full, unfiltered contents that getFilter() searches from.
     */
    private ArrayList<FeedsModel.FeedsDetails> allFeedsList = new ArrayList<>();

    /**
     * The caller's list is passed to super, so the adapter displays that very object, and both
     * helper lists start as copies of its contents; the two fonts are loaded from assets once here
     * and reused for every row.
     */
    public FeedsListViewAdapter(Context context, ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList, ISaveClickServiceCall iSaveClickServiceCall, IShareClickServiceCall iShareClickServiceCall, StoragePermissionsResponse storagePermissionsResponse) {
        super(context, R.layout.feeds_list_item_ifive, feedsDetailsArrayList);

        this.context = context;
        this.iSaveClickServiceCall = iSaveClickServiceCall;
        this.iShareClickServiceCall = iShareClickServiceCall;

        this.storagePermissionsResponse = storagePermissionsResponse;
        this.feedsDetailsArrayList = feedsDetailsArrayList;
        this.searchTempList.addAll(this.feedsDetailsArrayList);
        this.allFeedsList.addAll(this.feedsDetailsArrayList);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tfNormal = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        tfBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }


    /**
     * Copies the new feeds into the list ArrayAdapter displays, so later in-place edits by
     * getFilter() and removeUnlikedFeed() apply to the shown rows.
     */
    public void updateFeeds(ArrayList<FeedsModel.FeedsDetails> feedsDetailsArrayList) {
        // Copying first matters when the caller passes the adapter's own list: clearing
        // feedsDetailsArrayList below would otherwise also empty the source before it is read.
        ArrayList<FeedsModel.FeedsDetails> newFeeds = new ArrayList<>(feedsDetailsArrayList);
        this.allFeedsList.clear();
        this.allFeedsList.addAll(newFeeds);
        this.feedsDetailsArrayList.clear();
        this.feedsDetailsArrayList.addAll(newFeeds);
        notifyDataSetChanged();
    }


    /**
     * Child views looked up once per inflated row and stored as the row's tag, so recycled rows
     * skip findViewById.
     */
    private class ViewHolder {
        private ImageView companyLogoIV;
        private ImageView videoPlayIV;
        private ImageView audioPlayIV;
        private ImageView feedIconIV;
        private TextView feedTitleTV;
        private TextView companyNameTV;
        private TextView sharedNumberTV;
        private TextView timeTV;
        private RelativeLayout feedDetailsRL;
        private RelativeLayout thumbNailRL;
        private TextView feedTypeTV;
        private CardView feeds_list_item_RL;
        private TextView feed_author_TV;
    }

    /**
     * Compared with position to pick the entry animation.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            convertView = inflater.inflate(R.layout.feeds_list_item_ifive, null);
            viewHolder = new ViewHolder();
            viewHolder.companyLogoIV = (ImageView) convertView
                    .findViewById(R.id.companyLogoIV);
            viewHolder.audioPlayIV = (ImageView) convertView
                    .findViewById(R.id.audioPlayIV);
            viewHolder.feedIconIV = (ImageView) convertView
                    .findViewById(R.id.feedIconIV);
            viewHolder.feedTitleTV = (TextView) convertView
                    .findViewById(R.id.feedTitleTV);
            viewHolder.companyNameTV = (TextView) convertView
                    .findViewById(R.id.companyNameTV);
            viewHolder.sharedNumberTV = (TextView) convertView
                    .findViewById(R.id.sharedNumberTV);
            viewHolder.timeTV = (TextView) convertView
                    .findViewById(R.id.timeTV);
            viewHolder.feedDetailsRL = (RelativeLayout) convertView
                    .findViewById(R.id.feedDetailsRL);
            viewHolder.videoPlayIV = (ImageView) convertView
                    .findViewById(R.id.videoPlayIV);
            viewHolder.thumbNailRL = (RelativeLayout) convertView
                    .findViewById(R.id.thumbNailRL);
            viewHolder.feedTypeTV = (TextView) convertView
                    .findViewById(R.id.feedTypeTV);
            viewHolder.feeds_list_item_RL = (CardView) convertView
                    .findViewById(R.id.card_view);
            viewHolder.feed_author_TV = (TextView) convertView
                    .findViewById(R.id.feed_author_TV);

            // Attached only once per inflated view; the row's data reaches onClick through the tag
            // set at the end of setListdata, not through this listener.
            viewHolder.sharedNumberTV.setOnClickListener(this);
            convertView.setTag(viewHolder);
            // Runs only when a view is first inflated, not when a recycled one is rebound; with
            // lastPosition at -1, position 0 gives 0 > -1 and picks up_from_bottom.
            Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FeedsModel.FeedsDetails feedsDetails = getItem(position);
        try {
            // A null feedType or the literal "null" becomes "" so the switch falls to default.
            if (feedsDetails.feedType == null || feedsDetails.feedType.equalsIgnoreCase("null")) {
                feedsDetails.feedType = "";
            }

            // Any case of "null" counts, e.g. "NULL" becomes "".
            if ("null".equalsIgnoreCase(feedsDetails.author_name) || "".equalsIgnoreCase(feedsDetails.author_name)) {
                feedsDetails.author_name = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (feedsDetails != null) {

            try {
                setListdata(viewHolder, feedsDetails, position);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return convertView;
    }

    private void setListdata(ViewHolder viewHolder, FeedsModel.FeedsDetails feedsDetails, int position) {
        viewHolder.feedTitleTV.setText(feedsDetails.feedTitleName);

        // After the cleanup in getView, "null" arrives here as "" and is shown as a single space;
        // a name such as "Ann" is shown as "By Ann".
        if ("null".equalsIgnoreCase(feedsDetails.author_name) || "".equalsIgnoreCase(feedsDetails.author_name)) {
            viewHolder.feed_author_TV.setText(" " + feedsDetails.author_name);
        } else viewHolder.feed_author_TV.setText("By " + feedsDetails.author_name);

        viewHolder.companyNameTV.setText(feedsDetails.companyName);
        viewHolder.timeTV.setText(feedsDetails.uploadedTime);
        viewHolder.sharedNumberTV.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, feedsDetails.isShared ? R.drawable.share_filled_new : R.drawable.share_border_new), null, null, null);

        //setting Logo
        if (!TextUtils.isEmpty(feedsDetails.feedLogoThumbnailUrl)) {

            try {
                viewHolder.companyLogoIV.setVisibility(View.VISIBLE);
                url = new URL(feedsDetails.feedLogoThumbnailUrl);
                uri = Uri.parse(url.toURI().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("====feedsDetails.feedLogoThumbnailUrl=== : " + feedsDetails.feedLogoThumbnailUrl);
            System.out.println("====feedsDetails.feedLogoThumbnailUrl  uri=== : " + uri);


            Glide.with(context).load(feedsDetails.feedLogoThumbnailUrl).centerCrop()
                    .placeholder(R.drawable.asd_transparent_icon).into(viewHolder.companyLogoIV);
        } else {
            // Cancels any Glide load still aimed at this recycled ImageView, so a previous row's
            // logo cannot arrive after the placeholder is set.
            Glide.with(context).clear(viewHolder.companyLogoIV);
            viewHolder.companyLogoIV.setImageResource(R.drawable.asd_transparent_icon);
        }
        //setting feed icon
        if (!TextUtils.isEmpty(feedsDetails.feedIconUrl)) {
            viewHolder.feedIconIV.setVisibility(View.INVISIBLE);
            Glide.with(context).load(feedsDetails.feedIconUrl).centerCrop()
                    .placeholder(R.drawable.asd_transparent_icon).into(viewHolder.feedIconIV);
        } else {
            viewHolder.feedIconIV.setVisibility(View.INVISIBLE);
        }

//setting feed type icon
        if (TextUtils.isEmpty(feedsDetails.audioUrl) && TextUtils.isEmpty(feedsDetails.videoUrl)
                   && TextUtils.isEmpty(feedsDetails.imageUrl)) {
           viewHolder.videoPlayIV.setVisibility(View.GONE);
           viewHolder.audioPlayIV.setVisibility(View.GONE);
           viewHolder.feedDetailsRL.setBackground(ContextCompat.getDrawable(context, R.drawable.white_edittext_drawable));
       }
         else {
           viewHolder.audioPlayIV.setVisibility(View.VISIBLE);
           viewHolder.videoPlayIV.setVisibility(View.GONE);
         }
        // Set after the media branch on every bind, so this is the background each row ends up
        // with.
        viewHolder.feedDetailsRL.setBackground(ContextCompat.getDrawable(context,R.drawable.feed_detail_border_drawable_ifive));
         // Cases match exactly, so "Image" or "VIDEO" fall to default and hide the thumbnail.
         switch (feedsDetails.feedType) {
            case "image":
                viewHolder.thumbNailRL.setVisibility(View.GONE);
            break;
            case "audio":
                viewHolder.thumbNailRL.setVisibility(View.VISIBLE);
                viewHolder.videoPlayIV.setVisibility(View.GONE);
                viewHolder.audioPlayIV.setVisibility(View.VISIBLE);
                break;
            case "video":
                viewHolder.thumbNailRL.setVisibility(View.VISIBLE);
                viewHolder.audioPlayIV.setVisibility(View.GONE);
                viewHolder.videoPlayIV.setVisibility(View.VISIBLE);
                break;
            default:
               viewHolder.thumbNailRL.setVisibility(View.GONE);
        }

        // "False" in any case counts as unread and gets the primary colour; any other value, null
        // included, gives gray. Both branches set every typeface so a recycled view never keeps
        // another row's font.
        if ("False".equalsIgnoreCase(feedsDetails.feed_read_status)) {
            viewHolder.feedTitleTV.setTextColor(ContextCompat.getColor(context, R.color.text_primary_color));
            viewHolder.feedTitleTV.setTypeface(tfBold);
            viewHolder.companyNameTV.setTypeface(tfBold);
            viewHolder.feedTypeTV.setTypeface(tfBold);
            viewHolder.feed_author_TV.setTypeface(tfBold);
            viewHolder.sharedNumberTV.setTypeface(tfBold);
            viewHolder.timeTV.setTypeface(tfBold);
        } else {

            viewHolder.feedTitleTV.setTextColor(ContextCompat.getColor(context, R.color.gray_color));
            viewHolder.feedTitleTV.setTypeface(tfBold);
            viewHolder.companyNameTV.setTypeface(tfBold);
            viewHolder.feedTypeTV.setTypeface(tfBold);
            viewHolder.feed_author_TV.setTypeface(tfBold);
            viewHolder.sharedNumberTV.setTypeface(tfBold);
            viewHolder.timeTV.setTypeface(tfBold);
        }

        // onClick reads this tag to learn which feed the tapped counter belongs to.
        viewHolder.sharedNumberTV.setTag(feedsDetails);
        viewHolder.feedTitleTV.setTag(position);

    }

    /**
     * Toggles the saved flag on the last tapped feed and adjusts its save count; when unsaving,
     * the count drops and the toast shows only if it was above zero, so save 0 stays 0 with no
     * toast. Does nothing before the first onClick.
     */
    public void updateLikeStatus() {
        if (feedsDetailsModel != null) {
            feedsDetailsModel.isLiked = !feedsDetailsModel.isLiked;
            if (feedsDetailsModel.isLiked) {
                feedsDetailsModel.save++;
                CommonMethods.getToast(context, context.getString(R.string.feed_saved));
            } else {
                if (feedsDetailsModel.save > 0) {
                    feedsDetailsModel.save--;
                    CommonMethods.getToast(context, context.getString(R.string.feed_unsaved));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Drops every entry whose companyFeedShareId equals the given feed's, from both the shown list
     * and allFeedsList, so a later getFilter cannot bring it back.
     */
    public void removeUnlikedFeed(FeedsModel.FeedsDetails feedsDetail) {
        // The shown list is copied before being cleared so it can be rebuilt from the copy.
        ArrayList<FeedsModel.FeedsDetails> tempList = new ArrayList<>();
        tempList.addAll(feedsDetailsArrayList);
        feedsDetailsArrayList.clear();
        for (FeedsModel.FeedsDetails feedDetails : tempList) {
            if (feedDetails.companyFeedShareId != feedsDetail.companyFeedShareId) {
                feedsDetailsArrayList.add(feedDetails);
            }
        }
        // Walks backwards so each removal shifts only indices already visited.
        for (int i = allFeedsList.size() - 1; i >= 0; i--) {
            if (allFeedsList.get(i).companyFeedShareId == feedsDetail.companyFeedShareId) {
                allFeedsList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Acts on the feed stored by onClick, so a share must have been tapped first.
     */
    public void updateShareCount() {
        feedsDetailsModel.share++;
        feedsDetailsModel.isShared = true;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Kept so enableClick can turn this counter back on once the share work ends.
        likeAndShareTV = (TextView) v;
        likeAndShareTV.setEnabled(false);
        if (v.getId() == R.id.sharedNumberTV) {
            // findViewById also checks the view itself, so on the tapped counter it returns that
            // same view and its tag.
            feedsDetailsModel = (FeedsModel.FeedsDetails) v.findViewById(R.id.sharedNumberTV).getTag();
            // Passes this adapter as the listener, so the dialog's choice comes back through
            // onImageOptionSelected.
            DialogBuilder_iFive.getDialogBuilderInstance().imageSelectAlertDialog(context, this, context.getString(R.string.content_share));
        }
    }

    /**
     * Safe to call before any tap, since the counter reference is then null and nothing happens.
     */
    public void enableClick() {
        if (likeAndShareTV != null)
            likeAndShareTV.setEnabled(true);
    }

    private String shareType;

    @Override
    public void onImageOptionSelected(Dialog dialog, View view) {
        // Closes the option dialog that onClick opened.
        view.getId();
        dialog.dismiss();
    }

    /**
     * Filters from the full list, so deleting characters widens the result again. An empty query
     * restores the full list. Fields are lowercased but charText
     * is not, so callers should pass lowercase text. A null title, company or time throws.
     */
    public void getFilter(String charText) {
        // Reloading the scratch list from allFeedsList each time means each query starts from
        // every feed, not from the last result.
        searchTempList.clear();
        searchTempList.addAll(allFeedsList);
        feedsDetailsArrayList.clear();
        if (charText.length() == 0) {
            feedsDetailsArrayList.addAll(searchTempList);
        } else {
            for (FeedsModel.FeedsDetails wprapper : searchTempList) {
                // Example: query "tech" keeps a feed titled "Tech News" because "tech news"
                // contains it.
                if (wprapper.feedTitleName.toLowerCase().contains(charText) ||
                        wprapper.companyName.toLowerCase().contains(charText) ||
                        wprapper.uploadedTime.toLowerCase().contains(charText)) {
                    feedsDetailsArrayList.add(wprapper);
                }
            }
        }
        if (feedsDetailsArrayList != null)
            feedsDetailsArrayList.size();
        notifyDataSetChanged();
    }

    @Override
    public void downloadedFileResponse(String fileName) {
        // equalsIgnoreCase returns false for a null argument, so neither branch matches while
        // shareType is unset.
        if (context.getString(R.string.whats_app_share).equalsIgnoreCase(shareType)) {
        } else if (context.getString(R.string.telegram_share).equalsIgnoreCase(shareType)) {
        }
    }

    /**
     * Requires onClick to have stored a feed; uses the first non-empty of original image, audio
     * and video URL.
     */
    public void downloadFileToShare() {
        if (!TextUtils.isEmpty(feedsDetailsModel.originalImage)) {
            // Takes the text after the last '/': "a/b.jpg" gives "b.jpg", and with no '/' the
            // index is -1 so the whole string is kept.
            int sepIndex = feedsDetailsModel.originalImage.lastIndexOf('/');
            String s = feedsDetailsModel.originalImage.substring(sepIndex + 1);
        } else if (!TextUtils.isEmpty(feedsDetailsModel.audioUrl)) {
            int sepIndex = feedsDetailsModel.audioUrl.lastIndexOf('/');
            String s = feedsDetailsModel.audioUrl.substring(sepIndex + 1);
        } else if (!TextUtils.isEmpty(feedsDetailsModel.videoUrl)) {
            int sepIndex = feedsDetailsModel.videoUrl.lastIndexOf('/');
            String s = feedsDetailsModel.videoUrl.substring(sepIndex + 1);
        }
        // Whichever URL branch ran, the share call is made with the WhatsApp share string and the
        // stored feed.
        iShareClickServiceCall.shareApiCall(feedsDetailsModel, context.getString(R.string.whats_app_share));
    }
}
