package com.cyletec.model.domain.routing;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request object for a departure planning metric, describing the departure place
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@JsonInclude( JsonInclude.Include.NON_DEFAULT )
public class DeparturePlanningMetricRequest {
    /** Position of the departure location */
    @JsonProperty( value = "departureLocation" )
    private final GeoPosition departureLocation;
    /** Name of the departure location like the POI name */
    @JsonProperty( value = "departureName" )
    private final String departureName;
    /** Source name of the departure POI */
    @JsonProperty( value = "departureSourceName" )
    private final String departureSourceName;
    /** Source identification of departure POI */
    @JsonProperty( value = "departureSourceId" )
    private final String departureSourceId;
    /** Type of the departure POI */
    @JsonProperty( value = "departureType" )
    private final PlaceType departureType;
    /** Optional comment */
    @JsonProperty( value = "comment" )
    private final String comment;


    /**
     * Optional; null unless withComment was called.
     */
    public String getComment() {
        return comment;
    }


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


    /**
     * Placeholder instance: MISSING position, empty name and nulls. With class-level NON_DEFAULT,
     * properties equal to these defaults are left out of the JSON.
     */
    private DeparturePlanningMetricRequest() {
        this( GeoPosition.MISSING, "", null, null, null, null );
    }


    protected DeparturePlanningMetricRequest( final GeoPosition departureLocation,
                                              final String departureName,
                                              final String departureSourceName,
                                              final String departureSourceId,
                                              final PlaceType departureType,
                                              final String comment ) {
        this.departureLocation = departureLocation;
        this.departureName = departureName;
        this.departureSourceName = departureSourceName;
        this.departureSourceId = departureSourceId;
        this.departureType = departureType;
        this.comment = comment;
    }


    /** Departure builder for more comfortable instantiation */
    public static class Builder {
        /**
         * Location and name are final, so only a constructor sets them. The other values below can
         * stay null.
         */
        private final GeoPosition departureLocation;
        private final String departureName;
        private String departureSourceName;
        private String departureSourceId;
        private PlaceType departureType;
        private String comment;


        /**
         * Builder instantiation step with knowledge of the departure
         *
         * @param deductible departure whose POI describes the departure place
         */
        public Builder( final Departure deductible ) {
            // Only the departure's POI is used; the departure itself must not be null.
            this( deductible.getPoi() );
        }


        /**
         * Builder instantiation step with knowledge of the POI place
         *
         * @param deductible POI describing the departure place
         */
        public Builder( final Poi deductible ) {
            // POI values are read once here, and the builder keeps no reference to the POI.
            this.departureLocation = deductible.getPosition();
            this.departureName = deductible.getName();
            this.departureSourceName = deductible.getSourceName();
            this.departureSourceId = deductible.getSourceId();
            this.departureType = deductible.getPlaceType();
        }


        /**
         * Builder factory for more easy instantiation
         *
         * @param location position of the departure location
         * @param name of the departure POI
         */
        public Builder( final GeoPosition location, final String name ) {
            // Source name, source id and type have no setters. With this constructor they stay
            // null.
            this.departureLocation = location;
            this.departureName = name;
        }


        /**
         * Build new request object based on data gathered for this request instance
         *
         * @return immutable request value object
         */
        public DeparturePlanningMetricRequest build() {
            // No validation; location and name are passed on exactly as given to the constructor.
            return new DeparturePlanningMetricRequest( departureLocation, departureName,
                                                       departureSourceName,
                                                       departureSourceId, departureType, comment );
        }


        public Builder withComment( final String comment ) {
            this.comment = comment;
            return this;
        }
    }
}
