/*
 * Rx contract over upload-retry state: a Flowable that streams it, plus Completable deletions of
 * entries older than a given Duration or of every entry.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.time.Duration;

public interface EventStore2 {

    Flowable<UploadRetryState> observeEvents();

    @CheckResult
    Completable deleteOlderThan(Duration age);

    @CheckResult
    Completable deleteAll();
}
