/*
 * Reads and writes the consents of an already connected user through a query endpoint and an
 * update endpoint. getConsent builds a device request, calls the query endpoint and converts the
 * body. It passes the mobile consents to updateBatch, then maps each outcome onto a
 * UserConsentsResult. updateSmartAlertConsent reads the current consents, swaps in a new smart
 * alert entry and sends the whole set back through updateRemoteConsents. updateRemoteConsents
 * schedules an account sync whenever the server answers.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.generated.apis.ConsentsQueryConsentsApi
import fr.galrotec.library.api.bff.generated.apis.ConsentsUpdateConsentsApi
import fr.galrotec.library.api.bff.generated.models.RemoteConsentsV1
import fr.galrotec.library.api.bff.generated.models.RemoteDeviceGenericRequestV1
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.consent.data.model.UserConsents
import fr.galrotec.library.consent.data.model.UserConsentsResult
import fr.galrotec.library.consent.data.model.isAlertEnabled
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.account.AccountDataEnvConfig
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.PushToken
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.sync.SyncAccountJob
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class ConnectedUserConsentRepository @Inject constructor(
    private val queryConsentsApi: ConsentsQueryConsentsApi,
    private val updateConsentsApi: ConsentsUpdateConsentsApi,
    private val batchUserWrapper: BatchUserWrapper,
    private val remoteConsentResponseToConsentModelConverter: RemoteConsentResponseToConsentModelConverter,
    private val userConsentsToRemoteUpdateRequestConverter: UserConsentsToRemoteUpdateRequestConverter,
    private val guidProvider: GuidProvider,
    @PushToken private val pushTokenPref: StringPreference,
    private val envConfig: AccountDataEnvConfig,
    private val syncAccountJob: SyncAccountJob,
    coroutineContextProvider: CoroutineContextProvider
) : ConsentRepository(coroutineContextProvider, batchUserWrapper) {

    /**
     * Has no body, so calling it before getConsent changes nothing for this repository.
     */
    override suspend fun initConsent() {
    }

    override suspend fun getConsent(): UserConsentsResult {
        Timber.d("$LOG_CONSENT_PREFIX Getting consent for already connected user")
        Timber.tag(LOG_CONSENT_PREFIX).d("Calling getConsents...")
        // A null result means buildDeviceRequest found no push token and no call was made; it
        // falls into the else branch and becomes Error, not NetworkError.
        return when (val response = fetchRemoteGetConsentsResponse()) {
            is ApiResult.Response -> {
                Timber.tag(LOG_CONSENT_PREFIX).d("Response: $response")
                // A successful code with an empty body still yields Error, so in this method
                // Success is only built from converted consents.
                return if (response.response.isSuccessful) {
                    response.response.body()?.let { body ->
                        val userConsents = remoteConsentResponseToConsentModelConverter.convert(body)

                        // Every successful read hands the mobile consents to updateBatch from
                        // ConsentRepository before the result is returned.
                        updateBatch(userConsents.mobileConsents)

                        UserConsentsResult.Success(userConsents)
                    } ?: UserConsentsResult.Error
                } else {
                    Timber.d("$LOG_CONSENT_PREFIX Network call error with code ${response.response.code()}")
                    Timber.tag(LOG_CONSENT_PREFIX).d("Response of the response: ${response.response}")
                    UserConsentsResult.Error
                }
            }
            is ApiResult.Failure -> {
                Timber.tag(LOG_CONSENT_PREFIX).d("Failure: $response")
                // Only an IOException counts as a connectivity problem; any other exception maps
                // to the generic Error.
                if (response.exception is IOException) {
                    Timber.d("$LOG_CONSENT_PREFIX Network call error")
                    UserConsentsResult.NetworkError
                } else {
                    UserConsentsResult.Error
                }
            }
            else -> {
                Timber.d("$LOG_CONSENT_PREFIX Cannot build consent retrieval request")
                UserConsentsResult.Error
            }
        }
    }

    /**
     * Returns true only when the server answered with a successful code.
     */
    override suspend fun updateConsents(newConsents: UserConsents) = updateRemoteConsents(newConsents)

    /**
     * Falls back to true when consents cannot be read, so a failed or offline fetch reports alerts
     * as enabled.
     */
    suspend fun isAlertConsentEnable() = when (val result = getConsent()) {
        UserConsentsResult.Error,
        UserConsentsResult.NetworkError -> true
        is UserConsentsResult.Success -> result.userConsents.isAlertEnabled
    }

    /**
     * Read-modify-write: it returns early if the current consents cannot be read, so an update is
     * never sent without the user's other mobile consents.
     */
    suspend fun updateSmartAlertConsent(newValue: Boolean): Result<Unit> {
        val userConsents = getConsent().unwrap().getOrElse {
            return Result.failure(IllegalStateException("Cannot update user consents"))
        }

        // The smart alert entry is rebuilt from scratch, with empty strings and false for its
        // other fields, rather than copied from the fetched entry.
        val newConsent = UserConsent(
            MOBILE_CONSENT_SMART_ALERT_ID,
            newValue,
            "",
            "",
            false
        )

        // Removes every entry with the smart alert id, so the list ends with exactly one such
        // consent; for example [a, smart_alerts, b] becomes [a, b, smart_alerts].
        val allConsentsExceptAlert =
            userConsents.mobileConsents.filter { consent -> consent.id != newConsent.id }

        val previousConsents = buildList<UserConsent> {
            addAll(allConsentsExceptAlert)
            add(newConsent)
        }

        // Keeps every other field of the fetched UserConsents and replaces only the mobile list.
        val newConsents = userConsents.copy(mobileConsents = previousConsents)

        return when (updateConsents(newConsents)) {
            true -> Result.success(Unit)
            false -> Result.failure(IllegalStateException("Cannot update user consents"))
        }
    }

    /**
     * Turns anything but Success, including NetworkError, into a failed Result so callers can use
     * getOrElse.
     */
    private fun UserConsentsResult.unwrap() = when (this) {
        is UserConsentsResult.Success -> Result.success(userConsents)
        else -> Result.failure(IllegalStateException("Cannot get user consents"))
    }

    /**
     * Returns null without calling the API when no request could be built.
     */
    private suspend fun fetchRemoteGetConsentsResponse(): ApiResult<RemoteConsentsV1>? {
        return buildDeviceRequest()?.let {
            Timber.tag(LOG_CONSENT_PREFIX).d("Request: $it")
            return queryConsentsApi.queryConsentsV3(it)
        }
    }

    /**
     * Only the push token is checked for null; the installation id and guid are passed on as they
     * are, and the log below prints all three.
     */
    private fun buildDeviceRequest(): RemoteDeviceGenericRequestV1? {
        val userId = batchUserWrapper.getUserInstallationId()
        val guid = guidProvider.guid
        val pushToken = pushTokenPref.get()
        return if (pushToken != null) {
            RemoteDeviceGenericRequestV1(
                GENERIC_APPLICATION_ID_REMOTE_V1,
                guid,
                pushToken,
                envConfig.getAndroidApiVersionWithPrefix(),
                userId
            )
        } else {
            Timber.i(
                "$LOG_CONSENT_PREFIX Missing required id to build request: batchUserId=`$userId` ; guid=`$guid` ; pushToken=`$pushToken`"
            )
            null
        }
    }

    private suspend fun updateRemoteConsents(newConsents: UserConsents): Boolean {
        val remoteRequest = userConsentsToRemoteUpdateRequestConverter.convert(
            newConsents,
            GENERIC_APPLICATION_ID_REMOTE_V1
        )
        // The sync is scheduled for any server response, error codes included, but not when the
        // call itself fails; the Boolean only reports whether the code was successful.
        return when (val result = updateConsentsApi.updateConsentsV2(remoteRequest)) {
            is ApiResult.Response -> {
                // Once the server responded, schedule on-demand account sync
                syncAccountJob.scheduleOnDemandSync()

                // return success of the request
                result.response.isSuccessful
            }
            is ApiResult.Failure -> {
                false
            }
        }
    }

    /**
     * The application id is sent with both reads and updates; the smart alert id is matched
     * against UserConsent ids when that consent is replaced.
     */
    private companion object {
        private const val LOG_CONSENT_PREFIX = "[Consent data]"
        private const val GENERIC_APPLICATION_ID_REMOTE_V1 = "application_android_v3"
        private const val MOBILE_CONSENT_SMART_ALERT_ID = "smart_alerts"
    }
}
