/*
 * Declares two boolean feature flags, each giving the key, title, description and default value
 * that the FeatureFlag interface requires.
 */
package fr.galrotec.library.core.featureflag

/**
 * Feature flags used to control the ACIV migration
 */
@Suppress("FeatureFlagLocator", "MaxLineLength")
enum class AcivMigrationFeatureFlag(
    override val key: String,
    override val title: CharSequence,
    override val description: CharSequence,
    override val defaultValue: Boolean
) : FeatureFlag {

    /**
     * Off by default, unlike ADM_USE_BFF below, which is on by default.
     */
    ALERTS_USE_BFF(
        key = "internal.alerts.bff",
        title = "BFF for Alerts",
        description = "Use BFF as provider for alerts",
        defaultValue = false
    ),
    ADM_USE_BFF(
        key = "feature.adm_bff",
        title = "BFF for ADM",
        description = "Use BFF as provider for ADM with ACIV format",
        defaultValue = true
    )
}
