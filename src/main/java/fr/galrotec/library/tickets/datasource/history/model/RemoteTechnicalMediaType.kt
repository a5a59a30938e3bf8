/*
 * Serializable enum naming the technical media types used by history models.
 */
package fr.galrotec.library.tickets.datasource.history.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTechnicalMediaType {
    SECIEL,
    ESE,
    EXT,
    EXTERNAL_CARD,
    HCE,
    SIM,
    WATCH,
}
