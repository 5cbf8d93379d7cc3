/*
 * Binds TravelLogDto items to travel_list_item rows. Each row shows the plan count with a singular
 * or plural label, the distance rounded to a whole number, a two-digit row number, alternating
 * background colours, and the date split into a weekday line and a day-month line. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.TravelLogDto;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TravelLogAdapter extends ArrayAdapter<TravelLogDto> {
    private ArrayList<TravelLogDto> travelLogDtoArrayList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Number of the row most recently bound, taken from its position, so it does not depend on
     * the order rows are bound in.
     */
    int count;

    /**
     * The list goes to ArrayAdapter, so getItem and getCount read from it directly.
     */
    public TravelLogAdapter(Context context, int textViewResourceId, ArrayList<TravelLogDto> travelLogDtoArrayList) {
        super(context, textViewResourceId, travelLogDtoArrayList);
        count = 0;
        this.context = context;
        this.travelLogDtoArrayList = travelLogDtoArrayList;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Created from the assets on every call but applied only to newly inflated rows; recycled
        // rows keep the typeface already set.
        final Typeface robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.travel_list_item, null);
            holder.dateTV = (TextView) convertView.findViewById(R.id.dateTV);
            holder.score_text_TV = (TextView) convertView.findViewById(R.id.score_text_TV);
            holder.numberOfPlans = (TextView) convertView.findViewById(R.id.numberOfPlans);
            holder.travelDistance = (TextView) convertView.findViewById(R.id.travelDistance);
            holder.planStatus = (TextView) convertView.findViewById(R.id.planStatus);
            holder.travelStatus = (TextView) convertView.findViewById(R.id.travelStatus);
            holder.plan = (TextView) convertView.findViewById(R.id.plan);
            holder.plans = (TextView) convertView.findViewById(R.id.plans);
            holder.kms = (TextView) convertView.findViewById(R.id.kms);
            holder.km = (TextView) convertView.findViewById(R.id.km);
            holder.travelLL = (LinearLayout) convertView.findViewById(R.id.travelLL);

            holder.numberOfPlans.setTypeface(robotoLightFont);
            holder.travelDistance.setTypeface(robotoLightFont);
            holder.plan.setTypeface(robotoLightFont);
            holder.plans.setTypeface(robotoLightFont);
            holder.kms.setTypeface(robotoLightFont);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TravelLogDto travelLogDto = getItem(position);
        holder.numberOfPlans.setText(travelLogDto.getNumberOfCards() + " ");
        // Exactly 1 shows the singular label; any other count, including 0, shows the plural one.
        if (travelLogDto.getNumberOfCards() == 1) {
            holder.plan.setVisibility(View.VISIBLE);
            holder.plans.setVisibility(View.GONE);
        } else {
            holder.plan.setVisibility(View.GONE);
            holder.plans.setVisibility(View.VISIBLE);
        }
        // Rounded to the nearest whole number, halves going up, e.g. 12.5 gives 13 and 12.4 gives
        // 12.
        int number = (int) Math.round(travelLogDto.getDistanceTravelled());
        holder.travelDistance.setText(number + " ");

        // Rows are numbered from their position, starting at 1, so positions 0 and 1 show "01"
        // and "02". Values up to 9 are zero-padded.
        if (position % 2 == 0) {
            // Even positions use travel_even_color and odd positions use approved_bg, giving
            // alternating row colours.
            holder.travelLL.setBackgroundColor(getContext().getResources().getColor(R.color.travel_even_color));
            count = position + 1;
            if (count <= 9) {
                holder.score_text_TV.setText("0" + count);
            } else {
                holder.score_text_TV.setText(String.valueOf(count));
            }

        } else {
            count = position + 1;
            if (count <= 9) {
                holder.score_text_TV.setText("0" + count);
            } else {
                holder.score_text_TV.setText(String.valueOf(count));
            }
            holder.travelLL.setBackgroundColor(getContext().getResources().getColor(R.color.approved_bg));
        }

        // With no date, or one that cannot be parsed, dateTV stays empty.
        holder.dateTV.setText("");
        if (travelLogDto.getUpdatedDate() != null) {
            try {
                String pattern = context.getResources().getString(R.string.simple_date_time_format);
                DateFormat format = new SimpleDateFormat(pattern);
                Date endTimeDate = format.parse(travelLogDto.getUpdatedDate());
                // Formatted as weekday/day/month in the default locale, e.g. "Mon/05/Jan", then
                // split on "/" into "MON" on one line and "05 Jan" on the next.
                Format formatter = new SimpleDateFormat("EEE/dd/MMM");
                String[] strings = formatter.format(endTimeDate).split("\\/");
                String timelineDate = strings[0].toUpperCase() + "\n" + strings[1] + " " + strings[2];

                holder.dateTV.setText(timelineDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once on inflation and kept in the row's tag.
     */
    public static class ViewHolder {
        TextView numberOfPlans, travelDistance, planStatus, travelStatus,
                dateTV, score_text_TV, plan, plans, kms, km;
        LinearLayout travelLL;
    }
}
