package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * the status the contract is to be updated to
 */
@Serializable
enum class RemoteNlpUserContractsTargetStatus {
    /**
     * A subset of RemoteNlpUserContractsStatusStatus; INITIALIZED and VALIDATED are never targets.
     */
    ACTIVE,
    SUSPENDED,
    CANCELLED
}
