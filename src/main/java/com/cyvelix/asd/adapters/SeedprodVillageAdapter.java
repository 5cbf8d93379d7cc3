/*
 * Shows one card per village with its name and two underlined counts, and turns a tap on either
 * count into a launch of the pending plans screen. getView binds each row and attaches two click
 * listeners. When the network check passes, each listener writes the tapped village's id and name,
 * the stored user id and a "green" or "red" label into public static fields, then starts the
 * activity with a "condition" extra of "village". The intent carries only that extra, so the
 * static fields are the only place the village details travel, and every tap overwrites the values
 * left by the previous one. When offline, a snackbar on the row's card is shown instead.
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
import com.cyvelix.asd.dto.SeedprodVillageResponseDTO;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.util.ArrayList;

public class SeedprodVillageAdapter extends ArrayAdapter<SeedprodVillageResponseDTO> implements View.OnClickListener {
    /**
     * These static fields are shared by every instance of this adapter and hold the values of the
     * last tapped count; each tap clears hybrid_village to an empty string and sets
     * village__village to "village".
     */
    public static String hybrid_village;
    public static String village__village;
    public static String user_id__village;
    public static String village_id__village;
    public static String village_name;
    public static String label_village;
    /**
     * Reassigned on every getView call, so when a tap arrives it may hold whichever row was bound
     * last; the click handlers therefore reload it with getItem(position) before reading it.
     */
    SeedprodVillageResponseDTO dataModel;
    Context mContext;
    private ArrayList<SeedprodVillageResponseDTO> dataSet;
    /**
     * Position bound most recently, starting at -1 so that the first row, position 0, counts as
     * moving down the list.
     */
    private int lastPosition = -1;

    public SeedprodVillageAdapter(ArrayList<SeedprodVillageResponseDTO> data, Context context) {
        super(context, R.layout.seed_prod_village_adapter, data);
        mContext = context;
        this.dataSet = data;

    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer position, or this cast throws.
        int position = (Integer) v.getTag();
        Object object = getItem(position);
        SeedprodVillageResponseDTO dataModel = (SeedprodVillageResponseDTO) object;
    }


    // View lookup cache
    public static class ViewHolder {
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

        // A recycled row already carries its ViewHolder as its tag, so only a newly inflated row
        // pays for the four view lookups.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.seed_prod_village_adapter, parent, false);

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

        // Picks the animation from the scroll direction: binding position 5 after lastPosition 4
        // slides the row up from the bottom, while binding 3 after 4 uses the down-from-top
        // animation. New and recycled rows both animate on every bind.
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        result.startAnimation(animation);
        lastPosition = position;


        viewHolder.activity_type.setText(dataModel.getVillage_name());
        // Both counts are underlined to mark them as tappable.
        viewHolder.pass_count_TV.setText(dataModel.getPass_Count());
        viewHolder.pass_count_TV.setPaintFlags(viewHolder.pass_count_TV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        viewHolder.fail_count_TV.setText(dataModel.getFail_Count());
        viewHolder.fail_count_TV.setPaintFlags(viewHolder.pass_count_TV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        try {

            // Listeners are replaced on every bind, so a recycled row always acts on the position
            // captured from this call's final parameter.
            viewHolder.pass_count_TV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Without a network, nothing is stored and no screen opens; only the snackbar
                    // appears.
                    if (CommonMethods.isNetworkAvailable(mContext)) {
                        dataModel = getItem(position);
                        // The user id is read from preferences as an int, defaulting to 0 when
                        // absent, and turned into a string, so 42 becomes "42".
                        String id = PreferenceConnector.readInteger(mContext, "id", 0) + "";

                        Intent intent = new Intent(mContext, SeedProdPendingPlansActivity.class);
                        // All six static fields are written before startActivity, so they already
                        // hold this row's values when the new screen starts; "green" marks the
                        // pass-count tap.
                        hybrid_village = "";
                        village__village = "village";
                        user_id__village = id;
                        village_id__village = dataModel.getVillage_id();
                        village_name = dataModel.getVillage_name();
                        label_village = "green";
                        Bundle bundle = new Bundle();
                        bundle.putString("condition", "village");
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

                        hybrid_village = "";
                        village__village = "village";
                        user_id__village = id;
                        village_id__village = dataModel.getVillage_id();
                        village_name = dataModel.getVillage_name();
                        // "red" marks the fail-count tap; otherwise this handler stores the same
                        // values as the pass-count handler.
                        label_village = "red";

                        Bundle bundle = new Bundle();
                        bundle.putString("condition", "village");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    } else {
                        CommonMethods.getSnackMessage(viewHolder.card_view, mContext.getString(R.string.no_internt_connection));
                    }
                }
            });


        } catch (Exception e) {
            // An exception while attaching the listeners is only printed, and the row is still
            // returned for display.
            e.printStackTrace();
        }
        // Return the completed view to render on screen
        return convertView;
    }
}
