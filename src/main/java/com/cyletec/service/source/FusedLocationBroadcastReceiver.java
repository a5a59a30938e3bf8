/*
 * Relays location results and location availability that arrive by broadcast into two static
 * BehaviorSubjects that callers observe. onReceive builds the location service with this
 * receiver's own pending intent and has it parse the intent twice, once for a location list and
 * once for availability. Each parsed value is pushed from a background subscription. Because the
 * subjects are BehaviorSubjects, a new observer immediately gets the latest list and the latest
 * availability. The enabled-state helpers switch this receiver component on or off through
 * PackageManager.
 */
package com.cyletec.service.source;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.CheckResult;

import com.cyletec.internal.ActivityTracker2;
import com.cyletec.internal.CompletableUtils;
import com.cyletec.support.VibeLocationServiceProvider;
import com.cyletec.support.common.VibeLocationService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;
import java.util.Objects;

/**
 * Receives location updates and location availability changes delivered through a pending intent.
 */
public class FusedLocationBroadcastReceiver extends BroadcastReceiver {

  private static final String TAG = "FusedLocationBroadcastReceiver";
  /**
   * These are static because each broadcast runs on a fresh receiver instance. A BehaviorSubject
   * keeps the last value for new observers.
   */
  private static final BehaviorSubject<List<Location>> locations =
      BehaviorSubject.create();
  private static final BehaviorSubject<Boolean> availability = BehaviorSubject.create();

  public static PendingIntent createPendingIntent(Context context) {
    return PendingIntent.getBroadcast(context, 0,
        new Intent(context, FusedLocationBroadcastReceiver.class),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
  }

  public static Observable<List<Location>> getLocations() {
    // hide() stops callers from casting the result back to the subject and pushing values into it.
    return FusedLocationBroadcastReceiver.locations.hide();
  }

  @Override public void onReceive(Context context, Intent intent) {
    VibeLocationService vibeLocationService =
        VibeLocationServiceProvider.provideVibeLocationService(context,
            FusedLocationBroadcastReceiver.createPendingIntent(context));

    // Runs on the io scheduler, so onReceive returns without waiting for the push.
    vibeLocationService.getLocationResultFromIntent(intent)
        .flatMapCompletable(location -> FusedLocationBroadcastReceiver.emitLocationsCompletable(
            location))
        .subscribeOn(Schedulers.io())
        .subscribe();

    final Completable availability =
        vibeLocationService.getLocationAvailabilityFromIntent(intent)
            .flatMapCompletable(availabilityState -> emitAvailabilityCompletable(availabilityState));
    // The availability result is pushed through subscribeInBackground rather than an explicit
    // scheduler.
    CompletableUtils.subscribeInBackground(availability);
  }

  private static CompletableSource emitLocationsCompletable(List<Location> location) {
    return Completable.fromAction(() -> emitLocations(location));
  }

  public static Observable<Boolean> getAvailability() {
    // Repeated values are collapsed, so true, true, false reaches observers as true, false.
    return FusedLocationBroadcastReceiver.availability.hide()
        .distinctUntilChanged();
  }

  private static CompletableSource emitAvailabilityCompletable(Boolean availabilityState) {
    return Completable.fromAction(() -> emitAvailability(availabilityState));
  }

  static void setComponentEnabled(Context context, boolean enabled) {
    final ComponentName componentName =
        new ComponentName(context, FusedLocationBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    packageManager.setComponentEnabledSetting(componentName,
        enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
  }

  private static void emitLocations(List<Location> locations) {
    locations.size();
    FusedLocationBroadcastReceiver.locations.onNext(locations);
  }

  private static void emitAvailability(Boolean availabilityState) {
    // A null state throws inside fromAction and fails that Completable instead of reaching the
    // subject.
    Objects.requireNonNull(availabilityState);
    FusedLocationBroadcastReceiver.availability.onNext(availabilityState);
  }

  public static boolean isComponentEnabled(Context context) {
    final ComponentName componentName =
        new ComponentName(context, FusedLocationBroadcastReceiver.class);
    final PackageManager packageManager = context.getPackageManager();
    // Only an explicit ENABLED state counts; the manifest default returns false.
    return packageManager.getComponentEnabledSetting(componentName)
        == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  }

  @CheckResult
  public static Completable setEnabledAsync(boolean enabled) {
    // Deferred until subscribed; the state is then applied with each context that observeContext
    // provides.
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
