/*
 * Declares a cache of values of type T whose operations all return RxJava types: Completable for
 * put, update, updateOptional and clear, Single for getOrLoad, Maybe for find and a Flowable of
 * Instant for observeTimestamps.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * @param <T> The type to be cached
 */
public interface Cache2<T> {
    @NonNull
    @CheckResult
    Completable put(@NonNull T item);

    Single<T> getOrLoad(Callable<? extends T> callable);

    @NonNull
    Maybe<T> find();

    @NonNull
    @CheckResult
    Completable update(Callable<? extends T> callable, Function<? super T, ? extends T> updater);

    @NonNull
    @CheckResult
    Completable updateOptional(Callable<? extends T> callable, Function<? super T, Optional<? extends T>> updater);

    @NonNull
    @CheckResult
    Completable clear();

    Flowable<Instant> observeTimestamps();
}
