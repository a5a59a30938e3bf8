/*
 * Declares reactive operations on journeys identified by CacheTable values: updating state for a
 * SyncEntityType, toggling activity, reading journeys, intents and legs, and observing arrival
 * times and whether any journey is active. stopJourney is the only default method and simply
 * delegates to setJourneyActive with false.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

public interface JourneyStore {
    @CheckResult
    Completable updateJourneyState(CacheTable journey, SyncEntityType context);

    @CheckResult
    Completable setJourneyActive(final CacheTable journey, final boolean active);

    default Completable stopJourney(final CacheTable journey) {
        return setJourneyActive(journey, false);
    }

    Single<List<ContextAttribute<VibeJourney>>> getJourneys();

    Single<List<VibeJourneyIntent>> getIntents(final List<String> journeyIds);

    Single<Boolean> hasActiveJourney();

    Flowable<Instant> observeArrival(final CacheTable journey);

    Flowable<Boolean> observeHasActiveJourney();

    Single<List<FactEntity>> getLegs(final CacheTable journeyId);
}
