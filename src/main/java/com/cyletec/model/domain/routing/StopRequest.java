package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents a request for searching transit stops.
 */
@Deprecated(forRemoval = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class StopRequest implements Parcelable {

    /**
     * Parcelable factory used by Android to rebuild requests from a Parcel.
     */
    public static final Creator<StopRequest> CREATOR = new Creator<StopRequest>() {
        @Override
        public StopRequest createFromParcel(Parcel parcel) {
            return new StopRequest(parcel);
        }

        @Override
        public StopRequest[] newArray(int size) {
            return new StopRequest[size];
        }
    };
    @JsonProperty("nearBy")
    private final GeoCoordinates nearBy;

    @JsonProperty("query")
    private final String query;

    @JsonProperty("limit")
    private final Integer limit;

    /**
     * Intended for Jackson usage only.
     */
    private StopRequest() {
        // Jackson bypasses Builder.build, so a deserialized request is not checked for a query,
        // coordinates or a positive limit.
        this(null, null, null);
    }

    /**
     * Reads must follow the order used in writeToParcel.
     */
    private StopRequest(final Parcel parcel) {
        this.nearBy = ParcelUtils.readNullableParcelable(parcel, GeoCoordinates.CREATOR);
        this.query = parcel.readString();
        // This must stay paired with ParcelUtils.writeInteger in writeToParcel.
        this.limit = ParcelUtils.readInteger(parcel);
    }

    private StopRequest(final GeoCoordinates newNearBy, final String newQuery, final Integer newLimit) {
        this.nearBy = newNearBy;
        this.query = newQuery;
        this.limit = newLimit;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final StopRequest that = (StopRequest) obj;
        return Objects.equals(nearBy, that.nearBy)
                && Objects.equals(query, that.query)
                && Objects.equals(limit, that.limit);
    }

    public Integer getLimit() {
        return limit;
    }

    public GeoCoordinates getNearBy() {
        return nearBy;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {
        return Objects.hash(nearBy, query, limit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtils.writeNullableParcelable(parcel, flags, nearBy);
        parcel.writeString(query);
        ParcelUtils.writeInteger(parcel, limit);
    }

    /**
     * Builds an immutable instance of a {@link StopRequest}.
     */
    public static class Builder {
        private String query;

        private GeoCoordinates coordinates;

        private Integer limit;

        /**
         * Creates a new {@link StopRequest}.
         *
         * @return The new stop request.
         */
        public StopRequest build() {
            // At least one search criterion is required, and both may be set. An empty query
            // string still passes.
            if (query == null && coordinates == null) {
                throw new IllegalArgumentException("Must define either name or coordinates to search for");
            }

            // Null means no limit was given. Zero or negative values are rejected, so
            // limitResults(0) fails only at build.
            if (limit != null && limit <= 0) {
                throw new IllegalArgumentException("Defined limit must be larger than zero");
            }

            return new StopRequest(coordinates, query, limit);
        }

        /**
         * Searches stops by name.
         *
         * @param name The name to search for.
         * @return The builder.
         */
        public Builder byName(final String name) {
            this.query = name;
            return this;
        }

        /**
         * Limits the resulting set of stops.
         *
         * @param limit The maximum result set size.
         * @return The builder.
         */
        public Builder limitResults(final int limit) {
            // The value is boxed, so once limitResults is called the limit cannot be cleared back
            // to null.
            this.limit = limit;
            return this;
        }

        /**
         * Searches stops near these coordinates.
         *
         * @param lat The latitude.
         * @param lon The longitude.
         * @return The builder.
         */
        public Builder nearBy(final double lat, final double lon) {
            return nearBy(new GeoCoordinates(lat, lon));
        }

        /**
         * Searches stops near these coordinates.
         *
         * @param coordinates The coordinates.
         * @return The builder.
         */
        public Builder nearBy(final GeoCoordinates coordinates) {
            // Passing null clears any earlier nearBy. build then needs a query instead.
            this.coordinates = coordinates;
            return this;
        }
    }
}
