package com.cyletec.internal;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.timeline.Waypoint;
import com.cyletec.model.domain.timeline.WaypointType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jcip.annotations.Immutable;

/**
 * Base class for {@link Waypoint} types that contain beacon data. Holds a list of {@link ProximityReading} items
 * and maps the start and end {@link LocationRecord} onto the {@link Waypoint} fields.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public abstract class WaypointWithBeacons extends Waypoint {
    /** List of beacons */
    @JsonProperty("beacons")
    List<ProximityReading> beacons;

    public WaypointWithBeacons(WaypointType waypointType,
                               Instant creationTime,
                               LocationRecord start,
                               LocationRecord end,
                               Poi poi,
                               List<ProximityReading> beacons,
                               Map<String, String> metadata) {
        // The id is always empty and the zone is the system default at construction time. A
        // missing start or end leaves its position, accuracy and timestamp null.
        super("",
              waypointType,
              creationTime,
              ZoneId.systemDefault(),
              null,
              (start == null ? null : start.getPosition()),
              (start == null ? null : start.getAccuracy()),
              (start == null ? null : start.getLabel()),
              (start == null ? null : start.getTimestamp()),
              (end == null ? null : end.getPosition()),
              (end == null ? null : end.getAccuracy()),
              (end == null ? null : end.getTimestamp()),
              poi,
              null,
              null,
              null,
              metadata);
        // Always a non-null list. A null argument yields an empty list, which NON_EMPTY leaves out
        // of the JSON.
        this.beacons = new ArrayList<>();
        if (beacons != null) {
            this.beacons.addAll(beacons);
        }
    }

    /**
     * Base {@code Builder} class for subclass builders to extend
     *
     * @param <T> builder class type
     */
    public abstract static class Builder<T extends Builder<T>> {
        protected LocationRecord startLocation;
        protected LocationRecord endLocation;
        protected Poi poi;
        protected List<ProximityReading> beacons;
        protected Map<String, String> metadata;

        /**
         * Provides a way for subclasses to pass their type into the fluent parent setters
         *
         * @return T instance of the caller
         */
        public abstract T self();

        /**
         * Sets start location
         *
         * @param startLocation {@link LocationRecord}
         * @return {@code this} for chaining
         */
        public T setStartLocation(LocationRecord startLocation) {
            this.startLocation = startLocation;
            return self();
        }

        /**
         * Sets POI data
         *
         * @param poi         {@link Poi} POI data
         * @param endLocation location record associated with the provided {@link Poi}
         * @return {@code this} for chaining
         */
        public T setPoiAndEndLocation(Poi poi, LocationRecord endLocation) {
            this.poi = poi;
            this.endLocation = endLocation;
            return self();
        }

        /**
         * sets beacons data
         *
         * @param beacons {@code List<ProximityReading>} data
         * @return {@code this} for chaining
         */
        public T setBeacons(List<ProximityReading> beacons) {
            // Snapshot, so later changes to the caller's list are not seen. List.copyOf throws on
            // null elements.
            this.beacons = (beacons == null) ? null : List.copyOf(beacons);
            return self();
        }

        /**
         * Sets optional metadata
         *
         * @param metadata key-value pairs will be passed as metadata for the waypoint
         * @return {@code this} for chaining
         */
        public T setMetadata(Map<String, String> metadata) {
            // Snapshot of the caller's map. Map.copyOf throws on null keys or values.
            this.metadata = (metadata == null) ? null : Map.copyOf(metadata);
            return self();
        }
    }
}
