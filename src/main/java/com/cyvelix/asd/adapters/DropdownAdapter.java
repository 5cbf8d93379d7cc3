/*
 * Shows plain strings in a list with the Roboto Light font. getView reads each row's text by
 * position straight from the list given to the constructor, not through getItem.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;

import java.util.ArrayList;

public class DropdownAdapter extends ArrayAdapter<String> {

    private Context context;
    private int resource;
    private ArrayList<String> villagesArrayList;
    private LayoutInflater inflater;
    private Typeface robotoLightFont;
    private int itemsSize = 0;
    private String planText;

    public DropdownAdapter(Context context, int resource,
                           ArrayList<String> villagesArrayList, String planText) {
        super(context, resource, villagesArrayList);
        this.context = context;
        this.resource = resource;
        this.villagesArrayList = villagesArrayList;
        this.planText = planText;
        this.inflater = LayoutInflater.from(this.context);
        itemsSize = villagesArrayList.size();
        robotoLightFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto-Light.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row gets its views looked up and its font set. Recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(resource, null);
            holder.villageTV = (TextView) convertView.findViewById(R.id.village);
            holder.listItemRl = (RelativeLayout) convertView.findViewById(R.id.listItemRl);
            holder.villageTV.setTypeface(robotoLightFont);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads from the constructor's list, the same list handed to ArrayAdapter, so a position
        // outside that list throws.
        holder.villageTV.setText(villagesArrayList.get(position));

        return convertView;
    }

    static class ViewHolder {
        private TextView villageTV;
        private RelativeLayout listItemRl;
    }

}
