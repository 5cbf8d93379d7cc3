/*
 * Shows crop or product names and switches between the list view and an empty-list message as
 * items change. setView must be called before updateList or remove. Both of those call
 * manageFevouritesEmptyMessage, which uses the two views setView stores.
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
import com.cyvelix.asd.dto.CropProductDTO;

import java.util.ArrayList;

public class CropListAdapter extends ArrayAdapter<CropProductDTO> {

  private int resource;
  private Typeface robotoLightFont;
  private LayoutInflater inflater;
  private ListView fevLV;
  private TextView noItemsMsgTV;

  public CropListAdapter(Context context, int resource,
                         ArrayList<CropProductDTO> cropProductsArrayList) {
    super(context, resource, cropProductsArrayList);
    this.resource = resource;
    this.inflater = LayoutInflater.from(context);
    robotoLightFont = Typeface.createFromAsset(context.getAssets(),
        "fonts/Roboto-Light.ttf");
  }

  /**
   * Stores the list view and message view that manageFevouritesEmptyMessage toggles.
   */
  public void setView(ListView farmerLV, TextView noFarmerMsgTV) {
    this.fevLV = farmerLV;
    this.noItemsMsgTV = noFarmerMsgTV;

  }

  public void manageFevouritesEmptyMessage(int count) {
    // A count of zero or less shows the message and hides the list. Any positive count does the
    // reverse.
    if (count <= 0) {
      noItemsMsgTV.setVisibility(View.VISIBLE);
      fevLV.setVisibility(View.GONE);
    } else {
      noItemsMsgTV.setVisibility(View.GONE);
      fevLV.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Replaces every item, then sets the message from getCount after the change. An empty arrayList
   * shows the message.
   */
  public void updateList(ArrayList<CropProductDTO> arrayList) {
    this.clear();
    this.addAll(arrayList);
    this.notifyDataSetChanged();
    manageFevouritesEmptyMessage(getCount());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    CropProductDTO cropProductDTO;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(resource, null);
      holder.nameTV = (TextView) convertView.findViewById(R.id.village);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    cropProductDTO = getItem(position);
    holder.nameTV.setTag(cropProductDTO);
    // Name and count are joined with no separator: "Rice" and "3" give "Rice3".
    holder.nameTV.setText(cropProductDTO.getName() + cropProductDTO.getProduct_count());

    return convertView;
  }

  @Override
  public void remove(CropProductDTO object) {
    super.remove(object);
    manageFevouritesEmptyMessage(getCount());
  }

  static class ViewHolder {
    private TextView nameTV;
  }

}
