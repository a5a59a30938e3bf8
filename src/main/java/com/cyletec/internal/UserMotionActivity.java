/*
 * A Room entity for the user_motion table, also serialised with Jackson, that records one detected
 * motion activity with its start time, recorded time and confidence. The pair of start timestamp
 * and activity type is the primary key, and the constructor derives the base RecordedEvent's id
 * from the same pair. The constructor computes one boolean flag per activity kind from the type,
 * and these flags are JSON-only. The Builder checks that confidence and both times are supplied
 * before it constructs an instance.
 */
package com.cyletec.internal;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * Stores the recorded physical activity.
 */
@Entity(primaryKeys = {"timestamp", "activityType"}, tableName = "user_motion")
public class UserMotionActivity extends RecordedEvent {

    // Stored in column timestamp but written to JSON as startTimestamp.
    @NonNull
    @JsonProperty("startTimestamp")
    @ColumnInfo(name = "timestamp")
    private final Instant startTime;
    @NonNull
    private final ActivityType activityType;
    // Stored as recordedAt and written to JSON as recordedTimestamp.
    @NonNull
    @JsonProperty("recordedTimestamp")
    @ColumnInfo(name = "recordedAt")
    private final Instant recordedTime;
    @JsonProperty("confidence")
    private final int confidence;

    // The @Ignore flags are not stored by Room, but each one appears in JSON as a boolean.
    @JsonProperty("stationary")
    @Ignore
    private final boolean stationary;
    @JsonProperty("walking")
    @Ignore
    private final boolean walking;
    @JsonProperty("running")
    @Ignore
    private final boolean running;
    @JsonProperty("automotive")
    @Ignore
    private final boolean automotive;
    @JsonProperty("cycling")
    @Ignore
    private final boolean cycling;
    @JsonProperty("unknown")
    @Ignore
    private final boolean unknown;

    private UserMotionActivity() {
        // Filler values for a no-argument instance: epoch times, UNKNOWN type and confidence 0,
        // which sets only the unknown flag.
        this(Instant.EPOCH, ActivityType.UNKNOWN, Instant.EPOCH, 0);
    }

    /**
     * @param startTime    timestamp of the activity.
     * @param activityType type of the activity type which has occurred.
     * @param recordedTime timestamp when the user was currently recorded in given motion type.
     * @param confidence   measure of the confidence for this recording.
     */
    public UserMotionActivity(
            Instant startTime,
            ActivityType activityType,
            Instant recordedTime,
            int confidence
    ) {
        // The id is epoch millis × 31 + ordinal, so a start at 1000 ms with an activity whose
        // ordinal is 2 gives id 31002. A null startTime or activityType fails here with a
        // NullPointerException.
        super(startTime.toEpochMilli() * 31L + activityType.ordinal(), recordedTime);
        this.startTime = startTime;
        this.activityType = activityType;
        this.recordedTime = recordedTime;
        this.confidence = confidence;
        // Each flag is true only for its own constant, so at most one is set, and any other
        // ActivityType value leaves all six false.
        this.stationary = activityType == ActivityType.STILL;
        this.walking = activityType == ActivityType.WALKING;
        this.running = activityType == ActivityType.RUNNING;
        this.automotive = activityType == ActivityType.IN_VEHICLE;
        this.cycling = activityType == ActivityType.ON_BICYCLE;
        this.unknown = activityType == ActivityType.UNKNOWN;
    }

    @Override
    public Instant getRecordedAt() {
        // Returns startTime, not recordedTime, as the base type's recorded-at value.
        return startTime;
    }

    /**
     * @return Type of the activity which has occurred.
     */
    public ActivityType getActivityType() {
        return activityType;
    }

    /**
     * @return Confidence level of the activity.
     */
    public int getConfidence() {
        return confidence;
    }

    public Instant getRecordedTime() {
        return recordedTime;
    }

    public Instant getStartTime() {
        return startTime;
    }

    public boolean isAutomotive() {
        return automotive;
    }

    public boolean isCycling() {
        return cycling;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStationary() {
        return stationary;
    }

    public boolean isUnknown() {
        return unknown;
    }

    public boolean isWalking() {
        return walking;
    }

    public static class Builder {
        private final ActivityType activityType;
        private Instant startTime;
        private Instant recordedTime;
        /**
         * -1 marks confidence as unset, and build rejects it, so withConfidence must be called.
         */
        private int confidence = -1;

        public Builder(ActivityType activityType) {
            this.activityType = activityType;
        }

        public Builder withStartTime(Instant startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withRecordedTime(Instant recordedTime) {
            this.recordedTime = recordedTime;
            return this;
        }

        public Builder withConfidence(@IntRange(from = 0, to = 2) int confidence) {
            this.confidence = confidence;
            return this;
        }

        public UserMotionActivity build() {
            // The checks run in this order, so a builder missing everything reports the confidence
            // message first, and any value outside 0 to 2 gets that same message.
            if (confidence < 0 || confidence > 2) {
                throw new IllegalArgumentException("Confidence must be provided");
            }
            if (startTime == null) {
                throw new IllegalArgumentException("Timestamp must be provided");
            }
            if (recordedTime == null) {
                throw new IllegalArgumentException("Recoded time must be provided");
            }
            return new UserMotionActivity(startTime, activityType, recordedTime, confidence);
        }
    }
}
