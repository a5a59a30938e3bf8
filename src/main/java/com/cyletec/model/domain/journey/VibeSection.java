package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.api.Updater;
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
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Value object describing a section of the journey
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class VibeSection implements Parcelable {
    /**
     * Defines the place where user starts to travel
     */
    @JsonProperty("departurePoi")
    private final Poi departurePoi;
    /**
     * Scheduled departure time as {@link Instant} timestamp
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonProperty("departureTimestampPlanned")
    private final Instant departurePlanned;
    /**
     * Real departure time as {@link Instant} timestamp
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonProperty("departureTimestampActual")
    private final Instant departureActual;
    /**
     * Zone id for departure time
     */
    @JsonProperty("departureTimezone")
    private final ZoneId departureTimezone;
    /**
     * Scheduled departure platform. When available this property represents a section platform. If
     * null no departure platform information is available for the section
     */
    @JsonProperty("departurePlatformPlanned")
    private final String departurePlatformPlanned;
    /**
     * Actual departure platform. When provided only this property represents a section platform.
     * {@link #getDeparturePlatformPlanned()} should be checked to see if the departure platform
     * information is available at all
     */
    @JsonProperty("departurePlatformActual")
    private final String departurePlatformActual;
    /**
     * Defines the place where user stops to travel
     */
    @JsonProperty("arrivalPoi")
    private final Poi arrivalPoi;
    /**
     * Scheduled arrival time as {@link Instant} timestamp
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonProperty("arrivalTimestampPlanned")
    private final Instant arrivalPlanned;
    /**
     * Real arrival time as {@link Instant} timestamp
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonProperty("arrivalTimestampActual")
    private final Instant arrivalActual;
    /**
     * Zone id for arrival time
     */
    @JsonProperty("arrivalTimezone")
    private final ZoneId arrivalTimezone;
    /**
     * Scheduled arrival platform. When available this property represents a section platform. If
     * null no arrival platform information is available for the section
     */
    @JsonProperty("arrivalPlatformPlanned")
    private final String arrivalPlatformPlanned;
    /**
     * Actual arrival platform. When provided only this property represents a section platform.
     * {@link #getArrivalPlatformPlanned()} should be checked to see if the arrival platform
     * information is available at all
     */
    @JsonProperty("arrivalPlatformActual")
    private final String arrivalPlatformActual;

    /**
     * Default state used for JSON deserialization. Both places get a POI at GeoPosition.MISSING
     * and both planned times get Instant.EPOCH, so a property absent from the input keeps that
     * value rather than null. Everything else stays null. This path skips Builder.build(), so a
     * deserialized section can still hold the EPOCH times that build() rejects.
     */
    private VibeSection() {
        this(new Poi.Builder().withCoordinates(GeoPosition.MISSING)
                              .build(),
            Instant.EPOCH,
            null,
            null,
            null,
            null,
            new Poi.Builder().withCoordinates(GeoPosition.MISSING)
                             .build(),
            Instant.EPOCH,
            null,
            null,
            null,
            null);
    }

    /**
     * @param departurePoi                 departure place
     * @param departurePlanned             scheduled departure timestamp
     * @param departureActual              actual departure timestamp
     * @param departureTimezone            departure time zone id
     * @param departurePlatformPlanned     scheduled departure platform
     * @param departurePlatformActual      actual departure platform
     * @param arrivalPoi                   arrival place
     * @param arrivalPlanned               scheduled arrival timestamp
     * @param arrivalActual                actual arrival timestamp
     * @param arrivalTimezone              arrival time zone id
     * @param arrivalPlatformPlanned       scheduled arrival platform
     * @param arrivalPlatformActual        actual arrival platform
     */
    private VibeSection(Poi departurePoi,
                        Instant departurePlanned,
                        Instant departureActual,
                        ZoneId departureTimezone,
                        String departurePlatformPlanned,
                        String departurePlatformActual,
                        Poi arrivalPoi,
                        Instant arrivalPlanned,
                        Instant arrivalActual,
                        ZoneId arrivalTimezone,
                        String arrivalPlatformPlanned,
                        String arrivalPlatformActual) {
        // No checks are made here. The required-field rules live only in Builder.build(), so every
        // other caller must pass the two places and the two planned times itself.
        this.departurePoi = departurePoi;
        this.departurePlanned = departurePlanned;
        this.departureActual = departureActual;
        this.departureTimezone = departureTimezone;
        this.departurePlatformPlanned = departurePlatformPlanned;
        this.departurePlatformActual = departurePlatformActual;
        this.arrivalPoi = arrivalPoi;
        this.arrivalPlanned = arrivalPlanned;
        this.arrivalActual = arrivalActual;
        this.arrivalTimezone = arrivalTimezone;
        this.arrivalPlatformPlanned = arrivalPlatformPlanned;
        this.arrivalPlatformActual = arrivalPlatformActual;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with no tags. A change to
     * either method must be made to both. Both POIs must be present, or requireNonNull throws
     * NullPointerException.
     */
    private VibeSection(Parcel in) {
        this.departurePoi = Objects.requireNonNull(ParcelUtils.readParcelable(in, Poi.class));
        // Planned times use the Value variant and actual times the plain variant, matching the
        // write calls. Each read must stay paired with its writer.
        this.departurePlanned = ParcelUtils.readInstantValue(in);
        this.departureActual = ParcelUtils.readInstant(in);
        // The zone travels as its id string, with null for "no zone". ZoneId.of throws
        // DateTimeException for an id this runtime does not know.
        var depTz = in.readString();
        this.departureTimezone = depTz == null ? null : ZoneId.of(depTz);
        this.departurePlatformPlanned = in.readString();
        this.departurePlatformActual = in.readString();
        this.arrivalPoi = Objects.requireNonNull(ParcelUtils.readParcelable(in, Poi.class));
        this.arrivalPlanned = ParcelUtils.readInstantValue(in);
        this.arrivalActual = ParcelUtils.readInstant(in);
        var arrTz = in.readString();
        this.arrivalTimezone = arrTz == null ? null : ZoneId.of(arrTz);
        this.arrivalPlatformPlanned = in.readString();
        this.arrivalPlatformActual = in.readString();
    }

    /**
     * Returns planned departure time as {@link Instant}
     *
     * @return departure time
     */
    public Instant getPlannedDeparture() {
        return departurePlanned;
    }

    /**
     * Returns departure time as {@link LocalDateTime} in the system default time zone. The actual
     * departure time is used when known, otherwise the planned one
     *
     * @return departure time
     */
    public LocalDateTime getDepartureTime() {
        // The result is in the device's default zone, not departureTimezone. For example, a
        // departure instant of 10:00 UTC reads as 12:00 on a device set to UTC+2, whatever zone
        // the section carries.
        return LocalDateTime.ofInstant(Defaults.orDefault(departureActual, departurePlanned),
                                       ZoneId.systemDefault());
    }

    /**
     * Returns departure time zone id as {@link ZoneId}
     *
     * @return departure time zone id
     */
    public ZoneId getDepartureTimezoneId() {
        return departureTimezone;
    }

    /**
     * Returns actual departure time as {@link Instant}
     *
     * @return departure time
     */
    public Instant getActualDeparture() {
        return departureActual;
    }

    /**
     * Returns departure PoI data as {@link Poi}
     *
     * @return departure section data
     */
    public Poi getDeparturePoi() {
        return departurePoi;
    }

    /**
     * Returns planned arrival time as {@link Instant}
     *
     * @return arrival time
     */
    public Instant getPlannedArrival() {
        return arrivalPlanned;
    }

    /**
     * Returns arrival time as {@link LocalDateTime} in the system default time zone. The actual
     * arrival time is used when known, otherwise the planned one. Use {@link
     * #getArrivalTimezoneId()} to get the time zone of the arrival
     *
     * @return arrival time
     * @see ZoneId
     */
    public LocalDateTime getArrivalTime() {
        // Like getDepartureTime(), this uses the device's default zone and not arrivalTimezone.
        return LocalDateTime.ofInstant(Defaults.orDefault(arrivalActual, arrivalPlanned),
                                       ZoneId.systemDefault());
    }

    /**
     * Returns arrival time zone id as {@link ZoneId}
     *
     * @return arrival time zone id
     */
    public ZoneId getArrivalTimezoneId() {
        return arrivalTimezone;
    }

    /**
     * Returns actual arrival time as {@link Instant}
     *
     * @return arrival time
     */
    public Instant getActualArrival() {
        return arrivalActual;
    }

    /**
     * Returns arrival PoI data as {@link Poi}
     *
     * @return arrival section data
     */
    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    /**
     * Returns departure platform. This method returns the actual departure platform when it is
     * available. If the actual platform isn't available the result is the same as {@link
     * #getDeparturePlatformPlanned()}. If platform info is not provided for the section, this method
     * returns null
     *
     * @return section departure platform number
     */
    public String getDeparturePlatform() {
        // The planned platform gates the result. Planned "3" with actual "5" gives "5". Planned
        // "3" with no actual gives "3". No planned platform gives null, even when an actual one
        // such as "5" is set.
        return departurePlatformPlanned == null ? null : Defaults.orDefault(departurePlatformActual,
                                                                            departurePlatformPlanned);
    }

    /**
     * Returns actual departure platform if available
     *
     * @return section departure platform number
     * @see #getDeparturePlatform()
     */
    public String getDeparturePlatformActual() {
        return departurePlatformActual;
    }

    /**
     * Returns scheduled departure platform number if available
     *
     * @return section departure platform number
     * @see #getDeparturePlatform()
     */
    public String getDeparturePlatformPlanned() {
        return departurePlatformPlanned;
    }

    /**
     * Returns arrival platform. This method returns the actual arrival platform when it is
     * available. If the actual platform isn't available the result is the same as {@link
     * #getArrivalPlatformPlanned()}. If platform info is not provided for the section, this method
     * returns null
     *
     * @return section arrival platform number
     */
    public String getArrivalPlatform() {
        // Same gating as getDeparturePlatform(): with no planned arrival platform the result is
        // null, whatever the actual one holds.
        return arrivalPlatformPlanned == null ? null : Defaults.orDefault(arrivalPlatformActual,
                                                                          arrivalPlatformPlanned);
    }

    /**
     * Returns actual arrival platform if available
     *
     * @return section arrival platform number
     * @see #getArrivalPlatform()
     */
    public String getArrivalPlatformActual() {
        return arrivalPlatformActual;
    }

    /**
     * Returns scheduled arrival platform number if available
     *
     * @return section arrival platform number
     * @see #getArrivalPlatform()
     */
    public String getArrivalPlatformPlanned() {
        return arrivalPlatformPlanned;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof VibeSection)) return false;
        final VibeSection that = (VibeSection) o;
        // The planned times and both POIs are compared with equals() directly, so they are
        // expected to be non-null. The other fields may be null. equals and hashCode cover the
        // same twelve fields and must change together.
        return this.departurePlanned.equals(that.departurePlanned) &&
               this.arrivalPlanned.equals(that.arrivalPlanned) &&
               this.departurePoi.equals(that.departurePoi) &&
               Objects.equals(this.departureActual, that.departureActual) &&
               Objects.equals(this.departureTimezone, that.departureTimezone) &&
               Objects.equals(this.departurePlatformPlanned,
                              that.departurePlatformPlanned) &&
               Objects.equals(this.departurePlatformActual,
                              that.departurePlatformActual) &&
               this.arrivalPoi.equals(that.arrivalPoi) &&
               Objects.equals(this.arrivalActual, that.arrivalActual) &&
               Objects.equals(this.arrivalTimezone, that.arrivalTimezone) &&
               Objects.equals(this.arrivalPlatformPlanned, that.arrivalPlatformPlanned) &&
               Objects.equals(this.arrivalPlatformActual, that.arrivalPlatformActual);
    }

    @Override
    public int hashCode() {
        // Must hash exactly the fields equals() compares, so equal sections give equal hashes.
        return Objects.hash(this.departurePoi,
                            this.departurePlanned,
                            this.departureActual,
                            this.departureTimezone,
                            this.departurePlatformPlanned,
                            this.departurePlatformActual,
                            this.arrivalPoi,
                            this.arrivalPlanned,
                            this.arrivalActual,
                            this.arrivalTimezone,
                            this.arrivalPlatformPlanned,
                            this.arrivalPlatformActual);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the same order the Parcel constructor reads them. Reordering or adding
        // a field here without the same change there shifts every later read.
        ParcelUtils.writeParcelable(dest, flags, this.departurePoi);
        ParcelUtils.writeInstantValue(dest, this.departurePlanned);
        ParcelUtils.writeInstant(dest, this.departureActual);
        // The zone is stored by id so that a missing zone can travel as null. The reader turns
        // null back into null.
        dest.writeString(this.departureTimezone == null ? null : this.departureTimezone.getId());
        dest.writeString(this.departurePlatformPlanned);
        dest.writeString(this.departurePlatformActual);
        ParcelUtils.writeParcelable(dest, flags, this.arrivalPoi);
        ParcelUtils.writeInstantValue(dest, this.arrivalPlanned);
        ParcelUtils.writeInstant(dest, this.arrivalActual);
        dest.writeString(this.arrivalTimezone == null ? null : this.arrivalTimezone.getId());
        dest.writeString(this.arrivalPlatformPlanned);
        dest.writeString(this.arrivalPlatformActual);
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field to rebuild instances
     * from a Parcel.
     */
    public static final Creator<VibeSection> CREATOR = new Creator<>() {
        @Override
        public VibeSection createFromParcel(Parcel in) {
            return new VibeSection(in);
        }

        @Override
        public VibeSection[] newArray(int size) {
            return new VibeSection[size];
        }
    };

    /**
     * Provides a builder for section details
     */

    public static class Builder {
        /**
         * The places start as null. Together with the EPOCH planned times below, they are what
         * build() checks for. Actual times, zones and platforms are optional and may stay null.
         */
        private Poi departure;
        private Poi arrival;
        /**
         * Instant.EPOCH marks "not set". build() rejects it, so a section whose real planned time
         * is exactly the epoch cannot be built.
         */
        private Instant departurePlanned = Instant.EPOCH;
        private Instant arrivalPlanned = Instant.EPOCH;
        private Instant departureActual;
        private Instant arrivalActual;
        private ZoneId departureTimezoneId;
        private ZoneId arrivalTimezoneId;
        private String plannedDeparturePlatform;
        private String plannedArrivalPlatform;
        private String actualDeparturePlatform;
        private String actualArrivalPlatform;

        /**
         * Sets departure place to {@code departure}
         *
         * @param departure departure place
         * @return builder
         */
        public Builder withDepartureFrom(Poi departure) {
            this.departure = departure;
            return this;
        }

        /**
         * Sets departure place
         *
         * @param updater updater for departure place
         * @return builder
         */
        public Builder withDepartureFromPoi(Updater<Poi.Builder> updater) {
            // A fresh Poi.Builder is handed to the updater and built at once. Any departure set
            // earlier is replaced.
            final Poi.Builder b = new Poi.Builder();
            updater.update(b);
            return withDepartureFrom(b.build());
        }

        /**
         * Sets departure place to a public transport stop
         *
         * @param updater updater for departure stop
         * @return builder
         */
        public Builder withDepartureFromStop(Updater<Stop.Builder> updater) {
            // The built Stop is stored as the departure Poi through withDepartureFrom(Poi).
            final Stop.Builder b = new Stop.Builder();
            updater.update(b);
            return withDepartureFrom(b.build());
        }

        /**
         * Sets arrival place to {@code arrival}
         *
         * @param arrival arrival place
         * @return builder
         */
        public Builder withArrivalTo(Poi arrival) {
            this.arrival = arrival;
            return this;
        }

        /**
         * Sets arrival place
         *
         * @param updater updater for arrival place
         * @return builder
         */
        public Builder withArrivalToPoi(Updater<Poi.Builder> updater) {
            final Poi.Builder b = new Poi.Builder();
            updater.update(b);
            return withArrivalTo(b.build());
        }

        /**
         * Sets arrival place to a public transport stop
         *
         * @param updater updater for arrival place
         * @return builder
         */
        public Builder withArrivalToStop(Updater<Stop.Builder> updater) {
            final Stop.Builder b = new Stop.Builder();
            updater.update(b);
            return withArrivalTo(b.build());
        }

        /**
         * Sets departure time to scheduled {@code departurePlanned}
         *
         * @param departurePlanned scheduled departure timestamp
         * @return builder
         */
        public Builder withDepartureAt(Instant departurePlanned) {
            this.departurePlanned = departurePlanned;
            return this;
        }

        /**
         * Sets departure time
         *
         * @param departurePlanned scheduled departure timestamp
         * @param departureActual  actual departure timestamp
         * @return builder
         */
        public Builder withDepartureAt(Instant departurePlanned,
                                       Instant departureActual) {
            // The actual time is assigned as given, so passing null clears an actual time set
            // earlier.
            this.departureActual = departureActual;
            return withDepartureAt(departurePlanned);
        }

        /**
         * Sets departure time zone from {@code departureTimezone}
         *
         * @param departureTimezone departure time as zoned date time
         * @return builder
         */
        public Builder withDepartureAt(ZonedDateTime departureTimezone) {
            // Takes the zone and the planned instant from one value and leaves the actual time
            // unchanged. For example, 10:00 in a UTC+2 zone stores the planned instant 08:00 UTC
            // plus that zone.
            this.departureTimezoneId = departureTimezone.getZone();
            return withDepartureAt(departureTimezone.toInstant());
        }

        /**
         * Sets departure time and zone offset
         *
         * @param departurePlanned  scheduled departure timestamp
         * @param departureActual   actual departure timestamp
         * @param departureTimezone departure time zone
         * @return builder
         */
        public Builder withDepartureAt(Instant departurePlanned,
                                       Instant departureActual,
                                       ZoneId departureTimezone) {
            // The zone is overwritten even when null, which clears one set by an earlier call.
            this.departureTimezoneId = departureTimezone;
            return withDepartureAt(departurePlanned, departureActual);
        }

        /**
         * Sets arrival time to scheduled {@code arrivalPlanned}
         *
         * @param arrivalPlanned scheduled arrival timestamp
         * @return builder
         */
        public Builder withArrivalAt(Instant arrivalPlanned) {
            this.arrivalPlanned = arrivalPlanned;
            return this;
        }

        /**
         * Sets arrival time
         *
         * @param arrivalPlanned scheduled arrival timestamp
         * @param arrivalActual  actual arrival timestamp
         * @return builder
         */
        public Builder withArrivalAt(Instant arrivalPlanned,
                                     Instant arrivalActual) {
            this.arrivalActual = arrivalActual;
            return withArrivalAt(arrivalPlanned);
        }

        /**
         * Sets arrival time and zone offset
         *
         * @param arrivalPlanned  scheduled arrival timestamp
         * @param arrivalActual   actual arrival timestamp
         * @param arrivalTimezone arrival time zone
         * @return builder
         */
        public Builder withArrivalAt(Instant arrivalPlanned,
                                     Instant arrivalActual,
                                     ZoneId arrivalTimezone) {
            this.arrivalTimezoneId = arrivalTimezone;
            return withArrivalAt(arrivalPlanned, arrivalActual);
        }

        /**
         * Sets arrival end-time and zone offset from {@code arrivalTimezone}
         *
         * @param arrivalTimezone arrival time as zoned date time
         * @return builder
         */
        public Builder withArrivalAt(ZonedDateTime arrivalTimezone) {
            // Like the departure variant, this sets the zone and the planned instant but leaves
            // the actual arrival time unchanged.
            this.arrivalTimezoneId = arrivalTimezone.getZone();
            return withArrivalAt(arrivalTimezone.toInstant());
        }

        /**
         * Sets planned departure platform
         *
         * @param departure planned departure platform
         * @return builder
         */
        public Builder departingFrom(String departure) {
            // The one-argument form also resets the actual departure platform to null.
            return departingFrom(departure, null);
        }

        /**
         * Sets departure platforms
         *
         * @param departurePlanned scheduled departure platform
         * @param departureActual  actual departure platform
         * @return builder
         */
        public Builder departingFrom(String departurePlanned,
                                     String departureActual) {
            this.plannedDeparturePlatform = departurePlanned;
            this.actualDeparturePlatform = departureActual;
            return this;
        }

        /**
         * Sets planned arrival platform
         *
         * @param arrival planned arrival platform
         * @return builder
         */
        public Builder arrivingTo(String arrival) {
            // The one-argument form also resets the actual arrival platform to null.
            return arrivingTo(arrival, null);
        }

        /**
         * Sets arrival platforms
         *
         * @param arrivalPlanned scheduled arrival platform
         * @param arrivalActual  actual arrival platform
         * @return builder
         */
        public Builder arrivingTo(String arrivalPlanned,
                                  String arrivalActual) {
            this.plannedArrivalPlatform = arrivalPlanned;
            this.actualArrivalPlatform = arrivalActual;
            return this;
        }

        /**
         * Returns section details made of parameters provided fo builder
         *
         * @return section details
         * @throws IllegalArgumentException if {@code departure}, {@code arrival}, {@code
         *                                  departurePlanned} or {@code arrivalPlanned} are not
         *                                  set/initialized
         */
        public VibeSection build() {
            if (departure == null || arrival == null) {
                throw new IllegalArgumentException(
                    "Departure and arrival places must both be provided");
            }

            // The planned times are compared with the EPOCH "not set" marker. A planned time set
            // to null instead would make equals() throw NullPointerException here.
            if (departurePlanned.equals(Instant.EPOCH) || arrivalPlanned.equals(Instant.EPOCH)) {
                throw new IllegalArgumentException(
                    "Departure and arrival times must both be provided");
            }

            return new VibeSection(this.departure,
                                   this.departurePlanned,
                                   this.departureActual,
                                   this.departureTimezoneId,
                                   this.plannedDeparturePlatform,
                                   this.actualDeparturePlatform,
                                   this.arrival,
                                   this.arrivalPlanned,
                                   this.arrivalActual,
                                   this.arrivalTimezoneId,
                                   this.plannedArrivalPlatform,
                                   this.actualArrivalPlatform);
        }
    }
}
