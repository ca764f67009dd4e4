/*
 * Asks the system connectivity service about the active network and returns a plain boolean: one
 * check reports whether that network is fully connected, the other whether it is Wi-Fi. Both
 * return false when there is no active network or when any exception is thrown, so callers never
 * see an error.
 */
package com.melvavel.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommunicationAndNetwork {
	public static boolean isNetworkReachable(Context context) 
	{
		ConnectivityManager cManager;
		NetworkInfo currentNetworkStatus;
		boolean isNetworkReachable = false;
		try 
		{
			cManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			currentNetworkStatus = cManager.getActiveNetworkInfo();
			// With no active network the system returns null, and the result stays false.
			if (currentNetworkStatus != null) 
			{
				// Together these checks mean only the CONNECTED state sets true, so states such as
				// CONNECTING or SUSPENDED also give false.
				if (currentNetworkStatus.getState() != NetworkInfo.State.DISCONNECTED
						&& currentNetworkStatus.getState() != NetworkInfo.State.UNKNOWN) 
				{
					if (currentNetworkStatus.getState() == NetworkInfo.State.CONNECTED) 
					{
						isNetworkReachable = true;
					}
				}
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
			isNetworkReachable = false;
		}
		return isNetworkReachable;
	}
	public static boolean isWifiReachable(Context context) {
		ConnectivityManager cManager;
		NetworkInfo currentNetworkStatus;
		boolean isNetworkReachable = false;
		try {
			cManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			currentNetworkStatus = cManager.getActiveNetworkInfo();
			if(currentNetworkStatus!=null)
			{
				// Only the type of the active network is checked here, not its connection state.
				if(currentNetworkStatus.getType()==ConnectivityManager.TYPE_WIFI)
				{
					isNetworkReachable = true;
				}
			}			
		}
		 catch (Exception e) {e.printStackTrace();
		 isNetworkReachable = false;}
		return isNetworkReachable;
	}
}
