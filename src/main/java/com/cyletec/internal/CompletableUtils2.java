package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Utility class providing additional functionality for {@link Completable}.
 *
 */
public abstract class CompletableUtils2 {

    /**
     * Starts this completable processing on the I/O scheduler in background, using
     * the provided disposable container to keep the subscription.
     *
     * @param completable the completable to process
     * @param disposables the disposable container
     */
    public static void subscribeInBackground(Completable completable,
                                             CompositeDisposable disposables) {
        // The subscription lives until the container is cleared or disposed. With no error
        // consumer, failures go to RxJavaPlugins.onError.
        disposables.add(
                completable.subscribeOn(Schedulers.io())
                        .subscribe());
    }
}
