/*
 * Bridges RxJava sources to listener callbacks for callers that don't use Rx. Each subscribe
 * method runs the source on the io scheduler. Results come back on a scheduler picked by
 * resolveCallbackScheduler from the thread that called the method. A null source is ignored, and a
 * null error callback selects the subscribe overload without an error handler. The returned
 * Disposable is dropped, so a caller cannot cancel the work.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.annotation.RestrictTo;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ApiCallSubscriber {
    private static final String TAG = "c0";

    private ApiCallSubscriber() {
    }

    @SuppressLint("CheckResult")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    public static <T> void subscribeSingle(final Single<T> single, VibeApiSingleCallback<T> apiCallback, VibeApiErrorCallback errorCallback) {
        // With a null source nothing is subscribed and no callback ever runs.
        if (single == null) {
            return;
        }
        // Without an error callback, RxJava's one-argument subscribe sends any failure to its
        // global error handler rather than to the caller.
        if (errorCallback == null) {
            single.subscribeOn(Schedulers.io())
                    .observeOn(resolveCallbackScheduler())
                    .subscribe(apiCallback::onSuccess);
        } else {
            single.subscribeOn(Schedulers.io())
                    .observeOn(resolveCallbackScheduler())
                    .subscribe(apiCallback::onSuccess, errorCallback::onError);
        }
    }

    @SuppressLint("CheckResult")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    public static void subscribeCompletable(final Completable completable, VibeApiCompletableCallback apiCallback, VibeApiErrorCallback errorCallback) {
        if (completable == null) {
            return;
        }
        if (errorCallback == null) {
            completable.subscribeOn(Schedulers.io())
                    .observeOn(resolveCallbackScheduler())
                    .subscribe(apiCallback::onComplete);
        } else {
            completable.subscribeOn(Schedulers.io())
                    .observeOn(resolveCallbackScheduler())
                    .subscribe(apiCallback::onComplete, errorCallback::onError);
        }
    }

    @SuppressLint("CheckResult")
    @SuppressFBWarnings("RV_RETURN_VALUE_IGNORED")
    public static <T> void subscribeMaybe(final Maybe<T> maybe, VibeApiSingleCallback<T> apiSingleCallback, VibeApiCompletableCallback apiCompletableCallback, VibeApiErrorCallback errorCallback) {
        if (maybe == null) {
            return;
        }
        // For an empty Maybe, the success callback never runs and only the completion callback is
        // called.
        if (errorCallback == null) {
            maybe.subscribeOn(Schedulers.io())
                    .observeOn(resolveCallbackScheduler())
                    .doOnComplete(nonNullCompletableCallback(apiCompletableCallback)::onComplete)
                    .subscribe(apiSingleCallback::onSuccess);
        } else {
            maybe.subscribeOn(Schedulers.io())
                    .observeOn(resolveCallbackScheduler())
                    .subscribe(apiSingleCallback::onSuccess, errorCallback::onError,
                            nonNullCompletableCallback(apiCompletableCallback)::onComplete);
        }
    }

    private static VibeApiCompletableCallback nonNullCompletableCallback(VibeApiCompletableCallback apiCallback) {
        // Binding a method reference to a null callback would throw when the chain is built, so a
        // no-op stands in for it.
        return apiCallback == null ? ApiCallSubscriber::noOp : apiCallback;
    }

    private static void noOp() {
        //noop
    }

    /**
     * Evaluated on the caller's thread while the chain is built. A thread without a Looper gets
     * io, the main thread gets the Android main scheduler, and any other Looper thread gets a
     * scheduler bound to that Looper.
     */
    private static Scheduler resolveCallbackScheduler() {
        Thread.currentThread().getName();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            return Schedulers.io();
        } else if (looper == Looper.getMainLooper()) {
            return AndroidSchedulers.mainThread();
        } else {
            return AndroidSchedulers.from(looper);
        }
    }
}
