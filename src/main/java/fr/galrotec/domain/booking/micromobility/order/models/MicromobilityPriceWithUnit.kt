/*
 * Pairs an unlock fee with a per-period price and its unit, all nullable.
 */
package fr.galrotec.domain.booking.micromobility.order.models

data class MicromobilityPriceWithUnit(
    val unlockPrice: String?,
    val periodPrice: String?,
    val periodUnit: MicromobilityPricePeriodUnit?
)
