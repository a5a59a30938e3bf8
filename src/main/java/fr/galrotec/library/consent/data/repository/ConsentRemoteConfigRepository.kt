/*
 * Exposes the privacy policy and terms and conditions URLs from remote config. Each getter asks
 * the reader again on every access, so no value is cached here.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import javax.inject.Inject

class ConsentRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader
) {
    val privacyPolicyUrl: String
        get() = reader.getString(PRIVACY_POLICY_URL_KEY)

    val termsAndConditionUrl: String
        get() = reader.getString(TERMS_AND_CONDITION_URL_KEY)

    private companion object {
        private const val PRIVACY_POLICY_URL_KEY = "privacy_policy_url_bonjour"
        private const val TERMS_AND_CONDITION_URL_KEY = "terms_and_condition_url_bonjour"
    }
}
