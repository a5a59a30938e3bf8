/*
 * Pairs a Labels title with a list of line traffic situations; unlike StationFilter it is neither
 * serializable nor parcelable.
 */
package fr.galrotec.domain.itineraries.model.search

import fr.galrotec.domain.traffic.models.LineTrafficSituation
import fr.galrotec.library.core.domain.models.Labels

data class SuspendedTrafficLinesDetails(
    val title: Labels,
    val linesSituations: List<LineTrafficSituation>
)
