/*
 * Turns geofence broadcasts into GeofenceRegionEvent values held in a static BehaviorSubject.
 * onReceive makes sure the SDK is initialized, has the geofence service parse the intent using the
 * cached pending intent, and publishes any non-null event. Observers of getEvents first receive
 * the latest event and then new ones, delivered on the io scheduler.
 */
package com.cyletec.service.source;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.CheckResult;

import com.cyletec.internal.ActivityTracker2;
import com.cyletec.service.VibeService;
import com.cyletec.support.VibeGeofenceServiceProvider;
import com.cyletec.support.common.GeofenceRegionEvent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class GeofenceRegionEventBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "GeofenceRegionEventBroadcastReceiver";
  private static final BehaviorSubject<GeofenceRegionEvent> events =
      BehaviorSubject.create();
  /**
   * Created lazily once per process and then reused; access goes through the synchronized
   * createPendingIntent.
   */
  private static PendingIntent pendingIntent;

  /**
   * Synchronized so that concurrent first calls create only one intent; later calls return the
   * cached one whatever context they pass.
   */
  public static synchronized PendingIntent createPendingIntent(Context context) {
    if (pendingIntent == null) {
      pendingIntent = PendingIntent.getBroadcast(context, 0,
          new Intent(context, GeofenceRegionEventBroadcastReceiver.class),
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
    return pendingIntent;
  }

  @Override public void onReceive(Context context, Intent intent) {
    // Initialization runs before the service lookup, which depends on it.
    VibeService.ensureSdkInitialized(context);
    GeofenceRegionEvent event =
        VibeGeofenceServiceProvider.provideVibeGeofenceService(context, createPendingIntent(context))
            .fromIntent(intent);
    // Intents that the service cannot turn into an event are ignored.
    if (event == null) {
      return;
    }

    events.onNext(event);
  }

  static void setComponentEnabled(Context context, boolean enabled) {
    final ComponentName componentName =
        new ComponentName(context, GeofenceRegionEventBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    packageManager.setComponentEnabledSetting(componentName,
        enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
  }

  public static boolean isComponentEnabled(Context context) {
    final ComponentName componentName =
        new ComponentName(context, GeofenceRegionEventBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    // Only an explicit ENABLED state counts; the manifest default returns false.
    return packageManager.getComponentEnabledSetting(componentName)
        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  }

  public static Observable<GeofenceRegionEvent> getEvents() {
    // Delivery moves to the io scheduler, so observers do not run on the thread that called
    // onReceive.
    return events.hide().observeOn(Schedulers.io());
  }

  @CheckResult
  public static Completable setEnabledAsync(boolean enabled) {
    // Deferred until subscribed; the component state is then set with each context that
    // observeContext supplies.
    return ActivityTracker2.observeContext()
        .flatMapCompletable(context -> applyEnabledStateCompletable(enabled, context));
  }

  private static void applyEnabledState(Context context, boolean enabled) {
    setComponentEnabled(context, enabled);
  }

  private static CompletableSource applyEnabledStateCompletable(boolean enabled, Context context) {
    return Completable.fromAction(() -> applyEnabledState(context, enabled));
  }
}
