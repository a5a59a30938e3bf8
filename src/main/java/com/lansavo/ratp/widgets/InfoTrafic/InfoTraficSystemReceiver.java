/*
 * Relays connectivity changes, the app's own "ratpapplication.screen_on" broadcast and boot
 * completion to the widget, each rebroadcast under a matching wit.* action. getRegisterFilter
 * returns the filter for exactly these three incoming actions, for registering the receiver at
 * runtime.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class InfoTraficSystemReceiver extends BroadcastReceiver {

	public static final String WIT_BOOT_COMPLETED = "wit.boot_completed";
	public static final String WIT_CONNECTIVITY = "wit.connectivity";
	public static final String WIT_SCREEN_ON = "wit.screen_on";

	public static IntentFilter getRegisterFilter() {
		IntentFilter res = new IntentFilter();
		res.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		res.addAction("ratpapplication.screen_on");
		res.addAction(Intent.ACTION_BOOT_COMPLETED);
		return res;
	}

	// Forwards system events to the widget as its own actions.
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intentToSend = new Intent();
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			intentToSend.setAction(WIT_CONNECTIVITY);
		} else if ("ratpapplication.screen_on".equals(action)) {
			intentToSend.setAction(WIT_SCREEN_ON);
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			intentToSend.setAction(WIT_BOOT_COMPLETED);
		}
		// The outgoing intent names no component, so it reaches any receiver filtering on the
		// wit.* actions. An unmatched incoming action still sends an intent with no action set.
		context.sendBroadcast(intentToSend);
	}

}
