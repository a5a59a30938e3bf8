package fr.galrotec.library.core.featureflag;

import org.jetbrains.annotations.NotNull;

public interface FeatureFlagProvider {

  /**
   * Current priority of this provider.
   */
  int getPriority();

  /**
   * Always answers; call hasFeature first to tell a set value from a fallback.
   */
  boolean isFeatureEnabled(@NotNull FeatureFlag featureFlag);

  /**
   * Indicates if the provider has a set flag value it can provide.
   */
  boolean hasFeature(@NotNull FeatureFlag featureFlag);
}
