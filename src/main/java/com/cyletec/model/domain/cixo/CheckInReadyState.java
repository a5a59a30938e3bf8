/*
 * Immutable snapshot of whether check-in may start, made of a readiness type, an owned list of
 * nearby stops and an optional device location, all read and written as JSON through Jackson. The
 * static factories fix the type for each case: the ready ones carry stops, and the not-ready ones
 * may carry the last location. The constructor copies the given stops into its own list, and the
 * getter hands out a further copy, so no caller can change the stored list. equals and hashCode
 * use all three fields, while toString prints only the stop count.
 */
package com.cyletec.model.domain.cixo;

import com.cyletec.model.domain.place.DeviceLocation;
import com.cyletec.model.domain.place.Stop;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class CheckInReadyState {
  @JsonProperty(value = "type")
  private final CheckInReadyStateType type;
  @JsonProperty(value = "stops")
  private final List<Stop> nearbyStops = new ArrayList<>();
  @JsonProperty(value = "location")
  private final DeviceLocation location;

  /**
   * Only Jackson uses this constructor; its UNKNOWN, empty and null values are both the baseline
   * for NON_DEFAULT and what a missing JSON field turns into.
   */
  @SuppressWarnings("unused")
  private CheckInReadyState() {
    this(CheckInReadyStateType.UNKNOWN, null, null);
  }

  protected CheckInReadyState(
      final CheckInReadyStateType type, final List<Stop> nearbyStops, final DeviceLocation location) {
    this.type = type;
    this.location = location;
    // A null list gives an empty list, so nearbyStops is never null.
    if (null != nearbyStops) {
      this.nearbyStops.addAll(nearbyStops);
    }
  }

  public static CheckInReadyState notReady(final CheckInReadyStateType type) {
    return new CheckInReadyState(type, null, null);
  }

  public static CheckInReadyState notReadyCouldNotReachServer(final DeviceLocation location) {
    return new CheckInReadyState(CheckInReadyStateType.COULD_NOT_REACH_SERVER, null, location);
  }

  public static CheckInReadyState notReadyCurrentLocationUnknownOrInaccurate(final DeviceLocation location) {
    return new CheckInReadyState(CheckInReadyStateType.CURRENT_LOCATION_UNKNOWN_OR_INACCURATE, null, location);
  }

  public static CheckInReadyState notReadyNoNearbyStops(final DeviceLocation location) {
    return new CheckInReadyState(CheckInReadyStateType.NO_NEARBY_STOPS, null, location);
  }

  /**
   * Leaves the location null; use the two-argument form to keep one.
   */
  public static CheckInReadyState ready(final List<Stop> nearbyStops) {
    return new CheckInReadyState(CheckInReadyStateType.READY, nearbyStops, null);
  }

  public static CheckInReadyState ready(final List<Stop> nearbyStops, final DeviceLocation location) {
    return new CheckInReadyState(CheckInReadyStateType.READY, nearbyStops, location);
  }

  /**
   * Keeps type and stops but swaps the location; the constructor copies the stops again, so the
   * two instances share no list.
   */
  public CheckInReadyState copy(final DeviceLocation location) {
    return new CheckInReadyState(type, nearbyStops, location);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (null == o || getClass() != o.getClass()) {
      return false;
    }
    final CheckInReadyState that = (CheckInReadyState) o;
    // The list comparison is order-sensitive and compares elements with their own equals.
    return type == that.type && Objects.equals(location, that.location) && nearbyStops.equals(((CheckInReadyState) o)
                                                                                                  .nearbyStops);
  }

  public DeviceLocation getLocation() {
    return location;
  }

  public List<Stop> getNearbyStops() {
    // Each call returns a new unmodifiable copy, and List.copyOf throws if the list holds a null
    // stop.
    return List.copyOf(nearbyStops);
  }

  public CheckInReadyStateType getType() {
    return type;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, location, nearbyStops);
  }

  /**
   * Only READY allows check-in; every other type, UNKNOWN included, refuses it.
   */
  public boolean isCheckInAllowed() {
    return CheckInReadyStateType.READY == type;
  }

  @Override
  public String toString() {
    // Prints the stop count rather than the stops to keep the output short.
    return "CheckInReadyState{"
        + "type=" + type
        + ", location=" + location
        + ", nearbyStopsCount=" + nearbyStops.size()
        + "}";
  }
}
