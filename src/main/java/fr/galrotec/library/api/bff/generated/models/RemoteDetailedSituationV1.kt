/*
 * Holds one situation's criticity, its active and planned flags and its text messages,
 * serializable through kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteDetailedSituationV1(
    val criticity: RemoteSituationCriticityV1,
    val isActive: Boolean,
    val isPlanned: Boolean,
    val messages: List<String>
)
