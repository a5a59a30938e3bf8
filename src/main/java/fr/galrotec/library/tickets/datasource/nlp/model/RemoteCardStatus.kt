/*
 * Serializable set of five card statuses, matched by constant name when kotlinx.serialization
 * decodes them.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteCardStatus {
    INITIALIZED,
    ACTIVE,
    BLOCKED,
    REVOKED,
    CANCELLED
}
