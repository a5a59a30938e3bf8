package com.cyletec.support.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A representation of an event containing information about the user activity level.
 */
public class UserActivityEvent {

  private final long timestamp;
  private final List<UserActivity> activities = new ArrayList<>();

  /**
   * Creates an event containing information about the user activity level.
   *
   * @param activities that can be recognized.
   */
  public UserActivityEvent(long timestamp, List<UserActivity> activities) {
    // The list is copied, so the caller's later changes do not show; null gives an empty list, and
    // getActivities returns a read-only view.
    this.timestamp = timestamp;

    if (activities != null) {
      this.activities.addAll(activities);
    }
  }

  /**
   * Gets user activities that can be recognized.
   */
  public List<UserActivity> getActivities() {
    return Collections.unmodifiableList(activities);
  }

  /**
   * Returns the timestamp of this event.
   *
   * @return the timestamp
   */
  public long getTimestamp() {
    return timestamp;
  }
}
