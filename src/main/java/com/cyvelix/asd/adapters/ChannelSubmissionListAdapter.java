/*
 * Lists products by name in an ArrayAdapter and colours each row by whether any of its ten entry
 * values is filled in. updateList adds a product, re-sorts the whole list by name ignoring case,
 * and then toggles between the list and an empty message. The views for that toggle come from
 * setView, which has to be called before updateList or manageFevouritesEmptyMessage. The public
 * position field lets callers mark one row as selected, and getView reads it when choosing the row
 * colour.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ProductDto;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;
import java.util.Comparator;

public class ChannelSubmissionListAdapter extends ArrayAdapter<ProductDto> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Both are set only through setView; until then they are null.
     */
    private ListView fevLV;
    private TextView noItemsMsgTV;


    /**
     * Index of the selected row, or -1 for none; adapter positions start at 0, so -1 matches no
     * row.
     */
    public int position = -1;

    public ChannelSubmissionListAdapter(Context context, int textViewResourceId,
                                        ArrayList<ProductDto> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setView(ListView fevLV, TextView noItemsMsgTV) {
        this.fevLV = fevLV;
        this.noItemsMsgTV = noItemsMsgTV;
    }

    /**
     * A count of zero or less shows the message and hides the list; any positive count does the
     * opposite.
     */
    public void manageFevouritesEmptyMessage(int count) {
        if (count <= 0) {
            noItemsMsgTV.setVisibility(View.VISIBLE);
            fevLV.setVisibility(View.GONE);
        } else {
            noItemsMsgTV.setVisibility(View.GONE);
            fevLV.setVisibility(View.VISIBLE);
        }
    }

    public void updateList(ProductDto dto) {
        add(dto);
        // Sorting after each add keeps the list alphabetical, so the new item lands at its name's
        // place rather than at the end. compareToIgnoreCase puts "apple" and "Apple" at the same
        // rank.
        sort(new Comparator<ProductDto>() {
            public int compare(ProductDto dto1, ProductDto dto2) {
                return dto1.getProductName().compareToIgnoreCase(dto2.getProductName());
            }
        });
        notifyDataSetChanged();
        CommonMethods.getLog("count" + getCount());
        manageFevouritesEmptyMessage(getCount());
    }

    private static class ViewHolder {
        TextView productName;
        TextView countTV;
        LinearLayout productLL;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // holder pattern
        ViewHolder holder;
        // Inflates a row and caches its name view and layout in the tag, or reuses the holder of a
        // recycled row.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.product_list_item, null);
            holder.productName = (TextView) view.findViewById(R.id.productNameTV);

            holder.productLL = (LinearLayout) view.findViewById(R.id.productLL);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // object item based on the position
        ProductDto dto = getItem(position);
        // The row's ProductDto rides on the name view's tag for code that handles that view.
        holder.productName.setTag(dto);

        // highlight rows that have any value entered, or the selected row
        if (CommonMethods.stringValidation(dto.getDemandVolume()) ||
                CommonMethods.stringValidation(dto.getLiquidationVolume()) ||
                CommonMethods.stringValidation(dto.getSeasonProgress()) ||
                CommonMethods.stringValidation(dto.getTargetValue()) ||
                CommonMethods.stringValidation(dto.getActualValue()) ||
                CommonMethods.stringValidation(dto.getField6_value()) ||
                CommonMethods.stringValidation(dto.getField7_value()) ||
                CommonMethods.stringValidation(dto.getField8_value()) ||
                CommonMethods.stringValidation(dto.getField9_value()) ||
                CommonMethods.stringValidation(dto.getField10_value()) ||
                this.position == position
        ) {
            System.out.println("**************************in CHANNEL ADAPTER******* *******************");
            System.out.println("********* productDto.getDemandVolume() ******************* : " + dto.getDemandVolume());
            System.out.println("********* productDto.getLiquidationVolume() ******************* : " + dto.getLiquidationVolume());
            System.out.println("********* productDto.getSeasonProgress() ******************* : " + dto.getSeasonProgress());
            System.out.println("********* productDto.getTargetValue() ******************* : " + dto.getTargetValue());
            System.out.println("********* productDto.getActualValue() ******************* : " + dto.getActualValue());
            System.out.println("********* productDto.getField6_value() ******************* : " + dto.getField6_value());
            System.out.println("********* productDto.getField7_value() ******************* : " + dto.getField7_value());
            System.out.println("********* productDto.getField8_value() ******************* : " + dto.getField8_value());
            System.out.println("********* productDto.getField9_value() ******************* : " + dto.getField9_value());
            System.out.println("********* productDto.getField10_value() ******************* : " + dto.getField10_value());
            System.out.println("****************************************************");

            // The primary colour with white text is applied only when a value also passes
            // stringValidation_with_underscore. A row that got this far only by being selected, or
            // whose values fail this second test, falls to the striped branch.
            if (CommonMethods.stringValidation_with_underscore(dto.getDemandVolume()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getLiquidationVolume()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getSeasonProgress()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getTargetValue()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getActualValue()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getField6_value()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getField7_value()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getField8_value()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getField9_value()) ||
                    CommonMethods.stringValidation_with_underscore(dto.getField10_value())) {
                holder.productLL.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.productName.setTextColor(Color.WHITE);

            } else {
                holder.productName.setTextColor(Color.BLACK);
                // Rows alternate: odd positions get -1, which as an ARGB colour is opaque white,
                // and even positions get products_odd_colour. Position 0 therefore takes
                // products_odd_colour.
                if (position % 2 == 1) {
                    holder.productLL.setBackgroundColor(-1);
                } else {
                    holder.productLL.setBackgroundColor(context.getResources().getColor(R.color.products_odd_colour));
                }
            }

        } else {
            // Same striping for rows with no value that are not selected. The text colour is reset
            // because a recycled row may still be white.
            holder.productName.setTextColor(Color.BLACK);
            if (position % 2 == 1) {
                holder.productLL.setBackgroundColor(-1);
            } else {
                holder.productLL.setBackgroundColor(context.getResources().getColor(R.color.products_odd_colour));
            }
        }


        // A count is shown in brackets unless it fails stringValidation or is "0". Name "Urea"
        // with count "3" gives "Urea (3)"; with count "0" it gives just "Urea".
        if (CommonMethods.stringValidation(dto.getProductCount()) && !dto.getProductCount().equalsIgnoreCase("0")) {
            holder.productName.setText(dto.getProductName() + " (" + dto.getProductCount() + ")");
        } else {
            holder.productName.setText(dto.getProductName());

        }

        return view;
    }
}
