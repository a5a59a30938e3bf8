package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * VibeLegIntent corresponds to an intent or domain model defined in the vibe format.
 */
@Immutable
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(
        value = JsonInclude.Include.NON_DEFAULT
)
public final class VibeLegIntent implements Parcelable {

    /**
     * Parcelable entry point. It unmarshals through the private Parcel constructor, which reads
     * the fields in the exact order writeToParcel writes them.
     */
    public static final Creator<VibeLegIntent> CREATOR = new Creator<>() {
        @Override
        public VibeLegIntent createFromParcel(Parcel in) {
            return new VibeLegIntent(in);
        }

        @Override
        public VibeLegIntent[] newArray(int size) {
            return new VibeLegIntent[size];
        }
    };

    @JsonProperty("transitMode")
    private final TransitMode transitMode;
    @JsonProperty("departurePoi")
    private final Poi departurePoi;
    @JsonProperty("departureScheduling")
    private final Scheduling departureScheduling;
    @JsonProperty("arrivalPoi")
    private final Poi arrivalPoi;
    @JsonProperty("arrivalScheduling")
    private final Scheduling arrivalScheduling;
    @JsonProperty("transitDetails")
    private final VibeTransitDetails transitDetails;
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new HashMap<>();

    /**
     * Creates instance of this class. This constructor is only indented to be used by
     * Jackson parser.
     */
    @SuppressWarnings("unused")
    private VibeLegIntent() {
        // These defaults match the Builder: transit mode UNKNOWN, every other field null and no
        // attributes. Jackson then fills the annotated fields.
        this(TransitMode.UNKNOWN, null, null, null, null, null, null);
    }

    /**
     * @param transitMode         leg transit mode.
     * @param departurePoi        leg departure stop.
     * @param departureScheduling leg departure scheduling.
     * @param arrivalPoi          leg arrival stop.
     * @param arrivalScheduling   leg arrival scheduling.
     * @param transitDetails      leg transit details.
     * @param attributes          the custom attributes for this leg.
     */
    private VibeLegIntent(TransitMode transitMode,
                          Poi departurePoi,
                          Scheduling departureScheduling,
                          Poi arrivalPoi,
                          Scheduling arrivalScheduling,
                          VibeTransitDetails transitDetails,
                          Map<String, String> attributes) {
        this.transitMode = transitMode;
        this.departurePoi = departurePoi;
        this.departureScheduling = departureScheduling;
        this.arrivalPoi = arrivalPoi;
        this.arrivalScheduling = arrivalScheduling;
        this.transitDetails = transitDetails;
        // A null map leaves attributes empty rather than null. Entries are copied, so later
        // changes to the caller's map do not reach this instance.
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }

    }

    /**
     * Reads must follow writeToParcel step for step: transit mode, departure POI and scheduling,
     * arrival POI and scheduling, transit details, then the attribute count and that many
     * key/value pairs. Any change to one side needs the same change to the other.
     */
    private VibeLegIntent(Parcel in) {
        transitMode = ParcelUtils.readEnumNonNull(in, TransitMode.values());
        departurePoi = ParcelUtils.readParcelable(in, Poi.class);
        departureScheduling = ParcelUtils.readParcelable(in, Scheduling.class);
        arrivalPoi = ParcelUtils.readParcelable(in, Poi.class);
        arrivalScheduling = ParcelUtils.readParcelable(in, Scheduling.class);
        // Transit details use the nullable read helper, matching the nullable write helper in
        // writeToParcel. Each field's read and write helpers must stay paired.
        transitDetails = ParcelUtils.readNullableParcelable(in, VibeTransitDetails.CREATOR);
        // For example, a count of 2 is followed by four strings: key1, value1, key2, value2.
        IntStream.range(0, in.readInt())
                 .forEach(index -> {
                     String key = in.readString();
                     String value = in.readString();
                     attributes.put(key, value);
                 });
    }

    /**
     * Kept for older callers; it returns the same value as getTransitMode.
     */
    @Deprecated
    public TransitMode getLegTransitMode() {
        return getTransitMode();
    }

    /**
     * @return the leg transit mode.
     */
    public TransitMode getTransitMode() {
        return transitMode;
    }

    /**
     * @return the leg departure stop.
     */
    public Poi getDeparturePoi() {
        return departurePoi;
    }

    /**
     * @return the departure scheduling.
     */
    public Scheduling getDepartureScheduling() {
        return departureScheduling;
    }

    /**
     * @return the leg arrival stop.
     */
    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    /**
     * @return the arrival scheduling.
     */
    public Scheduling getArrivalScheduling() {
        return arrivalScheduling;
    }

    /**
     * @return the leg transit details.
     */
    public VibeTransitDetails getTransitDetails() {
        return transitDetails;
    }

    /**
     * @return the custom transit attributes for this leg.
     */
    public Map<String, String> getAttributes() {
        // Read-only view of the internal map, so callers cannot change this immutable instance
        // through it.
        return Collections.unmodifiableMap(attributes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VibeLegIntent that = (VibeLegIntent) o;
        // Transit mode is an enum, so an identity check is enough. Attributes compare by entries,
        // whatever the map's iteration order.
        return transitMode == that.transitMode
                && Objects.equals(departurePoi, that.departurePoi)
                && Objects.equals(departureScheduling, that.departureScheduling)
                && Objects.equals(arrivalPoi, that.arrivalPoi)
                && Objects.equals(arrivalScheduling, that.arrivalScheduling)
                && Objects.equals(transitDetails, that.transitDetails)
                && attributes.equals(that.attributes);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal instances hash alike.
        return Objects.hash(transitMode, departurePoi, departureScheduling, arrivalPoi,
                arrivalScheduling,
                transitDetails, attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnumValue(dest, transitMode);
        ParcelUtils.writeParcelable(dest, flags, departurePoi);
        ParcelUtils.writeParcelable(dest, flags, departureScheduling);
        ParcelUtils.writeParcelable(dest, flags, arrivalPoi);
        ParcelUtils.writeParcelable(dest, flags, arrivalScheduling);
        ParcelUtils.writeNullableParcelable(dest, flags, transitDetails);
        // Pairs are written in HashMap iteration order, which is not stable. Each key stays next
        // to its value and the reader rebuilds a map, so equality survives the round trip.
        dest.writeInt(attributes.size());
        attributes.forEach((key, value) -> {
            dest.writeString(key);
            dest.writeString(value);
        });
    }

    /**
     * Builder of {@link VibeLegIntent}.
     */
    public static class Builder {
        private TransitMode transitMode;
        private Poi departurePoi;
        private Scheduling departureScheduling;
        private Poi arrivalPoi;
        private Scheduling arrivalScheduling;
        private VibeTransitDetails transitDetails;
        private Map<String, String> attributes;

        /**
         * Matches the Jackson default, so an unset transit mode is UNKNOWN rather than null.
         */
        public Builder() {
            this.transitMode = TransitMode.UNKNOWN;
        }

        /**
         * @param transitMode set the leg transit mode.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder withTransitMode(TransitMode transitMode) {
            this.transitMode = transitMode;
            return this;
        }

        /**
         * @param departurePoi the departure POI of the leg.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder departingFrom(Poi departurePoi) {
            // Passes null for scheduling, so it clears any departure scheduling set earlier.
            return departingFrom(departurePoi, null);
        }

        /**
         * @param departurePoi        the departure POI of the leg.
         * @param departureScheduling the departure scheduling.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder departingFrom(Poi departurePoi, Scheduling departureScheduling) {
            this.departurePoi = departurePoi;
            this.departureScheduling = departureScheduling;
            return this;
        }

        /**
         * @param arrivalPoi the arrival POI of the leg.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder arrivingTo(Poi arrivalPoi) {
            // Passes null for scheduling, so it clears any arrival scheduling set earlier.
            return arrivingTo(arrivalPoi, null);
        }

        /**
         * @param arrivalPoi        the arrival POI of the leg.
         * @param arrivalScheduling the arrival scheduling.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder arrivingTo(Poi arrivalPoi, Scheduling arrivalScheduling) {
            this.arrivalPoi = arrivalPoi;
            this.arrivalScheduling = arrivalScheduling;
            return this;
        }

        /**
         * @param transitDetails the transit detail of the leg.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder withTransitDetails(VibeTransitDetails transitDetails) {
            this.transitDetails = transitDetails;
            return this;
        }

        /**
         * @param attributes the custom transit attributes of the leg.
         * @return a reference to this {@link VibeLegIntent.Builder}.
         */
        public Builder withCustomAttributes(Map<String, String> attributes) {
            this.attributes = c.a(attributes);
            return this;
        }

        /**
         * Creates an {@link VibeLegIntent}.
         *
         * @return an {@link VibeLegIntent} object.
         */
        public VibeLegIntent build() {
            // Each call creates a new instance that copies the current attributes, so reusing the
            // builder does not affect instances already built. Attributes never set give an empty
            // map.
            return new VibeLegIntent(transitMode,
                    departurePoi,
                    departureScheduling,
                    arrivalPoi,
                    arrivalScheduling,
                    transitDetails,
                    attributes);
        }
    }
}
