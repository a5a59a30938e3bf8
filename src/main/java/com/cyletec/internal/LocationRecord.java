/*
 * Immutable value holding one location fix: when it was taken, where, a label and an accuracy.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;

import com.cyletec.model.domain.place.GeoPosition;

import java.time.Instant;

public class LocationRecord {

  @NonNull
  private final Instant timestamp;
  @NonNull
  @Embedded
  private final GeoPosition position;
  @NonNull
  private final String label;
  private final float accuracy;

  public LocationRecord(
      Instant timestamp, GeoPosition position, String label, float accuracy
  ) {
    this.timestamp = timestamp;
    this.position = position;
    this.label = label;
    this.accuracy = accuracy;
  }

  public float getAccuracy() {
    return accuracy;
  }

  public Instant getTimestamp() {
    return timestamp;
  }

  public GeoPosition getPosition() {
    return position;
  }

  public String getLabel() {
    return label;
  }
}
