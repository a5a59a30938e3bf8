/*
 * Checked-in state stamped with the time it began, and isCheckedIn always returns true.
 */
package com.cyletec.model.domain.cixo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class StateCheckedIn extends CiXoState {
  /**
   * Shared instance at EPOCH, so its toString shows no time.
   */
  @Deprecated(forRemoval = true) public static final StateCheckedIn CHECKED_IN = new StateCheckedIn(Instant.EPOCH);

  protected StateCheckedIn(final Instant timestamp) {
    super(CiXoStateType.CHECKED_IN, timestamp);
  }

  public static StateCheckedIn atTimestamp(final Instant timestamp) {
    return new StateCheckedIn(timestamp);
  }

  @Override
  public boolean isCheckedIn() {
    return true;
  }
}
