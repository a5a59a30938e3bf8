/*
 * Records a departure-planning metric event for Jackson serialization, carrying the departure
 * position, name, source name, source id and place type alongside the comment held by Metric. One
 * constructor copies every value from a DeparturePlanningMetricRequest, including its comment, and
 * all constructors end in the one that fixes the event type to DEPARTURE_PLANNING.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.routing.DeparturePlanningMetricRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeparturePlanningMetric extends Metric {

    @JsonProperty("departureLocation")
    private final GeoPosition departureLocation;

    @JsonProperty("departureName")
    private final String departureName;

    @JsonProperty("departureSourceName")
    private final String departureSourceName;

    @JsonProperty("departureSourceId")
    private final String departureSourceId;

    public GeoPosition getDepartureLocation() {
        return departureLocation;
    }

    public String getDepartureName() {
        return departureName;
    }

    public String getDepartureSourceId() {
        return departureSourceId;
    }

    public String getDepartureSourceName() {
        return departureSourceName;
    }

    public PlaceType getDepartureType() {
        return departureType;
    }

    @JsonProperty("departureType")
    private final PlaceType departureType;

    /**
     * Gives Jackson a no-argument path: the position defaults to GeoPosition.MISSING and the name
     * to an empty string, the rest to null.
     */
    private DeparturePlanningMetric() {
        this(null, GeoPosition.MISSING, "", null, null, null);
    }

    public DeparturePlanningMetric(
            DeparturePlanningMetricRequest departureLocation) {
        // The request must be non-null; each getter maps to the same-named field, and getComment
        // becomes the Metric comment.
        this(departureLocation.getComment(),
                departureLocation.getDepartureLocation(),
                departureLocation.getDepartureName(),
                departureLocation.getDepartureSourceName(),
                departureLocation.getDepartureSourceId(),
                departureLocation.getDepartureType());
    }

    public DeparturePlanningMetric(
            String comment,
            GeoPosition departureLocation,
            String departureName,
            String departureSourceName,
            String departureSourceId,
            PlaceType departureType) {
        // The event type is fixed here, so every instance reports DEPARTURE_PLANNING whatever the
        // caller passes.
        super(Metric.EventType2.DEPARTURE_PLANNING, comment);
        this.departureLocation = departureLocation;
        this.departureName = departureName;
        this.departureSourceName = departureSourceName;
        this.departureSourceId = departureSourceId;
        this.departureType = departureType;
    }
}
