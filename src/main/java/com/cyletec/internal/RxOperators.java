package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;
import java.util.function.IntUnaryOperator;

import org.reactivestreams.Publisher;

/**
 * Reactive helpers shared across the SDK.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RxOperators
{
    private static final String TAG = "in";
    
    private RxOperators() {}
    
    //region Debouncing APIs
    
    /**
     * Return a source that debounces events matching {@code isAloneInPair}
     * and passes every other event through immediately.
     */
    public static <T> Flowable<T> debounceFiltered(
        final Flowable<T> flowable,
        final Predicate<T> isAloneInPair,
        final long interval,
        final TimeUnit unit)
    {
        // publish shares one upstream subscription between both branches of debounceSplit, so the
        // source is subscribed to only once.
        return flowable.publish(source -> debounceSplit(interval,
            unit,
            isAloneInPair,
            source));
    }
    
    private static <T> Publisher<T> debounceSplit(
        final long interval,
        final TimeUnit unit,
        final Predicate<T> alonePredicate,
        final Flowable<T> source)
    {
        // Matching events reach the output only after a quiet period of interval, and only if the
        // last event before the pause matches. Non-matching events skip the debounce, so the two
        // branches can reorder relative to each other.
        return source.debounce(interval, unit)
            .filter(alonePredicate)
            .mergeWith(source.filter(event -> !alonePredicate.test(event)));
    }
    
    /**
     * Return a source that emits the first event immediately, then looks at consecutive pairs of events:
     * a pair whose events differ according to {@code equalPredicate} emits its latest event right away,
     * while pairs of equal events are debounced by the given interval before their latest event is emitted.
     */
    public static <T> Flowable<T> debouncePairs(
        final Flowable<T> flowable,
        final BiPredicate<T, T> equalPredicate,
        final long interval,
        final TimeUnit unit)
    {
        return flowable.publish(source -> debouncePairSplit(interval,
            unit,
            equalPredicate,
            source));
    }
    
    private static <T> Publisher<T> debouncePairSplit(
        final long interval,
        final TimeUnit unit,
        final BiPredicate<T, T> equalPredicate,
        final Flowable<T> source)
    {
        // The first event has no earlier partner, so it is emitted immediately on its own.
        final Flowable<T> firstEvent = source.firstElement().toFlowable();
        // buffer(2, 1) yields overlapping windows: events a, b, c give [a, b], [b, c], and then
        // [c] when the source completes. Both branches below subscribe to the same published
        // source.
        final Flowable<T> pairEvents = source.buffer(2, 1)
            .filter(pair -> pair.size() == 2)
            .debounce(interval, unit)
            .filter(pair -> isPairAccepted(equalPredicate, pair))
            .map(RxOperators::pickLatest)
            .mergeWith(source.buffer(2, 1)
                .filter(pair -> isPairChanged(equalPredicate, pair))
                .map(RxOperators::pickLast));
        // Because the first event is emitted separately, a changed pair [a, b] emits only b, and a
        // is never emitted twice.
        return Flowable.mergeArray(firstEvent, pairEvents);
    }
    
    /**
     * Only full pairs reach here: the trailing single window at completion is dropped before the
     * debounced path, since its event was already emitted.
     */
    private static <T> boolean isPairAccepted(final BiPredicate<T, T> equalityFilter, final List<T> pair)
    {
        return equalityFilter.test(pair.get(0), pair.get(1));
    }
    
    /**
     * Only full pairs are checked here. The trailing single window is never emitted.
     */
    private static <T> boolean isPairChanged(final BiPredicate<T, T> equalityFilter, final List<T> pair)
    {
        return pair.size() == 2 && !equalityFilter.test(pair.get(0), pair.get(1));
    }
    
    private static <T> T pickLatest(final List<T> pair)
    {
        return pair.size() > 1 ? pair.get(1) : pair.get(0);
    }
    
    private static <T> T pickLast(final List<T> pair)
    {
        return pair.size() > 1 ? pair.get(1) : pair.get(0);
    }
    
    //endregion
    
    //region Retrying APIs
    
    /**
     * Retries up to {@code maxTries} times, waiting one second before each retry.
     */
    public static Function<Flowable<Throwable>, Publisher<Long>> retryOnError(final int maxTries)
    {
        return retryWithConstantDelay(maxTries, 1);
    }
    
    /**
     * Retries up to {@code retries} times, waiting {@code delay} seconds before each retry.
     */
    public static Function<Flowable<Throwable>, Publisher<Long>> retryWithConstantDelay(
        final int retries,
        final int delay)
    {
        // Passing an empty class list means every error except InterruptedException is retried.
        return retryWhen(retries, failureNr -> constantDelay(delay, failureNr), Collections.emptyList());
    }
    
    /**
     * Retries up to {@code maxRetries} times on any error except {@link InterruptedException}.
     *
     * @param delaySeconds a function that takes the number of the current retry as an input and
     *                     returns a number of seconds to wait before that retry.
     */
    public static Function<Flowable<Throwable>, Publisher<Long>> retryWithDelay(
        final int maxRetries,
        final IntUnaryOperator delaySeconds)
    {
        return retryWhen(maxRetries, delaySeconds, Collections.emptyList());
    }
    
    /**
     * Retries up to {@code maxRetries} times. An {@link InterruptedException} is never retried.
     *
     * @param delaySeconds        a function that takes the number of the current retry as an input and
     *                            returns a number of seconds to wait before that retry.
     * @param retriedErrorClasses the exception classes that may be retried;
     *                            if empty, every error is retried.
     */
    public static Function<Flowable<Throwable>, Publisher<Long>> retryWhen(
        final int maxRetries,
        final IntUnaryOperator delaySeconds,
        final List<Class<? extends Exception>> retriedErrorClasses)
    {
        // Each call of the returned function creates a fresh counter, so the retry budget applies
        // per subscription and is never reset by a success.
        return source -> retryFlowable(maxRetries, retriedErrorClasses, delaySeconds, source);
    }
    
    /**
     * Returns a constant value in seconds 'delay' after every error.
     */
    @SuppressWarnings("SameParameterValue")
    private static int constantDelay(final int delay, final int failureNr)
    {
        return delay;
    }
    
    private static Publisher<Long> retryFlowable(
        final int maxRetries,
        final List<Class<? extends Exception>> retriedErrorTypes,
        final IntUnaryOperator delaySeconds,
        final Flowable<Throwable> errorRetry)
    {
        // This counts all errors seen by this handler. With maxRetries 3, errors 1 to 3 are
        // retried, and error 4 propagates.
        final AtomicInteger retriesCount = new AtomicInteger();
        // An error Single ends the handler stream and makes retryWhen fail with that error. A
        // timer success makes it resubscribe.
        return errorRetry.flatMapSingle(error -> retryAfterDelay(retriesCount,
            maxRetries,
            retriedErrorTypes,
            delaySeconds,
            error));
    }
    
    private static SingleSource<Long> retryAfterDelay(
        final AtomicInteger retriesCount,
        final int maxRetries,
        final List<Class<? extends Exception>> retriedErrorTypes,
        final IntUnaryOperator delaySeconds,
        final Throwable error)
    {
        // This is checked before incrementing, so an interruption never uses up a retry.
        if (error instanceof InterruptedException) {
            return Single.error(error);
        } else {
            final int failureNr = retriesCount.incrementAndGet();
            final boolean resume = failureNr <= maxRetries && (
                retriedErrorTypes.isEmpty() || retriedErrorTypes.stream().anyMatch(it -> isInstanceOf(error, it)));
            if (resume) {
                // The timer emits 0L after the delay. delaySeconds receives the 1-based retry
                // number.
                return Single.timer(delaySeconds.applyAsInt(failureNr), TimeUnit.SECONDS, AxonExecutors.getTimeoutScheduler());
            } else {
                return Single.error(error);
            }
        }
    }
    
    private static boolean isInstanceOf(final Throwable error, final Class<?> type)
    {
        return type.isInstance(error);
    }
    
    //endregion
    
    //region Optional value APIs
    
    /**
     * @return a {@link Maybe} that emits {@code value}, or completes empty if it is null.
     */
    public static <T> Maybe<T> fromValue(final T value)
    {
        // The value is captured once, so every subscriber gets the same value or the same empty
        // completion.
        return toMaybe(() -> value);
    }
    
    /**
     * @return any value coming from the optional as a guaranteed {@link Maybe}.
     */
    public static <T> Maybe<T> toMaybe(final Callable<T> optionalValue)
    {
        // Maybe.fromCallable invokes the callable on each subscription. A null result completes
        // empty, and a thrown exception is signalled as an error.
        return Maybe.fromCallable(optionalValue);
    }
    
    /**
     * @return any value coming from the optional as a guaranteed {@link Single}
     * that emits the {@code defaultValue} if no value has been emitted.
     */
    public static <T> Single<T> orDefault(final Callable<T> optionalValue, final T defaultValue)
    {
        return toMaybe(optionalValue).defaultIfEmpty(defaultValue);
    }
    
    /**
     * @return a single emitting the value returned by {@code value} or a failure with a {@link NullPointerException}.
     */
    public static <T> Single<T> requireNonNull(final Callable<T> value)
    {
        // A single exception instance is created at assembly and shared by all subscribers.
        return toMaybe(value)
            .switchIfEmpty(Single.error(new NullPointerException("Required non-null value was null")));
    }
    
    //endregion
}
