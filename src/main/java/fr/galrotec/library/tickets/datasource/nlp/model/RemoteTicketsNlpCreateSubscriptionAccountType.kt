/*
 * Enum serializable with kotlinx.serialization, whose two account types are encoded by constant
 * name by default.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpCreateSubscriptionAccountType {
    HOLDER,
    PAYER
}
