/*
 * Same serializable shape as RemotePoiAddressV1: a required city, with postal code, street and
 * number left null when missing.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePoiAddressV2(
  val city: String,
  val postalCode: String? = null,
  val streetAddress: String? = null,
  val streetNumber: String? = null
)
