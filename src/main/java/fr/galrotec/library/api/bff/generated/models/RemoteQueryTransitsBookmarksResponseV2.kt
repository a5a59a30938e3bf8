/*
 * Serializable response pairing transit zones with lines; neither list has a default, so input
 * must supply both.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteQueryTransitsBookmarksResponseV2(public val transitZones: List<RemoteTransitZoneV2>, public val lines: List<RemoteLineV13>)
