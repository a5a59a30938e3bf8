/*
 * Disabled state whose reason says why check-in is unavailable. Its timestamp is always EPOCH, and
 * its toString prints the reason in place of a time.
 */
package com.cyletec.model.domain.cixo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class StateDisabled extends CiXoState {
  private final Reason reason;

  protected StateDisabled(final Reason reason) {
    super(CiXoStateType.DISABLED, Instant.EPOCH);
    this.reason = reason;
  }

  public static StateDisabled withReason(final Reason reason) {
    return new StateDisabled(reason);
  }

  public Reason getReason() {
    return reason;
  }

  @Override
  public boolean isCheckedIn() {
    return false;
  }

  @Override
  public String toString() {
    return "[DISABLED: " + reason + "]";
  }

  /**
   * Only these two reasons exist, for an unsupported setup and for a missing login.
   */
  public enum Reason {
    NOT_SUPPORTED,
    NOT_AUTHENTICATED
  }
}
