/*
 * Fills a list with one row per detasseling record grouped by hybrid: the hybrid name underlined,
 * the acres, the percentage and a circle coloured by that percentage. getCount gives the row count
 * and getView builds each row. getView casts each element to CornSeedDetasseledHybridDTO, so the
 * list given to the constructor must contain only that type. Even and odd rows get different
 * background colours.
 */
package com.cyvelix.asd.adapters.CornSeedAdapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledHybridDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;

import java.util.ArrayList;

public class CornSeedDetasseledHybridAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Static, so constructing any instance replaces the single inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    private ArrayList data;
    int i = 0;
    CornSeedDetasseledHybridDTO cornSeedDetasseledHybridDTO = new CornSeedDetasseledHybridDTO();
    CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();

    public CornSeedDetasseledHybridAdapter(Context c, ArrayList d) {
        this.context = c;
        data = d;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still yields one row. Its getView call fails on data.get(0), the outer
        // catch absorbs it, and the plain inflated layout is returned.
        if (data.size() <= 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View vi = convertView;
        ViewHolder holder;
        // Every call inflates a fresh row and ignores convertView, so no recycled content has to
        // be reset.
        vi = inflater.inflate(R.layout.cornseed_sown_listitem, null);
        holder = new ViewHolder();
        holder.villagename = (TextView) vi.findViewById(R.id.village_name);
        holder.villageacres = (TextView) vi.findViewById(R.id.hybrid_name);
        holder.villagepercentage = (TextView) vi.findViewById(R.id.fqr_name);
        holder.list_item_layout=vi.findViewById(R.id.list_item_layout);
        holder.circle_color=vi.findViewById(R.id.circle_color);

        try {
        // The field ends up holding whichever record was bound last.
        cornSeedDetasseledHybridDTO=null;
        cornSeedDetasseledHybridDTO= (CornSeedDetasseledHybridDTO) data.get(position);
        if (position % 2 == 0) {
            holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.travel_even_color));
        } else {
            holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.approved_bg));
        }
            try {
                // The percentage must parse as an integer: below 75 gives red, 75 to 99 orange,
                // and 100 or more green, so "90" shows orange. A non-integer such as "90.5"
                // throws, and the inner catch leaves the circle unchanged while the text below is
                // still filled.
                int cornSeedSownDTOP = Integer.parseInt(cornSeedDetasseledHybridDTO.getPercentage());
                if (cornSeedSownDTOP < 75) {
                    holder.circle_color.setImageResource(R.drawable.red_circle);
                } else if (cornSeedSownDTOP >= 75 && cornSeedSownDTOP < 100) {
                    holder.circle_color.setImageResource(R.drawable.orange_circle);
                } else if (cornSeedSownDTOP >= 100) {
                    holder.circle_color.setImageResource(R.drawable.green_circle);
                }
            }catch (Exception je){
                je.printStackTrace();
            }
            SpannableString content = new SpannableString(cornSeedDetasseledHybridDTO.getHybridName());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.villagename.setText(content);
            // The acres go to the view with id hybrid_name and the percentage to the one with id
            // fqr_name.
            holder.villageacres.setText(cornSeedDetasseledHybridDTO.getAcres());
            holder.villagepercentage.setText(cornSeedDetasseledHybridDTO.getPercentage());

        }catch (Exception je){
            je.printStackTrace();
        }

        return vi;
    }

    public static class ViewHolder {
        public TextView villagename;
        public TextView villageacres,villagepercentage;
        public LinearLayout list_item_layout;
        public ImageView circle_color;
    }

}
