/*
 * Binds yield records grouped by FQR into list rows, reusing the sown-village row layout: the FQR
 * name underlined, the tons, and a percentage with a colored circle. The constructor stores the
 * context and raw list and fetches the inflater. getView binds the record at each position, and
 * any failure is printed and swallowed.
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
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedYieldFQRDTO;

import java.util.ArrayList;

public class CornSeedYieldFQRAdapter extends BaseAdapter {

	private Context context;
	private ArrayList data;
	/**
	 * Static and shared, so constructing another adapter of this class replaces it for all of
	 * them.
	 */
	private static LayoutInflater inflater = null;
	CornSeedYieldFQRDTO cornSeedYieldFQRDTO = new CornSeedYieldFQRDTO();
	CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
	int i = 0;

	public CornSeedYieldFQRAdapter(Context mainActivity, ArrayList arrayList) {
		context = mainActivity;
		data = arrayList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// With no records, one row is still requested; data.get(0) then throws, the exception is
		// caught, and an empty row is returned.
		if (data.size() <= 0) {
			return 1;
		}
		else {
			return data.size();
		}
	}

	@Override
	public Object getItem(int i) {
		// Hands back the position as an Integer rather than the record.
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
		// Always inflates a fresh row; any recycled convertView is discarded.
		vi = inflater.inflate(R.layout.cornseed_sown_listitem, null);

		holder = new ViewHolder();

		// village_name shows the FQR name, hybrid_name the tons and fqr_name the percentage.
		holder.villagename = (TextView) vi
				.findViewById(R.id.village_name);
		holder.villageacres = (TextView) vi
				.findViewById(R.id.hybrid_name);
		holder.villagepercentage = (TextView) vi
				.findViewById(R.id.fqr_name);
		holder.list_item_layout = (LinearLayout) vi.findViewById(R.id.list_item_layout);
		holder.circle_color = (ImageView) vi.findViewById(R.id.circle_color);

		try {
			cornSeedYieldFQRDTO = null;
			cornSeedYieldFQRDTO = (CornSeedYieldFQRDTO) data.get(position);

			// Even positions such as 0 and 2 get one background, odd ones the other.
			if (position % 2 == 0) {
				holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.travel_even_color));
			}
			else {
				holder.list_item_layout.setBackgroundColor(context.getResources().getColor(R.color.approved_bg));
			}


			try {
				// "74" gives red, "75" to "99" orange, "100" and above green; a non-integer string
				// throws, is printed, and no circle image is set.
				int id= Integer.parseInt(cornSeedYieldFQRDTO.getPercentage());


				if (id<75){

					holder.circle_color.setImageResource(R.drawable.red_circle);
				}else if(id>=75 && id<100){
					holder.circle_color.setImageResource(R.drawable.orange_circle);
				}else if(id>=100){
					holder.circle_color.setImageResource(R.drawable.green_circle);
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			String str_under = cornSeedYieldFQRDTO.getFqrname();
			SpannableString spanString = new SpannableString(str_under);

			spanString.setSpan(new UnderlineSpan(),0,spanString.length(),0);

			holder.villagename.setText(spanString);
			// Prints each bound FQR name to standard output.
			System.out.println("====ccornSeedHarvestedFQRAdapter : "+ cornSeedYieldFQRDTO.getFqrname());
			holder.villageacres.setText(cornSeedYieldFQRDTO
					.getTons());
			holder.villagepercentage.setText(cornSeedYieldFQRDTO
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
