/*
 * Runs routing lookups against TransitApi: departures, transport trips, journey plans and
 * alternative journeys. Departures, trips and route plans add the region from
 * regionConfig.getSessionId() when it is present, call the API, take the payload out of
 * DataWrapper, and map it to a domain type. Alternative searches build a JourneySegment from a
 * VibeJourney alone, or from a journey plus a monitored intent. A missing intent POI fails the
 * Single and passes a failure Metric to Caches. Both alternative paths end in
 * buildIntentAlternatives, which uses the given journey when the response has none.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.journey.Scheduling;
import com.cyletec.model.domain.journey.SchedulingType;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.journey.VibeTimeWindowScheduling;
import com.cyletec.model.domain.place.Place;
import com.cyletec.model.domain.routing.Departure;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingAlternativeJourneysResponse;
import com.cyletec.model.domain.routing.RoutingRequest;
import com.cyletec.model.domain.routing.RoutingResponse;
import com.cyletec.model.domain.routing.TransportTrip;
import com.cyletec.model.domain.routing.TransportTripsRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class RoutingRepository implements RoutingService2 {
    /**
     * getRoutes gives this value to the request converter; departures use the limit from their own
     * request.
     */
    private static final int DEFAULT_LIMIT = 5;

    private final TransitApi apiClient;
    /**
     * Only the session id is read from this object, and it is sent as the region value.
     */
    private final MonitoringFeature regionConfig;

    public RoutingRepository(TransitApi apiClient, MonitoringFeature regionConfig) {
        this.apiClient = apiClient;
        this.regionConfig = regionConfig;
    }

    @NonNull
    @Override
    public Single<List<Departure>> getDepartures(@NonNull DeparturesRequest request) {
        // Builds a new parameter map for every call and emits the list taken out of DataWrapper.
        return apiClient.getDepartures(buildDeparturesParams(request)).map(DataWrapper::getData);
    }

    @NonNull
    private Map<String, String> buildDeparturesParams(@NonNull DeparturesRequest request) {
        // ConcurrentHashMap throws NullPointerException on a null value, so every put below is
        // either guarded by a null check or given a value that is known to exist.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

        String region = regionConfig.getSessionId();

        if (region != null) {
            params.put(REGION_KEY, region);
        }

        if (request.getLimit() != null) {
            params.put(LIMIT_KEY, request.getLimit().toString());
        }

        // A request without a language falls back to the language of the device's default Locale,
        // so a language parameter is always sent.
        if (request.getLanguage() == null) {
            String deviceLanguage = Locale.getDefault().getLanguage();
            params.put(LANGUAGE_KEY, deviceLanguage);
        } else {
            params.put(LANGUAGE_KEY, request.getLanguage());
        }

        if (request.getDepartureId() != null) {
            params.put(FROM_ID_KEY, request.getDepartureId());
        }

        if (request.getDepartureName() != null) {
            params.put(FROM_NAME_KEY, request.getDepartureName());
        }

        if (request.getDepartAfter() != null) {
            params.put(DEPARTURE_TIME_KEY, request.getDepartAfter().toString());
        }

        // Latitude and longitude are sent as two separate string parameters taken from the same
        // position, so both are present or neither is.
        if (request.getPosition() != null) {
            params.put(LAT_KEY, String.valueOf(request.getPosition().getLat()));
            params.put(LON_KEY, String.valueOf(request.getPosition().getLon()));
        }

        if (request.getRadius() != null) {
            params.put(RADIUS_KEY, request.getRadius().toString());
        }

        return params;
    }

    @NonNull
    @Override
    public Single<TransportTrip> getTransportTrips(@NonNull TransportTripsRequest request) {
        // Uses the same region and language rules as departures and adds the trip time.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

        String region = regionConfig.getSessionId();

        if (region != null) {
            params.put(REGION_KEY, region);
        }

        if (request.getLanguage() == null) {
            String deviceLanguage = Locale.getDefault().getLanguage();
            params.put(LANGUAGE_KEY, deviceLanguage);
        } else {
            params.put(LANGUAGE_KEY, request.getLanguage());
        }

        if (request.getTimeOfTrip() != null) {
            // The time is sent as epoch milliseconds; for example, one second after the epoch is
            // sent as "1000".
            params.put(TRIP_TIME_KEY, Long.toString(request.getTimeOfTrip().toEpochMilli()));
        }

        // The trip id is passed as its own argument, not inside params.
        return apiClient.getTransportTrip(request.getTripId(), params).map(DataWrapper::getData);
    }

    @NonNull
    @Override
    public Single<RoutingResponse> getRoutes(@NonNull RoutingRequest request) {
        // The converter gets DEFAULT_LIMIT (5) and the session id, which may be null and is passed
        // on as it is.
        return apiClient.planJourney(new RoutingSearchRequest.RequestConverter(request, DEFAULT_LIMIT).withRegion(regionConfig.getSessionId()).build())
                .map(DataWrapper::getData)
                .map(this::toRoutingResponse)
        ;
    }

    @NonNull
    private RoutingResponse toRoutingResponse(@NonNull SearchResponse searchResponse) {
        // Copies the outbound, return and alternative journeys, the search id and expiry, the fare
        // data and the paging context into a RoutingResponse without changing them.
        RoutingResponse.Builder builder = new RoutingResponse.Builder()
                .addOutboundJourneys(searchResponse.getOutboundJourneys())
                .addReturnJourneys(searchResponse.getReturnJourneys())
                .addAlternativeJourneys(searchResponse.getAlternativeJourneys())
                .withSearchId(searchResponse.getSearchId())
                .withSearchExpiry(searchResponse.getSearchExpiry())
                .withFareProvider(searchResponse.getFareProvider())
                .withFareData(searchResponse.getFareData())
                .withPagingContext(searchResponse.getPagingContext())
                ;

        return builder.build();
    }

    /**
     * The duration runs from the given start to Instant.now() at the moment this method runs.
     * emitIntentSegment wraps the call in a Callable, so the end point is the time that Callable
     * is invoked. For example, a start three seconds earlier gives PT3S.
     */
    @NonNull
    private static Metric arrivalPoiMissingError(@NonNull VibeJourney journey, @NonNull Instant from, @NonNull VibeJourneyIntent intent) {
        return new AlternativeJourneysFailure.Builder(
                journey.getId(),
                Duration.between(from, Instant.now()),
                AlternativeJourneysFailure.FailureReason.MONITORED_JOURNEY_INTENT_ARRIVAL_POI_MISSING)
                .withJourneyId(intent.getId())
                .build();
    }

    /**
     * Passes the intent along so that the built response records which intent produced it.
     */
    @NonNull
    private SingleSource<RoutingAlternativeJourneysResponse> toIntentAlternatives(@NonNull VibeJourney journey, @NonNull VibeJourneyIntent intent, @NonNull AlternativeJourneyResponse response) {
        return buildIntentAlternatives(journey, intent, response);
    }

    @NonNull
    @Override
    public Single<RoutingAlternativeJourneysResponse> findAlternativeJourneys(@NonNull VibeJourney journey) {
        // Single.create runs emitJourneySegment again for each subscription. Any exception thrown
        // while the segment is built ends the Single with that error, before planJourneyDetailed
        // is called.
        return Single.<JourneySegment>create(emitter -> emitJourneySegment(journey, emitter))
                .flatMap(apiClient::planJourneyDetailed)
                .map(DataWrapper::getData)
                .flatMap(alternativeJourneyResponse -> toAlternatives(journey, alternativeJourneyResponse));
    }

    private static void emitJourneySegment(VibeJourney journey, SingleEmitter<JourneySegment> emitter) {
        Instant departureInstant = journey.getPlannedDepartureTime();
        Place departurePoi = journey.getDeparturePoi();
        Place arrivalPoi = journey.getArrivalPoi();
        // Maps each leg id to its transit mode; two legs with the same id make Collectors.toMap
        // throw IllegalStateException.
        Map modeMap = journey.getLegs().stream().collect(Collectors.toMap(VibeLeg::getId, VibeLeg::getTransitMode));
        // The stable segment id is null when the attribute is absent. A value that is not a String
        // throws ClassCastException.
        JourneySegment journeySegment = new JourneySegment(
                journey.getId(),
                journey.getAttributes().get("STABLE_JOURNEY_SEGMENT_ID"),
                departureInstant,
                departurePoi.getName(),
                departurePoi.getLat(),
                departurePoi.getLon(),
                arrivalPoi.getName(),
                arrivalPoi.getLat(),
                arrivalPoi.getLon(),
                modeMap
        );
        emitter.onSuccess(journeySegment);
    }

    @NonNull
    private SingleSource<RoutingAlternativeJourneysResponse> toAlternatives(@NonNull VibeJourney originalJourney, @NonNull AlternativeJourneyResponse alternativeJourneyResponse) {
        // No intent is involved here, so the response is built with a null intent.
        return buildIntentAlternatives(originalJourney, null, alternativeJourneyResponse);
    }

    @NonNull
    @Override
    public Single<RoutingAlternativeJourneysResponse> findAlternativeJourneysAt(@NonNull VibeJourney journey,
                                                                                @NonNull VibeJourneyIntent intent,
                                                                                @NonNull Instant from) {
        // Unlike findAlternativeJourneys, this takes the end points from the intent, and it may
        // move the departure time to the start of the intent's time window.
        return Single.<JourneySegment>create(emitter -> emitIntentSegment(intent, journey, from, emitter))
                .flatMap(apiClient::planJourneyDetailed)
                .map(DataWrapper::getData)
                .flatMap(alternativeJourneyResponse -> toIntentAlternatives(journey, intent, alternativeJourneyResponse));
    }

    private static void emitIntentSegment(VibeJourneyIntent intent, VibeJourney origin, Instant from, SingleEmitter<JourneySegment> emitter) {
        // Each missing POI records its own failure metric and ends the Single with
        // IllegalArgumentException before any API call. The departure is checked first, so an
        // intent missing both POIs reports only the departure.
        if (intent.getDeparturePoi() == null) {
            Caches.putValue((Callable<Metric>) () -> departurePoiMissingError(origin, from, intent));
            emitter.onError(new IllegalArgumentException("Departure POI is missing from monitored journey intent"));
            return;
        }
        Place departurePoi = intent.getDeparturePoi();

        if (intent.getArrivalPoi() == null) {
            Caches.putValue((Callable<Metric>) () -> arrivalPoiMissingError(origin, from, intent));
            emitter.onError(new IllegalArgumentException("Arrival POI is missing from monitored journey intent"));
            return;
        }
        Place arrivalPoi = intent.getArrivalPoi();
        Instant departureInstant = origin.getPlannedDepartureTime();
        Scheduling departureScheduling = intent.getDepartureScheduling();
        // For a TIME_WINDOW schedule, keeps the planned departure's date in the schedule's zone
        // but replaces its time with the window start. For example, a planned 18:40 local
        // departure with a window starting at 07:30 becomes 07:30 on the same local date. The cast
        // relies on TIME_WINDOW schedules being VibeTimeWindowScheduling.
        if (departureScheduling != null && departureScheduling.getType() == SchedulingType.TIME_WINDOW) {
            departureInstant = LocalDate.ofInstant(departureInstant, departureScheduling.getZoneId())
                    .atTime(((VibeTimeWindowScheduling) departureScheduling).getLocalTimeWindowStart())
                    .atZone(departureScheduling.getZoneId())
                    .toInstant();
        }
        // The legs and the stable segment id come from the original journey, not the intent, and
        // duplicate leg ids fail in the same way as in emitJourneySegment.
        Map modeMap = origin.getLegs().stream().collect(Collectors.toMap(VibeLeg::getId, VibeLeg::getTransitMode));
        JourneySegment journeySegment = new JourneySegment(
                origin.getId(),
                origin.getAttributes().get("STABLE_JOURNEY_SEGMENT_ID"),
                departureInstant,
                departurePoi.getName(),
                departurePoi.getLat(),
                departurePoi.getLon(),
                arrivalPoi.getName(),
                arrivalPoi.getLat(),
                arrivalPoi.getLon(),
                modeMap
        );
        emitter.onSuccess(journeySegment);
    }

    @NonNull
    private static Metric departurePoiMissingError(@NonNull VibeJourney journey, @NonNull Instant from, @NonNull VibeJourneyIntent intent) {
        return new AlternativeJourneysFailure.Builder(
                journey.getId(),
                Duration.between(from, Instant.now()),
                AlternativeJourneysFailure.FailureReason.MONITORED_JOURNEY_INTENT_DEPARTURE_POI_MISSING)
                .withJourneyId(intent.getId())
                .build();
    }

    /**
     * When the Maybe made from getJourney completes empty, the journey passed in is used instead,
     * so the map step always has a journey to build from.
     */
    @NonNull
    private Single<RoutingAlternativeJourneysResponse> buildIntentAlternatives(@NonNull VibeJourney journey, @Nullable VibeJourneyIntent originalIntent, @NonNull AlternativeJourneyResponse alternativeJourneyResponse) {
        return RxOperators.toMaybe(alternativeJourneyResponse::getJourney)
                .defaultIfEmpty(journey)
                .map(it -> buildAlternativesResponse(originalIntent, alternativeJourneyResponse, it));
    }

    @NonNull
    private static RoutingAlternativeJourneysResponse buildAlternativesResponse(@Nullable VibeJourneyIntent originalIntent, @NonNull AlternativeJourneyResponse alternativeJourneyResponse, @NonNull VibeJourney journey) {
        // The alternatives are taken directly from the response, and the intent may be null.
        return new RoutingAlternativeJourneysResponse
                .Builder(journey)
                .forIntent(originalIntent)
                .withAlternatives(alternativeJourneyResponse.getAlternativeJourneys())
                .build();
    }

    /**
     * The query parameter names for departures and trips; package-private so tests can compare
     * against them.
     */
    @VisibleForTesting
    static final String LANGUAGE_KEY = "language";

    @VisibleForTesting
    static final String REGION_KEY = "region";

    @VisibleForTesting
    static final String LIMIT_KEY = "limit";

    @VisibleForTesting
    static final String DEPARTURE_TIME_KEY = "departureTime";

    @VisibleForTesting
    static final String FROM_ID_KEY = "fromId";

    @VisibleForTesting
    static final String FROM_NAME_KEY = "fromName";

    @VisibleForTesting
    static final String LAT_KEY = "lat";

    @VisibleForTesting
    static final String LON_KEY = "lon";

    @VisibleForTesting
    static final String RADIUS_KEY = "radius";

    @VisibleForTesting
    static final String TRIP_TIME_KEY = "tripTime";
}
