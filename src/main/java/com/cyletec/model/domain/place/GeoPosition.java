/*
 * An immutable latitude/longitude pair used by Place and DeviceLocation. The public constructor
 * checks the ranges. MISSING, holding NaN/NaN, is built with the check skipped. Jackson goes
 * through fromJson, which turns a NaN/NaN pair into MISSING. The parcel format is two doubles:
 * lat, then lon.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;
import java.util.Objects;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class GeoPosition implements Parcelable {
    public static final Parcelable.Creator<GeoPosition> CREATOR = new Parcelable.Creator<GeoPosition>() {
        public GeoPosition createFromParcel(Parcel parcel) {
            return new GeoPosition(parcel);
        }

        public GeoPosition[] newArray(int size) {
            return new GeoPosition[size];
        }
    };
    /**
     * Shared sentinel; DeviceLocation.Builder recognises it by identity, not by equals.
     */
    public static final GeoPosition MISSING = new GeoPosition(Double.NaN, Double.NaN, false);
    public static final double MAX_LATITUDE = 90.0d;
    public static final double MAX_LONGITUDE = 180.0d;
    public static final double MIN_LATITUDE = -90.0d;
    public static final double MIN_LONGITUDE = -180.0d;
    /**
     * "lng" and "longitude" are accepted as input names besides "lon".
     */
    @JsonAlias({"lng", "longitude"})
    @JsonProperty("lon")
    private final double lon;
    @JsonAlias({"latitude"})
    @JsonProperty("lat")
    private final double lat;

    /**
     * A pair where only one value is NaN still reaches validation and throws; only NaN/NaN yields
     * the shared MISSING.
     */
    @JsonCreator
    private static GeoPosition fromJson(@JsonProperty(required = true, value = "lat") double lat, @JsonProperty(required = true, value = "lon") double lon) {
        if (!Double.isNaN(lat) || !Double.isNaN(lon)) {
            return new GeoPosition(lat, lon);
        }
        return MISSING;
    }

    /**
     * Bounds are inclusive, and NaN is rejected explicitly since it fails no comparison. The
     * message carries the bad value, for example "... is: 91.0".
     */
    private static void validate(double lat, double lon) {
        if (Double.isNaN(lat) || lat < -90.0d || lat > 90.0d) {
            throw new IllegalArgumentException("Latitude must fall between -90.0 and 90.0, is: " + lat);
        } else if (Double.isNaN(lon) || lon < -180.0d || lon > 180.0d) {
            throw new IllegalArgumentException("Longitude must fall between -180.0 and 180.0, is: " + lon);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Double.compare treats NaN as equal to itself, so a NaN/NaN position read from a parcel still
     * equals MISSING.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoPosition)) {
            return false;
        }
        GeoPosition geoPosition = (GeoPosition) obj;
        if (Double.compare(this.lat, geoPosition.lat) == 0 && Double.compare(this.lon, geoPosition.lon) == 0) {
            return true;
        }
        return false;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{Double.valueOf(this.lat), Double.valueOf(this.lon)});
    }

    /**
     * Five decimals in Locale.ROOT, so output such as "[48.85660,2.35220]" does not depend on the
     * device locale.
     */
    public String toString() {
        return String.format(Locale.ROOT, "[%.5f,%.5f]", new Object[]{Double.valueOf(this.lat), Double.valueOf(this.lon)});
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
    }

    public GeoPosition(@FloatRange(from = -90.0d, to = 90.0d) double lat, @FloatRange(from = -180.0d, to = 180.0d) double lon) {
        this(lat, lon, true);
    }

    /**
     * Passing false skips validation; MISSING depends on this to hold NaN.
     */
    @VisibleForTesting
    GeoPosition(double lat, double lon, boolean shouldValidate) {
        if (shouldValidate) {
            validate(lat, lon);
        }
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * No range check; a parcel carrying NaN/NaN yields a new instance that equals MISSING but is
     * not the same object.
     */
    private GeoPosition(Parcel parcel) {
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
    }
}
