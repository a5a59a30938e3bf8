/*
 * Wraps a Melrodex client bound to one service ID and runs caller actions only once the NFC agent
 * is reachable and the service state allows it. The main gate, syncServiceAndExecuteIfActive,
 * checks NFC and the agent first, then binds, asks for blacklist status, and then checks the NFC
 * instance status before running the action. When the agent is absent, it instead runs a
 * compatibility check whose outcome always reaches the caller as onFailure. The blacklisted flag
 * and the last eligibility response are shared state, written by those callbacks. The agent
 * install helper opens the store and polls on a Timer thread until the agent appears, then
 * notifies the user or sends the pending intent.
 */
package com.melrodex.nfclib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melrodex.nfclib.response.EligibilityCode;
import com.melrodex.nfclib.response.EligibilityResponse;
import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;
import com.melrodex.nfclib.response.MelrodexError;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is for internal usage
 */
public abstract class InternalAgentServiceManager {

  protected Context context;
  protected Melrodex melrodex;
  protected int serviceId;
  /**
   * Written only by the blacklist request callbacks in syncServiceAndExecuteIfActive. A failed
   * request resets it to false.
   */
  protected boolean blacklisted = false;
  /**
   * Set only on the agent-unavailable path, when the compatibility check succeeds.
   */
  protected EligibilityResponse lastEligibilityResponse = null;

  /**
   * @param context       Context can be the activity or application
   * @param serviceId     the service ID
   * @param isStagingMode passed to Melrodex as debug mode.
   */
  public InternalAgentServiceManager(Context context, int serviceId, boolean isStagingMode) {
    this.context = context;
    melrodex = new Melrodex(context);
    // Debug mode is set here, before any other call on the new client.
    melrodex.setDebugMode(isStagingMode);
    this.serviceId = serviceId;
  }

  /**
   * Binds the agent, then fetches the instance status. The action runs on any successful status,
   * with no check of the value. A failed status fetch goes to callback.onFailure, and the action
   * does not run.
   */
  protected void syncServiceAndExecute(@NonNull final Callback<?> callback, final Runnable action) {

    melrodex.bindAgentAndExecute(callback, serviceId, new Runnable() {
      @Override
      public void run() {
        melrodex.getServiceNfcInstanceStatus(new Callback<ServiceNfcInstanceStatus>() {
          @Override
          protected void onFailure(MelrodexError error) {
            callback.onFailure(error);
          }

          @Override
          protected void onSuccess(ServiceNfcInstanceStatus status) {
            action.run();
          }
        }, serviceId, "");
      }
    });
  }

  private void checkIfCompatible(@NonNull final Callback<EligibilityResponse> callback) {
    melrodex.checkEligibilityViaNfcLibInternal(callback, serviceId, context.getPackageName());
  }

  public void close() {
    melrodex.unbind();
  }

  public MelrodexError getAgentUnavailableCause() {
    return melrodex.getAgentUnavailableCause();
  }

  public String getNfcAgentVersion() {
    try {
      // Reads the installed agent package directly, so a missing package gives null rather than an
      // exception.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.melrodex.nfcagent", 0);
      return packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  public Intent getMelrodexAgentInstallIntent() {
    return melrodex.getMelrodexAgentInstallIntent();
  }

  public void installMelrodexAgentThenNotify(PendingIntent pendingIntent, String notificationMsg) {
    // Uses the library's default title, the app icon (iconId 0), and -1 as the color, which as an
    // ARGB int is opaque white.
    installMelrodexAgentThenNotify(pendingIntent, notificationMsg, null, 0, -1);
  }

  public boolean isAgentAvailable() {
    return melrodex.isNfcAgentInstalled(500);
  }

  public boolean isBlacklisted() {
    return blacklisted;
  }

  public boolean isNfcEnabled() {
    return melrodex.isNfcEnabled();
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is the application rather than an
   * Activity.
   */
  public void openConnectivitySettings() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Settings.ACTION_WIFI_SETTINGS);
    context.startActivity(intent);
  }

  public void openNfcSettings() {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Settings.ACTION_NFC_SETTINGS);
    context.startActivity(intent);
  }

  /**
   * Checks run in a fixed order: NFC enabled, agent available, bind, blacklist request, then
   * instance status. Each failing step reports through callback.onFailure and stops the chain.
   */
  protected void syncServiceAndExecuteIfActive(@NonNull final Callback<?> callback, final Runnable action) {

    if ( !isNfcEnabled() )
    {
      callback.onFailure(MelrodexError.NFC_NOT_ENABLED);
      return;
    }

    if ( !isAgentAvailable() )
    {
      melrodex.logAgentUnavailable();
      // No path here runs the action. Even an eligible device ends in onFailure, because the agent
      // is still unavailable.
      checkIfCompatible(new Callback<EligibilityResponse>() {

        /**
         * Map an eligibility code (from the response) to a MelrodexError
         */
        private MelrodexError mapEligibilityCodeToMelrodexError( EligibilityCode eligibilityCode )
        {
          // DEACTIVATED_SERVICE is handled first because it maps to a platform error, not to a
          // code-based lookup.
          if ( EligibilityCode.DEACTIVATED_SERVICE.equals(eligibilityCode))
          {
            return MelrodexError.PF_SERVICE_NFC_DEACTIVATED;
          }

          MelrodexError ret = MelrodexError.fromCode(eligibilityCode.getCode());
          // A lookup that yields UNKNOWN_ERROR is narrowed to the more specific ELIGIBILITY_ERROR.
          if ( MelrodexError.UNKNOWN_ERROR.equals(ret) )
          {
            ret = MelrodexError.ELIGIBILITY_ERROR;
          }

          return ret;
        }


        @Override
        protected void onFailure(MelrodexError error) {
          callback.onFailure(error);
        }

        @Override
        protected void onSuccess( EligibilityResponse eligibilityResponse ) {
          lastEligibilityResponse = eligibilityResponse;
          final EligibilityCode eligibilityCode = eligibilityResponse.getEligibilityCode();
          MelrodexError err;

          // The device itself qualifies here, so the failure reported is why the agent cannot be
          // used.
          if ( EligibilityCode.ELIGIBLE.equals(eligibilityCode) || EligibilityCode.MULTIPLE_AVAILABLE_SE.equals(eligibilityCode))
          {
            err = getAgentUnavailableCause();
          }
          else
          {
            err = mapEligibilityCodeToMelrodexError(eligibilityCode);
          }

          callback.onFailure(err);
        }
      });
      return;
    }

    melrodex.bindAgentAndExecute(callback, serviceId, new Runnable() {

      @Override
      public void run() {

        melrodex.requestBlacklist(new Callback<EligibilityResponse>() {
          @Override
          protected void onFailure( MelrodexError error ) {
            /*
             * We do not put the whole operation in error when unable to see if device is blacklisted or not
             */
            blacklisted = false;

            // Proceeds exactly as in the success path, so the action can still run when blacklist
            // status is unknown.
            execActionIfActive();
          }

          private void execActionIfActive() {

            // When no eligibility check is needed, the action runs without fetching the instance
            // status.
            if ( !melrodex.shouldCheckEligibility(serviceId) )
            {
              action.run();
              return;
            }

            melrodex.getServiceNfcInstanceStatus(new Callback<ServiceNfcInstanceStatus>() {
              @Override
              protected void onFailure(MelrodexError error) {
                callback.onFailure(error);
              }

              @Override
              protected void onSuccess(ServiceNfcInstanceStatus status) {
                // Only ACTIVE and MULTIPLE_ACTIVE_INSTANCES count as usable. Any other status
                // leads to a failure report.
                if (ServiceNfcInstanceStatus.ACTIVE == status || ServiceNfcInstanceStatus.MULTIPLE_ACTIVE_INSTANCES == status)
                {
                  action.run();
                }
                else
                {
                  // Reads the flag set by the blacklist request that just completed, in either of
                  // its callbacks.
                  if ( blacklisted ) {
                    callback.onFailure(MelrodexError.ELIGIBILITY_ERROR_BLACK_LISTED);
                  }
                  else
                  {
                    // No active NFC instance: run an eligibility check to report the cause
                    melrodex.checkEligibility(new Callback<EligibilityResponse>() {
                      @Override
                      protected void onFailure(MelrodexError error) {
                        callback.onFailure(error);
                      }

                      @Override
                      protected void onSuccess(EligibilityResponse response) {
                        if (EligibilityCode.ELIGIBLE == response.getEligibilityCode()) {
                          // An eligible device with no active instance maps to the error that
                          // ServiceManagerCallback sends to onServiceInstallable.
                          callback.onFailure(MelrodexError.PF_SERVICE_NFC_INSTANCE_UNAVAILABLE);
                        } else {
                          // Unlike mapEligibilityCodeToMelrodexError, there is no fallback from
                          // UNKNOWN_ERROR to ELIGIBILITY_ERROR here.
                          callback.onFailure(MelrodexError.fromCode(response.getEligibilityCode().getCode()));
                        }
                      }
                    }, serviceId, "");
                  }
                }
              }
            }, serviceId, "");
          }

          @Override
          protected void onSuccess( EligibilityResponse response ) {
            blacklisted = EligibilityCode.BLACK_LISTED == response.getEligibilityCode();

            execActionIfActive();
          }
        }, serviceId);
      }
    });
  }

  /**
   * Redirects the user to the store to install the Melrodex NFC Agent, then checks every second
   * whether the agent is installed. Once installed, a notification carrying the pending intent is
   * shown (Android >= 10), or the pending intent is sent directly (Android < 10).
   *
   * @param pendingIntent     the pendingIntent to launch once the agent is installed
   * @param notificationMsg   a notification message, or null for using i18n library resource.
   * @param notificationTitle specify a notification title, or null for using i18n library resource.
   * @param iconId            small icon of the notification, or 0 for the application icon.
   * @param iconColor         color of the notification.
   */
  public void installMelrodexAgentThenNotify(PendingIntent pendingIntent, String notificationMsg, String notificationTitle, int iconId, int iconColor) {

    // The channel id is derived from the app label. For example, the label "Transit" gives
    // "com.melrodex.Transit".
    final String channelName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    String channelId = "com.melrodex." + channelName;
    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    channel.setDescription(context.getString(R.string.notifchanneldescr));
    NotificationManagerCompat.from(context).createNotificationChannel(channel);

    // Null and empty strings both fall back to the library's own string resources.
    if (notificationMsg == null || notificationMsg.isEmpty()) {
      notificationMsg = context.getString(R.string.notifProceedAfterAgentInstalledTxt);
    }
    if (notificationTitle == null || notificationTitle.isEmpty()) {
      notificationTitle = context.getString(R.string.notifProceedAfterAgentInstalledTitle);
    }

    // 0 selects the application's icon as the small icon.
    if ( 0 == iconId )
    {
      iconId = context.getApplicationInfo().icon;
    }

    // The large icon is always the app icon. setTimeoutAfter(20 * 1000) removes the notification
    // after 20000 ms, and auto-cancel dismisses it when tapped.
    final Notification notification = new NotificationCompat.Builder(context, channelId)
      .setDefaults(Notification.DEFAULT_ALL)
      .setSmallIcon(iconId)
      .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
      .setColor(iconColor)
      .setContentTitle(notificationTitle)
      .setContentText(notificationMsg)
      .setContentIntent(pendingIntent)
      .setTimeoutAfter(20 * 1000)
      .setAutoCancel(true)
      .build();


    // All fields must be set before scheduling, because run() reads them on the Timer's own
    // thread.
    final AgentInstalledCheckTask melrodexNfcInstalledChecker = new AgentInstalledCheckTask();
    melrodexNfcInstalledChecker.notif = notification;
    melrodexNfcInstalledChecker.context = context;
    melrodexNfcInstalledChecker.pendingIntent = pendingIntent;
    melrodexNfcInstalledChecker.melrodex = melrodex;

    Timer timerCheckNfcInstalled = new Timer();
    melrodexNfcInstalledChecker.timer = timerCheckNfcInstalled;
    // The first check happens after 1000 ms, then every 1000 ms until the task sees the agent
    // installed and cancels the timer.
    timerCheckNfcInstalled.schedule(melrodexNfcInstalledChecker, 1000, 1000);

    // The store opens only after polling has started, so the install is detected even if the user
    // returns late.
    melrodex.openStore();
  }

  /**
   * One-shot poller. It does nothing until the agent is found, then acts once and stops its own
   * timer.
   */
  private static class AgentInstalledCheckTask extends TimerTask {

    public PendingIntent pendingIntent;
    public Context context;
    public Melrodex melrodex;
    public Notification notif;
    public Timer timer;

    @Override
    public void run() {

      // Calls the no-argument check. While the agent is absent, each tick returns early and the
      // next tick retries.
      if (melrodex.isNfcAgentInstalled()) {
        try {
          Log.i("Melrodex", "Melrodex Agent installed, going back to app");

          // Q is API level 29 (Android 10). From there on the user is notified instead of the
          // pending intent being sent directly.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationManagerCompat mgr = NotificationManagerCompat.from(context);
            if ( mgr.areNotificationsEnabled() ) {
              // The fixed ID 42 means a later notify with the same ID from this app replaces this
              // notification.
              mgr.notify(42, notif);
            }
            else
            {
              Log.e( "Melrodex", "Notifications not permitted, we can't redirect the user explicitly..." );
            }
          } else {
            pendingIntent.send();
          }
        } catch (PendingIntent.CanceledException e) {
          // Only pendingIntent.send() on the pre-Q branch can throw this exception. The timer is
          // still cancelled below.
          Log.e("MelrodexNfcAgentInstaller", "Failed launching pendingIntent: " + e.getLocalizedMessage());
        }

        // Cancels the timer and its thread once the agent is detected, even if notifying or sending failed.
        timer.cancel();
      } //if
    } //run
  }
}
