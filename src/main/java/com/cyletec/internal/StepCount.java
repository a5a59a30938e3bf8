/*
 * Step count sample stored by Room in the step_count table, with its timestamp as the primary key
 * and the timestamp and steps also mapped for JSON. The synced flag is the only mutable state.
 * Identity, through equals and hashCode, rests on the timestamp alone.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

@Entity(tableName = "step_count")
public class StepCount {

    @NonNull
    @PrimaryKey
    @JsonProperty("timestamp")
    private final Instant timestamp;

    @JsonProperty("steps")
    private final int steps;

    private boolean synced;

    /**
     * Gives a placeholder row at Instant.EPOCH with 0 steps.
     */
    private StepCount() {
        this(Instant.EPOCH, 0);
    }

    public StepCount(@NonNull Instant timestamp, int steps) {
        this.timestamp = timestamp;
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    /**
     * Mutable, unlike timestamp and steps, so a stored row can be marked without building a new
     * object.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSynced() {
        return synced;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StepCount stepCount = (StepCount) o;

        // Equality ignores steps and synced, so two samples at the same instant with different
        // step counts are equal, just as they share one primary key.
        return Objects.equals(timestamp, stepCount.timestamp);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if a null timestamp slipped past @NonNull, which is not
        // checked at runtime.
        return timestamp.hashCode();
    }
}
