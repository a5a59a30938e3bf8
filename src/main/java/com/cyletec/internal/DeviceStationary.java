/*
 * Room entity for the device_stationary table: one row per stationary fix, keyed by its start
 * instant, with coordinate columns flattened under a coordinate_ prefix.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;

@Entity(tableName = "device_stationary")
public class DeviceStationary {
  /**
   * This is the primary key, stored in column start, so no two rows can share a start instant.
   */
  @NonNull
  @PrimaryKey
  @ColumnInfo(name = "start")
  private final Instant timestamp;
  /**
   * Stored in column end; it may be null, unlike the key and coordinate.
   */
  @ColumnInfo(name = "end")
  private final Instant stationarySince;
  @NonNull
  @Embedded(prefix = "coordinate_")
  private final GeoPosition coordinate;
  /**
   * Stored in column radius.
   */
  @ColumnInfo(name = "radius")
  private final float accuracy;

  public DeviceStationary(@NonNull Instant timestamp, Instant stationarySince,
                          @NonNull GeoPosition coordinate, float accuracy) {
    this.timestamp = timestamp;
    this.stationarySince = stationarySince;
    this.coordinate = coordinate;
    this.accuracy = accuracy;
  }

  public Instant getStationarySince() {
    return stationarySince;
  }

  @NonNull
  public GeoPosition getCoordinate() {
    return coordinate;
  }

  public float getAccuracy() {
    return accuracy;
  }

  @NonNull
  public Instant getTimestamp() {
    return timestamp;
  }
}
