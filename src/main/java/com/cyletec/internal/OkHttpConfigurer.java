package com.cyletec.internal;

import okhttp3.OkHttpClient;

/**
 * Hook for adjusting an {@link OkHttpClient.Builder} for a host name.
 */
@SuppressWarnings("unused")
public final class OkHttpConfigurer {
  /**
   * Static hook only; no instances.
   */
  private OkHttpConfigurer(){}

  /**
   * Leaves the passed {@link OkHttpClient.Builder} unchanged.
   *
   * @param builder  target builder
   * @param hostName the host name to target for configuration
   */
  public static void configure(OkHttpClient.Builder builder, String hostName) {
  }
}
