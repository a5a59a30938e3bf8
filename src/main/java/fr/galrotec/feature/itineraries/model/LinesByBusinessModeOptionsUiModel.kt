package fr.galrotec.feature.itineraries.model

import androidx.compose.runtime.Stable

/**
 * Organizes transit lines by business mode for UI presentation, grouping related transport lines
 * under their respective business mode.
 */
@Stable
data class LinesByBusinessModeOptionsUiModel(
    val businessMode: BusinessModeOptionsUiModel,
    val lines: List<LineOptionsUiModel>,
)
