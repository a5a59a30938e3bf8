/*
 * Holds one streamed itinerary response as a serializable value, with its metadata and lists of
 * itineraries, providers, lines and tags.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Code using this type gets only a compiler warning, not an error.
 */
@Deprecated(
  message = "Deprecated in OpenAPI",
  level = DeprecationLevel.WARNING,
)
/**
 * None of the five fields has a default, so decoding fails when any is missing.
 */
@Serializable
public data class RemoteItinerariesStreamV4(
  public val metadata: RemoteItineraryStreamMetadataV3,
  public val itineraries: List<RemoteItineraryStreamV4>,
  public val providers: List<RemoteProviderV2>,
  public val lines: List<RemoteItineraryStreamLineV1>,
  public val tags: List<RemoteItineraryStreamTagStructureV1>,
)
