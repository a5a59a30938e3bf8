/*
 * Pricing modes a journey can use, serialized by constant name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTicketsNlpSubscriptionChargesMode {
    METRO, FER, RESEAU_DE_SURFACE_ORDINAIRE
}
