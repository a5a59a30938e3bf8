package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Situation detail with its messages attached.
 */
@Serializable
data class RemoteDetailedSituationV4(
    val situation: RemoteSituationV3,
    val messages: List<RemoteDetailedSituationMessageV1>
)
