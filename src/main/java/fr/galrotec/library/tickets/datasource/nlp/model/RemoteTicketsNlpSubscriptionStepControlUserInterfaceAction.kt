/*
 * Enumerates the interface actions, next or previous, that a step control request may carry.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpSubscriptionStepControlUserInterfaceAction {
    NEXT, PREVIOUS
}
