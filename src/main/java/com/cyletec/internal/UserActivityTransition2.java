/*
 * Stores one activity transition (activity, transition type and time) as a Room row, with a
 * mutable processed flag.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * Timestamp and activity form the key, so two transitions of the same activity at the same instant
 * share one row key.
 */
@Entity(primaryKeys = {"timestamp", "activity"}, tableName = "user_activity_transition")
public class UserActivityTransition2 {

  @JsonProperty("timestamp")
  @NonNull
  private final Instant timestamp;

  @JsonProperty("activity")
  @NonNull
  private final ActivityType activity;

  @JsonProperty("transition")
  @NonNull
  private final TransitionType transition;

  // Stored in the column upload; it is false after construction until setProcessed changes it.
  @ColumnInfo(name = "upload")
  private boolean processed;

  public UserActivityTransition2(Instant timestamp, ActivityType activity, TransitionType transition) {
    this.timestamp = timestamp;
    this.activity = activity;
    this.transition = transition;
  }

  public ActivityType getActivity() {
    return activity;
  }

  public Instant getTimestamp() {
    return timestamp;
  }

  public TransitionType getTransition() {
    return transition;
  }

  public boolean isProcessed() {
    return processed;
  }

  public void setProcessed(boolean processed) {
    this.processed = processed;
  }
}
