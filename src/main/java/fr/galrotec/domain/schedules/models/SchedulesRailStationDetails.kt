/*
 * Rail station schedule details: the same fields as the bus variant, plus a list of station
 * facilities.
 */
package fr.galrotec.domain.schedules.models

import fr.galrotec.domain.geospatial.models.StationFacility
import fr.galrotec.domain.geospatial.models.Transit
import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng

data class SchedulesRailStationDetails(
    val nameLabels: Labels,
    val coordinates: LatLng,
    val transits: List<Transit>,
    val facilities: List<StationFacility>,
)
