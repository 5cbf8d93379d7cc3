/*
 * Shows completed history cards in a list. Each row is built from one HistoryCardsDto and shows an
 * activity icon and label, village, crop, product, creator and a day/date/month block. The list
 * given to the constructor is the live list the adapter reads. tempList holds the same DTO objects
 * as they were at construction, so getFilter can clear the live list and refill it from tempList
 * without losing cards. getView and getFilter both write day, date and month back into these
 * shared DTOs, so search sees the same text the rows show.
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

public class CompletedCardListAdapter extends ArrayAdapter<HistoryCardsDto> {
    private Context context;
    private LayoutInflater inflater;
    private Typeface robotoLightFont, robotoMediumFont;
    private ArrayList<HistoryCardsDto> completedcardDtoArrayList;
    /**
     * All cards taken in the constructor. getFilter searches this list and refills the live list
     * from it, so cards added to the live list later are never found or restored by a filter.
     */
    private ArrayList<HistoryCardsDto> tempList = new ArrayList<HistoryCardsDto>();
    /**
     * Filled from the database only in the PARTNER_VISIT branch of getView. Because it is a field,
     * its last contents stay between calls.
     */
    ArrayList<DashboardsStatusDTO> dashboardsStatusDTOArrayList = new ArrayList<>();
    /**
     * Holds the last row of that list. It starts as an empty object, and that empty object is what
     * the company id check sees before any row has been loaded.
     */
    DashboardsStatusDTO dashboardsStatusDTO = new DashboardsStatusDTO();
    public CompletedCardListAdapter(Context context, int resource, ArrayList<HistoryCardsDto> completedcardDtoArrayList) {
        // Passing completedcardDtoArrayList to super makes it the list ArrayAdapter reads from.
        // Clearing or adding to it in getFilter therefore changes what getItem and getCount
        // return.
        super(context, resource, completedcardDtoArrayList);

        this.context = context;
        this.completedcardDtoArrayList = completedcardDtoArrayList;
        this.tempList.addAll(completedcardDtoArrayList);

        this.inflater = LayoutInflater.from(this.context);

        // Fonts are read from assets once here and shared by every row.
        robotoLightFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf");
        robotoMediumFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Medium.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, its views are looked up and its fonts are set only once. The
        // holder is stored as the view's tag so that recycled rows skip findViewById and font
        // setup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.card_list_item, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.activityType = (TextView) convertView
                    .findViewById(R.id.activity_type);
            holder.activityType.setTypeface(robotoMediumFont);

            holder.village = (TextView) convertView.findViewById(R.id.village);
            holder.fqr_layout = (LinearLayout) convertView.findViewById(R.id.fqr_layout);
            holder.crop_type = (TextView) convertView
                    .findViewById(R.id.crop_type);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.product = (TextView) convertView
                    .findViewById(R.id.product_name);
            holder.created_by = (TextView) convertView
                    .findViewById(R.id.managerTV);
            holder.channel_partner_name = (TextView) convertView
                    .findViewById(R.id.channelPartnerName);
            holder.grower_name = (TextView) convertView
                    .findViewById(R.id.growerName);
            holder.cardLL = (LinearLayout) convertView
                    .findViewById(R.id.cardLL);
            holder.date.setTypeface(robotoLightFont);
            holder.crop_type.setTypeface(robotoLightFont);
            holder.village.setTypeface(robotoLightFont);
            holder.day.setTypeface(robotoMediumFont);
            holder.month.setTypeface(robotoMediumFont);
            holder.product.setTypeface(robotoLightFont);
            holder.created_by.setTypeface(robotoLightFont);
            holder.grower_name.setTypeface(robotoLightFont);
            holder.channel_partner_name.setTypeface(robotoLightFont);
          holder.circleIV = (ImageView) convertView.findViewById(R.id.circleIV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset visibilities of recycled views.
        holder.product.setVisibility(View.VISIBLE);
        holder.crop_type.setVisibility(View.VISIBLE);
        // Grower and partner rows are hidden by default. Only the PARTNER_VISIT case shows them,
        // and it hides product and crop instead.
        holder.grower_name.setVisibility(View.GONE);
        holder.channel_partner_name.setVisibility(View.GONE);

        final HistoryCardsDto historyCardsDto = getItem(position);

        holder.crop_type.setText(historyCardsDto.getCropName());
        holder.village.setText(historyCardsDto.getVillageName());
        holder.product.setText(historyCardsDto.getProductName());
        // The channel partner row shows the FQR name, and the grower row shows the channel partner
        // value.
        holder.channel_partner_name.setText(historyCardsDto.getFqrName());
        System.out.println("*************historyCardsDto.getFqrName() : "+historyCardsDto.getFqrName());
        holder.grower_name.setText(historyCardsDto.getChannelPartner());
        System.out.println("*************historyCardsDto.getChannelPartner() : "+historyCardsDto.getChannelPartner());
        // Joining with "" turns any creator value into text, so a null creator shows as null
        // instead of throwing.
        holder.created_by.setText("" + historyCardsDto.getPlanCreatedBy());
        // getDate returns day, date and month at indexes 0, 1 and 2. getFilter sets them the same
        // way before matching.
        String strDate[] = CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
        historyCardsDto.setDay(strDate[0].toUpperCase());
        historyCardsDto.setDate(strDate[1]);
        historyCardsDto.setMonth(strDate[2]);
        holder.day.setText(historyCardsDto.getDay());
        holder.date.setText(historyCardsDto.getDate());
        holder.month.setText(historyCardsDto.getMonth());
        System.out.println("======*********(historyCardsDto.getActivity_keyvalue() : "+historyCardsDto.getActivity_keyvalue());
        // A null activity key throws on equalsIgnoreCase or in the switch. The exception is caught
        // here, after the icon and activity text of the recycled view were reset.
        holder.imageView.setImageDrawable(null);
        // The default label is set before branching. Keys that match no case below (the switch has
        // no default) still show the activity text, with the cleared icon.
        holder.activityType.setText(historyCardsDto.getActivity());
        try {
            // "start" and "stop" are matched ignoring case, but the switch below is
            // case-sensitive. For example, "farm_and_home_visit" in lower case matches no case and
            // keeps only the defaults.
            if (historyCardsDto.getActivity_keyvalue().equalsIgnoreCase("start")) {
                holder.imageView.setImageResource(R.drawable.start_icon_new);
                holder.activityType.setText(historyCardsDto.getActivity());
            } else if (historyCardsDto.getActivity_keyvalue().equalsIgnoreCase("stop")){
                holder.imageView.setImageResource(R.drawable.stop_icon_new);
                holder.activityType.setText(historyCardsDto.getActivity());
            } else {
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
                        holder.channel_partner_name.setVisibility(View.VISIBLE);
                        holder.grower_name.setVisibility(View.VISIBLE);
                        holder.product.setVisibility(View.GONE);
                        holder.crop_type.setVisibility(View.GONE);

                        try {
                            // Village and FQR name must each be neither empty nor the literal text
                            // "null", ignoring case. A real null equals neither string, so null
                            // values also take this first branch.
                            if (!"null".equalsIgnoreCase(historyCardsDto.getVillageName()) && !"".equalsIgnoreCase(historyCardsDto.getVillageName()) && !"null".equalsIgnoreCase(historyCardsDto.getFqrName()) && !"".equalsIgnoreCase(historyCardsDto.getFqrName())) {
                                holder.village.setVisibility(View.VISIBLE);
                                holder.imageView.setImageResource(R.drawable.pv_pending_new_icon);
                                holder.activityType.setText(historyCardsDto.getActivity());
                            } else {
                                holder.imageView.setImageResource(R.drawable.pv_pending_new_icon);
                                // Otherwise every dashboard status row is loaded. The loop ends
                                // with dashboardsStatusDTO on the last row, and that row decides
                                // the label.
                                dashboardsStatusDTOArrayList = DashboardsVisibilitiesDAO.getInstance().getDashboardStatus(DatabaseContext.getDBObject(1));
                                for (int i = 0; i < dashboardsStatusDTOArrayList.size(); i++) {
                                    dashboardsStatusDTO = dashboardsStatusDTOArrayList.get(i);
                                }
                                // With no rows, dashboardsStatusDTO keeps the value from an
                                // earlier call or its initial empty object. A null id gives the
                                // "Profile" label.
                                if ("210".equalsIgnoreCase(dashboardsStatusDTO.getLogin_company_id())) {
                                    // The company id is compared as text with "210", ignoring
                                    // case. That id gives this label, and any other id gives
                                    // "Profile".
                                    holder.activityType.setText("Krishak 2.0");
                                } else {
                                    holder.activityType.setText("Profile");
                                }
                            }
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The card type is compared with the adhoc string resource, ignoring case: a match gets
        // the blue arrow circle and anything else the white one. A null card type throws here,
        // outside any try.
        if (historyCardsDto.getActivitycard_type().equalsIgnoreCase(context
                .getString(R.string.adhoc))) {
            holder.circleIV
                    .setBackgroundResource(R.drawable.circle_blue_right_arrow);
        } else {
            holder.circleIV
                    .setBackgroundResource(R.drawable.white_circle_arrow);
        }

        historyCardsDto.getStatus().equalsIgnoreCase(context.getString(R.string.submitted));

        return convertView;
    }

    /**
     * Caches the looked-up views of one row, so binding a recycled row only sets text, images and
     * visibility.
     */
    private static class ViewHolder {
        ImageView imageView, circleIV;
        TextView village, day, date, month, product, grower_name,
                crop_type, created_by, channel_partner_name, activityType;
        LinearLayout cardLL,fqr_layout;
    }

    /**
     * Rebuilds the live list from tempList, keeping cards where any of ten text values contains
     * Filtertext ignoring case, then switches nopending and redraws. An empty string restores
     * every card. A null Filtertext throws after the clear, and the exception is caught, so the
     * list stays empty and notifyDataSetChanged is not called.
     */
    public void getFilter(String Filtertext, TextView nopending) {
        try {
            completedcardDtoArrayList.clear();

            if (Filtertext.equals("")) {
                completedcardDtoArrayList.addAll(tempList);
            } else {

                for (HistoryCardsDto historyCardsDto : tempList) {
                    // Date fields are recomputed for every card before matching, so cards that
                    // getView never drew can still be found by day, date or month.
                    String strDate[] = CommonMethods.getDate(context, historyCardsDto.getUpdatedDate());
                    historyCardsDto.setDay(strDate[0].toUpperCase());
                    historyCardsDto.setDate(strDate[1]);
                    historyCardsDto.setMonth(strDate[2]);

                    // Joins date and month with a space so that one query can cover both. Date
                    // "12" and month "Mar" give "12 Mar", which the query "12 mar" finds.
                    String dateAndMonth = "";

                    if (CommonMethods.stringValidation(historyCardsDto.getDate())) {
                        dateAndMonth = dateAndMonth + historyCardsDto.getDate();
                    }

                    if (CommonMethods.stringValidation(historyCardsDto.getMonth())) {
                        dateAndMonth = dateAndMonth + " " + historyCardsDto.getMonth();
                    }

                    // The first matching value adds the card once, and cards keep their order from
                    // tempList.
                    if (ContainsCheck(historyCardsDto.getActivity(), Filtertext)
                            || ContainsCheck(historyCardsDto.getVillageName(), Filtertext)
                            || ContainsCheck(historyCardsDto.getCropName(), Filtertext)
                            || ContainsCheck(historyCardsDto.getProductName(), Filtertext)
                            || ContainsCheck(historyCardsDto.getChannelPartner(), Filtertext)
                            || ContainsCheck(historyCardsDto.getDay(), Filtertext)
                            || ContainsCheck(historyCardsDto.getDate(), Filtertext)
                            || ContainsCheck(historyCardsDto.getMonth(), Filtertext)
                            || ContainsCheck(historyCardsDto.getPlanCreatedBy(), Filtertext)
                            || ContainsCheck(dateAndMonth, Filtertext))
                    {
                        completedcardDtoArrayList.add(historyCardsDto);
                    }
                }
            }
            // nopending is shown whenever no cards remain, including an empty filter over an empty
            // tempList.
            if (completedcardDtoArrayList.size() > 0) {
                nopending.setVisibility(View.GONE);
            } else {
                nopending.setVisibility(View.VISIBLE);
            }
            // Tells the ListView to redraw from the changed backing list.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lower-cases both the field text and the filter text, so matching ignores case. Null or
     * invalid text gives false.
     */
    private boolean ContainsCheck(String text, String filtertext) {
        boolean result = false;
        try {
            // Text is checked only when stringValidation accepts it. A null filtertext throws
            // inside the try and gives false.
            if (CommonMethods.stringValidation(text))
                result = text.toLowerCase().contains(filtertext.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
