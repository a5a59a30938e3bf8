/*
 * Serializable traffic event; all four fields lack defaults, so decoding fails unless each is
 * present.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePublicTransportationTrafficEventV1(
    val disruptionLevel: RemoteDisruptionLevelV1,
    val impact: RemoteTrafficEventImpactV1,
    val longMessage: String,
    val reason: RemoteTrafficEventReasonV1,
)
