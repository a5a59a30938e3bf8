/*
 * Outcome of fetching a micromobility order by reference: either a success carrying the order, or
 * a payload-free network error, empty or generic error case.
 */
package fr.galrotec.library.maas.data.micromobility.orders.model

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder

sealed class MicromobilityGetOrderByReferenceResult {
    data class Success(
        val micromobilityOrder: MicromobilityOrder,
    ) : MicromobilityGetOrderByReferenceResult()

    object NetworkError : MicromobilityGetOrderByReferenceResult()

    object Empty : MicromobilityGetOrderByReferenceResult()

    object Error : MicromobilityGetOrderByReferenceResult()
}
