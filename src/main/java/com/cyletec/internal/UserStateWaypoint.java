/*
 * Holds one row of the user_state_waypoint Room table as an immutable object: the constructor
 * takes every column value once and the getters hand them back unchanged. The two LocationRecord
 * values are flattened into the same row, with device_ and search_ column prefixes keeping their
 * fields apart. The poi and the beacon list are stored through their named type converters.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.timeline.WaypointType;

import java.time.Instant;
import java.util.List;
import java.util.Map;

/**
 * Room entity for a stored user state waypoint.
 */
@Entity(tableName = "user_state_waypoint")
public class UserStateWaypoint {

  /**
   * Primary key of the table, so each stored row needs a distinct waypoint id.
   */
  @PrimaryKey
  @NonNull
  private final String waypointId;
  @NonNull private final WaypointType type;
  private final JourneyEndReason origin;
  private final long sequence;
  @NonNull private final Instant createdAt;
  private final Instant startedAt;
  private final Instant updatedAt;
  private final Instant endedAt;
  /**
   * The device_ prefix gives each LocationRecord field its own device_-named column, so this
   * record and the search record below can share one row without clashing column names.
   */
  @Embedded(prefix = "device_")
  private final LocationRecord deviceState;
  @Embedded(prefix = "search_")
  private final LocationRecord searchState;
  /**
   * Room cannot store Poi directly, so it is stored through PoiTypeConverter.
   */
  @TypeConverters(PoiTypeConverter.class)
  private final Poi poi;
  /**
   * Stored through BeaconListConverter, because Room has no column type for a list.
   */
  @TypeConverters(BeaconListConverter.class)
  private final List<BeaconRegion> entries;
  private final Map<String, String> attributes;

  /** Creates one user-state waypoint row. */
  public UserStateWaypoint(
      String waypointId,
      WaypointType type,
      JourneyEndReason origin,
      long sequence,
      Instant createdAt,
      Instant startedAt,
      Instant updatedAt,
      Instant endedAt,
      LocationRecord deviceState,
      LocationRecord searchState,
      Poi poi,
      List<BeaconRegion> entries,
      Map<String, String> attributes) {
    // Assigns every argument as given, with no null checks or copying, so the @NonNull fields
    // depend on callers passing non-null values.
    this.waypointId = waypointId;
    this.type = type;
    this.origin = origin;
    this.sequence = sequence;
    this.createdAt = createdAt;
    this.startedAt = startedAt;
    this.updatedAt = updatedAt;
    this.endedAt = endedAt;
    this.deviceState = deviceState;
    this.searchState = searchState;
    this.poi = poi;
    this.entries = entries;
    this.attributes = attributes;
  }

  /** Attributes. */
  public Map<String, String> getAttributes() {
    // Returns the stored map itself rather than a copy, so edits made through it change this
    // object.
    return attributes;
  }

  /** Entries. */
  public List<BeaconRegion> getEntries() {
    // Returns the stored list itself, the same reference the constructor received.
    return entries;
  }

  /** Origin. */
  public JourneyEndReason getOrigin() {
    return origin;
  }

  /** Created At. */
  public Instant getCreatedAt() {
    return createdAt;
  }

  /** Device State. */
  public LocationRecord getDeviceState() {
    return deviceState;
  }

  /** Sequence. */
  public long getSequence() {
    return sequence;
  }

  /** Getter for started at. */
  public Instant getStartedAt() {
    return startedAt;
  }

  /** Waypoint Id. */
  public String getWaypointId() {
    return waypointId;
  }

  /** Getter for ended at. */
  public Instant getEndedAt() {
    return endedAt;
  }

  /** Poi. */
  public Poi getPoi() {
    return poi;
  }

  /** Search State. */
  public LocationRecord getSearchState() {
    return searchState;
  }

  /** Getter for updated at. */
  public Instant getUpdatedAt() {
    return updatedAt;
  }

  /** Type. */
  public WaypointType getType() {
    return type;
  }
}
