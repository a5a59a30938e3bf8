/*
 * Registers or unregisters this device with the backend, running each network call on the
 * provider's IO context. Registration sends the stored push token, the provider's guid as
 * installation id and the batch wrapper's user installation id. Without a push token no call is
 * made and an error result is returned instead. Unregistration sends only the guid. Both calls map
 * an API Failure to an Error carrying its exception, and a Response to Success.
 */
package fr.galrotec.library.account.data.repositories

import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository
import fr.galrotec.library.api.bff.auth.model.RemoteDeviceResult
import fr.galrotec.library.api.bff.generated.apis.DeviceRegisterDeviceApi
import fr.galrotec.library.api.bff.generated.apis.DeviceUnregisterDeviceApi
import fr.galrotec.library.api.bff.generated.models.RemoteDeviceRegisterRequestV1
import fr.galrotec.library.api.bff.generated.models.RemoteDeviceUnregisterRequestV1
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.PushToken
import fr.galrotec.library.core.prefs.StringPreference
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class ConnectDeviceRepositoryImpl @Inject internal constructor(
    private val contextProvider: CoroutineContextProvider,
    private val registerDeviceApi: DeviceRegisterDeviceApi,
    private val unregisterDeviceApi: DeviceUnregisterDeviceApi,
    private val batchUserWrapper: BatchUserWrapper,
    private val guidProvider: GuidProvider,
    @PushToken private val pushTokenPref: StringPreference,
) : ConnectDeviceRepository {

    @Suppress("VariableMinLength")
    private fun buildRegisterRequest(): RemoteDeviceRegisterRequestV1? {
        val batchUserId: String? = batchUserWrapper.getUserInstallationId()
        val guid: String = guidProvider.guid
        val pushToken: String? = pushTokenPref.get()
        return if (pushToken != null) {
            RemoteDeviceRegisterRequestV1(
                pushToken = pushToken,
                installationId = guid,
                batchId = batchUserId,
            )
        } else {
            // Logs all three ids at debug level under LOG_TAG, so the log shows which value was
            // absent when registration is skipped.
            Timber.tag(LOG_TAG).d(
                "Missing required id to build request: batchUserId=`%s` ; guid=`%s` ; pushToken=`%s`",
                batchUserId,
                guid,
                pushToken,
            )
            null
        }
    }

    private fun buildUnregisterRequest(): RemoteDeviceUnregisterRequestV1 {
        val guid: String = guidProvider.guid
        return RemoteDeviceUnregisterRequestV1(installationId = guid)
    }

    override suspend fun register(): RemoteDeviceResult {
        return withContext(contextProvider.io) {
            // A null request falls through to the elvis branch, which returns an Error wrapping an
            // IllegalArgumentException without touching the register API.
            buildRegisterRequest()?.let { request ->
                when (val result = registerDeviceApi.registerDeviceV3(request)) {
                    is ApiResult.Failure -> RemoteDeviceResult.Error(exception = result.exception)
                    is ApiResult.Response -> RemoteDeviceResult.Success
                }
            } ?: RemoteDeviceResult.Error(
                exception = IllegalArgumentException(
                    "Failed to create register device request",
                ),
            )
        }
    }

    override suspend fun unregister(): RemoteDeviceResult {
        return withContext(contextProvider.io) {
            // The guid is a non-null String, so unregistration always builds a request and always
            // reaches the API, unlike register.
            val request: RemoteDeviceUnregisterRequestV1 = buildUnregisterRequest()
            when (val result = unregisterDeviceApi.unregisterDeviceV3(request)) {
                is ApiResult.Failure -> RemoteDeviceResult.Error(exception = result.exception)
                is ApiResult.Response -> RemoteDeviceResult.Success
            }
        }
    }

    companion object {
        /**
         * Tag used for this class's debug logging.
         */
        const val LOG_TAG: String = "[Device]"
    }
}
