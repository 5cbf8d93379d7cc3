/*
 * Binds travel log entries to list rows, one entry per row, recycling row views through a
 * ViewHolder kept in each view's tag. Each row shows the location, an activity name and icon, a
 * review state, who submitted it, the end time and an online or offline mark. Entries with no
 * activity name are start or stop markers with a bundled icon, while named activities load a
 * remote icon with Glide. The review part depends on the coins manager status, the manager review
 * value, the coin count, and the role and company id read from shared preferences. Pending rows
 * also depend on whether a network is available.
 */
package com.cyvelix.asd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvelix.asd.R;
import com.cyvelix.asd.dao.ActivityDAO;
import com.cyvelix.asd.db.DatabaseContext;
import com.cyvelix.asd.dto.RecordsTravelLogDetailsDto;
import com.cyvelix.asd.utils.CommonMethods;
import com.cyvelix.asd.utils.PreferenceConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimelineTravelLogDetailsAdapter1 extends ArrayAdapter<RecordsTravelLogDetailsDto> {
	private Context			context;
	private ArrayList<RecordsTravelLogDetailsDto>	travelLogDetailsArrayList;
	private LayoutInflater inflater;
	/**
	 * Role read from the "roleid" preference only when a new row is inflated, then kept for later
	 * rows. It drives the pending-review text, while the reviewed branch reads the role again into
	 * a local.
	 */
	String role_id;

	/**
	 * The list is kept by reference and is also given to ArrayAdapter, so getView indexes the same
	 * items the adapter counts. Rows are inflated from records_travel_detail_list_item in getView,
	 * whatever resource is passed here.
	 */
	public TimelineTravelLogDetailsAdapter1(Context context, int resource, ArrayList<RecordsTravelLogDetailsDto> list) {
		super(context, resource, list);
		this.context = context;
		this.travelLogDetailsArrayList = list;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		// A null convertView means a new row: its child views are looked up once and stored in a
		// holder. Recycled rows reuse that holder, so every field set below must be set again on
		// each call, or values from an earlier item stay visible.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.records_travel_detail_list_item, null);
			holder.locationTV         		= (TextView)  		convertView.findViewById(R.id.locationTV);
			holder.activity_name_TV         = (TextView)  		convertView.findViewById(R.id.activity_name_TV);
			holder.distanceTV            	= (TextView)  		convertView.findViewById(R.id.distanceTV);
			holder.submitted_by_TV          = (TextView)  		convertView.findViewById(R.id.submitted_by_TV);
			holder.timeDurationTV           = (TextView)  		convertView.findViewById(R.id.timeDurationTV);
			holder.timeLL         			= (LinearLayout)    convertView.findViewById(R.id.timeLL);
			holder.activityImage            = (ImageView)       convertView.findViewById(R.id.activityImage);
			holder.online_offline_IV        = (ImageView)       convertView.findViewById(R.id.online_offline_IV);
			holder.manager_review_IV        = (ImageView)       convertView.findViewById(R.id.manager_review_IV);
			holder.mngr_review_alert_IV     = (ImageView)       convertView.findViewById(R.id.mngr_review_alert_IV);
			holder.waiting_review_TV        = (TextView)     	convertView.findViewById(R.id.waiting_review_TV);
			holder.submitted_by_LL          = (RelativeLayout)   convertView.findViewById(R.id.submitted_by_LL);
			convertView.setTag(holder);
			role_id= PreferenceConnector.readString(context, "roleid","");
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// position comes from the ListView and indexes the list shared with the superclass, so it
		// stays within its size.
		final RecordsTravelLogDetailsDto pojo = travelLogDetailsArrayList.get(position);
		String latPos	= String.valueOf(pojo.getLatPosition());
		String lngPos	= String.valueOf(pojo.getLongposition());
		holder.locationTV.setText(pojo.getLocationName());
			// An activity name that is empty, or the literal text "null", marks a start or stop
			// entry. Only "start" (any case) is shown as Start; any other activity value, for
			// example "STOP" or "pause", is shown as Stop. Both hide the submitted-by block and
			// load a bundled drawable.
			if (pojo.getActivity_name().equalsIgnoreCase("null")  || pojo.getActivity_name().equalsIgnoreCase("")) {
				if (pojo.getActivity().equalsIgnoreCase("start")) {
					
					holder.activity_name_TV.setText("Start");
					holder.submitted_by_LL.setVisibility(View.GONE);

					Glide
						.with(context)
						.load(R.drawable.start_icon_new)
						.centerCrop()
						.placeholder(R.drawable.vector_no_wifi_icon)
						.into(holder.activityImage);

				System.out.println("===start Icon===== : "+pojo.getActivity_icon_url());
			}
					else {

					holder.activity_name_TV.setText("Stop");
					holder.submitted_by_LL.setVisibility(View.GONE);

					Glide
						.with(context)
						.load(R.drawable.stop_icon_new)
						.centerCrop()
						.placeholder(R.drawable.vector_no_wifi_icon)
						.into(holder.activityImage);

					System.out.println("===stop Icon===== : "+pojo.getActivity_icon_url());
				}
			}
		else {
				// A named activity shows its name and the submitted-by block. Its icon URL is the
				// base from the activity_common_image_url resource followed by the entry's icon
				// path.
				holder.activity_name_TV.setText(pojo.getActivity_name());
				holder.submitted_by_LL.setVisibility(View.VISIBLE);

				String act_icon_url = context.getResources().getString(R.string.activity_common_image_url)+pojo.getActivity_icon_url();
				if (act_icon_url.equalsIgnoreCase("") || act_icon_url.equalsIgnoreCase("null")) {

				Glide
					.with(context)
					.load(act_icon_url)
					.centerCrop()
					.placeholder(R.drawable.vector_no_wifi_icon)
					.into(holder.activityImage);
			}
				else {

				Glide
					.with(context)
					.load(act_icon_url)
					.centerCrop()
					.placeholder(R.drawable.vector_no_wifi_icon)
					.into(holder.activityImage);
			}
				System.out.println("===ativities Icon===== : "+pojo.getActivity_icon_url());

			}

		    ArrayList<String> coins_name = new ArrayList<>();
			coins_name=ActivityDAO.getInstance().getActivitycoins_NAME(DatabaseContext.getDBObject(0));

			System.out.println("=====coins_name in TimlineTravelLogdetailsAdapter===== : "+coins_name);

			// A manager status of "true" (any case) means the entry was reviewed, so the waiting
			// indicator is hidden and the review icon, coin text and time row are shown. Any other
			// value goes to the pending branch below.
			if (pojo.getCoins_mgr_status().equalsIgnoreCase("true")) {
				holder.mngr_review_alert_IV.setVisibility(View.GONE);
				holder.waiting_review_TV.setVisibility(View.GONE);
				int comp_id = PreferenceConnector.readInteger(context, "company_id", 0);
				String role_type = PreferenceConnector.readString(context, "roleid", "");
                   // company 217 shows flag icons instead of like/dislike icons
				if (comp_id == 217) {
					// The review values are matched case-sensitively: Star is green, Thumbsup
					// orange and Thumbsdown red. Any other value leaves the icon and coin text as
					// the recycled row left them.
					if (pojo.getManager_review().equals("Star")) {
						holder.manager_review_IV.setBackgroundResource(R.drawable.vector_green_flag_icon);
						holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
						holder.distanceTV.setText(pojo.getCoins_name() + " " + pojo.getActual_coins());
					}
					else if (pojo.getManager_review().equals("Thumbsup")) {
						holder.manager_review_IV.setBackgroundResource(R.drawable.vector_blue_flag_icon);
						holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
						holder.distanceTV.setText(pojo.getCoins_name() + " " + pojo.getActual_coins());
					}
					else if (pojo.getManager_review().equals("Thumbsdown")) {
						holder.manager_review_IV.setBackgroundResource(R.drawable.vector_red_flag_icon);
						holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));

						// A Thumbsdown with zero coins replaces the coin count with a rejection
						// message chosen by role. Example: role "4" and coins "0" gives
						// manager_rejected_this_activity, role "2" gives
						// you_rejected_this_activity, and coins "5" gives the coin name followed
						// by " 5".
						if (pojo.getActual_coins().equalsIgnoreCase("0")) {

							if (role_type.equalsIgnoreCase("3")) {
								holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));

							} else if (role_type.equalsIgnoreCase("4")) {
								holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));

							} else {
								holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
							}
						}
						else {
							holder.distanceTV.setText(pojo.getCoins_name() + " " + pojo.getActual_coins());
						}
					}

			}
			else{

				// These branches use the same rules as the company 217 branch, with like and
				// dislike icons in place of flags.
				if (pojo.getManager_review().equals("Star")) {
					holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_dislike_icon);
					holder.distanceTV.setTextColor(context.getResources().getColor(R.color.green_color));
					holder.distanceTV.setText(pojo.getCoins_name()+" "+pojo.getActual_coins());
				}
				else if (pojo.getManager_review().equals("Thumbsup")){
					holder.manager_review_IV.setBackgroundResource(R.drawable.vector_like_icon);
					holder.distanceTV.setTextColor(context.getResources().getColor(R.color.orange_color));
					holder.distanceTV.setText(pojo.getCoins_name()+" "+pojo.getActual_coins());
				}
				else if (pojo.getManager_review().equals("Thumbsdown")) {
					holder.manager_review_IV.setBackgroundResource(R.drawable.vector_dislike_icon);
					holder.distanceTV.setTextColor(context.getResources().getColor(R.color.red_color));

					if (pojo.getActual_coins().equalsIgnoreCase("0")) {

						if (role_type.equalsIgnoreCase("3")) {
							holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));

						} else if (role_type.equalsIgnoreCase("4")) {
							holder.distanceTV.setText(context.getResources().getString(R.string.manager_rejected_this_activity));

						} else {
							holder.distanceTV.setText(context.getResources().getString(R.string.you_rejected_this_activity));
						}
					}

					else {
						holder.distanceTV.setText(pojo.getCoins_name() + " " + pojo.getActual_coins());
					}
				}
			}
				// The time row is shown only for reviewed entries.
				holder.timeLL.setVisibility(View.VISIBLE);		
		}
		else {
			// The review icon and coin text are cleared here because a recycled row may still
			// carry them from a reviewed entry.
			holder.timeLL.setVisibility(View.GONE);
			holder.manager_review_IV.setBackgroundResource(0);
			holder.distanceTV.setText("");
			// Start and stop entries never show a review indicator.
			if (pojo.getActivity().equalsIgnoreCase("start") || pojo.getActivity().equalsIgnoreCase("stop")) {

				holder.mngr_review_alert_IV.setVisibility(View.GONE);
				holder.waiting_review_TV.setVisibility(View.GONE);
			}
			else {
				// With a network, roles "3" and "4" see manager_review_in_progress and any other
				// role sees pending_for_review. Without a network, the indicator and the
				// submitted-by block are both hidden.
				if (CommonMethods.isNetworkAvailable(context)) {
					holder.mngr_review_alert_IV.setVisibility(View.VISIBLE);
					holder.waiting_review_TV.setVisibility(View.VISIBLE);

					if (role_id.equalsIgnoreCase("3")) {
						holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
					}
					else if (role_id.equalsIgnoreCase("4")) {
						holder.waiting_review_TV.setText(context.getResources().getString(R.string.manager_review_in_progress));
					}
					else {
						holder.waiting_review_TV.setText(context.getResources().getString(R.string.pending_for_review));
					}

				}
					else {
					holder.submitted_by_LL.setVisibility(View.GONE);
					holder.mngr_review_alert_IV.setVisibility(View.GONE);
					holder.waiting_review_TV.setVisibility(View.GONE);
				}
				}

		}
			// This text is set for every entry, even when the submitted-by block is hidden.
			holder.submitted_by_TV.setText(context.getResources().getString(R.string.by) + " "+pojo.getSubmitted_by());
							
			// Only the end time is displayed. Both times are parsed with the app's date-time
			// format, and the end time is shown as "h:mm a" in upper case, for example 2:05 PM. If
			// either time is null the text is cleared; if parsing fails, it is left as it was.
			if(pojo.getStartTime() != null && pojo.getEndTime() != null) {
				 SimpleDateFormat format;
				 Date d1 = null;
				 Date d2 = null;
				 try {
					   format = new SimpleDateFormat(context.getResources().getString(R.string.simple_date_time_format));
					   d1 = format.parse(pojo.getStartTime());
					   d2 = format.parse(pojo.getEndTime());	
					   
					   // "h:mm a" is formatted in the default locale, so the AM or PM marker
					   // follows the device language before it is upper-cased.
					   final SimpleDateFormat sdf = new SimpleDateFormat("h:mm a");     
					   String time1 =  sdf.format(d1).toUpperCase();	
					   String time2 = sdf.format(d2).toUpperCase();
					   
					   holder.timeDurationTV.setText(time2);
					   	
				 } 
				 catch (ParseException e) {
					   e.printStackTrace();
				  }
			} else {
				holder.timeDurationTV.setText("");
			}
			
			 // A mode that is empty or the literal "null" hides the mark. "online" (any case)
			 // shows the online icon; any other mode, for example "Offline" or "sync", shows the
			 // offline icon.
			 if(pojo.getMode().equalsIgnoreCase("")||pojo.getMode().equalsIgnoreCase("null"))
			 {
				 try{
					 holder.online_offline_IV.setVisibility(View.GONE);	
				 }
				 catch (Exception e) {
					 e.printStackTrace();
				}
			 }
			 else
			 {
				
				 try{
					 holder.online_offline_IV.setVisibility(View.VISIBLE);
				 	}
				 catch (Exception e) {
					 e.printStackTrace();
					}
				 if (pojo.getMode().equalsIgnoreCase("online")) {
					 holder.online_offline_IV.setVisibility(View.VISIBLE);
					 holder.online_offline_IV.setBackgroundResource(R.drawable.online_icon);
				 }
				  else
				  {
					  holder.online_offline_IV.setVisibility(View.VISIBLE);
					  holder.online_offline_IV.setBackgroundResource(R.drawable.offline_icon);
				  }
				}
			 System.out.println("======getActivity_icon_url TimlineTravelLogDetails Adapter : "+pojo.getActivity_icon_url());
		return convertView;
	}
	
		/**
		 * Holds one row's child views so they are found once per inflated row.
		 */
		public static class ViewHolder {
			TextView 	locationTV,activity_name_TV,distanceTV,submitted_by_TV,timeDurationTV,langTV,latTV,waiting_review_TV;
		    LinearLayout timeLL;
		    RelativeLayout submitted_by_LL;
			ImageView activityImage,online_offline_IV,manager_review_IV,mngr_review_alert_IV;
		}

}
