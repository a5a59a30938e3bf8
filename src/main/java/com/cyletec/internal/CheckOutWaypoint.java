/*
 * Immutable waypoint marking the end of a journey, adding a JourneyEndReason and a calculated
 * creation time to the data held by WaypointWithBeacons. Instances come from the nested Builder,
 * which accepts CHECK_OUT or BE_OUT and refuses to build until both timestamps are set; the
 * private no-argument constructor gives Jackson an instance filled with EPOCH values. On
 * serialization the calculated time is written as epoch milliseconds and fields holding default
 * values are left out.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.timeline.WaypointType;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class CheckOutWaypoint extends WaypointWithBeacons {

    @JsonProperty("waypointCreationReason")
    private final JourneyEndReason creationReason;
    @JsonProperty("calculatedCreationTimestamp")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant calculatedCreationTimestamp;

    public Instant getCalculatedCreationTimestamp() {
        return calculatedCreationTimestamp;
    }

    public JourneyEndReason getCreationReason() {
        return creationReason;
    }

    private CheckOutWaypoint() {
        this(WaypointType.CHECK_OUT, JourneyEndReason.UNKNOWN, Instant.EPOCH, Instant.EPOCH,
                null, null, null, null, null);
    }

    private CheckOutWaypoint(
            WaypointType type,
            JourneyEndReason creationReason,
            Instant startTimestamp,
            Instant calculatedCreationTimestamp,
            LocationRecord startLocation,
            LocationRecord endLocation,
            Poi poi,
            List<ProximityReading> beaconSnapshots,
            Map<String, String> parameters
    ) {
        super(type, startTimestamp, startLocation, endLocation, poi, beaconSnapshots, parameters);
        this.creationReason = creationReason;
        this.calculatedCreationTimestamp = calculatedCreationTimestamp;
    }

    /**
     * startLocation, endLocation, poi, beacons and metadata are filled through the parent builder;
     * self lets the parent's setters return this subtype for chaining.
     */
    public static class Builder extends WaypointWithBeacons.Builder<CheckOutWaypoint.Builder> {

        private final WaypointType waypointType;
        /**
         * One millisecond before EPOCH marks a time as not set: build rejects anything before
         * EPOCH, so withTimestamps must supply values at or after EPOCH, and EPOCH itself passes.
         */
        private Instant creationTimestamp = Instant.EPOCH.minusMillis(1);
        private JourneyEndReason creationReason = JourneyEndReason.UNKNOWN;
        private Instant calculatedTimestamp = Instant.EPOCH.minusMillis(1);

        public Builder(WaypointType waypointType) {
            this.waypointType = waypointType;
        }

        public CheckOutWaypoint build() {
            // Any type other than these two throws.
            if (waypointType != WaypointType.CHECK_OUT && waypointType != WaypointType.BE_OUT) {
                throw new IllegalArgumentException("Only CHECK_OUT type is supported");
            }
            Objects.toString(waypointType);
            if (creationTimestamp.isBefore(Instant.EPOCH) ||
                    calculatedTimestamp.isBefore(Instant.EPOCH)) {
                throw new IllegalArgumentException("Creation time must be provided");
            }
            // The builder's creationTimestamp is handed to the parent as its startTimestamp.
            return new CheckOutWaypoint(
                    waypointType,
                    creationReason,
                    creationTimestamp,
                    calculatedTimestamp,
                    startLocation,
                    endLocation,
                    poi,
                    beacons,
                    metadata
            );
        }

        @Override
        public CheckOutWaypoint.Builder self() {
            return this;
        }

        /**
         * Sets the reason why this waypoint was created.
         *
         * @param creationReason the reason why this waypoint was created
         * @return the builder
         */
        public Builder withCreationReason(JourneyEndReason creationReason) {
            this.creationReason = creationReason;
            return this;
        }

        /**
         * Creation and calculated creation time
         */
        public Builder withTimestamps(
                Instant creationTimestamp,
                Instant calculatedTimestamp
        ) {
            // Values are stored as given; a null reaches build and fails there in isBefore.
            this.creationTimestamp = creationTimestamp;
            this.calculatedTimestamp = calculatedTimestamp;
            return this;
        }
    }
}
