/*
 * Groups a list of line situations with one optional editorial configuration.
 */
package fr.galrotec.domain.traffic.models

import fr.galrotec.library.core.domain.models.EditorialConfiguration

data class TrafficSituations(
    val lineSituations: List<TrafficLineSituation>,
    val editorialConfiguration: EditorialConfiguration?,
)
