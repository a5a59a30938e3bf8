package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * An access to a rail station.
 */
@Serializable
public data class RemoteRailStationAccessV1(

    /**
     * The unique identifier for this access.
     */
    public val id: String,

    /**
     * The physical coordinates of this access.
     */
    public val coordinates: RemoteGeographicCoordinatesV1,

    public val way: RemoteStopAreaExitWayV1,

    public val name: String? = null,

    public val number: String? = null,
)
