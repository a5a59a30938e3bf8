/*
 * Serializable line record with outline styling and tracking situation text.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineSituationV5(
    val line: RemoteLineV14,
    val outlineColor: String,
    val outlineWidth: Double,
    val trackingSituation: String,
    val criticity: RemoteSituationCriticityV1? = null,
    val pictoType: RemoteSituationPictoTypeV1? = null
)
