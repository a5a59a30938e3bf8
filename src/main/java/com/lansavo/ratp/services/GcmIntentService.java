/*
 * Handles incoming GCM intents on the IntentService worker thread. Send-error events,
 * deleted-messages events and regular messages with the do_not_collapse collapse key become a
 * system notification. Regular messages with the syncTime key request an expedited manual sync on
 * the first account of the authenticator type. For alert messages, the line id string from the
 * payload is resolved through PrefsHelper and DatabaseManager to a Line. That Line decides whether
 * tapping the notification opens LineDetailActivity with the line or opens MainActivity2. Every
 * intent, whatever its type or content, ends with completeWakefulIntent so the receiver's wake
 * lock is released.
 */
package com.lansavo.ratp.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lansavo.ratp.GcmBroadcastReceiver;
import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.MainActivity2;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.IconManager;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@code IntentService} does the actual handling of the GCM message. {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for this service while the
 * service does its work. When the service is finished, it calls {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {

	/**
	 * Payload keys read from a regular GCM message's extras when it carries the do_not_collapse
	 * collapse key.
	 */
	private static final String MSG_KEY = "msg";
	private static final String LINE_ID_KEY = "lineId";
	private static final String TITLE_KEY = "title";

	/**
	 * The collapse_key extra selects the branch: do_not_collapse posts an alert notification and
	 * syncTime triggers a sync; any other value is ignored.
	 */
	private static final String COLLAPSE_KEY = "collapse_key";
	private static final String DO_NOT_COLLAPSE = "do_not_collapse";
	private static final String SYNC_TIME_VALUE = "syncTime";

	/**
	 * Request code for the line-detail PendingIntent; with FLAG_UPDATE_CURRENT, a later line
	 * notification replaces the extras of the earlier pending intent instead of adding a second
	 * one.
	 */
	private static final int LAUNCH_LINE_SCREEN_REQUEST = 369;

	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;

	/**
	 * Every notification is posted under this single id, so a new one replaces whatever this
	 * service posted before.
	 */
	public static final int NOTIFICATION_ID = 1;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// An intent with empty extras skips every branch but still reaches the wake lock release
		// below.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type. Any message type that is not handled here is ignored.
			 **/
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotification("GCM Notification", "Send error: " + extras.toString(), null);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("GCM Notification", "Deleted messages on server: " + extras.toString(), null);
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				if (DO_NOT_COLLAPSE.equals(intent.getStringExtra(COLLAPSE_KEY))) {
					String l = extras.getString(LINE_ID_KEY);
					Line line = null;
					if (!TextUtils.isEmpty(l)) {
						// Only a positive id is looked up; zero or less leaves line null, so the
						// notification falls back to opening MainActivity2.
						final int lineId = PrefsHelper.getLineIdFromAlertLine(GcmIntentService.this, l);
						if (lineId > 0) {
							line = DatabaseManager.getInstance(this).getLineById(lineId);
						}
					}

					final String title = extras.getString(TITLE_KEY);
					final String msg = extras.getString(MSG_KEY);
					sendNotification(title, msg, line);
				} else if (SYNC_TIME_VALUE.equals(intent.getStringExtra(COLLAPSE_KEY))) {
					// Without an account of this type nothing is synced; with several, only the
					// first one is used.
					Account[] accounts = AccountManager.get(this).getAccountsByType("com.lansavo.ratp.authenticator");
					if (accounts.length > 0) {
						Bundle settingsBundle = new Bundle(2);
						settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
						settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
						ContentResolver.requestSync(accounts[0], "com.lansavo.ratp.provider", settingsBundle);
					}
				}
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	private void sendNotification(String title, String msg, Line line) {
		mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder mBuilder;
		PendingIntent contentIntent;
		Bitmap bitmap;
		// A resolved line gives a line-specific tap target and large icon; otherwise the launcher
		// icon and the main screen are used.
		if (line != null) {
			Intent launchLineActivity = new Intent(getApplicationContext(), LineDetailActivity.class);
			launchLineActivity.putExtra("DisplayAlerts", true);
			launchLineActivity.putExtra("LineArgument", line);
			contentIntent = PendingIntent.getActivity(getApplicationContext(), LAUNCH_LINE_SCREEN_REQUEST, launchLineActivity, PendingIntent.FLAG_UPDATE_CURRENT);

			// The large icon is drawn from the line's group id and the line itself, then
			// rasterised to a Bitmap for setLargeIcon.
			Drawable d = IconHelper.getLineIcon(getApplicationContext(), line.getGroupOfLines().getId().intValue(), line, IconManager.ICON_SIZE.LARGE);
			bitmap = IconHelper.drawableToBitmap(d);
		} else {
			Intent launchMainActivity = new Intent(getApplicationContext(), MainActivity2.class);
			contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchMainActivity, 0);

			bitmap = IconHelper.drawableToBitmap(getApplicationContext().getResources().getDrawable(R.drawable.ic_launcher));
		}
		// The light blinks green, 1500 ms on and 500 ms off. The vibration pattern alternates wait
		// and vibrate durations in milliseconds, starting with a 100 ms wait. The message is shown
		// both as collapsed content text and as expanded big text.
		mBuilder = new NotificationCompat.Builder(getApplicationContext())
				.setSmallIcon(R.drawable.ic_notif)
				.setContentTitle(title)
				.setLights(Color.parseColor("#00FF00"), 1500, 500)
				.setSound(Uri.parse("android.resource://com.lansavo.ratp/raw/notif"))
				.setVibrate(new long[] { 100, 100, 100, 300, 100, 300, 100, 100, 200, 100 })
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg)).setTicker(title)
				.setContentText(msg)
				.setLargeIcon(bitmap)
				.setContentIntent(contentIntent);

		Notification notification = mBuilder.build();
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(NOTIFICATION_ID, notification);
	}
}
