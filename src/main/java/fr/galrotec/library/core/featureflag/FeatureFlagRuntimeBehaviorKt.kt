@file:JvmName("FeatureFlagRuntimeBehaviorKt")

package fr.galrotec.library.core.featureflag

/**
 * Get the feature flag associated with this specific feature.
 */
fun FeatureFlag.isEnabled(): Boolean = FeatureFlagRuntimeBehavior.isFeatureEnabled(this)

/**
 * Get the production feature flag associated with this specific feature.
 */
fun FeatureFlag.isProdEnabled(): Boolean = FeatureFlagRuntimeBehavior.isFeatureProdEnabled(this)
