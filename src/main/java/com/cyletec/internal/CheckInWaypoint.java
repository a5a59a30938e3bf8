package com.cyletec.internal;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.timeline.WaypointType;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.Instant;
import java.util.List;
import java.util.Map;

/**
 * Waypoint of type {@link WaypointType#CHECK_IN}.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class CheckInWaypoint extends WaypointWithBeacons {

    /**
     * Sets EPOCH and nulls directly, bypassing the builder's creation time check.
     */
    private CheckInWaypoint() {
        this(Instant.EPOCH, null, null, null, null, null);
    }

    private CheckInWaypoint(Instant creationTime,
                            LocationRecord startLocation,
                            LocationRecord endLocation,
                            Poi poi,
                            List<ProximityReading> beacons,
                            Map<String, String> metadata) {
        super(WaypointType.CHECK_IN, creationTime, startLocation, endLocation, poi, beacons, metadata);
    }

    /**
     * Builder for {@link CheckInWaypoint}
     */
    public static class Builder extends WaypointWithBeacons.Builder<Builder> {

        /**
         * The only field not held by the parent builder. build() requires it to be set.
         */
        private Instant creationTime;

        @Override
        public Builder self() {
            return this;
        }

        /**
         * Sets the waypoint creation timestamp
         *
         * @param creationTime {@link Instant}
         * @return {@code this} for chaining
         */
        public Builder setCreationTime(Instant creationTime) {
            this.creationTime = creationTime;
            return self();
        }

        /**
         * Builds the described {@link CheckInWaypoint}
         *
         * @return {@link CheckInWaypoint} instance
         * @throws IllegalArgumentException when creationTime wasn't provided or is before the epoch start.
         */
        public CheckInWaypoint build() {
            // EPOCH itself is accepted; only null or earlier instants are rejected.
            if (creationTime == null || creationTime.isBefore(Instant.EPOCH)) {
                throw new IllegalArgumentException("Creation time must be provided");
            }

            return new CheckInWaypoint(creationTime, startLocation, endLocation, poi, beacons, metadata);
        }
    }
}
