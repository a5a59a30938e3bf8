/*
 * Public serializable response pairing transit zones with RemoteLineV14 lines; both lists are
 * required when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSchedulesTransitsQueryResponseV3(
  val transitZones: List<RemoteTransitZoneV2>,
  val lines: List<RemoteLineV14>,
)
