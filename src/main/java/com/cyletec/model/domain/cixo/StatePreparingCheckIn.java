/*
 * Deprecated pre-check-in state that pairs a readiness value with the nearby stops, always at
 * EPOCH. The factories build either a not-ready state with no stops or a READY state holding the
 * given stops.
 */
package com.cyletec.model.domain.cixo;

import com.cyletec.model.domain.place.Stop;
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Deprecated(forRemoval = true)
@Immutable
public class StatePreparingCheckIn extends CiXoState {
  @JsonProperty(value = "stops")
  private final List<Stop> nearbyStops = new ArrayList<>();
  @JsonProperty(value = "readyState")
  private final ReadyState readyState;

  /**
   * Copies a non-null stop list into its own list; null gives an empty list, so nearbyStops is
   * never null.
   */
  protected StatePreparingCheckIn(
      final ReadyState readyState, final List<Stop> nearbyStops) {
    super(CiXoStateType.PREPARING_CHECK_IN, Instant.EPOCH);
    this.readyState = readyState;
    if (null != nearbyStops) {
      this.nearbyStops.addAll(nearbyStops);
    }
  }

  /**
   * Even if READY is passed here, the stop list stays empty.
   */
  public static StatePreparingCheckIn notReady(final ReadyState readyState) {
    return new StatePreparingCheckIn(readyState, null);
  }

  public static StatePreparingCheckIn ready(final List<Stop> nearbyStops) {
    return new StatePreparingCheckIn(ReadyState.READY, nearbyStops);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (null == o || getClass() != o.getClass()) {
      return false;
    }
    final StatePreparingCheckIn that = (StatePreparingCheckIn) o;
    // Compares only readiness and stops; the type and the EPOCH timestamp are the same in every
    // instance, so they need no check.
    return readyState == that.readyState && Objects.equals(nearbyStops, that.nearbyStops);
  }

  public List<Stop> getNearbyStops() {
    // Returns a read-only view of the internal list rather than a copy, which is enough because
    // nothing changes that list after construction.
    return Collections.unmodifiableList(nearbyStops);
  }

  public ReadyState getReadyState() {
    return readyState;
  }

  @Override
  public int hashCode() {
    return Objects.hash(readyState, nearbyStops);
  }

  /**
   * Only READY allows check-in.
   */
  public boolean isCheckInAllowed() {
    return ReadyState.READY == readyState;
  }

  @Override
  public boolean isCheckedIn() {
    return false;
  }

  @Override
  public String toString() {
    // Leaves out the stops and the timestamp.
    return "[PREPARING_CHECK_IN: " + readyState + "]";
  }

  /**
   * Unknown JSON names read as DISABLED, the default here.
   */
  public enum ReadyState {
    @JsonProperty(value = "DISABLED") @JsonEnumDefaultValue DISABLED,
    @JsonProperty(value = "CURRENT_LOCATION_UNKNOWN_OR_INACCURATE") CURRENT_LOCATION_UNKNOWN_OR_INACCURATE,
    @JsonProperty(value = "LOCATION_SETTINGS_DISABLED") LOCATION_SETTINGS_DISABLED,
    @JsonProperty(value = "LOCATION_PERMISSION_MISSING") LOCATION_PERMISSION_MISSING,
    @JsonProperty(value = "ACTIVITY_RECOGNITION_PERMISSION_MISSING") ACTIVITY_RECOGNITION_PERMISSION_MISSING,
    @JsonProperty(value = "APP_IN_BACKGROUND") APP_IN_BACKGROUND,
    @JsonProperty(value = "OUTSIDE_MONITORING_REGION") OUTSIDE_MONITORING_REGION,
    @JsonProperty(value = "READY") READY
    ;
  }
}
