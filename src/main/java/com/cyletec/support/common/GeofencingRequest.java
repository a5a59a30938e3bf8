package com.cyletec.support.common;

import androidx.camera.featurecombinationquery.a_2;
import androidx.camera.featurecombinationquery.b;

import com.cyletec.internal.SetUtils;
import com.cyletec.internal.ImmutableSets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Geofencing request.
 */
public class GeofencingRequest {
  private final List<GeofenceRegion> geofenceRegions;
  private final Set<GeofenceTransition> initialTrigger;

  GeofencingRequest(List<GeofenceRegion> geofenceRegions,
      Set<GeofenceTransition> initialTrigger) {
    this.geofenceRegions = a_2.a(geofenceRegions);
    this.initialTrigger = b.a(initialTrigger);
  }

  /**
   * Gets the geofences.
   */
  public List<GeofenceRegion> getGeofences() {
    return geofenceRegions;
  }

  /**
   * Gets the initial trigger.
   */
  public Set<GeofenceTransition> getInitialTrigger() {
    return initialTrigger;
  }

  /**
   * Defaults the initial trigger to ENTER and DWELL; at least one geofence must be added before
   * build.
   */
  public static final class Builder {

    private final List<GeofenceRegion> geofenceRegions;
    private Set<GeofenceTransition> initialTrigger;

    public Builder() {
      geofenceRegions = new ArrayList<>();
      initialTrigger = SetUtils.setOf(GeofenceTransition.ENTER, GeofenceTransition.DWELL);
    }

    /**
     * Adds a geofence to be monitored.
     *
     * @param geofence The geofence.
     */
    public Builder addGeofence(GeofenceRegion geofence) {
      // No null check; a null geofence is stored as given.
      this.geofenceRegions.add(geofence);
      return this;
    }

    /**
     * Adds the geofences to be monitored.
     *
     * @param geofences The list of geofences.
     */
    public Builder addGeofences(List<? extends GeofenceRegion> geofences) {
      // A null list throws NullPointerException from ArrayList.addAll; elements are appended in
      // order and duplicates are kept.
      this.geofenceRegions.addAll(geofences);
      return this;
    }

    /**
     * Builds a new geofencing request.
     *
     * @return A geofencing request.
     */
    public GeofencingRequest build() {
      // Only the geofence list is checked; an empty initial trigger set is accepted.
      if (geofenceRegions.isEmpty()) {
        throw new IllegalArgumentException("No geofence was added to this request.");
      }

      return new GeofencingRequest(geofenceRegions, initialTrigger);
    }

    /**
     * Sets the initial trigger for this geofencing request.
     *
     * @param transitionTypes Initial trigger states.
     */
    public Builder setInitialTrigger(Collection<GeofenceTransition> transitionTypes) {
      if (transitionTypes == null) {
        // Null clears all initial triggers instead of restoring the ENTER and DWELL default.
        this.initialTrigger = Collections.emptySet();

        return this;
      }

      this.initialTrigger = b.a(transitionTypes);

      return this;
    }

    /**
     * Sets the initial trigger for this geofencing request.
     *
     * @param transitionTypes Initial trigger states.
     */
    public Builder setInitialTrigger(GeofenceTransition... transitionTypes) {
      // Same null rule as the collection overload.
      if (transitionTypes == null) {
        this.initialTrigger = Collections.emptySet();

        return this;
      }

      this.initialTrigger = ImmutableSets.toUniqueSet(transitionTypes);

      return this;
    }
  }
}
