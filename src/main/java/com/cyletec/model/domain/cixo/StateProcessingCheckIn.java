/*
 * Check-in-in-progress state stamped with its start time, and isCheckedIn returns false until
 * check-in completes.
 */
package com.cyletec.model.domain.cixo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class StateProcessingCheckIn extends CiXoState {
  /**
   * Shared instance at EPOCH, so toString prints no time.
   */
  @Deprecated(forRemoval = true)
  public static final StateProcessingCheckIn PROCESSING_CHECK_IN = new StateProcessingCheckIn(Instant.EPOCH);

  protected StateProcessingCheckIn(final Instant timestamp) {
    super(CiXoStateType.PROCESSING_CHECK_IN, timestamp);
  }

  public static StateProcessingCheckIn atTimestamp(final Instant timestamp) {
    return new StateProcessingCheckIn(timestamp);
  }

  @Override
  public boolean isCheckedIn() {
    return false;
  }
}
