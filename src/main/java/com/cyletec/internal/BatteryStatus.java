/*
 * Room entity for the battery_status table that stores one battery state integer per timestamp.
 * The timestamp is also the primary key and the value getRecordedAt returns. The nested Builder
 * checks only that a timestamp was given before it calls the public constructor.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

@Entity(tableName = "battery_status")
public class BatteryStatus extends RecordedEvent {

    @NonNull
    @PrimaryKey
    private final Instant timestamp;

    @JsonProperty("batteryState")
    private final int batteryState;

    private BatteryStatus() {
        // Passes Instant.EPOCH and 0, so the non-null timestamp rule holds even when no arguments
        // are given.
        this(Instant.EPOCH, 0);
    }

    public BatteryStatus(
            final Instant timestamp,
            final int batteryState
    ) {
        super(timestamp);
        this.timestamp = timestamp;
        this.batteryState = batteryState;
    }

    @Override
    public Instant getRecordedAt() {
        return timestamp;
    }

    public int getBatteryState() {
        return batteryState;
    }

    public static class Builder {

        private Instant timestamp;
        private int batteryState;

        /**
         * The battery state comes first and the timestamp second, the reverse of the constructor;
         * a state that is never set stays 0.
         */
        public Builder setValues(
                final int batteryState,
                final Instant timestamp
        ) {
            this.batteryState = batteryState;
            this.timestamp = timestamp;
            return this;
        }

        public BatteryStatus build() {
            if (timestamp == null) {
                throw new IllegalArgumentException(
                        "Timestamp must be given"
                );
            }
            return new BatteryStatus(timestamp, batteryState);
        }
    }
}
