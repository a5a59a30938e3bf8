/*
 * Immutable value for one stored location fix: every field is final and set once in the
 * constructor, and the class only has getters. With no setters, Room has to build rows through
 * this constructor. DeviceLocationSourceImpl creates one for each fix it stores and reads them
 * back for the history.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;

/**
 * A device location fix as kept in the device_location table: one row per timestamp, the
 * coordinate stored in the coordinate_lat and coordinate_lon columns.
 */
@Entity(tableName = "device_location")
public class DeviceLocation2 {

    /**
     * Being the key, two fixes with the same timestamp map to the same row.
     */
    @PrimaryKey
    @NonNull
    private final Instant timestamp;

    @Embedded(prefix = "coordinate_")
    @NonNull
    private final GeoPosition coordinate;

    /**
     * Filled from android Location in DeviceLocationSourceImpl: accuracy and altitude in metres,
     * speed and speed accuracy in metres per second, bearing and its accuracy in degrees.
     */
    private final float horizontalAccuracy;
    private final double altitude;
    private final float verticalAccuracy;
    private final float speed;
    private final float speedAccuracy;
    private final float bearing;
    private final float bearingAccuracy;

    public DeviceLocation2(@NonNull final Instant timestamp, @NonNull final GeoPosition coordinate,
            final float horizontalAccuracy, final double altitude, final float verticalAccuracy,
            final float speed, final float speedAccuracy, final float bearing, final float bearingAccuracy) {
        this.timestamp = timestamp;
        this.coordinate = coordinate;
        this.horizontalAccuracy = horizontalAccuracy;
        this.altitude = altitude;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.speedAccuracy = speedAccuracy;
        this.bearing = bearing;
        this.bearingAccuracy = bearingAccuracy;
    }

    @NonNull
    public Instant getTimestamp() {
        return timestamp;
    }

    @NonNull
    public GeoPosition getCoordinate() {
        return coordinate;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getBearingAccuracy() {
        return bearingAccuracy;
    }
}
