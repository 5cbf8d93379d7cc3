/*
 * Shows a list of dashboard cards in a RecyclerView, one for each CornSeedFQRDashboardTITLELISTDTO
 * in a list that the caller owns and the adapter uses directly. onCreateViewHolder inflates
 * R.layout.fqr_dashboard_details, and DataObjectHolder looks up the card's views once.
 * onBindViewHolder then fills in the title, a day count, a background colour chosen from the
 * item's colour code, and up to five detail rows parsed from one delimited string. Each card also
 * has a hidden section that the holder's arrow buttons expand and collapse; that state lives only
 * in view visibility and is reset on every bind. addItem and deleteItem change the shared list
 * first and then notify the RecyclerView, so its item count matches getItemCount.
 */
package com.cyvelix.asd.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedFQRDashboardTITLELISTDTO;

import java.util.ArrayList;

/**
 * Row position n always binds mDataset.get(n), so every change to the list must be followed by the
 * matching notify call, or the RecyclerView will bind stale positions.
 */
public class FQRDashboardRecyclerViewAdapter extends RecyclerView.Adapter<FQRDashboardRecyclerViewAdapter.DataObjectHolder>  implements
        View.OnClickListener {
    /**
     * Tag for the holder constructor's Log.i call; it is static so that the static nested holder
     * class can read it.
     */
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * This is the same list object the constructor received, not a copy. addItem and deleteItem
     * change it in place, and changes the caller makes to it show up here too, so they also need a
     * notify call.
     */
    private ArrayList<CornSeedFQRDashboardTITLELISTDTO> mDataset;
    /**
     * Static, so one listener is shared by every instance of this adapter; a later
     * setOnItemClickListener call on any instance replaces it for all of them.
     */
    private static MyClickListener myClickListener;
    public boolean show_hide = false;
    /**
     * Holds direct references to every view a card needs, found once per inflated card, so
     * rebinding a recycled card searches no view tree. Because the class is static it keeps no
     * reference to the adapter, and the expand and collapse listeners below use only the holder's
     * own fields.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView textView10;
        TextView textView11;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        TextView textView9;
        TextView title_TV;
        TextView no_of_days_TV;
        TextView previous_crop_TV;
        TextView mts_TV;
        TextView other_crops_TV;
        TextView slit_field_value_TV;
        TextView no_value_TV;
        TextView irrigation_value_TV;
        TextView yes_value_TV;
        TextView soil_value_TV;
        TextView sandy_value_TV;
        TextView  Soil_soil_value_TV;
        TextView sandy_sandy_value_TV;
        TextView slit_field_value_mts_TV;
        TextView irrigation_value_TV_mts_TV;
        TextView soil_value_TV_mts_TV;

        TextView Soil_soil_value_TV_mts_TV;
        LinearLayout title_background_color_code_LL;

        ImageView LL_first_layout_icon;
        ImageView LL_second_layout_icon;
        ImageView LL_third_layout_icon;
        ImageView LL_fourth_layout_icon;
        ImageView LL_fifth_layout_icon;
        LinearLayout  LL_first_layout;
        LinearLayout LL_second_layout;
        LinearLayout LL_third_layout;
        LinearLayout LL_fourth_layout;
        LinearLayout LL_fifth_layout;

        ImageView qc_gps_icon;
        ImageView gps_icon;
        TextView label;
        TextView dateTime;

        ImageView down_arrow;
        ImageView up_arrow;
        LinearLayout hided_layout;
        LinearLayout down_arrow_layout;
        LinearLayout up_arrow_layout;



        /**
         * Each id looked up here must exist in R.layout.fqr_dashboard_details. findViewById
         * returns null for a missing id, and the setOnClickListener calls below would then throw a
         * NullPointerException while the card is being created.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);

            title_background_color_code_LL=(LinearLayout)itemView.findViewById(R.id.title_background_color_code_LL);
            title_TV=(TextView)itemView.findViewById(R.id.title_TV);
            no_of_days_TV=(TextView)itemView.findViewById(R.id.no_of_days_TV);
            previous_crop_TV=(TextView)itemView.findViewById(R.id.previous_crop_TV);
            mts_TV=(TextView)itemView.findViewById(R.id.mts_TV);
            other_crops_TV=(TextView)itemView.findViewById(R.id.other_crops_TV);
            slit_field_value_TV=(TextView)itemView.findViewById(R.id.slit_field_value_TV);
            no_value_TV=(TextView)itemView.findViewById(R.id.no_value_TV);
            irrigation_value_TV=(TextView)itemView.findViewById(R.id.irrigation_value_TV);
            yes_value_TV=(TextView)itemView.findViewById(R.id.yes_value_TV);
            soil_value_TV=(TextView)itemView.findViewById(R.id.soil_value_TV);
            sandy_value_TV=(TextView)itemView.findViewById(R.id.sandy_value_TV);
            Soil_soil_value_TV=(TextView)itemView.findViewById(R.id.Soil_soil_value_TV);
            sandy_sandy_value_TV=(TextView)itemView.findViewById(R.id.sandy_sandy_value_TV);
            slit_field_value_mts_TV=(TextView)itemView.findViewById(R.id.slit_field_value_mts_TV);
            irrigation_value_TV_mts_TV=(TextView)itemView.findViewById(R.id.irrigation_value_TV_mts_TV);
            soil_value_TV_mts_TV=(TextView)itemView.findViewById(R.id.soil_value_TV_mts_TV);
            Soil_soil_value_TV_mts_TV=(TextView)itemView.findViewById(R.id.Soil_soil_value_TV_mts_TV);


            // Icon and container for each of the five detail rows; onBindViewHolder fills row n
            // from the n-th comma-separated group of the item's value string.
            LL_first_layout_icon=(ImageView)itemView.findViewById(R.id.LL_first_layout_icon);
            LL_second_layout_icon=(ImageView)itemView.findViewById(R.id.LL_second_layout_icon);
            LL_third_layout_icon=(ImageView)itemView.findViewById(R.id.LL_third_layout_icon);
            LL_fourth_layout_icon=(ImageView)itemView.findViewById(R.id.LL_fourth_layout_icon);
            LL_fifth_layout_icon=(ImageView)itemView.findViewById(R.id.LL_fifth_layout_icon);
            LL_first_layout=(LinearLayout)itemView.findViewById(R.id.LL_first_layout);
            LL_second_layout=(LinearLayout)itemView.findViewById(R.id.LL_second_layout);
            LL_third_layout=(LinearLayout)itemView.findViewById(R.id.LL_third_layout);
            LL_fourth_layout=(LinearLayout)itemView.findViewById(R.id.LL_fourth_layout);
            LL_fifth_layout=(LinearLayout)itemView.findViewById(R.id.LL_fifth_layout);

            qc_gps_icon=(ImageView) itemView.findViewById(R.id.qc_gps_icon);
            gps_icon=(ImageView) itemView.findViewById(R.id.gps_icon);
            // These two views are found by the layout ids textView and textView2, so renaming
            // those ids in the layout means changing this lookup too.
            label = (TextView) itemView.findViewById(R.id.textView);
            dateTime = (TextView) itemView.findViewById(R.id.textView2);

            // Only the two arrow containers get click listeners below; the arrow images themselves
            // get none here.
            down_arrow = (ImageView) itemView.findViewById(R.id.down_arrow);
            up_arrow = (ImageView) itemView.findViewById(R.id.up_arrow);
            hided_layout = (LinearLayout) itemView.findViewById(R.id.hided_layout);

            down_arrow_layout = (LinearLayout) itemView.findViewById(R.id.down_arrow_layout);
            up_arrow_layout = (LinearLayout) itemView.findViewById(R.id.up_arrow_layout);

            Log.i(LOG_TAG, "Adding Listener");

            // Expanded or collapsed state is kept only in these views' visibility, not in the data
            // item. Binding resets a holder reused for another position to collapsed.
            down_arrow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                            // Expand: replace the down arrow with the up arrow and show
                            // hided_layout. No notify call is made, so the RecyclerView does not
                            // rebind the card and it simply grows in place.
                            up_arrow_layout.setVisibility(view.VISIBLE);
                            down_arrow_layout.setVisibility(view.GONE);
                            hided_layout.setVisibility(view.VISIBLE);
                }
            });

            up_arrow_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                            // Collapse: the exact reverse of the expand listener, so after any
                            // click exactly one of the two arrow containers is visible.
                            up_arrow_layout.setVisibility(view.GONE);
                            down_arrow_layout.setVisibility(view.VISIBLE);
                            hided_layout.setVisibility(view.GONE);

                }
            });


        }


    }

    /**
     * Writes the static field through this, so the call has the same effect whichever adapter
     * instance it is made on.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * The list must not be null, because getItemCount calls size() on it.
     */
    public FQRDashboardRecyclerViewAdapter(ArrayList<CornSeedFQRDashboardTITLELISTDTO> myDataset) {
        mDataset = myDataset;
    }

    @Override
    public FQRDashboardRecyclerViewAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        // attachToRoot is false: the parent supplies the card's layout params, and the
        // RecyclerView attaches the view itself when it places the row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fqr_dashboard_details, parent, false);

        // The holder is also kept in dataObjectHolder, which therefore always refers to the most
        // recently created holder, not to the one being bound.
        dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }
    DataObjectHolder dataObjectHolder;

    /**
     * Fills a holder that may be recycled with the data of mDataset.get(position). Views this
     * method sets on every call are reset for the new item. Views it sets only in some branches
     * keep their previous values in the other branches, as noted below.
     */
    @Override
    public void onBindViewHolder(FQRDashboardRecyclerViewAdapter.DataObjectHolder holder, int position) {

        holder.title_TV.setText(mDataset.get(position).getTitle());
        // Because this runs on every bind, a card the user expanded shows collapsed again after it
        // scrolls off screen and is bound back.
        holder.up_arrow_layout.setVisibility(View.GONE);
        holder.down_arrow_layout.setVisibility(View.VISIBLE);
        holder.hided_layout.setVisibility(View.GONE);
        // The count gets a " D" suffix, so a value of 12 shows as "12 D".
        holder.no_of_days_TV.setText(mDataset.get(position).getNo_of_Days()+ " D");
        // Colour codes match case-insensitively, so "Green" and "GREEN" both pick the green shade;
        // "red" maps to the pink shade and "grey" to the hash shade. Any other value sets no
        // background, leaving whatever the layout or this holder's previous item set.
        if (mDataset.get(position).getColourcode().equalsIgnoreCase("green")) {
            holder.title_background_color_code_LL.setBackgroundResource(R.color.fqr_dboard_green_light_color);
            holder.no_of_days_TV.setBackgroundResource(R.color.fqr_dboard_green_light_color);
        }
        else if (mDataset.get(position).getColourcode().equalsIgnoreCase("red")) {
            holder.title_background_color_code_LL.setBackgroundResource(R.color.fqr_dboard_pink_light_color);
            holder.no_of_days_TV.setBackgroundResource(R.color.fqr_dboard_pink_light_color);
        }
        else if (mDataset.get(position).getColourcode().equalsIgnoreCase("grey")) {
            holder.title_background_color_code_LL.setBackgroundResource(R.color.fqr_dboard_hash_light_color);
            holder.no_of_days_TV.setBackgroundResource(R.color.fqr_dboard_hash_light_color);
        }
        else if (mDataset.get(position).getColourcode().equalsIgnoreCase("orange")) {
            holder.title_background_color_code_LL.setBackgroundResource(R.color.fqr_dboard_orange_light_color);
            holder.no_of_days_TV.setBackgroundResource(R.color.fqr_dboard_orange_light_color);
        }

            System.out.println("___________position_______ : "+position);
        // Comma-separated groups, each of the form flag#value#mts#extra, filling up to five rows
        String[] result_array = mDataset.get(position).getList_of_values().split(",");
            // Only groups 0 to 4 are drawn; a sixth group and beyond are read but ignored. All
            // rows are hidden first, and only rows that have a group are shown again.
            holder.LL_first_layout.setVisibility(View.GONE);
            holder.LL_second_layout.setVisibility(View.GONE);
            holder.LL_third_layout.setVisibility(View.GONE);
            holder.LL_fourth_layout.setVisibility(View.GONE);
            holder.LL_fifth_layout.setVisibility(View.GONE);
            // Worked example: "green#Maize#10#Wheat, red#Yes" splits into two groups, so rows one
            // and two are shown. Row one gets the green flag, previous_crop_TV "Maize", mts_TV
            // "10" and other_crops_TV "Wheat". Row two gets the pink flag and slit_field_value_TV
            // "Yes". An empty value string still splits into one empty group, which shows row one
            // with the empty-flag icon. split(",") drops trailing empty groups, so four groups
            // followed by ",," show four rows, while an empty group in the middle still counts as
            // a row.
            for (int i = 0; i < result_array.length; i++) {
                String every_group = result_array[i];
                // Trimming lets groups be separated by ", " as well as ","; without it the flag "
                // red" would match no case.
                every_group = every_group.trim();
                // All five branches parse their group the same way and differ only in the icon and
                // the three text views they write.
                if(i == 0)
                {
                    holder.LL_first_layout.setVisibility(View.VISIBLE);
                    // Trailing empty parts are kept by split, so "red#Yes##" clears the mts and
                    // extra fields. A leading empty part is kept, so "#Maize" selects the
                    // empty-flag icon.
                    String[] result_array1 = every_group.split("#", -1);
                    // Part index j picks the target: 0 is the flag, and 1 to 3 are texts; parts
                    // from index 4 on are trimmed and skipped. A group with fewer than four parts
                    // writes fewer views, and the views it does not write keep their text from the
                    // last item this holder showed.
                    for(int j = 0; j<result_array1.length; j++) {
                        String every_data = result_array1[j];
                        every_data = every_data.trim();
                        if(j == 0)
                        {
                            // Flags are compared after trimming and without regard to case: green
                            // gives green_flag, empty gives gray_flag_empty, grey gives gray_flag,
                            // red gives pink_flag and no gives pink_close. A flag matching none of
                            // these leaves the icon as it was.
                            if ("green".equalsIgnoreCase(every_data)) {
                                holder.LL_first_layout_icon.setImageResource(R.drawable.green_flag);
                            }
                            else if ("".equalsIgnoreCase(every_data)) {
                                holder.LL_first_layout_icon.setImageResource(R.drawable.gray_flag_empty);
                            }
                            else if ("grey".equalsIgnoreCase(every_data)) {
                                holder.LL_first_layout_icon.setImageResource(R.drawable.gray_flag);
                            }
                            else if ("red".equalsIgnoreCase(every_data)) {
                                holder.LL_first_layout_icon.setImageResource(R.drawable.pink_flag);
                            }
                            else if ("No".equalsIgnoreCase(every_data)) {
                                holder.LL_first_layout_icon.setImageResource(R.drawable.pink_close);
                            }

                        }
                        else if(j == 1)
                        {
                            holder.previous_crop_TV.setText(every_data);
                        }
                        else if(j == 2)
                        {
                                holder.mts_TV.setText(every_data);
                        }
                        else if(j == 3)
                        {
                            holder.other_crops_TV.setText(every_data);
                        }
                    }
                }
                else if(i == 1)
                {
                    // Second group: its text parts go to slit_field_value_TV,
                    // slit_field_value_mts_TV and no_value_TV, in that order.
                    holder.LL_second_layout.setVisibility(View.VISIBLE);
                    String[] result_array1 = every_group.split("#", -1);
                    for(int j = 0; j<result_array1.length; j++) {
                        String every_data = result_array1[j];
                        every_data = every_data.trim();
                        if(j == 0)
                        {
                            if ("green".equalsIgnoreCase(every_data)) {
                                holder.LL_second_layout_icon.setImageResource(R.drawable.green_flag);
                            }
                            else if ("".equalsIgnoreCase(every_data)) {
                                holder.LL_second_layout_icon.setImageResource(R.drawable.gray_flag_empty);
                            }
                            else if ("grey".equalsIgnoreCase(every_data)) {
                                holder.LL_second_layout_icon.setImageResource(R.drawable.gray_flag);
                            }
                            else if ("red".equalsIgnoreCase(every_data)) {
                                holder.LL_second_layout_icon.setImageResource(R.drawable.pink_flag);
                            }
                            else if ("No".equalsIgnoreCase(every_data)) {
                                holder.LL_second_layout_icon.setImageResource(R.drawable.pink_close);
                            }
                        }
                        else if(j == 1)
                        {
                            holder.slit_field_value_TV.setText(every_data);
                        }
                        else if(j == 2)
                        {
                                holder.slit_field_value_mts_TV.setText(every_data);
                        }
                        else if(j == 3)
                        {
                            holder.no_value_TV.setText(every_data);
                        }
                    }
                }
                else if(i ==2)
                {
                    // Third group: its text parts go to irrigation_value_TV,
                    // irrigation_value_TV_mts_TV and yes_value_TV, in that order.
                    holder.LL_third_layout.setVisibility(View.VISIBLE);
                    String[] result_array1 = every_group.split("#", -1);
                    for(int j = 0; j<result_array1.length; j++) {
                        String every_data = result_array1[j];
                        every_data = every_data.trim();
                        if(j == 0)
                        {
                            if ("green".equalsIgnoreCase(every_data)) {
                                holder.LL_third_layout_icon.setImageResource(R.drawable.green_flag);
                            }
                            else if ("".equalsIgnoreCase(every_data)) {
                                holder.LL_third_layout_icon.setImageResource(R.drawable.gray_flag_empty);
                            }
                            else if ("grey".equalsIgnoreCase(every_data)) {
                                holder.LL_third_layout_icon.setImageResource(R.drawable.gray_flag);
                            }
                            else if ("red".equalsIgnoreCase(every_data)) {
                                holder.LL_third_layout_icon.setImageResource(R.drawable.pink_flag);
                            }
                            else if ("No".equalsIgnoreCase(every_data)) {
                                holder.LL_third_layout_icon.setImageResource(R.drawable.pink_close);
                            }
                        }
                        else if(j == 1)
                        {
                            holder.irrigation_value_TV.setText(every_data);
                        }
                        else if(j == 2)
                        {
                                holder.irrigation_value_TV_mts_TV.setText(every_data);
                        }
                        else if(j == 3)
                        {
                            holder.yes_value_TV.setText(every_data);
                        }
                    }
                }
                else if(i == 3)
                {
                    // Fourth group: its text parts go to soil_value_TV, soil_value_TV_mts_TV and
                    // sandy_value_TV, in that order.
                    holder.LL_fourth_layout.setVisibility(View.VISIBLE);
                    String[] result_array1 = every_group.split("#", -1);
                    for(int j = 0; j<result_array1.length; j++) {
                        String every_data = result_array1[j];
                        every_data = every_data.trim();
                        if(j == 0)
                        {
                            if ("green".equalsIgnoreCase(every_data)) {
                                holder.LL_fourth_layout_icon.setImageResource(R.drawable.green_flag);
                            }
                            else if ("".equalsIgnoreCase(every_data)) {
                                holder.LL_fourth_layout_icon.setImageResource(R.drawable.gray_flag_empty);
                            }
                            else if ("grey".equalsIgnoreCase(every_data)) {
                                holder.LL_fourth_layout_icon.setImageResource(R.drawable.gray_flag);
                            }
                            else if ("red".equalsIgnoreCase(every_data)) {
                                holder.LL_fourth_layout_icon.setImageResource(R.drawable.pink_flag);
                            }
                            else if ("No".equalsIgnoreCase(every_data)) {
                                holder.LL_fourth_layout_icon.setImageResource(R.drawable.pink_close);
                            }
                        }
                        else if(j == 1)
                        {
                            holder.soil_value_TV.setText(every_data);
                        }
                        else if(j == 2)
                        {
                                holder.soil_value_TV_mts_TV.setText(every_data);
                        }
                        else if(j == 3)
                        {
                            holder.sandy_value_TV.setText(every_data);
                        }
                    }
                }
                else if(i ==4)
                {
                    // Fifth group: its text parts go to Soil_soil_value_TV,
                    // Soil_soil_value_TV_mts_TV and sandy_sandy_value_TV, in that order.
                    holder.LL_fifth_layout.setVisibility(View.VISIBLE);
                    String[] result_array1 = every_group.split("#", -1);
                    for(int j = 0; j<result_array1.length; j++) {
                        String every_data = result_array1[j];
                        every_data = every_data.trim();
                        if(j == 0)
                        {
                            if ("green".equalsIgnoreCase(every_data)) {
                                holder.LL_fifth_layout_icon.setImageResource(R.drawable.green_flag);
                            }
                            else if ("".equalsIgnoreCase(every_data)) {
                                holder.LL_fifth_layout_icon.setImageResource(R.drawable.gray_flag_empty);
                            }
                            else if ("grey".equalsIgnoreCase(every_data)) {
                                holder.LL_fifth_layout_icon.setImageResource(R.drawable.gray_flag);
                            }
                            else if ("red".equalsIgnoreCase(every_data)) {
                                holder.LL_fifth_layout_icon.setImageResource(R.drawable.pink_flag);
                            }
                            else if ("No".equalsIgnoreCase(every_data)) {
                                holder.LL_fifth_layout_icon.setImageResource(R.drawable.pink_close);
                            }

                        }
                        else if(j == 1)
                        {
                            holder.Soil_soil_value_TV.setText(every_data);
                        }
                        else if(j == 2)
                        {
                                holder.Soil_soil_value_TV_mts_TV.setText(every_data);
                        }
                        else if(j == 3)
                        {
                            holder.sandy_sandy_value_TV.setText(every_data);
                        }
                    }
                }


            }

    }

    /**
     * index must be from 0 to size inclusive, or ArrayList.add throws IndexOutOfBoundsException
     * before any notify call. The list is changed first, so that when the RecyclerView reacts to
     * notifyItemInserted, getItemCount already counts the new item; items after index move up one
     * position.
     */
    public void addItem(CornSeedFQRDashboardTITLELISTDTO dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be from 0 to size minus one. Removing the item before calling notifyItemRemoved
     * keeps getItemCount and the RecyclerView's count in step; items after index move down one
     * position.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list as it is now, so it also counts changes the caller made to the
        // list directly, even before any notify call.
        return mDataset.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callback type for item clicks, taking the row position and the clicked view;
     * setOnItemClickListener stores it in the static field.
     */
    public interface MyClickListener {

        public void onItemClick(int position, View v);

    }
}
