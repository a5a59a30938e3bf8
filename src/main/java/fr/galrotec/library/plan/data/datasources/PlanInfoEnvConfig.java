package fr.galrotec.library.plan.data.datasources;

import org.jetbrains.annotations.NotNull;

/**
 * Config interface for plan info environment configs.
 */
public interface PlanInfoEnvConfig {

  /**
   * Declared non-null, so implementations must always supply a URL.
   */
  @NotNull String getBonjourWebSiteUrl();
}
