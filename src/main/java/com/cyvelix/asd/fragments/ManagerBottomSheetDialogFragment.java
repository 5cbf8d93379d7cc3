/*
 * Bottom sheet that offers four dashboard period filters and opens the dashboard with the chosen
 * one. onCreateView inflates the sheet, wires the close row to dismiss, works out the previous
 * month and the month before it from the current date, and writes four labels: this month, last
 * month, last month to this month, and two months back to this month. The two derived short names
 * are kept in fields so that onClick sends the same text it showed. Each tap starts the dashboard
 * activity with a fixed filter key and that label.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.MActivityDashboardNewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ManagerBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    ImageView close_IV;
    LinearLayout close_LL;
    String monthname_str = "";
    private FragmentTransaction fragmentTransaction;
    private Fragment fragment;
    private BottomSheetBehavior bottomSheetBehavior;
    TextView first_month,second_month,third_month,fourth_month;
    /**
     * Short names of the previous month and of the month before it; set in onCreateView and read
     * in onClick, so onClick depends on the view having been created first.
     */
    String lasttmonth_name,threetmonths_name;
    /**
     * Receives the four labels in the same order as the four text views.
     */
    String[] country = {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_filter_layout, container, false);
        first_month=(TextView)view.findViewById(R.id.first_month);
        second_month=(TextView)view.findViewById(R.id.second_month);
        third_month=(TextView)view.findViewById(R.id.third_month);
        fourth_month=(TextView)view.findViewById(R.id.fourth_month);
        close_IV=(ImageView)view.findViewById(R.id.close_IV);
        close_LL=(LinearLayout) view.findViewById(R.id.close_LL);

        close_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // cal holds the current date; its full month name comes from SimpleDateFormat with pattern
        // MMMM, so its wording follows the default locale, while the derived names are fixed
        // three-letter English forms.
        Calendar cal = Calendar.getInstance();
        System.out.println("======> Current Month <======" + new SimpleDateFormat("MMMM").format(cal.getTime()));

        // cale is moved back one month; Calendar.add also rolls the year, so in January it lands
        // on December of the previous year.
        Calendar cale = Calendar.getInstance();
        cale.add(Calendar.MONTH, -1);
        System.out.println("Current date : " + (cale.get(Calendar.MONTH) + 2) + "-"
                + cale.get(Calendar.DATE) + "-" + cale.get(Calendar.YEAR));

        // Calendar.MONTH is zero-based, so adding one gives the previous month's one-based number,
        // while the raw index is the one-based number of the month two back. For a current month
        // of March, cale is February with index 1, so lasttmonth_number is 2 (Feb) and
        // threemonths_number is 1 (Jan).
        int lasttmonth_number = (cale.get(Calendar.MONTH)+1);
        int threemonths_number = (cale.get(Calendar.MONTH));
        // Two months back from January of the previous month's zero-based index wraps to December
        if (threemonths_number == 0) {
            threemonths_number = 12;
        }
        System.out.println("======> threemonths_number Month Name <======" + threemonths_number);
        lasttmonth_name = monthName(lasttmonth_number);
        threetmonths_name = monthName(threemonths_number);

        // In an English locale with a current month of March, the labels read March, Feb, Feb -
        // March and Jan - March.
        country = new String[]{new SimpleDateFormat("MMMM").format(cal.getTime()),lasttmonth_name,
                lasttmonth_name+" - "+new SimpleDateFormat("MMMM").format(cal.getTime()),
                threetmonths_name+" - "+new SimpleDateFormat("MMMM").format(cal.getTime())};
        first_month.setText(new SimpleDateFormat("MMMM").format(cal.getTime()));
        second_month.setText(lasttmonth_name);
        third_month.setText(lasttmonth_name+" - "+new SimpleDateFormat("MMMM").format(cal.getTime()));
        fourth_month.setText(threetmonths_name+" - "+new SimpleDateFormat("MMMM").format(cal.getTime()));

        // All four labels share this fragment's onClick, which tells them apart by view id.
        first_month.setOnClickListener(this);
        second_month.setOnClickListener(this);
        third_month.setOnClickListener(this);
        fourth_month.setOnClickListener(this);

        return view;
    }

    /**
     * Maps a one-based month number to a three-letter English name by storing it in the shared
     * monthname_str field and returning that field. Numbers outside 1 to 12 match no case, so the
     * call returns whatever the field last held, which is the empty string before any match.
     */
    public String monthName(int monthnumber){


        switch (monthnumber) {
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
    /**
     * Each label starts the dashboard activity with a filter extra (This Month, Last Month, Two
     * Months or Three Months) and a month_name extra matching the label text. The current month
     * name is read again from a fresh Calendar at tap time, while the earlier month comes from the
     * fields set in onCreateView.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.first_month:
                intent=new Intent(getActivity(), MActivityDashboardNewActivity.class);
                intent.putExtra("filter","This Month");

                Calendar cal = Calendar.getInstance();
                intent.putExtra("month_name",new SimpleDateFormat("MMMM").format(cal.getTime()));
                startActivity(intent);
                break;
            case R.id.second_month:
                intent=new Intent(getActivity(), MActivityDashboardNewActivity.class);
                intent.putExtra("filter", "Last Month");
                intent.putExtra("month_name",lasttmonth_name);
                startActivity(intent);
                break;
            case R.id.third_month:
                intent=new Intent(getActivity(), MActivityDashboardNewActivity.class);
                intent.putExtra("filter", "Two Months");
                Calendar cal3 = Calendar.getInstance();
                intent.putExtra("month_name",lasttmonth_name+" - "+new SimpleDateFormat("MMMM").format(cal3.getTime()));
                startActivity(intent);
                break;
            case R.id.fourth_month:
                intent=new Intent(getActivity(), MActivityDashboardNewActivity.class);
                intent.putExtra("filter","Three Months");
                Calendar cal4 = Calendar.getInstance();
                intent.putExtra("month_name",threetmonths_name+" - "+new SimpleDateFormat("MMMM").format(cal4.getTime()));
                startActivity(intent);
                break;
        }
    }
}
