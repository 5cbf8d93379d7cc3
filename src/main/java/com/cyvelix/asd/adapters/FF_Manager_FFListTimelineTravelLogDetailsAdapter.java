/*
 * Binds each RecordsTravelLogDetailsDto to a records_travel_detail_list_item row. Each row shows
 * the location, the activity name and icon, the review outcome or a pending-review notice, the
 * submitter, the end time and an online/offline mode icon. View lookups are cached in a ViewHolder
 * kept as the row's tag, and recycled rows are rewritten per position. What a row shows depends on
 * the company id and role id read through PreferenceConnector, on network availability, and on
 * whether FFMTimelineActivity.access_token matches the access token stored in preferences. Icons
 * are loaded with Glide, either from a URL or from a drawable for start and stop entries.
 */
package com.cyvelix.asd.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.FFMTimelineActivity;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FF_Manager_FFListTimelineTravelLogDetailsAdapter extends ArrayAdapter<RecordsTravelLogDetailsDto> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list given to the superclass. getView reads it directly by position.
     */
    private ArrayList<RecordsTravelLogDetailsDto> travelLogDetailsArrayList;
    /**
     * role_id and comp_id are filled only when a row is first inflated. The unreviewed branch of
     * getView reads these fields, while the reviewed branch reads fresh local copies.
     */
    String role_id;
    int comp_id;

    public FF_Manager_FFListTimelineTravelLogDetailsAdapter(Context context, int resource, ArrayList<RecordsTravelLogDetailsDto> travelLogDetailsArrayList) {
        super(context, resource, travelLogDetailsArrayList);
        this.context = context;
        this.travelLogDetailsArrayList = travelLogDetailsArrayList;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * getView assigns every field here except langTV and latTV.
     */
    public static class ViewHolder {
        TextView locationTV, timeDurationTV, langTV, latTV, distanceTV, submitted_by_TV, waiting_review_TV, activity_name_TV;
        LinearLayout timeLL;
        RelativeLayout submitted_by_LL;
        ImageView activityImage;
        ImageView online_offline_IV;
        ImageView manager_review_IV;
        ImageView mngr_review_alert_IV;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;
        // Recycled rows keep every visibility, text and background set for their previous
        // position. That is why each branch below sets the views it relies on.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = this.inflater.inflate(R.layout.records_travel_detail_list_item, null);
            holder.locationTV = (TextView) rowView.findViewById(R.id.locationTV);
            holder.activity_name_TV = (TextView) rowView.findViewById(R.id.activity_name_TV);
            holder.distanceTV = (TextView) rowView.findViewById(R.id.distanceTV);
            holder.submitted_by_TV = (TextView) rowView.findViewById(R.id.submitted_by_TV);
            holder.timeDurationTV = (TextView) rowView.findViewById(R.id.timeDurationTV);
            holder.timeLL = (LinearLayout) rowView.findViewById(R.id.timeLL);

            holder.activityImage = (ImageView) rowView.findViewById(R.id.activityImage);
            holder.online_offline_IV = (ImageView) rowView.findViewById(R.id.online_offline_IV);
            holder.manager_review_IV = (ImageView) rowView.findViewById(R.id.manager_review_IV);
            holder.mngr_review_alert_IV = (ImageView) rowView.findViewById(R.id.mngr_review_alert_IV);
            holder.waiting_review_TV = (TextView) rowView.findViewById(R.id.waiting_review_TV);
            holder.submitted_by_LL = (RelativeLayout) rowView.findViewById(R.id.submitted_by_LL);
            rowView.setTag(holder);

            // Read only for new rows, so these values reflect preferences as they were at the
            // latest inflation.
            role_id = PreferenceConnector.readString(context, "roleid", "");
            comp_id = PreferenceConnector.readInteger(context, "company_id", 0);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // get data from array list
        final RecordsTravelLogDetailsDto travelDetailsDto = travelLogDetailsArrayList.get(position);
        String lat = String.valueOf(travelDetailsDto.getLatPosition());
        String lng = String.valueOf(travelDetailsDto.getLongposition());
        holder.locationTV.setText(travelDetailsDto.getLocationName());
        System.out.println("===Activity Icon Url===== : " + travelDetailsDto.getActivity_icon_url());


        // named activity shows its icon, otherwise it is a start or stop entry
        if (!travelDetailsDto.getActivity_name().equalsIgnoreCase("null") && !travelDetailsDto.getActivity_name().equalsIgnoreCase("")) {
            holder.activity_name_TV.setText(travelDetailsDto.getActivity_name());
            holder.submitted_by_LL.setVisibility(View.VISIBLE);
            // The icon URL is the activity_common_image_url string resource followed by the
            // entry's icon path.
            String image = context.getResources().getString(R.string.activity_common_image_url) + travelDetailsDto.getActivity_icon_url();
            if (!image.equalsIgnoreCase("") && !image.equalsIgnoreCase("null")) {
                // Glide shows the placeholder drawable while the image loads.
                Glide.with(context)
                        .load(image)
                        .centerCrop()
                        .placeholder(R.drawable.vector_no_wifi_icon)
                        .into(holder.activityImage);
            } else {
                Glide.with(context)
                        .load(image)
                        .centerCrop()
                        .placeholder(R.drawable.vector_no_wifi_icon)
                        .into(holder.activityImage);
            }
            System.out.println("===ativities Icon===== : " + travelDetailsDto.getActivity_icon_url());
        } else {

            // Any activity value other than "start", compared case-insensitively, is shown as
            // Stop.
            if (travelDetailsDto.getActivity().equalsIgnoreCase("start")) {
                holder.activity_name_TV.setText("Start");
                // Start and stop entries hide the submitter row.
                holder.submitted_by_LL.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.start_icon_new)
                        .centerCrop()
                        .into(holder.activityImage);
                System.out.println("===start Icon===== : " + travelDetailsDto.getActivity_icon_url());
            } else {
                holder.activity_name_TV.setText("Stop");
                holder.submitted_by_LL.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.stop_icon_new)
                        .centerCrop()
                        .into(holder.activityImage);
                System.out.println("===stop Icon===== : " + travelDetailsDto.getActivity_icon_url());
            }
        }


        ArrayList coins_name = ActivityDAO.getInstance().getActivitycoins_NAME(DatabaseContext.getDBObject(0));

        System.out.println("=====coins_name in TimlineTravelLogdetailsAdapter===== : " + coins_name);


        // A coins_mgr_status of "true", compared case-insensitively, selects the review-result
        // display. Any other value selects the pending display.
        if (travelDetailsDto.getCoins_mgr_status().equalsIgnoreCase("true")) {
            holder.mngr_review_alert_IV.setVisibility(View.GONE);
            holder.waiting_review_TV.setVisibility(View.GONE);

            // These locals shadow the fields and are read from preferences on every call.
            int comp_id = PreferenceConnector.readInteger(context, "company_id", 0);
            String role_id = PreferenceConnector.readString(context, "roleid", "");
            // The time row is shown by default and hidden only for the three company ids checked
            // next.
            holder.timeLL.setVisibility(View.VISIBLE);

            // For these ids the time and submitter rows are hidden, and no review icon or text is
            // set here.
            if (comp_id == 210 || comp_id == 232 || comp_id == 219)
            {
                holder.timeLL.setVisibility(View.GONE);
                holder.submitted_by_LL.setVisibility(View.GONE);
            }else if (comp_id == 217){
                if (travelDetailsDto.getManager_review().equals("Star"))
                {
                    holder.manager_review_IV.setBackgroundResource(R.drawable.vector_green_flag_icon);
                    holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
                    // Shows the coin name and total separated by a space. For example, a name
                    // "Gold" with a total of 5 gives "Gold 5".
                    holder.distanceTV.setText(travelDetailsDto.getCoins_name() + " " + travelDetailsDto.getTotal_coins());
                } else if (travelDetailsDto.getManager_review().equals("Thumbsup"))
                {
                    holder.manager_review_IV.setBackgroundResource(R.drawable.vector_blue_flag_icon);
                    holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
                    holder.distanceTV.setText(travelDetailsDto.getCoins_name() + " " + travelDetailsDto.getTotal_coins());
                } else if (travelDetailsDto.getManager_review().equals("Thumbsdown"))
                {
                    holder.manager_review_IV.setBackgroundResource(R.drawable.vector_red_flag_icon);
                    holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));

                    // Role "3" gets you_rejected_this_activity and role "4" gets
                    // manager_rejected_this_activity. Any other role compares the timeline's
                    // access token with the stored one: a match gives
                    // manager_rejected_this_activity and a mismatch gives
                    // you_rejected_this_activity.
                    if (role_id.equalsIgnoreCase("3"))
                    {
                        holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                    } else if (role_id.equalsIgnoreCase("4")) {
                        holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                    } else {

                        String trainee_access_token_old=PreferenceConnector.readString(getContext(),getContext().getResources().getString(R.string.access_token),"");

                        if(FFMTimelineActivity.access_token.equalsIgnoreCase(trainee_access_token_old))
                        {
                            holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                        }
                        else
                        {
                            holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                        }

                    }
                }
            } else {

                if (travelDetailsDto.getManager_review().equals("Star"))
                {
                    holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_dislike_icon);
                    holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
                    holder.distanceTV.setText(travelDetailsDto.getCoins_name() + " " + travelDetailsDto.getTotal_coins());
                } else if (travelDetailsDto.getManager_review().equals("Thumbsup"))
                {
                    holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_icon);
                    holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
                    holder.distanceTV.setText(travelDetailsDto.getCoins_name() + " " + travelDetailsDto.getTotal_coins());
                } else if (travelDetailsDto.getManager_review().equals("Thumbsdown"))
                {
                    holder.manager_review_IV.setBackgroundResource(R.drawable.vector_dislike_icon);
                    holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));

                    // Here every role other than "3" ends with manager_rejected_this_activity.
                    if (role_id.equalsIgnoreCase("3"))
                    {
                        holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                    } else if (role_id.equalsIgnoreCase("4")) {
                        holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                    } else {
                        holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                    }
                }
            }
        } else {

            // In the pending display, the time row is hidden, the review icon background is
            // cleared with resource 0 and the coin text is emptied.
            holder.timeLL.setVisibility(View.GONE);
            holder.manager_review_IV.setBackgroundResource(0);
            holder.distanceTV.setText("");

            // Start and stop entries never show the pending notice.
            if (travelDetailsDto.getActivity().equalsIgnoreCase("start") || travelDetailsDto.getActivity().equalsIgnoreCase("stop"))
            {
                holder.mngr_review_alert_IV.setVisibility(View.GONE);
                holder.waiting_review_TV.setVisibility(View.GONE);
            } else {

                // When offline, the alert, the notice and the submitter row are all hidden.
                if (CommonMethods.isNetworkAvailable(context))
                {
                    // These ids, 217 included, hide the alert, the notice and the submitter row.
                    // The notice text is still set below but stays hidden.
                    if (comp_id == 210 || comp_id == 232|| comp_id == 219 || comp_id == 217)
                    {
                        holder.mngr_review_alert_IV.setVisibility(View.GONE);
                        holder.waiting_review_TV.setVisibility(View.GONE);
                        holder.submitted_by_LL.setVisibility(View.GONE);

                    } else {
                        holder.mngr_review_alert_IV.setVisibility(View.VISIBLE);
                        holder.waiting_review_TV.setVisibility(View.VISIBLE);
                        holder.submitted_by_LL.setVisibility(View.VISIBLE);
                    }

                    // Role "5" shows manager_review_in_progress when the timeline's access token
                    // equals the stored one, and pending_for_review otherwise.
                    if (role_id.equalsIgnoreCase("5"))
                    {
                        String trainee_access_token_old = PreferenceConnector.readString(getContext(), getContext().getResources().getString(R.string.access_token), "");
                        if (FFMTimelineActivity.access_token.equalsIgnoreCase(trainee_access_token_old))
                        {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                        } else {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
                        }

                    } else if (role_id.equalsIgnoreCase("3")) {
                        // Role "3" always gets pending_for_review.
                        holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
                    } else if (role_id.equalsIgnoreCase("4")){
                        // Role "4" always gets manager_review_in_progress.
                        holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                    } else {
                        // Roles other than "3", "4" and "5" follow the same access-token check as
                        // role "5".
                        String trainee_access_token_old = PreferenceConnector.readString(getContext(), getContext().getResources().getString(R.string.access_token), "");

                        if (FFMTimelineActivity.access_token.equalsIgnoreCase(trainee_access_token_old))
                        {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                        } else {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
                        }
                    }
                } else {

                    holder.submitted_by_LL.setVisibility(View.GONE);
                    holder.mngr_review_alert_IV.setVisibility(View.GONE);
                    holder.waiting_review_TV.setVisibility(View.GONE);
                }
            }
        }


        // Shows the "by" string, a space and the submitter name. A null name appears as "null"
        // through string concatenation.
        holder.submitted_by_TV.setText(context.getResources().getString(R.string.by)+ " "+ travelDetailsDto.getSubmitted_by());

        // Only the end time is shown, in "h:mm a" uppercased; for example, 14:05 becomes "2:05
        // PM". Both times must be non-null to be parsed, else the text view is cleared; on a parse
        // failure it keeps its earlier text.
        if (travelDetailsDto.getStartTime() != null && travelDetailsDto.getEndTime() != null) {
            try {
                // The same simple_date_time_format resource used for parsing must match both
                // stored times, or ParseException skips the update.
                DateFormat sdf = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
                Date date1 = sdf.parse(travelDetailsDto.getStartTime());
                Date date2 = sdf.parse(travelDetailsDto.getEndTime());
                DateFormat formatter = new SimpleDateFormat("h:mm a");
                String start_time = formatter.format(date1).toUpperCase();
                String end_time = formatter.format(date2).toUpperCase();

                holder.timeDurationTV.setText(end_time);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            holder.timeDurationTV.setText("");
        }
        // The mode must be non-null. An empty mode or the text "null" hides the icon.
        if (!travelDetailsDto.getMode().equalsIgnoreCase("") && !travelDetailsDto.getMode().equalsIgnoreCase("null")) {
            try {
                holder.online_offline_IV.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "online", compared case-insensitively, shows the online icon. Every other non-empty
            // mode shows the offline icon.
            if (travelDetailsDto.getMode().equalsIgnoreCase("online")) {
                holder.online_offline_IV.setVisibility(View.VISIBLE);
                holder.online_offline_IV.setBackgroundResource(R.drawable.online_icon);
            } else {
                holder.online_offline_IV.setVisibility(View.VISIBLE);
                holder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);
            }

        } else {
            try {
                holder.online_offline_IV.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.out.println("======getActivity_icon_url TimlineTravelLogDetails Adapter : " + travelDetailsDto.getActivity_icon_url());

        // The row returned is the recycled view when one was passed in, otherwise the newly
        // inflated one.
        return rowView;

    }

}
