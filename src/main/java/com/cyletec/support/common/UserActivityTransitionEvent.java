/*
 * Holds a copy of the activity transitions passed in, treating null as an empty list, and exposes
 * them only through a read-only view.
 */
package com.cyletec.support.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserActivityTransitionEvent {
  private final List<UserActivityTransition> transitions = new ArrayList<>();

  public UserActivityTransitionEvent(List<UserActivityTransition> transitions) {
    if (transitions != null) {
      this.transitions.addAll(transitions);
    }
  }

  public List<UserActivityTransition> getTransitions() {
    return Collections.unmodifiableList(transitions);
  }
}
