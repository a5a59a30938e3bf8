/*
 * Serves a micromobility order from the remote API, either as a single fetch or as a stream
 * re-fetched on a fixed tick. The stream turns each keep-alive tick into a fresh API call and runs
 * until its collector cancels it. setApiResult discards its argument.
 */
package fr.galrotec.library.maas.data.micromobility.orders.repository

import fr.galrotec.library.api.bff.generated.apis.OrdersGetMicromobilityOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV8
import fr.galrotec.library.core.api.call.ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

internal class RemoteMicromobilityOrderProviderImpl(
    private val api: OrdersGetMicromobilityOrderApi,
) : MicromobilityOrderProvider {

    // Ticks right away, then once a minute, to drive the order polling.
    private val keepAliveFlow = flow {
        while (true) {
            emit(true)
            delay(60.seconds)
        }
    }

    /**
     * Each collector starts its own tick loop. Each emit waits for this request and its collector,
     * so results come at least a minute apart.
     */
    override fun getMicromobilityOrderFlow(orderReference: String): Flow<ApiResult<RemoteMicromobilityOrderV8>> =
        keepAliveFlow
            .map {
                api.getMicromobilityOrderV8(orderReference)
            }

    override suspend fun getLastMicromobilityOrder(orderReference: String): ApiResult<RemoteMicromobilityOrderV8> =
        api.getMicromobilityOrderV8(orderReference)

    override fun setApiResult(apiResult: ApiResult<RemoteMicromobilityOrderV8>) = Unit
}
