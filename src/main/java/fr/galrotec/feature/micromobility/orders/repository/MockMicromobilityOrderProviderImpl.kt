/*
 * Serves order results from one in-memory state flow: setApiResult replaces the held result, and
 * both readers filter out the initial null, so they wait until a result has been set. The
 * orderReference argument is ignored, so every reference gets the same result.
 */
package fr.galrotec.feature.micromobility.orders.repository

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV8
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

class MockMicromobilityOrderProviderImpl : MicromobilityOrderProvider {
    private val apiResultFlow = MutableStateFlow<ApiResult<RemoteMicromobilityOrderV8>?>(null)

    /**
     * Suspends until a result is set, then returns the latest one without waiting for later
     * updates.
     */
    override suspend fun getLastMicromobilityOrder(orderReference: String): ApiResult<RemoteMicromobilityOrderV8> =
        apiResultFlow.mapNotNull { it }.first()

    override fun getMicromobilityOrderFlow(orderReference: String): Flow<ApiResult<RemoteMicromobilityOrderV8>> =
        apiResultFlow.mapNotNull { it }

    override fun setApiResult(apiResult: ApiResult<RemoteMicromobilityOrderV8>) {
        apiResultFlow.value = apiResult
    }
}
