/*
 * Direction of a line, where both id and name may be absent.
 */
package fr.galrotec.domain.itineraries.model

data class SegmentLineDirection(
    val id: String? = null,
    val name: String? = null
)
