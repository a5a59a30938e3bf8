/*
 * Holds a point given by latitude and longitude, with optional name labels and its list of
 * transits.
 */
package fr.galrotec.domain.geospatial.models

import fr.galrotec.library.core.domain.models.Labels

data class TransitZone(
    val nameLabels: Labels? = null,
    val latitude: Double,
    val longitude: Double,
    val listTransit: List<Transit>
)
