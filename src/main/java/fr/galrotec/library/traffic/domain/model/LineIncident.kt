/*
 * One incident: message and severity are optional, while status and active flag are required.
 */
package fr.galrotec.library.traffic.domain.model

data class LineIncident(
    val message: String?,
    val severity: Severity?,
    val incidentStatus: IncidentStatus,
    val isActive: Boolean,
)
