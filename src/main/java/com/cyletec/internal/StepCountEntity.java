package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.Instant;

/**
 * A reading of the step-count sensor: the steps counted since boot at a given instant.
 */
@Entity(tableName = "pedometer_step_count")
public class StepCountEntity {

    @NonNull
    @PrimaryKey
    private final Instant timestamp;
    private final int steps;

    public StepCountEntity(@NonNull Instant timestamp, int steps) {
        this.timestamp = timestamp;
        this.steps = steps;
    }

    @NonNull
    public Instant getTimestamp() {
        return timestamp;
    }

    public int getStepCount() {
        return steps;
    }
}
