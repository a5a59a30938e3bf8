/*
 * Immutable location record, stored in the Room table "location" with its creation timestamp as
 * the primary key and mapped to JSON by Jackson. Optional measurements use -1 to mean not
 * provided. LocationBuilder starts every such measurement at -1, collects the values through
 * chained setters, and build refuses to create an entity without a position and a recorded
 * timestamp. Unknown JSON properties are ignored on read.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * An entity class containing location, altitude, speed and bearing information.
 */
@Immutable
@Entity(tableName = "location")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class LocationEntity extends RecordedEvent {

  /**
   * NaN coordinates, unlike -1, are never valid positions. Both timestamps start at the epoch so
   * the non-null fields and the super call have values.
   */
  private LocationEntity() {
    this(Instant.EPOCH, Double.NaN, Double.NaN, -1f, -1, -1f, -1f, -1f,
        -1f, -1f, Instant.EPOCH, false, false);
  }

  /**
   * Reports the creation timestamp, not recordedTimestamp, as the recorded time.
   */
  @Override
  public Instant getRecordedAt() {
    return createdTimestamp;
  }

  /**
   * @return the altitude or -1
   */
  public double getAltitude() {
    return altitude;
  }

  /**
   * @return the bearing or -1
   */
  public float getBearing() {
    return bearing;
  }

  /**
   * @return bearing accuracy or -1
   */
  public float getBearingAccuracy() {
    return bearingAccuracy;
  }

  /**
   * @return horizontal accuracy or -1
   */
  public float getHorizontalAccuracy() {
    return horizontalAccuracy;
  }

  /**
   * @return latitude
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * @return longitude
   */
  public double getLongitude() {
    return longitude;
  }

  /**
   * @return when the location was recorded
   */
  public Instant getRecordedTimestamp() {
    return recordedTimestamp;
  }

  /**
   * @return the speed or -1
   */
  public float getSpeed() {
    return speed;
  }

  /**
   * @return speed accuracy or -1
   */
  public float getSpeedAccuracy() {
    return speedAccuracy;
  }

  /**
   * @return vertical accuracy or -1
   */
  public float getVerticalAccuracy() {
    return verticalAccuracy;
  }

  /**
   * @return whether the location was mocked or not.
   */
  public boolean isMocked() {
    return mocked;
  }

  /**
   * @return whether the location was recorded while the app was running in the foreground
   */
  public boolean isRecordedInForeground() {
    return recordedInForeground;
  }

  /**
   * Primary key, so two locations with the same creation instant conflict in the table.
   */
  @JsonProperty("createdTimestamp")
  @NonNull
  @PrimaryKey()
  private final Instant createdTimestamp;
  @JsonProperty("latitude")
  private final double latitude;
  @JsonProperty("longitude")
  private final double longitude;
  @JsonProperty("horizontalAccuracy")
  private final float horizontalAccuracy;
  @JsonProperty("altitude")
  private final double altitude;
  @JsonProperty("verticalAccuracy")
  private final float verticalAccuracy;
  @JsonProperty("speed")
  private final float speed;
  @JsonProperty("speedAccuracy")
  private final float speedAccuracy;
  @JsonProperty("bearing")
  private final float bearing;
  @JsonProperty("bearingAccuracy")
  private final float bearingAccuracy;
  @JsonProperty("recordedTimestamp")
  @NonNull
  private final Instant recordedTimestamp;
  @JsonProperty("mocked")
  private final boolean mocked;
  /**
   * Overrides the class-wide NON_DEFAULT rule so this flag is written even when false, while a
   * false mocked flag is governed by the class rule.
   */
  @JsonProperty("recordedInForeground")
  @JsonInclude(JsonInclude.Include.ALWAYS)
  private final boolean recordedInForeground;

  public LocationEntity(Instant createdTimestamp, double latitude, double longitude,
                        float horizontalAccuracy, double altitude, float verticalAccuracy,
                        float speed, float speedAccuracy, float bearing,
                        float bearingAccuracy, Instant recordedTimestamp,
                        boolean mocked, boolean recordedInForeground) {
    // The superclass gets the creation time as epoch milliseconds; a null createdTimestamp throws
    // a NullPointerException here.
    super(createdTimestamp.toEpochMilli(), recordedTimestamp);
    this.createdTimestamp = createdTimestamp;
    this.latitude = latitude;
    this.longitude = longitude;
    this.horizontalAccuracy = horizontalAccuracy;
    this.altitude = altitude;
    this.verticalAccuracy = verticalAccuracy;
    this.speed = speed;
    this.speedAccuracy = speedAccuracy;
    this.bearing = bearing;
    this.bearingAccuracy = bearingAccuracy;
    this.recordedTimestamp = recordedTimestamp;
    this.mocked = mocked;
    this.recordedInForeground = recordedInForeground;
  }

  /**
   * Builder for {@link LocationEntity}s
   */
  public static class LocationBuilder {
    /**
     * Every optional measurement starts at -1, the not-provided value documented on the entity
     * getters.
     */
    private float horizontalAccuracy = -1f;
    private double altitude = -1;
    private float verticalAccuracy = -1f;
    private float speed = -1f;
    private float speedAccuracy = -1f;
    private float bearing = -1f;
    private float bearingAccuracy = -1f;

    /**
     * Stays null until a position or coordinates setter runs; build rejects a null position.
     */
    private GeoPosition position;
    private boolean mocked;
    private boolean recordedInForeground;

    /**
     * Fixed when the builder is created; no setter changes it.
     */
    private final Instant createdTimestamp;
    private Instant recordedTimestamp;

    public LocationBuilder(Instant createdTimestamp) {
      this.createdTimestamp = createdTimestamp;
    }

    /**
     * Replaces any earlier position and leaves the horizontal accuracy as it was.
     */
    public LocationBuilder setCoordinates(double latitude, double longitude) {
      return setPosition(new GeoPosition(latitude, longitude));
    }

    public LocationBuilder setSpeed(float speed) {
      this.speed = speed;
      return this;
    }

    public LocationBuilder setCoordinatesWithAccuracy(double latitude,
                                                      double longitude,
                                                      float horizontalAccuracy) {
      // The accuracy is stored before delegating. A later plain setCoordinates call keeps this
      // accuracy even though the coordinates change.
      this.horizontalAccuracy = horizontalAccuracy;
      return setCoordinates(latitude, longitude);
    }

    public LocationBuilder setSpeedWithAccuracy(float speed,
                                                float speedAccuracy) {
      // Same pattern as the coordinates: a later plain setSpeed call keeps this speed accuracy.
      this.speedAccuracy = speedAccuracy;
      return setSpeed(speed);
    }

    public LocationBuilder setPosition(GeoPosition position) {
      this.position = position;
      return this;
    }

    public LocationBuilder setRecordedInForeground(boolean recordedInForeground) {
      this.recordedInForeground = recordedInForeground;
      return this;
    }

    public LocationBuilder setPositionWithAccuracy(GeoPosition position,
                                                   float horizontalAccuracy) {
      this.horizontalAccuracy = horizontalAccuracy;
      return setPosition(position);
    }

    public LocationBuilder setAltitude(double altitude) {
      this.altitude = altitude;
      return this;
    }

    public LocationBuilder setAltitudeWithAccuracy(double altitude, float verticalAccuracy) {
      this.verticalAccuracy = verticalAccuracy;
      return setAltitude(altitude);
    }

    public LocationBuilder setBearing(float bearing) {
      this.bearing = bearing;
      return this;
    }

    public LocationBuilder setBearingWithAccuracy(float bearing, float bearingAccuracy) {
      this.bearingAccuracy = bearingAccuracy;
      return setBearing(bearing);
    }

    public LocationBuilder setRecordedTimestamp(Instant recordedTimestamp) {
      this.recordedTimestamp = recordedTimestamp;
      return this;
    }

    public LocationBuilder setMocked(boolean mocked) {
      this.mocked = mocked;
      return this;
    }

    /**
     * Creates the entity instance if it can be created.
     *
     * @return a new instance
     * @throws IllegalArgumentException when position or recorded time is missing
     */
    public LocationEntity build() {
      // Position is checked first, so when both values are missing the error names the
      // coordinates.
      if (null == position) {
        throw new IllegalArgumentException("Coordinates must be provided");
      }

      if (null == recordedTimestamp) {
        throw new IllegalArgumentException("Must provide recorded time");
      }

      // The builder is not reset, so repeated build calls yield separate entities with the current
      // values.
      return new LocationEntity(createdTimestamp,
                                position.getLat(),
                                position.getLon(),
                                horizontalAccuracy,
                                altitude,
                                verticalAccuracy,
                                speed,
                                speedAccuracy,
                                bearing,
                                bearingAccuracy,
                                recordedTimestamp,
                                mocked,
                                recordedInForeground);
    }
  }

}
