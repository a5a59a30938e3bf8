/*
 * OkHttp interceptor that records the wall-clock time of each outgoing request and exposes those
 * times as a stream. Each intercepted call schedules an emission on the I/O scheduler and then
 * proceeds with the unchanged request, so the request never waits for the emission.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ActivityInterceptor implements Interceptor {
  private static final String TAG = "op";

  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * A PublishSubject replays nothing, so a subscriber sees only timestamps from requests made
   * after it subscribed.
   */
  private final PublishSubject<Long> timestamps = PublishSubject.create();

  @NonNull
  @Override
  public Response intercept(@NonNull Chain chain) throws IOException {
    chain.request().url();
    // The emission runs asynchronously, and every error is turned into completion, so it can never
    // fail the network call. The subscription is held in disposables.
    Completable.fromAction(this::emitTimestamp)
        .onErrorComplete(ActivityInterceptor::ignoreError)
        .subscribeOn(Schedulers.io())
        .subscribe(() -> { }, error -> { }, disposables);
    return chain.proceed(chain.request());
  }

  @NonNull
  public Flowable<Long> observeTimestamps() {
    // With LATEST backpressure, a slow subscriber receives only the newest timestamp when it next
    // requests, and older unconsumed values are dropped.
    return timestamps
        .toFlowable(BackpressureStrategy.LATEST)
        .doOnNext(ActivityInterceptor::logTimestamp);
  }

  private static void logTimestamp(long timestamp) {
  }

  /**
   * This is synchronized because emissions arrive from several I/O threads, and a Subject must not
   * receive concurrent onNext calls.
   */
  private synchronized void emitTimestamp() {
    timestamps.onNext(System.currentTimeMillis());
  }

  private static boolean ignoreError(Throwable error) {
    return true;
  }
}
