/*
 * Contract for streams of journey state: each method returns a Flowable of location settings, a
 * power mode or a boolean flag.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

public interface JourneyStateSource {
    Flowable<LocationSettings> observeActivities();

    Flowable<Boolean> observeConnected();

    Flowable<Boolean> observeEnabled();

    Flowable<Boolean> observeRunning();

    Flowable<Boolean> observeStatus();

    Flowable<Boolean> observeIdle();

    Flowable<LocationSettings.PowerMode> observeAvailability();

    Flowable<Boolean> observeGranted();
}
