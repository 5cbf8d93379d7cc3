package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.asd.R;

/**
 * Rows of the activity dashboard's period spinner: icon flags[i] beside label names[i]. The two
 * arrays are paired by index and must have the same length; the row position is the period the
 * dashboard requests.
 */
public class ActivityDashboardCustomSpinnerAdapter extends BaseAdapter {

    private final int[] flags;
    private final String[] names;
    private final LayoutInflater inflater;

    public ActivityDashboardCustomSpinnerAdapter(Context context, int[] flags, String[] names) {
        this.flags = flags;
        this.names = names;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return flags.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The same row is used for the closed spinner and its drop-down list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.activity_dashboard_spinner_item, parent, false);
        }
        ((ImageView) row.findViewById(R.id.spinnerIconIV)).setImageResource(flags[position]);
        ((TextView) row.findViewById(R.id.spinnerNameTV)).setText(names[position]);
        return row;
    }
}
