/*
 * A plain serializable record that pairs a section id with a title, a description and an
 * information Link.
 */
package fr.galrotec.domain.itineraries.model.search

import fr.galrotec.library.core.domain.models.Link
import kotlinx.serialization.Serializable

@Serializable
data class RecommendedRouteInfo(
    val sectionId: String,
    val title: String,
    val description: String,
    val informationLink: Link,
)
