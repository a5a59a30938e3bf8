package com.cyletec.support.common;

/**
 * A data object that contains quality of service parameters for requests to the
 * {@link VibeLocationService}.
 * <p>
 * Instances are constructed with a {@link Builder}.
 */
public final class LocationRequest {

  private final long intervalMillis;
  private final long durationMillis;
  private final long maxUpdateAgeMillis;
  private final long maxUpdateDelayMillis;
  private final int granularity;
  private final int maxUpdates;
  private final long minUpdateIntervalMillis;
  private final float minUpdateDistanceMeters;
  private final LocationPriority priority;
  private final boolean waitForAccurateLocation;

  public long getDurationMillis() {
    return durationMillis;
  }

  public int getGranularity() {
    return granularity;
  }

  public long getIntervalMillis() {
    return intervalMillis;
  }

  public long getMaxUpdateAgeMillis() {
    return maxUpdateAgeMillis;
  }

  public long getMaxUpdateDelayMillis() {
    return maxUpdateDelayMillis;
  }

  public int getMaxUpdates() {
    return maxUpdates;
  }

  public float getMinUpdateDistanceMeters() {
    return minUpdateDistanceMeters;
  }

  public long getMinUpdateIntervalMillis() {
    return minUpdateIntervalMillis;
  }

  public LocationPriority getPriority() {
    return priority;
  }

  public boolean isWaitForAccurateLocation() {
    return waitForAccurateLocation;
  }

  /**
   * Only reached from Builder.build, which has already resolved the implicit markers.
   */
  private LocationRequest(LocationPriority priority, long intervalMillis,
      long minUpdateIntervalMillis, long maxUpdateDelayMillis, long durationMillis,
      int maxUpdates, float minUpdateDistanceMeters, boolean waitForAccurateLocation,
      long maxUpdateAgeMillis, int granularity) {

    this.priority = priority;

    // PASSIVE stores Long.MAX_VALUE as the interval. The values build derives from the interval
    // (min update interval, max update delay, max update age) still use the builder's own
    // interval.
    if (LocationPriority.PASSIVE == priority) {
      this.intervalMillis = Long.MAX_VALUE;
    } else {
      this.intervalMillis = intervalMillis;
    }

    this.minUpdateIntervalMillis = minUpdateIntervalMillis;
    this.maxUpdateDelayMillis = maxUpdateDelayMillis;
    this.durationMillis = durationMillis;
    this.maxUpdates = maxUpdates;
    this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    this.waitForAccurateLocation = waitForAccurateLocation;

    // Build has already resolved the implicit age, so this branch only sees -1 when the interval
    // itself is -1.
    if (maxUpdateAgeMillis != Builder.IMPLICIT_MAX_UPDATE_AGE) {
      this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    } else {
      this.maxUpdateAgeMillis = intervalMillis;
    }

    this.granularity = granularity;
  }

  /**
   * A builder class for {@link LocationRequest}s.
   */
  public static final class Builder {

    /**
     * The -1 markers mean "derive from the interval in build"; an explicit -1 cannot be told apart
     * from the default.
     */
    public static final long IMPLICIT_MAX_UPDATE_AGE = -1;
    public static final long IMPLICIT_MIN_UPDATE_INTERVAL = -1;
    private long intervalMillis;
    private LocationPriority priority;
    private long minUpdateIntervalMillis;
    private long maxUpdateDelayMillis;
    private long durationMillis;
    private int maxUpdates;
    private float minUpdateDistanceMeters;
    private boolean waitForAccurateLocation;
    private long maxUpdateAgeMillis;
    private int granularity;

    /**
     * Constructs a new builder with default parameters and the given interval.
     * <p>
     * Defaults: {@code minUpdateInterval=-1ms}, {@code maxUpdateDelay=0ms},
     * {@code duration=Long.MAX_VALUE}, {@code maxUpdates=Integer.MAX_VALUE},
     * {@code minUpdateDistance=0m}, {@code waitForAccurateLocation=true},
     * {@code maxUpdateAge=-1}, and {@code granularity = 0}.
     *
     * @param intervalMillis the desired interval for active location updates, in milliseconds
     * @param priority the desired location accuracy
     */
    public Builder(long intervalMillis, LocationPriority priority) {

      setIntervalMillis(intervalMillis);
      setPriority(priority);

      minUpdateIntervalMillis = IMPLICIT_MIN_UPDATE_INTERVAL;
      maxUpdateDelayMillis = 0L;
      durationMillis = Long.MAX_VALUE;
      maxUpdates = Integer.MAX_VALUE;
      minUpdateDistanceMeters = 0F;
      waitForAccurateLocation = true;  // Always wait for accuracy.
      maxUpdateAgeMillis = IMPLICIT_MAX_UPDATE_AGE;
      granularity = 0;
    }

    /**
     * Constructs a new builder initialized from the given request.
     */
    public Builder(LocationRequest locationRequest) {
      // Copies resolved values, so the -1 markers are gone: changing the interval on this builder
      // no longer moves the min update interval or max update age. For a PASSIVE source the copied
      // interval is Long.MAX_VALUE, so the rebuilt max update delay becomes Long.MAX_VALUE too.
      this(locationRequest.getIntervalMillis(), locationRequest.getPriority());
      setMinUpdateIntervalMillis(locationRequest.getMinUpdateIntervalMillis());
      setMaxUpdateDelayMillis(locationRequest.getMaxUpdateDelayMillis());
      setDurationMillis(locationRequest.getDurationMillis());
      setMaxUpdates(locationRequest.getMaxUpdates());
      setMinUpdateDistanceMeters(locationRequest.getMinUpdateDistanceMeters());
      setWaitForAccurateLocation(locationRequest.isWaitForAccurateLocation());
      setMaxUpdateAgeMillis(locationRequest.getMaxUpdateAgeMillis());
      setGranularity(locationRequest.getGranularity());
    }

    /**
     * Builds a {@link LocationRequest} object as configured by the builder.
     */
    public LocationRequest build() {

      LocationPriority priority = this.priority;
      long intervalMillis = this.intervalMillis;
      long minUpdateIntervalMillis;

      // With interval 10000: unset gives 10000, 15000 gives 10000 unless PASSIVE, and 5000 gives
      // 5000.
      if (this.minUpdateIntervalMillis == IMPLICIT_MIN_UPDATE_INTERVAL) {
        minUpdateIntervalMillis = intervalMillis;
      } else if (LocationPriority.PASSIVE == priority) {
        minUpdateIntervalMillis = this.minUpdateIntervalMillis;
      } else {
        minUpdateIntervalMillis = Math.min(this.minUpdateIntervalMillis, intervalMillis);
      }

      // Never below the interval: the default 0 with interval 10000 builds as 10000.
      long maxUpdateDelayMillis = Math.max(this.maxUpdateDelayMillis, this.intervalMillis);
      long durationMillis = this.durationMillis;
      int maxUpdates = this.maxUpdates;
      float minUpdateDistanceMeters = this.minUpdateDistanceMeters;
      boolean waitForAccurateLocation = this.waitForAccurateLocation;
      long maxUpdateAgeMillis;

      if (this.maxUpdateAgeMillis == IMPLICIT_MAX_UPDATE_AGE) {
        // Uses the builder interval, not the Long.MAX_VALUE that PASSIVE stores.
        maxUpdateAgeMillis = this.intervalMillis;
      } else {
        maxUpdateAgeMillis = this.maxUpdateAgeMillis;
      }

      int granularity = this.granularity;

      return new LocationRequest(priority, intervalMillis, minUpdateIntervalMillis,
          maxUpdateDelayMillis, durationMillis, maxUpdates, minUpdateDistanceMeters,
          waitForAccurateLocation, maxUpdateAgeMillis, granularity);
    }

    /**
     * Sets the duration of this request, in milliseconds.
     * <p>
     * This builder's default is {@code Long.MAX_VALUE} milliseconds.
     */
    public Builder setDurationMillis(long millis) {

      this.durationMillis = millis;

      return this;
    }

    /**
     * Sets the desired granularity of location updates.
     * <p>
     * This builder's default is {@code 0}.
     */
    public Builder setGranularity(int granularity) {

      this.granularity = granularity;

      return this;
    }

    /**
     * Sets the desired active interval for location updates.
     */
    public Builder setIntervalMillis(long intervalMillis) {

      // Stored unchecked; zero or negative intervals reach build as they are.
      this.intervalMillis = intervalMillis;

      return this;
    }

    /**
     * Sets the maximum age of updates delivered.
     * This builder's default is {@code IMPLICIT_MAX_UPDATE_AGE}, which resolves to
     * {@code intervalMillis}.
     */
    public Builder setMaxUpdateAgeMillis(long millis) {

      this.maxUpdateAgeMillis = millis;

      return this;
    }

    /**
     * Sets the maximum delay (in milliseconds) for location updates.
     * This builder's default is {@code 0} ms. The built value is never lower than the interval.
     */
    public Builder setMaxUpdateDelayMillis(long millis) {

      this.maxUpdateDelayMillis = millis;

      return this;
    }

    /**
     * Sets the maximum number of location updates.
     * This builder's default is {@code Integer.MAX_VALUE}.
     *
     * @param maxUpdates the maximum number of updates
     */
    public Builder setMaxUpdates(int maxUpdates) {

      this.maxUpdates = maxUpdates;

      return this;
    }

    /**
     * Sets the minimum displacement in meters between location updates.
     * <p>
     * The builder's default is {@code 0} meter.
     *
     * @param meters the minimum distance
     */
    public Builder setMinUpdateDistanceMeters(float meters) {

      this.minUpdateDistanceMeters = meters;

      return this;
    }

    /**
     * Sets the fastest interval that the client can handle for location updates.
     * <p>
     * This builder's default is {@code -1}, which resolves to the interval. For non-passive
     * priorities the built value is never greater than the interval.
     *
     * @param minUpdateIntervalMillis the minimum update interval
     */
    public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {

      this.minUpdateIntervalMillis = minUpdateIntervalMillis;

      return this;
    }

    /**
     * Sets the priority of the request.
     */
    public Builder setPriority(LocationPriority priority) {

      // Null is stored unchecked; build then treats it as non-PASSIVE and caps the min update
      // interval at the interval.
      this.priority = priority;

      return this;
    }

    /**
     * Sets the flag to always wait until the desired accurate location has been found.
     * <p>
     * {@code true} by default.
     */
    public Builder setWaitForAccurateLocation(boolean enabled) {

      this.waitForAccurateLocation = enabled;

      return this;
    }
  }
}
