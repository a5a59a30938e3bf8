/*
 * Room entity for an activity sample in user_activity, keyed by timestamp plus activity type, so
 * each instant holds at most one row per type. All fields are final except the confirmed flag,
 * which is stored in the upload column. The Builder checks required values and the confidence
 * range before constructing.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.time.Instant;

@Entity(tableName = "user_activity",
    primaryKeys = { "timestamp", "activityType" })
public class UserActivity2 {

  private final int confidence;
  @NonNull
  @ColumnInfo(name = "recordedAt")
  private final Instant recordedTime;
  @NonNull
  private final Instant timestamp;
  @NonNull
  private final ActivityType activityType;
  // This is not a constructor parameter, so it starts false and Room sets it through setConfirmed.
  @ColumnInfo(name = "upload")
  private boolean confirmed;

  // The constructor performs no checks. Range and presence validation happen only in
  // Builder.build.
  public UserActivity2(@NonNull Instant timestamp,
      @NonNull ActivityType activityType,
      @NonNull Instant recordedTime,
      int confidence) {
    this.timestamp = timestamp;
    this.activityType = activityType;
    this.recordedTime = recordedTime;
    this.confidence = confidence;
  }

  @NonNull
  public ActivityType getActivityType() {
    return activityType;
  }

  public int getConfidence() {
    return confidence;
  }

  @NonNull
  public Instant getRecordedTime() {
    return recordedTime;
  }

  @NonNull
  public Instant getTimestamp() {
    return timestamp;
  }

  public boolean isConfirmed() {
    return confirmed;
  }

  public void setConfirmed(boolean confirmed) {
    this.confirmed = confirmed;
  }

  public static class Builder {
    private Instant timestamp;
    private final ActivityType activityType;
    private Instant recordedTime;
    /**
     * -1 marks confidence as unset, so build throws unless withConfidence supplied a value from 0
     * to 100.
     */
    private int confidence = -1;

    public Builder(@NonNull ActivityType activityType) {
      this.activityType = activityType;
    }

    public Builder withTimestamp(@NonNull Instant timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder withRecordedTime(@NonNull Instant recordedTime) {
      this.recordedTime = recordedTime;
      return this;
    }

    public Builder withConfidence(int confidence) {
      this.confidence = confidence;
      return this;
    }

    public UserActivity2 build() {
      // The range is inclusive: 0 and 100 pass, while -1 and 101 throw.
      if (confidence < 0 || confidence > 100) {
        throw new IllegalArgumentException("Confidence must be a value between zero and 100");
      }

      if (timestamp == null) {
        throw new IllegalArgumentException("Timestamp must be provided");
      }

      if (recordedTime == null) {
        throw new IllegalArgumentException("Recorded time must be provided");
      }

      return new UserActivity2(timestamp, activityType, recordedTime, confidence);
    }
  }
}
