/*
 * Serializable response holding two lists, transit zones and lines; neither has a default, so both
 * are required when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteQueryTransitsBookmarksResponseV3(
    public val transitZones: List<RemoteTransitZoneV2>,
    public val lines: List<RemoteLineV14>,
)
