/*
 * Keeps per-banner visibility choices in SharedPreferences under two keys built from the banner
 * id: an enabled flag and the last version the user hid. isBannerEnabled reads both keys.
 * setBannerEnabled writes them and also updates an in-memory set of disabled banners, which it
 * publishes as a StateFlow list.
 */
package fr.galrotec.data.homebanner.repository

import android.annotation.SuppressLint
import android.content.SharedPreferences

import fr.galrotec.domain.homebanner.model.HomeBannerPreferenceIdentifier
import fr.galrotec.domain.homebanner.repository.HomeBannerPreferenceRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class HomeBannerPreferenceRepositoryImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : HomeBannerPreferenceRepository {

    private fun enabledPreferenceKey(id: String) = "is_${id}_banner_enabled"
    private fun hiddenVersionPreferenceKey(id: String) = "hidden_${id}_banner_version"

    /**
     * Filled only by setBannerEnabled calls on this instance and not read back from preferences,
     * so the flow starts empty each time the object is created.
     */
    private val disabledBanners: MutableSet<HomeBannerPreferenceIdentifier> = mutableSetOf()
    private val _bannersDisabledByUserFlow: MutableStateFlow<List<HomeBannerPreferenceIdentifier>> =
        MutableStateFlow(emptyList())
    override val bannersDisabledByUserFlow: StateFlow<List<HomeBannerPreferenceIdentifier>>
        get() = _bannersDisabledByUserFlow

    override fun isBannerEnabled(id: String, version: Long?, defaultValue: Boolean): Boolean {
        // A version newer than the one the user hid is shown again
        val hasNewVersion = version?.let {
            // A missing hidden-version entry reads as 0. For example, version 3 against a stored 2
            // is newer, so the banner shows even when its stored flag is false.
            val bannerHiddenVersion = sharedPreferences.getLong(hiddenVersionPreferenceKey(id), 0)
            version > bannerHiddenVersion
        } ?: false
        return if (hasNewVersion) {
            true
        } else {
            val key = enabledPreferenceKey(id)
            sharedPreferences.getBoolean(key, defaultValue)
        }
    }

    @SuppressLint("ImplicitSamInstance")
    override fun setBannerEnabled(id: String, version: Long, enabled: Boolean) {
        val bannerEnabledKey = enabledPreferenceKey(id)
        val editor = sharedPreferences.edit()
        if (!enabled) {
            disabledBanners.add(HomeBannerPreferenceIdentifier(id, version))
            // Only disabling records a version. Enabling leaves the last hidden version in place,
            // so a later, newer version can still override the flag.
            editor.putLong(hiddenVersionPreferenceKey(id), version)
        } else {
            disabledBanners.remove(HomeBannerPreferenceIdentifier(id, version))
        }
        editor.putBoolean(bannerEnabledKey, enabled)
        // toList publishes a snapshot, so later changes to the mutable set do not alter a list
        // already emitted. The flow is updated before apply queues the preference write.
        _bannersDisabledByUserFlow.value = disabledBanners.toList()
        editor.apply()
    }
}
