package fr.galrotec.library.tickets.datasource.backup.model

import kotlinx.serialization.Serializable

/**
 * Réponse de restore distant.
 */
@Serializable
data class RemoteRestoreResponse(
    val operationId: String?,
    val pendingOperationTypes: List<String>?,
    val distributionContext: String?
)
