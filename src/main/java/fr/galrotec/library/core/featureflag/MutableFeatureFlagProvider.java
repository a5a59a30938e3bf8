package fr.galrotec.library.core.featureflag;

import org.jetbrains.annotations.NotNull;

/**
 * Adds writes to a provider; reads stay those of FeatureFlagProvider.
 */
public interface MutableFeatureFlagProvider extends FeatureFlagProvider {

  /**
   * Sets the value of the feature flag in this provider.
   */
  void setFeatureEnabled(@NotNull FeatureFlag featureFlag, boolean isEnabled);
}
