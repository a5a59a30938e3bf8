/*
 * Holds one itinerary stream's metadata as a kotlinx-serializable value: sections, uuid and
 * tracking id are required, and the other properties default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if sections, uuid or trackingId is absent, while any omitted optional property
 * decodes as null.
 */
@Serializable
data class RemoteItineraryStreamMetadataV5 (
  val sections: List<RemoteItineraryStreamMetadataSectionV4>,
  val uuid: String,
  val trackingId: String,
  val editorialConfiguration: RemoteEditorialConfigurationV2? = null,
  val feedbackUrl: String? = null,
  val nativeAdvertisementIndex: Int? = null,
  val tags: List<RemoteItineraryStreamTagV2>? = null
)
