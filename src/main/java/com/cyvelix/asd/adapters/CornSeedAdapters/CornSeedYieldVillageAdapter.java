/*
 * Binds yield records grouped by village into list rows built from the sown-village layout: the
 * village name underlined, the tons, and a percentage with a colored circle. The constructor keeps
 * the context and raw list and fetches the inflater. getCount sizes the list and getView fills a
 * new row for each position. Any failure inside getView is printed and swallowed, so a row is
 * still returned.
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
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldVillageDTO;

import java.util.ArrayList;

public class CornSeedYieldVillageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList data;
    /**
     * Static, so building another adapter of this class swaps the inflater used by all instances.
     */
    private static LayoutInflater inflater = null;
    CornSeedYieldVillageDTO cornSeedYieldVillageDTO = new CornSeedYieldVillageDTO();
    CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
    int i = 0;

    public CornSeedYieldVillageAdapter(Context mainActivity, ArrayList arrayList) {
        context = mainActivity;
        data = arrayList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // An empty list still counts as one row; getView then throws on data.get(0), catches it,
        // and returns the unfilled row.
        if (data.size() <= 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Gives back the position as an Integer, not the village record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder = null;
        // convertView is overwritten, so each visible row is inflated afresh and the holder is not
        // stored on the view.
        vi = inflater.inflate(R.layout.cornseed_sown_listitem, null);

        holder = new ViewHolder();

        holder.villagename = (TextView) vi.findViewById(R.id.village_name);
        // hybrid_name holds the tons and fqr_name the percentage for this adapter.
        holder.villageacres = (TextView) vi.findViewById(R.id.hybrid_name);
        holder.villagepercentage = (TextView) vi.findViewById(R.id.fqr_name);
        holder.list_item_layout = (LinearLayout) vi.findViewById(R.id.list_item_layout);
        holder.circle_color = (ImageView) vi.findViewById(R.id.circle_color);

        try {
            cornSeedYieldVillageDTO = null;
            // Records must be of this DTO type; any other element throws ClassCastException into
            // the outer catch.
            cornSeedYieldVillageDTO = (CornSeedYieldVillageDTO) data.get(position);

            // Alternates backgrounds: position 0 takes the even color, 1 the other, 2 the even one
            // again.
            if (position % 2 == 0) {
                holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.travel_even_color));
            } else {
                holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.approved_bg));
            }


            try {
                // The percentage must parse as an int: "60" gives red, "90" orange, "120" green.
                // Decimals, blanks or null throw, are printed, and leave the circle unset while
                // the texts below are still filled.
                int id = Integer.parseInt(cornSeedYieldVillageDTO.getPercentage());


                if (id < 75) {

                    holder.circle_color.setImageResource(R.drawable.red_circle);
                } else if (id >= 75 && id < 100) {
                    holder.circle_color.setImageResource(R.drawable.orange_circle);
                } else if (id >= 100) {
                    holder.circle_color.setImageResource(R.drawable.green_circle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The whole village name is underlined, from index 0 to its length.
            String str_under = cornSeedYieldVillageDTO.getVillageName();
            SpannableString spanString = new SpannableString(str_under);

            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);

            holder.villagename.setText(spanString);
            holder.villageacres.setText(cornSeedYieldVillageDTO
                    .getTons());
            holder.villagepercentage.setText(cornSeedYieldVillageDTO
                    .getPercentage());


        } catch (Exception e) {
            e.printStackTrace();
        }

        return vi;
    }


    public static class ViewHolder {

        public TextView villagename, villageacres, villagepercentage;
        public LinearLayout list_item_layout;
        public ImageView circle_color;

    }
}
