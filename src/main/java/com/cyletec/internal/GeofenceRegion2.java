/*
 * Room entity for a circular geofence in table geofence_region, indexed on type, monitored flag
 * and coordinates. All fields are final: changed values come from Builder, started either from an
 * id and type or from an existing region through toBuilder. build rejects a missing position, a
 * radius that is not above zero, or an unset modification time. The package-level static accessors
 * read a region's private fields for the copying builder.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(tableName = "geofence_region",
    indices = {@Index("type"), @Index("monitored"), @Index("lat"), @Index("lon")})
public class GeofenceRegion2 {
  @PrimaryKey
  @NonNull
  private final String id;
  @NonNull
  private final String type;
  @Embedded
  @NonNull
  private final GeoPosition position;
  private final float radius;
  private final boolean monitored;
  // Persisted in column inRegion, so SQL must use that name rather than active.
  @ColumnInfo(name = "inRegion")
  private final boolean active;
  @NonNull
  private final Instant lastModified;
  // Persisted in column dwellAt and may be null, since neither the constructor nor the builder
  // requires it.
  @ColumnInfo(name = "dwellAt")
  private final Instant expiration;

  public GeofenceRegion2(@NonNull String id,
      @NonNull String type,
      @NonNull GeoPosition position,
      float radius,
      boolean monitored,
      boolean active,
      @NonNull Instant lastModified,
      Instant expiration) {
    this.id = id;
    this.type = type;
    this.position = position;
    this.radius = radius;
    this.monitored = monitored;
    this.active = active;
    this.lastModified = lastModified;
    this.expiration = expiration;
  }

  static String idOf(GeofenceRegion2 it) {
    return it.id;
  }

  static String typeOf(GeofenceRegion2 it) {
    return it.type;
  }

  static GeoPosition positionOf(GeofenceRegion2 it) {
    return it.position;
  }

  static float radiusOf(GeofenceRegion2 it) {
    return it.radius;
  }

  static boolean monitoredOf(GeofenceRegion2 it) {
    return it.monitored;
  }

  static boolean activeOf(GeofenceRegion2 it) {
    return it.active;
  }

  static Instant lastModifiedOf(GeofenceRegion2 it) {
    return it.lastModified;
  }

  // Equality checks id, radius and position only; type, flags and both timestamps are ignored, so
  // a region whose active flag changed still equals its earlier copy.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GeofenceRegion2 that = (GeofenceRegion2) o;
    return id.equals(that.id) && radius == that.radius && position.equals(that.position);
  }

  public boolean isMonitored() {
    return monitored;
  }

  // Hashes the id alone, which equals always compares, so equal regions share a hash.
  @Override
  public int hashCode() {
    return id.hashCode();
  }

  public boolean isActive() {
    return active;
  }

  @NonNull
  public Builder toBuilder() {
    return new Builder(this);
  }

  @NonNull
  public GeoPosition getPosition() {
    return position;
  }

  public Instant getExpiration() {
    return expiration;
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public Instant getLastModified() {
    return lastModified;
  }

  public float getRadius() {
    return radius;
  }

  @NonNull
  public String getType() {
    return type;
  }

  public static class Builder {

    @NonNull
    private final String id;
    @NonNull
    private final String type;
    /**
     * Instant.EPOCH is the "unset" marker that build rejects, so a time exactly at the epoch can
     * never be built through Builder.
     */
    @NonNull
    private Instant lastModified = Instant.EPOCH;
    private GeoPosition position;
    private float radius;
    private Instant expiration;
    private boolean monitored;
    private boolean active;

    private Builder(@NonNull GeofenceRegion2 region) {
      this.id = GeofenceRegion2.idOf(region);
      this.type = GeofenceRegion2.typeOf(region);
      this.position = GeofenceRegion2.positionOf(region);
      this.radius = GeofenceRegion2.radiusOf(region);
      this.monitored = GeofenceRegion2.monitoredOf(region);
      this.active = GeofenceRegion2.activeOf(region);
      this.lastModified = GeofenceRegion2.lastModifiedOf(region);
      this.expiration = region.getExpiration();
    }

    /**
     * A fresh builder has no position, radius 0 and an EPOCH time, so build throws until a
     * position setter and setLastModified are called; monitored and active start false.
     */
    public Builder(@NonNull String id, @NonNull String type) {
      this.id = id;
      this.type = type;
    }

    public Builder setPosition(GeoPosition position, float radius) {
      this.position = position;
      this.radius = radius;
      return this;
    }

    /**
     * Turns on both flags together; Builder has no way to turn them off, so a copy of a monitored
     * region stays monitored.
     */
    public Builder enableMonitoring() {
      monitored = true;
      active = true;
      return this;
    }

    /**
     * Wraps latitude and longitude in a GeoPosition and delegates to setPosition.
     */
    public Builder setCoordinates(double latitude, double longitude, float radius) {
      return setPosition(new GeoPosition(latitude, longitude), radius);
    }

    public Builder setLastModified(@NonNull Instant instant) {
      this.lastModified = instant;
      return this;
    }

    public Builder setExpiration(@NonNull Instant instant) {
      this.expiration = instant;
      return this;
    }

    /**
     * Checks run in order and the first failure throws IllegalArgumentException; for example, a
     * position with radius 0.0f fails the radius check even if lastModified is also unset.
     */
    public GeofenceRegion2 build() {
      if (position == null) {
        throw new IllegalArgumentException("Coordinates must be given");
      } else if (radius <= 0.0f) {
        throw new IllegalArgumentException("Circular region radius must be greater than zero");
      } else if (Instant.EPOCH.equals(lastModified)) {
        throw new IllegalArgumentException("No last modified time provided");
      } else {
        return new GeofenceRegion2(id, type, position, radius, monitored, active, lastModified,
            expiration);
      }
    }
  }
}
