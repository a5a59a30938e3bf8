/*
 * Supplies the privacy library's cookie policy URL from remote config, read under one fixed key.
 */
package fr.galrotec.app.android.cmp

import fr.galrotec.library.privacy.data.repository.PrivacyConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

class PrivacyRemoteConfigRepository @Inject constructor(
    private val reader: RemoteConfigReader,
) : PrivacyConfigRepository {
    /**
     * Read again on each call; nothing is cached here.
     */
    override fun getCookiePolicyUrl(): String =
        reader.getString("cookie_policy_url_bonjour")
}
