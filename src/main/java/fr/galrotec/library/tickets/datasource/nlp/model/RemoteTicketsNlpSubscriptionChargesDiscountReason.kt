/*
 * A serializable two-value enum whose constant names must exactly match the serialized strings.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpSubscriptionChargesDiscountReason {
    NON_ABATTU,
    ABATTU,
}
