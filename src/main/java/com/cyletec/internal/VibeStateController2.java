/*
 * Tracks whether tracking is enabled and whether a burst or passive period is in force, and
 * publishes the resulting TrackingMode as a shared stream. Three BehaviorSubjects starting at
 * false feed resolveState; the active one is driven by a manual override and by two deadlines,
 * activeUntil and passiveUntil, which only move later. Deadlines are cleared through expireTimers,
 * called from outside or by the timer set when the override is released, and active goes false
 * only once the override is off and both deadlines are gone.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.internal.campaign.impl.Defaults;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class VibeStateController2 {
    private static final String TAG = "sd";

    private static final long TEN_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private static final long MAX_DURATION_MILLIS = TimeUnit.HOURS.toMillis(1);

    private final BehaviorSubject<Boolean> enabledSubject = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> activeSubject = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> passiveSubject = BehaviorSubject.createDefault(false);

    /**
     * replay(1) gives late subscribers the current mode; refCount(1) connects to the subjects on
     * the first subscriber and disconnects after the last.
     */
    private final Flowable<TrackingMode> stateStream;

    /**
     * Set by start, cleared by stop or setEnabled(false); syncRegions does nothing unless it is
     * set.
     */
    private boolean running;
    private final InstantSupplier clock;
    private final RecordStore recordStore;

    private Instant passiveUntil;
    private Instant activeUntil;
    private boolean manualOverride;

    public VibeStateController2(final InstantSupplier clock, final RecordStore recordStore) {
        this.stateStream = Flowable
                .<TrackingMode>create(this::emitStates, BackpressureStrategy.LATEST)
                .replay(1)
                .refCount(1);
        this.clock = clock;
        this.recordStore = recordStore;
    }

    @CheckResult
    public Completable startCompletable() {
        return Completable
                .fromAction(this::start);
    }

    @CheckResult
    public Completable syncRegions() {
        return Maybe.create(this::emitStatus)
                .flatMapCompletable(this::syncOnCompletion);
    }

    public boolean isPassiveMode() {
        return isEnabled() && Defaults.orDefault(passiveSubject.getValue(), false);
    }

    private static void dispose(final Disposable disposable) {
        disposable.dispose();
    }

    /**
     * Active outranks passive and both are ignored when disabled: enabled with both true gives
     * BURSTING, only passive gives PASSIVE, neither gives ACTIVE.
     */
    private static TrackingMode resolveState(
            Boolean enabled,
            Boolean active,
            Boolean passive) {
        if (enabled) {
            if (active) {
                return TrackingMode.BURSTING;
            } else if (passive) {
                return TrackingMode.PASSIVE;
            } else {
                return TrackingMode.ACTIVE;
            }
        } else {
            return TrackingMode.OFF;
        }
    }

    private Optional<Instant> latestInstant(final Instant... instants) {
        return Arrays.stream(instants)
                .filter(Objects::nonNull)
                .max(Comparator.naturalOrder());
    }

    private void extendPassive(final Duration duration) {
        final long durationMillis = duration.toMillis();
        synchronized (this) {
            final Duration maxDuration = Duration.ofMillis(MAX_DURATION_MILLIS);
            // Durations of an hour or more are capped: 90 minutes becomes 60, 20 minutes stays 20.
            final Duration clampedDuration = duration.compareTo(maxDuration) >= 0 ? maxDuration : duration;
            final Instant now = clock.getInstant();
            final Instant deadline = now.plus(clampedDuration);
            // An existing 12:40 deadline survives a new 12:30 one.
            if (passiveUntil == null || passiveUntil.isBefore(deadline)) {
                passiveUntil = deadline;
            }
            // Publishes on the active subject, so while only this deadline holds, the mode
            // resolves to BURSTING.
            notifyActive(true);
        }
    }

    @CheckResult
    public Completable extendPassiveAsync(final Duration duration) {
        // Zero is accepted; the extension runs only when the Completable is subscribed.
        if (duration.isNegative()) {
            return Completable
                    .error(new IllegalArgumentException("Duration cannot be negative"));
        }
        return Completable
                .fromAction(() -> extendPassive(duration));
    }

    private void extendActive(final Duration duration) {
        final long durationMillis = duration.toMillis();
        synchronized (this) {
            final Duration maxDuration = Duration.ofMillis(MAX_DURATION_MILLIS);
            final Duration clampedDuration = duration.compareTo(maxDuration) >= 0 ? maxDuration : duration;
            final Instant now = clock.getInstant();
            final Instant deadline = now.plus(clampedDuration);
            if (activeUntil == null || activeUntil.isBefore(deadline)) {
                activeUntil = deadline;
            }
            notifyActive(true);
        }
    }

    @CheckResult
    public Completable extendActiveAsync(final Duration duration) {
        if (duration.isNegative()) {
            return Completable
                    .error(new IllegalArgumentException("Duration cannot be negative"));

        }
        return Completable
                .fromAction(() -> extendActive(duration));
    }

    /**
     * The first call turns the override on, publishing active; later calls do nothing until
     * running is cleared.
     */
    private void start() {
        synchronized (this) {
            if (!running) {
                running = true;
                setManualOverride(true);
            }
        }
    }

    private void stop() {
        setManualOverride(false);
        running = false;
    }

    private void notifyActive(boolean active) {
        activeSubject.onNext(active);
    }

    /**
     * Active stays on while the override or the other deadline still holds it.
     */
    private void clearPassiveUntil() {
        synchronized (this) {
            passiveUntil = null;
            if (!manualOverride && activeUntil == null) {
                notifyActive(false);
            }
        }
    }

    private void clearActiveUntil() {
        synchronized (this) {
            activeUntil = null;
            if (!manualOverride && passiveUntil == null) {
                notifyActive(false);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        synchronized (this) {
            enabledSubject.onNext(enabled);
            // The last step, setManualOverride(false), finds no deadlines and publishes inactive,
            // so active ends false; the debounce in combinedState folds these changes into one
            // emission.
            if (!enabled) {
                setPassive(false);
                clearActiveUntil();
                clearPassiveUntil();
                setManualOverride(false);
                running = false;
            }
        }
    }

    public void setPassive(boolean passive) {
        passiveSubject.onNext(passive);
    }

    public void setManualOverride(final boolean override) {
        if (override) {
            synchronized (this) {
                manualOverride = true;
                notifyActive(true);
            }
        } else {
            synchronized (this) {
                manualOverride = false;
                // Active stays on: a timer on the computation scheduler runs expireTimers(false)
                // at the later deadline. Example: now 10:00, activeUntil 10:05, passiveUntil 10:20
                // gives a 20-minute timer.
                if (activeUntil != null || passiveUntil != null) {
                    // a timer is still pending, so the active state is kept until it expires
                    final Instant nextExpiry = latestInstant(activeUntil, passiveUntil).orElse(Instant.EPOCH);
                    Completable.timer(Duration.between(clock.getInstant(), nextExpiry).toMillis(), TimeUnit.MILLISECONDS).subscribe(() -> expireTimers(false));
                } else {
                    notifyActive(false);
                }
            }
        }
    }

    public Flowable<TrackingMode> getState() {
        return stateStream;
    }

    private void emitStates(final FlowableEmitter<TrackingMode> emitter) {
        final Disposable subscription = combinedState()
                .distinctUntilChanged()
                .subscribe(emitter::onNext, emitter::onError);
        emitter.setDisposable(Disposable.fromAction(() -> dispose(subscription)));
    }

    private Flowable<TrackingMode> combinedState() {
        // The subjects all hold a value, so combineLatest emits at once; the 50 ms debounce keeps
        // only the last of quick changes and delivers it on the computation scheduler.
        return Flowable
                .combineLatest(
                        enabledSubject.toFlowable(BackpressureStrategy.LATEST),
                        activeSubject.toFlowable(BackpressureStrategy.LATEST),
                        passiveSubject.toFlowable(BackpressureStrategy.LATEST),
                        VibeStateController2::resolveState)
                .debounce(50, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    public boolean isActiveMode() {
        return isEnabled() && Defaults.orDefault(activeSubject.getValue(), false);
    }

    public boolean isEnabled() {
        synchronized (this) {
            return Defaults.orDefault(enabledSubject.getValue(), false);
        }
    }

    /**
     * Each deadline is cleared only once strictly past, but an alarm call clears the passive one
     * regardless. Example: at 10:10 with activeUntil 10:05 and passiveUntil 10:20, a timer call
     * clears only the active deadline, an alarm call clears both.
     */
    public void expireTimers(boolean calledFromAlarm) {
        synchronized (this) {
            final Instant now = clock.getInstant();
            if (activeUntil != null && activeUntil.isBefore(now)) {
                clearActiveUntil();
            }
            if (passiveUntil != null && (passiveUntil.isBefore(now) || calledFromAlarm)) {
                clearPassiveUntil();
            }
        }
    }

    private void emitStatus(final MaybeEmitter<Object> emitter) {
        if (running) {
            emitter.onSuccess(true);
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Errors from the snapshot or extension are swallowed so stop always runs; it then schedules
     * expiry of any deadline, or publishes inactive at once when none is pending.
     */
    private CompletableSource syncOnCompletion(final Object state) {
        return recordStore.getSnapshot()
                .flatMapCompletable(this::processPending)
                .onErrorComplete()
                .andThen(Completable.fromAction(this::stop));
    }

    private CompletableSource schedulePending(RoutingConfig snapshot) {
        if (snapshot.getForegroundBurstingEnabled()) {
            final Duration interval = snapshot.getForegroundBurstingContinuationInterval();
            if (!interval.isZero()) {
                final Duration maxDuration = Duration.ofMillis(TEN_MINUTES_MILLIS);
                // Example: 15 minutes becomes 10, 4 stays 4; a negative interval makes
                // extendActiveAsync fail, which syncOnCompletion swallows.
                final Duration clampedInterval = interval.compareTo(maxDuration) >= 0 ? maxDuration : interval;
                return extendActiveAsync(clampedInterval);
            }
        }
        return Completable.complete();
    }

    private CompletableSource processPending(RoutingConfig config) {
        return Completable.defer(() -> schedulePending(config));
    }
}
