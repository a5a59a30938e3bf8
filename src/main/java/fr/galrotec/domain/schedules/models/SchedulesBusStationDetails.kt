/*
 * Bus station schedule details: its name labels, its coordinates and the list of its transits.
 */
package fr.galrotec.domain.schedules.models

import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng

data class SchedulesBusStationDetails(
    val nameLabels: Labels,
    val coordinates: LatLng,
    val transits: List<Transit>,
)
