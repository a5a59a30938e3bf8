/*
 * Answers flag checks from values fixed in code. Nothing is read from storage, and neither a
 * flag's defaultValue nor any stored state affects the result.
 */
package fr.galrotec.app.android.featureflag

import fr.galrotec.library.core.featureflag.DefaultFeatureFlagProvider
import fr.galrotec.library.core.featureflag.FeatureFlag
import fr.galrotec.library.core.featureflag.FeatureFlagProvider
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag

class ProductionFeatureFlagProvider : DefaultFeatureFlagProvider(), FeatureFlagProvider {

    /**
     * The inner when has no else branch, so adding a FunctionalFeatureFlag value stops compilation
     * until it is listed here. For example, HOME_COMPOSE yields false and ADM_POI yields true.
     */
    override fun isFeatureEnabled(feature: FeatureFlag): Boolean =
        // Only FunctionalFeatureFlag values can be enabled; every other flag stays disabled.
        when (feature) {
            is FunctionalFeatureFlag -> when (feature) {
                FunctionalFeatureFlag.DUMMY_FEATURE,
                FunctionalFeatureFlag.HOME_COMPOSE,
                FunctionalFeatureFlag.PLAN_COMPOSE,
                FunctionalFeatureFlag.SCHEDULES_COMPOSE,
                FunctionalFeatureFlag.RI_TRANSIT_ALTERNATIVES,
                    -> false
                FunctionalFeatureFlag.ADM_POI -> true
            }
            else -> false
        }

}
