/*
 * Keeps runtime-changeable flag states in its own private SharedPreferences file, keyed by each
 * flag's key. Each flag's defaultValue is returned until a value has been stored for it.
 */
package fr.galrotec.app.android.featureflag

import android.content.Context
import android.content.SharedPreferences
import fr.galrotec.library.core.featureflag.DefaultFeatureFlagProvider
import fr.galrotec.library.core.featureflag.FeatureFlag
import fr.galrotec.library.core.featureflag.MutableFeatureFlagProvider

class RecetteFeatureFlagProvider(
    applicationContext: Context,
) : DefaultFeatureFlagProvider(), MutableFeatureFlagProvider {

    private val preferences: SharedPreferences =
        applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun isFeatureEnabled(feature: FeatureFlag): Boolean =
        preferences.getBoolean(feature.key, feature.defaultValue)

    override fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean) {
        // The write goes through apply(), which is asynchronous on disk, but later reads see the
        // new value immediately.
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }

    companion object {
        /**
         * This name differs from the one used by DevFeatureFlagProvider, so states written by
         * either provider are not seen by the other.
         */
        private const val PREFERENCES_NAME = "recette.feature_flags"
    }
}
