package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Situation detail with its messages attached.
 */
@Serializable
data class RemoteDetailedSituationV3(
    val situation: RemoteSituationV2,
    val messages: List<RemoteDetailedSituationMessageV1>
)
