/*
 * Carries a situation's criticity with its planned and active flags; no field has a default, so
 * all three must appear in the JSON.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
data class RemoteSituationV1(
    val criticity: RemoteSituationCriticityV1,
    @SerialName(value = "isPlanned") val isPlanned: Boolean,
    @SerialName(value = "isActive") val isActive: Boolean
)
