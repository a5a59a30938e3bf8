/*
 * Carries one detailed situation as serializable immutable data: its criticity, list of messages,
 * assets, active period and last update instant.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class RemoteDetailedSituationV7 (
    val criticity: RemoteSituationCriticityV1,
    val messages: List<RemoteDetailedSituationMessageV1>,
    val assets: RemoteSituationAssetsV1,
    val activePeriod: RemoteSituationActivePeriodV1,
    val lastUpdateDate: Instant,
)
