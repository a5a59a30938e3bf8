package fr.galrotec.domain.geospatial.models

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.Labels

/**
 * Represents a Transit with its related details.
 *
 * @property line The [Line] model.
 * @property directionNameLabels The [Labels] of the transit direction.
 * @property transitId The unique identifier of the transit.
 * @property poiId The unique identifier of the point of interest (POI).
 * @property latitude Latitude of the transit.
 * @property longitude Longitude of the transit.
 * @property isLineEnd `true` if the transit is the final station of the line, else `false`.
 */
data class Transit(
    val line: Line,
    val directionNameLabels: Labels,
    val transitId: String,
    val poiId: String?,
    val latitude: Double,
    val longitude: Double,
    val isLineEnd: Boolean
)
