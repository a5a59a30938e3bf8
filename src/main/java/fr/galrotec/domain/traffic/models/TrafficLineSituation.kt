/*
 * Describes how one line's traffic state is drawn: outline color and width, an icon and disruption
 * level that may be null, and a tracking label.
 */
package fr.galrotec.domain.traffic.models

import androidx.annotation.ColorInt
import fr.galrotec.domain.lines.models.Line

data class TrafficLineSituation(
    val line: Line,
    @field:ColorInt val outlineColor: Int,
    val outlineWidth: Double,
    val iconType: TrafficSituationIconType?,
    val disruptionLevel: TrafficDisruptionLevel?,
    val trackingLabel: String
)
