/*
 * Binds feed items to list rows: titles, counts, Picasso-loaded logo and icon, media play
 * indicators chosen by feed type, and bold or normal fonts by read state. A tap on a save or share
 * count stores that row's item in feedsDetailsModel and disables the tapped view. A save tap goes
 * to ISaveClickServiceCall. A share tap opens a dialog whose choice returns to
 * onImageOptionSelected. updateLikeStatus, updateShareCount, downloadedFileResponse and
 * enableClick then act on that stored item and view, so they only make sense after such a tap. The
 * list given to the constructor is the adapter's backing list, which updateFeeds and
 * removeUnlikedFeed edit in place.
 */
package com.cyvelix.asd.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.iFive.FeedsModel.FeedsDetails;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.db_iFive.dao.FeedsDAO;
import com.cyvelix.asd.utils.CommonMethods_ifive;
import com.cyvelix.asd.utils.DialogBuilder_iFive;
import com.squareup.picasso.Picasso;

import interfaces.IFileDownloadTaskResponse;
import interfaces.IOnImageOptionsSelectedListener;
import interfaces.ISaveClickServiceCall;
import interfaces.IShareClickServiceCall;
import interfaces.StoragePermissionsResponse;

import java.util.ArrayList;

public class FeedsListViewAdapter_iFive extends ArrayAdapter<FeedsDetails> implements View.OnClickListener, IOnImageOptionsSelectedListener, IFileDownloadTaskResponse {

    /**
     * Set in onImageOptionSelected to the chosen option's string and read by
     * downloadedFileResponse. That method calls equalsIgnoreCase on it, so a WhatsApp or Telegram
     * choice must come first or the call on null throws.
     */
    private String shareType;
    private ArrayList<FeedsDetails> searchTempList = new ArrayList<>();
    /**
     * The count view tapped last; onClick disables it and enableClick re-enables it.
     */
    private TextView likeAndShareTV;

    /**
     * The same list object is passed to the ArrayAdapter superclass, so clearing or adding to it
     * followed by notifyDataSetChanged changes the rows shown.
     */
    private ArrayList<FeedsDetails> feedsDetailsArrayList;
    private LayoutInflater inflater;
    private Context context;

    private Typeface tfBold, tfNormal;
    private ISaveClickServiceCall iSaveClickServiceCall;
    private IShareClickServiceCall iShareClickServiceCall;
    private StoragePermissionsResponse storagePermissionsResponse;
    /**
     * Item of the last tapped save or share view; all later save, share and download handling
     * reads or changes this one object.
     */
    private FeedsDetails feedsDetailsModel;

    public FeedsListViewAdapter_iFive(Context context, ArrayList<FeedsDetails> feedsDetailsArrayList, ISaveClickServiceCall iSaveClickServiceCall, IShareClickServiceCall iShareClickServiceCall, StoragePermissionsResponse storagePermissionsResponse) {
        super(context, R.layout.feeds_list_item_ifive, feedsDetailsArrayList);
        this.context = context;
        this.iSaveClickServiceCall = iSaveClickServiceCall;
        this.iShareClickServiceCall = iShareClickServiceCall;
        this.storagePermissionsResponse = storagePermissionsResponse;
        this.feedsDetailsArrayList = feedsDetailsArrayList;
        this.searchTempList.addAll(feedsDetailsArrayList);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tfBold = Typeface.create("roboto_medium.ttf", Typeface.BOLD);
        tfNormal = Typeface.create("roboto_medium.ttf", Typeface.NORMAL);
    }

    /**
     * The input is copied before clearing because a caller may pass the adapter's own list.
     * Example: updateFeeds(sameList) without the copy would clear() both and then addAll nothing,
     * leaving zero rows.
     */
    public void updateFeeds(ArrayList<FeedsDetails> feedsDetailsArrayList) {
        ArrayList<FeedsDetails> newFeeds = new ArrayList<>(feedsDetailsArrayList);
        this.feedsDetailsArrayList.clear();
        this.feedsDetailsArrayList.addAll(newFeeds);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up and listeners attached once per inflated row. The listener is this
        // adapter for every row, and the per-row item travels in the view tags set in setListdata.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feeds_list_item_ifive, null);
            holder = new ViewHolder();
            holder.companyLogoIV = (ImageView) convertView.findViewById(R.id.companyLogoIV);
            holder.audioPlayIV = (ImageView) convertView.findViewById(R.id.audioPlayIV);
            holder.feedIconIV = (ImageView) convertView.findViewById(R.id.feedIconIV);
            holder.feedTitleTV = (TextView) convertView.findViewById(R.id.feedTitleTV);
            holder.companyNameTV = (TextView) convertView.findViewById(R.id.companyNameTV);
            holder.savedNumberTV = (TextView) convertView.findViewById(R.id.savedNumberTV);
            holder.sharedNumberTV = (TextView) convertView.findViewById(R.id.sharedNumberTV);
            holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
            holder.feedDetailsRL = (RelativeLayout) convertView.findViewById(R.id.feedDetailsRL);
            holder.videoPlayIV = (ImageView) convertView.findViewById(R.id.videoPlayIV);
            holder.thumbNailRL = (RelativeLayout) convertView.findViewById(R.id.thumbNailRL);
            holder.feedTypeTV = (TextView) convertView.findViewById(R.id.feedTypeTV);
            holder.savedNumberTV.setOnClickListener(this);
            holder.sharedNumberTV.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedsDetails feedsDetails = getItem(position);
        System.out.println("_______________feedsDetails.feedType___________ : " + feedsDetails.feedType);
        System.out.println("_______________feedsDetails___________ : " + feedsDetails);
        // A null item skips binding, so a recycled row keeps whatever it showed before.
        if (feedsDetails != null) {
            setListdata(holder, feedsDetails, position);
        }
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void setListdata(ViewHolder holder, FeedsDetails feedsDetails, int position) {
        holder.feedTitleTV.setText(feedsDetails.feedTitleName);
        holder.companyNameTV.setText(feedsDetails.companyName);
        holder.feedTypeTV.setText(feedsDetails.feedIconType);
        holder.savedNumberTV.setText(feedsDetails.save + "");
        holder.sharedNumberTV.setText(feedsDetails.share + "");
        holder.timeTV.setText(feedsDetails.uploadedTime);

        // An empty URL cancels any pending Picasso load on this recycled ImageView, so an earlier
        // row's logo cannot arrive after the default image is set.
        if (!TextUtils.isEmpty(feedsDetails.feedLogoThumbnailUrl)) {
            Picasso.with(context).load(feedsDetails.feedLogoThumbnailUrl).placeholder(R.drawable.pando_default_image_new).into(holder.companyLogoIV);
        } else {
            Picasso.with(context).cancelRequest(holder.companyLogoIV);
            holder.companyLogoIV.setImageResource(R.drawable.pando_default_image_new);
        }

        if (!TextUtils.isEmpty(feedsDetails.feedIconUrl)) {
            holder.feedIconIV.setVisibility(View.VISIBLE);
            Picasso.with(context).load(feedsDetails.feedIconUrl).into(holder.feedIconIV);
        } else
            holder.feedIconIV.setVisibility(View.INVISIBLE);

        // If any media URL is present, the audio indicator is shown as a default; the feedType
        // switch below then picks the final indicator for video and audio feeds.
        if (TextUtils.isEmpty(feedsDetails.audioUrl) && TextUtils.isEmpty(feedsDetails.videoUrl) && TextUtils.isEmpty(feedsDetails.imageUrl)) {
            holder.videoPlayIV.setVisibility(View.GONE);
            holder.audioPlayIV.setVisibility(View.GONE);
            holder.feedDetailsRL.setBackground(ContextCompat.getDrawable(context, R.drawable.white_edittext_drawable));
        } else {
            holder.audioPlayIV.setVisibility(View.VISIBLE);
            holder.videoPlayIV.setVisibility(View.GONE);
        }
        holder.feedDetailsRL.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_detail_border_drawable_ifive));
        // feedType must be non-null, since a switch on a null String throws NullPointerException.
        // "image" and any unknown type hide the thumbnail area. "video" and "audio" show it with
        // exactly one play icon.
        switch (feedsDetails.feedType) {
            case "image":
                holder.thumbNailRL.setVisibility(View.GONE);
                break;
            case "video":
                holder.thumbNailRL.setVisibility(View.VISIBLE);
                holder.audioPlayIV.setVisibility(View.GONE);
                holder.videoPlayIV.setVisibility(View.VISIBLE);
                break;
            case "audio":
                holder.thumbNailRL.setVisibility(View.VISIBLE);
                holder.videoPlayIV.setVisibility(View.GONE);
                holder.audioPlayIV.setVisibility(View.VISIBLE);
                break;
            default:
                holder.thumbNailRL.setVisibility(View.GONE);
        }
        // Unread items use the bold face. Both branches set all six views so a recycled row never
        // keeps the previous item's style.
        if (!feedsDetails.isRead) {
            holder.feedTitleTV.setTypeface(tfBold);
            holder.companyNameTV.setTypeface(tfBold);
            holder.feedTypeTV.setTypeface(tfBold);
            holder.savedNumberTV.setTypeface(tfBold);
            holder.sharedNumberTV.setTypeface(tfBold);
            holder.timeTV.setTypeface(tfBold);
        } else {
            holder.feedTitleTV.setTypeface(tfNormal);
            holder.companyNameTV.setTypeface(tfNormal);
            holder.feedTypeTV.setTypeface(tfNormal);
            holder.savedNumberTV.setTypeface(tfNormal);
            holder.sharedNumberTV.setTypeface(tfNormal);
            holder.timeTV.setTypeface(tfNormal);
        }
        // The item is stored on both clickable views so onClick can recover it from the tapped
        // view alone, without a position lookup.
        holder.savedNumberTV.setTag(feedsDetails);
        holder.sharedNumberTV.setTag(feedsDetails);
        holder.feedTitleTV.setTag(position);
        System.out.println("***********position****cscs**** :  " + position);
    }

    /**
     * Toggles isLiked on the stored item. Liking raises save by one; unliking lowers it only while
     * above zero. Example: save=3, isLiked false → isLiked true, save=4, "saved" toast. With
     * save=0, unliking changes only the flag and shows no toast. The result is then written
     * through FeedsDAO and the list is refreshed.
     */
    public void updateLikeStatus() {
        if (feedsDetailsModel != null) {
            feedsDetailsModel.isLiked = !feedsDetailsModel.isLiked;
            if (feedsDetailsModel.isLiked) {
                feedsDetailsModel.save++;
                CommonMethods_ifive.getToast(context, context.getString(R.string.feed_saved));
            } else if (feedsDetailsModel.save > 0) {
                feedsDetailsModel.save--;
                CommonMethods_ifive.getToast(context, context.getString(R.string.feed_unsaved));
            }
            FeedsDAO.getInstance().updateFeedLikeStatus(DatabaseContext.getDBObject(1), feedsDetailsModel);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the backing list, keeping every item whose companyFeedShareId differs from the
     * given one, so all duplicates sharing that id go. Example: ids [5,7,5] with 5 removed → [7].
     */
    public void removeUnlikedFeed(FeedsDetails feedsDetailsModel) {
        ArrayList<FeedsDetails> tempFeedList = new ArrayList<>();
        tempFeedList.addAll(feedsDetailsArrayList);
        feedsDetailsArrayList.clear();
        for (FeedsDetails model : tempFeedList) {
            if (model.companyFeedShareId != feedsDetailsModel.companyFeedShareId) {
                feedsDetailsArrayList.add(model);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Needs feedsDetailsModel to have been set by a share tap; it adds one to share, marks the
     * item shared, persists it and refreshes.
     */
    public void updateShareCount() {
        feedsDetailsModel.share++;
        feedsDetailsModel.isShared = true;
        FeedsDAO.getInstance().updateFeedShareCount(DatabaseContext.getDBObject(1), feedsDetailsModel);
        notifyDataSetChanged();
    }

    /**
     * Only savedNumberTV and sharedNumberTV get this listener, so the cast to TextView holds. The
     * tapped view is disabled right away so repeat taps cannot start a second call before
     * enableClick.
     */
    @Override
    public void onClick(final View view) {
        likeAndShareTV = (TextView) view;
        likeAndShareTV.setEnabled(false);
        switch (view.getId()) {
            case R.id.savedNumberTV:
                // findViewById on a view with that id returns the view itself, so this reads the
                // tag set on the tapped row.
                feedsDetailsModel = (FeedsDetails) view.findViewById(R.id.savedNumberTV).getTag();
                iSaveClickServiceCall.saveClickApiCall(feedsDetailsModel);
                break;
            case R.id.sharedNumberTV:
                feedsDetailsModel = (FeedsDetails) view.findViewById(R.id.sharedNumberTV).getTag();
                // Passing this adapter as listener routes the chosen option back to
                // onImageOptionSelected.
                DialogBuilder_iFive.getDialogBuilderInstance().imageSelectAlertDialog(context, FeedsListViewAdapter_iFive.this, context.getString(R.string.content_share));
                break;
        }
    }

    public void enableClick() {
        if (likeAndShareTV != null)
            likeAndShareTV.setEnabled(true);
    }

    /**
     * WhatsApp and Telegram rows record shareType and hand the item to the storage-permission
     * callback. The SMS row opens the SMS share and reports it at once. Only the cancel row calls
     * enableClick here; for the other rows, the caller must re-enable the view.
     */
    @Override
    public void onImageOptionSelected(final Dialog dialog, View view) {
        int id = view.getId();
        dialog.dismiss();
        switch (id) {
            case R.id.dialogFirstRow:
                shareType = context.getString(R.string.whats_app_share);
                storagePermissionsResponse.getStoragePermissionsResponse(feedsDetailsModel, shareType);
                break;
            case R.id.dialogSecondRow:
                shareType = context.getString(R.string.telegram_share);
                storagePermissionsResponse.getStoragePermissionsResponse(feedsDetailsModel, shareType);
                break;
            case R.id.dialogThirdRow:
                CommonMethods_ifive.smsShare(context, feedsDetailsModel.feedTitleName, feedsDetailsModel.feedDescription);
                iShareClickServiceCall.shareApiCall(feedsDetailsModel, context.getString(R.string.sms_share));
                break;
            case R.id.cancelTV:
                dialog.dismiss();
                enableClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void downloadedFileResponse(String url) {
        if (shareType.equalsIgnoreCase(context.getString(R.string.whats_app_share))) {
            CommonMethods_ifive.whatsAppShare(context, url, feedsDetailsModel.feedTitleName, feedsDetailsModel.feedDescription, false, "");
        } else if (shareType.equalsIgnoreCase(context.getString(R.string.telegram_share))) {
        }
    }

    /**
     * Holds the row's view references; it is stored as the row's tag so recycled rows skip
     * findViewById.
     */
    private class ViewHolder {
        private ImageView companyLogoIV, audioPlayIV;
        private ImageView feedIconIV, videoPlayIV;
        private TextView companyNameTV;
        private TextView feedTitleTV;
        private TextView savedNumberTV;
        private TextView sharedNumberTV;
        private TextView timeTV, feedTypeTV;
        private RelativeLayout feedDetailsRL;
        private RelativeLayout thumbNailRL;

    }

}
