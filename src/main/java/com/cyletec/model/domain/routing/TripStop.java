package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.JsonConverter2;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.domain.journey.VibeTransitOccupancy;
import com.cyletec.model.domain.place.GeoPosition;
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
 * A stop on an {@link TransportTrip}
 * <p>
 * Instances are immutable and the details of the stop can be retrieved via getters.
 * <p>
 * To create instances of this class use the {@link Builder}
 * <p>
 * JSON serialization: All information of this class is serialized in a JSON file. This class is
 * deserializable from JSON via the {@link JsonProperty}.
 */
@Immutable
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TripStop implements Parcelable {

    /** The index of the stop. */
    @JsonProperty(value = "stopIndex")
    private int stopIndex;

    /** The stop. */
    @JsonProperty(value = "stop")
    private final com.cyletec.model.domain.place.Stop stop;

    /** The expected time of arrival. */
    @JsonProperty(value = "arrivalTimestampPlanned")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant arrivalPlanned;

    /**
     * The actual time of arrival, it can be missing.
     */
    @JsonProperty(value = "arrivalTimestampActual")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant arrivalActual;

    /** Optional arrival timezone, if missing it's a local one - OS default. */
    @JsonProperty(value = "arrivalTimezone")
    private final ZoneId arrivalTimezone;

    /**
     * The expected platform where the passenger needs to arrive, it can be missing if actual is
     * present.
     */
    @JsonProperty(value = "arrivalPlatformPlanned")
    private final String arrivalPlatformPlanned;

    /**
     * The actual platform where the passenger needs to arrive, it can be missing if planned is
     * present.
     */
    @JsonProperty(value = "arrivalPlatformActual")
    private final String arrivalPlatformActual;

    /** The expected time of departure. */
    @JsonProperty(value = "departureTimestampPlanned")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant departurePlanned;

    /** The actual time of departure. */
    @JsonProperty(value = "departureTimestampActual")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant departureActual;

    /** Optional departure timezone, if missing it's a local one - OS default. */
    @JsonProperty(value = "departureTimezone")
    private final ZoneId departureTimezone;

    /**
     * The expected platform where the passenger needs to depart, it can be missing if actual is
     * present.
     */
    @JsonProperty(value = "departurePlatformPlanned")
    private final String departurePlatformPlanned;

    /**
     * The actual platform where the passenger needs to depart, it can be missing if planned is
     * present.
     */
    @JsonProperty(value = "departurePlatformActual")
    private final String departurePlatformActual;

    /** The first class occupancy at this stop. */
    @JsonProperty(value = "firstClassOccupancy")
    private final VibeTransitOccupancy firstClassOccupancy;

    /** The second class occupancy at this stop. */
    @JsonProperty(value = "secondClassOccupancy")
    private final VibeTransitOccupancy secondClassOccupancy;

    /** The headsign individual names of the different parts of departing vehicle. */
    @JsonProperty(value = "headsign")
    private final String headsign;

    /** The status of the stop. */
    @JsonProperty(value = "status")
    private final TripStopStatus status;

    /**
     * Android looks up this field by the name CREATOR when rebuilding a TripStop from a parcel, so
     * its name and visibility must stay as they are.
     */
    public static final Parcelable.Creator<TripStop> CREATOR = new Parcelable.Creator<>() {
        @NonNull
        @Override
        public TripStop createFromParcel(@NonNull final Parcel in) {
            return new TripStop(in);
        }

        @NonNull
        @Override
        public TripStop[] newArray(final int size) {
            return new TripStop[size];
        }
    };

    /**
     * The stop is built with GeoPosition.MISSING coordinates, both occupancies are UNKNOWN and the
     * status is UNPLANNED. All times, zones, platforms and the headsign start null, and stopIndex
     * starts at 0. This route skips the Builder's checks for a planned time and platform.
     */
    private TripStop() {
        this(new com.cyletec.model.domain.place.Stop.Builder()
                .withCoordinates(GeoPosition.MISSING).build(), null,
            null, null, null, null, null, null, null, null, null, VibeTransitOccupancy.UNKNOWN,
            VibeTransitOccupancy.UNKNOWN, null, TripStopStatus.UNPLANNED);
    }

    /**
     * There is no stop index parameter. The index is set afterwards through setStopIndex, which is
     * why stopIndex alone is not final.
     */
    private TripStop(
        @NonNull final com.cyletec.model.domain.place.Stop stop, @Nullable final Instant arrivalPlanned,
        @Nullable final Instant arrivalActual, @Nullable final ZoneId arrivalTimezone,
        @Nullable final String arrivalPlatformPlanned, @Nullable final String arrivalPlatformActual,
        @Nullable final Instant departurePlanned, @Nullable final Instant departureActual,
        @Nullable final ZoneId departureTimezone, @Nullable final String departurePlatformPlanned,
        @Nullable final String departurePlatformActual,
        @Nullable final VibeTransitOccupancy firstClassOccupancy,
        @Nullable final VibeTransitOccupancy secondClassOccupancy, @Nullable final String headsign,
        @NonNull final TripStopStatus status) {

        this.stop = stop;
        this.arrivalPlanned = arrivalPlanned;
        this.arrivalActual = arrivalActual;
        this.arrivalTimezone = arrivalTimezone;
        this.arrivalPlatformPlanned = arrivalPlatformPlanned;
        this.arrivalPlatformActual = arrivalPlatformActual;
        this.departurePlanned = departurePlanned;
        this.departureActual = departureActual;
        this.departureTimezone = departureTimezone;
        this.departurePlatformPlanned = departurePlatformPlanned;
        this.departurePlatformActual = departurePlatformActual;
        this.firstClassOccupancy = firstClassOccupancy;
        this.secondClassOccupancy = secondClassOccupancy;
        this.headsign = headsign;
        this.status = status;
    }

    /**
     * Reads must mirror writeToParcel field for field, starting with the stop index. A change on
     * one side has to be made on the other.
     */
    private TripStop(@NonNull final Parcel source) {
        stopIndex = source.readInt();
        stop = ParcelUtils.readCreatedParcelable(source, com.cyletec.model.domain.place.Stop.CREATOR);
        arrivalPlanned = ParcelUtils.readInstant(source);
        arrivalActual = ParcelUtils.readInstant(source);
        final String arrivalZone = source.readString();
        // Zones travel as their string id, with null for an absent zone. ZoneId.of rebuilds the
        // same zone from an id produced by getId.
        arrivalTimezone = arrivalZone != null ? ZoneId.of(arrivalZone) : null;
        arrivalPlatformPlanned = source.readString();
        arrivalPlatformActual = source.readString();
        departurePlanned = ParcelUtils.readInstant(source);
        departureActual = ParcelUtils.readInstant(source);
        final String departureZone = source.readString();
        departureTimezone = departureZone != null ? ZoneId.of(departureZone) : null;
        departurePlatformPlanned = source.readString();
        departurePlatformActual = source.readString();
        firstClassOccupancy = ParcelUtils.readEnumNonNull(source, VibeTransitOccupancy.values());
        secondClassOccupancy = ParcelUtils.readEnumNonNull(source, VibeTransitOccupancy.values());
        headsign = source.readString();
        status = ParcelUtils.readEnumNonNull(source, TripStopStatus.values());
    }

    /**
     * Returns the time of arrival.
     *
     * @return the time of arrival or {@code null} if not set
     */
    @Nullable
    public LocalDateTime getArrivalTime() {
        // Only the planned time decides whether there is an arrival. A stop with an actual time
        // but no planned arrival returns null here.
        if (arrivalPlanned == null) {
            return null;
        }
        // The conversion uses the device's current zone, not arrivalTimezone. An instant of 12:00
        // UTC gives 14:00 on a device at UTC+2, even if arrivalTimezone is UTC.
        return LocalDateTime.ofInstant(Defaults.orDefault(arrivalActual, arrivalPlanned),
            ZoneId.systemDefault());
    }

    /**
     * Returns the timezone to be used to display {@link #getArrivalTime()} if the device is in a
     * different timezone.
     *
     * @return the arrival zone information or {@code null} if not set
     */
    @Nullable
    public ZoneId getArrivalTimezone() {
        return arrivalTimezone;
    }

    /**
     * Returns the expected platform where the passenger arrives.
     *
     * @return the arrival platform name or {@code null} if not set
     */
    @Nullable
    public String getArrivalPlatform() {
        // This returns null whenever no planned platform is set, even if an actual one is.
        return arrivalPlatformPlanned == null ? null
            : Defaults.orDefault(arrivalPlatformActual, arrivalPlatformPlanned);
    }

    /**
     * Returns the expected platform where the passenger arrives.
     *
     * @return the platform name or {@code null} if not set
     */
    @Nullable
    public String getArrivalPlatformPlanned() {
        return arrivalPlatformPlanned;
    }

    /**
     * Returns the actual platform where the passenger arrives.
     *
     * @return the arrival platform name or {@code null} if not set
     */
    @Nullable
    public String getArrivalPlatformActual() {
        return arrivalPlatformActual;
    }

    /**
     * Returns the time of departure.
     *
     * @return the time of departure or {@code null} if not set
     */
    @Nullable
    public LocalDateTime getDepartureTime() {
        // As in getArrivalTime, only the planned departure decides whether a value is returned.
        if (departurePlanned == null) {
            return null;
        }
        // The conversion uses the device zone. departureTimezone is left to callers that want to
        // show the stop's own local time.
        return LocalDateTime.ofInstant(Defaults.orDefault(departureActual, departurePlanned),
            ZoneId.systemDefault());
    }

    /**
     * Returns the timezone to be used to display {@link #getDepartureTime()} if the device is in
     * a different timezone.
     *
     * @return the departure zone information or {@code null} if not set
     */
    @Nullable
    public ZoneId getDepartureTimezone() {
        return departureTimezone;
    }

    /**
     * Returns the expected platform where the passenger needs to depart.
     *
     * @return the departure platform name or {@code null} if not set
     */
    @Nullable
    public String getDeparturePlatform() {
        // This returns null without a planned platform, whatever the actual platform holds.
        return departurePlatformPlanned == null ? null
            : Defaults.orDefault(departurePlatformActual, departurePlatformPlanned);
    }

    /**
     * Returns the first class occupancy at this stop.
     *
     * @return the first class occupancy of the arriving train
     */
    @Nullable
    public VibeTransitOccupancy getFirstClassOccupancy() {
        return firstClassOccupancy;
    }

    /**
     * Returns the expected platform where the passenger needs to depart.
     *
     * @return the departure platform name or {@code null} if not set
     */
    @Nullable
    public String getDeparturePlatformPlanned() {
        return departurePlatformPlanned;
    }

    /**
     * Returns the actual platform where the passenger needs to depart.
     *
     * @return the departure platform name or {@code null} if not set
     */
    @Nullable
    public String getDeparturePlatformActual() {
        return departurePlatformActual;
    }

    /**
     * Returns the second class occupancy at this stop.
     *
     * @return the second class occupancy of the arriving train
     */
    @Nullable
    public VibeTransitOccupancy getSecondClassOccupancy() {
        return secondClassOccupancy;
    }

    /**
     * The headsign name which is the individual names of the different parts of the arriving train
     * that are relied on information radiators.
     *
     * @return the headsign or {@code null} if not set.
     */
    @Nullable
    public String getHeadsign() {
        return headsign;
    }

    /**
     * Returns the stop on the transport trip.
     *
     * @return the stop on the transport trip
     * @deprecated in favor of {@link TripStop#getStopLocation()}
     */
    @SuppressWarnings("dereference")
    @Deprecated(forRemoval = true)
    @NonNull
    public Stop getStop() {
        // This returns the same-package Stop type, converted from the place Stop. blockingGet
        // waits on the calling thread until the conversion yields a value or fails.
        return JsonConverter2.convert(stop, Stop.class).blockingGet();
    }

    /**
     * Returns the stop on the transport trip.
     *
     * @return the stop on the transport trip
     */
    @NonNull
    public com.cyletec.model.domain.place.Stop getStopLocation() {
        return stop;
    }

    /**
     * Returns the index of the stop.
     *
     * @return the index of the stop.
     */
    public int getStopIndex() {
        return stopIndex;
    }

    /**
     * Returns the status of the stop.
     *
     * @return the status of the stop.
     */
    @NonNull
    public TripStopStatus getStatus() {
        return status;
    }

    /**
     * This is the only way to change stopIndex after construction, so code in this package can
     * change an existing instance. Builder.build calls it right after creating the stop.
     */
    static void setStopIndex(@NonNull final TripStop tripStop, final int index) {
        tripStop.stopIndex = index;
    }

    /**
     * Returns the time of departure.
     *
     * @return the time of departure or {@code null} if not set
     */
    @Nullable
    public Instant getDeparturePlanned() {
        return departurePlanned;
    }

    /**
     * Returns the actual time of departure.
     *
     * @return the actual time of departure or {@code null} if not set
     */
    @Nullable
    public Instant getDepartureActual() {
        return departureActual;
    }

    /**
     * Returns the time of arrival.
     *
     * @return the time of arrival or {@code null} if not set
     */
    @Nullable
    public Instant getArrivalPlanned() {
        return arrivalPlanned;
    }

    /**
     * Returns the actual time of arrival.
     *
     * @return the actual time of arrival or {@code null} if not set
     */
    @Nullable
    public Instant getArrivalActual() {
        return arrivalActual;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TripStop other = (TripStop) o;
        // stopIndex is left out, so two stops that differ only in index are equal. Enum fields are
        // compared by identity.
        return stop.equals(other.stop) && Objects.equals(arrivalPlanned, other.arrivalPlanned)
            && Objects.equals(arrivalActual, other.arrivalActual)
            && Objects.equals(arrivalTimezone, other.arrivalTimezone)
            && Objects.equals(arrivalPlatformPlanned, other.arrivalPlatformPlanned)
            && Objects.equals(arrivalPlatformActual, other.arrivalPlatformActual)
            && Objects.equals(departurePlanned, other.departurePlanned)
            && Objects.equals(departureActual, other.departureActual)
            && Objects.equals(departureTimezone, other.departureTimezone)
            && Objects.equals(departurePlatformPlanned, other.departurePlatformPlanned)
            && Objects.equals(departurePlatformActual, other.departurePlatformActual)
            && firstClassOccupancy == other.firstClassOccupancy
            && secondClassOccupancy == other.secondClassOccupancy
            && Objects.equals(headsign, other.headsign)
            && status == other.status;
    }

    @Override
    public int hashCode() {
        // This hashes the same fields as equals, also without stopIndex, so equal stops always
        // share a hash code.
        return Objects.hash(stop, arrivalPlanned, arrivalActual, arrivalTimezone,
            arrivalPlatformPlanned, arrivalPlatformActual, departurePlanned, departureActual,
            departureTimezone, departurePlatformPlanned, departurePlatformActual,
            firstClassOccupancy, secondClassOccupancy, headsign, status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The stop index is written first. The writing order here fixes the layout that the Parcel
        // constructor reads.
        dest.writeInt(stopIndex);
        ParcelUtils.writeParcelable(dest, flags, stop);
        ParcelUtils.writeInstant(dest, arrivalPlanned);
        ParcelUtils.writeInstant(dest, arrivalActual);
        // This writes the zone id, or null for a missing zone, which the reader turns back into a
        // null zone.
        dest.writeString(arrivalTimezone != null ? arrivalTimezone.getId() : null);
        dest.writeString(arrivalPlatformPlanned);
        dest.writeString(arrivalPlatformActual);
        ParcelUtils.writeInstant(dest, departurePlanned);
        ParcelUtils.writeInstant(dest, departureActual);
        dest.writeString(departureTimezone != null ? departureTimezone.getId() : null);
        dest.writeString(departurePlatformPlanned);
        dest.writeString(departurePlatformActual);
        ParcelUtils.writeEnumValue(dest, firstClassOccupancy);
        ParcelUtils.writeEnumValue(dest, secondClassOccupancy);
        dest.writeString(headsign);
        ParcelUtils.writeEnumValue(dest, status);
    }

    /**
     * The builder of {@link TripStop} instances.
     *
     * @see TripStop
     */
    public static class Builder {
        private final com.cyletec.model.domain.place.Stop stop;
        private int stopIndex;
        private Instant arrivalPlanned;
        private Instant arrivalActual;
        private ZoneId arrivalTimezoneId;
        private String plannedArrivalPlatform;
        private String actualArrivalPlatform;
        private Instant departurePlanned;
        private Instant departureActual;
        private ZoneId departureTimezoneId;
        private String plannedDeparturePlatform;
        private String actualDeparturePlatform;
        /**
         * Occupancies and status start as UNKNOWN and UNPLANNED rather than null, and keep those
         * values unless a setter replaces them.
         */
        private VibeTransitOccupancy firstClassOccupancy = VibeTransitOccupancy.UNKNOWN;
        private VibeTransitOccupancy secondClassOccupancy = VibeTransitOccupancy.UNKNOWN;
        private String headSign;
        private TripStopStatus status = TripStopStatus.UNPLANNED;

        /**
         * Constructor.
         *
         * @param stop the stop.
         */
        public Builder(
            @NonNull final com.cyletec.model.domain.place.Stop stop) {

            // The stop is fixed here and cannot be replaced through this builder.
            this.stop = stop;
        }

        /**
         * Defines the index of the stop.
         *
         * @param index the stop index.
         * @return this builder to allow for fluent chaining
         */
        @SuppressWarnings("hiding")
        @NonNull
        public Builder withIndex(final int index) {
            this.stopIndex = index;
            return this;
        }

        /**
         * Defines the time of arrival.
         *
         * @param time the time of arrival
         * @return this builder to allow for fluent chaining
         * @see #arrivingTo(String, String)
         */
        @NonNull
        public Builder withArrivalAt(@NonNull final Instant time) {
            // This sets only the planned time. An actual time or zone from an earlier call stays
            // in place.
            this.arrivalPlanned = time;
            return this;
        }

        /**
         * Defines the time of departure.
         *
         * @param time the time of departure
         * @return this builder to allow for fluent chaining
         * @see #withDepartureAt(Instant, Instant)
         */
        @NonNull
        public Builder withDepartureAt(@NonNull final Instant time) {
            this.departurePlanned = time;
            return this;
        }

        /**
         * Defines first and/or second class occupancy.
         *
         * @param firstClassOccupancy  the first class occupancy
         * @param secondClassOccupancy the second class occupancy
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withOccupancy(
            @NonNull final VibeTransitOccupancy firstClassOccupancy,
            @NonNull final VibeTransitOccupancy secondClassOccupancy) {

            this.firstClassOccupancy = firstClassOccupancy;
            this.secondClassOccupancy = secondClassOccupancy;
            return this;
        }

        /**
         * Defines the arrival platform on the transport trip.
         *
         * @param plannedPlatform the planned arrival platform
         * @return this builder to allow for fluent chaining
         * @see #withArrivalAt(Instant)
         */
        @NonNull
        public Builder arrivingTo(@NonNull final String plannedPlatform) {
            // Passing null as the actual platform clears any actual arrival platform set earlier.
            return arrivingTo(plannedPlatform, null);
        }

        /**
         * Defines the departure platform on the transport trip.
         *
         * @param plannedPlatform the planned departure platform
         * @return this builder to allow for fluent chaining
         * @see #withDepartureAt(Instant)
         */
        @NonNull
        public Builder departingFrom(@NonNull final String plannedPlatform) {
            // Passing null as the actual platform clears any actual departure platform set
            // earlier.
            return departingFrom(plannedPlatform, null);
        }

        /**
         * Defines the arrival platform on the transport trip.
         *
         * @param plannedPlatform the planned arrival platform
         * @param actualPlatform  the actual arrival platform
         * @return this builder to allow for fluent chaining
         * @see #withArrivalAt(Instant)
         */
        @NonNull
        public Builder arrivingTo(@NonNull final String plannedPlatform,
            @Nullable final String actualPlatform) {

            this.plannedArrivalPlatform = plannedPlatform;
            this.actualArrivalPlatform = actualPlatform;
            return this;
        }

        /**
         * Defines the departure platform on the transport trip.
         *
         * @param plannedPlatform the planned departure platform
         * @param actualPlatform  the actual departure platform
         * @return this builder to allow for fluent chaining
         * @see #withDepartureAt(Instant)
         */
        @NonNull
        public Builder departingFrom(@NonNull final String plannedPlatform,
            @Nullable final String actualPlatform) {

            this.plannedDeparturePlatform = plannedPlatform;
            this.actualDeparturePlatform = actualPlatform;
            return this;
        }

        /**
         * Defines the time of arrival together with its timezone.
         *
         * @param time the time of arrival
         * @return this builder to allow for fluent chaining
         * @see #arrivingTo(String, String)
         */
        @NonNull
        public Builder withArrivalAt(@NonNull final ZonedDateTime time) {
            // The zone is taken from the value before delegating. The instant keeps the same
            // moment whatever the zone is.
            this.arrivalTimezoneId = time.getZone();
            return withArrivalAt(time.toInstant());
        }

        /**
         * Defines the time of departure together with its timezone.
         *
         * @param time the time of departure
         * @return this builder to allow for fluent chaining
         * @see #withDepartureAt(Instant, Instant)
         */
        @NonNull
        public Builder withDepartureAt(@NonNull final ZonedDateTime time) {
            this.departureTimezoneId = time.getZone();
            return withDepartureAt(time.toInstant());
        }

        /**
         * Defines the planned and actual time of arrival.
         *
         * @param planned the planned arrival time
         * @param actual  the actual arrival time
         * @return this builder to allow for fluent chaining
         * @see #withArrivalAt(Instant)
         */
        @NonNull
        public Builder withArrivalAt(@NonNull final Instant planned,
            @Nullable final Instant actual) {

            // A null actual clears any earlier actual arrival. The planned time then goes to the
            // one-argument overload, which leaves the zone untouched.
            this.arrivalActual = actual;
            return withArrivalAt(planned);
        }

        /**
         * Defines the time of departure.
         *
         * @param planned the planned departure time
         * @param actual  the actual departure time
         * @return this builder to allow for fluent chaining
         * @see #withDepartureAt(Instant)
         */
        @NonNull
        public Builder withDepartureAt(@NonNull final Instant planned,
            @Nullable final Instant actual) {

            // A null actual clears any earlier actual departure before the planned time is set.
            this.departureActual = actual;
            return withDepartureAt(planned);
        }

        /**
         * Defines the planned and actual time of arrival and the arrival timezone.
         *
         * @param planned           the planned arrival time
         * @param actual            the actual arrival time
         * @param arrivalTimezoneId the id of the arrival timezone
         * @return this builder to allow for fluent chaining
         * @see #withArrivalAt(Instant)
         */
        @NonNull
        public Builder withArrivalAt(@NonNull final Instant planned,
            @Nullable final Instant actual, @Nullable final ZoneId arrivalTimezoneId) {

            // The zone is set first, so a null zone clears one set earlier. The call chain then
            // ends in withArrivalAt(Instant) setting the planned time.
            this.arrivalTimezoneId = arrivalTimezoneId;
            return withArrivalAt(planned, actual);
        }

        /**
         * Defines the time of departure.
         *
         * @param planned         the planned departure time
         * @param actual          the actual departure time
         * @param departureZoneId the id of the departure timezone
         * @return this builder to allow for fluent chaining
         * @see #withDepartureAt(Instant)
         */
        @NonNull
        public Builder withDepartureAt(@NonNull final Instant planned,
            @Nullable final Instant actual, @Nullable final ZoneId departureZoneId) {
            // A null zone clears a departure zone set earlier, before the planned and actual times
            // are stored.
            this.departureTimezoneId = departureZoneId;
            return withDepartureAt(planned, actual);
        }

        /**
         * Defines the headsign of the stop on the transport trip.
         *
         * @param headSign the headsign of the next train.
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withHeadSign(@Nullable final String headSign) {
            this.headSign = headSign;
            return this;
        }

        /**
         * Defines the status of the stop on the transport trip.
         *
         * @param status the status of the stop.
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withStatus(@NonNull final TripStopStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Builds a {@link TripStop} instance.
         *
         * @return {@link TripStop} instance.
         */
        @NonNull
        public TripStop build() {
            // At least one planned time is required, and actual times alone do not count. An
            // arrival-only or departure-only stop passes.
            if ((arrivalPlanned == null) && (departurePlanned == null)) {
                throw new IllegalArgumentException("Valid trip stop must have either a departure "
                    + "and/or an arrival time");
            }
            // A planned platform is needed on at least one side, but not on the same side as the
            // time. A planned arrival time with only a planned departure platform is accepted.
            if ((plannedArrivalPlatform == null) && (plannedDeparturePlatform == null)) {
                throw new IllegalArgumentException("Valid trip stop must have either a departure "
                    + "and/or an arrival platform");
            }
            final TripStop tripStop = new TripStop(stop, arrivalPlanned, arrivalActual,
                arrivalTimezoneId, plannedArrivalPlatform, actualArrivalPlatform, departurePlanned,
                departureActual, departureTimezoneId, plannedDeparturePlatform,
                actualDeparturePlatform, firstClassOccupancy, secondClassOccupancy, headSign,
                status);
            // The constructor has no index parameter, so the index is applied here. Without this
            // call every built stop would have index 0.
            TripStop.setStopIndex(tripStop, stopIndex);
            return tripStop;
        }
    }
}
