/*
 * Shows one card per channel partner, with the partner name and two underlined counts, and turns a
 * tap on either count into a launch of the pending plans screen. getView binds each row and
 * attaches two listeners. When the network check passes, each listener stores "hybrid", an empty
 * village value, the stored user id, the partner name and a "green" or "red" label in public
 * static fields. It then starts the activity with a "condition" extra of "hybrid". Because these
 * are static fields, each tap overwrites the previous values for every instance, and they must be
 * set before the activity starts. Offline taps show a snackbar instead.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.asd.SeedProdPendingPlansActivity;
import com.cyvelix.asd.dto.SeedproHybridResponseDTO;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

public class SeedprodhybridAdapter extends ArrayAdapter<SeedproHybridResponseDTO> implements View.OnClickListener {
    /**
     * Shared across all instances and holding the last tapped row's values; the row listeners
     * below rewrite all five fields on each tap.
     */
    public static String hybrid;
    public static String village;
    public static String user_id;
    public static String channel_partner_name, label;
    SeedproHybridResponseDTO dataModel;
    Context mContext;
    private ArrayList<SeedproHybridResponseDTO> dataSet;
    /**
     * Starts at -1, so the first bound row, position 0, is treated as scrolling down.
     */
    private int lastPosition = -1;

    public SeedprodhybridAdapter(ArrayList<SeedproHybridResponseDTO> data, Context context) {

        super(context, R.layout.seed_prod_hybrid_adapter, data);
        mContext = context;
        this.dataSet = data;

    }

    @Override
    public void onClick(View v) {

        // A click on a view whose id is pass_count_TV starts the pending plans screen with no
        // extras, then execution continues to the tag lookup below.
        switch (v.getId()) {

            case R.id.pass_count_TV:


                Intent intent = new Intent(mContext, SeedProdPendingPlansActivity.class);
                mContext.startActivity(intent);
                break;

        }


        // The clicked view must carry an Integer tag, or this cast throws.
        int position = (Integer) v.getTag();
        Object object = getItem(position);
        SeedproHybridResponseDTO dataModel = (SeedproHybridResponseDTO) object;

    }

    // View lookup cache
    private static class ViewHolder {
        TextView activity_type;
        TextView pass_count_TV;
        TextView fail_count_TV;
        CardView card_view;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        final ViewHolder viewHolder; // view lookup cache stored in tag
        final View result;

        // Only a newly inflated row performs the view lookups; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.seed_prod_hybrid_adapter, parent, false);

            viewHolder.activity_type = (TextView) convertView.findViewById(R.id.activity_type_TV);
            viewHolder.pass_count_TV = (TextView) convertView.findViewById(R.id.pass_count_TV);
            viewHolder.fail_count_TV = (TextView) convertView.findViewById(R.id.fail_count_TV);
            viewHolder.card_view = (CardView) convertView.findViewById(R.id.card_view);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        // The animation follows the scroll direction: position 7 bound after lastPosition 6 slides
        // up from the bottom, while 5 bound after 6 comes down from the top.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;

        // The partner name fills the title field, and the same name is what the click handlers
        // store in channel_partner_name.
        viewHolder.activity_type.setText(dataModel.getChannel_partner_name());
        viewHolder.pass_count_TV.setText(dataModel.getPass_Count());
        viewHolder.pass_count_TV.setPaintFlags(viewHolder.pass_count_TV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewHolder.fail_count_TV.setText(dataModel.getFail_Count());
        viewHolder.fail_count_TV.setPaintFlags(viewHolder.pass_count_TV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        try {

            // A fresh listener is set on every bind, so a recycled row launches for its current
            // position rather than the one it first showed.
            viewHolder.pass_count_TV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (CommonMethods.isNetworkAvailable(mContext)) {
                        dataModel = getItem(position);
                        // The preference int becomes a string, with 0 used when no id is stored.
                        String id = PreferenceConnector.readInteger(mContext, "id", 0) + "";

                        Intent intent = new Intent(mContext, SeedProdPendingPlansActivity.class);
                        // The village value is cleared to an empty string, so a value left by an
                        // earlier village tap does not remain alongside the hybrid selection.
                        hybrid = "hybrid";
                        village = "";
                        user_id = id;
                        channel_partner_name = dataModel.getChannel_partner_name();
                        label = "green";
                        Bundle bundle = new Bundle();
                        bundle.putString("condition", "hybrid");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else {
                        CommonMethods.getSnackMessage(viewHolder.card_view, mContext.getString(R.string.no_internt_connection));
                    }
                }
            });

            viewHolder.fail_count_TV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (CommonMethods.isNetworkAvailable(mContext)) {
                        dataModel = getItem(position);
                        String id = PreferenceConnector.readInteger(mContext, "id", 0) + "";

                        Intent intent = new Intent(mContext, SeedProdPendingPlansActivity.class);

                        hybrid = "hybrid";
                        village = "";
                        user_id = id;
                        channel_partner_name = dataModel.getChannel_partner_name();
                        // "red" marks the fail-count tap; the other stored values match the
                        // pass-count handler.
                        label = "red";

                        Bundle bundle = new Bundle();
                        bundle.putString("condition", "hybrid");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else {
                        CommonMethods.getSnackMessage(viewHolder.card_view, mContext.getString(R.string.no_internt_connection));
                    }
                }
            });

        } catch (Exception e) {
            // Failures while attaching listeners are only printed; the row is still returned.
            e.printStackTrace();
        }
        // Return the completed view to render on screen
        return convertView;
    }
}
