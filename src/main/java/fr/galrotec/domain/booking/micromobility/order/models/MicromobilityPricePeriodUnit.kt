/*
 * Lists billing period units; per minute is the only one defined.
 */
package fr.galrotec.domain.booking.micromobility.order.models

sealed class MicromobilityPricePeriodUnit {
    object ByMinute : MicromobilityPricePeriodUnit()
}
