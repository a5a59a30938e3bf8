package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.api.Updater;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeTransitDetails;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Departure object contains details for the VibeJourney start, and gives more details about it.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@JsonInclude( JsonInclude.Include.NON_DEFAULT )
@Immutable
public final class Departure implements Parcelable {
    /**
     * Parcel factory; the private Parcel constructor must read fields in the order writeToParcel
     * writes them.
     */
    public static final Creator<Departure> CREATOR = new Creator<Departure>() {
        @Override
        public Departure createFromParcel( final Parcel source ) {
            return new Departure( source );
        }


        @Override
        public Departure[] newArray( final int size ) {
            return new Departure[size];
        }
    };

    @JsonProperty( value = "id" )
    private final String id;
    @JsonProperty( value = "departurePoi" )
    private final Poi poi;
    @JsonProperty( value = "transitMode" )
    private final TransitMode transitMode;
    @JsonProperty( value = "departureTimestampPlanned" )
    @JsonSerialize( using = InstantEpochMillisSerializer.class )
    @JsonDeserialize( using = InstantDeserializer.class )
    private final Instant departureTimePlanned;
    @JsonProperty( value = "departureTimestampActual" )
    @JsonSerialize( using = InstantEpochMillisSerializer.class )
    @JsonDeserialize( using = InstantDeserializer.class )
    private final Instant departureTimeActual;
    @JsonProperty( value = "departureTimezone" )
    private final ZoneId departureTimezoneId;

    @JsonProperty( value = "transitDetails" )
    private final VibeTransitDetails transitDetails;
    @JsonProperty( value = "polyline" )
    private final String polyline;

    @JsonProperty( value = "attributes" )
    private final Map<String, String> attributes = new HashMap<>();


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
        final Departure that = (Departure) o;
        // Planned time, id, poi and polyline are dereferenced directly and so must be non-null.
        // The optional fields use Objects.equals. transitMode is an enum, so identity comparison
        // is enough.
        return departureTimePlanned.equals( that.departureTimePlanned )
               && Objects.equals( departureTimeActual, that.departureTimeActual )
               && id.equals( that.id )
               && poi.equals( that.poi )
               && transitMode == that.transitMode
               && Objects.equals( departureTimezoneId, that.departureTimezoneId )
               && Objects.equals( transitDetails, that.transitDetails )
               && polyline.equals( that.polyline )
               && attributes.equals( that.attributes );
    }

    /**
     * To provide access to the actual departure time
     *
     * @return departure timestamp
     */
    public Instant getActualDepartureTime() {
        return departureTimeActual;
    }

    public Map<String, String> getAttributes() {
        // Read-only view of the internal map, so callers cannot change a Departure through it.
        return Collections.unmodifiableMap( attributes );
    }

    /**
     * Departure time, the actual one if known, otherwise the planned one, in the system default time zone.
     *
     * @return LocalDateTime object with the departure time
     */
    public LocalDateTime getDepartureTime() {
        // Converted with the device default zone, not departureTimezoneId. Use
        // getDepartureTimezoneId() to show the time in the departure's own zone.
        return LocalDateTime.ofInstant( Defaults.orDefault( departureTimeActual, departureTimePlanned ),
                                        ZoneId.systemDefault() );
    }

    public ZoneId getDepartureTimezoneId() {
        // Never returns null: without a stored zone this falls back to the device default zone.
        if ( departureTimezoneId == null ) {
            return ZoneId.systemDefault();
        }
        return departureTimezoneId;
    }

    /**
     * Transit mode of this departure.
     *
     * @return the transit mode of the departure
     *
     * @deprecated Use {@link #getTransitMode()} instead.
     */
    @Deprecated
    public TransitMode getDepartureTransitMode() {
        return transitMode;
    }

    public String getId() {
        return id;
    }

    /**
     * To provide access to the planned departure time
     *
     * @return departure timestamp
     */
    public Instant getPlannedDepartureTime() {
        return departureTimePlanned;
    }

    /**
     * Departure location. For public transit this will be a stop, station or similar.
     *
     * @return POI object for departure location
     */
    public Poi getPoi() {
        return poi;
    }

    /**
     * The leg's geometry as a polyline.
     *
     * @return encoded polyline string
     */
    public String getPolyline() {
        return polyline;
    }

    /**
     * Optional details for public transit.
     */
    public VibeTransitDetails getTransitDetails() {
        return transitDetails;
    }

    /**
     * Transport type for the journey
     *
     * @return enum value of the journey's transit mode
     */
    public TransitMode getTransitMode() {
        return transitMode;
    }

    @Override
    public int hashCode() {
        // Same nine fields as equals; keep both in step.
        return Objects.hash( id, poi, transitMode, departureTimePlanned, departureTimeActual, departureTimezoneId,
                             transitDetails, polyline, attributes );
    }


    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // Parcel layout: id, poi, planned, actual, zone id, mode, details, polyline, attribute
        // count, then key/value pairs. The Parcel constructor depends on this exact order.
        dest.writeString( id );
        ParcelUtils.writeParcelable( dest, flags, poi );
        ParcelUtils.writeInstantValue( dest, departureTimePlanned );
        ParcelUtils.writeInstant( dest, departureTimeActual );
        // The zone is written as its id string, and an absent zone as a null string, so the reader
        // can restore null.
        dest.writeString( departureTimezoneId == null ? null : departureTimezoneId.getId() );
        ParcelUtils.writeEnum( dest, transitMode );
        ParcelUtils.writeNullableParcelable( dest, flags, transitDetails );
        dest.writeString( polyline );
        // The count goes first so the reader knows how many key/value pairs follow. Pair order
        // does not matter because they are put back into a HashMap.
        dest.writeInt( attributes.size() );
        attributes.forEach( ( key, value ) -> {
            dest.writeString( key );
            dest.writeString( value );
        } );
    }

    /**
     * Placeholder instance with non-null required fields: empty id, a POI at GeoPosition.MISSING,
     * UNKNOWN mode, EPOCH and empty polyline. With class-level NON_DEFAULT, Jackson compares
     * against such a default instance to decide which properties to omit.
     */
    private Departure() {
        this( "",
              new Poi.Builder().withCoordinates( GeoPosition.MISSING ).build(),
              TransitMode.UNKNOWN,
              Instant.EPOCH,
              null,
              null,
              null,
              "", null );
    }

    private Departure( final String uuid,
                       final Poi start,
                       final TransitMode transitMode,
                       final Instant planned,
                       final Instant actual,
                       final ZoneId timezone,
                       final VibeTransitDetails transitDetails,
                       final String shape,
                       final Map<String, String> attributes ) {
        this.id = uuid;
        this.poi = start;
        this.departureTimePlanned = planned;
        this.departureTimeActual = actual;
        this.departureTimezoneId = timezone;
        this.transitMode = transitMode;
        this.transitDetails = transitDetails;
        this.polyline = shape;
        // A null map leaves attributes empty. Entries are copied, so later changes to the caller's
        // map do not reach this instance.
        if ( attributes != null ) {
            this.attributes.putAll( attributes );
        }
    }

    private Departure( final Parcel source ) {
        final String id = source.readString();
        // Fails with NullPointerException on a null id, keeping the non-null fields that equals
        // and hashCode dereference.
        Objects.requireNonNull( id );
        this.id = id;

        final Poi poi = ParcelUtils.readParcelable( source, Poi.class );
        Objects.requireNonNull( poi );
        this.poi = poi;

        departureTimePlanned = ParcelUtils.readInstantValue( source );
        departureTimeActual = ParcelUtils.readInstant( source );

        final String timezoneId = source.readString();
        // An absent zone is restored as null, so getDepartureTimezoneId falls back to the device
        // zone again.
        departureTimezoneId = timezoneId == null ? null : ZoneId.of( timezoneId );
        transitMode = ParcelUtils.readEnum( source, TransitMode.values() );
        transitDetails = ParcelUtils.readNullableParcelable( source, VibeTransitDetails.CREATOR );

        final String polyline = source.readString();
        Objects.requireNonNull( polyline );
        this.polyline = polyline;

        // Reads exactly as many pairs as writeToParcel counted; a count of zero reads nothing.
        IntStream.range( 0, source.readInt() ).forEach( i -> {
            final String key = source.readString();
            final String value = source.readString();
            this.attributes.put( key, value );
        } );
    }

    /**
     * Departure builder
     */
    public static class Builder {
        /**
         * Defaults: empty id, UNKNOWN mode and EPOCH planned time. The planned time must be
         * replaced before build() accepts it.
         */
        private String uuid = "";
        private Poi departure;
        private TransitMode transitMode = TransitMode.UNKNOWN;
        private Instant departureTimePlanned = Instant.EPOCH;
        private Instant departureTimeActual;
        private ZoneId departureTimezoneId;
        // Must not be null
        private String polyline = "";
        private VibeTransitDetails transitDetails;
        private Map<String, String> attributes;


        /**
         * Build new departure
         *
         * @return built departure information
         */
        public Departure build() {
            // EPOCH stands for "not set". A real departure at Instant.EPOCH is therefore rejected
            // as well, for example withDepartureAt(Instant.EPOCH).
            if ( departure == null ) {
                throw new IllegalArgumentException( "Departure location must be provided" );
            }
            if ( departureTimePlanned.equals( Instant.EPOCH ) ) {
                throw new IllegalArgumentException( "Departure time must be provided" );
            }
            return new Departure( uuid, departure, transitMode, departureTimePlanned, departureTimeActual, departureTimezoneId,
                                  transitDetails, polyline,
                                  attributes );
        }


        /**
         * The polyline-encoded geometry for the departure
         *
         * @param shape polyline representation
         *
         * @return this setup with the provided shape
         */
        public Builder withShape( final String shape ) {
            this.polyline = shape;
            return this;
        }


        /**
         * Set custom attributes
         *
         * @param customAttributes custom key-value attributes
         *
         * @return updated departure builder
         */
        public Builder withCustomAttributes( final Map<String, String> customAttributes ) {
            this.attributes = c.a( customAttributes );
            return this;
        }


        /**
         * Update the planned departure time
         *
         * @param at planned departure time
         *
         * @return updated departure builder
         */
        public Builder withDepartureAt( final Instant at ) {
            this.departureTimePlanned = at;
            return this;
        }


        public Builder withDepartureAt( final Instant planned, final Instant actual ) {
            // Sets the actual time, then delegates the planned time; passing null for actual
            // leaves it unknown.
            this.departureTimeActual = actual;
            return withDepartureAt( planned );
        }


        public Builder withDepartureAt( final Instant planned, final Instant actual, final ZoneId timezoneId ) {
            this.departureTimezoneId = timezoneId;
            return withDepartureAt( planned, actual );
        }


        public Builder withDepartureAt( final ZonedDateTime zonedDateTime ) {
            // Keeps the zone and the instant. For example, 08:00 at +02:00 is stored as 06:00Z
            // with that zone. The actual time is left untouched.
            this.departureTimezoneId = zonedDateTime.getZone();
            return withDepartureAt( zonedDateTime.toInstant() );
        }


        /**
         * Update the origin location with the given place information
         * Will override any previously existing point regardless of the kind
         *
         * @param place place information to use for the origin
         *
         * @return updated origin builder
         */
        public Builder withDepartureFrom( final Poi place ) {
            this.departure = place;
            return this;
        }


        /**
         * Update the origin location with the given place information
         * Will override any previously existing point regardless of the kind
         *
         * @param builder setup and update the POI place object
         *
         * @return updated origin builder
         */
        public Builder withDepartureFromPoi( final Updater<Poi.Builder> builder ) {
            // Each call starts a fresh POI builder. The result replaces any departure location set
            // earlier, whether it was a POI or a stop.
            final Poi.Builder poiBuilder = new Poi.Builder();
            builder.update( poiBuilder );
            return withDepartureFrom( poiBuilder.build() );
        }


        /**
         * Update the origin location with the given stop information
         * Will override any previously existing point regardless of the kind
         *
         * @param builder setup and update the stop place object
         *
         * @return updated origin builder
         */
        public Builder withDepartureFromStop( final Updater<Stop.Builder> builder ) {
            final Stop.Builder stopBuilder = new Stop.Builder();
            builder.update( stopBuilder );
            return withDepartureFrom( stopBuilder.build() );
        }


        /**
         * Update the departure ID with the given identifier
         *
         * @param departureId identifier to use for the departure
         *
         * @return updated origin builder
         */
        public Builder withId( final String departureId ) {
            this.uuid = departureId;
            return this;
        }


        /**
         * Update journey departure mode for easier preferences to choose on
         *
         * @param timetableMode transit mode
         *
         * @return this departure with given mode
         */
        public Builder withTransitMode( final TransitMode timetableMode ) {
            this.transitMode = timetableMode;
            return this;
        }


        public Builder withTransitDetails( final VibeTransitDetails vibeTransitDetails ) {
            this.transitDetails = vibeTransitDetails;
            return this;
        }
    }
}
