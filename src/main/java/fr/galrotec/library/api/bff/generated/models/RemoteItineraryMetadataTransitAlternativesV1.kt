/*
 * Pairs a label with itinerary indexes; neither field has a default, so decoding requires both.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryMetadataTransitAlternativesV1(
  public val label: String,
  public val itinerariesIndexes: List<Int>,
)
