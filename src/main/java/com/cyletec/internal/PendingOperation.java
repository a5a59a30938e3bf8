package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

/**
 * Interface that denotes that some pending operation is to be completed.
 */
public interface PendingOperation {

    /**
     * Completes the operation.
     *
     * @return a completable that will complete when the operation completes or complete with error otherwise
     */
    @CheckResult
    Completable flush();
}
