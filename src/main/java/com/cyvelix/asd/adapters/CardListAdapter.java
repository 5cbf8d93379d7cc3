/*
 * Binds activity cards to list rows and filters them by a search keyword. The constructor keeps
 * two lists: tempList, a separate copy of every card, and cardDtoList, the same list the
 * ArrayAdapter displays. getFilter empties the displayed list and refills it from tempList, so
 * filtering never loses cards and an empty keyword restores them all. getView reuses rows through
 * ViewHolder, resets row visibility, and fills text and icons from a CardDto. It switches to a
 * partner-visit layout when the card's key value asks for it.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CardDto;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

public class CardListAdapter extends ArrayAdapter<CardDto> {

    private Context context;
    private LayoutInflater inflater;
    private String rejectedStatus;

    /**
     * Master copy of all cards, filled once at construction and afterwards only read, by
     * getFilter.
     */
    private ArrayList<CardDto> tempList = new ArrayList<>();

    /**
     * Same object handed to super, so clearing or adding here changes the rows the adapter shows.
     */
    private ArrayList<CardDto> cardDtoList;

    public CardListAdapter(Context context, int textViewResourceId, ArrayList<CardDto> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        tempList.addAll(objects);
        cardDtoList = objects;
        inflater = LayoutInflater.from(this.context);

        rejectedStatus = context.getResources().getString(R.string.rejected_status);
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // holder pattern
        ViewHolder holder;
        // A fresh row inflates the layout and caches its child views in a ViewHolder stored as the
        // view's tag. A recycled row gets that holder back from the tag and skips the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.activity_card_item, null);

            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.activityType = (TextView) view.findViewById(R.id.activity_type);
            holder.village = (TextView) view.findViewById(R.id.village);
            holder.crop_type = (TextView) view.findViewById(R.id.crop_type);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.day = (TextView) view.findViewById(R.id.day);
            holder.month = (TextView) view.findViewById(R.id.month);
            holder.cardLL = (LinearLayout) view.findViewById(R.id.cardLL);
            holder.product = (TextView) view.findViewById(R.id.product_name);
            holder.created_by = (TextView) view.findViewById(R.id.managerTV);

            holder.channel_partner_name = view.findViewById(R.id.channelPartnerName);
            holder.grower_name = view.findViewById(R.id.growerName);
            holder.growerName1 = view.findViewById(R.id.growerName1);
            holder.circleIV = view.findViewById(R.id.circleIV);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Restores the default row layout on every bind, since a recycled row may still carry the
        // partner-visit visibility set further down for another card.
        holder.product.setVisibility(View.VISIBLE);
        holder.crop_type.setVisibility(View.VISIBLE);
        holder.channel_partner_name.setVisibility(View.GONE);
        holder.grower_name.setVisibility(View.GONE);
        holder.growerName1.setVisibility(View.GONE);

        // object item based on the position
        final CardDto card = getItem(position);

        // Tagging the image with its card lets code holding the view get back to the CardDto.
        holder.imageView.setTag(card);

        if (CommonMethods.stringValidation(card.getActivityType())) {
            holder.activityType.setText(card.getActivityType());
        }
        // Crop and product are blanked when invalid, so a recycled row does not keep another
        // card's value.
        if (CommonMethods.stringValidation(card.getCrop())) {
            holder.crop_type.setText(card.getCrop());
        } else {
            holder.crop_type.setText("");
        }
        if (CommonMethods.stringValidation(card.getVillage())) {
            holder.village.setText(card.getVillage());
        }

        // Week, day and month go into the day, date and month views respectively; the "" prefix
        // turns each value into a string.
        holder.day.setText("" + card.getWeek());
        holder.date.setText("" + card.getDay());
        holder.month.setText("" + card.getMonth());
        if (CommonMethods.stringValidation(card.getProduct())) {
            holder.product.setText(card.getProduct());
        } else {
            holder.product.setText("");
        }

        if (CommonMethods.stringValidation(card.getCreated_by())) {
            holder.created_by.setText(card.getCreated_by());
        }
        if (CommonMethods.stringValidation(card.getFaqName())) {
            holder.grower_name.setText(card.getFaqName());
        }
        if (CommonMethods.stringValidation(card.getHybridName())) {
            holder.growerName1.setText(card.getHybridName());
        }
        if (CommonMethods.stringValidation(card.getChannelPartnerName())) {
            holder.channel_partner_name.setText(card.getChannelPartnerName());
        }
        // Ad hoc cards, matched case-insensitively against the adhoc string resource, get the blue
        // right-arrow circle; every other card type gets the black arrow.
        if(card.getCard_type().equalsIgnoreCase(context.getResources().getString(R.string.adhoc))){
            holder.circleIV.setBackgroundResource(R.drawable.circle_blue_right_arrow);
        }else {
            holder.circleIV.setBackgroundResource(R.drawable.circle_black_arrow);
        }

        System.out.println("======getActiviityKeyValue card List Adapter : " + card.getIcon_url());

        // The icon URL is the common image URL resource followed by the card's icon_url; the
        // placeholder shows while Glide loads it.
        String appendUrl = context.getResources().getString(R.string.activity_common_image_url) + card.getIcon_url();


         Glide.with(context)
                .load(context).load(appendUrl)
                .centerCrop().placeholder(R.drawable.vector_no_wifi_icon)
                .into(holder.imageView);

        // Only PARTNER_VISIT changes the layout. The same icon is reloaded with fitCenter instead
        // of centerCrop, the partner and both grower fields appear, and product and crop are
        // hidden. Any other key value keeps the defaults set above.
        switch (card.getActivitykeyvalue()) {
            case "PARTNER_VISIT":
                String appendUrl1 = context.getResources().getString(R.string.activity_common_image_url) + card.getIcon_url();

                Glide.with(context)
                        .load(context).load(appendUrl1)
                        .fitCenter().placeholder(R.drawable.vector_no_wifi_icon)
                        .into(holder.imageView);

                holder.channel_partner_name.setVisibility(View.VISIBLE);
                holder.product.setVisibility(View.GONE);
                holder.crop_type.setVisibility(View.GONE);
                holder.grower_name.setVisibility(View.VISIBLE);
                holder.growerName1.setVisibility(View.VISIBLE);

        }

        return view;

    }

    /**
     * Holds the child views of one row so getView looks them up once per inflated layout.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView activityType, product, village, crop_type;
        TextView date, day, month, created_by, channel_partner_name, grower_name, growerName1;
        LinearLayout cardLL;
        ImageView circleIV;
    }


    /**
     * Filters in place and returns nothing. noItemsErrorTV is hidden when cards remain and shown
     * when none match, and notifyDataSetChanged redraws the list with the new contents.
     */
    public void getFilter(String searchKeyword, TextView noItemsErrorTV) {
        try {
            cardDtoList.clear();
            // An empty keyword restores every card and always hides the message.
            if (searchKeyword.equals("")) {
                cardDtoList.addAll(tempList);
                noItemsErrorTV.setVisibility(View.GONE);
            } else {
                for (CardDto dto : tempList) {
                    // The combined day and month lets a search span both fields. With day "12" and
                    // month "Mar" the string is "12 Mar", so the keyword "12 mar" matches although
                    // neither field alone contains it.
                    String date = "" + dto.getDay() + " " + dto.getMonth();
                    // A card is kept when any one field matches, and cards are visited in tempList
                    // order, so the filtered list keeps the original order.
                    if (ContainsCheck(dto.getActivityType(), searchKeyword) ||
                            ContainsCheck(dto.getVillage(), searchKeyword) ||
                            ContainsCheck(dto.getCrop(), searchKeyword) ||
                            ContainsCheck(dto.getProduct(), searchKeyword) ||
                            ContainsCheck(dto.getChannelPartnerName(), searchKeyword) ||
                            ContainsCheck(dto.getDay(), searchKeyword) ||
                            ContainsCheck(dto.getWeek(), searchKeyword) ||
                            ContainsCheck(dto.getMonth(), searchKeyword) ||
                            ContainsCheck(dto.getCreated_by(), searchKeyword) ||
                            ContainsCheck(date, searchKeyword)
                    ) {
                        cardDtoList.add(dto);
                    }
                }

                if (cardDtoList.size() > 0) {
                    noItemsErrorTV.setVisibility(View.GONE);
                } else {
                    noItemsErrorTV.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when value passes stringValidation and, once lowercased, contains the keyword. The
     * keyword is lowercased as well.
     */
    private boolean ContainsCheck(String value, String searchKeyword) {
        try {
            if (CommonMethods.stringValidation(value)) {
                return value.toLowerCase().contains(searchKeyword.toLowerCase());
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the check above throws, so an error counts as no match.
        return false;
    }
}
