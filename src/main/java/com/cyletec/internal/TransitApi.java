/*
 * Declares the Retrofit endpoints for stops, departures, points of interest, journey planning and
 * single transport trips. Each call returns a Single, and most take a map whose entries become
 * query parameters.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.routing.Departure;
import com.cyletec.model.domain.routing.TransportTrip;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * <i>Internal Transit API</i>.
 *
 * <p>Retrofit API for transit requests - stops, departures, POIs, journeys and transport trips.
 */
public interface TransitApi {

    @GET("v1/stops")
    @NonNull
    Single<DataWrapper<List<Stop>>> getStops(@QueryMap() Map<String, String> queries);

    @GET("v1/departures")
    @NonNull
    Single<DataWrapper<List<Departure>>> getDepartures(@QueryMap() Map<String, String> queries);

    @GET("v2/pois")
    @NonNull
    Single<PoiResponse> getPois(@QueryMap() Map<String, String> queries);

    /**
     * Conditional fetch: the ETag goes in If-None-Match, and Retrofit omits that header when the
     * ETag is null. The raw Response exposes the status code, such as 304 when the data is
     * unchanged, and no-cache, no-store keeps any HTTP cache out of the exchange.
     */
    @GET("v2/pois")
    @Headers("cache-control: no-cache, no-store")
    @NonNull
    Single<Response<PoiResponse>> getPoisConditional(
            @Header("If-None-Match") @Nullable String eTag,
            @QueryMap() Map<String, String> queries);

    /**
     * Both POST methods share this path and differ only in their request body and expected
     * response type.
     */
    @POST("v2/journey")
    @NonNull
    Single<DataWrapper<AlternativeJourneyResponse>> planJourneyDetailed(
            @Body @NonNull JourneySegment request);

    @POST("v2/journey")
    @NonNull
    Single<DataWrapper<SearchResponse>> planJourney(@Body @NonNull RoutingSearchRequest request);

    @GET("v1/transport-trips/{tripId}")
    @NonNull
    Single<DataWrapper<TransportTrip>> getTransportTrip(
            @Path("tripId") @NonNull String tripId, @QueryMap() Map<String, String> queries);
}
