/*
 * Models a bus station as a StationDetails subtype, overriding all four properties and passing
 * them unchanged to the parent constructor.
 */
package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng

data class BusStationDetails(
    override val id: String,
    override val nameLabels: Labels,
    override val coordinates: LatLng,
    override val transits: List<Transit>,
) : StationDetails(
    id = id,
    nameLabels = nameLabels,
    coordinates = coordinates,
    transits = transits,
)
