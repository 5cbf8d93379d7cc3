/*
 * Shows history cards in an ArrayAdapter list and filters them by free text. The constructor
 * passes the caller's list to ArrayAdapter as its backing list and copies its contents into
 * tempList. getFilter clears that same backing list, refills it from tempList and then notifies
 * the adapter. getView reuses rows through a ViewHolder kept in each row's tag, resets per-row
 * visibility on every bind, and picks the icon and title from the activity key. Both getView and
 * getFilter write day, date and month from the updated date back into each DTO, so binding and
 * filtering change the cards themselves.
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

import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.DashboardsVisibilitiesDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.DashboardsStatusDTO;
import com.cyvelix.asd.dto.responedto.HistoryCardsDto;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

public class FQR_History_CardListAdapter extends ArrayAdapter<HistoryCardsDto> {

    /**
     * Snapshot of every card, taken once in the constructor. getFilter searches it and refills
     * from it, so cards added to the backing list afterwards never appear after a filter.
     */
    private ArrayList<HistoryCardsDto> tempList = new ArrayList<>();
    private Context context;
    private Typeface robotoMediumFont,robotoLightFont;
    private LayoutInflater inflater;
    /**
     * This is the same object handed to super, so clearing or adding to it changes what getItem
     * and getCount return.
     */
    private ArrayList<HistoryCardsDto> completedcardDtoArrayList;
    /**
     * Holds the result of the last dashboard-status query made while binding a partner-visit card.
     * It persists across binds, like dashboardsStatusDTO below.
     */
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * Starts as a default instance and keeps the last entry read. If a later query returns no
     * rows, the company-id check runs against this default or against the entry kept from an
     * earlier bind.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    public FQR_History_CardListAdapter(Context context, int resource, ArrayList<HistoryCardsDto> completedcardDtoArrayList) {
        super(context, resource, completedcardDtoArrayList);
        this.context = context;
        this.completedcardDtoArrayList = completedcardDtoArrayList;
        tempList.addAll(completedcardDtoArrayList);
        this.inflater = LayoutInflater.from(this.context);
        // The typefaces are created once per adapter and shared by every row, not loaded on each
        // bind.
        robotoLightFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf");
        robotoMediumFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Medium.ttf");
    }
    /**
     * Builds or recycles a row, then rebinds every field from the card at position. Each bind
     * resets view state, because a recycled row may still show another card's layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Inflation, view lookups and typeface setup happen only for a fresh row. The holder is
        // stored in the tag so recycled rows skip findViewById. Inflating with a null parent means
        // the layout root's own layout params are not applied.
        if(convertView==null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.card_listitem_example,null);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.activityType = (TextView) view.findViewById(R.id.activity_type);
            holder.activityType.setTypeface(robotoMediumFont);
            holder.village = (TextView) view.findViewById(R.id.village);
            holder.fqr_layout = (LinearLayout) view.findViewById(R.id.fqr_layout);
            holder.crop_type = (TextView) view.findViewById(R.id.crop_type);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.day = (TextView) view.findViewById(R.id.day);
            holder.month = (TextView) view.findViewById(R.id.month);
            holder.product = (TextView) view.findViewById(R.id.product_name);
            holder.created_by = (TextView) view.findViewById(R.id.managerTV);
            holder.channel_partner_name = (TextView)view.findViewById(R.id.channelPartnerName);
            holder.grower_name = (TextView)view.findViewById(R.id.growerName);
            holder.cardLL = (LinearLayout)view.findViewById(R.id.cardLL);
            holder.date.setTypeface(robotoLightFont);
            holder.crop_type.setTypeface(robotoLightFont);
            holder.village.setTypeface(robotoLightFont);
            holder.day.setTypeface(robotoMediumFont);
            holder.month.setTypeface(robotoMediumFont);
            holder.product.setTypeface(robotoLightFont);
            holder.created_by.setTypeface(robotoLightFont);
            holder.grower_name.setTypeface(robotoLightFont);
            holder.channel_partner_name.setTypeface(robotoLightFont);
            holder.circleIV = (ImageView)view.findViewById(R.id.circleIV);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // These four views are reset to the default layout because a PARTNER_VISIT bind swaps
        // them. Without the reset, a recycled row would keep that swap for other activity types.
        holder.product.setVisibility(View.VISIBLE);
        holder.crop_type.setVisibility(View.VISIBLE);
        holder.channel_partner_name.setVisibility(View.GONE);
        holder.grower_name.setVisibility(View.GONE);
        HistoryCardsDto historyCardsDto = getItem(position);
        holder.crop_type.setText(historyCardsDto.getCropName());
        holder.village.setText(historyCardsDto.getVillageName());

        try
        {
            // The village counts as missing when it is empty or the literal text "null", in any
            // case. A null value throws and is caught, so the row keeps whatever village
            // visibility it had before.
            String villageName = historyCardsDto.getVillageName();
            if (!villageName.equalsIgnoreCase("null") &&   !villageName.equalsIgnoreCase("") && !villageName.isEmpty())
            {
                holder.village.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.village.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Same rule for the name that controls fqr_layout. Empty or "null" hides it, and a
            // null value leaves the recycled visibility unchanged.
            String fqrName = historyCardsDto.getFqrName();
            if(!fqrName.equalsIgnoreCase("") && !fqrName.equalsIgnoreCase("null")  && !fqrName.isEmpty())
            {
                holder.fqr_layout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.fqr_layout.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        holder.product.setText(historyCardsDto.getProductName());
        // These two views are visible only for PARTNER_VISIT cards. They show the name and the
        // channel partner respectively.
        holder.channel_partner_name.setText(historyCardsDto.getFqrName());
        System.out.println("*************historyCardsDto.getFqrName() : "+historyCardsDto.getFqrName());
        holder.grower_name.setText(historyCardsDto.getChannelPartner());
        System.out.println("*************historyCardsDto.getChannelPartner() : "+historyCardsDto.getChannelPartner());
        // The concatenation turns a null creator into the text "null".
        holder.created_by.setText("" + historyCardsDto.getPlanCreatedBy());
        // The result of getDate is read as day, date and month at indexes 0, 1 and 2. Writing them
        // back into the DTO is what lets getFilter match on day, date and month. getFilter writes
        // the same values itself for cards that were never bound.
        String[] date = CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
        historyCardsDto.setDay(date[0].toUpperCase());
        historyCardsDto.setDate(date[1]);
        historyCardsDto.setMonth(date[2]);
        holder.day.setText(historyCardsDto.getDay());
        holder.date.setText(historyCardsDto.getDate());
        holder.month.setText(historyCardsDto.getMonth());
        System.out.println("======*********(historyCardsDto.getActivity_keyvalue() : "+historyCardsDto.getActivity_keyvalue());
        // The icon is cleared first, so a card whose key matches none of the branches shows no
        // icon instead of one left over from a recycled row.
        holder.imageView.setImageDrawable(null);
        holder.activityType.setText(historyCardsDto.getActivity());
        try
        {
            if (historyCardsDto.getActivity_keyvalue().equalsIgnoreCase("start"))
            {
                holder.imageView.setImageResource(R.drawable.start_icon_new);
                holder.activityType.setText(historyCardsDto.getActivity());
            }
            else if (historyCardsDto.getActivity_keyvalue().equalsIgnoreCase("stop"))
            {
                holder.imageView.setImageResource(R.drawable.stop_icon_new);
                holder.activityType.setText(historyCardsDto.getActivity());
            }
            else
            {
                // Unlike start and stop, these keys match case-sensitively. An unlisted or null
                // key keeps the icon and activity text reset above. A null key throws and is
                // caught.
                switch (historyCardsDto.getActivity_keyvalue()) {
                    case "FARM_AND_HOME_VISIT":
                        holder.imageView.setImageResource(R.drawable.fhv_pending_new_icon);
                        holder.activityType.setText(historyCardsDto.getActivity());
                        break;
                    case "FARMER_GROUP_MEETING":
                        holder.imageView.setImageResource(R.drawable.fgm_pending_new_icon);
                        holder.activityType.setText(historyCardsDto.getActivity());
                        break;
                    case "MASS_CAMPAIGN":
                        holder.imageView.setImageResource(R.drawable.mc_pending_new_icon);
                        holder.activityType.setText(historyCardsDto.getActivity());
                        break;
                    case "DEMONSTRATIONS":
                        holder.imageView.setImageResource(R.drawable.demo_pending_new_icon);
                        holder.activityType.setText(historyCardsDto.getActivity());
                        break;
                    case "PARTNER_VISIT":
                        // Partner visits show the two name views in place of product and crop.
                        holder.channel_partner_name.setVisibility(View.VISIBLE);
                        holder.grower_name.setVisibility(View.VISIBLE);
                        holder.product.setVisibility(View.GONE);
                        holder.crop_type.setVisibility(View.GONE);
                        try {
                            String villageValue = historyCardsDto.getVillageName();
                            String FqrValue = historyCardsDto.getFqrName();

                            // The constant-first comparisons tolerate null, but a null value does
                            // not count as missing here. For example, a null village with a
                            // non-empty name takes the else branch.
                            if ("null".equalsIgnoreCase(villageValue) ||
                                    "".equalsIgnoreCase(villageValue) ||
                                    "null".equalsIgnoreCase(FqrValue) ||
                                    "".equalsIgnoreCase(FqrValue)) {
                                holder.imageView.setImageResource(R.drawable.pv_pending_new_icon);
                                // Queries the status table on each such bind. Only the last entry
                                // is used after the loop below.
                                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                                // Keeps the last status entry
                                for (int i=0;i<dashboardsStatusDTOArrayList.size();i++)
                                {
                                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                                }
                                // The title is chosen from the login company id of that last
                                // entry.
                                if("210".equalsIgnoreCase(dashboardsStatusDTO.getLogin_company_id()))
                                {
                                    holder.activityType.setText("Krishak 2.0");
                                }else {
                                    holder.activityType.setText("Profile");
                                }
                            } else {
                                // Forces the village visible even when the earlier check hid it.
                                holder.village.setVisibility(View.VISIBLE);
                                holder.imageView.setImageResource(R.drawable.pv_pending_new_icon);
                                holder.activityType.setText(historyCardsDto.getActivity());
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Adhoc cards, matched case-insensitively against the string resource, get the blue arrow
        // circle. All other cards get the white one.
        if (historyCardsDto.getActivitycard_type().equalsIgnoreCase(context.getString(R.string.adhoc))){
            holder.circleIV.setBackgroundResource(R.drawable.circle_blue_right_arrow);
        }else {
            holder.circleIV.setBackgroundResource(R.drawable.white_circle_arrow);
        }

        historyCardsDto.getStatus().equalsIgnoreCase(context.getString(R.string.submitted));

        return view;
    }

    /**
     * Filters in place rather than through Filterable: the backing list is cleared, then refilled
     * from tempList. Fields and searchText are both lowercased, so case is ignored. An empty query
     * restores every card. A null query throws after clear() and is caught, leaving the list empty
     * and unnotified.
     */
    public void getFilter(String searchText,TextView nocardsfound) {
        try {
            completedcardDtoArrayList.clear();
            if (searchText.equals("")) {
                completedcardDtoArrayList.addAll(tempList);
            } else {
                // Day, date and month are recomputed here because cards that were never bound in
                // getView do not have them yet. If getDate fails, the card keeps its previous
                // values.
                for (HistoryCardsDto historyCardsDto : tempList) {

                    try {
                        String[] date = CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
                        historyCardsDto.setDay(date[0].toUpperCase());
                        historyCardsDto.setDate(date[1]);
                        historyCardsDto.setMonth(date[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Joins date and month so a query spanning both can match. For example, date
                    // "12" and month "Jun" give "12 Jun", which contains "12 jun" once lowercased.
                    // If only the month passes CommonMethods.stringValidation, the result starts
                    // with a space.
                    String monthDate="";
                    if(CommonMethods.stringValidation(historyCardsDto.getDate()))
                        monthDate =monthDate+historyCardsDto.getDate();
                    if(CommonMethods.stringValidation(historyCardsDto.getMonth()))
                        monthDate =monthDate+" "+historyCardsDto.getMonth();

                    if (ContainsCheck(historyCardsDto.getActivity(),searchText)||
                            ContainsCheck(historyCardsDto.getVillageName(),searchText)||
                            ContainsCheck(historyCardsDto.getCropName(),searchText)||
                            ContainsCheck(historyCardsDto.getProductName(),searchText)||
                            ContainsCheck(historyCardsDto.getChannelPartner(),searchText)||
                            ContainsCheck(historyCardsDto.getDay(),searchText) ||
                            ContainsCheck(historyCardsDto.getDate(),searchText) ||
                            ContainsCheck(historyCardsDto.getMonth(),searchText) ||
                            ContainsCheck(historyCardsDto.getPlanCreatedBy(),searchText) ||
                            ContainsCheck(monthDate,searchText)) {
                        completedcardDtoArrayList.add(historyCardsDto);

                    }
                }
            }

            // The caller's empty-state view is shown only when no card matched.
            if(completedcardDtoArrayList.size()>0)
                nocardsfound.setVisibility(View.GONE);
            else
                nocardsfound.setVisibility(View.VISIBLE);
            // Needed because the backing list was changed directly rather than through
            // ArrayAdapter's own add or clear.
            notifyDataSetChanged();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Performs a case-insensitive substring test. For example, "Mass Campaign" with query "camp"
     * becomes "mass campaign".contains("camp"), which is true. It returns false when result fails
     * CommonMethods.stringValidation or when anything throws, such as a null query.
     */
    private boolean ContainsCheck(String result, String query) {
        try {
            if (CommonMethods.stringValidation(result)) {
                result = result.toLowerCase();
                return result.contains(query.toLowerCase());
            } else {
                return  false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return  false;
        }
    }
    /**
     * Caches one row's child views so a recycled row can be rebound without looking them up again.
     */
    private static class ViewHolder {
        TextView created_by;
        ImageView imageView, circleIV;
        TextView activityType;
        TextView crop_type;
        TextView village;
        TextView product;
        TextView day;
        TextView date;
        TextView month;
        LinearLayout cardLL;
        LinearLayout fqr_layout;
        TextView channel_partner_name,grower_name;
    }
}
