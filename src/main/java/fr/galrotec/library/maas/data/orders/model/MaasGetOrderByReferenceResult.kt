/*
 * Result of looking up an order by its reference; its only case carries a micromobility order.
 */
package fr.galrotec.library.maas.data.orders.model

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder

sealed class MaasGetOrderByReferenceResult {
    data class SuccessMicromobility(val order: MicromobilityOrder) : MaasGetOrderByReferenceResult()
}
