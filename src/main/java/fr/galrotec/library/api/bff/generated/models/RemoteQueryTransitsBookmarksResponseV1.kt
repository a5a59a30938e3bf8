/*
 * Serializable response holding two required, non-null lists: transit zones and lines.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteQueryTransitsBookmarksResponseV1(
    val transitZones: List<RemoteTransitZoneV1>,
    val lines: List<RemoteLineV13>
)
