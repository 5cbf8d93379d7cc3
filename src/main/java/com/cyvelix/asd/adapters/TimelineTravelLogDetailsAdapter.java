/*
 * Binds each RecordsTravelLogDetailsDto in the list to a timeline row showing the activity name
 * and icon, the manager review result or a pending notice, the submitter, an end-time label and an
 * online/offline marker. getView inflates records_travel_detail_list_item only when no recycled
 * view is given, caches its child views in a ViewHolder stored as the view's tag, and rewrites the
 * row's fields on every call. Role and company ids read from preferences choose which flags and
 * texts appear. Some branches compare the static access token on FFMTimelineActivity with the
 * stored one, and each bind also runs an ActivityDAO coin-name query.
 */
package com.cyvelix.asd.adapters;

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

/**
 * The list given to super also backs getCount, and getView indexes the same list object through
 * travelLogDetailsArrayList, so positions line up.
 */
public class TimelineTravelLogDetailsAdapter extends ArrayAdapter<RecordsTravelLogDetailsDto> {

    private ArrayList<RecordsTravelLogDetailsDto> travelLogDetailsArrayList;
    private Context context;
    /**
     * Set only when getView inflates a new row, from the "roleid" preference with an empty
     * default. Recycled rows keep the value read at an earlier inflate.
     */
    String role_id;
    /**
     * Read from the "company_id" preference with default 0, at the same moments as role_id, and
     * used only by the pending-review branch.
     */
    int comp_id;
    private LayoutInflater inflater;

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static class ViewHolder {
        TextView locationTV, latTV, langTV, timeDurationTV, distanceTV, activity_name_TV, submitted_by_TV;
        LinearLayout timeLL;
        ImageView activityImage,online_offline_IV,manager_review_IV;
        RelativeLayout submitted_by_LL;
        TextView waiting_review_TV;
        ImageView mngr_review_alert_IV;
    }

    public TimelineTravelLogDetailsAdapter(Context context, int resource, ArrayList<RecordsTravelLogDetailsDto> travelLogDetailsArrayList) {
        super(context, resource, travelLogDetailsArrayList);
        this.context = context;
        this.travelLogDetailsArrayList = travelLogDetailsArrayList;
        // Built once from the constructor's context and reused by every getView call.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view_holder = null;
        final View v;
        if (convertView == null) {
            view_holder = new ViewHolder();
            // With a null root, the inflated layout is not attached to parent here; the ListView
            // attaches it after getView returns.
            v = inflater.inflate(R.layout.records_travel_detail_list_item, null);
            view_holder.locationTV = (TextView) v.findViewById(R.id.locationTV);
            view_holder.activity_name_TV = (TextView) v.findViewById(R.id.activity_name_TV);
            view_holder.distanceTV = (TextView) v.findViewById(R.id.distanceTV);
            view_holder.submitted_by_TV = (TextView) v.findViewById(R.id.submitted_by_TV);
            view_holder.timeDurationTV = (TextView) v.findViewById(R.id.timeDurationTV);
            view_holder.timeLL = (LinearLayout) v.findViewById(R.id.timeLL);
            view_holder.activityImage = (ImageView) v.findViewById(R.id.activityImage);
            view_holder.online_offline_IV = (ImageView) v.findViewById(R.id.online_offline_IV);
            view_holder.manager_review_IV = (ImageView) v.findViewById(R.id.manager_review_IV);
            view_holder.mngr_review_alert_IV = (ImageView) v.findViewById(R.id.mngr_review_alert_IV);
            view_holder.waiting_review_TV = (TextView) v.findViewById(R.id.waiting_review_TV);
            view_holder.submitted_by_LL = (RelativeLayout) v.findViewById(R.id.submitted_by_LL);
            v.setTag(view_holder);

            // Refreshed only on inflate. The approved-review branch further down reads both values
            // again into locals of its own.
            role_id = PreferenceConnector.readString(context, "roleid", "");
            comp_id = PreferenceConnector.readInteger(context, "company_id", 0);


        } else {
            v = convertView;
            view_holder = (ViewHolder) v.getTag();
        }
        // position must be within the list; an index outside it throws IndexOutOfBoundsException.
        final RecordsTravelLogDetailsDto tl_obj = travelLogDetailsArrayList.get(position);

        final String lat = String.valueOf(tl_obj.getLatPosition());
        final String lang = String.valueOf(tl_obj.getLongposition());
        view_holder.locationTV.setText(tl_obj.getLocationName());
        System.out.println("===Activity Icon Url===== : " + tl_obj.getActivity_icon_url());


        // An activity name of "null" or empty marks a start/stop record. Only an activity of
        // "start" (any case) shows the start icon; every other value falls to Stop.
        // getActivity_name and getActivity must not return null, or the call throws
        // NullPointerException.
        if (tl_obj.getActivity_name().equalsIgnoreCase("null") || tl_obj.getActivity_name().equalsIgnoreCase("")) {
            if (tl_obj.getActivity().equalsIgnoreCase("start")) {
                view_holder.activity_name_TV.setText("Start");
                // Start and stop rows hide the submitter line; the review branches below may
                // change its visibility again.
                view_holder.submitted_by_LL.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.start_icon_new)
                        .centerCrop()
                        .into(view_holder.activityImage);
                System.out.println("===start Icon===== : " + tl_obj.getActivity_icon_url());
            } else {
                view_holder.activity_name_TV.setText("Stop");
                view_holder.submitted_by_LL.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.stop_icon_new)
                        .centerCrop()
                        .into(view_holder.activityImage);

                System.out.println("===stop Icon===== : " + tl_obj.getActivity_icon_url());

            }
        } else {
            view_holder.activity_name_TV.setText(tl_obj.getActivity_name());
            view_holder.submitted_by_LL.setVisibility(View.VISIBLE);
            // The icon path is appended to the base URL resource, so the placeholder icon shows
            // while the image loads.
            String url = context.getResources().getString(R.string.activity_common_image_url) + tl_obj.getActivity_icon_url();
            if (!url.equalsIgnoreCase("") && !url.equalsIgnoreCase("null")) {

                        Glide.with(context)
                                .load(url)
                                .centerCrop()
                                .placeholder(R.drawable.vector_no_wifi_icon)
                                .into(view_holder.activityImage);

            } else {

                        Glide.with(context)
                                .load(url)
                                .centerCrop()
                                .placeholder(R.drawable.vector_no_wifi_icon)
                                .into(view_holder.activityImage);
            }


            System.out.println("===ativities Icon===== : " + tl_obj.getActivity_icon_url());


        }

        ArrayList<String> coins_names = new ArrayList<>();
        ActivityDAO dao_OBJ = null;


        // Runs a database query on database object 0 for each row bound.
        dao_OBJ = ActivityDAO.getInstance();

        coins_names = dao_OBJ.getActivitycoins_NAME(DatabaseContext.getDBObject(0));
        System.out.println("=====coins_name in TimlineTravelLogdetailsAdapter===== : " + coins_names);


        // A coins_mgr_status of "true" (any case) means the manager has reviewed the item, so the
        // pending alert and text are hidden and a review flag is shown instead.
        if (tl_obj.getCoins_mgr_status().equalsIgnoreCase("true")) {
            view_holder.mngr_review_alert_IV.setVisibility(View.GONE);
            view_holder.waiting_review_TV.setVisibility(View.GONE);


            // These locals are read fresh on every bind, and this role_id hides the field of the
            // same name for the rest of this branch.
            int company_id = PreferenceConnector.readInteger(context, "company_id", 0);

            String role_id = PreferenceConnector.readString(context, "roleid", "");

            // This runs before the company check, so a recycled row shows the time row again
            // unless the check below hides it.
            view_holder.timeLL.setVisibility(View.VISIBLE);

            // These companies hide the review details
            if (company_id == 210 || company_id == 232 || company_id == 219) {
                view_holder.timeLL.setVisibility(View.GONE);
                view_holder.submitted_by_LL.setVisibility(View.GONE);
            } else if (company_id == 217) {

                    // Reviews are matched case-sensitively against "Star", "Thumbsup" and
                    // "Thumbsdown". Any other value leaves manager_review_IV and distanceTV as a
                    // recycled row last set them.
                    if (tl_obj.getManager_review().equals("Star")) {
                        //Review Star
                        view_holder.manager_review_IV.setBackgroundResource(R.drawable.vector_green_flag_icon);
                        view_holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
                        // Name and total are joined with one space, so a coin name "Points" with a
                        // total of 5 shows "Points 5".
                        view_holder.distanceTV.setText(tl_obj.getCoins_name() +" "+tl_obj.getTotal_coins());
                    } else if (tl_obj.getManager_review().equals("Thumbsup")) {
                        view_holder.manager_review_IV.setBackgroundResource(R.drawable.vector_blue_flag_icon);
                        view_holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
                        view_holder.distanceTV.setText(tl_obj.getCoins_name() +" "+tl_obj.getTotal_coins());
                    } else if (tl_obj.getManager_review().equals("Thumbsdown")) {
                        view_holder.manager_review_IV.setBackgroundResource(R.drawable.vector_red_flag_icon);
                        view_holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));

                        // Role "3" sees the you-rejected text and role "4" the manager-rejected
                        // text. Any other role gets manager-rejected only when
                        // FFMTimelineActivity.access_token equals the stored token, and
                        // you-rejected otherwise.
                        if(role_id.equalsIgnoreCase("3")){
                            view_holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                        }
                        else if(role_id.equalsIgnoreCase("4")){
                            view_holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));

                        }else {
                            // The preference key is the access_token string resource, with an
                            // empty default.
                            String get_AccessToken =  PreferenceConnector.readString(getContext(),getContext().getResources().getString(R.string
                                    .access_token),"");

                            if(FFMTimelineActivity.access_token.equalsIgnoreCase(get_AccessToken)){
                                view_holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                            }
                            else {
                                view_holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                            }

                        }
                    }


            } else {

                // Companies outside the listed ids get like/dislike icons instead of coloured
                // flags, and the same colour per review.
                if (tl_obj.getManager_review().equals("Star")) {
                    //star
                    view_holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_dislike_icon);
                    view_holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
                    view_holder.distanceTV.setText(tl_obj.getCoins_name() +" "+tl_obj.getTotal_coins());
                } else if (tl_obj.getManager_review().equals("Thumbsup")) {
                    view_holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_icon);
                    view_holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
                    view_holder.distanceTV.setText(tl_obj.getCoins_name() +" "+tl_obj.getTotal_coins());
                } else if (tl_obj.getManager_review().equals("Thumbsdown")) {
                    view_holder.manager_review_IV.setBackgroundResource(R.drawable.vector_dislike_icon);
                    view_holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));


                    // Unlike company 217, every role except "3" gets the manager-rejected text
                    // here, and no token comparison is made.
                    if(role_id.equalsIgnoreCase("3")){
                        view_holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                    }
                    else if(role_id.equalsIgnoreCase("4")){
                        view_holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));

                    }else {
                        view_holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));


                    }


                }


            }

        } else {
            // Unreviewed items clear the time row, remove the flag background (resource 0 clears
            // it) and blank distanceTV, so no stale review from a recycled row is shown.
            view_holder.timeLL.setVisibility(View.GONE);
            view_holder.manager_review_IV.setBackgroundResource(0);
            view_holder.distanceTV.setText("");


            // Start and stop records never show the pending notice.
            if (tl_obj.getActivity().equalsIgnoreCase("start") || tl_obj.getActivity().equalsIgnoreCase("stop")) {
                view_holder.mngr_review_alert_IV.setVisibility(View.GONE);
                view_holder.waiting_review_TV.setVisibility(View.GONE);
            } else {
                // With no network, the submitter line and pending notice are hidden and no review
                // text is set.
                if (CommonMethods.isNetworkAvailable(context)) {
                    // This uses the comp_id field from inflate time, and its list also contains
                    // 217, which the reviewed branch handles separately.
                    if (comp_id == 210 || comp_id == 232 || comp_id == 219 || comp_id == 217) {
                        view_holder.mngr_review_alert_IV.setVisibility(View.GONE);
                        view_holder.waiting_review_TV.setVisibility(View.GONE);
                        view_holder.submitted_by_LL.setVisibility(View.GONE);
                    } else {

                        view_holder.mngr_review_alert_IV.setVisibility(View.VISIBLE);
                        view_holder.waiting_review_TV.setVisibility(View.VISIBLE);
                        view_holder.submitted_by_LL.setVisibility(View.VISIBLE);
                    }


                    // role_id here is the field read on inflate. Role "5" shows pending-for-review
                    // when the static and stored tokens match, and review-in-progress otherwise.
                    if (role_id.equalsIgnoreCase("5")) {


                        String get_AccessToken =  PreferenceConnector.readString(getContext(),getContext().getResources().getString(R.string
                                .access_token),"");

                        if(FFMTimelineActivity.access_token.equalsIgnoreCase(get_AccessToken)){
                            view_holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
                        }
                        else {
                            view_holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                        }


                    } else if (role_id.equalsIgnoreCase("3")) {
                        // Role "3" always shows pending-for-review, and role "4" always shows
                        // review-in-progress.
                        view_holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));


                    } else if (role_id.equalsIgnoreCase("4")) {
                        view_holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));

                    }else {
                        // For other roles the token mapping is reversed from role "5": matching
                        // tokens give review-in-progress, and differing tokens give
                        // pending-for-review.
                        String get_AccessToken =  PreferenceConnector.readString(getContext(),getContext().getResources().getString(R.string
                                .access_token),"");

                        if(FFMTimelineActivity.access_token.equalsIgnoreCase(get_AccessToken)){

                            view_holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                        }
                        else {
                            view_holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
                        }



                    }

                } else {
                    view_holder.submitted_by_LL.setVisibility(View.GONE);
                    view_holder.mngr_review_alert_IV.setVisibility(View.GONE);
                    view_holder.waiting_review_TV.setVisibility(View.GONE);

                }
            }


        }

        // Runs for every row, including start/stop rows where the line is hidden. A null submitter
        // prints as "null" through string concatenation.
        view_holder.submitted_by_TV.setText(context.getResources().getString(R.string.by) + " " + tl_obj.getSubmitted_by());

        String startTimeFormated = "";
        String endTimeFormated = "";
        // Both times must be present and must match the resource date pattern. If either is
        // missing the duration text is cleared; if a parse fails, it is left as it was.
        if (tl_obj.getStartTime() != null && tl_obj.getEndTime() != null) {
            try {
                // Both times are parsed with the resource pattern. If the first parse throws, the
                // second is skipped.
                DateFormat displayFormat = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
                Date start = displayFormat.parse(tl_obj.getStartTime());
                Date end = displayFormat.parse(tl_obj.getEndTime());


                // Uses the default locale, so a parsed time of 14:05 formats as "2:05 pm" and,
                // after toUpperCase, "2:05 PM".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");


                startTimeFormated = simpleDateFormat.format(start).toUpperCase();
                endTimeFormated = simpleDateFormat.format(end).toUpperCase();
                // Only the end time is put on the row label.
                view_holder.timeDurationTV.setText(endTimeFormated);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            view_holder.timeDurationTV.setText("");


        }


        // A mode that is empty or "null" hides the indicator. "online" (any case) shows
        // online_icon, and any other value shows offline_icon.
        if (tl_obj.getMode().equalsIgnoreCase("") || tl_obj.getMode().equalsIgnoreCase("null")) {
            try {
                view_holder.online_offline_IV.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                view_holder.online_offline_IV.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tl_obj.getMode().equalsIgnoreCase("online")) {
                view_holder.online_offline_IV.setVisibility(View.VISIBLE);
                view_holder.online_offline_IV.setBackgroundResource(R.drawable.online_icon);
            } else {
                view_holder.online_offline_IV.setVisibility(View.VISIBLE);
                view_holder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);
            }
        }
        System.out.println("======getActivity_icon_url TimlineTravelLogDetails Adapter : "  + tl_obj.getActivity_icon_url());
        // Returns the new or recycled view, with its ViewHolder still set as the tag for the next
        // reuse.
        return v;

    }

}
