package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Area details
 * @param id - area identifier
 */
@Serializable
public data class RemoteSchedulesAreaV2(
    public val id: String,
    public val labels: RemoteLabelsV1,
    public val city: String,
    public val postalCode: String,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val lines: List<RemoteLineV14>,
    public val transitZones: List<RemoteTransitZoneV1>,
)
