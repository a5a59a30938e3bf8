package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.Instant;

/**
 * A past termination of the app process, as the system reported it: when, the system's reason
 * code and its description.
 */
@Entity(tableName = "historical_app_termination_event")
public class TerminationEvent {

    @NonNull
    @PrimaryKey
    private final Instant terminatedAt;
    private final int reason;
    @Nullable
    private final String reasonDescription;

    public TerminationEvent(@NonNull Instant terminatedAt, int reason, @Nullable String reasonDescription) {
        this.terminatedAt = terminatedAt;
        this.reason = reason;
        this.reasonDescription = reasonDescription;
    }

    @NonNull
    public Instant getTerminatedAt() {
        return terminatedAt;
    }

    public int getReason() {
        return reason;
    }

    @Nullable
    public String getReasonDescription() {
        return reasonDescription;
    }
}
