/*
 * Gathers customer-service diagnostics for a ticketing card support: a serialized card dump with
 * the card content, and key/value fields about SDK versions, the app and the signed-in user.
 * buildSdkDump is the entry point for the dump. It resolves the source type, builds the dump text
 * under a timeout through getDump, then collects version fields, and returns a Success or, on
 * timeout, an Error result. getAppAndUserFields is called on its own and merges app fields with
 * user fields. Most use-case failures are logged and turned into null, an empty string or an empty
 * map rather than rethrown.
 */
package fr.galrotec.feature.tickets.customerservice.viewmodel.form

import arrow.core.Either
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.contract.ReadCardContentForCustomerServiceUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.common.core.model.DeviceConfig
import fr.galrotec.library.tickets.data.customerservice.model.dump.TicketsCustomerServiceDumpResult
import fr.galrotec.library.tickets.data.utils.toDomain
import fr.galrotec.library.tickets.data.utils.toSourceType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

@Singleton
class TicketsCsDumpBuilder @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val appConfig: AppConfig,
    private val appGuidProvider: GuidProvider,
    private val getTicketsPartnersInfoUseCase: GetTicketsPartnersInfoUseCase,
    private val getCurrentSourceTypeUseCase: GetCurrentSourceTypeUseCase,
    private val readCardContentForCustomerServiceUseCase: ReadCardContentForCustomerServiceUseCase,
    private val getCalypsoIdUseCase: GetCalypsoIdUseCase,
    private val getStatusUseCase: GetStatusUseCase,
    @param:IdfmConnectModule.IdfmAppAuth private val getUserUseCase: AppAuthGetUserUseCase,
    private val dumpCardUseCase: DumpCardUseCase,
    private val deviceConfig: DeviceConfig,
) {

    companion object {
        /**
         * Timeout in milliseconds that wraps only getDump. The later collection of version fields
         * is not time-limited.
         */
        const val DUMP_BUILDING_TIMEOUT = 7_000L
        /**
         * Same string as the key getUserInfo writes the email under.
         */
        const val USER_EMAIL_KEY = "userEmail"

        // Placed between the card dump and the card content in the full serialized dump
        private val SEPARATOR = "\n\n" + "-".repeat(100) + "\n\n"
    }

    suspend fun buildSdkDump(
        refreshOnceOnNotFound: Boolean,
        sdkErrorCode: String? = null,
    ): TicketsCustomerServiceDumpResult =
        withContext(coroutineContextProvider.default) {
            try {
                // If the lookup fails or yields null, the code falls back to HCE, so every later
                // step always gets a source type.
                val sourceType = getCurrentSourceTypeUseCase.invoke(refreshOnceOnNotFound)
                    .getOrNull() ?: SourceTypeDomain.HCE
                val sourceTypeData = sourceType.toSourceType()

                Timber.d("[CustomerService] Starting `%s` support serialized dump building...", sourceTypeData)
                // Only a TimeoutCancellationException from this block is caught below. Any other
                // exception from the use cases propagates to the caller.
                val sdkDump =
                    withTimeout(DUMP_BUILDING_TIMEOUT) { getDump(sourceTypeData) }
                val versionFields = getVersionFields(sourceType, sdkErrorCode)

                return@withContext TicketsCustomerServiceDumpResult.Success(
                    dumpFileContent = sdkDump,
                    dumpFields = versionFields,
                )
            } catch (e: TimeoutCancellationException) {
                // Queried again with refresh forced on, only so the log line can name the support.
                // It may be null here.
                val sourceType = getCurrentSourceTypeUseCase.invoke(true)
                    .getOrNull()
                Timber.e(e, "[CustomerService] Timeout atteint durant la construction des données de 'dump' pour le support `%s`", sourceType)
                // The result carries the timeout exception. No partial dump or fields are
                // returned.
                return@withContext TicketsCustomerServiceDumpResult.Error(e)
            }
        }

    /**
     * Returns the application fields followed by the user fields
     */
    internal suspend fun getAppAndUserFields(): Map<String, String> {
        // buildMap keeps insertion order, so app keys come before user keys. The two key sets are
        // disjoint, so neither overwrites the other.
        return buildMap {

            val application = getAppInfo()
            putAll(application)

            val user = getUserInfo()
            putAll(user)
        }
    }

    private suspend fun getVersionFields(currentSourceType: SourceTypeDomain, sdkErrorCode: String?): Map<String, String> {

        Timber.d("[CustomerService] Starting `%s` support dump fields building...", currentSourceType)
        // On failure the id becomes null, which is later written as an empty "csn" value.
        val calypsoId = getCalypsoIdUseCase.invoke(currentSourceType)
            .onFailure { Timber.tag("[CustomerService]").d(it, "Impossible to get CalypsoId from SDK") }
            .getOrNull()

        // HCE status is queried whatever the current source type is. A failure or a missing cause
        // becomes an empty string.
        val hceCardStatus = getStatusUseCase.invoke(SourceTypeDomain.HCE)
            .onFailure { Timber.tag("[CustomerService]").d(it, "No cause for HCE") }
            .getOrNull()?.dataSourceCause ?: ""

        return getTicketsPartnersInfoUseCase()
            .onFailure {
                Timber.d("[CustomerService] Impossible de récupérer les données de versions depuis le SDK: %s", it)
                // This is a non-local return from getVersionFields. When partner info fails, the
                // whole map is empty, and the already fetched CalypsoId and HCE status are
                // dropped.
                return emptyMap()
            }
            .getOrThrow().let { partnersInfo ->
                buildMap {
                    put("supportType", TicketsCsDumpBuilderKt.sourceTypeLabel(currentSourceType))
                    put("csn", calypsoId?.toString() ?: "")
                    put("uiccId", partnersInfo.uiccId)
                    put("eseId", partnersInfo.eseId)
                    put("sdkVersion", partnersInfo.sdkVersion)
                    put("nfcLibVersion", partnersInfo.nfcLibVersion)
                    put("melrodexAgentVersion", partnersInfo.melrodexAgentVersion)
                    put("androidId", partnersInfo.androidId)
                    put("deviceId", partnersInfo.deviceId)
                    put("melrodexServiceId", partnersInfo.melrodexServiceId)
                    put("sdkErrorCode", sdkErrorCode ?: "")
                    put("initVersion", partnersInfo.aomDataFileVersionId)
                    // Always written as an empty string.
                    put("offerVersion", "")
                    put("hceId", partnersInfo.hceId)
                    put("hceLibVersion", partnersInfo.hceLibVersion)
                    put("hceSdkVersion", partnersInfo.hceSdkVersion)
                    put("hceWalletVersion", partnersInfo.hceWalletVersion)
                    put("hceCardStatus", hceCardStatus)
                }
            }
    }

    internal suspend fun getDump(currentSourceType: SourceType): String? {
        Timber.d("[CustomerService] Starting `%s` support dump file building...", currentSourceType)
        // Failures of either read are swallowed as null, so one missing part does not prevent the
        // other from being used.
        val dump = dumpCardUseCase(currentSourceType.toDomain()).getOrNull()
        Timber.d("[CustomerService] Serialized `%s` dump:\n%s", currentSourceType, dump)
        val content = readCardContentForCustomerServiceUseCase(true).getOrNull()
        Timber.d("[CustomerService] Serialized `%s` content:\n%s", currentSourceType, content)

        // Example: dump null and content "X" gives "" + SEPARATOR + "X". Both null or blank gives
        // null, which buildSdkDump still wraps in Success.
        val hasContent = (!dump.isNullOrBlank()) || (!content.isNullOrBlank())
        if (hasContent) {
            return ((dump ?: "") + SEPARATOR + (content ?: "")).also {
                Timber.d("[CustomerService] Full serialized dump:\n%s", it)
            }
        } else return null
    }

    private fun getAppInfo(): Map<String, String> = buildMap {
        put("appVersion", appConfig.versionName)
        // versionCode is numeric and is stringified to fit the String map.
        put("build", appConfig.versionCode.toString())
        put("guid", appGuidProvider.guid)
        put("deviceName", appConfig.deviceModel)
        put("androidVersion", appConfig.androidApiUserVisibleVersion)
        put("deviceBuild", appConfig.deviceOsBuildNumber)
        put("osName", deviceConfig.osName)
        put("osVersion", deviceConfig.osVersion)
    }

    private suspend fun getUserInfo(): Map<String, String> {
        val appAuthUser = getUserUseCase()
        // A Left result yields no user keys at all, rather than keys with empty values.
        return when (appAuthUser) {
            is Either.Left -> {
                emptyMap<String, String>()
            }
            is Either.Right -> {
                val useDomain = appAuthUser.value
                buildMap<String, String> {
                    put("userEmail", useDomain.email ?: "")
                    put("navigoUserLastName", useDomain.lastName ?: "")
                    put("navigoUserFirstName", useDomain.firstName ?: "")
                    // Example: firstName "Ana" and lastName null gives "Ana ". Both null gives a
                    // single space.
                    put("name", (useDomain.firstName ?: "") + " " + (useDomain.lastName ?: ""))
                }
            }
        }
    }
}
