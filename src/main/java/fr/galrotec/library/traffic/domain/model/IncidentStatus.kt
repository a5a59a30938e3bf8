/*
 * Distinguishes an incident that is planned from one already in progress.
 */
package fr.galrotec.library.traffic.domain.model

enum class IncidentStatus {
    Planned,
    InProgress,
}
