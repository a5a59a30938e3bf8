/*
 * Checked-out state with a single shared instance, always at EPOCH, so toString prints only
 * "[CHECKED_OUT]".
 */
package com.cyletec.model.domain.cixo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class StateCheckedOut extends CiXoState {
  public static final StateCheckedOut CHECKED_OUT = new StateCheckedOut();

  protected StateCheckedOut() {
    super(CiXoStateType.CHECKED_OUT, Instant.EPOCH);
  }

  @Override
  public boolean isCheckedIn() {
    return false;
  }
}
