package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * Small RxJava helpers shared by the SDK.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Runs the work on the io scheduler; errors go to the RxJava global error handler.
     */
    public static void subscribeInBackground(final Completable work) {
        work.subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Runs the work on the io scheduler, disposed with the given disposables.
     */
    public static void subscribeInBackground(final Completable work, final CompositeDisposable disposables) {
        disposables.add(work.subscribeOn(Schedulers.io()).subscribe(() -> { }, RxJavaPlugins::onError));
    }

    /**
     * @return the value, or a NoSuchElementException with the message when the source is empty.
     */
    public static <T> Single<T> errorIfEmpty(final String message, final Maybe<T> source) {
        return source.switchIfEmpty(Single.error(() -> new NoSuchElementException(message)));
    }

    /**
     * Same as errorIfEmpty.
     */
    public static <T> Single<T> requireValue(final String message, final Maybe<T> source) {
        return errorIfEmpty(message, source);
    }

    /**
     * Same as errorIfEmpty.
     */
    public static <T> Single<T> toSingleOrError(final String message, final Maybe<T> source) {
        return errorIfEmpty(message, source);
    }

    /**
     * Runs the action when the source completes empty.
     */
    public static <T> Maybe<T> switchIfEmptyAction(final Action onEmpty, final Maybe<T> source) {
        return source.switchIfEmpty(Maybe.<T>fromAction(onEmpty));
    }

    /**
     * Wraps any error of the source in an IllegalStateException carrying the label.
     */
    public static <T> Single<T> wrapWithLabel(final String label, final Single<T> source) {
        return source.onErrorResumeNext(error -> Single.error(new IllegalStateException(label, error)));
    }

    /**
     * @return the supplied value, or empty when it is null.
     */
    public static <T> Maybe<T> fromNullable(final Callable<? extends T> supplier) {
        return Maybe.fromCallable(supplier);
    }

    /**
     * @return the value, or empty when it is null.
     */
    public static <T> Maybe<T> fromValue(final T value) {
        return value == null ? Maybe.empty() : Maybe.just(value);
    }

    /**
     * @return the items of the collection, none when it is null.
     */
    public static <T> Flowable<T> fromCollection(final Collection<? extends T> items) {
        return items == null ? Flowable.empty() : Flowable.fromIterable(items);
    }
}
