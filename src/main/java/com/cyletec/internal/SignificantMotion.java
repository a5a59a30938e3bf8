package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * Room row in the significant_motion table, one per distinct timestamp, holding a mutable flag.
 */
@Entity(tableName = "significant_motion")
public class SignificantMotion {

    @JsonProperty("timestamp")
    @PrimaryKey
    @NonNull
    private final Instant timestamp;

    /**
     * The field active maps to the column upload, so queries must name upload; it starts as false.
     */
    @ColumnInfo(name = "upload")
    private boolean active;

    public SignificantMotion(Instant timestamp) {
        this.timestamp = timestamp;
    }

    public Instant getTimestamp() {
        return timestamp;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
