/*
 * Value holder for a schedules station: display texts, a rail flag, an optional camera update,
 * transits, and facilities that default to empty.
 */
package fr.galrotec.domain.schedules.models

import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.domain.geospatial.models.Transit

data class SchedulesStationDetails(
    val id: String,
    val displayName: String,
    val linesContentDescription: String,
    val isRailStation: Boolean,
    val cameraUpdate: CameraUpdate?,
    val transits: List<Transit>,
    val facilities: List<StationFacility> = emptyList(),
)
