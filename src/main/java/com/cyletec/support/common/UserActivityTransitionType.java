package com.cyletec.support.common;

/**
 * Defines transitions in the detected activity.
 */
public enum UserActivityTransitionType {
  // Default.
  UNKNOWN(-1),
  // A transition into the described activity.
  TRANSITION_ENTER(0),
  // A transition out of the described activity.
  TRANSITION_EXIT(1);

  private final int value;

  UserActivityTransitionType(int value) {
    this.value = value;
  }

  /**
   * Matches on the int value, not the ordinal; any unmatched value, such as 2, maps to UNKNOWN.
   */
  public static UserActivityTransitionType fromValue(int value) {
    for (UserActivityTransitionType type : UserActivityTransitionType.values()) {
      if (type.value == value) {
        return type;
      }
    }

    return UserActivityTransitionType.UNKNOWN;
  }
}
