/*
 * Enumerates the calling channels a subscription step control request can report.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpSubscriptionStepControlCallingChannel {
    WEB, MOBILE, BACKOFFICE
}
