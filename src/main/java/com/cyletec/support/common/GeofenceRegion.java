/*
 * Describes one circular geofence as an immutable value and validates it through a nested Builder.
 * The setters only record values, except setCircularRegion and setRequestId, which check their
 * arguments at once. build() then enforces the cross-field rules before calling the constructor: a
 * request ID, a non-empty transition set, a loitering delay when DWELL is used, and a region that
 * has been set.
 */
package com.cyletec.support.common;

import androidx.camera.featurecombinationquery.b;

import com.cyletec.internal.SetUtils;
import com.cyletec.internal.ImmutableSets;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Represents a geofence region.
 */
public class GeofenceRegion {

  /**
   * Sentinel that build() accepts in place of a positive expiration; it is also the builder's
   * default, so leaving expiration unset passes validation.
   */
  public static final long NEVER_EXPIRE = -1L;

  private final double latitude;
  private final double longitude;
  private final float radius;
  private final long expirationDurationMillis;
  private final int notificationResponsiveness;
  private final int loiteringDelay;
  private final String requestId;

  private final Set<GeofenceTransition> transitionTypes;

  /**
   * Performs no checks of its own; only Builder.build() validates these values.
   */
  public GeofenceRegion(String requestId, Set<GeofenceTransition> transitionTypes,
      long expirationDurationMillis, double latitude, double longitude, float radius,
      int notificationResponsiveness, int loiteringDelay) {

    this.requestId = requestId;
    this.transitionTypes = b.a(transitionTypes);
    this.expirationDurationMillis = expirationDurationMillis;
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
    this.notificationResponsiveness = notificationResponsiveness;
    this.loiteringDelay = loiteringDelay;
  }

  public long getExpirationDurationMillis() {
    return expirationDurationMillis;
  }

  public double getLatitude() {
    return latitude;
  }

  public int getLoiteringDelay() {
    return loiteringDelay;
  }

  public double getLongitude() {
    return longitude;
  }

  public int getNotificationResponsiveness() {
    return notificationResponsiveness;
  }

  public float getRadius() {
    return radius;
  }

  public String getRequestId() {
    return requestId;
  }

  public Set<GeofenceTransition> getTransitionTypes() {
    return transitionTypes;
  }

  public static final class Builder {

    private String requestId = null;
    /**
     * The default is ENTER and EXIT, so a builder that never calls setTransitionTypes still passes
     * the empty-set check.
     */
    private Set<GeofenceTransition> transitionTypes =
        SetUtils.setOf(GeofenceTransition.ENTER, GeofenceTransition.EXIT);
    private long durationMillis = NEVER_EXPIRE;
    /**
     * Stays -1 until setCircularRegion succeeds, which is how build() detects that no region was
     * given.
     */
    private short regionSet = -1;
    private double lat;
    private double lon;
    private float radius;
    private int notificationResponsivenessMs = 0;
    /**
     * Because this defaults to -1, a DWELL geofence must call setLoiteringDelay with 0 or more
     * before build().
     */
    private int loiteringDelayMs = -1;

    /**
     * Builds a geofence.
     *
     * @return The geofence.
     */
    public GeofenceRegion build() {
      if (this.requestId == null) {
        throw new IllegalArgumentException("Request ID not set.");
      }

      if (this.transitionTypes.isEmpty()) {
        throw new IllegalArgumentException("Transitions types not set.");
      }

      // For example, transitions {ENTER, DWELL} with the default delay of -1 throw here, while
      // {ENTER, EXIT} never look at the delay.
      if (transitionTypes.contains(GeofenceTransition.DWELL) && loiteringDelayMs < 0) {
        throw new IllegalArgumentException(
            "Non-negative loitering delay needs to be set when transition types include "
                + "TRANSITION_DWELL.");
      }

      // Zero and negative values throw except the sentinel: 0 fails, -1 passes as NEVER_EXPIRE,
      // and 60000 passes.
      if (durationMillis < 1 && durationMillis != NEVER_EXPIRE) {
        throw new IllegalArgumentException("Expiration not set.");
      }

      if (regionSet == -1) {
        throw new IllegalArgumentException("Geofence region not set.");
      }

      if (notificationResponsivenessMs < 0) {
        throw new IllegalArgumentException(
            "Notification responsiveness should be nonnegative.");
      }

      return new GeofenceRegion(requestId, transitionTypes, durationMillis, lat, lon, radius,
          notificationResponsivenessMs, loiteringDelayMs);
    }

    /**
     * Sets the circular region.
     */
    public Builder setCircularRegion(double latitude, double longitude, float radius) {
      // Written as !(latitude <= 90.0) so that NaN, which fails every comparison, is rejected too;
      // 91 and -90.5 throw, while 90 passes.
      if (latitude < -90.0 || !(latitude <= 90.0)) {
        throw new IllegalArgumentException("Invalid latitude: " + latitude);
      }
      if (longitude < -180.0 || !(longitude <= 180.0)) {
        throw new IllegalArgumentException("Invalid longitude: " + longitude);
      }
      // The negated form rejects zero, negative and NaN radii alike.
      if (!(radius > 0)) {
        throw new IllegalArgumentException("Invalid radius: " + radius);
      }

      // All three checks run before any field is assigned, so a call that throws leaves any
      // earlier region untouched.
      this.regionSet = 1;
      this.lat = latitude;
      this.lon = longitude;
      this.radius = radius;

      return this;
    }

    /**
     * Sets the duration in milliseconds for which this geofence is active.
     */
    public Builder setExpirationDuration(long durationMillis) {
      this.durationMillis = durationMillis;

      return this;
    }

    /**
     * Sets the loitering delay for this geofence.
     */
    public Builder setLoiteringDelay(int loiteringDelayMs) {
      this.loiteringDelayMs = loiteringDelayMs;

      return this;
    }

    /**
     * Sets the notification responsiveness value for this geofence.
     */
    public Builder setNotificationResponsiveness(int notificationResponsivenessMs) {
      this.notificationResponsivenessMs = notificationResponsivenessMs;

      return this;
    }

    /**
     * Sets the request ID for this geofence.
     */
    public Builder setRequestId(String requestId) {
      Objects.requireNonNull(requestId, "Request ID can't be set to null");

      this.requestId = requestId;

      return this;
    }

    /**
     * Sets the transition types of interest.
     */
    public Builder setTransitionTypes(GeofenceTransition... transitionTypes) {
      // A null array becomes an empty set, which build() then rejects.
      if (transitionTypes == null) {
        this.transitionTypes = Collections.emptySet();

        return this;
      }

      this.transitionTypes = ImmutableSets.toUniqueSet(transitionTypes);

      return this;
    }
  }
}
