/*
 * Reads the device's power and battery-optimisation state into LocationSettings snapshots and
 * publishes them as a shared stream. A BehaviorSubject holds the latest snapshot. refreshState
 * reads the PowerManager and ActivityManager and pushes a new one, and it runs when the state
 * stream is first subscribed and on every matching power broadcast. The broadcast receiver stays
 * registered while the state stream has subscribers. A separate status stream reports
 * NOT_AVAILABLE when either system service is missing and NONE otherwise.
 */
package com.cyletec.internal;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** Listens to any broadcast-events related to changing power states and propagating them. */
public class SettingsSource implements ExitReasonSource<LocationSettings> {
    private static final String TAG = "zk";

    public static final int UNSET = 0;

    private final PowerManager powerManager;
    private final ActivityManager activityManager;
    private final String packageName;
    private final InstantSupplier deviceInfo;
    private final Flowable<SyncStatus3> availabilityStream;
    private final Flowable<LocationSettings> stateStream;

    /**
     * Written by publishCurrentState and read by the state stream; it retains the most recent
     * snapshot.
     */
    private final BehaviorSubject<LocationSettings> stateSubject =
            BehaviorSubject.create();

    /**
     * Each matching broadcast starts a background refresh. goAsync keeps the broadcast pending
     * until doOnTerminate finishes it, after the refresh either succeeds or fails.
     */
    private final BroadcastReceiver powerStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            PendingResult pendingResult = goAsync();
            CompletableUtils.subscribeInBackground(refreshState()
                    .doOnTerminate(() -> finishPendingResult(pendingResult)));
        }

        private static void finishPendingResult(PendingResult pendingResult) {
            if (pendingResult == null) {
                return;
            }

            pendingResult.finish();
        }
    };

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Flowable<SyncStatus3> getStatus() {
        // Each call wraps the stream in a new replay(1).refCount(), so separate getStatus calls do
        // not share one subscription. The source emits one value and never completes.
        return availabilityStream
                .hide()
                .replay(1)
                .refCount();
    }

    @Override
    public Flowable<LocationSettings> getExitInfos() {
        return stateStream;
    }

    /**
     * When either system service is missing, status reports NOT_AVAILABLE and the state stream
     * never emits, so the receiver is never registered.
     */
    public SettingsSource(ContextProvider2 contextProvider, InstantSupplier deviceInfo) {
        final Context context = contextProvider.getContext();
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.packageName = context.getPackageName();

        this.deviceInfo = deviceInfo;

        if (activityManager == null || powerManager == null) {
            availabilityStream = Flowable.create(SettingsSource::emitNotAvailableState, BackpressureStrategy.LATEST);
            stateStream = Flowable.never();
            return;
        }

        availabilityStream = Flowable.create(SettingsSource::emitNoneState, BackpressureStrategy.LATEST);
        stateStream = Flowable
                .<LocationSettings>create(emitter -> {
                    final IntentFilter filter = new IntentFilter();
                    filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
                    filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
                    // Light-idle and low-power-standby broadcasts are added only on API 33
                    // (TIRAMISU) and newer, matching the checks in publishCurrentState.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        filter.addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED");
                        filter.addAction("android.os.action.LOW_POWER_STANDBY_ENABLED_CHANGED");
                    }
                    // Registered on the first subscription through refCount, and unregistered in
                    // unregisterReceiver2 when the last subscriber leaves.
                    contextProvider.getApplicationContext().registerReceiver(powerStateReceiver, filter);
                    final CompositeDisposable disposable = new CompositeDisposable();
                    // Consecutive states that are equal under LocationSettings.equals are dropped
                    // before reaching subscribers.
                    disposable.add(stateSubject
                            .distinctUntilChanged()
                            .observeOn(Schedulers.io())
                            .subscribe(emitter::onNext, emitter::onError)
                    );
                    // An initial refresh gives a subscriber a snapshot without waiting for the
                    // first broadcast.
                    disposable.add(refreshState().subscribe());
                    emitter.setDisposable(Disposable.fromAction(
                            () -> unregisterReceiver2(disposable, contextProvider)
                    ));
                }, BackpressureStrategy.LATEST)
                .replay(1)
                .refCount();
    }

    /**
     * clear() disposes the subject relay and any initial refresh still running.
     * IllegalArgumentException, which Android throws for a receiver that is not registered, is
     * swallowed so teardown does not fail.
     */
    private void unregisterReceiver2(CompositeDisposable disposable, ContextProvider2 contextProvider) {
        disposable.clear();
        try {
            contextProvider.getApplicationContext().unregisterReceiver(powerStateReceiver);
        } catch (IllegalArgumentException ignore) {
        }
    }

    @CheckResult
    public Completable refreshState() {
        // Deferred so the system state is read at each subscription rather than when the
        // Completable is created; nothing happens until it is subscribed.
        return Completable.defer(this::createRefreshSource);
    }

    private static void emitNotAvailableState(FlowableEmitter emitter) {
        emitter.onNext(SyncStatus3.NOT_AVAILABLE);
    }

    private static void emitNoneState(FlowableEmitter emitter) {
        emitter.onNext(SyncStatus3.NONE);
    }

    private CompletableSource createRefreshSource() {
        return Completable.fromAction(this::publishCurrentState);
    }

    /**
     * Skipped when either service is missing. Values the release cannot provide are defaulted
     * instead of queried. Before API 28 (P), the app counts as not background restricted and the
     * power mode is NO_CHANGE. Before API 33, light idle and low-power standby are false. Example:
     * on API 30 only the last two are defaulted.
     */
    private void publishCurrentState() {
        if (activityManager == null || powerManager == null) {
            return;
        }

        final boolean isDeviceIdle = powerManager.isDeviceIdleMode();
        final boolean isPowerSave = powerManager.isPowerSaveMode();
        final boolean ignoresBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName);
        final boolean isBackgroundRestricted;
        final LocationSettings.PowerMode powerMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isBackgroundRestricted = activityManager.isBackgroundRestricted();
            powerMode = LocationSettings.PowerMode.fromCode(powerManager.getLocationPowerSaveMode());
        } else {
            powerMode = LocationSettings.PowerMode.NO_CHANGE;
            isBackgroundRestricted = false;
        }

        final boolean isDeviceLightIdle;
        final boolean isLowPowerStandby;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isDeviceLightIdle = powerManager.isDeviceLightIdleMode();
            isLowPowerStandby = powerManager.isLowPowerStandbyEnabled();
        } else {
            isDeviceLightIdle = false;
            isLowPowerStandby = false;
        }

        // The snapshot is stamped with the injected clock's now, taken when the state is read.
        final LocationSettings powerSaveState = new LocationSettings(
                deviceInfo.getInstant(),
                ignoresBatteryOptimizations,
                isBackgroundRestricted,
                isDeviceIdle,
                isDeviceLightIdle,
                isPowerSave,
                isLowPowerStandby,
                powerMode
        );
        stateSubject.onNext(powerSaveState);
    }
}
