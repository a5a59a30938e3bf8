/*
 * Serializable line record with stop point names; impactLevel defaults to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamAffectedScopeLineV1(
    val id: String,
    val name: String,
    val stopPointsNames: List<String>,
    val impactLevel: String? = null
)
