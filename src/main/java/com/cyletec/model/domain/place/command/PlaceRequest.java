package com.cyletec.model.domain.place.command;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.camera.featurecombinationquery.b;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.Sets;
import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * Shared base for place searches. Subclass parcel data is always written after these fields, so
 * this layout is a prefix of every subclass layout.
 */
public abstract class PlaceRequest implements Parcelable
{
    protected static final String JSON_PROPERTY_BOUNDING_BOX = "boundingBox";
    protected static final String JSON_PROPERTY_LIMIT = "limit";
    protected static final String JSON_PROPERTY_NEARBY = "nearby";
    protected static final String JSON_PROPERTY_PLACE_TYPES = "placeTypes";

    /**
     * Self-typed builder. T is the concrete builder, so chained calls keep the subclass type and
     * its extra methods.
     */
    public static abstract class BasePlaceRequestBuilder<T extends BasePlaceRequestBuilder<T>>
    {
        /**
         * You don't want to create the builder instance directly.
         */
        protected BasePlaceRequestBuilder()
        {
            // No area, no position and no limit. All three stay null until set.
            this(null, null, null);
        }

        /**
         * You don't want to create the builder instance directly.
         */
        protected BasePlaceRequestBuilder(GeoPosition nearbyPosition)
        {
            this(null, nearbyPosition, null);
        }

        /**
         * You don't want to create the builder instance directly.
         */
        protected BasePlaceRequestBuilder(BoundingBox boundingBox)
        {
            this(boundingBox, null, null);
        }

        /**
         * You don't want to create the builder instance directly.
         */
        protected BasePlaceRequestBuilder(GeoPosition nearbyPosition, @IntRange(from = 1) int limit)
        {
            // @IntRange is only a lint hint and is not enforced at runtime.
            // BusinessLocationRequest and PoiRequest reject a limit of zero or less in build().
            this(null, nearbyPosition, limit);
        }

        /**
         * Every constructor ends here. Any of the three values may be null, and nothing stops both
         * a box and a position from being set.
         */
        private BasePlaceRequestBuilder(BoundingBox boundingBox, GeoPosition nearbyPosition, Integer limit)
        {
            this.boundingBox = boundingBox;
            this.position = nearbyPosition;
            this.limit = limit;
        }

        /**
         * Subclasses return themselves so the shared setters can return T.
         */
        protected abstract T getThis();

        protected BoundingBox boundingBox;

        protected Integer limit;

        protected GeoPosition position;

        /**
         * Sets that the search has to be performed around a specific nearby position.
         *
         * @param lat
         *         The latitude of a position.
         * @param lon
         *         The longitude of a position.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated This method is being replaced with {@link #nearby(GeoPosition)}
         *         and will be removed in an upcoming release.
         */
        @SuppressWarnings("unused")
        @Deprecated(forRemoval = true)
        public T nearby(double lat, double lon)
        {
            // Replaces any earlier position, including one passed to a constructor.
            this.position = new GeoPosition(lat, lon);
            return this.getThis();
        }

        /**
         * Sets that the search has to be performed around a specific nearby position.
         *
         * <p>A result wouldn't be sorted by nearest matches. Limiting results has to be performed
         * with the {@link #limitResults} method.</p>
         *
         * @param coordinates
         *         The geo coordinates of a position (e.g. where your user is standing).
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated This method is being replaced with {@link #nearby(GeoPosition)}
         *         and will be removed in an upcoming release.
         */
        @Deprecated(forRemoval = true)
        public T nearby(GeoCoordinates coordinates)
        {
            // A null coordinates argument throws NullPointerException.
            return this.nearby(coordinates.getLat(), coordinates.getLon());
        }

        /**
         * Limits the search area.
         *
         * @param boundingBox
         *         The bounding box to which the search has to be limited.
         *
         * @return This builder instance for method chaining.
         */
        @Deprecated(forRemoval = true)
        public T withinBoundingBox(BoundingBox boundingBox)
        {
            // Does not clear a nearby position. Both can be present in the built request.
            this.boundingBox = boundingBox;
            return this.getThis();
        }

        /**
         * Limits the search area.
         *
         * @param southWest
         *         The coordinate of a south-west corner of the bounding box.
         * @param northEast
         *         The coordinate of a north-east corner of the bounding box.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated Use {@link #withinBoundingBox(BoundingBox)} instead.
         */
        @Deprecated(forRemoval = true)
        public T withinBoundingBox(GeoCoordinates southWest, GeoCoordinates northEast)
        {
            return this.withinBoundingBox(new BoundingBox(southWest, northEast));
        }

        /**
         * Limits the maximum amount of results.
         *
         * <p>The result may or may not be sorted by nearest matches. But, if sorting isn't
         * explicitly described, a result will come in a chaotic manner introduced by a data
         * storage.</p>
         *
         * @param amount
         *         A maximum amount of results that can be returned by the server.
         *
         * @return This builder instance for method chaining.
         *
         * @deprecated Use {@link #Builder(GeoPosition, int)} instead.
         */
        @Deprecated(forRemoval = true)
        public T limitResults(@IntRange(from = 1) int amount)
        {
            // Not validated here. A value of 0 or less only fails in build().
            this.limit = amount;
            return this.getThis();
        }

        public abstract PlaceRequest build();
    }

    @JsonProperty(value = PlaceRequest.JSON_PROPERTY_BOUNDING_BOX)
    private final BoundingBox boundingBox;

    @JsonProperty(value = PlaceRequest.JSON_PROPERTY_LIMIT)
    private final Integer limit;

    /**
     * JSON input may use "nearBy" or "userPosition". Output always uses "nearby".
     */
    @JsonAlias(
        value = { "nearBy", "userPosition" }
    )
    @JsonProperty(value = PlaceRequest.JSON_PROPERTY_NEARBY)
    private final GeoPosition nearby;

    @JsonProperty(value = PlaceRequest.JSON_PROPERTY_PLACE_TYPES)
    private final Set<PlaceType> placeTypes = new HashSet<>();

    protected PlaceRequest(PlaceType type, BoundingBox boundingBox, GeoPosition nearby, Integer limit)
    {
        this(Sets.singletonSet(type), boundingBox, nearby, limit);
    }

    protected PlaceRequest(
        Set<PlaceType> placeTypes,
        BoundingBox boundingBox,
        GeoPosition nearby,
        Integer limit)
    {
        // A null placeTypes argument leaves an empty set. A non-null one is copied, so later
        // changes to the caller's set do not reach this request.
        this.nearby = nearby;
        this.boundingBox = boundingBox;
        this.limit = limit;

        if (placeTypes != null)
        {
            this.placeTypes.addAll(placeTypes);
        }
    }

    public BoundingBox getBoundingBox()
    {
        return this.boundingBox;
    }

    /**
     * @deprecated Use {@link #getBoundingBox()} and {@link BoundingBox#getNorthEastCorner()}
     *         instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getBoundingBoxNorthEastCorner()
    {
        // Null-safe. A request without a bounding box returns null here and in the south-west
        // getter.
        if (this.boundingBox == null)
        {
            return null;
        }
        else
        {
            return this.boundingBox.getNorthEastCorner();
        }
    }

    /**
     * @deprecated Use {@link #getBoundingBox()} and {@link BoundingBox#getSouthWestCorner()}
     *         instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getBoundingBoxSouthWestCorner()
    {
        if (this.boundingBox == null)
        {
            return null;
        }
        else
        {
            return this.boundingBox.getSouthWestCorner();
        }
    }

    public Integer getLimit()
    {
        return this.limit;
    }

    /**
     * Gets a search position around which a result has to be found.
     *
     * @return The coordinates of the searual position.
     *
     * @deprecated This method is being replaced with {@link #getNearbyPosition()}
     *         and will be removed in an upcoming release.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getNearby()
    {
        if (this.nearby == null)
        {
            return null;
        }
        // Builds a new GeoCoordinates on every call from the stored position.
        return new GeoCoordinates(this.nearby.getLat(), this.nearby.getLon());
    }

    /**
     * Gets a search position around which a result has to be found.
     *
     * @return The geo position of the searual position.
     */
    public GeoPosition getNearbyPosition()
    {
        return this.nearby;
    }

    /**
     * Returns the immutable structure to filter out place locations.
     *
     * @return The provider collection.
     */
    public Set<PlaceType> getPlaceTypeFilter()
    {
        return b.a(this.placeTypes);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order: nearby, bounding box, limit, place type count, place type ordinals. The Parcel
        // constructor must read the same order.
        ParcelUtils.writeNullableParcelable(dest, flags, this.nearby);
        ParcelUtils.writeNullableParcelable(dest, flags, this.boundingBox);
        ParcelUtils.writeInteger(dest, this.limit);
        dest.writeInt(this.placeTypes.size());
        // Stores ordinals. Reordering PlaceType constants changes what an already-written parcel
        // decodes to.
        this.placeTypes.forEach(item -> dest.writeInt(item.ordinal()));
    }

    protected PlaceRequest(Parcel in)
    {
        this.nearby = ParcelUtils.readNullableParcelable(in, GeoPosition.CREATOR);
        this.boundingBox = ParcelUtils.readNullableParcelable(in, BoundingBox.CREATOR);
        this.limit = ParcelUtils.readInteger(in);
        // The count is read first and each ordinal is then indexed into values(). An ordinal out
        // of range throws ArrayIndexOutOfBoundsException.
        IntStream.range(0, in.readInt()).forEach(
            item -> this.placeTypes.add(
                PlaceType.values()[in.readInt()]));
    }
}
