package com.cyletec.model.domain.place.command;

import android.os.Parcel;

import androidx.camera.featurecombinationquery.b;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * A request for POI elements.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class PoiRequest extends PlaceRequest
{
    /**
     * Builder for POI requests. The with... methods replace a filter. The add... methods add to
     * it, except addTransitModeStopFilter, which replaces the entry for its mode.
     */
    public static class Builder extends PlaceRequest.BasePlaceRequestBuilder<Builder>
    {
        /**
         * Becomes the base request's place types. Unlike BusinessLocationRequest, it may stay
         * empty.
         */
        private final Set<PlaceType> placeTypeFilter = new HashSet<>();

        private final Set<String> mobilityServices = new HashSet<>();

        private final Set<StopType> stopFilter = new HashSet<>();

        /**
         * One stop type set per mode. The key TransitMode.UNKNOWN holds the set that applies to
         * all modes.
         */
        private final Map<TransitMode, Set<StopType>> transitModeFilters = new HashMap<>();

        /**
         * To build a new request from scratch use the {@link #Builder(BoundingBox)},
         * {@link #Builder(GeoPosition)}, {@link #Builder(GeoPosition, int)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder()
        {
        }

        /**
         * Specifies the search area for a request of POIs.
         *
         * @param boundingBox
         *         The area to look for POIs.
         */
        public Builder(BoundingBox boundingBox)
        {
            super(boundingBox);
        }

        /**
         * Specifies the position for a request of POIs.
         *
         * <p>If no limit is passed the default limit of the server will be used which may be
         * data source dependent.</p>
         *
         * @param nearbyPosition
         *         A position around which a result has to be located.
         */
        public Builder(GeoPosition nearbyPosition)
        {
            super(nearbyPosition);
        }

        /**
         * Specifies the position for a request of POIs and limits the maximum amount of
         * results.
         *
         * <p>The result may or may not be sorted by nearest matches. But, if sorting isn't
         * explicitly described, a result will come in a chaotic manner introduced by a data
         * storage.</p>
         *
         * @param nearbyPosition
         *         A position around which a result has to be located.
         * @param limitResults
         *         The limit of results returned by this request.
         */
        public Builder(GeoPosition nearbyPosition, int limitResults)
        {
            super(nearbyPosition, limitResults);
        }

        /**
         * Specifies the position for a request of POIs.
         *
         * <p>If no limit is passed the default limit of the server will be used which may be
         * data source dependent.</p>
         *
         * @param nearbyPosition
         *         A position around which a result has to be located.
         *
         * @deprecated Use {@link #Builder(GeoPosition)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder(GeoCoordinates nearbyPosition)
        {
            this(new GeoPosition(nearbyPosition.getLat(), nearbyPosition.getLon()));
        }

        /**
         * Specifies the position for a request of POIs and limits the maximum amount of
         * results.
         *
         * <p>The result may or may not be sorted by nearest matches. But, if sorting isn't
         * explicitly described, a result will come in a chaotic manner introduced by a data
         * storage.</p>
         *
         * @param nearbyPosition
         *         A position around which a result has to be located.
         * @param limitResults
         *         The limit of results returned by this request.
         *
         * @deprecated Use {@link #Builder(GeoPosition, int)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder(GeoCoordinates nearbyPosition, int limitResults)
        {
            this(new GeoPosition(nearbyPosition.getLat(), nearbyPosition.getLon()), limitResults);
        }

        /**
         * Sets a name to search out.
         *
         * @param name
         *         The name of the POI to look for.
         *
         * @deprecated The name-based filtering is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder byName(String name)
        {
            return this;
        }

        @Override
        protected Builder getThis()
        {
            return this;
        }

        /**
         * Adds to add a filter with the given service by which POIs can be filtered by the
         * server side.
         *
         * <p>Calling this method multiple times for the same provider will lead to expand the list
         * of supported tags by a POI.</p>
         *
         * @param tags
         *         Tags by which mobility services have be filtered.
         * @param providerId
         *         The identifier of a mobility provider.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated Use {@link #withPlaceTypes(Collection)} and also
         *         {@link BusinessLocationRequest#Builder(BoundingBox)},
         *         {@link BusinessLocationRequest#Builder(GeoPosition)} and,
         *         {@link BusinessLocationRequest#Builder(GeoPosition, int)}.
         */
        @Deprecated(forRemoval = true)
        public Builder addMobilityServiceFilter(String tags, String providerId)
        {
            // Each filter is stored as one string, tags + "!" + providerId. ("x", "p") then ("y",
            // "p") gives {"x!p", "y!p"}, two entries, not one merged entry. A null argument
            // becomes the text "null".
            this.mobilityServices.add(tags + "!" + providerId);
            return this;
        }

        /**
         * Adds to add a filter with the given service by which POIs can be filtered by the
         * server side.
         *
         * @param providerToTagsMap
         *         String value of the filter. For example, a "tags" parameter.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated Use {@link #withPlaceTypes(Collection)} and also
         *         {@link BusinessLocationRequest#Builder(BoundingBox)},
         *         {@link BusinessLocationRequest#Builder(GeoPosition)} and,
         *         {@link BusinessLocationRequest#Builder(GeoPosition, int)}.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder withMobilityServices(Map<String, String> providerToTagsMap)
        {
            // Clearing first makes this a replace. A null map leaves no mobility filters.
            this.mobilityServices.clear();
            if (providerToTagsMap != null)
            {
                for (Map.Entry<String, String> entry : providerToTagsMap.entrySet())
                {
                    // Map keys are provider IDs and values are tags, so the arguments are passed
                    // in reverse entry order.
                    this.addMobilityServiceFilter(entry.getValue(), entry.getKey());
                }
            }
            return this;
        }

        /**
         * Limits the search to be performed on the selected place types.
         *
         * @param placeTypes
         *         Non-empty, non-null place type collection.
         *
         * @return This builder instance for method chaining.
         */
        public Builder withPlaceTypes(Collection<PlaceType> placeTypes)
        {
            // Replaces the current types. A null collection leaves the filter empty.
            this.placeTypeFilter.clear();
            if (placeTypes != null)
            {
                this.placeTypeFilter.addAll(placeTypes);
            }
            return this;
        }

        /**
         * Limits the search to be performed on the selected place types.
         *
         * @param placeTypes
         *         Non-empty, non-null place type collection.
         *
         * @return This builder instance for method chaining.
         */
        public Builder withPlaceTypes(PlaceType... placeTypes)
        {
            // A null array throws NullPointerException from Collections.addAll after the filter
            // has already been cleared.
            this.placeTypeFilter.clear();
            Collections.addAll(this.placeTypeFilter, placeTypes);
            return this;
        }

        /**
         * Adds to add a filter with the given types of POI from which POI will be returned.
         *
         * <p>Calling this method multiple times with different POI types will lead in an addition
         * to the previously added list of POI types.</p>
         *
         * @param stopTypes
         *         Types of POI to search out.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated The POI filtering approach is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder addStopTypeFilter(StopType... stopTypes)
        {
            // Adds to the existing stop types. Use withStopTypes to replace them.
            Collections.addAll(this.stopFilter, stopTypes);
            return this;
        }

        /**
         * Adds to add a filter with the given types of POI from which POI will be returned.
         *
         * @param stopTypes
         *         Non-empty, non-null stop type collection on which the search has to be limited.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated The POI filtering approach is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder withStopTypes(Collection<StopType> stopTypes)
        {
            // Replaces the stop types. A null collection leaves them empty.
            this.stopFilter.clear();
            if (stopTypes != null)
            {
                this.stopFilter.addAll(stopTypes);
            }
            return this;
        }

        /**
         * Adds a type of POI to look for when searching by providing a transit mode.
         *
         * <p>Calling this method multiple times with different POI types will lead to an addition
         * to the previously added list of POI types.</p>
         *
         * <p>If the type of mobility is not restricted and all POI types has to be searched for
         * then use the {@link #addTypeFilter(PlaceType...)} method.</p>
         *
         * @param transitMode
         *         Transit modes represent a way to move across a city. E.g., bike, car, and etc.
         * @param stopTypes
         *         Types of POI to search out within a requested type of mobility.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated The POI filtering approach is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder addTransitModeStopFilter(TransitMode transitMode, StopType... stopTypes)
        {
            // An empty argument removes the mode's entry. A non-empty one replaces any earlier set
            // for that mode. A null array throws NullPointerException on length.
            if (stopTypes.length == 0)
            {
                this.transitModeFilters.remove(transitMode);
            }
            else
            {
                this.transitModeFilters.put(transitMode, ImmutableSets.toUniqueSet(stopTypes));
            }
            return this;
        }

        /**
         * Adds a type of POI to look for when searching by providing a transit mode.
         *
         * <p>Calling this method multiple times with different POI types will lead to an addition
         * to the previously added list of POI types.</p>
         *
         * <p>If the type of mobility is not restricted and all POI types has to be searched for
         * then use the {@link #addTypeFilter(PlaceType...)} method.</p>
         *
         * @param transitMode
         *         Transit modes represent a way to move across a city. E.g., bike, car, and etc.
         * @param stopTypes
         *         Non-empty, non-null place type collection on which the search has to be limited.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated The POI filtering approach is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder addTransitModeStopFilter(
            TransitMode transitMode,
            Collection<StopType> stopTypes)
        {
            // A null or empty collection removes the mode's entry. Otherwise the mode's earlier
            // set is replaced.
            if (stopTypes == null || stopTypes.isEmpty())
            {
                this.transitModeFilters.remove(transitMode);
            }
            else
            {
                this.transitModeFilters
                    .put(transitMode, b.a(stopTypes));
            }
            return this;
        }

        /**
         * Adds to add a filter with the given types of POI from which POI will be returned.
         *
         * <p>Calling this method multiple times with different POI type will lead in an addition
         * to the previously added list of POI type.</p>
         *
         * <p>If the type of mobility is restricted to some specific ones, than use the
         * {@link #addTransitModeStopFilter(TransitMode, Collection)} method.</p>
         *
         * @param poiTypes
         *         Types of POI to search without restricting to accessibility.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated Use {@link #withPlaceTypes(PlaceType...)} instead.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder addTypeFilter(PlaceType... poiTypes)
        {
            // Adds to the current place types, whereas withPlaceTypes replaces them.
            Collections.addAll(this.placeTypeFilter, poiTypes);
            return this;
        }

        /**
         * Adds a type of POI to look for when searching without restriction to the accessibility.
         *
         * <p>If the type of mobility is restricted to some specific one, than use the
         * {@link #addTransitModeStopFilter(TransitMode, Collection)} method.</p>
         *
         * @param stopTypes
         *         Non-empty, non-null stop type collection on which the search has to be limited.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated The POI filtering approach is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder withStopTypesForAllTransitModes(Collection<StopType> stopTypes)
        {
            if (stopTypes == null || stopTypes.isEmpty())
            {
                // UNKNOWN is the all-modes key in the same map. A call with UNKNOWN to
                // addTransitModeStopFilter overwrites this entry, and this method overwrites that
                // one.
                this.transitModeFilters.remove(TransitMode.UNKNOWN);
            }
            else
            {
                this.transitModeFilters
                    .put(TransitMode.UNKNOWN, b.a(stopTypes));
            }
            return this;
        }

        /**
         * Adds a type of POI to look for when searching by providing a transit mode.
         *
         * <p>Calling this method multiple times with different POI type will lead in an addition
         * to the previously added list of POI type.</p>
         *
         * <p>If the type of mobility is not restricted and all POI type has to be searched for
         * then use the {@link #addTypeFilter(PlaceType...)} method.</p>
         *
         * @param stopTypes
         *         Types of POI to search out on a specific mobility type.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated The POI filtering approach is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder withTransitModeStopTypes(
            Map<TransitMode, ? extends Collection<StopType>> stopTypes)
        {
            // Clears the map, then re-adds each entry through the Collection overload. Entries
            // with a null or empty collection are therefore dropped, not stored.
            this.transitModeFilters.clear();
            if (stopTypes != null)
            {
                stopTypes.forEach(this::addTransitModeStopFilter);
            }
            return this;
        }

        /**
         * Builds the POI request.
         *
         * @return Request that has to be passed to the backend.
         */
        @Override
        public PoiRequest build()
        {
            // The same limit rule as BusinessLocationRequest: null is allowed, and 0 or less
            // throws.
            if (limit != null && limit <= 0)
            {
                throw new IllegalArgumentException("Defined limit must be greater than zero");
            }
            // The constructor copies every collection. The per-mode sets are shared by reference,
            // but the builder only puts, removes or clears map entries and never changes those
            // sets, so a built request is not affected later.
            return new PoiRequest(
                this.placeTypeFilter,
                this.boundingBox,
                this.position,
                this.limit,
                this.mobilityServices,
                this.stopFilter,
                this.transitModeFilters);
        }
    }

    /**
     * JSON keys are "mobilityServices", "stopFilters" and "stopTypes". The Java field names do not
     * all match these keys.
     */
    @JsonProperty(value = "mobilityServices")
    private final Set<String> mobilityServices = new HashSet<>();

    @JsonProperty(value = "stopFilters")
    private final Map<TransitMode, Set<StopType>> stopFilters = new HashMap<>();

    @JsonProperty(value = "stopTypes")
    private final Set<StopType> stopTypes = new HashSet<>();

    /**
     * With class-level NON_DEFAULT, Jackson compares each property against an instance made by
     * this constructor. Empty filters and null fields are therefore left out of JSON.
     */
    private PoiRequest()
    {
        // Empty request without any filters.
        super(
            Collections.EMPTY_SET /*placeTypes*/,
            null /*boundingBox*/,
            null /*nearbyPosition*/,
            null /*limit*/);
        this.mobilityServices.addAll(Collections.EMPTY_SET);
        this.stopTypes.addAll(Collections.EMPTY_SET);
        this.stopFilters.putAll(Collections.EMPTY_MAP);
    }

    protected PoiRequest(
        Set<PlaceType> placeTypes,
        BoundingBox boundingBox,
        GeoPosition nearbyPosition,
        Integer limit,
        Set<String> mobilityServices,
        Set<StopType> stopTypes,
        Map<TransitMode, Set<StopType>> stopFilter)
    {
        // The super constructor accepts null placeTypes. The three collections below must be
        // non-null, because addAll and putAll throw NullPointerException on null. The builder
        // always passes its own non-null collections.
        super(placeTypes, boundingBox, nearbyPosition, limit);

        this.mobilityServices.addAll(mobilityServices);
        this.stopTypes.addAll(stopTypes);
        this.stopFilters.putAll(stopFilter);
    }

    /**
     * Gets a name of a POI to search out.
     *
     * @return The name of a POI.
     *
     * @deprecated The API does not support named POI search.
     */
    @SuppressWarnings({ "unused" })
    @Deprecated(forRemoval = true)
    public String getQuery()
    {
        return null;
    }

    /**
     * Gets a collection of supported services to look for POI.
     *
     * @return The collection of supported agencies.
     *
     * @deprecated The POI filtering approach is not supported by the server side and therefore,
     *         will be removed in an upcoming release.
     */
    @SuppressWarnings({ "unused" })
    @Deprecated(forRemoval = true)
    public Set<String> getMobilityServiceFilter()
    {
        // Read-only view. Callers cannot change the request through it.
        return Collections.unmodifiableSet(this.mobilityServices);
    }

    /**
     * Gets a set of POI types to search out within the requested area.
     *
     * @return The collection of located POI that have to be used as a filter.
     *
     * @deprecated The POI filtering approach is not supported by the server side and therefore,
     *         will be removed in an upcoming release.
     */
    @SuppressWarnings({ "unused" })
    @Deprecated(forRemoval = true)
    public Set<StopType> getStopTypeFilter()
    {
        return Collections.unmodifiableSet(this.stopTypes);
    }

    /**
     * Gets a map of POI types to search out within the requested area by using a specific transit
     * mode provider.
     *
     * @return The map of POI that have to be used as a filter.
     *
     * @deprecated The POI filtering approach is not supported by the server side and therefore,
     *         will be removed in an upcoming release.
     */
    @SuppressWarnings({ "unused" })
    @Deprecated(forRemoval = true)
    public Map<TransitMode, Set<StopType>> getTransitModeStopFilters()
    {
        return Collections.unmodifiableMap(this.stopFilters);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // After the parent fields: mobility strings, stop type ordinals, then the per-mode
        // filters. The Parcel constructor reads in exactly this order.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.mobilityServices.size());
        this.mobilityServices.forEach(dest::writeString);

        dest.writeInt(this.stopTypes.size());
        this.stopTypes.forEach(item -> dest.writeInt(item.ordinal()));

        dest.writeInt(this.stopFilters.size());
        // Per entry: mode ordinal, set size, then that many stop ordinals. One mode with two stop
        // types writes 1 for the map size, then the ordinal, 2, and two ordinals.
        this.stopFilters.forEach((key, value) -> {
            dest.writeInt(key.ordinal());
            dest.writeInt(value.size());
            value.forEach(item -> dest.writeInt(item.ordinal()));
        });
    }

    protected PoiRequest(Parcel in)
    {
        super(in);
        // Unlike BusinessLocationRequest, null strings are stored as they are read.
        IntStream.range(0, in.readInt()).forEach(
            item -> this.mobilityServices.add(in.readString()));
        IntStream.range(0, in.readInt()).forEach(
            item -> this.stopTypes.add(StopType.values()[in.readInt()]));

        IntStream.range(0, in.readInt()).forEach(
            item -> {
                // The key must be read before its set size to match the write order.
                TransitMode key = TransitMode.values()[in.readInt()];
                // range reads the size once before the elements. The stream has to stay
                // sequential, or the ordinals would be consumed out of order.
                Set<StopType> stopTypes = IntStream.range(0, in.readInt())
                    .mapToObj(ignore -> StopType.values()[in.readInt()])
                    .collect(Collectors.toSet());
                this.stopFilters.put(key, stopTypes);
            });
    }

    /**
     * Without this field, a parceled PoiRequest cannot be recreated as a PoiRequest.
     */
    public static final Creator<PoiRequest> CREATOR =
        new Creator<>()
        {
            @Override
            public PoiRequest createFromParcel(Parcel source)
            {
                return new PoiRequest(source);
            }

            @Override
            public PoiRequest[] newArray(int size)
            {
                return new PoiRequest[size];
            }
        };
}
