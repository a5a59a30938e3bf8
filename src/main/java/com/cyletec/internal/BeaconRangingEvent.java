/*
 * Immutable Room row in beacon_ranging_event that describes one beacon ranging period. It is keyed
 * by its non-null start instant and serialized to JSON as start and end.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
@Entity(tableName = "beacon_ranging_event")
public class BeaconRangingEvent {

    public BeaconRangingEvent(Instant startTime, Instant endTime, boolean active) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.active = active;
    }

    /**
     * Opens a period with no end instant yet and active set to false.
     */
    public static BeaconRangingEvent forStart(Instant instant) {
        return new BeaconRangingEvent(instant, null, false);
    }

    @JsonProperty("start")
    @NonNull
    @PrimaryKey
    private final Instant startTime;

    @JsonProperty("end")
    private final Instant endTime;

    /**
     * Unlike the two instants, this field has no JSON name annotation.
     */
    private final boolean active;

    public Instant getStartTime() {
        return startTime;
    }

    public boolean isActive() {
        return active;
    }

    public Instant getEndTime() {
        return endTime;
    }
}
