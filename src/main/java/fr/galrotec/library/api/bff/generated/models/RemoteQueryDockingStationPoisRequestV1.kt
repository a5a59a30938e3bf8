/*
 * Serializable query for docking station points inside the box spanned by two corner coordinates,
 * with a zoom level and an on/off filter flag.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteQueryDockingStationPoisRequestV1(
    public val northEastCoordinates: RemoteGeographicCoordinatesV1,
    public val southWestCoordinates: RemoteGeographicCoordinatesV1,
    public val zoomLevel: Double,
    public val filter: Boolean,
)
