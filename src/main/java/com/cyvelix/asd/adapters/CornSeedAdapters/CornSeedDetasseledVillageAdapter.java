/*
 * Fills a list with one row per detasseling record grouped by village: the village name
 * underlined, the acres, the percentage and a circle coloured by that percentage. The list widget
 * uses getCount for the number of rows and getView to build each one. getView casts every element
 * to CornSeedDetasseledVillageDTO, so the supplied list must hold only that type. Row backgrounds
 * alternate by position.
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
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledVillageDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;

import java.util.ArrayList;

public class CornSeedDetasseledVillageAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Static: the last adapter constructed sets the inflater that every instance inflates with.
     */
    private static LayoutInflater inflater = null;
    private ArrayList data;
    int i = 0;
    CornSeedDetasseledVillageDTO cornSeedDetasseledVillageDTO = new CornSeedDetasseledVillageDTO();
    CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();

    public CornSeedDetasseledVillageAdapter(Context c, ArrayList d) {
        this.context = c;
        data = d;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // When the list is empty, one row is still reported. getView then throws on data.get(0),
        // the exception is caught, and the untouched inflated row is returned.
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        View vi = convertView;
        ViewHolder holder;
        // A new row is inflated each time and convertView is discarded, so the holder exists only
        // for this call.
        vi = inflater.inflate(R.layout.cornseed_sown_listitem, null);
        holder = new ViewHolder();
        holder.villagename = (TextView) vi.findViewById(R.id.village_name);
        holder.villageacres = (TextView) vi.findViewById(R.id.hybrid_name);
        holder.villagepercentage = (TextView) vi.findViewById(R.id.fqr_name);
        holder.list_item_layout=vi.findViewById(R.id.list_item_layout);
        holder.circle_color=vi.findViewById(R.id.circle_color);

        try {
            cornSeedDetasseledVillageDTO=null;
        cornSeedDetasseledVillageDTO= (CornSeedDetasseledVillageDTO) data.get(position);
            // Position 0 and other even positions get travel_even_color; odd positions get
            // approved_bg.
            if (position % 2 == 0) {
                holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.travel_even_color));
            } else {
                holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.approved_bg));
            }
            try {
                // Thresholds: under 75 is red, 75 up to 99 orange, and 100 and above green, so
                // "99" is orange and "100" green. Text that is not an integer throws, and the
                // inner catch keeps the layout's circle while the labels below are still set.
                int cornSeedSownDTOP = Integer.parseInt(cornSeedDetasseledVillageDTO.getPercentage());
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
            SpannableString content = new SpannableString(cornSeedDetasseledVillageDTO.getVillageName());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.villagename.setText(content);
        // The acres land in the view with id hybrid_name and the percentage in the one with id
        // fqr_name.
        holder.villageacres.setText(cornSeedDetasseledVillageDTO.getAcres());
        holder.villagepercentage.setText(cornSeedDetasseledVillageDTO.getPercentage());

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
