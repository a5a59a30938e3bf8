/*
 * Asynchronous routing contract whose calls each return a Single with one result or an error. It
 * covers stored routing requests, alternative journeys for a journey or a journey id, a route for
 * a request, a transport trip, and departures.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.routing.Departure;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingAlternativeJourneysResponse;
import com.cyletec.model.domain.routing.RoutingRequest;
import com.cyletec.model.domain.routing.RoutingResponse;
import com.cyletec.model.domain.routing.TransportTrip;
import com.cyletec.model.domain.routing.TransportTripsRequest;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface RoutingService {

  Single<List<RoutingRequest>> fetchRequests();

  Single<RoutingAlternativeJourneysResponse> fetchAlternatives(VibeJourney vibeJourney);

  Single<RoutingAlternativeJourneysResponse> fetchAlternativesById(String vibeJourneyId);

  Single<RoutingResponse> fetchRoute(RoutingRequest request);

  Single<TransportTrip> fetchTrip(TransportTripsRequest request);

  Single<List<Departure>> fetchDepartures(DeparturesRequest request);
}
