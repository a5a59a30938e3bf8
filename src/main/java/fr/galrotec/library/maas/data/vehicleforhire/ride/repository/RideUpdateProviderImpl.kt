/*
 * Polls the order API for a single reference: each heartbeat tick triggers one getVtcOrderV5 call,
 * and its ApiResult is emitted downstream. The flow is cold, so every collector runs its own
 * polling loop until it stops collecting.
 */
package fr.galrotec.library.maas.data.vehicleforhire.ride.repository

import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi
import fr.galrotec.library.api.bff.generated.models.RemoteVtcOrderV6
import fr.galrotec.library.core.api.call.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * 5000 ms, i.e. five seconds between ticks.
 */
private const val pollIntervalMillis = 5000L

class RideUpdateProviderImpl @Inject constructor(
    private val orderApi: OrdersGetVtcOrderApi
) : RideUpdateProvider {

    // Emits a tick right away, then once per poll interval, forever
    private val heartbeat = flow {
        while (true) {
            emit(true)
            delay(pollIntervalMillis)
        }
    }

    /**
     * Because emit suspends until the mapped call and the collector finish, each five-second delay
     * starts only after a response is handled.
     */
    override fun getVfhOrder(orderReference: String) = heartbeat.map {
        orderApi.getVtcOrderV5(orderReference)
    }

    override fun setVfhOrder(remoteVtcOrder: RemoteVtcOrderV6) {
    }
}
