/*
 * Records which home banners the user has hidden and whether a banner should show. The hidden
 * state goes to SharedPreferences as one enabled flag and one hidden-version number per banner id.
 * The banners hidden during this process are also published as a StateFlow list.
 */
package fr.galrotec.feature.home.banner.repository

import android.content.SharedPreferences

import fr.galrotec.feature.home.banner.model.HomeBannerPreferenceIdentifier

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class HomeBannerPreferenceRepository @Inject constructor(
    sharedPreferences: SharedPreferences,
) {
    private val preferences = sharedPreferences

    /**
     * Kept only in memory and empty at construction, so the flow lists only banners hidden since
     * this instance was created, not those read back from preferences.
     */
    private val disabledBanners = mutableSetOf<HomeBannerPreferenceIdentifier>()
    private val disabledBannersFlow = MutableStateFlow(emptyList<HomeBannerPreferenceIdentifier>())
    val bannersDisabledByUserFlow: StateFlow<List<HomeBannerPreferenceIdentifier>> = disabledBannersFlow

    private fun bannerEnabledKey(id: String) = "is_${id}_banner_enabled"
    private fun bannerVersionKey(id: String) = "hidden_${id}_banner_version"

    /**
     * A newer version overrides an earlier hide: with version 3 stored, version 4 returns true and
     * version 3 falls through to the stored flag. With nothing stored the baseline is 0, so any
     * positive version returns true.
     */
    fun isBannerEnabled(id: String, version: Long?, defValue: Boolean = true): Boolean {
        if (version != null) {
            val removedVersion = preferences.getLong(bannerVersionKey(id), 0)
            if (version > removedVersion) return true
        }

        return preferences.getBoolean(bannerEnabledKey(id), defValue)
    }

    /**
     * Disabling stores the version being hidden. Enabling leaves the stored version in place and
     * only flips the flag.
     */
    fun setBannerEnabled(id: String, version: Long, isEnabled: Boolean) {
        val key = bannerEnabledKey(id)
        val editor = preferences.edit()

        if (!isEnabled) {
            disabledBanners.add(HomeBannerPreferenceIdentifier(id, version))
            editor.putLong(bannerVersionKey(id), version)
        } else {
            // Removes only the entry matching both this id and this version.
            disabledBanners.remove(HomeBannerPreferenceIdentifier(id, version))
        }

        editor.putBoolean(key, isEnabled)
        editor.apply()
        // A fresh list copy is published; StateFlow emits nothing when the new list equals the
        // current one.
        disabledBannersFlow.value = disabledBanners.toList()
    }
}
