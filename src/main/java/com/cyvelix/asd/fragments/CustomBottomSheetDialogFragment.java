/*
 * A bottom sheet offering four dashboard date ranges: this month, last month, last month through
 * this month, and the month before last through this month. The labels are built from the current
 * calendar when the view is created. Tapping one starts FFActivityDashboardNewActivity with a
 * "filter" label and a "month_name" extra, and the close row dismisses the sheet.
 */
package com.cyvelix.asd.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.FFActivityDashboardNewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private BottomSheetBehavior bottomSheetBehavior;
    ImageView close_IV;
    LinearLayout close_LL;
    TextView first_month, second_month, third_month, fourth_month;
    String lasttmonth_name, threetmonths_name;
    /**
     * Shared result holder for monthName, so each call overwrites it.
     */
    String monthname_str = "";
    String[] country = {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dashboard_filter_layout, container, false);

        first_month = (TextView) view.findViewById(R.id.first_month);
        second_month = (TextView) view.findViewById(R.id.second_month);
        third_month = (TextView) view.findViewById(R.id.third_month);
        fourth_month = (TextView) view.findViewById(R.id.fourth_month);

        close_IV = (ImageView) view.findViewById(R.id.close_IV);
        close_LL = (LinearLayout) view.findViewById(R.id.close_LL);
        close_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // "MMMM" gives the full month name in the default locale, while monthName gives fixed
        // three-letter English names, so labels mix forms, e.g. "Feb - March".
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
        System.out.println("======> Current Month <======" + sdf.format(c.getTime()));


        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the year as needed: in January this gives December of the previous
        // year.
        calendar.add(Calendar.MONTH, -1);
        int lstmonth = calendar.get(Calendar.MONTH);
        lstmonth += 2;
        int lastmonth = calendar.get(Calendar.DAY_OF_MONTH);
        int lastyear = calendar.get(Calendar.YEAR);

        System.out.println("Current date : " + lstmonth + "-" + lastmonth + "-" + lastyear);
        // Converts last month's zero-based Calendar index to a 1-based number for monthName. For
        // example, in March the calendar holds February, index 1, which becomes 2 and then "Feb".
        int lstmonth_number = calendar.get(Calendar.MONTH);
        ++lstmonth_number;
        // zero-based index of last month equals the 1-based number of the month before it
        int threemonths_number = calendar.get(Calendar.MONTH);
        // When last month is January (index 0), its predecessor is December, so 12 is used; in
        // February this gives "Dec - February". In May, index 3 (April) maps to 3 and then "Mar",
        // giving "Mar - May".
        if (threemonths_number == 0) {
            threemonths_number = 12;
        }
        System.out.println("======> threemonths_number Month Name <======" + threemonths_number);
        lasttmonth_name = monthName(lstmonth_number);
        threetmonths_name = monthName(threemonths_number);

        // Holds the same four labels that are set on the text views below, in the same order.
        country = new String[]{new SimpleDateFormat("MMMM").format(c.getTime()), lasttmonth_name, lasttmonth_name + " - " + new SimpleDateFormat("MMMM").format(c.getTime()), threetmonths_name + " - " + new SimpleDateFormat("MMMM").format(c.getTime())};
        first_month.setText(new SimpleDateFormat("MMMM").format(c.getTime()));

        second_month.setText(lasttmonth_name);
        third_month.setText(lasttmonth_name + " - " + new SimpleDateFormat("MMMM").format(c.getTime()));
        System.out.println("_____Three____" + lasttmonth_name + " - " + new SimpleDateFormat("MMMM").format(c.getTime()));
        fourth_month.setText(threetmonths_name + " - " + new SimpleDateFormat("MMMM").format(c.getTime()));
        System.out.println("_____Four____" + threetmonths_name + " - " + new SimpleDateFormat("MMMM").format(c.getTime()));

        first_month.setOnClickListener(this);
        second_month.setOnClickListener(this);
        third_month.setOnClickListener(this);
        fourth_month.setOnClickListener(this);
        return view;
    }

    /**
     * Maps 1 to 12 onto three-letter English month names. Any other value leaves monthname_str
     * unchanged, so it returns whatever the previous call stored.
     */
    public String monthName(int mon) {
        switch (mon) {
            case 1:
                monthname_str = "";
                monthname_str = "Jan";
                break;
            case 2:
                monthname_str = "";
                monthname_str = "Feb";
                break;
            case 3:
                monthname_str = "";
                monthname_str = "Mar";
                break;
            case 4:
                monthname_str = "";
                monthname_str = "Apr";
                break;
            case 5:
                monthname_str = "";
                monthname_str = "May";
                break;
            case 6:
                monthname_str = "";
                monthname_str = "Jun";
                break;
            case 7:
                monthname_str = "";
                monthname_str = "Jul";
                break;
            case 8:
                monthname_str = "";
                monthname_str = "Aug";
                break;
            case 9:
                monthname_str = "";
                monthname_str = "Sep";
                break;
            case 10:
                monthname_str = "";
                monthname_str = "Oct";
                break;
            case 11:
                monthname_str = "";
                monthname_str = "Nov";
                break;
            case 12:
                monthname_str = "";
                monthname_str = "Dec";
                break;
        }
        return monthname_str;
    }

    @Override
    public void onClick(View view) {
        // The first, third and fourth options recompute the current month at tap time. The second
        // option reuses the name stored when the view was created.
        switch (view.getId()) {
            case R.id.first_month:
                Intent intent1 = new Intent(getActivity(), FFActivityDashboardNewActivity.class);
                intent1.putExtra("filter", "This Month");
                Calendar c = Calendar.getInstance();
                intent1.putExtra("month_name", new SimpleDateFormat("MMMM").format(c.getTime()));
                startActivity(intent1);

                break;
            case R.id.second_month:

                Intent intent2 = new Intent(getActivity(), FFActivityDashboardNewActivity.class);
                intent2.putExtra("filter", "Last Month");
                intent2.putExtra("month_name", lasttmonth_name);
                startActivity(intent2);
                break;
            case R.id.third_month:
                Intent intent3 = new Intent(getActivity(), FFActivityDashboardNewActivity.class);
                intent3.putExtra("filter", "Two Months");
                Calendar c2 = Calendar.getInstance();
                intent3.putExtra("month_name", lasttmonth_name + " - " + new SimpleDateFormat("MMMM").format(c2.getTime()));
                startActivity(intent3);
                break;
            case R.id.fourth_month:

                Intent intent4 = new Intent(getActivity(), FFActivityDashboardNewActivity.class);
                intent4.putExtra("filter", "Three Months");
                Calendar c3 = Calendar.getInstance();
                intent4.putExtra("month_name", threetmonths_name + " - " + new SimpleDateFormat("MMMM").format(c3.getTime()));
                startActivity(intent4);
                break;
        }

    }
}
