/*
 * Holder, annotated as immutable, of a location record, a stop and a list of proximity readings.
 * Its list is copied on the way in and again on the way out.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Stop;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
public class TripContext {

  /**
   * EMPTY uses the epoch instant, GeoPosition.MISSING for both the location and the stop, and a
   * null list, which leaves it with no alternatives.
   */
  public static final TripContext EMPTY = new TripContext(
      new LocationRecord(Instant.EPOCH, GeoPosition.MISSING, "mocked", -1.0f),
      new Stop.Builder().withCoordinates(GeoPosition.MISSING).build(),
      null);

  private final LocationRecord location;
  private final Stop stop;
  private final List<ProximityReading> alternatives = new ArrayList<>();

  public TripContext(LocationRecord location, Stop stop, List<ProximityReading> alternatives) {
    this.location = location;
    this.stop = stop;

    if (alternatives != null) {
      // A null list is treated as empty. Otherwise the elements are copied, so later changes to
      // the caller's list do not show through.
      this.alternatives.addAll(alternatives);
    }
  }

  public List<ProximityReading> getAlternatives() {
    // Each call returns a fresh unmodifiable copy. List.copyOf throws if any stored element is
    // null.
    return List.copyOf(alternatives);
  }

  public LocationRecord getLocation() {
    return location;
  }

  public Stop getStop() {
    return stop;
  }
}
