/*
 * Serializable itinerary stream polyline with a required string value and a color that defaults to
 * null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteItineraryStreamPolylineV1(
  public val value: String,
  public val color: String? = null,
)
