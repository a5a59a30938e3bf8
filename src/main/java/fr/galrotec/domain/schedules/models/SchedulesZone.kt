package fr.galrotec.domain.schedules.models

import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.core.geo.Position

/**
 * Schedules zone: transport zones around the area
 * @property transitZones list of [TransitZone] of the area
 * @property position position of the area
 */
data class SchedulesZone(
    val transitZones: List<TransitZone>,
    val position: Position
)
