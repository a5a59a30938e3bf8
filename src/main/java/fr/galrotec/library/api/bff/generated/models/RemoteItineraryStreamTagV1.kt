/*
 * Serializable value pairing a string id with an integer itinerary index.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamTagV1(
    public val id: String,
    public val itineraryIndex: Int,
)
