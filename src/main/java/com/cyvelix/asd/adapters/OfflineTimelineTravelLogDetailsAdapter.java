/*
 * Renders offline travel-log history rows. Before binding, each row copies the activity name and
 * key from the item at the same position in a parallel online list into the offline item. A row
 * shows the location, an activity name, an offline marker and an activity icon. The icon is chosen
 * first by activity key, then by icon URL or a start or stop image. The submitted-by section is
 * finally shown only while the network is available.
 */
package com.cyvelix.asd.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

public class OfflineTimelineTravelLogDetailsAdapter extends ArrayAdapter<HistoryCardsDto> {

    private Context context;
    private ArrayList<HistoryCardsDto> travelLogDetailsArrayList;
    /**
     * Read position by position alongside the offline list, so it must hold at least as many
     * entries as that list.
     */
    public ArrayList<RecordsTravelLogDetailsDto> onlineArraylist;
    private LayoutInflater inflater;

    //constructor, call on creation
    public OfflineTimelineTravelLogDetailsAdapter(Context context, int resource, ArrayList<HistoryCardsDto> objects, ArrayList<RecordsTravelLogDetailsDto> onlinearraylist) {
        // The offline list goes to the superclass, so its size sets the row count.
        super(context, resource, objects);
        this.context = context;
        this.travelLogDetailsArrayList = objects;
        this.onlineArraylist = onlinearraylist;
        inflater = LayoutInflater.from(this.context);

    }
    public static class ViewHolder {
        TextView locationTV, activity_name_TV;
        TextView distanceTV,langTV,latTV;
        ImageView activityImage;
        TextView timeDurationTV;
        RelativeLayout submitted_by_LL;
        ImageView online_offline_IV;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryCardsDto historyDto_offlineObj;
        RecordsTravelLogDetailsDto onlineobj;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.records_travel_detail_list_item, null);
            holder.locationTV = (TextView) convertView.findViewById(R.id.locationTV);
            holder.submitted_by_LL = (RelativeLayout) convertView.findViewById(R.id.submitted_by_LL);
            holder.activity_name_TV = (TextView) convertView.findViewById(R.id.activity_name_TV);
            holder.distanceTV = (TextView) convertView.findViewById(R.id.distanceTV);
            holder.timeDurationTV = (TextView) convertView.findViewById(R.id.timeDurationTV);
            holder.activityImage = (ImageView) convertView.findViewById(R.id.activityImage);
            holder.online_offline_IV= (ImageView) convertView.findViewById(R.id.online_offline_IV);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

          // Each bind overwrites activity and activity key on the stored offline item with values
          // from the online item. A shorter online list makes get(position) throw
          // IndexOutOfBoundsException.
          historyDto_offlineObj = travelLogDetailsArrayList.get(position);
          onlineobj = onlineArraylist.get(position);
          historyDto_offlineObj.setActivity(onlineobj.getActivity());
          historyDto_offlineObj.setActivity_keyvalue(onlineobj.getActivitykey_value());
        System.out.println("====travelLogDetailsArrayList.size in Adapter= : " +travelLogDetailsArrayList.size());
        System.out.println("====onlineArraylist.size in Adapter= : " +onlineArraylist.size());
        holder.locationTV.setText(historyDto_offlineObj.getLocationName());
        // getActivity must be non-null, since equalsIgnoreCase is called on it. The literal text
        // "null" and the empty string both count as no activity; the block further down sets the
        // final name.
        if (!historyDto_offlineObj.getActivity().equalsIgnoreCase("null") && !historyDto_offlineObj.getActivity().equalsIgnoreCase("")) {
            holder.activity_name_TV.setText(historyDto_offlineObj.getActivity());
        } else if (historyDto_offlineObj.getActivity().equalsIgnoreCase("start")) {
            holder.activity_name_TV.setText("Start");
        } else {
            holder.activity_name_TV.setText("Stop");
        }

           try{

               holder.online_offline_IV.setVisibility(View.VISIBLE);
           }catch (Exception e){
               e.printStackTrace();
           }

           holder.online_offline_IV.setVisibility(View.VISIBLE);
           // Every row gets the offline icon, as its background resource.
           holder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);


         /*==============activity image in listview by checking activity===================*/
           switch (historyDto_offlineObj.getActivity_keyvalue()) {
               case "FARM_AND_HOME_VISIT":

                   holder.activityImage.setBackgroundResource(R.drawable.fhv_pending_new_icon);
                   break;
               case "FARMER_GROUP_MEETING":

                   holder.activityImage.setBackgroundResource(R.drawable.fgm_pending_new_icon);
                   break;
               case "MASS_CAMPAIGN":

                   holder.activityImage.setBackgroundResource(R.drawable.mc_pending_new_icon);
                   break;
               case "DEMONSTRATIONS":

                   holder.activityImage.setBackgroundResource(R.drawable.demo_pending_new_icon);
                   break;
               case "PARTNER_VISIT":

                   holder.activityImage.setBackgroundResource(R.drawable.pv_pending_new_icon);
                   break;
           }

        // Three outcomes. A named activity other than "start" shows its name and a remote icon.
        // "start" shows Start with the start image. Empty or "null" shows Stop with the stop
        // image. Example: activity "" → "Stop" and stop_icon_new.
        if (!historyDto_offlineObj.getActivity().equalsIgnoreCase("null") && !historyDto_offlineObj.getActivity().equalsIgnoreCase("") && !historyDto_offlineObj.getActivity().equalsIgnoreCase("start")){  // for visited travellog till acitivity or depature will come
            holder.activity_name_TV.setText(historyDto_offlineObj.getActivity());  // setting activity name
            // The URL is the resource base string plus icon_url. It is built before the check, but
            // it is used only when icon_url is non-null, non-empty and not "null"; otherwise the
            // no-wifi vector loads instead.
            String iconurl=context.getResources().getString(R.string.activity_common_image_url)+historyDto_offlineObj.getIcon_url();   // setting the activity icons
            if (historyDto_offlineObj.getIcon_url() != null && !historyDto_offlineObj.getIcon_url().equalsIgnoreCase("") && !historyDto_offlineObj.getIcon_url().equalsIgnoreCase("null")){
                Glide.with(context).load(iconurl).centerCrop().placeholder(R.drawable.vector_no_wifi_icon).into(holder.activityImage);
            }else {
                Glide.with(context).load(R.drawable.vector_no_wifi_icon).centerCrop().into(holder.activityImage);
            }
            System.out.println("===ativities Icon===== : "+historyDto_offlineObj.getIcon_url());
        }else {
            if (historyDto_offlineObj.getActivity().equalsIgnoreCase("start")){   // for start travel log will come (get the start activity from history and show it)
                holder.activity_name_TV.setText("Start");   // getting the activity name for start button
                holder.submitted_by_LL.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.start_icon_new).centerCrop().into(holder.activityImage);
                System.out.println("===start Icon===== : "+historyDto_offlineObj.getIcon_url());
            }else {
                holder.activity_name_TV.setText("Stop");    // getting the activity name for stop button
                holder.submitted_by_LL.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.stop_icon_new).centerCrop().into(holder.activityImage);
                System.out.println("===stop Icon===== : "+historyDto_offlineObj.getIcon_url());
            }
        }

        // This runs last, so network state alone sets the final visibility of the submitted-by
        // section, overriding the hiding done for start and stop rows.
        if (CommonMethods.isNetworkAvailable(context)){
            holder.submitted_by_LL.setVisibility(View.VISIBLE);
        } else {
            holder.submitted_by_LL.setVisibility(View.GONE);
        }
        return convertView;
    }

}
