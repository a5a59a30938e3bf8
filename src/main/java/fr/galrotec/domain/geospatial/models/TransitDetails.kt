package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels

/**
 * Groups details related to a transit with its corresponding zone labels.
 *
 * @property transit The [Transit] entity containing details such as ID, coordinates, and line data.
 * @property transitZoneLabels The associated [Labels] of the transit.
 */
data class TransitDetails(val transit: Transit, val transitZoneLabels: Labels)
