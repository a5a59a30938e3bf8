package com.cyletec.internal;

import com.cyletec.model.domain.context.SmartAlertState;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Repository interface for accessing journeys and journey intents.
 */
public interface VibeJourneyRepository {

	/**
	 * @return a {@link Single} with a list of {@link VibeJourneyIntent}s
	 */
	@Deprecated
	Single<List<VibeJourneyIntent>> getArchivedIntents();

  /**
   * @return a {@link Single} with a list of {@link VibeJourneyIntent}s
   */
  @Deprecated
	Single<List<VibeJourneyIntent>> getLegacyIntents();

  /**
   * @return a {@link Single} with a list of {@link VibeJourneyIntent}s
   */
  Single<List<VibeJourneyIntent>> getJourneyIntents();

	/**
	 * @return a {@link Single} with a list of {@link VibeJourney}s
	 */
	Single<List<VibeJourney>> getJourneys();

  /**
   * @return a {@link Flowable} emitting the time of each update
   */
  Flowable<Instant> observeLastUpdate();

  /**
   * @return a {@link Flowable} that notifies subscribers on changes on the {@link SmartAlertState}.
   */
  Flowable<SmartAlertState> observeAlertState();
}
