package com.cyletec.support.common;

/**
 * One activity the device's activity recognition reports, with its confidence (0 to 100).
 */
public class UserActivity {

  private final UserActivityType type;
  private final int confidence;

  public UserActivity(UserActivityType type, int confidence) {
    this.type = type;
    this.confidence = confidence;
  }

  public UserActivityType getType() {
    return type;
  }

  public int getConfidence() {
    return confidence;
  }
}
