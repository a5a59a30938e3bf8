/*
 * Outcomes of ending a micromobility order: two success shapes, one with the full order and one
 * with only its id, plus four payload-free failure objects.
 */
package fr.galrotec.domain.booking.micromobility.order.models

sealed class MicromobilityEndOrderResult {
    data class Success(val micromobilityOrder: MicromobilityOrder) : MicromobilityEndOrderResult()
    data class SuccessV2(val orderId: String) : MicromobilityEndOrderResult()
    object BadZoneError : MicromobilityEndOrderResult()
    object ParkingFullError : MicromobilityEndOrderResult()
    object Error : MicromobilityEndOrderResult()
    object NetworkError : MicromobilityEndOrderResult()
}
