/*
 * Serializable driver record with required names, phone and nested vehicle; photo falls back to
 * null when the input omits it.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteVtcDriverV1(
  public val firstName: String,
  public val lastName: String,
  public val phoneNumber: String,
  public val vehicle: RemoteVtcDriverVehicleV1,
  public val photo: String? = null,
) {
}
