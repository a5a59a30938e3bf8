package com.cyletec.internal;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Instant;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Handler for all time boxed events.
 *
 */
public final class TimedAccessGate {
    private static final String TAG = "dt";

    private final LocationProvider repository;
    private final InstantSupplier clock;

    /**
     * Create an instance of the handler.
     *
     * @param repository to use for location evaluation.
     * @param clock     to use for time evaluation.
     */
    public TimedAccessGate(LocationProvider repository, InstantSupplier clock) {
        this.repository = repository;
        this.clock = clock;
    }

    /**
     * Emit a value if all fences have been satisfied. The value to emit will be emitted only if the
     * following constraints are fulfilled:
     * <pre>
     *      (dateFence is null OR dateFence has not passed yet) AND
     *      (zoneFence is null OR
     *          (zoneFence is active now AND
     *              (zoneFence has no area OR current position is within it)))
     * </pre>
     *
     * @param value   to return when done.
     * @param dateFence   to be satisfied.
     * @param <T>     type of the emitted value.
     * @return a maybe that will emit the value exactly once if the constraints are met.
     */
    public <T>  Maybe<T> emitIfAllowed(final T value, final Instant dateFence) {
        return emitIfAllowed(value, dateFence, null);
    }

    /**
     * Emit a value if all fences have been satisfied. The value to emit will be emitted only if the
     * following constraints are fulfilled:
     * <pre>
     *      (dateFence is null OR dateFence has not passed yet) AND
     *      (zoneFence is null OR
     *          (zoneFence is active now AND
     *              (zoneFence has no area OR current position is within it)))
     * </pre>
     *
     * @param value   to return when done.
     * @param dateFence   to be satisfied.
     * @param zoneFence   to be satisfied.
     * @param <T>     type of the emitted value.
     * @return a maybe that will emit the value exactly once if the constraints are met.
     */
    public <T> Maybe<T> emitIfAllowed(
            final T value,
            final Instant dateFence,
            final AccessRule zoneFence) {
        return checkAccess(dateFence, zoneFence)
                .flatMapMaybe(canEmit -> emitIfTrue(value, canEmit));
    }

    /**
     * Turns the access result into a one-shot emission of value, or an empty Maybe when access is
     * denied.
     */
    private static MaybeSource emitIfTrue(final Object value, final Boolean canEmit) {
        if (canEmit) {
            return Maybe.just(value);
        }
        return Maybe.empty();
    }

    /**
     * Check if given fences are all satisfied. The result will be true only if the
     * following constraints are fulfilled:
     * <pre>
     *      (dateFence is null OR dateFence has not passed yet) AND
     *      (zoneFence is null OR
     *          (zoneFence is active now AND
     *              (zoneFence has no area OR current position is within it)))
     * </pre>
     * A failing or timed out position lookup counts as not within the fence.
     *
     * @param dateFence   to be satisfied.
     * @param zoneFence   to be satisfied.
     * @return a single that will emit whether all constraints are met.
     */
    public Single<Boolean> checkAccess(
            final Instant dateFence,
            final AccessRule zoneFence) {
        // The zone check runs only when checkInstantPassed emits, that is when the date fence is
        // null or still ahead. An expired date fence completes empty, and defaultIfEmpty turns
        // that into false. The emitted flag itself is not used.
        return checkInstantPassed(dateFence)
                .flatMapSingle(ok -> onConditionChecked(zoneFence, ok))
                .defaultIfEmpty(false);
    }

    private SingleSource<Boolean> onConditionChecked(AccessRule zoneFence, Boolean ok) {
        return checkConditionSatisfied(zoneFence);
    }

    private Maybe<Boolean> checkInstantPassed(final Instant dateFence) {
        return Maybe.create(emitter -> emitInstantCheck(dateFence, emitter));
    }

    private void emitInstantCheck(Instant dateFence, MaybeEmitter emitter) {
        // isAfter is strict, so a date fence equal to the current instant already counts as passed
        // and denies access.
        if (dateFence == null || dateFence.isAfter(clock.getInstant())) {
            emitter.onSuccess(true);
        } else {
            emitter.onComplete();
        }
    }

    @VisibleForTesting
    public Single<Boolean> checkConditionSatisfied(final AccessRule rule) {
        if (rule == null) {
            return Single.just(true);
        }
        // An inactive rule completes empty and ends as false. The location is only queried for a
        // rule that is active now.
        return Maybe.<Object>create(emitter -> emitConditionCheck(rule, emitter))
                .flatMapSingle(ok -> queryAndCheck(rule, ok))
                .defaultIfEmpty(false);
    }

    private void emitConditionCheck(AccessRule rule, MaybeEmitter emitter) {
        if (rule.isWithin(clock.getInstant())) {
            emitter.onSuccess(true);
        } else {
            emitter.onComplete();
        }
    }

    private SingleSource<Boolean> queryAndCheck(AccessRule rule, Object ok) {
        // When toMaybe yields nothing, the rule has no area to test, so defaultIfEmpty grants
        // access.
        return RxOperators.toMaybe(rule::getLocation)
                .flatMapSingle(geoCircle -> checkStatus(rule, geoCircle))
                .defaultIfEmpty(true);
    }

    private SingleSource<Boolean> checkStatus(AccessRule rule, GeoCircle geoCircle) {
        // The position lookup is bounded to 5 seconds on the shared timeout scheduler. A timeout,
        // any other error or no location at all yields false. Only rule.contains decides a found
        // position.
        return repository.currentLocation()
                .timeout(5, TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler())
                .map(LocationUtils::toGeoPosition)
                .map(rule::isWithin)
                .onErrorComplete()
                .defaultIfEmpty(false);
    }
}
