/*
 * Two media kinds, serialized by constant name as SMARTPHONE or CARD.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTargetMediaType {
    SMARTPHONE,
    CARD
}
