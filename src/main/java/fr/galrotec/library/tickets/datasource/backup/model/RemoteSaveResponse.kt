package fr.galrotec.library.tickets.datasource.backup.model

import kotlinx.serialization.Serializable

/**
 * Réponse de sauvegarde distante.
 */
@Serializable
data class RemoteSaveResponse(
    val operationId: String,
    val pendingOperationTypes: List<String>,
    val distributionContext: String,
)
