/*
 * Room entity and JSON model for a geofence transition at a named region. It is stored in
 * region_event with timestamp plus regionId as the key. The GeoPosition constructor flattens the
 * centre into latitude and longitude. The main constructor derives the RecordedEvent id and the
 * poi flag. RegionEventBuilder checks that place, type, area and timestamp were all set before it
 * builds through the GeoPosition constructor. Equality and hashing use only timestamp and placeId,
 * which matches the composite key.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

/**
 * Model object wrapping information regarding area visits
 */
@Entity(tableName = "region_event",
        primaryKeys = {"timestamp", "regionId"}
)
public class RegionEvent extends RecordedEvent {

    @NonNull
    private final Instant timestamp;
    @JsonProperty("placeId")
    @ColumnInfo(name = "regionId")
    @NonNull
    private final String placeId;
    @JsonProperty("type")
    @NonNull
    private final String type;
    // Room ignores poi, so it is not stored as a column; the constructor derives it from type each
    // time.
    @JsonProperty("poi")
    @Ignore
    private final boolean poi;
    @JsonProperty("eventType")
    @NonNull
    private final GeofenceTransition2 eventType;
    @JsonProperty("latitude")
    private final double latitude;
    @JsonProperty("longitude")
    private final double longitude;
    @JsonProperty("radius")
    private final float radius;

    // Every field gets a placeholder (epoch time, empty strings, ENTRY, the GeoPosition.MISSING
    // coordinates and a NaN radius), so no @NonNull field is left null.
    private RegionEvent() {
        this(Instant.EPOCH, "", "", GeofenceTransition2.ENTRY, GeoPosition.MISSING, Float.NaN);
    }

    /**
     * @return the timestamp
     */
    @Override
    public Instant getRecordedAt() {
        return timestamp;
    }

    /**
     * @return the eventType
     */
    public GeofenceTransition2 getEventType() {
        return eventType;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the radius
     */
    public float getRadius() {
        return radius;
    }

    /**
     * @return the placeId
     */
    public String getPlaceId() {
        return placeId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Two events for one region at the same
        // instant are therefore equal even when their transition or coordinates differ.
        return Objects.hash(timestamp, placeId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the classes are compared with getClass, an instance of a subclass is never equal
        // to a plain RegionEvent.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RegionEvent other = (RegionEvent) obj;
        return Objects.equals(timestamp, other.timestamp) && Objects.equals(placeId, other.placeId);
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the poi
     */
    public boolean isPoi() {
        return poi;
    }

    /**
     * Create a new region event
     */
    @Ignore
    public RegionEvent(@NonNull Instant timestamp, @NonNull String placeId, @NonNull String type, @NonNull GeofenceTransition2 eventType, @NonNull GeoPosition center, float radius) {
        this(timestamp, placeId, type, eventType, center.getLat(), center.getLon(), radius);
    }

    /**
     * Create a new region event
     */
    public RegionEvent(@NonNull Instant timestamp, @NonNull String placeId, @NonNull String type, @NonNull GeofenceTransition2 eventType, double latitude, double longitude, float radius) {
        // The id combines both key fields in long arithmetic. Example: a timestamp of 1000 ms and
        // a placeId hash of 7 give 31 * 1000 + 7 = 31007. Different pairs can still produce the
        // same id.
        super(31 * timestamp.toEpochMilli() + placeId.hashCode(), timestamp);
        this.timestamp = timestamp;
        this.placeId = placeId;
        this.type = type;
        // poi is true only for the exact, case-sensitive type "TRANSIT_NODE". Calling equals on
        // the literal also keeps a null type from throwing.
        this.poi = "TRANSIT_NODE".equals(type);
        this.eventType = eventType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    // The transition is fixed when the builder is created, and the other fields can be set in any
    // order before build.
    public static class RegionEventBuilder {

        private final GeofenceTransition2 eventType;

        private String placeId;
        private String type;
        private GeoPosition position;
        private float radius;
        private Instant timestamp;

        public RegionEventBuilder(GeofenceTransition2 eventType) {
            this.eventType = eventType;
        }

        public RegionEventBuilder placeAndType(String placeId, String type) {
            this.placeId = placeId;
            this.type = type;
            return this;
        }

        public RegionEventBuilder area(GeoPosition position, float radius) {
            this.position = position;
            // Radius is only set together with position, and build requires a position, so a built
            // event never carries the unset default radius.
            this.radius = radius;
            return this;
        }

        public RegionEventBuilder timestamp(Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RegionEvent build() {
            // A missing placeId or a missing type fails with the same message.
            if (this.placeId == null || this.type == null) {
                throw new IllegalArgumentException("region not defined for event");
            }
            if (this.position == null) {
                throw new IllegalArgumentException("region area not defined for event");
            }
            if (this.timestamp == null) {
                throw new IllegalArgumentException("Timestamp must be provided");
            }
            // The event is built through the GeoPosition constructor, which reads the latitude and
            // longitude from position.
            return new RegionEvent(timestamp, placeId, type, eventType, position, radius);
        }

    }

}
