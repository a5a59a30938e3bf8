/*
 * Module-internal, kotlinx-serializable response pairing transit zones with RemoteLineV13 lines.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteSchedulesTransitsQueryResponseV2(
  val transitZones: List<RemoteTransitZoneV2>,
  val lines: List<RemoteLineV13>,
)
