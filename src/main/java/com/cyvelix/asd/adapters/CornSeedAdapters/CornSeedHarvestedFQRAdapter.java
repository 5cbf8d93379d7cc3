/*
 * Supplies ListView rows from a list of CornSeedHarvestedFQRDTO elements, showing each FQR name
 * underlined with its acres, its percentage and a circle coloured by that percentage. getCount
 * tells the list how many rows to request, and getView builds each row from cornseed_sown_listitem
 * using the context, list and inflater that the constructor stored. Failures while filling a row
 * are caught and printed, so the row is still returned, filled as far as it got.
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
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedHarvestedFQRDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;

import java.util.ArrayList;

public class CornSeedHarvestedFQRAdapter extends BaseAdapter{
	private Context context;
	private ArrayList data;
	/**
	 * Static, so every instance shares it, and each constructor replaces it with one built from
	 * its own context.
	 */
	private static LayoutInflater inflater = null;
	CornSeedHarvestedFQRDTO cornSeedHarvestedFQRDTO = new CornSeedHarvestedFQRDTO();
	CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
	int i=0;
	public CornSeedHarvestedFQRAdapter(Context context, ArrayList data) {
		this.context=context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * With an empty list, getView's data.get(0) throws, and the outer catch returns the bare
	 * inflated row.
	 */
	@Override
	public int getCount() {
		// An empty list still shows one row
		if (data.size() <= 0) return 1;
        return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the recycled convertView is discarded.
		convertView = inflater.inflate(R.layout.cornseed_sown_listitem, null);
		
		
				ViewHolder holder = new ViewHolder();
				holder.villagename = (TextView) convertView.findViewById(R.id.village_name);
				// Acres go into the view with id hybrid_name and the percentage into fqr_name.
				holder.villageacres = (TextView) convertView.findViewById(R.id.hybrid_name);
				holder.villagepercentage = (TextView) convertView.findViewById(R.id.fqr_name);
				holder.list_item_layout=(LinearLayout) convertView.findViewById(R.id.list_item_layout);
				holder.circle_color=(ImageView) convertView.findViewById(R.id.circle_color);
				
				try {
				 
					// Cleared first, so a failing get or cast leaves null here rather than an
					// earlier row's element.
					cornSeedHarvestedFQRDTO = (CornSeedHarvestedFQRDTO)null;
					cornSeedHarvestedFQRDTO = ((CornSeedHarvestedFQRDTO) data.get(position));
					if (position % 2 == 0) {
						holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.travel_even_color));	
					}
					else {
						holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.approved_bg));
					}
					
					try {
						// For example, "74" gives red, "75" to "99" gives orange and "100" or more
						// gives green. Input such as "82.5" or null throws NumberFormatException,
						// which is caught below and leaves the layout's default circle.
						int percent=Integer.parseInt(cornSeedHarvestedFQRDTO.getPercentage());
						if(percent < 75){
							holder.circle_color.setImageResource(R.drawable.red_circle);
						}else if(percent >= 75 && percent <100){
							holder.circle_color.setImageResource(R.drawable.orange_circle);
						}else if(percent >=100 ){
							holder.circle_color.setImageResource(R.drawable.green_circle);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					SpannableString content = new SpannableString(cornSeedHarvestedFQRDTO.getFqrname());
					content.setSpan(new UnderlineSpan(),0,content.length(), 0);
					holder.villagename.setText(content);
					System.out.println("====ccornSeedHarvestedFQRAdapter : "+cornSeedHarvestedFQRDTO.getFqrname());
					holder.villageacres.setText(cornSeedHarvestedFQRDTO.getAcres());
					holder.villagepercentage.setText(cornSeedHarvestedFQRDTO.getPercentage());
				} catch (Exception e) {
					// An element of another type throws ClassCastException at the cast above and
					// lands here, and the remaining setText calls are skipped.
					e.printStackTrace();
				}
		return convertView;
	}

		public static class ViewHolder {
		public TextView villagename;
		public TextView villageacres;
		public TextView villagepercentage;
		public ImageView circle_color;
		public LinearLayout list_item_layout;
		
		}
}
