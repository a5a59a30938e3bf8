/*
 * Pairs a Metric with the instant it was recorded, for both Room storage and JSON.
 */
package com.cyletec.internal;

import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
public class Metric2 {
  /**
   * Metric fields are flattened into the metric's JSON object; Room stores them in column
   * "value" through MetricValueConverter.
   */
  @ColumnInfo(name = "value")
  @TypeConverters(MetricValueConverter.class)
  @JsonUnwrapped
  private final Metric value;

  /**
   * Written under "timestamp" by InstantEpochMillisSerializer.
   */
  @JsonProperty("timestamp")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  private final Instant timestamp;

  public Instant getTimestamp() {
    return timestamp;
  }

  public Metric getValue() {
    return value;
  }

  /** Deserialization constructor. */
  @SuppressWarnings("unused")
  private Metric2() {
    // Fields start as an unclassified-error Metric and Instant.EPOCH, so anything the JSON does
    // not supply keeps these values.
    this(new ErrorDetails.UnclassifiedErrorBuilder("Unexpected error", null)
            .withComment("Failure to deserialize metric")
            .build(),
        Instant.EPOCH);
  }

  public Metric2(Metric value, Instant timestamp) {
    this.value = value;
    this.timestamp = timestamp;
  }
}
