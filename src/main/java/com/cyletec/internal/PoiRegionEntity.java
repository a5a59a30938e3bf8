/*
 * Immutable Room row of poi_region whose fields sit under other column names: poiId is the geohash
 * primary key, label is etag and timestamp is validUntil, and only label may be null.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.Instant;

@Entity(tableName = "poi_region")
public class PoiRegionEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "geohash")
    private final String poiId;
    @ColumnInfo(name = "etag")
    private final String label;
    @NonNull
    @ColumnInfo(name = "validUntil")
    private final Instant timestamp;

    public PoiRegionEntity(String poiId, String label, Instant timestamp) {
        this.poiId = poiId;
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public String getPoiId() {
        return poiId;
    }

    public Instant getTimestamp() {
        return timestamp;
    }
}
