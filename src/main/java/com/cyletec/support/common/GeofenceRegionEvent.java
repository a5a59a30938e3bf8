/*
 * Carries the outcome of a geofence notification: either an error code with a message, or a
 * transition with the regions and location that triggered it. The two static factories are the
 * only way to create one. An errorCode of -1 is what separates the two kinds in hasError().
 */
package com.cyletec.support.common;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofenceRegionEvent {

  private final GeofenceTransition geofenceTransition;
  private final int errorCode;
  private final String errorMessage;
  private final List<GeofenceRegion> geofenceRegions = new ArrayList<>();
  private final Location location;

  private GeofenceRegionEvent(int errorCode, String errorMessage,
      GeofenceTransition geofenceTransition,
      List<GeofenceRegion> triggeringGeofences, Location triggeringLocation) {

    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.geofenceTransition = geofenceTransition;

    // A null list leaves the event with no regions; otherwise the regions are copied, so later
    // changes to the caller's list do not show.
    if (triggeringGeofences != null) {
      geofenceRegions.addAll(triggeringGeofences);
    }

    location = triggeringLocation;
  }

  public static GeofenceRegionEvent fromError(int errorCode, String errorMessage) {
    // ENTER is only a filler here; callers should check hasError() before reading the transition.
    return new GeofenceRegionEvent(errorCode, errorMessage, GeofenceTransition.ENTER, null, null);
  }

  public static GeofenceRegionEvent fromTransition(GeofenceTransition transition,
      List<GeofenceRegion> triggeringGeofences, Location triggeringLocation) {
    return new GeofenceRegionEvent(-1, null, transition, triggeringGeofences, triggeringLocation);
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public GeofenceTransition getGeofenceTransition() {
    return geofenceTransition;
  }

  public List<GeofenceRegion> getTriggeringGeofences() {
    return Collections.unmodifiableList(geofenceRegions);
  }

  public Location getTriggeringLocation() {
    return location;
  }

  public boolean hasError() {
    // fromTransition always stores -1, so its events report false; fromError(5, ...) reports true,
    // but fromError(-1, ...) would report false.
    return errorCode != -1;
  }

}
