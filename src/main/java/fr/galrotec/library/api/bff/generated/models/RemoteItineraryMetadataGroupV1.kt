/*
 * Carries a labelled, named group of itinerary indexes through kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
public data class RemoteItineraryMetadataGroupV1(
  public val itinerariesIndexes: List<Int>? = null,
  public val label: String? = null,
  public val name: RemoteItineraryMetadataGroupNameV1? = null,
  public val trackingId: String? = null,
)
