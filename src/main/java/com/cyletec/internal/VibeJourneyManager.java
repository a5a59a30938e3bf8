/*
 * Journey repository that reads journeys and journey intents from a JourneyStore and passes each
 * item through a TimedAccessGate before returning it. Journeys are gated one by one, and a gate
 * error drops just that item. Intents are first refreshed for a cache table, then their legs are
 * gated and the collected labels are used to load the intents. observeAlertState combines the
 * user's vibe state with whether a journey is active into one shared, replayed SmartAlertState
 * stream.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeState;
import com.cyletec.model.api.data.MonitoringStrategy;
import com.cyletec.model.domain.context.SmartAlertState;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

public class VibeJourneyManager implements VibeJourneyRepository {
  private final UserStateSource stateSource;
  private final JourneyStore journeySource;
  private final TimedAccessGate intentNotifier;
  /**
   * Created lazily under the instance lock, so every caller gets the same shared stream.
   */
  private Flowable<SmartAlertState> smartAlertStateCache;

  public VibeJourneyManager(final UserStateSource stateSource, final JourneyStore journeySource, final TimedAccessGate intentNotifier) {
    this.stateSource = stateSource;
    this.journeySource = journeySource;
    this.intentNotifier = intentNotifier;
  }

  @Override
  public Single<List<VibeJourney>> getJourneys() {
    return journeySource.getJourneys()
            .flatMapObservable(Observable::fromIterable)
            .flatMapMaybe(this::recordJourney)
            .toList();
  }

  @Override
  @Deprecated(forRemoval = true)
  public Single<List<VibeJourneyIntent>> getArchivedIntents() {
    return loadIntents(CacheTable.JOURNEY_INTENTS_WEEKDAYS);
  }

  @Override
  public Flowable<Instant> observeLastUpdate() {
    return journeySource.observeArrival(CacheTable.JOURNEY_INTENTS);
  }

  @Override
  @Deprecated(forRemoval = true)
  public Single<List<VibeJourneyIntent>> getLegacyIntents() {
    return loadIntents(CacheTable.JOURNEY_INTENTS_WEEKENDS);
  }

  @Override
  public Flowable<SmartAlertState> observeAlertState() {
    synchronized (this) {
      if (smartAlertStateCache == null) {
        // replay(1).refCount(1) keeps one upstream subscription while at least one subscriber
        // exists and gives late subscribers the latest state. distinctUntilChanged drops repeats,
        // and INITIALIZING states never reach the combiner.
        smartAlertStateCache = Flowable.combineLatest(
          stateSource.observeVibeState().filter(VibeJourneyManager::isNotInitializing),
          journeySource.observeHasActiveJourney(),
          VibeJourneyManager::computeAlertState
        ).distinctUntilChanged().replay(1).refCount(1);
      }
      return smartAlertStateCache;
    }
  }

  @Override
  public Single<List<VibeJourneyIntent>> getJourneyIntents() {
    return loadIntents(CacheTable.JOURNEY_INTENTS);
  }

  /**
   * onErrorComplete turns a gate error into an empty result, so that journey is left out of the
   * list instead of failing getJourneys.
   */
  private MaybeSource recordJourney(final ContextAttribute event) {
    return intentNotifier.emitIfAllowed(
      (VibeJourney) event.getValue(),
      event.getExpiresAt(),
      event.getConstraints()).onErrorComplete();
  }

  /**
   * The state update must complete before the legs are read; the labels emitted by the gate are
   * collected and passed to getIntents.
   */
  private Single<List<VibeJourneyIntent>> loadIntents(final CacheTable group) {
    return journeySource.updateJourneyState(group, SyncEntityType.JOURNEY_INTENT)
      .andThen(journeySource.getLegs(group))
      .flatMapObservable(Observable::fromIterable)
      .flatMapMaybe(this::recordIntent)
      .toList()
      .flatMap(journeySource::getIntents);
  }

  private MaybeSource<String> recordIntent(final FactEntity event) {
    return intentNotifier.emitIfAllowed(
      event.getLabel(),
      event.getExpiresAt(),
      event.getConstraint()).onErrorComplete();
  }

  private static boolean isNotInitializing(final VibeState vibeState) {
    return VibeState.INITIALIZING != vibeState;
  }

  /**
   * Checks run in order. Unregistered or non-continuous gives DISABLED. Registered and continuous
   * but inactive, or with any error, gives NOT_LEARNING. Otherwise the result is ACTIVE when a
   * journey is active, else INITIAL_LEARNING.
   */
  private static SmartAlertState computeAlertState(final VibeState state, final Boolean hasActiveJourney) {
    if (!state.isRegistered() || MonitoringStrategy.CONTINUOUS != state.getMonitoringStrategy()) {
      return SmartAlertState.DISABLED;
    } else if (!state.isActive() || !state.getErrors().isEmpty()) {
      return SmartAlertState.NOT_LEARNING;
    } else if (hasActiveJourney) {
      return SmartAlertState.ACTIVE;
    } else {
      return SmartAlertState.INITIAL_LEARNING;
    }
  }
}
