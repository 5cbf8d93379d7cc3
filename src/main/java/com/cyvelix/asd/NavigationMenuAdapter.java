/*
 * Renders navigation drawer rows from a list of NavigationMenuModel. One selected row gets the
 * theme background, white text and the model's selected icon, while every other row gets a white
 * background, the menu text colour and the regular icon. A caller changes the highlight and the
 * displayed list together through updatePosition, which triggers a redraw. getCount and getView
 * both read the field list, so whatever list was passed last is the one shown.
 */
package com.cyvelix.asd;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvelix.asd.dao.NavigationMenuModel;

import java.util.List;

public class NavigationMenuAdapter extends ArrayAdapter<NavigationMenuModel> {

    private List<NavigationMenuModel> navMenuList;

    private LayoutInflater inflater;

    private Context context;

    /**
     * -1 matches no row, because list positions start at 0, so nothing is highlighted until a real
     * position is set.
     */
    private int selectedPosition = -1;


    public NavigationMenuAdapter(Context context, List<NavigationMenuModel> navMenuList) {
        super(context, R.layout.navigation_menu_item, navMenuList);
        this.navMenuList = navMenuList;
        this.context = context;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * -2 is a sentinel that keeps the current highlight and only swaps the list:
     * updatePosition(-2, newList) redraws newList with the old index still highlighted. Any other
     * value, including -1, replaces the selection.
     */
    public void updatePosition(int position, List<NavigationMenuModel> navMenuList) {
        if (position != -2)
            this.selectedPosition = position;
        // getView reads rows from this list, and getCount takes the row count from it too.
        this.navMenuList = navMenuList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return navMenuList.size();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its three child views are looked up once, with the holder
        // stored in the row's tag; a recycled row reads the holder back instead.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.navigation_menu_item, null, true);
            holder.menuTitleTV = view.findViewById(R.id.menuItemTV);
            holder.menuItemIconIV = view.findViewById(R.id.menuItemIconIV);
            holder.navMenuItemRL = view.findViewById(R.id.navMenuItemRL);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        NavigationMenuModel object = navMenuList.get(position);
        holder.menuTitleTV.setText(object.getItemName());
        // The row's model is attached to the title view as its tag, so code holding that view can
        // recover the item.
        holder.menuTitleTV.setTag(object);

        // Both branches set background, icon and text colour, because a recycled row may still
        // carry the other branch's styling.
        if (position == selectedPosition) {
            holder.navMenuItemRL.setBackgroundColor(ContextCompat.getColor(context, R.color.application_theme));
            holder.menuItemIconIV.setImageResource(object.getSelectedImage());
            holder.menuTitleTV.setTextColor(Color.WHITE);
        } else {
            holder.navMenuItemRL.setBackgroundColor(Color.WHITE);
            holder.menuItemIconIV.setImageResource(object.getItemResource());
            holder.menuTitleTV.setTextColor(ContextCompat.getColor(context, R.color.menu_item_color));
        }
        return view;
    }


    private class ViewHolder {
        private TextView menuTitleTV;

        private ImageView menuItemIconIV;

        private RelativeLayout navMenuItemRL;
    }


}
