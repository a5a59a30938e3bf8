/*
 * Holds itinerary metadata as an immutable value; decoding needs the four properties that lack
 * defaults and sets the five defaulted ones to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The plugin builds a serializer from this class, so each nested metadata type used here must also
 * be serializable for the class to compile.
 */
@Serializable
public data class RemoteItineraryMetadataV4(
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
