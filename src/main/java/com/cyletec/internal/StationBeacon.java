/*
 * A Room row linking one beacon, known by three id strings, to the stop it marks and where that
 * stop is, read back through getters.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Embedded;
import androidx.room.Entity;

import com.cyletec.model.domain.place.GeoPosition;

/**
 * A beacon installed at a stop: its three beacon ids, the stop it marks and the stop's position.
 * Rows key on (id1, id2, id3) like beacon_region.
 */
@Entity(tableName = "station_beacon", primaryKeys = {"id1", "id2", "id3"})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StationBeacon {
  // The three ids together form the composite primary key, so a second beacon with the same triple
  // conflicts with the stored one.
  @NonNull private final String id1;
  @NonNull private final String id2;
  @NonNull private final String id3;
  @NonNull private final String stopId;
  @NonNull private final String stopName;
  // @Embedded stores GeoPosition's fields as columns of station_beacon rather than in a table of
  // their own.
  @NonNull @Embedded private final GeoPosition position;

  // With final fields and no setters, Room builds rows through this constructor, matching its
  // parameter names to the columns.
  public StationBeacon(@NonNull final String id1, @NonNull final String id2,
      @NonNull final String id3, @NonNull final String stopId, @NonNull final String stopName,
      @NonNull final GeoPosition position) {
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
    this.stopId = stopId;
    this.stopName = stopName;
    this.position = position;
  }

  @NonNull
  public String getId1() {
    return id1;
  }

  @NonNull
  public String getId2() {
    return id2;
  }

  @NonNull
  public String getId3() {
    return id3;
  }

  @NonNull
  public String getStopId() {
    return stopId;
  }

  @NonNull
  public String getStopName() {
    return stopName;
  }

  @NonNull
  public GeoPosition getPosition() {
    return position;
  }
}
