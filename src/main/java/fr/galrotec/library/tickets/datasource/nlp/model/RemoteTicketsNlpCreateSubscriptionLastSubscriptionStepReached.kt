/*
 * Enum serializable with kotlinx.serialization with two step values; renaming a constant changes
 * its serialized name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpCreateSubscriptionLastSubscriptionStepReached {
    ELIGIBILITY_TEST,
    HOLDER_INFO
}
