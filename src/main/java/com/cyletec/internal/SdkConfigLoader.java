package com.cyletec.internal;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Single;

/**
 * Loads the configuration of this SDK.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface SdkConfigLoader {

  /**
   * Common prefix of the SDK's intent actions and extras.
   */
  String SDK_PACKAGE_PREFIX = "com.cyletec.sdk.";

  /**
   * Intent action for reconfiguring this SDK.
   */
  String ACTION_RECONFIGURE = SDK_PACKAGE_PREFIX + "action.RECONFIGURE";

  /**
   * Intent extra key for the configuration.
   */
  @Deprecated(forRemoval = true)
  String EXTRA_CONFIG = SDK_PACKAGE_PREFIX + "extra.CONFIG";

  /**
   * Intent extra key for the API key.
   */
  String EXTRA_CONFIG_API_KEY = SDK_PACKAGE_PREFIX + "extra.CONFIG_API_KEY";

  /**
   * Intent extra key for the monitoring strategy.
   */
  String EXTRA_CONFIG_MONITORING_STRATEGY = SDK_PACKAGE_PREFIX + "extra.CONFIG_MONITORING_STRATEGY";

  /**
   * Loads the configuration.
   *
   * @param context android context
   * @return the configuration
   */
  @CheckResult
  Single<MonitoringSetting> loadConfig(Context context);

}
