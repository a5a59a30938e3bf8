/*
 * Holds one serializable line's display and service data, and reduces it to a smaller HistoryLine
 * with only identity and styling fields.
 */
package fr.galrotec.domain.lines.models

import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels
import kotlinx.serialization.Serializable

@Serializable
data class Line(
    val lineId: String,
    val lineNameLabels: Labels,
    val lineCode: String,
    val directions: List<String>,
    val mode: BusinessMode,
    val iconName: String,
    val svgUrl: String,
    val backgroundColor: Int,
    val fontColor: Int,
    val isReplacementLine: Boolean,
    val hasAirConditioning: Boolean = false
) {
    /**
     * Passes six fields by position, so their order must match HistoryLine's constructor; labels,
     * directions, mode and both flags are dropped.
     */
    fun toHistoryLine(): HistoryLine = HistoryLine(
        lineId,
        lineCode,
        iconName,
        svgUrl,
        backgroundColor,
        fontColor,
    )
}
