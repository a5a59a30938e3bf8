/*
 * Describes one serializable search section that groups itineraries by id, with optional title,
 * description and icon.
 */
package fr.galrotec.domain.itineraries.model

import fr.galrotec.library.core.domain.models.Labels
import kotlinx.serialization.Serializable

@Serializable
data class RouteSearchSection(
    val id: String,
    val title: Labels?,
    val description: String?,
    val iconType: SectionIconType?,
    val itinerariesIds: List<String>
)
