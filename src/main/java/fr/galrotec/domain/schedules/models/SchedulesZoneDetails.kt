/*
 * Zone schedule details: a camera update, name labels, a city name and a postal code. transitZones
 * is an empty list when it isn't given.
 */
package fr.galrotec.domain.schedules.models

import fr.galrotec.domain.geospatial.models.CameraUpdate
import fr.galrotec.domain.geospatial.models.TransitZone
import fr.galrotec.library.core.domain.models.Labels

data class SchedulesZoneDetails(
    val cameraUpdate: CameraUpdate,
    val nameLabels: Labels,
    val cityName: String,
    val postalCode: String,
    val transitZones: List<TransitZone> = emptyList()
)
