/*
 * A Room entity for the current_visit table, keyed by timestamp, with an embedded GeoPosition
 * centre and a radius. Instances are immutable. The nested builder collects the region and the
 * timestamp and checks both before constructing.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;

@Entity(tableName = "current_visit")
public class CurrentVisit {
    @PrimaryKey
    @NonNull
    private final Instant timestamp;
    @Embedded
    @NonNull
    private final GeoPosition position;
    private final float radius;

    public CurrentVisit(Instant timestamp, GeoPosition position, float radius) {
        this.timestamp = timestamp;
        this.position = position;
        this.radius = radius;
    }

    public GeoPosition getPosition() {
        return position;
    }

    /**
     * Latitude and longitude are read from the embedded position, not stored separately.
     */
    public double getLatitude() {
        return position.getLat();
    }

    public double getLongitude() {
        return position.getLon();
    }

    public float getRadius() {
        return radius;
    }

    public Instant getTimestamp() {
        return timestamp;
    }


    public static class CurrentVisitBuilder {
        private GeoPosition position;
        /**
         * Boxed so that null means "not set", while 0f stays a valid radius.
         */
        private Float radius;
        private Instant timestamp;

        public CurrentVisitBuilder withRegion(double latitude, double longitude, float radius) {
            return withRegion(new GeoPosition(latitude, longitude), radius);
        }

        public CurrentVisitBuilder withRegion(GeoPosition position, float radius) {
            this.position = position;
            this.radius = radius;
            return this;
        }

        public CurrentVisitBuilder withTimestamp(Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public CurrentVisit build() {
            // withRegion always sets position and radius together, so this fails only if no
            // withRegion call was made or a null position was passed.
            if (position == null || radius == null) {
                throw new IllegalArgumentException("Circular region must be provided");
            }

            if (timestamp == null) {
                throw new IllegalArgumentException("Timestamp must be provided");
            }

            return new CurrentVisit(timestamp, position, radius);
        }
    }
}
