package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.time.Instant;

/**
 * The local database representation of a {@link Metric}.
 *
 */
@Entity(tableName = "metric")
public class MetricEntity {

    @ColumnInfo(name = "value")
    @NonNull
    @TypeConverters(JsonTypeConverter.class)
    private final Metric value;

    /**
     * The SQL default builds an ISO-8601 UTC text timestamp with milliseconds: %f yields seconds
     * such as 05.123, and SUBSTR from position 4 keeps 123 before the trailing Z.
     */
    @ColumnInfo(name = "createdAt", defaultValue = "(STRFTIME('%Y-%m-%dT%H:%M:%S.', 'NOW') "
            + "|| SUBSTR(STRFTIME('%f','NOW'),4) || 'Z')")
    @NonNull
    private final Instant createdAt;

    @PrimaryKey(autoGenerate = true)
    private int id;

    private final boolean enabled;

    public MetricEntity(Metric value, Instant createdAt, boolean enabled) {
        this.value = value;
        this.createdAt = createdAt;
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Metric getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }
}
