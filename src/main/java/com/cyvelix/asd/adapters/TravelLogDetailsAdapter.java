/*
 * Binds travel-log entries to list rows: each row shows a location, a distance followed by the kms
 * string, the entry's end time, an activity label, an online/offline icon and an activity image.
 * getView recycles rows through a ViewHolder kept as the view's tag, so a value from an earlier
 * item stays on a view unless a branch sets it again. The activity image takes its border
 * background from the activity key and its picture, loaded with Glide, from whether the activity
 * is start or stop.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.TravelLogDetailsDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TravelLogDetailsAdapter extends ArrayAdapter<TravelLogDetailsDto> {

    private LayoutInflater inflater;
    private ArrayList<TravelLogDetailsDto> travelLogDetailsArrayList;
    private Context context;


    /**
     * The list is handed to ArrayAdapter, which answers the row count, and is also kept here
     * because getView reads items from this reference; both refer to the same list object.
     */
    public TravelLogDetailsAdapter(Context context, int resource, ArrayList<TravelLogDetailsDto> travelLogDetailsArrayList) {
        super(context, resource, travelLogDetailsArrayList);
        this.context = context;
        this.travelLogDetailsArrayList = travelLogDetailsArrayList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        TravelLogDetailsDto travelLogDetailsDto;
        // Only a freshly inflated row looks up its views. A recycled row gets its holder back from
        // the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.travel_detail_list_item, null);
            viewHolder.locationTV = convertView.findViewById(R.id.locationTV);
            viewHolder.distanceTV = convertView.findViewById(R.id.distanceTV);
            viewHolder.timeDurationTV = convertView.findViewById(R.id.timeDurationTV);
            viewHolder.activityImage = convertView.findViewById(R.id.activityImage);
            viewHolder.activity_name_TV = convertView.findViewById(R.id.activity_name_TV);
            viewHolder.online_offline_IV = convertView.findViewById(R.id.online_offline_IV);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        travelLogDetailsDto = travelLogDetailsArrayList.get(position);

        String latPosition = String.valueOf(travelLogDetailsDto.getLatposition());
        String langPosition = String.valueOf(travelLogDetailsDto.getLongposition());
        viewHolder.locationTV.setText(travelLogDetailsDto.getLocationName());
        // The distance is joined to the kms string resource with one space.
        viewHolder.distanceTV.setText(travelLogDetailsDto.getDistanceTravelled() + " " + context.getResources().getString(R.string.kms));
        // Both times must be present, but only the end time is shown. It is parsed with the
        // simple_date_time_format pattern and reformatted as h:mm a in upper case, so an end at
        // 14:05 reads "2:05 PM" in an English locale. If either time fails to parse, the caught
        // exception leaves the view's earlier text.
        if (travelLogDetailsDto.getStartTime() != null && travelLogDetailsDto.getEndTime() != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
                Date startDate = sdf.parse(travelLogDetailsDto.getStartTime());
                Date endDate = sdf.parse(travelLogDetailsDto.getEndTime());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
                String startTimeStr = simpleDateFormat.format(startDate).toUpperCase();
                String endTimeStr = simpleDateFormat.format(endDate).toUpperCase();
                viewHolder.timeDurationTV.setText(endTimeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.timeDurationTV.setText("");
        }

        // An empty mode, or the literal text "null", hides the online/offline icon. In that case
        // the activity name label is cleared.
        if (travelLogDetailsDto.getMode().equalsIgnoreCase("") || travelLogDetailsDto.getMode().equalsIgnoreCase("null")) {
            viewHolder.activity_name_TV.setText("");
            try {
                viewHolder.online_offline_IV.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                viewHolder.online_offline_IV.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Start and stop entries hide the icon again even when a mode is set.
            if (travelLogDetailsDto.getActivity().equalsIgnoreCase("start") || travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")) {
                viewHolder.online_offline_IV.setVisibility(View.GONE);
            } else {
                // Any mode other than online, compared without case, shows the offline icon.
                if (travelLogDetailsDto.getMode().equalsIgnoreCase("online")) {
                    viewHolder.online_offline_IV.setVisibility(View.VISIBLE);
                    viewHolder.online_offline_IV.setBackgroundResource(R.drawable.online_icon);
                } else {
                    viewHolder.online_offline_IV.setVisibility(View.VISIBLE);
                    viewHolder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);
                }
            }

            // Start and stop labels are normalised to "Start" and "Stop" whatever their case; any
            // other activity is shown as stored.
            if (travelLogDetailsDto.getActivity().equalsIgnoreCase("null") || travelLogDetailsDto.getActivity().equalsIgnoreCase("")) {
                viewHolder.activity_name_TV.setText("");
            } else {
                if (travelLogDetailsDto.getActivity().equalsIgnoreCase("start")) {
                    viewHolder.activity_name_TV.setText("Start");
                } else if (travelLogDetailsDto.getActivity().equalsIgnoreCase("stop")) {
                    viewHolder.activity_name_TV.setText("Stop");
                } else {
                    viewHolder.activity_name_TV.setText(travelLogDetailsDto.getActivity());
                }
            }
        }


        //activityImage
        int activityKey = -1;
        // A key outside these five leaves activityKey at -1, so the row's border background is
        // cleared.
        switch (travelLogDetailsDto.getActivitykey_value()) {
            case "FARM_AND_HOME_VISIT":
                activityKey = 0;
                break;
            case "FARMER_GROUP_MEETING":
                activityKey = 1;
                break;
            case "MASS_CAMPAIGN":
                activityKey = 2;
                break;
            case "DEMONSTRATIONS":
                activityKey = 3;
                break;
            case "PARTNER_VISIT":
                activityKey = 4;
                break;
        }
        // Mapping goes from string to key to drawable. The string match above is exact and
        // case-sensitive, so "demonstrations" in lower case lands in default.
        switch (activityKey) {
            case 0:
                viewHolder.activityImage.setBackgroundResource(R.drawable.fhv_border_new);
                break;
            case 1:
                viewHolder.activityImage.setBackgroundResource(R.drawable.fgm_border_new);
                break;
            case 2:
                viewHolder.activityImage.setBackgroundResource(R.drawable.mc_border_new);
                break;
            case 3:

                viewHolder.activityImage.setBackgroundResource(R.drawable.demo_border_new);
                break;
            case 4:
                viewHolder.activityImage.setBackgroundResource(R.drawable.pv_border_channel_new);
                break;
            default:
                viewHolder.activityImage.setBackgroundResource(0);
                break;
        }

        int startStopKey = -1;
        // Unlike the label logic above, this match is case-sensitive, so only lowercase "start" or
        // "stop" loads an icon; "Start" falls to default.
        switch (travelLogDetailsDto.getActivity()) {
            case "start":
                startStopKey = 0;
                break;
            case "stop":
                startStopKey = 1;
                break;

        }
        switch (startStopKey) {
            case 0:
                // The border stays as the background while Glide draws the icon as the image, with
                // the no-wifi vector shown until the load completes.
                Glide.with(context).load(context).load(R.drawable.start_icon_new).centerCrop()
                        .placeholder(R.drawable.vector_no_wifi_icon)
                        .into(viewHolder.activityImage);
                break;
            case 1:
                Glide.with(context).load(context).load(R.drawable.stop_icon_new).centerCrop()
                        .placeholder(R.drawable.vector_no_wifi_icon)
                        .into(viewHolder.activityImage);
                break;
            default:
                // Clearing cancels any pending Glide load into this recycled view and removes its
                // image, so a row that earlier showed a start or stop icon does not keep it.
                Glide.with(context).clear(viewHolder.activityImage);
                break;

        }

        return convertView;
    }

    /**
     * Views looked up once per inflated row and then reused through the row's tag.
     */
    public static class ViewHolder {

        TextView langTV;
        TextView latTV;
        TextView timeDurationTV;
        TextView distanceTV;
        TextView activity_name_TV;
        TextView locationTV;
        ImageView activityImage;
        ImageView online_offline_IV;

    }
}
