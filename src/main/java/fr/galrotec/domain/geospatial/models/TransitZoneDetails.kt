/*
 * Groups a camera update, name labels, city name and postal code with a list of transit zones,
 * which defaults to empty.
 */
package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels

data class TransitZoneDetails(
    val cameraUpdate: CameraUpdate,
    val nameLabels: Labels,
    val cityName: String,
    val postalCode: String,
    val transitZones: List<TransitZone> = listOf()
)
