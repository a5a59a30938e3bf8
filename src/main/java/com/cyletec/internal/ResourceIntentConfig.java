/*
 * Supplies TimeWindow values from three integer resources, or from values passed in directly. The
 * interface getters map onto differently named settings: getStartMillis returns the minimum
 * interval, getMinValue the monitor minimum distance and getMaxValue the home minimum distance.
 * All three are read once at construction and never change.
 */
package com.cyletec.internal;

import android.content.res.Resources;

import com.cyletec.R;

public class ResourceIntentConfig implements TimeWindow {

  private final long minIntervalMillis;
  private final int monitorMinDistanceMeters;
  private final int homeMinDistanceMeters;

  public ResourceIntentConfig(Resources res) {
    minIntervalMillis = res.getInteger(R.integer.cyletec_intent_monitor_min_interval_millis);
    monitorMinDistanceMeters = res.getInteger(R.integer.cyletec_intent_monitor_min_distance_meters);
    homeMinDistanceMeters = res.getInteger(R.integer.cyletec_intent_home_min_distance_meters);
  }

  public ResourceIntentConfig(long minIntervalMillis, int monitorMinDistanceMeters, int homeMinDistanceMeters) {
    this.minIntervalMillis = minIntervalMillis;
    this.monitorMinDistanceMeters = monitorMinDistanceMeters;
    this.homeMinDistanceMeters = homeMinDistanceMeters;
  }

  @Override
  public long getStartMillis() {
    return minIntervalMillis;
  }

  @Override
  public int getMinValue() {
    return monitorMinDistanceMeters;
  }

  @Override
  public int getMaxValue() {
    return homeMinDistanceMeters;
  }
}
