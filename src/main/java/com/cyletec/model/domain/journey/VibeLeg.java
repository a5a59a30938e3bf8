/*
 * Holds one immutable journey leg: its two endpoints, planned and actual times with optional time
 * zones, route shape and distance, transit and shared-mobility details, traffic data and free-text
 * attributes. Code creates legs through the nested Builder, whose build step checks the endpoints
 * and planned times and then calls the private all-fields constructor. Jackson instead uses the
 * no-argument constructor and fills the annotated fields. Android's Parcel path goes through
 * CREATOR and the Parcel constructor. writeToParcel and that constructor must handle the fields in
 * the same order with matching helpers. The getters derive effective times, falling back from
 * actual to planned time and from a missing zone to the system default, and equals and hashCode
 * compare those derived values.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.camera.featurecombinationquery.c;
import androidx.room.Embedded;

import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.api.Updater;
import com.cyletec.model.domain.mobility.SharedMobilityDetails;
import com.cyletec.model.domain.mobility.TrafficCongestion;
import com.cyletec.model.domain.mobility.TrafficSeverity;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineActivityType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * A single leg of a journey. A *leg* is a part of a journey that is performed with a
 * single {@link TransitMode transit mode}, for example a walk to catch a bus.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE, defaultImpl = VibeLeg.class)
@Immutable
@SuppressWarnings({"PMD.ExcessivePublicCount", "PMD.GodClass"})
public final class VibeLeg implements TimelineActivity, Parcelable
{
    /** A {@link Creator} object for de-serializing {@link VibeLeg} objects. */
    public static final Creator<VibeLeg> CREATOR = new Creator<VibeLeg>()
    {
        // The Android framework calls this when unparceling. It delegates to the private Parcel
        // constructor, which expects exactly the field order that writeToParcel produced.
        @Override
        public VibeLeg createFromParcel(final Parcel source)
        {
            return new VibeLeg(source);
        }

        @Override
        public VibeLeg[] newArray(final int size)
        {
            // Supplies a typed array for parceling arrays of legs; every slot starts as null.
            return new VibeLeg[size];
        }
    };

    /** The leg's optional ID. */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final String id;

    /**
     * The leg's source name. This may describe the source or the processing of this leg's properties
     * in a free text manner.
     */
    @JsonProperty("sourceName")
    private final String sourceName;

    /** The leg's source ID. This may describe the object in the leg's source service. */
    @JsonProperty("sourceId")
    private final String sourceId;

    /** The leg's transit mode. */
    @JsonProperty("transitMode")
    private final TransitMode transitMode;

    /** The original departure POI of the leg. */
    @JsonProperty("departurePoi")
    @Embedded(prefix = "departure_")
    private final Poi departurePoi;

    /** Planned departure time of this leg. */
    @JsonProperty("departureTimestampPlanned")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant departureTimePlanned;

    /**
     * Actual departure timestamp, if available. When {@code null}, {@link #departureTimePlanned}
     * applies.
     */
    @JsonProperty("departureTimestampActual")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant departureTimeActual;

    /** Timezone of departure. When {@code null}, the system default timezone applies. */
    @JsonProperty("departureTimezone")
    private final ZoneId departureTimezoneId;

    /** The original arrival POI of the leg. */
    @JsonProperty("arrivalPoi")
    @Embedded(prefix = "arrival_")
    private final Poi arrivalPoi;

    /** Planned arrival time of this leg. */
    @JsonProperty("arrivalTimestampPlanned")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant arrivalTimePlanned;

    /**
     * Actual arrival timestamp, if available. When {@code null}, {@link #arrivalTimePlanned}
     * applies.
     */
    @JsonProperty("arrivalTimestampActual")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant arrivalTimeActual;

    /** Timezone of arrival. When {@code null}, the system default timezone applies. */
    @JsonProperty("arrivalTimezone")
    private final ZoneId arrivalTimezoneId;

    /** The leg's distance. */
    @JsonProperty("distance")
    private final Integer distance;

    /** The leg's path polyline (encoded) as described by the
    {@linkplain "https://developers.google.com/maps/documentation/utilities/polylinealgorithm"
    Google Polyline Algorithm}. */
    @JsonProperty("polyline")
    private final String polyline;

    /** Transit-specific details. */
    @JsonProperty("transitDetails")
    @Embedded
    private final VibeTransitDetails transitDetails;

    /** The leg's optional shared mobility details. */
    @JsonProperty("sharedMobilityDetails")
    private final SharedMobilityDetails sharedMobilityDetails;

    /** The leg's traffic severity. */
    @JsonProperty("trafficSeverity")
    private final TrafficSeverity trafficSeverity;

    /** The leg's traffic congestions. */
    @JsonProperty("trafficCongestions")
    private final List<TrafficCongestion> trafficCongestions = new ArrayList<>();

    /** The leg's traffic-related delay. */
    @JsonProperty("trafficDelay")
    private final Long trafficDelay;

    /** The leg's optional frequency info. */
    @JsonProperty("frequencyInfo")
    private final VibeFrequencyInfo frequencyInfo;

    /** Extra details about the impact on the environment by this leg. */
    @JsonProperty("environmentImpact")
    private final EnvironmentImpact environmentImpact;

    /** Free-text string key/value attributes of this leg. */
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new HashMap<>();

    /** Represents a {@link VibeLeg}'s builder in a functional way. */
    public static class Builder
    {
        /**
         * The empty-string default keeps the built leg's id non-null. equals calls id.equals and
         * the Parcel constructor wraps the id in requireNonNull, so the id must stay non-null.
         */
        private String id = "";
        /**
         * sourceName and sourceId stay null unless withSource is called, and equals compares them
         * null-safely with Objects.equals.
         */
        private String sourceName;
        private String sourceId;
        /**
         * UNKNOWN is the default, so a leg built without withTransitMode still carries an enum
         * value to write to the parcel.
         */
        private TransitMode transitMode = TransitMode.UNKNOWN;
        /**
         * Both places start as null, and build throws IllegalArgumentException unless a
         * with-departure and a with-arrival method has set them.
         */
        private Poi departure;
        /**
         * Instant.EPOCH marks a planned time as not set, because build rejects a planned time
         * equal to EPOCH. A real planned time of exactly the epoch is therefore rejected as well.
         */
        private Instant departureTimePlanned = Instant.EPOCH;
        /**
         * A null actual time means getDepartureTime reports the planned time instead.
         */
        private Instant departureTimeActual;
        /**
         * A null zone makes getDepartureTimezoneId report the system default zone.
         */
        private ZoneId departureTimezoneId;
        private Poi arrival;
        private Instant arrivalTimePlanned = Instant.EPOCH;
        private Instant arrivalTimeActual;
        private ZoneId arrivalTimezoneId;
        /**
         * Only withShape(polyline, distance) sets this value, so otherwise the leg reports a null
         * distance.
         */
        private Integer distance;
        /**
         * The empty default keeps the polyline non-null, which the Parcel constructor requires
         * through requireNonNull.
         */
        private String polyline = "";
        private VibeTransitDetails transitDetails;
        private SharedMobilityDetails sharedMobilityDetails;
        /**
         * Only the two- and three-argument withTrafficDelay overloads replace this UNKNOWN
         * default.
         */
        private TrafficSeverity trafficSeverity = TrafficSeverity.UNKNOWN;
        /**
         * This stays null unless the three-argument withTrafficDelay is called. The constructor
         * treats null as an empty congestion list.
         */
        private List<TrafficCongestion> congestions;
        /**
         * Null means no delay is known. This differs from a reported delay of 0.
         */
        private Long trafficDelay;
        private VibeFrequencyInfo frequencyInfo;
        private EnvironmentImpact environmentImpact;
        /**
         * This stays null unless withCustomAttributes is called. The constructor treats null as no
         * attributes.
         */
        private Map<String, String> attributes;

        /** @see VibeLeg#arrivalTimePlanned */
        public Builder withArrivalAt(final Instant arrivalTime)
        {
            // Only the planned time changes here. Any actual time or zone set by an earlier call
            // stays in place.
            this.arrivalTimePlanned = arrivalTime;
            return this;
        }

        /**
         * @see VibeLeg#arrivalTimePlanned
         * @see VibeLeg#arrivalTimezoneId
         */
        public Builder withArrivalAt(final ZonedDateTime arrivalTime)
        {
            // The zone comes from the ZonedDateTime and the planned instant from toInstant, while
            // the actual time is left untouched. For example, 10:00 in a UTC+02:00 zone stores
            // that zone and the instant 08:00 UTC.
            this.arrivalTimezoneId = arrivalTime.getZone();
            return this.withArrivalAt(arrivalTime.toInstant());
        }

        /** @see VibeLeg#arrivalTimePlanned */
        public Builder withArrivalAt(final Instant plannedArrivalTime, final Instant actualArrivalTime)
        {
            // The actual time is set first, then the one-argument overload sets the planned time.
            // A null actual time clears an earlier one, so getArrivalTime falls back to the
            // planned time.
            this.arrivalTimeActual = actualArrivalTime;
            return this.withArrivalAt(plannedArrivalTime);
        }

        /** @see VibeLeg#arrivalTimePlanned */
        public Builder withArrivalAt(final Instant plannedArrivalTime,
                                     final Instant actualArrivalTime,
                                     final ZoneId arrivalTimezoneId)
        {
            // This is the top of an overload chain: this level sets the zone, the two-argument
            // overload sets the actual time, and the one-argument overload sets the planned time.
            // A null zone restores the system-default fallback.
            this.arrivalTimezoneId = arrivalTimezoneId;
            return this.withArrivalAt(plannedArrivalTime, actualArrivalTime);
        }

        /** @see VibeLeg#arrivalPoi */
        public Builder withArrivalTo(final Poi arrival)
        {
            // Replaces any earlier arrival, including one set through withArrivalToPoi or
            // withArrivalToStop; the last call wins.
            this.arrival = arrival;
            return this;
        }

        /** @see VibeLeg#arrivalPoi */
        public Builder withArrivalToPoi(final Updater<Poi.Builder> builderUpdater)
        {
            // Each call gets a fresh Poi.Builder. The updater configures it, and the result is
            // built at once, so later changes to that builder object do not reach the leg.
            final Poi.Builder builder = new Poi.Builder();
            builderUpdater.update(builder);
            return this.withArrivalTo(builder.build());
        }

        /** @see VibeLeg#arrivalPoi */
        public Builder withArrivalToStop(final Updater<Stop.Builder> builderUpdater)
        {
            final Stop.Builder builder = new Stop.Builder();
            builderUpdater.update(builder);
            // The value built by Stop.Builder is passed where a Poi is expected, so the Stop is
            // stored as the arrival place like any other Poi.
            return withArrivalTo(builder.build());
        }

        /**
         * Sets the provided key/value attributes to this leg. The leg will contain a <em>copy</em> of
         * this map, not the map itself. So future updates to the given attributes will not reflect on
         * the leg and vise-versa.
         *
         * @param newAttributes The new attributes to apply to the leg.
         */
        public Builder withCustomAttributes(final Map<String, String> newAttributes)
        {
            // Replaces, not merges, any attributes given by an earlier call.
            this.attributes = c.a(newAttributes);
            return this;
        }

        /** @see VibeLeg#departureTimePlanned */
        public Builder withDepartureAt(final Instant departureTime)
        {
            // Only the planned departure time changes here; the actual time and zone keep their
            // current values.
            this.departureTimePlanned = departureTime;
            return this;
        }

        /**
         * @see VibeLeg#departureTimePlanned
         * @see VibeLeg#departureTimezoneId
         */
        public Builder withDepartureAt(final ZonedDateTime departureTime)
        {
            // The zone is taken from the ZonedDateTime before the instant is delegated, so both
            // the planned time and the departure zone come from this one argument.
            this.departureTimezoneId = departureTime.getZone();
            return this.withDepartureAt(departureTime.toInstant());
        }

        /** @see VibeLeg#departureTimePlanned */
        public Builder withDepartureAt(
                final Instant plannedDepartureTime, final Instant actualDepartureTime)
        {
            // A null actual time clears an earlier one, so getDepartureTime falls back to the
            // planned time.
            this.departureTimeActual = actualDepartureTime;
            return this.withDepartureAt(plannedDepartureTime);
        }

        /** @see VibeLeg#departureTimePlanned */
        public Builder withDepartureAt(final Instant plannedDepartureTime,
                                       final Instant actualDepartureTime,
                                       final ZoneId departureTimezoneId)
        {
            // The same chain as for arrival: zone, then actual time, then planned time. A null
            // zone restores the system-default fallback.
            this.departureTimezoneId = departureTimezoneId;
            return this.withDepartureAt(plannedDepartureTime, actualDepartureTime);
        }

        /** @see VibeLeg#departurePoi */
        public Builder withDepartureFrom(final Poi departure)
        {
            // The last call among the three departure setters decides the departure place.
            this.departure = departure;
            return this;
        }

        /** @see VibeLeg#departurePoi */
        public Builder withDepartureFromPoi(final Updater<Poi.Builder> builderUpdater)
        {
            // Each call builds its own Poi from a fresh builder once the updater has run.
            final Poi.Builder builder = new Poi.Builder();
            builderUpdater.update(builder);
            return withDepartureFrom(builder.build());
        }

        /** @see VibeLeg#departurePoi */
        public Builder withDepartureFromStop(final Updater<Stop.Builder> builderUpdater)
        {
            final Stop.Builder builder = new Stop.Builder();
            builderUpdater.update(builder);
            // The built Stop is assignable to Poi and is stored as the departure place.
            return withDepartureFrom(builder.build());
        }

        /** @see VibeLeg#environmentImpact */
        public Builder withEnvironmentImpact(final EnvironmentImpact environmentImpact)
        {
            this.environmentImpact = environmentImpact;
            return this;
        }

        /** @see VibeLeg#frequencyInfo */
        @SuppressWarnings("deprecation")
        public Builder withFrequencyInfo(final VibeFrequencyInfo frequencyInfo)
        {
            this.frequencyInfo = frequencyInfo;
            return this;
        }

        /** @see VibeLeg#id */
        public Builder withId(final String id)
        {
            this.id = id;
            return this;
        }

        /** @see VibeLeg#polyline */
        public Builder withShape(final String polyline)
        {
            this.polyline = polyline;
            return this;
        }

        /** @see VibeLeg#polyline */
        public Builder withShape(final String polyline, @IntRange(from = 0) final int distance)
        {
            // The int is boxed into the Integer field. The @IntRange annotation only documents a
            // minimum of 0; nothing here checks the value at run time.
            this.distance = distance;
            return this.withShape(polyline);
        }

        /** @see VibeLeg#sharedMobilityDetails */
        public Builder withSharedMobilityDetails(final SharedMobilityDetails sharedMobilityDetails)
        {
            this.sharedMobilityDetails = sharedMobilityDetails;
            return this;
        }

        /**
         * @see VibeLeg#sourceName
         * @see VibeLeg#sourceId
         */
        public Builder withSource(final String sourceName, final String sourceId)
        {
            // Both values are set together, so passing null for either one clears it.
            this.sourceName = sourceName;
            this.sourceId = sourceId;
            return this;
        }

        /**
         * @see VibeLeg#trafficCongestions
         * @see VibeLeg#trafficDelay
         * @see VibeLeg#trafficSeverity
         */
        public Builder withTrafficDelay(@IntRange(from = 0) final long actualDelay,
                                        final TrafficSeverity trafficSeverity,
                                        final List<TrafficCongestion> trafficCongestions)
        {
            // The congestions are stored first; the chain then sets the severity and finally the
            // delay.
            this.congestions = androidx.camera.featurecombinationquery.a_2.a(trafficCongestions);
            return this.withTrafficDelay(actualDelay, trafficSeverity);
        }

        /**
         * @see VibeLeg#trafficDelay
         * @see VibeLeg#trafficSeverity
         */
        public Builder withTrafficDelay(@IntRange(from = 0) final long actualDelay,
                                        final TrafficSeverity trafficSeverity)
        {
            // The severity is set before delegating, so this overload leaves the congestion list
            // as it was.
            this.trafficSeverity = trafficSeverity;
            return this.withTrafficDelay(actualDelay);
        }

        /** @see VibeLeg#trafficDelay */
        public Builder withTrafficDelay(@IntRange(from = 0) final long actualDelay)
        {
            // The long is boxed into the Long field, so a delay of 0 still counts as reported,
            // unlike null.
            this.trafficDelay = actualDelay;
            return this;
        }

        /** @see VibeLeg#transitDetails */
        public Builder withTransitDetails(final VibeTransitDetails transitDetails)
        {
            // Stored as given; null leaves the leg without transit details, which equals and the
            // parcel helpers handle as null.
            this.transitDetails = transitDetails;
            return this;
        }

        /** @see VibeLeg#transitMode */
        public Builder withTransitMode(final TransitMode transitMode)
        {
            this.transitMode = transitMode;
            return this;
        }

        /**
         * Builds an immutable leg instance from this builder's state.
         *
         * @return An immutable leg instance, reflecting this builder's state.
         * @throws IllegalArgumentException If {@code departure} or {@code arrival} is {@code null},
         *     or if a planned departure or arrival time was not provided.
         */
        @SuppressWarnings("deprecation")
        public VibeLeg build()
        {
            // Places are checked before times, so a builder missing both a place and a time gets
            // the places message.
            if (departure == null || arrival == null)
            {
                throw new IllegalArgumentException("Departure and arrival places must both be provided");
            }

            // This compares against the EPOCH sentinel, not null. If null was passed to a
            // planned-time setter, this equals call throws NullPointerException instead of
            // IllegalArgumentException.
            if (departureTimePlanned.equals(Instant.EPOCH) || arrivalTimePlanned.equals(Instant.EPOCH))
            {
                throw new IllegalArgumentException("Departure and arrival times must both be provided");
            }

            // The builder's list and map are handed over, and the constructor copies their
            // elements into the leg's own collections. Reusing or changing the builder after build
            // therefore does not alter this leg.
            return new VibeLeg(id,
                               sourceName,
                               sourceId,
                               transitMode,
                               departure,
                               departureTimePlanned,
                               departureTimeActual,
                               departureTimezoneId,
                               arrival,
                               arrivalTimePlanned,
                               arrivalTimeActual,
                               arrivalTimezoneId,
                               distance,
                               polyline,
                               transitDetails,
                               sharedMobilityDetails,
                               trafficSeverity,
                               congestions,
                               trafficDelay,
                               frequencyInfo,
                               environmentImpact,
                               attributes);
        }
    }

    /** For the exclusive use of Jackson's deserializer. */
    private VibeLeg()
    {
        // Jackson creates the leg here and then assigns the annotated fields from the JSON. A
        // property missing from the input keeps the placeholder given here: an empty id, UNKNOWN
        // enums, EPOCH times and POIs whose coordinates are GeoPosition.MISSING.
        this("",
             null,
             null,
             TransitMode.UNKNOWN,
             new Poi.Builder().withCoordinates(GeoPosition.MISSING).build(),
             Instant.EPOCH,
             null,
             null,
             new Poi.Builder().withCoordinates(GeoPosition.MISSING).build(),
             Instant.EPOCH,
             null,
             null,
             null,
             "",
             null,
             null,
             TrafficSeverity.UNKNOWN,
             null,
             null,
             null,
             null,
             null);
    }

    // The single field-by-field constructor, used both by build and by the Jackson constructor, so
    // every non-Parcel leg passes through here.
    private VibeLeg(final String id,
                    final String sourceName,
                    final String sourceId,
                    final TransitMode transitMode,
                    final Poi departurePoi,
                    final Instant departureTimePlanned,
                    final Instant departureTimeActual,
                    final ZoneId departureTimezoneId,
                    final Poi arrivalPoi,
                    final Instant arrivalTimePlanned,
                    final Instant arrivalTimeActual,
                    final ZoneId arrivalTimezoneId,
                    final Integer distance,
                    final String polyline,
                    final VibeTransitDetails transitDetails,
                    final SharedMobilityDetails sharedMobilityDetails,
                    final TrafficSeverity trafficSeverity,
                    final List<TrafficCongestion> trafficCongestions,
                    final Long trafficDelay,
                    final VibeFrequencyInfo frequencyInfo,
                    final EnvironmentImpact environmentImpact,
                    final Map<String, String> attributes)
    {
        this.id = id;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.transitMode = transitMode;
        this.departurePoi = departurePoi;
        this.departureTimePlanned = departureTimePlanned;
        this.departureTimeActual = departureTimeActual;
        this.departureTimezoneId = departureTimezoneId;
        this.arrivalPoi = arrivalPoi;

        this.arrivalTimePlanned = arrivalTimePlanned;
        this.arrivalTimeActual = arrivalTimeActual;
        this.arrivalTimezoneId = arrivalTimezoneId;
        this.distance = distance;
        this.polyline = polyline;
        this.transitDetails = transitDetails;
        this.sharedMobilityDetails = sharedMobilityDetails;
        this.trafficSeverity = trafficSeverity;

        // The congestion list and attribute map are created at their declarations, so they are
        // never null. A null input just leaves them empty, and copying the elements keeps later
        // changes to the caller's collection out of the leg.
        if (trafficCongestions != null)
        {
            this.trafficCongestions.addAll(trafficCongestions);
        }
        this.trafficDelay = trafficDelay;
        this.frequencyInfo = frequencyInfo;
        this.environmentImpact = environmentImpact;
        if (attributes != null)
        {
            this.attributes.putAll(attributes);
        }
    }

    /**
     * Constructs a new leg instance de-serializing leg attributes from the provided {@link Parcel}.
     *
     * @param in The {@link Parcel} to de-serialize leg attributes from.
     */
    private VibeLeg(final Parcel in)
    {
        // Each read mirrors the matching write in writeToParcel. A null id in the parcel makes
        // requireNonNull throw NullPointerException.
        id = Objects.requireNonNull(in.readString());
        sourceName = in.readString();
        sourceId = in.readString();
        // The enum is read back against TransitMode.values(), so it must have been written with
        // the matching ParcelUtils enum helper.
        transitMode = ParcelUtils.readEnumNonNull(in, TransitMode.values());
        // Both places are required. A parcel carrying a null POI fails here or at the arrival
        // read.
        departurePoi = Objects.requireNonNull(ParcelUtils.readParcelable(in, Poi.class));
        // The planned time uses the Value helper pair and the actual time the plain pair, just as
        // writeToParcel does. Mixing the pairs would misread every later field.
        departureTimePlanned = ParcelUtils.readInstantValue(in);
        departureTimeActual = ParcelUtils.readInstant(in);
        // The zone travels as its ID string. A null string restores a null zone; otherwise
        // ZoneId.of parses the ID back into a zone.
        final String departureTimezoneId = in.readString();
        this.departureTimezoneId = departureTimezoneId != null ? ZoneId.of(departureTimezoneId) : null;

        arrivalPoi = Objects.requireNonNull(ParcelUtils.readParcelable(in, Poi.class));

        arrivalTimePlanned = ParcelUtils.readInstantValue(in);
        arrivalTimeActual = ParcelUtils.readInstant(in);
        final String arrivalTimezoneId = in.readString();
        this.arrivalTimezoneId = arrivalTimezoneId != null ? ZoneId.of(arrivalTimezoneId) : null;
        distance = ParcelUtils.readInteger(in);
        // A null polyline in the parcel is rejected here, matching the non-null default the
        // builder supplies.
        polyline = Objects.requireNonNull(in.readString());
        transitDetails = ParcelUtils.readNullableParcelable(in, VibeTransitDetails.CREATOR);
        sharedMobilityDetails = ParcelUtils.readNullableParcelable(in, SharedMobilityDetails.CREATOR);
        trafficSeverity = ParcelUtils.readEnumNonNull(in, TrafficSeverity.values());
        // Fills the list that already exists, because field initializers run before this
        // constructor body.
        in.readTypedList(trafficCongestions, TrafficCongestion.CREATOR);
        trafficDelay = ParcelUtils.readLong(in);
        frequencyInfo = ParcelUtils.readNullableParcelable(in, VibeFrequencyInfo.CREATOR);
        environmentImpact = ParcelUtils.readNullableParcelable(in, EnvironmentImpact.CREATOR);

        // The pair count comes first, then that many key and value strings. With a count of 0 the
        // range is empty and no strings are read.
        IntStream.range(0, in.readInt()).forEach(i -> {
            final String key = Objects.requireNonNull(in.readString());
            final String value = Objects.requireNonNull(in.readString());
            attributes.put(key, value);
        });
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(final Object objectToCompare)
    {
        if (this == objectToCompare)
        {
            return true;
        }

        if (!(objectToCompare instanceof VibeLeg))
        {
            return false;
        }

        final VibeLeg leg = (VibeLeg) objectToCompare;
        // Times are compared through getDepartureTime and getArrivalTime, which pick the actual or
        // planned time, plus the planned time itself; the actual time is not compared on its own.
        // So a leg with planned P and no actual time equals one with planned P and actual P. Zones
        // are compared through their getters, so a null zone equals an explicit system-default
        // zone.
        return id.equals(leg.id)
               && Objects.equals(sourceName, leg.sourceName)
               && Objects.equals(sourceId, leg.sourceId)
               && transitMode == leg.transitMode
               && departurePoi.equals(leg.departurePoi)
               && getDepartureTime().equals(leg.getDepartureTime())
               && departureTimePlanned.equals(leg.departureTimePlanned)
               && getDepartureTimezoneId().equals(leg.getDepartureTimezoneId())
               && arrivalPoi.equals(leg.arrivalPoi)
               && getArrivalTime().equals(leg.getArrivalTime())
               && arrivalTimePlanned.equals(leg.arrivalTimePlanned)
               && getArrivalTimezoneId().equals(leg.getArrivalTimezoneId())
               && Objects.equals(distance, leg.distance)
               && Objects.equals(polyline, leg.polyline)
               && Objects.equals(transitDetails, leg.transitDetails)
               && Objects.equals(sharedMobilityDetails, leg.sharedMobilityDetails)
               && trafficSeverity == leg.trafficSeverity
               && trafficCongestions.equals(leg.trafficCongestions)
               && Objects.equals(trafficDelay, leg.trafficDelay)
               && Objects.equals(frequencyInfo, leg.frequencyInfo)
               && Objects.equals(environmentImpact, leg.environmentImpact)
               && attributes.equals(leg.attributes);
    }

    /** @see #arrivalTimeActual */
    public Instant getActualArrivalTime()
    {
        return arrivalTimeActual;
    }

    /** @see #departureTimeActual */
    public Instant getActualDepartureTime()
    {
        return departureTimeActual;
    }

    /** See {@link #getArrivalTime()} for the arrival timestamp. */
    public Poi getArrivalPoi()
    {
        return arrivalPoi;
    }

    /** @see #arrivalTimePlanned */
    public LocalDateTime getArrivalTime()
    {
        // Following the field rule that the planned time applies when the actual time is null, the
        // chosen instant is turned into a wall-clock time in the device's default zone, not
        // arrivalTimezoneId. For example, 08:00 UTC on a UTC+02:00 device gives 10:00.
        return LocalDateTime.ofInstant(Defaults.orDefault(arrivalTimeActual, arrivalTimePlanned),
                                       ZoneId.systemDefault());
    }

    public ZoneId getArrivalTimezoneId()
    {
        // Never returns null. The fallback is read on each call, so it follows any change of the
        // device zone.
        return arrivalTimezoneId == null ? ZoneId.systemDefault() : arrivalTimezoneId;
    }

    public Map<String, String> getAttributes()
    {
        // A read-only view over the leg's own map; any attempt to modify it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(attributes);
    }

    /** See {@link #getDepartureTime()} for the departure timestamp. */
    public Poi getDeparturePoi()
    {
        return departurePoi;
    }

    /** @see #departureTimePlanned */
    public LocalDateTime getDepartureTime()
    {
        // As with arrival, the effective instant is expressed in the device's default zone,
        // whatever departureTimezoneId holds.
        return LocalDateTime.ofInstant(Defaults.orDefault(departureTimeActual, departureTimePlanned),
                                       ZoneId.systemDefault());
    }

    public ZoneId getDepartureTimezoneId()
    {
        // Never returns null. The fallback is evaluated on each call.
        return departureTimezoneId == null ? ZoneId.systemDefault() : departureTimezoneId;
    }

    /**
     * @return The distance of this leg, if available.
     */
    public Integer getDistance()
    {
        return distance;
    }

    public EnvironmentImpact getEnvironmentImpact()
    {
        return environmentImpact;
    }

    /**
     * @return frequency info of this leg, may be {@code null} in case there was no available
     *     information about frequency for this leg.
     */
    public VibeFrequencyInfo getFrequencyInfo()
    {
        return frequencyInfo;
    }

    /** Returns the id of this leg. */
    public String getId()
    {
        return id;
    }

    /**
     * @return the transit mode this leg is travelled through.
     * @deprecated Use {@link #getTransitMode()} instead.
     */
    @Deprecated
    public TransitMode getLegTransitMode()
    {
        return transitMode;
    }

    /** @see #arrivalTimePlanned */
    public Instant getPlannedArrivalTime()
    {
        return arrivalTimePlanned;
    }

    /** @see #departureTimePlanned */
    public Instant getPlannedDepartureTime()
    {
        return departureTimePlanned;
    }

    /**
     * A leg's path polyline that shall be used for drawing an approximation of the leg's followed
     * path. The polyline is encoded as described by the <a
     *     href="https://developers.google.com/maps/documentation/utilities/polylinealgorithm">Google
     *     Polyline Algorithm</a> .
     *
     * @return the leg's polyline.
     */
    public String getPolyline()
    {
        return polyline;
    }

    /**
     * @return This leg's shared mobility details or {@code null} if such details were not provided.
     */
    public SharedMobilityDetails getSharedMobilityDetails()
    {
        return sharedMobilityDetails;
    }

    /** @see #sourceId */
    public String getSourceId()
    {
        return sourceId;
    }

    /** @see #sourceName */
    public String getSourceName()
    {
        return sourceName;
    }

    @Override
    public TimelineActivityType getTimelineActivityType()
    {
        // Every leg reports JOURNEY_LEG as its timeline activity type.
        return TimelineActivityType.JOURNEY_LEG;
    }

    /** @see #trafficCongestions */
    public List<TrafficCongestion> getTrafficCongestions()
    {
        // A read-only view, so callers cannot change the congestions of an immutable leg.
        return Collections.unmodifiableList(trafficCongestions);
    }

    /** @see #trafficDelay */
    public Long getTrafficDelay()
    {
        return trafficDelay;
    }

    /** @see #trafficSeverity */
    public TrafficSeverity getTrafficSeverity()
    {
        return trafficSeverity;
    }

    /**
     * @return the leg's transit details.
     */
    public VibeTransitDetails getTransitDetails()
    {
        return transitDetails;
    }

    /**
     * @return the mode this leg is travelled through.
     */
    public TransitMode getTransitMode()
    {
        return transitMode;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same derived times and zone fallbacks that equals compares, so equal legs
        // hash alike. Because these values depend on the system default zone, a leg's hash can
        // change if the device zone changes.
        return Objects.hash(id,
                            sourceName,
                            sourceId,
                            transitMode,
                            departurePoi,
                            departureTimePlanned,
                            getDepartureTime(),
                            getDepartureTimezoneId(),
                            arrivalPoi,
                            arrivalTimePlanned,
                            getArrivalTime(),
                            getArrivalTimezoneId(),
                            distance,
                            polyline,
                            transitDetails,
                            sharedMobilityDetails,
                            trafficSeverity,
                            trafficCongestions,
                            trafficDelay,
                            frequencyInfo,
                            environmentImpact,
                            attributes);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // This write order is the contract with the Parcel constructor: a field added here must be
        // read at the same position there, using the matching helper.
        dest.writeString(id);
        dest.writeString(sourceName);
        dest.writeString(sourceId);
        ParcelUtils.writeEnumValue(dest, transitMode);
        ParcelUtils.writeParcelable(dest, flags, departurePoi);
        ParcelUtils.writeInstantValue(dest, departureTimePlanned);
        ParcelUtils.writeInstant(dest, departureTimeActual);
        // Zones are written as their ID string, or null when absent, so the reader can tell both
        // cases apart.
        dest.writeString(departureTimezoneId == null ? null : departureTimezoneId.getId());
        ParcelUtils.writeParcelable(dest, flags, arrivalPoi);
        ParcelUtils.writeInstantValue(dest, arrivalTimePlanned);
        ParcelUtils.writeInstant(dest, arrivalTimeActual);
        dest.writeString(arrivalTimezoneId != null ? arrivalTimezoneId.getId() : null);
        ParcelUtils.writeInteger(dest, distance);
        dest.writeString(polyline);
        ParcelUtils.writeNullableParcelable(dest, flags, transitDetails);
        ParcelUtils.writeNullableParcelable(dest, flags, sharedMobilityDetails);
        ParcelUtils.writeEnumValue(dest, trafficSeverity);
        // The list is written as a typed list, which the reader refills into the field's own list
        // through TrafficCongestion.CREATOR.
        dest.writeTypedList(trafficCongestions);
        ParcelUtils.writeLong(dest, trafficDelay);
        ParcelUtils.writeNullableParcelable(dest, flags, frequencyInfo);
        ParcelUtils.writeNullableParcelable(dest, flags, environmentImpact);
        // The size is written first so the reader knows how many key and value strings follow.
        dest.writeInt(attributes.size());
        attributes.forEach((key, value) -> {
            dest.writeString(key);
            dest.writeString(value);
        });
    }
}
