package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng

/**
 * Represents details of a rail station, including its facilities and other details.
 */
data class RailStationDetails(
    override val id: String,
    override val nameLabels: Labels,
    override val coordinates: LatLng,
    override val transits: List<Transit>,
    val facilities: List<StationFacility>
) : StationDetails(id, nameLabels, coordinates, transits)
