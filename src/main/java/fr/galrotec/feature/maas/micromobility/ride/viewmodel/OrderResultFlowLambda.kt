/*
 * Reads the first order-by-reference result from the view model's orders repository, and returns
 * null instead of propagating a failure.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel

import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

import timber.log.Timber

internal class OrderResultFlowLambda(private val model: MicromobilityLockRideViewModel) :
    suspend (CoroutineScope) -> MicromobilityGetOrderByReferenceResult? {
    override suspend fun invoke(scope: CoroutineScope): MicromobilityGetOrderByReferenceResult? {
        val orderResult = runCatching {
            // first() suspends until the flow emits and throws NoSuchElementException if the flow
            // completes empty, which runCatching captures.
            model.micromobilityOrdersRepository.orderResultFlow.first()
        }
        orderResult.onFailure {
            Timber.d("Order result flow is empty")
        }
        // Null signals that no result was read, and the failure is only logged at debug level.
        return orderResult.getOrNull()
    }
}
