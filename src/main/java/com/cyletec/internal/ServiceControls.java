package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

/**
 * Controls for starting and stopping a long-running service.
 */
public interface ServiceControls {

    /**
     * Starts the service.
     *
     * @return a completable that starts the service upon subscription
     */
    @CheckResult
    Completable start();

    /**
     * Stops the service.
     *
     * @return a completable that stops the service upon subscription
     */
    @CheckResult
    Completable stop();

    /**
     * Pause the service.
     *
     * @return a completable that pauses the service upon subscription
     */
    @CheckResult
    Completable pause();

    /**
     * Resume a paused service.
     *
     * @return a completable that resumes a paused service upon subscription
     */
    @CheckResult
    Completable resume();

    /**
     * Resets the service.
     *
     * @return a completable that resets the service upon subscription
     */
    @CheckResult
    Completable reset();
}
