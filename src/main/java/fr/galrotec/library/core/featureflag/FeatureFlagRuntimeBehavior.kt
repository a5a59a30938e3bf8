package fr.galrotec.library.core.featureflag

import androidx.annotation.VisibleForTesting
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one stop shop to get feature flags' state, based on defined providers.
 */
object FeatureFlagRuntimeBehavior {

    /** The remote provider used to resolve if a feature is enabled */
    @Suppress("MemberVisibilityCanBePrivate")
    var remoteProvider: FeatureFlagProvider? = null

    /** The prod provider used to resolve if a feature is enabled */
    @Suppress("MemberVisibilityCanBePrivate")
    var prodProvider: FeatureFlagProvider? = null

    /**
     * Copy-on-write lets providers be added or cleared while a lookup is iterating on another
     * thread.
     */
    @VisibleForTesting
    internal val providers = CopyOnWriteArrayList<FeatureFlagProvider>()

    /**
     * Add a feature flag provider. The provider with the highest priority will be used.
     */
    fun addProvider(provider: FeatureFlagProvider) {
        providers.add(provider)
    }

    /**
     * Clear all feature flag providers.
     */
    fun clearFeatureFlagProviders() {
        providers.clear()
    }

    /**
     * Get the int value of this remote config from the highest priority config provider,
     * or its default value if no provider has it.
     */
    fun getIntValue(config: RemoteConfig): Int {
        val configs = providers
            .filterIsInstance<FeatureConfigProvider>()
            .filter { it.hasRemoteConfig(config) }

        val configProvider = configs.maxByOrNull(FeatureConfigProvider::priority)

        // This cast throws when no provider has the config and its defaultValue is not an Int.
        return configProvider?.getInt(config) ?: config.defaultValue as Int
    }

    /**
     * Get the feature flag associated with this specific feature
     *
     * @see addProvider
     */
    fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        val providers = providers.filter { it.hasFeature(feature) }
        // On equal priority the provider added first wins, since maxByOrNull keeps the first
        // maximum.
        val provider = providers.maxByOrNull(FeatureFlagProvider::priority)
        return provider?.isFeatureEnabled(feature) ?: feature.defaultValue
    }

    /**
     * Get the production feature flag associated with this specific feature.
     */
    fun isFeatureProdEnabled(feature: FeatureFlag): Boolean {
        // False when no prod provider is set or it does not claim the feature;
        // feature.defaultValue is not consulted.
        return prodProvider?.let { it.hasFeature(feature) && it.isFeatureEnabled(feature) } == true
    }

    /**
     * Get the remote feature flag associated with this specific feature.
     */
    fun isFeatureRemoteEnabled(feature: FeatureFlag): Boolean {
        return remoteProvider?.let { it.hasFeature(feature) && it.isFeatureEnabled(feature) } == true
    }

    /**
     * Set the feature flag associated with this specific feature for all mutable feature providers.
     */
    fun setFeatureEnabled(feature: FeatureFlag, state: Boolean) {
        // Only mutable providers change, and isFeatureEnabled reflects this only if one of them
        // has the highest priority.
        providers
            .filterIsInstance<MutableFeatureFlagProvider>()
            .forEach { it.setFeatureEnabled(feature, state) }
    }
}
