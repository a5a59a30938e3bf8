/*
 * Holds an immutable record of a stationary region: an optional center, a radius and the instant
 * it applies to. ofInstant builds a time-only event with no center and radius 0, and EPOCH is that
 * event at the Unix epoch. Callers check hasCenter before using getCenter, since time-only events
 * return null for it.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
public class StationaryRegionEvent {

  public static final StationaryRegionEvent EPOCH = StationaryRegionEvent.ofInstant(Instant.EPOCH);

  private final GeoPosition center;

  private final float radius;

  private final Instant timeInstant;

  private StationaryRegionEvent(@NonNull final Instant instant) {
    this.center = null;
    this.radius = 0;
    this.timeInstant = instant;
  }

  @NonNull
  public static StationaryRegionEvent ofInstant(@NonNull final Instant instant) {
    return new StationaryRegionEvent(instant);
  }

  public float getRadius() {
    return radius;
  }

  @NonNull
  public Instant getTimeInstant() {
    return timeInstant;
  }

  @Nullable
  public GeoPosition getCenter() {
    return center;
  }

  public boolean hasCenter() {
    return center != null;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    StationaryRegionEvent that = (StationaryRegionEvent) o;
    // timeInstant takes no part in equality or hashCode, so EPOCH equals any other time-only
    // event, and two events for the same region at different times compare equal.
    if (!Objects.equals(center, that.center)) return false;
    return Float.compare(radius, that.radius) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(center, radius);
  }

  @Override
  public String toString() {
    return "StationaryRegionEvent{"
        + "center=" + center
        + ", radius=" + radius
        + ", timeInstant=" + timeInstant
        + '}';
  }

  /**
   * center is not checked here, so a null center makes hasCenter false just as ofInstant does.
   */
  public StationaryRegionEvent(final GeoPosition center,
                               final float radius,
                               final Instant timeInstant) {
    this.center = center;
    this.radius = radius;
    this.timeInstant = timeInstant;
  }
}
