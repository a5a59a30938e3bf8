package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Defines a point-of-interest used in route requests.
 * <p>
 * To create an instance of RouteRequestPoi use {@link Builder}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class RouteRequestPoi implements Parcelable {

    /**
     * Request POI with all parameters unset.
     */
    public static final RouteRequestPoi MISSING = new RouteRequestPoi();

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
        RouteRequestPoi that = (RouteRequestPoi) o;
        // All four fields are compared, so any all-null instance equals MISSING.
        return Objects.equals(this.id, that.id)
                && Objects.equals(this.name, that.name)
                && Objects.equals(this.location, that.location)
                && Objects.equals(this.uicId, that.uicId);
    }

    /**
     * Returns the id, or null if not set.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the POI location.
     *
     * @deprecated as it returns imprecise {@link GeoCoordinates} instead of {@link GeoPosition}.
     * Better use {@link #getPosition()} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getLocation() {
        // Builds a new GeoCoordinates on each call from the stored position, or returns null when
        // no position is set.
        return this.location == null ? null : new GeoCoordinates(this.location.getLat(), this.location.getLon());
    }

    /**
     * Returns the POI name, or null if not set.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the POI location.
     */
    public GeoPosition getPosition() {
        return this.location;
    }

    /**
     * Returns the stop uic id.
     */
    public String getUicId() {
        return uicId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name, this.location, this.uicId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, location, uicId must match the read order in
        // RouteRequestPoi(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.name);
        ParcelUtils.writeNullableParcelable(dest, flags, this.location);
        dest.writeString(this.uicId);
    }

    public static final Creator<RouteRequestPoi> CREATOR = new Creator<RouteRequestPoi>() {
        @Override
        public RouteRequestPoi createFromParcel(Parcel in) {
            return new RouteRequestPoi(in);
        }

        @Override
        public RouteRequestPoi[] newArray(int size) {
            return new RouteRequestPoi[size];
        }
    };

    @JsonProperty("id")
    private final String id;

    @JsonProperty("name")
    private final String name;

    @JsonProperty("location")
    private final GeoPosition location;

    @JsonProperty("uicId")
    private final String uicId;

    /**
     * Used for MISSING and by Jackson, which fills the annotated fields afterwards. With
     * NON_DEFAULT these all-null values are the defaults, so unset fields are left out of the
     * JSON.
     */
    private RouteRequestPoi() {
        this(null, null, null, null);
    }

    private RouteRequestPoi(String id, String name, GeoPosition location, String uicId) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.uicId = uicId;
    }

    private RouteRequestPoi(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.location = ParcelUtils.readNullableParcelable(in, GeoPosition.CREATOR);
        this.uicId = in.readString();
    }

    /**
     * Builder for {@code RouteRequestPoi}.
     */
    public static class Builder {
        private String id;
        private String name;
        private GeoPosition position;
        private String uicId;

        /**
         * Creates a new {@link RouteRequestPoi}.
         *
         * @return newly created RouteRequestPoi
         */
        public RouteRequestPoi build() {
            // A builder with nothing set returns the shared MISSING instance, so an empty POI can
            // be recognised by identity as well as by equals.
            return this.id == null && this.name == null && this.position == null && this.uicId == null
                    ? RouteRequestPoi.MISSING
                    : new RouteRequestPoi(this.id, this.name, this.position, this.uicId);
        }

        /**
         * Sets a new Poi id.
         *
         * @param id A new Poi id
         * @return {@code Builder} itself
         */
        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Sets a new Poi name.
         *
         * @param name A new Poi name.
         * @return {@code Builder} itself
         */
        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Sets uic id for use at planning PT journeys.
         *
         * @param uicId An uic id
         * @return {@code Builder} itself
         */
        public Builder withUicId(String uicId) {
            this.uicId = uicId;
            return this;
        }


        /**
         * Sets a new Poi location.
         *
         * @param lat A new Poi latitude
         * @param lng A new Poi longitude
         * @return {@code Builder} itself
         */
        public Builder withCoordinates(double lat, double lng) {
            return this.withCoordinates(new GeoPosition(lat, lng));
        }

        /**
         * Sets a new Poi location.
         *
         * @param position A new Poi position
         * @return {@code Builder} itself
         */
        public Builder withCoordinates(GeoPosition position) {
            // GeoPosition.MISSING is stored as null. A position equal to MISSING therefore never
            // ends up in a built POI, and a builder given only MISSING yields
            // RouteRequestPoi.MISSING.
            this.position = position == null || GeoPosition.MISSING.equals(position) ? null : position;
            return this;
        }

        /**
         * Renamed to {@link #withCoordinates(GeoPosition)}.
         * {@code null} currently resets position value.
         */
        @Deprecated(forRemoval = true)
        public Builder withCoordinates(GeoCoordinates coordinates) {
            // Null or GeoCoordinates.MISSING is routed through GeoPosition.MISSING, which the
            // overload above turns into null, clearing the position. Other coordinates are copied
            // by latitude and longitude.
            return coordinates == null || GeoCoordinates.MISSING.equals(coordinates)
                    ? withCoordinates(GeoPosition.MISSING)
                    : withCoordinates(coordinates.getLat(), coordinates.getLon());
        }

    }
}
