package fr.galrotec.library.remote.config.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import fr.galrotec.library.core.featureflag.FeatureConfigProvider
import fr.galrotec.library.core.featureflag.FeatureFlag
import fr.galrotec.library.core.featureflag.MutableFeatureFlagProvider
import fr.galrotec.library.core.featureflag.RemoteConfig
import fr.galrotec.library.remote.config.di.DataModule
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provider lisant le cache du remote config pour les feature et les config
 *
 * ATTENTION: la récupération de getBoolean("quelconque") retourne "false" si la clef est inconnue
 */
@Singleton
class RemoteFeatureConfigProvider @Inject constructor(
    @DataModule.BffRemoteConfigCache
    private val cache: SharedPreferences,
) : FeatureConfigProvider, MutableFeatureFlagProvider {

    /**
     * Priority value kept as given; its meaning is set by whatever orders the providers.
     */
    override val priority = 1000

    /**
     * Checks presence only: a flag stored as false still counts as provided here, unlike
     * isFeatureEnabled.
     */
    override fun hasFeature(feature: FeatureFlag): Boolean = cache.contains(feature.key)

    /**
     * Vérifie si la feature [feature] est activée.
     * Retourne `false` si la valeur n'est pas dans le cache
     */
    override fun isFeatureEnabled(feature: FeatureFlag): Boolean = cache.getBoolean(feature.key, false)

    override fun hasRemoteConfig(config: RemoteConfig): Boolean = cache.contains(config.key)

    /**
     * Throws ClassCastException if the config's default is not a String. A null read also falls
     * back to the default.
     */
    override fun getString(config: RemoteConfig): String = (config.defaultValue as String).let { defaultValue ->
        cache.getString(config.key, defaultValue) ?: defaultValue
    }

    /**
     * The cast throws if the default is not a Long. SharedPreferences also throws if the stored
     * value has another type.
     */
    override fun getLong(config: RemoteConfig): Long = cache.getLong(config.key, config.defaultValue as Long)

    override fun getInt(config: RemoteConfig): Int = cache.getInt(config.key, config.defaultValue as Int)

    override fun getFloat(config: RemoteConfig): Float = cache.getFloat(config.key, config.defaultValue as Float)

    /**
     * Can only force true or false. Clearing the override goes through setFeatureActive(null).
     */
    override fun setFeatureEnabled(feature: FeatureFlag, enabled: Boolean) = setFeatureActive(feature, enabled)

    override fun setString(config: RemoteConfig, value: String?) {
        // edit() without commit applies asynchronously, unlike the synchronous commit in
        // setFeatureActive. A null value deletes the key so the default is used again.
        cache.edit {
            if (value == null) remove(config.key) else putString(config.key, value)
        }
    }

    override fun setInt(config: RemoteConfig, value: Int?) {
        cache.edit {
            if (value == null) remove(config.key) else putInt(config.key, value)
        }
    }

    override fun setLong(config: RemoteConfig, value: Long?) {
        cache.edit {
            if (value == null) remove(config.key) else putLong(config.key, value)
        }
    }

    override fun setFloat(config: RemoteConfig, value: Float?) {
        cache.edit {
            if (value == null) remove(config.key) else putFloat(config.key, value)
        }
    }

    /**
     * Override la valeur d'un feature flag (`null` supprime la valeur).
     */
    internal fun setFeatureActive(feature: FeatureFlag, active: Boolean?) {
        // S'assure que la valeur a bien été modifiée
        // Si la valeur est inchangée, inutile de réécrire dans SharedPreferences
        if (!needsUpdate(cache, feature.key, active)) {
            return
        }
        // Écriture synchrone via commit()
        cache.edit(commit = true) {
            if (active == null) {
                remove(feature.key)
            } else {
                putBoolean(feature.key, active)
            }
        }
    }

    private fun needsUpdate(preferences: SharedPreferences, key: String, value: Boolean?): Boolean {
        // S'assure que la valeur a bien été modifiée
        // Si la valeur est inchangée, inutile de réécrire dans SharedPreferences
        return if (value == null) {
            // Removal is only needed when the key exists. A missing key means nothing to write.
            preferences.contains(key)
        } else {
            // A missing key is read back as the opposite of value, so an absent key always needs
            // an update. For example, value=false on a missing key reads true, and true != false
            // means it gets written.
            value != preferences.getBoolean(key, !value)
        }
    }
}
