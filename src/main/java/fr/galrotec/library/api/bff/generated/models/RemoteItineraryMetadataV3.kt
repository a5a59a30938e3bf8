/*
 * Serializable itinerary metadata whose groups, qualification indexes, uuid and tracking id must
 * be present; the five other fields are optional and default to null when missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryMetadataV3(
  public val groups: List<RemoteItineraryMetadataGroupV1>,
  public val qualificationIndexes: RemoteItineraryQualificationIndexesV1,
  public val uuid: String,
  public val trackingId: String,
  public val editorialConfiguration: RemoteItineraryEditorialConfigurationV1? = null,
  public val mediaId: String? = null,
  public val transactionId: String? = null,
  public val transitAlternatives: RemoteItineraryMetadataTransitAlternativesV1? = null,
  public val userId: String? = null,
)
