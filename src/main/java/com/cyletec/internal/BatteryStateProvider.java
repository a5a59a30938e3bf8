/*
 * Turns Android battery data into a stream of timestamped level and status samples. Broadcast
 * intents and `refresh()` both push values into two publish subjects, one holding the level as a
 * fraction and one holding the status code. `streamState` joins the latest values of both with
 * `combineLatest` and stamps each pair with the supplied clock. The shared sample stream registers
 * the receiver when its first subscriber arrives and handles the sticky intent before it
 * subscribes to the subjects. When the last subscriber leaves, it disposes that subscription and
 * unregisters the receiver. If the system returns no `BatteryManager`, the status stream reports
 * `NOT_AVAILABLE` and the sample stream never emits.
 */
package com.cyletec.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Exposes the battery level and status of the device as a stream of {@link BatteryState} samples.
 *
 * <p>The values come from the sticky battery broadcast and can be refreshed on demand from the
 * {@link BatteryManager}.
 *
 * <p>If no {@link BatteryManager} is available, the status reports it as not available and no
 * battery state is emitted.
 */
public class BatteryStateProvider implements ExitReasonSource<BatteryStateProvider.BatteryState> {
    /**
     * `getName` returns this as the name of the source.
     */
    private static final String TAG = "m1";
    public static final int UNSET = 0;

    private final BatteryManager batteryManager;
    /**
     * Holds the level as a fraction of full scale: broadcast level 45 of scale 100 gives 0.45, and
     * a refreshed capacity of 72 percent gives 0.72. Both the receiver and `refresh()` feed it.
     */
    private final PublishSubject<Float> levelSubject = PublishSubject.create();
    /**
     * Holds the raw status code, read either from the broadcast extra or from the `BatteryManager`
     * status property.
     */
    private final PublishSubject<Integer> statusSubject = PublishSubject.create();
    /**
     * Sample stream shared by all callers of `getExitInfos`. `replay(1).refCount(1)` means the
     * receiver is registered once for all subscribers, and a late subscriber gets the last sample
     * at once.
     */
    private final Flowable<BatteryState> stateStream;
    /**
     * Emits one availability value and never completes.
     */
    private final Flowable<SyncStatus3> states;
    private final ContextProvider2 context;
    private final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent batteryIntent) {
            // `goAsync` keeps the broadcast open after `onReceive` returns, so the intent can be
            // handled in the background. The pending result has to be finished once that handling
            // terminates.
            final PendingResult result = goAsync();
            // `doOnTerminate` runs on both completion and error, so the broadcast is finished in
            // either case.
            CompletableUtils.subscribeInBackground(
                    handleIntent(batteryIntent).doOnTerminate(() -> finishReceiver(result)));
        }

        private static void finishReceiver(final PendingResult result) {
            if (result == null) {
                return;
            }
            result.finish();
        }
    };

    public BatteryStateProvider(
            final ContextProvider2 context,
            final InstantSupplier clock
    ) {
        // `getSystemService` can return null here, and that result decides which pair of streams
        // is built below.
        batteryManager = (BatteryManager) context.getContext()
                .getSystemService(Context.BATTERY_SERVICE);
        this.context = context;
        if (batteryManager == null) {
            // Subscribers to the sample stream wait forever, because `Flowable.never()` emits
            // nothing and does not complete.
            states = Flowable.create(BatteryStateProvider::emitNotAvailable, BackpressureStrategy.LATEST);
            stateStream = Flowable.never();
        } else {
            states = Flowable.create(BatteryStateProvider::emitNone, BackpressureStrategy.LATEST);
            // `streamState` runs once for each cycle of the shared stream, that is, when the
            // subscriber count rises from zero.
            stateStream = Flowable.<BatteryState>create(emitter -> streamState(context, clock, emitter), BackpressureStrategy.LATEST)
                    .replay(1).refCount(1);
        }
    }

    private static void noop() {
    }

    private static void emitNotAvailable(final FlowableEmitter<SyncStatus3> emitter) {
        emitter.onNext(SyncStatus3.NOT_AVAILABLE);
    }

    private static void emitNone(final FlowableEmitter<SyncStatus3> emitter) {
        emitter.onNext(SyncStatus3.NONE);
    }

    private static Integer readStatus(final BatteryManager manager) {
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
    }

    /**
     * This is the remaining capacity as an integer percent; `publishCapacity` divides it by 100.
     */
    private static Integer readCapacity(final BatteryManager manager) {
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    private void streamState(
            final ContextProvider2 context, final InstantSupplier clock,
            final FlowableEmitter<BatteryState> emitter) {
        // `combineLatest` emits only after both subjects have produced a value, then again on each
        // later change. Example: level 0.8 and then status 2 give one sample (0.8, 2); a later
        // level of 0.79 gives (0.79, 2).
        final Flowable<BatteryState> source = Flowable.combineLatest(
                levelStream(), statusStream(), (batteryLevel, batteryStatus) ->
                        toBatteryState(clock, batteryLevel, batteryStatus));

        // Registering returns the sticky battery intent, which is published right away
        RxOperators.toMaybe(() -> registerReceiver(context))
                .flatMapCompletable(this::handleIntent)
                .blockingAwait();

        // Errors from the combined source are forwarded. The subjects never complete, so neither
        // does the sample stream.
        final Disposable sub = source.subscribe(emitter::onNext, emitter::onError);
        // Disposing the emitter, which happens when the last subscriber leaves, cancels the
        // combined subscription and unregisters the receiver.
        emitter.setDisposable(Disposable.fromAction(() -> stopListening(sub, context)));
    }

    private Intent registerReceiver(final ContextProvider2 context) {
        // Registering with this filter also returns the current sticky battery intent, or null if
        // none exists.
        return context.getContext().registerReceiver(batteryReceiver, batteryFilter);
    }

    private void stopListening(final Disposable disposable, final ContextProvider2 context) {
        // The combined subscription is disposed before the receiver is removed, so no further
        // subject values reach this emitter.
        disposable.dispose();
        try {
            context.getContext().unregisterReceiver(batteryReceiver);
        } catch (final IllegalArgumentException ex) {
            // receiver was not registered
        }
    }

    private Flowable<Float> levelStream() {
        // `hide` keeps callers from casting back to the subject. `observeOn` moves delivery to the
        // io scheduler, off the thread that published the value. `BUFFER` keeps every value.
        return levelSubject.hide().observeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
    }

    private Flowable<Integer> statusStream() {
        return statusSubject.hide().observeOn(Schedulers.io()).toFlowable(BackpressureStrategy.BUFFER);
    }

    private static BatteryState toBatteryState(
            final InstantSupplier clock,
            final float level, final int status) {
        // The timestamp is taken when the pair is combined, not when the broadcast arrived.
        return new BatteryState(clock.getInstant(), level, status);
    }

    /**
     * Reads the current battery capacity and status from the {@link BatteryManager} and publishes them.
     *
     * @return Completable that completes once the values have been published.
     */
    @NonNull
    @CheckResult
    public Completable refresh() {
        return ActionMaybes.doOnSubscribe(BatteryStateProvider::noop, RxOperators.fromValue(batteryManager))
                .flatMapCompletable(this::readProperties);
    }

    private CompletableSource readProperties(final BatteryManager mgr) {
        // `concatArray` runs the two reads one after the other, so capacity is published before
        // status. Each property is read only when that step is subscribed.
        return Completable.concatArray(
                Single.fromCallable(() -> readCapacity(mgr))
                        .flatMapCompletable(this::emitCapacity),
                Single.fromCallable(() -> readStatus(mgr))
                        .flatMapCompletable(this::emitStatus)
        );
    }

    private Intent readBatteryIntent() {
        // Passing a null receiver registers nothing and only returns the current sticky battery
        // intent.
        return context.getContext().registerReceiver(null, batteryFilter);
    }

    public static Intent readBatteryIntent(final BatteryStateProvider provider) {
        return provider.readBatteryIntent();
    }

    @CheckResult
    private Completable handleIntent(final Intent batteryIntent) {
        // The intent is parsed only when the returned `Completable` is subscribed.
        return Completable.fromAction(() -> handleBatteryIntent(batteryIntent));
    }

    private void handleBatteryIntent(@Nullable final Intent batteryIntent) {
        if (batteryIntent == null) {
            return;
        }
        // A default of -1 marks a missing extra, and the checks below reject it.
        final int batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        final int batteryScale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The scale must be positive so the division is defined. If the scale is missing, the
        // level is skipped, but the status below can still be published.
        if ((batteryLevel >= 0) && (batteryScale > 0)) {
            levelSubject.onNext((float) batteryLevel / (float) batteryScale);
        }
        final int batteryStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // The status is published on its own, whether or not the level passed its check.
        if (batteryStatus >= 0) {
            statusSubject.onNext(batteryStatus);
        }
    }

    private void publishCapacity(final Integer capacityData) {
        levelSubject.onNext(capacityData / 100f);
    }

    private @NonNull CompletableSource emitCapacity(final Integer capacityData) {
        return Completable.fromAction(() -> publishCapacity(capacityData));
    }

    private void publishStatus(final Integer statusData) {
        statusSubject.onNext(statusData);
    }

    private @NonNull CompletableSource emitStatus(final Integer statusData) {
        return Completable.fromAction(() -> publishStatus(statusData));
    }

    /**
     * Obtains whether battery information is available on this device.
     * @return a stream with the availability state
     */
    @NonNull
    @Override
    public Flowable<SyncStatus3> getStatus() {
        // Each call builds a separate replaying wrapper around `states`, so callers do not share
        // one subscription to it.
        return states.hide().replay(1).refCount(1);
    }

    @NonNull
    @Override
    public Flowable<BatteryState> getExitInfos() {
        // Every call returns the same shared instance, so all callers share one receiver
        // registration.
        return stateStream;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Immutable
    public static final class BatteryState {

        private final Instant timestamp;
        private final float level;
        private final int status;

        @SuppressWarnings("unused")
        public BatteryState(
                final Instant timestamp,
                final float level,
                final int status) {
            this.timestamp = timestamp;
            this.level = level;
            this.status = status;
        }

        /**
         * The battery level as a fraction of the full scale.
         * @return A float indicates the battery level
         */
        @SuppressWarnings("unused")
        public float getLevel() {
            return level;
        }

        /**
         * The battery status as reported by the {@link BatteryManager}.
         * @return An int indicate the battery status
         */
        @SuppressWarnings("unused")
        public int getStatus() {
            return status;
        }

        /**
         * Provides the timestamp when this battery state was sampled.
         * @return An Instant when the sample was taken
         */
        @SuppressWarnings("unused")
        public Instant getTimestamp() {
            return timestamp;
        }
    }
}
