package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * @param groups list of metadata groups
 * @param qualificationIndexes List of qualification indexes
 * @param uuid itinerary id
 * @param trackingId Identifier for tracking requests
 * @param editorialConfiguration Editorial configuration
 * @param mediaId Media identifier
 * @param transactionId Transaction identifier
 * @param transitAlternatives Transit alternatives
 * @param userId User identifier
 */
@Serializable
data class RemoteItineraryStreamMetadataV1(
  val groups: List<RemoteItineraryStreamMetadataGroupV1>,
  val qualificationIndexes: RemoteItineraryStreamQualificationIndexesV1,
  val uuid: String,
  val trackingId: String,
  val editorialConfiguration: RemoteItineraryStreamEditorialConfigurationV1? = null,
  val mediaId: String? = null,
  val transactionId: String? = null,
  val transitAlternatives: RemoteItineraryStreamMetadataTransitAlternativesV1? = null,
  val userId: String? = null,
)
