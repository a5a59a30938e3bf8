/*
 * Serializable value pairing a station id with a RemoteLabelsV1 name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamFilterStationV1(
    val id: String,
    val name: RemoteLabelsV1,
)
