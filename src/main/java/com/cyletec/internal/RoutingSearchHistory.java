/*
 * Stores one routing or departures search as a Room entity in routing_search_history that can also
 * be read and written as JSON. The timestamp is the primary key and the sole basis of equality,
 * and the request and POI fields are optional. The full constructor sets every field. The two
 * @Ignore constructors, which Room skips, cover the routing-only and departures-only cases.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingRequest;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

/**
 * NON_DEFAULT leaves out null and default-valued fields when written, and unknown properties are
 * ignored on read.
 */
@Entity(tableName = "routing_search_history")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public class RoutingSearchHistory {

    @JsonProperty("timestamp")
    @PrimaryKey
    @NonNull
    private final Instant timestamp;

    @JsonProperty("routingRequest")
    private final RoutingRequest routingRequest;

    @JsonProperty("departureRequest")
    private final DeparturesRequest departureRequest;

    @JsonProperty("departurePoi")
    @TypeConverters(PoiTypeConverter.class)
    private final Poi departurePoi;

    @JsonProperty("arrivalPoi")
    @TypeConverters(PoiTypeConverter.class)
    private final Poi arrivalPoi;

    @SuppressWarnings("unused")
    private RoutingSearchHistory() {
        this(Instant.EPOCH, null, null, null, null);
    }

    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    public Poi getDeparturePoi() {
        return departurePoi;
    }

    public DeparturesRequest getDepartureRequest() {
        return departureRequest;
    }

    public RoutingRequest getRoutingRequest() {
        return routingRequest;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final RoutingSearchHistory that = (RoutingSearchHistory) o;
        // Equality uses only the timestamp, matching the primary key: two searches at the same
        // instant are equal even with different requests.
        return Objects.equals(timestamp, that.getTimestamp());
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp);
    }

    public RoutingSearchHistory(final Instant timestamp, final RoutingRequest routingRequest, final DeparturesRequest departureRequest, final Poi departurePoi, final Poi arrivalPoi) {
        this.timestamp = timestamp;
        this.routingRequest = routingRequest;
        this.departureRequest = departureRequest;
        this.departurePoi = departurePoi;
        this.arrivalPoi = arrivalPoi;
    }

    @Ignore
    public RoutingSearchHistory(final Instant timestamp, final RoutingRequest routingRequest) {
        this(timestamp, routingRequest, null, null, null);
    }

    @Ignore
    public RoutingSearchHistory(final Instant timestamp, final DeparturesRequest departureRequest) {
        this(timestamp, null, departureRequest, null, null);
    }
}
