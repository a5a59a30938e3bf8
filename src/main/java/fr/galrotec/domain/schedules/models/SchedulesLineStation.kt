package fr.galrotec.domain.schedules.models

import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.library.core.domain.models.Labels

/**
 * Stations belong to the schedules line
 * @property stationLabels label of the station
 * @property transitDirections transit directions from the station
 */
data class SchedulesLineStation(
    val stationLabels: Labels,
    val transitDirections: List<TransitDirection>
)
