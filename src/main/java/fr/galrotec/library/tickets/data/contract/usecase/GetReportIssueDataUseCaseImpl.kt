/*
 * Builds a report-issue form URL on the IO context from a remote config entry, the stored card
 * type and app and device details. The URL is returned only when the config exists with enable set
 * to true and a non-null typeFormUrl; otherwise invoke returns a failure. A private builder
 * collects URL-encoded key=value pairs joined by '&' in call order. It then places them after a
 * '#' following the config's base URL.
 */
package fr.galrotec.library.tickets.data.contract.usecase

import fr.galrotec.domain.remoteconfig.models.keys.RemoteConfigTicketsKey
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsReportIssueConfigDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsReportIssueConfigUseCase
import fr.galrotec.domain.tickets.ReportIssueEnvConfig
import fr.galrotec.domain.tickets.models.TicketsErrorReportType
import fr.galrotec.domain.tickets.usecases.reportissue.GetReportIssueDataUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository

import java.net.URLEncoder

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetReportIssueDataUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localRepository: TicketsLocalRepository,
    private val checkRemoteConfigObjectUseCase: CheckRemoteConfigTicketsReportIssueConfigUseCase,
    private val envConfig: ReportIssueEnvConfig,
) : GetReportIssueDataUseCase {

    /**
     * The URL is built before the enable check, and takeIf then drops it when reporting is off, so
     * a disabled config and a missing typeFormUrl both give the same failure.
     */
    override suspend operator fun invoke(params: GetReportIssueDataUseCase.Params): Result<String> = withContext(coroutineContextProvider.io) {
        // getOrNull turns a failed config check into null, which isReportingEnabled treats as
        // disabled.
        val remoteConfig = checkRemoteConfigObjectUseCase(RemoteConfigTicketsKey.TicketsReportIssueConfig.INSTANCE).getOrNull()
        // A null card or card type still builds a URL, with an empty passenger value.
        val cardType = localRepository.externalCardContent?.cardType

        buildReportUrl(params, cardType, remoteConfig)
            .takeIf { isReportingEnabled(remoteConfig) }
            ?.let { Result.success(it) }
            ?: Result.failure(Exception("Reporting not available"))
    }

    private fun isReportingEnabled(domain: TicketsReportIssueConfigDomain?): Boolean {
        // Comparing with true makes both a null config and a null enable flag count as disabled.
        return domain?.enable == true
    }

    private fun buildReportUrl(
        params: GetReportIssueDataUseCase.Params,
        cardType: String?,
        domain: TicketsReportIssueConfigDomain?
    ): String? {
        // Call order fixes parameter order: typepassenavigo, appversion, flow, os, osversion,
        // smartphone. A fresh builder is made on each call, so no query text carries over between
        // calls.
        return domain?.typeFormUrl?.let { typeFormUrl ->
            TicketsReportIssueUrlBuilder()
                .setPassengerType(cardType)
                .setAppVersion(envConfig.appVersion)
                .setFlowType(params.flowType)
                .setOs()
                .setOsVersion(envConfig.osApiLevel.toString())
                .setPhoneModel(envConfig.deviceInfos)
                .buildUrl(typeFormUrl)
        }
    }
}

private class TicketsReportIssueUrlBuilder {

    private val query = StringBuilder()

    private fun StringBuilder.appendSeparator(): StringBuilder {
        // Adds '&' only once something is already in the query, so the first pair has none and
        // later pairs are joined, e.g. "os=android&osversion=33".
        if (length > 0) {
            append('&')
        }
        return this
    }

    /**
     * A null value still writes the key, as "key=" with an empty value; non-null values go through
     * URLEncoder form encoding, so a space becomes '+'.
     */
    private fun appendParam(key: String, value: String?) {
        query
            .appendSeparator()
            .append(key)
            .append('=')
            .append(value?.let { URLEncoder.encode(it, "utf-8") } ?: "")
    }

    fun setAppVersion(version: String): TicketsReportIssueUrlBuilder {
        appendParam(appVersionKey, version)
        return this
    }

    // The collected parameters are placed in the URL fragment.
    fun buildUrl(url: String): String {
        // Example: base "form" with query "os=android" gives "form#os=android"; calling it again
        // returns the same text because the query is not cleared.
        return StringBuilder(url).append('#').append(query).toString()
    }

    fun setFlowType(flowType: TicketsErrorReportType): TicketsReportIssueUrlBuilder {
        // The enum constant's name is lowercased, so a constant named FOO_BAR is sent as
        // "foo_bar".
        val flowTypeValue = flowType.name.lowercase(Locales.current)
        appendParam(flowKey, value = flowTypeValue)
        return this
    }

    fun setOs(): TicketsReportIssueUrlBuilder {
        // The OS value is fixed to "android", not taken from envConfig.
        appendParam(osKey, osValue)
        return this
    }

    fun setOsVersion(version: String): TicketsReportIssueUrlBuilder {
        appendParam(osVersionKey, version)
        return this
    }

    fun setPassengerType(type: String?): TicketsReportIssueUrlBuilder {
        appendParam(typePassengerKey, type)
        return this
    }

    fun setPhoneModel(phoneModel: String): TicketsReportIssueUrlBuilder {
        appendParam(phoneKey, phoneModel)
        return this
    }

    companion object {
        /**
         * These keys become the parameter names in the URL fragment, so renaming one changes what
         * the form receives.
         */
        private const val appVersionKey = "appversion"
        private const val flowKey = "flow"
        private const val osKey = "os"
        private const val osVersionKey = "osversion"
        private const val osValue = "android"
        private const val phoneKey = "smartphone"
        private const val typePassengerKey = "typepassenavigo"
    }
}
