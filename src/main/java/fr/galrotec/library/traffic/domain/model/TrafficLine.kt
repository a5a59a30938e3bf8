/*
 * Describes a line by id, code and traffic mode, with optional display name and icon references.
 */
package fr.galrotec.library.traffic.domain.model

@Deprecated("Use fr.galrotec.domains.lines.models.Line instead")
data class TrafficLine(
    val id: String,
    val code: String,
    val displayName: String? = null,
    val lineSvgId: Int? = null,
    val lineIconUrl: String? = null,
    val trafficMode: TrafficMode,
)
