/*
 * Immutable record of a detailed situation, including a flag for coming work.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization matches fields by property name.
 */
@Serializable
data class RemoteDetailedSituationV5(
    val criticity: RemoteSituationCriticityV1,
    val messages: List<RemoteDetailedSituationMessageV1>,
    val assets: RemoteSituationAssetsV1,
    val isComingWork: Boolean,
)
