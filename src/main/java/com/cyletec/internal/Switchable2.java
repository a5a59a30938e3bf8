package com.cyletec.internal;

import androidx.annotation.RestrictTo;

/**
 * Represents a switchable element, allowing to retrieve
 * state and change it.
 * <p>
 * Usually represents an SDK internal component that has an enabled/disabled state.
 *
 * @deprecated This interface is scheduled for removal.
 */
@Deprecated(forRemoval = true)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Switchable2 {

  /**
   * Set a new enabled (or disabled) state for the switchable element.
   *
   * @param sdkState the new state.
   */
  void setEnabled(boolean sdkState);

  /**
   * @return The state of the switchable element.
   */
  boolean isEnabled();
}
