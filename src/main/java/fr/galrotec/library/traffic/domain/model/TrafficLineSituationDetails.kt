/*
 * Bundles a line with a nullable incident list, Twitter details and editorial configuration.
 */
package fr.galrotec.library.traffic.domain.model

data class TrafficLineSituationDetails(
    val trafficLine: TrafficLine,
    val incidents: List<LineIncident>?,
    val twitterDetails: TwitterDetails?,
    val editorialConfiguration: EditorialConfiguration?,
)
