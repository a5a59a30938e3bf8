/*
 * Stores one device activity transition as an immutable Room row in device_activity_transition:
 * when it happened, an ActivityType and a TransitionType. TransitionBuilder takes the ActivityType
 * up front and needs the timestamp and TransitionType set before build.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.time.Instant;

/**
 * Key is timestamp plus the "activity" column, which holds the ActivityType (the transition field).
 * Two rows differing only in TransitionType collide.
 */
@Entity(primaryKeys = {"timestamp", "activity"}, tableName = "device_activity_transition")
public class DeviceActivityTransition {

    @NonNull private final Instant timestamp;
    // getTransition and getActivity follow the Java field names, not the column names.
    @NonNull @ColumnInfo(name = "activity") private final ActivityType transition;
    @NonNull @ColumnInfo(name = "transition") private final TransitionType activity;

    public DeviceActivityTransition(@NonNull Instant timestamp, @NonNull ActivityType transition, @NonNull TransitionType activity) {
        this.timestamp = timestamp;
        this.transition = transition;
        this.activity = activity;
    }

    @NonNull
    public ActivityType getTransition() {
        return this.transition;
    }

    @NonNull
    public Instant getTimestamp() {
        return this.timestamp;
    }

    @NonNull
    public TransitionType getActivity() {
        return this.activity;
    }

    // Setters overwrite earlier values, so building again after changing one setting yields a
    // separate row with the other values kept.
    public static class TransitionBuilder {

        private Instant timestamp;
        private TransitionType activity;
        @NonNull private final ActivityType transition;

        public TransitionBuilder(@NonNull ActivityType transition) {
            this.transition = transition;
        }

        public TransitionBuilder withTimestamp(@NonNull Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public TransitionBuilder withActivity(@NonNull TransitionType activity) {
            this.activity = activity;
            return this;
        }

        /**
         * TransitionType is checked before the timestamp, so when both are missing the message
         * names the transition type; the ActivityType is not checked here.
         */
        public DeviceActivityTransition build() {
            if (activity == null) throw new IllegalArgumentException("Transition type must be provided");
            if (timestamp == null) throw new IllegalArgumentException("Timestamp must be provided");

            return new DeviceActivityTransition(
                    timestamp,
                    transition,
                    activity
            );
        }
    }
}
