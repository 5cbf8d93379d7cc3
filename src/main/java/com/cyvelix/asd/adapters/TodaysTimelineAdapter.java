/*
 * Binds each HistoryCardsDto card to a records_travel_detail_list_item row and filters the cards
 * by a search string. getView reuses a ViewHolder kept in the row's tag and turns the updated date
 * into a time label. It then picks the review icon, the coin text and the visibility of the
 * review, time and submitted-by rows from several inputs: the item's coin manager status and
 * manager review, the stored company and role ids, network availability and the activity name.
 * Several later steps in getView set visibility again, so the last step that touches a view
 * decides what shows. getFilter refills the list the ArrayAdapter reads, using tempList (a copy
 * made in the constructor), and shows or hides a caller-supplied empty-state view.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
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
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TodaysTimelineAdapter extends ArrayAdapter<HistoryCardsDto> {
    /**
     * The same list instance the superclass reads rows from, so getFilter's clear and addAll
     * change what getItem and getCount return.
     */
    private ArrayList<HistoryCardsDto> completedcardDtoArrayList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read from preferences only when a new row is inflated, so every bound row uses the value
     * from the most recent inflation.
     */
    int comp_id;
    private Typeface robotoLightFont, robotoMediumFont;
    /**
     * Read on inflation and read again inside the status "true" branch, so a later row can see a
     * value set while an earlier row was bound.
     */
    String role_id;
    /**
     * Snapshot of the items passed to the constructor. Items added to the adapter afterwards are
     * not in it, so getFilter searches and restores only these.
     */
    private ArrayList<HistoryCardsDto> tempList = new ArrayList<>();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();


    public TodaysTimelineAdapter(Context context, int textViewResourceId, ArrayList<HistoryCardsDto> completedcardDtoArrayList) {
        super(context, textViewResourceId, completedcardDtoArrayList);
        this.context = context;
        this.completedcardDtoArrayList = completedcardDtoArrayList;
        // addAll copies references, so both lists share the same DTOs, and the setDay, setDate and
        // setMonth calls in getView and getFilter change objects that both lists hold.
        this.tempList.addAll(completedcardDtoArrayList);
        inflater = LayoutInflater.from(this.context);
        robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        robotoMediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }

    /**
     * Binds one row. Each step overwrites what a recycled row showed for an earlier item, except
     * where a branch sets nothing.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A recycled row already carries its holder in the tag set below, so view lookups and
        // preference reads happen only for newly inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root's layout_* attributes are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.records_travel_detail_list_item, null);
            holder.locationTV = (TextView) convertView.findViewById(R.id.locationTV);
            holder.activity_name_TV = (TextView) convertView.findViewById(R.id.activity_name_TV);
            holder.distanceTV = (TextView) convertView.findViewById(R.id.distanceTV);
            holder.submitted_by_TV = (TextView) convertView.findViewById(R.id.submitted_by_TV);
            holder.timeDurationTV = (TextView) convertView.findViewById(R.id.timeDurationTV);
            holder.timeLL = (LinearLayout) convertView.findViewById(R.id.timeLL);
            holder.timeDurationTV = (TextView) convertView.findViewById(R.id.timeDurationTV);

            holder.activityImage = convertView.findViewById(R.id.activityImage);
            holder.online_offline_IV = convertView.findViewById(R.id.online_offline_IV);
            holder.manager_review_IV = convertView.findViewById(R.id.manager_review_IV);
            holder.mngr_review_alert_IV = convertView.findViewById(R.id.mngr_review_alert_IV);
            holder.waiting_review_TV = (TextView) convertView.findViewById(R.id.waiting_review_TV);

            holder.submitted_by_LL = (RelativeLayout) convertView.findViewById(R.id.submitted_by_LL);

            role_id = PreferenceConnector.readString(context, "roleid", "");
            comp_id = PreferenceConnector.readInteger(context, "company_id", 0);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Read through getItem, so after a getFilter call the position refers to the filtered
        // list.
        HistoryCardsDto travelLogDetailsDto = getItem(position);

        holder.locationTV.setText(travelLogDetailsDto.getLocationName());

        // Only the hour and minute of the updated date are shown, e.g. a time of 14:05 becomes
        // "2:05 PM". On a ParseException the label is not set, so a recycled row keeps its earlier
        // time.
        try {
            // The input pattern comes from a string resource and uses the default locale, so
            // getUpdatedDate must match that pattern.
            DateFormat sdf = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
            Date StartTimeDate = sdf.parse(travelLogDetailsDto.getUpdatedDate());
            Date endTimeDate = sdf.parse(travelLogDetailsDto.getUpdatedDate());
            System.out.println("---------travelLogDetailsDto.getEndTime()_------ : " + travelLogDetailsDto.getUpdatedDate());
            SimpleDateFormat outputformat = new SimpleDateFormat("h:mm a");
            String mStartTime = outputformat.format(StartTimeDate).toUpperCase();
            String mEndTime = outputformat.format(endTimeDate).toUpperCase();
            holder.timeDurationTV.setText(mEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getDate's result is read as day, date and month at indices 0 to 2 and written back onto
        // the item. getFilter searches these fields and sets them the same way before matching.
        String[] dateArray = CommonMethods.getDate(context, travelLogDetailsDto.getUpdatedDate());
        travelLogDetailsDto.setDay(dateArray[0]);
        travelLogDetailsDto.setDate(dateArray[1]);
        travelLogDetailsDto.setMonth(dateArray[2]);

        String[] strings = travelLogDetailsDto.getUpdatedDate().split(" ");
        System.out.println("======*********(historyCardsDto.getUpdatedDate() split 0 : " + travelLogDetailsDto.getUpdatedDate());
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = dateFormat.format(cal.getTime());
        System.out.println("======*********get current date  : " + formattedDate);

        System.out.println("======*********(historyCardsDto.getUpdatedDate() : " + travelLogDetailsDto.getUpdatedDate());
        System.out.println("======*********(historyCardsDto.getDay() : " + travelLogDetailsDto.getDay());
        System.out.println("======*********(historyCardsDto.getDate() : " + travelLogDetailsDto.getDate());
        System.out.println("======*********(historyCardsDto.getMonth() : " + travelLogDetailsDto.getMonth());


        System.out.println("======*********(historyCardsDto.getActivity_keyvalue() : " + travelLogDetailsDto.getActivity_keyvalue());

        // Any exception in this block, such as a null status, review, activity or mode on the
        // item, is caught and printed. Bindings made before it stay, and the steps after the catch
        // still run.
        try {
            new ArrayList<>();
            ActivityDAO.getInstance().getActivitycoins_NAME(DatabaseContext.getDBObject(0));


            // Status "true" means a review result exists: the pending alert and waiting text are
            // hidden before the company-specific branches below.
            if (travelLogDetailsDto.getCoins_mgr_status().equalsIgnoreCase("true")) {
                holder.mngr_review_alert_IV.setVisibility(View.GONE);
                holder.waiting_review_TV.setVisibility(View.GONE);
                // Unlike comp_id, these are read again from preferences on every bind in this
                // branch.
                int comp_ID = PreferenceConnector.readInteger(context, "company_id", 0);
                role_id = PreferenceConnector.readString(context, "roleid", "");
                // For these three company ids the time row and submitted-by row are hidden and no
                // review result is shown.
                if (comp_ID == 210 || comp_ID == 232 || comp_ID == 219) {
                    holder.timeLL.setVisibility(View.GONE);
                    holder.submitted_by_LL.setVisibility(View.GONE);
                } else {

                    // Company 217 uses flag icons and every other company uses like and dislike
                    // icons. Text colour and coin text are chosen the same way in both. Review
                    // values are compared case-sensitively; any other value sets neither the icon
                    // nor the text.
                    if (comp_ID == 217) {
                        if (travelLogDetailsDto.getManager_review().equals("Star")) {
                            holder.manager_review_IV.setBackgroundResource(R.drawable.vector_green_flag_icon);
                            holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
                            // Coin name and total joined by a space, e.g. name "Gold" with total 5
                            // gives "Gold 5".
                            holder.distanceTV.setText(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());
                            System.out.println(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());

                        } else if (travelLogDetailsDto.getManager_review().equals("Thumbsup")) {
                            holder.manager_review_IV.setBackgroundResource(R.drawable.vector_blue_flag_icon);
                            holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
                            holder.distanceTV.setText(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());
                            System.out.println(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());

                        } else if (travelLogDetailsDto.getManager_review().equals("Thumbsdown")) {
                            holder.manager_review_IV.setBackgroundResource(R.drawable.vector_red_flag_icon);
                            holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));
                            System.out.println(travelLogDetailsDto.getCoins_name() + " " + 0);
                            // Role "3" sees the you-rejected message; role "4" and any other role
                            // see the manager-rejected message.
                            if (role_id.equalsIgnoreCase("3")) {
                                holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                            } else if (role_id.equalsIgnoreCase("4")) {
                                holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                            } else {
                                holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                            }

                        }
                    } else {
                        // Same three review values as for company 217, mapped to like, dislike and
                        // combined icons instead of flags.
                        if (travelLogDetailsDto.getManager_review().equals("Star")) {
                            holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_dislike_icon);
                            holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
                            holder.distanceTV.setText(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());
                            System.out.println(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());

                        } else if (travelLogDetailsDto.getManager_review().equals("Thumbsup")) {
                            holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_icon);
                            holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
                            holder.distanceTV.setText(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());
                            System.out.println(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());

                        } else if (travelLogDetailsDto.getManager_review().equals("Thumbsdown")) {
                            holder.manager_review_IV.setBackgroundResource(R.drawable.vector_dislike_icon);
                            holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));
                            System.out.println(travelLogDetailsDto.getCoins_name() + " " + travelLogDetailsDto.getTotal_coins());
                            // Same role rule as above: only role "3" gets the you-rejected
                            // wording.
                            if (role_id.equalsIgnoreCase("3")) {
                                holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
                            } else if (role_id.equalsIgnoreCase("4")) {
                                holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                            } else {
                                holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));
                            }
                        }
                    }
                    // The time row is shown only for items with status "true" outside the three
                    // company ids.
                    holder.timeLL.setVisibility(View.VISIBLE);
                }
            } else {
                // Status other than "true": the time row, review icon and coin text are cleared so
                // a recycled row shows none of an earlier item's result.
                holder.timeLL.setVisibility(View.GONE);
                holder.manager_review_IV.setBackgroundResource(0);
                holder.distanceTV.setText("");

                // Start and stop entries hide the alert, the waiting text and the submitted-by
                // row, whatever the network state.
                if (travelLogDetailsDto.getActivity().equalsIgnoreCase("start") || travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")) {
                    holder.mngr_review_alert_IV.setVisibility(View.GONE);
                    holder.waiting_review_TV.setVisibility(View.GONE);
                    holder.submitted_by_LL.setVisibility(View.GONE);
                } else {
                    // The pending-review indicators are shown only when the network is available;
                    // offline rows hide the alert and text.
                    if (CommonMethods.isNetworkAvailable(context)) {
                        // these companies show no pending-review text
                        if (comp_id == 210 || comp_id == 232 || comp_id == 219 || comp_id == 217) {
                            holder.submitted_by_LL.setVisibility(View.GONE);
                            holder.mngr_review_alert_IV.setVisibility(View.GONE);
                            holder.waiting_review_TV.setVisibility(View.GONE);
                        } else {
                            holder.submitted_by_LL.setVisibility(View.VISIBLE);
                            holder.mngr_review_alert_IV.setVisibility(View.VISIBLE);
                            holder.waiting_review_TV.setVisibility(View.VISIBLE);
                        }

                        // The text is set even when the company check above hid it. Role "3" sees
                        // pending-for-review; every other role sees review-in-progress.
                        if (role_id.equalsIgnoreCase("3")) {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
                        } else if (role_id.equalsIgnoreCase("4")) {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                        } else {
                            holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
                        }
                    } else {
                        holder.mngr_review_alert_IV.setVisibility(View.GONE);
                        holder.waiting_review_TV.setVisibility(View.GONE);
                    }
                }
            }


            // Built from the "by" resource string, a space and the submitter's name.
            holder.submitted_by_TV.setText(context.getResources().getString(R.string.by) + " " + travelLogDetailsDto.getSubmitted_by());
            // Mode is compared ignoring case; a value other than online or offline leaves the icon
            // as the recycled row had it.
            if (travelLogDetailsDto.getMode().equalsIgnoreCase("online")) {
                holder.online_offline_IV.setBackgroundResource(R.drawable.online_icon);
            } else if (travelLogDetailsDto.getMode().equalsIgnoreCase("offline")) {
                holder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so it replaces any submitted-by visibility set above: shown
        // online except for the four company ids, hidden offline. Start and stop rows then hide it
        // again below.
        if (CommonMethods.isNetworkAvailable(context)) {
            // these companies hide the "submitted by" text
            if (comp_id == 210 || comp_id == 232 || comp_id == 219 || comp_id == 217) {
                holder.submitted_by_LL.setVisibility(View.GONE);
            } else {
                holder.submitted_by_LL.setVisibility(View.VISIBLE);
            }

        } else {
            holder.submitted_by_LL.setVisibility(View.GONE);
        }


        // Start and stop use fixed labels and bundled drawables. Any other activity shows its own
        // name and loads its icon over the network.
        if (travelLogDetailsDto.getActivity().equalsIgnoreCase("start")) {

            holder.activity_name_TV.setText("Start");
            holder.submitted_by_LL.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.start_icon_new).centerCrop().into(holder.activityImage);
            System.out.println("===start Icon===== : " + travelLogDetailsDto.getIcon_url());
        } else if (travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")) {

            holder.activity_name_TV.setText("Stop");
            holder.submitted_by_LL.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.stop_icon_new).centerCrop().into(holder.activityImage);
            System.out.println("===stop Icon===== : " + travelLogDetailsDto.getIcon_url());
        } else {
            holder.activity_name_TV.setText(travelLogDetailsDto.getActivity());
            // The base from the string resource and the item's icon path are joined with no
            // separator added.
            String actvity_image_url = context.getResources().getString(R.string.activity_common_image_url) + travelLogDetailsDto.getIcon_url();
            // The placeholder shows until the image loads, and centerCrop fills the image view.
            Glide.with(context).load(actvity_image_url).centerCrop().placeholder(R.drawable.vector_no_wifi_icon).into(holder.activityImage);
        }

        if (travelLogDetailsDto.getStatus().equalsIgnoreCase(context.getString(R.string.submitted))) {

        }


        return convertView;
    }


    /**
     * Filters in place. completedcardDtoArrayList is the list handed to ArrayAdapter, so clearing
     * and refilling it changes the rows shown, while tempList keeps every item. An empty name
     * restores all items. name must not be null. Both the item text and name are lowercased, so
     * case is ignored.
     */
    public void getFilter(String name, TextView saved_Order_none_TV) {

        try {
            String charText = name;
            // Cleared before the null check on the query. If name is null, equals throws after the
            // clear, the catch prints it, the list stays empty and notifyDataSetChanged is not
            // called.
            completedcardDtoArrayList.clear();
            if (charText.equals("")) {
                completedcardDtoArrayList.addAll(tempList);
            } else {
                for (HistoryCardsDto historyCardsDto : tempList) {
                    // Day, date and month are computed here as well, so items never bound in
                    // getView can still be matched by them.
                    String[] dateArray = CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
                    historyCardsDto.setDay(dateArray[0]);
                    historyCardsDto.setDate(dateArray[1]);
                    historyCardsDto.setMonth(dateArray[2]);

                    // Date and month joined so a query such as "05 jan" can match, e.g. date "05"
                    // and month "Jan" give "05 Jan". If only the month passes validation, the
                    // result is " Jan", with a leading space.
                    String day_mon = "";

                    if (CommonMethods.stringValidation(historyCardsDto.getDate())) {
                        day_mon = historyCardsDto.getDate();
                    }
                    if (CommonMethods.stringValidation(historyCardsDto.getMonth())) {
                        day_mon += " " + historyCardsDto.getMonth();
                    }
                    // Substring match on any one field, ignoring case. An item matching several
                    // fields is still added only once.
                    if (ContainsCheck(historyCardsDto.getActivity(), charText) ||
                            ContainsCheck(historyCardsDto.getVillageName(), charText) ||
                            ContainsCheck(historyCardsDto.getCropName(), charText) ||
                            ContainsCheck(historyCardsDto.getProductName(), charText) ||
                            ContainsCheck(historyCardsDto.getChannelPartner(), charText) ||
                            ContainsCheck(historyCardsDto.getDay(), charText) ||
                            ContainsCheck(historyCardsDto.getDate(), charText) ||
                            ContainsCheck(historyCardsDto.getMonth(), charText) ||
                            ContainsCheck(historyCardsDto.getPlanCreatedBy(), charText) ||
                            ContainsCheck(day_mon, charText)
                    ) {
                        completedcardDtoArrayList.add(historyCardsDto);
                    }
                }
            }

            // The empty-state view is hidden when at least one item matches and shown when none
            // do.
            if (completedcardDtoArrayList.size() > 0) {
                saved_Order_none_TV.setVisibility(View.GONE);
            } else if (completedcardDtoArrayList.size() == 0) {
                saved_Order_none_TV.setVisibility(View.VISIBLE);
            }

            // Needed so the list redraws from the refilled backing list.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the source and target are lowercased. A source rejected by
     * CommonMethods.stringValidation, or any exception, gives false.
     */
    private boolean ContainsCheck(String source, String target) {
        boolean contains = false;
        try {
            if (CommonMethods.stringValidation(source)) {
                // e.g. source "Village North" and target "NORTH" are both lowercased and give
                // true.
                contains = source.toLowerCase().contains(target.toLowerCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contains;

    }

    /**
     * Holds the row's views, looked up once on inflation and kept in the row's tag.
     */
    private static class ViewHolder {
        LinearLayout fqr_layout;
        LinearLayout cardLL;
        ImageView imageView, circleIV;
        TextView village, crop_type, product, grower_name, channel_partner_name,
                distanceTV, created_by, day, date, month, locationTV,
                submitted_by_TV, timeDurationTV,
                activity_name_TV, activityType, langTV, latTV;
        ImageView activityImage, online_offline_IV, manager_review_IV, mngr_review_alert_IV;
        TextView waiting_review_TV;
        RelativeLayout submitted_by_LL;
        LinearLayout timeLL;
    }
}
