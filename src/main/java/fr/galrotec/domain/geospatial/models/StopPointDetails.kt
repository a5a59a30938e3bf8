/*
 * Holds the display data for a stop point on one line: the line's identity, icon and colour, its
 * business mode, transit zone labels, direction and an optional camera update.
 */
package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels

/**
 * The stop area defaults to null, so callers can leave it out.
 */
data class StopPointDetails(
    val lineId: String,
    val lineName: String,
    val lineCode: String,
    val lineIcon: String?,
    val lineColor: Int,
    val businessModeId: Int,
    val businessModeName: String,
    val businessModeIcon: String?,
    val transitZoneTitle: Labels,
    val direction: TransitDirection,
    val cameraUpdate: CameraUpdate?,
    @Deprecated("To be removed once APIX disappears")
    val stopArea: StopAreaDetails? = null
)
