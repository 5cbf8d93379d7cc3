package com.cyvelix.asd.utils.locationutils;

import android.location.Location;

/**
 * Callback pair used by LocationResponder. Exactly one method fires per successful poll or per
 * timeout.
 */
public interface IOnLocationChangeListener {


	/**This method will be called when location is changed
	 * 
	 * @param location
	 */
	public void onLocationReceived(Location location);
	
	/**
	 * Called when polling ends with no location stored.
	 */
	public void onLocationRetrievalFailed();
	
	
	
	
	
}
