/*
 * Serializable enum of transport point kinds, each encoded by its constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteTransportPoiTypeV1 {
  STOP_POINT,
  STOP_PLACE,
  STOP_AREA,
}
