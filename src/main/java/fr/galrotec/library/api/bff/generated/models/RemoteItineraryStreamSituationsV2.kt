/*
 * Same shape as the V1 holder, except its per-line situations use the V2 detailed situation type;
 * assets and criticity stay V1.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSituationsV2(
    val worstSituationAssets: RemoteSituationAssetsV1,
    val worstSituationCriticity: RemoteSituationCriticityV1,
    val linesSituations: List<RemoteDetailedSituationWithLineIdV2>,
)
