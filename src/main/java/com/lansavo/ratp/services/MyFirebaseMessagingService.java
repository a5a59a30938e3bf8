package com.lansavo.ratp.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Handles incoming pushes.
 * <p/>
 * - With the collapse key "do_not_collapse", a payload holding "lineId", "title" and "msg" shows
 *   a traffic alert notification for the matching line.
 * - With the collapse key "syncTime", a manual sync is requested.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationManager mNotificationManager;
    private static final String MSG_KEY = "msg";
    private static final String TITLE_KEY = "title";
    private static final String LINE_ID_KEY = "lineId";
    private static final String SYNC_TIME_VALUE = "syncTime";
    private static final int LAUNCH_LINE_SCREEN_REQUEST = 369;
    private static final String DO_NOT_COLLAPSE = "do_not_collapse";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        // Pushes without data are ignored entirely, including sync requests.
        if(!data.isEmpty()){
            // The collapse key selects the action; any other key does nothing.
            if(remoteMessage.getCollapseKey() != null && DO_NOT_COLLAPSE.equals(remoteMessage.getCollapseKey())) {
                if (data.containsKey(LINE_ID_KEY)) {
                    String lineIdString = data.get(LINE_ID_KEY);

                    int lineId;
                    Line line = null;
                    if (!TextUtils.isEmpty(lineIdString)) {
                        // The payload holds an alert line key that PrefsHelper maps to a line id;
                        // only a positive id is looked up.
                        lineId = PrefsHelper.getLineIdFromAlertLine(this, lineIdString);
                        if (lineId > 0) {
                            line = DatabaseManager.getInstance(this).getLineById(lineId);
                        }
                    }

                    if (data.containsKey(TITLE_KEY) && data.containsKey(MSG_KEY)) {
                        String title = data.get(TITLE_KEY);
                        String msg = data.get(MSG_KEY);

                        // A notification is shown only when title and message are non-empty and
                        // the line was found.
                        if (title != null && !title.isEmpty() && msg != null && !msg.isEmpty() && line != null) {
                            sendNotification(title, msg, line);
                            GATracker.tagEvent(getApplicationContext(), "trafic", "trafic_action_affichage_notif", "Une alerte s’affiche sur l’écran de l’utilisateur");
                        }
                    }
                }
            } else if(remoteMessage.getCollapseKey() != null && SYNC_TIME_VALUE.equals(remoteMessage.getCollapseKey())){
                // Launch manual Sync
                AccountManager accountManager = AccountManager.get(this);
                // Only the first account of this type is synced.
                Account[] accounts = accountManager.getAccountsByType("com.lansavo.ratp.authenticator");
                if (accounts.length > 0) {
                    // Manual and expedited extras ask for the sync to run now rather than on the
                    // regular schedule.
                    Bundle settingsBundle = new Bundle(2);
                    settingsBundle.putBoolean(
                            ContentResolver.SYNC_EXTRAS_MANUAL, true);
                    settingsBundle.putBoolean(
                            ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

                    // Request the sync for the specified account.
                    ContentResolver.requestSync(accounts[0], "com.lansavo.ratp.provider", settingsBundle);
                }
            }
        }
    }

    private void sendNotification(String title, String msg, Line line) {
        mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Initialized Variable
        Bitmap icon;
        PendingIntent contentIntent;
        int notificationId;

        // Open the line detail when a line is known, otherwise the main screen.
        if(line != null){
            Intent resultIntent = new Intent(getApplicationContext(), LineDetailActivity.class);
            resultIntent.putExtra("DisplayAlerts", true);
            resultIntent.putExtra("LineArgument", line);

            // Extras are not part of intent matching, so the line id is used as the request code;
            // each line keeps its own pending intent and FLAG_UPDATE_CURRENT refreshes it.
            contentIntent = PendingIntent.getActivity(getApplicationContext(), line.getId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            icon = IconHelper.drawableToBitmap(IconHelper.getLineIcon(getApplicationContext(), line.getGroupOfLines().getId(), line, IconManager.ICON_SIZE.LARGE));
            // Using the line id means a new alert for the same line replaces the old one, while
            // different lines stack.
            notificationId = line.getId();
        } else {
            Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
            resultIntent.putExtra("fromNotif", true);

            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, resultIntent, 0);
            icon = IconHelper.drawableToBitmap(getApplicationContext().getResources().getDrawable(R.drawable.ic_launcher));
            // Only reached if line is null, which onMessageReceived never passes.
            notificationId = 0;
        }

        // The channel id must match the one created in createNotificationChannel; on API 26 and
        // later, sound, lights and vibration come from the channel, not from this builder.
        Notification notif = new NotificationCompat.Builder(getApplicationContext(), getChannelId(getApplicationContext()))
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(title)
                .setLights(Color.parseColor("#00FF00"), 1500, 500)
                .setSound(Uri.parse("android.resource://com.lansavo.ratp/raw/notif"))
                .setVibrate(new long[]{100, 100, 100, 300, 100, 300, 100, 100, 200, 100})
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg)) // allow multi line message for BigTextStyle users
                .setTicker(title)
                .setContentText(msg)
                .setLargeIcon(icon)
                .setContentIntent(contentIntent)
                .build();
        // Dismiss the notification once it is tapped
        notif.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(notificationId, notif);
    }

    /**
     * Create the notification channel for push notification.
     * On Android 8.0 or later
     * @param context context from which the channel will be built
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = context.getString(R.string.notification_channel_name);
            String description = context.getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getChannelId(context), name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(Color.parseColor("#00FF00"));
            channel.setSound(Uri.parse("android.resource://com.lansavo.ratp/raw/notif"), null);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 100, 100, 300, 100, 300, 100, 100, 200, 100});
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Get channel id for the notification channel to use
     * @param context from with you want the ID
     * @return the channel ID
     */
    private static String getChannelId(Context context) {
        // A null context gives a null channel id.
        return context == null ? null : context.getString(R.string.default_notification_channel_id);
    }
}
