/*
 * Forwards routing, departure, trip and alternative-journey requests to a remote service, and
 * while the user session reports running also records requests and points of interest in a local
 * store. For routes and departures the order is: read the current running flag, store the request
 * locally if true, call the remote, then store the POIs of the first result if still running.
 * Every local step turns errors into completion, so it can delay but never fail the remote result.
 * Alternatives by id look up a journey and its monitored intent in the repository, route with
 * both, and record one metric for success or for each failure kind.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.routing.Departure;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingAlternativeJourneysResponse;
import com.cyletec.model.domain.routing.RoutingRequest;
import com.cyletec.model.domain.routing.RoutingResponse;
import com.cyletec.model.domain.routing.TransportTrip;
import com.cyletec.model.domain.routing.TransportTripsRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.List;

public class RoutingServiceImpl implements RoutingService {
	private final UserStateSource userSession;
	private final RoutingService2 remoteRouting;
	private final RoutingRequestStore localRouting;
	private final VibeJourneyRepository journeyStore;

	public RoutingServiceImpl(UserStateSource userSession, RoutingService2 remoteRouting, RoutingRequestStore localRouting, VibeJourneyRepository journeyStore) {
		this.userSession = userSession;
		this.remoteRouting = remoteRouting;
		this.localRouting = localRouting;
		this.journeyStore = journeyStore;
	}

	@Override
	public Single<RoutingResponse> fetchRoute(RoutingRequest request) {
		// The remote Single is subscribed only after the local step completes, and the response is
		// emitted only after the POI step completes.
		return prepareRouting(request)
				.andThen(remoteRouting.getRoutes(request))
				.flatMap(response -> attachDepartureCheck(response));
	}

	@CheckResult
	private Completable prepareRouting(RoutingRequest request) {
		// firstOrError reads just the current running value; false filters it to an empty Maybe,
		// which completes without storing, and onErrorComplete also covers an empty session stream
		// or a failing insert.
		return userSession.observeRunning()
				.firstOrError()
				.filter(running -> RoutingServiceImpl.isLocationReady(running))
				.flatMapCompletable(running -> routeWhenReady(request, running))
				.onErrorComplete();
	}

	private CompletableSource routeWhenReady(RoutingRequest request, Boolean running) {
		// Defer makes the insert start only on subscription, not when this method is called.
		return Completable.defer(() -> routeFromLocalSource(request));
	}

	private CompletableSource routeFromLocalSource(RoutingRequest request) {
		return localRouting.insertRoutingRequest(request);
	}

	/**
	 * Unboxes the flag; a null Boolean throws inside filter, and onErrorComplete turns that into
	 * completion with nothing stored.
	 */
	private static boolean isLocationReady(Boolean running) {
		return running;
	}

	/**
	 * An empty outbound list returns the response untouched; otherwise only the first journey's
	 * departure and arrival POIs are stored, then the same response is emitted.
	 */
	private SingleSource attachDepartureCheck(RoutingResponse response) {
		if (response.getOutboundJourneys().isEmpty()) {
			return Single.just(response);
		} else {
			VibeJourney journey = response.getOutboundJourneys().get(0);
			return prepareJourneyPois(journey.getDeparturePoi(), journey.getArrivalPoi())
					.andThen(Single.just(response));
		}
	}

	@CheckResult
	private Completable prepareJourneyPois(Poi departurePoi, Poi arrivalPoi) {
		// Same running-flag gate as prepareRouting, reread after the remote call, so a session
		// that stopped meanwhile skips the POI update.
		return userSession.observeRunning()
				.firstOrError()
				.filter(running -> RoutingServiceImpl.isRoutingEnabled(running))
				.flatMapCompletable(running -> checkJourneyPoisWhenReady(departurePoi, arrivalPoi, running))
				.onErrorComplete();
	}

	private CompletableSource checkJourneyPoisWhenReady(Poi departurePoi, Poi arrivalPoi, Boolean running) {
		return Completable.defer(() -> checkJourneyPois(departurePoi, arrivalPoi));
	}

	private CompletableSource checkJourneyPois(Poi departurePoi, Poi arrivalPoi) {
		// Both POIs go to replacePoi together in one call.
		return localRouting.replacePoi(departurePoi, arrivalPoi);
	}

	private static boolean isRoutingEnabled(Boolean running) {
		return running;
	}

	@Override
	public Single<List<Departure>> fetchDepartures(DeparturesRequest request) {
		// Mirrors fetchRoute for departures: local request insert, remote call, then the first
		// departure's POI.
		return prepareDepartures(request)
				.andThen(remoteRouting.getDepartures(request))
				.flatMap(departures -> attachDepartureCheckForList(departures));
	}

	@CheckResult
	private Completable prepareDepartures(DeparturesRequest request) {
		return userSession.observeRunning()
				.firstOrError()
				.filter(running -> RoutingServiceImpl.isDeparturesReady(running))
				.flatMapCompletable(running -> departuresWhenReady(request, running))
				.onErrorComplete();
	}

	private CompletableSource departuresWhenReady(DeparturesRequest request, Boolean running) {
		return Completable.defer(() -> departuresFromLocalSource(request));
	}

	private CompletableSource departuresFromLocalSource(DeparturesRequest request) {
		return localRouting.insertDeparturesRequest(request);
	}

	private static boolean isDeparturesReady(Boolean running) {
		return running;
	}

	/**
	 * An empty result is replaced by Collections.emptyList rather than returned as received;
	 * otherwise only the first departure's POI is stored.
	 */
	private SingleSource attachDepartureCheckForList(List<Departure> departures) {
		if (departures.isEmpty()) {
			return Single.just(Collections.emptyList());
		} else {
			Departure departure = departures.get(0);
			return prepareDeparturePoi(departure.getPoi())
					.andThen(Single.just(departures));
		}
	}

	@CheckResult
	private Completable prepareDeparturePoi(Poi poi) {
		// Reads the running flag again after the remote call, as prepareJourneyPois does.
		return userSession.observeRunning()
				.firstOrError()
				.filter(running -> RoutingServiceImpl.isSessionReady(running))
				.flatMapCompletable(running -> checkDeparturePoiWhenReady(poi, running))
				.onErrorComplete();
	}

	private static boolean isSessionReady(Boolean running) {
		return running;
	}

	private CompletableSource checkDeparturePoiWhenReady(Poi poi, Boolean running) {
		return Completable.defer(() -> checkDeparturePoi(poi));
	}

	private CompletableSource checkDeparturePoi(Poi poi) {
		// Uses insertPoi with the single departure POI, where the route path uses replacePoi with
		// two.
		return localRouting.insertPoi(poi);
	}

	@Override
	public Single<RoutingAlternativeJourneysResponse> fetchAlternativesById(String journeyId) {
		// Captured when the method is called, not on subscription, so every metric duration is
		// measured from the call.
		Instant startedAt = Instant.now();

		// Takes the first journey whose id matches; when none does, a not-found metric is recorded
		// first and only then the IllegalArgumentException is raised.
		return journeyStore.getJourneys()
				.flatMapObservable(Observable::fromIterable)
				.filter(journey -> matchesJourneyId(journeyId, journey))
				.firstElement()
				.switchIfEmpty(Completable
						.defer(() -> RoutingServiceImpl.recordLookupMiss(journeyId, startedAt))
						.andThen(Single.error(new IllegalArgumentException("Candidate journey with id " + journeyId + " not found"))))
				.flatMap((VibeJourney journey) -> resolveJourneyIntent(journeyId, startedAt, journey))
				.doOnSuccess(response -> recordLookupSuccess(journeyId, startedAt, response))
				.doOnError(error -> recordLookupFailure(journeyId, startedAt, error));
	}

	private static boolean matchesJourneyId(String journeyId, VibeJourney journey) {
		// A null journeyId throws NullPointerException here, which fails the chain and is recorded
		// as UNKNOWN by recordLookupFailure.
		return journeyId.equals(journey.getId());
	}

	private static CompletableSource recordLookupMiss(String journeyId, Instant startedAt) {
		return Caches.cacheValue(() -> buildJourneyNotFoundFailure(journeyId, startedAt));
	}

	private static Metric buildJourneyNotFoundFailure(String journeyId, Instant startedAt) {
		// Duration runs from startedAt to when this builder runs, e.g. a call started 1.2 seconds
		// earlier gives 1.2 seconds.
		return new AlternativeJourneysFailure.Builder(journeyId, Duration.between(startedAt, Instant.now()), AlternativeJourneysFailure.FailureReason.CANDIDATE_JOURNEY_NOT_FOUND)
				.build();
	}

	private SingleSource<RoutingAlternativeJourneysResponse> resolveJourneyIntent(String journeyId, Instant startedAt, VibeJourney journey) {
		// Any empty result from findMonitoredIntent, whether the id was missing or unmatched, ends
		// here as IllegalArgumentException after its metric was recorded.
		return Maybe.defer(() -> findMonitoredIntent(journey, journeyId, startedAt))
				.switchIfEmpty(Single.error(new IllegalArgumentException("Monitored journey intent not found")))
				.flatMap(intent -> routeWithIntent(journey, startedAt, intent));
	}

	private MaybeSource<VibeJourneyIntent> findMonitoredIntent(VibeJourney journey, String journeyId, Instant startedAt) {
		// A null or blank id, including one of only whitespace, records an id-missing metric and
		// yields an empty Maybe once that Completable completes.
		String intentId = journey.getAttributes().get("JOURNEY_INTENT_ID");

		if (intentId != null && !intentId.isBlank()) {
			// An intent list with no matching id records an intent-not-found metric, then
			// completes empty.
			return journeyStore.getJourneyIntents()
					.flatMapObservable(Observable::fromIterable)
					.filter(intent -> matchesIntentId(intentId, intent))
					.firstElement()
					.switchIfEmpty(Completable
							.defer(() -> RoutingServiceImpl.recordIntentMiss(journeyId, startedAt, intentId))
							.toMaybe());
		} else {
			return Caches.cacheValue(() -> RoutingServiceImpl.buildMissingIntentFailure(journeyId, startedAt)).toMaybe();
		}
	}

	private static boolean matchesIntentId(String intentId, VibeJourneyIntent intent) {
		return intentId.equals(intent.getId());
	}

	private static CompletableSource recordIntentMiss(String journeyId, Instant startedAt, String intentId) {
		return Caches.cacheValue(() -> buildIntentNotFoundFailure(journeyId, startedAt, intentId));
	}

	private static Metric buildIntentNotFoundFailure(String journeyId, Instant startedAt, String intentId) {
		// The intent id, not the journey id, is passed to withJourneyId here.
		return new AlternativeJourneysFailure.Builder(journeyId, Duration.between(startedAt, Instant.now()), AlternativeJourneysFailure.FailureReason.MONITORED_JOURNEY_INTENT_NOT_FOUND)
				.withJourneyId(intentId)
				.build();
	}

	private static Metric buildMissingIntentFailure(String journeyId, Instant startedAt) {
		return new AlternativeJourneysFailure.Builder(journeyId, Duration.between(startedAt, Instant.now()), AlternativeJourneysFailure.FailureReason.MONITORED_JOURNEY_INTENT_ID_MISSING)
				.build();
	}

	private SingleSource<RoutingAlternativeJourneysResponse> routeWithIntent(VibeJourney journey, Instant startedAt, VibeJourneyIntent intent) {
		return remoteRouting.findAlternativeJourneysAt(journey, intent, startedAt);
	}

	/**
	 * Records the count of alternatives and the response intent's id, or null when the response
	 * has no intent.
	 */
	private static void recordLookupSuccess(String journeyId, Instant startedAt, RoutingAlternativeJourneysResponse response) {
		Caches.putValue(() -> buildSuccessMetric(journeyId, startedAt, response));
	}

	private static Metric buildSuccessMetric(String journeyId, Instant startedAt, RoutingAlternativeJourneysResponse response) {
		return new AlternativeJourneysResult.AlternativeJourneysResultBuilder(journeyId, Duration.between(startedAt, Instant.now()), response.getAlternativeJourneys().size())
				.withJourneyId(response.getJourneyIntent() == null ? null : response.getJourneyIntent().getId())
				.build();
	}

	private static void recordLookupFailure(String journeyId, Instant startedAt, Throwable error) {
		// IllegalArgumentException is skipped because the not-found paths record their own metrics
		// before raising it; an IllegalArgumentException from the remote call is skipped as well,
		// and any other error gets an UNKNOWN metric.
		if (!(error instanceof IllegalArgumentException)) {
			Caches.putValue(() -> buildUnknownFailure(journeyId, startedAt));
		}
	}

	private static Metric buildUnknownFailure(String journeyId, Instant startedAt) {
		return new AlternativeJourneysFailure.Builder(journeyId, Duration.between(startedAt, Instant.now()), AlternativeJourneysFailure.FailureReason.UNKNOWN)
				.build();
	}

	@Override
	public Single<RoutingAlternativeJourneysResponse> fetchAlternatives(VibeJourney journey) {
		// fetchAlternatives, fetchTrip and fetchRequests forward straight to one store, with no
		// session gate or metric.
		return remoteRouting.findAlternativeJourneys(journey);
	}

	@Override
	public Single<TransportTrip> fetchTrip(TransportTripsRequest request) {
		return remoteRouting.getTransportTrips(request);
	}

	@Override
	public Single<List<RoutingRequest>> fetchRequests() {
		return localRouting.getRoutingRequests();
	}
}
