package fr.galrotec.feature.itineraries.model

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.components.LineIconUiModel

/**
 * Defines the UI representation of a transit line option, containing line identification
 * and selection state for display in the options interface.
 */
@Stable
data class LineOptionsUiModel(
    val id: String,
    val lineIcon: LineIconUiModel,
    val isSelected: Boolean,
)
