/*
 * A line's traffic status, plus an optional overall incident status and its incidents.
 */
package fr.galrotec.library.traffic.domain.model

data class LineSituation(
    val id: String,
    val code: String,
    val trafficStatus: TrafficStatus,
    val incidentStatus: IncidentStatus?,
    val incidents: List<LineIncident>,
)
