/*
 * Keeps in-memory overrides for feature flags and remote config values, for tests to register
 * through FeatureFlagRuntimeBehavior.addProvider. A priority of one million puts it ahead of any
 * provider with a lower priority, such as DefaultFeatureFlagProvider at zero. A flag or config
 * that was never set reports as absent, so a lookup falls through to other providers or to its
 * default. The state is one process-wide object and stays until it is cleared.
 */
package fr.galrotec.library.core.featureflag

/**
 * A provider that should be used in test with FeatureFlagRuntimeBehavior.addProvider.
 */
@Suppress("unused")
object TestFeatureFlagProvider : MutableFeatureFlagProvider, FeatureConfigProvider {

    private val features = HashMap<FeatureFlag, Boolean>()
    private val remoteConfigValues = HashMap<RemoteConfig, Any>()

    override val priority: Int
        get() = 1_000_000

    override fun hasFeature(feature: FeatureFlag): Boolean = feature in features

    /**
     * Call only after hasFeature is true, because an unset flag makes the !! throw.
     */
    override fun isFeatureEnabled(feature: FeatureFlag): Boolean = features[feature]!!

    override fun setFeatureEnabled(feature: FeatureFlag, state: Boolean) {
        features[feature] = state
    }

    /**
     * Clear all overriding features.
     */
    fun clearFeatures() {
        // This clears only flags; remote config values stay until each is set to null.
        features.clear()
    }

    override fun hasRemoteConfig(config: RemoteConfig) = config in remoteConfigValues
    /**
     * The cast throws if the stored value has another type, such as an Int stored by setInt.
     */
    override fun getFloat(config: RemoteConfig) = remoteConfigValues[config] as Float
    override fun setFloat(config: RemoteConfig, value: Float?) {
        // Passing null removes the entry, so hasRemoteConfig becomes false and reads fall back to
        // other providers or the default.
        if (value != null) remoteConfigValues[config] = value else remoteConfigValues.remove(config)
    }
    override fun getInt(config: RemoteConfig) = remoteConfigValues[config] as Int
    override fun setInt(config: RemoteConfig, value: Int?) {
        if (value != null) remoteConfigValues[config] = value else remoteConfigValues.remove(config)
    }
    override fun getLong(config: RemoteConfig) = remoteConfigValues[config] as Long
    override fun setLong(config: RemoteConfig, value: Long?) {
        if (value != null) remoteConfigValues[config] = value else remoteConfigValues.remove(config)
    }

    override fun getString(config: RemoteConfig) = remoteConfigValues[config] as String
    override fun setString(config: RemoteConfig, value: String?) {
        if (value != null) remoteConfigValues[config] = value else remoteConfigValues.remove(config)
    }
}
