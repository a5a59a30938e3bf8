/*
 * Holds one record of the SDK's local operation ending: when it stopped, why, an optional
 * description and when that stop was recorded. It is stored as a Room row keyed by the stop
 * instant and serialized to JSON under the annotated property names. The constructor derives the
 * downtime once from the two instants, and the sync flag is the only state that can change
 * afterwards.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Duration;
import java.time.Instant;

/**
 * Represents an event when local operation of the SDK has been terminated, with its {@link
 * TerminationReason2} and the downtime until the event was recorded.
 */
@Entity(tableName = "app_termination_event")
public class AppTerminationEvent {

    /**
     * Primary key, so a second event with the same termination instant maps to the same row.
     */
    @NonNull
    @PrimaryKey
    @JsonProperty("terminatedTimestamp")
    private final Instant terminatedAt;

    @NonNull
    @JsonProperty("reason")
    private final TerminationReason2 reason;

    @Nullable
    @JsonProperty("reasonDescription")
    private final String reasonDescription;

    @NonNull
    @JsonProperty("recordedTimestamp")
    private final Instant recordedAt;

    /**
     * Not a column: the constructor rebuilds it from terminatedAt and recordedAt. Example: a
     * recording 330 seconds after termination gives 5 minutes 30 seconds, and a recording before
     * termination gives a negative duration.
     */
    @JsonSerialize(using = DurationJsonSerializer.class)
    @JsonProperty("downtime")
    @Ignore
    private final Duration downtime;

    private boolean synced;

    public AppTerminationEvent(
            @NonNull Instant terminatedAt,
            @NonNull Instant recordedAt,
            @NonNull TerminationReason2 reason,
            @Nullable String reasonDescription) {
        this.terminatedAt = terminatedAt;
        this.recordedAt = recordedAt;
        this.reason = reason;
        this.reasonDescription = reasonDescription;
        downtime = Duration.between(terminatedAt, recordedAt);
    }

    public Duration getDowntime() {
        return downtime;
    }

    @NonNull
    public TerminationReason2 getReason() {
        return reason;
    }

    @Nullable
    public String getReasonDescription() {
        return reasonDescription;
    }

    @NonNull
    public Instant getRecordedAt() {
        return recordedAt;
    }

    @NonNull
    public Instant getTerminatedAt() {
        return terminatedAt;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
