/*
 * Pairs labels with an icon type; serialization requires both member types to be serializable.
 */
package fr.galrotec.domain.traffic.models

import fr.galrotec.library.core.domain.models.Labels
import kotlinx.serialization.Serializable

@Serializable
data class TrafficSituationAssets(
    val labels: Labels,
    val iconType: TrafficSituationIconType,
)
