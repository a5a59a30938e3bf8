package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

/**
 * Persists error events and exposes their timestamps. The Completables do nothing until they are
 * subscribed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TimestampStore {

    /** Stores the given error information */
    @CheckResult
    Completable save(final Metric reqInfo);

    /** Emits the stored timestamps */
    @CheckResult
    Flowable<Instant> getTimestamps();

    /** Returns the number of stored entries */
    Single<Integer> count();

    /** Deletes all stored entries */
    @CheckResult
    Completable deleteAll();
}
