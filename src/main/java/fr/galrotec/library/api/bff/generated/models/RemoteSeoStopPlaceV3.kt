/*
 * Describes a stop place as a serializable record with its line ids and business modes; city,
 * postal code and stop area id default to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Deprecated("Deprecated in OpenAPI")
@Serializable
public data class RemoteSeoStopPlaceV3(
  val id: String,
  val displayName: String,
  val lineIds: List<String>,
  val businessModes: List<RemoteBusinessModeV1>,
  val city: String? = null,
  val postalCode: String? = null,
  val stopAreaId: String? = null,
)
