/*
 * Immutable detailed situation record that carries an active period.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all four.
 */
@Serializable
data class RemoteDetailedSituationV6(
    val criticity: RemoteSituationCriticityV1,
    val messages: List<RemoteDetailedSituationMessageV1>,
    val assets: RemoteSituationAssetsV1,
    val activePeriod: RemoteSituationActivePeriodV1,
)
