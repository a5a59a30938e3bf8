package com.cyletec.support.common;

import io.reactivex.rxjava3.core.Single;

/**
 * The two reactive checks report through Single, while isGooglePlayServiceAvailable answers
 * synchronously on the calling thread.
 */
public interface VibeGmsSettingsClient {

  /**
   * Gets the name of the {@link VibeGmsSettingsClient} implementation.
   */
  String getName();

  /**
   * Check if the fused location provider is available on the device.
   */
  Single<Boolean> checkFusedLocationProviderClientAvailable();

  /**
   * Check whether the Google location accuracy setting is enabled.
   */
  Single<Boolean> checkGoogleLocationAccuracyEnabled();

  /**
   * Checks if the Google Play is available on the device.
   */
  boolean isGooglePlayServiceAvailable();
}
