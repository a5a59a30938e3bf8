/*
 * Room entity for the monitoring_region table with one row per region, keyed by a non-null id
 * stored in the geohash column.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "monitoring_region")
public class MonitoringRegion {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "geohash")
    private final String regionId;

    public MonitoringRegion(final String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }
}
