package com.cyletec.model.domain.routing;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

/**
 * Request to get metric for a planned route.
 * <p>
 * All fields are optional (null) unless specified otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class JourneyPlanningMetricRequest {

    @JsonProperty("departureLocation")
    private final GeoPosition departureLocation;

    @JsonProperty("departureName")
    private final String departureName;
    @JsonProperty("departureSourceName")
    private final String departureSourceName;
    @JsonProperty("departureSourceId")
    private final String departureSourceId;
    @JsonProperty("departureType")
    private final PlaceType departureType;

    @JsonProperty("departureTime")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant departureTime;

    @JsonProperty("arrivalLocation")
    private final GeoPosition arrivalLocation;

    @JsonProperty("arrivalName")
    private final String arrivalName;
    @JsonProperty("arrivalSourceName")
    private final String arrivalSourceName;
    @JsonProperty("arrivalSourceId")
    private final String arrivalSourceId;
    @JsonProperty("arrivalType")
    private final PlaceType arrivalType;

    @JsonProperty("arrivalTime")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant arrivalTime;

    @JsonProperty("comment")
    private final String comment;

    /**
     * The values set here are also the defaults for the class-level NON_DEFAULT inclusion. A
     * location equal to GeoPosition.MISSING, an empty name or a time of Instant.EPOCH is left out
     * of the JSON, just like null fields. Jackson creates instances through this no-arg
     * constructor and then fills the annotated fields.
     */
    private JourneyPlanningMetricRequest() {
        this(GeoPosition.MISSING, "", null, null, null, Instant.EPOCH,
                GeoPosition.MISSING, "", null, null, null, Instant.EPOCH, null);
    }

    /**
     * Returns the arrival location.
     *
     * @return The arrival location to get metric for
     */
    public GeoPosition getArrivalLocation() {
        return this.arrivalLocation;
    }

    /**
     * Returns the arrival name.
     *
     * @return The arrival name
     */
    public String getArrivalName() {
        return this.arrivalName;
    }

    /**
     * Returns the source ID of the arrival POI.
     *
     * @return The source ID or null if not filled in.
     */
    public String getArrivalSourceId() {
        return this.arrivalSourceId;
    }

    /**
     * Returns the source name of the arrival POI.
     *
     * @return The source name or null if not filled in.
     */
    public String getArrivalSourceName() {
        return this.arrivalSourceName;
    }

    /**
     * Returns the expected arrival time.
     *
     * @return The arrival time to get metric for
     */
    public Instant getArrivalTime() {
        return this.arrivalTime;
    }

    /**
     * Returns the type of the arrival POI.
     *
     * @return The type of the arrival POI or null if not filled in.
     */
    public PlaceType getArrivalType() {
        return arrivalType;
    }

    /**
     * Returns comment.
     *
     * @return The comment to metric
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * Returns the departure location.
     *
     * @return The departure location to get metric for
     */
    public GeoPosition getDepartureLocation() {
        return this.departureLocation;
    }

    /**
     * Returns the departure name.
     *
     * @return The departure name
     */
    public String getDepartureName() {
        return this.departureName;
    }

    /**
     * Returns the source ID of the departure POI.
     *
     * @return The source ID or null if not filled in.
     */
    public String getDepartureSourceId() {
        return this.departureSourceId;
    }

    /**
     * Returns the source name of the departure POI.
     *
     * @return The source name or null if not filled in.
     */
    public String getDepartureSourceName() {
        return this.departureSourceName;
    }

    /**
     * Returns the expected departure time.
     *
     * @return The departure time to get metric for
     */
    public Instant getDepartureTime() {
        return this.departureTime;
    }

    /**
     * Returns the type of the departure POI.
     *
     * @return The type of the departure POI or null if not filled in.
     */
    public PlaceType getDepartureType() {
        return departureType;
    }

    /**
     * Stores the arguments as given, without checks. The required departure and arrival fields are
     * enforced only in Builder.build().
     */
    protected JourneyPlanningMetricRequest(GeoPosition departureLocation, String departureName,
                                           String departureSourceName, String departureSourceId,
                                           PlaceType departureType, Instant departureTime,
                                           GeoPosition arrivalLocation, String arrivalName,
                                           String arrivalSourceName, String arrivalSourceId,
                                           PlaceType arrivalType, Instant arrivalTime,
                                           String comment) {
        this.departureLocation = departureLocation;
        this.departureName = departureName;
        this.departureSourceName = departureSourceName;
        this.departureSourceId = departureSourceId;
        this.departureType = departureType;
        this.departureTime = departureTime;
        this.arrivalLocation = arrivalLocation;
        this.arrivalName = arrivalName;
        this.arrivalSourceName = arrivalSourceName;
        this.arrivalSourceId = arrivalSourceId;
        this.arrivalType = arrivalType;
        this.arrivalTime = arrivalTime;
        this.comment = comment;
    }

    /**
     * Builder to build only fully initialized requests.
     */
    public static class Builder {
        private GeoPosition departureLocation;
        private String departureName;
        private String departureSourceName;
        private String departureSourceId;
        private PlaceType departureType;
        private Instant departureTime;
        private GeoPosition arrivalLocation;
        private String arrivalName;
        private String arrivalSourceName;
        private String arrivalSourceId;
        private PlaceType arrivalType;
        private Instant arrivalTime;
        private String comment;

        /**
         * Creates immutable metric request.
         *
         * @return Immutable metric request
         */
        public JourneyPlanningMetricRequest build() {
            // Location, name and time of each end are mandatory, while source name, source id and
            // type may stay null. Each end is checked as a whole, so the message does not say
            // which of the three values is missing.
            if (this.departureLocation == null || this.departureName == null || this.departureTime == null) {
                throw new IllegalStateException("Departure is required");
            }

            if (this.arrivalLocation == null || this.arrivalName == null || this.arrivalTime == null) {
                throw new IllegalStateException("Arrival is required");
            }

            // The argument order must follow the constructor: departure fields, then arrival
            // fields, then the comment. Several neighbouring parameters share a type, so swapping
            // them would still compile.
            return new JourneyPlanningMetricRequest(this.departureLocation,
                    this.departureName, this.departureSourceName, this.departureSourceId, this.departureType, this.departureTime,
                    this.arrivalLocation, this.arrivalName, this.arrivalSourceName, this.arrivalSourceId, this.arrivalType, this.arrivalTime,
                    this.comment);
        }

        /**
         * Arrival together with expected time.
         *
         * @param location Arrival location
         * @param name     Arrival name
         * @param time     Arrival time
         * @return Current builder instance
         */
        public Builder withArrivalAt(GeoPosition location, String name, Instant time) {
            this.arrivalLocation = location;
            this.arrivalName = name;
            // Clears POI details left by an earlier POI-based call, so this location is never
            // mixed with another POI's source name, id or type.
            this.arrivalSourceName = null;
            this.arrivalSourceId = null;
            this.arrivalType = null;
            this.arrivalTime = time;
            return this;
        }

        /**
         * Arrival together with expected time.
         *
         * @param poi  Arrival POI
         * @param time Arrival time
         * @return Current builder instance
         */
        public Builder withArrivalAt(Poi poi, Instant time) {
            // A null poi throws a NullPointerException here. A POI whose getName() or
            // getPosition() returns null makes build() throw until arrival is set again.
            this.arrivalLocation = poi.getPosition();
            this.arrivalName = poi.getName();
            this.arrivalSourceName = poi.getSourceName();
            this.arrivalSourceId = poi.getSourceId();
            this.arrivalType = poi.getPlaceType();
            this.arrivalTime = time;
            return this;
        }

        /**
         * User comment to metric.
         *
         * @param comment User comment.
         * @return Current builder instance.
         */
        public Builder withComment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Departure together with expected time.
         *
         * @param location  Departure location
         * @param name      Departure name
         * @param timeStamp Departure time
         * @return Current builder instance
         */
        public Builder withDepartureFrom(GeoPosition location, String name, Instant timeStamp) {
            // Resets the POI details for the same reason as withArrivalAt(GeoPosition, String,
            // Instant).
            this.departureLocation = location;
            this.departureName = name;
            this.departureSourceName = null;
            this.departureSourceId = null;
            this.departureType = null;
            this.departureTime = timeStamp;
            return this;
        }

        /**
         * Departure together with expected time.
         *
         * @param poi       Departure POI
         * @param timeStamp Departure time
         * @return Current builder instance
         */
        public Builder withDepartureFrom(Poi poi, Instant timeStamp) {
            // Null handling is the same as in the POI overload of withArrivalAt: a null poi
            // throws, and a null name or position makes build() throw.
            this.departureLocation = poi.getPosition();
            this.departureName = poi.getName();
            this.departureSourceName = poi.getSourceName();
            this.departureSourceId = poi.getSourceId();
            this.departureType = poi.getPlaceType();
            this.departureTime = timeStamp;
            return this;
        }

        /**
         * Builder from  actual journey.
         *
         * @param journey Journey to be rated
         */
        public Builder(VibeJourney journey) {
            // Each end takes its POI from the journey and passes the actual time to
            // Defaults.orDefault, with the planned time as the alternative. The values taken from
            // the journey still have to pass the checks in build().
            this.withDepartureFrom(
                    journey.getDeparturePoi(),
                    Defaults.orDefault(journey.getActualDepartureTime(), journey.getPlannedDepartureTime())
            );
            this.withArrivalAt(
                    journey.getArrivalPoi(),
                    Defaults.orDefault(journey.getActualArrivalTime(), journey.getPlannedArrivalTime())
            );
        }

        /**
         * Every field starts as null, so both withDepartureFrom and withArrivalAt must be called
         * before build().
         */
        public Builder() {
        }
    }

}
