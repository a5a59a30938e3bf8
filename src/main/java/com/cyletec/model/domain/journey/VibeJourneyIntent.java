/*
 * Holds an intended journey as an immutable value: a departure POI with optional scheduling,
 * ordered intermediate POIs, an arrival POI with optional scheduling, a repetition rule, a
 * confidence, intended legs, string attributes and the source it came from. Instances are created
 * through the Builder, restored from JSON by Jackson, or rebuilt from an Android Parcel through
 * CREATOR. The constructor copies incoming collections into the instance's own containers, and the
 * getters hand out read-only views of them. writeToParcel and the Parcel constructor must read and
 * write the fields in exactly the same order, and equals and hashCode both cover all twelve
 * fields.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.Identifiable;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.prediction.Confidence;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Vibe Journey Intent based on POIs
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class VibeJourneyIntent implements Identifiable, Parcelable {
    /**
     * NON_EMPTY leaves the id out of the JSON when it is null or the empty string, which is the
     * default id.
     */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final String id;
    @JsonProperty("sourceId")
    private final String sourceId;
    @JsonProperty("sourceName")
    private final String sourceName;
    @JsonProperty("departurePoi")
    private final Poi departurePoi;
    @JsonProperty("departureScheduling")
    private final Scheduling departureScheduling;
    /**
     * The three collection fields start out empty and are only ever filled, so they are never null
     * and callers need no null checks.
     */
    @JsonProperty("viaPois")
    private final List<Poi> viaPois = new ArrayList<>();
    @JsonProperty("arrivalPoi")
    private final Poi arrivalPoi;
    @JsonProperty("arrivalScheduling")
    private final Scheduling arrivalScheduling;
    @JsonProperty("repeating")
    private final VibeRepeating repeating;

    @JsonInclude
    @JsonProperty("confidence")
    private final Confidence confidence;

    @JsonProperty("legs")
    private final List<VibeLegIntent> legs = new ArrayList<>();
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new HashMap<>();

    /**
     * Sets the defaults an instance has before deserialization fills in fields: an empty id,
     * UNKNOWN confidence, null POIs and scheduling, and empty collections.
     */
    private VibeJourneyIntent() {
        this("", null, null,
                null, null,  null,
                null, null, null,
                Confidence.UNKNOWN, null, null);
    }

    /**
     * Null lists or maps leave the matching field empty. Non-null ones are copied into the
     * instance's own containers, so later changes to the caller's collections do not reach this
     * object, though the elements themselves are shared.
     */
    protected VibeJourneyIntent(String id,
                                String sourceId,
                                String sourceName,
                                Poi departurePoi,
                                Scheduling departureScheduling,
                                List<Poi> viasPoi,
                                Poi arrivalPoi,
                                Scheduling arrivalScheduling,
                                VibeRepeating vibeRepeating,
                                Confidence confidence,
                                List<VibeLegIntent> legs,
                                Map<String, String> attributes) {
        this.id = id;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.departurePoi = departurePoi;
        this.departureScheduling = departureScheduling;
        if (viasPoi != null) {
            this.viaPois.addAll(viasPoi);
        }
        this.arrivalPoi = arrivalPoi;
        this.arrivalScheduling = arrivalScheduling;
        this.repeating = vibeRepeating;
        this.confidence = confidence;
        if (legs != null) {
            this.legs.addAll(legs);
        }
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    private VibeJourneyIntent(Parcel source) {
        // The read order here must mirror writeToParcel step for step. A null id string in the
        // parcel makes requireNonNull throw a NullPointerException.
        this.id = Objects.requireNonNull(source.readString());
        this.sourceId = source.readString();
        this.sourceName = source.readString();
        this.departurePoi = ParcelUtils.readParcelable(source, Poi.class);
        this.departureScheduling = ParcelUtils.readParcelable(source, Scheduling.class);
        // The via POIs are prefixed with their count. For example, a stored count of 2 reads
        // exactly two POIs, in their original order.
        IntStream.range(0, source.readInt()).forEach(changePosition ->
                this.viaPois.add(ParcelUtils.readParcelable(source, Poi.class)));
        this.arrivalPoi = ParcelUtils.readParcelable(source, Poi.class);
        this.arrivalScheduling = ParcelUtils.readParcelable(source, Scheduling.class);
        this.repeating = ParcelUtils.readParcelable(source, VibeRepeating.CREATOR);
        this.confidence = ParcelUtils.readEnum(source, Confidence.values());
        // Pairs with writeTypedList in writeToParcel and appends the legs to the already-empty
        // list.
        source.readTypedList(this.legs, VibeLegIntent.CREATOR);
        // Java evaluates arguments left to right, so each entry reads its key first and then its
        // value, matching the order in which writeToParcel wrote them.
        IntStream.range(0, source.readInt()).forEach(changePosition ->
                this.attributes.put(source.readString(), source.readString()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VibeJourneyIntent that = (VibeJourneyIntent) o;
        // The id is compared with a direct equals call, so this relies on the id being non-null.
        // The other reference fields go through Objects.equals and allow null.
        return id.equals(that.id) &&
                Objects.equals(sourceId, that.sourceId) &&
                Objects.equals(sourceName, that.sourceName) &&
                Objects.equals(departurePoi, that.departurePoi) &&
                Objects.equals(departureScheduling, that.departureScheduling) &&
                viaPois.equals(that.viaPois) &&
                Objects.equals(arrivalPoi, that.arrivalPoi) &&
                Objects.equals(arrivalScheduling, that.arrivalScheduling) &&
                Objects.equals(repeating, that.repeating) &&
                confidence == that.confidence &&
                legs.equals(that.legs) &&
                attributes.equals(that.attributes);
    }

    /**
     * @return Last POI that this journey intent arrives to
     */
    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    /**
     * @return Scheduling information for the arrival, might be null
     */
    public Scheduling getArrivalScheduling() {
        return arrivalScheduling;
    }

    /**
     * @return Immutable map of custom attributes associated with this object
     */
    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    /**
     * @return Overall confidence of this journey intent
     */
    public Confidence getConfidence() {
        return confidence;
    }

    /**
     * @return First POI that this journey intent departs from
     */
    public Poi getDeparturePoi() {
        return departurePoi;
    }

    /**
     * @return Scheduling information for the departure, might be null
     */
    public Scheduling getDepartureScheduling() {
        return departureScheduling;
    }

    /**
     * @return Id of this object
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns a read-only view of the legs, so the instance stays unchanged through this getter.
     */
    public List<VibeLegIntent> getLegs() {
        return Collections.unmodifiableList(legs);
    }

    /**
     * @return Information about the journey repeating process
     */
    public VibeRepeating getRepeating() {
        return repeating;
    }

    /**
     * @return Id of the source of this object
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @return Name of the source of this object, might be null
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * @return Immutable list of all POIs on a way
     */
    public List<Poi> getViaPois() {
        return Collections.unmodifiableList(viaPois);
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal intents always have equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, sourceId, sourceName, departurePoi, departureScheduling, viaPois, arrivalPoi,
                arrivalScheduling, repeating, confidence, legs, attributes);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added, removed or reordered here must change the same way in the Parcel
     * constructor, or every later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceName);
        ParcelUtils.writeParcelable(dest, flags, this.departurePoi);
        ParcelUtils.writeParcelable(dest, flags, this.departureScheduling);
        dest.writeInt(this.viaPois.size());
        this.viaPois.forEach(poi -> ParcelUtils.writeParcelable(dest, flags, poi));
        ParcelUtils.writeParcelable(dest, flags, this.arrivalPoi);
        ParcelUtils.writeParcelable(dest, flags, this.arrivalScheduling);
        ParcelUtils.writeParcelable(dest, flags, this.repeating);
        ParcelUtils.writeEnum(dest, this.confidence);
        dest.writeTypedList(legs);
        dest.writeInt(this.attributes.size());
        // HashMap iteration order is arbitrary, but the reader puts each pair back into a map, so
        // the order in which pairs are written does not matter.
        this.attributes.forEach((key, value) -> {
            dest.writeString(key);
            dest.writeString(value);
        });
    }

    /**
     * The defaults match the private constructor: an empty id and UNKNOWN confidence. Collections
     * left null become empty lists and maps at build time.
     */
    public static class Builder {
        private String id = "";
        private String sourceId;
        private String sourceName;
        private Poi departurePoi;
        private Scheduling departureScheduling;
        private List<Poi> viaPois;
        private Poi arrivalPoi;
        private Scheduling arrivalScheduling;
        private VibeRepeating repeating;
        private Confidence confidence = Confidence.UNKNOWN;
        private List<VibeLegIntent> legs;
        private Map<String, String> attributes;

        /**
         * Sets the arrival scheduling to null, so it also clears any scheduling given by an
         * earlier call.
         */
        public Builder arrivingTo(Poi arrivalPoi) {
            return arrivingTo(arrivalPoi, null);
        }

        public Builder arrivingTo(Poi arrivalPoi, Scheduling arrivalScheduling) {
            this.arrivalPoi = arrivalPoi;
            this.arrivalScheduling = arrivalScheduling;
            return this;
        }

        /**
         * Each call creates a fresh instance whose constructor copies the collections, so several
         * intents built from one builder never share containers.
         */
        public VibeJourneyIntent build() {
            return new VibeJourneyIntent(id, sourceId, sourceName,
                    departurePoi, departureScheduling, viaPois,
                    arrivalPoi, arrivalScheduling, repeating, confidence,
                    legs, attributes);
        }

        /**
         * Like arrivingTo, the one-argument form clears any earlier departure scheduling.
         */
        public Builder departingFrom(Poi departurePoi) {
            return departingFrom(departurePoi, null);
        }

        public Builder departingFrom(Poi departurePoi, Scheduling departureScheduling) {
            this.departurePoi = departurePoi;
            this.departureScheduling = departureScheduling;
            return this;
        }

        /**
         * A null list resets the stops, so the built intent has an empty via list.
         */
        public Builder travelingVia(List<Poi> stops) {
            if (stops == null) {
                this.viaPois = null;
                return this;
            }
            this.viaPois = androidx.camera.featurecombinationquery.a_2.a(stops);
            return this;
        }

        /**
         * A null map resets the attributes, so the built intent has an empty attribute map.
         */
        public Builder withAttributes(Map<String, String> attributes) {
            if (attributes == null) {
                this.attributes = null;
                return this;
            }
            this.attributes = c.a(attributes);
            return this;
        }

        public Builder withConfidence(Confidence confidence) {
            this.confidence = confidence;
            return this;
        }

        /**
         * Passing null replaces the default empty id. Code that reads the id, such as equals and
         * the Parcel constructor, expects it to be non-null.
         */
        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        /**
         * List.copyOf takes an unmodifiable snapshot and throws NullPointerException if any leg is
         * null. A null list resets the legs to empty.
         */
        public Builder withIntendedTravelLegs(List<VibeLegIntent> legs) {
            if (legs == null) {
                this.legs = null;
                return this;
            }
            this.legs = List.copyOf(legs);
            return this;
        }

        public Builder withRepetition(VibeRepeating vibeRepeating) {
            this.repeating = vibeRepeating;
            return this;
        }

        /**
         * Sets both source values together, so giving only an id leaves the name null.
         */
        public Builder withSource(String sourceId, String sourceName) {
            this.sourceId = sourceId;
            this.sourceName = sourceName;
            return this;
        }
    }

    /**
     * Android calls createFromParcel to restore an instance through the private Parcel
     * constructor, and newArray to allocate typed arrays of the given size.
     */
    public static final Parcelable.Creator<VibeJourneyIntent> CREATOR = new Parcelable.Creator<VibeJourneyIntent>() {
        @Override
        public VibeJourneyIntent createFromParcel(Parcel source) {
            return new VibeJourneyIntent(source);
        }

        @Override
        public VibeJourneyIntent[] newArray(int size) {
            return new VibeJourneyIntent[size];
        }
    };
}
