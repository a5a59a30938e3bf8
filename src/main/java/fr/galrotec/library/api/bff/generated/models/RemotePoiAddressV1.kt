/*
 * Serializable address record: city is required, while postal code, street and number may be
 * absent from input and then default to null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiAddressV1(
  val city: String,
  val postalCode: String? = null,
  val streetAddress: String? = null,
  val streetNumber: String? = null
)
