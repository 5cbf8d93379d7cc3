/*
 * A list adapter that binds ActivityDashboardChannelDetailsDTO items into the same five-field row
 * layout as the channel adapter, but maps different values into those fields. Each getView
 * inflates a new row, ignoring convertView, and fills it inside a try that logs failures. getCount
 * reports at least one row, so an empty list yields one row whose data.get(0) throws. The catch
 * swallows that exception, so the row is shown unfilled.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ActivityDashboardChannelDetailsDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;

import java.util.ArrayList;

public class ActivityDashboardChannelDetailsAdapter extends BaseAdapter {

	/**
	 * Static and shared across instances; the latest constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	private Context context;
	private ArrayList data;
	ActivityDashboardChannelDetailsDTO activityDashboardChannelDetailsDTO = new ActivityDashboardChannelDetailsDTO();
	CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
	int index = 0;

	public ActivityDashboardChannelDetailsAdapter(Context context,
			ArrayList data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Zero items still report one row; for example, five items report five.
		return data.size() <= 0 ? 1 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// The position is returned as the item, not the DTO held in data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A fresh inflate on every call means no row state carries over between positions.
		vi = inflater.inflate(R.layout.activity_dashboard_channel_listitem,
				null);

		ViewHolder holder = new ViewHolder();

		holder.product_value_TV = (TextView) vi
				.findViewById(R.id.product_value_TV);
		holder.target_value_TV = (TextView) vi
				.findViewById(R.id.target_value_TV);
		holder.placement_value_TV = (TextView) vi
				.findViewById(R.id.placement_value_TV);
		holder.liquidation_value_TV = (TextView) vi
				.findViewById(R.id.liquidation_value_TV);
		holder.partner_value_TV = (TextView) vi
				.findViewById(R.id.partner_value_TV);

		try {
			activityDashboardChannelDetailsDTO = null;
			// A non-matching element type throws ClassCastException into the catch below, and that
			// row stays empty.
			activityDashboardChannelDetailsDTO = (ActivityDashboardChannelDetailsDTO) data
					.get(position);
			// Writes each row's partner value to standard output whenever the row is bound.
			System.out.println("uyfjjhhjcjgcgcgcg_______________" + activityDashboardChannelDetailsDTO.getPartner_value());
			// The product column displays the partner value.
			holder.product_value_TV.setText(activityDashboardChannelDetailsDTO
					.getPartner_value());
			holder.placement_value_TV.setText(activityDashboardChannelDetailsDTO
					.getPlacement_value());

			holder.liquidation_value_TV
					.setText(activityDashboardChannelDetailsDTO
							.getLiquidation_value());
			holder.partner_value_TV
					.setText(activityDashboardChannelDetailsDTO
							.getAdditional_value());
			// The target column displays the stock-in-hand value.
			holder.target_value_TV
					.setText(activityDashboardChannelDetailsDTO
							.getStockinhand_value());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}

	public static class ViewHolder {

		public TextView product_value_TV;
		public TextView target_value_TV;
		public TextView placement_value_TV;
		public TextView liquidation_value_TV;
		public TextView partner_value_TV;
	}
}
