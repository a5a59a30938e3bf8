package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.IOException;
import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/**
 * A class which captures a bounding box given by the north east and south west corner. The bounding
 * box contains the area between those two corners and may cross the anti meridian.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(using = BoundingBox.Serializer.class)
@Immutable
public class BoundingBox implements Parcelable {
    public static final Creator<BoundingBox> CREATOR = new Creator<BoundingBox>() {
        @Override
        public BoundingBox createFromParcel(final Parcel source) {
            return new BoundingBox(source);
        }

        @Override
        public BoundingBox[] newArray(final int size) {
            return new BoundingBox[size];
        }
    };
    /**
     * Used in getCenterPosition to shift a wrapped longitude by a half turn (180) or a full turn
     * (360).
     */
    private static final double FULL_CIRCLE = 360.0D;
    private final GeoPosition northEastCorner;
    private final GeoPosition southWestCorner;
    private final boolean intersects180Meridian;

    /**
     * Creates a new bounding box from given north east corner and south west corner.
     *
     * @param northEastCorner the north east corner of the bounding box
     * @param southWestCorner the south west corner of the bounding box
     * @throws IllegalArgumentException if southern most latitude is greater than the northern most
     *                                  latitude
     */
    public BoundingBox(final GeoPosition northEastCorner, final GeoPosition southWestCorner) {
        // Only latitudes are ordered here. East below west is allowed and marks a box crossing the
        // anti meridian. For example, south 10 and north 5 throws.
        if (southWestCorner.getLat() > northEastCorner.getLat()) {
            throw new IllegalArgumentException(
                    "The southern most latitude must not be greater than the northern most " +
                            "latitude");
        }

        this.northEastCorner = northEastCorner;
        this.southWestCorner = southWestCorner;
        // Derived once from the corners. For example, east -170 with west 170 gives true, a box 20
        // degrees wide spanning 180.
        this.intersects180Meridian = northEastCorner.getLon() < southWestCorner.getLon();
    }

    public boolean contains(GeoPosition point) {
        return this.contains(point.getLat(), point.getLon());
    }

    public boolean contains(final double latitude, final double longitude) {
        return this.containsLatitude(latitude) && this.containsLongitude(longitude);
    }

    /**
     * Constructs a {@link BoundingBox} from its north east and south west corners.
     */
    @Deprecated(forRemoval = true)
    public BoundingBox(final GeoCoordinates northEastCorner, final GeoCoordinates southWestCorner) {
        // Goes through the four-double constructor, so the same latitude check applies.
        this(northEastCorner.getLat(), southWestCorner.getLat(), northEastCorner.getLon(),
                southWestCorner.getLon());
    }

    @JsonCreator
    public BoundingBox(
        @JsonProperty(required = true, value = "northLat") @FloatRange(from = -90.0, to = 90.0)
                final double northLat,
        @JsonProperty(required = true, value = "southLat") @FloatRange(from = -90.0, to = 90.0)
                final double southLat,
        @JsonProperty(required = true, value = "eastLon") @FloatRange(from = -180.0, to = 180.0)
                final double eastLon,
        @JsonProperty(required = true, value = "westLon") @FloatRange(from = -180.0, to = 180.0)
                final double westLon) {
        // Maps northLat/eastLon to the north east corner and southLat/westLon to the south west
        // corner. The FloatRange annotations are lint hints only and are not checked at run time.
        this(new GeoPosition(northLat, eastLon), new GeoPosition(southLat, westLon));
    }

    /**
     * Reads the stored flag instead of recomputing it and skips the latitude check. The read order
     * must match writeToParcel.
     */
    private BoundingBox(final Parcel source) {
        this.northEastCorner = ParcelUtils.readCreatedParcelable(source, GeoPosition.CREATOR);
        this.southWestCorner = ParcelUtils.readCreatedParcelable(source, GeoPosition.CREATOR);
        this.intersects180Meridian = source.readByte() != 0;
    }

    /**
     * Both edges are inclusive, so a point on the border counts as inside.
     */
    private boolean containsLatitude(final double latitude) {
        return latitude >= this.southWestCorner.getLat() &&
                latitude <= this.northEastCorner.getLat();
    }

    /**
     * A crossing box is the union of two ranges. With west 170 and east -170, longitudes 175 and
     * -175 are inside and 0 is outside.
     */
    private boolean containsLongitude(final double longitude) {
        if (this.intersects180Meridian) {
            return longitude <= this.northEastCorner.getLon() ||
                    longitude >= this.southWestCorner.getLon();
        }
        else {
            return longitude >= this.southWestCorner.getLon() &&
                    longitude <= this.northEastCorner.getLon();
        }
    }

    /**
     * Checks if the given latitude and longitude lie inside this box.
     *
     * @param geoCoordinates the coordinates that should be checked
     * @return {@code true} if the location is inside of the bounding box, otherwise {@code false}
     * @deprecated use {@link #contains(GeoPosition)} instead.
     */
    @Deprecated(forRemoval = true)
    public boolean contains(final GeoCoordinates geoCoordinates) {
        return this.contains(geoCoordinates.getLat(), geoCoordinates.getLon());
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Includes the derived flag so it stays consistent with hashCode. The instanceof check lets a
     * subclass compare equal.
     */
    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof BoundingBox)) return false;
        final BoundingBox that = (BoundingBox)o;
        return this.northEastCorner.equals(that.northEastCorner) &&
                this.southWestCorner.equals(that.southWestCorner) &&
                this.intersects180Meridian == that.intersects180Meridian;
    }

    /**
     * The determination of the center of the bounding box has a special case for an anti-meridian
     * crossing.
     *
     * @return the center of this bounding box
     * @deprecated use {@link #getCenterPosition()} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getCenter() {
        final GeoPosition center = this.getCenterPosition();

        return new GeoCoordinates(center.getLat(), center.getLon());
    }

    /**
     * The determination of the center of the bounding box has a special case for an anti-meridian
     * crossing.
     *
     * @return the center of this bounding box
     */
    public GeoPosition getCenterPosition() {
        /* Midpoint of the two latitudes. */
        final double centerLatitude =
                (this.southWestCorner.getLat() + this.northEastCorner.getLat()) / 2.0D;

        /* Midpoint of the two longitudes. */
        double centerLongitude =
                (this.southWestCorner.getLon() + this.northEastCorner.getLon()) / 2.0D;

        // The plain average of a crossing box points to the far side of the globe, so it is moved
        // by 180 and wrapped back into range. For example, west 170 and east -160 average 5, plus
        // 180 gives 185, and wrapping gives -175.
        if (this.intersects180Meridian) {
            centerLongitude += BoundingBox.FULL_CIRCLE / 2.0D;

            if (centerLongitude > BoundingBox.FULL_CIRCLE / 2D) {
                centerLongitude -= BoundingBox.FULL_CIRCLE;
            }
        }

        return new GeoPosition(centerLatitude, centerLongitude);
    }

    /**
     * Returns the north east corner of the bounding box.
     *
     * @return the north east corner
     * @deprecated use {@link #getNorthEastCornerPosition()} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getNorthEastCorner() {
        return new GeoCoordinates(this.northEastCorner.getLat(), this.northEastCorner.getLon());
    }

    /**
     * Returns the north east corner of the bounding box.
     *
     * @return the north east corner
     */
    public GeoPosition getNorthEastCornerPosition() {
        return this.northEastCorner;
    }

    /**
     * Returns the north west corner of the bounding box.
     *
     * @return the north west corner
     * @deprecated use {@link #getNorthWestCornerPosition()} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getNorthWestCorner() {
        return new GeoCoordinates(this.northEastCorner.getLat(), this.southWestCorner.getLon());
    }

    /**
     * Returns the north west corner of the bounding box.
     *
     * @return the north west corner
     */
    public GeoPosition getNorthWestCornerPosition() {
        // The two mixed corners are built anew on each call from the stored corners' latitude and
        // longitude.
        return new GeoPosition(this.northEastCorner.getLat(), this.southWestCorner.getLon());
    }

    /**
     * Returns the south east corner of the bounding box.
     *
     * @return the south east corner
     * @deprecated use {@link #getSouthEastCornerPosition()} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getSouthEastCorner() {
        return new GeoCoordinates(this.southWestCorner.getLat(), this.northEastCorner.getLon());
    }

    /**
     * Returns the south east corner of the bounding box.
     *
     * @return the south east corner
     */
    public GeoPosition getSouthEastCornerPosition() {
        return new GeoPosition(this.southWestCorner.getLat(), this.northEastCorner.getLon());
    }

    /**
     * Returns the south west corner of the bounding box.
     *
     * @return the south west corner
     * @deprecated use {@link #getSouthWestCornerPosition()} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getSouthWestCorner() {
        return new GeoCoordinates(this.southWestCorner.getLat(), this.southWestCorner.getLon());
    }

    /**
     * Returns the south west corner of the bounding box.
     *
     * @return the south west corner
     */
    public GeoPosition getSouthWestCornerPosition() {
        return this.southWestCorner;
    }

    @Override public int hashCode() {
        return Objects.hash(this.northEastCorner, this.southWestCorner,
                this.intersects180Meridian);
    }

    @Override public String toString() {
        return this.northEastCorner + " -> " + this.southWestCorner;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtils.writeParcelable(dest, flags, this.northEastCorner);
        ParcelUtils.writeParcelable(dest, flags, this.southWestCorner);
        dest.writeByte((byte)(this.intersects180Meridian ? 1 : 0));
    }

    /**
     * Writes the same four field names the JsonCreator constructor requires, so serialized boxes
     * can be read back.
     */
    public static final class Serializer extends JsonSerializer<BoundingBox> {
        Serializer() {
        }

        @Override
        public void serialize(final BoundingBox value, final JsonGenerator gen,
                final SerializerProvider serializers) throws IOException {
            gen.writeStartObject();
            gen.writeNumberField("northLat", northEastCornerOf(value).getLat());
            gen.writeNumberField("southLat", southWestCornerOf(value).getLat());
            gen.writeNumberField("eastLon", northEastCornerOf(value).getLon());
            gen.writeNumberField("westLon", southWestCornerOf(value).getLon());
            gen.writeEndObject();
        }
    }

    /**
     * Return the stored corner instances themselves.
     */
    static GeoPosition northEastCornerOf(BoundingBox boundingBox) {
        return boundingBox.northEastCorner;
    }

    static GeoPosition southWestCornerOf(BoundingBox boundingBox) {
        return boundingBox.southWestCorner;
    }
}
