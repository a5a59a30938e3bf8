/*
 * An immutable latitude/longitude pair that is marked for removal. Place.getLocation still
 * produces it from a GeoPosition. The public constructor checks the ranges. The package-private
 * constructor and the Parcel constructor skip the checks, which lets the MISSING sentinel hold
 * NaN. Jackson goes through fromJson, which maps a NaN/NaN pair to MISSING and checks any other
 * pair.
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
@Deprecated(forRemoval = true)
public final class GeoCoordinates implements Parcelable {
    public static final Parcelable.Creator<GeoCoordinates> CREATOR = new Parcelable.Creator<GeoCoordinates>() {
        public GeoCoordinates createFromParcel(Parcel parcel) {
            return new GeoCoordinates(parcel);
        }

        public GeoCoordinates[] newArray(int size) {
            return new GeoCoordinates[size];
        }
    };
    /**
     * Validation is skipped because NaN would fail it; this instance is the only way these fields
     * hold NaN/NaN apart from a parcel read.
     */
    public static final GeoCoordinates MISSING = new GeoCoordinates(Double.NaN, Double.NaN, false);
    public static final double MAX_LATITUDE = 90.0d;
    public static final double MAX_LONGITUDE = 180.0d;
    public static final double MIN_LATITUDE = -90.0d;
    public static final double MIN_LONGITUDE = -180.0d;
    /**
     * When reading JSON, "lng" or "longitude" fill this field as well as "lon".
     */
    @JsonAlias({"lng", "longitude"})
    @JsonProperty("lon")
    private final double lon;
    @JsonAlias({"latitude"})
    @JsonProperty("lat")
    private final double lat;

    /**
     * Returns MISSING only when both values are NaN. If just one is NaN, the checking constructor
     * throws; for example, lat=NaN with lon=10 gives IllegalArgumentException.
     */
    @JsonCreator
    private static GeoCoordinates fromJson(@JsonProperty(required = true, value = "lat") double lat, @JsonProperty(required = true, value = "lon") double lon) {
        if (!Double.isNaN(lat) || !Double.isNaN(lon)) {
            return new GeoCoordinates(lat, lon);
        }
        return MISSING;
    }

    /**
     * NaN needs its own test because every comparison with NaN is false, so the range tests alone
     * would let it through. Both bounds are inclusive: 90.0 passes and 90.0001 throws.
     */
    private static void validate(double lat, double lon) {
        if (Double.isNaN(lat) || lat < -90.0d || lat > 90.0d) {
            throw new IllegalArgumentException("Latitude must fall between -90.0 and 90.0");
        } else if (Double.isNaN(lon) || lon < -180.0d || lon > 180.0d) {
            throw new IllegalArgumentException("Longitude must fall between -180.0 and 180.0");
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Double.compare makes NaN equal to NaN, so any NaN/NaN instance equals MISSING. It also
     * treats 0.0 and -0.0 as different.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoCoordinates)) {
            return false;
        }
        GeoCoordinates geoCoordinates = (GeoCoordinates) obj;
        if (Double.compare(this.lat, geoCoordinates.lat) == 0 && Double.compare(this.lon, geoCoordinates.lon) == 0) {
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
     * Locale.ROOT keeps a dot as the decimal separator, with five decimals. For example,
     * (52.520008, 13.404954) prints as "[52.52001,13.40495]".
     */
    public String toString() {
        return String.format(Locale.ROOT, "[%.5f,%.5f]", new Object[]{Double.valueOf(this.lat), Double.valueOf(this.lon)});
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lon);
    }

    public GeoCoordinates(@FloatRange(from = -90.0d, to = 90.0d) double lat, @FloatRange(from = -180.0d, to = 180.0d) double lon) {
        this(lat, lon, true);
    }

    /**
     * Passing false skips the range check; MISSING is built this way.
     */
    @VisibleForTesting
    GeoCoordinates(double lat, double lon, boolean shouldValidate) {
        if (shouldValidate) {
            validate(lat, lon);
        }
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Values are taken as read with no range check, and a NaN pair becomes a new instance rather
     * than MISSING.
     */
    private GeoCoordinates(Parcel parcel) {
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
    }
}
