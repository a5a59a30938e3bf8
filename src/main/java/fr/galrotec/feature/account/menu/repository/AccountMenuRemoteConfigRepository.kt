/*
 * Reads four link addresses for the account menu from remote configuration. Each getter passes its
 * own fixed key to RemoteConfigReader.getString and returns that result unchanged, with no
 * caching, validation or fallback in this class.
 */
package fr.galrotec.feature.account.menu.repository

import fr.galrotec.library.remote.config.repository.RemoteConfigReader

import javax.inject.Inject

class AccountMenuRemoteConfigRepository @Inject constructor(
    private val remoteConfigReader: RemoteConfigReader
) {

    fun getAccessibilityUrl(): String =
        remoteConfigReader.getString("accessibility_notice_url")

    fun getAssaultReportingUrl(): String =
        remoteConfigReader.getString("assault_reporting_url")

    fun getFaqUrl(): String =
        remoteConfigReader.getString("faq_url")

    fun getLegalsUrl(): String =
        remoteConfigReader.getString("legal_notice_url_bonjour")

}
