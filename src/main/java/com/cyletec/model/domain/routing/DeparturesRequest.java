package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Departures request. You may either provide the departure point as an id, name or a pair of coordinates
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@JsonInclude( JsonInclude.Include.NON_DEFAULT )
@Immutable
public final class DeparturesRequest implements Parcelable {
    /**
     * Parcel factory; the private Parcel constructor must read fields in the order writeToParcel
     * writes them.
     */
    public static final Creator<DeparturesRequest> CREATOR = new Creator<DeparturesRequest>() {
        @Override
        public DeparturesRequest createFromParcel( final Parcel source ) {
            return new DeparturesRequest( source );
        }


        @Override
        public DeparturesRequest[] newArray( final int size ) {
            return new DeparturesRequest[size];
        }
    };

    @JsonProperty( value = "departureId" )
    private final String departureId;
    @JsonProperty( value = "departureName" )
    private final String departureName;
    @JsonProperty( value = "limit" )
    private final Integer limit;
    @JsonProperty( value = "language" )
    private final String language;
    @JsonProperty( value = "departAfter" )
    private final Long departAfter;
    @JsonProperty( value = "location" )
    private final GeoPosition location;
    @JsonProperty( value = "radius" )
    private final Integer radius;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        final DeparturesRequest that = (DeparturesRequest) o;
        return Objects.equals( departureId, that.departureId )
               && Objects.equals( departureName, that.departureName )
               && Objects.equals( limit, that.limit )
               && Objects.equals( language, that.language )
               && Objects.equals( departAfter, that.departAfter )
               && Objects.equals( location, that.location )
               && Objects.equals( radius, that.radius );
    }

    public Long getDepartAfter() {
        return departAfter;
    }

    public String getDepartureId() {
        return departureId;
    }

    public String getDepartureName() {
        return departureName;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Get the coordinate based on provided departure point latitude and longitude
     *
     * @return coordinate object representing requested departure point
     *
     * @deprecated Use {@link #getPosition()} instead
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getLocation() {
        // Builds a new GeoCoordinates on each call from the stored position; returns null when no
        // location was given.
        if ( location == null ) {
            return null;
        }
        return new GeoCoordinates( location.getLat(), location.getLon() );
    }

    public GeoPosition getPosition() {
        return location;
    }

    public Integer getRadius() {
        return radius;
    }

    @Override
    public int hashCode() {
        // Same seven fields as equals, all of which may be null.
        return Objects.hash( departureId, departureName, limit, language, departAfter, location, radius );
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // Every field may be null. Boxed numbers and the position go through nullable ParcelUtils
        // writers so that null survives. The order must match the Parcel constructor.
        dest.writeString( departureId );
        dest.writeString( departureName );
        ParcelUtils.writeInteger( dest, limit );
        dest.writeString( language );
        ParcelUtils.writeLong( dest, departAfter );
        ParcelUtils.writeNullableParcelable( dest, flags, location );
        ParcelUtils.writeInteger( dest, radius );
    }


    /**
     * All-null default instance. Under class-level NON_DEFAULT, fields still null are omitted from
     * the JSON.
     */
    private DeparturesRequest() {
        this( null, null, null, null, null, null, null );
    }


    private DeparturesRequest( final String departureId,
                               final String departureName,
                               final Integer limit,
                               final String language,
                               final Long departAfter,
                               final GeoPosition location,
                               final Integer radius ) {
        this.departureId = departureId;
        this.departureName = departureName;
        this.limit = limit;
        this.language = language;
        this.departAfter = departAfter;
        this.location = location;
        this.radius = radius;
    }


    private DeparturesRequest( final Parcel source ) {
        // Reads in writeToParcel order; a change to either side must be made to both.
        departureId = source.readString();
        departureName = source.readString();
        limit = ParcelUtils.readInteger( source );
        language = source.readString();
        departAfter = ParcelUtils.readLong( source );
        location = ParcelUtils.readNullableParcelable( source, GeoPosition.CREATOR );
        radius = ParcelUtils.readInteger( source );
    }

    /**
     * DeparturesRequest builder
     */
    public static class Builder {
        /**
         * All values start null. Only those set through the builder leave null and appear in the
         * request.
         */
        private String departureId;
        private String departureName;
        private String languageCode;
        private Integer limit;
        private Long departureTimestamp;
        private GeoPosition location;
        private Integer radius;


        private boolean hasInvalidLimit() {
            // A limit must be at least 1 when set: 0 and negative values are rejected.
            return limit != null && limit <= 0;
        }


        private boolean hasInvalidRadius() {
            // A radius of 0 is accepted; only negative values are rejected.
            return radius != null && radius < 0;
        }


        private boolean hasNoDeparturePoint() {
            // At least one of id, name or location is required; several may be set together.
            return departureId == null && departureName == null && location == null;
        }

        /**
         * Build new departures request
         *
         * @return built departures request
         */
        public DeparturesRequest build() {
            // Checks run in this order: departure point, limit, radius. The message comes from the
            // first check that fails.
            if ( hasNoDeparturePoint() ) {
                throw new IllegalArgumentException(
                    "Must define one of departureId, departureName or location coordinate" );
            }
            if ( hasInvalidLimit() ) {
                throw new IllegalArgumentException( "Defined limit must be larger than zero" );
            }
            if ( hasInvalidRadius() ) {
                throw new IllegalArgumentException( "Defined radius must be larger than or equal to zero" );
            }
            return new DeparturesRequest( departureId, departureName, limit, languageCode, departureTimestamp, location,
                                          radius );
        }


        /**
         * Specify the timestamp after which departures are requested
         *
         * @param timestamp departure time from the depart point
         *
         * @return updated builder instance
         */
        public Builder departAfter( final long timestamp ) {
            // Stored as given, without checks; boxing keeps "not set" as null.
            departureTimestamp = timestamp;
            return this;
        }


        /**
         * Update the depart coordinates to specify latitude and longitude of the starting point
         *
         * @param lat latitude
         * @param lon longitude
         *
         * @return updated builder instance
         */
        public Builder from( final double lat, final double lon ) {
            // Replaces any previous location. Any radius set earlier is kept.
            location = new GeoPosition( lat, lon );
            return this;
        }


        /**
         * Update the depart coordinates to specify latitude, longitude and radius
         * of the starting point
         *
         * @param lat latitude
         * @param lon longitude
         * @param roundRadius radius
         *
         * @return updated builder instance
         */
        public Builder from( final double lat, final double lon, final int roundRadius ) {
            // The radius is set before delegating, and a later two-argument from() does not clear
            // it.
            this.radius = roundRadius;
            return from( lat, lon );
        }


        /**
         * Update the depart id specifying departure POI by the id
         *
         * @param id departure identifier
         *
         * @return updated builder instance
         */
        public Builder fromId( final String id ) {
            departureId = id;
            return this;
        }


        /**
         * Update the depart name specifying departure POI by the name
         *
         * @param name of the place
         *
         * @return updated builder instance
         */
        public Builder fromName( final String name ) {
            departureName = name;
            return this;
        }


        /**
         * Set the language for the request
         *
         * @param languageCode of the language
         *
         * @return updated builder instance
         */
        public Builder language( final String languageCode ) {
            this.languageCode = languageCode;
            return this;
        }


        /**
         * Set limit to the depart results
         *
         * @param limit maximum amount of departure to be returned
         *
         * @return updated builder instance
         */
        public Builder limitResults( final int limit ) {
            // Stored unchecked here; build() rejects values below 1.
            this.limit = limit;
            return this;
        }
    }
}
