/*
 * Answers timing questions about the running service and the app: when the service started, when
 * the device booted, the last stored start and how the app last ended. Service start comes from
 * Android's running-service list, boot time from the clock minus elapsed realtime, and the end
 * event from ScreenStateSource, checked against the start time in MonitoringConfig. The
 * constructor builds one shared, throttled timestamp stream and resets the session store on an io
 * thread.
 */
package com.cyletec.internal;

import android.app.ActivityManager;
import android.os.SystemClock;

import com.cyletec.service.VibeService;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

public class JourneyStartProvider implements JourneyTimeSource {

    private final ScreenStateSource sessionStore;

    private final ContextProvider2 context;
    private final InstantSupplier clock;
    private final MonitoringConfig timestampStore;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private final Flowable<Instant> startTimes;

    public JourneyStartProvider(
            ContextProvider2 context,
            InstantSupplier clock,
            InstantSource instantSource,
            MonitoringConfig timestampStore,
            ScreenStateSource sessionStore) {
        this.context = context;
        this.clock = clock;
        this.timestampStore = timestampStore;
        this.sessionStore = sessionStore;
        // throttleFirst keeps the first instant in each 10-second window, and each kept one
        // becomes the clock's time cut to whole seconds. Repeats are then dropped, and
        // replay(1).refCount(1) shares one upstream subscription while any subscriber remains,
        // giving newcomers the last value.
        this.startTimes = instantSource.getInstants()
                .observeOn(Schedulers.io())
                .throttleFirst(10, TimeUnit.SECONDS)
                .map(instant -> truncateToSeconds(clock, instant))
                .distinctUntilChanged()
                .replay(1)
                .refCount(1);
        subscriptions.add(sessionStore.reset()
                .andThen(sessionStore.lastUpdateTime())
                .subscribeOn(Schedulers.io())
                .subscribe());
    }

    /**
     * The result comes from the clock at mapping time; the instant passed in is not used.
     */
    private static Instant truncateToSeconds(InstantSupplier clock, Instant instant) {
        return clock.getInstant().truncatedTo(ChronoUnit.SECONDS);
    }

    @Override
    public Single<Instant> getFirstTimestamp() {
        // Falls back to Instant.EPOCH when no running service is found, so the Single always emits
        // a value.
        return VibeService.findRunningService(context.getApplicationContext())
                .map(this::serviceStartTime)
                .defaultIfEmpty(Instant.EPOCH);
    }

    @Override
    public Single<Boolean> isActive() {
        return sessionStore.observeEnabled().first(Boolean.FALSE);
    }

    @Override
    public Maybe<Instant> getLastTimestamp() {
        return timestampStore.getStartedAt();
    }

    @Override
    public Single<Instant> getCurrentTimestamp() {
        // Deferred so boot time is recomputed on each subscription rather than once when this
        // method is called.
        return Single.defer(this::bootInstantSingle);
    }

    private SingleSource<Instant> bootInstantSingle() {
        return Single.fromCallable(this::currentBootInstant);
    }

    private Instant currentBootInstant() {
        // Example: an elapsedRealtime of 3,600,000 ms places boot one hour before the clock's
        // current time.
        return clock.getInstant()
                .minusMillis(SystemClock.elapsedRealtime())
                .truncatedTo(ChronoUnit.MILLIS);
    }


    @Override
    public Maybe<AppTerminationEvent> getLastEvent() {
        // Empty unless a latest event exists, a stored start time exists and that start is before
        // the event's termination time. The start field is then the service start from
        // getFirstTimestamp, which may be EPOCH.
        return sessionStore.reset()
                .andThen(Maybe.zip(
                        sessionStore.latest().flatMap(this::lastSeenAfter),
                        getFirstTimestamp().toMaybe(),
                        (ended, started) -> buildSnapshot(ended, started)
                ));
    }

    private static TerminationEvent withInstant(TerminationEvent termination, Instant instant) {
        return termination;
    }

    private Instant serviceStartTime(ActivityManager.RunningServiceInfo runningServiceInfo) {
        // activeSince is on the same elapsed-realtime clock, so the difference is how long the
        // service has run. Example: elapsedRealtime 500,000 and activeSince 440,000 give a start
        // 60 seconds before now.
        var elapsedTime = SystemClock.elapsedRealtime() - runningServiceInfo.activeSince;
        return clock.getInstant()
                .minus(Duration.ofMillis(elapsedTime))
                .truncatedTo(ChronoUnit.MILLIS);
    }

    private MaybeSource<TerminationEvent> lastSeenAfter(TerminationEvent event) {
        return timestampStore.getStartedAt()
                .filter(startedAt -> isSeenAfter(event, startedAt))
                .map(t -> withInstant(event, t));
    }

    private AppTerminationEvent buildSnapshot(TerminationEvent ended, Instant started) {
        return new AppTerminationEvent(
                ended.getTerminatedAt(),
                started,
                mapStopReason(ended.getReason()),
                ended.getReasonDescription()
        );
    }

    private static boolean isSeenAfter(TerminationEvent event, Instant startedAt) {
        return startedAt.isBefore(event.getTerminatedAt());
    }

    // maps a recorded exit reason code to a termination category
    private TerminationReason2 mapStopReason(int reason) {
        // Codes 8, 10 and 11 count as user termination, 2 to 7, 9 and 16 as system termination,
        // 1000 as device shutdown, and every other value, 0 and 1 included, as UNKNOWN.
        switch (reason) {
            case 1000: return TerminationReason2.DEVICE_SHUTDOWN;
            case 8:
            case 10:
            case 11: return TerminationReason2.USER_TERMINATION;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 16: return TerminationReason2.SYSTEM_TERMINATION;
            default: return TerminationReason2.UNKNOWN;
        }
    }

    @Override
    public Flowable<Instant> observeTimestamps() {
        return startTimes;
    }
}
