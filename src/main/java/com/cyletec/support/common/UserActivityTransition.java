package com.cyletec.support.common;

import java.util.Objects;

/**
 * A representation of an user activity type together with the transition type.
 */
public class UserActivityTransition {

  private final UserActivityType type;
  private final UserActivityTransitionType transitionType;
  private final long elapsedRealTimeNanos;

  /**
   * Creates an user activity transition for a given user activity and transition type.
   */
  public UserActivityTransition(long elapsedRealTimeNanos, UserActivityType type,
      UserActivityTransitionType transitionType) {

    this.elapsedRealTimeNanos = elapsedRealTimeNanos;
    this.type = type;
    this.transitionType = transitionType;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    UserActivityTransition that = (UserActivityTransition) o;

    // type must be non-null here or this throws NullPointerException, although hashCode accepts
    // null. The timestamp is part of equality, so the same activity at different times is not
    // equal.
    return type.equals(that.type) && transitionType == that.transitionType
        && elapsedRealTimeNanos == that.elapsedRealTimeNanos;
  }

  public long getElapsedRealTimeNanos() {
    return elapsedRealTimeNanos;
  }

  /**
   * Gets the transition type.
   */
  public UserActivityTransitionType getTransitionType() {
    return transitionType;
  }

  /**
   * Gets the type of user activity.
   */
  public UserActivityType getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects always hash alike.
    return Objects.hash(type, transitionType, elapsedRealTimeNanos);
  }
}
