/*
 * Serializable holder pairing worst situation assets and criticity with V1 per-line detailed
 * situations; every property lacks a default, so decoding requires all three.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSituationsV1(
    val worstSituationAssets: RemoteSituationAssetsV1,
    val worstSituationCriticity: RemoteSituationCriticityV1,
    val linesSituations: List<RemoteDetailedSituationWithLineIdV1>,
)
