package fr.galrotec.library.core.featureflag

/**
 * An abstract provider that reports every feature as present, with the lowest priority.
 */
abstract class DefaultFeatureFlagProvider : FeatureFlagProvider {

    /**
     * Priority 0 lets any provider with a positive priority override this one.
     */
    final override val priority: Int
        get() = 0

    final override fun hasFeature(feature: FeatureFlag) = true
}
