/*
 * Takes seven configuration values from an incoming intent, stores them through
 * PrefsHelper.BuildConfiguration, posts a notification and then ends the whole process.
 * onHandleIntent checks that every extra is present before it reads any of them. When one is
 * missing, it writes nothing and only posts an error notification. Both paths go through
 * showNotif, which builds a notification that opens SplashActivity.
 */
package com.lansavo.ratp.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lansavo.ratp.R;
import com.lansavo.ratp.SplashActivity;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.Configuration;

public class ApplyConfigService extends IntentService {

    public ApplyConfigService() {
        super("ApplyConfigService");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Check data
        if (workIntent.hasExtra("DEBUG_MODE_VALUE") && workIntent.hasExtra("APIX_VALUE") && workIntent.hasExtra("MAPIX_VALUE") && workIntent.hasExtra("INFOBANNER_VALUE") && workIntent.hasExtra("MARATP_VALUE") && workIntent.hasExtra("GCM_VALUE") && workIntent.hasExtra("OYM_VALUE")) {
            PrefsHelper.BuildConfiguration.setDebugModeConfig(this, workIntent.getBooleanExtra("DEBUG_MODE_VALUE", false));
            // valueOf needs the exact enum constant name, so an unmatched string throws here, and
            // settings written by the lines above stay stored.
            PrefsHelper.BuildConfiguration.setApixConfig(this, Configuration.APIX.valueOf(workIntent.getStringExtra("APIX_VALUE")));
            PrefsHelper.BuildConfiguration.setMapixConfig(this, Configuration.MAPIX.valueOf(workIntent.getStringExtra("MAPIX_VALUE")));
            PrefsHelper.BuildConfiguration.setInfoBannerConfig(this, Configuration.INFO_BANNER.valueOf(workIntent.getStringExtra("INFOBANNER_VALUE")));
            PrefsHelper.BuildConfiguration.setMaRatpConfig(this,Configuration.MARATP.valueOf(workIntent.getStringExtra("MARATP_VALUE")));
            PrefsHelper.BuildConfiguration.setGcmSenderConfig(this, Configuration.GCM_SENDER.valueOf(workIntent.getStringExtra("GCM_VALUE")));
            PrefsHelper.BuildConfiguration.setOnYourMapConfig(this, Configuration.ON_YOUR_MAP.valueOf(workIntent.getStringExtra("OYM_VALUE")));
            // Posted before exiting, because nothing after System.exit runs.
            showNotif("RATP", "Nouvelle configuration mise en place.");
            System.exit(0);
        }
        else
            showNotif("Erreur", "Impossible de traiter la configuration sélectionnée !");
    }

    private void showNotif(String title, String content) {
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent = new Intent(this, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one pending intent for SplashActivity and
        // refreshes its extras on each call.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setVibrate(new long[]{100, 100, 100, 100, 100, 100})
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(content))
                        .setTicker(title)
                        .setContentText(content)
                        .setContentIntent(contentIntent);

        Notification notif = mBuilder.build();
        // The notification is removed once the user taps it.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;

        // The id is fixed, so a success or error notice replaces any earlier one from this service
        // that is still shown.
        mNotificationManager.notify(4242, notif);
    }
}
