/*
 * Holds a single value in the package-private field value, which tests set or read directly. put,
 * find, clear, getOrLoad and updateOptional touch the field only when their Rx result is
 * subscribed, and they run on the subscribing thread. update throws, and observeTimestamps never
 * emits.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.Callable;

/** Keeps one value in memory, on the calling thread, for the tests of the SDK's stores' users. */
final class MemoryCache<T> implements Cache2<T> {
    /**
     * A null value means the cache is empty.
     */
    T value;

    @Override
    public Completable put(T item) {
        return Completable.fromAction(() -> value = item);
    }

    @Override
    public Single<T> getOrLoad(Callable<? extends T> callable) {
        // The loader runs only when value is null. Its result is returned but not stored, so a
        // later find still completes empty.
        return Single.fromCallable(() -> value != null ? value : callable.call());
    }

    @Override
    public Maybe<T> find() {
        // Maybe.fromCallable completes empty when the callable returns null.
        return Maybe.fromCallable(() -> value);
    }

    @Override
    public Completable update(Callable<? extends T> callable, Function<? super T, ? extends T> updater) {
        throw new UnsupportedOperationException();
    }

    /**
     * The lock is held only while the Completable is created. The read, apply and write happen
     * later, at subscription.
     */
    @Override
    public synchronized Completable updateOptional(Callable<? extends T> callable,
            Function<? super T, Optional<? extends T>> updater) {
        // The updater receives the current value, or the loader's result when the cache is empty.
        // An empty Optional leaves value unchanged.
        return Completable.fromAction(() -> updater.apply(value != null ? value : callable.call())
                .ifPresent(next -> value = next));
    }

    @Override
    public Completable clear() {
        return Completable.fromAction(() -> value = null);
    }

    @Override
    public Flowable<Instant> observeTimestamps() {
        return Flowable.never();
    }
}
