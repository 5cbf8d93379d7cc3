/*
 * Lists crops or products by name. Favourites get a highlighted background, and the product count
 * is added in parentheses when there is one. Each row stores its DTO in the text view's tag so
 * that code holding the view can get the item back.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CropProductDTO;
import com.cyvelix.asd.utils.CommonMethods;

import java.util.ArrayList;

public class CropFavouriteListAdapter extends ArrayAdapter<CropProductDTO> {

  private Context context;
  private int resource;
  private LayoutInflater inflater;
  private Typeface robotoLightFont;
  private int itemsSize = 0;

  public CropFavouriteListAdapter(Context context, int resource,
                                  ArrayList<CropProductDTO> cropProductsArrayList) {
    super(context, resource, cropProductsArrayList);
    this.context = context;
    this.resource = resource;
    this.inflater = LayoutInflater.from(this.context);
    itemsSize = cropProductsArrayList.size();
    robotoLightFont = Typeface.createFromAsset(context.getAssets(),
        "fonts/Roboto-Light.ttf");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    CropProductDTO croppPrdctDTO = null;
    if (convertView == null) {
      holder = new ViewHolder();
      // The font is set only when a row is first inflated, and recycled rows keep it.
      convertView = inflater.inflate(resource, null);
      holder.nameTV = (TextView) convertView.findViewById(R.id.village);
      holder.nameTV.setTypeface(robotoLightFont);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    croppPrdctDTO = getItem(position);
    // isFavourite 0 gives white, and any other value gives menu_active_colour. The background is
    // set on every bind so recycled rows never keep an earlier item's colour.
    if (croppPrdctDTO.getIsFavourite() == 0) {
      convertView.setBackgroundColor(Color.WHITE);
    } else {
      convertView.setBackgroundColor(context.getResources().getColor(
              R.color.menu_active_colour));
    }

    // The count is added only when it passes stringValidation and is not "0". Name "Rice" with
    // count "3" shows "Rice (3)", and with count "0" shows just "Rice".
    if (CommonMethods.stringValidation(croppPrdctDTO.getProduct_count())
            && !croppPrdctDTO.getProduct_count().equalsIgnoreCase("0")) {
      holder.nameTV.setText(croppPrdctDTO.getName() + " ("
              + croppPrdctDTO.getProduct_count() + ")");

    } else {
      holder.nameTV.setText(croppPrdctDTO.getName());
    }

    // Stores the item on the text view, so click handling can get it from the view rather than
    // from a position.
    holder.nameTV.setTag(croppPrdctDTO);

    return convertView;
  }

  static class ViewHolder {
    private TextView nameTV;
  }

}
