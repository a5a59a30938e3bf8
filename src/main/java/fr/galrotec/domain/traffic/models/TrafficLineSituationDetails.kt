/*
 * Bundles a Line with its alertable flag, nullable redirection URL, detailed perturbation list and
 * optional editorial configuration.
 */
package fr.galrotec.domain.traffic.models

import fr.galrotec.domain.lines.models.Line
import fr.galrotec.library.core.domain.models.EditorialConfiguration

data class TrafficLineSituationDetails(
    val line: Line,
    val isAlertable: Boolean,
    val twitterRedirectionUrl: String?,
    val perturbations: List<TrafficDetailedSituation>,
    val editorialConfiguration: EditorialConfiguration?,
)
