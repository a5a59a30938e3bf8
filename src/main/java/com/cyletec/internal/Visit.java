/*
 * Room entity and JSON model for a visit: arrival, departure and recorded times plus coordinates
 * and accuracy, keyed by arrival time. Latitude and longitude are stored as separate columns and
 * wrapped lazily in a GeoPosition on first request. The Builder checks the required parts and
 * fills a missing departure time before constructing.
 */
package com.cyletec.internal;

import static java.time.Instant.EPOCH;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

@Entity(tableName = "visit")
public class Visit extends RecordedEvent {

    /**
     * Arrival time is the primary key, so two visits arriving at the same instant occupy one row.
     */
    @JsonProperty("arrivalTimestamp")
    @PrimaryKey
    @NonNull
    private final Instant arrivalTime;

    @JsonProperty("departureTimestamp")
    @NonNull
    private final Instant departureTime;

    @JsonProperty("recordedTimestamp")
    @NonNull
    private final Instant recordedTime;

    @JsonProperty("latitude")
    private final double latitude;

    @JsonProperty("longitude")
    private final double longitude;

    @JsonProperty("horizontalAccuracy")
    private final float horizontalAccuracy;

    /**
     * Kept out of the table as transient; built from latitude and longitude on the first
     * getPosition call, or set directly by the GeoPosition constructor.
     */
    private transient @Nullable GeoPosition position;

    public Instant getArrivalTime() {
        return arrivalTime;
    }

    public GeoPosition getPosition() {
        if (position == null) {
            position = new GeoPosition(latitude, longitude);
        }
        return position;
    }

    public Instant getDepartureTime() {
        return departureTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public Instant getRecordedTime() {
        return recordedTime;
    }

    /**
     * Placeholder values: epoch times, GeoPosition.MISSING and NaN accuracy.
     */
    private Visit() {
        this(EPOCH, EPOCH, EPOCH, GeoPosition.MISSING, Float.NaN);
    }

    @Ignore
    private Visit(Instant arrivalTime, Instant departureTime, Instant recordedTime, GeoPosition position, float horizontalAccuracy) {
        this(arrivalTime, departureTime, recordedTime, position.getLat(), position.getLon(), horizontalAccuracy);
        this.position = position;
    }

    public Visit(Instant arrivalTime, Instant departureTime, Instant recordedTime, double latitude, double longitude, float horizontalAccuracy) {
        // The superclass receives the arrival time in epoch milliseconds and the recorded time.
        super(arrivalTime.toEpochMilli(), recordedTime);
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.recordedTime = recordedTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public static class Builder {

        private Instant recordedTime;
        private Instant arrivalTime;
        private Instant departureTime;
        private GeoPosition position;
        private float horizontalAccuracy;

        public Builder setPosition(GeoPosition position, float horizontalAccuracy) {
            this.position = position;
            this.horizontalAccuracy = horizontalAccuracy;
            return this;
        }

        public Builder setDepartureTime(Instant departureTime) {
            this.departureTime = departureTime;
            return this;
        }

        public Builder setRecordedTime(Instant recordedTime) {
            this.recordedTime = recordedTime;
            return this;
        }

        public Builder setCoordinates(double latitude, double longitude, float horizontalAccuracy) {
            return setPosition(new GeoPosition(latitude, longitude), horizontalAccuracy);
        }

        public Builder setArrivalTime(Instant arrivalTime) {
            this.arrivalTime = arrivalTime;
            return this;
        }

        public Visit build() {
            // Accuracy must be positive, so 0, a negative value or an unset builder field fails;
            // NaN passes, since NaN <= 0 is false.
            if (position == null || horizontalAccuracy <= 0) {
                throw new IllegalArgumentException("Circular region must be provided");
            }
            if (recordedTime == null) {
                throw new IllegalArgumentException("Recorded time must be provided");
            }
            if (arrivalTime == null) {
                throw new IllegalArgumentException("Arrival timestamp must be provided");
            }
            if (departureTime == null) {
                // This writes the builder's own field, so later builds from the same builder reuse
                // MAX_INSTANT as well.
                departureTime = TimeFormatter2.MAX_INSTANT;
            }
            return new Visit(arrivalTime, departureTime, recordedTime, position, horizontalAccuracy);
        }
    }
}
