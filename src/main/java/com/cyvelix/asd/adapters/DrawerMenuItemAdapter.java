/*
 * Builds navigation drawer rows from a title list and an icon array, where title i goes with icon
 * i. The public selectedItem is read on each getView, so a new value shows once the list redraws.
 * The selected row gets light_hash_color behind it and an ikea_blue marker. Other rows get
 * ikea_blue titles on white.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;

import java.util.ArrayList;

/**
 * Class hold logic for handling list items in menu drawer.
 */
public class DrawerMenuItemAdapter extends BaseAdapter {
    LinearLayout selected_item_BG_LL;

    private Context context;
    private ArrayList<String> menuTitles;
    private int[] menuIcons;
    private Typeface robotoLightFont;
    /**
     * -1 matches no position, so no row is highlighted until a caller sets this field.
     */
    public int selectedItem = -1;

    /**
     * Initialize variables.
     *
     * @param context - application or activity context.
     * @param titles  - menu strings
     * @param icons   - menu icons
     */
    public DrawerMenuItemAdapter(Context context, ArrayList<String> titles, int[] icons) {
        this.context = context;
        this.menuTitles = titles;
        this.menuIcons = icons;
        robotoLightFont = Typeface.createFromAsset(context.getAssets(),
                "fonts/Montserrat-Regular.otf");
    }

    @Override
    public int getCount() {
        // The count comes from the titles alone. menuIcons needs at least as many entries, or
        // getView throws for positions past its end.
        return menuTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return menuTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    /**
     * Resources.getColor(int), used below, is deprecated on newer Android versions, and this
     * annotation suppresses that warning.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_drawer_menu_item, null);

            // initialize views in menu item view.
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.drawer_menu_item_icon);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tv_drawer_menu_item_text);

            // The selection marker is looked up as an ImageView, and only its background colour is
            // ever changed.
            holder.selected_item_BG_LL = (ImageView) convertView.findViewById(R.id.selected_item_BG_LL);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set text
        holder.tvTitle.setText(menuTitles.get(position));
        // The typeface is applied on every bind, not only when the row is inflated.
        holder.tvTitle.setTypeface(robotoLightFont);

        // Set Icon
        holder.icon
                .setBackgroundResource(menuIcons[position]);

        // The selected branch leaves the title colour unchanged, so a recycled row keeps whatever
        // colour it had from an earlier bind.
        if (position == selectedItem) {
            // change the color of list item if selected.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.light_hash_color));
            holder.selected_item_BG_LL.setBackgroundColor(context.getResources().getColor(R.color.ikea_blue));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.ikea_blue));
            try {
                // revert back to previous status
                convertView.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
                holder.selected_item_BG_LL.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

    /**
     * Class hold views of menu items
     */
    private static class ViewHolder {
        TextView tvTitle;
        ImageView icon, selected_item_BG_LL;
    }

}
