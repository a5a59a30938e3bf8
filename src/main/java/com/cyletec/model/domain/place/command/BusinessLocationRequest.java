package com.cyletec.model.domain.place.command;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.b;

import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * A request for pinned business locations.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class BusinessLocationRequest extends PlaceRequest implements Parcelable
{
    /**
     * Builder for business location requests. Each withCommunityIds call replaces the community
     * filter. It never adds to it.
     */
    public static class Builder extends PlaceRequest.BasePlaceRequestBuilder<Builder>
    {
        /**
         * Owned by the builder. The request constructor copies it into its own set, so changing
         * the builder after build() leaves built requests unchanged.
         */
        private final Set<String> communityIds = new HashSet<>();

        /**
         * To build a new request from scratch use the {@link #Builder(BoundingBox)},
         * {@link #Builder(GeoPosition)}, {@link #Builder(GeoPosition, int)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder()
        {
        }

        /**
         * Specifies the search area for a request of pinned business locations.
         *
         * @param boundingBox
         *         The area in which a result has to be located.
         */
        public Builder(BoundingBox boundingBox)
        {
            super(boundingBox);
        }

        /**
         * Specifies the position for a request of pinned business locations.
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
         * Specifies the position for a request of pinned business locations and limits the
         * maximum amount of results.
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
         * Specifies the position for a request of pinned business locations.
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
            // A null nearbyPosition throws NullPointerException here, before any super constructor
            // runs.
            this(new GeoPosition(nearbyPosition.getLat(), nearbyPosition.getLon()));
        }

        /**
         * Specifies the position for a request of pinned business locations and limits the
         * maximum amount of results.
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
         * Sets a name filter for a business search request.
         *
         * @param name
         *         The name of a business to look for.
         *
         * @deprecated The name-based filtering is not supported by the server side and therefore,
         *         will be removed in an upcoming release.
         */
        @SuppressWarnings({ "unused" })
        @Deprecated(forRemoval = true)
        public Builder byName(String name)
        {
            // The name is dropped. The builder is returned unchanged so existing call chains still
            // compile.
            return this;
        }

        @Override
        protected Builder getThis()
        {
            return this;
        }

        /**
         * Limits the result of the search to be located under at least one of the specified
         * community IDs.
         *
         * @param communityIds
         *         Non-empty, non-null request must contain one or more community IDs.
         *
         * @return This builder instance for method chaining.
         */
        public Builder withCommunityIds(Collection<String> communityIds)
        {
            // Clearing first makes this a replace, not an append. A null collection leaves the
            // filter empty.
            this.communityIds.clear();
            if (communityIds != null)
            {
                this.communityIds.addAll(communityIds);
            }
            return this;
        }

        /**
         * Limits the result of the search to be located under at least one of the specified
         * community IDs.
         *
         * @param communityIds
         *         Non-empty, non-null request must contain one or more community IDs.
         *
         * @return This builder instance for method chaining.
         */
        public Builder withCommunityIds(String... communityIds)
        {
            // A null array reaches Collections.addAll and throws NullPointerException. By then the
            // previous IDs have already been cleared.
            this.communityIds.clear();
            Collections.addAll(this.communityIds, communityIds);
            return this;
        }

        /**
         * Builds the pinned location request.
         *
         * @return Request that has to be passed to a backend.
         */
        @Override
        public BusinessLocationRequest build()
        {
            // Only the limit is checked. A null limit means the server default. Builder(position,
            // 0) is accepted by the constructor but fails here.
            if (limit != null && limit <= 0)
            {
                throw new IllegalArgumentException("Defined limit must be greater than zero");
            }
            return new BusinessLocationRequest(boundingBox, position, limit, communityIds);
        }
    }

    /**
     * This name must match the creator parameter below so that JSON written from this field reads
     * back into it. Class-level NON_EMPTY leaves an empty set out of JSON.
     */
    @JsonProperty(value = "communityIds")
    private final Set<String> communityIds = new HashSet<>();

    /**
     * Jackson entry point. A missing or null communityIds in JSON gives an empty set, never a null
     * field.
     */
    @JsonCreator
    protected BusinessLocationRequest(
        @JsonProperty(PlaceRequest.JSON_PROPERTY_BOUNDING_BOX)
        BoundingBox boundingBox,

        @JsonProperty(PlaceRequest.JSON_PROPERTY_NEARBY)
        GeoPosition nearbyPosition,

        @JsonProperty(PlaceRequest.JSON_PROPERTY_LIMIT)
        Integer limit,

        @JsonProperty("communityIds")
        Set<String> communityIds)
    {
        // The place type is always BUSINESS_LOCATION and is never taken from the input.
        super(PlaceType.BUSINESS_LOCATION, boundingBox, nearbyPosition, limit);
        if (communityIds != null)
        {
            this.communityIds.addAll(communityIds);
        }
    }

    /**
     * Gets a name for a business to search.
     *
     * @return The name of a business.
     *
     * @deprecated The API does not support named pinned location search.
     */
    @SuppressWarnings({ "unused" })
    @Deprecated(forRemoval = true)
    public String getQuery()
    {
        // Always null. No query is stored.
        return null;
    }

    /**
     * Returns the immutable structure of the community IDs which have to be used to filter out
     * businesses by their location.
     *
     * @return The community IDs collection.
     */
    public Set<String> getCommunityIds()
    {
        return b.a(this.communityIds);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Parent fields go first. The Parcel constructor reads in this exact order, so the two
        // must change together.
        super.writeToParcel(dest, flags);
        // The count is written before the strings so the reader knows how many to read. For
        // example, two IDs produce 2 followed by two strings.
        dest.writeInt(this.communityIds.size());
        this.communityIds.forEach(dest::writeString);
    }

    protected BusinessLocationRequest(Parcel in)
    {
        super(in);
        // The count is read once, before any element. The stream must stay sequential so the
        // strings are read in the order they were written. Null strings are skipped, not stored.
        IntStream.range(0, in.readInt()).forEach(item -> {
            String id = in.readString();
            if (id != null)
            {
                this.communityIds.add(id);
            }
        });
    }

    /**
     * Android looks up this static field by name to recreate the object from a Parcel.
     */
    public static final Creator<BusinessLocationRequest> CREATOR =
        new Creator<>()
        {
            @Override
            public BusinessLocationRequest createFromParcel(Parcel source)
            {
                return new BusinessLocationRequest(source);
            }

            @Override
            public BusinessLocationRequest[] newArray(int size)
            {
                return new BusinessLocationRequest[size];
            }
        };
}
