/*
 * A list adapter that shows ActivityDashboardChannelDTO items as rows of five text fields:
 * product, dealer count, placement, liquidation and additional. Each getView inflates a fresh row
 * rather than reusing convertView, and binds it inside a try that logs any failure. getCount
 * reports at least one row, so an empty list still yields a single row. For that row data.get(0)
 * throws, the exception is caught, and the inflated layout is left unfilled.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.ActivityDashboardChannelDTO;
import com.cyvelix.asd.dto.CornSeedDTO.CornSeedSownDTO;

import java.util.ArrayList;

public class ActivityDashboardChannelAdapter extends BaseAdapter {

	/**
	 * Static, so it is shared by every instance; each constructor overwrites it with an inflater
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList data;
	ActivityDashboardChannelDTO activityDashboardChannelDTO = new ActivityDashboardChannelDTO();
	CornSeedSownDTO cornSeedSownDTO = new CornSeedSownDTO();
	int index = 0;

	public ActivityDashboardChannelAdapter(Context context, ArrayList data) {
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// An empty list gives 1; a list of three gives 3.
		return data.size() <= 0 ? 1 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the DTO, so a caller needing the item must index
		// the data list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// convertView is always replaced, so every call builds a new row and scrolling never
		// reuses one.
		vi = inflater.inflate(R.layout.activity_dashboard_channel_listitem,
				null);

		// The holder is not stored in the row's tag; it only lives for this call.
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

			activityDashboardChannelDTO = null;
			// Every element must be an ActivityDashboardChannelDTO. Any other type throws
			// ClassCastException, which the catch below logs, leaving that row blank.
			activityDashboardChannelDTO = (ActivityDashboardChannelDTO) data
					.get(position);
			holder.product_value_TV.setText(activityDashboardChannelDTO
					.getProductName());
			holder.placement_value_TV.setText(activityDashboardChannelDTO
					.getPlacement());

			holder.liquidation_value_TV.setText(activityDashboardChannelDTO
					.getLiquidation());
			holder.partner_value_TV.setText(activityDashboardChannelDTO
					.getAdditional());
			// The target column shows the dealer count.
			holder.target_value_TV.setText(activityDashboardChannelDTO
					.getDealerCount());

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
