package com.cyletec.support.common;

/**
 * A data object that defines the user activity type.
 */
public enum UserActivityType {
  // Default
  UNKNOWN(-1),
  // The device is in a vehicle, such as a car.
  IN_VEHICLE(0),
  // The device is on a bicycle.
  ON_BICYCLE(1),
  // The device is on a user who is walking or running.
  ON_FOOT(2),
  // The device is running.
  RUNNING(8),
  // The device is still (not moving).
  STILL(3),
  // The device angle relative to gravity changed significantly.
  TILTING(5),
  // The device is walking.
  WALKING(7);


  final int value;

  UserActivityType(int value) {
    this.value = value;
  }

  /**
   * Matches on value, so declaration order is free to change. The values are not contiguous: 4, 6
   * and anything unlisted map to UNKNOWN, as does -1.
   */
  public static UserActivityType fromValue(int value) {
    for (UserActivityType type : UserActivityType.values()) {
      if (type.value == value) {
        return type;
      }
    }

    return UserActivityType.UNKNOWN;
  }

  /**
   * Returns an integer, describing the user current - detected - activity type.
   */
  public int getValue() {
    return value;
  }
}
