/*
 * Holds a serializable query for micromobility points of interest: two corner coordinates, a zoom
 * level, a filter flag and optional modes.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Kotlinx serialization treats modes as optional because it has a default, so input without it
 * decodes to null; the other four fields are required.
 */
@Serializable
public data class RemoteQueryMicromobilityPoisRequestV4(
    public val northWestCoordinates: RemoteGeographicCoordinatesV1,
    public val southEastCoordinates: RemoteGeographicCoordinatesV1,
    public val zoomLevel: Double,
    public val filter: Boolean,
    public val modes: List<RemoteMicromobilityPoisQueryModeV1>? = null,
)
