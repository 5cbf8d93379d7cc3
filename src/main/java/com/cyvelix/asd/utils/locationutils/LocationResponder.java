/*
 * A Handler that reports a location to an IOnLocationChangeListener by polling the fix that
 * LocationHandler stores in ApplicationLevelStorage. The caller gets the runnable from
 * getLocationRunnable and posts it on this handler. Each run either delivers a stored location,
 * reposts itself, or gives up with a failure callback and a toast. A progress dialog prepared in
 * the constructor is dismissed on either outcome.
 */
package com.cyvelix.asd.utils.locationutils;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.cyvelix.asd.R;
import com.cyvelix.asd.utils.ApplicationLevelStorage;
import com.cyvelix.asd.utils.CommonMethods;

public class LocationResponder  extends Handler {
	private ApplicationLevelStorage appStorage = null;
	private int count = 0;
	private Dialog progressDialog = null;
	private Context context=null;
	private IOnLocationChangeListener iOnLocationChangeListener=null;
		

	public LocationResponder(Context con,IOnLocationChangeListener ioLocChangeListner) {
		context=con;
		iOnLocationChangeListener=ioLocChangeListner;
		 // The application context must be an ApplicationLevelStorage, since the runnable reads
		 // the location from it.
		 appStorage = (ApplicationLevelStorage) context.getApplicationContext();
		
		try 
		{
			System.out.println("**********LocationResponser Constructor**********");
				// If building the dialog throws, progressDialog stays null.
				this.progressDialog=CommonMethods.getProgressDialog(context, context.getString(R.string.retrieving_location));
			
		}
		
		 catch (Exception e) 
		{
			e.printStackTrace();
		}
		 	
		
	}
	// Polls the stored location every 200 ms, giving up after 50 retries
	private Runnable locationRunnable = new Runnable() 
	{
		@Override
		public void run() 
		{
			Location location = appStorage.getLocation();
			System.out.println("**********LocationResponser location ********** : "+location);
			// Any location already stored counts, so a fix kept from an earlier request succeeds
			// on the first run.
			if (null != location)
			{
				// Drops any pending repost of this runnable, so the listener is called once per
				// lookup.
				removeCallbacks(this);
				count = 0;
				progressDialog.dismiss();
				
						
				try 
				{
					iOnLocationChangeListener.onLocationReceived(location);
					System.out.println("**********LocationResponser in Runnable Method**********");
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			} else 
			{
				System.out.println("**********LocationResponser runnable dismiss**********");
				// The count is reset when a lookup ends, so reposting this runnable starts a fresh
				// set of retries.
				count++;
				// Worked timing: the first run sets count to 1, and the run that sets it to 51
				// fails, so after 50 reposts of 200 ms the caller waits about 10 seconds.
				if (count <= 50)
					postDelayed(this, 200);
				else 
				{
					try 
					{
						LocationResponder.this.removeCallbacks(this);
						count = 0;
						try 
						{
							progressDialog.dismiss();
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						
						iOnLocationChangeListener.onLocationRetrievalFailed();
						CommonMethods.getToastMessage(context, context.getString(R.string.no_gps_no_interenet));
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
				}
			}
		}
	};
	
	public Runnable getLocationRunnable() {
		System.out.println("**********LocationResponser getLocationRunnable**********");
		return locationRunnable;
	}

	/**
	 * Adds nothing to Handler; all the work is done by the posted runnable.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
