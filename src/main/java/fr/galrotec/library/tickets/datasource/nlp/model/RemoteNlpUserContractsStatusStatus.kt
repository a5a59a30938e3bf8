package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * the status of the contract
 */
@Serializable
enum class RemoteNlpUserContractsStatusStatus {
    /**
     * Names are the wire values; a status not listed here fails decoding.
     */
    INITIALIZED,
    VALIDATED,
    ACTIVE,
    SUSPENDED,
    CANCELLED
}
