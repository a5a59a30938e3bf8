/*
 * Serializable public-transport traffic event; disruption level, impact, long message and reason
 * have no defaults, so decoding requires each.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamPublicTransportationTrafficEventV1(
    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    val impact: RemoteItineraryStreamTrafficEventImpactV1,
    val longMessage: kotlin.String,
    val reason: RemoteItineraryStreamTrafficEventReasonV1
)
