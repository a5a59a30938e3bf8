/*
 * Lets flag states be changed at runtime by storing each flag's on/off value in a private
 * SharedPreferences file under the flag's key. Reads fall back to the flag's defaultValue until a
 * value has been written for it.
 */
package fr.galrotec.app.android.featureflag

import android.content.Context
import android.content.SharedPreferences
import fr.galrotec.library.core.featureflag.DefaultFeatureFlagProvider
import fr.galrotec.library.core.featureflag.FeatureFlag
import fr.galrotec.library.core.featureflag.MutableFeatureFlagProvider

class DevFeatureFlagProvider(
    applicationContext: Context,
) : DefaultFeatureFlagProvider(), MutableFeatureFlagProvider {

    /**
     * The file is opened by a fixed name from the application context, so every instance of this
     * provider reads and writes the same stored states.
     */
    private val preferences: SharedPreferences =
        applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun isFeatureEnabled(feature: FeatureFlag): Boolean =
        preferences.getBoolean(feature.key, feature.defaultValue)

    override fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the next isFeatureEnabled call already sees the new state.
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "dev.feature_flags"
    }
}
