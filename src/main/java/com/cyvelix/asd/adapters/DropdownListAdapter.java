/*
 * Lists SubActivityDTO items by master product name and switches between the list and an
 * empty-list message as items change. setView must be called before updateList, because updateList
 * calls manageFevouritesEmptyMessage, which uses the views setView stores. Each row keeps its DTO
 * in the text view's tag.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.SubActivityDTO;

import java.util.ArrayList;

public class DropdownListAdapter extends ArrayAdapter<SubActivityDTO> {

  private int resource;
  private Typeface robotoLightFont;
  private LayoutInflater inflater;
  private ListView fevLV;
  private TextView noItemsMsgTV;

  public DropdownListAdapter(Context context, int resource,
                             ArrayList<SubActivityDTO> subActivitiesArrayList) {
    super(context, resource, subActivitiesArrayList);
    this.resource = resource;
    this.inflater = LayoutInflater.from(context);
    robotoLightFont = Typeface.createFromAsset(context.getAssets(),
        "fonts/Roboto-Light.ttf");
  }

  public void setView(ListView farmerLV, TextView noFarmerMsgTV) {
    this.fevLV = farmerLV;
    this.noItemsMsgTV = noFarmerMsgTV;

  }

  public void manageFevouritesEmptyMessage(int count) {
    // A count of zero or less shows the message and hides the list. Any positive count shows the
    // list instead.
    if (count <= 0) {
      noItemsMsgTV.setVisibility(View.VISIBLE);
      fevLV.setVisibility(View.GONE);
    } else {
      noItemsMsgTV.setVisibility(View.GONE);
      fevLV.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Replaces all items, then updates the message from getCount after the change. An empty
   * arrayList leaves only the message visible.
   */
  public void updateList(ArrayList<SubActivityDTO> arrayList) {
    this.clear();
    this.addAll(arrayList);
    this.notifyDataSetChanged();
    manageFevouritesEmptyMessage(getCount());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    SubActivityDTO subActivityDTO;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(resource, null);
      holder.nameTV = (TextView) convertView.findViewById(R.id.village);
      // The font is set once when the row is inflated and is kept when the row is recycled.
      holder.nameTV.setTypeface(robotoLightFont);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    subActivityDTO = getItem(position);
    // The tag lets code holding the text view get the SubActivityDTO without a position.
    holder.nameTV.setTag(subActivityDTO);
    holder.nameTV.setText(subActivityDTO.getMasterProductName());

    return convertView;
  }

  static class ViewHolder {
    private TextView nameTV;
  }

}
