/*
 * Holds one device location fix: a GeoPosition, the Instant it was taken, and a horizontal
 * accuracy stored as a float. Code builds it through Builder, which checks the fields. Jackson
 * builds it through the private creator, which does not check them. Android Parcels carry it in a
 * fixed order of timestamp, position, then accuracy. Equality and hashing use all three fields.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Locale;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class DeviceLocation implements Parcelable {
    /**
     * The parcel constructor must read fields in the order writeToParcel writes them; a mismatch
     * shifts every later read.
     */
    public static final Parcelable.Creator<DeviceLocation> CREATOR = new Parcelable.Creator<DeviceLocation>() {
        public DeviceLocation createFromParcel(Parcel parcel) {
            return new DeviceLocation(parcel);
        }

        public DeviceLocation[] newArray(int size) {
            return new DeviceLocation[size];
        }
    };
    @JsonProperty("horizontalAccuracy")
    private final float horizontalAccuracy;
    @JsonProperty("position")
    private final GeoPosition position;
    @JsonProperty("timestamp")
    private final Instant timestamp;

    /**
     * If withHorizontalAccuracy is never called, the accuracy stays at its default of 0.0f. A
     * position and a timestamp must be set before build.
     */
    public static class Builder {
        private float horizontalAccuracy;
        private GeoPosition position;
        private Instant timestamp;

        public Builder atTimestamp(Instant instant) {
            this.timestamp = instant;
            return this;
        }

        /**
         * Checks run in a fixed order: a null position is reported before a null timestamp. The
         * MISSING test compares by identity, so only the shared GeoPosition.MISSING instance
         * forces accuracy to -1. For example, MISSING with accuracy 5f yields -1. That -1 is also
         * written back into this builder, so a later build with a real position throws unless
         * accuracy is set again.
         */
        public DeviceLocation build() {
            if (this.position == null) {
                throw new IllegalStateException("Geo position must be set");
            } else if (this.timestamp == null) {
                throw new IllegalStateException("Timestamp must be set");
            } else if (GeoPosition.MISSING == this.position) {
                // A missing position has no meaningful accuracy
                this.horizontalAccuracy = -1.0f;
            } else if (this.horizontalAccuracy < 0.0f) {
                throw new IllegalStateException("Horizontal accuracy must be non-negative");
            }
            return new DeviceLocation(this.timestamp, this.position, this.horizontalAccuracy);
        }

        /**
         * GeoPosition's validating constructor runs here, so an out-of-range latitude or longitude
         * throws IllegalArgumentException at this call, not in build.
         */
        public Builder withCoordinates(double lat, double lon) {
            return withCoordinates(new GeoPosition(lat, lon));
        }

        public Builder withHorizontalAccuracy(float accuracy) {
            this.horizontalAccuracy = accuracy;
            return this;
        }

        /**
         * Accepts any instance, including GeoPosition.MISSING; a null is only rejected later by
         * build.
         */
        public Builder withCoordinates(GeoPosition geoPosition) {
            this.position = geoPosition;
            return this;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Float.compare treats two NaN accuracies as equal and tells 0.0f apart from -0.0f. The
     * timestamp and position are dereferenced directly.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeviceLocation deviceLocation = (DeviceLocation) obj;
        if (!this.timestamp.equals(deviceLocation.timestamp) || !this.position.equals(deviceLocation.position) || Float.compare(this.horizontalAccuracy, deviceLocation.horizontalAccuracy) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Widening exposes float rounding: an accuracy set as 3.7f comes back as about
     * 3.700000047683716.
     */
    public double getHorizontalAccuracy() {
        return (double) this.horizontalAccuracy;
    }

    public GeoPosition getPosition() {
        return this.position;
    }

    public Instant getTimestamp() {
        return this.timestamp;
    }

    public int hashCode() {
        return Objects.hash(this.timestamp, this.position, Float.valueOf(this.horizontalAccuracy));
    }

    /**
     * Uses the device's default locale, so the decimal separator can vary. For example, -1 prints
     * as "-1.00" or "-1,00".
     */
    public String toString() {
        Locale locale = Locale.getDefault();
        return String.format(locale, "DeviceLocation{position=%s, horizontalAccuracy=%.2f, timestamp=%s}", this.position, Float.valueOf(this.horizontalAccuracy), this.timestamp);
    }

    /**
     * The order here is the wire format that the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeInstantValue(parcel, this.timestamp);
        ParcelUtils.writeParcelable2(parcel, flags, this.position);
        parcel.writeFloat(this.horizontalAccuracy);
    }

    /**
     * Jackson requires all three properties but skips the Builder checks. A negative accuracy, or
     * MISSING with an accuracy other than -1, is kept as given.
     */
    @JsonCreator
    private DeviceLocation(@JsonProperty(required = true, value = "timestamp") Instant instant, @JsonProperty(required = true, value = "position") GeoPosition geoPosition, @JsonProperty(required = true, value = "horizontalAccuracy") float accuracy) {
        this.timestamp = instant;
        this.position = geoPosition;
        this.horizontalAccuracy = accuracy;
    }

    /**
     * Reads timestamp, position and accuracy in the same order writeToParcel wrote them.
     */
    private DeviceLocation(Parcel parcel) {
        this.timestamp = ParcelUtils.readInstantValue(parcel);
        this.position = ParcelUtils.readCreatedParcelable(parcel, GeoPosition.CREATOR);
        this.horizontalAccuracy = parcel.readFloat();
    }
}
