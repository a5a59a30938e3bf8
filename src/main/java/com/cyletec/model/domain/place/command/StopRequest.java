package com.cyletec.model.domain.place.command;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.b;
import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.BeaconPairing;
import com.cyletec.internal.ImmutableSets;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.StopType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Immutable search/resolve request for {@link StopType}.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class StopRequest extends PlaceRequest implements Parcelable {

    /**
     * Rebuilds instances written by writeToParcel; the Parcel constructor must read fields in
     * exactly the order that method writes them.
     */
    public static final Creator<StopRequest> CREATOR = new Creator<>() {

        @Override
        public StopRequest createFromParcel(final Parcel source) {
            return new StopRequest(source);
        }


        @Override
        public StopRequest[] newArray(final int size) {
            return new StopRequest[size];
        }
    };
    /**
     * Builder for {@link StopRequest}.
     */
    public static class Builder extends BasePlaceRequestBuilder<Builder> {

        private final Set<StopType> stopFilter = new HashSet<>();
        /**
         * ConcurrentHashMap rejects null keys and values, so a null transit mode makes put and
         * remove throw NullPointerException. TransitMode.UNKNOWN is the key for the filter that
         * applies to all modes.
         */
        private final Map<TransitMode, Set<StopType>> transitModeFilters = new ConcurrentHashMap<>();
        private String query = null;


        /**
         * Constructor.
         */
        @Deprecated(forRemoval = true)
        public Builder() {
            super();
        }


        /**
         * Constructor.
         * @param boundingBox NOT null
         */
        public Builder(final BoundingBox boundingBox) {
            super(boundingBox);
        }


        /**
         * Constructor.
         * @param coordinates NOT null
         */
        @Deprecated(forRemoval = true)
        public Builder(final GeoCoordinates coordinates) {
            // Only latitude and longitude are carried over into the GeoPosition.
            this(new GeoPosition(coordinates.getLat(), coordinates.getLon()));
        }


        /**
         * Constructor.
         * @param position NOT null
         */
        public Builder(final GeoPosition position) {
            super(position);
        }


        /**
         * Constructor.
         * @param coordinates NOT null
         * @param limit       result limit
         */
        @Deprecated(forRemoval = true)
        public Builder(final GeoCoordinates coordinates,
                final int limit) {
            this(new GeoPosition(coordinates.getLat(), coordinates.getLon()), limit);
        }


        /**
         * Constructor.
         * @param position NOT null
         * @param limit    result limit
         */
        public Builder(final GeoPosition position,
                final int limit) {
            super(position, limit);
        }


        /**
         * Constructor.
         * @param query NOT null
         */
        public Builder(final String query) {
            // No bounding box or position is set here; the request carries only the query.
            super();
            this.query = query;
        }


        /**
         * Add stop filter for given transit mode.
         * Defines the stop filter configuration per transit mode. Replaces any configuration which was previously defined for the given
         * transit mode. An empty filter removes the configuration for the transit mode.
         * @param transitMode    NOT null
         * @param stopTypeFIlter NOT null
         * @return this
         */
        public Builder addTransitModeStopFilter(final TransitMode transitMode,
                final StopType... stopTypeFIlter) {
            // An empty call removes this mode's entry instead of storing an empty set, so the map
            // never holds an empty filter from here.
            if (stopTypeFIlter.length == 0) {
                transitModeFilters.remove(transitMode);
            } else {
                transitModeFilters.put(transitMode, ImmutableSets.toUniqueSet(stopTypeFIlter));
            }
            return this;
        }


        /**
         * Adds a stop filter per transit mode.
         * @param transitMode transit mode NOT null
         * @param stopFilter  stop filters NULL
         * @return this
         */
        @SuppressWarnings("PMD.AvoidDuplicateLiterals")
        public Builder addTransitModeStopFilter(final TransitMode transitMode,
                final Collection<StopType> stopFilter) {
            // Null and empty are treated alike: both drop this mode's entry.
            if (stopFilter == null || stopFilter.isEmpty()) {
                transitModeFilters.remove(transitMode);
            } else {
                transitModeFilters.put(transitMode, b.a(stopFilter));
            }
            return this;
        }


        /**
         * Sets query to search by name.
         * @param query NOT null
         * @return this
         * @deprecated for removal
         */
        @Deprecated(forRemoval = true)
        public Builder byName(final String query) {
            this.query = query;
            return this;
        }


        @Override
        protected Builder getThis() {
            return this;
        }


        /**
         * Overrides the stop filter with the specified stop types.
         * @param stopTypes stop types collection can be NULL
         * @return this
         */
        public Builder withStopTypes(final Collection<StopType> stopTypes) {
            // Replaces rather than merges: calling twice keeps only the second set of types, and
            // null leaves the filter empty.
            stopFilter.clear();
            if (stopTypes != null) {
                stopFilter.addAll(stopTypes);
            }
            return this;
        }


        /**
         * Overrides the stop filter with the specified stop types.
         * @param stopTypes stop types varargs NOT null
         * @return this
         */
        public Builder withStopTypes(final StopType... stopTypes) {
            stopFilter.clear();
            // A null array makes Collections.addAll throw NullPointerException after the filter
            // was already cleared.
            Collections.addAll(stopFilter, stopTypes);
            return this;
        }


        /**
         * Adds a stop types filter which applies to all transit modes.
         * @param stopFilter NULL
         * @return this
         */
        @SuppressWarnings("PMD.AvoidDuplicateLiterals")
        public Builder withStopTypesForAllTransitModes(final Collection<StopType> stopFilter) {
            // Uses the same UNKNOWN key that addTransitModeStopFilter would use for
            // TransitMode.UNKNOWN, so the two calls overwrite each other.
            if (stopFilter == null || stopFilter.isEmpty()) {
                transitModeFilters.remove(TransitMode.UNKNOWN);
            } else {
                transitModeFilters.put(TransitMode.UNKNOWN, b.a(stopFilter));
            }
            return this;
        }


        /**
         * Sets the stop types filter per transit mode.
         * @param transitModeStopTypes NULL
         * @return this
         */
        public Builder withTransitModeStopTypes(
                final Map<TransitMode, ? extends Collection<StopType>> transitModeStopTypes) {
            // Clears every entry, including the all-modes one under UNKNOWN, before copying.
            // Entries whose collection is null or empty are dropped rather than stored.
            transitModeFilters.clear();
            if (transitModeStopTypes != null) {
                transitModeStopTypes.forEach(this::addTransitModeStopFilter);
            }
            return this;
        }


        @Override
        public StopRequest build() {
            return new StopRequest(boundingBox, position, limit, query, stopFilter,
                    transitModeFilters);
        }
    }
    @JsonProperty(value = "query")
    private final String query;

    /**
     * Transit mode specific stop filters.
     */
    @JsonProperty(value = "stopFilters")
    private final Map<TransitMode, Set<StopType>> transitModeFilters;

    /**
     * Stop types filter.
     */
    @JsonProperty(value = "stopTypes")
    private final Set<StopType> stopTypes;


    /**
     * Constructor for Jackson.
     */
    @SuppressWarnings("unused")
    private StopRequest() {
        // Jackson starts from null location fields and empty filters, then sets the annotated
        // fields from JSON.
        this(null, null, null, null, Collections.emptySet(), Collections.emptyMap());
    }


    /**
     * Constructor.
     * @param boundingBox       NULL
     * @param position          NULL
     * @param limit             NULL
     * @param query             NULL
     * @param stopTypes         NULL
     * @param transitModeFilter NOT null
     */
    private StopRequest(final BoundingBox boundingBox,
            final GeoPosition position,
            final Integer limit,
            final String query,
            final Set<StopType> stopTypes,
            final Map<TransitMode, Set<StopType>> transitModeFilter) {
        // The place type is fixed to STOP for every stop request.
        super(PlaceType.STOP, boundingBox, position, limit);
        this.query = query;
        this.stopTypes = b.a(stopTypes);
        this.transitModeFilters = c.a(transitModeFilter);
    }


    /**
     * Constructor.
     * @param source NOT null
     */
    private StopRequest(final Parcel source) {
        super(source);
        // Must come right after super(source), in the same order writeToParcel uses after
        // super.writeToParcel: query, stop types, then per-mode filters.
        query = source.readString();

        final var stopTypesNumber = source.readInt();
        // Ordinals index StopType.values(); an ordinal beyond the current enum throws
        // ArrayIndexOutOfBoundsException, and reordering constants changes what stored ordinals
        // mean.
        stopTypes = IntStream.range(0, stopTypesNumber).mapToObj(index ->
                StopType.values()[source.readInt()]).collect(Collectors.toSet());

        final var transitModesNumber = source.readInt();
        // Each entry is the mode ordinal, a count, then that many stop-type ordinals. Example:
        // UNKNOWN with two types is written as ordinal(UNKNOWN), 2, ordinal, ordinal. Keys were
        // unique in the written map, so toMap sees no duplicates.
        transitModeFilters = IntStream.range(0, transitModesNumber).mapToObj(index -> {
            final var transitMode = TransitMode.values()[source.readInt()];
            final var stopTypesSize = source.readInt();
            final var currentTransitModeStopTypes = IntStream.range(0, stopTypesSize).mapToObj(
                    stopTypeIndex -> StopType.values()[source.readInt()]).collect(
                    Collectors.toSet());
            return BeaconPairing.pair(transitMode, currentTransitModeStopTypes);
        }).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }


    /**
     * Get query.
     * @return NULL
     */
    public String getQuery() {
        return query;
    }


    /**
     * Returns stop types filter (same across all transit modes).
     * Always returns an empty set if stop types aren't provided on request.
     * @return NOT null
     */
    public Set<StopType> getStopTypeFilter() {
        return b.a(stopTypes);
    }


    /**
     * Get the stop types per transit mode.
     * @return NOT null
     */
    public Map<TransitMode, Set<StopType>> getTransitModeStopFilters() {
        return c.a(transitModeFilters);
    }


    @Override
    public void writeToParcel(final Parcel dest,
            final int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null and readString gives null back, so a missing query survives the
        // round trip.
        dest.writeString(query);
        // The count comes before the ordinals so the reader knows how many ints to consume; an
        // empty set writes just 0.
        dest.writeInt(stopTypes.size());
        // Only ordinals are written, so the reader needs the same enum constant order as the
        // writer.
        stopTypes.forEach(stopType -> dest.writeInt(stopType.ordinal()));

        dest.writeInt(transitModeFilters.size());
        transitModeFilters.forEach((transitMode, stopTypeList) -> {
            dest.writeInt(transitMode.ordinal());
            dest.writeInt(stopTypeList.size());
            stopTypeList.forEach(stopType -> dest.writeInt(stopType.ordinal()));
        });
    }
}
