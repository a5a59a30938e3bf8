/*
 * Base for timestamped events: an id and a recording instant, written to JSON as "id" and
 * "recordedTimestamp" and left out of Room by @Ignore, plus a mutable sync flag stored in the
 * "upload" column.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * Every event needs a recorded timestamp as well as an id.
 *
 */
public class RecordedEvent {

    @JsonProperty("id")
    @Ignore
    private final long eventId;

    @JsonProperty("recordedTimestamp")
    @Ignore
    @NonNull
    private final Instant recordedAt;

    @ColumnInfo(name = "upload")
    private boolean synced;

    public RecordedEvent(long eventId, @NonNull Instant recordedAt) {
        this.eventId = eventId;
        this.recordedAt = recordedAt;
    }

    public RecordedEvent(@NonNull Instant recordedAt) {
        // Without an explicit id, the recording time in epoch milliseconds becomes the id; an
        // instant one second after the epoch gets id 1000.
        this(recordedAt.toEpochMilli(), recordedAt);
    }

    public long getEventId() {
        return eventId;
    }

    public Instant getRecordedAt() {
        return recordedAt;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSynced() {
        return synced;
    }
}
