/*
 * Shows one fixed-height row per village with its name, a total, four crop names and four crop
 * values. Rows are recycled: views are found once when a row is inflated, stored in a ViewHolder
 * set as the row's tag, and fetched back when the row is reused. Items come from the list given to
 * ArrayAdapter and are read back with getItem.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.VillageDTO;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.List;

public class VillageAdapter extends ArrayAdapter<VillageDTO> {
    private Context context;

    private LayoutInflater inflater;
    /**
     * The same layout resource passed to ArrayAdapter; getView inflates every new row from it.
     */
    private int layoutId;

    int colors[] = new int[]{R.color.bar_blue,R.color.bar_green,R.color.bar_yellow,R.color.bar_purple};

    public VillageAdapter(Context context, int layoutId, List<VillageDTO> titles) {
        super(context, layoutId, titles);
        this.context = context;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {

            // Inflating with a null parent leaves the row without layout params, so they are set
            // here: full width, and a height of CommonMethods.dpToPx(60, context).
            convertView = inflater.inflate(layoutId, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams
                    (AbsListView.LayoutParams.MATCH_PARENT, CommonMethods.dpToPx(60,context));
            viewHolder = new ViewHolder();
            convertView.setLayoutParams(layoutParams);
            viewHolder.name = (TextView)convertView.findViewById(R.id.placeView);
            viewHolder.totalView = (TextView)convertView.findViewById(R.id.totalView);
            viewHolder.cropOne = (TextView)convertView.findViewById(R.id.cropOne);
            viewHolder.cropTwo = (TextView)convertView.findViewById(R.id.cropTwo);
            viewHolder.cropThree = (TextView)convertView.findViewById(R.id.cropThree);
            viewHolder.cropFour = (TextView)convertView.findViewById(R.id.cropFour);
            viewHolder.cropOneValue = (TextView)convertView.findViewById(R.id.cropOneValue);
            viewHolder.cropTwoValue = (TextView)convertView.findViewById(R.id.cropTwoValue);
            viewHolder.cropThreeValue = (TextView)convertView.findViewById(R.id.cropThreeValue);
            viewHolder.cropFourValue = (TextView)convertView.findViewById(R.id.cropFourValue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VillageDTO villageDTO = getItem(position);
        viewHolder.name.setText(villageDTO.getName());
        // Appending an empty string turns the total into a String before setText, which for an int
        // would otherwise be read as a resource id.
        viewHolder.totalView.setText(villageDTO.getTotal()+"");
        viewHolder.cropOne.setText(villageDTO.getCropOne());
        viewHolder.cropTwo.setText(villageDTO.getCropTwo());
        viewHolder.cropThree.setText(villageDTO.getCropThree());
        viewHolder.cropFour.setText(villageDTO.getCropFour());
        int cropOneval=villageDTO.getCropOneValue();
        int y=villageDTO.getCropTwoValue();
        int z=villageDTO.getCropThreeValue();
        int v = villageDTO.getCropFourValue();
        // A crop value is shown only when positive: 12 shows "12", while 0 or a negative value
        // shows "--". Each of the four values sets its view in both branches, so a recycled row
        // never keeps a previous village's number.
        if (cropOneval>0){
            viewHolder.cropOneValue.setText(villageDTO.getCropOneValue()+"");
        }else {
            viewHolder.cropOneValue.setText("--");
        }
        if (y>0){
            viewHolder.cropTwoValue.setText(villageDTO.getCropTwoValue()+"");
        }else
            {
            viewHolder.cropTwoValue.setText("--");
        }
        if (z>0){
            viewHolder.cropThreeValue.setText(villageDTO.getCropThreeValue()+"");
        }else {
            viewHolder.cropThreeValue.setText("--");
        }
        if (v>0){
            viewHolder.cropFourValue.setText(villageDTO.getCropFourValue()+"");
        }else{
            viewHolder.cropFourValue.setText("--");
        }
        return convertView;
    }

    /**
     * One instance per inflated row, kept as that row's tag so that later getView calls skip
     * findViewById.
     */
    private class ViewHolder {
        TextView name,cropOne,cropTwo,cropThree,cropFour,totalView,cropOneValue,cropTwoValue,cropThreeValue,cropFourValue;
    }
}
