package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.Instant;

/**
 * One row of the synced table: a key (such as community_cache_expiry or a fact label's ready
 * marker) with the time it was written or expires, and an optional content hash. The DAOs write
 * and read it through their own queries.
 */
@Entity(tableName = "synced")
public class SyncedRecord {

    @PrimaryKey
    @NonNull
    private final String data;

    @ColumnInfo(defaultValue = "NULL")
    private final String hash;

    @NonNull
    private final Instant timestamp;

    public SyncedRecord(@NonNull final String data, final String hash, @NonNull final Instant timestamp) {
        this.data = data;
        this.hash = hash;
        this.timestamp = timestamp;
    }

    @NonNull
    public String getData() {
        return data;
    }

    public String getHash() {
        return hash;
    }

    @NonNull
    public Instant getTimestamp() {
        return timestamp;
    }
}
