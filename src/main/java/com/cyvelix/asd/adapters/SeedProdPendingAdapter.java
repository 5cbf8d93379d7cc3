/*
 * Binds pending plan entries from SeedprodPendingResponseDTO to seedpro_pending_planes_adapter
 * rows and caches each row's text views in a ViewHolder tag. Each bind plays an animation chosen
 * by comparing the position with the last one bound. Scrolling down and scrolling up therefore
 * animate rows in from opposite edges.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.SeedprodPendingResponseDTO;

import java.util.ArrayList;

/**
 * adapter class for pending plans
 */
public class SeedProdPendingAdapter extends ArrayAdapter<SeedprodPendingResponseDTO> implements View.OnClickListener {

    private ArrayList<SeedprodPendingResponseDTO> dataSet;
    Context mContext;

    public SeedProdPendingAdapter(ArrayList<SeedprodPendingResponseDTO> data, Context context) {
        super(context, R.layout.seedpro_pending_planes_adapter, data);
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view's tag to be an Integer position; a null tag or a tag of another
        // type throws.
        int position = (Integer) v.getTag();
        Object object = getItem(position);
        SeedprodPendingResponseDTO dataModel = (SeedprodPendingResponseDTO) object;
    }

    // View lookup cache
    private static class ViewHolder {
        TextView activity_type;
        TextView day;
        TextView villagename;
        TextView hybridname;
        TextView channelPartnerName;
        TextView FQR;
    }

    /**
     * Starts at -1 so the first row bound, position 0, counts as moving down the list.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        SeedprodPendingResponseDTO dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        LayoutInflater inflater;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            inflater = LayoutInflater.from(getContext());
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the ListView attaches the returned view itself.
            convertView = inflater.inflate(R.layout.seedpro_pending_planes_adapter, parent, false);
            viewHolder.activity_type = (TextView) convertView.findViewById(R.id.activity_type);
            viewHolder.day = (TextView) convertView.findViewById(R.id.day);
            viewHolder.villagename = (TextView) convertView.findViewById(R.id.villagename);
            viewHolder.hybridname = (TextView) convertView.findViewById(R.id.hybridname);
            viewHolder.channelPartnerName = (TextView) convertView.findViewById(R.id.channelPartnerName);
            viewHolder.FQR = (TextView) convertView.findViewById(R.id.FQR);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // A higher position than the last one bound plays up_from_bottom, and anything else plays
        // down_from_top. With lastPosition 4, binding 5 slides up, while binding 3 or rebinding 4
        // slides down.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        convertView.startAnimation(animation);
        // Updated on every bind, so the next animation choice compares against this row.
        lastPosition = position;


        viewHolder.activity_type.setText(dataModel.getFqr());
        viewHolder.day.setText("16");
        viewHolder.villagename.setText(dataModel.getVillage_name());
        viewHolder.hybridname.setText(dataModel.getHybrid_name());
        viewHolder.channelPartnerName.setText(dataModel.getChannel_partner_name());
        viewHolder.FQR.setText(dataModel.getFqr());

        //return the completed view to render on screen
        return convertView;
    }
}
