/*
 * Starts a Completable on the RxJava io scheduler without waiting for it; the second overload adds
 * the subscription to a CompositeDisposable, so disposing that cancels it.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class CompletableUtils {

    public static void subscribeInBackground(Completable source) {
        source.subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same, disposed with the given disposables.
     */
    public static void subscribeInBackground(Completable source, CompositeDisposable disposables) {
        disposables.add(source.subscribeOn(Schedulers.io()).subscribe());
    }
}
