/*
 * Check-out-in-progress state that holds why check-out began, when it began and, optionally, the
 * last known location. The overloaded withReason factories fill in the parts left out: an EPOCH
 * timestamp and a null location. isCheckedIn returns true because check-out has not finished.
 */
package com.cyletec.model.domain.cixo;

import com.cyletec.model.domain.place.DeviceLocation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class StateProcessingCheckOut extends CiXoState {
  /**
   * Built through the deprecated factory, so it holds CHECK_OUT_REQUESTED, EPOCH and no location.
   */
  @Deprecated(forRemoval = true) public static final StateProcessingCheckOut PROCESSING_CHECK_OUT = StateProcessingCheckOut
      .withReason(CheckOutReason.CHECK_OUT_REQUESTED);
  @JsonProperty(value = "location")
  protected DeviceLocation location;
  private final CheckOutReason reason;

  protected StateProcessingCheckOut(
      final CheckOutReason reason, final Instant timestamp, final DeviceLocation location) {
    super(CiXoStateType.PROCESSING_CHECK_OUT, timestamp);
    this.reason = reason;
    this.location = location;
  }

  /**
   * Delegates with an EPOCH timestamp.
   */
  @Deprecated(forRemoval = true)
  public static StateProcessingCheckOut withReason(final CheckOutReason reason) {
    return StateProcessingCheckOut.withReason(reason, Instant.EPOCH);
  }

  /**
   * Leaves the location null, which toString shows as "(no location)".
   */
  public static StateProcessingCheckOut withReason(final CheckOutReason reason, final Instant timestamp) {
    return new StateProcessingCheckOut(reason, timestamp, null);
  }

  public static StateProcessingCheckOut withReason(
      final CheckOutReason reason, final Instant timestamp, final DeviceLocation location) {
    return new StateProcessingCheckOut(reason, timestamp, location);
  }

  public CheckOutReason getCheckOutReason() {
    return reason;
  }

  public DeviceLocation getLocation() {
    return location;
  }

  /**
   * The user stays checked in until the check-out finishes processing.
   */
  @Override
  public boolean isCheckedIn() {
    return true;
  }

  @Override
  public String toString() {
    // Unlike the base toString, this always prints the timestamp, EPOCH included, and marks a
    // missing location explicitly.
    return null == location ?
        "[PROCESSING_CHECK_OUT: " + reason + " @ " + getTimestamp() + ", (no location)]" :
        "[PROCESSING_CHECK_OUT: " + reason + " @ " + getTimestamp() + ", last known location: " + location + "]";
  }
}
