package com.cyletec.internal;

import androidx.room.Embedded;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Access rules which define from which time the Vibe can be accessed as well as in which area.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class AccessRule {

  /**
   * EMPTY holds neither constraint, so every isWithin check on it returns true.
   */
  public static final AccessRule EMPTY = new AccessRule();

  /**
   * The prefixes keep the columns of the two embedded types apart in the same row.
   */
  @Embedded(prefix = "time_")
  @JsonProperty("withinTimeRange")
  private final TimeRange timeRange;

  @Embedded(prefix = "location_")
  @JsonProperty("withinRadius")
  private final GeoCircle location;

  private AccessRule() {
    this(null, null);
  }

  /**
   * Retrieves the {@link GeoCircle}.
   *
   * @return the {@link GeoCircle}. This value can be {@code null}.
   */
  public GeoCircle getLocation() {
    return location;
  }

  /**
   * Retrieves the {@link TimeRange}.
   *
   * @return the {@link TimeRange}. This value can be {@code null}.
   */
  public TimeRange getTimeRange() {
    return timeRange;
  }

  /**
   * Create a {@link AccessRule} which defines from when the Vibe can be accessed as well as in
   * which area.
   *
   * @param timeRange which defines from when the Vibe can be accessed.
   * @param location  which defines in which area the Vibe can be accessed.
   */
  public AccessRule(TimeRange timeRange, GeoCircle location) {
    this.timeRange = timeRange;
    this.location = location;
  }

  /**
   * Checks if a time is within the {@link TimeRange} constraint.
   *
   * @param timeMillis time in epoch millis.
   * @return {@code true} if there is no existing {@link TimeRange} or provided time falls
   * within the existing {@link TimeRange} constraint.
   * <p>
   * {@code false} otherwise.
   */
  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean isWithin(long timeMillis) {
    return isWithin(Instant.ofEpochMilli(timeMillis));
  }

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean isWithin(Instant timeOfDay) {
    // A null time range means there is no time constraint.
    return timeRange == null || timeRange.contains(timeOfDay);
  }

  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean isWithin(GeoPosition location) {
    // A null area or a null position both pass. Only a known position outside the circle fails.
    return this.location == null
        || location == null
        || this.location.contains(location);
  }
}
