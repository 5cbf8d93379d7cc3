/*
 * Fills a list with one row per detasseling record grouped by FQR: the FQR name underlined, the
 * acres, the percentage and a circle coloured by that percentage. The list widget asks getCount
 * for the row count and calls getView for each position. getView casts each element to
 * CornSeedDetasseledFQRDTO, so the list passed in must hold only that type. Rows alternate between
 * two background colours.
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
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedDetasseledFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;

import java.util.ArrayList;

public class CornSeedDetasseledFQRAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Static, so each new adapter replaces the one inflater that every instance of this class
     * uses.
     */
    private static LayoutInflater inflater = null;
    private ArrayList data;
    int i = 0;
    CornSeedDetasseledFQRDTO cornSeedDetasseledFQRDTO = new CornSeedDetasseledFQRDTO();
    CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();

    public CornSeedDetasseledFQRAdapter(Context c, ArrayList d) {
        this.context = c;
        data = d;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still reports one row. getView then throws on data.get(0), the outer catch
        // absorbs it, and the bare inflated row is shown.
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
        // A new row is inflated on every call and convertView is not reused, so nothing from an
        // earlier item can carry over into this row.
        vi = inflater.inflate(R.layout.cornseed_sown_listitem, null);
        holder = new ViewHolder();
        holder.villagename = (TextView) vi.findViewById(R.id.village_name);
        holder.villageacres = (TextView) vi.findViewById(R.id.hybrid_name);
        holder.villagepercentage = (TextView) vi.findViewById(R.id.fqr_name);
        holder.list_item_layout=vi.findViewById(R.id.list_item_layout);
        holder.circle_color=vi.findViewById(R.id.circle_color);

        try {
            cornSeedDetasseledFQRDTO=null;
            cornSeedDetasseledFQRDTO= (CornSeedDetasseledFQRDTO) data.get(position);
            // Positions 0, 2, 4 and so on use travel_even_color; odd positions use approved_bg.
            if (position % 2 == 0) {
                holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.travel_even_color));
            } else {
                holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.approved_bg));
            }
            try {
                // Needs an integer string: "74" gives red, "80" orange, and "100" or above green.
                // A value like "80.5" throws, and the inner catch lets the labels below still be
                // set while the circle keeps the layout's own image.
                int cornSeedSownDTOP = Integer.parseInt(cornSeedDetasseledFQRDTO.getPercentage());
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
            SpannableString content = new SpannableString(cornSeedDetasseledFQRDTO.getFqrname());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.villagename.setText(content);
            // The view with id hybrid_name shows the acres, and the one with id fqr_name shows the
            // percentage.
            holder.villageacres.setText(cornSeedDetasseledFQRDTO.getAcres());
            holder.villagepercentage.setText(cornSeedDetasseledFQRDTO.getPercentage());

        }catch (Exception je){
            je.printStackTrace();
        }

        return vi;
    }

    public static class ViewHolder {
        public TextView villagename;
        public TextView villageacres;
        public TextView villagepercentage;
        public LinearLayout list_item_layout;
        public ImageView circle_color;
    }
}
