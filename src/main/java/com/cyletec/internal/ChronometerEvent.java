/*
 * Room entity for table chronometer_event that pairs a nanosecond counter reading with a
 * wall-clock Instant, keyed by a string id stored in column tag; durationTo compares two such
 * events by both clocks.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

@Entity(tableName = "chronometer_event")
public class ChronometerEvent {
  @NonNull
  @PrimaryKey
  @ColumnInfo(name = "tag")
  private final String id;
  @ColumnInfo(name = "elapsedNanos")
  private final long nanos;
  @NonNull
  private final Instant instant;

  public ChronometerEvent(final String id, final long nanos, final Instant instant) {
    this.id = id;
    this.nanos = nanos;
    this.instant = instant;
  }

  public long getNanos() {
    return nanos;
  }

  public Instant getInstant() {
    return instant;
  }

  public String getId() {
    return id;
  }

  /**
   * Measures the gap to another event by both clocks and keeps the nanosecond difference only when
   * both agree to the minute. For example, wall clock 5m20s against nanos 5m40s both truncate to
   * 5m, so 5m40s is returned. Wall clock 10m30s against nanos 3m gives 10m versus 3m, so the
   * wall-clock 10m30s is returned.
   */
  public Duration durationTo(final ChronometerEvent event) {
    final Duration wallClockDuration = Duration.between(instant, event.instant);
    final Duration relativeTaskDuration = Duration.ofNanos(event.nanos - nanos);
    if (!wallClockDuration.truncatedTo(ChronoUnit.MINUTES)
                          .equals(relativeTaskDuration.truncatedTo(ChronoUnit.MINUTES))) {
      return wallClockDuration;
    }
    return relativeTaskDuration;
  }
}
