/*
 * Room entity stored in the pressure table and serialized by Jackson, holding an integer pressure
 * value keyed by the instant it was recorded. The timestamp goes both to RecordedEvent and to its
 * own primary-key field. The builder lets fields be set in any order and checks only that a
 * timestamp was given.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

@Entity(tableName = "pressure")
public class PressureReading extends RecordedEvent {

  /**
   * Primary key, so the table holds at most one reading per instant.
   */
  @NonNull
  @PrimaryKey
  private final Instant timestamp;
  @JsonProperty("pressure")
  private final int pressure;

  private PressureReading() {
    this(Instant.EPOCH, 0);
  }

  public PressureReading(Instant timestamp, int pressure) {
    super(timestamp);
    this.timestamp = timestamp;
    this.pressure = pressure;
  }

  /**
   * Returns this class's own field, which holds the same instant that was passed to the super
   * constructor.
   */
  @Override
  public Instant getRecordedAt() {
    return timestamp;
  }

  public int getPressure() {
    return pressure;
  }

  public static class PressureReadingBuilder {

    private Instant timestamp;
    private int pressure;

    public PressureReadingBuilder setTimestamp(Instant instant) {
      this.timestamp = instant;
      return this;
    }

    public PressureReadingBuilder setPressure(int pressure) {
      this.pressure = pressure;
      return this;
    }

    /**
     * Only the timestamp is checked; a pressure that was never set builds as 0.
     */
    public PressureReading build() {
      if (timestamp == null) {
        throw new IllegalArgumentException("A timestamp is required");
      }
      return new PressureReading(timestamp, pressure);
    }
  }
}
