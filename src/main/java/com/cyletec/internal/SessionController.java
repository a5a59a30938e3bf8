/*
 * Library-group-restricted access to the current UserStateManager session, with a reset operation.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface SessionController {

  @NonNull
  UserStateManager getSession();

  /** Resets the current session. */
  void reset();
}
