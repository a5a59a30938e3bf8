package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Each journey state is its own Boolean stream. activities and activityItems carry location
 * settings and power mode.
 */
public interface JourneyStateSource {
    Flowable<LocationSettings> activities();

    Flowable<Boolean> onJourney();

    Flowable<Boolean> upcomingJourney();

    Flowable<Boolean> returnHome();

    Flowable<Boolean> refreshSearch();

    Flowable<Boolean> unknownState();

    Flowable<LocationSettings.PowerMode> activityItems();

    Flowable<Boolean> ready();
}
