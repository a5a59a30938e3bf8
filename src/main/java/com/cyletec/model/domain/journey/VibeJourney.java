/*
 * An immutable journey value holding departure and arrival places, planned and actual instants
 * with optional zones, frequency info, an intermodal flag, ordered legs, fares and string
 * attributes. It is read from and written to JSON through Jackson and passed between Android
 * components as a Parcelable. The Builder collects values and, in build, fills missing places and
 * planned times from the first and last legs, or makes a single leg from the journey's own values
 * when no legs are given. Getters return unmodifiable views of the collections and resolve the
 * effective times and zones used by equals and hashCode. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR links the two.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.Identifiable;
import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ObjectFallbacks;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Represents one journey definition, consisting of at least one leg, with departure and arrival
 * points and times of the overall journey.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class VibeJourney implements Identifiable, Parcelable {

    /**
     * Compared with id.equals in equals, so it is expected to be non-null; the builder and the
     * no-arg constructor both default it to the empty string.
     */
    @JsonProperty("id")
    private final String id;

    @JsonProperty("departurePoi")
    private final Poi departurePoi;

    /**
     * The Builder treats Instant.EPOCH as "not provided" for this time and fills it from the legs;
     * in JSON it is written as epoch milliseconds.
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonProperty("departureTimestampPlanned")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant departureTimePlanned;

    /**
     * May be null when no actual time is known; it takes part in equals and hashCode only through
     * the effective time returned by getDepartureTime.
     */
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonProperty("departureTimestampActual")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant departureTimeActual;

    /**
     * May be null; getDepartureTimezoneId then returns the system default zone, so equality treats
     * a null zone and an explicit system default zone the same.
     */
    @JsonProperty("departureTimezone")
    private final ZoneId departureTimezoneId;

    @JsonProperty("arrivalPoi")
    private final Poi arrivalPoi;

    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonProperty("arrivalTimestampPlanned")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant arrivalTimePlanned;

    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonProperty("arrivalTimestampActual")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant arrivalTimeActual;

    @JsonProperty("arrivalTimezone")
    private final ZoneId arrivalTimezoneId;

    @JsonProperty("frequencyInfo")
    private final VibeFrequencyInfo frequencyInfo;

    @JsonProperty("intermodal")
    private final boolean intermodal;

    /**
     * Starts empty so both constructors only add to it; the order is the travel order, and
     * getGuidanceLegs and the builder rely on the first and last entries.
     */
    @JsonProperty("legs")
    private final List<VibeLeg> legs = new ArrayList<>();

    @JsonProperty("fares")
    private final List<VibeFare> fares = new ArrayList<>();

    /**
     * Application-specific attributes of the journey.
     */
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new HashMap<>();

    public Instant getActualArrivalTime() {
        return arrivalTimeActual;
    }

    public Instant getActualDepartureTime() {
        return departureTimeActual;
    }

    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    /**
     * The conversion uses the system default zone, not arrivalTimezoneId, so the same journey
     * gives different wall-clock values on devices in different zones.
     */
    public LocalDateTime getArrivalTime() {
        return LocalDateTime.ofInstant(
                Defaults.orDefault(arrivalTimeActual, arrivalTimePlanned), ZoneId.systemDefault());
    }

    /**
     * @return the arrival time zone. If no value previously set the system default time zone.
     */
    public ZoneId getArrivalTimezoneId() {
        return arrivalTimezoneId == null ? ZoneId.systemDefault() : arrivalTimezoneId;
    }

    public Map<String, String> getAttributes() {
        // A read-only view of the field, so callers see later contents but cannot change the
        // journey's attributes.
        return Collections.unmodifiableMap(attributes);
    }

    public Poi getDeparturePoi() {
        return departurePoi;
    }

    /**
     * Like getArrivalTime, this converts with the system default zone rather than
     * departureTimezoneId.
     */
    public LocalDateTime getDepartureTime() {
        return LocalDateTime.ofInstant(
                Defaults.orDefault(departureTimeActual, departureTimePlanned), ZoneId.systemDefault());
    }

    /**
     * @return the departure time zone. If no value previously set the system default time zone.
     */
    public ZoneId getDepartureTimezoneId() {
        return departureTimezoneId == null ? ZoneId.systemDefault() : departureTimezoneId;
    }

    public List<VibeFare> getFares() {
        return Collections.unmodifiableList(fares);
    }

    public VibeFrequencyInfo getFrequencyInfo() {
        return frequencyInfo;
    }

    /**
     * Returns all legs that need to be followed for navigation guidance. The first and last legs
     * are always included; walking legs in between are left out.
     *
     * @return guidance legs
     */
    public List<VibeLeg> getGuidanceLegs() {
        // With two or fewer legs nothing lies between the ends, so all legs are returned
        // unchanged.
        if (legs.size() <= 2) {
            return getLegs();
        }

        final VibeLeg firstLeg = legs.get(0);
        final VibeLeg lastLeg = legs.get(legs.size() - 1);
        final List<VibeLeg> detailedLegs = new ArrayList<>();

        detailedLegs.add(firstLeg);

        // Only the inner indices 1 to size-2 are filtered. For example, legs [walk, bus, walk,
        // train, walk] give [walk, bus, train, walk], because the ends are kept even when they are
        // walking legs.
        for (int i = 1; i < legs.size() - 1; i++) {
            final VibeLeg leg = legs.get(i);
            if (TransitMode.WALKING != leg.getTransitMode()) {
                detailedLegs.add(leg);
            }
        }
        detailedLegs.add(lastLeg);
        return Collections.unmodifiableList(detailedLegs);
    }

    @Override
    public String getId() {
        return id;
    }

    public VibeLeg getLegWithId(final String legId) {
        // Returns the first match when several legs share an id and null when none does; a null
        // legId throws NullPointerException from legId.equals.
        return legs.stream().filter(leg -> legId.equals(leg.getId())).findFirst().orElse(null);
    }

    public List<VibeLeg> getLegs() {
        return Collections.unmodifiableList(legs);
    }

    public Instant getPlannedArrivalTime() {
        return arrivalTimePlanned;
    }

    public Instant getPlannedDepartureTime() {
        return departureTimePlanned;
    }

    /**
     * Returns all transit legs of the journey. Transit legs are all legs that are not walking legs.
     *
     * @return transit legs
     */
    public List<VibeLeg> getTransitLegs() {
        // Unlike getLegs, this returns a new list built by the stream, not a view; it keeps the
        // legs in travel order and includes the first and last legs if they are not walking.
        return legs.stream().filter(leg -> TransitMode.WALKING != leg.getTransitMode()).collect(Collectors.toList());
    }

    public boolean hasCancelledLegs() {
        // A leg without transit details counts as not cancelled.
        return legs.stream().anyMatch(leg -> leg.getTransitDetails() != null && leg.getTransitDetails().isCancelled());
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, including the effective times and resolved
        // zones instead of the raw actual-time and zone fields, so equal journeys get equal
        // hashes.
        return Objects.hash(id, departurePoi, getDepartureTime(), departureTimePlanned,
                            getDepartureTimezoneId(), arrivalPoi, getArrivalTime(),
                            arrivalTimePlanned, getArrivalTimezoneId(), frequencyInfo, intermodal,
                            legs, fares, attributes);
    }

    public boolean isIntermodal() {
        return intermodal;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof VibeJourney)) {
            return false;
        }

        final VibeJourney journey = (VibeJourney) o;

        // Only frequencyInfo is compared with Objects.equals; the other reference fields are
        // dereferenced, so they are expected to be non-null. Actual times count only through the
        // effective times, which are compared as system-zone wall-clock values.
        return id.equals(journey.id) &&
                departurePoi.equals(journey.departurePoi) &&
                getDepartureTime().equals(journey.getDepartureTime()) &&
                getDepartureTimezoneId().equals(journey.getDepartureTimezoneId()) &&
                departureTimePlanned.equals(journey.departureTimePlanned) &&
                arrivalPoi.equals(journey.arrivalPoi) &&
                getArrivalTime().equals(journey.getArrivalTime()) &&
                getArrivalTimezoneId().equals(journey.getArrivalTimezoneId()) &&
                arrivalTimePlanned.equals(journey.arrivalTimePlanned) &&
                Objects.equals(frequencyInfo, journey.frequencyInfo) &&
                intermodal == journey.intermodal &&
                legs.equals(journey.legs) &&
                fares.equals(journey.fares) &&
                attributes.equals(journey.attributes);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the read order in the Parcel constructor field by field, or
        // every later value is read into the wrong field.
        dest.writeString(id);
        ParcelUtils.writeParcelable(dest, flags, departurePoi);
        ParcelUtils.writeInstantValue(dest, departureTimePlanned);
        ParcelUtils.writeInstant(dest, departureTimeActual);
        // A zone is written as its ID string, or as null, which the reader turns back into a null
        // zone and not the system default.
        dest.writeString(departureTimezoneId == null ? null : departureTimezoneId.getId());
        ParcelUtils.writeParcelable(dest, flags, arrivalPoi);
        ParcelUtils.writeInstantValue(dest, arrivalTimePlanned);
        ParcelUtils.writeInstant(dest, arrivalTimeActual);
        dest.writeString(arrivalTimezoneId == null ? null : arrivalTimezoneId.getId());
        // frequencyInfo is the only object field written with the nullable helper, and
        // readNullableParcelable reads it back the same way.
        ParcelUtils.writeNullableParcelable(dest, flags, frequencyInfo);
        ParcelUtils.writeBoolean(dest, intermodal);
        // Each list is written with writeTypedList and read back with readTypedList and the
        // element type's CREATOR.
        dest.writeTypedList(legs);
        dest.writeTypedList(fares);
        // journey attributes as count followed by key/value pairs
        dest.writeInt(attributes.size());
        // Each key is followed by its value. The reader rejects a null key or value, and
        // Map.copyOf in withCustomAttributes already rejects nulls.
        attributes.forEach((key, value) -> {
            dest.writeString(key);
            dest.writeString(value);
        });
    }

    private VibeJourney() {
        // Gives every field a value, with places at GeoPosition.MISSING and planned times at
        // Instant.EPOCH, for instances created without arguments, such as by Jackson before it
        // assigns the JSON properties.
        this("", new Poi.Builder().withCoordinates(GeoPosition.MISSING).build(), Instant.EPOCH, null,
                null, new Poi.Builder().withCoordinates(GeoPosition.MISSING).build(), Instant.EPOCH,
                null, null, null, false, null, null, null);
    }

    private VibeJourney(final String id,
                        final Poi departurePoi,
                        final Instant departureTimePlanned,
                        final Instant departureTimeActual,
                        final ZoneId departureTimezoneId,
                        final Poi arrivalPoi,
                        final Instant arrivalTimePlanned,
                        final Instant arrivalTimeActual,
                        final ZoneId arrivalTimezoneId,
                        final VibeFrequencyInfo frequencyInfo,
                        final boolean intermodal,
                        final List<VibeLeg> legs,
                        final List<VibeFare> fares,
                        final Map<String, String> attributes) {

        this.id = id;
        this.departurePoi = departurePoi;
        this.departureTimePlanned = departureTimePlanned;
        this.departureTimeActual = departureTimeActual;
        this.departureTimezoneId = departureTimezoneId;
        this.arrivalPoi = arrivalPoi;
        this.arrivalTimePlanned = arrivalTimePlanned;
        this.arrivalTimeActual = arrivalTimeActual;
        this.arrivalTimezoneId = arrivalTimezoneId;
        this.frequencyInfo = frequencyInfo;
        this.intermodal = intermodal;
        // Null collections leave the fields empty; otherwise the elements are copied into the
        // journey's own containers, so later changes to the passed collection are not seen.
        if (legs != null) {
            this.legs.addAll(legs);
        }
        if (fares != null) {
            this.fares.addAll(fares);
        }
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    /**
     * Creates a new journey instance from a parcel. Creation order must be equal to serialization
     * order.
     *
     * @param src the source parcel
     */
    private VibeJourney(final Parcel src) {
        // requireNonNull makes an unexpected null, such as from a parcel written in another order,
        // fail right away instead of leaving a half-valid journey.
        this.id = Objects.requireNonNull(src.readString());
        this.departurePoi =
                Objects.requireNonNull(ParcelUtils.readParcelable(src, Poi.class));
        this.departureTimePlanned = ParcelUtils.readInstantValue(src);
        this.departureTimeActual = ParcelUtils.readInstant(src);
        final String departureTimezoneIdString = src.readString();
        // A null string gives a null zone, matching what writeToParcel writes for an unset zone.
        this.departureTimezoneId = departureTimezoneIdString == null
                ? null : ZoneId.of(departureTimezoneIdString);
        this.arrivalPoi = Objects.requireNonNull(ParcelUtils.readParcelable(src, Poi.class));
        this.arrivalTimePlanned = ParcelUtils.readInstantValue(src);
        this.arrivalTimeActual = ParcelUtils.readInstant(src);
        final String arrivalTimezoneIdString = src.readString();
        this.arrivalTimezoneId = arrivalTimezoneIdString == null
                ? null : ZoneId.of(arrivalTimezoneIdString);
        this.frequencyInfo = ParcelUtils.readNullableParcelable(src, VibeFrequencyInfo.CREATOR);
        this.intermodal = ParcelUtils.readBoolean(src);
        src.readTypedList(legs, VibeLeg.CREATOR);
        src.readTypedList(fares, VibeFare.CREATOR);
        // journey attributes as count followed by key/value pairs
        IntStream.range(0, src.readInt()).forEach(value -> {
            // The key is read before the value, matching the write order; a count of zero gives an
            // empty map.
            attributes.put(
                    Objects.requireNonNull(src.readString()),
                    Objects.requireNonNull(src.readString()));
        });
    }

    /**
     * Android finds this static field named CREATOR to rebuild journeys from a parcel;
     * createFromParcel hands the parcel to the private constructor, which reads it in the write
     * order.
     */
    public static final Creator<VibeJourney> CREATOR = new Creator<VibeJourney>() {
        @Override
        public VibeJourney createFromParcel(final Parcel src) {
            return new VibeJourney(src);
        }

        @Override
        public VibeJourney[] newArray(final int size) {
            return new VibeJourney[size];
        }
    };

    /**
     * A mutable builder. Times set through withDepartureAt and withArrivalAt overloads, places,
     * legs, fares and attributes are checked and completed only when build runs.
     */
    public static class Builder {
        private String id = "";
        private Poi departure;
        /**
         * Instant.EPOCH means "not set" in build, so a planned time of exactly the epoch is
         * replaced by the matching leg time.
         */
        private Instant departureTimePlanned = Instant.EPOCH;
        private Instant departureTimeActual;
        private ZoneId departureTimezoneId;
        private Poi arrival;
        private Instant arrivalTimePlanned = Instant.EPOCH;
        private Instant arrivalTimeActual;
        private ZoneId arrivalTimezoneId;
        private VibeFrequencyInfo frequencyInfo;
        private boolean intermodal;
        private List<VibeLeg> legs;
        private List<VibeFare> fares;
        private Map<String, String> attributes;

        /**
         * Sets whether the resulting journey is intermodal.
         *
         * @param intermodal whether the journey is intermodal
         * @return this, for chaining
         */
        public Builder asIntermodal(final boolean intermodal) {
            this.intermodal = intermodal;
            return this;
        }

        /**
         * Build the journey with the given values filled into this builder.
         *
         * @return journey
         */
        public VibeJourney build() {
            // If either place is missing, it is taken from the legs. For example, departure set,
            // arrival unset and legs A→B, B→C keep the given departure and take C, the last leg's
            // arrival place. Without legs there is nothing to fall back on, so build throws.
            if (departure == null || arrival == null) {
                if (legs == null || legs.isEmpty()) {
                    throw new IllegalArgumentException(
                            "Departure and arrival places must both be provided");
                }
                // Fall back to values from legs.
                departure = ObjectFallbacks.getOrSupply(departure,
                        () -> legs.get(0).getDeparturePoi());
                // listIterator(legs.size()).previous() yields the last leg. The results are
                // written back into the builder's fields, so a later build on the same builder
                // sees them as set.
                arrival = ObjectFallbacks.getOrSupply(arrival,
                                                      () -> legs.listIterator(legs.size())
                                                              .previous().getArrivalPoi());
            }

            // Same fallback for planned times: a time still at EPOCH is passed on as null so the
            // leg value is used, while a time that was set is kept. For example, a given departure
            // time stays and only the arrival time comes from the last leg.
            if (departureTimePlanned.equals(Instant.EPOCH) || arrivalTimePlanned.equals(Instant.EPOCH)) {
                if (legs == null || legs.isEmpty()) {
                    throw new IllegalArgumentException("Departure and arrival times must both be provided");
                }
                // Fall back to values from legs.
                departureTimePlanned = ObjectFallbacks.getOrSupply(
                        departureTimePlanned.equals(Instant.EPOCH) ? null : departureTimePlanned,
                        () -> legs.get(0).getPlannedDepartureTime()
                                .atZone(ZoneId.systemDefault()).toInstant());
                // The last leg's planned arrival goes through atZone with the system default zone
                // and back to an Instant before it is stored.
                arrivalTimePlanned = ObjectFallbacks.getOrSupply(
                        arrivalTimePlanned.equals(Instant.EPOCH) ? null : arrivalTimePlanned,
                        () -> legs.listIterator(legs.size())
                                .previous().getPlannedArrivalTime()
                                .atZone(ZoneId.systemDefault()).toInstant());
            }

            // Reaching here without legs means the checks above passed, so both places and planned
            // times were supplied directly; they become one leg carrying the journey's times,
            // zones and any frequency info.
            if (legs == null || legs.isEmpty()) {
                // Create a single leg when none provided.
                final VibeLeg.Builder legBuilder = new VibeLeg.Builder()
                        .withDepartureFrom(departure)
                        .withDepartureAt(departureTimePlanned, departureTimeActual, departureTimezoneId)
                        .withArrivalTo(arrival)
                        .withArrivalAt(arrivalTimePlanned, arrivalTimeActual, arrivalTimezoneId);
                if (frequencyInfo != null) {
                    legBuilder.withFrequencyInfo(frequencyInfo);
                }
                // The new leg list is stored in the builder, so building again reuses this single
                // leg instead of making another.
                legs = Collections.singletonList(legBuilder.build());
            }

            return new VibeJourney(id, departure, departureTimePlanned, departureTimeActual,
                    departureTimezoneId, arrival, arrivalTimePlanned, arrivalTimeActual,
                    arrivalTimezoneId, frequencyInfo, intermodal, legs, fares, attributes);
        }

        /**
         * Sets only the planned time; any actual time or zone set earlier stays in the builder.
         */
        public Builder withArrivalAt(final Instant arrivalTime) {
            this.arrivalTimePlanned = arrivalTime;
            return this;
        }

        public Builder withArrivalTo(final Poi arrival) {
            this.arrival = arrival;
            return this;
        }

        /**
         * Set custom attributes for the journey. This replaces any previously added custom
         * attributes.
         *
         * @param attributes map of unique keys to attributes
         * @return this for chaining
         */
        public Builder withCustomAttributes(final Map<String, String> attributes) {
            // Map.copyOf throws NullPointerException for a null map or for null keys or values,
            // and the copy replaces any map set before.
            this.attributes = Map.copyOf(attributes);
            return this;
        }

        public Builder withDepartureAt(final Instant departureTime) {
            this.departureTimePlanned = departureTime;
            return this;
        }

        public Builder withDepartureFrom(final Poi departure) {
            this.departure = departure;
            return this;
        }

        /**
         * Set the fares of this journey.
         *
         * @param fares list of fares of this journey
         * @return this for chaining
         */
        public Builder withFares(final List<VibeFare> fares) {
            // List.copyOf rejects a null list or null elements and makes the builder independent
            // of later changes to the argument.
            this.fares = List.copyOf(fares);
            return this;
        }

        public Builder withFrequencyInfo(final VibeFrequencyInfo frequencyInfo) {
            this.frequencyInfo = frequencyInfo;
            return this;
        }

        public Builder withId(final String id) {
            this.id = id;
            return this;
        }

        /**
         * Set the legs of this journey in order. If no legs are set, {@link #build()} creates a
         * single leg from the places and times of the journey.
         *
         * @param legs list of legs of this journey
         * @return this for chaining
         */
        public Builder withLegs(final List<VibeLeg> legs) {
            // Copied the same way as fares; the order given here is the travel order that build
            // and getGuidanceLegs rely on.
            this.legs = List.copyOf(legs);
            return this;
        }

        /**
         * Keeps the zone and stores the planned instant. For example, 10:00 in a zone at UTC+2
         * stores the instant 08:00Z together with that zone.
         */
        public Builder withArrivalAt(final ZonedDateTime arrivalTime) {
            this.arrivalTimezoneId = arrivalTime.getZone();
            return withArrivalAt(arrivalTime.toInstant());
        }

        /**
         * Same as the arrival overload: the zone is stored and the planned time is the instant of
         * the given date-time.
         */
        public Builder withDepartureAt(final ZonedDateTime departureTime) {
            this.departureTimezoneId = departureTime.getZone();
            return withDepartureAt(departureTime.toInstant());
        }

        /**
         * The actual time may be null; the planned time is set through the one-argument overload.
         */
        public Builder withArrivalAt(final Instant arrivalTimePlanned, final Instant arrivalTimeActual) {
            this.arrivalTimeActual = arrivalTimeActual;
            return withArrivalAt(arrivalTimePlanned);
        }

        public Builder withDepartureAt(final Instant departureTimePlanned, final Instant departureTimeActual) {
            this.departureTimeActual = departureTimeActual;
            return withDepartureAt(departureTimePlanned);
        }

        /**
         * Each wider overload sets its extra value and then calls the next narrower one, so the
         * zone, actual and planned times all end up set by one call.
         */
        public Builder withArrivalAt(final Instant arrivalTimePlanned, final Instant arrivalTimeActual, final ZoneId arrivalTimezoneId) {
            this.arrivalTimezoneId = arrivalTimezoneId;
            return withArrivalAt(arrivalTimePlanned, arrivalTimeActual);
        }

        /**
         * Mirrors the arrival overload: the zone is set first, then the call passes through the
         * two-argument and one-argument overloads.
         */
        public Builder withDepartureAt(final Instant departureTimePlanned, final Instant departureTimeActual, final ZoneId departureTimezoneId) {
            this.departureTimezoneId = departureTimezoneId;
            return withDepartureAt(departureTimePlanned, departureTimeActual);
        }
    }
}
