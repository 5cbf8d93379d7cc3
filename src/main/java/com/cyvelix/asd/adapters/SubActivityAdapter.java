/*
 * Adapts sub-activity records for a spinner or list, drawing both the closed view and the
 * drop-down rows through one method that shows each record's name in Roboto Light. The font is
 * loaded from assets once in the constructor and applied only when a row is first inflated.
 * getCount reports one fewer than the backing list size, so the final element is never given a
 * row.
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

public class SubActivityAdapter extends ArrayAdapter<SubActivityDTO> {

    private Context context;
    private int resource;
    private Typeface robotoLightFont;
    private LayoutInflater inflater;

    public SubActivityAdapter(Context context, int resource, ArrayList<SubActivityDTO> modelList) {
        super(context, resource, modelList);
        this.context = context;
        this.resource = resource;
        inflater = LayoutInflater.from(context);
        robotoLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    }

    // The last list entry is not shown
    @Override
    public int getCount() {
        int count = super.getCount();
        // For a list of 5 items this reports 4 rows; an empty list stays at 0 instead of becoming
        // -1.
        return count > 0 ? count - 1 : count;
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
            // Inflating with a null parent means the root's layout parameters are not resolved
            // against a parent.
            row = inflater.inflate(resource, null);
            viewHolder.nameTV = (TextView) row.findViewById(R.id.village);
            viewHolder.nameTV.setTypeface(robotoLightFont);
            row.setTag(viewHolder);

        } else {
            // Reuse assumes convertView came from this method and carries a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SubActivityDTO subActivityDTO = getItem(position);
        // The record itself is stored as the name view's tag, so code holding that view can
        // recover the item.
        viewHolder.nameTV.setTag(subActivityDTO);
        viewHolder.nameTV.setText(subActivityDTO.getSubActivityName());

        return row;
    }

    static class ViewHolder {
        private TextView nameTV;

    }
}
