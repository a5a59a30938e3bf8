/*
 * Reads the privacy policy URL from remote config under one fixed key and returns whatever string
 * the reader gives for it.
 */
package fr.galrotec.feature.user.alerts.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class AlertRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {
    fun getPrivacyPolicyUrl(): String {
        return reader.getString(REMOTE_CONFIG_KEY_PRIVACY_POLICY_URL)
    }

    companion object {
        private const val REMOTE_CONFIG_KEY_PRIVACY_POLICY_URL =
            "privacy_policy_url_bonjour"
    }
}
