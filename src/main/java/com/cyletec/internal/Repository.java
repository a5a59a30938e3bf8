/*
 * Extends LocationSource with saving a TrackingMode, returned as a Completable, and loading one,
 * returned as a Single.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface Repository extends LocationSource {
    @NonNull
    @CheckResult
    Completable save(@NonNull TrackingMode trackingMode);

    Single<TrackingMode> load();
}
