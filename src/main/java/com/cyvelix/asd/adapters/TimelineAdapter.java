/*
 * Fills one records row per log entry, showing the plan count, the user's first name, the area of
 * operation and a two-line date built from the entry's updated date. getView inflates
 * records_list_item on first use and caches its views in a ViewHolder stored as the row's tag.
 * Several text fields are cleared before being set, so a recycled row does not keep the previous
 * entry's text. The date is parsed with the app's simple_date_time_format pattern; if parsing
 * fails, the raw text is split on dashes instead.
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
import com.cyvelix.asd.dto.RecordsLogDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimelineAdapter extends ArrayAdapter<RecordsLogDTO> {

    int i = 0;
    /**
     * The initial empty list is replaced by the constructor's argument, which is the same list
     * handed to the superclass.
     */
    private ArrayList<RecordsLogDTO> travelLogDtoArrayList = new ArrayList<RecordsLogDTO>();
    private Context context;
    private LayoutInflater inflater;

    public TimelineAdapter(Context mContext, int textViewResourceId, ArrayList<RecordsLogDTO> travelLogDtosList) {
        super(mContext, textViewResourceId, travelLogDtosList);
        context = mContext;
        this.travelLogDtoArrayList = travelLogDtosList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Typeface robotoLightFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf");

        ViewHolder viewHolder;
        View row = convertView;

        if (row == null) {
            viewHolder = new ViewHolder();
            // A null parent means the layout root's layout parameters are not resolved against a
            // parent.
            row = inflater.inflate(R.layout.records_list_item, null);

            viewHolder.dateTV = (TextView) row.findViewById(R.id.dateTV);

            viewHolder.score_text_TV = (TextView) row.findViewById(R.id.score_text_TV);


            viewHolder.username_TV = (TextView) row.findViewById(R.id.username_TV);

            viewHolder.plans_TV = (TextView) row.findViewById(R.id.plans_TV);

            viewHolder.plans_text_TV = (TextView) row.findViewById(R.id.plans_text_TV);


            viewHolder.area_of_operation_TV = (TextView) row.findViewById(R.id.area_of_operation_TV);

            row.setTag(viewHolder);

        } else {
            // A recycled row must have been built here, since its tag is cast to ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }


        RecordsLogDTO travelLogDto = getItem(position);

        viewHolder.plans_TV.setText(" ");
        // The plan count is shown with a trailing space before the label text that follows it.
        viewHolder.plans_TV.setText(travelLogDto.getPlan_card_count() + " ");

        if (travelLogDto.getPlan_card_count().equalsIgnoreCase("1")) {
            viewHolder.plans_text_TV.setText("Activity");
        } else
            viewHolder.plans_text_TV.setText("Activity");

        viewHolder.username_TV.setText("");
        // The name is cleared first, so a recycled row never briefly keeps the previous entry's
        // name.
        viewHolder.username_TV.setText(travelLogDto.getFirst_name());


        viewHolder.area_of_operation_TV.setText(travelLogDto.getArea_of_operatoin());

        // Null or non-numeric distance text leaves the value at 0. A
        // value such as 12.5 rounds to 13.
        int distTravelled = 0;
        try {
            distTravelled = (int) Math.round(Double
                    .parseDouble(travelLogDto.getDistance_travelled()));
        } catch (NumberFormatException | NullPointerException ignored) {
        }

        int rem = position % 2;


        System.out.println("==========travelLogDto.getUpdated_date() ====: " + travelLogDto.getUpdated_date());


        String str1 = null;
        // With no updated date, the date text is left empty on this bind.
        viewHolder.dateTV.setText("");
        if (travelLogDto.getUpdated_date() != null) {
            try {

                // SimpleDateFormat built from only a pattern uses the device's default locale, so
                // the day and month names follow the device language.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
                Date date = simpleDateFormat.parse(travelLogDto.getUpdated_date());
                // This pattern always yields three slash-separated parts: day name, day of month
                // and month name. They become the upper-cased day name on the first line and the
                // day plus month on the second.
                SimpleDateFormat simpleDateFormatnew = new SimpleDateFormat("EEE/dd/MMM");
                str1 = simpleDateFormatnew.format(date);
                String[] strarray = str1.split("\\/");

                viewHolder.dateTV.setText(strarray[0].toUpperCase() + "\n" + strarray[1] + " " + strarray[2]);

            } catch (ParseException e) {

                // Fall back to a dash-separated date string
                String[] strarray1 = travelLogDto.getUpdated_date().split("-");
                System.out.println("****str1 in catch***** : " + strarray1);
                // The text is cleared again in this branch, so a partly parsed value cannot remain
                // on screen.
                viewHolder.dateTV.setText("");
                // With fewer than three "-" parts the date text stays empty. The text "x-y-z"
                // shows "X" on the first line and "y z"
                // below it.
                if (strarray1.length >= 3) {
                    viewHolder.dateTV.setText(strarray1[0].toUpperCase() + "\n" + strarray1[1]+" "+strarray1[2]);
                }
                e.printStackTrace();
                e.printStackTrace();

            }

        }

        return row;
    }


    public static class ViewHolder {

        TextView dateTV, area_of_operation_TV, username_TV, score_user_TV;
        TextView plans_TV, plans_text_TV;
        TextView score_text_TV;
        LinearLayout travelLL;

    }


}
