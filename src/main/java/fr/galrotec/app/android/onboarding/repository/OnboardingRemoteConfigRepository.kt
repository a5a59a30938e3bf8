/*
 * Reads onboarding settings from remote config through the injected reader: two URL strings under
 * keys suffixed _bonjour, and one boolean flag keyed onboarding_new_features_enabled.
 */
package fr.galrotec.app.android.onboarding.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class OnboardingRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {
    fun cookiePolicyUrl(): String {
        return reader.getString("cookie_policy_url_bonjour")
    }

    fun legalNoticeUrl(): String {
        return reader.getString("legal_notice_url_bonjour")
    }

    fun isOnboardingNewFeatureEnabled(): Boolean {
        return reader.getBoolean("onboarding_new_features_enabled")
    }
}
