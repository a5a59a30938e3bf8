/*
 * Room entity for the transit_region table, holding one non-null string key that is stored in the
 * geohash column and exposed as regionId. A duplicate id clashes on the primary key.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Represents a transit region.
 */
@Entity(tableName = "transit_region")
public class TransitRegion {

  @NonNull
  @PrimaryKey
  @ColumnInfo(name = "geohash")
  private final String regionId;

  public TransitRegion(@NonNull String regionId) {
    this.regionId = regionId;
  }

  @NonNull
  public String getRegionId() {
    return regionId;
  }
}
