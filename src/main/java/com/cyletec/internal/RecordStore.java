/*
 * Declares a store of geohash-prefix records and routing config in Rx types. It offers one-time
 * reads, ongoing streams of timestamps, keys and config snapshots, and Completable refresh, remove
 * and clear. The CheckResult marks tell callers that the returned Completable must be used.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface RecordStore {

    @NonNull
    @CheckResult
    Completable refresh();

    @NonNull
    Maybe<GeoHashPrefixSet> getLatest();

    /**
     * The only synchronous query here; it returns a plain boolean instead of an Rx type.
     */
    boolean contains2(@NonNull String prefix);

    @NonNull
    Flowable<Instant> observeTimestamps();

    @NonNull
    Flowable<Set<String>> observeKeys();

    @NonNull
    @CheckResult
    Completable remove(@NonNull String prefix);

    @NonNull
    @CheckResult
    Completable clear();

    @NonNull
    Single<RoutingConfig> getSnapshot();

    @NonNull
    Flowable<RoutingConfig> observeSnapshots();

}
