package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.VibeState;
import com.cyletec.model.api.data.MonitoringStrategy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface UserStateSource {
    /**
     * Emits if user is in a monitored place or not
     *
     * @return {@code Flowable} emitting on subscribe and on every manual status change
     */
    Flowable<Boolean> isActive();

    /**
     * Emits current user state
     *
     * @return {@code Flowable} emitting on subscribe and on every manual status change
     */
    Flowable<VibeState> observeVibeState();

    /**
     * Emits when user is likely to be out of the monitored place
     *
     * @return {@code Flowable} emitting the value on subscribe and on every change
     */
    Flowable<Instant> observeLikelyBeOutAt();

    /**
     * Returns the monitoring strategy
     */
    Single<MonitoringStrategy> getMonitoringStrategy();

    /**
     * Emits if SDK is enabled or not
     */
    Flowable<Boolean> observeEnabled();

    /**
     * Removes user's check in and active cached data
     *
     * @return {@code Completable} completing when the reset is done
     */
    @CheckResult
    Completable reset();

    /**
     * Emits if SDK is currently running
     */
    Flowable<Boolean> observeRunning();

    /**
     * Returns the current settings
     *
     * @return object containing settings
     */
    VibeStateWarningListener getSettings();

    /**
     * Returns current error state of service
     *
     * @return object containing last error or empty one (if no errors occurred)
     */
    VibeStateErrorListener getServiceState();

    /**
     * Check if device is connected to internet.
     *
     * @return true if connected
     */
    Flowable<Boolean> observeConnected();
}
