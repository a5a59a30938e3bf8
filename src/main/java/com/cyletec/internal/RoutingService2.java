package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.routing.Departure;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingAlternativeJourneysResponse;
import com.cyletec.model.domain.routing.RoutingRequest;
import com.cyletec.model.domain.routing.RoutingResponse;
import com.cyletec.model.domain.routing.TransportTrip;
import com.cyletec.model.domain.routing.TransportTripsRequest;

import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Service providing access to the routing.
 */
public interface RoutingService2 {

  /**
   * Get routes between two points.
   *
   * @param routingRequest the routing request.
   * @return a single with the found journeys.
   */
  Single<RoutingResponse> getRoutes(RoutingRequest routingRequest);

  /**
   * Get transport trip details.
   *
   * @param transportTripsRequest the transport trip request.
   * @return a single with the trip.
   */
  Single<TransportTrip> getTransportTrips(TransportTripsRequest transportTripsRequest);

  /**
   * Get departures.
   *
   * @param departuresRequest the departures request.
   * @return a list of departures.
   */
  Single<List<Departure>> getDepartures(DeparturesRequest departuresRequest);

  /**
   * Tries to find alternative journeys for the given journey.
   *
   * @param vibeJourney the journey to find alternatives for.
   * @return an alternative journeys response.
   */
  Single<RoutingAlternativeJourneysResponse> findAlternativeJourneys(VibeJourney vibeJourney);

  /**
   * Tries to find alternative journeys for a sub-portion of a journey.
   *
   * @param vibeJourney the context of the journey.
   * @param intent      the intent describing the current sub-portion that needs a suggestion for an
   *                    alternative.
   * @param at          the time to be used as a new departure point.
   * @return an alternative journeys response.
   */
  Single<RoutingAlternativeJourneysResponse> findAlternativeJourneysAt(VibeJourney vibeJourney,
    VibeJourneyIntent intent, Instant at);
}
