/*
 * Models the outcome of loading an order summary: only Success carries an order, while the four
 * failure cases are data-free singletons handled with a when.
 */
package fr.galrotec.domain.booking.micromobility.order.models

sealed class MicromobilityOrderSummaryResult {
    data class Success(val order: MicromobilityOrder) : MicromobilityOrderSummaryResult()
    object NotFound : MicromobilityOrderSummaryResult()
    object AnotherOrderInProgressError: MicromobilityOrderSummaryResult()
    object NetworkError : MicromobilityOrderSummaryResult()
    object Error : MicromobilityOrderSummaryResult()
}
