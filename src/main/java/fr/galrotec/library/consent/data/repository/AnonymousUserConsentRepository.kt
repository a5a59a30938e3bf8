/*
 * Loads consents for a user who is not signed in. It fetches default consents from the API, maps
 * the reply to a UserConsentsResult and strips alert consents. On success it then overrides the
 * enabled flags from Batch user tags and hands the mobile consents to updateBatch. Failures skip
 * these later steps and pass through as Error or NetworkError. Consent edits never reach the API;
 * they are stored through AnonymouslyModifiedConsentsRepository and passed to updateBatch.
 */
package fr.galrotec.library.consent.data.repository

import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.generated.apis.ConsentsGetDefaultConsentsApi
import fr.galrotec.library.api.bff.generated.models.RemoteConsentsV1
import fr.galrotec.library.consent.data.model.UserConsents
import fr.galrotec.library.consent.data.model.UserConsentsResult
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResult

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class AnonymousUserConsentRepository @Inject constructor(
    private val defaultConsentApi: ConsentsGetDefaultConsentsApi,
    private val batchUserWrapper: BatchUserWrapper,
    private val remoteConsentResponseToConsentModelConverter: RemoteConsentResponseToConsentModelConverter,
    coroutineContextProvider: CoroutineContextProvider,
    private val anonymouslyModifiedConsentsRepository: AnonymouslyModifiedConsentsRepository,
) : ConsentRepository(coroutineContextProvider, batchUserWrapper) {

    override suspend fun getConsent(): UserConsentsResult {
        Timber.d("[Consent data] Getting consent for anonymous user...")
        // Every ApiResult branch yields a UserConsentsResult, and only a Response with a
        // successful code and a body becomes Success.
        val userConsentResult = when (val result = fetchDefaultConsents()) {
            is ApiResult.Response -> {
                Timber.d("[Consent data] Result is a response")
                mapResponse(result)
            }
            is ApiResult.Failure -> {
                Timber.d(result.exception, "[Consent data] Result is a failure")
                mapFailure(result)
            }
        }
        // Alerts are removed before tags are applied, so both tag matching and updateBatch see
        // only non-alert consents.
        return userConsentResult.removeAlertConsents().mergeWithBatchTags(
        ).also {
            if (it is UserConsentsResult.Success) {
                updateBatch(it.userConsents.mobileConsents)
            }
        }
    }

    /**
     * Runs getConsent only for its side effects and discards the result, so a failed fetch leaves
     * updateBatch uncalled.
     */
    override suspend fun initConsent() {
        getConsent()
    }

    // We don't do any api call when the user is anonymous.
    override suspend fun updateConsents(consents: UserConsents): Boolean {
        anonymouslyModifiedConsentsRepository.set(consents)
        updateBatch(consents.mobileConsents)
        return true
    }

    private suspend fun UserConsentsResult.mergeWithBatchTags(): UserConsentsResult {
        return when (this) {
            is UserConsentsResult.Success -> {
                // The first collection holds enabled tags and the second holds disabled tags;
                // markConsentsByTags decides how each is used.
                val (consentTags, disabledConsentTags) = fetchBatchTags()
                markConsentsByTags(consentTags, disabledConsentTags)
            }
            UserConsentsResult.Error, UserConsentsResult.NetworkError -> this
        }
    }

    private suspend fun fetchDefaultConsents(): ApiResult<RemoteConsentsV1> {
        return defaultConsentApi.getDefaultConsentsV3()
    }

    private fun mapFailure(error: ApiResult.Failure): UserConsentsResult {
        // Only an IOException counts as a network problem; every other exception becomes the
        // generic Error.
        return if (error.exception is IOException) {
            Timber.d("[Consent data] Network call error")
            UserConsentsResult.NetworkError
        } else {
            UserConsentsResult.Error
        }
    }

    private fun mapResponse(result: ApiResult.Response<RemoteConsentsV1>): UserConsentsResult {
        // Any status outside 200..299 maps to Error without the body being read.
        return if (result.response.isSuccessful) {
            Timber.d("[Consent data] Response is successful")
            mapSuccessResponse(result)
        } else {
            Timber.d("[Consent data] Response is not successful: error code ${result.response.code()}")
            UserConsentsResult.Error
        }
    }

    private fun mapSuccessResponse(result: ApiResult.Response<RemoteConsentsV1>): UserConsentsResult {
        // A successful reply with no body, such as a 204, still yields Error.
        return result.response.body()?.let {
            val userConsents = remoteConsentResponseToConsentModelConverter.convert(it)
            UserConsentsResult.Success(userConsents)
        } ?: UserConsentsResult.Error
    }

    private suspend fun fetchBatchTags(): Pair<Collection<String>, Collection<String>> {
        return batchUserWrapper.getUserTags(BATCH_MOBILE_CONSENT_KEY) to
            batchUserWrapper.getUserTags(BATCH_MOBILE_CONSENT_DISABLED_KEY)
    }

    companion object {
        const val CONSENT_TAG = "[CONSENT]"
        const val BATCH_MOBILE_CONSENT_KEY = "mobile_consents"
        const val BATCH_MOBILE_CONSENT_DISABLED_KEY = "mobile_consents_disabled"
    }
}
