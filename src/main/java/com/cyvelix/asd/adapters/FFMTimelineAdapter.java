/*
 * Binds each RecordsLogDTO to a records_list_item row, showing the first name, the plan card count
 * and a date label. A fresh row has its child views looked up once and kept in a ViewHolder stored
 * as the view's tag. Recycled rows get that holder back and are rewritten for the new position.
 * How the date is shown depends on network availability. Online, the stored date is parsed with
 * the app's date-time format and re-rendered as weekday, day and month. Offline, the stored text
 * is split as it stands.
 */
package com.cyvelix.asd.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelix.asd.R;
import com.cyvelix.asd.dto.RecordsLogDTO;
import com.cyvelix.asd.utils.CommonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Entries come from the list passed to the superclass constructor, which getItem reads in getView.
 */
public class FFMTimelineAdapter extends ArrayAdapter<RecordsLogDTO> {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RecordsLogDTO> travelLogDtoArrayList=new ArrayList<RecordsLogDTO>();
	int index=0;
	public FFMTimelineAdapter(Context context, int resource, ArrayList<RecordsLogDTO> travelLogDtoArrayList) {
		super(context, resource, travelLogDtoArrayList);
		this.context=context;
		this.travelLogDtoArrayList=travelLogDtoArrayList;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * getView assigns only dateTV, score_text_TV, username_TV, plans_TV and plans_text_TV.
	 */
	public static class ViewHolder{
		TextView plans_TV,username_TV,plans_text_TV,dateTV;
		LinearLayout travelLL;
		TextView plans,plan,travelStatus,travelDistance,km,kms,planStatus,numberOfPlans,score_text_TV,score_user_TV;
	}



	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Typeface face=Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Light.ttf"); 	
		ViewHolder holder = null;
		// A null convertView means a new row, so its views are looked up and cached through
		// setTag. A recycled row's views still hold the previous position's text, which is why
		// each field is set again below.
		if (convertView == null)
		{
			holder=new ViewHolder();
			convertView = this.inflater.inflate(R.layout.records_list_item, null);

			holder.dateTV=(TextView) convertView.findViewById(R.id.dateTV);

			holder.score_text_TV=(TextView) convertView.findViewById(R.id.score_text_TV);

			holder.username_TV = (TextView) convertView.findViewById(R.id.username_TV);
			holder.plans_TV = (TextView) convertView.findViewById(R.id.plans_TV);
			holder.plans_text_TV = (TextView) convertView.findViewById(R.id.plans_text_TV);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// get data from array list
		RecordsLogDTO travelLogDto=getItem(position);
		holder.plans_TV.setText(" ");
		// The count is shown with a trailing space. The next line calls equalsIgnoreCase on it, so
		// a null count throws there.
		holder.plans_TV.setText(travelLogDto.getPlan_card_count()+" ");
		if (travelLogDto.getPlan_card_count().equalsIgnoreCase("1")) {
			holder.plans_text_TV.setText("Activity");
		}else{
			holder.plans_text_TV.setText("Activity");
		}

		holder.username_TV.setText("");
		holder.username_TV.setText(travelLogDto.getFirst_name());
		// A null or non-numeric distance leaves the value at 0; the cast truncates toward zero, so
		// "12.9" gives 12.
		int score=0;
		try {
			score=(int) Double.parseDouble(travelLogDto.getDistance_travelled());
		} catch (NumberFormatException | NullPointerException ignored) {
		}
	
		int side = position % 2 ;
		System.out.println("==========travelLogDto.getUpdated_date() ====: "+travelLogDto.getUpdated_date());
		// Online, the date is taken as a full date-time string. Offline, it is taken as text that
		// is already split into parts.
		if (CommonMethods.isNetworkAvailable(context)) {
			holder.dateTV.setText("");
			if(travelLogDto.getUpdated_date()!=null) {
				Date date=null;
				// The pattern comes from the simple_date_time_format string resource. A date that
				// does not match it throws ParseException, caught below, and the view keeps the
				// empty text set above.
				SimpleDateFormat simpleDateFormat=new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));

				try {
					date=simpleDateFormat.parse(travelLogDto.getUpdated_date());
					// In the default locale, "EEE/dd/MMM" yields three "/"-separated parts:
					// weekday, day and month abbreviation. They are shown as the uppercased
					// weekday on one line and "day month" on the next.
					SimpleDateFormat simpleDateFormatTime=new SimpleDateFormat("EEE/dd/MMM");
					String strDate=simpleDateFormatTime.format(date);

					String[]	str1 = strDate.split("\\/");
					holder.dateTV.setText("");
					holder.dateTV.setText(str1[0].toUpperCase()+ "\n"+str1[1]+" "+str1[2] );

				} 	catch (ParseException e) {
					e.printStackTrace();
				}
			}

		} else {
			// offline dates are already formatted, split them directly
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
			// Offline dates are split on "/"; with fewer than three parts the index error is
			// caught and the date is split again on "-", which also needs three parts, else the
			// date stays empty.
			try {
				String strDate=travelLogDto.getUpdated_date();
				String[]									str1 = strDate.split("/");

				System.out.println("****str1***** : "+str1);
				holder.dateTV.setText("");

				holder.dateTV.setText(str1[0].toUpperCase()+ "\n"+str1[1]+" "+str1[2] );

			}catch (Exception e) {
				// A null date reaches here as a NullPointerException from split. The row is
				// returned with an empty date.
				if (travelLogDto.getUpdated_date() == null) {
					holder.dateTV.setText("");
					return convertView;
				}
				String[] str1 = travelLogDto.getUpdated_date().split("-");
				System.out.println("****str1 in catch***** : "+str1);
				holder.dateTV.setText("");

				if (str1.length >= 3) {
					holder.dateTV.setText(str1[0].toUpperCase()+ "\n"+str1[1]+" "+str1[2] );
				}
				e.printStackTrace();
			}
		}
		return convertView;
	}
}
