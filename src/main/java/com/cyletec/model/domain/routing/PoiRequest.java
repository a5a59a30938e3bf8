package com.cyletec.model.domain.routing;

import com.cyletec.model.domain.place.StopType;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.b;

import com.cyletec.internal.ImmutableSets;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.PlaceType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Request for Places Of Interests information.
 */
@Deprecated(forRemoval = true) @Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class PoiRequest implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PoiRequest that = (PoiRequest) o;
        // The four collections are final and initialised in every constructor, so they are never
        // null and can be compared directly. The nullable fields go through Objects.equals.
        return Objects.equals(this.boundingBox, that.boundingBox)
                && Objects.equals(this.userPosition, that.userPosition)
                && this.stopTypes.equals(that.stopTypes)
                && this.placeTypes.equals(that.placeTypes)
                && this.mobilityServices.equals(that.mobilityServices)
                && this.stopFilters.equals(that.stopFilters)
                && Objects.equals(this.query, that.query)
                && Objects.equals(this.limit, that.limit);
    }

    /**
     * Get the currently configured bounding box north east corner.
     *
     * @return North east corner or null if not set
     */
    public GeoCoordinates getBoundingBoxNorthEastCorner() {
        return this.boundingBox == null ? null : this.boundingBox.getNorthEastCorner();
    }

    /**
     * Get the currently configured bounding box south west corner.
     *
     * @return South west corner or null if not set
     */
    public GeoCoordinates getBoundingBoxSouthWestCorner() {
        return this.boundingBox == null ? null : this.boundingBox.getSouthWestCorner();
    }

    /**
     * Returns the optional POI limit that should not be exceeded in the response.
     *
     * @return the limit or null if none is set
     */
    public Integer getLimit() {
        return limit;
    }

    /**
     * Get currently configured set of mobility services to search POI.
     *
     * @return set of mobility services
     */
    public Set<String> getMobilityServices() {
        // Returns a read-only view. The constructor copied the set into this request, so changes
        // made in the builder after build() do not show here.
        return Collections.unmodifiableSet(this.mobilityServices);
    }

    /**
     * Filter result places against these types.
     *
     * @return place filter
     */
    public Set<PlaceType> getPlaceTypeFilter() {
        return Collections.unmodifiableSet(this.placeTypes);
    }

    /**
     * Returns free text to search POIs by name.
     *
     * @return search text
     */
    public String getQuery() {
        return query;
    }

    /**
     * Returns the stop filter which should be applied to generate the result.
     *
     * @return Set of stop types
     */
    public Set<StopType> getStopFilter() {
        return Collections.unmodifiableSet(this.stopTypes);
    }

    /**
     * Returns specific stop type filters for specific transport modes.
     *
     * @return map of transport mode to stop type
     */
    public Map<TransitMode, Set<StopType>> getTransitModeStopFilters() {
        // Read-only view of the map. A null key holds the stop types that apply to all transit
        // modes.
        return Collections.unmodifiableMap(this.stopFilters);
    }

    /**
     * Current user position.
     *
     * @return user position
     */
    public GeoCoordinates getUserPosition() {
        return this.userPosition;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal requests always produce equal hash codes.
        return Objects.hash(boundingBox, userPosition, stopTypes, placeTypes,
                mobilityServices, stopFilters, query, limit);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two null slots are still written for a missing box, so the reader finds the user
        // position in the same place. PoiRequest(Parcel) must read the fields in exactly this
        // order.
        if (boundingBox == null) {
            ParcelUtils.writeNullableParcelable(dest, flags, null);
            ParcelUtils.writeNullableParcelable(dest, flags, null);
        } else {
            ParcelUtils.writeNullableParcelable(dest, flags, this.boundingBox.getNorthEastCorner());
            ParcelUtils.writeNullableParcelable(dest, flags, this.boundingBox.getSouthWestCorner());
        }
        ParcelUtils.writeNullableParcelable(dest, flags, this.userPosition);
        // Enums are written as ordinals, and each collection is preceded by its size. Reordering
        // StopType, PlaceType or TransitMode constants changes what a written ordinal reads back
        // as.
        dest.writeInt(this.stopTypes.size());
        this.stopTypes.forEach(st -> dest.writeInt(st.ordinal()));
        dest.writeInt(this.placeTypes.size());
        this.placeTypes.forEach(pt -> dest.writeInt(pt.ordinal()));
        dest.writeInt(this.mobilityServices.size());
        this.mobilityServices.forEach(dest::writeString);
        dest.writeInt(this.stopFilters.size());
        this.stopFilters.forEach((tm, stOfTm) -> {
            // a null mode stands for all transit modes and is written as -1
            dest.writeInt(tm == null ? -1 : tm.ordinal());
            dest.writeInt(stOfTm.size());
            stOfTm.forEach(st -> dest.writeInt(st.ordinal()));
        });
        dest.writeString(this.query);
        ParcelUtils.writeInteger(dest, this.limit);
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel instances.
     */
    public static final Creator<PoiRequest> CREATOR = new Creator<PoiRequest>() {
        @Override
        public PoiRequest createFromParcel(Parcel in) {
            return new PoiRequest(in);
        }

        @Override
        public PoiRequest[] newArray(int size) {
            return new PoiRequest[size];
        }
    };

    @JsonProperty("stopTypes")
    private final Set<StopType> stopTypes = new HashSet<>();

    @JsonProperty("placeTypes")
    private final Set<PlaceType> placeTypes = new HashSet<>();

    @JsonProperty("mobilityServices")
    private final Set<String> mobilityServices = new HashSet<>();

    @JsonProperty("stopFilters")
    private final Map<TransitMode, Set<StopType>> stopFilters = new HashMap<>();

    @JsonProperty("boundingBox")
    private final BoundingBox boundingBox;

    @JsonProperty("userPosition")
    private final GeoCoordinates userPosition;

    @JsonProperty("query")
    private final String query;

    @JsonProperty("limit")
    private final Integer limit;

    /**
     * Jackson creates instances through this constructor and then fills the annotated fields. Its
     * values are also the defaults for NON_DEFAULT, so null fields and empty collections are left
     * out of the JSON.
     */
    private PoiRequest() {
        this(
                null,
                null,
                null,
                null,
                Collections.emptySet(),
                Collections.emptySet(),
                Collections.emptySet(),
                Collections.emptyMap());
    }

    private PoiRequest(Integer limit, String query,
                       BoundingBox boundingBox,
                       GeoCoordinates userPosition,
                       Set<StopType> stopTypes,
                       Set<PlaceType> placeTypes,
                       Set<String> mobilityServices,
                       Map<TransitMode, Set<StopType>> stopFilters) {
        this.limit = limit;
        this.query = query;
        this.boundingBox = boundingBox;
        this.userPosition = userPosition;
        // Copies into the request's own sets and map instead of keeping the caller's, so a Builder
        // can be changed and reused after build(). The map copy is shallow: each per-mode set is
        // taken over by reference.
        this.stopTypes.addAll(stopTypes);
        this.placeTypes.addAll(placeTypes);
        this.mobilityServices.addAll(mobilityServices);
        this.stopFilters.putAll(stopFilters);
    }

    private PoiRequest(Parcel in) {
        GeoCoordinates northEastCorner = ParcelUtils.readNullableParcelable(in, GeoCoordinates.CREATOR);
        GeoCoordinates southWestCorner = ParcelUtils.readNullableParcelable(in, GeoCoordinates.CREATOR);
        // A box is restored only when both corners were written. writeToParcel writes either both
        // corners or two nulls.
        if (northEastCorner != null && southWestCorner != null) {
            this.boundingBox = new BoundingBox(northEastCorner, southWestCorner);
        } else {
            this.boundingBox = null;
        }
        this.userPosition = ParcelUtils.readNullableParcelable(in, GeoCoordinates.CREATOR);
        // An ordinal outside the range of the enum throws an ArrayIndexOutOfBoundsException here.
        IntStream.range(0, in.readInt()).forEach(i -> this.stopTypes.add(StopType.values()[in.readInt()]));
        IntStream.range(0, in.readInt()).forEach(i -> this.placeTypes.add(PlaceType.values()[in.readInt()]));
        IntStream.range(0, in.readInt()).forEach(i -> this.mobilityServices.add(in.readString()));
        IntStream.range(0, in.readInt()).forEach(i -> {
            int modeOrdinal = in.readInt();
            TransitMode modeKey = modeOrdinal < 0 ? null : TransitMode.values()[modeOrdinal];
            Set<StopType> stops = IntStream.range(0, in.readInt())
                    .mapToObj(j -> StopType.values()[in.readInt()])
                    .collect(Collectors.toSet());
            this.stopFilters.put(modeKey, stops);
        });
        this.query = in.readString();
        this.limit = ParcelUtils.readInteger(in);
    }

    /**
     * Builder for {@code PoiRequest}.
     */
    public static class Builder {
        private GeoCoordinates northEastCorner;
        private GeoCoordinates southWestCorner;
        private GeoCoordinates userPosition;
        private final Set<StopType> stopFilter = new HashSet<>();
        private final Set<PlaceType> placeTypeFilter = new HashSet<>();
        private final Set<String> mobilityServices = new HashSet<>();
        private final Map<TransitMode, Set<StopType>> transitModeFilters = new HashMap<>();
        private Integer limit;
        private String query;

        /**
         * Add mobility service filter where connector must be present in search.
         *
         * @param connector  connector id
         * @param mobilityId mobility id whose results are searched
         * @return builder instance to allow chaining
         */
        public Builder addMobilityServiceFilter(String connector, String mobilityId) {
            // Each entry is stored as the connector, then "!", then the mobility id. A null
            // argument becomes the text "null".
            this.mobilityServices.add(connector + "!" + mobilityId);
            return this;
        }

        /**
         * Adds a filter for stop types.
         *
         * @param filter stop type
         * @return {@code Builder} itself
         */
        public Builder addStopTypeFilter(StopType... filter) {
            // Adds to the types set so far. withStopTypes replaces them instead.
            this.stopFilter.addAll(Arrays.asList(filter));
            return this;
        }

        /**
         * Adds a filter for stop types of a specific transport mode. An empty or null filter
         * removes the filter of that mode.
         *
         * @param transitMode the respective transport mode
         * @param filter      stop type(s)
         * @return {@code Builder} itself
         */
        public Builder addTransitModeStopFilter(TransitMode transitMode, Collection<StopType> filter) {
            // A null transitMode is a valid HashMap key. It is the same entry that
            // withStopTypesForAllTransitModes sets.
            if (filter == null || filter.isEmpty()) {
                this.transitModeFilters.remove(transitMode);
            } else {
                this.transitModeFilters.put(transitMode, b.a(filter));
            }
            return this;
        }

        /**
         * Adds a filter for place types.
         *
         * @param filter place type
         * @return {@code Builder} itself
         */
        public Builder addTypeFilter(PlaceType... filter) {
            this.placeTypeFilter.addAll(Arrays.asList(filter));
            return this;
        }

        /**
         * Creates a new {@link PoiRequest}.
         *
         * @return newly created PoiRequest
         */
        public PoiRequest build() {
            // limitResults accepts any int, so the range is checked here. A limit of 0 or less
            // throws; null means no limit.
            if (limit != null && limit <= 0) {
                throw new IllegalArgumentException("Defined limit must be greater than zero");
            }
            // Only a complete pair of corners makes a box. If one corner is null, the other is
            // dropped without an error.
            BoundingBox boundingBox = this.northEastCorner == null || this.southWestCorner == null ? null : new BoundingBox(this.northEastCorner, this.southWestCorner);
            return new PoiRequest(
                    this.limit,
                    this.query,
                    boundingBox,
                    this.userPosition,
                    this.stopFilter,
                    this.placeTypeFilter,
                    this.mobilityServices,
                    this.transitModeFilters);
        }

        /**
         * Searches POI by name.
         *
         * @param query text to search POIs by name
         * @return builder instance to allow chaining
         */
        public Builder byName(String query) {
            this.query = query;
            return this;
        }

        /**
         * Searches limited amount of POIs.
         *
         * @param limit positive number of POI
         * @return builder instance to allow chaining
         */
        public Builder limitResults(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Set POI services where to search.
         *
         * @param mobilityServices map of {@code mobilityId - connectorId} pairs or null to clear
         *                         existing
         * @return builder instance to allow chaining
         */
        public Builder withMobilityServices(Map<String, String> mobilityServices) {
            this.mobilityServices.clear();
            if (mobilityServices != null) {
                // The map is keyed by mobility id with the connector id as value, while
                // addMobilityServiceFilter takes the connector first. For example, {"m1" → "c1"}
                // stores "c1!m1".
                mobilityServices.forEach((String mobilityId, String connectorId) -> this.addMobilityServiceFilter(connectorId, mobilityId));
            }
            return this;
        }

        /**
         * Sets given place types to filter.
         *
         * @param placeTypes list of wanted place types or null to clear current filter
         * @return builder instance to allow chaining
         */
        public Builder withPlaceTypes(Collection<PlaceType> placeTypes) {
            this.placeTypeFilter.clear();
            if (placeTypes != null) {
                this.placeTypeFilter.addAll(placeTypes);
            }
            return this;
        }

        /**
         * Sets given stops to filter.
         *
         * @param stopTypes list of wanted stop types or null to clear current filter
         * @return builder instance to allow chaining
         */
        public Builder withStopTypes(Collection<StopType> stopTypes) {
            this.stopFilter.clear();
            if (stopTypes != null) {
                this.stopFilter.addAll(stopTypes);
            }
            return this;
        }

        /**
         * Adds a filter for stop types concerning all transport modes.
         *
         * @param filter stop type(s)
         * @return {@code Builder} itself
         */
        public Builder withStopTypesForAllTransitModes(Collection<StopType> filter) {
            if (filter == null || filter.isEmpty()) {
                // Removing the null key drops only the all-modes entry; per-mode filters stay.
                this.transitModeFilters.remove(null);
            } else {
                this.transitModeFilters.put(null, b.a(filter));
            }
            return this;
        }

        /**
         * Sets a filter for stop types per transport mode.
         *
         * @param filters stop type filters per transport mode or null to clear current filter
         * @return {@code Builder} itself
         */
        public Builder withTransitModeStopTypes(Map<TransitMode, ? extends Collection<StopType>> filters) {
            // Replaces all entries, including the all-modes entry under the null key.
            this.transitModeFilters.clear();
            if (filters != null) {
                // The method reference resolves to the Collection overload of
                // addTransitModeStopFilter. Empty or null collections therefore drop that mode
                // instead of storing an empty set.
                filters.forEach(this::addTransitModeStopFilter);
            }
            return this;
        }

        /**
         * Configured bounding box for POI search. Note that the points must be on the diagonal.
         *
         * @param northEast north east corner
         * @param southWest south west corner
         * @return builder instance to allow chaining
         */
        public Builder withinBoundingBox(GeoCoordinates northEast, GeoCoordinates southWest) {
            this.northEastCorner = northEast;
            this.southWestCorner = southWest;
            return this;
        }

        /**
         * Sets or resets user position used for POI filtering.
         *
         * @param userPosition user position or null to reset
         * @return tis builder to allow chaining
         */
        public Builder withUserPosition(GeoCoordinates userPosition) {
            this.userPosition = userPosition;
            return this;
        }

        // Adds a filter for stop types of a specific transport mode; no types removes the filter of that mode.
        public Builder addTransitModeStopFilter(TransitMode transitMode, StopType... filter) {
            // Passing a null array instead of an empty one throws a NullPointerException at this
            // length check.
            if (filter.length == 0) {
                this.transitModeFilters.remove(transitMode);
            } else {
                this.transitModeFilters.put(transitMode, ImmutableSets.toUniqueSet(filter));
            }
            return this;
        }

        /**
         * Sets or resets user position used for POI filtering.
         *
         * @param latitude  user position latitude
         * @param longitude user position longitude
         * @return tis builder to allow chaining
         */
        public Builder withUserPosition(double latitude, double longitude) {
            return this.withUserPosition(new GeoCoordinates(latitude, longitude));
        }
    }
}
