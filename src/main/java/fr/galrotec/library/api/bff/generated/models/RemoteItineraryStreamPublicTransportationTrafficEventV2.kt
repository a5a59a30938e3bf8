/*
 * Holds one public-transport traffic event, with its disruption level, impact, reason and long
 * message, serializable through kotlinx.serialization; all four fields are required.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamPublicTransportationTrafficEventV2(
    val disruptionLevel: RemoteItineraryStreamDisruptionLevelV1,
    val impact: RemoteItineraryStreamTrafficEventImpactV2,
    val longMessage: kotlin.String,
    val reason: RemoteItineraryStreamTrafficEventReasonV1
)
