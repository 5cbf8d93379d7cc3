/*
 * Shows a list of history cards as timeline rows and narrows that list by a search string. The
 * constructor keeps the caller's list as the adapter's backing list and copies its items into
 * tempList. getFilter rebuilds the backing list from that copy and calls notifyDataSetChanged,
 * after which getView redraws each visible row. getView reuses inflated rows through a ViewHolder
 * kept in the row's tag, and shows the location, a formatted time, the online or offline mode and
 * an activity icon with its name. Both getView and getFilter write day, date and month onto the
 * shared items from CommonMethods.getDate.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * ArrayAdapter over HistoryCardsDto items whose visible contents are the list handed in at
 * construction, mutated in place by getFilter.
 */
public class PreviousDateTimelineAdapter extends ArrayAdapter<HistoryCardsDto> {


    private Context context;
    /**
     * The same list instance is passed to super, so clearing and refilling it in getFilter changes
     * what the adapter reports through getCount and getItem.
     */
    private ArrayList<HistoryCardsDto> completedcardDtoArrayList;
    private LayoutInflater inflater;
    private Typeface robotoLightFont, robotoMediumFont;
    /**
     * Snapshot taken once in the constructor. It holds the same item objects, not copies, so
     * setDay, setDate and setMonth calls are seen through both lists. Items added to the backing
     * list later are not in it, and getFilter rebuilds only from this snapshot.
     */
    private ArrayList<HistoryCardsDto> tempList = new ArrayList<>();
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();




    public PreviousDateTimelineAdapter(Context context, int textViewResourceId,
                                       ArrayList<HistoryCardsDto> completedcardDtoArrayList) {
        super(context, textViewResourceId, completedcardDtoArrayList);
        this.context = context;
        this.completedcardDtoArrayList = completedcardDtoArrayList;
        tempList.addAll(completedcardDtoArrayList);
        inflater = LayoutInflater.from(this.context);
        // createFromAsset throws if the asset path is missing, so a missing font file fails
        // construction.
        robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        robotoMediumFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

    }

    /**
     * Keeps view references found once per inflated row and stored as the row's tag, so a recycled
     * row skips findViewById.
     */
    private static class ViewHolder {
        TextView locationTV, latTV, langTV, activity_name_TV, distanceTV, timeDurationTV;
        ImageView activityImage, online_offline_IV;
        TextView activityType, day, date, month, village,
                crop_type, product, channel_partner_name, grower_name, created_by;
        ImageView imageView, circleIV;
        LinearLayout cardLL, fqr_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final HistoryCardsDto historyCardsDto = getItem(position);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once before being tagged.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.records_travel_detail_list_item, null);
            holder.locationTV = convertView.findViewById(R.id.locationTV);
            holder.activity_name_TV = convertView.findViewById(R.id.activity_name_TV);
            holder.distanceTV = convertView.findViewById(R.id.distanceTV);
            holder.timeDurationTV = convertView.findViewById(R.id.timeDurationTV);
            holder.activityImage = convertView.findViewById(R.id.activityImage);
            holder.online_offline_IV = convertView.findViewById(R.id.online_offline_IV);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.locationTV.setText(historyCardsDto.getLocationName());

        try {
            // The input pattern comes from a string resource. An updated date that does not match
            // it raises ParseException, which is caught below and leaves timeDurationTV with
            // whatever text a recycled row last had.
            DateFormat inputFormat = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
            Date startd = inputFormat.parse(historyCardsDto.getUpdatedDate());
            Date endd = inputFormat.parse(historyCardsDto.getUpdatedDate());
            System.out.println("---------travelLogDetailsDto.getEndTime()_------ : " + historyCardsDto.getUpdatedDate());
            String startTime = null, startTimeAMPM = null;
            // For example, an updated time of 14:05 formats as "2:05 pm" or "2:05 PM" depending on
            // the locale's markers, and toUpperCase makes it "2:05 PM" either way.
            DateFormat simpletime = new SimpleDateFormat("h:mm a");
            startTime = simpletime.format(startd);
            startTimeAMPM = startTime.toUpperCase();
            String endTime = null, endTimeAMPM = null;
            endTime = simpletime.format(endd);
            endTimeAMPM = endTime.toUpperCase();

            // Both dates are parsed from the same updated date, so the text shown is the item's
            // update time.
            holder.timeDurationTV.setText(endTimeAMPM);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getDate must return at least three entries: day, date and month. They are written back
        // onto the item; getFilter sets them the same way before matching.
        String[] arr_date = com.cyvelix.asd.utils.CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
        historyCardsDto.setDay(arr_date[0]);
        historyCardsDto.setDate(arr_date[1]);
        historyCardsDto.setMonth(arr_date[2]);
        String[] localarr_date = historyCardsDto.getUpdatedDate().split(" ");
        System.out.println("======*********(historyCardsDto.getUpdatedDate() split 0 : " + historyCardsDto.getUpdatedDate());
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        System.out.println("======*********get current date  : " + formattedDate);

        System.out.println("======*********(historyCardsDto.getUpdatedDate() : " + historyCardsDto.getUpdatedDate());
        System.out.println("======*********(historyCardsDto.getDay() : " + historyCardsDto.getDay());
        System.out.println("======*********(historyCardsDto.getDate() : " + historyCardsDto.getDate());
        System.out.println("======*********(historyCardsDto.getMonth() : " + historyCardsDto.getMonth());
        System.out.println("======*********(historyCardsDto.getActivity_keyvalue() : " + historyCardsDto.getActivity_keyvalue());


        try {


            // A null mode throws inside this try and is caught. A null mode, or any mode other
            // than online or offline, leaves the icon background a recycled row already had.
            if (historyCardsDto.getMode().equalsIgnoreCase("online")) {
                holder.online_offline_IV.setBackgroundResource(R.drawable.online_icon);

            } else if (historyCardsDto.getMode().equalsIgnoreCase("offline")) {
                holder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            System.out.println("historyCardsDto.getActivity_keyvalue() : " + historyCardsDto.getActivity_keyvalue());
            // A switch on a null key throws NullPointerException, which the outer catch absorbs.
            // Keys match case-sensitively, and only start and stop accept two spellings. An
            // unlisted key leaves the image and name from the row's previous use.
            switch (historyCardsDto.getActivity_keyvalue()) {

                case "stop":
                case "Stop":
                    Glide.with(context).load(R.drawable.stop_icon_new).centerCrop().into(holder.activityImage);
                    holder.activity_name_TV.setText("Stop");
                    break;


                case "start":
                case "Start":
                    Glide.with(context).load(R.drawable.start_icon_new).centerCrop().into(holder.activityImage);
                    holder.activity_name_TV.setText("Start");
                    break;


                case "DEMONSTRATIONS":
                    // The image URL is the base string from resources followed by the item's
                    // icon_url. The placeholder shows while loading.
                    String imgUrl4 = context.getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url();

                    Glide.with(context).load(imgUrl4).placeholder(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
                    holder.activity_name_TV.setText(historyCardsDto.getActivity());
                    break;

                case "MASS_CAMPAIGN":
                    String imgUrl3 = context.getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url();

                    Glide.with(context).load(imgUrl3).placeholder(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
                    holder.activity_name_TV.setText(historyCardsDto.getActivity());
                    break;

                case "FARMER_GROUP_MEETING":
                    String imgUrl2 = context.getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url();

                    Glide.with(context).load(imgUrl2).placeholder(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
                    holder.activity_name_TV.setText(historyCardsDto.getActivity());
                    break;

                case "FARM_AND_HOME_VISIT":
                    String imgUrl1 = context.getResources().getString(R.string.activity_common_image_url) + historyCardsDto.getIcon_url();

                    Glide.with(context).load(imgUrl1).placeholder(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
                    holder.activity_name_TV.setText(historyCardsDto.getActivity());
                    break;

                case "PARTNER_VISIT":
                    try {
                        // Only the literal text "null" or an empty string counts as missing. For a
                        // Java null value, "null".equalsIgnoreCase returns false, so a real null
                        // village or FQR name takes the else branch.
                        boolean isvillagenull = "null".equalsIgnoreCase(historyCardsDto.getVillageName());
                        if (isvillagenull  || "".equalsIgnoreCase(historyCardsDto.getVillageName())
                                || "null".equalsIgnoreCase(historyCardsDto.getFqrName())||
                                "".equalsIgnoreCase(historyCardsDto.getFqrName())){

                            // Missing village or FQR: show only the icon, no activity name
                            holder.activity_name_TV.setText("");
                            String imgUrl = context.getResources().getString(R.string.activity_common_image_url)+historyCardsDto.getIcon_url();
                            // An empty icon_url loads the local drawable instead of the bare base
                            // URL. A null icon_url throws here and is caught by the inner catch,
                            // after the name has already been cleared.
                            if (historyCardsDto.getIcon_url().equalsIgnoreCase("")){
                                Glide.with(context).load(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);

                            }else {
                                Glide.with(context).load(imgUrl).placeholder(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
                            }

                        }else {
                            String imgUrl = context.getResources().getString(R.string.activity_common_image_url)+historyCardsDto.getIcon_url();
                            if (historyCardsDto.getIcon_url().equalsIgnoreCase("")){
                                Glide.with(context).load(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);

                            }else {
                                Glide.with(context).load(imgUrl).placeholder(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
                            }
                            holder.activity_name_TV.setText(historyCardsDto.getActivity());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        boolean submittedStatus = historyCardsDto.getStatus().equalsIgnoreCase(context.getString(R.string.submitted));

        // The background is cleared first so that a recycled row does not keep a start or stop
        // background. Only the lowercase activity values "start" and "stop" set one.
        holder.activityImage.setBackgroundResource(0);
        switch (historyCardsDto.getActivity()) {
            case "start":
                holder.activityImage.setBackgroundResource(R.drawable.start_icon_new);
                break;
            case "stop":
                holder.activityImage.setBackgroundResource(R.drawable.stop_icon_new);
                break;
        }

        return convertView;
    }

    /**
     * Narrows the list synchronously on the calling thread. It is a plain method, not the
     * Filterable getFilter, and it toggles noTasksTV to show whether anything matched.
     */
    public void getFilter(String charText, TextView noTasksTV) {

        // The backing list is cleared before anything can fail. If an exception follows, for
        // example a null charText, the list stays empty and notifyDataSetChanged is not reached.
        try {
            completedcardDtoArrayList.clear();

            // Compared against lowercased field values in ContainsCheck
            charText = charText.toLowerCase();

            // An empty query restores every snapshot item, in snapshot order.
            if (charText.equals("")) {
                completedcardDtoArrayList.addAll(tempList);
            } else {
                for (HistoryCardsDto historyCardsDto : tempList) {
                    String[] arr_date = com.cyvelix.asd.utils.CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
                    historyCardsDto.setDay(arr_date[0]);
                    historyCardsDto.setDate(arr_date[1]);
                    historyCardsDto.setMonth(arr_date[2]);
                    // Joins date and month into one searchable string. For example, with date "12"
                    // and month "Jan" it becomes "12 Jan", so a query like "12 jan" can match
                    // across both fields. If only the month passes validation, the result starts
                    // with a space.
                    String d_current_year = "";
                    if (com.cyvelix.asd.utils.CommonMethods.stringValidation(historyCardsDto.getDate())) {
                        d_current_year = d_current_year + "" + historyCardsDto.getDate();
                    }
                    if (com.cyvelix.asd.utils.CommonMethods.stringValidation(historyCardsDto.getMonth())) {
                        d_current_year = d_current_year + " " + historyCardsDto.getMonth();
                    }

                    // Each field is tested as a case-insensitive substring. The || stops at the
                    // first hit, so an item is added at most once per filter pass.
                    if (ContainsCheck(historyCardsDto.getActivity(), charText) || ContainsCheck(historyCardsDto.getVillageName(), charText) ||
                            ContainsCheck(historyCardsDto.getCropName(), charText) || ContainsCheck(historyCardsDto.getProductName(), charText) ||
                            ContainsCheck(historyCardsDto.getChannelPartner(), charText) || ContainsCheck(historyCardsDto.getDay(), charText) ||
                            ContainsCheck(historyCardsDto.getDate(), charText) || ContainsCheck(historyCardsDto.getMonth(), charText) ||
                            ContainsCheck(historyCardsDto.getPlanCreatedBy(), charText) || ContainsCheck(d_current_year, charText)) {
                        completedcardDtoArrayList.add(historyCardsDto);
                    }
                }
            }

            // The empty-state view shows only when no item matched.
            if (completedcardDtoArrayList.size() > 0) {
                noTasksTV.setVisibility(View.GONE);
            } else {
                noTasksTV.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when stringValidation accepts the value and its lowercased form contains
     * s. s must already be lowercased by the caller, which getFilter does. Any exception is caught
     * and yields false, so one bad field never aborts the filter loop.
     */
    private boolean ContainsCheck(String value, String s) {
        try {
            if (com.cyvelix.asd.utils.CommonMethods.stringValidation(value)) {
                if (value.toLowerCase().contains(s)) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }


}
