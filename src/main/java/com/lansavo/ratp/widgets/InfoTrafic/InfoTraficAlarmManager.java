/*
 * Schedules and cancels a repeating alarm that broadcasts INTENT_ALARM_UPDATE to InfoTraficWidget,
 * at the configured auto-refresh period. Start and stop both build the same PendingIntent (same
 * target, action and request code 0), so cancel finds the alarm that start registered. A period
 * below 1 turns both into no-ops.
 */
package com.lansavo.ratp.widgets.InfoTrafic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lansavo.ratp.util.Configuration;

public class InfoTraficAlarmManager {
	public static final String INTENT_ALARM_UPDATE = "widget.infotrafic.ALARM_UPDATE";
	
	public static void startAlarm(Context iCtx) {
		int mPeriod = Configuration.getInstance().getWITConf().autoRefreshTime;
		if(mPeriod < 1)
			return;
		Log.i("InfoTraficAlarmanager", "Starting Alarm");
		// The first trigger is given as mPeriod after boot on the elapsed-realtime clock; once
		// that time has passed, the alarm fires at once and then every mPeriod. ELAPSED_REALTIME
		// does not wake a sleeping device.
		getAlarmManager(iCtx).setRepeating(AlarmManager.ELAPSED_REALTIME, mPeriod, mPeriod, getAlarmPendingIntent(iCtx));
	}
	
	public static void stopAlarm(Context iCtx) {
		Log.i("InfoTraficAlarmanager", "Stopping Alarm");
		if(Configuration.getInstance().getWITConf().autoRefreshTime < 1)
			return;
		getAlarmManager(iCtx).cancel(getAlarmPendingIntent(iCtx));
	}
	
	private static PendingIntent getAlarmPendingIntent(Context iCtx) {
		Intent mIntentAlarm = new Intent(iCtx, InfoTraficWidget.class);
		mIntentAlarm.setAction(INTENT_ALARM_UPDATE);
		return PendingIntent.getBroadcast(iCtx, 0, mIntentAlarm, 0);
	}
	
	private static AlarmManager getAlarmManager(Context iCtx) {
		return ((AlarmManager) iCtx.getSystemService(Context.ALARM_SERVICE));
	}
	
}
