package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.geo.LatLng

/**
 * Represents common details shared by all types of stations.
 */
sealed class StationDetails(
    open val id: String,
    open val nameLabels: Labels,
    open val coordinates: LatLng,
    open val transits: List<Transit>
)
