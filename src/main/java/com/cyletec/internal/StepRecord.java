/*
 * Room entity and JSON model for a step count over a time window, stored in the pedometer table
 * and keyed by start time. The constructor gives RecordedEvent the start time in epoch
 * milliseconds as its id and the end time as its instant. StepRecordBuilder checks that steps,
 * start and end were all set before it constructs a record.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Model object wrapping information about the step count
 */
@Entity(tableName = "pedometer")
public class StepRecord extends RecordedEvent {

    /**
     * The start time is the primary key, so two records that start at the same instant collide in
     * the table.
     */
    @NonNull
    @PrimaryKey
    @JsonProperty("startTimestamp")
    private final Instant startTime;

    @NonNull
    @JsonProperty("endTimestamp")
    private final Instant endTime;

    @JsonProperty("steps")
    private final int steps;

    private StepRecord() {
        this(Instant.EPOCH, Instant.EPOCH, 0);
    }

    /**
     * @return the endTime
     */
    public Instant getEndTime() {
        return endTime;
    }

    /**
     * @return the startTime
     */
    public Instant getStartTime() {
        return startTime;
    }

    /**
     * @return the steps
     */
    public int getSteps() {
        return steps;
    }

    /**
     * Create a new Step object
     */
    @SuppressWarnings("AssignmentOrReturnOfFieldWithMutableType")
    public StepRecord(@NonNull Instant startTime, @NonNull Instant endTime, int steps) {
        // Example: a start time 1000 ms after the epoch gives id 1000, while RecordedEvent
        // receives endTime as its instant.
        super(startTime.toEpochMilli(), endTime);
        this.startTime = startTime;
        this.endTime = endTime;
        this.steps = steps;
    }

    @NoArgsConstructor
    @Setter
    @Accessors(fluent = true, chain = true)
    public static class StepRecordBuilder {

        private Instant startTime;

        private Instant endTime;

        /**
         * -1 marks the count as unset, so build rejects a builder whose steps were never given.
         * Any value from 0 upward, including 0, is accepted.
         */
        private int steps = -1;

        public StepRecordBuilder steps(final int steps) {
            this.steps = steps;
            return this;
        }

        public StepRecordBuilder startTime(final Instant startTime) {
            this.startTime = startTime;
            return this;
        }

        public StepRecordBuilder endTime(final Instant endTime) {
            this.endTime = endTime;
            return this;
        }

        public StepRecord build() {
            // The checks run in the order steps, start time, end time, so the first missing field
            // decides the exception message.
            if (this.steps < 0) {
                throw new IllegalArgumentException("Step count must be provided");
            }
            if (this.startTime == null) {
                throw new IllegalArgumentException("A valid start time must be provided");
            }
            if (this.endTime == null) {
                throw new IllegalArgumentException("A valid end time must be provided");
            }
            return new StepRecord(startTime, endTime, steps);
        }
    }

}
