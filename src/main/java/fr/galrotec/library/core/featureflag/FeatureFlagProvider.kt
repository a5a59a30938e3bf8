package fr.galrotec.library.core.featureflag

interface FeatureFlagProvider {
    /**
     * Current priority of this provider.
     */
    val priority: Int

    /**
     * Always answers; call hasFeature first to tell a set value from a fallback.
     */
    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean

    /**
     * Indicates if the provider has a set flag value it can provide.
     */
    fun hasFeature(featureFlag: FeatureFlag): Boolean
}
