package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

public interface SyncRequester {

    /**
     * Runs a non-forced synchronization.
     *
     * @return the completable
     */
    @CheckResult
    default Completable sync() {
        // A plain sync is syncForced(false), so implementers only provide syncForced.
        return syncForced(false);
    }

    /**
     * Runs a synchronization.
     *
     * @param forced whether the synchronization is forced
     * @return the completable
     */
    @CheckResult
    Completable syncForced(final boolean forced);

}
