package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * <p>Represents a place of interest.</p>
 *
 * <p>A place has a location and optional labels.</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", defaultImpl = UserPlace.class)
@JsonTypeName("USER_PLACE")
@Immutable
public final class UserPlace extends Place {
    /**
     * Builder to create place.
     *
     * @see UserPlace for more details on user places.
     */
    public static class Builder {
        private final List<UserPlaceLabel> labels = new ArrayList<>();
        private String id = "";
        private String name = "";
        private GeoPosition position;
        private Address address;
        private UserPlaceSource source = UserPlaceSource.USER;
        private PlaceDetectionDetails detectionDetails;
        private PoiReference poiReference;

        /**
         * Sets the geo coordinates of the place.
         * Does the same as calling {@link #atLocation(GeoPosition)} with
         * a {@link GeoPosition} of same latitude and longitude.
         *
         * @param latitude  latitude value of the position.
         * @param longitude longitude value of the position.
         * @return a place builder.
         */
        public Builder atLocation(double latitude, double longitude) {
            return atLocation(new GeoPosition(latitude, longitude));
        }

        /**
         * Builds the place.
         *
         * @return a place.
         */
        public UserPlace build() {
            // Only the position is required. The id and name default to empty strings, and
            // address, detection details and POI reference may stay null.
            if (position == null) {
                throw new IllegalArgumentException("Place must have a location");
            }
            // Because the constructor copies the labels, the builder can be changed and reused
            // after build() without affecting places it already built.
            return new UserPlace(id, position, name, address, source, detectionDetails, poiReference, labels);
        }

        /**
         * Sets the place source.
         *
         * @param source a place source.
         * @return a place builder.
         */
        public Builder fromSource(UserPlaceSource source) {
            this.source = source;

            return this;
        }

        /**
         * Sets the address of the place.
         *
         * @param address a place address.
         * @return a place builder.
         */
        public Builder withAddress(Address address) {
            this.address = address;

            return this;
        }

        /**
         * Sets the detection details of the place.
         *
         * @param details a detection details.
         * @return a place builder.
         */
        public Builder withDetectionDetails(PlaceDetectionDetails details) {
            this.detectionDetails = details;

            return this;
        }

        /**
         * Sets the place identifier.
         *
         * @param id a place identifier.
         * @return a place builder.
         */
        public Builder withId(String id) {
            this.id = id;

            return this;
        }

        /**
         * Sets the labels of the place.
         *
         * @param labels a place labels.
         * @return a place builder.
         */
        public Builder withLabels(UserPlaceLabel... labels) {
            return withLabels(Arrays.asList(labels));
        }

        /**
         * Sets the place name.
         *
         * @param name a place name.
         * @return a place builder.
         */
        public Builder withName(String name) {
            this.name = name;

            return this;
        }

        /**
         * Sets reference to corresponding POI for detected place.
         *
         * @param poiReference a POI reference.
         * @return a place builder.
         */
        public Builder withPoiReference(PoiReference poiReference) {
            this.poiReference = poiReference;

            return this;
        }

        /**
         * Sets the geo position of the place.
         *
         * @param position a place position.
         * @return a place builder.
         */
        public Builder atLocation(GeoPosition position) {
            this.position = position;

            return this;
        }

        /**
         * Sets the geo position of the place.
         *
         * @param position a place position.
         * @return a place builder.
         * @deprecated Use {@link #atLocation(GeoPosition)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder atLocation(GeoCoordinates position) {
            // Delegates through the latitude/longitude overload, so the result is the same as
            // passing a new GeoPosition with these coordinates.
            return atLocation(position.getLat(), position.getLon());
        }

        /**
         * Sets the labels of the place, replacing any previously set.
         *
         * @param labels a place labels.
         * @return a place builder.
         */
        public Builder withLabels(Collection<UserPlaceLabel> labels) {
            // Clearing first makes each call replace the earlier labels instead of adding to them.
            // A null collection leaves no labels. Order and duplicates are kept as given.
            this.labels.clear();

            if (labels != null) {
                this.labels.addAll(labels);
            }

            return this;
        }
    }

    @JsonProperty(value = "labels")
    private final List<UserPlaceLabel> labels = new ArrayList<>();
    @JsonProperty(value = "source")
    private final UserPlaceSource source;
    @JsonProperty(value = "placeDetectionDetails")
    private final PlaceDetectionDetails detectionDetails;
    @JsonProperty(value = "poi")
    private final PoiReference poiReference;

    private UserPlace() {
        // Unlike the builder, this starts from GeoPosition.MISSING and source SYSTEM. An instance
        // built through this constructor, such as by Jackson, keeps these values for any property
        // it never receives.
        this("", GeoPosition.MISSING, "", null, UserPlaceSource.SYSTEM, null, null, Collections.emptyList());
    }

    /**
     * @param id               a place identifier.
     * @param position         a geo position.
     * @param name             a place name.
     * @param address          an address.
     * @param source           a place source.
     * @param detectionDetails a detection details.
     * @param poiReference     a POI reference.
     * @param labels           a labels.
     */
    private UserPlace(
        String id,
        GeoPosition position,
        String name,
        Address address,
        UserPlaceSource source,
        PlaceDetectionDetails detectionDetails,
        PoiReference poiReference,
        Collection<UserPlaceLabel> labels
    ) {
        super(id, PlaceType.USER_PLACE, position, name, address);

        this.source = source;
        this.detectionDetails = detectionDetails;
        this.poiReference = poiReference;
        // Labels are copied into this instance's own list, so later changes to the caller's or
        // builder's collection do not reach it. A null collection throws NullPointerException
        // here.
        this.labels.addAll(labels);
    }

    /**
     * @param parcel a parcel.
     */
    private UserPlace(Parcel parcel) {
        super(parcel);

        // The read order must match writeToParcel exactly: base fields, source, detection details,
        // POI reference, then labels. Any mismatch misreads every field after it.
        this.source = ParcelUtils.readEnumNonNull(parcel, UserPlaceSource.values());
        this.detectionDetails = ParcelUtils.readNullableParcelable(parcel, PlaceDetectionDetails.CREATOR);
        this.poiReference = ParcelUtils.readNullableParcelable(parcel, PoiReference.CREATOR);

        // Labels are read as a count followed by one ordinal each, as writeToParcel writes them.
        // Inserting or reordering UserPlaceLabel constants changes which label an ordinal maps to,
        // and an ordinal past values() throws ArrayIndexOutOfBoundsException.
        IntStream.range(0, parcel.readInt()).forEach(index -> labels.add(UserPlaceLabel.values()[parcel.readInt()]));
    }

    /**
     * <p>Returns the details about how this place was detected.</p>
     *
     * @return an optional detection details.
     */
    public PlaceDetectionDetails getDetectionDetails() {
        return detectionDetails;
    }

    /**
     * <p>Returns the optional labels of the place.</p>
     *
     * @return a place label.
     */
    public List<UserPlaceLabel> getLabels() {
        // This is a read-only view, so callers cannot add or remove labels.
        return Collections.unmodifiableList(labels);
    }

    /**
     * Returns reference to the corresponding POI for this place.
     *
     * @return a POI reference for this place
     */
    public PoiReference getPoiReference() {
        return poiReference;
    }

    /**
     * Returns the source of the place.
     *
     * @return a place source.
     */
    public UserPlaceSource getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Includes the base class hash so it stays consistent with equals, which also compares the
        // base fields.
        return Objects.hash(super.hashCode(), source, detectionDetails, poiReference, labels);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserPlace)) {
            return false;
        }
        UserPlace that = (UserPlace)other;

        // Labels are compared as lists, so the same labels in a different order, or with
        // duplicates, are not equal.
        return super.equals(other)
            && source.equals(that.source)
            && Objects.equals(detectionDetails, that.detectionDetails)
            && Objects.equals(poiReference, that.poiReference)
            && labels.equals(that.labels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // This write order is what the parcel constructor reads back, so both sides must change
        // together.
        ParcelUtils.writeEnumValue(dest, source);
        ParcelUtils.writeNullableParcelable(dest, flags, detectionDetails);
        ParcelUtils.writeNullableParcelable(dest, flags, poiReference);
        dest.writeInt(labels.size());
        // Labels are written as ordinals, so they decode correctly only against the same
        // UserPlaceLabel constant order.
        labels.forEach(label -> dest.writeInt(label.ordinal()));
    }

    public static final Parcelable.Creator<UserPlace> CREATOR = new Parcelable.Creator<UserPlace>() {

        @Override
        public UserPlace createFromParcel(Parcel parcel) {
            return new UserPlace(parcel);
        }

        @Override
        public UserPlace[] newArray(int size) {
            return new UserPlace[size];
        }
    };

}
