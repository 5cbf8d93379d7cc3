/*
 * Adapts sub-activity records for a spinner or list, with both the closed view and the drop-down
 * rows built by one method that shows each record's name in Roboto Light. The font is read from
 * assets once in the constructor and applied only to newly inflated rows. Unlike
 * SubActivityAdapter, it keeps the inherited count, so every element in the list gets a row.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.SubActivityDTO;

import java.util.ArrayList;

public class SubActivityAdapter_copy extends ArrayAdapter<SubActivityDTO> {

    private Context context;
    private int resource;
    private Typeface robotoLightFont;
    private LayoutInflater inflater;

    public SubActivityAdapter_copy(Context context, int resource, ArrayList<SubActivityDTO> modelList) {
        super(context, resource, modelList);
        this.context = context;
        this.resource = resource;
        inflater = LayoutInflater.from(context);
        robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View row = convertView;

        if (row == null) {
            viewHolder = new ViewHolder();
            // A null parent means the layout root's layout parameters are not resolved against a
            // parent.
            row = inflater.inflate(resource, null);
            viewHolder.nameTV = (TextView) row.findViewById(R.id.village);
            viewHolder.nameTV.setTypeface(robotoLightFont);
            row.setTag(viewHolder);

        } else {
            // A recycled view must have come from this method, since its tag is cast to
            // ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SubActivityDTO subActivityDTO = getItem(position);
        // Tagging the name view with its record lets a caller holding the view get the item back.
        viewHolder.nameTV.setTag(subActivityDTO);
        viewHolder.nameTV.setText(subActivityDTO.getSubActivityName());

        return row;
    }

    static class ViewHolder {
        private TextView nameTV;

    }
}
