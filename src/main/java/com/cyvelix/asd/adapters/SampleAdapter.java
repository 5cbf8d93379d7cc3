/*
 * Lists module names from FeedCategoryModuleDTO items and switches between a ListView and a
 * no-items message as the item count changes. setView must be called before updateList or remove,
 * because both end in manageFevouritesEmptyMessage, which uses the two views it stores. updateList
 * replaces all items and remove drops one; each then rechecks the count.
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
import com.cyvelix.asd.dto.FeedCategoryModuleDTO;

import java.util.ArrayList;

public class SampleAdapter extends ArrayAdapter<FeedCategoryModuleDTO> {

    private LayoutInflater inflater;
    /**
     * Row layout inflated by getView for every row; it must contain R.id.title.
     */
    private int resource;
    private Typeface robotoLightFont;

    private ListView fevLV;
    private TextView noItemsMsgTV;

    public SampleAdapter(Context context, int resourceId, ArrayList<FeedCategoryModuleDTO> fItems) {
        super(context, resourceId, fItems);

        resource = resourceId;

        robotoLightFont = Typeface.createFromAsset(
                context.getAssets(), "fonts/Roboto-Light.ttf");
    }

    /**
     * set required views in favourites adapter
     *
     * @param fevLV
     * @param noItemsMsgTV
     */
    public void setView(ListView fevLV, TextView noItemsMsgTV) {
        this.fevLV = fevLV;
        this.noItemsMsgTV = noItemsMsgTV;
    }

    //    To manage the no items message in favourites list
    public void manageFevouritesEmptyMessage(int numFevourites) {
        // A count of zero or less shows the message and hides the list. Any positive count does
        // the reverse.
        if (numFevourites <= 0) {
            noItemsMsgTV.setVisibility(View.VISIBLE);
            fevLV.setVisibility(View.GONE);
        } else {
            noItemsMsgTV.setVisibility(View.GONE);
            fevLV.setVisibility(View.VISIBLE);
        }

    }

    public void updateList(ArrayList<FeedCategoryModuleDTO> favouritesDTOList) {
        clear();
        addAll(favouritesDTOList);
        notifyDataSetChanged();
        // getCount is read after the replacement, so passing an empty list shows the message.
        manageFevouritesEmptyMessage(getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is dropped, so every call inflates fresh views instead of reusing one.
        convertView = null;

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = layoutInflater.inflate(R.layout.module_cardview_item, null, true);
        ViewHolder viewHolder = null;
        // a freshly inflated row carries no holder yet
        if (convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            // The row returned is inflated from the constructor's resource and replaces the
            // module_cardview_item view inflated above.
            convertView = layoutInflater.inflate(resource, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)  convertView.getTag();
        }
        final FeedCategoryModuleDTO menuItemDTO = getItem(position);
        viewHolder.titleText.setText(menuItemDTO.getModule_name());
        return convertView;
    }

    @Override
    public void remove(FeedCategoryModuleDTO object) {
        super.remove(object);

        // The count is rechecked after removal, so removing the last item shows the message and
        // hides the list.
        manageFevouritesEmptyMessage(getCount());
    }

    static class ViewHolder {
        private TextView titleText;
    }
}
